/*
 * Holds a user name, a table id and a net win or loss, each set through its own setter.
 */
package com.ca.dg.model;

/**
 * A win/loss push of a player at a table.
 */
public class RankBean {
    private String userName;
    /**
     * Boxed, so it may be null, and unboxing an unset value into an int throws
     * NullPointerException.
     */
    private Integer tableId;
    private double netWinLoss;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getTableId() {
        return tableId;
    }

    public void setTableId(Integer tableId) {
        this.tableId = tableId;
    }

    public double getNetWinLoss() {
        return netWinLoss;
    }

    public void setNetWinLoss(double netWinLoss) {
        this.netWinLoss = netWinLoss;
    }
}

/*
 * A bean that holds one snapshot of a table through its setters. It does no checking or
 * conversion, so every value stays exactly as it was given.
 */
package com.ca.dg.model;

import java.util.List;

/**
 * Anchor table snapshot (cmd 39 JSON).
 */
public class TableInit {
    /**
     * tableId and playId are boxed and may be null, while state and countDown are 0 when unset.
     */
    private Integer tableId;
    private Long playId;
    private String gameNo;
    private int state;
    private int countDown;
    /**
     * The cards are kept as one string as received; nothing here splits or checks it.
     */
    private String poker;
    /**
     * Stays null, not empty, if it is never set.
     */
    private List<String> roads;
    /**
     * This is the observable Dealer, so renaming through it notifies bound views, whereas
     * setDealer only swaps the reference and notifies nothing.
     */
    private Dealer dealer;
    private String tableName;

    public Integer getTableId() {
        return tableId;
    }

    public void setTableId(Integer tableId) {
        this.tableId = tableId;
    }

    public Long getPlayId() {
        return playId;
    }

    public void setPlayId(Long playId) {
        this.playId = playId;
    }

    public String getGameNo() {
        return gameNo;
    }

    public void setGameNo(String gameNo) {
        this.gameNo = gameNo;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public String getPoker() {
        return poker;
    }

    public void setPoker(String poker) {
        this.poker = poker;
    }

    public List<String> getRoads() {
        return roads;
    }

    public void setRoads(List<String> roads) {
        this.roads = roads;
    }

    public Dealer getDealer() {
        return dealer;
    }

    public void setDealer(Dealer dealer) {
        this.dealer = dealer;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}

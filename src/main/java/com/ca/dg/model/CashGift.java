package com.ca.dg.model;

/**
 * A red packet given at a table: the giver, the points and the giver's message.
 */
public class CashGift {
    private String userName;
    private double points;
    private String message;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public String getMessage() {
        return message;
    }
}

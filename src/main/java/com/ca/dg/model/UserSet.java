/*
 * Holds per-user settings as plain mutable fields: an id, a username, two int values and two
 * boolean flags, each with a getter and setter and no checks on the values.
 */
package com.ca.dg.model;

public class UserSet {
    /**
     * The primitives read 0 or false until set; only username can be null.
     */
    private int id;
    private String username;
    private int moneyGift;
    private int lottery;
    private boolean chat;
    private boolean blockchain;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getMoneyGift() {
        return moneyGift;
    }

    public void setMoneyGift(int moneyGift) {
        this.moneyGift = moneyGift;
    }

    public int getLottery() {
        return lottery;
    }

    public void setLottery(int lottery) {
        this.lottery = lottery;
    }

    public boolean isChat() {
        return chat;
    }

    public void setChat(boolean chat) {
        this.chat = chat;
    }

    public boolean isBlockchain() {
        return blockchain;
    }

    public void setBlockchain(boolean blockchain) {
        this.blockchain = blockchain;
    }
}

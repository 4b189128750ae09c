package com.ca.dg.model;

/**
 * A row of the online players list: image is the portrait number as text (1-based), balance and
 * betpoints are amounts, winNum and lossNum the rounds won and lost.
 */
public class OnlinePersonShow {
    private String nickname;
    private String image;
    private double balance;
    private double betpoints;
    private int winNum;
    private int lossNum;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getBetpoints() {
        return betpoints;
    }

    public void setBetpoints(double betpoints) {
        this.betpoints = betpoints;
    }

    public int getWinNum() {
        return winNum;
    }

    public void setWinNum(int winNum) {
        this.winNum = winNum;
    }

    public int getLossNum() {
        return lossNum;
    }

    public void setLossNum(int lossNum) {
        this.lossNum = lossNum;
    }
}

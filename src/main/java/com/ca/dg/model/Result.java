package com.ca.dg.model;

/**
 * The result of a round as a bet record carries it: the cards and the result string.
 */
public class Result {
    private Poker poker;
    private String result;

    public Poker getPoker() {
        return poker;
    }

    public void setPoker(Poker poker) {
        this.poker = poker;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}

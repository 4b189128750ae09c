/*
 * Holds one round's card data as plain mutable fields with getters and setters. It has a first
 * card as a string plus an int value, string arrays for banker, three players, black and red, two
 * result ints, and six int values each with an index field. No method computes or checks anything,
 * so every relation between these fields is left to the code that fills them.
 */
package com.ca.dg.model;

public class VirBullPoker {
    private int firstcardValue;
    private String firstcard;
    /**
     * Array setters store the caller's array reference and the getters return that same reference,
     * so changing an element through either side changes what this object holds; arrays never set
     * stay null.
     */
    private String[] banker;
    private String[] player1;
    private String[] player2;
    private String[] player3;
    private String[] black;
    private String[] red;
    /**
     * Int fields read 0 until set, so a zero cannot be told apart from a value that was never
     * assigned.
     */
    private int bankerResult;
    private int playerResult;
    private int black1;
    private int black2;
    private int black3;
    private int red1;
    private int red2;
    private int red3;
    /**
     * Nothing here links an index field to the value with the same number; the caller must set
     * both.
     */
    private int black1Index;
    private int black2Index;
    private int black3Index;
    private int red1Index;
    private int red2Index;
    private int red3Index;

    /**
     * firstcardValue and firstcard are set separately, and nothing keeps them in step.
     */
    public int getFirstcardValue() {
        return firstcardValue;
    }

    public void setFirstcardValue(int firstcardValue) {
        this.firstcardValue = firstcardValue;
    }

    public String getFirstcard() {
        return firstcard;
    }

    public void setFirstcard(String firstcard) {
        this.firstcard = firstcard;
    }

    public String[] getBanker() {
        return banker;
    }

    /**
     * No length is checked, so the array may have any size, be empty or be null.
     */
    public void setBanker(String[] banker) {
        this.banker = banker;
    }

    public String[] getPlayer1() {
        return player1;
    }

    public void setPlayer1(String[] player1) {
        this.player1 = player1;
    }

    public String[] getPlayer2() {
        return player2;
    }

    public void setPlayer2(String[] player2) {
        this.player2 = player2;
    }

    public String[] getPlayer3() {
        return player3;
    }

    public void setPlayer3(String[] player3) {
        this.player3 = player3;
    }

    public String[] getBlack() {
        return black;
    }

    public void setBlack(String[] black) {
        this.black = black;
    }

    public String[] getRed() {
        return red;
    }

    public void setRed(String[] red) {
        this.red = red;
    }

    public int getBankerResult() {
        return bankerResult;
    }

    public void setBankerResult(int bankerResult) {
        this.bankerResult = bankerResult;
    }

    public int getPlayerResult() {
        return playerResult;
    }

    public void setPlayerResult(int playerResult) {
        this.playerResult = playerResult;
    }

    public int getBlack1() {
        return black1;
    }

    public void setBlack1(int black1) {
        this.black1 = black1;
    }

    public int getBlack2() {
        return black2;
    }

    public void setBlack2(int black2) {
        this.black2 = black2;
    }

    public int getBlack3() {
        return black3;
    }

    public void setBlack3(int black3) {
        this.black3 = black3;
    }

    public int getRed1() {
        return red1;
    }

    public void setRed1(int red1) {
        this.red1 = red1;
    }

    public int getRed2() {
        return red2;
    }

    public void setRed2(int red2) {
        this.red2 = red2;
    }

    public int getRed3() {
        return red3;
    }

    public void setRed3(int red3) {
        this.red3 = red3;
    }

    public int getBlack1Index() {
        return black1Index;
    }

    public void setBlack1Index(int black1Index) {
        this.black1Index = black1Index;
    }

    public int getBlack2Index() {
        return black2Index;
    }

    public void setBlack2Index(int black2Index) {
        this.black2Index = black2Index;
    }

    public int getBlack3Index() {
        return black3Index;
    }

    public void setBlack3Index(int black3Index) {
        this.black3Index = black3Index;
    }

    public int getRed1Index() {
        return red1Index;
    }

    public void setRed1Index(int red1Index) {
        this.red1Index = red1Index;
    }

    public int getRed2Index() {
        return red2Index;
    }

    public void setRed2Index(int red2Index) {
        this.red2Index = red2Index;
    }

    public int getRed3Index() {
        return red3Index;
    }

    public void setRed3Index(int red3Index) {
        this.red3Index = red3Index;
    }
}

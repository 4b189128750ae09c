/*
 * Carries one round's card data: banker and player string arrays, separate integer and string
 * slots per card, and dragon, tiger, community, black and red strings. setBlack and setRed are the
 * only setters that parse. Each splits a dash-separated string and fills three banker or bacPlayer
 * integers. The companion index fields change only through their own setters. setDragon and
 * setTiger keep the previous value when given an empty string.
 */
package com.ca.dg.model;

public class VirPoker {
    private String[] banker;
    private String[] player;

    private int bacPlayer1;
    private int bacPlayer2;
    private int bacPlayer3;

    private int bacPlayerIndex;
    private int bacPlayer2Index;
    private int bacPlayer3Index;

    private int banker1;
    private int banker2;
    private int banker3;

    private int banker1Index;
    private int banker2Index;
    private int banker3Index;

    private String player1;
    private String player2;
    private String player3;
    private String dragon;
    private String tiger;
    private int firstcard;

    public int getFirstcard() {
        return firstcard;
    }

    public void setFirstcard(int firstcard) {
        this.firstcard = firstcard;
    }

    public int getBacPlayer1() {
        return bacPlayer1;
    }

    public int getBacPlayer2() {
        return bacPlayer2;
    }

    public int getBacPlayer3() {
        return bacPlayer3;
    }

    public void setBacPlayer1(int bacPlayer1) {
        this.bacPlayer1 = bacPlayer1;
    }

    public void setBacPlayer2(int bacPlayer2) {
        this.bacPlayer2 = bacPlayer2;
    }

    public void setBacPlayer3(int bacPlayer3) {
        this.bacPlayer3 = bacPlayer3;
    }

    public String getDragon() {
        return dragon;
    }

    public String getTiger() {
        return tiger;
    }

    /**
     * Empty text is ignored so an earlier dragon value survives; null throws NullPointerException
     * from isEmpty.
     */
    public void setDragon(String dragon) {
        if (dragon.isEmpty()){
            return;
        }
        this.dragon = dragon;
    }

    /**
     * Same rule as setDragon: empty text keeps the previous tiger value.
     */
    public void setTiger(String tiger) {
        if (tiger.isEmpty()){
            return;
        }
        this.tiger = tiger;
    }

    public VirPoker() {
    }

    /**
     * Stores the caller's arrays by reference, so later changes to those arrays show through the
     * getters.
     */
    public VirPoker(String[] banker, String[] player) {
        this.banker = banker;
        this.player = player;
    }

    public String[] getBanker() {
        return banker;
    }

    public void setBanker(String[] banker) {
        this.banker = banker;
    }

    public String[] getPlayer() {
        return player;
    }

    public void setPlayer(String[] player) {
        this.player = player;
    }

    public int getBanker1() {
        return banker1;
    }

    public void setBanker1(int banker1) {
        this.banker1 = banker1;
    }

    public int getBanker2() {
        return banker2;
    }

    public void setBanker2(int banker2) {
        this.banker2 = banker2;
    }

    public int getBanker3() {
        return banker3;
    }

    public void setBanker3(int banker3) {
        this.banker3 = banker3;
    }

    public String getPlayer1() {
        return player1;
    }

    public void setPlayer1(String player1) {
        this.player1 = player1;
    }

    public String getPlayer2() {
        return player2;
    }

    public void setPlayer2(String player2) {
        this.player2 = player2;
    }

    public String getPlayer3() {
        return player3;
    }

    public void setPlayer3(String player3) {
        this.player3 = player3;
    }

    /**
     * Leaves out dragon, tiger, community, black, red, firstcard and every index field.
     */
    @Override
    public String toString() {
        return "Poker{" +
                "banker='" + banker + '\'' +
                ", player='" + player + '\'' +
                ", banker1=" + banker1 +
                ", banker2=" + banker2 +
                ", banker3=" + banker3 +
                ", bacPlayer1=" + bacPlayer1 +
                ", bacPlayer2=" + bacPlayer2 +
                ", bacPlayer3=" + bacPlayer3 +
                ", player1=" + player1 +
                ", player2=" + player2 +
                ", player3=" + player3 +
                '}';
    }

    private String community;
    private String black;
    private String red;

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getBlack() {
        return black;
    }

    /**
     * "12-7-30" sets banker1 12, banker2 7 and banker3 30. With fewer than three parts only the
     * raw string is kept, and parts past the third are ignored. A non-numeric part throws
     * NumberFormatException after black has already been assigned.
     */
    public void setBlack(String black) {
        this.black = black;
        String [] result =  black.split("-");
        if(result.length>2){
            setBanker1(Integer.parseInt(result[0].toString()));
            setBanker2(Integer.parseInt(result[1].toString()));
            setBanker3(Integer.parseInt(result[2].toString()));

        }

    }

    public String getRed() {
        return red;
    }

    /**
     * Same parsing as setBlack, but into bacPlayer1–3; e.g. "5-0-44" gives 5, 0 and 44.
     */
    public void setRed(String red) {
        this.red = red;
        String [] result =  red.split("-");
        if(result.length>2){
            setBacPlayer1(Integer.parseInt(result[0].toString()));
            setBacPlayer2(Integer.parseInt(result[1].toString()));
            setBacPlayer3(Integer.parseInt(result[2].toString()));

        }
    }

    private String maxPlayer;
    private String maxBanker;

    public int getBanker1Index() {
        return banker1Index;
    }

    public void setBanker1Index(int banker1Index) {
        this.banker1Index = banker1Index;
    }

    public int getBanker2Index() {
        return banker2Index;
    }

    public void setBanker2Index(int banker2Index) {
        this.banker2Index = banker2Index;
    }

    public int getBanker3Index() {
        return banker3Index;
    }

    public void setBanker3Index(int banker3Index) {
        this.banker3Index = banker3Index;
    }

    public int getBacPlayerIndex() {
        return bacPlayerIndex;
    }

    public void setBacPlayerIndex(int bacPlayerIndex) {
        this.bacPlayerIndex = bacPlayerIndex;
    }

    public int getBacPlayer2Index() {
        return bacPlayer2Index;
    }

    public void setBacPlayer2Index(int bacPlayer2Index) {
        this.bacPlayer2Index = bacPlayer2Index;
    }

    public int getBacPlayer3Index() {
        return bacPlayer3Index;
    }

    public void setBacPlayer3Index(int bacPlayer3Index) {
        this.bacPlayer3Index = bacPlayer3Index;
    }
}

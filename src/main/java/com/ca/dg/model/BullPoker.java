/*
 * Parses dash-separated integer strings for a banker and three players into fixed slots of
 * pokerIndexs, and a points string into pointIndexs. Each setter stores the raw string before
 * parsing it, so a parse failure leaves the string set but the slots only partly filled.
 */
package com.ca.dg.model;

import java.util.Arrays;

public class BullPoker {
    private String banker;
    private int firstcard;
    private String player1;
    private String player2;
    private String player3;
    private String points;

    /**
     * The banker uses slots 0 to 4, player1 5 to 9, player2 10 to 14 and player3 15 to 19, so each
     * hand holds up to five values.
     */
    public int[] pokerIndexs = new int[20];
    public int[] pointIndexs = new int[4];

    public String getBanker() {
        return banker;
    }

    public int getFirstcard() {
        return firstcard;
    }

    public String getPlayer1() {
        return player1;
    }

    public String getPlayer2() {
        return player2;
    }

    public String getPlayer3() {
        return player3;
    }

    public String getPoints() {
        return points;
    }

    public void setBanker(String banker) {
        this.banker = banker;
        // For example, "3-15-27" fills slots 0 to 2, while slots 3 and 4 keep earlier values.
        // Parts beyond five run into the next hand's slots, or past index 19 for player3, which
        // throws ArrayIndexOutOfBoundsException.
        String[] pokerIndexss = banker.split("-");
        for (int i = 0; i < pokerIndexss.length; i++) {
            pokerIndexs[i] = Integer.parseInt(pokerIndexss[i]);
        }
    }

    public void setFirstcard(int firstcard) {
        this.firstcard = firstcard;
    }

    public void setPlayer1(String player1) {
        this.player1 = player1;
        String[] pokerIndexss = player1.split("-");
        for (int i = 0; i < pokerIndexss.length; i++) {
            pokerIndexs[5 + i] = Integer.parseInt(pokerIndexss[i]);
        }
    }

    public void setPlayer2(String player2) {
        this.player2 = player2;
        String[] pokerIndexss = player2.split("-");
        for (int i = 0; i < pokerIndexss.length; i++) {
            pokerIndexs[10 + i] = Integer.parseInt(pokerIndexss[i]);
        }
    }

    public void setPlayer3(String player3) {
        this.player3 = player3;
        String[] pokerIndexss = player3.split("-");
        for (int i = 0; i < pokerIndexss.length; i++) {
            pokerIndexs[15 + i] = Integer.parseInt(pokerIndexss[i]);
        }
    }

    public void setPoints(String points) {
        this.points = points;
        String[] pokerPointss = points.split("-");
        // Up to four values fit; a fifth throws ArrayIndexOutOfBoundsException, and a non-numeric
        // part throws NumberFormatException.
        for (int i = 0; i < pokerPointss.length; i++) {
            pointIndexs[i] = Integer.parseInt(pokerPointss[i]);
        }
    }

    @Override
    public String toString() {
        return "BullPoker{" +
                "banker='" + banker + '\'' +
                ", firstcard=" + firstcard +
                ", player1='" + player1 + '\'' +
                ", player2='" + player2 + '\'' +
                ", player3='" + player3 + '\'' +
                ", points='" + points + '\'' +
                ", pokerIndexs=" + Arrays.toString(pokerIndexs) +
                ", pointIndexs=" + Arrays.toString(pointIndexs) +
                '}';
    }
}

/*
 * Holds one round's cards for a banker and three players as dash-separated strings and parses each
 * into integer slots as it is set. Banker cards fill pokerIndexs 0-2, player1 3-5, player2 6-8 and
 * player3 9-11, and points fill pointIndexs 0-3. The raw strings are kept alongside for the
 * getters and toString.
 */
package com.ca.dg.model;

import java.util.Arrays;

public class ThreeFacePoker {
    private int firstcard;

    // 0-2: 庄, 3-5: 闲1, 6-8: 闲2, 9-11: 闲3
    public int[] pokerIndexs = new int[12];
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

    /**
     * Each dash part goes through Integer.parseInt, so a non-numeric part throws
     * NumberFormatException and a null string throws NullPointerException. Fewer than three parts
     * leave the remaining slots with earlier values, and more than three spill into player1's
     * slots.
     */
    public void setBanker(String banker) {
        this.banker = banker;
        String[] strs = banker.split("-");
        for (int i = 0; i < strs.length; i++) {
            pokerIndexs[i] = Integer.parseInt(strs[i]);
        }
    }

    public void setFirstcard(int firstcard) {
        this.firstcard = firstcard;
    }

    /**
     * For example, "12-5-33" stores 12, 5 and 33 in pokerIndexs 3, 4 and 5.
     */
    public void setPlayer1(String player1) {
        this.player1 = player1;
        String[] strs = player1.split("-");
        for (int i = 0; i < strs.length; i++) {
            pokerIndexs[i + 3] = Integer.parseInt(strs[i]);
        }
    }

    public void setPlayer2(String player2) {
        this.player2 = player2;
        String[] strs = player2.split("-");
        for (int i = 0; i < strs.length; i++) {
            pokerIndexs[i + 6] = Integer.parseInt(strs[i]);
        }
    }

    /**
     * Starts at offset 9, so a fourth part would index past the 12-slot array and throw
     * ArrayIndexOutOfBoundsException.
     */
    public void setPlayer3(String player3) {
        this.player3 = player3;
        String[] strs = player3.split("-");
        for (int i = 0; i < strs.length; i++) {
            pokerIndexs[i + 9] = Integer.parseInt(strs[i]);
        }
    }

    /**
     * Up to four parts fit in pointIndexs; a fifth throws ArrayIndexOutOfBoundsException, and
     * missing parts keep earlier values.
     */
    public void setPoints(String points) {
        this.points = points;
        String[] strs = points.split("-");
        for (int i = 0; i < strs.length; i++) {
            pointIndexs[i] = Integer.parseInt(strs[i]);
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

    private String banker;
    private String player1;
    private String player2;
    private String player3;
    private String points;
}

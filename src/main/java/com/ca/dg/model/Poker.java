/*
 * Holds the cards of one round as the raw strings received for several table layouts, such as
 * banker and player, dragon and tiger, black and red, and andar, bahar and joker. Some setters
 * split dash-separated numbers into the int slots banker1 to banker3 and bacPlayer1 to bacPlayer3.
 * Several setters write the same slots, so whichever runs last decides their values. The player1
 * to player3 strings are separate from those int slots and are set only directly.
 */
package com.ca.dg.model;

/**
 * 牌实体类
 */
public class Poker {
    private String banker;
    private String player;
    private int banker1;
    private int banker2;
    private int banker3;
    private String player1;
    private String player2;
    private String player3;
    private int bacPlayer1;
    private int bacPlayer2;
    private int bacPlayer3;
    private String dragon;
    private String tiger;
    private String maxPlayer;
    private String maxBanker;
    private String black;
    private String red;
    private String community;

    private String joker;
    private int firstcard;
    private String andar;
    private String bahar;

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
     * Keeps the raw string and also parses it into bacPlayer1, the same slot that setPlayer and
     * setRed write. A non-numeric value throws NumberFormatException after the string is already
     * stored.
     */
    public void setDragon(String Dragon) {
        this.dragon = Dragon;
        setBacPlayer1(Integer.parseInt(Dragon));
    }

    /**
     * Keeps the raw string and parses it into banker1, the slot shared with setBanker and
     * setBlack.
     */
    public void setTiger(String Tiger) {
        this.tiger = Tiger;
        setBanker1(Integer.parseInt(Tiger));
    }
    public Poker() {
    }

    /**
     * Stores the raw strings only; unlike setBanker and setPlayer, it fills no int slots.
     */
    public Poker(String banker, String player) {
        this.banker = banker;
        this.player = player;
    }

    public String getBanker() {
        return banker;
    }

    /**
     * With three or more parts, the first three fill banker1 to banker3 in order. With exactly
     * two, only banker1 and banker2 change and banker3 keeps its old value. Fewer than two parts
     * throws ArrayIndexOutOfBoundsException.
     */
    public void setBanker(String banker) {
        this.banker = banker;
        String[] ss = banker.split("-");
        if (ss.length > 2) {
            setBanker1(Integer.parseInt(ss[0].toString()));
            setBanker2(Integer.parseInt(ss[1].toString()));
            setBanker3(Integer.parseInt(ss[2].toString()));
        } else {
            setBanker1(Integer.parseInt(ss[0].toString()));
            setBanker2(Integer.parseInt(ss[1].toString()));
        }
    }

    public String getPlayer() {
        return player;
    }

    /**
     * The first two parts are stored swapped, while the third stays in place. For example "7-12-3"
     * gives bacPlayer1 12, bacPlayer2 7 and bacPlayer3 3, and "7-12" gives 12 and 7 with
     * bacPlayer3 unchanged. A single part throws ArrayIndexOutOfBoundsException.
     */
    public void setPlayer(String player) {
        this.player = player;
        String[] ss = player.split("-");
        if (ss.length > 2) {
            setBacPlayer1(Integer.parseInt(ss[1].toString()));
            setBacPlayer2(Integer.parseInt(ss[0].toString()));
            setBacPlayer3(Integer.parseInt(ss[2].toString()));
        } else {
            setBacPlayer1(Integer.parseInt(ss[1].toString()));
            setBacPlayer2(Integer.parseInt(ss[0].toString()));
        }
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
     * Shows only bahar, andar and joker.
     */
    @Override
    public String toString() {
        return "Poker{" +
                ", bahar='" + bahar + '\'' +
                ", andar='" + andar + '\'' +
                ", joker='" + joker + '\'' +
                '}';
    }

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
     * Fills banker1 to banker3 in order, but only when there are at least three parts. Shorter
     * strings are stored raw and leave the slots untouched.
     */
    public void setBlack(String black) {
        this.black = black;
        String[] ss = black.split("-");
        if (ss.length > 2) {
            setBanker1(Integer.parseInt(ss[0].toString()));
            setBanker2(Integer.parseInt(ss[1].toString()));
            setBanker3(Integer.parseInt(ss[2].toString()));
        }
    }

    public String getRed() {
        return red;
    }

    /**
     * Unlike setPlayer, it keeps the parts in order, so "7-12-3" gives bacPlayer1 7. It fills the
     * slots only when there are at least three parts.
     */
    public void setRed(String red) {
        this.red = red;
        String[] ss = red.split("-");
        if (ss.length > 2) {
            setBacPlayer1(Integer.parseInt(ss[0].toString()));
            setBacPlayer2(Integer.parseInt(ss[1].toString()));
            setBacPlayer3(Integer.parseInt(ss[2].toString()));
        }
    }

    public String getBahar() {
        return bahar;
    }

    public void setBahar(String bahar) {
        this.bahar = bahar;
    }

    public String getAndar() {
        return andar;
    }

    public void setAndar(String andar) {
        this.andar = andar;
    }

    public String getJoker() {
        return joker;
    }

    public void setJoker(String joker) {
        this.joker = joker;
    }
}

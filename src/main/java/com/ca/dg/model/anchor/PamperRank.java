package com.ca.dg.model.anchor;

/**
 * One row of the member ("pamper") ranking: the member, the amount given and the member level.
 */
public class PamperRank {
    private String nickname;
    private long amount;
    private int level;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}

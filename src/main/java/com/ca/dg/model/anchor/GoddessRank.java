package com.ca.dg.model.anchor;

/**
 * One row of the anchor ("goddess") ranking: who and how much was given to her.
 */
public class GoddessRank {
    private String nickname;
    private String photo;
    private long amount;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }
}

package com.ca.dg.model.anchor;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * The member who last entered the live room. Setters notify port 35, level 18 and nickname 25.
 */
public class LastJoinRoomMember extends BaseObservable {
    @Bindable
    private int port;
    @Bindable
    private String nickname;
    @Bindable
    private int level;

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
        notifyPropertyChanged(35);
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        notifyPropertyChanged(25);
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
        notifyPropertyChanged(18);
    }

    /**
     * Uses the setters so every field fires its change notification; a null argument throws.
     */
    public void updateData(LastJoinRoomMember member) {
        setPort(member.getPort());
        setNickname(member.getNickname());
        setLevel(member.getLevel());
    }

    /**
     * Assigns fields directly, so no notifications are sent.
     */
    public LastJoinRoomMember(int port, String nickname, int level) {
        this.port = port;
        this.nickname = nickname;
        this.level = level;
    }

    public LastJoinRoomMember() {
    }
}

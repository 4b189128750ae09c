/*
 * Holds one online-list entry (username, level, amount and device type) as plain fields with no
 * change notification.
 */
package com.ca.dg.model.anchor;

/**
 * A player in the live room's online list. deviceType is the client the player uses.
 */
public class OnlinePlayer {
    private String username;
    private int level;
    /**
     * Amount is a String, so callers must parse it before comparing or summing.
     */
    private String amount;
    /**
     * An int code with no mapping in this class; it holds whatever the caller sets.
     */
    private int deviceType;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}

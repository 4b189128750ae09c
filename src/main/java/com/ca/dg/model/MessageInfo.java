/*
 * A plain holder with getters and setters for one chat row. Its setters check nothing, so type can
 * hold any int.
 */
package com.ca.dg.model;

/**
 * One row of the anchor-room chat list; type picks the row layout.
 */
public class MessageInfo {
    /**
     * These give type the values 1 to 6. An unset type stays 0, which matches none of them.
     */
    public static final int Oneself_Chat_Text = 1;
    public static final int Other_Chat_Text = 2;
    public static final int Send_Gift_Text = 3;
    public static final int Anch_Chat_Text = 4;
    public static final int Live_Tips_Text = 5;
    public static final int Anch_Win_Text = 6;

    private int type;
    private String content;
    private String who;
    private String logo;
    /**
     * level is a short, so it can hold only -32768 to 32767, and a caller with an int must cast
     * it.
     */
    private short level;
    private int port;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getWho() {
        return who;
    }

    public void setWho(String who) {
        this.who = who;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public short getLevel() {
        return level;
    }

    public void setLevel(short level) {
        this.level = level;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }
}

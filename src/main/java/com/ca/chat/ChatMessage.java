/*
 * Holds one chat entry as a mutable bean: the sender's user name, nickname, text, a flag that
 * MessageFactory sets true when the sender is not the current member, and a table id.
 */
package com.ca.chat;

public class ChatMessage {
    private String userName;
    private String nickName;
    private String message;
    private boolean comMessage;
    /**
     * Not set by the constructor, so it stays 0 until setTableId is called, as parseAmountMessage
     * does.
     */
    private int tableId;

    /**
     * Arguments come in the order user name, nickname, text, then the flag.
     */
    public ChatMessage( String userName, String nickName,String message, boolean comMessage) {
        this.userName = userName;
        this.nickName = nickName;
        this.message = message;
        this.comMessage = comMessage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isComMessage() {
        return comMessage;
    }

    public void setComMessage(boolean comMessage) {
        this.comMessage = comMessage;
    }

    @Override
    public String toString() {
        return "ChatMessage{" +
                "userName='" + userName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", message='" + message + '\'' +
                ", comMessage=" + comMessage +
                '}';
    }

    public int getTableId() {
        return tableId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }
}

package com.ca.dg.model;

import java.io.Serializable;

/**
 * A red packet on offer: who sends it, the message and the id to grab it with. Travels in a
 * Bundle under "redPacketCome".
 */
public class CashGiftNotice implements Serializable {
    private String cashGiftId;
    private String username;
    private String message;

    public String getCashGiftId() {
        return cashGiftId;
    }

    public void setCashGiftId(String cashGiftId) {
        this.cashGiftId = cashGiftId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

/*
 * Observable holder of a gift's sender and logo. Setters notify data binding with fixed ids, while
 * the two-argument constructor assigns the fields without notifying.
 */
package com.ca.dg.model.anchor;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class LastGift extends BaseObservable{
    @Bindable
    private String sender;
    @Bindable
    private String logo;

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
        notifyPropertyChanged(36);
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
        notifyPropertyChanged(19);
    }

    /**
     * Copies through the setters so both bound properties fire; a null argument throws
     * NullPointerException.
     */
    public void updateData(LastGift lastGift) {
        setSender(lastGift.getSender());
        setLogo(lastGift.getLogo());
    }

    public LastGift(String sender, String logo) {
        this.sender = sender;
        this.logo = logo;
    }

    public LastGift() {
    }
}

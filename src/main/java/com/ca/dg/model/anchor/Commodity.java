/*
 * Holds one shop gift's id, logo, integer price and optional decimal price value, with a checked
 * flag for data binding. Only setChecked notifies observers; every other setter changes its field
 * silently.
 */
package com.ca.dg.model.anchor;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * A gift of the live-room shop. checked marks the gift picked in the gift panels and notifies
 * field 6.
 */
public class Commodity extends BaseObservable {
    private int id;
    private String logo;
    private int price;
    /**
     * Boxed, so it stays null until set, and unboxing a null value into a double would throw.
     */
    private Double priceValue;
    @Bindable
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public Double getPriceValue() {
        return priceValue;
    }

    public void setPriceValue(Double priceValue) {
        this.priceValue = priceValue;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // Notifies after the assignment, so listeners that read isChecked see the new value.
        notifyPropertyChanged(6);
    }
}

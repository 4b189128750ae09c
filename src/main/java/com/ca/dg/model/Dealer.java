package com.ca.dg.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.ca.dg.model.protoBean.PublicBeanProto;

/**
 * The dealer of a table, kept by TableViewModel and bound by the table items. A change of name
 * notifies field 24, which the bindings listen for.
 */
public class Dealer extends BaseObservable {
    private long id;
    private String no;
    @Bindable
    private String name;
    private String photo;
    private int gender;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(24);
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Copies the dealer of a table message into this one through the setters.
     */
    public void setDelear(PublicBeanProto.Dealer dealer) {
        setId(dealer.getId());
        setNo(dealer.getNo());
        setName(dealer.getName());
        setPhoto(dealer.getPhoto());
        setGender(dealer.getGender());
    }
}

/*
 * Holds an anchor's introduction text for data binding; setIntroduction sends no change
 * notification to bound views.
 */
package com.ca.dg.model.anchor;

import android.databinding.BaseObservable;

/**
 * The profile text of an anchor.
 */
public class AnchorInfo extends BaseObservable {
    private String introduction;

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}

/*
 * Relative layout container from the AutoLayout library that only forwards its constructors, with
 * the shorter ones passing null attributes and a default style of 0.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.autolayout.AutoRelativeLayout;

public class NBxBaccaratBetViewGroup extends AutoRelativeLayout {

    public NBxBaccaratBetViewGroup(Context context) {
        this(context, null);

    }

    public NBxBaccaratBetViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public NBxBaccaratBetViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs) {

    }


}

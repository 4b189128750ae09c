/*
 * Shows a bet amount as text over a background image; the layout is inflated into this view once
 * at construction, and setText writes to its amount field.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ca.dg.R;
import com.zhy.autolayout.AutoLinearLayout;

public class BetAmountView extends AutoLinearLayout {
    TextView amountText;

    public BetAmountView(Context context) {
        this(context, null);
    }

    public BetAmountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetAmountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The view is inflated with attachToRoot false and then added explicitly, so the inflated
        // root becomes this layout's single child.
        View view = LayoutInflater.from(context).inflate(R.layout.bet_amount_view, this, false);
        addView(view);
        ImageView bg = (ImageView) view.findViewById(R.id.img_start_bg);

        // Every constructor reaches initView, so this field is set before any setText call.
        amountText = (TextView) view.findViewById(R.id.tv_amount);
    }

    public void setText(String string) {
        amountText.setText(string);
    }
}

/*
 * A hover view whose measured width comes from the screen size with the same formula as
 * LiveBacBetBg. It builds its inherited views once, after the first layout pass.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.zhy.autolayout.config.AutoLayoutConifg;

public class LiveBacBetHoverView extends BacBetHoverView {
    /**
     * Holds the fixed width computed in the constructor, before any measure pass.
     */
    int width = 0;

    public LiveBacBetHoverView(Context context) {
        // The one-argument form passes no attributes to the two-argument constructor, so both
        // paths compute the width.
        this(context, null);
    }

    public LiveBacBetHoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addImageView();

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so initViews runs only after the first layout.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initViews();
            }
        });
    }

    private void addImageView() {
        // The same calculation as LiveBacBetBg.calcWidth: screen width minus the height-scaled
        // value 421 / 750, then scaled by 807 / 871.
        width = (int) ((AutoLayoutConifg.getInstance().getScreenWidth() - (int) (AutoLayoutConifg.getInstance().getScreenHeight() / 750f * 421)) / 871.f * 807f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width, heightMeasureSpec);
    }

}

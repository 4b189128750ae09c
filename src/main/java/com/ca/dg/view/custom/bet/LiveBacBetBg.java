/*
 * An ImageView whose measured width is fixed at construction from the screen size, using the same
 * formula as LiveBacBetHoverView, while its height is measured normally.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zhy.autolayout.config.AutoLayoutConifg;

public class LiveBacBetBg extends ImageView {
    int width = 0;
    public LiveBacBetBg(Context context) {
        super(context);
        calcWidth();
    }

    public LiveBacBetBg(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        calcWidth();
    }

    public LiveBacBetBg(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        calcWidth();
    }

    private void calcWidth(){
        // For a 1920×1080 screen, 1080 / 750 × 421 is 606.24, cast to 606; 1920 - 606 is 1314, and
        // 1314 / 871 × 807 is about 1217.45, giving a width of 1217.
        width = (int) ((AutoLayoutConifg.getInstance().getScreenWidth() - (int)(AutoLayoutConifg.getInstance().getScreenHeight()/750f * 421)) / 871.f * 807f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The computed width replaces the measured one, and the measured height is kept.
        setMeasuredDimension(width, getMeasuredHeight());
    }
}

/*
 * Relative layout whose measured width is forced to a screen-derived value that each constructor
 * enlarges once.
 */
package com.ca.dg.view.other;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.config.AutoLayoutConifg;

public class LiveBacRelativeLayout extends AutoRelativeLayout {
    /**
     * Starts as screen width minus screen height * 421 / 750, truncated; each constructor then
     * adds 130.5/739 of it, truncated: 913 grows by 161 to 1074.
     */
    int extendedHeight=AutoLayoutConifg.getInstance().getScreenWidth()-(int) (AutoLayoutConifg.getInstance().getScreenHeight() / 750f * 421);

    public LiveBacRelativeLayout(Context context) {
        super(context);
        extendedHeight = extendedHeight + (int) (extendedHeight * 130.5f / 739f);
    }

    public LiveBacRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        extendedHeight = extendedHeight + (int) (extendedHeight * 130.5f / 739f);
    }

    public LiveBacRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        extendedHeight = extendedHeight + (int) (extendedHeight * 130.5f / 739f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Super measures children first; then width becomes extendedHeight and the raw
        // heightMeasureSpec is passed as the height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(extendedHeight, heightMeasureSpec);
    }
}

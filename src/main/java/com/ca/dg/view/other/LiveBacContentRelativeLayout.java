/*
 * Relative layout whose measured width is replaced, after normal measurement, by a value worked
 * out once from the AutoLayout screen size.
 */
package com.ca.dg.view.other;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.config.AutoLayoutConifg;

/**
 * contentHeight is fixed once per instance when the field initializes. It is getScreenWidth() minus
 * getScreenHeight() scaled by 421/750.
 */
public class LiveBacContentRelativeLayout extends AutoRelativeLayout {
    /**
     * For example, screen width 1334 and height 750 give 1334 - 421 = 913.
     */
    int contentHeight = AutoLayoutConifg.getInstance().getScreenWidth()-(int) (AutoLayoutConifg.getInstance().getScreenHeight() / 750f * 421);

    public LiveBacContentRelativeLayout(Context context) {
        super(context);
    }

    public LiveBacContentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveBacContentRelativeLayout(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Super runs first so children are measured as usual; only this view's own size is then
        // overridden.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width becomes contentHeight, and heightMeasureSpec is passed as the height
        // unchanged.
        setMeasuredDimension(contentHeight, heightMeasureSpec);
    }
}

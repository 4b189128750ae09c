/*
 * Frame layout that, after normal measurement, takes a measured width worked out once per instance
 * from the AutoLayout screen height.
 */
package com.ca.dg.view.other;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.config.AutoLayoutConifg;

public class LiveBacFragment extends AutoFrameLayout {
    /**
     * The two getScreenWidth() terms cancel, leaving getScreenHeight() * 421 / 750, truncated. For example, 1500
     * gives 842.
     */
    int contentHeight = AutoLayoutConifg.getInstance().getScreenWidth()-(AutoLayoutConifg.getInstance().getScreenWidth()-(int) (AutoLayoutConifg.getInstance().getScreenHeight() / 750f * 421));

    public LiveBacFragment(Context context) {
        super(context);
    }

    public LiveBacFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveBacFragment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Super measures children first; only this view's own size is replaced afterwards.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width becomes contentHeight, and the raw heightMeasureSpec is passed as the height.
        setMeasuredDimension(contentHeight, heightMeasureSpec);
    }
}

/*
 * Fixes a video player view's measured size from design sizes given as XML attributes, enlarged by
 * left and bottom ratios, and exposes the resulting margins. The constructor and setPortrait
 * compute displayWidth and displayHeight, onMeasure applies them, and the margin getters derive
 * their offsets from them.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import cn.nodemedia.NodePlayerView;

import com.ca.dg.R;
import com.zhy.autolayout.utils.AutoUtils;

public class ReSizeSurfaceView extends NodePlayerView {
    private int portraitHeight = 0;
    private int portraitWidth = 0;
    private int landscapeHeight = 0;
    private int landscapeWidth = 0;
    private float displayWidth;
    private float displayHeight;
    private float leftRatio;

    private float bottomRatio;

    private float spareRatio;

    public ReSizeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index from the SicBoSurfaceView styleable: 0–3 are the portrait
        // and landscape sizes, and 4 and 5 are the left and bottom ratios.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SicBoSurfaceView, 0, 0);
        leftRatio = a.getFloat(4, 0f);
        bottomRatio = a.getFloat(5, 0f);
        portraitHeight = a.getInt(0, 1334);
        portraitWidth = a.getInt(1, 750);
        landscapeHeight = a.getInt(2, 1334);
        landscapeWidth = a.getInt(3, 750);
        // The defaults 1334 and 750 act as "not set". When an attribute keeps its default, the
        // matching display size stays 0 and onMeasure uses the parent's spec size instead.
        if (portraitHeight == 1334) {
            displayWidth = 0;
        } else {
            // Dividing by (1 - leftRatio) enlarges the base so the ratio's share sits outside it;
            // for example, 600 with a ratio of 0.25 becomes 800 before scaling. The ratio must
            // stay below 1.
            displayWidth = AutoUtils.getPercentHeightSize((int) (portraitHeight / (1.0f - leftRatio)));
        }

        if (portraitWidth == 750) {
            displayHeight = 0;
        } else {
            displayHeight = AutoUtils.getPercentHeightSize((int) (portraitWidth / (1.0f - bottomRatio)));
        }
        a.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A zero display size falls back to the spec size; otherwise the computed size wins,
        // whatever the parent allowed.
        setMeasuredDimension(displayWidth == 0 ? View.MeasureSpec.getSize(widthMeasureSpec) : (int) displayWidth,
                displayHeight == 0 ? View.MeasureSpec.getSize(heightMeasureSpec) : (int) displayHeight);
    }

    public void setPortrait(boolean isPort) {
        // Unlike the constructor, this skips the default check, so both sizes are computed even
        // from default values. It does not request a layout, so the new size applies on the next
        // measure pass.
        if (isPort) {
            //竖屏模式
            displayWidth = AutoUtils.getPercentHeightSize((int) (portraitHeight / (1.0f - leftRatio)));
            displayHeight = AutoUtils.getPercentHeightSize((int) (portraitWidth / (1.0f - bottomRatio)));
        } else {
            //横屏模式
            displayWidth = AutoUtils.getPercentHeightSize((int) (landscapeHeight / (1.0f - leftRatio)));
            displayHeight = AutoUtils.getPercentHeightSize((int) (landscapeWidth / (1.0f - bottomRatio)));
        }
    }

    /**
     * Since displayHeight comes from width / (1 - bottomRatio), this margin is the added part.
     * Ignoring the AutoUtils.getPercentHeightSize step, width 600 with ratio 0.25 gives 800 and a margin of 200.
     */
    public int getMarinBottom() {
        return (int) (displayHeight * bottomRatio);
    }

    /**
     * Half of the extra width, as if it were split between both sides; with displayWidth 800 and a
     * ratio of 0.25 the margin is 100.
     */
    public int getMarinLeft() {
        return (int) (displayWidth * leftRatio / 2);
    }

    public float getDisPlayWidth() {
        return displayWidth;
    }

    public float getDisPlayHeight() {
        return displayHeight;
    }
}

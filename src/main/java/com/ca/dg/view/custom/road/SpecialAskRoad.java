/*
 * Re-lays out an AskRoad against a design 148 units wide. onMeasure scales three column x
 * positions and a bitmap y position to the measured size; for example, a width of 296 gives scale
 * 2 and columns at 166, 202 and 238.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SpecialAskRoad extends AskRoad {

    public SpecialAskRoad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = View.MeasureSpec.getSize(widthMeasureSpec);
        height = View.MeasureSpec.getSize(heightMeasureSpec);

        scale = width / 148f;

        columnX[0] = 83f * scale;
        columnX[1] = 101f * scale;
        columnX[2] = 119f * scale;

        bitmapY = height / 25f * 7f;

    }
}

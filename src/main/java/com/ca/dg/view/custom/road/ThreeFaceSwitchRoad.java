/*
 * Draws the same road, but cell width is the given width divided by columnCount rather than twice
 * the cell height, so setCOL sets how many columns fit; the measured width is still 100 cells.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ThreeFaceSwitchRoad extends ThreeFaceRoad {

    public ThreeFaceSwitchRoad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        cellHeight = viewHeight / rowCount;
        cellWidth = viewWidth / columnCount;
        this.setMeasuredDimension((int) (cellWidth * 100), (int) viewHeight);
    }
}

/*
 * Uses the same grid, tiles, row limits and scrolling rule as RoadBigEye, but on RoadBaseLine,
 * which supplies cell building and drawing; the tiles are scaled once after the first layout.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.ca.dg.R;

public class RoadBigEyeLine extends RoadBaseLine{
    public RoadBigEyeLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        rowLines = 3;
        colLines = 50;
        colNum = 100;
        visibleOrigin = new Point(1, 1);
        offset = 1;
        // decode tile bitmaps
        tileBitmaps = new Bitmap[2];
        tileBitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bigeye_red);
        tileBitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bigeye_blue);
        // rowSlots: back trace the build position
        rowSlots = new int[colNum];
        for (int i = 0; i < rowSlots.length; i++) {
            rowSlots[i] = rowNum - 1;
        }
        // Runs scaleBitmaps once, after the first layout gives the view its size.
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        scaleBitmaps();
                    }
                });
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void drawContent() {
        super.drawContent();
        // maxGroup is compared with twice visibleLines, and the scroll step is cellHeight.
        // Example: visibleLines 8 and maxGroup 19 give an excess of 3, rounded up to 4, so the
        // scroll is (2 + 2) * cellHeight; below 16 the parent stays at 0.
        if (cells.size() > 0 && visibleLines > 0 && parentView != null) {
            if (maxGroup >= visibleLines * 2) {
                int offset = maxGroup - visibleLines * 2;
                if (offset % 2 == 1) {
                    offset = offset + 1;
                }
                parentView.scrollTo((int) ((offset / 2 + 2) * cellHeight), 0);
            } else {
                parentView.scrollTo(0, 0);
            }
        }
    }
}

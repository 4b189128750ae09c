/*
 * Configures a three-row line on RoadBaseLine with 50 column lines, 100 data columns,
 * visibleOrigin (3, 1), offset 3 and two tiles at indices 0 and 1. Its bitmaps are scaled once
 * after the first layout, and drawContent keeps the furthest column visible by scrolling the
 * parent.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.ca.dg.R;

/**
 * 蟑螂路走势
 *
 */

public class RoadRoachLine extends RoadBaseLine {
    public RoadRoachLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        rowLines = 3;
        colLines = 50;
        colNum = 100;
        visibleOrigin = new Point(3, 1);
        offset = 3;
        tileBitmaps = new Bitmap[2];
        tileBitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_xiexian_banker);
        tileBitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_xiexian_player);
        // 初始化row数组
        rowSlots = new int[colNum];
        // Every column's row limit starts at rowNum - 1; the array has one slot per colNum column.
        for (int i = 0; i < rowSlots.length; i++) {
            rowSlots[i] = rowNum - 1;
        }

        // The listener is removed on its first call, so the bitmaps are scaled only once, once the
        // view has a size.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scaleBitmaps();
            }
        });
    }

    @Override
    protected void drawContent() {
        super.drawContent();

        if (cells.size() > 0 && visibleLines > 0 && parentView != null) {
            // The scroll is measured in cellHeight and rises by one cell for every two steps of
            // maxGroup past twice visibleLines. Worked with visibleLines 8: maxGroup 15 scrolls to
            // 0, 16 to 2 * cellHeight, and both 19 and 20 (offsets 3 and 4) to 4 * cellHeight.
            if (maxGroup >= visibleLines * 2) {
                int offset = maxGroup - visibleLines * 2;
                int col;
                if (offset % 2 == 1) {
                    col = offset + 1;
                } else {
                    col = offset;
                }

                parentView.scrollTo((int) ((col / 2 + 2) * cellHeight), 0);
            } else if (parentView != null) {
                parentView.scrollTo(0, 0);
            }
        }
    }
}

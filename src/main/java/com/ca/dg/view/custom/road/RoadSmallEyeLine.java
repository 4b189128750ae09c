/*
 * Configures a three-row line on RoadBaseLine with 50 column lines, 100 data columns,
 * visibleOrigin (2, 1), offset 2 and two tiles at indices 0 and 1. Its bitmaps are scaled once
 * after the first layout, and drawContent scrolls the parent to follow the furthest column.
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
 * 小眼仔走势
 *
 */

public class RoadSmallEyeLine extends RoadBaseLine {
    public RoadSmallEyeLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        rowLines = 3;
        colLines = 50;
        colNum = 100;
        visibleOrigin = new Point(2, 1);
        offset = 2;
        tileBitmaps = new Bitmap[2];
        tileBitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_banker_point);
        tileBitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_player_point);

        // 初始化row数组
        rowSlots = new int[colNum];
        // Every one of the colNum columns starts with row limit rowNum - 1.
        for (int i = 0; i < rowSlots.length; i++) {
            rowSlots[i] = rowNum - 1;
        }

        // The listener unregisters itself on the first layout, so scaling happens once, with the
        // view already sized.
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
            // Worked with visibleLines 5: maxGroup 9 keeps the scroll at 0, 10 moves it to 2 *
            // cellHeight, and 11 and 12 (offsets 1 and 2, both rounded to col 2) share 3 *
            // cellHeight.
            if (maxGroup >= visibleLines * 2) {
                int offset = maxGroup - visibleLines * 2;
                int col;
                if (offset % 2 == 1) {
                    col = offset + 1;
                } else {
                    col = offset;
                }

                parentView.scrollTo((int) ((col / 2 + 2) * cellHeight), 0);
            } else {
                parentView.scrollTo(0, 0);
            }
        }
    }
}

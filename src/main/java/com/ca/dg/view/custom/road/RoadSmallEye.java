/*
 * Sets up a three-row view on RoadBase with 50 column lines, 100 data columns, visibleOrigin (2,
 * 1), offset 2 and two tile images at indices 0 and 1. The images are scaled once after the first
 * layout, and drawContent scrolls the parent so the newest points stay visible.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.ca.dg.R;

public class RoadSmallEye extends RoadBase {
    public RoadSmallEye(Context context, AttributeSet attrs) {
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
        // All colNum columns begin with rowNum - 1 as their row limit.
        for (int i = 0; i < rowSlots.length; i++) {
            rowSlots[i] = rowNum - 1;
        }

        // Removing the listener inside its first call means scaleBitmaps runs a single time, after
        // layout.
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
            // Offsets are rounded up to an even number before halving, so the scroll grows one
            // cellHeight per two steps of maxGroup. Worked with visibleLines 12: maxGroup 24
            // scrolls 2 * cellHeight, and 27 gives offset 3, then col 4, and 4 * cellHeight.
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

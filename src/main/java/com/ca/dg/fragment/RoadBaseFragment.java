/*
 * Helpers for fragments that show a horizontally scrolling road. Each method waits for the scroll
 * view's first layout, then gives the RoadBase its scroll parent and the number of columns that
 * fit, found by dividing the view width by roadBase.cellHeight. The two fit methods also shrink
 * the scroll view to a whole number of cells, using params for a LinearLayout or a RelativeLayout
 * parent. attachRoad leaves the size alone.
 */
package com.ca.dg.fragment;

import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ca.http.util.Logger;
import com.ca.dg.view.custom.road.RoadBase;

/**
 * 路子基类
 */
public class RoadBaseFragment extends BaseFragment {

    /**
     * Layout work waits for the first layout pass, because the width is 0 before it. The listener
     * removes itself first so it runs once. visibleCount is width / cellHeight, rounded down. For
     * example, 500 / 48 = 10.42 gives 10, and the view is then narrowed to 480 so it holds only
     * whole cells.
     */
    protected void fitRoadLinear(final RoadBase roadBase, final HorizontalScrollView srcView) {
        srcView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Logger.e("onGlobalLayout", "onGlobalLayout444");
                srcView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float cellSize = roadBase.cellHeight;
                int visibleCount = (int) (srcView.getWidth() / cellSize);
                roadBase.setParent(srcView);
                roadBase.setVisibleLineNum(visibleCount);
                // The new params replace the old ones, so margins or weight set earlier on srcView
                // are not carried over.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (visibleCount * cellSize), srcView.getHeight());
                srcView.setLayoutParams(params);

            }
        });
    }

    /**
     * Same as fitRoadLinear, but it builds RelativeLayout params for a scroll view inside a
     * RelativeLayout; the new params carry none of the old alignment rules or margins.
     */
    protected void fitRoadRelative(final RoadBase roadBase, final HorizontalScrollView srcView) {
        srcView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Logger.e("onGlobalLayout", "onGlobalLayout444");
                srcView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float cellSize = roadBase.cellHeight;
                int visibleCount = (int) (srcView.getWidth() / cellSize);
                roadBase.setParent(srcView);
                roadBase.setVisibleLineNum(visibleCount);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (visibleCount * cellSize), srcView.getHeight());
                srcView.setLayoutParams(params);

            }
        });
    }

    protected void attachRoad(final RoadBase roadBase, final HorizontalScrollView srcView) {
        srcView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                srcView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float cellSize = roadBase.cellHeight;
                // Rounds to the nearest count instead of truncating and does not resize the view.
                // For example, 500 / 48 = 10.42 gives 10, but 520 / 48 = 10.83 gives 11, one more
                // column than fully fits.
                int visibleCount = Math.round(srcView.getWidth() / cellSize);
                roadBase.setParent(srcView);
                roadBase.setVisibleLineNum(visibleCount);
            }
        });
    }
}

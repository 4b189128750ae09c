/*
 * Adds spacing to the cells of a grid list: a horizontal gap shared out across each row's columns,
 * and a vertical gap above every row after the first.
 */
package com.ca.dg.adapter;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final String TAG = "GridSpaceItemDecoration";

    private int spanCount;
    private int verticalSpacing;
    private int horizontalSpacing;

    /**
     * @param spanCount         一行多少个item
     * @param spacing           gap above every row but the first
     * @param horizontalSpacing gap shared out across the items of a row
     */
    public GridSpaceItemDecoration(int spanCount, int spacing, int horizontalSpacing) {
        this.spanCount = spanCount;
        verticalSpacing = spacing;
        this.horizontalSpacing = horizontalSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With spanCount 3 and horizontalSpacing 30, the three columns get left/right insets of
        // 0/20, 10/10 and 20/0. Neighbouring cells therefore sum to 30, and every cell gives up 20
        // of width. Integer division rounds each share down.
        int column = position % spanCount;

        outRect.left = (column * horizontalSpacing / spanCount);
        outRect.right = horizontalSpacing - ((column + 1) * horizontalSpacing / spanCount);

        // The first spanCount positions form the top row, so they get no top gap.
        if (position >= spanCount) {
            outRect.top = verticalSpacing;
        }
    }
}

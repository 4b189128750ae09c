/*
 * Gives each RecyclerView item fixed left, right and bottom offsets and a top offset, except that
 * the item at adapter position 0 gets no top or left offset.
 */
package com.ca.dg.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int left;
    int right;
    int bottom;
    int top;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = left;
        outRect.right = right;
        outRect.bottom = bottom;
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = top;
            outRect.left = left;
        } else {
            outRect.top = 0;
            outRect.left = 0;
        }
    }

    /**
     * Arguments come in the order left, right, bottom, top, which differs from Rect's order.
     */
    public SpaceItemDecoration(int left, int right, int bottom, int top) {
        this.left = left;
        this.right = right;
        this.bottom = bottom;
        this.top = top;
    }
}

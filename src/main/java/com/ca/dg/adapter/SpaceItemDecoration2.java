/*
 * Gives every RecyclerView item the same outer spacing, taken from a map keyed by the four side
 * constants. getItemOffsets copies each side that has an entry into the offset rect and leaves
 * sides without an entry untouched. For example, a map holding only LEFT_SPACE and TOP_SPACE pads
 * just those two edges.
 */
package com.ca.dg.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {

    public static final String TOP_SPACE = "top_space";
    public static final String BOTTOM_SPACE = "bottom_space";
    public static final String RIGHT_SPACE = "right_space";
    public static final String LEFT_SPACE = "left_space";

    private HashMap<String, Integer> spaces;

    public SpaceItemDecoration2(HashMap spaces) {
        this.spaces = spaces;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (spaces.get(LEFT_SPACE) != null) {
            outRect.left = spaces.get(LEFT_SPACE);
        }
        if (spaces.get(RIGHT_SPACE) != null) {
            outRect.right = spaces.get(RIGHT_SPACE);
        }
        if (spaces.get(BOTTOM_SPACE) != null) {
            outRect.bottom = spaces.get(BOTTOM_SPACE);
        }
        if (spaces.get(TOP_SPACE) != null) {
            outRect.top = spaces.get(TOP_SPACE);
        }

    }
}

// Stand-in for the AutoLayout library's com.zhy.autolayout.AutoLayoutInfo: the px values (in design px,
// 1334 x 750) that a child declares in its layout XML, re-applied scaled to the screen when its Auto* parent measures.
package com.zhy.autolayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.Arrays;

public class AutoLayoutInfo {

    /** LayoutParams of the Auto* layouts carry the info of their child. */
    public interface Params {
        AutoLayoutInfo getAutoLayoutInfo();
    }

    private static final int WIDTH = 0, HEIGHT = 1, MARGIN = 2, MARGIN_LEFT = 3, MARGIN_TOP = 4, MARGIN_RIGHT = 5,
            MARGIN_BOTTOM = 6, PADDING = 7, PADDING_LEFT = 8, PADDING_TOP = 9, PADDING_RIGHT = 10, PADDING_BOTTOM = 11,
            TEXT_SIZE = 12;
    private static final int[] IDS = {android.R.attr.layout_width, android.R.attr.layout_height,
            android.R.attr.layout_margin, android.R.attr.layout_marginLeft, android.R.attr.layout_marginTop,
            android.R.attr.layout_marginRight, android.R.attr.layout_marginBottom, android.R.attr.padding,
            android.R.attr.paddingLeft, android.R.attr.paddingTop, android.R.attr.paddingRight,
            android.R.attr.paddingBottom, android.R.attr.textSize};
    private static final int[] SORTED = IDS.clone();
    private static final int UNSET = Integer.MIN_VALUE;

    static {
        Arrays.sort(SORTED);
    }

    /** Design px per attribute, UNSET where the XML gives no px value. */
    private final int[] designPx = new int[IDS.length];

    /** Reads the px-valued attributes of a child's XML; null when it has none. */
    public static AutoLayoutInfo of(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        AutoLayoutInfo info = new AutoLayoutInfo();
        boolean any = false;
        TypedArray a = context.obtainStyledAttributes(attrs, SORTED);
        for (int slot = 0; slot < IDS.length; slot++) {
            TypedValue value = a.peekValue(Arrays.binarySearch(SORTED, IDS[slot]));
            if (value != null && value.type == TypedValue.TYPE_DIMENSION
                    && ((value.data >> TypedValue.COMPLEX_UNIT_SHIFT) & TypedValue.COMPLEX_UNIT_MASK) == TypedValue.COMPLEX_UNIT_PX) {
                info.designPx[slot] = (int) TypedValue.complexToFloat(value.data);
                any = true;
            } else {
                info.designPx[slot] = UNSET;
            }
        }
        a.recycle();
        return any ? info : null;
    }

    /** Scales every child of an Auto* layout that declared px values; called before the layout measures. */
    public static void adjustChildren(ViewGroup parent) {
        for (int i = 0, n = parent.getChildCount(); i < n; i++) {
            View child = parent.getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof Params && ((Params) lp).getAutoLayoutInfo() != null) {
                ((Params) lp).getAutoLayoutInfo().applyTo(child, lp);
            }
        }
    }

    /** Horizontal values scale by the screen width, vertical ones and text by the screen height. */
    private void applyTo(View view, ViewGroup.LayoutParams lp) {
        if (designPx[WIDTH] != UNSET) {
            lp.width = AutoUtils.getPercentWidthSize(designPx[WIDTH]);
        }
        if (designPx[HEIGHT] != UNSET) {
            lp.height = AutoUtils.getPercentHeightSize(designPx[HEIGHT]);
        }
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.leftMargin = horizontal(MARGIN_LEFT, MARGIN, mlp.leftMargin);
            mlp.rightMargin = horizontal(MARGIN_RIGHT, MARGIN, mlp.rightMargin);
            mlp.topMargin = vertical(MARGIN_TOP, MARGIN, mlp.topMargin);
            mlp.bottomMargin = vertical(MARGIN_BOTTOM, MARGIN, mlp.bottomMargin);
        }
        view.setPadding(horizontal(PADDING_LEFT, PADDING, view.getPaddingLeft()),
                vertical(PADDING_TOP, PADDING, view.getPaddingTop()),
                horizontal(PADDING_RIGHT, PADDING, view.getPaddingRight()),
                vertical(PADDING_BOTTOM, PADDING, view.getPaddingBottom()));
        if (designPx[TEXT_SIZE] != UNSET && view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentHeightSize(designPx[TEXT_SIZE]));
        }
    }

    private int horizontal(int side, int all, int current) {
        int px = designPx[side] != UNSET ? designPx[side] : designPx[all];
        return px != UNSET ? AutoUtils.getPercentWidthSize(px) : current;
    }

    private int vertical(int side, int all, int current) {
        int px = designPx[side] != UNSET ? designPx[side] : designPx[all];
        return px != UNSET ? AutoUtils.getPercentHeightSize(px) : current;
    }
}

// Stand-in for the AutoLayout library's com.zhy.autolayout.utils.AutoUtils: design px (1334 x 750 design)
// to screen px, by the screen width or by the screen height, and the adaptation of a view inflated outside
// an Auto* layout.
package com.zhy.autolayout.utils;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.config.AutoLayoutConifg;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class AutoUtils {

    private static final int BASE_WIDTH = 1;
    private static final int BASE_HEIGHT = 2;
    private static final int BASE_DEFAULT = 3;

    /** Views already adapted, so that a second call does not scale them twice. */
    private static final Set<View> ADAPTED = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    /** Design px to screen px by the screen width. */
    public static int getPercentWidthSize(int px) {
        return (int) (px * 1.0f / AutoLayoutConifg.DESIGN_WIDTH * AutoLayoutConifg.getInstance().getScreenWidth());
    }

    /** Design px to screen px by the screen height (also used for text sizes). */
    public static int getPercentHeightSize(int px) {
        return (int) (px * 1.0f / AutoLayoutConifg.DESIGN_HEIGHT * AutoLayoutConifg.getInstance().getScreenHeight());
    }

    /** Design px to screen px by the screen width, rounded up. */
    public static int getPercentWidthSizeBigger(int px) {
        return roundUp(px * AutoLayoutConifg.getInstance().getScreenWidth(), AutoLayoutConifg.DESIGN_WIDTH);
    }

    /** Design px to screen px by the screen height, rounded up. */
    public static int getPercentHeightSizeBigger(int px) {
        return roundUp(px * AutoLayoutConifg.getInstance().getScreenHeight(), AutoLayoutConifg.DESIGN_HEIGHT);
    }

    private static int roundUp(int product, int design) {
        return product % design == 0 ? product / design : product / design + 1;
    }

    /** Adapts a view: its size, margins, padding and text size, horizontal values by width, vertical by height. */
    public static void auto(View view) {
        adapt(view, BASE_DEFAULT, true);
    }

    /** Adapts a view's size, margins, padding and text size all by one base: 1 = screen width, 2 = screen height. */
    public static void auto(View view, int base) {
        adapt(view, base, true);
    }

    /** Adapts only the size of a view (a list row's convertView). */
    public static void autoSize(View view) {
        adapt(view, BASE_DEFAULT, false);
    }

    private static void adapt(View view, int base, boolean all) {
        if (view == null || !ADAPTED.add(view)) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) {
                lp.width = scale(lp.width, base, true);
            }
            if (lp.height > 0) {
                lp.height = scale(lp.height, base, false);
            }
            if (all && lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.leftMargin = scale(mlp.leftMargin, base, true);
                mlp.rightMargin = scale(mlp.rightMargin, base, true);
                mlp.topMargin = scale(mlp.topMargin, base, false);
                mlp.bottomMargin = scale(mlp.bottomMargin, base, false);
            }
            view.setLayoutParams(lp);
        }
        if (all) {
            view.setPadding(scale(view.getPaddingLeft(), base, true), scale(view.getPaddingTop(), base, false),
                    scale(view.getPaddingRight(), base, true), scale(view.getPaddingBottom(), base, false));
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale((int) text.getTextSize(), base, false));
            }
        }
    }

    private static int scale(int px, int base, boolean horizontal) {
        if (base == BASE_WIDTH || (base == BASE_DEFAULT && horizontal)) {
            return getPercentWidthSize(px);
        }
        return getPercentHeightSize(px);
    }
}

// Stand-in for the AutoLayout library's com.zhy.autolayout.utils.ScreenUtils (customised): keeps the screen
// size {width, height} that the design is scaled to.
package com.zhy.autolayout.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtils {

    /** Screen size {width, height}. Starts as the display's size, landscape like the 1334 x 750 design. */
    public static int[] screenSize = displaySize();

    private static int[] displaySize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return new int[]{Math.max(metrics.widthPixels, metrics.heightPixels),
                Math.min(metrics.widthPixels, metrics.heightPixels)};
    }

    /** Stores the screen size (the window's width and height); a size not laid out yet (0) is ignored. */
    public static void setScreenSize(int width, int height) {
        if (width > 0 && height > 0) {
            screenSize = new int[]{width, height};
        }
    }
}

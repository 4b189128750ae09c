// Stand-in for the AutoLayout library's com.zhy.autolayout.config.AutoLayoutConifg (the library's own spelling):
// the design size (1334 x 750) and the screen size it is scaled to.
package com.zhy.autolayout.config;

import com.zhy.autolayout.utils.ScreenUtils;

public class AutoLayoutConifg {

    /** Width of the design the layouts' px values are written for. */
    public static final int DESIGN_WIDTH = 1334;
    /** Height of the design the layouts' px values are written for. */
    public static final int DESIGN_HEIGHT = 750;

    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    /** Screen width. */
    public int getScreenWidth() {
        return ScreenUtils.screenSize[0];
    }

    /** Screen height. */
    public int getScreenHeight() {
        return ScreenUtils.screenSize[1];
    }
}

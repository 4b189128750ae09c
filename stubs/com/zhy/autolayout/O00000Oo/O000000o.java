// Stand-in for the AutoLayout library's obfuscated config class com.zhy.autolayout.O00000Oo.O000000o
// (the same thing as config.AutoLayoutConifg under its obfuscated name): the screen size the design is scaled to.
package com.zhy.autolayout.O00000Oo;

import com.zhy.autolayout.config.AutoLayoutConifg;

public class O000000o {

    private static final O000000o INSTANCE = new O000000o();

    /** getInstance(). */
    public static O000000o O00000o0() {
        return INSTANCE;
    }

    /** Screen width. */
    public int O00000o() {
        return AutoLayoutConifg.getInstance().getScreenWidth();
    }

    /** Screen height. */
    public int O00000oO() {
        return AutoLayoutConifg.getInstance().getScreenHeight();
    }
}

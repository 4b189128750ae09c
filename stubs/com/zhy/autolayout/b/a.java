// Stand-in for the AutoLayout library's config class under its second obfuscation, com.zhy.autolayout.b.a
// (config.AutoLayoutConifg): the screen size the design is scaled to.
package com.zhy.autolayout.b;

import com.zhy.autolayout.config.AutoLayoutConifg;

public class a {

    private static final a INSTANCE = new a();

    /** getInstance(). */
    public static a b() {
        return INSTANCE;
    }

    /** Screen height. */
    public int d() {
        return AutoLayoutConifg.getInstance().getScreenHeight();
    }
}

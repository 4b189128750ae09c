// Stand-in for the AutoLayout library's scaling utilities under their second obfuscation, com.zhy.autolayout.c.b
// (utils.AutoUtils): design px to screen px.
package com.zhy.autolayout.c;

import com.zhy.autolayout.utils.AutoUtils;

public class b {

    /** Design px to screen px by the screen height. */
    public static int d(int px) {
        return AutoUtils.getPercentHeightSize(px);
    }
}

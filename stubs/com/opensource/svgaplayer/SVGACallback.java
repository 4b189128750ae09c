// Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGACallback (members partly obfuscated): what an
// SVGAImageView reports while it plays.
package com.opensource.svgaplayer;

public interface SVGACallback {

    /** onPause. */
    void O000000o();

    /** onFinished. */
    void O00000Oo();

    /** onRepeat. */
    void O00000o0();

    void onStep(int frame, double percentage);
}

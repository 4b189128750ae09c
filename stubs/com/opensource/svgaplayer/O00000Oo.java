// Stand-in for SVGAPlayer's obfuscated com.opensource.svgaplayer.O00000Oo: the SVGACallback interface under its
// obfuscated names, what an SVGAImageView reports while it plays.
package com.opensource.svgaplayer;

public interface O00000Oo {

    /** onPause. */
    void O000000o();

    /** onStep(frame, percentage). */
    void O000000o(int frame, double percentage);

    /** onFinished. */
    void O00000Oo();

    /** onRepeat. */
    void O00000o0();
}

// Stand-in for SVGAPlayer's obfuscated com.opensource.svgaplayer.O0000Oo0: SVGAVideoEntity under its obfuscated name.
package com.opensource.svgaplayer;

public class O0000Oo0 extends SVGAVideoEntity {

    O0000Oo0(SVGAVideoEntity entity) {
        super(entity.frames, entity.fps);
    }
}

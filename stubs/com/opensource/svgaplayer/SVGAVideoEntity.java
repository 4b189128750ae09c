// Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAVideoEntity: a parsed SVGA movie, of which only
// the length is kept (frame count and frames per second); the images are not decoded.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    final int frames;
    final int fps;

    SVGAVideoEntity(int frames, int fps) {
        this.frames = frames;
        this.fps = fps;
    }
}

// Stand-in for DKVideoPlayer's com.dueeeke.videoplayer.controller.ControlWrapper: what a control component
// may ask of the video view it controls.
package com.dueeeke.videoplayer.controller;

import com.dueeeke.videoplayer.player.VideoView;

public class ControlWrapper {

    private final VideoView player;

    public ControlWrapper(VideoView player) {
        this.player = player;
    }

    /** Plays the video again, from the start when resetPosition is set, else from where it stopped. */
    public void replay(boolean resetPosition) {
        player.replay(resetPosition);
    }
}

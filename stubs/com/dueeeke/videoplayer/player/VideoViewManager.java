// Stand-in for DKVideoPlayer's com.dueeeke.videoplayer.player.VideoViewManager: the player's global settings.
package com.dueeeke.videoplayer.player;

public class VideoViewManager {

    private static final VideoViewManager INSTANCE = new VideoViewManager();

    private boolean playOnMobileNetwork;

    public static VideoViewManager instance() {
        return INSTANCE;
    }

    /** Whether a VideoView starts while the device is on a mobile network. */
    public void setPlayOnMobileNetwork(boolean playOnMobileNetwork) {
        this.playOnMobileNetwork = playOnMobileNetwork;
    }

    boolean playOnMobileNetwork() {
        return playOnMobileNetwork;
    }
}

// Stand-in for NodeMediaClient's cn.nodemedia.NodePlayer (a native live-stream player): keeps its input URL,
// view, buffer settings, volume and state, and reports to its delegate as the player does: 1000
// (connecting), 1001 (connected) and 1102 (buffered, playing) on start, 1004 (stopped) on stop. It has
// no decoder and opens no stream, so no picture or sound ever arrives.
package cn.nodemedia;

import android.content.Context;

public class NodePlayer {

    private static final int EVENT_CONNECTING = 1000;
    private static final int EVENT_CONNECTED = 1001;
    private static final int EVENT_STOPPED = 1004;
    private static final int EVENT_PLAYING = 1102;

    private NodePlayerDelegate delegate;
    private NodePlayerView playerView;
    private String inputUrl;
    private int bufferTime;
    private int maxBufferTime;
    private int connectWaitTimeout;
    private float volume = 1.0f;
    private boolean started;

    /** The license key is for the native library; the stand-in has no use for it. */
    public NodePlayer(Context context, String license) {
    }

    public void setNodePlayerDelegate(NodePlayerDelegate delegate) {
        this.delegate = delegate;
    }

    public void setPlayerView(NodePlayerView playerView) {
        this.playerView = playerView;
    }

    public void setInputUrl(String inputUrl) {
        this.inputUrl = inputUrl;
    }

    public void setBufferTime(int bufferTime) {
        this.bufferTime = bufferTime;
    }

    public void setMaxBufferTime(int maxBufferTime) {
        this.maxBufferTime = maxBufferTime;
    }

    public void setConnectWaitTimeout(int connectWaitTimeout) {
        this.connectWaitTimeout = connectWaitTimeout;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    /** True while started on an input URL (the stand-in treats every stream as live). */
    public boolean isLive() {
        return started;
    }

    /** Starts on the input URL; -1 when there is none. */
    public int start() {
        if (inputUrl == null || inputUrl.isEmpty()) {
            return -1;
        }
        started = true;
        event(EVENT_CONNECTING, inputUrl);
        event(EVENT_CONNECTED, inputUrl);
        event(EVENT_PLAYING, inputUrl);
        return 0;
    }

    public int stop() {
        if (started) {
            started = false;
            event(EVENT_STOPPED, inputUrl);
        }
        return 0;
    }

    public void release() {
        stop();
        delegate = null;
        playerView = null;
    }

    private void event(int event, String msg) {
        NodePlayerDelegate target = delegate;
        if (target != null) {
            target.onEventCallback(this, event, msg);
        }
    }
}

/*
 * Plays one live stream in a fragment through NodePlayer and lays a spinning loading overlay over
 * it while the stream connects. Player events arrive in onEventCallback, which forwards three
 * codes through dispatchMessage to messageHandler; the handler's callback toggles isPlaying and
 * shows or hides the overlay. Callers drive playback with startVideo, changeLine and switchVideo,
 * which read the global AppState.videoOn and sound flags. changeLine stops the player on
 * ThreadPool and restarts it through message 1. onCreateView must run first, because initViews
 * builds the player and looks up every overlay view from rootView; onDestroy clears them again.
 */
package com.ca.dg.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerDelegate;
import cn.nodemedia.NodePlayerView;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.http.util.Logger;
import com.ca.http.util.CallbackHandler;
import com.ca.dg.view.custom.road.ThreadPool;

public class VideoFragment extends MainBaseFragment implements NodePlayerDelegate {
    protected TextView loadingText;
    protected ImageView loadingIcon;
    protected RelativeLayout loadingLayout;
    protected RelativeLayout loadAnimLayout;
    protected ValueAnimator rotateAnimator;
    protected ImageView loadBackground;
    protected NodePlayerView playerView;
    protected NodePlayer player;
    /**
     * Last stream address given to startVideo or changeLine; message 1 restarts the player from
     * it.
     */
    protected String videoUrl;
    /**
     * Becomes true only on message 1102 and false only on 1004, so startVideo and switchVideo see
     * the state the player last reported, not the state last requested.
     */
    protected boolean isPlaying;
    /**
     * Reads false only while changeLine's pool task is inside player.stop().
     */
    public boolean restartAllowed = true;
    private final int changeLineWhat = 1;
    /**
     * Handles codes sent by dispatchMessage: 1 restarts playback on videoUrl, 1000 shows the
     * spinner, 1004 marks playback stopped and freezes the overlay, 1102 marks playback running
     * and hides the overlay; the other listed codes do nothing.
     */
    protected CallbackHandler messageHandler = new CallbackHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Restarts only when video is switched on and a non-empty url is known;
                    // otherwise a line change leaves the player stopped.
                    if (AppState.videoOn && player != null && videoUrl != null && !"".equals(videoUrl)) {
                        player.setInputUrl(videoUrl);
                        player.start();
                        Logger.i("videoFragment", "changeLine newPath = " + videoUrl);
                    }
                    break;
                case 1000:
                    startLoading();
                    break;
                case 1001:
                    break;
                case 1002:
                    break;
                case 1003:
                    break;
                case 1004:
                    isPlaying = false;
                    stopLoadingAnimation();
                    break;
                case 1005:
                    break;
                case 1102:
                    isPlaying = true;
                    hideLoading();
                    break;
            }
            return false;
        }
    });

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_video, container, false);
        initViews();
        return rootView;
    }

    protected void initViews() {
        initPlayer();
        loadingText = rootView.findViewById(R.id.video_loading);
        loadingIcon = rootView.findViewById(R.id.video_loading_iv);
        loadingLayout = rootView.findViewById(R.id.loading_rl);
        loadAnimLayout = rootView.findViewById(R.id.load_anim_rl);
        loadBackground = rootView.findViewById(R.id.load_iv_bg);
        // One full turn per 1000 ms, linear and repeated without end, gives a steady 360 degrees
        // per second until end() is called.
        rotateAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0f, 360f);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(1000);
    }

    protected void initPlayer() {
        playerView = rootView.findViewById(R.id.video_view);
        player = new NodePlayer(getActivity(), "YOUR_NODEMEDIA_LICENSE_KEY");
        // Registering this fragment as the delegate is what routes player events into
        // onEventCallback.
        player.setNodePlayerDelegate(this);
        playerView.setUIViewContentMode(NodePlayerView.UIViewContentMode.ScaleToFill);
        player.setPlayerView(playerView);
        // These buffer and timeout values are passed straight to NodePlayer.
        player.setBufferTime(500);
        player.setMaxBufferTime(3000);
        player.setConnectWaitTimeout(25000);
        Log.i("我的信息", "videoFragment33:");
    }

    public void startVideo(String url) {
        videoUrl = url;
        Logger.i("videoFragment2222", "startVideo   url = " + url);
        // While isPlaying is true the url is only stored and not applied; changeLine is the path
        // that swaps streams on a running player.
        if (videoUrl != null && player != null && !isPlaying) {
            player.setInputUrl(videoUrl);
            player.start();
            Logger.i("videoFragment1111", "startVideo   url = " + url);
        }

    }

    public void stopVideo3() {
        Logger.i("videoUrla", "stopVideo "+player.isLive());
        // Stops the player only if events have reported playback running.
        if (player != null && isPlaying) {
            player.stop();
        }
    }

    public void autoPlay() {
        if (player != null) {
            // Only the volume is applied here and playback is not started: 0.0 with sound off,
            // otherwise AppState.soundLevel.
            if (AppState.soundOn) {
                setVolume(AppState.soundLevel);
            } else {
                setVolume((float) 0.0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        autoPlay();
    }

    public void changeLine(final String url) {
        Logger.i("videoUrla", "changeLine"+videoUrl);
        // A null or empty url is ignored and keeps the current videoUrl.
        if (url != null && !"".equals(url)) {
            videoUrl = url;
            // stop() runs on the pool thread, and message 1 is dispatched only after stop()
            // returns, so start() never runs against a player that has not stopped.
            ThreadPool.executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (player != null) {
                        restartAllowed = false;
                        player.stop();
                        restartAllowed = true;
                        dispatchMessage(changeLineWhat);
                    }
                }
            });
        }
    }

    public void switchVideo(String url) {
        Logger.i("videoUrla", "switchVideo isPlaying" + isPlaying);
        // Four cases: playing with video off ends the spinner and stops the player; playing with
        // video on does nothing; stopped with video on and a url starts playback; any other
        // stopped case only freezes the overlay.
        if (isPlaying) {
            if (!AppState.videoOn) {
                if (player != null) {
                    stopLoadingAnimation();
                    stopVideo3();
                }
            }
        } else {
            if (AppState.videoOn && url != null) {
                startVideo(url);
            } else {
                stopLoadingAnimation();
            }
        }
    }

    @Override
    public void onEventCallback(NodePlayer nodePlayer, int event, String msg) {
        // Only 1000, 1004 and 1102 are forwarded to messageHandler; every other code is logged and
        // dropped.
        switch (event) {
            case 1000:
                dispatchMessage(1000);
                Logger.i("NodeMediaEventCall", "code = 1000");
                break;
            case 1001:
                Logger.i("NodeMediaEventCall", "code = 1001");
                break;
            case 1002:
                Logger.i("NodeMediaEventCall", "code = 1002");
                break;
            case 1003:
                Logger.i("NodeMediaEventCall", "code = 1003");
                break;
            case 1004:
                dispatchMessage(1004);
                Logger.i("NodeMediaEventCall", "code = 1004");
                break;
            case 1005:
                Logger.i("NodeMediaEventCall", "code = 1005");
                break;
            case 1006:
                Logger.i("NodeMediaEventCall", "code = 1006");
                break;
            case 1100:
                Logger.i("NodeMediaEventCall", "code = 1100");
                break;
            case 1101:
                Logger.i("NodeMediaEventCall", "code = 1101");
                break;
            case 1102:
                dispatchMessage(1102);
                Logger.i("NodeMediaEventCall", "code = 1102");
                break;
            case 1103:
                Logger.i("NodeMediaEventCall", "code = 1103");
                break;
            case 1104:
                Logger.i("NodeMediaEventCall", "code = 1104");
                break;
        }
    }

    private void dispatchMessage(int what) {
        // Reads the field once into a local, so a null written by onDestroy between the check and
        // the call cannot be dereferenced.
        CallbackHandler handler = messageHandler;
        if (handler != null) {
            handler.dispatchMessage(what);
        }
    }

    /**
     * Ends the spin and hides only the spinner group, leaving loadingLayout and the background
     * image visible as a still cover; does nothing unless all four objects exist.
     */
    public void stopLoadingAnimation() {
        if (rotateAnimator != null) {
            if (loadAnimLayout != null) {
                if (loadingLayout != null) {
                    if (loadBackground != null) {
                        rotateAnimator.end();
                        loadAnimLayout.setVisibility(View.INVISIBLE);
                        loadingLayout.setVisibility(View.VISIBLE);
                        loadBackground.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Hides the whole overlay; message 1102 calls this once playback is reported running.
     */
    public void hideLoading() {
        if (loadingLayout != null) {
            if (loadBackground != null) {
                if (rotateAnimator != null) {
                    loadingLayout.setVisibility(View.INVISIBLE);
                    loadBackground.setVisibility(View.INVISIBLE);
                    rotateAnimator.end();
                }
            }

        }
    }

    /**
     * Shows the overlay and spins only when AppState.videoOn is set; with video off, a 1000 event
     * leaves the overlay as it is.
     */
    public void startLoading() {
        if (loadingLayout != null) {
            if (loadBackground != null) {
                if (loadAnimLayout != null) {
                    if (rotateAnimator != null) {
                        if (AppState.videoOn) {
                            loadingLayout.setVisibility(View.VISIBLE);
                            loadBackground.setVisibility(View.VISIBLE);
                            // Brings back the spinner group that stopLoadingAnimation made
                            // invisible.
                            if (loadAnimLayout.getVisibility() == View.INVISIBLE) {
                                loadAnimLayout.setVisibility(View.VISIBLE);
                            }
                            rotateAnimator.start();
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared first, so any player event that arrives after this point is dropped by
        // dispatchMessage.
        messageHandler = null;
        // Stop and release run on the pool thread, so onDestroy returns without waiting for them.
        ThreadPool.executor.execute(new Runnable(){
            public void run(){
                if (player != null) {
                    player.stop();
                    player.release();
                }
            }
        });
        videoUrl = null;
        loadingText = null;
        // Each view is released only if initViews set it.
        if (loadingLayout != null) {
            loadingLayout.clearAnimation();
            loadingLayout = null;
        }
        if (loadingIcon != null) {
            loadingIcon.clearAnimation();
            loadingIcon = null;
        }
        if (loadAnimLayout != null) {
            loadAnimLayout.clearAnimation();
            loadAnimLayout = null;
        }
        if (rotateAnimator != null) {
            rotateAnimator.removeAllListeners();
            rotateAnimator.end();
            rotateAnimator = null;
        }
        if (loadBackground != null) {
            loadBackground.clearAnimation();
            loadBackground = null;
        }
        playerView = null;
    }

    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    /**
     * Must be called only after initViews and before onDestroy, because loadingText is set by the
     * first and cleared by the second; GONE also frees the text's layout space.
     */
    public void setLoadingVisible(boolean visible) {
        loadingText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

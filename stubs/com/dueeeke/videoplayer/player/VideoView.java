// Stand-in for DKVideoPlayer's com.dueeeke.videoplayer.player.VideoView: plays a video URL with Android's
// MediaPlayer onto a TextureView, under the controller set on it, and tells the controller its play state
// (-1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 5 completed, 8 start aborted on a mobile network
// when VideoViewManager does not allow it). Scale type 3 stretches the picture to the view; any other keeps
// the video's aspect ratio.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.ControlWrapper;

public class VideoView extends FrameLayout implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnVideoSizeChangedListener {

    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    private static final int STATE_START_ABORT = 8;
    private static final int SCREEN_SCALE_MATCH_PARENT = 3;

    private BaseVideoController controller;
    private String url;
    private int screenScaleType;
    private MediaPlayer player;
    private TextureView textureView;
    private Surface surface;
    private int startPosition;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoController(BaseVideoController videoController) {
        if (controller != null) {
            removeView(controller);
        }
        controller = videoController;
        if (videoController != null) {
            videoController.setControlWrapper(new ControlWrapper(this));
            addView(videoController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setScreenScaleType(int screenScaleType) {
        this.screenScaleType = screenScaleType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * This always prepares a new player from position 0, unlike DKVideoPlayer's start, which
     * resumes a paused video; nothing here pauses, so state 4 (paused) never occurs.
     */
    public void start() {
        startPosition = 0;
        prepare();
    }

    /** Plays again, from the start or from where playback stopped. */
    public void replay(boolean resetPosition) {
        startPosition = resetPosition || player == null ? 0 : player.getCurrentPosition();
        prepare();
    }

    public void release() {
        releasePlayer();
        if (textureView != null) {
            removeView(textureView);
            textureView = null;
        }
        setPlayState(STATE_IDLE);
    }

    private void prepare() {
        if (url == null || url.isEmpty()) {
            return;
        }
        // Unlike DKVideoPlayer, which skips this network check for local sources and on replay,
        // this stub runs it for every URL, local files included, and for replay as well as start.
        if (onMobileNetwork() && !VideoViewManager.instance().playOnMobileNetwork()) {
            setPlayState(STATE_START_ABORT);
            return;
        }
        releasePlayer();
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnVideoSizeChangedListener(this);
        if (textureView == null) {
            textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(this);
            addView(textureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        } else if (surface != null) {
            player.setSurface(surface);
        }
        setPlayState(STATE_PREPARING);
        try {
            player.setDataSource(getContext(), Uri.parse(url));
            player.prepareAsync();
        } catch (Exception e) {
            releasePlayer();
            setPlayState(STATE_ERROR);
        }
    }

    private boolean onMobileNetwork() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * The controller only ever hears states -1, 0, 1, 2, 3, 5 and 8 from this stub; the buffering
     * states 6 and 7 that DKVideoPlayer reports never occur.
     */
    private void setPlayState(int playState) {
        if (controller != null) {
            controller.setPlayState(playState);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        setPlayState(STATE_PREPARED);
        if (startPosition > 0) {
            mp.seekTo(startPosition);
        }
        mp.start();
        setPlayState(STATE_PLAYING);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        releasePlayer();
        setPlayState(STATE_ERROR);
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (textureView == null || width == 0 || height == 0) {
            return;
        }
        LayoutParams lp = (LayoutParams) textureView.getLayoutParams();
        // Only type 3 stretches here, and every other type fits the whole video inside the view;
        // in DKVideoPlayer the other types give 16:9, 4:3, original-size or center-crop pictures.
        if (screenScaleType == SCREEN_SCALE_MATCH_PARENT || getWidth() == 0 || getHeight() == 0) {
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = LayoutParams.MATCH_PARENT;
        } else if (getWidth() * height > getHeight() * width) {
            lp.height = getHeight();
            lp.width = getHeight() * width / height;
        } else {
            lp.width = getWidth();
            lp.height = getWidth() * height / width;
        }
        textureView.setLayoutParams(lp);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (player != null) {
            player.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}

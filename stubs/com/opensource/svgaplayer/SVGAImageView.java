// Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAImageView: a view that
// "plays" its movie by running through its frames at the movie's fps, reporting every frame, each repeat,
// a pause and the finish to its callback; it draws nothing of the movie. It plays once unless setLoops says
// otherwise (0 = endlessly). Without a movie set, starting it does nothing.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    private ValueAnimator animator;
    /**
     * This stub defaults to 1, so a movie plays once unless setLoops is called; SVGAPlayer's view
     * defaults to 0 and loops endlessly.
     */
    private int loops = 1;
    private int currentFrame;
    private int lastReportedFrame;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        currentFrame = 0;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void startAnimation() {
        play(0);
    }

    public void stopAnimation() {
        cancelAnimator();
    }

    public boolean isAnimating() {
        return animator != null;
    }

    public void play() {
        startAnimation();
    }

    public void stop() {
        stopAnimation();
    }

    /** Stops and rewinds to the first frame. */
    public void reset() {
        stopAnimation();
        currentFrame = 0;
    }

    /** Pauses on the given frame, and plays on from it when andPlay is set. */
    public void stepToFrame(int frame, boolean andPlay) {
        cancelAnimator();
        if (callback != null) {
            callback.onPause();
        }
        currentFrame = frame;
        if (andPlay) {
            play(frame);
        }
    }

    private void play(int fromFrame) {
        if (videoItem == null) {
            return;
        }
        cancelAnimator();
        final int frames = videoItem.frames;
        if (frames <= 0) {
            finished();
            return;
        }
        final int startFrame = Math.max(0, Math.min(fromFrame, frames - 1));
        final ValueAnimator playing = ValueAnimator.ofInt(0, frames - 1);
        playing.setInterpolator(new LinearInterpolator());
        playing.setDuration(frames * 1000L / videoItem.fps);
        playing.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        playing.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int frame = (Integer) animation.getAnimatedValue();
                if (frame < lastReportedFrame) {
                    stepTo(frames - 1, frames);
                    lastReportedFrame = -1;
                }
                stepTo(frame, frames);
            }
        });
        playing.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                stepTo(frames - 1, frames);
                lastReportedFrame = -1;
                if (callback != null) {
                    callback.onRepeat();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == playing) {
                    animator = null;
                    finished();
                }
            }
        });
        animator = playing;
        lastReportedFrame = startFrame - 1;
        playing.start();
        if (startFrame > 0) {
            playing.setCurrentPlayTime(playing.getDuration() * startFrame / frames);
        }
    }

    /** Reports every frame after the last one reported, up to the given one. */
    private void stepTo(int frame, int frames) {
        while (lastReportedFrame < frame) {
            lastReportedFrame++;
            currentFrame = lastReportedFrame;
            double percentage = (currentFrame + 1) / (double) frames;
            if (callback != null) {
                callback.onStep(currentFrame, percentage);
            }
        }
    }

    private void finished() {
        if (callback != null) {
            callback.onFinished();
        }
    }

    private void cancelAnimator() {
        ValueAnimator playing = animator;
        animator = null;
        if (playing != null) {
            playing.removeAllListeners();
            playing.removeAllUpdateListeners();
            playing.cancel();
        }
    }
}

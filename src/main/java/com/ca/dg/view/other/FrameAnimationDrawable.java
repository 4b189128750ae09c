/*
 * Single-method callback; the count animation in HongbaomoneyTxt calls onComplete once after its
 * last frame.
 */
package com.ca.dg.view.other;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;

public class FrameAnimationDrawable extends AnimationDrawable {

    private FrameListener listener;
    /**
     * Handler() binds to the Looper of the thread that creates the drawable, so frameRunnable runs
     * there.
     */
    private Handler handler = new Handler();

    private int maxFrameDuration;

    private Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {

            if (getFrame(getNumberOfFrames() - 1) != getCurrent()) {
                scheduleNextFrame();
            } else {
                finishAnimation();
            }
        }
    };

    private void finishAnimation() {
        if (listener != null) {
            listener.onFinish();
        }
        handler.removeCallbacks(frameRunnable);
    }

    @Override
    public void start() {
        super.start();
        scheduleNextFrame();
        if (listener != null) {
            listener.onStart();
        }
    }

    private void scheduleNextFrame() {
        // The first delay comes from getFrameDelay, which also stores the longest frame duration
        // in maxFrameDuration, so its 1000 ms cap applies once: durations 100 and 1500 give 1000
        // first, then 1500.
        handler.postDelayed(frameRunnable, maxFrameDuration == 0 ? getFrameDelay() : maxFrameDuration);
    }

    @Override
    public void stop() {
        super.stop();
        handler.removeCallbacks(frameRunnable);
    }

    private int getFrameDelay() {
        for (int i = 0; i < getNumberOfFrames(); i++) {
            if (maxFrameDuration < getDuration(i)) {
                maxFrameDuration = getDuration(i);
            }
        }
        return (maxFrameDuration <= 1000 ? maxFrameDuration : 1000);
    }

    public void setListener(FrameListener listener) {
        this.listener = listener;
    }

    public interface FrameListener {
        void onStart();

        void onFinish();
    }
}

/*
 * Turns touches on a plain view into confirmed single taps that run a Runnable given by the
 * caller. Each constructor calls init. init builds a GestureDetector with the view as its listener
 * and registers the view as its own touch listener, so touch events go to the detector. The view
 * also implements the double-tap listener, so the detector reports a single tap only after the
 * double-tap timeout passes with no second tap.
 */
package com.ca.dg.view.custom.live;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SingleTapView extends View implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener, View.OnTouchListener {

    GestureDetector gestureDetector;
    Runnable tapCallback;

    public SingleTapView(Context context) {
        super(context);
        init();
    }

    public SingleTapView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SingleTapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        gestureDetector = new GestureDetector(getContext(), this);
        this.setOnTouchListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return gestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // Returning true claims the gesture at the down event. With false, the view would not get
        // the rest of that gesture and no tap would be confirmed.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        if (tapCallback != null) {
            tapCallback.run();
        }
        return true;
    }

    /**
     * A null callback makes confirmed taps do nothing, and each call replaces the previous
     * callback.
     */
    public void setOnTapCallBack(Runnable callback) {
        tapCallback = callback;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        // A double tap is left unhandled, and its first tap never reaches onSingleTapConfirmed.
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }
}

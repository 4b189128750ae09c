/*
 * Binds a Handler to the main looper so every message sent through it reaches the given callback
 * on the main thread; each method forwards to one Handler enqueue call.
 */
package com.ca.http.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A main-thread Handler that passes messages to its callback, with short forms for sending an
 * empty message of a given what.
 */
public class CallbackHandler extends Handler {

    /**
     * Taking the main looper explicitly lets this be built on a thread without its own looper.
     */
    public CallbackHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }

    /**
     * Returns false if enqueueing fails, as when the looper is quitting.
     */
    public boolean sendEmpty(int what) {
        return sendEmptyMessage(what);
    }

    public boolean sendEmptyDelayed(int what, long delayMillis) {
        return sendEmptyMessageDelayed(what, delayMillis);
    }

    public boolean send(Message msg) {
        return sendMessage(msg);
    }

    public boolean send(Message msg, long delayMillis) {
        return sendMessageDelayed(msg, delayMillis);
    }

    public boolean send(int what) {
        return sendEmptyMessage(what);
    }

    public boolean send(int what, long delayMillis) {
        return sendEmptyMessageDelayed(what, delayMillis);
    }

    /**
     * The int delay widens to long, so this matches send(what, delay).
     */
    public boolean sendDelayed(int what, int delayMillis) {
        return sendEmptyMessageDelayed(what, delayMillis);
    }

    public boolean sendMessage(int what) {
        return sendEmptyMessage(what);
    }

    public boolean sendMessageDelayed(int what, long delayMillis) {
        return sendEmptyMessageDelayed(what, delayMillis);
    }

    public boolean sendMessageWhat(int what) {
        return sendEmptyMessage(what);
    }

    public boolean sendUiMessage(Message msg) {
        return sendMessage(msg);
    }

    public boolean sendEvent(int what) {
        return sendEmptyMessage(what);
    }

    public boolean dispatch(int what) {
        return sendEmptyMessage(what);
    }

    /**
     * Queues the message rather than handling it at once like Handler.dispatchMessage(Message).
     */
    public boolean dispatchMessage(int what) {
        return sendEmptyMessage(what);
    }

    public boolean post(int what) {
        return sendEmptyMessage(what);
    }

    public boolean postDelayed(int what, long delayMillis) {
        return sendEmptyMessageDelayed(what, delayMillis);
    }

    /**
     * A null token clears every pending callback and message.
     */
    public void cancel(Object token) {
        removeCallbacksAndMessages(token);
    }
}

/*
 * Adds nothing to CallbackHandler; it only hands the given callback to the superclass.
 */
package com.ca.dg.activity;

import android.os.Handler;

import com.ca.http.util.CallbackHandler;

/**
 * The login screen's main-thread handler.
 */
public class UiMessageHandler extends CallbackHandler {

    public UiMessageHandler(Handler.Callback callback) {
        super(callback);
    }
}

package com.ca.dg.view.other;

/**
 * HongbaomoneyTxt calls this one run after its last money frame.
 */
public interface CompleteCallback {
    void onComplete();
}

/*
 * Single-method callback taking no arguments; implementations receive a signal through onDone.
 */
package com.ca.dg.view.other;

public interface DoneCallback {
    void onDone();
}

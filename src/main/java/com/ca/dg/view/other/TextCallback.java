/*
 * Single-method callback that hands one String to onText.
 */
package com.ca.dg.view.other;

public interface TextCallback {
    void onText(String text);
}

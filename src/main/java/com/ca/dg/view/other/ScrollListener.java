/*
 * Callback for scroll offset changes; both observable scroll views pass themselves as scrollView.
 */
package com.ca.dg.view.other;

public interface ScrollListener {
    void onScrollChanged(Object scrollView, int x, int y, int oldx, int oldy);
}

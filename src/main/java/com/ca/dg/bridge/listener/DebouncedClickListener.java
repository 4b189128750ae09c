/*
 * Forwards a click to onSingleClick only when 1500 ms have passed since the last click; the static
 * timestamp means every instance shares one window.
 */
package com.ca.dg.bridge.listener;

import android.view.View;

/**
 * 防抖动事件监听（防止快速点击）
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    private static final int CLICK_INTERVAL = 1500;//点击间隔
    private static long lastClickTime;

    public abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        if (!isFastClick()) {
            onSingleClick(v);
        }
    }

    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isFastClick = currentTime - lastClickTime < CLICK_INTERVAL;
        // Stored even when the click is rejected, so steady fast tapping keeps being blocked.
        lastClickTime = currentTime;
        return isFastClick;
    }

    public static void resetClickTimer() {
        lastClickTime = 0;
    }
}

package com.ca.http.util;

/**
 * Guards against a second trigger in quick succession (a double tap, or an animation frame
 * callback that fires more than once). The two guards keep separate clocks, so the red-packet
 * animation (isSingle1) and the taps (isSingle2) do not block each other.
 */
public class UIHelper {

    private static final long INTERVAL = 1000;

    private static long lastTime1;
    private static long lastTime2;

    /**
     * True when at least one second has passed since the last call that returned true.
     */
    public static synchronized boolean isSingle1() {
        long now = System.currentTimeMillis();
        if (now - lastTime1 < INTERVAL) {
            return false;
        }
        lastTime1 = now;
        return true;
    }

    public static synchronized boolean isSingle2() {
        long now = System.currentTimeMillis();
        if (now - lastTime2 < INTERVAL) {
            return false;
        }
        lastTime2 = now;
        return true;
    }
}

/*
 * Gates every android.util.Log call behind a global switch and a per-level switch, all static and
 * shared by every caller. Info messages longer than 2000 characters are split into pieces that are
 * logged one by one.
 */
package com.ca.http.util;

import android.util.Log;

import com.ca.dg.BuildConfig;

public class Logger {
    private static boolean enabled = true;
    private static boolean verboseEnabled = true;
    private static boolean infoEnabled = true;
    private static boolean debugEnabled = true;
    private static boolean errorEnabled = true;
    /**
     * Warnings are logged only when the build's ENABLE_LOG flag is false, while the other levels
     * start switched on.
     */
    private static boolean warnEnabled = !BuildConfig.ENABLE_LOG;


    public static void v(String tag, String msg) {
        if (enabled && verboseEnabled) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (enabled && debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (enabled && infoEnabled) {
            if (msg == null) {
                return;
            }
            if (msg != null && msg.length() > 2000) {
                int start = 0;
                while (start < msg.length()) {
                    // Each piece is 2000 characters and its tag gets the piece's start offset
                    // appended, so a 4500-character message logs under tag0, tag2000 and tag4000,
                    // with the last piece holding 500 characters.
                    int end = start + 2000;
                    if (end < msg.length()) {
                        Log.i(tag + start, msg.substring(start, end));
                    } else {
                        Log.i(tag + start, msg.substring(start, msg.length()));
                    }
                    start = end;
                }
            } else {
                Log.i(tag, msg);
            }
        }
    }

    public static void w(String tag, String msg) {
        if (enabled && warnEnabled) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (enabled && errorEnabled) {
            Log.e(tag, msg);
        }
    }

}

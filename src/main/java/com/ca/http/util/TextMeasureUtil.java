/*
 * Returns how many characters of text fit on the first line when laid out with the given paint and
 * width, with no extra line spacing; null or empty text gives 0.
 */
package com.ca.http.util;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextMeasureUtil {

    public static int firstLineLength(String text, TextPaint paint, int lineWidth) {
        if (text == null || "".equals(text)) {
            return 0;
        }

        StaticLayout layout = new StaticLayout(text, paint, lineWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, false);
        return layout.getLineEnd(0);
    }

}

/*
 * Text view that draws its text in a font loaded from the app assets; the typeface sits in a
 * static field, so it is created once and shared by every instance.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomFontTextView extends TextView {

    private static Typeface fontTypeface;

    public CustomFontTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context);
    }

    public void applyFont(Context context) {
        // Only the first call reads the asset; later instances reuse the cached typeface.
        if (fontTypeface == null) {
            fontTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/yahei.ttf");
        }

        setTypeface(fontTypeface);
    }

}

/*
 * Builds the toast look: createView makes a padded, rounded text box, and getGravity and
 * getYOffset place it; ToastManager calls createView for every toast but uses the other two only
 * for toasts without an explicit position.
 */
package com.ca.dg.view.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The toast look: white text on a rounded dark box near the bottom of the screen.
 */
public class DefaultToastSetup {

    TextView createView(Context context) {
        // Sizes are given in dp and turned into pixels by the display density: at density 2 the 16
        // by 10 padding becomes 32 by 20 pixels.
        float density = context.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));
        GradientDrawable background = new GradientDrawable();
        // ARGB colour: alpha 0xCC is 204 of 255, so the black box is about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        textView.setBackground(background);
        return textView;
    }

    int getGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    int getYOffset(Context context) {
        return (int) (64 * context.getResources().getDisplayMetrics().density);
    }
}

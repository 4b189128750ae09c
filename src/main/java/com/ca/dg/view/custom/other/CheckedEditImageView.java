/*
 * A FrameLayout that carries a public checked flag, false at first; nothing in this class reads or
 * sets it.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CheckedEditImageView extends FrameLayout {
    public boolean checked=  false;
    public CheckedEditImageView(Context context,AttributeSet attrs  ) {
        super(context,attrs);

    }

}

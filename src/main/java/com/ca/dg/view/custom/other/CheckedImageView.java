/*
 * An ImageView with a public checked flag that starts false and that this class never reads; the
 * one-argument constructor passes null attributes.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CheckedImageView extends ImageView{
    public boolean checked=false;

    public CheckedImageView(Context context) {
        super(context,null);
    }

    public CheckedImageView(Context context,AttributeSet attrs) {
        super(context,attrs);
    }
  
}

/*
 * Makes itself larger than the space it is given, so that a 16:9 video inside it has a share of
 * its left and bottom pushed out of view. cutLeft and cutBottom come from layout attributes as
 * fractions of the final size. onMeasure scales the height so that the uncut part fills the given
 * height, keeps a 16:9 width, and shifts the view left by the cutLeft share of that width.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.http.util.Logger;

public class SicBoVideoScaleLayout extends RelativeLayout{

    private float cutLeft;
    private float cutBottom;
    private float displayWidth;
    private float displayHeight;
    private float finalWidth;
    private float finalHeight;
    private float leftMoveWidth;

    public SicBoVideoScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SicBoVideoScaleLayout, 0, 0);
        cutLeft  = array.getFloat(0, 0.0f);
        cutBottom = array.getFloat(1, 0.0f);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // These screen sizes are overwritten by the measure specs in onMeasure before any
        // calculation uses them.
        displayWidth = wm.getDefaultDisplay().getWidth();
        displayHeight = wm.getDefaultDisplay().getHeight();

        array.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        displayHeight = MeasureSpec.getSize(heightMeasureSpec);
        displayWidth = MeasureSpec.getSize(widthMeasureSpec);

        // cutBottom must be below 1. A height of 900 with cutBottom 0.1 gives 1000, the 16:9 width
        // is about 1777.8, and cutLeft 0.05 shifts the view about 88.9 px left.
        finalHeight = displayHeight/(1-cutBottom);
        finalWidth = finalHeight*16/9;
        leftMoveWidth = finalWidth*cutLeft;

        this.setX(-leftMoveWidth);
        // Children were measured by super against the original spec; only this view's own size is
        // replaced.
        this.setMeasuredDimension((int)finalWidth,(int)finalHeight);

        Logger.i("SicboVideo","disPlayHeight = "+ displayHeight+ " disPlayWidth = "+displayWidth);
        Logger.i("SicboVideo","cutLeft = "+ cutLeft+ " cutBottom = "+cutBottom);
        Logger.i("SicboVideo","finalHeight = "+ finalHeight+ " finalWidth = "+finalWidth+"  leftMoveWidth = "+leftMoveWidth);


    }
}

/*
 * Sizes a video surface to a 16:9 box as tall as its measure spec and shifts it sideways so the
 * box is centred on the screen width, with any overflow spilling equally off both sides. The
 * screen width comes from the display's real size unless attribute 0 asks for the parent's width.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.ca.dg.R;

public class VideoSurfaceView extends SurfaceView {
    int screenWidth;
    int screenHeight;
    boolean keepAspect = true;
    int measuredWidth;
    int measuredHeight;
    boolean matchParentWidth;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VideoSurfaceView, 0, 0);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        // getRealSize includes system decorations and needs API 17, hence the annotation on the
        // constructor.
        wm.getDefaultDisplay().getRealSize(size);
        this.screenWidth = size.x;
        this.screenHeight = measuredHeight = size.y;
        matchParentWidth = a.getBoolean(0, false);
        a.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (matchParentWidth) {
            screenWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // 16:9 from the height, centred horizontally
        measuredWidth = measuredHeight * 16 / 9;
        // Height 1080 gives width 1920; on a 1600 px screen the view moves to x = −160, and a
        // narrower box gets a positive offset instead.
        setX(-((measuredWidth - screenWidth) / 2));
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

}

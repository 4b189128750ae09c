/*
 * Plays video at a 16:9 width worked out from the measured height, and shifts itself left so the
 * video is centred on the screen width and the overflow is cropped evenly on both sides. Screen
 * size is the display's real size, read at construction. The fillWidth attribute makes onMeasure
 * use the width the parent offers instead.
 */
package com.ca.dg.view.custom.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.WindowManager;

import cn.nodemedia.NodePlayerView;

import com.ca.dg.R;

public class LiveView extends NodePlayerView {

    boolean enabled = true;

    int videoWidth;
    int screenWidth;
    int screenHeight;
    int measuredHeight;

    boolean fillWidth;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public LiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VideoSurfaceView, 0, 0);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);

        screenWidth = point.x;
        measuredHeight = screenHeight = point.y;

        // Index 0 is the first attribute declared in the VideoSurfaceView styleable; it defaults
        // to false.
        fillWidth = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (fillWidth) {
            screenWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // For example, a height of 1080 gives a width of 1920; with screenWidth 1440 the offset is
        // -(480 / 2) = -240. A video narrower than the screen gets a positive offset.
        videoWidth = measuredHeight * 16 / 9;

        setX(-((videoWidth - screenWidth) / 2));
        setMeasuredDimension(videoWidth, measuredHeight);
    }

}

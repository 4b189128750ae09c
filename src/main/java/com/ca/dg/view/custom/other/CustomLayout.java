/*
 * Relative layout that measures itself as a 16:9 area as tall as its given height and moves itself
 * left so the extra width overflows evenly on both sides. The width it centres against is the
 * display width, or the measured width when fixedWidth is set.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ca.dg.R;

public class CustomLayout extends RelativeLayout {

    int screenWidth;

    int screenHeight;

    int scaledWidth;

    int layoutWidth;

    boolean scaleEnabled = true;

    /**
     * Read from styleable attribute 0.
     */
    boolean fixedWidth;

    public CustomLayout(Context context, AttributeSet attrs) {

        super(context, attrs);

        TypedArray attr = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CustomLayout, 0, 0);

        final WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        screenWidth = windowManager.getDefaultDisplay().getWidth();

        screenHeight = windowManager.getDefaultDisplay().getHeight();

        fixedWidth = attr.getBoolean(0, false);

        attr.recycle();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (fixedWidth) {
            screenWidth = MeasureSpec.getSize(widthMeasureSpec);
        }

        screenHeight = MeasureSpec.getSize(heightMeasureSpec);

        // For example, a height of 1080 gives 1920; with a width of 1600 the view is shifted by
        // -(320)/2 = -160 pixels.
        scaledWidth = screenHeight * 16 / 9;

        setX(-(scaledWidth - screenWidth) / 2);

        // The measured width replaces the parent's, so children are laid out across the full 16:9
        // width.
        this.setMeasuredDimension(scaledWidth, screenHeight);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}

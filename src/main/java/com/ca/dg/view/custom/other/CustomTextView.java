/*
 * Draws its current string itself and, while scrolling is on, moves it one pixel left per frame
 * from the right edge, then moves on to the next string in a list. prepareText must run first,
 * because it captures the paint, the text and its measured width, and onDraw draws nothing while
 * paint is null. Each scrolling frame calls invalidate to request the next one. A tap goes to
 * onClick, which switches scrolling on or off.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.List;

public class CustomTextView extends TextView implements View.OnClickListener {
    public static final String TAG = "CustomTextView";

    private float textWidth = 0;
    private float viewWidth = 0;
    /**
     * How many pixels the text has moved left from the right edge; prepareText and the end of each
     * pass reset it to 0.
     */
    private float scrollOffset = 0;
    private float baseY = 0;
    private float textHeight;
    private List<String> textList;
    public boolean scrolling = false;
    private Paint paint = null;
    private String currentText = "";
    private int textColor = 0xffffff;
    /**
     * Position in textList of the string now drawn; it goes back to 0 after the last entry.
     */
    private int textIndex = 0;

    public CustomTextView(Context context) {
        super(context);
        init();
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnClickListener(this);
        textColor = getCurrentTextColor();
    }

    // 准备绘制
    public void prepareText(WindowManager wm) {
        paint = getPaint();
        currentText = getText().toString();
        textWidth = paint.measureText(currentText);
        viewWidth = getWidth();
        // A width of 0 means the view has not been laid out yet, so the display width is used
        // instead.
        if (viewWidth == 0 && wm != null) {
            viewWidth = (float) wm.getDefaultDisplay().getWidth();
        }
        scrollOffset = 0;
        baseY = getTextSize() + getPaddingTop();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so this sum is the descent minus the ascent height; onDraw subtracts
        // it from the height to centre the baseline vertically.
        textHeight = fm.ascent + fm.descent;
    }

    // 滚动开始
    public void startScrolling() {
        scrolling = true;
        invalidate();
        // The view stays enabled so that a later tap reaches onClick and stops scrolling.
        setEnabled(true);
    }

    // 滚动结束
    public void stopScrolling() {
        scrolling = false;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (paint == null)
            return;
        paint.setColor(textColor);
        // x is getWidth() minus the offset, so each pass starts with the text at the right edge.
        canvas.drawText(currentText, getWidth() - scrollOffset,
                (this.getHeight() - textHeight) / 2 + getPaddingTop(), paint);
        if (!scrolling) {
            return;
        }

        // Example with width 300 and text width 200: x goes from 300 down to -201, then the offset
        // resets, just after the text has fully left the left edge.
        scrollOffset += 1;
        if (textWidth > getWidth()) {
            if (scrollOffset > getWidth() + textWidth) {
                scrollOffset = 0;
            }
        } else {
            if (scrollOffset > (getWidth() + textWidth)) {
                scrollOffset = 0;
            }
        }

        // Without this call frames stop coming; stopScrolling ends the loop by clearing the flag,
        // so this line is no longer reached.
        invalidate();
        // A pass has just ended, so the next string is read from textList; setTextArray must have
        // supplied a list by the time the first pass ends.
        if (scrollOffset == 0) {// 即将进入下一个轮回
            textIndex++;
            if (textIndex == textList.size()) {
                textIndex = 0;
            }
            currentText = textList.get(textIndex);
            textWidth = paint.measureText(currentText);
        }
    }

    @Override
    public void onClick(View v) {
        if (scrolling) {
            stopScrolling();
        } else {
            startScrolling();
        }
    }

    public void setTextArray(List<String> textArray) {
        // An empty list is ignored, and the previous list and text stay in place.
        if (!textArray.isEmpty()) {
            textList = textArray;
            setText(textList.get(0));
        }
    }
}

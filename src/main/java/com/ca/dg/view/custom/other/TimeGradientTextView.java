/*
 * Shows a countdown number as gradient text and switches between two colour sets based on the
 * bound value. At 10 and above it uses the gradient colours the parent set up; below 10 it uses
 * the three colours read from this view's attributes.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.BindingAdapter;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ca.dg.R;

/**
 * @Description: 带渐变的文本(倒计时)
 */
public class TimeGradientTextView extends GradientTextView {

    /**
     * Last value bound through timerText; setText reads this value rather than the text, so the
     * colour choice follows the bound number.
     */
    private int timerValue = 20;
    int normalTopColor;
    int normalBottomColor;
    int normalShadowColor;
    int lowTopColor;
    int lowBottomColor;
    int lowShadowColor;

    public TimeGradientTextView(Context context) {
        super(context);
    }

    public TimeGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GradientTextView, 0, 0);
        // Attributes 4 to 6 default to the current text colour and the parent's start and middle
        // colours; the parent's own three colours are kept as the other set.
        normalTopColor = a.getColor(4, getCurrentTextColor());
        normalBottomColor = a.getColor(5, startColor);
        normalShadowColor = a.getColor(6, middleColor);
        a.recycle();
        lowTopColor = startColor;
        lowBottomColor = middleColor;
        lowShadowColor = endColor;
    }

    public TimeGradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @BindingAdapter("timerText")
    public static void bindTimerText(TimeGradientTextView view, int timer) {
        view.timerValue = timer;
        view.setText(String.valueOf(timer));
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if (timerValue >= 10) {
            startColor = lowTopColor;
            middleColor = lowBottomColor;
            endColor = lowShadowColor;
        }else{
            startColor = normalTopColor;
            middleColor = normalBottomColor;
            endColor = normalShadowColor;
        }
        super.setText(text, type);
    }
}

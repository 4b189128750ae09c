/*
 * Draws its text in a colour gradient. The attribute constructor reads start, middle and end
 * colours, each falling back to the one before it and the first to the current text colour, plus
 * optional stop positions. It then re-applies the text, and the overridden setText wraps any
 * non-empty text in a GradientSpan built from these fields.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ca.dg.R;

public class GradientTextView extends AppCompatTextView{
    /**
     * Default stops, kept unless the first styled attribute supplies exactly two or three values.
     */
    float[] gradientPositions = new float[] {1, 0.0f,0};
    int startColor;
    int middleColor;
    int endColor;
    public GradientTextView(Context context) {
        super(context);

    }
    public GradientTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GradientTextView, 0, 0);
        startColor = typedArray.getColor(1,getCurrentTextColor());
        middleColor = typedArray.getColor(2,startColor);
        endColor = typedArray.getColor(3,middleColor);

        // Each entry is parsed with Float.parseFloat, so a non-numeric entry throws
        // NumberFormatException and ends construction.
        CharSequence[] sets = typedArray.getTextArray(0);
        if (sets!= null && sets.length == 3) {
            gradientPositions[0] = Float.parseFloat(sets[0].toString());
            gradientPositions[1] = Float.parseFloat(sets[1].toString());
            gradientPositions[2] = Float.parseFloat(sets[2].toString());
        } else if (sets!= null && sets.length == 2) {
            // Two values replace the three-slot array with a two-slot one.
            gradientPositions = new float[]{0.0f,1};
            gradientPositions[0] = Float.parseFloat(sets[0].toString());
            gradientPositions[1] = Float.parseFloat(sets[1].toString());
        }
        typedArray.recycle();
        // Text set while the superclass constructor ran was spanned before the colours were read,
        // so it is set again here.
        setText(getText());
    }
    /**
     * Reads no attributes, so all three colours stay 0 and the default stops are used.
     */
    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }



    @Override
    public void setText(CharSequence text, BufferType type) {
        CharSequence str = text;
        // Null or empty text is passed to the superclass unwrapped.
        if (str!=null && str.length()>0) {
            str = GradientSpan.create(text.toString(), startColor,middleColor,endColor,gradientPositions);
        }
        super.setText(str, type);
    }
}

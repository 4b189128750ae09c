/*
 * Shows a table name as text with a circular countdown ring drawn behind it. startCountDown, bound
 * as "timerStart", animates angle from the remaining share of a full circle down to 0 over the
 * given seconds. Each frame redraws, and onDraw paints the remaining angle in the progress colour
 * and the rest of the circle in the background colour. The ready flag blocks a second countdown
 * until the running one ends.
 */
package com.ca.dg.view.custom.other;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.BindingAdapter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.anim.AnimationEndListener;
import com.ca.http.util.Logger;

@SuppressWarnings("ViewConstructor")
public class TableNameTimeView extends TextView{

    /**
     * Remaining arc in degrees, 0 to 360; the update listener writes it on each frame.
     */
    public float angle;

    private Paint arcPaint;
    private float viewWidth;

    int maxTime;
    int progressColor;
    int backgroundColor;

    float strokeWidth;
    float margin;
    public boolean animating = false;
    public boolean ready = true;
    RectF arcBounds;
    private ValueAnimator countDownAnimator;

    public TableNameTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TimeView, 0, 0);
        // Attribute indexes: 0 is the full time, 25 seconds by default; 3 is the progress colour;
        // 2 is the background colour.
        maxTime = array.getInt(0, 25);
        progressColor = array.getColor(3, Color.rgb(78, 169, 46));
        backgroundColor = array.getColor(2, Color.rgb(159, 159, 159));

        arcPaint = new Paint();
        angle = 360;

        setLayerType(LAYER_TYPE_SOFTWARE,null);

        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        viewWidth = getWidth();
        this.margin = viewWidth/9;
        this.strokeWidth = viewWidth/30;

        // The bounds are built once from the width at the first draw and reused after that. A
        // width of 90 gives margin 10 and stroke 3, so the ring spans 8.5 to 81.5 on both axes.
        if(arcBounds==null) {
            arcBounds = new RectF(
                    margin-strokeWidth/2,
                    margin-strokeWidth/2,
                    viewWidth-margin+strokeWidth/2,
                    viewWidth-margin+strokeWidth/2);
        }

        arcPaint.setColor(progressColor);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        // The two arcs together close the circle at the top, 270 degrees. With angle 90, the
        // progress arc runs from 180 to 270 and the background arc from 270 round to 180.
        canvas.drawArc(arcBounds, 270 - angle, angle, false, arcPaint);

        arcPaint.setColor(backgroundColor);
        canvas.drawArc(arcBounds, -90, 360 - angle, false, arcPaint);


        // The text is drawn last, so it stays on top of the ring.
        super.onDraw(canvas);
    }

    @BindingAdapter("setTableName")
    public static void setTableName(TableNameTimeView view,String name){
        view.setText(name);
    }


    @BindingAdapter("timerStart")
    public static void startCountDown(final TableNameTimeView view,final int seconds) {

        // A count of zero and calls made while a countdown runs are ignored.
        if(!view.ready || seconds==0) return;

        view.ready = false;

        // start from the share of the full circle that the remaining seconds take
        ValueAnimator mAnimatorX = ObjectAnimator.ofFloat(view, "angle",360f / view.maxTime * seconds,0);
        // With maxTime 25 and 10 seconds, the arc starts at 144 degrees and reaches 0 after 10000
        // ms, at a linear rate.
        mAnimatorX.setDuration(seconds*1000);
        mAnimatorX.setInterpolator(new LinearInterpolator());

        view.animating = false;

        mAnimatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.angle = (float) animation.getAnimatedValue();
                view.invalidate();
            }
        });

        mAnimatorX.addListener(new AnimationEndListener(){
            @Override
            public void onAnimationStart(Animator animation) {
                // Only a positive count makes the view visible.
                if(seconds>0) {
                    view.setVisibility(VISIBLE);
                }
                Logger.e("timeView","countDown start");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The end hides the whole view, text included, and re-arms ready for the next
                // countdown.
                view.setVisibility(INVISIBLE);
                view.ready = true;
                Logger.e("timeView","countDown stop");
            }
        });

        view.countDownAnimator = mAnimatorX;
        mAnimatorX.start();
    }

    public void setMaxTime(int maxTime){
        this.maxTime = maxTime;
    }

    /**
     * Cancelling a running ValueAnimator also delivers onAnimationEnd, so the view hides and ready
     * resets.
     */
    public void cancelAnimation(){
        clearAnimation();
        if(countDownAnimator!=null) countDownAnimator.cancel();
    }
}

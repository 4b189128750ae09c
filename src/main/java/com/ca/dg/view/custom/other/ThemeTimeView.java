/*
 * Draws a circular countdown dial behind the view's text and runs the countdown itself. A
 * "timerStart" binding value starts a linear animation of angle from the share of the circle that
 * the given seconds represent down to 0. Each frame stores the value in angle, writes the
 * remaining whole count as the text and redraws, so onDraw always shows the latest angle. The
 * binding adapter, the animator callbacks and the cancel methods share idle, lastStartTime and
 * timerDuration, and these decide whether a new start is accepted.
 */
package com.ca.dg.view.custom.other;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.BindingAdapter;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.ca.dg.anim.AnimationEndListener;
import com.ca.dg.util.MusicController;
import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.activity.GameBaseActivity;
import com.ca.http.util.Logger;

public class ThemeTimeView extends TextView {
    /**
     * Colour of the arc for the time still left; the glow around the moving dot uses it too.
     */
    private int progressColor;
    private int trackColor;
    /**
     * Number of count units a full circle stands for (default 25). It turns seconds into a start
     * angle and the current angle back into the displayed number.
     */
    private int maxTime;
    private Paint mainPaint;
    private Paint blurPaint;

    private float padding;
    private float strokeWidth;
    private double centerRadiusBase;
    private float viewWidth;
    private RectF arcBounds;
    /**
     * Remaining sweep in degrees: 360 is a full circle and 0 means the countdown has run out. It
     * is public so the update listener can write it directly.
     */
    public float angle;
    private Context appContext;
    private ValueAnimator angleAnimator;
    /**
     * Animation time per counted unit; setMaxTime replaces this default once a maxTime binding
     * arrives.
     */
    private int msPerStep = 937;
    private boolean showAnim = true;

    /**
     * Set once the 10 or 5 cue has fired in the current run, so each cue plays at most once even
     * though many frames show the same number.
     */
    public boolean warned10 = false;
    public boolean warned5 = false;
    /**
     * True while no countdown runs; starts are accepted only while it is true, and the animation's
     * end sets it back.
     */
    public boolean idle = true;
    long timerDuration;

    /**
     * Wall-clock time of the last accepted start, or 0 when no run is pending; 0 also marks a
     * first start for the two-second rule.
     */
    long lastStartTime = 0;

    public ThemeTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        appContext = context;
        // Attributes are read by index within the TimeView styleable: 0 max time, 2 track colour,
        // 3 progress colour, 4 show-animation flag.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TimeView, 0, 0);
        maxTime = a.getInt(0, 25);
        progressColor = a.getColor(3, Color.rgb(78, 169, 46));
        trackColor = a.getColor(2, Color.rgb(159, 159, 159));
        showAnim = a.getBoolean(4, true);
        mainPaint = new Paint();
        blurPaint = new Paint();
        angle = 360;
        // software layer so the blur mask filter is drawn
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        viewWidth = getWidth();
        padding = viewWidth / 9;
        strokeWidth = viewWidth / 32;
        // Computed only on the first draw, from the width at that time, and reused afterwards. It
        // is inset by padding plus 2.5 stroke widths, so a 288 px view (padding 32, stroke 9) gets
        // an inset of 54.5 and an arc radius of 89.5.
        if (arcBounds == null) {
            arcBounds = new RectF(padding - strokeWidth / 2 + strokeWidth * 3, padding - strokeWidth / 2 + strokeWidth * 3,
                    viewWidth - padding + strokeWidth / 2 - strokeWidth * 3, viewWidth - padding + strokeWidth / 2 - strokeWidth * 3);
        }
        mainPaint.setAntiAlias(true);
        mainPaint.setColor(Color.argb(128, 0x00, 0x00, 0x00));
        mainPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(viewWidth / 2, viewWidth / 2, (viewWidth - padding * 2) / 2, mainPaint);
        mainPaint.setColor(progressColor);
        mainPaint.setAntiAlias(true);
        mainPaint.setStrokeWidth(strokeWidth);
        mainPaint.setStyle(Paint.Style.STROKE);
        // Canvas angles run clockwise from three o'clock, so 270 is the top. The progress arc
        // covers the angle degrees ending at the top, and the track arc fills the other 360 −
        // angle; at angle 90 the progress arc runs from 180 to 270.
        canvas.drawArc(arcBounds, 270 - angle, angle, false, mainPaint);
        mainPaint.setColor(trackColor);
        canvas.drawArc(arcBounds, -90, 360 - angle, false, mainPaint);

        // The dot's radius equals the arc's, so it sits at the free end of the progress arc: first
        // a blurred glow twice the stroke width, then a white dot of stroke width.
        blurPaint.setMaskFilter(new BlurMaskFilter(strokeWidth, BlurMaskFilter.Blur.NORMAL));
        blurPaint.setColor(progressColor);
        canvas.drawCircle(
                (float) Math.cos((270 - angle) / 360 * Math.PI * 2) * (viewWidth / 2 - padding + strokeWidth / 2 - strokeWidth * 3) + viewWidth / 2,
                (float) Math.sin((270 - angle) / 360 * Math.PI * 2) * (viewWidth / 2 - padding + strokeWidth / 2 - strokeWidth * 3) + viewWidth / 2,
                strokeWidth * 2, blurPaint);
        mainPaint.setColor(Color.WHITE);
        mainPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(
                (float) Math.cos((270 - angle) / 360 * Math.PI * 2) * (viewWidth / 2 - padding + strokeWidth / 2 - strokeWidth * 3) + viewWidth / 2,
                (float) Math.sin((270 - angle) / 360 * Math.PI * 2) * (viewWidth / 2 - padding + strokeWidth / 2 - strokeWidth * 3) + viewWidth / 2,
                strokeWidth, mainPaint);
        // Text is drawn last so the number sits above the ring.
        super.onDraw(canvas);
    }

    @BindingAdapter("maxTime")
    public static void bindMaxTime(ThemeTimeView view, final int timerDuration) {
        view.setMaxTime(timerDuration);
    }

    @BindingAdapter("timerStart")
    public static void bindTimerStart(final ThemeTimeView view, final int seconds) {
        // Negative values pass this check, but onAnimationStart never makes the view visible for
        // them.
        if (view.idle && seconds != 0) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - view.lastStartTime < view.timerDuration * 1000) { // a round on going
                return;
            }
            Logger.i("time2", "timer:" + seconds);
            // A first start of two seconds or less is ignored; startCountDown(2) passes its own
            // check but is dropped here, because it has just reset lastStartTime to 0.
            if (view.lastStartTime == 0 && seconds <= 2) {
                return;
            }
            view.lastStartTime = currentTime;
            view.timerDuration = seconds;
            view.idle = false;
            view.warned5 = false;

            // With 20 seconds and maxTime 25 the start angle is 360/25·20 = 288 degrees, which the
            // text shows back as 20. A new animator is created on every accepted start.
            view.angleAnimator = ObjectAnimator.ofFloat(view, "angle", ((float) 360 / view.maxTime) * seconds, 0);
            view.angleAnimator.setDuration(view.msPerStep * seconds);
            view.angleAnimator.setInterpolator(new LinearInterpolator());

            view.warned10 = false;
            view.angleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    view.angle = (float) animation.getAnimatedValue();
                    // The number is the truncated share of maxTime left and stays at 10 for many
                    // frames, hence the warned10 guard. The casts require the view to sit in a
                    // BaseActivity, and in a GameBaseActivity for the 5 cue.
                    if(!view.warned10&& (int) (view.angle / 360 * view.maxTime) ==10){
                        MusicController.play(R.raw.last_10, view.getContext(), ((BaseActivity) view.getContext()).started);

                        view.warned10 = true;
                    }else if (!view.warned5 && (int) (view.angle / 360 * view.maxTime) == 5) {
                        view.warned5 = true;
                        if (view.showAnim) {
                            ((GameBaseActivity) view.appContext).playRewardAnim();
                            view.setVisibility(View.INVISIBLE);
                        }
                    }
                    view.setText("" + (int) (view.angle / 360 * view.maxTime));
                    view.invalidate();
                }
            });
            view.angleAnimator.addListener(new AnimationEndListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (seconds > 0) {
                        view.setVisibility(View.VISIBLE);
                    }
                    Logger.e("timeView", "countDown start");
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Animator.cancel also ends the animation, so this runs on cancel too;
                    // resetting idle and lastStartTime lets the next start through.
                    view.setVisibility(View.INVISIBLE);
                    view.idle = true;
                    view.lastStartTime = 0;
                    Logger.e("timeView", "countDown stop");
                }
            });
            view.angleAnimator.start();
        }
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
        if (maxTime > 6) {
            // Integer arithmetic: maxTime 25 gives 19000/20 = 950 ms and 7 gives 500 ms, so a
            // 20-second run lasts 19 000 ms.
            msPerStep = (maxTime - 6) * 1000 / (maxTime - 5);
        } else {
            msPerStep = 1000;
        }
    }

    /**
     * Replaces any run in progress; values of 1 or less are ignored. The state must be cleared
     * first because bindTimerStart drops starts while a run is active.
     */
    public void startCountDown(int seconds) {
        if (seconds > 1) {
            if (angleAnimator != null) {
                angleAnimator.cancel();
                setVisibility(INVISIBLE);
                idle = true;
                lastStartTime = 0;
            }
            bindTimerStart(this, seconds);
        }
    }

    /**
     * clearAnimation affects only view Animations and leaves angleAnimator running;
     * cancelCountDown stops it.
     */
    public void resetAnim() {
        clearAnimation();
    }

    public boolean isShowAnim() {
        return showAnim;
    }

    public void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }

    /**
     * Does nothing if no countdown was ever started.
     */
    public void cancelCountDown() {
        if (angleAnimator != null) {
            angleAnimator.cancel();
            setVisibility(INVISIBLE);
            idle = true;
            lastStartTime = 0;
        }
    }

    public void setCanBroke(boolean b){
    }
}

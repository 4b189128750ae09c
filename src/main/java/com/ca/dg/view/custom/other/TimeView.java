/*
 * Draws the same circular countdown dial as the themed variant, with extra round state that
 * decides which starts are accepted and whether the cues play. A "timerStart" start is refused
 * while setInitData has disabled the view, while a run is active, or, while iBet is set, when it
 * is 10 seconds or shorter. One animator is reused across runs, and its listeners are replaced on
 * each start. setState(4) marks the round finished so neither cue fires, and the animation's end
 * clears that state.
 */
package com.ca.dg.view.custom.other;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.BindingAdapter;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ca.dg.anim.AnimationEndListener;
import com.ca.dg.util.MusicController;
import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.activity.GameBaseActivity;
import com.ca.http.util.Logger;

public class TimeView extends AppCompatTextView {
    private int progressColor;
    private int trackColor;
    private int maxTime;
    private Paint mainPaint;
    private Paint blurPaint;

    private float padding;
    private float strokeWidth;
    private double centerRadiusBase;
    private float viewWidth;
    private RectF arcBounds;
    public float angle;
    private Context appContext;
    private int msPerStep = 937;
    private boolean showAnim = true;
    /**
     * While true, starts of 10 seconds or less are ignored; setting it true also hides the dial.
     */
    private boolean iBet = false;
    /**
     * Initial value comes from attribute 1. It becomes 1 when a blocked round starts and 0 at the
     * end, and setState(4) marks the round finished.
     */
    private int state;
    /**
     * Blocks both the 10 and the 5 cue until the animation ends.
     */
    private boolean finished;

    public boolean warned10 = false;
    public boolean warned5 = false;
    public boolean idle = true;
    /**
     * False for runs shorter than 6 seconds; with maxTime 25 a 5-second run starts at 72 degrees
     * and already shows 5, so that cue is skipped.
     */
    private boolean warn5Enabled = true;
    long timerDuration;

    long lastStartTime = 0;

    /**
     * Cleared by setInitData(false); while false, every start is ignored.
     */
    protected boolean enabled = true;

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        appContext = context;
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TimeView, 0, 0);
        maxTime = a.getInt(0, 25);
        state = a.getInt(1, 0);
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
        // Built once from the first-draw width, inset by padding plus 2.5 stroke widths, and the
        // dot below uses the same radius.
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
        // 270 is the top: progress covers the angle degrees ending there and the track fills the
        // rest of the circle.
        canvas.drawArc(arcBounds, 270 - angle, angle, false, mainPaint);
        mainPaint.setColor(trackColor);
        canvas.drawArc(arcBounds, -90, 360 - angle, false, mainPaint);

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
        super.onDraw(canvas);
    }

    @BindingAdapter("maxTime")
    public static void bindMaxTime(TimeView view, final int timerDuration) {
        view.setMaxTime(timerDuration);
    }


    @SuppressLint("ObjectAnimatorBinding")
    @BindingAdapter("timerStart")
    public static void bindTimerStart(final TimeView view, final int seconds) {
        if (view.idle && (seconds != 0) && view.enabled) {
            long currentTime = System.currentTimeMillis();
            // The end listener here keeps lastStartTime, so a start is refused until timerDuration
            // seconds have passed since the last one. With maxTime 25 a 20-second run ends after
            // 19 s, and starts are dropped for about one more second.
            if (currentTime - view.lastStartTime < view.timerDuration * 1000) { // a round on going
                return;
            }

            Logger.i("timeView timeView", "" + view.state);
            // A start longer than 10 seconds clears iBet and sets state to 1 before running.
            if (view.iBet) {
                if (seconds <= 10) {
                    return;
                } else {
                    view.iBet = false;
                    view.state = 1;
                }
            }

            view.lastStartTime = currentTime;
            view.timerDuration = seconds;
            view.idle = false;
            view.warned5 = false;
            float aniAmin = ((float) 360 / view.maxTime) * seconds;
            // Old listeners are removed before new ones are added, so callbacks don't pile up
            // across runs, and the start value is replaced with the new angle.
            if (view.angleAnimator == null) {
                view.angleAnimator = ObjectAnimator.ofFloat(view, "angle", new float[]{aniAmin, 0});
                view.angleAnimator.setInterpolator(new LinearInterpolator());
            } else {
                view.angleAnimator.removeAllUpdateListeners();
                view.angleAnimator.removeAllListeners();
                view.angleAnimator.setFloatValues(aniAmin, 0);
            }
            view.warn5Enabled = seconds >= 6;
            view.angleAnimator.setDuration(view.msPerStep * seconds);
            view.warned10 = false;
            view.angleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    view.angle = (float) animation.getAnimatedValue();
                    // The int cast keeps each number on screen for many frames, so the warned
                    // flags stop the cues repeating.
                    if (!view.finished && !view.warned10 && (int) (view.angle / 360 * view.maxTime) == 10) {
                        MusicController.play(R.raw.last_10, view.getContext(), ((BaseActivity) view.getContext()).started);
                        view.warned10 = true;
                    } else if (!view.finished && view.warn5Enabled && !view.warned5 && (int) (view.angle / 360 * view.maxTime) == 5) {
                        view.warned5 = true;
                        if (view.showAnim) {
                            ((GameBaseActivity) view.appContext).playRewardAnim();
                            view.setVisibility(INVISIBLE);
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
                    // Also runs on cancel. It clears the round state so the next start begins
                    // fresh, but leaves lastStartTime set.
                    view.setVisibility(INVISIBLE);
                    view.state = 0;
                    view.finished = false;
                    view.iBet = false;
                    view.idle = true;
                    Logger.e("timeView IBet2", "isIBet false");
                }
            });
            view.angleAnimator.start();
        }
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
        // maxTime 25 gives 19000/20 = 950 ms per unit, so the circle finishes before maxTime real
        // seconds; 6 or less uses 1000 ms.
        if (maxTime > 6) {
            msPerStep = (maxTime - 6) * 1000 / (maxTime - 5);
        } else {
            msPerStep = 1000;
        }
    }

    /**
     * Kept across runs; resetAnimation sets it to null so the next start builds a new one.
     */
    ValueAnimator angleAnimator;

    public void setState(int state) {
        Logger.i("timeView state", " " + state);
        this.state = state;
        if (state == 4) { // suppresses the 10s and 5s cues for the rest of this round
            this.finished = true;
        }
    }

    public boolean isIBet() {
        return iBet;
    }

    /**
     * Setting false leaves visibility unchanged.
     */
    public void setIBet(boolean iBet) {
        Logger.i("timeView IBet1", " " + iBet);
        this.iBet = iBet;
        if (iBet) {
            this.setVisibility(INVISIBLE);
        }
    }

    /**
     * Listeners are removed before end() so ending here skips the end listener's state reset; the
     * next start then creates a fresh animator.
     */
    public void resetAnimation() {
        if (angleAnimator != null) {
            angleAnimator.removeAllUpdateListeners();
            angleAnimator.removeAllListeners();
            angleAnimator.end();
            angleAnimator.cancel();
            angleAnimator = null;
        }
        clearAnimation();
    }


    public boolean isShowAnim() {
        return showAnim;
    }

    public void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }

    /**
     * false hides the dial, clears all round state and drops the animator, and starts are then
     * refused; true only re-enables them.
     */
    public void setInitData(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            setVisibility(INVISIBLE);
            idle = true;
            state = 0;
            finished = false;
            iBet = false;
            resetAnimation();
        }
    }

}

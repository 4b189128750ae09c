/*
 * Draws a circular countdown: a translucent dark disc, a ring split into a progress arc and a
 * track arc, and a glowing dot at the moving end of the progress arc, while the TextView text
 * shows the remaining whole seconds. Data binding drives it. The timerStart adapter animates angle
 * from a share of 360 down to 0, and each frame updates the text, plays a sound once at 10, may
 * hide the view at 4 and redraws. The idle flag blocks a second countdown while one is running,
 * and the animator's end listener sets it back.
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
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.activity.GameActivity;
import com.ca.dg.common.SoundPlayer;
import com.ca.dg.listener.SimpleAnimatorListener;
import com.ca.dg.util.LogUtil;

public class TimeView2 extends TextView {

    /** 背景环颜色 */
    private int trackColor;
    /** 进度环颜色 */
    private int progressColor;
    /**
     * 每边的边距，为视图宽度的九分之一
     */
    private float margin;
    /**
     * 描边画笔画实心圆时有，画进度条时也有
     */
    private Paint arcPaint;
    /**
     * 定义的圆弧的形状和大小的界限，为边界Rect
     */
    private RectF arcBounds;
    /**
     * 圆弧宽度，为视图宽度的三十二分之一
     */
    private float strokeWidth;
    /** 默认25，占比倒计时比例 */
    private int maxTime;
    /** 是否播放动画 */
    private boolean showAnim = true;
    /** 是否播放了倒计时音效 */
    public boolean sound10Played = false;
    /** 是否播放了倒计时消失 */
    public boolean hideNotified = false;
    /** 控件视图宽度 */
    private float viewWidth;
    /**
     * 外发光画笔，画进度端点的光晕
     */
    private Paint blurPaint;
    /** 当前进度角度，满圈为360 */
    public float angle;
    /** 是否空闲（未在倒计时） */
    public boolean idle = true;
    /** 上下文 */
    private Context context;
    /** 当前倒计时动画 */
    private ValueAnimator countDownAnimator;

    public TimeView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Styled values are read by index: 0 is the maximum time (default 25), 1 is the track
        // colour, 2 is the progress colour and 3 says whether the view hides itself early near the
        // end.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TimeView, 0, 0);
        maxTime = array.getInt(0, 25);
        progressColor = array.getColor(2, Color.rgb(78, 169, 46));
        trackColor = array.getColor(1, Color.rgb(159, 159, 159));
        showAnim = array.getBoolean(3, true);
        arcPaint = new Paint();
        blurPaint = new Paint();
        // A full 360 ring is shown until a countdown starts.
        angle = 360;
        // Software rendering is needed because BlurMaskFilter, used for the dot's glow, is not
        // applied under hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = getWidth();
        margin = viewWidth / 9;
        strokeWidth = viewWidth / 32;
        // The arc box is built on the first draw, from the width at that time, and uses the width
        // for both axes, so the ring is laid out as a square. Each side is inset by the margin
        // plus 2.5 stroke widths. For a 320 px width, the margin is about 35.6 and the stroke is
        // 10, giving a box from about 60.6 to 259.4.
        if (arcBounds == null) {
            arcBounds = new RectF(
                    margin - strokeWidth / 2 + strokeWidth * 3,
                    margin - strokeWidth / 2 + strokeWidth * 3,
                    viewWidth - margin + strokeWidth / 2 - strokeWidth * 3,
                    viewWidth - margin + strokeWidth / 2 - strokeWidth * 3
            );
        }
        // 给画笔设置反锯齿，让画出来的圆边缘更加光滑
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(Color.argb(0x80, 0, 0, 0));
        arcPaint.setStyle(Paint.Style.FILL);
        // 画实心圆
        canvas.drawCircle(viewWidth / 2, viewWidth / 2, (viewWidth - margin * 2) / 2, arcPaint);
        arcPaint.setColor(progressColor);
        // 设置反锯齿
        arcPaint.setAntiAlias(true);
        //设置画笔宽度
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        // Canvas angles run clockwise from three o'clock, so starting at 270 minus angle and
        // sweeping angle makes the progress arc end at twelve o'clock. At angle 90 it runs from
        // nine o'clock up to the top.
        canvas.drawArc(arcBounds, 270.0f - angle, angle, false, arcPaint);
        arcPaint.setColor(trackColor);// 设置空心圆背景颜色
        // 画空心圆环（底层）
        canvas.drawArc(arcBounds, -90f, 360f - angle, false, arcPaint);
        // 设置外发光效果
        blurPaint.setMaskFilter(new BlurMaskFilter(strokeWidth, BlurMaskFilter.Blur.NORMAL));
        blurPaint.setColor(progressColor);
        // 画小圆
        canvas.drawCircle((float) Math.cos((270.0f - angle) / 360 * Math.PI * 2) * (viewWidth / 2 - margin + strokeWidth / 2 - strokeWidth * 3) + viewWidth / 2, (float) Math.sin((270.0f - angle) / 360 * Math.PI * 2) * (viewWidth / 2 - margin + strokeWidth / 2 - strokeWidth * 3) + viewWidth / 2, strokeWidth * 2, blurPaint);//最后一个参数是小圆的半径，为了实现外发光的效果所以比描边的宽度大一倍
        arcPaint.setColor(Color.WHITE);//设置画笔白色
        // One paint is reused for the disc, both arcs and this white core, so each draw depends on
        // the colour and style set just before it.
        arcPaint.setStyle(Paint.Style.FILL);//设置画笔填充
        // 画小圆
        canvas.drawCircle((float) Math.cos((270.0f - angle) / 360 * Math.PI * 2) * (viewWidth / 2 - margin + strokeWidth / 2 - strokeWidth * 3) + viewWidth / 2, (float) Math.sin((270.0f - angle) / 360 * Math.PI * 2) * (viewWidth / 2 - margin + strokeWidth / 2 - strokeWidth * 3) + viewWidth / 2, strokeWidth, arcPaint);
    }

    @BindingAdapter("maxTime")
    public static void bindMaxTime(TimeView2 timeView, int maxTime) {
        timeView.setMaxTime(maxTime);
    }

    public void setMaxTime(int time) {
        maxTime = time;
    }

    public void onBreak() {
    }

    public void setCanBroke(boolean canBroke) {
    }

    @BindingAdapter("timerStart")
    public static void startCountDown(final TimeView2 timeView, int time) {
        // A countdown that is already running, or a time of 0, leaves the view unchanged.
        if (!timeView.idle) return;
        if (time == 0) return;
        timeView.idle = false;
        timeView.hideNotified = false;
        // The start angle is the share of a full turn that time takes of maxTime. With maxTime 25
        // and time 20, it starts at 288 and runs linearly to 0 over 20 × 950 = 19000 ms.
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(timeView, "angle", 360f / timeView.maxTime * time, 0);//时间越大时间越长
        valueAnimator.setDuration(time * 950);
        valueAnimator.setInterpolator(new LinearInterpolator());
        timeView.sound10Played = false;
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                timeView.angle = (float) valueAnimator.getAnimatedValue();
                // The shown value is angle scaled back to seconds and truncated, so 288 degrees
                // with maxTime 25 gives 20. The sound plays once per countdown, when the value
                // first reads 10, and the context must be a BaseActivity for this cast.
                if (!timeView.sound10Played && (int) (timeView.angle / 360 * timeView.maxTime) == 10) {
                    SoundPlayer.play(
                            R.raw.last_10,
                            timeView.getContext(),
                            ((BaseActivity) timeView.getContext()).started);
                    timeView.sound10Played = true;
                } else if (!timeView.hideNotified && (int) (timeView.angle / 360 * timeView.maxTime) == 4) {
                    timeView.hideNotified = true;
                    if (timeView.showAnim) {
                        ((GameActivity) timeView.context).onCountDownEnding();
                        timeView.setVisibility(INVISIBLE);
                    }
                }
                timeView.setText((int) (timeView.angle / 360 * timeView.maxTime) + "");
                timeView.invalidate();
            }
        });
        valueAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (time > 0)
                    timeView.setVisibility(VISIBLE);
                LogUtil.d("timeView", "countDown start");
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Ending, including after a cancel from resetAnimation, hides the view and marks
                // it idle, so the next timerStart can begin.
                timeView.setVisibility(INVISIBLE);
                timeView.idle = true;
                LogUtil.d("timeView", "countDown stop");
            }
        });
        // The animator is kept so that resetAnimation can cancel it.
        timeView.countDownAnimator = valueAnimator;
        valueAnimator.start();
    }

    /** 清除动画 */
    public void resetAnimation() {
        if (countDownAnimator != null) {
            // Cancelling a started animator also reports its end, which runs the end listener and
            // restores idle.
            countDownAnimator.cancel();
            countDownAnimator = null;
        }
        clearAnimation();
    }

    /** 设置是否展示动画 */
    public void setShowAnim(boolean show) {
        // When false, a reading of 4 neither notifies GameActivity nor hides the view early, and
        // it stays visible until the animator ends.
        showAnim = show;
    }
}

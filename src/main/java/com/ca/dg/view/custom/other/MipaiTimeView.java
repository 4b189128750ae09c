/*
 * A TextView drawn as a circular countdown: a dark disc, a ring split into a coloured remaining
 * arc and a grey elapsed arc, and a glowing white dot at the moving end of the arc, with the
 * remaining whole seconds as its text. The data binding adapter startCountDown animates the public
 * angle field from the given share of maxTime down to 0. On each frame it updates the text, plays
 * a sound at 10 seconds and, when showAnim is on, starts the host activity's reward animation at 4
 * seconds, then redraws. The idle flag gates new countdowns: it is cleared when one starts and set
 * again only by the end listener.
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

import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.activity.GameBaseActivity;
import com.ca.dg.anim.AnimationEndListener;
import com.ca.dg.util.MusicController;
import com.ca.http.util.Logger;
import com.zhy.autolayout.utils.AutoUtils;

public class MipaiTimeView extends TextView {
	private boolean				showAnim				= true;
	private Paint				paint;
	private Paint				blurPaint;
	private RectF				arcRect;
	private int					ringColor;
	private int					backgroundColor;
	/**
	 * Degrees of ring still coloured; 360 stands for maxTime seconds and 0 for none left.
	 */
	public float				angle;
	private int					maxTime;
	private float				viewWidth;
	private float				padding;
	private float				strokeWidth;
	private float				ringMargin;
	public boolean				tenSecondWarned			= false;
	public boolean				fourSecondHandled		= false;
	public boolean				idle					= true;
	private float				textSizeValue;
	private double unusedDouble;
	private float unusedOffset;
	private Context				context;
	private float unusedSpacing;
	private ValueAnimator		countDownAnimator;

	public MipaiTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Attributes are read by index within R.styleable.TimeView; without them maxTime is 25
		// seconds and the given RGB colours are used.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TimeView, 0, 0);
		maxTime = a.getInt(0, 25);
		ringColor = a.getColor(3, Color.rgb(78, 169, 46));
		backgroundColor = a.getColor(2, Color.rgb(159, 159, 159));
		showAnim = a.getBoolean(4, true);
		paint = new Paint();
		blurPaint = new Paint();
		angle = 360;
		ringMargin = AutoUtils.getPercentHeightSize(52);
		textSizeValue = AutoUtils.getPercentWidthSize(1106);
		// The BlurMaskFilter used for the glowing dot needs a software layer when the view is
		// hardware accelerated.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		viewWidth = getWidth();
		// With width 288, padding is 32 and strokeWidth is 9, so the arc box is inset 32 - 4.5 +
		// 27 = 54.5 px on each side. arcRect is built only on the first draw and keeps that first
		// size.
		padding = viewWidth / 9;
		strokeWidth = viewWidth / 32;
		if (arcRect == null) {
			arcRect = new RectF(padding - strokeWidth / 2.0f + strokeWidth * 3, padding - strokeWidth / 2.0f + strokeWidth * 3, viewWidth - padding + strokeWidth / 2.0f - strokeWidth * 3, viewWidth - padding + strokeWidth / 2.0f - strokeWidth * 3);
		}
		paint.setAntiAlias(true);
		paint.setColor(Color.argb(128, 0, 0, 0));
		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(viewWidth / 2.0f, viewWidth / 2.0f, (viewWidth - 2.0f * padding) / 2.0f, paint);

		paint.setColor(ringColor);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		// The coloured arc starts at 270 - angle and sweeps angle degrees clockwise, ending at the
		// top. For angle 90 it runs from the left side to the top, and the grey arc below covers
		// the remaining 270 degrees from the top.
		canvas.drawArc(arcRect, 270f - angle, angle, false, paint);

		paint.setColor(backgroundColor);
		canvas.drawArc(arcRect, -90f, 360 - angle, false, paint);
		//绘制光头
		blurPaint.setMaskFilter(new BlurMaskFilter(strokeWidth, BlurMaskFilter.Blur.NORMAL));
		blurPaint.setColor(ringColor);
		// The dot sits at angle 270 - angle on the same radius as the arc: 144 - 32 + 4.5 - 27 =
		// 89.5 for width 288. A blurred ring-coloured circle of radius 2 × stroke is drawn first,
		// then a white core of radius stroke over it.
		canvas.drawCircle((float) Math.cos(Math.PI * 2 * ((270f - angle) / 360)) * (viewWidth / 2.0f - padding + strokeWidth / 2.0f - strokeWidth * 3) + viewWidth / 2.0f, (float) Math.sin(Math.PI * 2 * ((270f - angle) / 360)) * (viewWidth / 2.0f - padding + strokeWidth / 2.0f - strokeWidth * 3) + viewWidth / 2.0f, strokeWidth * 2f, blurPaint);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle((float) Math.cos(Math.PI * 2 * ((270f - angle) / 360)) * (viewWidth / 2.0f - padding + strokeWidth / 2.0f - strokeWidth * 3) + viewWidth / 2.0f, (float) Math.sin(Math.PI * 2 * ((270f - angle) / 360)) * (viewWidth / 2.0f - padding + strokeWidth / 2.0f - strokeWidth * 3) + viewWidth / 2.0f, strokeWidth, paint);
	}

	/***
	 * 传入时间，开始倒计时
	 * 
	 * @param seconds
	 *            倒计时的时间
	 */
	@BindingAdapter("timerStart")
	public static void startCountDown(final MipaiTimeView view, final int seconds) {
		if (view.idle) {
			// 只有在计时器闲置(即没有在进行倒计时的时候)，第二次点击倒计时才有效,可以重置倒计时
			if (seconds != 0) {
				view.idle = false;
				view.fourSecondHandled = false;
				// Start angle is the fraction of maxTime being counted. With maxTime 25 and
				// seconds 15 it starts at 216 degrees and drops linearly to 0 over 15000 ms, 14.4
				// degrees per second.
				ValueAnimator animator = ObjectAnimator.ofFloat(view, "angle", 360f / (view.maxTime) * seconds, 0f);
				view.countDownAnimator = animator;
				animator.setDuration(seconds * 1000);
				animator.setInterpolator(new LinearInterpolator());
				view.tenSecondWarned = false;
				animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						view.angle = (Float) animation.getAnimatedValue();
						// The cast truncates remaining seconds, so the value equals 10 for any
						// time in [10, 11). The flags make each threshold fire once per countdown.
						// The context must be a BaseActivity here and a GameBaseActivity for the
						// reward animation.
						if (!view.tenSecondWarned && (int) (view.angle / 360 * view.maxTime) == 10) {
							MusicController.playSound(R.raw.last_10, view.getContext(), ((BaseActivity) view.getContext()).started);
							view.tenSecondWarned = true;
						} else if (!view.fourSecondHandled && (int) (view.angle / 360 * view.maxTime) == 4) {
							view.fourSecondHandled = true;
							if (view.showAnim) {
								((GameBaseActivity) view.context).playRewardAnim();
								view.setVisibility(View.INVISIBLE);
							}
						}
						// Adding 0.9 before truncating shows 15 at 216 degrees, and still 14 at
						// 14.05 seconds left, so the number drops only once the fraction falls
						// below .1.
						view.setText((int) (view.angle / 360 * (view.maxTime) + 0.9) + "");
						view.invalidate();
					}
				});

				animator.addListener(new AnimationEndListener() {
					@Override
					public void onAnimationStart(Animator animation) {
						if (seconds > 0) {
							view.setVisibility(View.VISIBLE);
						}
						Logger.e("timeView", "countDown start");
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						// An animator's end callback also follows cancel, so reset's cancel hides
						// the view and returns it to idle just as a natural finish does.
						view.setVisibility(View.INVISIBLE);
						view.idle = true;
						Logger.e("timeView", "countDown stop");
					}
				});
				animator.start();
			}
		}
	}

	/**
	 * 设置最大时间
	 * 
	 * @param time
	 */
	public void setMaxTime(int time) {
		// Takes effect for the next countdown's start angle; a running animator keeps its start
		// value, but its text and thresholds are scaled by the new maxTime.
		this.maxTime = time;
	}

	public void reset() {
		// Cancelling the countdown animator lets the end listener hide the view and set idle, so
		// the next startCountDown is accepted.
		this.clearAnimation();
		if (countDownAnimator != null) {
			countDownAnimator.cancel();
		}
	}

	public void release() {
	}

	public boolean isShowAnim() {
		return showAnim;
	}

	public void setShowAnim(boolean showAnim) {
		this.showAnim = showAnim;
	}

	public void setCanBroke(boolean canBroke) {

	}

	public interface TimeSource {
		int currentTime();
	}

}

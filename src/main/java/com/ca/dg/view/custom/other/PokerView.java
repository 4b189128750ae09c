/*
 * Draws a card that the user peels back by dragging from an edge or corner, showing leftBgImage
 * folded over foreImage with gradient shadows along the fold and crease. onTouchEvent picks a
 * direction code from where the finger lands and moves touchPoint as the finger moves. On release
 * it either marks the card flipped or animates touchPoint back with the Scroller, and onDraw and
 * computeScroll turn touchPoint into the picture. During a drag a TimerTask on a background thread
 * samples touchPoint every 300 ms and sends it, rescaled, through NetFacade; setXandY takes a
 * point in that same scale and animates touchPoint to it. Bitmaps, size and the callback must be
 * set through setters before the view is drawn or touched.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.game.dg.app.AppState;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.model.PokerParams;
import com.ca.dg.netty.NetFacade;

import java.util.Timer;
import java.util.TimerTask;

public class PokerView extends View {
	/**
	 * Drawn unclipped whenever drawForeImage is set or direction is 9, and as the unfolded part of
	 * the card during every fold; fold drawing requires it to be non-null.
	 */
	private Bitmap foreImage;
	/**
	 * Drawn over the whole view once isFanPai is set and no scroll animation is running; while it
	 * is null, drawLeftBg does nothing and isDrawOver stays false.
	 */
	private Bitmap bgLeftImageNoFinger;
	/**
	 * Drawn only inside the folded strip or flap, shifted or rotated so that its edge or corner
	 * sits on the touch point; fold drawing requires it to be non-null.
	 */
	private Bitmap leftBgImage;

	/**
	 * Starts at (-1,-1), and every fold method draws nothing while either coordinate is -1. It is
	 * written on the UI thread and read by the timer task's thread.
	 */
	private PointF touchPoint;
	/**
	 * Despite the wording, these two fields track the extreme reached toward the far side: the
	 * largest value for left- or top-anchored drags and the smallest for right- or bottom-anchored
	 * ones. For example, direction 8 keeps the minimum of both. Zero also means unset, which the
	 * min-tracking branches rely on, and release resets both to zero.
	 */
	private int touchMaxX;// 手指拖曳到的最大x值
	private int touchMaxY;// 手指拖曳到的最大y值
	/**
	 * All four drawables share one two-stop colour array and differ only in orientation. They are
	 * drawn as thin strips along the fold line and on both sides of the crease.
	 */
	private GradientDrawable shadowRightLeft;
	private GradientDrawable shadowLeftRight;
	private GradientDrawable shadowTopBottom;
	private GradientDrawable shadowBottomTop;
	/**
	 * Animates touchPoint: back to the starting edge on a release that does not flip, and toward
	 * the target in setXandY. computeScroll copies its position into touchPoint each frame.
	 */
	private Scroller scroller;
	/**
	 * 0 means none, 1 to 4 are the left, right, top and bottom edges, 5 to 8 are the top-left,
	 * bottom-left, top-right and bottom-right corners, and 9 is the centre. ACTION_DOWN sets it,
	 * and onDraw switches on it.
	 */
	private int direction;
	private int index;// 每个view属于的PokerIndex
	/**
	 * Sent in place of index in every outgoing message whenever index is greater than 11.
	 */
	private int autualIndex;
	/**
	 * Pixel widths: shadowWidth is used for each strip beside the crease, and foldShadowWidth for
	 * the strip beside the touch line.
	 */
	private int shadowWidth = 20;
	private int foldShadowWidth = 10;
	Callback2 callback;
	/**
	 * One Timer per view; its single background thread runs flipTask at a fixed period of 300 ms.
	 */
	private Timer timer = new Timer();
	/**
	 * At most one task exists at a time, because ACTION_DOWN creates one only while this is null.
	 * The task clears this field itself after a run that sees mouseUp or isFanPai, and flipCard
	 * and recycle also clear it. Creation and self-clearing happen under the view's monitor.
	 */
	private volatile TimerTask flipTask;
	/**
	 * While false, onTouchEvent consumes and ignores every event, and no send task is started.
	 */
	private boolean canMiPai = false;
	/**
	 * When true, onDraw shows only foreImage and no fold; ACTION_DOWN clears it.
	 */
	private boolean drawForeImage = true;
	/**
	 * Set on a release past the threshold or by flipCard, and never cleared here except through
	 * setIsFanPai. It stops fold drawing and turns off the snap-back scroll.
	 */
	private boolean isFanPai = false;// 是否已翻开
	/**
	 * Set by drawLeftBg; the change from false to true is what fires onDrawOver exactly once.
	 * After that, onTouchEvent swallows all events.
	 */
	private boolean isDrawOver = false;// 翻开的左面显示之后不允许再拖动右边
	/**
	 * Volatile because the timer thread reads it. Each message carries its value, and a run that
	 * sees it true sends once more and then cancels itself.
	 */
	private volatile boolean mouseUp = false;

	/**
	 * Entries 1 to 8 line up with the direction codes, and ACTION_DOWN copies the matching entry
	 * into hotName. Entry 0 is never selected that way.
	 */
	public static String[] HOT_NAMES = { "0", "CL", "CR", "TC", "BC", "TL", "BL",
			"TR", "BR" };

	/**
	 * Null until the first edge or corner touch. A centre touch leaves the previous value in
	 * place, and every outgoing message carries it.
	 */
	private String hotName;
	/**
	 * Set by onMeasure and by setViewSize, whichever ran last. All geometry, the 80-pixel hot
	 * zones and the 250-unit rescaling depend on them.
	 */
	private int viewHeight, viewWidth;

	/**
	 * Builds only the shadows and the Scroller; bitmaps, size, index, callback and flags all come
	 * later through setters.
	 */
	public PokerView(Context context, AttributeSet attrs) {
		super(context, attrs);

		touchPoint = new PointF(-1, -1);

		setBackgroundColor(Color.TRANSPARENT);

		// One gradient shared by all four shadow drawables; only the orientation decides which end
		// is dark.
		int[] mShadowColors = new int[] { 0x4E333333, 0x333333 };

		shadowRightLeft = new GradientDrawable(Orientation.RIGHT_LEFT, mShadowColors);
		shadowRightLeft.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		shadowLeftRight = new GradientDrawable(Orientation.LEFT_RIGHT, mShadowColors);
		shadowLeftRight.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		shadowTopBottom = new GradientDrawable(Orientation.TOP_BOTTOM, mShadowColors);
		shadowTopBottom.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		shadowBottomTop = new GradientDrawable(Orientation.BOTTOM_TOP, mShadowColors);
		shadowBottomTop.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		ColorMatrix cm = new ColorMatrix();
		float a = 0.55f;
		float b = 80;
		cm.set(new float[] { a, 0, 0, 0, b, a, 0, 0, b, 0, a, 0, b,
				0, 0, 0.2f, 0, 0, 0, 0 });

		scroller = new Scroller(context);

	}

	/**
	 * Delegates first and then sets index; views built from layout attributes keep index 0 until
	 * setIndex is called.
	 */
	public PokerView(Context context, int index, int percentage) {
		this(context, null);
		this.index = index;
	}

	public PokerView(Context context) {
		this(context, null);
	}

	/**
	 * Uses defaults of 100 by 200 pixels. For example, wrap_content with an AT_MOST limit of 150
	 * gives width 100 and height min(200,150)=150. The result is cached into viewWidth and
	 * viewHeight, which replaces any value from setViewSize.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = measureDimension(100,
				widthMeasureSpec);
		int height = measureDimension(200,
				heightMeasureSpec);
		viewWidth = width;
		viewHeight = height;
		this.setMeasuredDimension(width, height);
	}

	/**
	 * Returns defaultSize unless the parent dictates otherwise: the exact size for EXACTLY, the
	 * smaller of the two for AT_MOST, and the default unchanged for UNSPECIFIED or any other mode.
	 */
	private int measureDimension(int defaultSize, int measureSpac) {
		int result = defaultSize;// 期望值为参数一
		int specMode = MeasureSpec.getMode(measureSpac);// 获取测量模式
		int specSize = MeasureSpec.getSize(measureSpac);// 获取测量大小
		switch (specMode) {// 按测量模式处理
		case MeasureSpec.EXACTLY:
			/**
			 * EXACTLY 是精确尺寸，当我们将控件的layout_width或layout_height指定为具体数值时如
			 * android:layout_width="50dip"，或者为FILL_PARENT是，都是控件大小已经确定的情况，都是精确尺寸
			 */
			result = specSize;
			break;
		case MeasureSpec.AT_MOST:
			/**
			 * AT_MOST 是最大尺寸，当控件的layout_width或layout_height指定为WRAP_CONTENT时 ，
			 * 控件大小一般随着控件的子空间或内容进行变化， 此时控件尺寸只要不超过父控件允许的最大尺寸即可 因此，此时的mode是AT_MOST,size给了一个最大值（一般为屏幕大小）
			 * ，如果不在做处理的话，就是这个最大值了
			 */
			result = Math.min(defaultSize, specSize);
			break;
		case MeasureSpec.UNSPECIFIED:
			/**
			 * UNSPECIFIED 是未指定尺寸，这种情况不多，一般都是父控件是AdapterView， 通过measure方法传入的模式
			 */
			break;

		default:
			break;
		}
		
		return result;
	}

	public int getAutualIndex() {
		return autualIndex;
	}

	public void setAutualIndex(int autualIndex) {
		this.autualIndex = autualIndex;
	}

	@Override
	public void computeScroll() {
		// Together with onDraw this forms the animation loop: each frame copies the Scroller
		// position into touchPoint and posts a redraw, until computeScrollOffset returns false.
		super.computeScroll();
		// 判断scroller滚动是否完成
		if (scroller.computeScrollOffset()) {
			// 用滚动的当前位置更新触摸点
			touchPoint.x = scroller.getCurrX();
			touchPoint.y = scroller.getCurrY();
			// 必须调用该方法，否则不一定能看到滚动效果
			postInvalidate();
		}
	}

	public void showForeImage() {
		drawForeImage = true;
	}

	public void hideForeImage() {
		drawForeImage = false;
	}

	/**
	 * Lets callers choose the fold mode that onDraw uses without a touch; the codes are the same
	 * as on the field.
	 */
	public void setDirection(int direction) {
		this.direction = direction;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setCanMiPai(boolean canMiPai) {
		this.canMiPai = canMiPai;
	}

	/**
	 * The inverse of the task's conversion: both axes are scaled by viewHeight/250. For example,
	 * with viewHeight 500 the point (100,50) becomes (200,100). touchPoint is set to the target at
	 * once, but computeScroll overwrites it with intermediate positions during the 300 ms scroll
	 * that starts from the old point, which may be (-1,-1).
	 */
	public void setXandY(PointF pointf) {
		float currX = touchPoint.x;
		float currY = touchPoint.y;
		touchPoint.x = pointf.x * viewHeight / 250.0F;
		touchPoint.y = pointf.y * viewHeight / 250.0F;
		scroller.startScroll((int) currX, (int) currY,
				(int) (touchPoint.x - currX), (int) (touchPoint.y - currY), 300);
	}

	/**
	 * The next onMeasure replaces these values.
	 */
	public void setViewSize(int width, int height) {
		this.viewWidth = width;
		this.viewHeight = height;
	}

	public void setBgLeftImageNoFinger(Bitmap bgLeftImageNoFinger) {
		this.bgLeftImageNoFinger = bgLeftImageNoFinger;
	}

	public Bitmap getBgLeftImageNoFinger() {
		return bgLeftImageNoFinger;
	}

	public Bitmap getForeImage() {
		return foreImage;
	}

	public void setForeImage(Bitmap foreImage) {
		this.foreImage = foreImage;
	}

	public Bitmap getLeftBgImage() {
		return leftBgImage;
	}

	public void setLeftBgImage(Bitmap leftBgImage) {
		this.leftBgImage = leftBgImage;
	}

	/**
	 * Draws either foreImage or the fold chosen by direction, unless the card is flipped;
	 * direction 0 draws nothing here. The flipped picture is then layered on top.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		refreshDrawableState();
		if (drawForeImage) {
			drawForeImage(canvas);
		} else {
			if (!isFanPai) {
				if (direction == 1) {
					drawFoldLeft(canvas);
				} else if (direction == 2) {
					drawFoldRight(canvas);
				} else if (direction == 3) {
					drawFoldUp(canvas);
				} else if (direction == 4) {
					drawFoldDown(canvas);
				} else if (direction == 5) {
					drawCornerTopLeft(canvas);
				} else if (direction == 6) {
					drawCornerBottomLeft(canvas);
				} else if (direction == 7) {
					drawCornerTopRight(canvas);
				} else if (direction == 8) {
					drawCornerBottomRight(canvas);
				} else if (direction == 9) {
					drawForeImage(canvas);
				}
			}
		}

		// computeScrollOffset also advances the Scroller, and it returns false only when no
		// animation is running. The revealed image therefore waits until any setXandY animation
		// has finished.
		if (!scroller.computeScrollOffset()) {
			if (isFanPai) {
				drawLeftBg(canvas);
			}
		}
	}

	public boolean isFanPai() {
		return isFanPai;
	}

	public void setIsFanPai(boolean isFanPai) {
		this.isFanPai = isFanPai;
	}

	public boolean isDrawOver() {
		return isDrawOver;
	}

	public void setIsDrawOver(boolean isDrawOver) {
		this.isDrawOver = isDrawOver;
	}

	/**
	 * Draws at the origin without scaling, and draws nothing while the bitmap is null.
	 */
	private void drawForeImage(Canvas canvas) {
		Paint paint = new Paint();
		if (foreImage != null) {
			canvas.drawBitmap(foreImage, 0, 0, paint);
		}

	}

	private void drawLeftBg(Canvas canvas) {
		Paint paint = new Paint();
		if (bgLeftImageNoFinger != null) {
			canvas.drawBitmap(bgLeftImageNoFinger, 0, 0, paint);
			// Fires onDrawOver only on the first successful draw; setting isDrawOver afterwards
			// makes later frames skip the callback and locks out touches.
			if (!isDrawOver) {
				if (callback != null) {
					callback.onDrawOver();
				}
			}
			isDrawOver = true;
		}
	}

	/**
	 * Direction 2: the right edge is dragged leftward. Left of the touch line shows foreImage, and
	 * the crease sits halfway between the touch line and the right edge. The strip between them
	 * shows leftBgImage shifted right by touch x. For example, with width 400 and x 200, the
	 * crease is at 300 and the strip 200..300 shows image columns 0..100. Right of the crease
	 * stays transparent.
	 */
	private void drawFoldRight(Canvas canvas) {
		Paint paint = new Paint();
		// Skips drawing until a touch or setXandY has given a real point.
		if (touchPoint.x != -1 && touchPoint.y != -1) {
			// A default Paint draws black hairlines on the fold line and on the crease.
			canvas.drawLine(touchPoint.x, 0, touchPoint.x, viewHeight, paint);
			float mMiddleX = touchPoint.x + (viewWidth - touchPoint.x) / 2;
			canvas.drawLine(mMiddleX, 0, mMiddleX, viewHeight, paint);
			Rect rect = new Rect((int) (touchPoint.x), 0, (int) (mMiddleX),
					viewHeight);

			Paint p = new Paint();
			Matrix m = new Matrix();
			m.postTranslate(touchPoint.x, 0);
			canvas.save();
			canvas.clipRect(rect);
			canvas.drawBitmap(leftBgImage, m, p);
			canvas.restore();

			Rect rect2 = new Rect(0, 0, (int) touchPoint.x, viewHeight);
			canvas.save();
			canvas.clipRect(rect2);
			canvas.drawBitmap(foreImage, 0, 0, null);// 画出背景
			canvas.restore();

			// The crease lies on an edge only when the fold has collapsed; the bounds are then
			// zero-width, so these shadows draw nothing.
			if (mMiddleX == 0 || mMiddleX == viewWidth) {
				shadowRightLeft.setBounds((int) touchPoint.x, 0,
						(int) touchPoint.x, viewHeight);
				shadowRightLeft.draw(canvas);
				// 左面阴影
				shadowRightLeft.setBounds((int)mMiddleX , 0,
						(int) mMiddleX, viewHeight);
				shadowRightLeft.draw(canvas);

				// 右面阴影，不做任何修改
				shadowLeftRight.setBounds((int) mMiddleX, 0,
						(int) mMiddleX, viewHeight);
				shadowLeftRight.draw(canvas);

			} else {

				// Otherwise one narrow strip is drawn just left of the fold line and one
				// shadowWidth strip on each side of the crease.
				shadowRightLeft.setBounds((int) (touchPoint.x)
						- foldShadowWidth, 0, (int) (touchPoint.x), viewHeight);
				shadowRightLeft.draw(canvas);
				// 左面阴影
				shadowRightLeft.setBounds((int) (mMiddleX) - shadowWidth,
						0, (int) (mMiddleX), viewHeight);
				shadowRightLeft.draw(canvas);

				// 右面阴影
				shadowLeftRight.setBounds((int) (mMiddleX),
						0, (int) (mMiddleX) + shadowWidth, viewHeight);
				shadowLeftRight.draw(canvas);
			}

		}
	}

	/**
	 * Direction 1: the mirror of drawFoldRight, with the crease at half the touch x. The
	 * translation puts the image's right edge on the touch line. For example, with width 400 and x
	 * 160, the crease is at 80 and the strip 80..160 shows image columns 320..400. Right of the
	 * touch line shows foreImage.
	 */
	private void drawFoldLeft(Canvas canvas) {
		Paint paint = new Paint();
		if (touchPoint.x != -1 && touchPoint.y != -1) {
			canvas.drawLine(touchPoint.x, 0, touchPoint.x, viewHeight, paint);
			float mMiddleX = touchPoint.x / 2;
			canvas.drawLine(mMiddleX, 0, mMiddleX, viewHeight, paint);
			Rect rect = new Rect((int) (mMiddleX), 0, (int) (touchPoint.x),
					viewHeight);

			Paint p = new Paint();
			Matrix m = new Matrix();
			m.postTranslate(-viewWidth + touchPoint.x, 0);
			canvas.save();
			canvas.clipRect(rect);
			canvas.drawBitmap(leftBgImage, m, p);
			canvas.restore();

			Rect rect2 = new Rect((int) (touchPoint.x), 0, viewWidth,
					viewHeight);
			canvas.save();
			canvas.clipRect(rect2);
			canvas.drawBitmap(foreImage, 0, 0, null);
			canvas.restore();

			if (mMiddleX == 0 || mMiddleX == viewWidth) {

				shadowLeftRight.setBounds((int) (touchPoint.x), 0,
						(int) (touchPoint.x), viewHeight);
				shadowLeftRight.draw(canvas);
				// 左面阴影
				shadowRightLeft.setBounds((int) (mMiddleX) , 0,
						(int) (mMiddleX), viewHeight);
				shadowRightLeft.draw(canvas);

				// 右面阴影
				shadowLeftRight.setBounds((int) (mMiddleX),
						0, (int) (mMiddleX), viewHeight);
				shadowLeftRight.draw(canvas);
			} else {

				shadowLeftRight.setBounds((int) (touchPoint.x), 0,
						(int) (touchPoint.x) + foldShadowWidth, viewHeight);
				shadowLeftRight.draw(canvas);
				// 左面阴影
				shadowRightLeft.setBounds((int) (mMiddleX) - shadowWidth,
						0, (int) (mMiddleX), viewHeight);
				shadowRightLeft.draw(canvas);

				// 右面阴影
				shadowLeftRight.setBounds((int) (mMiddleX),
						0, (int) (mMiddleX) + shadowWidth, viewHeight);
				shadowLeftRight.draw(canvas);
			}
		}
	}

	/**
	 * Direction 3: the vertical form of drawFoldLeft. The crease is at half the touch y, and
	 * leftBgImage is shifted so that its bottom edge lies on the touch line.
	 */
	private void drawFoldUp(Canvas canvas) {
		Paint paint = new Paint();
		if (touchPoint.x != -1 && touchPoint.y != -1) {
			canvas.drawLine(0, touchPoint.y, viewWidth, touchPoint.y, paint);
			float mMiddleY = touchPoint.y / 2;
			canvas.drawLine(0, mMiddleY, viewWidth, mMiddleY, paint);
			Rect rect = new Rect(0, (int) (mMiddleY), viewWidth,
					(int) (touchPoint.y));

			Paint p = new Paint();
			Matrix m = new Matrix();
			m.postTranslate(0, -viewHeight + touchPoint.y);
			canvas.save();
			canvas.clipRect(rect);
			canvas.drawBitmap(leftBgImage, m, p);
			canvas.restore();

			Rect rect2 = new Rect(0, (int) (touchPoint.y), viewWidth,
					viewHeight);
			canvas.save();
			canvas.clipRect(rect2);
			canvas.drawBitmap(foreImage, 0, 0, null);
			canvas.restore();

			if (mMiddleY == 0 || mMiddleY == viewHeight) {

				shadowTopBottom.setBounds(0, (int) (touchPoint.y),
						viewWidth, (int) (touchPoint.y));
				shadowTopBottom.draw(canvas);
				// 上面阴影
				shadowBottomTop.setBounds(0, (int) (mMiddleY) , viewWidth,
						(int) (mMiddleY));
				shadowBottomTop.draw(canvas);

				// 下面阴影
				shadowTopBottom.setBounds(0, (int) (mMiddleY),
						viewWidth, (int) (mMiddleY));
				shadowTopBottom.draw(canvas);
			} else {

				shadowTopBottom.setBounds(0, (int) (touchPoint.y),
						viewWidth, (int) (touchPoint.y) + foldShadowWidth);
				shadowTopBottom.draw(canvas);
				// 上面阴影
				shadowBottomTop.setBounds(0, (int) (mMiddleY) - shadowWidth,
						viewWidth, (int) (mMiddleY));
				shadowBottomTop.draw(canvas);

				// 下面阴影
				shadowTopBottom.setBounds(0, (int) (mMiddleY),
						viewWidth, (int) (mMiddleY) + shadowWidth);
				shadowTopBottom.draw(canvas);
			}

		}
	}

	/**
	 * Direction 4: the vertical form of drawFoldRight. The crease is halfway between the touch y
	 * and the bottom, and leftBgImage is shifted down by touch y into the strip between the touch
	 * line and the crease.
	 */
	private void drawFoldDown(Canvas canvas) {
		Paint paint = new Paint();
		if (touchPoint.x != -1 && touchPoint.y != -1) {
			canvas.drawLine(0, touchPoint.y, viewWidth, touchPoint.y, paint);
			float mMiddleY = touchPoint.y + (viewHeight - touchPoint.y) / 2;
			canvas.drawLine(0, mMiddleY, viewWidth, mMiddleY, paint);
			Rect rect = new Rect(0, (int) (touchPoint.y), viewWidth,
					(int) (mMiddleY));

			Paint p = new Paint();
			Matrix m = new Matrix();
			m.postTranslate(0, touchPoint.y);
			canvas.save();
			canvas.clipRect(rect);
			canvas.drawBitmap(leftBgImage, m, p);
			canvas.restore();

			Rect rect2 = new Rect(0, 0, viewWidth, (int) (touchPoint.y));
			canvas.save();
			canvas.clipRect(rect2);
			canvas.drawBitmap(foreImage, 0, 0, null);
			canvas.restore();

			if (mMiddleY == 0 || mMiddleY == viewHeight) {

				shadowBottomTop.setBounds(0, (int) (touchPoint.y),
						viewWidth, (int) (touchPoint.y));
				shadowBottomTop.draw(canvas);
				// 上面阴影
				shadowBottomTop.setBounds(0, (int) (mMiddleY) , viewWidth,
						(int) (mMiddleY));
				shadowBottomTop.draw(canvas);

				// 下面阴影
				shadowTopBottom.setBounds(0, (int) (mMiddleY),
						viewWidth, (int) (mMiddleY));
				shadowTopBottom.draw(canvas);
			} else {

				shadowBottomTop.setBounds(0, (int) (touchPoint.y)
						- foldShadowWidth, viewWidth, (int) (touchPoint.y));
				shadowBottomTop.draw(canvas);
				// 上面阴影
				shadowBottomTop.setBounds(0, (int) (mMiddleY) - shadowWidth,
						viewWidth, (int) (mMiddleY));
				shadowBottomTop.draw(canvas);

				// 下面阴影
				shadowTopBottom.setBounds(0, (int) (mMiddleY),
						viewWidth, (int) (mMiddleY) + shadowWidth);
				shadowTopBottom.draw(canvas);
			}

		}
	}

	/**
	 * Direction 5. The touch point is first clamped into the view in place, so the timer and
	 * release logic see the clamped value. The crease is the perpendicular bisector from corner
	 * (0,0) to the touch point. For example, with touch (60,80), x²+y²=10000, so the crease meets
	 * the top at 10000/120≈83.3 and the left side at 10000/160=62.5.
	 */
	private void drawCornerTopLeft(Canvas canvas) {
		Paint paint = new Paint();
		if (touchPoint.x != -1 && touchPoint.y != -1) {
			if (touchPoint.x >= viewWidth) {

				touchPoint.x = viewWidth;
			}
			if (touchPoint.x <= 0) {

				touchPoint.x = 0;
			}

			if (touchPoint.y <= 0) {
				touchPoint.y = 0;
			}
			if (touchPoint.y >= viewHeight) {
				touchPoint.y = viewHeight;
			}
			double mMiddleX = (touchPoint.y * touchPoint.y + touchPoint.x
					* touchPoint.x)
					/ (touchPoint.x * 2);
			double mMiddleY = (touchPoint.y * touchPoint.y + touchPoint.x
					* touchPoint.x)
					/ (touchPoint.y * 2);
			// atan2(83.3,62.5)≈53.1° in that example, so the flap image turns by twice that, about
			// 106.3°.
			float dragXY = (float) Math.toDegrees(Math.atan2(mMiddleX,
					mMiddleY));
			Math.hypot(mMiddleX, mMiddleY);

			// The flap is the triangle formed by both crease ends and the touch point; leftPath is
			// the corner triangle that was cut off.
			Path imagePath = new Path();
			imagePath.reset();
			imagePath.moveTo(0, (int) (mMiddleY));
			imagePath.lineTo(touchPoint.x, touchPoint.y);
			imagePath.lineTo((int) (mMiddleX), 0);

			imagePath.close();

			Path leftPath = new Path();
			leftPath.reset();
			leftPath.moveTo(0, 0);
			leftPath.lineTo(0, (int) (mMiddleY));
			leftPath.lineTo((int) (mMiddleX), 0);

			leftPath.close();

			float lastMoveX = touchPoint.x;

			canvas.save();
			// Applying XOR twice to the full clip removes both triangles, so foreImage is drawn
			// everywhere except the cut corner and the flap.
			canvas.clipPath(imagePath, Region.Op.XOR);
			canvas.clipPath(leftPath, Region.Op.XOR);
			canvas.drawBitmap(foreImage, 0, 0, null);
			canvas.restore();

			canvas.save();
			canvas.clipPath(imagePath);

			Matrix m = new Matrix();
			// The translation puts the image's top-right corner on the touch point, and the
			// rotation is then made about that point.
			m.setTranslate(touchPoint.x - viewWidth, touchPoint.y);
			m.postRotate(dragXY * 2, touchPoint.x, touchPoint.y);
			canvas.drawBitmap(leftBgImage, m, paint);
			paint.setColorFilter(null);

			canvas.restore();

			canvas.save();
			canvas.restore();
		}
	}

	/**
	 * Direction 6: the same bisector as in drawCornerTopLeft, taken from corner (0,viewHeight) and
	 * using deltaY as the vertical distance. For example, with height 200 and touch (60,120),
	 * deltaY is 80 and the crease runs from (0,137.5) to (83.3,200).
	 */
	private void drawCornerBottomLeft(Canvas canvas) {
		Paint paint = new Paint();
		if (touchPoint.x != -1 && touchPoint.y != -1) {
			if (touchPoint.x >= viewWidth) {

				touchPoint.x = viewWidth;
			}
			if (touchPoint.x <= 0) {

				touchPoint.x = 0;
			}

			if (touchPoint.y <= 0) {
				touchPoint.y = 0;
			}
			if (touchPoint.y >= viewHeight) {
				touchPoint.y = viewHeight;
			}

			double deltaY = viewHeight - touchPoint.y;
			double deltaYSquare = deltaY * deltaY;
			double mMiddleX = (touchPoint.x * touchPoint.x + deltaYSquare)
					/ (touchPoint.x * 2);
			double mMiddleY = (deltaYSquare + touchPoint.x * touchPoint.x)
					/ (deltaY * 2);

			float dragXY = (float) Math.toDegrees(Math.atan2(mMiddleX,
					mMiddleY));
			Math.hypot(mMiddleX, mMiddleY);

			Path imagePath = new Path();
			imagePath.reset();
			imagePath.moveTo(0, (int) (viewHeight - mMiddleY));
			imagePath.lineTo(touchPoint.x, touchPoint.y);
			imagePath.lineTo((int) (mMiddleX), viewHeight);

			imagePath.close();

			Path leftPath = new Path();
			leftPath.reset();
			leftPath.moveTo(0, (int) (viewHeight - mMiddleY));
			leftPath.lineTo(0, viewHeight);
			leftPath.lineTo((int) (mMiddleX), viewHeight);

			leftPath.close();

			float lastMoveX = touchPoint.x;

			canvas.save();
			canvas.clipPath(imagePath, Region.Op.XOR);
			canvas.clipPath(leftPath, Region.Op.XOR);
			canvas.drawBitmap(foreImage, 0, 0, null);
			canvas.restore();

			canvas.save();
			canvas.clipPath(imagePath);

			Matrix m = new Matrix();

			// The image is rotated about its own origin by 180 minus twice the angle, about 73.7°
			// in that example, and then moved so that its origin lands on the touch point.
			m.setRotate(180 - dragXY * 2, 0, 0);
			m.postTranslate(touchPoint.x, touchPoint.y);
			canvas.drawBitmap(leftBgImage, m, paint);
			paint.setColorFilter(null);

			canvas.restore();

			canvas.save();
			canvas.restore();
		}

	}

	/**
	 * Direction 7: the bisector from corner (viewWidth,0), using deltaC as the horizontal
	 * distance. The crease runs from (viewWidth−mMiddleX,0) to (viewWidth,mMiddleY).
	 */
	private void drawCornerTopRight(Canvas canvas) {
		Paint paint = new Paint();
		if (touchPoint.x != -1 && touchPoint.y != -1) {
			if (touchPoint.x >= viewWidth) {

				touchPoint.x = viewWidth;
			}
			if (touchPoint.x <= 0) {

				touchPoint.x = 0;
			}

			if (touchPoint.y <= 0) {
				touchPoint.y = 0;
			}
			if (touchPoint.y >= viewHeight) {
				touchPoint.y = viewHeight;
			}

			double deltaC = viewWidth - touchPoint.x;
			double mMiddleX = ((touchPoint.y * touchPoint.y) + deltaC * deltaC)
					/ (deltaC * 2);
			double mMiddleY = ((touchPoint.y * touchPoint.y) + deltaC * deltaC)
					/ (touchPoint.y * 2);

			float dragXY = (float) Math.toDegrees(Math.atan2(mMiddleX,
					mMiddleY));
			Math.hypot(mMiddleX, mMiddleY);

			Path imagePath = new Path();
			imagePath.reset();
			imagePath.moveTo((int) (viewWidth - mMiddleX), 0);
			imagePath.lineTo(touchPoint.x, touchPoint.y);
			imagePath.lineTo(viewWidth, (int) (mMiddleY));

			imagePath.close();

			Path leftPath = new Path();
			leftPath.reset();
			leftPath.moveTo(viewWidth, 0);
			leftPath.lineTo(viewWidth, (int) (mMiddleY));
			leftPath.lineTo((int) (viewWidth - mMiddleX), 0);

			leftPath.close();

			float lastMoveY = touchPoint.y;

			canvas.save();
			canvas.clipPath(imagePath, Region.Op.XOR);
			canvas.clipPath(leftPath, Region.Op.XOR);
			canvas.drawBitmap(foreImage, 0, 0, null);
			canvas.restore();

			canvas.save();
			canvas.clipPath(imagePath);

			Matrix m = new Matrix();
			// The image's top-left corner is placed on the touch point and turned by minus twice
			// the angle around it.
			m.setTranslate(touchPoint.x, touchPoint.y);
			m.postRotate(-2 * dragXY, touchPoint.x, touchPoint.y);
			canvas.drawBitmap(leftBgImage, m, paint);
			paint.setColorFilter(null);

			canvas.restore();

			canvas.save();
			canvas.restore();
		}
	}

	/**
	 * Direction 8: deltaA is the squared distance from corner (viewWidth,viewHeight) to the touch
	 * point, and each crease offset is deltaA divided by twice the matching side distance.
	 */
	private void drawCornerBottomRight(Canvas canvas) {
		Paint paint = new Paint();
		if (touchPoint.x != -1 && touchPoint.y != -1) {
			if (touchPoint.x >= viewWidth) {

				touchPoint.x = viewWidth;
			}
			if (touchPoint.x <= 0) {

				touchPoint.x = 0;
			}

			if (touchPoint.y <= 0) {
				touchPoint.y = 0;
			}
			if (touchPoint.y >= viewHeight) {
				touchPoint.y = viewHeight;
			}

			double deltaC = viewWidth - touchPoint.x;
			double deltaB = viewHeight - touchPoint.y;
			double deltaA = deltaB * deltaB + deltaC * deltaC;
			double mMiddleX = deltaA / (deltaC * 2);
			double mMiddleY = deltaA / (deltaB * 2);

			float dragXY = (float) Math.toDegrees(Math.atan2(mMiddleX,
					mMiddleY));
			Math.hypot(mMiddleX, mMiddleY);

			Path imagePath = new Path();
			imagePath.reset();
			imagePath.moveTo((int) (viewWidth - mMiddleX), viewHeight);
			imagePath.lineTo(touchPoint.x, touchPoint.y);
			imagePath.lineTo(viewWidth, (int) (viewHeight - mMiddleY));

			imagePath.close();

			Path leftPath = new Path();
			leftPath.reset();
			leftPath.moveTo(viewWidth, viewHeight);
			leftPath.lineTo((int) (viewWidth - mMiddleX), viewHeight);
			leftPath.lineTo(viewWidth, (int) (viewHeight - mMiddleY));

			leftPath.close();

			float lastMoveY = touchPoint.y;

			canvas.save();
			canvas.clipPath(imagePath, Region.Op.XOR);
			canvas.clipPath(leftPath, Region.Op.XOR);
			canvas.drawBitmap(foreImage, 0, 0, null);
			canvas.restore();

			canvas.save();
			canvas.clipPath(imagePath);

			Matrix m = new Matrix();
			// The vertical offset puts the image's bottom-left corner on the touch point before
			// the rotation about that point.
			m.setTranslate(touchPoint.x, touchPoint.y - viewHeight);
			m.postRotate(2 * dragXY, touchPoint.x, touchPoint.y);

			canvas.drawBitmap(leftBgImage, m, paint);
			paint.setColorFilter(null);

			canvas.restore();

			canvas.save();
			canvas.restore();
		}
	}

	/**
	 * Consumes every event while the card is done, while peeling is disabled, or during an
	 * animation. Otherwise, down picks the direction and starts the send task, move updates
	 * touchPoint and the extremes, and up or cancel decides the flip.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isDrawOver || !canMiPai) {
			return true;
		}

		if (scroller.computeScrollOffset()) {// 判断scroller滚动是否完成
			return true;
		}

		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			// The callback must already be set; this call and onTouchUp do not check for null.
			callback.onTouchDown();

			mouseUp = false;
			drawForeImage = false;
			// 按下位置距边缘80以内决定拖动方向
			if (event.getX() <= 80
					&& event.getY() > 80
					&& event.getY() < viewHeight
							- 80) {
				direction = 1;
			} else if (event.getX() >= viewWidth
					- 80
					&& event.getY() > 80
					&& event.getY() < viewHeight
							- 80) {
				direction = 2;
			} else if (event.getY() <= 80
					&& event.getX() > 80
					&& event.getX() < viewWidth
							- 80) {
				direction = 3;
			} else if (event.getY() >= viewHeight
					- 80
					&& event.getX() > 80
					&& event.getX() < viewWidth
							- 80) {
				direction = 4;
			} else if (event.getY() <= 80
					&& event.getX() <= 80) {
				direction = 5;
			} else if (event.getY() >= viewHeight
					- 80
					&& event.getX() <= 80) {
				direction = 6;
			} else if (event.getY() <= 80
					&& event.getX() >= viewWidth
							- 80) {
				direction = 7;
			} else if (event.getY() >= viewHeight
					- 80
					&& event.getX() >= viewWidth
							- 80) {
				direction = 8;
			} else {
				direction = 9;// center
			}

			if (direction > 0 && direction < 9) {
				hotName = HOT_NAMES[direction];
			}

			touchPoint.x = event.getX();
			touchPoint.y = event.getY();
			synchronized (this) {
			// Only edge and corner drags start a task, and never while one is still pending.
			if (canMiPai && direction != 0 && direction != 9
					&& flipTask == null) {
				flipTask = new TimerTask() {
					@Override
					public void run() {
						// Skips the send while no hot zone has ever been chosen, unless the finger
						// is already up.
						if (hotName == null && mouseUp != true) {
							return;
						}

						float tempX, tempY;
						PokerParams pokerParams = new PokerParams();
						pokerParams.setHotName(hotName);
						tempX = touchPoint.x;
						tempY = touchPoint.y;
						// The clamp works on a copy, so the shared touchPoint is left as it is.
						if (tempX < 0) {
							tempX = 0;
						}
						if (tempX > viewWidth) {
							tempX = viewWidth;
						}
						if (tempY < 0) {
							tempY = 0;
						}
						if (tempY > viewHeight) {
							tempY = viewHeight;
						}
                        // Both axes are divided by viewHeight into a 250-unit scale. For example,
                        // with a view of 400×500, a touch of (600,100) clamps to (400,100) and is
                        // sent as (200,50).
                        pokerParams.setMousePoint(new PointF(tempX * 250.0F / viewHeight, tempY * 250.0F / viewHeight));
						pokerParams.setMouseUp(mouseUp);
						NetFacade.sendMessage(ProtoMessages.buildResponse(
								AppState.getMaxBet(), index > 11 ? autualIndex
										: index, isFanPai, 0.0F, pokerParams));
						// The identity check makes sure a task clears only itself. The final run
						// after release still sends a message with mouseUp true before it stops.
						synchronized (PokerView.this) {
							if (mouseUp == true || isFanPai == true) {
								cancel();
								if (flipTask == this) {
									flipTask = null;
								}
							}
						}
					}
				};

				// No delay, so the first position goes out immediately and again every 300 ms.
				timer.schedule(flipTask, 0, 300);
			}
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

			if (direction == 1) {
				// The guard tests the previous x, so once a move has carried it past viewWidth,
				// later moves in this gesture are ignored. Edge drags pin the unused axis to 0.
				if (touchPoint.x <= viewWidth) {
					touchPoint.x = event.getX();
					touchPoint.y = 0;
					/**
					 * 第一次move，或touchMaxX小于当前moveX时，取当前moveX。第二次move，touchMaxX小于第一次的
					 * moveX，说明手指是从右至左移动，大于则是从左至右。
					 */
					if (touchPoint.x > touchMaxX) {
						touchMaxX = (int) touchPoint.x;
					}
					postInvalidate();
				}
			}

			if (direction == 2) {
				if (touchPoint.x >= 0) {

					touchPoint.x = event.getX();
					touchPoint.y = 0;
					if (touchPoint.x < touchMaxX || touchMaxX <= 0) {
						touchMaxX = (int) touchPoint.x;
					}
					postInvalidate();
				}
			}

			if (direction == 3) {
				if (touchPoint.y <= viewHeight) {

					touchPoint.x = 0;
					touchPoint.y = event.getY();
					if (touchPoint.y > touchMaxY) {
						touchMaxY = (int) touchPoint.y;
					}
					postInvalidate();
				}
			}

			if (direction == 4) {
				if (touchPoint.y >= 0) {

					touchPoint.x = 0;
					touchPoint.y = event.getY();
					if (touchPoint.y < touchMaxY || touchMaxY <= 0) {
						touchMaxY = (int) touchPoint.y;
					}
					postInvalidate();
				}
			}

			if (direction == 5) {
				touchPoint.x = event.getX();
				touchPoint.y = event.getY();
				if (touchPoint.x > touchMaxX) {
					touchMaxX = (int) touchPoint.x;
				}

				if (touchPoint.y > touchMaxY) {
					touchMaxY = (int) touchPoint.y;
				}
				postInvalidate();
			}

			if (direction == 6) {
				touchPoint.x = event.getX();
				touchPoint.y = event.getY();
				if (touchPoint.x > touchMaxX || touchMaxX <= 0) {
					touchMaxX = (int) touchPoint.x;
				}

				if (touchPoint.y < touchMaxY || touchMaxY <= 0) {
					touchMaxY = (int) touchPoint.y;
				}
				postInvalidate();
			}

			if (direction == 7) {
				touchPoint.x = event.getX();
				touchPoint.y = event.getY();
				if (touchPoint.x < touchMaxX || touchMaxX <= 0) {
					touchMaxX = (int) touchPoint.x;
				}

				if (touchPoint.y > touchMaxY || touchMaxY <= 0) {
					touchMaxY = (int) touchPoint.y;
				}
				postInvalidate();
			}

			if (direction == 8) {
				touchPoint.x = event.getX();
				touchPoint.y = event.getY();
				if (touchPoint.x < touchMaxX || touchMaxX <= 0) {
					touchMaxX = (int) touchPoint.x;
				}

				if (touchPoint.y < touchMaxY || touchMaxY <= 0) {
					touchMaxY = (int) touchPoint.y;
				}
				postInvalidate();
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {

			callback.onTouchUp();
			mouseUp = true;

			int dx = 0, dy = 0;

			// Each branch sets the scroll distance back to the starting edge or corner and tests
			// the furthest extreme. For example, with width 400, direction 1 flips past x 320 and
			// direction 2 below x 80.
			if (direction == 1) {// 从左至右
				dx = -(int) touchPoint.x;
				if (Math.abs(touchMaxX) > viewWidth * 0.8) {
					isFanPai = true;
				}
			} else if (direction == 2) {// 从右至左
				dx = -(int) touchPoint.x + viewWidth;
				if (Math.abs(touchMaxX - viewWidth) > viewWidth * 0.8) {
					isFanPai = true;
				}
			} else if (direction == 3) {// 从上至下
				dy = -(int) touchPoint.y;
				if (Math.abs(touchMaxY) > viewHeight * 0.8) {
					isFanPai = true;
				}
			} else if (direction == 4) {// 从下至上
				dy = viewHeight - (int) touchPoint.y;
				if (Math.abs(touchMaxY - viewHeight) > viewHeight * 0.8) {
					isFanPai = true;
				}
			} else if (direction == 5) {
				dx = -(int) touchPoint.x;
				dy = -(int) touchPoint.y;
				// Corner thresholds compare the distance of the extremes from the corner with 0.8
				// times viewHeight. For example, with height 500 the extremes (300,300) give about
				// 424, which is over 400, so the card flips.
				if (Math.hypot(touchMaxX, touchMaxY) > viewHeight * 0.8) {
					isFanPai = true;
				}
			} else if (direction == 6) {
				dx = -(int) touchPoint.x;
				dy = viewHeight - (int) touchPoint.y;
				if (Math.hypot(touchMaxX, viewHeight - touchMaxY) > viewHeight
						* 0.8) {
					isFanPai = true;
				}
			} else if (direction == 7) {
				dx = viewWidth - (int) touchPoint.x;
				dy = -(int) touchPoint.y;
				if (Math.hypot(viewWidth - touchMaxX, touchMaxY) > viewHeight * 0.8) {
					isFanPai = true;
				}
			} else if (direction == 8) {
				dx = viewWidth - (int) touchPoint.x;
				dy = viewHeight - (int) touchPoint.y;
				if (Math.hypot(viewWidth - touchMaxX, viewHeight - touchMaxY) > viewHeight * 0.8) {
					isFanPai = true;
				}
			} else {
				// Centre or unset drags end here without a flip, without a scroll back and without
				// resetting the extremes.
				return false;
			}
			touchMaxX = 0;
			touchMaxY = 0;
			// A flipped card does not slide back; onDraw drops the fold and shows
			// bgLeftImageNoFinger.
			if (!isFanPai) {
				scroller.startScroll((int) touchPoint.x, (int) touchPoint.y,
						dx, dy, 300);
			}

			postInvalidate();

		}

		return true;
	}

	/**
	 * Flips the card without a drag. It marks the card flipped, redraws, sends one message with
	 * mouseUp true and then stops any pending send task. It calls invalidate, so it belongs on the
	 * UI thread.
	 */
	public void flipCard() {
		setIsFanPai(true);
		this.invalidate();
		mouseUp = true;

		PokerParams pokerParams = new PokerParams();
		pokerParams.setHotName(hotName);

		// Both coordinates are the integer zero divided by viewHeight, so the point sent is (0,0).
		pokerParams.setMousePoint(new PointF(0 / viewHeight, 0 / viewHeight));
		pokerParams.setMouseUp(mouseUp);
		NetFacade.sendMessage(ProtoMessages.buildResponse(
				AppState.getMaxBet(), index > 11 ? autualIndex : index,
				isFanPai, 0.0F, pokerParams));
		synchronized (this) {
			if (flipTask != null) {
				flipTask.cancel();
				flipTask = null;
			}
		}

	}

	/**
	 * Must be called before any touch reaches the view; drawLeftBg checks for null, but
	 * onTouchEvent does not.
	 */
	public void setCallBack(Callback2 callback) {
		this.callback = callback;
	}

	/**
	 * onTouchDown and onTouchUp fire once for each accepted down and each accepted up or cancel;
	 * onDrawOver fires once, when the revealed image is first drawn.
	 */
	public interface Callback2 {
		public void onTouchDown();

		public void onTouchUp();

		public void onDrawOver();
	}

	/**
	 * Drops all three bitmap references and stops background sending. Timer.cancel discards every
	 * scheduled task and ends the timer thread once any running task finishes.
	 */
	public void recycle() {
		if (bgLeftImageNoFinger != null && bgLeftImageNoFinger.isRecycled()) {
			bgLeftImageNoFinger.recycle();
		}

		if (foreImage != null && foreImage.isRecycled()) {
			foreImage.recycle();
		}
		if (leftBgImage != null && leftBgImage.isRecycled()) {
			leftBgImage.recycle();
		}

		bgLeftImageNoFinger = null;
		foreImage = null;
		leftBgImage = null;
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		if (flipTask != null) {
			flipTask.cancel();
			flipTask = null;
		}
	}
}

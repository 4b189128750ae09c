/*
 * Image span for animated emoticons inside TextView text. It sizes each image to the paint's line
 * spacing, keeps the line's height equal to the text's own font metrics, and draws the image from
 * the top of the text. When the span's characters have been replaced by an ellipsis it draws that
 * text instead of the image.
 */
package com.ca.dg.view.custom.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class GifImageSpan extends ImageSpan {
	private static final char[] ELLIPSIS_CHARS = { '\u2026' };
	private static final char[] TWO_DOT_LEADER_CHARS = { '\u2025' };

	/**
	 * Held weakly, so the sized drawable may be collected and is then rebuilt by
	 * getCachedDrawable.
	 */
	private WeakReference<Drawable> drawableRef;

	public GifImageSpan(Drawable b) {
		super(b);
	}

	public GifImageSpan(Context context, int resourceId) {
		super(context, resourceId);
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		Drawable d = getCachedDrawable(paint);
		Rect rect = d.getBounds();
		if (fm != null) {
			Paint.FontMetricsInt fmPaint = new Paint.FontMetricsInt();
			paint.getFontMetricsInt(fmPaint);
			fm.ascent = fmPaint.ascent;
			fm.descent = fmPaint.descent;
			fm.top = fmPaint.top;
			fm.bottom = fmPaint.bottom;
		}
		return rect.right;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		boolean isEllipsis = false;
		String subtext = text.toString().substring(start, end);
		// When the span's first character is an ellipsis or two-dot leader, the text has been
		// shortened there, so that character is drawn as text.
		if (ELLIPSIS_CHARS[0] == subtext.charAt(0) || TWO_DOT_LEADER_CHARS[0] == subtext.charAt(0)) {
			isEllipsis = true;
		}
		if (isEllipsis) {
			canvas.save();
			canvas.drawText(subtext, x, y, paint);
			canvas.restore();
		} else {
			Drawable d = getCachedDrawable(paint);
			canvas.save();
			Paint.FontMetricsInt fmPaint = new Paint.FontMetricsInt();
			paint.getFontMetricsInt(fmPaint);
			d.getBounds();
			// y is the baseline and ascent is negative, so this moves to the top of the text
			// before the drawable draws from (0,0).
			canvas.translate(x, y + fmPaint.ascent);
			d.draw(canvas);
			canvas.restore();
		}
	}

	private Drawable getCachedDrawable(Paint paint) {
		WeakReference<Drawable> wr = drawableRef;
		Drawable d = null;
		if (wr != null)
			d = wr.get();
		if (d == null) {
			d = getDrawable();
			// getFontMetricsInt(null) returns the recommended line spacing, so the bounds form a
			// square one line high.
			d.setBounds(new Rect(0, 0, paint.getFontMetricsInt(null), paint.getFontMetricsInt(null)));
			drawableRef = new WeakReference<Drawable>(d);
		}
		return d;
	}
}

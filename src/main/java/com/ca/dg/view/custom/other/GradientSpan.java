/*
 * Draws a run of text filled with a vertical linear gradient instead of a plain colour. create
 * wraps a whole string in one span. The layout then calls getSize to reserve the text's width and
 * copy the paint's font metrics, and calls draw to build a shader as tall as the font, install it
 * on the paint it passes in and draw the text on the baseline.
 */
package com.ca.dg.view.custom.other;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

public class GradientSpan extends ReplacementSpan {
	private int startColor;
	private int endColor;
	private int measuredWidth;
	private int middleColor;
	private float[] positions;

	public GradientSpan(int startColor, int middleColor, int endColor, float[] positions) {
		this.startColor = startColor;
		this.endColor = endColor;
		this.middleColor = middleColor;
		this.positions = positions;
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		measuredWidth = (int) paint.measureText(text, start, end);

		// Copying the paint's own metrics keeps the line as tall as unstyled text would be; fm may
		// be null, and then only the width is reported.
		Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
		if (fm != null) {
			fm.top = metrics.top;
			fm.ascent = metrics.ascent;
			fm.descent = metrics.descent;
			fm.bottom = metrics.bottom;
		}
		return measuredWidth;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		Shader shader;
		// Two stops take the start and end colours only, three stops all three colours;
		// LinearGradient rejects a colour count that differs from the stop count.
		if (positions.length == 2) {
			// The gradient runs from y 0 down to descent minus ascent, the font height (ascent -30
			// and descent 8 give 38 px), and MIRROR reflects it beyond that span.
			shader = new LinearGradient(0, 0, 0, paint.descent() - paint.ascent(), new int[] { startColor, endColor }, positions, Shader.TileMode.MIRROR);
		} else {
			shader = new LinearGradient(0, 0, 0, paint.descent() - paint.ascent(), new int[] { startColor, middleColor, endColor }, positions, Shader.TileMode.MIRROR);
		}
		paint.setShader(shader);
		canvas.drawText(text, start, end, x, y, paint);
	}

	public static SpannableStringBuilder create(String content, int startColor, int middleColor, int endColor, float[] positions) {
		SpannableStringBuilder builder = new SpannableStringBuilder(content);
		GradientSpan gradientSpan = new GradientSpan(startColor, middleColor, endColor, positions);
		// SPAN_EXCLUSIVE_EXCLUSIVE over the full length means text later inserted at either edge
		// is not covered by the gradient.
		builder.setSpan(gradientSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}
}

/*
 * Rotates a view around its vertical axis through a given pivot, with optional movement along z.
 * Each frame interpolates the angle between the start and end degrees and applies it through a
 * Camera. It then shifts the resulting matrix so the turn happens about (centerX, centerY).
 */
package com.ca.dg.test;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Flip3dAnimation extends Animation {

	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final float depth;
	private final boolean reverse;
	private Camera camera;

	public Flip3dAnimation(float from, float to, float centerX, float centerY, float depth, boolean reverse) {
		fromDegrees = from;
		toDegrees = to;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depth = depth;
		this.reverse = reverse;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// The camera exists only after initialize, which the framework calls before any frame is
		// drawn.
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		final float from = fromDegrees;
		// For example, going from 0 to 90 at interpolatedTime 0.5 gives 45 degrees.
		final float degrees = from + (toDegrees - from) * interpolatedTime;
		final float centerX = this.centerX;
		final float centerY = this.centerY;
		final Camera camera = this.camera;
		final Matrix matrix = t.getMatrix();
		camera.save();
		// With reverse set, the offset grows from 0 to depth over the run. Otherwise it shrinks
		// from depth to 0.
		if (reverse) {
			camera.translate(0.0f, 0.0f, depth * interpolatedTime);
		} else {
			camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
		}
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();
		// Moves the pivot to the origin before the rotation and back after it, so the view turns
		// about its center rather than its top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}

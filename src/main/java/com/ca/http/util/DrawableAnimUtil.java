/*
 * Stops a frame-animation drawable and does nothing when it is null.
 */
package com.ca.http.util;

import android.graphics.drawable.AnimationDrawable;

public class DrawableAnimUtil {

	public static void stopDrawableAnimation(AnimationDrawable drawable) {
		if (drawable != null) {
			drawable.stop();
		}
	}
}

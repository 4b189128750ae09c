/*
 * Flips an ImageView to new content in two ways. The flipImage methods inflate a flip-in and a
 * flip-out animator set for the view. When flip-in ends, they swap the image and start flip-out,
 * then run an optional callback once flip-out ends. flipViews instead turns one view from 0 to 90
 * degrees with Flip3dAnimation. A listener then posts a task to the container that hides the front
 * view, shows the back view and turns it from -90 to 0 degrees.
 */
package com.ca.dg.test;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.ca.dg.R;

public class CardFlipHelper  {
	
	public static void flipImageResource(final Context context, final ImageView view, final int resid) {
		flipImageResource(context, view, resid, null);
	}

	/**
	 * The new resource is set only in flip-in's end listener, so it appears while the view is
	 * turned away. Flip-out is started from that same listener, so the two halves always run in
	 * sequence. A null next is skipped.
	 */
	public static void flipImageResource(final Context context, final ImageView view, final int resid, final Runnable next) {
		final AnimatorSet flipIn = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.poker_flip_in);
		flipIn.setTarget(view);
		final AnimatorSet flipOut = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.poker_flip_out);
		flipOut.setTarget(view);
		flipIn.addListener(new AnimatorListenerAdapter(){
			@Override
			public void onAnimationEnd(Animator animation) {
				view.setImageResource(resid);
				flipOut.start();
			}
		});
		
		flipOut.addListener(new AnimatorListenerAdapter(){
			@Override
			public void onAnimationEnd(Animator animation) {
				if (next!=null) next.run();
			}
		});
		flipIn.start();
	}
	
	public static void flipImageBitmap(final Context context, final ImageView view, final Bitmap bitmap) {
		flipImageBitmap(context, view, bitmap, null);
	}
	
	/**
	 * Runs the same two-phase sequence as flipImageResource, but swaps in a bitmap instead of a
	 * resource id.
	 */
	public static void flipImageBitmap(final Context context, final ImageView view, final Bitmap bitmap, final Runnable next) {
		final AnimatorSet flipIn = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.poker_flip_in);
		final AnimatorSet flipOut = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.poker_flip_out);
		flipIn.setTarget(view);
		flipOut.setTarget(view);
		flipIn.addListener(new AnimatorListenerAdapter(){
			@Override
			public void onAnimationEnd(Animator animation) {
				view.setImageBitmap(bitmap);
				flipOut.start();
			}
		});
		
		flipOut.addListener(new AnimatorListenerAdapter(){
			@Override
			public void onAnimationEnd(Animator animation) {
				if (next!=null) next.run();
			}
		});
		
		flipIn.start();
	}
	
	public static void flipViews(ImageView front, ImageView back, View container) {
		// The width is halved with integer division before widening, so a width of 101 gives a
		// pivot of 50, not 50.5. A view that has not been laid out yet gives 0, so it pivots on
		// its edge.
		final float centerX = front.getWidth() / 2;
		final float centerY = front.getHeight() / 2;
		// Depth is 0, so the camera never moves along z and the reverse flag has no visible effect
		// here. Only the angle changes.
		Flip3dAnimation rotation = new Flip3dAnimation(0, 90, centerX, centerY, 0, true);
		rotation.setDuration(500);
		// Fill-after holds the front view at 90 degrees, edge-on and so invisible, until the back
		// view takes its place.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new FlipListener(front, back, centerX, centerY, container));
		front.startAnimation(rotation);
	}
	
	private final static class FlipListener implements Animation.AnimationListener {
		private View frontView;
		private View backView;
		float centerX;
		float centerY;
		private View container;

		public FlipListener(View front, View back, float centerX, float centerY, View container) {
			frontView = front;
			backView = back;
			this.centerX = centerX;
			this.centerY = centerY;
			this.container = container;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Posting to the container defers the swap to a later message rather than running it
			// inside the animation callback.
			container.post(new FlipBackTask());
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		private final class FlipBackTask implements Runnable {

			@Override
			public void run() {
				// Hiding the front view leaves only the back view on screen once the second half
				// starts.
				frontView.setVisibility(View.GONE);
				backView.setVisibility(View.GONE);
				backView.setVisibility(View.VISIBLE);
				backView.requestFocus();

				// The back view starts edge-on at -90 and turns to face the viewer. The decelerate
				// interpolator mirrors the accelerate interpolator of the first half, so the flip
				// speeds up, then slows to rest.
				Flip3dAnimation rotation = new Flip3dAnimation(-90, 0, centerX, centerY, 0, false);
				rotation.setDuration(500);
				rotation.setFillAfter(true);
				rotation.setInterpolator(new DecelerateInterpolator());
				backView.startAnimation(rotation);
			}
		}
	}
}

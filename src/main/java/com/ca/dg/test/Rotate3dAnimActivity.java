/*
 * Alternates the two images with CardFlipHelper.flipViews each time the button is tapped.
 */
package com.ca.dg.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ca.dg.R;

/**
 * Test screen that flips between imageView1 and imageView2 inside container on each button press.
 */
public class Rotate3dAnimActivity extends Activity {

	ImageView frontImage = null;
	ImageView backImage = null;
	FrameLayout container;
	/**
	 * 0 means frontImage is the one showing. Each tap turns it into 1 - currentSide, so the value
	 * goes 0, 1, 0.
	 */
	int currentSide = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_main);
		frontImage = (ImageView) findViewById(R.id.imageView1);
		backImage = (ImageView) findViewById(R.id.imageView2);
		container = (FrameLayout) findViewById(R.id.container);

		findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (currentSide == 0) {
					// The argument order is swapped on alternate taps, so the view currently
					// showing is always passed as the front.
					CardFlipHelper.flipViews(frontImage, backImage, container);
				} else {
					CardFlipHelper.flipViews(backImage, frontImage, container);
				}
				currentSide = 1 - currentSide;
			}
		});
	}
}

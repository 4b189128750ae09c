/*
 * Shows the test_main layout and gives imageView1 a click listener whose body is empty, so a tap
 * is consumed but changes nothing.
 */
package com.ca.dg.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ca.dg.R;

public class ImageFlipActivity extends Activity {

	private ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_main);
		imageView = (ImageView)this.findViewById(R.id.imageView1);
		
		imageView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
			}
		});
	}
}

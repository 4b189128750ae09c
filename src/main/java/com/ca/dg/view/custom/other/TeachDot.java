/*
 * A page indicator: a row of count dot images, with one highlighted dot stacked above it in this
 * FrameLayout. Sizes come from layout attributes and are scaled by AutoUtils: by height when the
 * activity asks for landscape, by width otherwise. setCount rebuilds both layers. setOffset moves
 * the highlight and needs a positive count set first, because the highlight is created only then.
 */
package com.ca.dg.view.custom.other;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ca.dg.R;
import com.zhy.autolayout.utils.AutoUtils;

public class TeachDot extends FrameLayout {

	private float itemWidth;
	private float itemHeight;
	private float itemMargin;

	private int selectedResId;
	private int dotResId;

	private ImageView indicator;

	private int count;

	private Context context;

	private LinearLayout container;

	public TeachDot(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		readAttributes(attrs);
		buildDots();
	}

	private void readAttributes(final AttributeSet attrs) {
		container = new LinearLayout(context);
		Resources resources = getResources();
		TypedArray typedArray = resources.obtainAttributes(attrs,
				R.styleable.dots);
		selectedResId = typedArray.getResourceId(
				0, 0);
		dotResId = typedArray
				.getResourceId(1, 0);
		// The context is cast to Activity, and the check uses the requested orientation rather
		// than the current one.
		if(((Activity)getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			// Attribute indexes: 2 is the gap, 3 the top margin, 4 the dot width, 5 the dot
			// height.
			itemMargin = AutoUtils.getPercentHeightSize(typedArray.getInt(2, 0));
			itemTopMargin = AutoUtils.getPercentHeightSize(typedArray.getInt(3, 0));
			itemWidth = AutoUtils.getPercentHeightSize(typedArray.getInt(4, 0));
			itemHeight = AutoUtils.getPercentHeightSize(typedArray.getInt(5, 0));
		}else {
			itemMargin = AutoUtils.getPercentWidthSize(typedArray.getInt(2, 0));
			itemTopMargin = AutoUtils.getPercentWidthSize(typedArray.getInt(3, 0));
			itemWidth = AutoUtils.getPercentWidthSize(typedArray.getInt(4, 0));
			itemHeight = AutoUtils.getPercentWidthSize(typedArray.getInt(5, 0));
		}
		typedArray.recycle();
	}
	private float itemTopMargin;
	
	private void buildDots() {
		// Clearing first lets repeated setCount calls replace the old dots and highlight instead
		// of stacking them.
		removeAllViews();
		if (container != null) {
			container.removeAllViews();
		}

		if (count > 0) {

			for (int i = 0; i < count; i++) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						(int) itemWidth,
						(int) itemHeight);

				ImageView image = new ImageView(context);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				image.setImageResource(dotResId);
				// Every dot carries a left gap of itemMargin, so dot k starts at itemMargin + k *
				// (itemMargin + itemWidth); setOffset uses the same spacing.
				params.leftMargin = (int) itemMargin;
				params.weight = 1;
				image.setLayoutParams(params);

				container.addView(image);
			}

			addView(container);

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					(int) itemWidth,
					(int) itemHeight);
			indicator = new ImageView(context);
			indicator.setImageResource(selectedResId);
			// A freshly created view reports width 0, so the highlight starts at itemMargin, over
			// the first dot.
			params.leftMargin = (int) (itemMargin + indicator.getWidth());
			indicator.setLayoutParams(params);

			addView(indicator);
		}
	}

	public void setCount(int count) {
		this.count = count;
		buildDots();
	}

	public int getCount() {
		return count;
	}

	public void setOffset(float offset) {
		// An offset past the last dot is ignored, while fractions place the highlight between
		// dots. With gap 10, width 20 and offset 1.5, leftMargin is 10 + 30 * 1.5 = 55.
		if (offset > count - 1)
			return;

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				(int) itemWidth,
				(int) itemHeight);
		params.leftMargin = (int) ((itemMargin + itemWidth) * offset
				+ itemMargin);

		// The indicator exists only after setCount with a positive count.
		indicator.setLayoutParams(params);
	}
}

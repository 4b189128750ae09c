/*
 * Builds a vertical column of selectable betting chips and keeps the selected chip's value in step
 * with attached bet views and an optional tip label. Chips with index 0–13 are fixed image chips
 * drawn from the parallel static arrays; any index above 13 is an edited chip whose value is
 * looked up in the app-wide editChip table and shown as text. refreshChips and the data-binding
 * adapter bindChips both rebuild the children. Each child gets a top margin of its position times
 * one spacing step. Clicks go through onClick into setCheckedChip, which moves the highlight and
 * pushes the value to betView, every entry of betViews and tipTextView.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.view.custom.bet.BetBaseView;
import com.ca.dg.view.other.ChipNumTxt;
import com.ca.dg.viewModel.VisiableChips;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class CustomChipsView extends AutoRelativeLayout implements View.OnClickListener {
	/**
	 * chipNames, chipImages, chipCheckedImages and chipValues are parallel by index 0–13, so an
	 * index from VisiableChips selects the label, both drawables and the numeric value together.
	 */
	public static final String[] chipNames = { "1", "5", "10", "25", "50",
			"100", "500", "1000", "5000", "10000", "50000", "100000", "500000",
			"1000000" };

	public static final int[] chipImages = { R.drawable.chip_1,
			R.drawable.chip_5, R.drawable.chip_10, R.drawable.chip_25,
			R.drawable.chip_50, R.drawable.chip_100, R.drawable.chip_500,
			R.drawable.chip_1k, R.drawable.chip_5k, R.drawable.chip_10k,
			R.drawable.chip_50k, R.drawable.chip_100k, R.drawable.chip_500k,
			R.drawable.chip_1000k };
	// 选择chip时外圈的效果
	public static int[] chipCheckedImages = { R.drawable.chip_checked_1,
			R.drawable.chip_checked_5, R.drawable.chip_checked_10,
			R.drawable.chip_checked_25, R.drawable.chip_checked_50,
			R.drawable.chip_checked_100, R.drawable.chip_checked_500,
			R.drawable.chip_checked_1k, R.drawable.chip_checked_5k,
			R.drawable.chip_checked_10k, R.drawable.chip_checked_50k,
			R.drawable.chip_checked_100k, R.drawable.chip_checked_500k,
			R.drawable.chip_checked_1000k };

	/**
	 * onClick searches this array to turn a clicked value back into its fixed chip index, for
	 * example 500 gives 6.
	 */
	public int[] chipValues = { 1, 5, 10, 25, 50, 100, 500, 1000, 5000, 10000,
			50000, 100000, 500000, 1000000 };

	BetBaseView betView;
	TextView tipTextView;

	/**
	 * 选择的筹码
	 */
	View checkedChipView;

	/**
	 * 可显示的筹码
	 */
	VisiableChips visibleChips;

	/**
	 * Every view added here receives each new selection, in addition to the single betView.
	 */
	private ArrayList<BetBaseView> betViews = new ArrayList<BetBaseView>();

	/**
	 * chip之间的纵向间隔
	 */
	private float chipSpacing = 0f;

	LayoutInflater inflater;

	/**
	 * Linear search over chipNames, for example "5000" gives 8; an unknown label returns 0, so it
	 * falls back to the drawables of the "1" chip.
	 */
	public static int indexOfChipLabel(String chip) {
		for (int i = 0, n = chipNames.length; i < n; i++) {
			if (chipNames[i].equals(chip)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Read from styleable attribute 0; when true, chips are inflated from the item3 layouts
	 * instead of item1.
	 */
	private boolean compactLayout;

	public CustomChipsView(Context context) {
		this(context, null);
	}

	public CustomChipsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);

		TypedArray attr = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.CustomChipsView, 0, 0);

		compactLayout = attr.getBoolean(0, false);

		this.setGravity(Gravity.CENTER_HORIZONTAL);

		// At this point visibleChips is still null, so refreshChips reads AppState's chip set;
		// chipSpacing is also still 0, so the add methods work out the spacing step themselves
		// instead of reading the field.
		refreshChips();

		attr.recycle();
		// The field is then replaced by a fresh VisiableChips, which onClick and the setters use
		// from here on.
		visibleChips = new VisiableChips();
		chipSpacing = AutoUtils.getPercentHeightSize(160) - AutoUtils.getPercentHeightSize(90);
	}

	/**
	 * Data-binding adapter: it clears the children and rebuilds them from the indexes and selected
	 * position of a newly created VisiableChips, not from chipsView.visibleChips; it does nothing
	 * once release has nulled the inflater.
	 */
	@BindingAdapter({ "updateChips" })
	public static void bindChips(final CustomChipsView chipsView,
			final ArrayList<Integer> integers) {
		RelativeLayout.LayoutParams layoutParams;
		ViewGroup.LayoutParams params;

		final VisiableChips visablechips = new VisiableChips();
		ArrayList<Integer> chipIndexDatas = visablechips.getChipIndexs();

		if (chipsView.inflater == null) {
			return;
		}

		chipsView.removeAllViews();

		for (int i = 0; i < chipIndexDatas.size(); i++) {
			int index = 0;
			index = chipIndexDatas.get(i);

			// 编辑筹码添加
			if (index > 13) {
				ChipNumTxt chiptxt;
				if (chipsView.compactLayout) {
					chiptxt = (ChipNumTxt) chipsView.inflater.inflate(R.layout.custom_chips_item3, chipsView, false);
				} else {
					chiptxt = (ChipNumTxt) chipsView.inflater.inflate(R.layout.custom_chips_item1, chipsView, false);
				}

				Integer chipvalue = AppState.getVisibleChips().editChip
						.get(index);
				// Skips only this chip; the chips after it are still added.
				if (chipvalue == null)
					continue;
				String strchipvalue = String.valueOf(chipvalue);

				chiptxt.setTableMoneyTxt(strchipvalue);
				chiptxt.setTag(strchipvalue);
				chiptxt.setOnClickListener(chipsView);

				// getChipIndex is a position in the index list, so it is compared with the loop
				// counter, not with the chip index.
				if (i == visablechips.getChipIndex()) {
					chipsView.checkedChipView = chiptxt;
					chipsView.setCheckedChip(chiptxt,chipvalue);
				}

				if (i >= 0) {
					params = chiptxt.getLayoutParams();
					layoutParams = new RelativeLayout.LayoutParams(
							AutoUtils.getPercentHeightSizeBigger(params.width),
							AutoUtils.getPercentHeightSizeBigger(params.height));
					// Each chip is pushed down by its position times the spacing step, so position
					// 3 gets a top margin of 3 * (height(160) - height(90)).
					layoutParams.setMargins(0, (int) (i * chipsView.chipSpacing), 0, 0);
					chiptxt.setLayoutParams(layoutParams);
					int pad = AutoUtils.getPercentHeightSizeBigger(chiptxt.getPaddingBottom());
					chiptxt.setPadding(pad, pad, pad, pad);
				}
				chipsView.addView(chiptxt);
			} else {
				ImageView imgv;
				if (chipsView.compactLayout) {
					imgv = (ImageView) chipsView.inflater.inflate( R.layout.normal_chips_item3, chipsView, false);
				} else {
					imgv = (ImageView) chipsView.inflater.inflate( R.layout.normal_chips_item1, chipsView, false);
				}

				imgv.setImageResource(chipImages[index]);
				imgv.setTag(VisiableChips.chipTags[index]);
				imgv.setOnClickListener(chipsView);

				if (i == visablechips.getChipIndex()) {
					chipsView.checkedChipView = imgv;
					// Because checkedChipView is assigned first, setCheckedChip resets this same
					// view before marking it as checked.
					chipsView.setCheckedChip(imgv,
							Integer.parseInt(VisiableChips.chipTags[index]));// 首次选择的chip
				}

				if (i >= 0) {
					params = imgv.getLayoutParams();
					layoutParams = new RelativeLayout.LayoutParams(
							AutoUtils.getPercentHeightSizeBigger(params.width),
							AutoUtils.getPercentHeightSizeBigger(params.height));
					layoutParams.setMargins(0, (int) (i * chipsView.chipSpacing), 0, 0);
					imgv.setLayoutParams(layoutParams);
					int pad = AutoUtils.getPercentHeightSizeBigger(imgv.getPaddingBottom());
					imgv.setPadding(pad, pad, pad, pad);
				}
				chipsView.addView(imgv);
			}
		}
	}

	/**
	 * Rebuilds every chip from visibleChips, loading AppState's set only when the field is null;
	 * returns early after release.
	 */
	public void refreshChips() {
		if (inflater == null)
			return;

		removeAllViews();
		if (visibleChips == null) {
			visibleChips =  AppState.getVisibleChips();// 获取可显示的筹码
		}

		for (int i = 0; i < visibleChips.chipIndexs.size(); i++) {
			int chipIndex = 0;
			chipIndex = visibleChips.chipIndexs.get(i);

			// Indexes above 13 lie past the 14 fixed chips and go to the text chip path.
			if (chipIndex > 13) {
				addTextChip(this, chipIndex, i);
			} else {
				addImageChip(this, chipIndex, i);
			}
		}
	}

	private void addImageChip(ViewGroup parent, int chipIndex, int position) {
		RelativeLayout.LayoutParams params;
		ImageView imgv;

		if (compactLayout) {
			imgv = (ImageView) inflater.inflate(R.layout.normal_chips_item3,
					this, false);
		} else {
			imgv = (ImageView) inflater.inflate(R.layout.normal_chips_item1,
					this, false);
		}

		imgv.setImageResource(chipImages[chipIndex]);
		imgv.setTag(VisiableChips.chipTags[chipIndex]);
		imgv.setOnClickListener(CustomChipsView.this);

		// Setting checkedChipView before setCheckedChip makes its reset step act on this new view,
		// so no earlier chip is left highlighted during the first build.
		if (position == visibleChips.getChipIndex()) {
			checkedChipView = imgv;
			setCheckedChip(imgv,
					Integer.parseInt(VisiableChips.chipTags[chipIndex]));// 首次选择的chip
		}

		if (position >= 0) {
			ViewGroup.LayoutParams layoutParams = imgv.getLayoutParams();
			params = new RelativeLayout.LayoutParams(
					AutoUtils.getPercentHeightSizeBigger(layoutParams.width),
					AutoUtils.getPercentHeightSizeBigger(layoutParams.height));
			// This step is built from 160 and 90, the same as chipSpacing used by bindChips.
			params.setMargins(0, position * (AutoUtils.getPercentHeightSize(160) - AutoUtils.getPercentHeightSize(90)), 0, 0);
			imgv.setLayoutParams(params);
			int pad = AutoUtils.getPercentHeightSizeBigger(imgv.getPaddingBottom());
			imgv.setPadding(pad, pad, pad, pad);
		}
		parent.addView(imgv);
	}

	private void addTextChip(ViewGroup parent, int chipIndex, int position) {
		RelativeLayout.LayoutParams params;
		ChipNumTxt chiptxt;

		if (compactLayout) {
			chiptxt = (ChipNumTxt) inflater.inflate(
					R.layout.custom_chips_item3, this, false);
		} else {
			chiptxt = (ChipNumTxt) inflater.inflate(
					R.layout.custom_chips_item1, this, false);
		}

		Integer chipvalue = AppState.getVisibleChips().editChip
				.get(chipIndex);
		// A missing edited value adds nothing, but later chips still use their own position, so
		// one spacing step stays empty.
		if (chipvalue == null)
			return;
		String strchipvalue = String.valueOf(chipvalue);

		chiptxt.setTableMoneyTxt(strchipvalue);
		chiptxt.setTag(strchipvalue);
		chiptxt.setOnClickListener(CustomChipsView.this);

		if (position == visibleChips.getChipIndex()) {
			checkedChipView = chiptxt;
			setCheckedChip(chiptxt, chipvalue);
		}

		if (position >= 0) {
			ViewGroup.LayoutParams layoutParams = chiptxt.getLayoutParams();
			params = new RelativeLayout.LayoutParams(
					AutoUtils.getPercentHeightSizeBigger(layoutParams.width),
					AutoUtils.getPercentHeightSizeBigger(layoutParams.height));
			params.setMargins(0, position * (AutoUtils.getPercentHeightSize(160) - AutoUtils.getPercentHeightSize(90)), 0, 0);
			chiptxt.setLayoutParams(params);
			int pad = AutoUtils.getPercentHeightSizeBigger(chiptxt.getPaddingBottom());
			chiptxt.setPadding(pad, pad, pad, pad);
		}
		parent.addView(chiptxt);
	}
	@Override
	public void onClick(View v) {
		// The tag is either a chipTags entry or the edited value as a string, so it always holds a
		// decimal number to parse.
		int chipValue = Integer.parseInt((String) v.getTag());

		// 设置选择效果
		setCheckedChip(v, chipValue);

		if (betView != null) {
			// 获取value表的筹码位置
			int position = 0;
			// The loop does not break, so the last match wins; with no match the position stays 0.
			for (int i = 0; i < chipValues.length; i++) {
				if(chipValues[i] == chipValue){
					position = i;
				}
			}
			// Text chips hold edited values, so the fixed index is replaced by the first edited
			// index above 13 whose editChip value equals the clicked value.
			if (v instanceof ChipNumTxt) {
				for (int chipIndex : visibleChips.chipIndexs) {
					if (chipIndex > 13 && Integer.valueOf(chipValue).equals(
							AppState.getVisibleChips().editChip.get(chipIndex))) {
						position = chipIndex;
						break;
					}
				}
			}
			// 设置选择的筹码位置
			visibleChips.setChipIndex(visibleChips.chipIndexs.indexOf(position));
		}
	}

	/**
	 * 外圈效果
	 * @param v			chip对象
	 * @param chipValue	chip的价值
	 */
	public void setCheckedChip(View v, int chipValue) {
		// Resets the previously checked chip (restores the plain drawable found through its tag
		// label, or stops the text chip's animation and clears its background), then highlights v,
		// records it as checked and pushes chipValue onward.
		if (v instanceof ImageView) {
			//imgv
			if (checkedChipView != null) {
				if (checkedChipView instanceof ImageView) {
					checkedChipView.setBackground(null);
					((ImageView) checkedChipView)
							.setImageResource(chipImages[indexOfChipLabel((String) checkedChipView.getTag())]);
				} else if (checkedChipView instanceof ChipNumTxt) {
					((ChipNumTxt) checkedChipView).getImage().clearAnimation();
					((ChipNumTxt) checkedChipView).getImage().setBackgroundColor(Color.argb(0, 0, 0, 0));
				}
			}

			ImageView currentChipView = (ImageView) v;
			// The checked drawable is found by turning the value back into a label, for example
			// 100 gives index 5.
			currentChipView
					.setImageResource(chipCheckedImages[indexOfChipLabel(""+ chipValue)]);

			SetChipView.setAnimCircle(currentChipView);

			checkedChipView = currentChipView;

			// Image chips report through setCheckChipNum and text chips through setCheckChipNum2,
			// so receivers can tell fixed chips from edited ones.
			if (betView != null) {
				betView.setCheckChipNum(chipValue);
			}
			if(betViews.size()>0){
				for (BetBaseView view : betViews) {
					view.setCheckChipNum(chipValue);
				}
			}

			if (tipTextView != null) {
				tipTextView.setText(""+chipValue);
			}

		} else if (v instanceof ChipNumTxt) {
			//txt
			if (checkedChipView != null) {
				if (checkedChipView instanceof ImageView) {
					checkedChipView.setBackground(null);
					((ImageView) checkedChipView)
							.setImageResource(chipImages[indexOfChipLabel((String) checkedChipView.getTag())]);
				} else if (checkedChipView instanceof ChipNumTxt) {
					((ChipNumTxt) checkedChipView).getImage().clearAnimation();
					((ChipNumTxt) checkedChipView).getImage().setBackgroundColor(Color.argb(0, 0, 0, 0));
				}
			}

			ChipNumTxt currentChipTxtView = (ChipNumTxt) v;

			SetChipView.setAnimCircle(currentChipTxtView.getImage());

			checkedChipView = currentChipTxtView;

			if (betView != null) {
				betView.setCheckChipNum2(chipValue);
			}
			if(betViews.size()>0){
				for (BetBaseView view : betViews) {
					view.setCheckChipNum2(chipValue);
				}
			}

			if (tipTextView != null) {
				tipTextView.setText(String.valueOf(chipValue));
			}

		}
	}

	/**
	 * Sends the currently selected chip's value to the new view at once, so it starts out matching
	 * the highlight; visibleChips must not be null, so this must come before release.
	 */
	public void setBetView(BetBaseView betView) {
		this.betView = betView;
		int chipIndex = visibleChips.chipIndexs.get(visibleChips.getChipIndex());

		if(chipIndex > 13) {
			betView.setCheckChipNum2(AppState.getVisibleChips().editChip.get(chipIndex));
		}else {
			betView.setCheckChipNum(Integer.parseInt(VisiableChips.chipTags[chipIndex]));
		}
	}

	/**
	 * Adds the view and then re-sends the current value to every registered view, earlier ones
	 * included.
	 */
	public void addBetView(BetBaseView betView) {
		betViews.add(betView);
		int chipIndex = visibleChips.chipIndexs.get(visibleChips.getChipIndex());
		if(chipIndex > 13) {
			Integer chipvalue = AppState.getVisibleChips().editChip.get(chipIndex);
			for (BetBaseView view : betViews) {
				view.setCheckChipNum2(chipvalue);
			}
		}else {
			int chipValue = Integer.parseInt(VisiableChips.chipTags[chipIndex]);
			for (BetBaseView view : betViews) {
				view.setCheckChipNum(chipValue);
			}
		}
	}

	public void setTipTextView(TextView tipTextView) {
		this.tipTextView = tipTextView;
		int chipIndex = visibleChips.chipIndexs.get(visibleChips.getChipIndex());
		int chipValue;
		if(chipIndex > 13){
			// The editChip value is unboxed into an int here.
			chipValue = AppState.getVisibleChips().editChip.get(chipIndex);
		}else{
			chipValue = Integer.parseInt(VisiableChips.chipTags[chipIndex]);
		}

		tipTextView.setText(""+chipValue);
	}

	/**
	 * Nulling inflater makes later refreshChips and bindChips calls return without building
	 * anything.
	 */
	public void release() {
		removeAllViews();
		inflater = null;
		tipTextView = null;
		visibleChips = null;
	}
}

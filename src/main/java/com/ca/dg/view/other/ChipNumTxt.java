/*
 * Shows an amount as a row of digit images over a chip background. The constructor inflates and
 * binds the item layout, derives digit sizes from the screen height, and loads the ten digit
 * drawables with their bounds. setTableMoneyTxt then covers each character of a string with an
 * image span drawn from those drawables. release drops the binding and the inflated view.
 */
package com.ca.dg.view.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.databinding.ChipNumViewBinding;
import com.ca.dg.R;
import com.zhy.autolayout.utils.AutoUtils;

public class ChipNumTxt extends RelativeLayout {
    private static final int MAX_TEXT_LENGTH = 20;

    ImageView chipBgImage;
    public TextView numText;

    private View itemView;

    ChipNumViewBinding binding;
    public boolean hasContent = false;

    /**
     * Index i holds the resource for digit i, and chipDrawables is filled in the same order, so
     * digitOf's result indexes both arrays.
     */
    int[] chipDrawableIds = new int[]{R.drawable.num_chip_0, R.drawable.num_chip_1, R.drawable.num_chip_2, R.drawable.num_chip_3, R.drawable.num_chip_4,
            R.drawable.num_chip_5, R.drawable.num_chip_6, R.drawable.num_chip_7, R.drawable.num_chip_8,
            R.drawable.num_chip_9};

    /**
     * One Drawable per digit is shared by every span showing that digit, so the bounds set once in
     * applyBounds apply to each occurrence.
     */
    Drawable[] chipDrawables = new Drawable[10];

    /**
     * textApplied and tableMoneyText record that a value was set and which one.
     */
    public boolean textApplied = false;

    public String tableMoneyText = null;

    /**
     * Digits 0, 4 and 6 use wideDigitWidth, digit 1 uses oneDigitWidth, and all others use
     * narrowDigitWidth; every digit shares chipHeight.
     */
    int chipHeight;
    int oneDigitWidth;
    int wideDigitWidth;
    int narrowDigitWidth;

    public ChipNumTxt(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Inflated without attaching so the sizes can be computed first; it is added to this
        // layout further down.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_chip_num_view, this, false);
        binding = DataBindingUtil.bind(itemView);
        TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.TableMoneyTxt, 0, 0);
        chipBgImage = (ImageView) itemView.findViewById(R.id.img_chip_bg);
        numText = (TextView) itemView.findViewById(R.id.chip_num_tv);

        // Every size is 0.85 of the scaled value. For example, if getPercentHeightSize(25) returns 40,
        // chipHeight is (int)(40 * 0.85) = 34.
        chipHeight = (int)(AutoUtils.getPercentHeightSize(25) * 0.85);
        oneDigitWidth = (int)(AutoUtils.getPercentHeightSize(13) * 0.85);
        wideDigitWidth = (int)(AutoUtils.getPercentHeightSize(18) * 0.85);
        narrowDigitWidth = (int)(AutoUtils.getPercentHeightSize(17) * 0.85);

        addView(itemView);
        a.recycle();


        loadDrawables();


    }

    private void loadDrawables()
    {
        chipDrawables[0] = getResources().getDrawable(chipDrawableIds[0]);
        chipDrawables[1] = getResources().getDrawable(chipDrawableIds[1]);
        chipDrawables[2] = getResources().getDrawable(chipDrawableIds[2]);
        chipDrawables[3] = getResources().getDrawable(chipDrawableIds[3]);
        chipDrawables[4] = getResources().getDrawable(chipDrawableIds[4]);
        chipDrawables[5] = getResources().getDrawable(chipDrawableIds[5]);
        chipDrawables[6] = getResources().getDrawable(chipDrawableIds[6]);
        chipDrawables[7] = getResources().getDrawable(chipDrawableIds[7]);
        chipDrawables[8] = getResources().getDrawable(chipDrawableIds[8]);
        chipDrawables[9] = getResources().getDrawable(chipDrawableIds[9]);
        // Bounds must be set after all ten drawables exist, since an image span draws its drawable
        // at those bounds.
        applyBounds();
    }

    // renders each character as a digit image span
    public void setTableMoneyTxt(String value) {
        tableMoneyText = value;
        textApplied = true;
        // Each call resets the background to chip_null before drawing the digits.
        chipBgImage.setImageResource(R.drawable.chip_null);
        // The builder starts with the text itself, and each character is then covered by an image
        // span.
        SpannableStringBuilder builder = new SpannableStringBuilder(value);
        String priceText = value;
        int length = priceText.length();
        // builderIndex advances with index, so each span covers exactly one character; for "305"
        // the spans cover 0–1 ('3'), 1–2 ('0') and 2–3 ('5').
        for (int index = 0, builderIndex = 0; index < length; index++)
        {
            char character = priceText.charAt(index);
            HbImageSpan span = new HbImageSpan(chipDrawables[digitOf(character)], DynamicDrawableSpan.ALIGN_BOTTOM);
            builder.setSpan(span, builderIndex++, builderIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        numText.setText(builder);
    }

    private void applyBounds()
    {
        chipDrawables[0].setBounds(0, 0, wideDigitWidth, chipHeight);
        chipDrawables[1].setBounds(0, 0, oneDigitWidth, chipHeight);
        chipDrawables[2].setBounds(0, 0, narrowDigitWidth, chipHeight);
        chipDrawables[3].setBounds(0, 0, narrowDigitWidth, chipHeight);
        chipDrawables[4].setBounds(0, 0, wideDigitWidth, chipHeight);
        chipDrawables[5].setBounds(0, 0, narrowDigitWidth, chipHeight);
        chipDrawables[6].setBounds(0, 0, wideDigitWidth, chipHeight);
        chipDrawables[7].setBounds(0, 0, narrowDigitWidth, chipHeight);
        chipDrawables[8].setBounds(0, 0, narrowDigitWidth, chipHeight);
        chipDrawables[9].setBounds(0, 0, narrowDigitWidth, chipHeight);
    }



    public void release()
    {

        // The null check lets release be called more than once; numText and chipBgImage remain
        // referenced.
        if (binding!=null)
       {
           binding.unbind();
           binding = null;
       }
        itemView = null ;
    }


    /**
     * Maps '0' to '9' to their values, and every other character returns 0 and is shown with digit
     * 0's image.
     */
    private int digitOf(char chr) {
        switch (chr) {
            case '1': return 1;
            case '2': return 2;
            case '3': return 3;
            case '4': return 4;
            case '5': return 5;
            case '6': return 6;
            case '7': return 7;
            case '8': return 8;
            case '9': return 9;
            case '0': return 0;
            default: return 0;
        }
    }

    /**
     * Gives callers the background image view so they can change the chip behind the digits.
     */
    public ImageView getImage()
    {
        return chipBgImage;
    }


}

/*
 * Builds a chip picker panel with fourteen fixed-value chips in three rows and five user-editable
 * amount slots in a fourth row, from which exactly five chips are chosen for display. Selection
 * state is split between each CheckedImageView.checked flag, each ChipNumTxt.hasContent flag and
 * the shared selectedCount, which starts at -1 so that five selections read as 4. The constructor
 * builds the views, looks them up by id, then replays the currently visible chips from AppState so
 * the stored choice appears pre-selected. Taps route through onClick to setBack, toggleEditChip or
 * showAmountDialog. Either the confirm button or a new amount on a selected slot while five are
 * chosen calls saveChipSelection, which persists the chosen ids to UserInfoStore and
 * VisiableChips.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.game.dg.app.AppState;
import com.ca.dg.model.EditChip;
import com.ca.http.util.UserInfoStore;
import com.ca.dg.view.dialog.ChipEditDialog;
import com.ca.dg.view.other.ChipNumTxt;
import com.ca.dg.view.other.TextCallback;
import com.ca.dg.viewModel.VisiableChips;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 从内置筹码和自订筹码中选出5个筹码
 * 编辑已选中的自订筹码金额时，若已选满5个则自动保存
 */
public class SetChipView extends AutoRelativeLayout implements View.OnClickListener{
    /**
     * Root returned by inflate; because this view is passed as the parent, it is this layout
     * itself, and buildChipLayout looks up the four row containers through it.
     */
    View rootView;
    public SetChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = inflate(context, R.layout.dialog_set_chip, this);
        // Must run before the findViewById loops below, because it is where the chip views, slot
        // texts and set buttons receive the ids those loops search for.
        buildChipLayout(context);
        // chipViews gets one entry per id in chipIds (14); the slot and button arrays are fixed at
        // five, matching chipSetIds and chipSetButtonIds.
        chipViews = new CheckedImageView[chipIds.length];
        chipSetTexts = new ChipNumTxt[5];
        chipSetButtons = new ImageButton[5];
        // Position i in chipViews equals the chip id used by onClick, setBack and the
        // CustomChipsView image arrays, e.g. chip_1k sits at index 7 and is toggled by setBack(7).
        for (int i = 0; i < chipIds.length; i++) {
            chipViews[i] = (CheckedImageView) findViewById(chipIds[i]);
            chipViews[i].setOnClickListener(this);
        }
        // Button i opens the amount dialog for chipSetTexts[i]; its listener was already set in
        // buildChipLayout, and both registrations lead to onClick.
        for (int i = 0; i < chipSetButtonIds.length; i++) {
            chipSetButtons[i] = (ImageButton) findViewById(chipSetButtonIds[i]);
            chipSetButtons[i].setOnClickListener(this);
        }
        // Tapping a slot text toggles that slot's selection through toggleEditChip with id 14 + i.
        for (int i = 0; i < chipSetIds.length; i++) {
            chipSetTexts[i] = (ChipNumTxt) findViewById(chipSetIds[i]);
            chipSetTexts[i].setOnClickListener(this);
        }
        // Restores the saved choice: only the first five entries of getChips() are read, so that
        // array must hold at least five ids.
        VisiableChips visiableChips = AppState.getVisibleChips();
        int[] chips = visiableChips.getChips();
        for(int i=0;i<5;i++){
            // Ids 0–13 are fixed chips. Since every view starts unchecked, setBack selects it and
            // raises selectedCount; a duplicate id among the five would toggle the same chip back
            // off. Five distinct ids bring selectedCount from -1 to 4.
            if(chips[i] < 14){
                setBack(chips[i]);
            }else{
                // Ids 14–18 are edit slots; setEditChipBack marks slot chipId-14 as selected and
                // shows its amount from the shared map.
                setEditChipBack(chips[i]);
            }
        }
        // Confirm button; onClick saves only when selectedCount is 4.
        findViewById(R.id.bt).setOnClickListener(this);
    }

    /**
     * Creates every chip view in code: rows one and two hold five chips each, row three holds
     * four, and row four holds five edit slots, each centred in one of five equal columns.
     */
    private void buildChipLayout(Context context) {
        RelativeLayout oneRow = (RelativeLayout) rootView.findViewById(R.id.oneRow);
        RelativeLayout twoRow = (RelativeLayout) rootView.findViewById(R.id.twoRow);
        RelativeLayout threeRow = (RelativeLayout) rootView.findViewById(R.id.threeRow);
        RelativeLayout fourRow = (RelativeLayout) rootView.findViewById(R.id.fourRow);

        // Sizes come from AutoUtils scaled against the design height. The padding insets each chip
        // image so the ring background from setAnimCircle shows around it.
        float imagePadding = AutoUtils.getPercentHeightSize(30);
        AutoUtils.getPercentHeightSize(48);
        AutoUtils.getPercentHeightSize(20);

        // rowFourHeight must fit a chip of size width on top and a set button of height bh below
        // it in each edit slot.
        int rowFourHeight = AutoUtils.getPercentHeightSize(178);
        int width = AutoUtils.getPercentHeightSize(160);
        int bw = AutoUtils.getPercentHeightSize(88);
        int bh = AutoUtils.getPercentHeightSize(40);

        // The usable row width is split into five equal columns. For example, if the scaled width
        // were 873, slot would be 174 (integer division) and a 160-wide chip in column 0 would get
        // a left margin of 87 - 80 = 7.
        int array = AutoUtils.getPercentWidthSize(873);
        int slot = array / 5;

        // The tag carries the chip's face value as decimal text, which saveChipSelection parses
        // with Integer.valueOf. The id must match the entry at the same position in chipIds.
        ImageView imageView1 = new CheckedImageView(context, null);
        imageView1.setId(R.id.chip_1);
        imageView1.setImageResource(R.drawable.chip_1);
        imageView1.setTag("1");
        imageView1.setPadding((int)imagePadding, (int)imagePadding, (int)imagePadding, (int)imagePadding);
        imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
        AutoRelativeLayout.LayoutParams chip1LP= new AutoRelativeLayout.LayoutParams(width, width);
        // Left margin slot/2 + slot*k - width/2 places the chip's centre at the centre of column
        // k; here k is 0.
        chip1LP.setMargins(slot/2-width/2, 0, 0, 0);
        chip1LP.addRule(ALIGN_PARENT_LEFT);
        imageView1.setLayoutParams(chip1LP);
        oneRow.addView(imageView1);

        ImageView imageView2 = new CheckedImageView(context, null);
        imageView2.setId(R.id.chip_5);
        imageView2.setImageResource(R.drawable.chip_5);
        imageView2.setTag("5");
        imageView2.setPadding((int)imagePadding, (int)imagePadding, (int)imagePadding, (int)imagePadding);
        imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
        AutoRelativeLayout.LayoutParams chip2LP= new AutoRelativeLayout.LayoutParams(width, width);
        chip2LP.setMargins(slot/2+slot*1-width/2, 0, 0, 0);
        chip2LP.addRule(ALIGN_PARENT_LEFT);
        imageView2.setLayoutParams(chip2LP);
        oneRow.addView(imageView2);

        ImageView imageView3 = new CheckedImageView(context, null);
        imageView3.setId(R.id.chip_10);
        imageView3.setImageResource(R.drawable.chip_10);
        imageView3.setTag("10");
        imageView3.setPadding((int)imagePadding, (int)imagePadding, (int)imagePadding, (int)imagePadding);
        imageView3.setScaleType(ImageView.ScaleType.FIT_XY);
        AutoRelativeLayout.LayoutParams chip3LP= new AutoRelativeLayout.LayoutParams(width, width);
        chip3LP.setMargins(slot/2+slot*2-width/2, 0, 0, 0);
        chip3LP.addRule(ALIGN_PARENT_LEFT);
        imageView3.setLayoutParams(chip3LP);
        oneRow.addView(imageView3);

        ImageView imageView4 = new CheckedImageView(context, null);
        imageView4.setId(R.id.chip_25);
        imageView4.setImageResource(R.drawable.chip_25);
        imageView4.setTag("25");
        imageView4.setPadding((int)imagePadding, (int)imagePadding, (int)imagePadding, (int)imagePadding);
        imageView4.setScaleType(ImageView.ScaleType.FIT_XY);
        AutoRelativeLayout.LayoutParams chip4LP= new AutoRelativeLayout.LayoutParams(width, width);
        chip4LP.setMargins(slot/2+slot*3-width/2, 0, 0, 0);
        chip4LP.addRule(ALIGN_PARENT_LEFT);
        imageView4.setLayoutParams(chip4LP);
        oneRow.addView(imageView4);

        ImageView imageView5 = new CheckedImageView(context, null);
        imageView5.setId(R.id.chip_50);
        imageView5.setImageResource(R.drawable.chip_50);
        imageView5.setTag("50");
        imageView5.setPadding((int)imagePadding, (int)imagePadding, (int)imagePadding, (int)imagePadding);
        imageView5.setScaleType(ImageView.ScaleType.FIT_XY);
        AutoRelativeLayout.LayoutParams chip5LP= new AutoRelativeLayout.LayoutParams(width, width);
        chip5LP.setMargins(slot/2+slot*4-width/2, 0, 0, 0);
        chip5LP.addRule(ALIGN_PARENT_LEFT);
        imageView5.setLayoutParams(chip5LP);
        oneRow.addView(imageView5);

        ImageView imageView6 = new CheckedImageView(context, null);
        imageView6.setId(R.id.chip_100);
        imageView6.setImageResource(R.drawable.chip_100);
        imageView6.setTag("100");
        imageView6.setPadding((int)imagePadding, (int)imagePadding, (int)imagePadding, (int)imagePadding);
        imageView6.setScaleType(ImageView.ScaleType.FIT_XY);
        AutoRelativeLayout.LayoutParams chip6LP= new AutoRelativeLayout.LayoutParams(width, width);
        // The second row restarts at column 0 with the same spacing as the first.
        chip6LP.setMargins(slot/2-width/2, 0, 0, 0);
        chip6LP.addRule(ALIGN_PARENT_LEFT);
        imageView6.setLayoutParams(chip6LP);
        twoRow.addView(imageView6);

        ImageView imageView7 = new CheckedImageView(context, null);
        imageView7.setId(R.id.chip_500);
        imageView7.setImageResource(R.drawable.chip_500);
        imageView7.setTag("500");
        imageView7.setPadding((int)imagePadding, (int)imagePadding, (int)imagePadding, (int)imagePadding);
        imageView7.setScaleType(ImageView.ScaleType.FIT_XY);
        AutoRelativeLayout.LayoutParams chip7LP= new AutoRelativeLayout.LayoutParams(width, width);
        chip7LP.setMargins(slot/2+slot*1-width/2, 0, 0, 0);
        chip7LP.addRule(ALIGN_PARENT_LEFT);
        imageView7.setLayoutParams(chip7LP);
        twoRow.addView(imageView7);

        ImageView imageView8 = new CheckedImageView(context, null);
        imageView8.setId(R.id.chip_1k);
        imageView8.setImageResource(R.drawable.chip_1k);
        imageView8.setTag("1000");
        imageView8.setPadding((int)imagePadding, (int)imagePadding, (int)imagePadding, (int)imagePadding);
        imageView8.setScaleType(ImageView.ScaleType.FIT_XY);
        AutoRelativeLayout.LayoutParams chip8LP= new AutoRelativeLayout.LayoutParams(width, width);
        chip8LP.setMargins(slot/2+slot*2-width/2, 0, 0, 0);
        chip8LP.addRule(ALIGN_PARENT_LEFT);
        imageView8.setLayoutParams(chip8LP);
        twoRow.addView(imageView8);

        ImageView imageView9 = new CheckedImageView(context, null);
        imageView9.setId(R.id.chip_5k);
        imageView9.setImageResource(R.drawable.chip_5k);
        imageView9.setTag("5000");
        imageView9.setPadding((int)imagePadding, (int)imagePadding, (int)imagePadding, (int)imagePadding);
        imageView9.setScaleType(ImageView.ScaleType.FIT_XY);
        AutoRelativeLayout.LayoutParams chip9LP= new AutoRelativeLayout.LayoutParams(width, width);
        chip9LP.setMargins(slot/2+slot*3-width/2, 0, 0, 0);
        chip9LP.addRule(ALIGN_PARENT_LEFT);
        imageView9.setLayoutParams(chip9LP);
        twoRow.addView(imageView9);

        ImageView imageView10 = new CheckedImageView(context, null);
        imageView10.setId(R.id.chip_10k);
        imageView10.setImageResource(R.drawable.chip_10k);
        imageView10.setTag("10000");
        imageView10.setPadding((int)imagePadding, (int)imagePadding, (int)imagePadding, (int)imagePadding);
        imageView10.setScaleType(ImageView.ScaleType.FIT_XY);
        AutoRelativeLayout.LayoutParams chip10LP= new AutoRelativeLayout.LayoutParams(width, width);
        chip10LP.setMargins(slot/2+slot*4-width/2, 0, 0, 0);
        chip10LP.addRule(ALIGN_PARENT_LEFT);
        imageView10.setLayoutParams(chip10LP);
        twoRow.addView(imageView10);

        ImageView imageView11 = new CheckedImageView(context, null);
        imageView11.setId(R.id.chip_50k);
        imageView11.setImageResource(R.drawable.chip_50k);
        imageView11.setTag("50000");
        imageView11.setPadding((int)imagePadding, (int)imagePadding, (int)imagePadding, (int)imagePadding);
        imageView11.setScaleType(ImageView.ScaleType.FIT_XY);
        AutoRelativeLayout.LayoutParams chip11LP= new AutoRelativeLayout.LayoutParams(width, width);
        // The third row fills only columns 0–3 (four chips), leaving the last column empty.
        chip11LP.setMargins(slot/2+slot*0-width/2, 0, 0, 0);
        chip11LP.addRule(ALIGN_PARENT_LEFT);
        imageView11.setLayoutParams(chip11LP);
        threeRow.addView(imageView11);

        ImageView imageView12 = new CheckedImageView(context, null);
        imageView12.setId(R.id.chip_100k);
        imageView12.setImageResource(R.drawable.chip_100k);
        imageView12.setTag("100000");
        imageView12.setPadding((int)imagePadding, (int)imagePadding, (int)imagePadding, (int)imagePadding);
        imageView12.setScaleType(ImageView.ScaleType.FIT_XY);
        AutoRelativeLayout.LayoutParams chip12LP= new AutoRelativeLayout.LayoutParams(width, width);
        chip12LP.setMargins(slot/2+slot*1-width/2, 0, 0, 0);
        chip12LP.addRule(ALIGN_PARENT_LEFT);
        imageView12.setLayoutParams(chip12LP);
        threeRow.addView(imageView12);

        ImageView imageView13 = new CheckedImageView(context, null);
        imageView13.setId(R.id.chip_500k);
        imageView13.setImageResource(R.drawable.chip_500k);
        imageView13.setTag("500000");
        imageView13.setPadding((int)imagePadding, (int)imagePadding, (int)imagePadding, (int)imagePadding);
        imageView13.setScaleType(ImageView.ScaleType.FIT_XY);
        AutoRelativeLayout.LayoutParams chip13LP= new AutoRelativeLayout.LayoutParams(width, width);
        chip13LP.setMargins(slot/2+slot*2-width/2, 0, 0, 0);
        chip13LP.addRule(ALIGN_PARENT_LEFT);
        imageView13.setLayoutParams(chip13LP);
        threeRow.addView(imageView13);

        ImageView imageView14 = new CheckedImageView(context, null);
        imageView14.setId(R.id.chip_1000k);
        imageView14.setImageResource(R.drawable.chip_1000k);
        // The largest face value, 1000000, still fits in an int for the Integer.valueOf parse
        // during saving.
        imageView14.setTag("1000000");
        imageView14.setPadding((int)imagePadding, (int)imagePadding, (int)imagePadding, (int)imagePadding);
        imageView14.setScaleType(ImageView.ScaleType.FIT_XY);
        AutoRelativeLayout.LayoutParams chip14LP= new AutoRelativeLayout.LayoutParams(width, width);
        chip14LP.setMargins(slot/2+slot*3-width/2, 0, 0, 0);
        chip14LP.addRule(ALIGN_PARENT_LEFT);
        imageView14.setLayoutParams(chip14LP);
        threeRow.addView(imageView14);

        /**
         * 透过 Set 自订筹码
         */

        RelativeLayout linear1 = new RelativeLayout(context, null);
        // Each edit slot is a container of width by rowFourHeight, placed in the same five columns
        // as the chips above.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, rowFourHeight);
        layoutParams.setMargins(slot/2-width/2, 0, 0, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        linear1.setLayoutParams(layoutParams);
        fourRow.addView(linear1);
        // The slot's id chip_set_1 is what the constructor's chipSetIds loop finds and what
        // onClick maps to edit id 14.
        ChipNumTxt imageView15 = new ChipNumTxt(context, null);
        imageView15.setId(R.id.chip_set_1);
        imageView15.setTag("chip_set_1");
        // A previously entered amount is read from key editChipAmount0, the key showAmountDialog
        // writes for slot 0. A stored 0 (the default) leaves the slot blank.
        Integer editChip = (Integer) UserInfoStore.getInstance().get("editChipAmount0", 0);
        if(editChip!=0)imageView15.setTableMoneyTxt(String.valueOf(editChip));
        AutoRelativeLayout.LayoutParams chip15LP= new AutoRelativeLayout.LayoutParams(width, width);
        chip15LP.addRule(ALIGN_PARENT_TOP);
        imageView15.setLayoutParams(chip15LP);
        linear1.addView(imageView15);
        // Set button for slot 0; onClick maps chip_set_bt1 to showAmountDialog(chipSetTexts[0]).
        ImageButton buttonSet1 = new ImageButton(context, null);
        buttonSet1.setBackgroundResource(R.drawable.chip_set);
        buttonSet1.setId(R.id.chip_set_bt1);
        buttonSet1.setOnClickListener(this);
        AutoRelativeLayout.LayoutParams lpBt1= new AutoRelativeLayout.LayoutParams(bw, bh);
        // The button sits at the bottom centre of the slot container, below the chip text pinned
        // to the top.
        lpBt1.addRule(ALIGN_PARENT_BOTTOM);
        lpBt1.addRule(CENTER_HORIZONTAL);
        buttonSet1.setLayoutParams(lpBt1);
        linear1.addView(buttonSet1);

        RelativeLayout linear2 = new RelativeLayout(context, null);
        layoutParams = new RelativeLayout.LayoutParams(width, rowFourHeight);
        layoutParams.setMargins(slot/2+slot*1-width/2, 0, 0, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        linear2.setLayoutParams(layoutParams);
        fourRow.addView(linear2);
        ChipNumTxt imageView16 = new ChipNumTxt(context, null);
        imageView16.setId(R.id.chip_set_2);
        imageView16.setTag("chip_set_2");
        AutoRelativeLayout.LayoutParams chip16LP= new AutoRelativeLayout.LayoutParams(width, width);
        chip16LP.addRule(ALIGN_PARENT_TOP);
        imageView16.setLayoutParams(chip16LP);
        linear2.addView(imageView16);
        // Slot 1 reads key editChipAmount1, matching edit id 15.
        editChip = (Integer) UserInfoStore.getInstance().get("editChipAmount1", 0);
        if(editChip!=0)imageView16.setTableMoneyTxt(String.valueOf(editChip));
        ImageButton buttonSet2 = new ImageButton(context, null);
        buttonSet2.setBackgroundResource(R.drawable.chip_set);
        buttonSet2.setId(R.id.chip_set_bt2);
        buttonSet2.setOnClickListener(this);
        lpBt1= new AutoRelativeLayout.LayoutParams(bw, bh);
        lpBt1.addRule(ALIGN_PARENT_BOTTOM);
        lpBt1.addRule(CENTER_HORIZONTAL);
        buttonSet2.setLayoutParams(lpBt1);
        linear2.addView(buttonSet2);

        RelativeLayout linear3 = new RelativeLayout(context, null);
        layoutParams = new RelativeLayout.LayoutParams(width, rowFourHeight);
        layoutParams.setMargins(slot/2+slot*2-width/2, 0, 0, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        linear3.setLayoutParams(layoutParams);
        fourRow.addView(linear3);
        ChipNumTxt imageView17 = new ChipNumTxt(context, null);
        imageView17.setId(R.id.chip_set_3);
        imageView17.setTag("chip_set_3");
        AutoRelativeLayout.LayoutParams chip17LP= new AutoRelativeLayout.LayoutParams(width, width);
        chip17LP.addRule(ALIGN_PARENT_TOP);
        imageView17.setLayoutParams(chip17LP);
        linear3.addView(imageView17);
        // Slot 2 reads key editChipAmount2, matching edit id 16.
        editChip = (Integer) UserInfoStore.getInstance().get("editChipAmount2", 0);
        if(editChip!=0)imageView17.setTableMoneyTxt(String.valueOf(editChip));
        ImageButton buttonSet3 = new ImageButton(context, null);
        buttonSet3.setBackgroundResource(R.drawable.chip_set);
        buttonSet3.setId(R.id.chip_set_bt3);
        buttonSet3.setOnClickListener(this);
        lpBt1= new AutoRelativeLayout.LayoutParams(bw, bh);
        lpBt1.addRule(ALIGN_PARENT_BOTTOM);
        lpBt1.addRule(CENTER_HORIZONTAL);
        buttonSet3.setLayoutParams(lpBt1);
        linear3.addView(buttonSet3);

        RelativeLayout linear4 = new RelativeLayout(context, null);
        layoutParams = new RelativeLayout.LayoutParams(width, rowFourHeight);
        layoutParams.setMargins(slot/2+slot*3-width/2, 0, 0, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        linear4.setLayoutParams(layoutParams);
        fourRow.addView(linear4);
        ChipNumTxt imageView18 = new ChipNumTxt(context, null);
        imageView18.setId(R.id.chip_set_4);
        imageView18.setTag("chip_set_4");
        AutoRelativeLayout.LayoutParams chip18LP= new AutoRelativeLayout.LayoutParams(width, width);
        chip18LP.addRule(ALIGN_PARENT_TOP);
        imageView18.setLayoutParams(chip18LP);
        linear4.addView(imageView18);
        // Slot 3 reads key editChipAmount3, matching edit id 17.
        editChip = (Integer) UserInfoStore.getInstance().get("editChipAmount3", 0);
        if(editChip!=0)imageView18.setTableMoneyTxt(String.valueOf(editChip));
        ImageButton buttonSet4 = new ImageButton(context, null);
        buttonSet4.setBackgroundResource(R.drawable.chip_set);
        buttonSet4.setId(R.id.chip_set_bt4);
        buttonSet4.setOnClickListener(this);
        lpBt1= new AutoRelativeLayout.LayoutParams(bw, bh);
        lpBt1.addRule(ALIGN_PARENT_BOTTOM);
        lpBt1.addRule(CENTER_HORIZONTAL);
        buttonSet4.setLayoutParams(lpBt1);
        linear4.addView(buttonSet4);

        RelativeLayout linear5 = new RelativeLayout(context, null);
        layoutParams = new RelativeLayout.LayoutParams(width, rowFourHeight);
        layoutParams.setMargins(slot/2+slot*4-width/2, 0, 0, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        linear5.setLayoutParams(layoutParams);
        fourRow.addView(linear5);
        ChipNumTxt imageView19 = new ChipNumTxt(context, null);
        imageView19.setId(R.id.chip_set_5);
        imageView19.setTag("chip_set_5");
        AutoRelativeLayout.LayoutParams chip19LP= new AutoRelativeLayout.LayoutParams(width, width);
        chip19LP.addRule(ALIGN_PARENT_TOP);
        imageView19.setLayoutParams(chip19LP);
        linear5.addView(imageView19);
        // Slot 4 reads key editChipAmount4, matching edit id 18.
        editChip = (Integer) UserInfoStore.getInstance().get("editChipAmount4", 0);
        if(editChip!=0)imageView19.setTableMoneyTxt(String.valueOf(editChip));
        ImageButton buttonSet5 = new ImageButton(context, null);
        buttonSet5.setBackgroundResource(R.drawable.chip_set);
        buttonSet5.setId(R.id.chip_set_bt5);
        buttonSet5.setOnClickListener(this);
        lpBt1= new AutoRelativeLayout.LayoutParams(bw, bh);
        lpBt1.addRule(ALIGN_PARENT_BOTTOM);
        lpBt1.addRule(CENTER_HORIZONTAL);
        buttonSet5.setLayoutParams(lpBt1);
        linear5.addView(buttonSet5);
    }

    /**
     * Index = fixed chip id 0–13; each entry's checked flag is that chip's selection state.
     */
    CheckedImageView[] chipViews;

    /**
     * 编辑筹码
     */
    ChipNumTxt[] chipSetTexts;

    /**
     * 编辑筹码 button
     */
    ImageButton[] chipSetButtons;

    /**
     * 筹码id
     */
    int[] chipIds = new int[]{R.id.chip_1, R.id.chip_5, R.id.chip_10, R.id.chip_25, R.id.chip_50, R.id.chip_100,
            R.id.chip_500, R.id.chip_1k, R.id.chip_5k, R.id.chip_10k, R.id.chip_50k, R.id.chip_100k,
            R.id.chip_500k, R.id.chip_1000k};

    /**
     * 编辑筹码id
     */
    int[] chipSetIds = new int[]{R.id.chip_set_1, R.id.chip_set_2, R.id.chip_set_3, R.id.chip_set_4, R.id.chip_set_5};

    /**
     * 編輯筹码button id
     */
    int[] chipSetButtonIds = new int[]{R.id.chip_set_bt1, R.id.chip_set_bt2, R.id.chip_set_bt3,
            R.id.chip_set_bt4, R.id.chip_set_bt5};

    /**
     * 被选中的筹码数量减一（选满5个时为4）
     */
    int selectedCount = -1;

    /**
     * 播放图片的动画，转圈的效果
     *
     * @param imageView
     */
    public static void setAnimCircle(ImageView imageView) {
        // Two frames of 120 ms each, looped, give a 240 ms blinking ring. It is set as the
        // background so the chip image inside the padding stays visible on top.
        AnimationDrawable animationDrawable = new AnimationDrawable();
        // 循环播放
        animationDrawable.setOneShot(false);
        animationDrawable.addFrame(AppState.resources.getDrawable(R.drawable.chip_circle_bg1), 120);
        animationDrawable.addFrame(AppState.resources.getDrawable(R.drawable.chip_circle_bg2), 120);
        imageView.setBackground(animationDrawable);

        // 启动动画
        animationDrawable.start();
    }

    @Override
    public void onClick(View v) {
        // Fixed chips map to ids 0–13 in chipIds order, slot texts to 14–18, set buttons to the
        // dialog for the matching slot, and bt to confirm.
        switch (v.getId()) {
            case R.id.chip_1:
                setBack(0);
                break;
            case R.id.chip_5:
                setBack(1);
                break;
            case R.id.chip_10:
                setBack(2);
                break;
            case R.id.chip_25:
                setBack(3);
                break;
            case R.id.chip_50:
                setBack(4);
                break;
            case R.id.chip_100:
                setBack(5);
                break;
            case R.id.chip_500:
                setBack(6);
                break;
            case R.id.chip_1k:
                setBack(7);
                break;
            case R.id.chip_5k:
                setBack(8);
                break;
            case R.id.chip_10k:
                setBack(9);
                break;
            case R.id.chip_50k:
                setBack(10);
                break;
            case R.id.chip_100k:
                setBack(11);
                break;
            case R.id.chip_500k:
                setBack(12);
                break;
            case R.id.chip_1000k:
                setBack(13);
                break;
            // Edit ids 14–18 are used both as keys in VisiableChips.editChip and, minus 14, as the
            // chipSetTexts index.
            case R.id.chip_set_1:
                toggleEditChip(14);
                break;
            case R.id.chip_set_2:
                toggleEditChip(15);
                break;
            case R.id.chip_set_3:
                toggleEditChip(16);
                break;
            case R.id.chip_set_4:
                toggleEditChip(17);
                break;
            case R.id.chip_set_5:
                toggleEditChip(18);
                break;
            // Set buttons open the dialog directly, whether or not the slot is selected or already
            // has an amount.
            case R.id.chip_set_bt1:
                showAmountDialog(chipSetTexts[0]);
                break;
            case R.id.chip_set_bt2:
                showAmountDialog(chipSetTexts[1]);
                break;
            case R.id.chip_set_bt3:
                showAmountDialog(chipSetTexts[2]);
                break;
            case R.id.chip_set_bt4:
                showAmountDialog(chipSetTexts[3]);
                break;
            case R.id.chip_set_bt5:
                showAmountDialog(chipSetTexts[4]);
                break;
            case R.id.bt:
               // 4 means five net selections since the -1 start. Any other count, including more
               // than five, only shows the select_chips message and saves nothing.
               if(selectedCount==4){
                   saveChipSelection();
                   ((BaseActivity)AppState.currentActivity).statusHelper.showMessage(AppState.resources.getString(R.string.set_chip_suc));
               }else {
                   String msg = AppState.resources.getString(R.string.select_chips);
                   ((BaseActivity)AppState.currentActivity).statusHelper.showMessage(msg);
               }
                break;
        }
    }

    /**
     * Collects the selected fixed chips and edit slots as EditChip entries, sorts them, writes
     * their ids into the visible-chip array, and persists the first five positions.
     */
    private void saveChipSelection() {
        VisiableChips visableChips = AppState.getVisibleChips();
        List<EditChip> chipsList = new ArrayList<EditChip>();

        /*先把id小于14的保存进列表*/
        for (int i = 0; i < chipViews.length; i++) {
            if (chipViews[i].checked) {
                // Stores the fixed chip's id (its array index) with its face value parsed from the
                // view tag.
                chipsList.add(new EditChip(i, Integer.valueOf(chipViews[i].getTag().toString())));
            }
        }

        /*把14以上的接着保存进列表*/
        for (int i = 0; i < chipSetTexts.length; i++) {
            if (chipSetTexts[i].hasContent) {
                // Edit slots use id i + 14 and the amount text last applied to the slot; this
                // parse fails if that text is not a number.
                chipsList.add(new EditChip(i + 14, Integer.valueOf(chipSetTexts[i].tableMoneyText)));
            }
        }
        //排序
        Collections.sort(chipsList);

        // One position is written per list entry; called with selectedCount 4, the list holds five
        // entries, filling positions 0–4.
        int[] chips = visableChips.getChips();
        //将排好序的chip id放入对应位置
        for (int i = 0; i < chipsList.size(); i++) {
            chips[i] = chipsList.get(i).getIndex();
        }
        //保存前5个位置的chip id
        for (int i = 0; i < 5; i++) {
            // Keys chip0 through chip4 hold the chosen ids in their sorted positions.
            UserInfoStore.getInstance().put("chip" + i, chips[i]);
        }
        // Called after the ids are placed and persisted, so the shared object reorders itself from
        // the new selection.
        visableChips.sortChips();
    }

    /**
     * Toggles fixed chip chipId (0–13) between plain and selected and moves selectedCount by one.
     * For example, two taps on chip 5 leave it unselected with the count unchanged. No upper limit
     * is applied here.
     */
    public void setBack(int chipId) {
        CheckedImageView checkedImageView = chipViews[chipId];
        if (checkedImageView.checked) {
            // chipImages and chipCheckedImages are indexed by the same chip id as chipViews.
            checkedImageView.setImageResource(CustomChipsView.chipImages[chipId]);
            checkedImageView.clearAnimation();
            // Replacing the background with a transparent colour removes the looping ring set by
            // setAnimCircle.
            checkedImageView.setBackgroundColor(Color.argb(0, 0, 0, 0));
            checkedImageView.checked = false;
            selectedCount--;
        } else {
            checkedImageView.setImageResource(CustomChipsView.chipCheckedImages[chipId]);
            setAnimCircle(checkedImageView);
            checkedImageView.checked = true;
            selectedCount++;
        }
    }

    /**
     * Used when restoring: it only selects, never deselects, and assumes editChip holds an amount
     * for chipId.
     */
    public void setEditChipBack(int chipId) {
        ChipNumTxt chip = chipSetTexts[chipId - 14];
        setAnimCircle(chip.getImage());
        chip.hasContent = true;
        VisiableChips visiableChips = AppState.getVisibleChips();
        // The amount shown comes from the shared editChip map under chipId (14–18), not from
        // UserInfoStore.
        chip.setTableMoneyTxt(String.valueOf(visiableChips.editChip.get(chipId)));
        selectedCount++;
    }

    /**
     * Toggles edit slot chipId (14–18), but only once the slot has an amount; otherwise it opens
     * the amount dialog.
     */
    public void toggleEditChip(int chipId) {
        ChipNumTxt chip = chipSetTexts[chipId - 14];
        // Once textApplied is set, a tap flips hasContent and adjusts selectedCount just like
        // setBack.
        if (chip.textApplied) {
            if (chip.hasContent) {
                chip.getImage().clearAnimation();
                chip.getImage().setBackgroundColor(Color.argb(0, 0, 0, 0));
                chip.hasContent = false;
                selectedCount--;
            } else {
                setAnimCircle(chip.getImage());
                chip.hasContent = true;
                selectedCount++;
            }
        } else {
            // Entering an amount here does not select the slot; a further tap is needed to select
            // it.
            showAmountDialog(chip);
        }
    }

    /**
     * Opens the amount editor for one slot. On confirm it stores the amount on the slot, in
     * UserInfoStore and in VisiableChips.editChip, and may save the whole selection.
     */
    public void showAmountDialog(final ChipNumTxt chip) {
        ChipEditDialog chipEditDialog = new ChipEditDialog(getContext(), new TextCallback() {
            @Override
            public void onText(String amount) {
                // The slot text is updated before the amount is parsed, so it shows the new value
                // even if the parse below fails.
                chip.setTableMoneyTxt(amount);
                ChipNumTxt text = null;
                // Integer.parseInt throws NumberFormatException for text that is not a whole
                // number or lies outside the int range.
                Integer amountValue = Integer.parseInt(amount);
                // Finds which slot k this chip is by comparing it with each array entry, then
                // writes key editChipAmountk and editChip key 14 + k.
                if (chipSetTexts[0].equals(chip)) {
                    text = chipSetTexts[0];
                    UserInfoStore.getInstance().put("editChipAmount0", amountValue);
                    AppState.getVisibleChips().editChip.put(14, amountValue);
                } else if (chipSetTexts[1].equals(chip)) {
                    text = chipSetTexts[1];
                    UserInfoStore.getInstance().put("editChipAmount1", amountValue);
                    AppState.getVisibleChips().editChip.put(15, amountValue);
                } else if (chipSetTexts[2].equals(chip)) {
                    text = chipSetTexts[2];
                    UserInfoStore.getInstance().put("editChipAmount2", amountValue);
                    AppState.getVisibleChips().editChip.put(16, amountValue);
                } else if (chipSetTexts[3].equals(chip)) {
                    text = chipSetTexts[3];
                    UserInfoStore.getInstance().put("editChipAmount3", amountValue);
                    AppState.getVisibleChips().editChip.put(17, amountValue);
                } else if (chipSetTexts[4].equals(chip)) {
                    text = chipSetTexts[4];
                    UserInfoStore.getInstance().put("editChipAmount4", amountValue);
                    AppState.getVisibleChips().editChip.put(18, amountValue);
                }
                // Auto-saves only when the edited slot is currently selected and exactly five
                // chips are chosen. Otherwise the new amount is stored but the visible selection
                // waits for the confirm button.
                if (text != null && text.hasContent&&selectedCount==4) {
                   saveChipSelection();
                }

            }
        });
        // Pre-fills the dialog with the slot's current amount text before showing it.
        chipEditDialog.setAmount(chip.tableMoneyText);
        chipEditDialog.show();
    }
}

/*
 * Bet panel for one side of a table. setBetData turns an amount and odds into up to five distinct
 * chip amounts and shows them in the right-most chip groups. It preselects the smallest amount and
 * shows its projected win. A chip tap changes the selection, cancel hides the panel, and commit
 * sends a bet confirmation through NetFacade. The bet is for the table at index
 * AppState.getMaxBet(), and commits are throttled to one per 1.5 seconds.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.databinding.IbBetViewBinding;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.model.BetInfoBjl;
import com.ca.dg.netty.NetFacade;
import com.ca.http.util.Utils;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class IBBetView extends AutoFrameLayout implements View.OnClickListener {
    private final TextView betTitleText;
    private final TextView betNumText;
    private final TextView oddText;
    private final TextView winText;
    private final TextView chipText1;
    private final TextView chipText2;
    private final TextView chipText3;
    private final TextView chipText4;
    private final TextView chipText5;
    private final ImageView chip1Image;
    private final ImageView chip2Image;
    private final ImageView chip3Image;
    private final ImageView chip4Image;
    private final ImageView chip5Image;
    private final IbBetViewBinding binding;
    private final RelativeLayout chipGroup1;
    private final RelativeLayout chipGroup2;
    private final RelativeLayout chipGroup3;
    private final RelativeLayout chipGroup4;
    private final RelativeLayout chipGroup5;
    private final TextView percent1Text;
    private final TextView percent2Text;
    private final TextView percent3Text;
    private final TextView percent4Text;
    private final TextView percent5Text;
    /**
     * Time in milliseconds of the last commit that was sent; it starts at 0, so the first commit
     * always passes the throttle.
     */
    private long lastCommitTime;
    private int roundNo;
    private float odds;
    /**
     * Amount sent on commit; set by the preselection in setBetData or by a chip tap.
     */
    private int selectedAmount = 0;
    private final Button commitButton;
    private final Button cancelButton;
    /**
     * 1 selects the banker title and bet field, 2 the player ones.
     */
    private int betSide;
    /**
     * Sorted, distinct chip amounts from the last setBetData, at most five.
     */
    private final ArrayList<Integer> chipValues ;

    public IBBetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View itemTable = layoutInflater.inflate(R.layout.ib_bet_view, this, false);
        binding = (IbBetViewBinding) DataBindingUtil.bind(itemTable);
        betTitleText = (TextView) itemTable.findViewById(R.id.bet_title);
        betNumText = (TextView) itemTable.findViewById(R.id.betNum_text);
        oddText = (TextView) itemTable.findViewById(R.id.odd_value);
        winText = (TextView) itemTable.findViewById(R.id.win_value);
        chip1Image = (ImageView) itemTable.findViewById(R.id.chip1);
        chip2Image = (ImageView) itemTable.findViewById(R.id.chip2);
        chip3Image = (ImageView) itemTable.findViewById(R.id.chip3);
        chip4Image = (ImageView) itemTable.findViewById(R.id.chip4);
        chip5Image = (ImageView) itemTable.findViewById(R.id.chip5);
        chip1Image.setOnClickListener(this);
        chip2Image.setOnClickListener(this);
        chip3Image.setOnClickListener(this);
        chip4Image.setOnClickListener(this);
        chip5Image.setOnClickListener(this);
        chipText1 = (TextView) itemTable.findViewById(R.id.chip_text1);
        chipText2 = (TextView) itemTable.findViewById(R.id.chip_text2);
        chipText3 = (TextView) itemTable.findViewById(R.id.chip_text3);
        chipText4 = (TextView) itemTable.findViewById(R.id.chip_text4);
        chipText5 = (TextView) itemTable.findViewById(R.id.chip_text5);
        chipGroup1 = (RelativeLayout) itemTable.findViewById(R.id.chipGroup1);
        chipGroup2 = (RelativeLayout) itemTable.findViewById(R.id.chipGroup2);
        chipGroup3 = (RelativeLayout) itemTable.findViewById(R.id.chipGroup3);
        chipGroup4 = (RelativeLayout) itemTable.findViewById(R.id.chipGroup4);
        chipGroup5 = (RelativeLayout) itemTable.findViewById(R.id.chipGroup5);
        percent1Text = (TextView) itemTable.findViewById(R.id.tv_pervent_1);
        percent2Text = (TextView) itemTable.findViewById(R.id.tv_pervent_2);
        percent3Text = (TextView) itemTable.findViewById(R.id.tv_pervent_3);
        percent4Text = (TextView) itemTable.findViewById(R.id.tv_pervent_4);
        percent5Text = (TextView) itemTable.findViewById(R.id.tv_pervent_5);
        commitButton = (Button) itemTable.findViewById(R.id.commitBtn);
        cancelButton = (Button) itemTable.findViewById(R.id.cancelBtn);
        commitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        this.addView(itemTable);
        // Binds the same table model that the commit path later looks up through
        // AppState.getMaxBet().
        binding.setModel(AppState.getTableModels().get(AppState.getMaxBet()));
         chipValues = new ArrayList<>(5);
    }

    /**
     * Rebuilds the chips for a new offer and must run before chip taps or commit mean anything.
     * roundNo and the odds are kept for the projected win and for the commit.
     */
    public void setBetData(int side, String oddsStr, int amount, int round) {
        // Everything is hidden first so chips from an earlier, larger offer do not stay visible.
        chipGroup1.setVisibility(View.GONE);
        chipGroup2.setVisibility(View.GONE);
        chipGroup3.setVisibility(View.GONE);
        chipGroup4.setVisibility(View.GONE);
        chipGroup5.setVisibility(View.GONE);
        percent5Text.setVisibility(View.GONE);
        percent4Text.setVisibility(View.GONE);
        percent3Text.setVisibility(View.GONE);
        percent2Text.setVisibility(View.GONE);
        percent1Text.setVisibility(View.GONE);
        chipValues.clear();
        betSide = side;
        // Throws NumberFormatException if oddsStr is not a number.
        odds = Float.parseFloat(oddsStr);
        if (betSide == 1) {
            betTitleText.setText(AppState.resources.getText(R.string.bankerBxBet));
        } else if (betSide == 2) {
            betTitleText.setText(AppState.resources.getText(R.string.playerBxBet));
        }
        roundNo = round;
        betNumText.setText(String.valueOf(amount));
        oddText.setText("1:" + oddsStr);
        // Integer amount divided by float odds, floored, minus one. Example: amount 1000 and odds
        // 8 give 125 - 1 = 124, so the chips are 12, 31, 62, 93 and 124. With amount 10 and odds 8
        // the result is 0, no chip is added and no group becomes visible.
        int maxChip = (int) Math.floor(amount/odds) - 1;
        // chip choices: 10%, 25%, 50%, 75% and all of the largest allowed amount
        if (maxChip >= 1) {
            double perConst = (double) maxChip;
            // A fraction is added only if it gives at least 1. Example: with maxChip 4, 0.4 is
            // dropped and the chips are 1, 2, 3 and 4.
            if ((perConst*0.1)>=1){
                chipValues.add((int) Math.floor(perConst * 0.1));
            }
            if ((perConst*0.25)>=1) {
                chipValues.add((int) Math.floor(perConst * 0.25));
            }
            if ((perConst*0.5)>=1) {
                chipValues.add((int) Math.floor(perConst * 0.5));
            }
            if ((perConst*0.75)>=1) {
                chipValues.add((int) Math.floor(perConst * 0.75));
            }
            chipValues.add(maxChip);
        }
        // Floors can coincide and must be deduplicated. Example: with maxChip 2, 0.5 and 0.75 both
        // floor to 1, so {1, 1, 2} becomes {1, 2}. Sorting then puts the smallest chip first.
        HashSet<Integer> chipValuesSet = new HashSet<Integer>(chipValues);
        chipValues.clear();
        chipValues.addAll(chipValuesSet);
        Collections.sort(chipValues);
        int size = chipValues.size();
        // Chips fill the right-most groups: n amounts use groups 6-n to 5, and the left-most
        // visible chip (the smallest) is preselected.
        if (size == 1) {
            chipText5.setText(""+ String.valueOf(chipValues.get(0)));
            chipGroup5.setVisibility(View.VISIBLE);
            selectedAmount = chipValues.get(0);
            // Projected win is odds times the selected amount. With odds 8 and chip 12,
            // Utils.getAmount formats 96.
            winText.setText(Utils.getAmount(odds * selectedAmount));
            setChipBackGroud(chip5Image);
        } else if (size == 2) {
            chipText4.setText(""+ String.valueOf(chipValues.get(0)));
            chipText5.setText(""+ String.valueOf(chipValues.get(1)));
            chipGroup4.setVisibility(View.VISIBLE);
            chipGroup5.setVisibility(View.VISIBLE);
            selectedAmount = chipValues.get(0);
            winText.setText(Utils.getAmount(odds * selectedAmount));
            setChipBackGroud(chip4Image);
        } else if (size == 3) {
            chipText3.setText(""+ String.valueOf(chipValues.get(0)));
            chipText4.setText(""+ String.valueOf(chipValues.get(1)));
            chipText5.setText(""+ String.valueOf(chipValues.get(2)));
            chipGroup3.setVisibility(View.VISIBLE);
            chipGroup4.setVisibility(View.VISIBLE);
            chipGroup5.setVisibility(View.VISIBLE);
            selectedAmount = chipValues.get(0);
            winText.setText(Utils.getAmount(odds * selectedAmount));
            setChipBackGroud(chip3Image);
        } else if (size == 4) {
            chipText2.setText(""+ String.valueOf(chipValues.get(0)));
            chipText3.setText(""+ String.valueOf(chipValues.get(1)));
            chipText4.setText(""+ String.valueOf(chipValues.get(2)));
            chipText5.setText(""+ String.valueOf(chipValues.get(3)));
            chipGroup2.setVisibility(View.VISIBLE);
            chipGroup3.setVisibility(View.VISIBLE);
            chipGroup4.setVisibility(View.VISIBLE);
            chipGroup5.setVisibility(View.VISIBLE);
            selectedAmount = chipValues.get(0);
            winText.setText(Utils.getAmount(odds * selectedAmount));
            setChipBackGroud(chip2Image);
        } else if (size == 5) {
            chipText1.setText(""+ String.valueOf(chipValues.get(0)));
            chipText2.setText(""+ String.valueOf(chipValues.get(1)));
            chipText3.setText(""+ String.valueOf(chipValues.get(2)));
            chipText4.setText(""+ String.valueOf(chipValues.get(3)));
            chipText5.setText(""+ String.valueOf(chipValues.get(4)));
            chipGroup1.setVisibility(View.VISIBLE);
            chipGroup2.setVisibility(View.VISIBLE);
            chipGroup3.setVisibility(View.VISIBLE);
            chipGroup4.setVisibility(View.VISIBLE);
            chipGroup5.setVisibility(View.VISIBLE);
            // Percent labels appear only with five chips, because only then did all five fractions
            // give distinct values in ascending order.
            percent5Text.setVisibility(View.VISIBLE);
            percent4Text.setVisibility(View.VISIBLE);
            percent3Text.setVisibility(View.VISIBLE);
            percent2Text.setVisibility(View.VISIBLE);
            percent1Text.setVisibility(View.VISIBLE);
            selectedAmount = chipValues.get(0);
            winText.setText(Utils.getAmount(odds * selectedAmount));
            setChipBackGroud(chip1Image);
        }
    }

    /**
     * Chip taps read the amount back from the tapped chip's label, so the selection always matches
     * what is shown.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chip1:
                selectedAmount = Integer.parseInt(chipText1.getText().toString());
                setChipBackGroud(v);
                winText.setText(Utils.getAmount(odds * selectedAmount));
                break;
            case R.id.chip2:
                selectedAmount = Integer.parseInt(chipText2.getText().toString());
                setChipBackGroud(v);
                winText.setText(Utils.getAmount(odds * selectedAmount));
                break;
            case R.id.chip3:
                selectedAmount = Integer.parseInt(chipText3.getText().toString());
                setChipBackGroud(v);
                winText.setText(Utils.getAmount(odds * selectedAmount));
                break;
            case R.id.chip4:
                selectedAmount = Integer.parseInt(chipText4.getText().toString());
                setChipBackGroud(v);
                winText.setText(Utils.getAmount(odds * selectedAmount));
                break;
            case R.id.chip5:
                selectedAmount = Integer.parseInt(chipText5.getText().toString());
                setChipBackGroud(v);
                winText.setText(Utils.getAmount(odds * selectedAmount));
                break;
            case R.id.cancelBtn:
                // Only hides the panel; the chips, selection and round stay as they were.
                setVisibility(View.GONE);
                break;
            case R.id.commitBtn:
                long commitTime = System.currentTimeMillis();
                int delta = 1500;
                // The window is measured from the last accepted commit and lastCommitTime changes
                // only on acceptance, so repeated taps inside 1500 ms do not extend it.
                if((commitTime - lastCommitTime) <= delta){
                    //不处理
                }else {
                    //响应
                    lastCommitTime = commitTime;
                    // Table id and game number come from the model at send time; roundNo comes
                    // from the last setBetData.
                    int tableId = AppState.getMaxBet();
                    TableViewModel tvm = AppState.getTableModels().get(tableId);
                    BetInfoBjl betInfoBjl = new BetInfoBjl();
                    // Only the chosen side's field carries the amount.
                    if (betSide == 1) {
                        betInfoBjl.setbBX(selectedAmount);
                    } else if (betSide == 2) {
                        betInfoBjl.setpBX(selectedAmount);
                    }
                    NetFacade.sendMessage(ProtoMessages.buildBetConfirm(tvm.getTableId(), tvm.getGameNo(), roundNo, betInfoBjl));
                }
                break;
        }
    }
    /**
     * Clears the background of all five chips, then marks the given one with
     * SetChipView.setAnimCircle. The view is cast to ImageView, so callers pass one of the chip
     * images.
     */
    private void setChipBackGroud(View v){
        chip1Image.setBackground(null);
        chip2Image.setBackground(null);
        chip3Image.setBackground(null);
        chip4Image.setBackground(null);
        chip5Image.setBackground(null);
        SetChipView.setAnimCircle((ImageView) v);
    }
}

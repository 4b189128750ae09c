/*
 * Inflates a data-bound panel holding a counts/percent pool section and a WinLossView, and shows
 * only one of the two at a time; a tap on either one swaps them. The static binding adapter
 * "roadDataNum" receives a list of result codes and counts the codes 1, 2 and 3. It writes each
 * count, its rounded percentage and a matching progress value into the public red, blue and green
 * fields. release unbinds the binding and drops the view references once the panel is no longer
 * needed.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.databinding.CustomDtPoolViewBinding;
import com.ca.dg.R;
import com.game.dg.app.AppState;

import java.util.ArrayList;

public class DTPoolView extends RelativeLayout implements View.OnClickListener {
    public WinLossView winLossView = null;
    private View root;
    private RelativeLayout poolLayout;
    public TextView redCount;
    public TextView redPercent;
    public ProgressBar redProgress;
    public TextView blueCount;
    public TextView bluePercent;
    public ProgressBar blueProgress;
    public TextView greenCount;
    public TextView greenPercent;
    public ProgressBar greenProgress;
    CustomDtPoolViewBinding binding;

    public DTPoolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot false so the binding can be built on root before addView
        // below adds it.
        root = LayoutInflater.from(context).inflate(R.layout.custom_dt_pool_view, this, false);
        binding = DataBindingUtil.bind(root);
        poolLayout = binding.poolResultCountLayout;
        winLossView = binding.winLossView;

        redCount = binding.poolBankerCountNum;
        redPercent = binding.poolBankerPercentText;
        redProgress = binding.poolBankerPercentPb;

        blueCount = binding.poolPlayerCountNum;
        bluePercent = binding.poolPlayerPercentText;
        blueProgress = binding.poolPlayerPercentPb;

        greenCount = binding.poolTieCountNum;
        greenPercent = binding.poolTiePercentText;
        greenProgress = binding.poolTiePercentPb;

        // The same listener is set on both views, so a tap on whichever one is visible swaps them.
        poolLayout.setOnClickListener(this);
        winLossView.setOnClickListener(this);

        this.addView(root);
        // Sets the table view model looked up in AppState with the value returned by getMaxBet.
        binding.setTableViewModel(AppState.getTableModels().get(AppState.getMaxBet()));
    }

    @Override
    public void onClick(View v) {
        if (poolLayout.getVisibility() == View.VISIBLE) {
            poolLayout.setVisibility(INVISIBLE);
            winLossView.setVisibility(VISIBLE);
        } else {
            winLossView.setVisibility(INVISIBLE);
            poolLayout.setVisibility(VISIBLE);
        }
    }

    @BindingAdapter("roadDataNum")
    public static void bindRoadDataNum(DTPoolView view, final ArrayList<Integer> redPacketQuantities) {
        // A null or empty list leaves the texts and progress bars as they were.
        if (redPacketQuantities != null && redPacketQuantities.size() > 0) {

            float redNum = 0;
            float blueNum = 0;
            float greenNum = 0;
            for (int index = 0; index < redPacketQuantities.size(); index++) {
                // Codes other than 1, 2 and 3 are skipped and do not count towards the total.
                switch (redPacketQuantities.get(index)) {
                    case 1:
                        redNum += 1;
                        break;
                    case 2:
                        blueNum += 1;
                        break;
                    case 3:
                        greenNum += 1;
                        break;
                }
            }
            // If no code is 1, 2 or 3, the total is 0 and each division below gives NaN;
            // Math.round(NaN) is 0, so all three bars show 0%.
            float poolTotalCount = (int) (redNum + blueNum + greenNum);
            // Example [1,1,2,3,5]: counts 2, 1 and 1, total 4, giving 50%, 25% and 25%. Each share
            // is rounded separately, so [1,2,3] shows 33% three times.
            int redWidth = Math.round(redNum * 100 / poolTotalCount);
            int blueWidth = Math.round(blueNum * 100 / poolTotalCount);
            int greenWidth = Math.round(greenNum * 100 / poolTotalCount);
            view.redCount.setText("" + (int) redNum);
            view.redPercent.setText(redWidth + "%");
            view.redProgress.setProgress(redWidth);

            view.blueCount.setText("" + (int) blueNum);
            view.bluePercent.setText(blueWidth + "%");
            view.blueProgress.setProgress(blueWidth);

            view.greenCount.setText("" + (int) greenNum);
            view.greenPercent.setText(greenWidth + "%");
            view.greenProgress.setProgress(greenWidth);
        }
    }

    /**
     * After this the public fields are null, so the binding adapter must not be called on this
     * view again.
     */
    public void release() {
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
        root = null;
        poolLayout = null;
        redCount = null;
        redPercent = null;
        blueCount = null;
        blueProgress = null;
        redProgress = null;
        greenPercent = null;
        greenCount = null;
        bluePercent = null;
        greenProgress = null;
    }
}

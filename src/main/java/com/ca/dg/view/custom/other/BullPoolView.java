/*
 * Inflates a panel of banker, player and tie counts, percent texts and progress bars, next to a
 * WinLossView, and a tap on either one switches which is shown. A data-binding adapter fills the
 * counts from a flat list of road data. release drops the binding and view references.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.game.dg.app.AppState;
import com.ca.dg.databinding.BullPoolViewBinding;
import com.ca.dg.R;

import java.util.ArrayList;
import java.util.Locale;

public class BullPoolView extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout primaryPanel;
    public WinLossView winLossView = null;
    private View contentView;
    public BullPoolViewBinding binding;

    public BullPoolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot false so that the binding is made on the inflated root, which
        // is then added to this layout below.
        contentView = LayoutInflater.from(context).inflate(R.layout.custom_bull_pool_view, this, false);
        binding = DataBindingUtil.bind(contentView);

        primaryPanel = binding.resultCountLayout;
        winLossView = binding.winLossView;

        primaryPanel.setOnClickListener(this);
        winLossView.setOnClickListener(this);

        this.addView(contentView);

        // The view model is looked up in the app state's table models by the value of getMaxBet.
        binding.setTableViewModel(AppState.getTableModels().get(AppState.getMaxBet()));
    }

    @Override
    public void onClick(View v) {
        // Only one of the two panes is visible at a time. The hidden one is INVISIBLE, so it keeps
        // its space in the layout.
        if (primaryPanel.getVisibility() == View.VISIBLE) {
            primaryPanel.setVisibility(View.INVISIBLE);
            winLossView.setVisibility(View.VISIBLE);
        } else {
            winLossView.setVisibility(View.INVISIBLE);
            primaryPanel.setVisibility(View.VISIBLE);
        }
    }

    @BindingAdapter(value = {"roadDataNum"})
    public static void setRoadDataNum(BullPoolView bullPoolView, ArrayList<Integer> roadDataNum) {

        // A null or empty list leaves the texts and bars as they were, so allInt is never zero
        // when dividing below.
        if (roadDataNum != null && roadDataNum.size() > 0) {
            float playerInt = 0.0f;
            float bankerInt = 0.0f;
            float tieInt = 0.0f;
            float allInt = 0.0f;

            // each record spans 7 entries; entries 4 to 6 of a record are counted
            for (int index = 0; index < roadDataNum.size(); index += 7) {
                // The list length must be a multiple of 7, or get throws on the last record.
                if (roadDataNum.get(index + 4) == 1) {
                    bankerInt += 1.0f;
                }
                if (roadDataNum.get(index + 5) == 1) {
                    playerInt += 1.0f;
                }
                if (roadDataNum.get(index + 6) == 1) {
                    tieInt += 1.0f;
                }
                allInt += 1.0f;
            }

            // Each share is rounded on its own, so the three need not add up to 100. With 3
            // records, one each of banker, player and tie, every percent is round(33.33) = 33.
            int bankerPercent = Math.round(100.0f * bankerInt / allInt);
            int playerPercent = Math.round(100.0f * playerInt / allInt);
            int tiePercent = Math.round(100.0f * tieInt / allInt);

            bullPoolView.binding.bankerCountNum.setText(String.format(Locale.ENGLISH, "%.0f", bankerInt));
            bullPoolView.binding.playerCountNum.setText(String.format(Locale.ENGLISH, "%.0f", playerInt));
            bullPoolView.binding.tieCountNum.setText(String.format(Locale.ENGLISH, "%.0f", tieInt));

            bullPoolView.binding.bankerPercentText.setText(bankerPercent + "%");
            bullPoolView.binding.playerPercentText.setText(playerPercent + "%");
            bullPoolView.binding.tiePercentText.setText(tiePercent + "%");

            bullPoolView.binding.bankerPercentBar.setProgress(bankerPercent);
            bullPoolView.binding.playerPercentBar.setProgress(playerPercent);
            bullPoolView.binding.tiePercentBar.setProgress(tiePercent);
        }
    }

    public void release() {
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
        contentView = null;
        primaryPanel = null;
    }
}

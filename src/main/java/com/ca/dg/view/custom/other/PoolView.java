/*
 * Shows banker, player and tie counts with percentages and progress bars for one road, and lets a
 * tap swap that panel with a win/loss view. The counts arrive through the roadDataNum binding
 * adapter, which tallies the list and writes straight into the public text and bar fields captured
 * in the constructor. Rankings go to the embedded WinLossView through setRank. release unbinds and
 * drops those references, so neither the adapter nor a tap may reach the view afterwards.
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

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.CustomPoolViewBinding;
import com.ca.dg.model.RankBean;

import java.util.ArrayList;

/**
 * 类描述： 统计
 */
public class PoolView extends RelativeLayout implements View.OnClickListener {

    private CustomPoolViewBinding binding;
    RelativeLayout contentLayout;
    RelativeLayout backLayout;
    public WinLossView winLossView = null;
    public TextView firstCount;
    public TextView firstPercent;
    public ProgressBar firstBar;
    public TextView secondCount;
    public TextView secondPercent;
    public ProgressBar secondBar;
    public TextView thirdCount;
    public TextView thirdPercent;
    public ProgressBar thirdBar;

    public PoolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout with this view as parent and attaches it, so the bound children live
        // inside this RelativeLayout; every field below is read from this binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.custom_pool_view, this, true);
        contentLayout = binding.poolResultCount;
        winLossView = binding.winLossView;
        firstCount = binding.poolBankerCountNum;
        firstPercent = binding.poolBankerPercentTv;
        firstBar = binding.poolBankerPercentPb;

        secondCount = binding.poolPlayerCountNum;
        secondPercent = binding.poolPlayerPercentTv;
        secondBar = binding.poolPlayerPercentPb;

        thirdCount = binding.poolTieCountNum;
        thirdPercent = binding.poolTiePercentTv;
        thirdBar = binding.poolTiePercentPb;

        contentLayout.setOnClickListener(this);
        winLossView.setOnClickListener(this);
        // Binds the table model that AppState returns for its max bet value.
        binding.setViewModel(AppState.getTableModels().get(AppState.getMaxBet()));
    }

    /**
     * Forwards a ranking entry to the win/loss view; the null check guards only winLossView, which
     * release leaves in place.
     */
    public void setRank(RankBean rankBean) {
        if (winLossView != null)
            winLossView.addRank(rankBean);
    }

    @Override
    public void onClick(View v) {
        // Tapping either panel flips which one is visible; INVISIBLE rather than GONE keeps both
        // panels holding their space, so the layout does not shift.
        if (binding.poolResultCount.getVisibility() == View.VISIBLE) {
            binding.poolResultCount.setVisibility(INVISIBLE);
            binding.winLossView.setVisibility(VISIBLE);
        } else {
            binding.winLossView.setVisibility(INVISIBLE);
            binding.poolResultCount.setVisibility(VISIBLE);
        }
    }


    @BindingAdapter("roadDataNum")
    public static void setRoadData(PoolView view, ArrayList<Integer> datas) {
        if (datas != null && view != null) {
            float bankerNum = 0;
            float playerNum = 0;
            float tieNum = 0;
            for (int i = 0; i < datas.size(); i++) {
                switch (datas.get(i)) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        bankerNum++;
                        break;
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        playerNum++;
                        break;
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                        tieNum++;
                        break;
                }
            }

            // The counts are floats, so the percentage division below is floating point. With a
            // total of 0 it yields NaN, and Math.round turns NaN into 0.
            int total = (int) (bankerNum + playerNum + tieNum);
            int bankerPercent = Math.round(bankerNum * 100 / total);
            int playerPercent = Math.round(playerNum * 100 / total);
            int tiePercent = Math.round(tieNum * 100 / total);
            //庄
            view.firstCount.setText((int) bankerNum + "");
            view.firstPercent.setText(bankerPercent + "%");
            // Each bar's max is 100, so its progress value is read directly as the rounded
            // percentage.
            view.firstBar.setMax(100);
            view.firstBar.setProgress(bankerPercent);
            //闲
            view.secondCount.setText((int) playerNum + "");
            view.secondPercent.setText(playerPercent + "%");
            view.secondBar.setMax(100);
            view.secondBar.setProgress(playerPercent);

            //和
            view.thirdCount.setText((int) tieNum + "");
            // The tie text is the remainder (never below 0), so the labels normally add up to 100. For example, 1/1/1
            // shows 33%, 33% and 34%, while the tie bar still uses the rounded 33. The all-zero
            // check keeps an empty list at "0%" instead of "100%".
            if (bankerPercent == 0 && playerPercent == 0 && tiePercent == 0) {
                view.thirdPercent.setText("0%");
            } else {
                view.thirdPercent.setText(Math.max(0, 100 - bankerPercent - playerPercent) + "%");
            }
            view.thirdBar.setMax(100);
            view.thirdBar.setProgress(tiePercent);
        }
    }

    public void release() {
        if(binding!= null){
            binding.unbind();
            binding = null;
        }
        contentLayout = null;
        backLayout = null;
        firstCount = null;
        firstPercent = null;
        secondCount = null;
        secondPercent = null;
        thirdCount = null;
        thirdPercent = null;
        firstBar = null;
        secondBar = null;
        thirdBar = null;
    }
}

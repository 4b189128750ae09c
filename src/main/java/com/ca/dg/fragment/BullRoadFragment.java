/*
 * Shows the bull road, bound to the table model keyed by AppState.getMaxBet(), with a header image
 * chosen from the suit that BullRoad derives from a result.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ca.dg.databinding.FragmentBullRoadBinding;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.view.custom.road.BullRoad;

/**
 * 牛牛路纸
 */

public class BullRoadFragment extends RoadBaseFragment {
    private FragmentBullRoadBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bull_road,container,false);
        binding = DataBindingUtil.bind(rootView);
        binding.setModel(AppState.getTableModels().get(AppState.getMaxBet()));

        return rootView;
    }

    public void updateRoadTitle(int win) {
        // A win of -1 clears the header instead of looking up a suit.
        if (win==-1){
            binding.headView.setBackgroundResource(0);
            return;
        }
        int suit = BullRoad.getSuit(win);
        // Suits 0 to 3 each select their own title image; any other suit leaves the previous
        // header background in place.
        if (suit==0){
            binding.headView.setBackgroundResource(R.drawable.bull_roadtitle0);
        }else if (suit==1){
            binding.headView.setBackgroundResource(R.drawable.bull_roadtitle1);
        }else if (suit==2){
            binding.headView.setBackgroundResource(R.drawable.bull_roadtitle2);
        }else if (suit==3){
            binding.headView.setBackgroundResource(R.drawable.bull_roadtitle3);
        }
    }

    public void clearRoadTitle() {
        // A resource id of 0 removes the background, the same effect as passing -1 to
        // updateRoadTitle.
        binding.headView.setBackgroundResource(0);
    }
}

/*
 * Roulette road fragment. It binds the table model for AppState.getMaxBet() to the layout, scrolls
 * the road to its right end, and shows a test badge for members whose currency name is TEST.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ca.dg.databinding.RoulleteRoadFragmentBinding;
import com.ca.dg.R;
import com.game.dg.app.AppState;

/**
 * 轮盘-路子
 */
public class RoulleteRoadFragment extends RoadBaseFragment {
    private RoulleteRoadFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_roullete_road, container, false);
        binding = DataBindingUtil.bind(rootView);
        binding.setModel(AppState.getTableModels().get(AppState.getMaxBet()));

        // Posted so that fullScroll runs after layout has measured the road content.
        binding.roulleteRoadSrc.post(() -> binding.roulleteRoadSrc.fullScroll(View.FOCUS_RIGHT));
        if ("TEST".equals(AppState.getMemberInit().getMember().getCurrencyName())) {
            binding.isTest.setVisibility(View.VISIBLE);
        }
        return rootView;

    }

}

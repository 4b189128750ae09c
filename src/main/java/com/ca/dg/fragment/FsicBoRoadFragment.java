/*
 * Fsic-bo road panel: it binds its layout once to the table model for AppState.getMaxBet(), fits
 * the road layout with fitRoadLinear, and shows a test label when the currency name is exactly
 * "TEST". The binding is unbound and cleared in onDestroy.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ca.dg.databinding.FragmentRoadFsicboBinding;
import com.ca.dg.R;
import com.game.dg.app.AppState;

public class FsicBoRoadFragment extends RoadBaseFragment {

    FragmentRoadFsicboBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_road_fsicbo, container, false);
        binding = DataBindingUtil.bind(rootView);
        // The model is bound only at creation, so a later change of max bet shows only after the
        // view is recreated.
        binding.setTableViewModel(AppState.getTableModels().get(AppState.getMaxBet()));
        fitRoadLinear(binding.sicboRoad, binding.sicboRoadSrc);
        // Calling equals on the literal handles a null currency name; the member objects
        // themselves must not be null.
        if ("TEST".equals(AppState.getMemberInit().getMember().getCurrencyName())) {
            binding.isTest.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(binding!=null){
            binding.unbind();
            binding=null;
        }
    }
}

/*
 * Road screen for this sicbo table: it binds the table model keyed by AppState.getMaxBet(), shows
 * the test marker for a member whose currency name is "TEST", and hands the road view and its
 * number view to attachRoad.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.FragmentJssicboRoadBinding;

public class JSSicboRoadFragment extends RoadBaseFragment {

    private FragmentJssicboRoadBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_jssicbo_road, parent, false);
        binding = DataBindingUtil.bind(rootView);
        binding.setModel(AppState.getTableModels().get(AppState.getMaxBet()));
        setupRoadView();
        // The literal is the receiver, so a null currency name leaves the marker hidden.
        if ("TEST".equals(AppState.getMemberInit().getMember().getCurrencyName())) {
            binding.isTest.setVisibility(View.VISIBLE);
        }
        attachRoad(binding.roadView, binding.roadnumSrc);
        return rootView;
    }

    private void setupRoadView() {

    }
}

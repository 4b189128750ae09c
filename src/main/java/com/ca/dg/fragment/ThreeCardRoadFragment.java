/*
 * Shows the three-card road panel: it binds the table model, fits the road layout through the base
 * class, and marks test accounts. showRoadView and hideRoadView switch the cover over the road.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ca.dg.databinding.FragmentThreecardRoadBinding;
import com.ca.dg.R;
import com.game.dg.app.AppState;

public class ThreeCardRoadFragment extends RoadBaseFragment {

    private FragmentThreecardRoadBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_threecard_road, container, false);
        // The binding needs the table model before setupRoads reads the bound views.
        binding = DataBindingUtil.bind(rootView);
        binding.setTableViewModel(AppState.getTableModels().get(AppState.getMaxBet()));
        setupRoads();

        // The match is exact and case-sensitive, and calling equals on the literal gives false
        // when the currency name is null.
        if ( "TEST".equals( AppState.getMemberInit().getMember().getCurrencyName() ) )
            binding.isTest.setVisibility(View.VISIBLE);

        return rootView;
    }

    private void setupRoads() {
        fitRoadLinear(binding.threeCardRoad, binding.roadnumSrc);
    }

    public void showRoadView() {
        binding.roadCover.setVisibility(View.VISIBLE);
    }

    public void hideRoadView() {
        // Only a visible cover is changed, so a cover set to GONE stays GONE.
        if (binding.roadCover.getVisibility() == View.VISIBLE){
            binding.roadCover.setVisibility(View.INVISIBLE);
        }
    }
}

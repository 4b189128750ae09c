/*
 * Inflates the sedie road screen, binds it to the table model for the current max bet, fits its
 * road views through the inherited fitRoadLinear, and shows a marker for test-currency members.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ca.dg.databinding.SedieRoadBinding;
import com.ca.dg.R;
import com.game.dg.app.AppState;

public class SeDieRoadFragment extends RoadBaseFragment {
    private SedieRoadBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is stored in the inherited rootView before binding, because
        // DataBindingUtil.bind works on this view.
        rootView = inflater.inflate(R.layout.fragment_sedie_road, container, false);

        // InitializeBindings
        binding = DataBindingUtil.bind(rootView);
        // Integer.valueOf converts the max bet before it is used to pick the table model.
        binding.setViewModel(AppState.getTableModels().get(Integer.valueOf(AppState.getMaxBet())));

        // bind views
        bindTables();

        // Show the test marker for members playing with the test currency
        if ("TEST".equals(AppState.getMemberInit().getMember().getCurrencyName())) {
            binding.isTest.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    private void bindTables() {
        // This needs the binding from onCreateView to be set already, so it runs only after bind.
        fitRoadLinear(
                binding.sedieRoad,
                binding.roadNumScroll
        );
    }
}

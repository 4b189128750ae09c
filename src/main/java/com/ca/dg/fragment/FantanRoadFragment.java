/*
 * Fantan road panel: it binds its layout, shows a test label when the member's currency name is
 * exactly "TEST", and binds the current table model on every resume. showRoadView and hideRoadView
 * toggle a cover text over the road.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ca.dg.databinding.FragmentFantanRoadBinding;
import com.ca.dg.R;
import com.game.dg.app.AppState;

public class FantanRoadFragment extends RoadBaseFragment {

    FragmentFantanRoadBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fantan_road, container, false);
        binding = DataBindingUtil.bind(rootView);
        initRoad();
        // Calling equals on the literal handles a null currency name, but getMemberInit() and
        // getMember() must not return null.
        if ("TEST".equals(AppState.getMemberInit().getMember().getCurrencyName())) {
            binding.isTestText.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    private void initRoad() {
    }


    @Override
    public void onResume() {
        super.onResume();
        // Binding in onResume picks up whichever model matches AppState.getMaxBet() at that
        // moment.
        binding.setTableViewModel(AppState.getTableModels().get(AppState.getMaxBet()));
    }

    public void showRoadView() {
        binding.roadCoverText.setVisibility(View.VISIBLE);
    }

    public void hideRoadView() {
        // Only a visible cover is hidden; a GONE cover stays GONE.
        if (binding.roadCoverText.getVisibility() == View.VISIBLE) {
            binding.roadCoverText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds and clears the binding so that later calls can test for null.
        if(binding!=null){
            binding.unbind();
            binding=null;
        }
    }
}

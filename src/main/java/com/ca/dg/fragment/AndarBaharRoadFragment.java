/*
 * Shows the road views for the Andar Bahar table. It inflates the layout, links the road views to
 * one another, and fits or attaches each one to its scroll container. The current table model is
 * bound again on every resume. A cover view can be shown or hidden over the roads. onDestroy
 * releases the roadBig, roadBigEye, smallEye, roadRoach and roadBead views before unbinding.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.AndarBaharRoadBinding;

public class AndarBaharRoadFragment extends RoadBaseFragment {

    AndarBaharRoadBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_andarbahar_road, container, false);
        binding = DataBindingUtil.bind(rootView);
        bindRoadViews();
        // Shows the isTest marker only when the member's currency name is exactly "TEST".
        // Comparing with the constant first avoids a NullPointerException if the name is null.
        if ("TEST".equals(AppState.getMemberInit().getMember().getCurrencyName())) {
            binding.isTest.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding here rather than in onCreateView fetches the model stored under
        // AppState.getMaxBet() again each time the fragment resumes.
        binding.setViewModel(AppState.getTableModels().get(AppState.getMaxBet()));

    }

    private void bindRoadViews() {
        // roadBig is linked to roadBigEye, smallEye and roadRoach and knows both ask views. Each
        // ask view is linked to all five road views, including roadBead.
        binding.roadBig.addRoad(binding.roadBigEye);
        binding.roadBig.addRoad(binding.smallEye);
        binding.roadBig.addRoad(binding.roadRoach);
        binding.roadBig.setBankerAsk(binding.bankerAsk);
        binding.roadBig.setPlayerAsk(binding.roadAsk);
        binding.bankerAsk.addRoad(binding.roadBig);
        binding.bankerAsk.addRoad(binding.roadBigEye);
        binding.bankerAsk.addRoad(binding.smallEye);
        binding.bankerAsk.addRoad(binding.roadRoach);
        binding.bankerAsk.addRoad(binding.roadBead);
        binding.roadAsk.addRoad(binding.roadBig);
        binding.roadAsk.addRoad(binding.roadBigEye);
        binding.roadAsk.addRoad(binding.smallEye);
        binding.roadAsk.addRoad(binding.roadRoach);
        binding.roadAsk.addRoad(binding.roadBead);
        binding.roadBead.setParent(binding.roadBeadScroll);
        // roadBead, roadBig and smallEye are fitted to their scroll views with fitRoadLinear,
        // while roadBigEye and roadRoach are attached with attachRoad.
        fitRoadLinear(binding.roadBead, binding.roadBeadScroll);
        fitRoadLinear(binding.roadBig, binding.roadBigScroll);
        fitRoadLinear(binding.smallEye, binding.roadSmallEyeScroll);
        attachRoad(binding.roadBigEye, binding.roadBigEyeScroll);
        attachRoad(binding.roadRoach, binding.roachScroll);
    }

    public void showOverlay() {
        binding.roadCover.setVisibility(View.VISIBLE);
    }


    public void hideOverlay() {
        // Only a visible cover is hidden. It becomes INVISIBLE rather than GONE, so its layout
        // space is kept.
        if (binding.roadCover.getVisibility() == View.VISIBLE)
            binding.roadCover.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The road views are released while the binding still holds them, and only then is the
        // binding unbound and cleared.
        if (binding != null) {
            binding.roadBig.release();
            binding.roadBigEye.release();
            binding.smallEye.release();
            binding.roadRoach.release();
            binding.roadBead.release();
            binding.unbind();
            binding = null;
        }
    }
}

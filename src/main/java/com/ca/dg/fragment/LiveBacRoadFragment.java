/*
 * Inflates the live baccarat road layout, binds it with data binding, and wires the big road, its
 * derived eye roads, the bead road and the two ask views so that each ask view holds all five
 * roads. The table view model is rebound on every resume from the table models keyed by
 * AppState.getMaxBet(). onDestroy releases all five roads before unbinding.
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
import com.ca.dg.databinding.FragmentLiveBacRoadBinding;

public class LiveBacRoadFragment extends RoadBaseFragment {
    FragmentLiveBacRoadBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_bac_road, container, false);
        binding = DataBindingUtil.bind(rootView);

        bindBetViews();
        // The test marker is only ever made visible here, when the member's currency name is
        // exactly "TEST"; otherwise it keeps the layout's default visibility.
        if ("TEST".equals(AppState.getMemberInit().getMember().getCurrencyName())) binding.isTest.setVisibility(View.VISIBLE);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding on each resume picks up a table chosen while this fragment was paused, because
        // the key is read at that moment.
        bindTableModel();
    }

    public void bindTableModel() {
        // The key is the same value LiveFragment stores with an anchor's table id through
        // AppState.setMaxBet.
        binding.setViewModel(AppState.getTableModels().get(AppState.getMaxBet()));
    }

    private void bindBetViews() {
        // The big road gets the three derived roads as children and both ask views, while each ask
        // view gets all five roads, so links run both ways.
        binding.roadBig.addChild(binding.bigEye);
        binding.roadBig.addChild(binding.smallEye);
        binding.roadBig.addChild(binding.roach);

        binding.roadBig.setBankerAsk(binding.bankerAsk);
        binding.roadBig.setPlayerAsk(binding.playerAsk);

        binding.playerAsk.addRoad(binding.roadBig);
        binding.playerAsk.addRoad(binding.bigEye);
        binding.playerAsk.addRoad(binding.smallEye);
        binding.playerAsk.addRoad(binding.roach);
        binding.playerAsk.addRoad(binding.roadBead);

        binding.bankerAsk.addRoad(binding.roadBig);
        binding.bankerAsk.addRoad(binding.bigEye);
        binding.bankerAsk.addRoad(binding.smallEye);
        binding.bankerAsk.addRoad(binding.roach);
        binding.bankerAsk.addRoad(binding.roadBead);

        // The bead, big and small-eye roads are fitted to their scroll containers, while the
        // big-eye and roach roads are only attached; both helpers come from RoadBaseFragment.
        binding.roadBead.setParent(binding.roadBeadScroll);
        fitRoadLinear(binding.roadBead, binding.roadBeadScroll);
        fitRoadLinear(binding.roadBig, binding.roadBigScroll);

        fitRoadLinear(binding.smallEye, binding.smallEyeScroll);

        attachRoad(binding.bigEye, binding.roadBigEyeScroll);
        attachRoad(binding.roach, binding.roachScroll);
    }


    public void showProgress()
    {
        binding.statusText.setVisibility(View.VISIBLE);
    }

    public void hideProgress()
    {
        // INVISIBLE rather than GONE, so the status text keeps its layout space.
        if(binding.statusText.getVisibility()==View.VISIBLE)binding.statusText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips cleanup when it already ran or no view was created; roads are
        // released while the binding can still reach them.
        if (binding != null) {
            binding.roadBig.release();
            binding.bigEye.release();
            binding.smallEye.release();
            binding.roach.release();
            binding.roadBead.release();
            binding.unbind();
            binding = null;
        }
    }
}

/*
 * Road screen for this table: it binds the table model keyed by AppState.getMaxBet(), links the
 * big road to its three derived roads and two ask views, and makes each ask view track the same
 * five roads. Three roads are fitted to their scroll containers, showTip and hideTip switch a
 * cover over the roads, and a test marker appears when the member's currency name is "TEST".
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
import com.ca.dg.databinding.FragmentLhRoadBinding;

public class LHRoadFragment extends RoadBaseFragment 
{
    FragmentLhRoadBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lh_road, container, false);
        binding = DataBindingUtil.bind(rootView);
        binding.setModel(AppState.getTableModels().get(AppState.getMaxBet()));
        bindRoadViews();
        if ("TEST".equals(AppState.getMemberInit().getMember().getCurrencyName())) {
            binding.isTest.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    private void bindRoadViews() {
        // The derived roads are registered as children of the big road, and the ask views are
        // given to it next.
        binding.roadBig.addChild(binding.bigEye);
        binding.roadBig.addChild(binding.smallEye);
        binding.roadBig.addChild(binding.roach);
        binding.roadBig.setPlayerAsk(binding.playerAsk);
        binding.roadBig.setBankerAsk(binding.bankerAsk);

        // Both ask views hold the same five roads, including the bead road, which is not a child
        // of the big road.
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

        // Only the bead, big and small-eye roads are fitted to scroll containers; big-eye and
        // roach are not.
        fitRoadLinear(binding.roadBead, binding.roadBeadScroll);
        fitRoadLinear(binding.roadBig, binding.roadBigScroll);
        fitRoadLinear(binding.smallEye, binding.roadSmallEyeScroll);

    }

    public void showTip() {
        binding.roadCover.setVisibility(View.VISIBLE);
    }

    public void hideTip() {
        // Only a VISIBLE cover is changed, so a cover in any other state stays as it is.
        if (binding.roadCover.getVisibility() == View.VISIBLE) {
            binding.roadCover.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(binding !=null){
            binding.unbind();
            binding = null;
        }
    }
}

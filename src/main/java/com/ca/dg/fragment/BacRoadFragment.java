/*
 * Shows the road views of a table. Once created, the big road holds the big eye, small eye and
 * roach roads as children, and each of the two ask views is given all five roads. Every onResume
 * binds the TableViewModel stored in AppState.getTableModels() under AppState.getMaxBet().
 * onDestroy releases each road view and unbinds.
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
import com.ca.dg.databinding.FragmentBacRoadBinding;
import com.ca.dg.viewModel.TableViewModel;

import java.util.Map;

public class BacRoadFragment extends RoadBaseFragment {
    /**
     * Set in onCreateView and set to null in onDestroy.
     */
    FragmentBacRoadBinding roadBinding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The roads are wired here, but the model is bound only in onResume, so the views have no
        // data until the first resume.
        rootView = inflater.inflate(R.layout.fragment_bac_road, container, false);
        roadBinding = DataBindingUtil.bind(rootView);

        setupBindings();

        //对演示用户添加TEST标识
        if ("TEST".equals(AppState.getMemberInit().getMember().getCurrencyName())) {
            roadBinding.isTest.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The model is looked up again on every resume. If no model is stored under the key,
        // Map.get returns null and setModel receives null.
        int key = AppState.getMaxBet();
        Map<Integer, TableViewModel> viewModels = AppState.getTableModels();
        roadBinding.setModel(viewModels.get(key));
    }

    private void setupBindings() {
        // The big road gets the three derived roads as children and both ask views, and each ask
        // view is given all five roads.
        roadBinding.roadBig.addChild(roadBinding.bigEye);
        roadBinding.roadBig.addChild(roadBinding.smallEye);
        roadBinding.roadBig.addChild(roadBinding.roach);
        roadBinding.roadBig.setBankerAsk(roadBinding.bankerAsk);
        roadBinding.roadBig.setPlayerAsk(roadBinding.playerAsk);

        roadBinding.playerAsk.addRoad(roadBinding.roadBig);
        roadBinding.playerAsk.addRoad(roadBinding.bigEye);
        roadBinding.playerAsk.addRoad(roadBinding.smallEye);
        roadBinding.playerAsk.addRoad(roadBinding.roach);
        roadBinding.playerAsk.addRoad(roadBinding.roadBead);

        roadBinding.bankerAsk.addRoad(roadBinding.roadBig);
        roadBinding.bankerAsk.addRoad(roadBinding.bigEye);
        roadBinding.bankerAsk.addRoad(roadBinding.smallEye);
        roadBinding.bankerAsk.addRoad(roadBinding.roach);
        roadBinding.bankerAsk.addRoad(roadBinding.roadBead);

        // The bead road gets its scroll container as parent before it is fitted to it.
        roadBinding.roadBead.setParent(roadBinding.roadBeadScroll);

        /*
        珠盘路
         */
        fitRoadLinear(roadBinding.roadBead, roadBinding.roadBeadScroll);
        /*
            大路
         */
        fitRoadLinear(roadBinding.roadBig, roadBinding.roadBigScroll);

        /*
                小眼路
         */
        fitRoadLinear(roadBinding.smallEye, roadBinding.roadSmallEyeScroll);
        /*
        大眼路
         */
        attachRoad(roadBinding.bigEye, roadBinding.roadBigEyeScroll);
        /*
        曱甴路
         */
        attachRoad(roadBinding.roach, roadBinding.roadRoachScroll);
    }

    public void showRoadView() {
        roadBinding.roadCover.setVisibility(View.VISIBLE);
    }

    public void hideRoadView() {
        // Hides the cover only if it is showing.
        if (roadBinding.roadCover.getVisibility() == View.VISIBLE) {
            roadBinding.roadCover.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Guards against a destroy that happens before onCreateView has created the binding. Each
        // road is released before unbind, and the field is cleared so that no later call uses the
        // released views.
        if (roadBinding != null) {
            roadBinding.roadBig.release();
            roadBinding.bigEye.release();
            roadBinding.smallEye.release();
            roadBinding.roach.release();
            roadBinding.roadBead.release();
            roadBinding.unbind();
            roadBinding = null;
        }
    }
}

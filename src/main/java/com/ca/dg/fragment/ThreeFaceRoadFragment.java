/*
 * Sets up a road view for the three-face game and the four head titles above it. onCreateView
 * binds the layout and forwards each radio selection to the road as a mode. It then sizes the road
 * through setupRoad and shows a marker for members whose currency name is "TEST". highlightHead
 * marks the head title for the suit BullRoad derives from a point, clearing the other titles
 * first.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.ThreeFaceRoadBinding;
import com.ca.dg.view.custom.road.BullRoad;
import com.ca.dg.view.custom.road.ThreeFaceRoad;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.autolayout.utils.ScreenUtils;

public class ThreeFaceRoadFragment extends RoadBaseFragment {
    private ThreeFaceRoadBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_three_face_road, container, false);
        binding = DataBindingUtil.bind(rootView);
        binding.setTableViewModel(AppState.getTableModels().get(AppState.getMaxBet()));
        binding.sicboRoadGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked radio button's view id is passed through unchanged as the mode.
                binding.threeFaceRoad.onModeSelected(checkedId);
            }
        });
        setupRoad(binding.threeFaceRoad, binding.threeFaceSrc);

        // Calling equals on the literal avoids an exception when the currency name is null.
        if ("TEST".equals(AppState.getMemberInit().getMember().getCurrencyName())) {
            binding.isTest.setVisibility(View.VISIBLE);
        }


        return rootView;
    }

    protected void setupRoad(ThreeFaceRoad road, HorizontalScrollView roadScroller) {
        // Number of road lines that fit in the remaining screen width
        int basket_height = (ScreenUtils.screenSize[0] - AutoUtils.getPercentWidthSizeBigger(108) - AutoUtils.getPercentWidthSizeBigger(52)) * 2 / AutoUtils.getPercentHeightSizeBigger(107);

        // The road gets its scroll container before being told how many lines are visible.
        road.setParent(roadScroller);
        road.setVisibleLineNum(basket_height);
    }

    public void resetHeadBackgrounds() {
        // Resource id 0 removes any background drawable from the title.
        binding.headTitle0.setBackgroundResource(0);
        binding.headTitle1.setBackgroundResource(0);
        binding.headTitle2.setBackgroundResource(0);
        binding.headTitle3.setBackgroundResource(0);

    }

    public void highlightHead(int point) {
        // -1 means no point, so all titles are cleared without asking for a suit.
        if (point == -1) {
            binding.headTitle0.setBackgroundResource(0);
            binding.headTitle1.setBackgroundResource(0);
            binding.headTitle2.setBackgroundResource(0);
            binding.headTitle3.setBackgroundResource(0);
            return;
        }
        int suit = BullRoad.getSuit(point);
        resetHeadBackgrounds();
        // A suit outside 0 to 3 leaves every title cleared.
        if (suit == 0) {
            binding.headTitle0.setBackgroundResource(R.drawable.three_face_road_head_title);
        } else if (suit == 1) {
            binding.headTitle1.setBackgroundResource(R.drawable.three_face_road_head_title);
        } else if (suit == 2) {
            binding.headTitle2.setBackgroundResource(R.drawable.three_face_road_head_title);
        } else if (suit == 3) {
            binding.headTitle3.setBackgroundResource(R.drawable.three_face_road_head_title);
        }
    }

}

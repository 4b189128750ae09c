/*
 * Builds the sic bo road panel, bound to the table model stored under the current max bet. A radio
 * group picks which road inside roadsLayout is visible. The big/even road's visible column count
 * is set once its scroll view has a width, and the number road is attached to its own scroll view.
 * The binding is released on destroy.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RadioGroup;

import com.ca.dg.databinding.FragmentRoadSicboBinding;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.zhy.autolayout.utils.AutoUtils;

public class SicBoRoadFragment extends RoadBaseFragment {
    FragmentRoadSicboBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_road_sicbo, container, false);
        binding = DataBindingUtil.bind(rootView);
        binding.setViewModel(AppState.getTableModels().get(AppState.getMaxBet()));
        // Big/small is checked before the listener is added, so no change callback runs for this
        // first choice.
        binding.roadGroup.check(R.id.sicbo_big_small_bt);
        binding.roadGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every child is hidden first so only one road shows. Big/small maps to child 1
                // and even/odd to child 0, and any other id leaves all of them hidden.
                for (int i = 0; i < binding.roadsLayout.getChildCount(); i++) {
                    binding.roadsLayout.getChildAt(i).setVisibility(View.INVISIBLE);
                }
                switch (checkedId) {
                    case R.id.sicbo_big_small_bt:
                        binding.roadsLayout.getChildAt(1).setVisibility(View.VISIBLE);
                        break;
                    case R.id.sicbo_even_odd_bt:
                        binding.roadsLayout.getChildAt(0).setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        fitRoadLinear(binding.totalRoad,binding.roadScroll);
        binding.bigEvenRoad.setParent(binding.bigEvenScroll);
        binding.bigEvenScroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the sizing runs once, after the first
                // layout gives the scroll view a real width.
                binding.bigEvenScroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float cellWith = AutoUtils.getPercentWidthSize(36);
                // Columns are the scroll width divided by the scaled 36-unit cell, rounded. For
                // example, a 720 px width with 36 px cells gives 20.
                int cellNum = Math.round(binding.bigEvenScroll.getWidth() / cellWith);
                binding.bigEvenRoad.setVisibleLineNum(cellNum);
            }
        });
        attachRoad(binding.numRoad, binding.numScroll);
        // A member whose currency name is exactly TEST sees the test label. The comparison is made
        // on the constant, so a null name just leaves the label as laid out.
        if ("TEST".equals(AppState.getMemberInit().getMember().getCurrencyName())) {
            binding.isTestText.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            // The binding is dropped after the base teardown so it holds no views once the
            // fragment is gone.
            binding.unbind();
            binding = null;
        }
    }
}

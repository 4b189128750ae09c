/*
 * Builds a list item that inflates a layout, binds it with data binding and sets its road view to
 * show 3 visible lines in 3 columns. setData binds the table view model at a given index from
 * AppState. Clicks on the inflated root go to the listener given through setClick, along with that
 * index; with no listener, clicks are ignored.
 */
package com.ca.dg.view.custom.road.qiezhuo;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ca.dg.adapter.RoadAdapter;
import com.ca.dg.databinding.ThreeFaceItemBinding;
import com.ca.dg.R;
import com.ca.dg.view.custom.road.ThreeFaceSwitchRoad;
import com.ca.dg.viewModel.TableViewModel;
import com.game.dg.app.AppState;
import com.zhy.autolayout.AutoFrameLayout;

public class QieZhuoThreeFaceItem  extends AutoFrameLayout implements View.OnClickListener {

    private View rootView;
    private FrameLayout parentLayout;
    final Context context;
    private RoadAdapter.OnItemClickListener clickListener;
    private int position;
    private ThreeFaceItemBinding binding;
    private ThreeFaceSwitchRoad switchRoad;

    public QieZhuoThreeFaceItem(Context context) {
        super(context, null);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_threeface, this, false);
        binding = DataBindingUtil.bind(rootView);

        parentLayout = binding.roadLayout;
        switchRoad = binding.threeFaceRoad;
        switchRoad.setParent(parentLayout);
        switchRoad.setVisibleLineNum(3); //显示行
        switchRoad.setCOL(3); //条数

        rootView.setOnClickListener(this);
        addView(rootView);
    }

    /**
     * Same setup as the one-argument constructor, but the given id is also stored as the root
     * view's tag.
     */
    public QieZhuoThreeFaceItem(Context context, Integer id) {
        super(context, null);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_threeface, this, false);
        binding = DataBindingUtil.bind(rootView);

        parentLayout = binding.roadLayout;
        switchRoad = binding.threeFaceRoad;
        switchRoad.setParent(parentLayout);
        switchRoad.setVisibleLineNum(3); //显示行
        switchRoad.setCOL(3); //条数

        rootView.setOnClickListener(this);
        rootView.setTag(id);
        addView(rootView);
    }

    public void setData(int i) {
        TableViewModel vm = AppState.getTableModels().get(i);
        // The index is stored before the null check, so a click still reports it when no view
        // model exists at that index.
        position = i;
        if (vm != null) {
            binding.setViewModel(vm);
        }
    }

    public void setClick(RoadAdapter.OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(this, position);
        }
    }
}

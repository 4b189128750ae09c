/*
 * Frame item that inflates its layout, binds it, and shows a table's road inside a layout
 * container with nine visible lines. Both constructors do this setup and listen for clicks, and
 * the tagged one also tags the child view. setData looks up the table model at an index in
 * AppState, stores the index and binds the model with setTableViewModel. onClick passes this item
 * and the stored index to the listener supplied through setClick.
 */
package com.ca.dg.view.custom.road.qiezhuo;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ca.dg.adapter.RoadAdapter.OnItemClickListener;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.ThreeCardItemBinding;
import com.ca.dg.R;
import com.ca.dg.view.custom.road.ThreeCardRoad;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.AutoFrameLayout;

public class QieZhuoThreeCardItem extends AutoFrameLayout implements View.OnClickListener {
    final Context context;
    private View itemView;
    private ThreeCardItemBinding binding;
    private FrameLayout container;
    private ThreeCardRoad road;

    private OnItemClickListener clickListener;
    /**
     * Index recorded by setData and sent with clicks; 0 if setData has not been called.
     */
    private int position;

    public QieZhuoThreeCardItem(Context context) {
        super(context, null);
        this.context = context;
        // The inflater uses this frame only for layout parameters; addView attaches the child
        // after setup.
        this.itemView = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_threecard, this, false);
        binding = DataBindingUtil.bind(this.itemView);
        container = binding.roadLayout;
        road = binding.threeCardRoad;
        // The container here is the bound road layout, given to the road before its line count.
        road.setParent(container);
        road.setVisibleLineNum(9);
        itemView.setOnClickListener(this);
        addView(itemView);
    }

    public QieZhuoThreeCardItem(Context context, Integer tag) {
        super(context, null);
        this.context = context;
        this.itemView = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_threecard, this, false);
        binding = DataBindingUtil.bind(this.itemView);
        container = binding.roadLayout;
        road = binding.threeCardRoad;
        road.setParent(container);
        road.setVisibleLineNum(9);
        itemView.setOnClickListener(this);
        // Tag set on the inflated view, not on this frame.
        itemView.setTag(tag);
        addView(itemView);
    }

    public void setData(int index) {
        TableViewModel tableViewModel = AppState.getTableModels().get(index);
        position = index;
        // A null model is skipped, keeping the earlier binding, though position already reflects
        // the new index.
        if (tableViewModel != null) {
            binding.setTableViewModel(tableViewModel);
        }
    }

    public void setClick(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Taps are dropped until a listener is set.
        if (clickListener != null) {
            clickListener.onItemClick(this, position);
        }
    }
}

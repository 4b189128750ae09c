/*
 * Frame item with a single constructor that inflates its layout, binds it, and sets up the bound
 * road with a scroll container and five visible lines. setData gets the table model at an index
 * from AppState, keeps the index and binds the model with setModel. A tap on the inflated view
 * reaches onClick, which hands this item and the kept index to the listener set by setClick.
 */
package com.ca.dg.view.custom.road.qiezhuo;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ca.dg.adapter.RoadAdapter.OnItemClickListener;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.ItemQiezhuoFantanBinding;
import com.ca.dg.R;
import com.ca.dg.view.custom.road.RoadBase;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.AutoFrameLayout;

public class QieZhuoFantanItem extends AutoFrameLayout implements View.OnClickListener {
    final Context context;
    private View itemView;
    private ItemQiezhuoFantanBinding binding;
    private FrameLayout container;
    private RoadBase road;

    private OnItemClickListener clickListener;
    /**
     * Index from the last setData; a click reports 0 if setData has not run.
     */
    private int position;

    public QieZhuoFantanItem(Context context) {
        super(context, null);
        this.context = context;
        // Inflated without attaching; addView at the end places it in this frame once the road is
        // configured.
        this.itemView = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_fantan, this, false);
        binding = DataBindingUtil.bind(this.itemView);
        itemView.setOnClickListener(this);
        container = binding.bigRoadScroll;
        road = binding.fantanRoad;
        road.setParent(container);
        // Five lines are visible in this road.
        road.setVisibleLineNum(5);
        addView(itemView);
    }


    public void setData(int index) {
        TableViewModel tableViewModel = AppState.getTableModels().get(index);
        position = index;
        // A null model is not bound, so the earlier one stays although position now holds the new
        // index.
        if (tableViewModel != null) {
            binding.setModel(tableViewModel);
        }
    }

    public void setClick(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Taps are dropped while no listener is set.
        if (clickListener != null) {
            clickListener.onItemClick(this, position);
        }
    }
}

/*
 * Frame item that inflates a layout, binds it, and shows a table's road inside a scrolling
 * container. Either constructor prepares the road before the view is added. The two differ only in
 * line count and in a tag on the child view. setData reads the table model at an index from
 * AppState and binds it with setViewModel. Taps come back through onClick as this item plus that
 * index, sent to the listener from setClick.
 */
package com.ca.dg.view.custom.road.qiezhuo;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ca.dg.adapter.RoadAdapter.OnItemClickListener;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.ItemBacBinding;
import com.ca.dg.R;
import com.ca.dg.view.custom.road.RoadBig;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.AutoFrameLayout;

public class QieZhuoBacItem extends AutoFrameLayout implements View.OnClickListener {
    final Context context;
    private View itemView;
    private ItemBacBinding binding;
    private FrameLayout container;
    RoadBig road;

    private OnItemClickListener clickListener;
    /**
     * Last index handed to setData; clicks report it, and it is 0 before any setData call.
     */
    private int position;

    public QieZhuoBacItem(Context context) {
        super(context, null);
        this.context = context;
        // Inflated with attach set to false, so nothing is shown until addView runs at the end of
        // the constructor.
        this.itemView = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_bac, this, false);
        binding = DataBindingUtil.bind(this.itemView);
        road = binding.roadBig;
        container = binding.bigRoadScroll;
        road.setParent(container);
        // Eight visible lines; the tagged constructor uses seven.
        road.setVisibleLineNum(8);
        itemView.setOnClickListener(this);
        addView(itemView);
    }

    public QieZhuoBacItem(Context context, Integer tag) {
        super(context, null);
        this.context = context;
        this.itemView = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_bac, this, false);
        binding = DataBindingUtil.bind(this.itemView);
        road = binding.roadBig;
        container = binding.bigRoadScroll;
        road.setParent(container);
        road.setVisibleLineNum(7);
        // The tag goes on the inflated view, not on this frame.
        itemView.setTag(tag);
        itemView.setOnClickListener(this);
        addView(itemView);
    }

    public void setData(int index) {
        TableViewModel tableViewModel = AppState.getTableModels().get(index);
        position = index;
        // A null model is skipped, so the earlier model stays bound while position already holds
        // the new index.
        if (tableViewModel != null) {
            binding.setViewModel(tableViewModel);
        }
    }

    public void setClick(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Without a listener a tap is dropped.
        if (clickListener != null) {
            clickListener.onItemClick(this, position);
        }
    }

}

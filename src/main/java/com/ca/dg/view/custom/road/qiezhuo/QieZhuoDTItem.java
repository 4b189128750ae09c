/*
 * Frame item that inflates its layout, binds it, and shows a table's road inside a scroll
 * container. The one-argument constructor sets eight visible lines and listens for clicks. The
 * tagged constructor sets seven lines and tags the child view. setData takes the table model at an
 * index from AppState, records the index and binds it through setModel. onClick passes this item
 * and the recorded index to the listener from setClick.
 */
package com.ca.dg.view.custom.road.qiezhuo;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ca.dg.adapter.RoadAdapter.OnItemClickListener;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.ItemQiezhuoDtBinding;
import com.ca.dg.R;
import com.ca.dg.view.custom.road.RoadBig;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.AutoFrameLayout;

public class QieZhuoDTItem extends AutoFrameLayout implements View.OnClickListener {
    final Context context;
    private View itemView;
    private ItemQiezhuoDtBinding binding;
    private FrameLayout container;
    RoadBig road;

    private OnItemClickListener clickListener;
    /**
     * Index of the last setData call, sent with clicks; 0 before setData.
     */
    private int position;

    public QieZhuoDTItem(Context context) {
        super(context, null);
        this.context = context;
        // Passing this frame with attach set to false gives layout parameters without adding the
        // child; addView does that after setup.
        this.itemView = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_dt, this, false);
        binding = DataBindingUtil.bind(this.itemView);
        road = binding.bigRoad;
        container = binding.bigRoadScroll;
        // The road gets its scroll container before its line count is set.
        road.setParent(container);
        road.setVisibleLineNum(8);
        itemView.setOnClickListener(this);
        addView(itemView);
    }

    public QieZhuoDTItem(Context context, Integer tag) {
        super(context, null);
        this.context = context;
        this.itemView = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_dt, this, false);
        binding = DataBindingUtil.bind(this.itemView);
        road = binding.bigRoad;
        container = binding.bigRoadScroll;
        road.setParent(container);
        road.setVisibleLineNum(7);
        // This tag lands on the inflated view, not on this frame.
        itemView.setTag(tag);
        addView(itemView);
    }

    public void setData(int index) {
        TableViewModel tableViewModel = AppState.getTableModels().get(index);
        position = index;
        // With a null model the previous binding remains, while position has already changed.
        if (tableViewModel != null) {
            binding.setModel(tableViewModel);
        }
    }

    public void setClick(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until a listener is set.
        if (clickListener != null) {
            clickListener.onItemClick(this, position);
        }
    }
}

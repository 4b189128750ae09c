/*
 * Frame item that inflates its layout, binds it, and shows a table's road in a scroll container
 * with eight visible lines. The one-argument constructor also listens for clicks. The tagged
 * constructor puts a tag on the child view and attaches no click listener. setData takes the table
 * model at an index from AppState, stores the index and binds it via setModel. onClick sends this
 * item and the stored index to the listener set through setClick.
 */
package com.ca.dg.view.custom.road.qiezhuo;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ca.dg.adapter.RoadAdapter.OnItemClickListener;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.ItemQiezhuoRouBinding;
import com.ca.dg.R;
import com.ca.dg.view.custom.road.RoadBase;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.AutoFrameLayout;

public class QieZhuoRouItem extends AutoFrameLayout implements View.OnClickListener  {
    final Context context;
    private View itemView;
    private ItemQiezhuoRouBinding binding;
    private FrameLayout container;
    private RoadBase road;

    private OnItemClickListener clickListener;
    /**
     * Index from the most recent setData, included in click callbacks; 0 before any setData.
     */
    private int position;

    public QieZhuoRouItem(Context context) {
        super(context, null);
        this.context = context;
        // Inflated with this frame as parent only for layout parameters; addView attaches it after
        // the road setup.
        this.itemView = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_rou, this, false);
        binding = DataBindingUtil.bind(this.itemView);
        container = binding.bigRoadScroll;
        road = binding.roadNum;
        // The road gets its container first, then eight visible lines.
        road.setParent(container);
        road.setVisibleLineNum(8);
        itemView.setOnClickListener(this);
        addView(itemView);
    }

    public QieZhuoRouItem(Context context, Integer tag) {
        super(context, null);
        this.context = context;
        this.itemView = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_rou, this, false);
        binding = DataBindingUtil.bind(this.itemView);
        container = binding.bigRoadScroll;
        road = binding.roadNum;
        road.setParent(container);
        // Same line count as the other constructor.
        road.setVisibleLineNum(8);
        // The tag is set on the inflated view rather than this frame.
        itemView.setTag(tag);
        addView(itemView);
    }

    public void setData(int index) {
        TableViewModel tableViewModel = AppState.getTableModels().get(index);
        position = index;
        // When no model is found nothing is rebound, though position has already been updated.
        if (tableViewModel != null) {
            binding.setModel(tableViewModel);
        }
    }

    public void setClick(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // No listener means the tap is ignored.
        if (clickListener != null) {
            clickListener.onItemClick(this, position);
        }
    }

}

/*
 * Wraps an inflated item layout in a frame that shows one table's road and reports taps on it. A
 * constructor inflates the layout, binds it, gives the road its scroll container and a visible
 * line count, listens for clicks, and only then adds the view. setData looks up the table model by
 * index in AppState, remembers that index and binds the model. onClick forwards this item and the
 * remembered index to the listener set through setClick.
 */
package com.ca.dg.view.custom.road.qiezhuo;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ca.dg.adapter.RoadAdapter.OnItemClickListener;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.ItemQiezhuoAndarbaharBinding;
import com.ca.dg.R;
import com.ca.dg.view.custom.road.RoadBigAndarBahar;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.AutoFrameLayout;

public class QieZhuoAndarBaharItem extends AutoFrameLayout implements View.OnClickListener  {
    final Context context;
    private View itemView;
    private ItemQiezhuoAndarbaharBinding binding;
    private FrameLayout container;
    RoadBigAndarBahar road;

    private OnItemClickListener clickListener;
    /**
     * Index from the latest setData call, reported on click; it stays 0 until setData runs.
     */
    private int position;

    public QieZhuoAndarBaharItem(Context context) {
        super(context, null);
        this.context = context;
        // The inflater gets this frame as parent only for layout parameters (attach is false); the
        // view joins the frame through addView once it is set up.
        this.itemView = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_andarbahar, this, false);
        binding = DataBindingUtil.bind(this.itemView);
        road = binding.andarBaharRoad;
        container = binding.bigRoadScroll;
        road.setParent(container);
        // This constructor shows eight lines; the tagged one shows seven.
        road.setVisibleLineNum(8);
        itemView.setOnClickListener(this);
        addView(itemView);
    }

    public QieZhuoAndarBaharItem(Context context, Integer tag) {
        super(context, null);
        this.context = context;
        this.itemView = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_andarbahar, this, false);
        binding = DataBindingUtil.bind(this.itemView);
        road = binding.andarBaharRoad;
        container = binding.bigRoadScroll;
        road.setParent(container);
        road.setVisibleLineNum(7);
        // The tag is set on the inflated child view, not on this frame.
        itemView.setTag(tag);
        itemView.setOnClickListener(this);
        addView(itemView);
    }

    public void setData(int index) {
        TableViewModel tableViewModel = AppState.getTableModels().get(index);
        position = index;
        // When the model is null the old binding stays, but position has already moved to the new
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
        // Taps do nothing until setClick has supplied a listener.
        if (clickListener != null) {
            clickListener.onItemClick(this, position);
        }
    }
}

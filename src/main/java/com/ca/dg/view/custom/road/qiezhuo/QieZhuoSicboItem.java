/*
 * Frame item that inflates its layout, binds it, and shows a table's road in a scroll container
 * with nine visible lines. Both constructors listen for clicks, and the tagged one also tags the
 * child view. Otherwise the two do the same setup. setData reads the table model at an index from
 * AppState, keeps the index and binds it through setTableViewModel. onClick hands this item and
 * the kept index to the listener set with setClick.
 */
package com.ca.dg.view.custom.road.qiezhuo;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ca.dg.adapter.RoadAdapter.OnItemClickListener;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.SicBoItemBinding;
import com.ca.dg.R;
import com.ca.dg.view.custom.road.RoadBase;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.AutoFrameLayout;

public class QieZhuoSicboItem extends AutoFrameLayout implements View.OnClickListener {
    final Context context;
    private View itemView;
    private SicBoItemBinding binding;
    private FrameLayout container;
    private RoadBase road;

    private OnItemClickListener clickListener;
    /**
     * Index from the last setData, reported on click; 0 before setData is called.
     */
    private int position;

    public QieZhuoSicboItem(Context context) {
        super(context, null);
        this.context = context;
        // Inflated with attach set to false, so the child appears only after addView at the end.
        this.itemView = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_sicbo, this, false);
        binding = DataBindingUtil.bind(this.itemView);
        itemView.setOnClickListener(this);
        container = binding.bigRoadScroll;
        road = binding.sicBoRoad;
        road.setParent(container);
        // Nine visible lines, the same as in the tagged constructor.
        road.setVisibleLineNum(9);
        addView(itemView);
    }

    public QieZhuoSicboItem(Context context, Integer tag) {
        super(context, null);
        this.context = context;
        this.itemView = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_sicbo, this, false);
        binding = DataBindingUtil.bind(this.itemView);
        container = binding.bigRoadScroll;
        road = binding.sicBoRoad;
        road.setParent(container);
        road.setVisibleLineNum(9);
        itemView.setOnClickListener(this);
        // The tag is stored on the inflated view, not on this frame.
        itemView.setTag(tag);
        addView(itemView);
    }
    public void setData(int index) {
        TableViewModel tableViewModel = AppState.getTableModels().get(index);
        position = index;
        // If the model is null the binding is not changed, but position already holds the new
        // index.
        if (tableViewModel != null) {
            binding.setTableViewModel(tableViewModel);
        }
    }

    public void setClick(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // A tap without a listener is ignored.
        if (clickListener != null) {
            clickListener.onItemClick(this, position);
        }
    }
}

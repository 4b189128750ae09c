/*
 * Frame item with one constructor that inflates its layout, binds it, and gives the bound road its
 * scroll container and five visible lines. setData reads the table model at an index from
 * AppState, saves the index and binds the model with setTableViewModel. A tap on the inflated view
 * goes to onClick, which passes this item and the saved index to the listener from setClick.
 */
package com.ca.dg.view.custom.road.qiezhuo;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ca.dg.adapter.RoadAdapter.OnItemClickListener;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.ItemQiezhuoFsicboBinding;
import com.ca.dg.R;
import com.ca.dg.view.custom.road.RoadBase;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.AutoFrameLayout;

public class QieZhuoFsicboItem extends AutoFrameLayout implements View.OnClickListener {
    final Context context;
    private View itemView;
    private ItemQiezhuoFsicboBinding binding;
    private FrameLayout container;
    private RoadBase road;

    private OnItemClickListener clickListener;
    /**
     * Index given to the last setData; clicks report it, and it is 0 before that.
     */
    private int position;

    public QieZhuoFsicboItem(Context context) {
        super(context, null);
        this.context = context;
        // The child is inflated unattached and only added through addView after the road is set
        // up.
        this.itemView = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_fsicbo, this, false);
        binding = DataBindingUtil.bind(this.itemView);
        itemView.setOnClickListener(this);
        container = binding.bigRoadScroll;
        road = binding.sicBoRoad;
        road.setParent(container);
        // The road shows five lines.
        road.setVisibleLineNum(5);
        addView(itemView);
    }

    public void setData(int index) {
        TableViewModel tableViewModel = AppState.getTableModels().get(index);
        position = index;
        // For a null model the binding is left as it was, but position already reflects the new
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
        // If setClick was never called, taps do nothing.
        if (clickListener != null) {
            clickListener.onItemClick(this, position);
        }
    }

}

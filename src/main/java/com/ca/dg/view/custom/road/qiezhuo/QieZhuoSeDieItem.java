/*
 * Frame item that inflates its layout, binds it, keeps the bound left image, and shows a table's
 * road in a layout container with nine visible lines. Both constructors do the same setup and
 * listen for clicks. The tagged one also tags the child view. setData fetches the table model at
 * an index from AppState, records the index and binds it with setTableViewModel. onClick forwards
 * this item and the recorded index to the listener given through setClick.
 */
package com.ca.dg.view.custom.road.qiezhuo;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ca.dg.adapter.RoadAdapter.OnItemClickListener;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.ItemQiezhuoSedieBinding;
import com.ca.dg.R;
import com.ca.dg.view.custom.road.RoadBase;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.AutoFrameLayout;

public class QieZhuoSeDieItem extends AutoFrameLayout implements View.OnClickListener {
    final Context context;
    private View itemView;
    private ItemQiezhuoSedieBinding binding;
    private ImageView icon;
    private FrameLayout container;
    private RoadBase road;

    private OnItemClickListener clickListener;
    /**
     * Index of the last setData call, passed on click; 0 until setData runs.
     */
    private int position;

    public QieZhuoSeDieItem(Context context) {
        super(context, null);
        this.context = context;
        // The child is inflated unattached; addView adds it to this frame once configured.
        this.itemView = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_sedie, this, false);
        binding = DataBindingUtil.bind(this.itemView);
        icon = binding.leftImage;
        itemView.setOnClickListener(this);
        // The road's container here is the bound road layout, not a scroll view.
        container = binding.roadLayout;
        road = binding.seDieRoad;
        road.setParent(container);
        // Nine lines are visible in either constructor.
        road.setVisibleLineNum(9);
        addView(itemView);
    }

    public QieZhuoSeDieItem(Context context, Integer tag) {
        super(context, null);
        this.context = context;
        this.itemView = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_sedie, this, false);
        binding = DataBindingUtil.bind(this.itemView);
        icon = binding.leftImage;
        itemView.setOnClickListener(this);
        // Tag applied to the inflated view, not to this frame.
        itemView.setTag(tag);
        container = binding.roadLayout;
        road = binding.seDieRoad;
        road.setParent(container);
        road.setVisibleLineNum(9);
        addView(itemView);
    }


    public void setData(int index) {
        TableViewModel tableViewModel = AppState.getTableModels().get(index);
        position = index;
        // A null model skips binding, leaving the old one shown, while position already names the
        // new index.
        if (tableViewModel != null) {
            binding.setTableViewModel(tableViewModel);
        }
    }

    public void setClick(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Without a listener, taps do nothing.
        if (clickListener != null) {
            clickListener.onItemClick(this, position);
        }
    }
}

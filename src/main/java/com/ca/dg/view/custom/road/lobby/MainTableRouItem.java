/*
 * Builds a lobby tile from item_rou_table. The constructor binds the inflated layout, attaches the
 * road view to its frame with a fixed twelve visible lines and routes root clicks through onClick.
 * setData binds the TableViewModel that AppState holds for the given position, and showClosed puts
 * the close drawable behind the status image. The click listener receives this tile and the last
 * position stored by setData.
 */
package com.ca.dg.view.custom.road.lobby;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ca.dg.adapter.GameTableAdapter;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.RouTableItemBinding;
import com.ca.dg.R;
import com.ca.dg.view.custom.road.RoadBase;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.AutoFrameLayout;

public class MainTableRouItem extends AutoFrameLayout implements View.OnClickListener {
    private View rootView;

    private RouTableItemBinding binding;

    private TableViewModel tableModel;

    private GameTableAdapter.OnItemClickListener clickListener;
    private int position;
    private RoadBase road;
    private ImageView closeIcon;
    private LinearLayout roadFrame;
    final Context context;

    public MainTableRouItem(Context context) {
        this(context, null);
    }

    public MainTableRouItem(Context context, Integer id) {
        super(context, null);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.item_rou_table, this, false);
        binding = DataBindingUtil.bind(rootView);
       closeIcon =binding.statusImage;
        // The tag is null when the one-argument constructor is used.
        rootView.setTag(id);

        roadFrame = binding.roadLayout;
        road =  binding.roadView;
        road.setParent(roadFrame);
        // Fixed at 12 regardless of the frame's size.
        road.setVisibleLineNum(12);
        rootView.setOnClickListener(this);
        addView(rootView);
    }

    public void setData(int position) {
        tableModel = AppState.getTableModels().get(position);
        this.position = position;
        // A null model leaves the previously bound model, if any, on screen.
        if(tableModel != null) {
            binding.setModel(tableModel);
            tableModel.setTableName(tableModel.getTableName());
        }
    }

    public void showClosed() {
        // Only the background changes here; the road itself is not redrawn.
        closeIcon.setBackground(AppState.resources.getDrawable(R.drawable.table_close));
        if(tableModel != null) {
            tableModel.setTableName(tableModel.getTableName());// re-set the name to refresh the binding
        }
    }



    public void setClick(GameTableAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Before setData is called, position is 0.
        if(clickListener!= null){
            clickListener.onItemClick(this, position);
        }
    }
}

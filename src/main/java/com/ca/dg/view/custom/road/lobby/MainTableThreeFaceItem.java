/*
 * Builds a lobby tile from item_three_face_table, keeping its road view and left status image.
 * Unlike the other tiles, the constructor never calls setParent or setVisibleLineNum on the road.
 * setData binds the TableViewModel that AppState returns for the position, and showClosed sets the
 * close background, re-sets the name and calls refresh on the road. Root clicks are forwarded to
 * the setClick listener with this tile and the stored position.
 */
package com.ca.dg.view.custom.road.lobby;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ca.dg.adapter.GameTableAdapter;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.ThreeFaceTableItemBinding;
import com.ca.dg.R;
import com.ca.dg.view.custom.road.ThreeFaceLobbyRoad;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.AutoFrameLayout;

public class MainTableThreeFaceItem extends AutoFrameLayout implements View.OnClickListener {
    private View rootView;

    private ThreeFaceTableItemBinding binding;

    private TableViewModel tableModel;

    private GameTableAdapter.OnItemClickListener clickListener;
    private int position;
    private ThreeFaceLobbyRoad road;

    ImageView closeIcon;

    final Context context;
    public MainTableThreeFaceItem(Context context) {
        this(context, null);
    }

    public MainTableThreeFaceItem(Context context, Integer id) {
        super(context, null);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.item_three_face_table, this, false);
        binding = DataBindingUtil.bind(rootView);
        closeIcon =binding.leftStatusImage;

        // The road is used as declared in the layout; neither a parent frame nor a visible line
        // count is assigned here.
        road =  binding.roadView;

        // With the one-argument constructor this tag is null.
        rootView.setTag(id);
        rootView.setOnClickListener(this);
        addView(rootView);
    }

    public void setData(int position) {
        tableModel = AppState.getTableModels().get(position);
        this.position = position;
        // A null model leaves any previously bound model on screen.
        if(tableModel != null) {
            binding.setModel(tableModel);
            tableModel.setTableName(tableModel.getTableName());
        }
    }

    public void showClosed() {
        closeIcon.setBackground(AppState.resources.getDrawable(R.drawable.table_close));
        if(tableModel != null) {
            tableModel.setTableName(tableModel.getTableName());// re-set the name to refresh the binding
        }
        // refresh runs whether or not a model is bound.
        road.refresh();
    }



    public void setClick(GameTableAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Before any setData call the reported position is 0.
        if(clickListener!= null){
            clickListener.onItemClick(this, position);
        }
    }
}

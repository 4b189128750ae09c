/*
 * Builds a lobby tile from item_threecard_table, attaching its road to the road frame with
 * thirteen visible lines. setData binds the TableViewModel that AppState returns for the position
 * and keeps that position for clicks. showClosed sets the close drawable, redraws the road through
 * refresh3 and re-sets the table name. Clicks on the inflated root are forwarded with this tile to
 * the setClick listener.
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
import com.ca.dg.databinding.ThreeCardTableBinding;
import com.ca.dg.R;
import com.ca.dg.view.custom.road.ThreeCardRoad;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.AutoFrameLayout;

public class MainTableThreeCardItem extends AutoFrameLayout implements View.OnClickListener {
    private View rootView;

    private ThreeCardTableBinding binding;

    private TableViewModel tableModel;

    private GameTableAdapter.OnItemClickListener clickListener;
    private int position;
    /**
     * Typed as ThreeCardRoad, so showClosed can call refresh3 without a cast.
     */
    private ThreeCardRoad road;
    private LinearLayout roadFrame;

    private ImageView closeIcon;

    final Context context;
    public MainTableThreeCardItem(Context context) {
        this(context, null);
    }

    public MainTableThreeCardItem(Context context, Integer id) {
        super(context, null);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.item_threecard_table, this, false);
        binding = DataBindingUtil.bind(rootView);
        closeIcon =binding.stateImage;
        roadFrame = binding.roadLayout;
        road =  binding.threeCardRoad;
        road.setParent(roadFrame);
        // Thirteen lines, fixed regardless of frame width.
        road.setVisibleLineNum(13);
        // The tag is null when built through the one-argument constructor.
        rootView.setTag(id);
        rootView.setOnClickListener(this);
        addView(rootView);
    }

    public void setData(int position) {
        tableModel = AppState.getTableModels().get(position);
        this.position = position;
        // With no model for this position, the earlier binding stays in place.
        if(tableModel != null) {
            binding.setModel(tableModel);
            tableModel.setTableName(tableModel.getTableName());
        }
    }


    public void showClosed() {
        closeIcon.setBackground(AppState.resources.getDrawable(R.drawable.table_close));
        // The road is redrawn even when no model has been bound yet.
        road.refresh3();
        if(tableModel != null) {
            tableModel.setTableName(tableModel.getTableName());// re-set the name to refresh the binding
        }
    }

    public void setClick(GameTableAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // position stays 0 until setData has run.
        if(clickListener!= null){
            clickListener.onItemClick(this, position);
        }
    }
}

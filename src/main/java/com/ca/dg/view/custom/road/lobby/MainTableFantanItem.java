/*
 * Builds one lobby tile for a fantan table with a single road inside roadLayout. setupRoad sizes
 * that road from fixed design values scaled by AutoUtils, not from the container's measured size.
 * It runs in the constructor and again on each setData. setData binds the model by position,
 * refresh reapplies the close drawable, and clicks forward this view and tableIndex to the
 * listener from setClick.
 */
package com.ca.dg.view.custom.road.lobby;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ca.dg.adapter.GameTableAdapter;
import com.ca.dg.databinding.FantanTableItemBinding;
import com.ca.dg.R;
import com.ca.dg.view.custom.road.RoadBase;
import com.ca.dg.viewModel.TableViewModel;
import com.game.dg.app.AppState;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.utils.AutoUtils;

public class MainTableFantanItem extends AutoFrameLayout implements View.OnClickListener {

    final Context context;
    private View itemView;
    private FantanTableItemBinding binding;
    private TableViewModel tableModel;
    private GameTableAdapter.OnItemClickListener clickListener;
    private int tableIndex;
    private ImageView closeImage;
    /**
     * Kept, together with road, so setData can call setupRoad again without going back to the
     * binding.
     */
    private FrameLayout roadContainer;
    private RoadBase road;


    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onItemClick(this, tableIndex);
        }
    }

    public MainTableFantanItem(Context context) {

        // The tag stays null, and no AutoUtils.auto call is made on the item view.
        this(context, null);

    }

    public MainTableFantanItem(Context context, Integer tag) {
        super(context, null);
        this.context = context;
        itemView = LayoutInflater.from(context).inflate(R.layout.item_fantan_table, this, false);
        binding= DataBindingUtil.bind(itemView);
        closeImage=binding.statusIcon;
        itemView.setTag(tag);
        roadContainer=binding.roadLayout;
        road=binding.fantanTempList;
        // Called before addView; this works because it reads no measured size.
        setupRoad(binding.fantanTempList,binding.roadLayout);
        itemView.setOnClickListener(this);
        addView(itemView);
    }

    public void setData(int position) {
        tableModel = AppState.getTableModels().get(position);
        tableIndex = position;
        if(tableModel!=null) {
            binding.setModel(tableModel);
            tableModel.setTableName(tableModel.getTableName());
        }
        // Runs even when the model is null, since it depends only on scaled constants.
        setupRoad(road,roadContainer);
    }

    public void refresh() {
        closeImage.setBackground(AppState.resources.getDrawable(R.drawable.table_close));
        if(tableModel!=null) {
            tableModel.setTableName(tableModel.getTableName());
        }
        closeImage.setBackground(AppState.resources.getDrawable(R.drawable.table_close));
    }

    public void setClick(GameTableAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // Derives the visible column count from the scaled sizes of the road area.
    protected void setupRoad(RoadBase roadNum, FrameLayout frameLayout) {

        // Both sizes come from getPercentWidthSizeBigger.
        final int itemWidth = AutoUtils.getPercentWidthSizeBigger(368);
        final int itemHeight = AutoUtils.getPercentWidthSizeBigger(169);
        // With unscaled values, cellHeight = 169 / 6 = 28, the remainder dropped by integer
        // division.
        int cellHeight = itemHeight/6;
        // Continuing the example, 368 / 28 = 13.14, which rounds to 13 columns.
        int count = Math.round((float) itemWidth / cellHeight);

        roadNum.setParent(frameLayout);

        // One column fewer is visible, so 13 leaves 12.
        count -= 1;
        roadNum.setVisibleLineNum(count);
    }

}

/*
 * Builds one lobby tile for a bull table with a single BullLobbyRoad inside bullSrc. setupRoad
 * sizes that road in the constructor from fixed design values scaled by AutoUtils, so the column
 * count does not wait for or depend on the container's measured size. setData binds the model by
 * position, and refresh reloads the road and reapplies the close drawable. Clicks forward this
 * view and tableIndex to the listener from setClick.
 */
package com.ca.dg.view.custom.road.lobby;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ca.dg.adapter.GameTableAdapter;
import com.ca.dg.databinding.BullTableBinding;
import com.ca.dg.R;
import com.ca.dg.view.custom.road.BullLobbyRoad;
import com.ca.dg.viewModel.TableViewModel;
import com.game.dg.app.AppState;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.utils.AutoUtils;

public class MainTableBullItem extends AutoFrameLayout implements View.OnClickListener {

    final Context context;
    private View itemView;
    private BullTableBinding binding;
    private TableViewModel tableModel;
    private ImageView closeImage;
    private GameTableAdapter.OnItemClickListener clickListener;
    private int tableIndex;


    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onItemClick(this, tableIndex);
        }
    }

    public MainTableBullItem(Context context) {

        // The tag stays null, and no AutoUtils.auto call is made on the item view.
        this(context, null);

    }

    public MainTableBullItem(Context context, Integer tag) {
        super(context, null);
        this.context = context;
        itemView = LayoutInflater.from(context).inflate(R.layout.item_bull_table, this, false);
        binding= DataBindingUtil.bind(itemView);
        closeImage=binding.statusImg;

        itemView.setOnClickListener(this);
        itemView.setTag(tag);
        addView(itemView);
        // Runs right after addView; it reads only scaled constants, so no layout pass is needed.
        setupRoad(binding.bullLobbyRoad,binding.bullSrc);
    }

    public void setData(int position) {
        tableModel = AppState.getTableModels().get(position);
        tableIndex = position;
        if(tableModel!=null) {
            binding.setModel(tableModel);
            tableModel.setTableName(tableModel.getTableName());
        }
    }


    public void refresh() {
        binding.bullLobbyRoad.reload();
        final Drawable statusOne=AppState.resources.getDrawable(R.drawable.table_close);
        closeImage.setBackground(statusOne);
        if(tableModel!=null) {
            tableModel.setTableName(tableModel.getTableName());
        }
        closeImage.setBackground(AppState.resources.getDrawable(R.drawable.table_close));
    }

    public void setClick(GameTableAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // Derives the road's column count from the scaled sizes of the road area.
    protected void setupRoad(BullLobbyRoad bullLobbyRoad,LinearLayout linearLayout) {

        // Both sizes come from getPercentWidthSize, so both scale with the screen width.
        final int itemWidth = AutoUtils.getPercentWidthSize(169);
        final int itemHeight = AutoUtils.getPercentWidthSize(381);
        // With unscaled values, cellHeight = 169 / 4 = 42, the remainder dropped by integer
        // division.
        int cellHeight = itemWidth/4;
        bullLobbyRoad.setParent(linearLayout);
        // Continuing the example, COL = 381 / 42 = 9.
        int COL = itemHeight/cellHeight;
        bullLobbyRoad.setCOL(COL);
        int column = COL;
        // One column fewer than COL is visible, so 9 leaves 8.
        column -= 1;
        bullLobbyRoad.setVisibleLineNum(column);
        // Asks for a new layout so the road is laid out again after COL and the visible count
        // change.
        bullLobbyRoad.requestLayout();

    }

}

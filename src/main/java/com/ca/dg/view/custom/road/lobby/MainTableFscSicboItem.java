/*
 * Builds one lobby tile for a table. The constructor inflates item_fsc_sicbo_table, binds it with
 * data binding, attaches the road view to its frame and sizes the road's visible line count from
 * scaled layout constants. setData later attaches the TableViewModel that AppState returns for the
 * given position, and showClosed puts the close drawable behind the state image and redraws the
 * road. Clicks on the inflated root go to the listener given to setClick, together with this tile
 * and the last position passed to setData.
 */
package com.ca.dg.view.custom.road.lobby;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ca.dg.adapter.GameTableAdapter;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.ItemFscSicboTableBinding;
import com.ca.dg.R;
import com.ca.dg.view.custom.road.FscSicBoRoad;
import com.ca.dg.view.custom.road.RoadBase;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.utils.AutoUtils;

public class MainTableFscSicboItem extends AutoFrameLayout implements View.OnClickListener {
    private View rootView;

    private ItemFscSicboTableBinding binding;

    private TableViewModel tableModel;

    private GameTableAdapter.OnItemClickListener clickListener;
    private int position;
    private RoadBase road;
    private FrameLayout roadFrame;

    ImageView closeIcon;

    final Context context;
    public MainTableFscSicboItem(Context context) {
        this(context, null);
    }

    public MainTableFscSicboItem(Context context, Integer id) {
        super(context, null);
        this.context = context;
        // attachToRoot is false, so the root is added explicitly by addView below, while this view
        // still supplies its layout params.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_fsc_sicbo_table, this, false);
        binding = DataBindingUtil.bind(rootView);
        closeIcon =binding.stateImage;
        rootView.setTag(id);

        roadFrame = binding.roadLayout;
        road =  binding.road;
        road.setParent(roadFrame);
        bindRoad(binding.road,  binding.roadLayout);
        rootView.setOnClickListener(this);
        addView(rootView);

    }

    private void bindRoad(final RoadBase road, final FrameLayout container) {
        // visible line count derived from the scaled layout sizes
        int cellSize = AutoUtils.getPercentWidthSizeBigger(369);
        // The divisor is truncated by integer division before the float division. With a scale of
        // 1, 169 / 3 gives 56, 369 / 56 is 6.59, rounded to 7, so 6 lines are made visible.
        int col = Math.round((float)cellSize / (AutoUtils.getPercentWidthSizeBigger(169) / 3));
        road.setParent(container);
        road.setVisibleLineNum(col - 1);
    }

    public void setData(int position) {
        tableModel = AppState.getTableModels().get(position);
        this.position = position;
        // When no model exists for the position, the binding keeps whatever model it had before.
        if(tableModel != null) {
            binding.setViewModel(tableModel);
            tableModel.setTableName(tableModel.getTableName());
        }
    }


    public void showClosed() {
        closeIcon.setBackground(AppState.resources.getDrawable(R.drawable.table_close));
        if(tableModel != null) {
            tableModel.setTableName(tableModel.getTableName());// re-set the name to refresh the binding
        }

        ((FscSicBoRoad)road).refresh2();
    }

    public void setClick(GameTableAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the click is dropped; before setData runs, the reported position is
        // 0.
        if(clickListener!= null){
            clickListener.onItemClick(this, position);
        }
    }
}

/*
 * Builds a lobby tile from item_sicbo_table with a road limited to thirteen visible lines and an
 * extra image that setData shows only when the position equals 11201. setData binds the
 * TableViewModel that AppState returns for that position. showClosed resets the close and speed
 * drawables and asks the road to redraw. Root clicks reach the setClick listener with this tile
 * and the stored position.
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
import com.ca.dg.databinding.SicBoTableBinding;
import com.ca.dg.R;
import com.ca.dg.view.custom.road.RoadBase;
import com.ca.dg.view.custom.road.SicBoRoad;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.AutoFrameLayout;

public class MainTableSicboItem extends AutoFrameLayout implements View.OnClickListener {
    private View rootView;

    private SicBoTableBinding binding;

    private TableViewModel tableModel;

    private GameTableAdapter.OnItemClickListener clickListener;
    private int position;
    private RoadBase road;
    private LinearLayout roadFrame;

    ImageView closeIcon;
    private ImageView speedIcon;

    final Context context;
    public MainTableSicboItem(Context context) {
        this(context, null);
    }

    public MainTableSicboItem(Context context, Integer id) {
        super(context, null);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.item_sicbo_table, this, false);
        binding = DataBindingUtil.bind(rootView);
        closeIcon =binding.stateImage;
        rootView.setTag(id);

        roadFrame = binding.roadLayout;
        road =  binding.sicBoRoad;
        // speedIcon and binding.tableIdImage are the same view, so setData's visibility toggle and
        // showClosed's drawable reset act on one image.
        speedIcon=binding.tableIdImage;
        road.setParent(roadFrame);
        // Fixed count, independent of the frame's size.
        road.setVisibleLineNum(13);
        rootView.setOnClickListener(this);
        addView(rootView);
    }

    public void setData(int position) {
        tableModel = AppState.getTableModels().get(position);
        this.position = position;
        if(position==11201){// table 11201 shows the speed icon
            binding.tableIdImage.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the image takes no space on other positions.
            binding.tableIdImage.setVisibility(View.GONE);
        }
        // A null model leaves the previous binding untouched, though the image visibility above
        // has already been updated.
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
        ((SicBoRoad)road).refresh2();
        // Only the drawable is replaced; the visibility chosen in setData is left as it was.
        speedIcon.setImageDrawable(AppState.resources.getDrawable(R.drawable.item_table_speed_bg));
    }

    public void setClick(GameTableAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Reports the position from the last setData call, 0 before any call.
        if(clickListener!= null){
            clickListener.onItemClick(this, position);
        }
    }
}

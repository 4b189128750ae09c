/*
 * Builds a lobby tile from item_sedie_table whose road, placed in its frame, always shows twelve
 * lines. setData binds the TableViewModel found in AppState under the given position and remembers
 * that position for clicks. showClosed sets the close drawable as the background of the
 * empty-state image. Clicks on the inflated root are passed on to the setClick listener with this
 * tile.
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
import com.ca.dg.databinding.SeDieTableItemBinding;
import com.ca.dg.R;
import com.ca.dg.view.custom.road.RoadBase;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.AutoFrameLayout;

public class MainTableSeDieItem extends AutoFrameLayout implements View.OnClickListener {
    private View rootView;

    private SeDieTableItemBinding binding;

    private TableViewModel tableModel;

    private GameTableAdapter.OnItemClickListener clickListener;
    private int position;
    private RoadBase road;
    private ImageView closeIcon;
    private LinearLayout roadFrame;
    final Context context;

    public MainTableSeDieItem(Context context) {
        this(context, null);
    }

    public MainTableSeDieItem(Context context, Integer id) {
        super(context, null);
        this.context = context;
        // Passing this as root with attachToRoot false gives the view its layout params without
        // attaching it; addView attaches it later.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_sedie_table, this, false);
        binding = DataBindingUtil.bind(rootView);
        closeIcon =binding.imageEmpty;
        // With the one-argument constructor the tag is null.
        rootView.setTag(id);

        roadFrame = binding.roadLayout;
        road =  binding.seDieRoad;
        road.setParent(roadFrame);
        // Constant count, not derived from the frame's measured width.
        road.setVisibleLineNum(12);
        rootView.setOnClickListener(this);
        addView(rootView);
    }


    public void setData(int position) {
        tableModel = AppState.getTableModels().get(position);
        this.position = position;
        // If AppState has no model here, the earlier binding stays as it was.
        if(tableModel != null) {
            binding.setViewModel(tableModel);
            tableModel.setTableName(tableModel.getTableName());
        }
    }

    public void showClosed() {
        // Only this image and the name are refreshed; the road is not redrawn.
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
        // position is whatever setData last stored, 0 if it never ran.
        if(clickListener!= null){
            clickListener.onItemClick(this, position);
        }
    }
}

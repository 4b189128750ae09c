/*
 * Builds one lobby tile for a dt table. It inflates item_dt_table, binds it, wires five road views
 * to their scroll containers and registers the three smaller roads with the big road. No layout
 * listener resizes these roads, so the column counts set in the constructor stay as set. setData
 * binds the model by position, and refresh reloads the bead road and reapplies the status
 * drawables. Clicks forward this view and tableIndex to the listener from setClick.
 */
package com.ca.dg.view.custom.road.lobby;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ca.dg.adapter.GameTableAdapter;
import com.ca.dg.databinding.DtTableBinding;
import com.ca.dg.R;
import com.ca.dg.view.custom.road.RoadBase;
import com.ca.dg.view.custom.road.RoadBead;
import com.ca.dg.view.custom.road.RoadBig;
import com.ca.dg.viewModel.TableViewModel;
import com.game.dg.app.AppState;
import com.zhy.autolayout.AutoFrameLayout;

public class MainTableDTItem extends AutoFrameLayout implements View.OnClickListener {

    final Context context;
    private View itemView;
    private DtTableBinding binding;
    private TableViewModel tableModel;
    private ImageView shuffleImage,closeImage;
    private GameTableAdapter.OnItemClickListener clickListener;
    /**
     * Position from setData, forwarded by onClick; 0 until setData runs.
     */
    private int tableIndex;


    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onItemClick(this, tableIndex);
        }
    }

    public MainTableDTItem(Context context) {
        // The tag stays null, and no AutoUtils.auto call is made on the item view here.
        this(context, null);
    }

    public MainTableDTItem(Context context, Integer tag) {
        super(context, null);
        this.context = context;
        // Inflated without attaching so the binding is made before addView places it in this
        // frame.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_dt_table, this, false);
        binding= DataBindingUtil.bind(itemView);

        beadRoad = binding.roadBead;
        bigRoad = binding.roadBig;
        bigEyeRoad = binding.roadBigEye;
        smallRoad = binding.roadSmallEye;
        cockroachRoad = binding.roadRoach;
        shuffleImage=binding.stateIconRight;
        closeImage=binding.stateIconLeft;
        bigEyeContainer = binding.bigEyeScroll;
        beadContainer = binding.beadScroll;
        bigContainer = binding.bigScroll;
        smallContainer = binding.smallEyeScroll;
        cockroachContainer = binding.roachScroll;

        // Fixed counts that stay in force: 4 columns for the bead road, 11 for the big road and 14
        // for each smaller road.
        beadRoad.setVisibleLineNum(4);
        beadRoad.setParent(beadContainer);

        bigRoad.setVisibleLineNum(11);
        bigRoad.setParent(bigContainer);

        bigEyeRoad.setVisibleLineNum(14);
        bigEyeRoad.setParent(bigEyeContainer);

        smallRoad.setVisibleLineNum(14);
        smallRoad.setParent(smallContainer);

        cockroachRoad.setVisibleLineNum(14);
        cockroachRoad.setParent(cockroachContainer);

        // The three smaller roads are registered with the big road as children.
        bigRoad.addChild(bigEyeRoad);
        bigRoad.addChild(smallRoad);
        bigRoad.addChild(cockroachRoad);


        // Taps land on the inflated item view, which passes them to onClick.
        itemView.setOnClickListener(this);
        itemView.setTag(tag);
        addView(itemView);
    }

    public void setData(int position) {
        // Looks the model up by position; a null entry leaves tableModel null and the binding on
        // its earlier model.
        tableModel = AppState.getTableModels().get(position);
        tableIndex = position;
        if(tableModel!=null) {
            binding.setViewModel(tableModel);
            tableModel.setTableName(tableModel.getTableName());
        }
    }


    /**
     * beadRoad is typed RoadBase, so reload needs the RoadBead cast; drawables are then read again
     * from AppState.resources.
     */
    public void refresh() {
        ((RoadBead)beadRoad).reload();
        shuffleImage.setBackground(AppState.resources.getDrawable(R.drawable.table_shuffle));
        closeImage.setBackground(AppState.resources.getDrawable(R.drawable.table_close));
        if(tableModel!=null) {
            tableModel.setTableName(tableModel.getTableName());
        }
    }

    public void setClick(GameTableAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Road and container references assigned from the binding in the constructor.
     */
    RoadBase beadRoad;
    RoadBig bigRoad;
    RoadBase bigEyeRoad, smallRoad, cockroachRoad;
    LinearLayout beadContainer, bigContainer, smallContainer, cockroachContainer, bigEyeContainer;

}

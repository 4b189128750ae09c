/*
 * One table tile. It inflates item_table with data binding, takes the bead, big, big-eye, small
 * and roach road views, and registers the three derived roads as children of the big road. After
 * the first layout pass, it sizes each road to its scroll container. setData binds a
 * TableViewModel looked up by table index. refresh redraws the roads and rewrites the labels and
 * action text from current resources and the model's state.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ca.dg.databinding.ItemTableBinding;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.view.custom.road.RoadBase;
import com.ca.dg.view.custom.road.RoadBig;
import com.ca.dg.viewModel.TableViewModel;

public class MainTableItem extends RelativeLayout {
    private ItemTableBinding binding;
    View itemView;
    RoadBase beadRoad;
    RoadBig bigRoad;
    RoadBase bigEyeRoad;
    RoadBase smallRoad;
    RoadBase cockroachRoad;
    LinearLayout beadRoadContainer;
    LinearLayout bigEyeContainer;
    LinearLayout smallRoadContainer;
    LinearLayout bigRoadContainer;
    LinearLayout cockroachContainer;
    int tableIndex;

    /**
     * The delegated constructor runs while tableIndex is still 0, so its setData call is skipped.
     * Here the index is only stored, and setData must be called to bind a model.
     */
    public MainTableItem(Context context,int tableIndex) {
        this(context, null);
        this.tableIndex = tableIndex;
    }

    public MainTableItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        itemView = layoutInflater.inflate(R.layout.item_table, this, false);
        binding = (ItemTableBinding) DataBindingUtil.bind(itemView);
        beadRoad = binding.roadBead;
        bigRoad = binding.roadBig;
        bigEyeRoad = binding.roadBigEye;
        smallRoad = binding.roadSmallEye;
        cockroachRoad = binding.roadRoach;
        // The three derived roads are attached to the big road through addChild.
        bigRoad.addChild(bigEyeRoad);
        bigRoad.addChild(smallRoad);
        bigRoad.addChild(cockroachRoad);
        beadRoadContainer = binding.roadBeadScroll;
        beadRoad.setParent(beadRoadContainer);
        bigEyeContainer = binding.roadBigEyeScroll;
        smallRoadContainer = binding.roadSmallEyeScroll;
        bigRoadContainer = binding.roadBigScroll;
        cockroachContainer = binding.roadRoachScroll;
        // These three roads also have their container narrowed to a whole number of cells; the big
        // and roach roads below only get a line count.
        fitRoadToContainer(beadRoad, beadRoadContainer);
        fitRoadToContainer(bigEyeRoad, bigEyeContainer);
        fitRoadToContainer(smallRoad, smallRoadContainer);

        bindRoadToContainer(bigRoad, bigRoadContainer);
        bindRoadToContainer(cockroachRoad, cockroachContainer);

        this.addView(itemView);
        if (tableIndex > 0) {
            setData(tableIndex);
        }
    }
    /**
     * The listener goes to the inflated item and each road view, not to this layout itself.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        itemView.setOnClickListener(l);
        beadRoad.setOnClickListener(l);
        bigRoad.setOnClickListener(l);
        bigEyeRoad.setOnClickListener(l);
        smallRoad.setOnClickListener(l);
        cockroachRoad.setOnClickListener(l);
    }

    public void setData(int tableIndex) {
        TableViewModel model = AppState.getTableModels().get(tableIndex);
        this.tableIndex = tableIndex;
        // A missing model leaves any earlier binding in place while tableIndex still changes.
        if(model!=null){
            binding.setTableViewModel(model);
            model.setTableName(model.getTableName());
        }
    }

    /**
     * Runs once after layout, since the listener removes itself first. Visible lines are the width
     * divided by the cell height, rounded, and the container width becomes lines times cell
     * height. Example: width 310 and cell 20 give round(15.5) = 16 lines and a new width of 320.
     */
    private void fitRoadToContainer(final  RoadBase roadItem,final LinearLayout container) {
        container.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        float itemHeight = roadItem.cellHeight;
                        int w = container.getWidth();
                        int h = container.getHeight();
                        int lineNums = Math.round(w / itemHeight);
                        roadItem.setParent(container);
                        roadItem.setVisibleLineNum(lineNums);
                        // New params replace the container's old ones; the height keeps its
                        // measured value.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (lineNums * itemHeight),h);
                        container.setLayoutParams(params);
                    }
                });
    }

    /**
     * Same one-time line count as fitRoadToContainer, but the container's size is left unchanged.
     */
    private void bindRoadToContainer(final  RoadBase roadItem,final LinearLayout container) {
        container.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        float itemHeight = roadItem.cellHeight;
                        int w = container.getWidth();
                        int lineNums = Math.round(w / itemHeight);
                        roadItem.setParent(container);
                        roadItem.setVisibleLineNum(lineNums);
                    }
                });
    }
    /**
     * Invalidates every road so it redraws. Labels are re-read from AppState.resources, so they
     * follow the current resources.
     */
    public void refresh(){
        bigRoad.invalidate();
        beadRoad.invalidate();
        bigEyeRoad.invalidate();
        smallRoad.invalidate();
        cockroachRoad.invalidate();
        binding.bankerName.setText(AppState.resources.getString(R.string.banker_));
        binding.playerName.setText(AppState.resources.getString(R.string.player_));
        binding.tieName.setText(AppState.resources.getString(R.string.tie_));
        TableViewModel model = AppState.getTableModels().get(tableIndex);
        if (model != null){
            // state 8: the table is shuffling
            if(model.getState() == 8) {
                binding.actionText.setText(AppState.resources.getString(R.string.shuffle));
            } else {
                binding.actionText.setText(AppState.resources.getString(R.string.close_table));
            }
            model.setTableName(model.getTableName());
            binding.tableName.setText(model.getTableName1());
        }
    }

}

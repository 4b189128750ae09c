/*
 * Builds a lobby tile for a table with five road views, bead, big and three derived ones, plus
 * speed, jingmin, shuffle and close icons. The constructor binds each road to its scroll frame
 * with a starting line count, registers the three derived roads on the big road, and then queues
 * one-shot layout listeners for the big and derived roads that replace those counts with ones
 * measured from the frame width. setData binds the TableViewModel from AppState and toggles the
 * jingmin icon by game type. refreshIcons reloads the bead road and reapplies every icon drawable
 * and visibility. Root clicks go to the setClick listener.
 */
package com.ca.dg.view.custom.road.lobby;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ca.dg.adapter.GameTableAdapter;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.ItemVirBaccaratTableBinding;
import com.ca.dg.R;
import com.ca.dg.constant.ErrorCode;
import com.ca.dg.view.custom.road.RoadBase;
import com.ca.dg.view.custom.road.RoadBead;
import com.ca.dg.view.custom.road.RoadBig;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.utils.AutoUtils;

public class MainTableVirBaccaratItem extends AutoFrameLayout implements View.OnClickListener {
    private View rootView;

    private ItemVirBaccaratTableBinding binding;

    private TableViewModel tableModel;

    private GameTableAdapter.OnItemClickListener clickListener;
    private int position;
    RoadBase bigEyeRoad;
    RoadBase smallRoad;
    RoadBase cockroachRoad;
    RoadBig  bigRoad;
    RoadBase beadRoad;

    private ImageView speedIcon;
    private ImageView jingminIcon;
    private ImageView shuffleIcon;
    private ImageView closeIcon;

    LinearLayout bigEyeFrame;
    LinearLayout beadFrame;
    LinearLayout bigRoadFrame;
    LinearLayout smallFrame;
    LinearLayout cockroachFrame;
    final Context context;
    public MainTableVirBaccaratItem(Context context) {
        this(context, null);
        // Only this constructor applies AutoUtils.auto to the inflated root; the two-argument
        // constructor skips it.
        AutoUtils.auto(rootView);

    }

    public MainTableVirBaccaratItem(Context context, Integer id) {
        super(context, null);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.item_vir_baccarat_table, this, false);
        binding = DataBindingUtil.bind(rootView);

        beadRoad = binding.roadBead;
        bigRoad = binding.roadBig;
        bigEyeRoad = binding.bigEye;
        smallRoad = binding.smallEye;
        cockroachRoad = binding.roach;
        speedIcon = binding.statusBadgeA;
        jingminIcon =binding.tableJingmiIcon;
        shuffleIcon = binding.stateIconB;
        closeIcon =binding.stateIconA;
        bigEyeFrame = binding.roadBigEyeScroll;
        beadFrame = binding.roadBeadScroll;
        bigRoadFrame = binding.roadBigScroll;
        smallFrame = binding.roadSmallEyeScroll;
        cockroachFrame = binding.roadRoachScroll;


        // These counts are provisional for every road except the bead road; bindRoad below
        // overwrites the other four once layout has run.
        beadRoad.setVisibleLineNum(4);
        beadRoad.setParent(beadFrame);
        bigRoad.setVisibleLineNum(11);
        bigRoad.setParent(bigRoadFrame);
        bigEyeRoad.setVisibleLineNum(14);
        bigEyeRoad.setParent(bigEyeFrame);
        smallRoad.setVisibleLineNum(14);
        smallRoad.setParent(smallFrame);
        cockroachRoad.setVisibleLineNum(14);
        cockroachRoad.setParent(cockroachFrame);

           // bigRoad is typed RoadBig, so addChild is available; the three derived roads are
           // registered on it.
           bigRoad.addChild(bigEyeRoad);
        bigRoad.addChild(smallRoad);
        bigRoad.addChild(cockroachRoad);


        rootView.setTag(id);
        rootView.setOnClickListener(this);
        addView(rootView);

        // The listeners are added after addView and fire at the next global layout, once the
        // frames have real widths.
        bindRoad(binding.roadBig, binding.roadBigScroll);
        bindRoad(binding.bigEye, binding.roadBigEyeScroll);
        bindRoad(binding.smallEye, binding.roadSmallEyeScroll);
        bindRoad(binding.roach, binding.roadRoachScroll);

    }

    public void setData(int position) {
        tableModel = AppState.getTableModels().get(position);
        this.position = position;
        if(tableModel != null) {
            binding.setModel(tableModel);
            tableModel.setTableName(tableModel.getTableName());
        }
        // INVISIBLE keeps the icon's space, so the row does not shift between game types.
        if(ErrorCode.getGameType(position) == 8) {
            jingminIcon.setVisibility(VISIBLE);
        } else {
            jingminIcon.setVisibility(View.INVISIBLE);
        }
    }

    public void refreshIcons() {
        ((RoadBead) beadRoad).reload();
        // speedIcon is binding.statusBadgeA, so its drawable is set here and its visibility below
        // from isSpecialTable.
        speedIcon.setImageDrawable(AppState.resources.getDrawable(R.drawable.item_table_speed_bg));
        jingminIcon.setImageDrawable(AppState.resources.getDrawable(R.drawable.item_table_jingmin_bg));
        if(ErrorCode.getGameType(position) == 8) {
            jingminIcon.setVisibility(VISIBLE);
        } else {
            jingminIcon.setVisibility(View.INVISIBLE);
        }
        if(isSpecialTable()){
            binding.statusBadgeA.setVisibility(View.VISIBLE);
        } else {
            binding.statusBadgeA.setVisibility(View.INVISIBLE);
        }
        // Background, not image source, is set for the shuffle and close icons; their visibility
        // is not changed here.
        shuffleIcon.setBackground(AppState.resources.getDrawable(R.drawable.table_shuffle));//洗牌//
        closeIcon.setBackground(AppState.resources.getDrawable(R.drawable.table_close));//关闭//
        if(tableModel != null) {
            tableModel.setTableName(tableModel.getTableName());// re-set the name to refresh the binding
        }
    }

    // tables that show the speed badge
    private boolean isSpecialTable(){
        // Exact matches on thirteen position values; any other value, such as 70104, returns
        // false.
        if(position == 10101 || position == 10102 ||position == 10103||position == 11201||
                position == 70101 ||position == 70102 ||position == 70103||position == 70105||position == 70106||
                position == 30101 ||position == 30102||position == 40101 || position == 40102){

            return true;
        }else {
            return false;
        }
    }

    public void setClick(GameTableAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        if(clickListener!= null){
            clickListener.onItemClick(this, position);
        }
    }

    protected void bindRoad(final RoadBase road, final LinearLayout layout) {
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself first makes the resize run once; setLayoutParams below would
                // otherwise cause another layout and rerun this.
                layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // calculate how many cells can be displayed
                float cellW = road.cellHeight;
                // The int width is divided by a float, and cellHeight serves as the cell width.
                // Width 330 and cellHeight 24 give 13.75, rounded to 14 cells; 13 lines are made
                // visible and the frame is set to 14 * 24 = 336 px, so rounding up can widen it
                // past its measured width.
                int count = Math.round(layout.getWidth() / cellW);
                road.setParent(layout);
                road.setVisibleLineNum(count - 1);

                // Fresh LinearLayout params carry only width and height, so any weight or margins
                // from the layout XML are dropped.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        (int) (count * cellW),
                        layout.getHeight());
                layout.setLayoutParams(params);
            }
        });
    }
}

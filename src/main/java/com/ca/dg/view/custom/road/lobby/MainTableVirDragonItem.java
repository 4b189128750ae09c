/*
 * Builds one lobby tile for a table shown with five roads: a bead road, plus a big road that has
 * the second, third and fourth roads registered as its children. The constructor gives each road a
 * parent layout and a fixed visible line count. After that, attachRoad replaces the count for the
 * big road and its three children once their layouts have a real width. setData binds the
 * TableViewModel at a list position from AppState and keeps that position, which refresh uses to
 * show or hide the image on the tile and onClick passes to the listener.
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
import com.ca.dg.databinding.DragonTableBinding;
import com.ca.dg.R;
import com.ca.dg.view.custom.road.RoadBase;
import com.ca.dg.view.custom.road.RoadBead;
import com.ca.dg.view.custom.road.RoadBig;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.utils.AutoUtils;

public class MainTableVirDragonItem extends AutoFrameLayout implements View.OnClickListener {
    final Context context;


    private GameTableAdapter.OnItemClickListener clickListener;
    private int tableIndex;
    private DragonTableBinding binding;
    private View itemView;
    private TableViewModel tableModel;
    RoadBase beadRoad;
    RoadBig bigRoad;
    RoadBase secondRoad;
    RoadBase thirdRoad;
    RoadBase fourthRoad;
    private ImageView speedImage;
    private ImageView shuffleButton;
    private ImageView closeButton;

    LinearLayout beadLayout;
    LinearLayout bigLayout;
    LinearLayout secondLayout;
    LinearLayout thirdLayout;
    LinearLayout fourthLayout;

    /**
     * Instantiates a new dragon table item.
     *
     * @param context the context
     */
    public MainTableVirDragonItem(Context context) {
        this(context, null);
        // Only this one-argument constructor runs AutoUtils.auto on the inflated view; calling the
        // two-argument one directly skips it.
        AutoUtils.auto(itemView);
    }

    /**
     * Instantiates a new dragon table item.
     *
     * @param context     the context
     * @param positionTag the position tag
     */
    public MainTableVirDragonItem(Context context, Integer positionTag) {
        super(context, null);
        this.context = context;

        // view, data binding
        itemView = LayoutInflater.from(context).inflate(R.layout.item_vir_dragon_table, this, false);
        binding =  DataBindingUtil.bind(itemView);

        // binding
        this.beadRoad = binding.roadBead;
        this.bigRoad = binding.roadBig;
        this.secondRoad = binding.roadBigEye;
        this.thirdRoad = binding.roadSmallEye;
        this.fourthRoad = binding.roadRoach;
        this.speedImage = binding.itemImage;
        this.shuffleButton = binding.stateImageRight;
        this.closeButton = binding.stateImageLeft;
        this.secondLayout = binding.roadBigeyeScr;
        this.beadLayout = binding.roadBeadScr;
        this.bigLayout = binding.roadBigScr;
        this.thirdLayout = binding.roadSmalleyeScr;
        this.fourthLayout = binding.roadRoachScr;

        // parents, col
        beadRoad.setVisibleLineNum(4);
        beadRoad.setParent(beadLayout);
        // These fixed counts hold only until the first global layout. At that point attachRoad
        // overwrites them for every road except the bead road, which keeps 4.
        bigRoad.setVisibleLineNum(11);
        bigRoad.setParent(bigLayout);
        secondRoad.setVisibleLineNum(14);
        secondRoad.setParent(secondLayout);
        thirdRoad.setVisibleLineNum(14);
        thirdRoad.setParent(thirdLayout);
        fourthRoad.setVisibleLineNum(14);
        fourthRoad.setParent(fourthLayout);

        // Dragons road has children
        bigRoad.addChild(secondRoad);
        // Of the five roads, only the bead road is left out of the big road's children.
        bigRoad.addChild(thirdRoad);
        bigRoad.addChild(fourthRoad);

        // tag, click listener
        itemView.setTag(positionTag);
        itemView.setOnClickListener(this);
        addView(itemView);

        // set up
        attachRoad(binding.roadBig, binding.roadBigScr);
        attachRoad(binding.roadBigEye, binding.roadBigeyeScr);
        attachRoad(binding.roadSmallEye, binding.roadSmalleyeScr);
        attachRoad(binding.roadRoach, binding.roadRoachScr);
    }

    /**
     * Set data.
     *
     * @param position the position
     */
    public void setData(int position) {
        tableModel = AppState.getTableModels().get(position);
        this.tableIndex = position;
        if (tableModel != null) {
            binding.setModel(tableModel);
            tableModel.setTableName(tableModel.getTableName());
        }
    }

    /**
     * The bead road is cast to RoadBead, so the bound roadBead view must be of that type for this
     * call to succeed.
     */
    public void refresh() {
        ((RoadBead) beadRoad).reload();
        // speedImage and binding.itemImage are the same bound view, so it gets the speed
        // background here and then its visibility from isSpecialTable.
        speedImage.setImageDrawable(AppState.resources.getDrawable(R.drawable.item_table_speed_bg));
        if (isSpecialTable())
            binding.itemImage.setVisibility(VISIBLE);
        else
            binding.itemImage.setVisibility(INVISIBLE);
        shuffleButton.setBackground(AppState.resources.getDrawable(R.drawable.table_shuffle));
        closeButton.setBackground(AppState.resources.getDrawable(R.drawable.table_close));
        if (tableModel != null)
            tableModel.setTableName(tableModel.getTableName());
    }

    /**
     * Is special table boolean.
     *
     * @return the boolean
     */
    private boolean isSpecialTable() {
        // Compares the list position from setData against a fixed set of thirteen values; before
        // setData runs, tableIndex is 0 and matches none of them.
        return tableIndex == 10101 || tableIndex == 10102 || tableIndex == 10103 || tableIndex == 11201
                || tableIndex == 70101 || tableIndex == 70102 || tableIndex == 70103
                || tableIndex == 70105 || tableIndex == 70106
                || tableIndex == 30101 || tableIndex == 30102
                || tableIndex == 40101 || tableIndex == 40102;
    }

    /**
     * Sets on click listener.
     *
     * @param clickListener the click listener
     */
    public void setClick(GameTableAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * On click event.
     *
     * @param view the view
     */
    @Override
    public void onClick(View view) {
        if (clickListener != null)
            clickListener.onItemClick(this, tableIndex);
    }

    /**
     * Attach road.
     *
     * @param road    the road
     * @param layout  the layout
     */
    protected void attachRoad(final RoadBase road, final LinearLayout layout) {
        // Column fitting needs the layout's measured width, so it waits for a global layout pass
        // rather than running in the constructor.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the fitting runs once, on the first layout
                // pass only.
                layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Cells are treated as square: the road's cellHeight is used as the column width.
                float cellWidth = road.cellHeight;
                // Float division followed by rounding to the nearest whole column: a width of 310
                // with cells of 20 gives 15.5, which rounds to 16.
                int col = Math.round(layout.getWidth()/cellWidth);
                road.setParent(layout);
                road.setVisibleLineNum(col-1);
                // The layout is resized to exactly col cells wide, 16 × 20 = 320 in the example,
                // and keeps its current height. These new params replace any weight or margins set
                // before.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (col*cellWidth), layout.getHeight());
                layout.setLayoutParams(params);
            }

        });
    }

}

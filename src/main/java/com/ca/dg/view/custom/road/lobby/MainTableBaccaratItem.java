/*
 * Builds one lobby tile for a baccarat table. It inflates item_baccarat_table, binds it, wires
 * five road views to their scroll containers and registers the three smaller roads with the big
 * road. Column counts start fixed, then bindRoadToLayout fits the big, big-eye, small and
 * cockroach roads to their containers once laid out. setData picks the model and title by position
 * and shows jingmiIcon only for table type 8. refresh reapplies drawables and works out the flag
 * and icon visibility from tableIndex, so it relies on setData having set that index. Clicks
 * forward this view and tableIndex to the listener from setClick.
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
import com.ca.dg.databinding.ItemBaccaratTableBinding;
import com.ca.dg.R;
import com.ca.dg.constant.ErrorCode;
import com.ca.dg.view.custom.road.RoadBase;
import com.ca.dg.view.custom.road.RoadBead;
import com.ca.dg.view.custom.road.RoadBig;
import com.ca.dg.viewModel.TableViewModel;
import com.game.dg.app.AppState;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.utils.AutoUtils;

public class MainTableBaccaratItem extends AutoFrameLayout implements View.OnClickListener {

    final Context context;
    private View itemView;
    private ItemBaccaratTableBinding binding;
    private TableViewModel tableModel;
    private ImageView speedImage,jingminImage,shuffleImage,closeImage;
    private GameTableAdapter.OnItemClickListener clickListener;
    /**
     * Set by setData and read by onClick, refresh and isSpecialTable; 0 until setData runs.
     */
    private int tableIndex;


    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onItemClick(this, tableIndex);
        }
    }

    /**
     * The one-argument form leaves the item view's tag null. After delegating, it passes the
     * inflated view to AutoUtils.auto.
     */
    public MainTableBaccaratItem(Context context) {
        this(context, null);
        AutoUtils.auto(itemView);
    }

    public MainTableBaccaratItem(Context context, Integer tag) {
        super(context, null);
        this.context = context;
        // Inflated without attaching so the binding is made before addView places it in this
        // frame.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_baccarat_table, this, false);
        binding= DataBindingUtil.bind(itemView);
        beadRoad = binding.roadBead;
        bigRoad = binding.roadBig;
        bigEyeRoad = binding.roadBigEye;
        smallRoad = binding.roadSmallEye;
        cockroachRoad = binding.roadRoach;
        speedImage=binding.flagImageOne;
        jingminImage=binding.jingmiIcon;
        shuffleImage=binding.stateImageTwo;
        closeImage=binding.stateImageOne;
        bigEyeContainer = binding.roadBigEyeScroll;
        beadContainer = binding.roadBeadScroll;
        bigContainer = binding.roadBigScroll;
        smallContainer = binding.roadSmallEyeScroll;
        cockroachContainer = binding.roadRoachScroll;

        // Starting counts; the bead road keeps 4, while the other four are replaced once their
        // containers are laid out.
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

        itemView.setTag(tag);
        // Taps land on the inflated item view, which passes them to onClick.
        itemView.setOnClickListener(this);
        addView(itemView);

        // Registered after addView; each listener waits for the first global layout of its own
        // container.
        bindRoadToLayout(binding.roadBig, binding.roadBigScroll);
        bindRoadToLayout(binding.roadBigEye, binding.roadBigEyeScroll);
        bindRoadToLayout(binding.roadSmallEye, binding.roadSmallEyeScroll);
        bindRoadToLayout(binding.roadRoach, binding.roadRoachScroll);
    }

    public void setData(int position) {
        // Looks the model up by position; a null entry leaves tableModel null and the binding and
        // title as they were.
        tableModel = AppState.getTableModels().get(position);
        tableIndex = position;
        if(tableModel!=null) {
            binding.setTableViewModel(tableModel);
            tableModel.setTableName(tableModel.getTableName());
            // Type 2 tables show getTableName1 alone; other types get the baccarat string followed
            // directly by the table name, with no space.
            if(ErrorCode.getTableType(position)==2){
                binding.tableName.setText(tableModel.getTableName1());
            }else {
                binding.tableName.setText(AppState.resources.getString(R.string.baccarat).toString()+tableModel.getTableName());
            }

        }
        // Runs even when the model is null, since it depends only on the position.
        if(ErrorCode.getTableType(position)==8){
            jingminImage.setVisibility(View.VISIBLE);
        }else {
            jingminImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Matches tableIndex against fifteen fixed values; refresh uses the result to show or hide
     * flagImageOne.
     */
    private boolean isSpecialTable(){
        return tableIndex==10101||tableIndex==10102||tableIndex==10103||
                tableIndex==11201||tableIndex==70101||tableIndex==70102||
                tableIndex==70103||tableIndex==70105||tableIndex==70106||
                tableIndex==30101||tableIndex==30102||tableIndex==40101||
                tableIndex==40102||tableIndex==20101||tableIndex==20102;
    }

    /**
     * beadRoad is typed RoadBase, so reload needs the RoadBead cast.
     */
    public void refresh() {
        ((RoadBead)beadRoad).reload();
        speedImage.setImageDrawable(AppState.resources.getDrawable(R.drawable.item_table_speed_bg));
        jingminImage.setImageDrawable(AppState.resources.getDrawable(R.drawable.item_table_jingmin_bg));
        if(ErrorCode.getTableType(tableIndex)==8){
            jingminImage.setVisibility(View.VISIBLE);
        }else {
            jingminImage.setVisibility(View.INVISIBLE);
        }
        // flagImageOne is the view held as speedImage, so its drawable is set above and its
        // visibility here.
        if(isSpecialTable()){
            binding.flagImageOne.setVisibility(VISIBLE);
        }else {
            binding.flagImageOne.setVisibility(INVISIBLE);
        }
        if(tableModel!=null) {
            // refresh always writes the prefixed title with a space, so a type 2 table's
            // getTableName1 title from setData is replaced here.
            binding.tableName.setText(AppState.resources.getString(R.string.baccarat).toString()+" "+tableModel.getTableName());
        }
        binding.flagImageTwo.setImageDrawable(AppState.resources.getDrawable(R.drawable.item_table_theme_bg));
        shuffleImage.setBackground(AppState.resources.getDrawable(R.drawable.table_shuffle));
        closeImage.setBackground(AppState.resources.getDrawable(R.drawable.table_close));
        if(tableModel!=null) {
            tableModel.setTableName(tableModel.getTableName());
        }
    }
    public void setClick(GameTableAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // Once the container is laid out, fits the road's visible columns to its width.
    protected void bindRoadToLayout(final RoadBase road, final LinearLayout frame) {
        ViewTreeObserver vto = frame.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the resize below, which starts another layout pass, does not
                // run this again.
                frame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float zoom = road.cellHeight;
                int count;
                count = frame.getWidth();
                // Width over cell size, rounded: 300 px with 20 px cells gives exactly 15 columns.
                count = Math.round((float) count / zoom);
                road.setParent(frame);
                // One column fewer is visible, so 15 leaves 14.
                road.setVisibleLineNum(count - 1);
                // Frame width becomes 15 × 20 = 300 px, a whole number of cells, with its height
                // kept.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (count * zoom), frame
                        .getHeight());
                frame.setLayoutParams(layoutParams);
            }
        });

    }

    /**
     * Road and container references shared by the constructor, refresh and the layout listeners.
     */
    RoadBase beadRoad;
    RoadBig bigRoad;
    RoadBase bigEyeRoad, smallRoad, cockroachRoad;
    LinearLayout beadContainer, bigContainer, smallContainer, cockroachContainer, bigEyeContainer;

}

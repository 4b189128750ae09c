/*
 * Builds one lobby tile for an andarbahar table. It inflates item_andarbahar_table, binds it,
 * wires five road views to their scroll containers and registers the three smaller roads with the
 * big road. Construction sets fixed column counts, and bindRoadToLayout later replaces four of
 * them with counts fitted to the laid-out container widths; the bead road keeps its fixed 4.
 * setData picks the model and title by position, and refresh reloads the bead road, reapplies the
 * status drawables and rewrites the title. Clicks go to the listener from setClick along with this
 * view and tableIndex.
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
import com.ca.dg.databinding.AndarBaharTableBinding;
import com.ca.dg.R;
import com.ca.dg.view.custom.road.RoadBase;
import com.ca.dg.view.custom.road.RoadBeadAndarBahar;
import com.ca.dg.view.custom.road.RoadBigAndarBahar;
import com.ca.dg.viewModel.TableViewModel;
import com.game.dg.app.AppState;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.utils.AutoUtils;

public class MainTableAndarBaharItem extends AutoFrameLayout implements View.OnClickListener {

    final Context context;
    private View itemView;
    private AndarBaharTableBinding binding;
    private TableViewModel tableModel;
    private ImageView shuffleImage,closeImage;
    private GameTableAdapter.OnItemClickListener clickListener;
    /**
     * Position given to setData and forwarded by onClick; it stays 0 until setData runs, so an
     * early click reports 0.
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
    public MainTableAndarBaharItem(Context context) {
        this(context, null);
        AutoUtils.auto(itemView);
    }

    public MainTableAndarBaharItem(Context context, Integer tag) {
        super(context, null);
        this.context = context;
        // Inflated with attachToRoot false so the binding is made on the item root before addView
        // attaches it further down.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_andarbahar_table, this, false);
        binding= DataBindingUtil.bind(itemView);

        beadRoad = binding.roadBeadAndarBahar;
        bigRoad = binding.roadBigAndarBahar;
        bigEyeRoad = binding.roadBigEye;
        smallRoad = binding.roadSmallEye;
        cockroachRoad = binding.roadRoach;
        shuffleImage=binding.rightStatusImg;
        closeImage=binding.leftStatusImg;
        bigEyeContainer = binding.roadBigEyeScr;
        beadContainer = binding.roadBeadScr;
        bigContainer = binding.roadBigScr;
        smallContainer = binding.roadSmallEyeScr;
        cockroachContainer = binding.roadRoachScr;

        // Starting column counts; for the big, big-eye, small and cockroach roads they hold only
        // until the layout listeners registered below replace them, while the bead road keeps 4.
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

        // The three smaller roads are registered with the big road through addRoad; the baccarat
        // and dt items do the same through addChild.
        bigRoad.addRoad(bigEyeRoad);
        bigRoad.addRoad(smallRoad);
        bigRoad.addRoad(cockroachRoad);

        itemView.setTag(tag);
        // The click listener sits on the inflated item view, not on this frame, so taps reach
        // onClick through itemView.
        itemView.setOnClickListener(this);
        addView(itemView);

        // Registered after addView; each listener waits for the first global layout of its own
        // container.
        bindRoadToLayout(binding.roadBigAndarBahar, binding.roadBigScr);
        bindRoadToLayout(binding.roadBigEye, binding.roadBigEyeScr);
        bindRoadToLayout(binding.roadSmallEye, binding.roadSmallEyeScr);
        bindRoadToLayout(binding.roadRoach, binding.roadRoachScr);
    }

    public void setData(int position) {
        // Looks the model up by position in AppState's table models; a null entry leaves
        // tableModel null, the binding on its earlier model and the title unchanged.
        tableModel = AppState.getTableModels().get(position);
        tableIndex = position;
        if(tableModel!=null) {
            binding.setModel(tableModel);
            tableModel.setTableName(tableModel.getTableName());
        }
        // Title is the andarbahar string, one space, then the table name.
        if (tableModel != null) binding.tableName.setText(AppState.resources.getString(R.string.andarbahar).toString()+" "+tableModel.getTableName());
    }

    /**
     * Compares tableIndex, the setData position, against a fixed set of fifteen values.
     */
    private boolean isSpecialTable(){
        return tableIndex==10101||tableIndex==10102||tableIndex==10103||
                tableIndex==11201||tableIndex==70101||tableIndex==70102||
                tableIndex==70103||tableIndex==70105||tableIndex==70106||
                tableIndex==30101||tableIndex==30102||tableIndex==40101||
                tableIndex==40102||tableIndex==20101||tableIndex==20102;
    }

    /**
     * beadRoad is typed RoadBase, so reload needs the cast; a bead view of another type would
     * throw ClassCastException here.
     */
    public void refresh() {
        ((RoadBeadAndarBahar)beadRoad).reload();
        // Drawables are read again from AppState.resources on each refresh instead of keeping the
        // ones from inflation.
        shuffleImage.setBackground(AppState.resources.getDrawable(R.drawable.table_shuffle));
        closeImage.setBackground(AppState.resources.getDrawable(R.drawable.table_close));
        if(tableModel!=null) {
            tableModel.setTableName(tableModel.getTableName());
        }
        if (tableModel != null) binding.tableName.setText(AppState.resources.getString(R.string.andarbahar).toString()+" "+tableModel.getTableName());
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
                // Removed first so the body runs once; setLayoutParams below starts another layout
                // pass that would otherwise call it again.
                frame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float zoom = road.cellHeight;
                int count;
                count = frame.getWidth();
                // Column count is width over cell size, rounded: a 410 px frame with 20 px cells
                // gives 20.5, which Math.round makes 21.
                count = Math.round((float) count / zoom);

                road.setParent(frame);
                // One column fewer is marked visible, so 21 columns leave 20.
                road.setVisibleLineNum(count - 1);
                // The frame width is snapped to whole cells, 21 × 20 = 420 px in the example, with
                // the current height kept; the new params replace any weight or margins the frame
                // had.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (count * zoom), frame
                        .getHeight());
                frame.setLayoutParams(layoutParams);
            }
        });

    }

    /**
     * Package-private road and container references, all assigned from the binding in the
     * constructor.
     */
    RoadBase beadRoad;
    RoadBigAndarBahar bigRoad;
    RoadBase bigEyeRoad, smallRoad, cockroachRoad;
    LinearLayout beadContainer, bigContainer, smallContainer, cockroachContainer, bigEyeContainer;

}

/*
 * Builds one lobby tile for a bull-type table. The constructor inflates the item layout into this
 * frame, wires the bound road and icons, and sizes the BullLobbyRoad from scaled widths. setData
 * picks the TableViewModel at a list position from AppState, binds it and keeps the position.
 * refresh re-applies the icons and reloads the road, and a click reports this item and that
 * position to the listener from setClick.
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
import com.ca.dg.databinding.ItemVirBullTableBinding;
import com.ca.dg.R;
import com.ca.dg.view.custom.road.BullLobbyRoad;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.utils.AutoUtils;

public class MainTableVirBullItem extends AutoFrameLayout implements View.OnClickListener {
    final Context context;

    private View itemView;
    private ItemVirBullTableBinding binding;
    private TableViewModel tableModel;
    private ImageView closeButton;
    private ImageView shuffleButton;
    private BullLobbyRoad bullRoad;
    private LinearLayout roadLayout;
    private GameTableAdapter.OnItemClickListener clickListener;
    private int tableIndex;

    /**
     * Instantiates a new bull table item.
     *
     * @param context the context
     */
    public MainTableVirBullItem(Context context) {
        // Delegates with a null position tag, so the inflated view's tag stays null.
        this(context, null);

    }

    /**
     * Instantiates a new bull table item.
     *
     * @param context     the context
     * @param positionTag the position tag
     */
    public MainTableVirBullItem(Context context, Integer positionTag) {
        super(context, null);
        this.context = context;

        // inflate layout and binding
        itemView = LayoutInflater.from(context).inflate(R.layout.item_vir_bull_table, this, false);
        binding = DataBindingUtil.bind(itemView);

        // binding views
        this.bullRoad = binding.bullLobbyRoad;
        this.closeButton = binding.autoImage;
        this.shuffleButton = binding.stateImage;
        this.roadLayout = binding.bullSrc;

        // The tag holds the constructor's positionTag, while onClick reports tableIndex from
        // setData; the two are set independently.
        itemView.setTag(positionTag);
        // click listener
        itemView.setOnClickListener(this);
        addView(itemView);

        // set up road
        setupRoad(binding.bullLobbyRoad, binding.bullSrc);
    }

    protected void setupRoad(BullLobbyRoad bullRoad, LinearLayout src) {
        // Cell size is a quarter of the scaled width 169, and the column count is how many such
        // cells fit in the scaled width 380, both by integer division. Unscaled, that is 169/4 =
        // 42 and 380/42 = 9 columns. The scaled 169 must be at least 4, or the next line divides
        // by zero.
        final int eachRoadSize = AutoUtils.getPercentWidthSize(169)/4;
        final int col = AutoUtils.getPercentWidthSize(380)/eachRoadSize;
        bullRoad.setParent(src);
        bullRoad.setCOL(col);
        // One column fewer than fits is marked visible, which is 8 in the example above.
        bullRoad.setVisibleLineNum(col-1);
        bullRoad.requestLayout();
    }

    /**
     * Set data.
     *
     * @param position the position
     */
    public void setData(int position) {
        // The position is used directly as the index into AppState's table models and is also the
        // value reported on click.
        tableModel = AppState.getTableModels().get(position);
        this.tableIndex = position;
        if (tableModel != null) {
            binding.setModel(tableModel);
            tableModel.setTableName(tableModel.getTableName());
        }
    }

    public void refresh() {
        closeButton.setBackground(AppState.resources.getDrawable(R.drawable.table_close));
        shuffleButton.setBackground(AppState.resources.getDrawable(R.drawable.table_shuffle));
        bullRoad.reload();
        if (tableModel != null)
            tableModel.setTableName(tableModel.getTableName());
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
        // Clicks that arrive before setClick are dropped.
        if (clickListener != null)
            clickListener.onItemClick(this, tableIndex);
    }
}

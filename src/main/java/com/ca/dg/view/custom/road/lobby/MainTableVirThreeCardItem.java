package com.ca.dg.view.custom.road.lobby;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ca.dg.adapter.GameTableAdapter;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.ItemVirThreecardTableBinding;
import com.ca.dg.R;
import com.ca.dg.view.custom.road.ThreeCardRoad;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.AutoFrameLayout;

/**
 * Lobby tile for a three card table. Taps report this view and the position from setData.
 */
public class MainTableVirThreeCardItem extends AutoFrameLayout implements View.OnClickListener {
    final Context context;

    private GameTableAdapter.OnItemClickListener clickListener;
    private int tableIndex;
    private ItemVirThreecardTableBinding binding;
    private View itemView;
    private TableViewModel tableModel;
    private ImageView closeButton;
    private LinearLayout roadLayout;
    private ThreeCardRoad threeCardRoad;

    /**
     * Instantiates a new three card table item.
     *
     * @param context     the context
     */
    public MainTableVirThreeCardItem(Context context) {
        // No position tag, so the inflated view's tag stays null.
        this(context, null);
    }

    /**
     * Instantiates a new three card table item.
     *
     * @param context     the context
     * @param positionTag the position tag
     */
    public MainTableVirThreeCardItem(Context context, Integer positionTag) {
        super(context, null);

        this.context = context;

        // inflate layout, bind data
        itemView = LayoutInflater.from(context).inflate(R.layout.item_vir_threecard_table, this, false);
        binding =  DataBindingUtil.bind(itemView);

        closeButton = binding.autoImage;
        roadLayout = binding.roadLayout;
        threeCardRoad = binding.threeCardRoad;

        // set parent, max column
        threeCardRoad.setParent(roadLayout);
        // Fixed at 13. Unlike the dragon tile, the count is not recalculated from the layout
        // width.
        threeCardRoad.setVisibleLineNum(13);

        // click listener
        itemView.setTag(positionTag);
        itemView.setOnClickListener(this);
        addView(itemView);
    }

    /**
     * Set data.
     *
     * @param position the position
     */
    public void setData(int position) {
        // Position must be a valid index. tableIndex changes even when the entry is null, but the
        // binding then keeps its previous model.
        tableModel = AppState.getTableModels().get(position);
        this.tableIndex = position;
        if (tableModel != null) {
            // This binding's setter is setTableViewModel, not setModel as in the other tiles.
            binding.setTableViewModel(tableModel);
            // Writing the unchanged name back goes through the setter, so whatever the setter
            // triggers runs again.
            tableModel.setTableName(tableModel.getTableName());
        }
    }

    public void refresh() {
        closeButton.setBackground(AppState.resources.getDrawable(R.drawable.table_close));
        threeCardRoad.refresh3();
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
        // Taps are ignored until setClick; tableIndex is 0 before setData.
        if (clickListener != null)
            clickListener.onItemClick(this, tableIndex);
    }


}

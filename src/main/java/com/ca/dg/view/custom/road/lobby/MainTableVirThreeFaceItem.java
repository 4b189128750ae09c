package com.ca.dg.view.custom.road.lobby;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ca.dg.adapter.GameTableAdapter;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.ItemVirThreeFaceTableBinding;
import com.ca.dg.R;
import com.ca.dg.view.custom.road.ThreeFaceLobbyRoad;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.AutoFrameLayout;

/**
 * Lobby tile for a three face table. The road gets no parent or line count here, unlike the other
 * tiles.
 */
public class MainTableVirThreeFaceItem extends AutoFrameLayout implements View.OnClickListener {
    final Context context;

    private GameTableAdapter.OnItemClickListener clickListener;
    private int tableIndex;
    private ItemVirThreeFaceTableBinding binding;
    private View itemView;
    private ThreeFaceLobbyRoad threeFaceRoad;
    private TableViewModel tableModel;
    ImageView closeButton;

    /**
     * Instantiates a new three face table item.
     *
     * @param context the context
     */
    public MainTableVirThreeFaceItem(Context context) {
        // No position tag, so the inflated view's tag stays null.
        this(context, null);
    }

    /**
     * Instantiates a new three face table item.
     *
     * @param context     the context
     * @param positionTag the position tag
     */
    public MainTableVirThreeFaceItem(Context context, Integer positionTag) {
        super(context, null);
        this.context = context;

        // view, data binding
        itemView = LayoutInflater.from(context).inflate(R.layout.item_vir_three_face_table, this, false);
        binding =  DataBindingUtil.bind(itemView);

        // binding
        this.closeButton = binding.stateIcon;
        this.threeFaceRoad = binding.lobbyRoad;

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
        // Position must be a valid index. A null entry keeps the old binding, yet tableIndex still
        // moves to the new position.
        tableModel = AppState.getTableModels().get(position);
        this.tableIndex = position;
        if (tableModel != null) {
            binding.setModel(tableModel);
            // Writing the unchanged name back goes through the setter, so whatever the setter
            // triggers runs again.
            tableModel.setTableName(tableModel.getTableName());
        }
    }

    /**
     * Here the name is reset before the road refreshes, the reverse of the bull tile's order.
     */
    public void refresh() {
        closeButton.setBackground(AppState.resources.getDrawable(R.drawable.table_close));
        if (tableModel != null)
            tableModel.setTableName(tableModel.getTableName());
        threeFaceRoad.refresh();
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

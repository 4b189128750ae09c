/*
 * Frame item that inflates its layout, binds it and sets up the bound road with six columns and
 * six visible lines. It has no separate scroll container, unlike the sibling items. setData
 * fetches a table model from AppState by index, stores the index and binds the model. Taps reach
 * onClick, which passes this item and that index to the listener given via setClick.
 */
package com.ca.dg.view.custom.road.qiezhuo;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ca.dg.adapter.RoadAdapter.OnItemClickListener;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.ItemBullBinding;
import com.ca.dg.R;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.AutoFrameLayout;

public class QieZhuoBullItem extends AutoFrameLayout implements View.OnClickListener  {
    final Context context;
    private View itemView;
    private ItemBullBinding binding;
    private ImageView icon;

    private OnItemClickListener clickListener;
    /**
     * Holds the index from setData; a click before setData reports 0.
     */
    private int position;

    public QieZhuoBullItem(Context context) {
        super(context, null);
        this.context = context;
        this.itemView = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_bull, this, false);
        binding = DataBindingUtil.bind(this.itemView);
        // Columns and visible lines are both set to six on the bound road before the view is
        // added.
        binding.bullRoad.setCOL(6);
        binding.bullRoad.setVisibleLineNum(6);
        itemView.setOnClickListener(this);
        icon = binding.hintIcon;
        addView(itemView);
    }

    public void setData(int index) {
        TableViewModel tableModel = AppState.getTableModels().get(index);
        position = index;
        // If the lookup yields null, nothing is rebound, yet position already points at the new
        // index.
        if (tableModel != null) {
            binding.setViewModel(tableModel);
        }
    }

    public void setClick(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // A tap with no listener set has no effect.
        if (clickListener != null) {
            clickListener.onItemClick(this, position);
        }
    }

}

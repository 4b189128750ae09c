/*
 * Inflates the single-table layout, binds it through data binding and adds it as a child of this
 * view. The binding's model is taken from the shared AppState table models for tableId, the same
 * id that MultipleTableController matches incoming beans against.
 */
package com.ca.dg.view.multiple;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.MultipleOneTableBinding;

public class MultipleOneTable extends RelativeLayout {
    public int  tableId       = 10101;
    View        rootView;
    public MultipleOneTableBinding binding;

    public MultipleOneTable(Context context, AttributeSet attrs) {
        super(context);
        rootView = LayoutInflater.from(context).inflate(R.layout.multiple_one_table, this, false);
        binding = DataBindingUtil.bind(rootView);
        binding.setModel(AppState.getTableModels().get(tableId));
        this.addView(rootView);
    }
}

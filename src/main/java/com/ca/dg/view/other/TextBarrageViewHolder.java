/*
 * Barrage item holder that shows a message in one TextView, coloured from the data or white by
 * default.
 */
package com.ca.dg.view.other;

import android.view.View;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.model.BarrageData;
import com.orient.tea.barragephoto.adapter.BarrageAdapter;

public class TextBarrageViewHolder extends BarrageAdapter.BarrageViewHolder {

    private TextView contentView;

    @Override
    protected void onBind(Object data) {
        bindData((BarrageData) data);
    }

    public TextBarrageViewHolder(View view) {
        super(view);
        contentView = view.findViewById(R.id.content);
    }

    protected void bindData(BarrageData data) {
        contentView.setText(data.getContent());
        // getColor is used as a color resource id; 0 means none was given, so the text falls back
        // to white.
        if (data.getColor() != 0) {
            contentView.setTextColor(contentView.getResources().getColor(data.getColor()));
        } else {
            contentView.setTextColor(contentView.getResources().getColor(R.color.white));
        }
    }
}

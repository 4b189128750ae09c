/*
 * Fills a ListView with rows built from a private copy of a BetDetail list, showing the issue, bet
 * points, signed win or loss and a detail link. getView reuses inflated rows through a holder
 * stored as the view tag, and rewrites every varying attribute for the row's item. The detail link
 * is active only when bet points are positive. Tapping it passes that row's BetDetail to the
 * listener set through setOnDetailClickListener. The listener is read at tap time, so it may be
 * set or replaced after rows exist.
 */
package com.ca.dg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.model.BetDetail;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class BetDetailAdapter2 extends BaseAdapter {
    // 上下文对象
    private Context context;
    // 数据源
    private List<BetDetail> items = new ArrayList<>();

    /**
     * Alternating row backgrounds: even 1-based rows use darkColor, odd rows use lightColor.
     */
    int darkColor  = Color.rgb(31, 31, 31);
    int lightColor = Color.rgb(49, 49, 49);

    /**
     * Cached child views of one row, kept as the row's tag so that findViewById runs once per
     * inflated row rather than on every bind.
     */
    class BetViewHolder {
        LinearLayout container;
        TextView     time;
        TextView     totalWin;
        TextView     totalBet;
        TextView     mark;
    }

    public BetDetailAdapter2(Context context) {
        this.context = context;
    }
    /**
     * Copies the given elements into the adapter's own list. A null argument is ignored and keeps
     * the current rows, whereas clear empties them.
     */
    public void setItems(List<BetDetail> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, so any change made through it shows only after
     * notifyDataSetChanged.
     */
    public List<BetDetail> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * These public colors are read on each bind, so changing them affects rows bound afterwards.
     */
    public int lossColor = Color.rgb(253, 73, 73);

    public int winColor = Color.rgb(54, 224, 8);

    public int highlightColor = Color.rgb(246, 213, 147);

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item across setItems calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BetViewHolder holder = null;
        // A row is inflated only when there is no view to recycle. The holder is built once here
        // and fetched from the tag on reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.report_week_item, parent, false);
            AutoUtils.autoSize(convertView);
            holder = new BetViewHolder();
            holder.container = (LinearLayout) convertView.findViewById(R.id.week_bet_ll);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.totalBet = (TextView) convertView.findViewById(R.id.totalBet);
            holder.totalWin = (TextView) convertView.findViewById(R.id.totalWin);
            holder.mark = (TextView) convertView.findViewById(R.id.mark);
            convertView.setTag(holder);
        } else {
            holder = (BetViewHolder) convertView.getTag();
        }

        final BetDetail detail = items.get(position);
        holder.time.setText(detail.getIssue());
        holder.totalBet.setText(String.valueOf(detail.getBetPoints()));
        // Zero counts as a win. For example, 0 shows "+0" in winColor, while -5 shows "-5" in
        // lossColor because String.valueOf keeps the minus sign.
        if (detail.getWinLoss() >= 0) {
            holder.totalWin.setTextColor(winColor);
            holder.totalWin.setText("+" + detail.getWinLoss());
        } else {
            holder.totalWin.setText(String.valueOf(detail.getWinLoss()));
            holder.totalWin.setTextColor(lossColor);
        }

        // Each branch sets text, color and the underline flag explicitly, because a recycled row
        // still carries these from the position it showed before.
        if (detail.getBetPoints() > 0) {
            holder.mark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener makes the tap do nothing.
                    if(listener!=null){
                        listener.onDetailClick(detail);
                    }
                }
            });
            holder.mark.setText(context.getResources().getString(R.string.detail));
            // 加下划线
            holder.mark.setPaintFlags(holder.mark.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.mark.setTextColor(highlightColor);
            holder.mark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null) {
                        listener.onDetailClick(detail);
                    }
                }
            });
        } else {
            holder.mark.setTextColor(Color.GRAY);
            holder.mark.setText(context.getResources().getString(R.string.nodata));
            // Clears only the underline bit, undoing an underline left by a recycled row while
            // keeping the other paint flags.
            holder.mark.setPaintFlags(holder.mark.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            holder.mark.setClickable(false);// 设置为不可点击状态
        }
        // Example: position 0 is row 1, which is odd and gets lightColor. Position 1 is row 2,
        // which is even and gets darkColor.
        if ((position + 1) % 2 == 0) {
            holder.container.setBackgroundColor(darkColor);
        } else {
            holder.container.setBackgroundColor(lightColor);
        }
        return convertView;
    }

    /**
     * 回调接口
     */
    public interface OnDetailClickListener {
        void onDetailClick(BetDetail item);
    }

    private OnDetailClickListener listener;

    /**
     * Replaces any earlier listener. Existing rows see the new one on their next tap because they
     * read the field at tap time.
     */
    public void setOnDetailClickListener(OnDetailClickListener listener) {
        this.listener = listener;
    }
}

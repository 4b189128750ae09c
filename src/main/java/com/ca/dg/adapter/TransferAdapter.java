/*
 * Shows TransferBean records in a ListView as rows with a running number, record id, type label,
 * time, a signed amount and the balance after it. setItems takes a 1-based page number, and
 * getView turns that page number and the row position into the running number. Rows are recycled
 * through a holder kept as the view tag, and each bind rewrites every field it shows.
 */
package com.ca.dg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.model.TransferBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TransferAdapter extends BaseAdapter {
    // 上下文对象
    private Context context;
    // 数据源
    private List<TransferBean> items = new ArrayList<>();
    /**
     * Alternating row backgrounds: even 1-based rows use darkColor, odd rows use lightColor.
     */
    int darkColor  = Color.rgb(31, 31, 31);
    int lightColor = Color.rgb(49, 49, 49);
    /**
     * Zero-based page index used to continue numbering across pages.
     */
    private int pageOffset = 0;
    class TransferViewHolder {
        TextView     sortNum;
        TextView     gameNo;
        TextView     type;
        TextView     no;
        LinearLayout container;
        TextView     dealTime;
        TextView     income;
        TextView     balance;
        TextView     expense;
    }

    public TransferAdapter(Context context) {
        this.context = context;
    }

    /**
     * tempPageOffset is 1-based and stored minus one, so page 1 gives 0. A null list leaves both
     * the rows and the page unchanged.
     */
    public void setItems(List<TransferBean> items, int tempPageOffset) {
        if (items != null) {
            this.items.clear();
            pageOffset = tempPageOffset - 1;
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public List<TransferBean> getItems() {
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

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransferViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_transfer, parent, false);
            holder = new TransferViewHolder();
            AutoUtils.autoSize(convertView);
            holder.sortNum = (TextView) convertView.findViewById(R.id.sort_num);
            holder.gameNo = (TextView) convertView.findViewById(R.id.game_no);
            holder.type = (TextView) convertView.findViewById(R.id.type);
            holder.no = (TextView) convertView.findViewById(R.id.no);
            holder.container = (LinearLayout) convertView.findViewById(R.id.transfer_ll);
            holder.dealTime = (TextView) convertView.findViewById(R.id.deal_time);
            holder.income = (TextView) convertView.findViewById(R.id.income);
            holder.expense = (TextView) convertView.findViewById(R.id.expense);
            holder.balance = (TextView) convertView.findViewById(R.id.balance);
            convertView.setTag(holder);
        } else {
            holder = (TransferViewHolder) convertView.getTag();
        }
        final TransferBean transferBean = items.get(position);
        // Example: position 0 is row 1, which is odd and gets lightColor. Position 1 is row 2,
        // which is even and gets darkColor.
        if ((position + 1) % 2 == 0) {
            holder.container.setBackgroundColor(darkColor);
        } else {
            holder.container.setBackgroundColor(lightColor);
        }
        // Assumes six records per page. For example, page 3 gives pageOffset 2, so position 4
        // shows 2*6+4+1 = 17.
        holder.sortNum.setText(String.valueOf(pageOffset*6+position+1));
        holder.no.setText(String.valueOf(transferBean.getId()));
        holder.type.setText(describeType(transferBean));
        holder.dealTime.setText(transferBean.getCreatetime());
        setAmount(holder.income, holder.expense, transferBean.getAmount());
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale, so
        // 1234.5 shows "1234.50".
        holder.balance.setText(String.format(Locale.ENGLISH, "%.2f", transferBean.getBalanceAfter()));
        return convertView;
    }

    /**
     * Fills exactly one of the two columns and clears the other, so a recycled row never keeps a
     * stale value. Zero counts as income and shows "+0.0", while -12.5 shows "-12.5" as an
     * expense. amount is unboxed by the comparison, so it must not be null.
     */
    private void setAmount(TextView income, TextView expense, Double amount) {
        if (amount >= 0) {
            income.setText("+" + amount);
            expense.setText("");
        } else {
            income.setText("");
            expense.setText(String.valueOf(amount));
        }
    }

    /**
     * Picks a label from type and subType: type 1 covers subtypes 1 to 4, and type 2 covers
     * subtypes 1, 2, 3 and 5. Any other pair, or a null type or subType, returns null.
     */
    private String describeType(TransferBean transferBean) {
        String result = null;
        if (transferBean.getType() != null && transferBean.getType() == 1 && transferBean.getSubType() != null) {
            switch (transferBean.getSubType()) {
                case 1:
                    result = AppState.resources.getString(R.string.come_in);
                    break;
                case 2:
                    result = AppState.resources.getString(R.string.come_out);
                    break;
                case 3:
                    result = AppState.resources.getString(R.string.login_banlance);
                    break;
                case 4:
                    result = AppState.resources.getString(R.string.zhuizhu_zz);
                    break;

            }
        }
        if (transferBean.getType() != null && transferBean.getType() == 2 && transferBean.getSubType() != null) {
            switch (transferBean.getSubType()) {
                case 1:
                    result = AppState.resources.getString(R.string.red_packet);
                    break;
                case 2:
                    result = AppState.resources.getString(R.string.tip);
                    break;
                case 3:
                    result = AppState.resources.getString(R.string.gift);
                    break;
                case 5:
                    // A fixed literal rather than a resource lookup, so this label is the same in
                    // every language.
                    result = "博饼";
                    break;
            }
        }
        return result;
    }
}

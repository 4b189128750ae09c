/*
 * Lists the bet lines of one report, one row per ReportDetailBean, in one of two layouts chosen
 * for the whole list by setViewType. Type 0 shows the bet type as text. Any other value uses a
 * second layout that shows the bet code as up to three dice images, or a bomb label for codes of
 * other lengths. Both layouts then show the odds, the stake with any yuKou amount, and the net
 * result colored by its sign. Rows reuse convertView through a ViewHolder kept in the view tag.
 */
package com.ca.dg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.model.ReportDetailBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Locale;

public class ReportDetailAdapter extends BaseAdapter {

    /**
     * Held by reference. It must be non-null, since getCount and getView read it without a check.
     */
    private ArrayList<ReportDetailBean> reports;

    private Context context;

    /**
     * A single view type applies to every row: 0 selects the text layout, and any other value
     * selects the dice layout.
     */
    private int viewType = 0;

    /**
     * Caches the row's text views; betType2 to betType4 are looked up only for the dice layout and
     * stay null in the text layout.
     */
    class ViewHolder {
        private TextView betType;
        private TextView odds;
        private TextView betNum;
        private TextView win;
        private TextView betType2;
        private TextView betType4;
        private TextView betType3;
    }

    public ReportDetailAdapter(Context context, ArrayList<ReportDetailBean> reports) {
        this.reports = reports;
        this.context = context;
    }

    public void setReports(ArrayList<ReportDetailBean> reports) {
        this.reports = reports;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getCount() {
        return reports.size();
    }

    @Override
    public Object getItem(int position) {
        return reports.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReportDetailBean reportDetailBean = reports.get(position);
        ViewHolder holder;
        if (getItemViewType(position) == 0) {
            if (convertView == null) {
                convertView =
                        LayoutInflater.from(context).inflate(R.layout.report_detail_item, parent, false);
                // autoSize runs once per inflated row, before the holder caches its views, so
                // reused rows are not resized again.
                AutoUtils.autoSize(convertView);
                holder = new ViewHolder();
                holder.betType = (TextView) convertView.findViewById(R.id.bet_type);
                holder.odds = (TextView) convertView.findViewById(R.id.odds);
                holder.betNum = (TextView) convertView.findViewById(R.id.bet_num);
                holder.win = (TextView) convertView.findViewById(R.id.win);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.betType.setText(reportDetailBean.getKeyStrId());
        } else {
            if (convertView == null) {
                convertView =
                        LayoutInflater.from(context).inflate(R.layout.report_detail_item2, parent, false);
                holder = new ViewHolder();
                AutoUtils.autoSize(convertView);
                holder.betType = (TextView) convertView.findViewById(R.id.bet_type);
                holder.odds = (TextView) convertView.findViewById(R.id.odds);
                holder.betNum = (TextView) convertView.findViewById(R.id.bet_num);
                holder.win = (TextView) convertView.findViewById(R.id.win);
                holder.betType2 = (TextView) convertView.findViewById(R.id.bet_type2);
                holder.betType3 = (TextView) convertView.findViewById(R.id.bet_type3);
                holder.betType4 = (TextView) convertView.findViewById(R.id.bet_type4);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            bindBetCode(holder, reportDetailBean.getKey());
        }
        holder.odds.setText(reportDetailBean.getOdds());
        // A positive yuKou is appended in brackets: stake 100 with yuKou 2.5 gives 100.00(2.50),
        // while zero or less shows only 100.00. Locale.ENGLISH keeps the dot as the decimal
        // separator.
        if (reportDetailBean.getYuKou() > 0.0) {
            holder.betNum.setText(String.format(Locale.ENGLISH, "%.2f", reportDetailBean.getBetMoney())
                    + "(" + String.format(Locale.ENGLISH, "%.2f", reportDetailBean.getYuKou()) + ")");
        } else {
            holder.betNum.setText(String.format(Locale.ENGLISH, "%.2f", reportDetailBean.getBetMoney()));
        }

        // Net result is winnings minus stake minus yuKou. Winnings 195, stake 100 and yuKou 2.5
        // give 92.50 in blue; winnings 0 and stake 100 give -100.00 in red. A result of exactly 0
        // is blue.
        double win = (reportDetailBean.getWinMaoney() - reportDetailBean.getBetMoney()) - reportDetailBean.getYuKou();
        if (win < 0) {
            holder.win.setTextColor(AppState.resources.getColor(R.color.report_bet_text_red));
        } else {
            holder.win.setTextColor(AppState.resources.getColor(R.color.report_bet_text_blue));
        }
        holder.win.setText(String.format(Locale.ENGLISH, "%.2f", win));
        return convertView;
    }

    // Shows one dice image per digit of the bet code; any other length shows the bomb text
    private void bindBetCode(ViewHolder holder, String betCode) {
        // Every text and the fourth background are reset first, because a recycled row may still
        // show a previous code or the bomb label. betCode must be non-null, since its length is
        // read.
        holder.betType.setText("");
        holder.betType2.setText("");
        holder.betType3.setText("");
        holder.betType4.setText("");
        holder.betType4.setBackgroundResource(0);
        if (betCode.length() == 3) {
            holder.betType.setBackgroundResource(diceDrawable(betCode.charAt(0)));
            holder.betType2.setBackgroundResource(diceDrawable(betCode.charAt(1)));
            holder.betType3.setBackgroundResource(diceDrawable(betCode.charAt(2)));
        } else if (betCode.length() == 2) {
            // Shorter codes clear the unused dice slots, which a recycled row may still hold from
            // a longer code. With "36", the first two slots show dice 3 and 6 and the third is
            // blank.
            holder.betType3.setBackgroundResource(0);
            holder.betType.setBackgroundResource(diceDrawable(betCode.charAt(0)));
            holder.betType2.setBackgroundResource(diceDrawable(betCode.charAt(1)));
        } else if (betCode.length() == 1) {
            holder.betType2.setBackgroundResource(0);
            holder.betType3.setBackgroundResource(0);
            holder.betType.setBackgroundResource(diceDrawable(betCode.charAt(0)));
        } else {
            // Empty codes and codes of four or more characters clear all dice and show the bomb
            // string in the fourth slot.
            holder.betType.setBackgroundResource(0);
            holder.betType2.setBackgroundResource(0);
            holder.betType3.setBackgroundResource(0);
            holder.betType4.setText(AppState.resources.getString(R.string.fsc_bomb));
        }
    }

    /**
     * Maps a digit from '1' to '6' to its dice drawable. Any other character returns 0, which
     * setBackgroundResource treats as no background, so that slot shows blank.
     */
    private int diceDrawable(char c) {
        if (c == '1') {
            return R.drawable.fsz_1;
        } else if (c == '2') {
            return R.drawable.fsz_2;
        } else if (c == '3') {
            return R.drawable.fsz_3;
        } else if (c == '4') {
            return R.drawable.fsz_4;
        } else if (c == '5') {
            return R.drawable.fsz_5;
        } else if (c == '6') {
            return R.drawable.fsz_6;
        } else {
            return 0;
        }
    }
}

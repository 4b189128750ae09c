/*
 * Binds a list of OnlinePersonShow entries to rows inflated from online_person_listview. Each row
 * keeps a ViewHolder in its tag, so child views are looked up only once. getView fills each row
 * with the person's balance, bet, win ratio, rank badge and portrait, and updatePersons swaps in a
 * new list and triggers a redraw.
 */
package com.ca.dg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.model.OnlinePersonShow;
import com.ca.dg.view.dialog.OnlineShowDialog;
import com.ca.dg.view.custom.other.GradientTextView;

import java.util.List;
import java.util.Locale;

public class OnlinePersonAdapter extends BaseAdapter {

    private Context context;
    private List<OnlinePersonShow> persons;
    private LayoutInflater inflater;

    public OnlinePersonAdapter(Context context, List<OnlinePersonShow> list) {
        this.context = context;
        persons = list;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return persons.size();
    }

    @Override
    public Object getItem(int i) {
        return persons.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row is inflated and its child views are cached in a ViewHolder stored as the row's
        // tag, while a recycled row gets that holder back from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.online_person_listview, null);
            holder = new ViewHolder();
            holder.balanceView = (GradientTextView) convertView.findViewById(R.id.balance_tv);
            holder.nicknameView = (TextView) convertView.findViewById(R.id.nickname_tv);
            holder.betView = (TextView) convertView.findViewById(R.id.betmoney_tv);
            holder.winView = (GradientTextView) convertView.findViewById(R.id.win_tv);
            holder.headView = (ImageView) convertView.findViewById(R.id.personHead);
            holder.regalView = (ImageView) convertView.findViewById(R.id.regal);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OnlinePersonShow list = persons.get(position);

        holder.nicknameView.setText(String.valueOf(list.getNickname()));
        // Locale.ENGLISH makes '.' the decimal separator, so a balance of 12.5 shows as "12.50".
        holder.balanceView.setText(String.format(Locale.ENGLISH, "%.2f", list.getBalance()));
        // Any exception in this block is printed and swallowed, so the views after the failing
        // statement keep whatever the recycled row showed before.
        try {
            holder.betView.setText(String.format(Locale.ENGLISH, "%.2f", list.getBetpoints()) + context.getResources().getString(R.string.yuan));
            // Shows wins over total games, so 3 wins and 2 losses give "3/5".
            holder.winView.setText(list.getWinNum() + "/" + String.valueOf(list.getWinNum() + list.getLossNum()));
            // The badge follows the row position, not the person: row 0 gets the operator badge,
            // row 1 online_regal1 and so on, and positions past 20 fall outside regalIcons and
            // land in the catch.
            holder.regalView.setImageResource(regalIcons[position]);
            // The image string is a 1-based number into portraitIds, so "3" selects
            // portraitIds[2], and a non-numeric string throws and is caught.
            holder.headView.setImageResource(OnlineShowDialog.portraitIds[Integer.parseInt(list.getImage()) - 1]);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return convertView;
    }

    /**
     * Keeps the given list reference as the new data and asks the list to redraw.
     */
    public void updatePersons(List<OnlinePersonShow> list) {
        this.persons = list;
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        TextView nicknameView;
        GradientTextView balanceView;
        TextView betView;
        GradientTextView winView;
        ImageView headView;
        ImageView regalView;
    }

    int[] regalIcons = {R.drawable.online_regal_operator, R.drawable.online_regal1, R.drawable.online_regal2, R.drawable.online_regal3, R.drawable.online_regal4, R.drawable.online_regal5,
            R.drawable.online_regal6, R.drawable.online_regal7, R.drawable.online_regal8, R.drawable.online_regal9, R.drawable.online_regal10, R.drawable.online_regal11,
            R.drawable.online_regal12, R.drawable.online_regal13, R.drawable.online_regal14, R.drawable.online_regal15, R.drawable.online_regal16,
            R.drawable.online_regal17, R.drawable.online_regal18, R.drawable.online_regal19, R.drawable.online_regal20};


}

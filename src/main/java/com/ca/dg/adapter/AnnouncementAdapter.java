/*
 * Feeds announcements into a list widget, showing each one's date and its text in the app's
 * current language. Rows are recycled through a holder stored in the view's tag, so findViewById
 * runs only when a row is first inflated.
 */
package com.ca.dg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.model.Announcement;

import java.util.ArrayList;

public class AnnouncementAdapter extends BaseAdapter {
    private Context                    context;
    private ArrayList<Announcement>    announcements = new ArrayList<>();

    public AnnouncementAdapter(Context context) {
        this.context = context;
    }

    public void setAnnouncements(ArrayList<Announcement> announcements) {
        // A null list is ignored and the previous list kept; otherwise the given list is stored
        // directly, not copied, and the widget is told to redraw.
        if (announcements != null) {
            this.announcements = announcements;
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        return announcements.size();
    }

    @Override
    public Object getItem(int i) {
        return announcements.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id does not stay with its announcement when the
        // list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AnnouncementViewHolder holder;
        if (view == null) {
            holder = new AnnouncementViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_announcement, viewGroup, false);
            holder.timeText = (TextView) view.findViewById(R.id.time);
            holder.contentText = (TextView) view.findViewById(R.id.content);
            view.setTag(holder);
        } else {
            holder = (AnnouncementViewHolder) view.getTag();
        }
        // Shows the first ten characters of createTime; a shorter string throws
        // StringIndexOutOfBoundsException.
        holder.timeText.setText(announcements.get(i).getCreateTime().substring(0, 10));
        String jsonString = announcements.get(i).getJsonObject().toString();
        // Language 1 reads the cn key and 2 reads tw, while 3 or any other value reads en from the
        // announcement's JSON text.
        switch (AppState.language){
            case 1:
                holder.contentText.setText(JSON.parseObject(jsonString).get("cn").toString());
                break;
            case 2:
                holder.contentText.setText(JSON.parseObject(jsonString).get("tw").toString());
                break;
            case 3:
                holder.contentText.setText(JSON.parseObject(jsonString).get("en").toString());
                break;
            default:
                holder.contentText.setText(JSON.parseObject(jsonString).get("en").toString());
                break;
        }
        return view;
    }

    class AnnouncementViewHolder{
        TextView timeText;
        TextView contentText;
    }
}

/*
 * List adapter for limit details, where each row is a Map read by the keys name, limit and odd and
 * shown in three text views. setDetails copies new rows into the held list and redraws. The odd
 * value is shown as a ratio, so an odd of 8 shows as 1:8. Every row must carry all three keys,
 * since each value is converted with toString.
 */
package com.ca.dg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ca.dg.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Title：LimitDetailAdapter
 */
public class LimitDetailAdapter extends RecyclerView.Adapter{

    /**
     * Starts empty; the two-argument constructor replaces it with the caller's list, which may be
     * null, the case getItemCount checks for.
     */
    private List<Map> details = new ArrayList<>();
    private Context context;

    public LimitDetailAdapter(Context context){
        this.context = context;
    }

    public LimitDetailAdapter(List details , Context context){
        this.details = details;
        this.context = context;
    }

    /**
     * A null list is ignored; passing the held list only notifies, because clearing it first would
     * also empty the source before addAll.
     */
    public void setDetails(List<Map> details){
        if (details != null){
            if (this.details == details){
                notifyDataSetChanged();
            }else {
                this.details.clear();
                this.details.addAll(details);
                notifyDataSetChanged();
            }
        }
    }

    public List<Map> getDetails(){
        return details;
    }

    public LimitDetailViewHolder createDetailViewHolder(ViewGroup viewGroup, int type){
        // Every row uses the same layout, so type is not read.
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(com.ca.dg.R.layout.item_limit_detail,null);
        return new LimitDetailAdapter.LimitDetailViewHolder(rootView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LimitDetailAdapter.LimitDetailViewHolder liMitViewHolder = createDetailViewHolder(parent ,viewType);
        return liMitViewHolder;
    }

    public void bindItem(LimitDetailViewHolder titleViewHolder , int position){
        Log.i("LimitBean",""+"position:"+position+";;"+details.get(position).get("name"));
        titleViewHolder.nameText.setText(details.get(position).get("name").toString());
        titleViewHolder.limitText.setText(details.get(position).get("limit").toString());
        titleViewHolder.oddText.setText("1:"+details.get(position).get("odd").toString());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((LimitDetailViewHolder)holder , position);
    }

    @Override
    public int getItemCount() {
        return details == null ? 0 : details.size();
    }

    public class LimitDetailViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private TextView nameText;
        private TextView limitText;
        private TextView oddText;

        public LimitDetailViewHolder(View itemView) {

            super(itemView);
            rootView = itemView;
            nameText = (TextView) itemView.findViewById(R.id.item_name);
            oddText = (TextView) itemView.findViewById(R.id.item_odd);
            limitText = (TextView) itemView.findViewById(R.id.item_limit);
        }
    }

    /**
     * Ids follow positions and shift when rows move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}

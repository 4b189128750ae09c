/*
 * Shows two grids of bar charts built from one shared JSONObject: one grid has a row per key in
 * tableNames, the other a row per key in typeNames. requestStatistics only sends the request
 * through NetFacade. The reply has to be handed to setStatistics, which swaps the object and makes
 * both adapters redraw. Each row reads the JSON array stored under its key and takes index 1 as a
 * count and index 0 as the part of that count shown as a percentage.
 */
package com.ca.dg.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.view.custom.other.ChartItemView;

@Deprecated
public class GoodBetStatisticsFragment extends BaseFragment {

    private GridView tableGridView;
    private GridView typeGridView;

    private StatisticsAdapter tableAdapter;
    private StatisticsAdapter typeAdapter;

    /**
     * Starts empty so the grids can draw before any reply has been passed to setStatistics.
     */
    private JSONObject statistics = new JSONObject();
    /**
     * Keys looked up in statistics for the table grid. Their order fixes the order of the rows and
     * must match labelNames index for index, since both arrays hold ten entries.
     */
    private String[] tableNames = {"10101", "10102", "10103", "10105", "10106", "10107", "20801", "20802", "20803", "20805"};
    /**
     * Keys for the type grid; index i pairs with typeLabelIds[i], six entries each.
     */
    private String[] typeNames = {"1", "2", "3", "4", "5", "6"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_goodbet_statistics, container, false);
        tableGridView = (GridView) rootView.findViewById(R.id.statistics_table_gridview);
        typeGridView = (GridView) rootView.findViewById(R.id.statistics_type_gridview);
        setupAdapters();
        return rootView;
    }

    private void setupAdapters() {
        // Any mode other than "type" falls back to the table keys, so the empty string selects the
        // table grid.
        tableAdapter = new StatisticsAdapter("");
        tableGridView.setAdapter(tableAdapter);
        typeAdapter = new StatisticsAdapter("type");
        typeGridView.setAdapter(typeAdapter);
    }

    public void requestStatistics(){
        NetFacade.sendMessage(ProtoMessages.buildGoodBetStatisticsRequest());
    }

    public void setStatistics(JSONObject object){
        // A null reply is ignored and the previous statistics stay in place.
        if (object != null){
            this.statistics = object;
            tableAdapter.notifyDataSetChanged();
            typeAdapter.notifyDataSetChanged();
        }
    }

    public class StatisticsAdapter extends BaseAdapter{

        private String mode;

        private String[] labelNames = {"DG01", "DG02", "DG03", "DG05", "DG06", "DG07", "DG08", "DG09", "DG010", "DG011"};
        private int[] typeLabelIds = {R.string.roadType1, R.string.roadType2, R.string.roadType3, R.string.roadType4, R.string.roadType5, R.string.roadType6};

        public StatisticsAdapter(String mode){
            this.mode = mode;
        }

        @Override
        public int getCount() {
            if (mode == "type"){
                return typeNames.length;
            }
            return tableNames.length;
        }

        @Override
        public Object getItem(int i) {
            if (mode == "type"){
                return typeNames[i];
            }
            return tableNames[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            JSONArray result;

            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.statistics_item, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            if (mode == "type") {
                // When the key has no array, result is null and only the title is set for this
                // row.
                result = JSON.parseArray(statistics.getString(typeNames[i]));
                holder.titleView.setText(getLabel(typeNames[i]));
            } else {
                result = JSON.parseArray(statistics.getString(tableNames[i]));
                holder.titleView.setText(getLabel(tableNames[i]));
            }
            if (result!= null) {
                // The count bar is always given the value 1 and is labelled with the count as
                // text.
                holder.countProgress.setBarData(1, "#267b55", result.getString(1));
                // For an array [3, 12] the percent bar gets 3 / 12 = 0.25 and the label
                // Math.round(25.0) + "%" = "25%". A count of 0 takes the else branch, so no
                // division by zero happens.
                if (result.getFloat(1)>0) {
                    holder.percentProgress.setBarData(result.getFloat(0) / result.getFloat(1), "#ebab00", Math.round(result.getFloat(0) / result.getFloat(1) * 100) + "%");
                }else {
                    holder.percentProgress.setBarData(0, "#ebab00", "0%");
                }
            }
            return view;
        }

        /**
         * Scans the key array for this mode and returns the label or string resource at the
         * matching index. It returns an empty string when no key matches.
         */
        private String getLabel(String label){
            String result = "";

            if (mode == "type"){
                for (int i=0; i< typeNames.length; i++){
                    if (typeNames[i] == label){
                        result = AppState.resources.getString(typeLabelIds[i]);
                    }
                }
            }else{
                for (int i=0; i< tableNames.length; i++){
                    if (tableNames[i] == label){
                        result = labelNames[i];
                    }
                }
            }
            return result;
        }

        /**
         * Keeps the row's views on the row through setTag, so a recycled row skips the
         * findViewById lookups.
         */
        private class ViewHolder {
            private ChartItemView countProgress;
            private ChartItemView percentProgress;
            private TextView titleView;

            public ViewHolder(View view) {
                countProgress = (ChartItemView) view.findViewById(R.id.count_progress);
                percentProgress = (ChartItemView) view.findViewById(R.id.percent_progress);
                titleView = (TextView) view.findViewById(R.id.item_title);
            }
        }
    }
}

/*
 * Shows one big-road card per table in a RecyclerView, holding TableViewModel objects fetched from
 * AppState by table id and binding each one to the item_goodroad layout through data binding. The
 * adapter is its own click listener: bindTable stores the table id as the tag of the card and of
 * its RoadBig, and onClick reads that tag back and passes it to the registered
 * OnItemClickListener. removeTable and addTable change the list and send the matching item
 * notifications.
 */
package com.ca.dg.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.GoodRoadBinding;
import com.ca.dg.view.custom.road.RoadBig;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;
import java.util.List;

public class TableRoadAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * List order is display order, so position i always shows tables.get(i).
     */
    @NonNull
    private List<TableViewModel> tables;

    public TableRoadAdapter (){
        tables = new ArrayList<>();
    }
    public TableRoadAdapter(List<Integer>tableIds) {
        tables = new ArrayList<>();
        if(tableIds != null)
        for(int id : tableIds){ //int id 一定赞成int类型
            tables.add(AppState.getTableModels().get(id));
        }
    }

    private OnItemClickListener clickListener;

    public interface OnItemClickListener{
        void onItemClick(View view ,int tableId);
    }

    @Override
    public void onClick(View view) {
        // The view's tag must be the Integer set by bindTable, and clicks are dropped while no
        // listener is registered.
        if(clickListener != null){
            clickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    public static class RoadViewHolder extends RecyclerView.ViewHolder{
        private GoodRoadBinding binding;

        public RoadViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }


        public void bind(@NonNull TableViewModel tableViewModel){
            binding.setViewModel(tableViewModel);
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder builds every holder this adapter hands out.
        bindTable((RoadViewHolder) holder, position);
    }

    public  RoadViewHolder createHolder(ViewGroup parent, int viewType){
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_goodroad, parent, false);

        RoadBig roadBig = (RoadBig) itemView.findViewById(R.id.goodway_bigRoad);
        LinearLayout scrollView = (LinearLayout)itemView.findViewById(R.id.big_road_scroll);
        // RoadBig is given the card's big_road_scroll layout as its parent and set to 7 visible
        // lines.
        roadBig.setParent(scrollView);

        roadBig.setVisibleLineNum(7);

        // The card and its RoadBig both use this adapter as their listener and both get the table
        // id tag, so a click on either one reports the same table.
        itemView.setOnClickListener(this);
        roadBig.setOnClickListener(this);

        return  new RoadViewHolder(itemView);
    }
    public void bindTable(RoadViewHolder holder, int position){
        holder.bind(tables.get(position));
        int tableId = tables.get(position).getTableId();
        holder.itemView.setTag(tableId);
        holder.itemView.findViewById(R.id.goodway_bigRoad).setTag(tableId);
    }

    @Override
    public int getItemCount() {return tables.size();}

    public void removeTable(int tableId){
        // Removes every entry with the given id, and i-- rechecks the index that the next item
        // shifts into. With ids [5,7,7], removing 7 drops index 1, notifies position 1, then
        // checks index 1 again and drops the second 7.
        for(int i = 0; i < tables.size(); i++){
            if(tables.get(i).getTableId() == tableId) {
                tables.remove(i);
                notifyItemRemoved(i);
                i--;
            }
        }

    }

    public void addTable(int tableId){
        tables.add(AppState.getTableModels().get(tableId));
        // The model is appended, so its position is the new last index.
        notifyItemInserted(tables.size() - 1);
    }

    public void setOnItemClickListener(OnItemClickListener l){
        clickListener = l;
    }
}

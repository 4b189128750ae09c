/*
 * Selectable list of bet-limit ranges, with each LimitBean shown as its min and max joined by a
 * dash, so min 10 and max 500 read 10-500. One row at a time is marked selected, tracked by
 * selectedPosition. Tapping a row selects it, redraws all rows and then reports the position to
 * the listener set through setOnItemClickListener. That listener must be set before the first tap.
 */
package com.ca.dg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.model.LimitBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Title：LimitTitleAdapter
 */
public class LimitTitleAdapter extends RecyclerView.Adapter {

    private List<LimitBean> items = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private Context context;
    /**
     * -1 matches no row, so no row is selected until setSelectedPosition or a tap picks one.
     */
    private int selectedPosition = -1;

    public LimitTitleAdapter() {

    }

    public LimitTitleAdapter(Context context){
        this.context = context;
    }

    public LimitTitleAdapter(List items , Context context){
        this.items = items;
        this.context = context;
    }

    /**
     * Redraws every row, since the previously selected row must also be unmarked.
     */
    public void setSelectedPosition(int position){
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Null is ignored; the same list only notifies, as clearing it first would empty the source
     * too.
     */
    public void setItems(List<LimitBean> items){
        if (items != null){
            if (this.items == items){
                notifyDataSetChanged();
            }else {
                this.items.clear();
                this.items.addAll(items);
                notifyDataSetChanged();
            }
        }
    }

    public List<LimitBean> getItems(){
        return items;
    }

    public TitleViewHolder createTitleViewHolder(ViewGroup viewGroup, int type){
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(com.ca.dg.R.layout.item_limit_title,null);
        return new LimitTitleAdapter.TitleViewHolder(rootView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LimitTitleAdapter.TitleViewHolder titleViewHolder = createTitleViewHolder(parent ,viewType);
        return titleViewHolder;
    }

    public void bindItem(TitleViewHolder titleViewHolder , final int position){
        titleViewHolder.titleText.setText(items.get(position).getMin()+"-"+items.get(position).getMax());

        // setSelected updates the row's selected drawable state; the else branch clears it on
        // recycled rows that were selected before.
        if (selectedPosition == position){
            titleViewHolder.itemView.setSelected(true);
        }else {
            titleViewHolder.itemView.setSelected(false);
        }

        titleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time; any change through setItems or
                // setSelectedPosition rebinds all rows and refreshes it.
                setSelectedPosition(position);
                itemClickListener.onItemClick(view ,position);
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TitleViewHolder)holder , position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private TextView titleText;

        public TitleViewHolder(View itemView) {

            super(itemView);
            rootView = itemView;
            titleText = (TextView) itemView.findViewById(R.id.title);
        }
    }

    public interface ItemClickListener{
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(ItemClickListener listener){
        itemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

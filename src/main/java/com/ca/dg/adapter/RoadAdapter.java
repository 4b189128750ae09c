/*
 * Binds a list of integer codes into a RecyclerView, one drawn road item per code. getItemViewType
 * turns each code's game type into a view type. createRoadItem builds the matching QieZhuo item
 * for that view type and hands it the current click listener. RoadViewHolder.bind then derives the
 * game type from the same code again and casts the item to the class it expects, so all three
 * switches must map each game type to the same item class. Holders are marked non-recyclable when
 * bound, and the click listener is fixed in each item when the item is built.
 */
package com.ca.dg.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ca.dg.constant.ErrorCode;
import com.ca.dg.view.custom.road.qiezhuo.QieZhuoAndarBaharItem;
import com.ca.dg.view.custom.road.qiezhuo.QieZhuoBacItem;
import com.ca.dg.view.custom.road.qiezhuo.QieZhuoBullItem;
import com.ca.dg.view.custom.road.qiezhuo.QieZhuoDTItem;
import com.ca.dg.view.custom.road.qiezhuo.QieZhuoFantanItem;
import com.ca.dg.view.custom.road.qiezhuo.QieZhuoFsicboItem;
import com.ca.dg.view.custom.road.qiezhuo.QieZhuoRouItem;
import com.ca.dg.view.custom.road.qiezhuo.QieZhuoSeDieItem;
import com.ca.dg.view.custom.road.qiezhuo.QieZhuoSicboItem;
import com.ca.dg.view.custom.road.qiezhuo.QieZhuoThreeCardItem;
import com.ca.dg.view.custom.road.qiezhuo.QieZhuoThreeFaceItem;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.List;

/**
 * Shows one road item per integer code. ErrorCode.getGameType on a code picks both the view type
 * and the item class used to draw it.
 */
public class RoadAdapter extends RecyclerView.Adapter {
    /**
     * The no-argument constructor leaves this unset, so a list must be supplied through setItems
     * before the adapter is asked for its count.
     */
    @NonNull
    private List<Integer> items;
    /**
     * Handed to each item view at creation, so a listener set later reaches only items built
     * afterwards.
     */
    private OnItemClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createRoadItem, so the cast to RoadViewHolder holds.
        bindViewHolder((RoadViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRoadItem(parent, viewType);
    }

    public RoadAdapter() {
    }

    /**
     * Keeps the caller's list by reference without copying it.
     */
    public RoadAdapter(List<Integer> items) {
        this.items = items;
    }

    @NonNull
    public List<Integer> getItems() {
        return items;
    }

    /**
     * Swaps in the new list reference. Null is ignored and keeps the old list.
     */
    public void setItems(List<Integer> items) {
        if (items != null) {
            this.items = items;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Builds one item view for a view type from getItemViewType, and several labels share a class:
     * 7 and 44 give the bull item, 3 and 42 give the DT item, and 5 and 12 give the sicbo item.
     */
    public RoadViewHolder createRoadItem(ViewGroup parent, int viewType) {
        AutoFrameLayout item = null;
        switch (viewType) {
            case 7:
            case 44:
                item = new QieZhuoBullItem(parent.getContext());
                ((QieZhuoBullItem) item).setClick(clickListener);
                break;
            case 20:
                item = new QieZhuoAndarBaharItem(parent.getContext());
                ((QieZhuoAndarBaharItem) item).setClick(clickListener);
                break;
            case 14:
                item = new QieZhuoSeDieItem(parent.getContext());
                ((QieZhuoSeDieItem) item).setClick(clickListener);
                break;
            case 15:
                item = new QieZhuoFsicboItem(parent.getContext());
                ((QieZhuoFsicboItem) item).setClick(clickListener);
                break;
            case 1:
            case 2:
            case 8:
            case 41:
            // Although default sits among the labels, Java matches it only when no listed value
            // matches. Any unlisted view type therefore also gets the baccarat item.
            default:
                item = new QieZhuoBacItem(parent.getContext());
                ((QieZhuoBacItem) item).setClick(clickListener);
                break;
            case 6:
                item = new QieZhuoFantanItem(parent.getContext());
                ((QieZhuoFantanItem) item).setClick(clickListener);
                break;
            case 3:
            case 42:
                item = new QieZhuoDTItem(parent.getContext());
                ((QieZhuoDTItem) item).setClick(clickListener);
                break;
            case 4:
                item = new QieZhuoRouItem(parent.getContext());
                ((QieZhuoRouItem) item).setClick(clickListener);
                break;
            case 11:
            case 43: {
                item = new QieZhuoThreeCardItem(parent.getContext());
                ((QieZhuoThreeCardItem) item).setClick(clickListener);
            }
            break;
            case 45:
            case 16: {
                item = new QieZhuoThreeFaceItem(parent.getContext());
                ((QieZhuoThreeFaceItem) item).setClick(clickListener);
            }
            break;
            case 5:
            case 12: {
                item = new QieZhuoSicboItem(parent.getContext());
                ((QieZhuoSicboItem) item).setClick(clickListener);
            }
            break;

        }
        RoadViewHolder holder = new RoadViewHolder(item);
        return holder;
    }

    public void bindViewHolder(RoadViewHolder holder, int position) {
        holder.bind(items.get(position));
        // After binding, the holder is kept out of the recycle pool, so scrolling creates fresh
        // holders instead of rebinding old ones to other positions.
        holder.setIsRecyclable(false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The game type is collapsed to a view type. For example, 8 and 41 give 1, 12 gives 5, and
        // an unlisted value such as 99 gives 1.
        int roadType = ErrorCode.getGameType(items.get(position));
        int type = 0;
        switch (roadType) {
            case 11:
                type = 11;
                break;
            case 14:
                type = 14;
                break;
            case 15:
                type = 15;
                break;
            case 1:
            case 8:
            case 41:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            case 6:
                type = 6;
                break;
            case 3:
                type = 3;
                break;
            case 42:
                type = 42;
                break;
            case 4:
                type = 4;
                break;
            case 5:
            case 12:
                type = 5;
                break;
            case 44:
                type = 44;
                break;
            case 7:
                type = 7;
                break;
            case 43:
                type = 43;
                break;
            case 45:
                type = 45;
                break;
            case 16:
                type = 16;
                break;
            case 20:
                type = 20;
                break;
            default:
                type = 1;
                break;
        }
        return type;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    /**
     * Holds one road item view and fills it from a code.
     */
    public static class RoadViewHolder extends RecyclerView.ViewHolder {
        private View item;

        public RoadViewHolder(View itemView) {
            super(itemView);
            item = itemView;
        }

        /**
         * The cast depends on this holder having been created for the view type derived from the
         * same code's game type. If this switch drifted from getItemViewType or createRoadItem,
         * the cast would throw ClassCastException.
         */
        public void bind(@NonNull int errorCode) {
            int roadType = ErrorCode.getGameType(errorCode);
            switch (roadType) {

                case 20:
                    ((QieZhuoAndarBaharItem) item).setData(errorCode);
                    break;
                case 11:
                    ((QieZhuoThreeCardItem) item).setData(errorCode);
                    break;
                case 14:
                    ((QieZhuoSeDieItem) item).setData(errorCode);
                    break;
                case 15:
                    ((QieZhuoFsicboItem) item).setData(errorCode);
                    break;
                case 41:
                case 8:
                case 2:
                case 1:
                    ((QieZhuoBacItem) item).setData(errorCode);
                    break;
                case 3:
                case 42:
                    ((QieZhuoDTItem) item).setData(errorCode);
                    break;
                case 6:
                    ((QieZhuoFantanItem) item).setData(errorCode);
                    break;
                case 5:
                case 12:
                    ((QieZhuoSicboItem) item).setData(errorCode);
                    break;
                case 4:
                    ((QieZhuoRouItem) item).setData(errorCode);
                    break;
                case 7:
                case 44:
                    ((QieZhuoBullItem) item).setData(errorCode);
                    break;
                // Game type 43 shares the three-card item with 11, matching view type 43 in
                // createRoadItem.
                case 43:
                    ((QieZhuoThreeCardItem) item).setData(errorCode);
                    break;
                case 45:
                case 16:
                    ((QieZhuoThreeFaceItem) item).setData(errorCode);
                    break;
                // Unlisted game types fall back to the baccarat item, just as getItemViewType
                // sends them to view type 1.
                default:
                    ((QieZhuoBacItem) item).setData(errorCode);
                    break;
            }
        }
    }

    /**
     * The int argument is the value the item chooses to report, as passed through setClick on each
     * item.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int data);
    }
}

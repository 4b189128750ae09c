/*
 * Lobby list adapter over table ids: each id is turned into a type code by ErrorCode.getTableType,
 * and that code picks both the view type and the lobby item view class that shows the table.
 * onCreateViewHolder builds that view and hands it the click listener. onBindViewHolder casts the
 * view back to the same class to set its data, and each bind records the view in viewCache under
 * its table id. refreshTables later walks that cache to update only bound views without a rebind.
 * The listener is passed in when a view is created, so setOnItemClickListener must run before the
 * list builds its holders.
 */
package com.ca.dg.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.ca.dg.constant.ErrorCode;
import com.ca.dg.view.custom.road.lobby.MainTableAndarBaharItem;
import com.ca.dg.view.custom.road.lobby.MainTableBaccaratItem;
import com.ca.dg.view.custom.road.lobby.MainTableBullItem;
import com.ca.dg.view.custom.road.lobby.MainTableDTItem;
import com.ca.dg.view.custom.road.lobby.MainTableFantanItem;
import com.ca.dg.view.custom.road.lobby.MainTableFscSicboItem;
import com.ca.dg.view.custom.road.lobby.MainTableRouItem;
import com.ca.dg.view.custom.road.lobby.MainTableSeDieItem;
import com.ca.dg.view.custom.road.lobby.MainTableSicboItem;
import com.ca.dg.view.custom.road.lobby.MainTableThreeCardItem;
import com.ca.dg.view.custom.road.lobby.MainTableThreeFaceItem;
import com.ca.dg.view.custom.road.lobby.MainTableVirBaccaratItem;
import com.ca.dg.view.custom.road.lobby.MainTableVirBullItem;
import com.ca.dg.view.custom.road.lobby.MainTableVirDragonItem;
import com.ca.dg.view.custom.road.lobby.MainTableVirThreeCardItem;
import com.ca.dg.view.custom.road.lobby.MainTableVirThreeFaceItem;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Title：GameTableAdapter
 */
public class GameTableAdapter extends RecyclerView.Adapter {

    /**
     * Table ids, one per row; the two-argument constructor replaces this with the caller's own
     * list.
     */
    private List<Integer> items = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private Context context;
    /**
     * Held per adapter instance, so it is freed with the adapter. Each constructor that takes a
     * Context replaces it with a new empty map. Keys are table ids and values are item views.
     */
    private SparseArray viewCache = new SparseArray();

    public GameTableAdapter() {

    }

    public GameTableAdapter(Context context){
        this.context = context;
        viewCache = new SparseArray();
    }

    public GameTableAdapter(List items , Context context){
        this.items = items;
        this.context = context;
        viewCache = new SparseArray();
    }

    /**
     * A null list is ignored. When the argument is the list already held, clearing first would
     * empty it before addAll, so that case only notifies. Otherwise the contents are copied into
     * the held list, which is the caller's list if the adapter was built with one.
     */
    public void setItems(List<Integer> items){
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

    /**
     * Returns the live list, not a copy, so edits to it change the rows and need a notify call.
     */
    public List<Integer> getItems(){
        return items;
    }

    /**
     * type is a value returned by getItemViewType, so each view class built here must match the
     * cast that bindData makes for the same type code. For example, code 12 yields view type 5,
     * which builds a MainTableSicboItem, and bindData's case 12 casts to that same class. Unlisted
     * types fall to the default and get a baccarat item.
     */
    public TableViewHolder createTableViewHolder(ViewGroup viewGroup ,int type){
        AutoFrameLayout rootView = null;
        switch (type){
            case 1:
            case 8:
            default:
                rootView = new MainTableBaccaratItem(viewGroup.getContext());
                ((MainTableBaccaratItem)rootView).setClick(itemClickListener);
                break;
            case 3:
                rootView = new MainTableDTItem(viewGroup.getContext());
                ((MainTableDTItem)rootView).setClick(itemClickListener);
                break;
            case 4:
                rootView = new MainTableRouItem(viewGroup.getContext());
                ((MainTableRouItem)rootView).setClick(itemClickListener);
                break;
            case 5:
            case 12:
                rootView = new MainTableSicboItem(viewGroup.getContext());
                ((MainTableSicboItem)rootView).setClick(itemClickListener);
                break;
            case 6:
                rootView = new MainTableFantanItem(viewGroup.getContext());
                ((MainTableFantanItem)rootView).setClick(itemClickListener);
                break;
            case 14:
                rootView = new MainTableSeDieItem(viewGroup.getContext());
                ((MainTableSeDieItem)rootView).setClick(itemClickListener);
                break;
            case 7:
                rootView = new MainTableBullItem(viewGroup.getContext());
                ((MainTableBullItem)rootView).setClick(itemClickListener);
                break;
            case 11:
                rootView = new MainTableThreeCardItem(viewGroup.getContext());
                ((MainTableThreeCardItem)rootView).setClick(itemClickListener);
                break;
            case 16:
                rootView = new MainTableThreeFaceItem(viewGroup.getContext());
                ((MainTableThreeFaceItem)rootView).setClick(itemClickListener);
                break;
            case 15:
                rootView = new MainTableFscSicboItem(viewGroup.getContext());
                ((MainTableFscSicboItem)rootView).setClick(itemClickListener);
                break;
            case 20:
                rootView = new MainTableAndarBaharItem(viewGroup.getContext());
                ((MainTableAndarBaharItem)rootView).setClick(itemClickListener);
                break;
            case 41:
                rootView = new MainTableVirBaccaratItem(viewGroup.getContext());
                ((MainTableVirBaccaratItem)rootView).setClick(itemClickListener);
                break;
            case 42:
                rootView = new MainTableVirDragonItem(viewGroup.getContext());
                ((MainTableVirDragonItem)rootView).setClick(itemClickListener);
                break;
            case 43:
                rootView = new MainTableVirThreeCardItem(viewGroup.getContext());
                ((MainTableVirThreeCardItem)rootView).setClick(itemClickListener);
                break;
            case 44:
                rootView = new MainTableVirBullItem(viewGroup.getContext());
                ((MainTableVirBullItem)rootView).setClick(itemClickListener);
                break;
            case 45:
                rootView = new MainTableVirThreeFaceItem(viewGroup.getContext());
                ((MainTableVirThreeFaceItem)rootView).setClick(itemClickListener);
                break;
        }
        return new TableViewHolder(rootView);
    }

    /**
     * items.get(position) is the table id handed to the holder; RecyclerView passes positions
     * below getItemCount.
     */
    public void bindTable(TableViewHolder tableViewHolder ,int position) {
        tableViewHolder.bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Maps the type code to a view type so rows of one kind share recycled holders. Code 8 and
     * unknown codes collapse to 1, and 12 collapses to 5, since each pair uses the same item view.
     */
    @Override
    public int getItemViewType(int position) {
        int indexType = ErrorCode.getTableType(items.get(position));
        switch (indexType){
            case 1:
            case 8:
            default:
                return 1;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
            case 12:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 11:
                return 11;
            case 14:
                return 14;
            case 15:
                return 15;
            case 16:
                return 16;
            case 20:
                return 20;
            case 41:
                return 41;
            case 42:
                return 42;
            case 43:
                return 43;
            case 44:
                return 44;
            case 45:
                return 45;

        }
    }

    /**
     * Refreshes every view currently in viewCache in place. Each cached table id is turned back
     * into its type code, and the view is cast to the class bindData used for that code. It then
     * gets refreshIcons for code 41, showClosed for codes 4, 5, 11, 12, 14, 15 and 16, and refresh
     * for the rest listed. Cached views whose code matches no branch, such as unknown codes shown
     * as baccarat items, are left unchanged.
     */
    public void refreshTables() {
        //刷新已显示的View的数据，只要取cachedView出来然后调用他的方法即可
        int size = viewCache.size();
        // Nothing in the loop adds or removes cache entries, so the size read once stays valid for
        // every index.
        for (int i =0 ;i<size;i++){
            int tableId = viewCache.keyAt(i);
            int tableCode = ErrorCode.getTableType(tableId);
            // Codes 1 and 8 share the baccarat view, matching the fold in getItemViewType.
            if (tableCode == 1 || tableCode == 8){
                MainTableBaccaratItem mainTableBull = (MainTableBaccaratItem) viewCache.get(tableId);
                if (mainTableBull != null){
                    mainTableBull.refresh();
                }
            }else if (tableCode == 41){
                MainTableVirBaccaratItem mainTableVirtual = (MainTableVirBaccaratItem) viewCache.get(tableId);
                if (mainTableVirtual != null){
                    mainTableVirtual.refreshIcons();
                }
            }else if (tableCode == 42){
                MainTableVirDragonItem virDragonItem = (MainTableVirDragonItem) viewCache.get(tableId);
                if (virDragonItem != null){
                    virDragonItem.refresh();
                }
            }else if (tableCode == 43){
                MainTableVirThreeCardItem virThreeCardItem = (MainTableVirThreeCardItem) viewCache.get(tableId);
                if (virThreeCardItem != null){
                    virThreeCardItem.refresh();
                }
            }else if (tableCode == 44){
                MainTableVirBullItem virBullItem = (MainTableVirBullItem) viewCache.get(tableId);
                if (virBullItem != null){
                    virBullItem.refresh();
                }
            }else if (tableCode == 45){
                MainTableVirThreeFaceItem virThreeFaceItem = (MainTableVirThreeFaceItem) viewCache.get(tableId);
                if (virThreeFaceItem != null){
                    virThreeFaceItem.refresh();
                }
            } else if (tableCode == 3){
                MainTableDTItem mainTableDT = (MainTableDTItem) viewCache.get(tableId);
                if (mainTableDT != null){
                    mainTableDT.refresh();
                }
            }else if (tableCode == 4){
                MainTableRouItem mainTableRou = (MainTableRouItem) viewCache.get(tableId);
                if (mainTableRou != null){
                    mainTableRou.showClosed();
                }
            }else if (tableCode == 7){
                MainTableBullItem mainTableNiuniu = (MainTableBullItem) viewCache.get(tableId);
                if (mainTableNiuniu != null){
                    mainTableNiuniu.refresh();
                }
            }else if (tableCode == 11){
                MainTableThreeCardItem threeCardItem = (MainTableThreeCardItem) viewCache.get(tableId);
                if (threeCardItem != null){
                    threeCardItem.showClosed();
                }
            }else if (tableCode == 5){
                MainTableSicboItem mainTableSicbo = (MainTableSicboItem) viewCache.get(tableId);
                if (mainTableSicbo != null){
                    mainTableSicbo.showClosed();
                }
            }else if (tableCode == 14){
                MainTableSeDieItem mainTableSeDie = (MainTableSeDieItem) viewCache.get(tableId);
                if (mainTableSeDie != null){
                    mainTableSeDie.showClosed();
                }
            }else if (tableCode == 6){
                MainTableFantanItem fantanItem = (MainTableFantanItem) viewCache.get(tableId);
                if (fantanItem != null){
                    fantanItem.refresh();
                }
            }else if (tableCode == 16){
                MainTableThreeFaceItem threeFaceItem = (MainTableThreeFaceItem) viewCache.get(tableId);
                if (threeFaceItem != null){
                    threeFaceItem.showClosed();
                }
            }else if (tableCode == 15){
                MainTableFscSicboItem fscSicboItem = (MainTableFscSicboItem) viewCache.get(tableId);
                if (fscSicboItem != null){
                    fscSicboItem.showClosed();
                }
            }else if (tableCode == 12){
                MainTableSicboItem sicboItem = (MainTableSicboItem) viewCache.get(tableId);
                if (sicboItem != null){
                    sicboItem.showClosed();
                }
            }else if (tableCode == 16){
                MainTableThreeFaceItem threeFaceItem = (MainTableThreeFaceItem) viewCache.get(tableId);
                if (threeFaceItem != null){
                    threeFaceItem.showClosed();
                }
            }else if (tableCode == 20){
                MainTableAndarBaharItem andarBaharItem = (MainTableAndarBaharItem) viewCache.get(tableId);
                if (andarBaharItem != null){
                    andarBaharItem.refresh();
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        TableViewHolder tableViewHolder = createTableViewHolder(parent ,viewType);
        return tableViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so the cast to TableViewHolder holds.
        bindTable((TableViewHolder) holder , position);
    }

    /**
     * Holds one lobby item view and binds a table id to it; the view's concrete class is fixed at
     * creation by the view type.
     */
    public class TableViewHolder extends RecyclerView.ViewHolder{

        private View tableView;

        public TableViewHolder(View itemView) {

            super(itemView);
            this.tableView = itemView;
        }

        public void bindData(@NonNull int tableId){
            // The switch must take the same branches as createTableViewHolder does for this row's
            // view type, or the cast below throws ClassCastException. Codes fold the same way
            // there, with 8 and unknown codes going to the baccarat item and 12 to the sicbo item.
            int tableIdTemp = ErrorCode.getTableType(tableId);
            Log.i("我的信息","tableIdtableId:"+tableIdTemp);
            switch (tableIdTemp){
                case 1:
                case 8:
                default:
                    ((MainTableBaccaratItem)tableView).setData(tableId);
                    break;
                case 41:
                    ((MainTableVirBaccaratItem)tableView).setData(tableId);
                    break;
                case 3:
                    ((MainTableDTItem)tableView).setData(tableId);
                    break;
                case 4:
                    ((MainTableRouItem)tableView).setData(tableId);
                    break;
                case 5:
                case 12:
                    ((MainTableSicboItem)tableView).setData(tableId);
                    break;
                case 6:
                    ((MainTableFantanItem)tableView).setData(tableId);
                    break;
                case 14:
                    ((MainTableSeDieItem)tableView).setData(tableId);
                    break;
                case 7:
                    ((MainTableBullItem)tableView).setData(tableId);
                    break;
                case 11:
                    ((MainTableThreeCardItem)tableView).setData(tableId);
                    break;
                case 44:
                    ((MainTableVirBullItem)tableView).setData(tableId);
                    break;
                case 42:
                    ((MainTableVirDragonItem)tableView).setData(tableId);
                    break;
                case 43:
                    ((MainTableVirThreeCardItem)tableView).setData(tableId);
                    break;
                case 45:
                    ((MainTableVirThreeFaceItem)tableView).setData(tableId);
                    break;
                case 16:
                    ((MainTableThreeFaceItem)tableView).setData(tableId);
                    break;
                case 15:
                    ((MainTableFscSicboItem)tableView).setData(tableId);
                    break;
                case 20:
                    ((MainTableAndarBaharItem)tableView).setData(tableId);
                    break;
            }

            // The latest view bound for a table id is kept, and a view rebound to another table
            // is dropped from its former table id.
            int oldIndex = viewCache.indexOfValue(tableView);
            // Example: a view bound to table 101 and then recycled for table 205 is removed from
            // key 101 and stored under 205, so refreshTables never updates a row that now shows
            // another table; indexOfValue compares by reference.
            if (oldIndex >= 0){
                viewCache.removeAt(oldIndex);
            }
            // put replaces any view already stored under tableId, so one table id holds at most
            // one view.
            viewCache.put(tableId ,tableView);

        }
    }

    /**
     * Receives the clicked view and its table id; each item view is given the listener as it is
     * created.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int tableId);
    }

    /**
     * Only holders created after this call get the listener, since createTableViewHolder passes it
     * in at creation.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        itemClickListener = listener;
    }

    /**
     * Ids equal positions, so they shift when rows are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}

/*
 * Binds one table list item layout to a TableViewModel, pushing its dealer, table name, countdown,
 * result-road list, per-result tallies and state-driven overlay into the views. The constructor
 * looks up every view once from a 24-slot array. setTableViewModel observes the model in slot 1,
 * and executeBindings observes the model's Dealer in slot 0, so property changes arrive in
 * onFieldChange. Each change ORs a bit into dirtyFlags. executeBindings takes and clears those
 * bits under the lock and refreshes only the views whose mask overlaps them. Bit 0x80, set by
 * invalidateAll, is part of every mask, so it forces a full refresh.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.model.Dealer;
import com.ca.dg.util.BetStatistics;
import com.ca.dg.view.custom.other.AutoLoadImg;
import com.ca.dg.view.custom.other.TimeGradientTextView;
import com.ca.dg.view.custom.road.RoadBead;
import com.ca.dg.view.custom.road.RoadBig;
import com.ca.dg.view.custom.road.RoadBigEye;
import com.ca.dg.view.custom.road.RoadRoach;
import com.ca.dg.view.custom.road.RoadSmallEye;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

public class ItemTableBinding extends ViewDataBinding {

    /**
     * No included sub-layouts, so mapBindings gets null here.
     */
    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps the ids of views that have no binding expression to slots 12 to 23 of the bindings
     * array; slots 0 to 11 hold the views that are found by their binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.banker_name, 12);
        sViewsWithIds.put(R.id.player_name, 13);
        sViewsWithIds.put(R.id.tie_name, 14);
        sViewsWithIds.put(R.id.road_two, 15);
        sViewsWithIds.put(R.id.road_bead_scr, 16);
        sViewsWithIds.put(R.id.road_big_scr, 17);
        sViewsWithIds.put(R.id.road_bigeye_scr, 18);
        sViewsWithIds.put(R.id.big_eye, 19);
        sViewsWithIds.put(R.id.road_smalleye_scr, 20);
        sViewsWithIds.put(R.id.small_eye, 21);
        sViewsWithIds.put(R.id.road_roach_scr, 22);
        sViewsWithIds.put(R.id.roach, 23);
    }
    @NonNull
    public final TextView bankerCount;
    @NonNull
    public final TextView bankerName;
    @NonNull
    public final RoadBead roadBead;
    @NonNull
    public final RoadBig roadBig;
    @NonNull
    public final RoadBigEye roadBigEye;
    @NonNull
    public final AutoLoadImg dealerAvatar;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView dealerName;
    @NonNull
    public final TextView playerCount;
    @NonNull
    public final TextView playerName;
    @NonNull
    public final RoadRoach roadRoach;
    @NonNull
    public final LinearLayout roadBeadScroll;
    @NonNull
    public final LinearLayout roadBigScroll;
    @NonNull
    public final LinearLayout roadBigEyeScroll;
    @NonNull
    public final RelativeLayout shuffleLayout;
    @NonNull
    public final LinearLayout roadRoachScroll;
    @NonNull
    public final LinearLayout roadSmallEyeScroll;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final LinearLayout roadTwoScroll;
    @NonNull
    public final RoadSmallEye roadSmallEye;
    @NonNull
    public final TextView tableName;
    @NonNull
    public final TextView tieCount;
    @NonNull
    public final TextView tieName;
    @NonNull
    public final TimeGradientTextView countDownText;
    /**
     * May stay null. executeBindings then uses state 0, no dealer, table id 0, countdown 0 and a
     * null result list.
     */
    @Nullable
    private TableViewModel tableViewModel;
    /**
     * Bit set of pending refreshes: 0x1 dealer, 0x2 whole model, 0x4 dealer field 24, 0x8 to 0x40
     * single model fields, 0x80 everything. The starting value -1 sets every bit until the
     * constructor's invalidateAll replaces it with 0x80.
     */
    private long dirtyFlags = -1L;

    public ItemTableBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 2 is the number of observer slots: 0 for the Dealer and 1 for the view model.
        super(bindingComponent, root, 2);
        // Walks the view tree once and fills 24 slots, by binding tag for slots 0 to 11 and by
        // sViewsWithIds for the rest.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.bankerCount = (TextView) bindings[3];
        // Clears the binding tag that mapBindings used to find this view. The id-only views in
        // slots 12 to 23 are not touched here.
        this.bankerCount.setTag(null);
        this.bankerName = (TextView) bindings[12];
        this.roadBead = (RoadBead) bindings[6];
        this.roadBead.setTag(null);
        this.roadBig = (RoadBig) bindings[7];
        this.roadBig.setTag(null);
        this.roadBigEye = (RoadBigEye) bindings[19];
        this.dealerAvatar = (AutoLoadImg) bindings[10];
        this.dealerAvatar.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dealerName = (TextView) bindings[11];
        this.dealerName.setTag(null);
        this.playerCount = (TextView) bindings[4];
        this.playerCount.setTag(null);
        this.playerName = (TextView) bindings[13];
        this.roadRoach = (RoadRoach) bindings[23];
        this.roadBeadScroll = (LinearLayout) bindings[16];
        this.roadBigScroll = (LinearLayout) bindings[17];
        this.roadBigEyeScroll = (LinearLayout) bindings[18];
        this.shuffleLayout = (RelativeLayout) bindings[8];
        this.shuffleLayout.setTag(null);
        this.roadRoachScroll = (LinearLayout) bindings[22];
        this.roadSmallEyeScroll = (LinearLayout) bindings[20];
        this.actionText = (TextView) bindings[9];
        this.actionText.setTag(null);
        this.roadTwoScroll = (LinearLayout) bindings[15];
        this.roadSmallEye = (RoadSmallEye) bindings[21];
        this.tableName = (TextView) bindings[2];
        this.tableName.setTag(null);
        this.tieCount = (TextView) bindings[5];
        this.tieCount.setTag(null);
        this.tieName = (TextView) bindings[14];
        this.countDownText = (TimeGradientTextView) bindings[1];
        this.countDownText.setTag(null);
        setRootTag(root);
        // Schedules the first full binding, so the views are filled even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 overlaps every mask tested in executeBindings, so the next pass refreshes every
            // bound view.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including bits recorded after the last executeBindings
            // started.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 41: tableViewModel variable id
        if (41 == variableId) {
            setTableViewModel((TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTableViewModel(@Nullable final TableViewModel TableViewModel) {
        // Moves observer slot 1 to the new model. The previous model is no longer observed, and a
        // null leaves the slot empty.
        updateRegistration(1, TableViewModel);
        this.tableViewModel = TableViewModel;
        synchronized(this) {
            // 0x2 is part of every mask, so a new model refreshes every bound view.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Nullable
    public TableViewModel getTableViewModel() {
        return tableViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration: 0 means the Dealer, 1 means
        // the view model.
        switch (localFieldId) {
            case 0 :
                return handleDealerChange((Dealer) object, fieldId);
            case 1 :
                return handleTableViewModelChange((TableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean handleDealerChange(Dealer dealer, int fieldId) {
        // fieldId 0 is a change to the whole Dealer. 0x1 refreshes the dealer name (mask 0x87) and
        // the avatar (mask 0x83). Field 24 sets 0x4, which only the dealer-name mask 0x87
        // includes.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean handleTableViewModelChange(TableViewModel TableViewModel, int fieldId) {
        // Each model field maps to one bit that one mask picks up: 11 to 0x8 for the countdown, 44
        // to 0x10 for the table name, 20 to 0x20 for the roads and counts, and 39 to 0x40 for the
        // state. Field 12 shares 0x1 with the Dealer's own change, which rereads the dealer and
        // the table id.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them under the lock, so a change that arrives while
        // the views are being updated sets a bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TableViewModel tableViewModel = this.tableViewModel;
        String bankerCountText = null;
        String playerCountText = null;
        String tieCountText = null;
        String dealerNameText = null;
        String actionTextString = null;
        String tableNameText = null;
        Dealer dealer = null;
        ArrayList<Integer> tableViewModelLuzi = null;
        int tableViewModelState = 0;
        boolean isShuffling = false;
        int tableViewModelTableId = 0;
        int tableViewModelCountDown = 0;
        int shuffleLayoutVisibility = 0;

        // 0xff covers every input bit. Extra bits ORed in below stay in this local copy only.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc2L) != 0) {
                if (tableViewModel != null) {
                    tableViewModelState = tableViewModel.getState();
                }
                // state 8 shows the shuffle text, any other the closed-table text
                isShuffling = tableViewModelState == 8;
                if (isShuffling) {
                    // In the not-shuffling branch, 0x400 is set, and the overlay check further
                    // down reads it.
                    dirtyFlags |= 0x200L | 0x800L;
                }
                else {
                    dirtyFlags |= 0x100L | 0x400L;
                }
                if (isShuffling) {
                    actionTextString = actionText.getResources().getString(R.string.shuffle);
                }
                else {
                    actionTextString = actionText.getResources().getString(R.string.close_table);
                }
            }
            if ((dirtyFlags & 0x87L) != 0) {
                if (tableViewModel != null) {
                    dealer = tableViewModel.getDealer();
                }
                // Registers whatever Dealer the model holds now, so a replaced Dealer is observed
                // from here on. A null dealer empties slot 0.
                updateRegistration(0, dealer);
                if (dealer != null) {
                    dealerNameText = dealer.getName();
                }
            }
            if ((dirtyFlags & 0x83L) != 0) {
                // safeUnbox turns a null table id into 0.
                tableViewModelTableId = ViewDataBinding.safeUnbox(tableViewModel != null ? tableViewModel.getTableId() : null);
            }
            if ((dirtyFlags & 0x8aL) != 0 && tableViewModel != null) {
                tableViewModelCountDown = tableViewModel.getCountDown();
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                if (tableViewModel != null) {
                    tableViewModelLuzi = tableViewModel.getLuzi();
                }
                // counts per result: [0] banker, [1] player, [2] tie
                int[] resultCounts = BetStatistics.countThreeGroupsNine(tableViewModelLuzi);
                // The tallies start at 0, so a null counts array shows "0" in all three views.
                int bankerWins = 0;
                int playerWins = 0;
                int ties = 0;
                if (resultCounts != null) {
                    playerWins = getFromArray(resultCounts, 1);
                    bankerWins = getFromArray(resultCounts, 0);
                    ties = getFromArray(resultCounts, 2);
                }
                playerCountText = String.valueOf(playerWins);
                bankerCountText = String.valueOf(bankerWins);
                tieCountText = String.valueOf(ties);
            }
            if ((dirtyFlags & 0x92L) != 0 && tableViewModel != null) {
                tableNameText = tableViewModel.getTableName1();
            }
        }
        // the overlay shows while shuffling and when the state is 0
        boolean showShuffleLayout = (dirtyFlags & 0x400L) != 0 && tableViewModelState == 0;
        // Example: state 8 shows the overlay. State 0 takes the not-shuffling branch, sets 0x400
        // and passes the check, so it shows too. State 5 gives GONE. With a null model the state
        // is 0, so the overlay shows with the close_table text.
        if ((dirtyFlags & 0xc2L) != 0) {
            if (isShuffling) {
                showShuffleLayout = true;
            }
            if (showShuffleLayout) {
                dirtyFlags |= 0x2000L;
            }
            else {
                dirtyFlags |= 0x1000L;
            }
            shuffleLayoutVisibility = showShuffleLayout ? View.VISIBLE : View.GONE;
        }
        // The bead and big roads receive the same result list that the counts were taken from.
        if ((dirtyFlags & 0xa2L) != 0) {
            TextViewBindingAdapter.setText(this.bankerCount, bankerCountText);
            RoadBead.setLuziData(this.roadBead, tableViewModelLuzi);
            RoadBig.bindDaluData(this.roadBig, tableViewModelLuzi);
            TextViewBindingAdapter.setText(this.playerCount, playerCountText);
            TextViewBindingAdapter.setText(this.tieCount, tieCountText);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // The avatar depends on both the dealer and the table id, so it refreshes on 0x1 or
            // 0x2.
            AutoLoadImg.bindDealer(this.dealerAvatar, dealer, tableViewModelTableId);
        }
        if ((dirtyFlags & 0x87L) != 0) {
            TextViewBindingAdapter.setText(this.dealerName, dealerNameText);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.shuffleLayout.setVisibility(shuffleLayoutVisibility);
            TextViewBindingAdapter.setText(this.actionText, actionTextString);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            TextViewBindingAdapter.setText(this.tableName, tableNameText);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            // When the model is null, the timer gets 0.
            TimeGradientTextView.bindTimerText(this.countDownText, tableViewModelCountDown);
        }
    }

    @NonNull
    public static ItemTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (ItemTableBinding) DataBindingUtil.inflate(inflater, R.layout.item_table, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.item_table, null, false), bindingComponent);
    }

    @NonNull
    public static ItemTableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTableBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view is rejected with a
        // RuntimeException before any cast.
        if (!"layout/item_table_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTableBinding(bindingComponent, view);
    }
}

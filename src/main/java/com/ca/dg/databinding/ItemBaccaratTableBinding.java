/*
 * Binds one baccarat table list item. It looks up the 25 views of the item_baccarat_table layout
 * once, then copies values read from a TableViewModel into them whenever that model, or the Dealer
 * it exposes, reports a change. Change callbacks only set bits in the shared dirtyFlags mask under
 * the object lock and then ask for a rebind. executeBindings later takes and clears the mask, and
 * it writes only to the views whose mask bits are set. The model is watched as local field 1 and
 * its current dealer as local field 0, so the dealer's own changes arrive through the same
 * onFieldChange path.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.model.Dealer;
import com.ca.dg.view.custom.other.AutoLoadImg;
import com.ca.dg.view.custom.other.TimeGradientTextView;
import com.ca.dg.view.custom.road.RoadBead;
import com.ca.dg.view.custom.road.RoadBig;
import com.ca.dg.view.custom.road.RoadBigEye;
import com.ca.dg.view.custom.road.RoadRoach;
import com.ca.dg.view.custom.road.RoadSmallEye;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

public class ItemBaccaratTableBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Gives each view that has only an id its slot in the array that mapBindings returns. Slots 0
     * to 10 hold the views with binding expressions, so these slots run from 11 to 24, filling the
     * 25 slots the constructor asks for.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_table_title, 11);
        sViewsWithIds.put(R.id.table_name, 12);
        sViewsWithIds.put(R.id.table_jingmi_icon, 13);
        sViewsWithIds.put(R.id.item_table_auto_img, 14);
        sViewsWithIds.put(R.id.rl_width, 15);
        sViewsWithIds.put(R.id.road_two, 16);
        sViewsWithIds.put(R.id.road_bead_scr, 17);
        sViewsWithIds.put(R.id.road_big_scr, 18);
        sViewsWithIds.put(R.id.road_bigeye_scr, 19);
        sViewsWithIds.put(R.id.big_eye, 20);
        sViewsWithIds.put(R.id.road_smalleye_scr, 21);
        sViewsWithIds.put(R.id.small_eye, 22);
        sViewsWithIds.put(R.id.road_roach_scr, 23);
        sViewsWithIds.put(R.id.roach, 24);
    }

    @NonNull
    public final RoadBead roadBead;
    @NonNull
    public final RoadBig roadBig;
    @NonNull
    public final RoadBigEye roadBigEye;
    @NonNull
    public final AutoLoadImg autoLoadImg;
    @NonNull
    public final RelativeLayout itemTableAutoImg;
    @NonNull
    public final RelativeLayout itemTableTitle;
    @NonNull
    public final TextView onlineCountText;
    @NonNull
    private final RelativeLayout containerLayout;
    @NonNull
    private final TextView dealerNameText;
    @NonNull
    public final RelativeLayout rlWidth;
    @NonNull
    public final RoadRoach roadRoach;
    @NonNull
    public final LinearLayout roadBeadScroll;
    @NonNull
    public final LinearLayout roadBigScroll;
    @NonNull
    public final LinearLayout roadBigEyeScroll;
    @NonNull
    public final LinearLayout roadRoachScroll;
    @NonNull
    public final LinearLayout roadSmallEyeScroll;
    @NonNull
    public final LinearLayout roadTwo;
    @NonNull
    public final RoadSmallEye roadSmallEye;
    @NonNull
    public final ImageView stateImageOne;
    @NonNull
    public final ImageView jingmiIcon;
    @NonNull
    public final TextView tableName;
    @NonNull
    public final ImageView stateImageTwo;
    @NonNull
    public final ImageView flagImageOne;
    @NonNull
    public final ImageView flagImageTwo;
    @NonNull
    public final TimeGradientTextView countDownText;

    /**
     * Holds the last model passed to setTableViewModel. It can be null, so every read in
     * executeBindings checks for that.
     */
    @Nullable
    private TableViewModel tableViewModel;

    /**
     * Pending change bits: 1 is a dealer swap or model field 12, 2 is a new model or all of its
     * fields, 4 is dealer field 24, 8 is field 11, 16 is field 27, 32 is field 20, 64 is field 39
     * and 128 is everything. Bits from 0x100 up are set only on the local copy inside
     * executeBindings.
     */
    private long dirtyFlags = -1;

    public ItemBaccaratTableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observed local fields: slot 0 is the dealer and slot 1 is the
        // model.
        super(bindingComponent, root, 2);
        // Walks the root view tree once and fills a 25-slot array. The casts below rely on each
        // slot holding the view type the layout puts there.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.roadBead = (RoadBead) bindings[7];
        // setTag(null) is applied only to the views that executeBindings writes to.
        this.roadBead.setTag(null);
        this.roadBig = (RoadBig) bindings[8];
        this.roadBig.setTag(null);
        // roadBigEye, roadRoach and roadSmallEye are found by id only, and executeBindings never
        // writes to them.
        this.roadBigEye = (RoadBigEye) bindings[20];
        this.autoLoadImg = (AutoLoadImg) bindings[5];
        this.autoLoadImg.setTag(null);
        this.itemTableAutoImg = (RelativeLayout) bindings[14];
        this.itemTableTitle = (RelativeLayout) bindings[11];
        this.onlineCountText = (TextView) bindings[3];
        this.onlineCountText.setTag(null);
        // Slot 0 is the layout root.
        this.containerLayout = (RelativeLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.dealerNameText = (TextView) bindings[6];
        this.dealerNameText.setTag(null);
        this.rlWidth = (RelativeLayout) bindings[15];
        this.roadRoach = (RoadRoach) bindings[24];
        this.roadBeadScroll = (LinearLayout) bindings[17];
        this.roadBigScroll = (LinearLayout) bindings[18];
        this.roadBigEyeScroll = (LinearLayout) bindings[19];
        this.roadRoachScroll = (LinearLayout) bindings[23];
        this.roadSmallEyeScroll = (LinearLayout) bindings[21];
        this.roadTwo = (LinearLayout) bindings[16];
        this.roadSmallEye = (RoadSmallEye) bindings[22];
        this.stateImageOne = (ImageView) bindings[9];
        this.stateImageOne.setTag(null);
        this.jingmiIcon = (ImageView) bindings[13];
        this.tableName = (TextView) bindings[12];
        this.stateImageTwo = (ImageView) bindings[10];
        this.stateImageTwo.setTag(null);
        this.flagImageOne = (ImageView) bindings[1];
        this.flagImageOne.setTag(null);
        this.flagImageTwo = (ImageView) bindings[4];
        this.flagImageTwo.setTag(null);
        this.countDownText = (TimeGradientTextView) bindings[2];
        this.countDownText.setTag(null);
        setRootTag(root);
        // Sets the change bits so that the first executeBindings fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned, not ORed. Bit 128 lies inside every mask tested in
            // executeBindings, so this one bit forces a full refresh.
            dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock that every writer uses.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any other variable id, so the caller can tell that the variable was
        // not taken.
        boolean variableSet = true;
        // 41 is the generated id of the tableViewModel variable
        if (41 == variableId) {
            // An object of the wrong type for id 41 throws ClassCastException here.
            setTableViewModel((TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTableViewModel(@Nullable TableViewModel TableViewModel) {
        // Moves observation from the old model to the new one as local field 1. Passing null stops
        // watching any model.
        updateRegistration(1, TableViewModel);
        this.tableViewModel = TableViewModel;
        synchronized (this) {
            // Bit 2 is in every mask that reads the model, so a new model refreshes every view
            // computed from it.
            dirtyFlags |= 2;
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
        // localFieldId is the slot given to updateRegistration: 0 for the dealer and 1 for the
        // model. A true result means the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onDealerChanged((Dealer) object, fieldId);
            case 1 :
                return onTableViewModelChanged((TableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onDealerChanged(Dealer Dealer, int fieldId) {
        // Field 0 means the whole dealer changed. It sets bit 1, which falls in masks 0x87 and
        // 0x83, so the dealer name, the dealer image and the table id are all reread.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 1;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized (this) {
                    dirtyFlags |= 4;
            }
            return true;
        }
        // Any other dealer field is ignored and triggers no rebind.
        return false;
    }

    private boolean onTableViewModelChanged(TableViewModel TableViewModel, int fieldId) {
        // Field 0 is the all-fields signal, and it is handled the same way as a new model.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 2;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized (this) {
                    dirtyFlags |= 8;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized (this) {
                    dirtyFlags |= 16;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized (this) {
                    dirtyFlags |= 1;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized (this) {
                    dirtyFlags |= 32;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized (this) {
                    dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes the bits and clears them under the lock. Changes that arrive during this pass set
        // fresh bits for the next pass instead of being wiped by a late clear.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the model once, so the whole pass works on that single reference.
        TableViewModel tableViewModel = this.tableViewModel;
        String dealerName;
        ArrayList<Integer> luzi;
        Dealer dealer;
        int tableId;
        int stateZeroVisibility;
        String onlineCountString;
        boolean isTable10101;
        boolean isTable10108;
        int stateEightVisibility;
        int countDown;
        // 0xff covers every bit the callbacks can set. If none of them is set, every value keeps
        // its default and every view write below is skipped, because each write sits behind one of
        // these masks.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0xc2L) != 0) {

                    // read tableViewModel.state
                    int state = (tableViewModel != null) ? tableViewModel.getState() : 0;

                    // A null model reads as state 0, which shows stateImageOne and hides
                    // stateImageTwo.
                    boolean isStateEight = state == 8;
                    boolean isStateZero = state == 0;
                if (isStateEight) {
                        // Bits from 0x100 up only record which branch was taken. They live in this
                        // local copy and never reach the field.
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                    if (isStateZero) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

                    stateEightVisibility = isStateEight ? View.VISIBLE : View.GONE;
                    stateZeroVisibility = isStateZero ? View.VISIBLE : View.GONE;
            }
            else {
                    // These are placeholders, because the visibility writes are skipped whenever
                    // mask 0xc2 is clear.
                    stateEightVisibility = 0;
                    stateZeroVisibility = 0;
            }

            // read tableViewModel.onlineCount
            onlineCountString = ((dirtyFlags & 0x92L) != 0) ? String.valueOf((tableViewModel != null) ? tableViewModel.getOnlineCount() : 0) : null;

            // Mask 0x87 covers a new model, bit 1 and dealer field 24.
            if ((dirtyFlags & 0x87L) != 0) {

                    // read tableViewModel.dealer
                    dealer = (tableViewModel != null) ? tableViewModel.getDealer() : null;
                    // Registers local field 0 on the dealer now held by the model, so a dealer
                    // swapped into the model gets watched in place of the previous one. A null
                    // dealer leaves no dealer being watched.
                    updateRegistration(0, dealer);
                    // read tableViewModel.dealer.name
                    dealerName = (dealer != null) ? dealer.getName() : null;
            }
            else {
                    dealer = null;
                    dealerName = null;
            }

            // The table id is needed both by the flag tests (mask 0x82) and by AutoLoadImg (mask
            // 0x83). A null model or a null id becomes 0 through safeUnbox, and 0 matches none of
            // the ids below.
            if ((dirtyFlags & 0x83L) != 0) {

                    // read tableViewModel.tableId
                    tableId = ViewDataBinding.safeUnbox((tableViewModel != null) ? tableViewModel.getTableId() : null);
                // When bit 1 is the only bit set, the id is read only for the dealer image. The
                // flag tests stay false and their writes are skipped.
                if ((dirtyFlags & 0x82L) != 0) {
                        isTable10101 = tableId == 10101;
                        isTable10108 = tableId == 10108;
                    // 0x400 records that the id is not 10101, and it is what lets matches10102
                    // test its own id below.
                    if (isTable10101) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                    if ((dirtyFlags & 0x82L) != 0) {
                        if (isTable10108) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                }
                else {
                        isTable10101 = false;
                        isTable10108 = false;
                }
            }
            else {
                    tableId = 0;
                    isTable10101 = false;
                    isTable10108 = false;
            }

            // read tableViewModel.countDown
            if ((dirtyFlags & 0x8aL) != 0 && tableViewModel != null) {
                    // Stays 0 when the model is null or mask 0x8a is clear.
                    countDown = tableViewModel.getCountDown();
            }
            else {
                    countDown = 0;
            }

            // read tableViewModel.luzi
            if ((dirtyFlags & 0xa2L) != 0 && tableViewModel != null) {
                    luzi = tableViewModel.getLuzi();
            }
            else {
                    luzi = null;
            }
        }
        else {
            // Reached when no pending bit is set, and every view write below is then skipped.
            dealerName = null;
            luzi = null;
            dealer = null;
            tableId = 0;
            stateZeroVisibility = 0;
            onlineCountString = null;
            isTable10101 = false;
            isTable10108 = false;
            stateEightVisibility = 0;
            countDown = 0;
        }

        // Each matchesXxx flag also carries the matches of the ids checked before it.
        boolean matches10102 = (dirtyFlags & 0x400L) != 0 && tableId == 10102;
        // matches10109 is true for 10108 or 10109, and it alone drives flagImageTwo.
        boolean matches10109 = (dirtyFlags & 0x100L) != 0 && tableId == 10109;
        int flagTwoVisibility;
        if ((dirtyFlags & 0x82L) != 0) {
            if (isTable10108) {
                    matches10109 = true;
            }
            if (isTable10101) {
                    matches10102 = true;
            }
            if (matches10109) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
            if ((dirtyFlags & 0x82L) != 0) {
                if (matches10102) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            // For example, tableId 10108 sets isTable10108, which makes matches10109 true, so
            // flagImageTwo is VISIBLE.
            flagTwoVisibility = matches10109 ? View.VISIBLE : View.GONE;
        }
        else {
            flagTwoVisibility = 0;
            matches10102 = false;
        }

        // Each step tests its own id only when the previous step set its no-match bit, and then it
        // takes on the previous step's true result, so the chain grows by one id at a time.
        boolean matches10103 = (dirtyFlags & 0x4000L) != 0 && tableId == 10103;
        if ((dirtyFlags & 0x82L) != 0) {
            if (matches10102) {
                    matches10103 = true;
            }
            if (matches10103) {
                    dirtyFlags |= 0x20000000L;
            }
            else {
                    dirtyFlags |= 0x10000000L;
            }
        }
        else {
            matches10103 = false;
        }

        boolean matches11201 = (dirtyFlags & 0x10000000L) != 0 && tableId == 11201;
        if ((dirtyFlags & 0x82L) != 0) {
            if (matches10103) {
                    matches11201 = true;
            }
            if (matches11201) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        else {
            matches11201 = false;
        }

        // Example with tableId 70101: the four earlier steps set their no-match bits 0x400,
        // 0x4000, 0x10000000 and 0x1000, so this test passes and 0x8000000000 is set. Every later
        // step then inherits true, which makes flagImageOne VISIBLE.
        boolean matches70101 = (dirtyFlags & 0x1000L) != 0 && tableId == 70101;
        if ((dirtyFlags & 0x82L) != 0) {
            if (matches11201) {
                    matches70101 = true;
            }
            if (matches70101) {
                    dirtyFlags |= 0x8000000000L;
            }
            else {
                    dirtyFlags |= 0x4000000000L;
            }
        }
        else {
            matches70101 = false;
        }

        boolean matches70102 = (dirtyFlags & 0x4000000000L) != 0 && tableId == 70102;
        if ((dirtyFlags & 0x82L) != 0) {
            if (matches70101) {
                    matches70102 = true;
            }
            if (matches70102) {
                    dirtyFlags |= 0x2000000000L;
            }
            else {
                    dirtyFlags |= 0x1000000000L;
            }
        }
        else {
            matches70102 = false;
        }

        boolean matches30101 = (dirtyFlags & 0x1000000000L) != 0 && tableId == 30101;
        if ((dirtyFlags & 0x82L) != 0) {
            if (matches70102) {
                    matches30101 = true;
            }
            if (matches30101) {
                    dirtyFlags |= 0x2000000L;
            }
            else {
                    dirtyFlags |= 0x1000000L;
            }
        }
        else {
            matches30101 = false;
        }

        boolean matches30102 = (dirtyFlags & 0x1000000L) != 0 && tableId == 30102;
        if ((dirtyFlags & 0x82L) != 0) {
            if (matches30101) {
                    matches30102 = true;
            }
            if (matches30102) {
                    dirtyFlags |= 0x200000000L;
            }
            else {
                    dirtyFlags |= 0x100000000L;
            }
        }
        else {
            matches30102 = false;
        }

        boolean matches40101 = (dirtyFlags & 0x100000000L) != 0 && tableId == 40101;
        if ((dirtyFlags & 0x82L) != 0) {
            if (matches30102) {
                    matches40101 = true;
            }
            if (matches40101) {
                    dirtyFlags |= 0x800000L;
            }
            else {
                    dirtyFlags |= 0x400000L;
            }
        }
        else {
            matches40101 = false;
        }

        boolean matches40102 = (dirtyFlags & 0x400000L) != 0 && tableId == 40102;
        if ((dirtyFlags & 0x82L) != 0) {
            if (matches40101) {
                    matches40102 = true;
            }
            if (matches40102) {
                    dirtyFlags |= 0x800000000L;
            }
            else {
                    dirtyFlags |= 0x400000000L;
            }
        }
        else {
            matches40102 = false;
        }

        boolean matches20101 = (dirtyFlags & 0x400000000L) != 0 && tableId == 20101;
        if ((dirtyFlags & 0x82L) != 0) {
            if (matches40102) {
                    matches20101 = true;
            }
            if (matches20101) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
        }
        else {
            matches20101 = false;
        }

        // After this step, matches20102 is true for any of the twelve ids 10101, 10102, 10103,
        // 11201, 70101, 70102, 30101, 30102, 40101, 40102, 20101 and 20102. Ids 10108 and 10109
        // are not among them, so they show only flagImageTwo.
        boolean matches20102 = (dirtyFlags & 0x40000L) != 0 && tableId == 20102;
        int flagOneVisibility;
        if ((dirtyFlags & 0x82L) != 0) {
            if (matches20101) {
                    matches20102 = true;
            }
            if (matches20102) {
                    dirtyFlags |= 0x8000000L;
            }
            else {
                    dirtyFlags |= 0x4000000L;
            }
            // Any id outside the twelve, including 0 from a null model, hides flagImageOne.
            flagOneVisibility = matches20102 ? View.VISIBLE : View.GONE;
        }
        else {
            flagOneVisibility = 0;
        }

        if ((dirtyFlags & 0xa2L) != 0) {

            // Both road views receive the same list, which is null when the model is null.
            RoadBead.setLuziData(this.roadBead, luzi);
            RoadBig.bindDaluData(this.roadBig, luzi);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // Receives a dealer that may be null, and tableId 0 when the model is null.
            AutoLoadImg.bindDealer(this.autoLoadImg, dealer, tableId);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            // A null model shows "0", because the count defaults to 0 before it is turned into
            // text.
            TextViewBindingAdapter.setText(this.onlineCountText, onlineCountString);
        }
        if ((dirtyFlags & 0x87L) != 0) {

            TextViewBindingAdapter.setText(this.dealerNameText, dealerName);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // stateImageOne follows state 0 and stateImageTwo follows state 8. Any other state
            // hides both images.
            this.stateImageOne.setVisibility(stateZeroVisibility);
            this.stateImageTwo.setVisibility(stateEightVisibility);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            // Both images are written together under mask 0x82, so any change of model or of its
            // fields recomputes both flags from the table id.
            this.flagImageOne.setVisibility(flagOneVisibility);
            this.flagImageTwo.setVisibility(flagTwoVisibility);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            // Receives 0 when the model is null.
            TimeGradientTextView.bindTimerText(this.countDownText, countDown);
        }
    }

    @NonNull
    public static ItemBaccaratTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBaccaratTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent, and attachToRoot decides whether
        // the new view is added to root.
        return (ItemBaccaratTableBinding)DataBindingUtil.<ItemBaccaratTableBinding>inflate(inflater, R.layout.item_baccarat_table, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemBaccaratTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBaccaratTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds the new view, so any tag check in bind applies to
        // it.
        return bind(inflater.inflate(R.layout.item_baccarat_table, null, false), bindingComponent);
    }
    @NonNull
    public static ItemBaccaratTableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBaccaratTableBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout can be bound. Any other tag, including null, throws a
        // RuntimeException that includes the tag found.
        if (!"layout/item_baccarat_table_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor does all the view lookup and schedules the first full bind.
        return new ItemBaccaratTableBinding(bindingComponent, view);
    }
}

/*
 * Binds the live baccarat betting layout to two observable objects, a TableViewModel and a
 * VisiableChips, and feeds their values into the chip strip, the big/small background and three
 * BaccaratLiveBetView adapters. Setters and property-change callbacks only set bits in mDirtyFlags
 * and ask for a rebind. executeBindings later takes a snapshot of those bits and reads just the
 * model properties whose bits are set. It then pushes each value into the views whose mask
 * matches. Bit 0x80 means a full refresh and is part of every mask, so the constructor's call to
 * invalidateAll makes the first pass bind everything.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ca.dg.R;
import com.ca.dg.view.custom.bet.BaccaratLiveBetView;
import com.ca.dg.view.custom.bet.LiveBacBetBg;
import com.ca.dg.view.custom.bet.LiveBacBetHoverView;
import com.ca.dg.view.custom.bet.LiveBacResultShowView;
import com.ca.dg.view.custom.other.CustomChipsView;
import com.ca.dg.viewModel.AnchPoolViewBetModel;
import com.ca.dg.viewModel.PoolViewEachBetModel;
import com.ca.dg.viewModel.PoolViewModel;
import com.ca.dg.viewModel.TableViewModel;
import com.ca.dg.viewModel.VisiableChips;

import java.util.ArrayList;

public class FragmentLiveBaccaratBetBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LiveBacBetHoverView bacHover;
    @NonNull
    public final LiveBacBetBg betBg;
    @NonNull
    public final LiveBacBetBg bigSmallBg;
    @NonNull
    public final ImageButton betCancel;
    @NonNull
    public final ImageButton betCommit;
    @NonNull
    public final ImageButton betRebet;
    @NonNull
    public final RelativeLayout betSend;
    @NonNull
    public final LiveBacBetBg borderBg;
    @NonNull
    public final ScrollView chipCheck;
    @NonNull
    public final CustomChipsView chipsView;
    @NonNull
    public final BaccaratLiveBetView liveBetView;
    @NonNull
    public final LiveBacResultShowView resultContainer;
    @NonNull
    public final TextView tvTogether;
    @NonNull
    public final ToggleButton waterButton;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private TableViewModel tableModel;
    @Nullable
    private VisiableChips chips;
    /**
     * Bits of pending work: 0x1 table model replaced, 0x2 chips replaced, 0x4, 0x8, 0x10 and 0x20
     * for table model fields 20, 1, 2 and 33, 0x40 for chips field 8, and 0x80 for a full refresh.
     * It starts at -1, all bits set, until the constructor's invalidateAll narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.chip_check, 4);
        sViewsWithIds.put(R.id.bet_bg, 5);
        sViewsWithIds.put(R.id.border_bg, 6);
        sViewsWithIds.put(R.id.result_container, 7);
        sViewsWithIds.put(R.id.bac_hover, 8);
        sViewsWithIds.put(R.id.waterBt, 9);
        sViewsWithIds.put(R.id.tv_together, 10);
        sViewsWithIds.put(R.id.bet_send, 11);
        sViewsWithIds.put(R.id.bet_cancel, 12);
        sViewsWithIds.put(R.id.bet_rebet, 13);
        sViewsWithIds.put(R.id.bet_commit, 14);
    }

    public FragmentLiveBaccaratBetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observed local slots: slot 0 for tableModel and slot 1 for chips,
        // the same ids used by updateRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 2);
        // Fills a 15-entry array with the root and each view found by tag or through
        // sViewsWithIds; the casts below rely on each slot holding the view type declared for it.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.bacHover = (LiveBacBetHoverView) bindings[8];
        this.betBg = (LiveBacBetBg) bindings[5];
        this.bigSmallBg = (LiveBacBetBg) bindings[2];
        this.bigSmallBg.setTag(null);
        this.betCancel = (ImageButton) bindings[12];
        this.betCommit = (ImageButton) bindings[14];
        this.betRebet = (ImageButton) bindings[13];
        this.betSend = (RelativeLayout) bindings[11];
        this.borderBg = (LiveBacBetBg) bindings[6];
        this.chipCheck = (ScrollView) bindings[4];
        this.chipsView = (CustomChipsView) bindings[1];
        this.chipsView.setTag(null);
        this.liveBetView = (BaccaratLiveBetView) bindings[3];
        this.liveBetView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resultContainer = (LiveBacResultShowView) bindings[7];
        this.tvTogether = (TextView) bindings[10];
        this.waterButton = (ToggleButton) bindings[9];
        setRootTag(root);
        // Marks everything dirty, so the first pass binds every view even if no variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping finer bits, because 0x80 alone already falls
            // inside every mask tested in executeBindings.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 41 and 9 are the binding ids of tableModel and chips; any other id returns false, so the
        // caller can tell this layout has no such variable.
        if (41 == variableId) {
            setTableModel((TableViewModel) variable);
        } else if (9 == variableId) {
            setChips((VisiableChips) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTableModel(@Nullable TableViewModel TableModel) {
        // Moves the slot 0 listener to the new model, so that model's property notifications later
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, TableModel);
        this.tableModel = TableModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 41 changed, then schedules
        // executeBindings rather than binding at once.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getTableModel() {
        return tableModel;
    }

    public void setChips(@Nullable VisiableChips Chips) {
        updateRegistration(1, Chips);
        this.chips = Chips;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public VisiableChips getChips() {
        return chips;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; a true result means a bit was set
        // and a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeTableModel((TableViewModel) object, fieldId);
            case 1:
                return onChangeChips((VisiableChips) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTableModel(TableViewModel TableModel, int fieldId) {
        // fieldId 0 means the whole model changed and shares the bit of a model swap. Fields 20,
        // 1, 2 and 33 each get their own bit, so only the matching view update runs. Unknown ids
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeChips(VisiableChips Chips, int fieldId) {
        // fieldId 0 is treated like replacing the chips object, and field 8 sets 0x40, the bit
        // that makes chipIndexs be re-read.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a change arriving while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int luziSize = 0;
        ArrayList<Integer> luzi = null;
        PoolViewEachBetModel poolViewEachBetModel = null;
        PoolViewModel anchPoolViewModel = null;
        TableViewModel tableModel = getTableModel();
        AnchPoolViewBetModel anchPoolViewBetModel = null;
        Drawable bigSmallBackground = null;
        ArrayList<Integer> chipChips = null;
        VisiableChips chips = getChips();

        // 0xbd is the union of every table model bit with 0x80. Example: if only field 1 changed,
        // the flags are 0x8, so only anchPoolViewBetModel is read. The other two stay null, but
        // their bind calls below are skipped because their masks miss 0x8.
        if ((dirtyFlags & 0xbdL) != 0) {


                // read tableModel.poolViewEachBetModel
                poolViewEachBetModel = (((dirtyFlags & 0xa1L) != 0) && tableModel != null) ? tableModel.getPoolViewEachBetModel() : null;
                // read tableModel.anchPoolViewModel
                anchPoolViewModel = (((dirtyFlags & 0x91L) != 0) && tableModel != null) ? tableModel.getAnchPoolViewModel() : null;
                // read tableModel.anchPoolViewBetModel
                anchPoolViewBetModel = (((dirtyFlags & 0x89L) != 0) && tableModel != null) ? tableModel.getAnchPoolViewBetModel() : null;


            // 0x85 fires on field 20, a model swap or a full refresh; a null model or a null list
            // counts as size 0.
            if ((dirtyFlags & 0x85L) != 0) {


                    // read tableModel.luzi
                    luzi = ((tableModel) != null) ? tableModel.getLuzi() : null;
                    // read (tableModel.luzi != null) ? tableModel.luzi.size() : 0
                    luziSize = ((luzi) != null) ? luzi.size() : 0;
                    // read (tableModel.luzi != null) ? tableModel.luzi.size() : 0 > 20
                    boolean moreThanTwentyLuzi = (luziSize) > (20);
                // Records which branch of the size test was taken, in the local copy of the flags
                // only.
                if((dirtyFlags & 0x85L) != 0) {
                    if(moreThanTwentyLuzi) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // gray background only when there are more than 20 entries, none otherwise
                    bigSmallBackground = moreThanTwentyLuzi ? getDrawableFromResource(bigSmallBg, R.drawable.bac_big_small_gray) : null;
            }
        }
        // 0xc2 covers a chips swap, chips field 8 or a full refresh; a null chips object passes a
        // null list on to the adapter.
        if ((dirtyFlags & 0xc2L) != 0) {


                // read chips.chipIndexs
                chipChips = ((chips) != null) ? chips.getChipIndexs() : null;
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // Example: 21 entries set the gray drawable, while 20 or fewer pass null, which clears
            // a gray background left by an earlier pass.
            ViewBindingAdapter.setBackground(this.bigSmallBg, bigSmallBackground);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            CustomChipsView.bindChips(this.chipsView, chipChips);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // All three calls target the same liveBetView, each under its own mask, so a change to
            // one pool model leaves the other two bindings untouched.
            BaccaratLiveBetView.bindAnchPoolBetData(this.liveBetView, anchPoolViewBetModel);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            BaccaratLiveBetView.bindPoolData(this.liveBetView, anchPoolViewModel);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            BaccaratLiveBetView.bindPoolEachBetData(this.liveBetView, poolViewEachBetModel);
        }
    }
    @NonNull
    public static FragmentLiveBaccaratBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLiveBaccaratBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding it builds for the inflated
        // root.
        return (FragmentLiveBaccaratBetBinding)DataBindingUtil.<FragmentLiveBaccaratBetBinding>inflate(inflater, com.ca.dg.R.layout.fragment_livebaccarat_bet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLiveBaccaratBetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLiveBaccaratBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params from the root tag are not applied, then checks
        // the tag and binds the view.
        return bind(inflater.inflate(com.ca.dg.R.layout.fragment_livebaccarat_bet, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentLiveBaccaratBetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLiveBaccaratBetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag; a view from any other layout is rejected with
        // a RuntimeException before any cast is attempted.
        if (!"layout/fragment_livebaccarat_bet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLiveBaccaratBetBinding(bindingComponent, view);
    }
}

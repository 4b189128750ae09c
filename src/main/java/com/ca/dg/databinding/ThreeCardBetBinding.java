/*
 * Binds the three-card betting layout to two observable models: a TableViewModel whose pool data
 * feeds the ThreeCardBetView, and a VisiableChips whose chip index list feeds the CustomChipsView.
 * The constructor finds the views once through mapBindings and then invalidates everything.
 * Setters, setVariable and model field changes each OR a bit into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits in one locked step, reads only the
 * model properties whose bits are set, and pushes them through the views' static setters. Static
 * inflate and bind factories build the instance and reject a view whose tag names another layout.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ca.dg.R;
import com.ca.dg.view.custom.bet.ThreeCardBetHoverView;
import com.ca.dg.view.custom.bet.ThreeCardBetView;
import com.ca.dg.view.custom.bet.ThreeCardResultShowView;
import com.ca.dg.view.custom.other.CustomChipsView;
import com.ca.dg.viewModel.PoolViewEachBetModel;
import com.ca.dg.viewModel.PoolViewModel;
import com.ca.dg.viewModel.TableViewModel;
import com.ca.dg.viewModel.VisiableChips;

import java.util.ArrayList;

public class ThreeCardBetBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the array that mapBindings returns. Each slot must match the
     * cast in the constructor, so ids 3 to 10 here pair with betBg through chipCheck. Slots 0 to 2
     * are not listed; they hold the views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bet_bg, 3);
        sViewsWithIds.put(R.id.result_container, 4);
        sViewsWithIds.put(R.id.three_hover, 5);
        sViewsWithIds.put(R.id.bet_send, 6);
        sViewsWithIds.put(R.id.bet_cancel, 7);
        sViewsWithIds.put(R.id.bet_rebet, 8);
        sViewsWithIds.put(R.id.bet_commit, 9);
        sViewsWithIds.put(R.id.chip_check, 10);
    }

    public final ImageView betBg;
    public final ImageButton betCancel;
    public final ImageButton betCommit;
    public final ImageButton betRebet;
    public final RelativeLayout betSend;
    public final ScrollView chipCheck;
    public final CustomChipsView customChips;
    /**
     * Pending-update bits: 0x1 is a new table model, 0x2 a new chip model, 0x4 and 0x8 table
     * fields 34 and 33, 0x10 chip field 8, and 0x20 a full invalidation.
     */
    private long mDirtyFlags;
    private TableViewModel tableViewModel;
    public final ThreeCardBetView threeCardBet;
    public final ThreeCardBetHoverView threeHover;
    private VisiableChips visiableChips;
    private final RelativeLayout rootLayout;
    public final ThreeCardResultShowView resultContainer;

    public ThreeCardBetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observable slots, used below as local field id 0 for the table model
        // and 1 for the chip model.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        // 11 is the array length, one slot per index 0 to 10 cast below; a new view in this map
        // needs a larger count and its own cast.
        Object[] names = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.threeCardBet = ((ThreeCardBetView) names[1]);
        this.threeCardBet.setTag(null);
        this.betBg = ((ImageView) names[3]);
        this.betCancel = ((ImageButton) names[7]);
        this.betCommit = ((ImageButton) names[9]);
        this.betRebet = ((ImageButton) names[8]);
        this.betSend = ((RelativeLayout) names[6]);
        this.chipCheck = ((ScrollView) names[10]);
        this.customChips = ((CustomChipsView) names[2]);
        this.customChips.setTag(null);
        this.rootLayout = ((RelativeLayout) names[0]);
        this.rootLayout.setTag(null);
        this.resultContainer = ((ThreeCardResultShowView) names[4]);
        this.threeHover = ((ThreeCardBetHoverView) names[5]);
        setRootTag(root);
        // Schedules the first pass, so the views are filled from whatever models have been set by
        // the time it runs.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings, so one full pass refreshes pool data,
            // per-bet pool data and chips, even when both models are null.
            this.mDirtyFlags = 32;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including from construction until the first pass clears
            // them.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes id 41 to the table model and id 9 to the chip model; any other id returns false
        // and changes nothing. The casts throw ClassCastException for an object of the wrong type.
        boolean variableSet = true;
        if (41 == variableId) {
            this.setTableViewModel(((TableViewModel) variable));
        } else if (9 == variableId) {
            this.setVisiableChips(((VisiableChips) variable));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTableViewModel(@Nullable TableViewModel TableViewModel) {
        // Moves the slot-0 listener to the new model, so its later field changes reach
        // onFieldChange with local id 0 and the old model's changes no longer do.
        this.updateRegistration(0, TableViewModel);
        this.tableViewModel = TableViewModel;
        synchronized (this) {
            // 0x1 is in both table masks, so a new model refreshes pool and per-bet pool data but
            // leaves the chips alone.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getTableViewModel() {
        return this.tableViewModel;
    }

    public void setVisiableChips(@Nullable VisiableChips VisiableChips) {
        this.updateRegistration(1, VisiableChips);
        this.visiableChips = VisiableChips;
        synchronized (this) {
            // 0x2 appears only in the chip mask 0x32, so a new chip model leaves both pool setters
            // untouched.
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public VisiableChips getVisiableChips() {
        return this.visiableChips;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTableViewModel((TableViewModel) object, fieldId);
            case 1:
                return onChangeVisiableChips((VisiableChips) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTableViewModel(TableViewModel TableViewModel, int fieldId) {
        // Field 0 means the whole model changed and is marked like a new model. Field 34 marks
        // only pool data (0x4) and field 33 only per-bet pool data (0x8).
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 34) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisiableChips(VisiableChips VisiableChips, int fieldId) {
        // Field 0 marks the whole chip model and field 8 only the chip list (0x10); both end in
        // the same chips refresh.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits together means a change that arrives while the views are
        // updating sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        TableViewModel TableViewModel = this.tableViewModel;
        PoolViewModel poolViewModel = null;
        PoolViewEachBetModel poolViewEachBetModel = null;
        VisiableChips VisiableChips = this.visiableChips;
        ArrayList<Integer> chipIndexsFromVisiableChips = null;

        // 0x2d is the union of the two table masks, so the model is read only when one of its
        // outputs must change. Example: field 34 sets 0x4; 0x4 & 0x29 is 0 and 0x4 & 0x25 is not,
        // so only poolViewModel is read and only setPoolData runs.
        if (((dirtyFlags & 0x2dL) != 0)) {
            if (((dirtyFlags & 0x29L) != 0)) {
                if (TableViewModel != null) {
                    // read tableViewModel.poolViewEachBetModel
                    poolViewEachBetModel = TableViewModel.getPoolViewEachBetModel();
                }
            }
            if (((dirtyFlags & 0x25L) != 0)) {
                if (TableViewModel != null) {
                    // read tableViewModel.poolViewModel
                    poolViewModel = TableViewModel.getPoolViewModel();
                }
            }
        }
        // 0x32 joins a new chip model (0x2), its field 8 (0x10) and full invalidation (0x20).
        if (((dirtyFlags & 0x32L) != 0)) {
            if (VisiableChips != null) {
                // read visiableChips.chipIndexs
                chipIndexsFromVisiableChips = VisiableChips.getChipIndexs();
            }
        }
        // Runs even with no table model, in which case setPoolData receives null.
        if ((dirtyFlags & 0x25L) != 0) {
            ThreeCardBetView.setPoolData(this.threeCardBet, poolViewModel);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            ThreeCardBetView.setEachBetPoolData(this.threeCardBet, poolViewEachBetModel);
        }
        // With a null VisiableChips, bindChips receives null.
        if ((dirtyFlags & 0x32L) != 0) {
            CustomChipsView.bindChips(this.customChips, chipIndexsFromVisiableChips);
        }
    }

    @NonNull
    public static ThreeCardBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThreeCardBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, creates this class for it and attaches the result
        // to root when attachToRoot is true.
        return (ThreeCardBetBinding) DataBindingUtil.<ThreeCardBetBinding>inflate(inflater, R.layout.fragment_threecard_bet_bak, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ThreeCardBetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThreeCardBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check below still
        // applies.
        return bind(inflater.inflate(R.layout.fragment_threecard_bet_bak, null, false), bindingComponent);
    }

    @NonNull
    public static ThreeCardBetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThreeCardBetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with any other tag, or with no tag, fails here with its tag in the message rather
        // than at a later cast.
        if (!"layout/fragment_threecard_bet_bak_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ThreeCardBetBinding(bindingComponent, view);
    }
}

/*
 * Gives typed access to the views of the theme baccarat bet layout and keeps three bindings in
 * step with two models. Chip indexes from VisiableChips go to the chip view, and the pool and
 * per-bet models from TableViewModel go to the bet view. Each model is watched in its own
 * observable slot: 0 for TableViewModel and 1 for VisiableChips. Each setter or reported change
 * ORs a bit into mDirtyFlags under the object lock. executeBindings then takes and clears the bits
 * and tests masks, so a change to one TableViewModel field rebinds only the view state that
 * depends on it. Instances come from the static inflate and bind methods, which check the root
 * tag.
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ca.dg.R;
import com.ca.dg.view.custom.bet.BacResultShowView;
import com.ca.dg.view.custom.bet.ThemeBaccaratBetView;
import com.ca.dg.view.custom.other.CustomChipsView;
import com.ca.dg.view.other.ToggleButton;
import com.ca.dg.viewModel.PoolViewEachBetModel;
import com.ca.dg.viewModel.PoolViewModel;
import com.ca.dg.viewModel.TableViewModel;
import com.ca.dg.viewModel.VisiableChips;

import java.util.ArrayList;

public class FragmentThemeBaccaratBetBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView betBg;
    @NonNull
    public final ImageView betBigSmallIv;
    @NonNull
    public final ImageButton betCancel;
    @NonNull
    public final ImageButton betCommit;
    @NonNull
    public final ImageButton betRebet;
    @NonNull
    public final RelativeLayout betSend;
    @NonNull
    public final ImageView borderBg;
    @NonNull
    public final Button btSwitchMethod;
    @NonNull
    public final ScrollView chipCheck;
    @NonNull
    public final CustomChipsView chipsView;
    /**
     * Pending-work bits, guarded by the object lock. 1 means TableViewModel was replaced or
     * reported a whole change, and 2 means the same for VisiableChips. 4 is TableViewModel field
     * 34, 8 is TableViewModel field 33, 16 is VisiableChips field 8, and 32 is set by
     * invalidateAll.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final BacResultShowView resultContainer;
    @NonNull
    public final ThemeBaccaratBetView betView;
    @NonNull
    public final ToggleButton waterBt;
    @Nullable
    private TableViewModel tableViewModel;
    @Nullable
    private VisiableChips visiableChips;

    static {
        sViewsWithIds.put(R.id.bet_bg, 3);
        sViewsWithIds.put(R.id.border_bg, 4);
        sViewsWithIds.put(R.id.result_container, 5);
        sViewsWithIds.put(R.id.bet_big_small_iv, 6);
        sViewsWithIds.put(R.id.waterBt, 7);
        sViewsWithIds.put(R.id.bt_switch_method, 8);
        sViewsWithIds.put(R.id.bet_send, 9);
        sViewsWithIds.put(R.id.bet_cancel, 10);
        sViewsWithIds.put(R.id.bet_rebet, 11);
        sViewsWithIds.put(R.id.bet_commit, 12);
        sViewsWithIds.put(R.id.chip_check, 13);
    }

    public FragmentThemeBaccaratBetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots, one per model.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        // The array size is 14: the root, the bet view, the chip view and the eleven registered
        // IDs.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.betBg = (ImageView) bindings[3];
        this.betBigSmallIv = (ImageView) bindings[6];
        this.betCancel = (ImageButton) bindings[10];
        this.betCommit = (ImageButton) bindings[12];
        this.betRebet = (ImageButton) bindings[11];
        this.betSend = (RelativeLayout) bindings[9];
        this.borderBg = (ImageView) bindings[4];
        this.btSwitchMethod = (Button) bindings[8];
        this.chipCheck = (ScrollView) bindings[13];
        this.chipsView = (CustomChipsView) bindings[2];
        this.chipsView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resultContainer = (BacResultShowView) bindings[5];
        this.betView = (ThemeBaccaratBetView) bindings[1];
        // Clears the binding marker tags on the three tagged views so the views' tags are free.
        this.betView.setTag(null);
        this.waterBt = (ToggleButton) bindings[7];
        setRootTag(root);
        // Overwrites the -1 above with bit 32 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is inside masks 45, 50, 37 and 41, so it alone makes executeBindings read
            // both models and run all three bindings.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 41 takes the table model and id 9 the chips. Other ids return false without touching
        // any state.
        if (41 == variableId) {
            setTableViewModel((TableViewModel) variable);
        } else if (9 != variableId) {
            return false;
        } else {
            setVisiableChips((VisiableChips) variable);
        }
        return true;
    }

    public void setTableViewModel(@Nullable TableViewModel tableViewModel) {
        // Moves the slot 0 listener to the new table model; a null model only unregisters.
        updateRegistration(0, tableViewModel);
        this.tableViewModel = tableViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getTableViewModel() {
        return this.tableViewModel;
    }

    public void setVisiableChips(@Nullable VisiableChips visiableChips) {
        // Same as above for slot 1. The chip bits never overlap the table bits, so the two models
        // dirty their bindings independently.
        updateRegistration(1, visiableChips);
        this.visiableChips = visiableChips;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(9);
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
            default:
                return false;
        }
    }

    /**
     * Field 0 sets bit 1, which rebinds both bet-view parts. Field 34 sets bit 4 (pool only) and
     * field 33 sets bit 8 (per-bet only). Other fields return false, so no rebind is requested.
     */
    private boolean onChangeTableViewModel(TableViewModel TableViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 34) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 33) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
    }

    /**
     * Field 0 sets bit 2 and field 8 sets bit 16; both lead only to the chip binding.
     */
    private boolean onChangeVisiableChips(VisiableChips VisiableChips, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId != 8) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        PoolViewEachBetModel poolViewEachBetModel = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TableViewModel tableViewModel = this.tableViewModel;
        VisiableChips visiableChips = this.visiableChips;
        PoolViewModel poolViewModel = null;
        // 45 is 1|4|8|32, the union of masks 41 and 37 below, so the table model is read only when
        // one of its bindings will run. Example: only field 34 changed, so the flags are 4. Then
        // 45&4 and 37&4 are nonzero and the pool model is read, while 41&4 is 0, so the per-bet
        // model is neither read nor bound.
        if ((45 & dirtyFlags) != 0) {
            if ((41 & dirtyFlags) != 0 && tableViewModel != null) {
                poolViewEachBetModel = tableViewModel.getPoolViewEachBetModel();
            }
            if ((37 & dirtyFlags) != 0 && tableViewModel != null) {
                poolViewModel = tableViewModel.getPoolViewModel();
            }
        }
        ArrayList<Integer> chipIndexs = null;
        // 50 is 2|16|32, so table-model changes never rebind the chips.
        if ((50 & dirtyFlags) != 0 && visiableChips != null) {
            chipIndexs = visiableChips.getChipIndexs();
        }
        if ((50 & dirtyFlags) != 0) {
            CustomChipsView.bindChips(this.chipsView, chipIndexs);
        }
        // Tests the same mask that read the pool model, so null reaches bindPoolModel only when
        // the table model itself is null.
        if ((37 & dirtyFlags) != 0) {
            ThemeBaccaratBetView.bindPoolModel(this.betView, poolViewModel);
        }
        if ((41 & dirtyFlags) != 0) {
            ThemeBaccaratBetView.bindEachBetModel(this.betView, poolViewEachBetModel);
        }
    }

    @NonNull
    public static FragmentThemeBaccaratBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentThemeBaccaratBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentThemeBaccaratBetBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_theme_baccarat_bet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentThemeBaccaratBetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentThemeBaccaratBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so that the root
        // tag is checked.
        return bind(inflater.inflate(R.layout.fragment_theme_baccarat_bet, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentThemeBaccaratBetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentThemeBaccaratBetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's, by throwing.
        if ("layout/fragment_theme_baccarat_bet_0".equals(view.getTag())) {
            return new FragmentThemeBaccaratBetBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

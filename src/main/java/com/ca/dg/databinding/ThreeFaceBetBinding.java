/*
 * Binds the three-face betting layout, which holds two bet panels, to an observable TableViewModel
 * and an observable VisiableChips. Field changes and setters OR bits into mDirtyFlags and request
 * a rebind; executeBindings takes the bits under a lock and updates only the affected views. The
 * pool data read from the table model goes to both ThreeFaceBet1View and ThreeFaceBet2View, and
 * the chip index list goes to CustomChipsView. Other views, such as the panels, hover views,
 * buttons and the TouchSwitchView, are only found once and exposed as fields.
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
import com.ca.dg.view.custom.bet.ThreeFaceBet1View;
import com.ca.dg.view.custom.bet.ThreeFaceBet2View;
import com.ca.dg.view.custom.bet.ThreeFaceBetHover1View;
import com.ca.dg.view.custom.bet.ThreeFaceBetHover2View;
import com.ca.dg.view.custom.bet.TouchSwitchView;
import com.ca.dg.view.custom.other.CustomChipsView;
import com.ca.dg.viewModel.PoolViewModel;
import com.ca.dg.viewModel.TableViewModel;
import com.ca.dg.viewModel.VisiableChips;

import java.util.ArrayList;

public class ThreeFaceBetBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bet_1_rl, 4);
        sViewsWithIds.put(R.id.bet_bg, 5);
        sViewsWithIds.put(R.id.three_face_hover1, 6);
        sViewsWithIds.put(R.id.bet_2_rl, 7);
        sViewsWithIds.put(R.id.bet_bg2, 8);
        sViewsWithIds.put(R.id.three_face_hover2, 9);
        sViewsWithIds.put(R.id.bet_group, 10);
        sViewsWithIds.put(R.id.bet_send, 11);
        sViewsWithIds.put(R.id.bet_cancel, 12);
        sViewsWithIds.put(R.id.bet_rebet, 13);
        sViewsWithIds.put(R.id.bet_commit, 14);
        sViewsWithIds.put(R.id.chip_check, 15);
    }

    public final RelativeLayout bet1Rl;
    public final RelativeLayout bet2Rl;
    public final ImageView betBg;
    public final ImageView betBg2;
    public final ImageButton betCancel;
    public final ImageButton betCommit;
    public final TouchSwitchView betGroup;
    public final ImageButton betRebet;
    public final RelativeLayout betSend;
    public final ScrollView chipCheck;
    public final CustomChipsView customChips;
    /**
     * Pending-update bits: 0x1 is a new table model, 0x2 a new chip model, 0x4 table field 34, 0x8
     * chip field 8, and 0x10 a full invalidation.
     */
    private long mDirtyFlags;
    private TableViewModel tableViewModel;
    public final ThreeFaceBet1View threeFaceBet1;
    public final ThreeFaceBet2View threeFaceBet2;
    public final ThreeFaceBetHover1View threeFaceHover1;
    public final ThreeFaceBetHover2View threeFaceHover2;
    private VisiableChips visiableChips;
    private final RelativeLayout rootLayout;

    public ThreeFaceBetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: local id 0 for the table model and 1 for the chip model, as used
        // by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        // 16 slots, one per index 0 to 15; the casts below read every index once.
        Object[] names = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.bet1Rl = ((RelativeLayout) names[4]);
        this.bet2Rl = ((RelativeLayout) names[7]);
        this.betBg = ((ImageView) names[5]);
        this.betBg2 = ((ImageView) names[8]);
        this.betCancel = ((ImageButton) names[12]);
        this.betCommit = ((ImageButton) names[14]);
        this.betGroup = ((TouchSwitchView) names[10]);
        this.betRebet = ((ImageButton) names[13]);
        this.betSend = ((RelativeLayout) names[11]);
        this.chipCheck = ((ScrollView) names[15]);
        this.customChips = ((CustomChipsView) names[3]);
        this.customChips.setTag(null);
        this.rootLayout = ((RelativeLayout) names[0]);
        this.rootLayout.setTag(null);
        this.threeFaceBet1 = ((ThreeFaceBet1View) names[1]);
        this.threeFaceBet1.setTag(null);
        this.threeFaceBet2 = ((ThreeFaceBet2View) names[2]);
        this.threeFaceBet2.setTag(null);
        this.threeFaceHover1 = ((ThreeFaceBetHover1View) names[6]);
        this.threeFaceHover2 = ((ThreeFaceBetHover2View) names[9]);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of both masks in executeBindings, so this one bit drives a complete
            // refresh of pool and chips.
            this.mDirtyFlags = 16;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Routes id 41 to the table model and id 9 to the chip model; any other id returns false.
        // A wrong object type throws ClassCastException.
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
        // Moves the slot-0 listener from the previous model, if any, to this one; null only drops
        // it.
        this.updateRegistration(0, TableViewModel);
        this.tableViewModel = TableViewModel;
        synchronized (this) {
            // 0x1 is in the pool mask 0x15 only, so a new table model leaves the chips untouched.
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
            // 0x2 is in the chip mask 0x1a only, so a new chip model does not rebind the bet
            // views.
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

    /**
     * Unlike ThreeCardBetBinding, only field 34 of the table model is watched besides field 0; any
     * other field returns false and triggers no rebind.
     */
    private boolean onChangeTableViewModel(TableViewModel TableViewModel, int fieldId) {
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
        }
        return false;
    }

    private boolean onChangeVisiableChips(VisiableChips VisiableChips, int fieldId) {
        // Field 0 marks the whole chip model (0x2) and field 8 only the list (0x8); both lead to
        // the same bindChips call.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the bits under one lock lets a change made during this pass set new
        // bits and schedule another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        TableViewModel TableViewModel = this.tableViewModel;
        PoolViewModel poolViewModel = null;
        VisiableChips VisiableChips = this.visiableChips;
        ArrayList<Integer> chipIndexsFromVisiableChips = null;

        // 0x15 is 0x10, 0x4 and 0x1. Example: a field-8 chip change sets 0x8; 0x8 & 0x15 is 0, so
        // the table model is not read and neither bet view is rebound.
        if (((dirtyFlags & 0x15L) != 0)) {
            // A null table model leaves poolViewModel null, and both bindPool calls below then
            // receive null.
            if (TableViewModel != null) {
                // read tableViewModel.poolViewModel
                poolViewModel = TableViewModel.getPoolViewModel();
            }
        }
        // 0x1a is 0x10, 0x8 and 0x2: full invalidation, chip field 8 or a new chip model.
        if (((dirtyFlags & 0x1aL) != 0)) {
            if (VisiableChips != null) {
                // read visiableChips.chipIndexs
                chipIndexsFromVisiableChips = VisiableChips.getChipIndexs();
            }
        }
        // Chips are bound before the pools; with no chip model, bindChips receives null.
        if ((dirtyFlags & 0x1aL) != 0) {
            CustomChipsView.bindChips(this.customChips, chipIndexsFromVisiableChips);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Both panels always get the same PoolViewModel instance in the same pass, so they
            // stay in step.
            ThreeFaceBet1View.bindPool(this.threeFaceBet1, poolViewModel);
            ThreeFaceBet2View.bindPool(this.threeFaceBet2, poolViewModel);
        }
    }

    @NonNull
    public static ThreeFaceBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThreeFaceBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_three_face_bet and creates this class for it,
        // attaching to root only when attachToRoot is true.
        return (ThreeFaceBetBinding) DataBindingUtil.<ThreeFaceBetBinding>inflate(inflater, R.layout.fragment_three_face_bet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ThreeFaceBetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThreeFaceBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes through bind, so the tag check still runs.
        return bind(inflater.inflate(R.layout.fragment_three_face_bet, null, false), bindingComponent);
    }

    @NonNull
    public static ThreeFaceBetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThreeFaceBetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries this tag; any other view, or a view with a null tag, throws
        // with the tag in the message.
        if (!"layout/fragment_three_face_bet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ThreeFaceBetBinding(bindingComponent, view);
    }
}

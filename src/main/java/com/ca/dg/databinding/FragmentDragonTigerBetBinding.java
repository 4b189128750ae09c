/*
 * Binds the fragment_dragontiager_bet layout to a TableViewModel and a VisiableChips object. It
 * feeds the pool view model to the dragon tiger bet view and the chip index list to the chips
 * view. Changes arrive through the two setters or through observable callbacks routed by
 * onFieldChange. Each change only sets a bit in dirtyFlags and requests a rebind. executeBindings
 * then snapshots the bits and runs whichever of its two adapters they select. Listener slot 0
 * tracks the table model and slot 1 tracks the chips object.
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
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.view.custom.bet.DTResultShowView;
import com.ca.dg.view.custom.bet.DragonTigerBetView;
import com.ca.dg.view.custom.other.CustomChipsView;
import com.ca.dg.viewModel.PoolViewModel;
import com.ca.dg.viewModel.TableViewModel;
import com.ca.dg.viewModel.VisiableChips;

public class FragmentDragonTigerBetBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Id-to-index map for mapBindings. The bet view and chips view at indices 1 and 2 are
        // located by binding tags instead, and the root is index 0.
        sViewsWithIds.put(R.id.center, 3);
        sViewsWithIds.put(R.id.bet_bg, 4);
        sViewsWithIds.put(R.id.border_bg, 5);
        sViewsWithIds.put(R.id.bet_gray_bg, 6);
        sViewsWithIds.put(R.id.result_container, 7);
        sViewsWithIds.put(R.id.bet_send, 8);
        sViewsWithIds.put(R.id.bet_cancel, 9);
        sViewsWithIds.put(R.id.bet_rebet, 10);
        sViewsWithIds.put(R.id.bet_commit, 11);
        sViewsWithIds.put(R.id.chip_check, 12);
    }

    @NonNull
    public final ImageView betBg;
    @NonNull
    public final ImageButton betCancel;
    @NonNull
    public final ImageButton betCommit;
    @NonNull
    public final ImageView betGrayBg;
    @NonNull
    public final ImageButton betRebet;
    @NonNull
    public final RelativeLayout betSend;
    @NonNull
    public final ImageView borderBg;
    @NonNull
    public final TextView centerText;
    @NonNull
    public final ScrollView chipCheck;
    @NonNull
    public final CustomChipsView chipsView;
    @NonNull
    public final DragonTigerBetView dragonTigerBetView;
    @NonNull
    public final DTResultShowView resultContainer;
    @Nullable
    private VisiableChips visiableChips;
    @Nullable
    private TableViewModel tableViewModel;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Bits: 0x1 new table model, 0x2 new chips object, 0x4 pool field changed, 0x8 chip index
     * field changed, 0x10 full refresh. The all-ones start is replaced by invalidateAll in the
     * constructor.
     */
    private long dirtyFlags = -1L;

    public FragmentDragonTigerBetBinding(@NonNull DataBindingComponent bindingComponent,
                                         @NonNull View root) {
        // Two listener slots, one for each variable registered by the setters.
        super(bindingComponent, root, 2);
        // 13 covers indices 0 through 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.dragonTigerBetView = (DragonTigerBetView) bindings[1];
        this.dragonTigerBetView.setTag(null);
        this.betBg = (ImageView) bindings[4];
        this.betCancel = (ImageButton) bindings[9];
        this.betCommit = (ImageButton) bindings[11];
        this.betGrayBg = (ImageView) bindings[6];
        this.betRebet = (ImageButton) bindings[10];
        this.betSend = (RelativeLayout) bindings[8];
        this.borderBg = (ImageView) bindings[5];
        this.centerText = (TextView) bindings[3];
        this.chipCheck = (ScrollView) bindings[12];
        this.chipsView = (CustomChipsView) bindings[2];
        this.chipsView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resultContainer = (DTResultShowView) bindings[7];
        setRootTag(root);
        // Forces the first pass to bind both adapters, with nulls if no variable has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 alone triggers everything, since both masks in executeBindings contain it.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has consumed every set bit.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids other than 41 and 9 leave the binding untouched and return false.
        if (41 == variableId) {
            setTableViewModel((TableViewModel) variable);
        } else if (9 == variableId) {
            setVisiableChips((VisiableChips) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTableViewModel(@Nullable TableViewModel TableViewModel) {
        // Re-registers slot 0 so property callbacks come from the new model, not the old one.
        updateRegistration(0, TableViewModel);
        this.tableViewModel = TableViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getTableViewModel() {
        return tableViewModel;
    }

    public void setVisiableChips(@Nullable VisiableChips VisiableChips) {
        // Same pattern for slot 1 with the chips object.
        updateRegistration(1, VisiableChips);
        this.visiableChips = VisiableChips;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public VisiableChips getVisiableChips() {
        return visiableChips;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the base class schedule a rebind; any unmatched slot yields false.
        switch (localFieldId) {
            case 0:
                return onChangeTableViewModel((TableViewModel) object, fieldId);
            case 1:
                return onChangeVisiableChips((VisiableChips) object, fieldId);
        }
        return false;
    }

    // Field 34 is the pool view model
    private boolean onChangeTableViewModel(TableViewModel TableViewModel, int fieldId) {
        // fieldId 0 counts as a change to the whole model, so it is flagged like a new model.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 34) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    // Field 8 is the chip index list
    private boolean onChangeVisiableChips(VisiableChips VisiableChips, int fieldId) {
        // A whole-object change on the chips object reuses bit 0x2, which the chips mask already
        // covers.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock keeps concurrent setters from losing a change
        // that lands mid-pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TableViewModel tableViewModel = this.tableViewModel;
        PoolViewModel tableViewModelPoolViewModel = null;
        VisiableChips visiableChips = this.visiableChips;
        java.util.ArrayList<java.lang.Integer> visiableChipsChipIndexs = null;

        // 0x15 combines 0x10, 0x4 and 0x1. Example: a new chips object sets only 0x2, so 0x2 &
        // 0x15 is zero and the pool read and pool adapter are skipped, while 0x2 & 0x1a is nonzero
        // and the chips are rebound.
        if ((dirtyFlags & 0x15L) != 0) {

            if (tableViewModel != null) {
                // read tableViewModel.poolViewModel
                tableViewModelPoolViewModel = tableViewModel.getPoolViewModel();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {



            if (visiableChips != null) {
                // read visiableChips.chipIndexs
                visiableChipsChipIndexs = visiableChips.getChipIndexs();
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Runs even when the table model is null, passing a null pool model.
            DragonTigerBetView.bindPoolData(this.dragonTigerBetView, tableViewModelPoolViewModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            com.ca.dg.view.custom.other.CustomChipsView.bindChips(this.chipsView, visiableChipsChipIndexs);
        }
    }

    @NonNull
    public static FragmentDragonTigerBetBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDragonTigerBetBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot,
                                                        @Nullable DataBindingComponent bindingComponent) {
        return (FragmentDragonTigerBetBinding) DataBindingUtil
                .<FragmentDragonTigerBetBinding>inflate(inflater, R.layout.fragment_dragontiager_bet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentDragonTigerBetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDragonTigerBetBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then validates through bind.
        return bind(inflater.inflate(R.layout.fragment_dragontiager_bet, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentDragonTigerBetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDragonTigerBetBinding bind(@NonNull View view,
                                                     @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag differs from this layout's marker, including a null tag, with
        // a RuntimeException.
        if (!"layout/fragment_dragontiager_bet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDragonTigerBetBinding(bindingComponent, view);
    }
}

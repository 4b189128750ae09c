/*
 * Binds the fragment_sedie_bet layout to two observable variables, a TableViewModel and a
 * VisiableChips, and drives three view updates: the chip index list into chipsView, and the pool
 * model and per-bet model into betView. Setters, observed property changes and invalidateAll each
 * set their own bit in mDirtyFlags and request a rebind. executeBindings takes and clears the bits
 * under the lock. It then uses bit masks so that each update runs only when one of its inputs
 * changed or everything was invalidated.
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
import com.ca.dg.view.custom.bet.SeDieBetView;
import com.ca.dg.view.custom.bet.SeDieResultShowView;
import com.ca.dg.view.custom.other.CustomChipsView;
import com.ca.dg.viewModel.PoolViewEachBetModel;
import com.ca.dg.viewModel.PoolViewModel;
import com.ca.dg.viewModel.TableViewModel;
import com.ca.dg.viewModel.VisiableChips;

import java.util.ArrayList;

public class SedieBetBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id lookups fill slots 3 to 9. Slots 0 to 2 (root, betView, chipsView) are found through
     * layout tags instead, and their tags are cleared in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bet_bg, 3);
        sViewsWithIds.put(R.id.result_container, 4);
        sViewsWithIds.put(R.id.bet_send, 5);
        sViewsWithIds.put(R.id.bet_cancel, 6);
        sViewsWithIds.put(R.id.bet_rebet, 7);
        sViewsWithIds.put(R.id.bet_commit, 8);
        sViewsWithIds.put(R.id.chip_check, 9);
    }
    // views
    @NonNull
    public final ImageView betBg;
    @NonNull
    public final ImageButton betCancel;
    @NonNull
    public final ImageButton betCommit;
    @NonNull
    public final ImageButton betRebet;
    @NonNull
    public final RelativeLayout betSend;
    @NonNull
    public final ScrollView chipCheckScroll;
    @NonNull
    public final CustomChipsView chipsView;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final SeDieResultShowView resultContainer;
    @NonNull
    public final SeDieBetView betView;
    // variables
    @Nullable
    private TableViewModel viewModel;
    @Nullable
    private VisiableChips chips;
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * The 2 passed to super matches the two observation slots: local field 0 for viewModel and
     * local field 1 for chips. The casts must agree with the view classes at each index of the
     * 10-slot array.
     */
    public SedieBetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.betBg = (ImageView) bindings[3];
        this.betCancel = (ImageButton) bindings[6];
        this.betCommit = (ImageButton) bindings[8];
        this.betRebet = (ImageButton) bindings[7];
        this.betSend = (RelativeLayout) bindings[5];
        this.chipCheckScroll = (ScrollView) bindings[9];
        this.chipsView = (CustomChipsView) bindings[2];
        this.chipsView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resultContainer = (SeDieResultShowView) bindings[4];
        this.betView = (SeDieBetView) bindings[1];
        this.betView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x20, which is part of all three masks used in executeBindings (0x25, 0x29,
     * 0x32), so every adapter runs on the next pass. It also replaces the initial -1L value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 41 routes to setViewModel and id 9 routes to setChips. Any other id returns false, and a
     * value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 41: view model variable id
        if (41 == variableId) {
            setViewModel((TableViewModel) variable);
        }
        // 9: chips variable id
        else if (9 == variableId) {
            setChips((VisiableChips) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Re-registers local field 0 on the new model before storing it, then marks bit 0x1. That bit
     * is in both 0x25 and 0x29, so both pool adapters re-run with values read from the new model,
     * or with null if the model is null.
     */
    public void setViewModel(@Nullable TableViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Nullable
    public TableViewModel getViewModel() {
        return viewModel;
    }
    /**
     * Uses local field 1 and bit 0x2. That bit belongs only to mask 0x32, so a new chips object
     * re-runs bindChips alone.
     */
    public void setChips(@Nullable VisiableChips chips) {
        updateRegistration(1, chips);
        this.chips = chips;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public VisiableChips getChips() {
        return chips;
    }

    /**
     * Routes by registration slot: 0 is the view model and 1 is the chips. A true result means a
     * dirty bit was set.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((TableViewModel) object, fieldId);
            case 1 :
                return onChipsChange((VisiableChips) object, fieldId);
        }
        return false;
    }
    /**
     * Each property gets its own bit so that unrelated adapters are skipped: fieldId 0 sets 0x1,
     * 34 (poolViewModel) sets 0x4 and 33 (poolViewEachBetModel) sets 0x8. For example, a change to
     * 33 alone leaves the flags at 0x8, which matches 0x29 but not 0x25, so only bindEachBetData
     * runs.
     */
    private boolean onViewModelChange(TableViewModel object, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 34: poolViewModel
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 33: poolViewEachBetModel
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x2 and fieldId 8 (chipIndexs) sets 0x10. Both bits are in 0x32 and neither
     * is in the view model masks.
     */
    private boolean onChipsChange(VisiableChips object, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 8: chipIndexs
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * When viewModel or chips is null, the getters are skipped but the matching adapters still run
     * and receive null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArrayList<Integer> chipsChipIndexs = null;
        PoolViewModel viewModelPoolViewModel = null;
        PoolViewEachBetModel viewModelPoolViewEachBetModel = null;
        TableViewModel viewModel = this.viewModel;
        VisiableChips chips = this.chips;

        // 0x2d is the union of 0x29 and 0x25, so the view model is only read when at least one
        // pool adapter will run.
        if ((dirtyFlags & 0x2dL) != 0) {
                // 0x29 = viewModel 0x1 | poolViewEachBetModel 0x8 | invalidateAll 0x20.
                if ((dirtyFlags & 0x29L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.poolViewEachBetModel
                            viewModelPoolViewEachBetModel = viewModel.getPoolViewEachBetModel();
                        }
                }
                // 0x25 = viewModel 0x1 | poolViewModel 0x4 | invalidateAll 0x20.
                if ((dirtyFlags & 0x25L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.poolViewModel
                            viewModelPoolViewModel = viewModel.getPoolViewModel();
                        }
                }
        }
        // 0x32 = chips 0x2 | chipIndexs 0x10 | invalidateAll 0x20.
        if ((dirtyFlags & 0x32L) != 0) {
                if (chips != null) {
                    // read chips.chipIndexs
                    chipsChipIndexs = chips.getChipIndexs();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            CustomChipsView.bindChips(this.chipsView, chipsChipIndexs);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            SeDieBetView.bindPoolData(this.betView, viewModelPoolViewModel);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            SeDieBetView.bindEachBetData(this.betView, viewModelPoolViewEachBetModel);
        }
    }
    @NonNull
    public static SedieBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SedieBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SedieBetBinding)DataBindingUtil.<SedieBetBinding>inflate(inflater, R.layout.fragment_sedie_bet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SedieBetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SedieBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, then validates the root tag through bind.
        return bind(inflater.inflate(R.layout.fragment_sedie_bet, null, false), bindingComponent);
    }
    @NonNull
    public static SedieBetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SedieBetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this layout's marker, including null, throws before the binding is
        // constructed.
        if (!"layout/fragment_sedie_bet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SedieBetBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): chips
        flag 2 (0x4L): viewModel.poolViewModel
        flag 3 (0x8L): viewModel.poolViewEachBetModel
        flag 4 (0x10L): chips.chipIndexs
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}

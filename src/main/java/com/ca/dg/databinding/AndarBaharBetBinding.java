/*
 * Binds the fragment_andarbahar_bet layout to a TableViewModel and a VisiableChips object. The
 * constructor maps the layout's views into public fields. The setters and change callbacks set
 * bits in mDirtyFlags, and executeBindings later reads and clears those bits to choose which of
 * betView's pool setters and chipsView's chip setter to call. Every flag update runs in a block
 * synchronized on this object. Because executeBindings copies the flags before reading any model,
 * changes that arrive during a pass are kept for the next one.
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
import com.ca.dg.view.custom.bet.AndarBaharBetHoverView;
import com.ca.dg.view.custom.bet.AndarBaharBetView;
import com.ca.dg.view.custom.bet.AndarBaharResultShowView;
import com.ca.dg.view.custom.other.CustomChipsView;
import com.ca.dg.viewModel.TableViewModel;
import com.ca.dg.viewModel.VisiableChips;

public class AndarBaharBetBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bet_bg, 3);
        sViewsWithIds.put(R.id.border_bg, 4);
        sViewsWithIds.put(R.id.result_container, 5);
        sViewsWithIds.put(R.id.andarbahar_hover, 6);
        sViewsWithIds.put(R.id.bet_send, 7);
        sViewsWithIds.put(R.id.bet_cancel, 8);
        sViewsWithIds.put(R.id.bet_rebet, 9);
        sViewsWithIds.put(R.id.bet_commit, 10);
        sViewsWithIds.put(R.id.chip_check, 11);
    }
    // views
    @NonNull
    public final AndarBaharBetHoverView betHoverView;
    @NonNull
    public final AndarBaharBetView betView;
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
    public final ImageView borderBg;
    /**
     * Filled from slot 11, which is the view with id chip_check.
     */
    @NonNull
    public final ScrollView chipCheckScroll;
    @NonNull
    public final CustomChipsView chipsView;
    @NonNull
    public final AndarBaharResultShowView resultContainer;
    // variables
    @Nullable
    private TableViewModel mViewModel;
    @Nullable
    private VisiableChips mChips;

    /**
     * Slot 0 of the mapped views, which is the layout root.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    public AndarBaharBetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 gives the base class two observation slots: slot 0 for the view model and slot 1
        // for the chips. This matches the updateRegistration calls and the onFieldChange switch.
        super(bindingComponent, root, 2);
        // Collects 12 views into an array. Index 0 is the root, 1 and 2 are found by their binding
        // tags, and 3 to 11 are found by the ids registered in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.betHoverView = (AndarBaharBetHoverView) bindings[6];
        this.betView = (AndarBaharBetView) bindings[1];
        // Clears the binding tag that mapBindings used to find this view. chipsView and the root
        // layout get the same treatment.
        this.betView.setTag(null);
        this.betBg = (ImageView) bindings[3];
        this.betCancel = (ImageButton) bindings[8];
        this.betCommit = (ImageButton) bindings[10];
        this.betRebet = (ImageButton) bindings[9];
        this.betSend = (RelativeLayout) bindings[7];
        this.borderBg = (ImageView) bindings[4];
        this.chipCheckScroll = (ScrollView) bindings[11];
        this.chipsView = (CustomChipsView) bindings[2];
        this.chipsView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resultContainer = (AndarBaharResultShowView) bindings[5];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the initial all-ones flag value with the single invalidate bit and schedules
        // the first full bind.
        invalidateAll();
    }

    /**
     * Sets only bit 0x20. Every mask in executeBindings includes 0x20, so the next pass re-reads
     * and re-applies all three bindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, that is, from a setter or model change until
     * executeBindings clears the flags.
     */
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
     * Routes by numeric id: 41 goes to setViewModel and 9 goes to setChips. Any other id changes
     * nothing and returns false. A value of the wrong type for its id fails the cast with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((TableViewModel) variable);
        }
        else if (9 == variableId) {
            setChips((VisiableChips) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Moves observation slot 0 to the new model, sets bit 0x1 and requests a rebind. Bit 0x1 is in
     * both pool masks, so with a null model the next pass passes null to both bindPool and
     * bindEachBetPool.
     */
    public void setViewModel(@Nullable TableViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Nullable
    public TableViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Follows the same steps on slot 1 with bit 0x2. Only the chips mask 0x32 contains that bit,
     * so a new chips object re-runs bindChips alone. A null object sends a null index list.
     */
    public void setChips(@Nullable VisiableChips Chips) {
        updateRegistration(1, Chips);
        this.mChips = Chips;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public VisiableChips getChips() {
        return mChips;
    }

    /**
     * Dispatches change callbacks by observation slot. A true result tells the base class to
     * schedule a rebind; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TableViewModel) object, fieldId);
            case 1 :
                return onChangeChips((VisiableChips) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks the whole model with 0x1. Id 34 sets 0x4, which only the pool mask 0x25
     * holds, and id 33 sets 0x8, which only the per-bet mask 0x29 holds. For example, a change on
     * 34 makes executeBindings call bindPool but skip bindEachBetPool.
     */
    private boolean onChangeViewModel(TableViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 sets 0x2 and id 8 sets 0x10. Both bits fall only in the chips mask 0x32, so
     * neither one touches betView.
     */
    private boolean onChangeChips(VisiableChips Chips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags under the lock. Changes made while the views are being
        // updated then set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ca.dg.viewModel.TableViewModel viewModel = mViewModel;
        com.ca.dg.viewModel.PoolViewEachBetModel viewModelPoolViewEachBetModel = null;
        com.ca.dg.viewModel.PoolViewModel viewModelPoolViewModel = null;
        java.util.ArrayList<java.lang.Integer> chipsChipIndexs = null;
        com.ca.dg.viewModel.VisiableChips chips = mChips;

        // 0x2d is the union of the two view-model masks (0x29 and 0x25), so the model is read only
        // when some bit that needs it is set.
        if ((dirtyFlags & 0x2dL) != 0) {

            if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                    // read viewModel.poolViewEachBetModel
                    viewModelPoolViewEachBetModel = viewModel.getPoolViewEachBetModel();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                if (viewModel != null) {
                    // read viewModel.poolViewModel
                    viewModelPoolViewModel = viewModel.getPoolViewModel();
                }
            }
        }
        // The bits 0x2, 0x10 and 0x20 each lead to a fresh read of the chip index list.
        if ((dirtyFlags & 0x32L) != 0) {


                if (chips != null) {
                    // read chips.chipIndexs
                    chipsChipIndexs = chips.getChipIndexs();
                }
        }
        // Each setter uses the same mask as its read. A setter therefore runs only when its value
        // was read in this pass, and a local left null by a skipped read is never applied.
        if ((dirtyFlags & 0x25L) != 0) {

            com.ca.dg.view.custom.bet.AndarBaharBetView.bindPool(this.betView, viewModelPoolViewModel);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            com.ca.dg.view.custom.bet.AndarBaharBetView.bindEachBetPool(this.betView, viewModelPoolViewEachBetModel);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.ca.dg.view.custom.other.CustomChipsView.bindChips(this.chipsView, chipsChipIndexs);
        }
    }

    @NonNull
    public static AndarBaharBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AndarBaharBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which inflates the layout and creates the binding for it.
        return (AndarBaharBetBinding)DataBindingUtil.<AndarBaharBetBinding>inflate(inflater, R.layout.fragment_andarbahar_bet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AndarBaharBetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AndarBaharBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then validates the root through bind.
        return bind(inflater.inflate(R.layout.fragment_andarbahar_bet, null, false), bindingComponent);
    }
    @NonNull
    public static AndarBaharBetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AndarBaharBetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag string. Any other view, including one with no
        // tag, is rejected before any field is mapped.
        if (!"layout/fragment_andarbahar_bet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AndarBaharBetBinding(bindingComponent, view);
    }
}

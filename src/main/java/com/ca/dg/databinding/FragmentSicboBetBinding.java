/*
 * Gives typed access to the views of the sicbo bet layout and keeps its chip view in step with a
 * VisiableChips model. The constructor maps the inflated view tree into an array by slot, keeps
 * the views it needs and schedules a full first bind. Setting the model, or a change the model
 * reports, ORs a bit into mDirtyFlags under the object lock. The library then calls
 * executeBindings, which takes and clears those bits and passes the chip indexes to
 * CustomChipsView.bindChips. Instances come from the static inflate and bind methods, which
 * require the layout's root tag.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ca.dg.R;
import com.ca.dg.view.custom.bet.SicBoBetView;
import com.ca.dg.view.custom.bet.SicBoResultShowView;
import com.ca.dg.view.custom.other.CustomChipsView;
import com.ca.dg.viewModel.VisiableChips;

import java.util.ArrayList;

public class FragmentSicboBetBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final SicBoBetView bet;
    @NonNull
    public final ImageButton betCancel;
    @NonNull
    public final ImageButton betCommit;
    @NonNull
    public final ImageButton betRebet;
    @NonNull
    public final ScrollView chipCheck;
    @NonNull
    public final CustomChipsView chipsView;
    /**
     * Bit set of pending work, guarded by this object's lock: 1 when the model is replaced or
     * reports a whole-object change, 2 when it reports field 8, and 4 after invalidateAll.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final SicBoResultShowView sicboResultShow;
    @Nullable
    private VisiableChips visiableChips;

    static {
        sViewsWithIds.put(R.id.bet, 2);
        sViewsWithIds.put(R.id.sicbo_result_show, 3);
        sViewsWithIds.put(R.id.bet_cancel, 4);
        sViewsWithIds.put(R.id.bet_rebet, 5);
        sViewsWithIds.put(R.id.bet_commit, 6);
        sViewsWithIds.put(R.id.chip_check, 7);
    }

    public FragmentSicboBetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots; VisiableChips is watched in slot 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // The array size is 8: the root, the chip view and the six IDs registered above, filling
        // slots 0 to 7.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.bet = (SicBoBetView) bindings[2];
        this.betCancel = (ImageButton) bindings[4];
        this.betCommit = (ImageButton) bindings[6];
        this.betRebet = (ImageButton) bindings[5];
        this.chipCheck = (ScrollView) bindings[7];
        this.chipsView = (CustomChipsView) bindings[1];
        // Clears the tag that marked this view for binding.
        this.chipsView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sicboResultShow = (SicBoResultShowView) bindings[3];
        setRootTag(root);
        // Replaces the -1 set above with the full-rebind bit and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 4 is inside every mask in executeBindings and
            // so forces every binding on its own.
            this.mDirtyFlags = 4;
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
        // Only binding variable id 9 is known here. Any other id returns false, so the caller can
        // tell the value was not applied.
        if (9 != variableId) {
            return false;
        }
        setVisiableChips((VisiableChips) variable);
        return true;
    }

    public void setVisiableChips(@Nullable VisiableChips visiableChips) {
        // Moves the change listener in slot 0 to the new model and drops the old one; a null model
        // only unregisters.
        updateRegistration(0, visiableChips);
        this.visiableChips = visiableChips;
        synchronized (this) {
            this.mDirtyFlags |= 1;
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
                return onChangeVisiableChips((VisiableChips) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Returning true tells the library a rebind is needed. Field 0 is the library's whole-object
     * change and sets bit 1, field 8 sets bit 2, and any other field is ignored and returns false.
     */
    private boolean onChangeVisiableChips(VisiableChips VisiableChips, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 8) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so a change that arrives while
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        VisiableChips visiableChips = this.visiableChips;
        ArrayList<Integer> chipIndexs = null;
        // Mask 7 covers bits 1, 2 and 4, so any pending change rebinds the chips. With a null
        // model, null is passed on.
        if ((7 & dirtyFlags) != 0 && visiableChips != null) {
            chipIndexs = visiableChips.getChipIndexs();
        }
        if ((7 & dirtyFlags) != 0) {
            CustomChipsView.bindChips(this.chipsView, chipIndexs);
        }
    }

    @NonNull
    public static FragmentSicboBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSicboBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSicboBetBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_sicbo_bet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSicboBetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSicboBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_sicbo_bet, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSicboBetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSicboBetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout, or one whose tag
        // was changed, throws instead.
        if ("layout/fragment_sicbo_bet_0".equals(view.getTag())) {
            return new FragmentSicboBetBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Binds the fragment_fsicbo_bet layout to a VisiableChips model for the Android data binding
 * library. The static inflate and bind factories build an instance from a view tree and cache its
 * views as fields. setChips registers the model for change events and sets bits in mDirtyFlags;
 * the library later runs executeBindings, which reads the model's chip index list and passes it to
 * CustomChipsView.bindChips. executeBindings writes to no other view; the rest are only exposed as
 * fields for outside code. mDirtyFlags is read and written under the instance lock, because change
 * callbacks and the bind pass both touch it.
 */
package com.ca.dg.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ca.dg.R;
import com.ca.dg.viewModel.VisiableChips;

public class FragmentFsicboBetBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views found by id; slots 0 and 1, the
        // root and chipsView, are found by their binding tags instead, so they are absent here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fsic_bet, 2);
        sViewsWithIds.put(R.id.sicbo_result_show, 3);
        sViewsWithIds.put(R.id.bet_cancel, 4);
        sViewsWithIds.put(R.id.bet_rebet, 5);
        sViewsWithIds.put(R.id.bet_commit, 6);
        sViewsWithIds.put(R.id.chip_check, 7);
    }
    // views
    @NonNull
    public final android.widget.ImageButton betCancel;
    @NonNull
    public final android.widget.ImageButton betCommit;
    @NonNull
    public final android.widget.ImageButton betRebet;
    @NonNull
    public final android.widget.ScrollView chipCheck;
    /**
     * The only view that executeBindings writes to.
     */
    @NonNull
    public final com.ca.dg.view.custom.other.CustomChipsView chipsView;
    @NonNull
    public final com.ca.dg.view.custom.bet.FsicBoBetView fsicBet;
    // variables
    @Nullable
    private VisiableChips mChips;
    // bit 0: chips set, bit 1: a chips property changed, bit 2: full rebind requested
    private long mDirtyFlags;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final com.ca.dg.view.custom.bet.FsicBoResultShowView sicboResultShow;

    /**
     * mapBindings fills an 8-slot array, indexes 0 to 7, which the private constructor then casts
     * into fields.
     */
    public FragmentFsicboBetBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFsicboBetBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class that this binding observes one object, the chips model at
        // local field 0.
        super(bindingComponent, root, 1
        );
        // invalidateAll below replaces this with 0x4, so the first bind pass after construction is
        // a full one.
        this.mDirtyFlags = -1L;
        this.betCancel = ((android.widget.ImageButton) bindings[4]);
        this.betCommit = ((android.widget.ImageButton) bindings[6]);
        this.betRebet = ((android.widget.ImageButton) bindings[5]);
        this.chipCheck = ((android.widget.ScrollView) bindings[7]);
        this.chipsView = ((com.ca.dg.view.custom.other.CustomChipsView) bindings[1]);
        // Clears the binding tag that mapBindings used to find this view; only the tagged slots 0
        // and 1 get this treatment.
        this.chipsView.setTag(null);
        this.fsicBet = ((com.ca.dg.view.custom.bet.FsicBoBetView) bindings[2]);
        this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.sicboResultShow = ((com.ca.dg.view.custom.bet.FsicBoResultShowView) bindings[3]);
        // Stores this binding on the root view so that library lookups on that view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs bit 2. Any of bits 0 to 2 causes the same full rebind, so
        // dropping the earlier bits changes nothing.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setChips call or change event until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 maps to setChips; any other id leaves the binding untouched and
        // returns false.
        if (9 == variableId) {
            setChips((VisiableChips) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves the change listener from the old model to the new one, or drops it
     * for null, before the field is replaced. Then bit 0 is set, observers of this binding are
     * notified and a rebind is scheduled.
     */
    public void setChips(@Nullable VisiableChips Chips) {
        updateRegistration(0, Chips);
        this.mChips = Chips;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public VisiableChips getChips() {
        return mChips;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed object, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChipsChanged((VisiableChips) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the library's all-properties notification and sets bit 0; property id 8 sets
     * bit 1. Returning true makes the base class schedule a rebind, and any other property id
     * returns false with nothing scheduled.
     */
    private boolean onChipsChanged(VisiableChips Chips, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 8: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that arrives during this
        // pass then sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList<java.lang.Integer> chipsChipIndexs = null;
        com.ca.dg.viewModel.VisiableChips chips = mChips;

        // Mask 0x7 covers all three bits, so a model swap, a property change or invalidateAll all
        // lead to re-reading the list; with no model the list stays null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (chips != null) {
                    // read chips.chipIndexs
                    chipsChipIndexs = chips.getChipIndexs();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // bindChips receives null when no model is set.
            com.ca.dg.view.custom.other.CustomChipsView.bindChips(this.chipsView, chipsChipIndexs);
        }
    }

    @NonNull
    public static FragmentFsicboBetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFsicboBetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root only when attachToRoot is true,
        // and builds this binding from the result.
        return android.databinding.DataBindingUtil.<FragmentFsicboBetBinding>inflate(inflater, com.ca.dg.R.layout.fragment_fsicbo_bet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFsicboBetBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFsicboBetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(com.ca.dg.R.layout.fragment_fsicbo_bet, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentFsicboBetBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFsicboBetBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view, including one with a null
        // tag, fails here instead of in a later cast.
        if (!"layout/fragment_fsicbo_bet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFsicboBetBinding(bindingComponent, view);
    }
}

/*
 * Holds the five views of one rank row and writes the nickname and amount of its PamperRank into
 * two of them. setRank and invalidateAll set bits in mDirtyFlags under the instance lock and then
 * ask for a rebind. executeBindings later takes and clears those bits in one locked step and, if
 * either bit was set, reads the rank and sets both texts. Rows are built through the static
 * inflate and bind methods, and bind first checks the root view's layout tag.
 */
package com.ca.dg.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ca.dg.R;

/**
 * Generated binding for one pamper-rank row. It has no observable fields, so it shows a
 * PamperRank as it was when last set. The rank and level views are found by id; the caller
 * fills them.
 */
public class PamperItemBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts tv_rank and tv_level in slots 3 and 4 of the array mapBindings returns, which is
        // where the constructor reads them back.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_rank, 3);
        sViewsWithIds.put(R.id.tv_level, 4);
    }
    // views
    @NonNull
    public final android.widget.TextView tvRank;
    @NonNull
    public final android.widget.TextView tvLevel;
    @NonNull
    public final android.widget.TextView nicknameText;
    @NonNull
    public final android.widget.TextView amountText;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // variables
    @Nullable
    private com.ca.dg.model.anchor.PamperRank mRank;

    public PamperItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 is the number of slots, and each cast below depends on its slot holding a view of that
        // type.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root and the two text views the binding writes have their tags cleared; tvRank
        // and tvLevel keep theirs.
        this.rootLayout.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[1];
        this.nicknameText.setTag(null);
        this.amountText = (android.widget.TextView) bindings[2];
        this.amountText.setTag(null);
        this.tvRank = (android.widget.TextView) bindings[3];
        this.tvLevel = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Marks everything dirty, so the first rebind writes both texts even if setRank is never
        // called; with no rank the amount shows "0".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the all-ones starting value; bit 0x2
                // alone still passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The rank is set only through setRank; no variable id names it.
        return false;
    }

    public void setRank(@Nullable com.ca.dg.model.anchor.PamperRank Rank) {
        // Setting the same rank again still marks it dirty and asks for a rebind.
        this.mRank = Rank;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    @Nullable
    public com.ca.dg.model.anchor.PamperRank getRank() {
        return mRank;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so no field change ever asks for a rebind.
        return false ;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and the clear happen under one lock, so a setRank that comes afterwards
            // sets a new bit and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The rank is read once into a local, so both texts come from the same object.
        com.ca.dg.model.anchor.PamperRank rank = mRank;
        long rankAmount = 0;
        java.lang.String rankNickname = null;

        // 0x3 covers both flags, so either setRank (0x1) or invalidateAll (0x2) rewrites both
        // texts.
        if ((dirtyFlags & 0x3L) != 0) {
            if (rank != null) {
                // read rank.amount
                rankAmount = rank.getAmount();
                // read rank.nickname
                rankNickname = rank.getNickname();
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, rankNickname);
            // The long is shown as plain digits: an amount of 1500 shows "1500", and a null rank
            // shows "0".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, java.lang.String.valueOf(rankAmount));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rank
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static PamperItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PamperItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (PamperItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(
                inflater, R.layout.pamper_item_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PamperItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PamperItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root view tagged "layout/pamper_item_layout_0" is accepted; any other tag,
        // including null, throws RuntimeException.
        if (!"layout/pamper_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PamperItemBinding(bindingComponent, view);
    }
}

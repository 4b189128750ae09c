/*
 * Holds references to a two-view layout: a RelativeLayout root and a TextView found by id. It has
 * no variables and observes no objects, so no binding pass ever writes to these views. The
 * constructor maps the views and calls invalidateAll. executeBindings then only clears the single
 * dirty bit. Code that uses this class reaches the views through the two public fields.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;

public class ItemTableMoneyTxtBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The text view has no binding expression, so it is found by id and goes into slot 1. The
        // root goes into slot 0.
        sViewsWithIds.put(R.id.bet_ret_tv, 1);
    }
    @NonNull
    public final RelativeLayout betRetLayout;
    @NonNull
    public final TextView betRetText;
    /**
     * Starts as -1 until the constructor's invalidateAll replaces it with 0x1.
     */
    private long dirtyFlags = -1L;

    public ItemTableMoneyTxtBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 0 observer slots, because nothing in this layout is observed.
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.betRetLayout = (RelativeLayout) bindings[0];
        this.betRetLayout.setTag(null);
        // Found by id rather than by binding tag, so there is no tag to clear.
        this.betRetText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and returns true, but stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observer slots, this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the bit is all a pass does, which makes hasPendingBindings false again.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemTableMoneyTxtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTableMoneyTxtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (ItemTableMoneyTxtBinding) DataBindingUtil.inflate(inflater, R.layout.item_tablemoneytxt_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemTableMoneyTxtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTableMoneyTxtBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.item_tablemoneytxt_view, null, false), bindingComponent);
    }

    @NonNull
    public static ItemTableMoneyTxtBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTableMoneyTxtBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag causes a RuntimeException.
        if (!"layout/item_tablemoneytxt_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTableMoneyTxtBinding(bindingComponent, view);
    }
}

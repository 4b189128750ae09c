/*
 * Gives typed access to three views of the item_vir_pork_view2 layout, found by id, and to its
 * root, with no variables and no observed model. invalidateAll sets one dirty bit, and
 * executeBindings only clears it without writing to any view. The static inflate and bind methods
 * build the binding and reject any root whose tag does not match this layout.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.ca.dg.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class PorkView2Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 of the bindings array are filled by these ids; slot 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.vir_poker, 1);
        sViewsWithIds.put(R.id.tv_seq, 2);
        sViewsWithIds.put(R.id.v_tip, 3);
    }

    // views
    @NonNull
    public final TextView tvSeq;
    @NonNull
    public final View vTip;
    @NonNull
    public final ImageView virPoker;
    @NonNull
    private final AutoRelativeLayout rootLayout;
    private long mDirtyFlags = -1;

    public PorkView2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 observed fields, since nothing is ever registered for change tracking.
        super(bindingComponent, root, 0);
        // The casts below throw ClassCastException if a slot holds a different view type than
        // expected.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (AutoRelativeLayout) bindings[0];
        // Only the root comes from a binding tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        this.tvSeq = (TextView) bindings[2];
        this.vTip = (View) bindings[3];
        this.virPoker = (ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This bit makes hasPendingBindings report true until the next executeBindings clears
            // it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so every change callback returns false and no rebind follows.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the bits is the only effect of this pass, because no view is bound to data.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @NonNull
    public static PorkView2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PorkView2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_vir_pork_view2, null, false), bindingComponent);
    }

    @NonNull
    public static PorkView2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PorkView2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PorkView2Binding>inflate(inflater, R.layout.item_vir_pork_view2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PorkView2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PorkView2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other or missing tag throws instead of
        // binding the wrong views.
        if (!"layout/item_vir_pork_view2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PorkView2Binding(bindingComponent, view);
    }
}

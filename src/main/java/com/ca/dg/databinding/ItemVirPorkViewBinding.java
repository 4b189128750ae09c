/*
 * Wraps an inflated item_vir_pork_view layout and exposes its views as typed fields, with no
 * variables or expressions to bind. The static id table tells mapBindings which slot of a 12-entry
 * array each view with an id lands in, and the constructor casts those slots into the fields. The
 * dirty-flag methods follow the ViewDataBinding protocol, but executeBindings only clears the
 * flags, so a rebind changes no view. The inflate overloads and bind all end at the constructor.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentFrameLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ca.dg.R;

/**
 * DataBinder for the layout file {@code layout/item_vir_pork_view.xml}.
 */
public class ItemVirPorkViewBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings fills only the root slot and the slots listed
     * in the id table.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is taken by the root, so the ids here fill slots 1 to 11 and the bindings array needs
     * 12 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final PercentFrameLayout backLayout;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final PercentFrameLayout frontLayout;
    @NonNull
    public final TextView tvSeq;
    @NonNull
    public final TextView tvSeq2;
    @NonNull
    public final View vLight;
    @NonNull
    public final View vTip;
    @NonNull
    public final View vTip2;
    @NonNull
    public final View vTouch;
    @NonNull
    public final View virGary;
    @NonNull
    public final ImageView virPoker;
    @NonNull
    public final ImageView virPoker2;

    static {
        sViewsWithIds.put(R.id.back_layout, 1);
        sViewsWithIds.put(R.id.vir_poker2, 2);
        sViewsWithIds.put(R.id.tv_seq2, 3);
        sViewsWithIds.put(R.id.v_tip2, 4);
        sViewsWithIds.put(R.id.front_layout, 5);
        sViewsWithIds.put(R.id.vir_poker, 6);
        sViewsWithIds.put(R.id.tv_seq, 7);
        sViewsWithIds.put(R.id.v_tip, 8);
        sViewsWithIds.put(R.id.vir_gary, 9);
        sViewsWithIds.put(R.id.v_light, 10);
        sViewsWithIds.put(R.id.v_touch, 11);
    }

    public ItemVirPorkViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means this binding observes no fields, which matches the empty switch in
        // onFieldChange.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.backLayout = (PercentFrameLayout) bindings[1];
        this.frontLayout = (PercentFrameLayout) bindings[5];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's plain tag, which held the layout marker that bind checks, so passing
        // this same view to bind again fails that check.
        this.rootLayout.setTag(null);
        this.tvSeq = (TextView) bindings[7];
        this.tvSeq2 = (TextView) bindings[3];
        this.vLight = (View) bindings[10];
        this.vTip = (View) bindings[8];
        this.vTip2 = (View) bindings[4];
        this.vTouch = (View) bindings[11];
        this.virGary = (View) bindings[9];
        this.virPoker = (ImageView) bindings[6];
        this.virPoker2 = (ImageView) bindings[2];
        // Records this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored because the layout has no variables, and the result is true for every
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the pending flags under the lock; with no expressions, there is
            // nothing else to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ItemVirPorkViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVirPorkViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemVirPorkViewBinding>inflate(inflater, R.layout.item_vir_pork_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemVirPorkViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVirPorkViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the view gets no layout params from a container before it goes
        // through bind and its tag check.
        return bind(inflater.inflate(R.layout.item_vir_pork_view, null, false), bindingComponent);
    }
    @NonNull
    public static ItemVirPorkViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVirPorkViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this marker. Any other view, or one
        // already bound, throws a RuntimeException.
        if (!"layout/item_vir_pork_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemVirPorkViewBinding(bindingComponent, view);
    }
}

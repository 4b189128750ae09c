/*
 * Binds the activity_show layout to a typed holder that exposes its AnchorGiftView and has no
 * bound variables or expressions. The static inflate overloads either inflate through
 * DataBindingUtil or inflate the layout directly and hand the view to bind. bind checks the root's
 * layout tag before calling the constructor. The constructor maps the view tree once, then calls
 * invalidateAll, which sets the single dirty bit and schedules a rebind; executeBindings then only
 * clears that bit.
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

import com.ca.dg.R;
import com.ca.dg.view.other.AnchorGiftView;

public class ShowBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final AnchorGiftView giftView;

    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // Maps the gift view's resource id to slot 1 of the array that mapBindings returns. Slot 0
        // is the root, which is why the constructor asks for an array of size 2.
        sViewsWithIds.put(R.id.gift_view, 1);
    }

    public ShowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.giftView = (AnchorGiftView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout tag after mapping, so a later bind call on this same view fails
        // the tag check instead of mapping the tree a second time.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit this binding uses. The field starts at all ones and is
            // narrowed to this bit on the first call from the constructor.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        synchronized (this) {
            // Reading and zeroing the flags under the lock keeps any change that arrives during a
            // pass for the next pass. With no bound expressions, nothing else runs here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ShowBinding) DataBindingUtil.<ShowBinding>inflate(inflater, R.layout.activity_show, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_show, null, false), bindingComponent);
    }

    @NonNull
    public static ShowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout, or one whose tag was
        // already cleared by a previous binding, throws.
        if (!"layout/activity_show_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShowBinding(bindingComponent, view);
    }
}

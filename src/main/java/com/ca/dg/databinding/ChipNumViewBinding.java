/*
 * Gives typed access to the item_chip_num_view layout's root RelativeLayout, background ImageView
 * and number TextView, with no bound variables. Callers get an instance through inflate or bind;
 * the constructor maps the views, tags the root and marks everything dirty, so the framework
 * schedules one rebind pass, which here only clears the flags.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;

public class ChipNumViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsIdMap = new SparseIntArray();
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long dirtyFlags = -1L;
    @NonNull
    public final TextView chipNumTv;
    @NonNull
    public final ImageView imgChipBg;
    @NonNull
    public final RelativeLayout rootLayout;

    static {
        viewsIdMap.put(R.id.img_chip_bg, 1);
        viewsIdMap.put(R.id.chip_num_tv, 2);
    }

    public ChipNumViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, since this layout binds no variables.
        super(bindingComponent, root, 0);
        // Three slots: the root at 0 and the two id-mapped views at 1 and 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsIdMap);
        this.rootLayout = (RelativeLayout)bindings[0];
        // Clears the root's binding tag once it has been resolved; setRootTag below then ties the
        // root view to this binding.
        this.rootLayout.setTag(null);
        this.chipNumTv = (TextView)bindings[2];
        this.imgChipBg = (ImageView)bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Only one dirty bit exists, so any nonzero value means a rebind is pending.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and reports it as set, while storing nothing.
        return true;
    }

    protected void executeBindings() {
        synchronized(this) {
            long dirty = this.dirtyFlags;
            // Reads and clears under the lock so a concurrent invalidateAll is not lost; no view
            // is updated from the value.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ChipNumViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ChipNumViewBinding)inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChipNumViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ChipNumViewBinding)DataBindingUtil.inflate(inflater, R.layout.item_chip_num_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ChipNumViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChipNumViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_chip_num_view, null, false), bindingComponent);
    }

    @NonNull
    public static ChipNumViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChipNumViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted; any other view, including one
        // with a null tag, throws a RuntimeException that names the tag it found.
        if (!"layout/item_chip_num_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ChipNumViewBinding(bindingComponent, view);
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

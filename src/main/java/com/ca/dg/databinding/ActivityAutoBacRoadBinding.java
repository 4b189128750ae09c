/*
 * Holds the two views of the activity_auto_bac_road layout, a horizontal scroll view and the
 * RoadBead inside it, and has no bound variables. The constructor captures both views from the
 * slot array filled by mapBindings. Since nothing is observed, executeBindings has no views to
 * update and only clears the pending flags.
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
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.view.custom.road.RoadBead;

public class ActivityAutoBacRoadBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray idViewMap = new SparseIntArray();
    /**
     * Starts as all ones. The constructor's invalidateAll replaces it with 1, the only bit this
     * class ever sets.
     */
    private long dirtyFlags = -1L;
    @NonNull
    public final RoadBead roadBead;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final HorizontalScrollView roadBeadScroll;

    static {
        // Slots 1 and 2 come from ids. Slot 0 is the root layout, whose tag is reset to null after
        // it is captured.
        idViewMap.put(R.id.road_bead_scr, 1);
        idViewMap.put(R.id.bead, 2);
    }

    public ActivityAutoBacRoadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are zero observable slots, so nothing can be registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, idViewMap);
        this.roadBead = (RoadBead) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.roadBeadScroll = (HorizontalScrollView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and object and stores nothing, so callers get true for any variable id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared under the lock, so hasPendingBindings reports false after the first
        // pass.
        synchronized (this) {
            long localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityAutoBacRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAutoBacRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The entry paths match ActivityAndarbaharBinding's. Inflation that can attach to a root
        // goes through DataBindingUtil. Otherwise the view is inflated detached and passed to
        // bind, which checks the root's layout tag and throws a RuntimeException on a mismatch.
        return (ActivityAutoBacRoadBinding) DataBindingUtil.inflate(inflater, R.layout.activity_auto_bac_road, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAutoBacRoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAutoBacRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_auto_bac_road, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAutoBacRoadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAutoBacRoadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/activity_auto_bac_road_0".equals(view.getTag())) {
            return new ActivityAutoBacRoadBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

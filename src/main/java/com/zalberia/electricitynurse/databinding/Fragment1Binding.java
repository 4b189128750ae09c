/*
 * Wraps the views of the fragment1 layout so callers can reach them through final fields instead
 * of looking them up by id. Every static inflate and bind path ends in the constructor, which
 * walks the inflated tree once and stores each view listed in sViewsWithIds. No variables are
 * bound, so the dirty-flag cycle only goes from pending to clean: invalidateAll sets a bit and
 * schedules a rebind, executeBindings clears it, and hasPendingBindings reports whether that has
 * happened yet.
 */
package com.zalberia.electricitynurse.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youth.banner.Banner;
import com.zalberia.electricitynurse.R;

public class Fragment1Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the array that mapBindings fills. Slot 0 is always the root,
     * so numbering starts at 1, and the size passed in the constructor (10) must stay one above
     * the highest slot (9).
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.user, 1);
        sViewsWithIds.put(R.id.tv_app_name, 2);
        sViewsWithIds.put(R.id.online, 3);
        sViewsWithIds.put(R.id.banner, 4);
        sViewsWithIds.put(R.id.order_count, 5);
        sViewsWithIds.put(R.id.total_time, 6);
        sViewsWithIds.put(R.id.change, 7);
        sViewsWithIds.put(R.id.map, 8);
        sViewsWithIds.put(R.id.container, 9);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true from construction. invalidateAll
     * narrows it to 0x1, and only executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final Banner banner;
    @NonNull
    public final RelativeLayout change;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView map;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView online;
    @NonNull
    public final TextView orderCount;
    @NonNull
    public final TextView totalTime;
    @NonNull
    public final TextView tvAppName;
    @NonNull
    public final TextView user;

    public Fragment1Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns an array where index 0 holds the root and index n holds the view whose id maps
        // to n; for example, R.id.banner maps to 4, so bindings[4] is cast to Banner.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.banner = (Banner) bindings[4];
        this.change = (RelativeLayout) bindings[7];
        this.container = (FrameLayout) bindings[9];
        this.map = (TextView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, now that the root has been claimed; setRootTag
        // below stores this binding on the view instead.
        this.mboundView0.setTag(null);
        this.online = (TextView) bindings[3];
        this.orderCount = (TextView) bindings[5];
        this.totalTime = (TextView) bindings[6];
        this.tvAppName = (TextView) bindings[2];
        this.user = (TextView) bindings[1];
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Returns true for every id and stores nothing, because this class has no variable field
        // to receive the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only swaps the flags to 0 under the lock. No view is touched, so the visible effect is
        // that hasPendingBindings turns false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Fragment1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Fragment1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (Fragment1Binding) DataBindingUtil.inflate(inflater, R.layout.fragment1, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static Fragment1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Fragment1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root's own layout parameters are
        // not applied against a container; bind then checks the root tag and throws if the view
        // came from another layout.
        return bind(inflater.inflate(R.layout.fragment1, null, false), bindingComponent);
    }

    @NonNull
    public static Fragment1Binding bind(@NonNull View view) {
        // Uses the process-wide default component, which may be null when none was registered.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Fragment1Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // the layout root carries this tag when inflated from fragment1
        if (!"layout/fragment1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Fragment1Binding(bindingComponent, view);
    }
}

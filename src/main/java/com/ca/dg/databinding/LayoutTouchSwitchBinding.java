/*
 * Binds the layout_touch_switch layout to typed fields for its root frame and two image buttons,
 * with no variables or expressions. The constructor takes the three slots that mapBindings fills.
 * The dirty-flag methods only track whether the initial empty pass has run, and the inflate
 * overloads and bind create instances.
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

import com.ca.dg.R;
import com.zhy.autolayout.AutoFrameLayout;

/**
 * DataBinder for the layout file {@code layout/layout_touch_switch.xml}.
 */
public class LayoutTouchSwitchBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set; invalidateAll in the constructor narrows this to 0x1, and
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageView bankerBetBtn;
    @NonNull
    public final AutoFrameLayout rootLayout;
    @NonNull
    public final ImageView playBetBtn;

    static {
        // play_bet_rbt fills slot 1 and banker_bet_rbt fills slot 2. Slot 0 is the root, so the
        // bindings array holds 3 entries.
        sViewsWithIds.put(R.id.play_bet_rbt, 1);
        sViewsWithIds.put(R.id.banker_bet_rbt, 2);
    }

    public LayoutTouchSwitchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed fields, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.bankerBetBtn = (ImageView) bindings[2];
        this.rootLayout = (AutoFrameLayout) bindings[0];
        // Clears the root's plain tag, which held the layout marker, so bind rejects this view
        // afterwards.
        this.rootLayout.setTag(null);
        this.playBetBtn = (ImageView) bindings[1];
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
        // The layout holds no variables; true is returned for any id without storing anything.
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
            // Only consumes the flags, because nothing in this layout is bound to data.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static LayoutTouchSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutTouchSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutTouchSwitchBinding>inflate(inflater, R.layout.layout_touch_switch, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutTouchSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutTouchSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the view is built without a container's layout params before the
        // tag check in bind.
        return bind(inflater.inflate(R.layout.layout_touch_switch, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutTouchSwitchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutTouchSwitchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries the marker; anything else throws a
        // RuntimeException.
        if (!"layout/layout_touch_switch_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTouchSwitchBinding(bindingComponent, view);
    }
}

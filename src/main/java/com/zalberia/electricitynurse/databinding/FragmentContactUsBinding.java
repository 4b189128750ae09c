/*
 * Holds direct references to the views of the contact-us layout, which has one root LinearLayout
 * and five child views found by id. The constructor fills the fields from a single walk of the
 * view tree, and the static inflate and bind methods all funnel into it after the layout root tag
 * has been checked. No data is bound: the dirty flags exist only so that hasPendingBindings turns
 * from true to false once the scheduled executeBindings has run.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalberia.electricitynurse.R;

public class FragmentContactUsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers run from 1 to 5 because slot 0 is reserved for the root; the array size 6 in
     * the constructor depends on that highest slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.leftTV, 1);
        sViewsWithIds.put(R.id.titleTV, 2);
        sViewsWithIds.put(R.id.phoneTV, 3);
        sViewsWithIds.put(R.id.weixinRL, 4);
        sViewsWithIds.put(R.id.tv_hhuh, 5);
    }

    /**
     * Begins at all bits set, so the binding reports pending work before the first rebind, even
     * ahead of invalidateAll.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final TextView leftTV;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView phoneTV;
    @NonNull
    public final TextView titleTV;
    @NonNull
    public final TextView tvHhuh;
    @NonNull
    public final RelativeLayout weixinRL;

    public FragmentContactUsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks root once; for example, R.id.weixinRL is listed with slot 4, so bindings[4] is the
        // RelativeLayout assigned to weixinRL.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.leftTV = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's layout tag after it has been matched; setRootTag then links the view
        // back to this binding.
        this.mboundView0.setTag(null);
        this.phoneTV = (TextView) bindings[3];
        this.titleTV = (TextView) bindings[2];
        this.tvHhuh = (TextView) bindings[5];
        this.weixinRL = (RelativeLayout) bindings[4];
        setRootTag(root);
        // Schedules the first executeBindings so that pending state clears on the next frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now; the flag stays set until then.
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
        // Claims success for any id without storing the value, since there are no variable fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and resets the flags under the same lock that invalidateAll uses, so a concurrent
        // invalidate is either seen here or left pending for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentContactUsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_contact_us, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent; if the inflated root lacks the expected tag, bind
        // throws a RuntimeException.
        return bind(inflater.inflate(R.layout.fragment_contact_us, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentContactUsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentContactUsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // the layout root carries this tag when inflated from fragment_contact_us
        if (!"layout/fragment_contact_us_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentContactUsBinding(bindingComponent, view);
    }
}

/*
 * Binds the anch_gift_view layout to public fields for the bet-return layout, gift RecyclerView,
 * reward row, balance text and reward button. It declares no variables and observes nothing, so
 * callers fill these views directly through the fields. Construction maps the views into slots,
 * checks the types and marks one dirty bit. executeBindings only clears that bit.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;

public class GiftViewBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the five view ids to slots 1 to 5; slot 0 is the root FrameLayout, so the
        // constructor asks mapBindings for 6 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bet_ret_rv, 1);
        sViewsWithIds.put(R.id.rcv_gift, 2);
        sViewsWithIds.put(R.id.ll_reward, 3);
        sViewsWithIds.put(R.id.tv_balance, 4);
        sViewsWithIds.put(R.id.bt_reward, 5);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout betRetLayout;
    @NonNull
    public final android.widget.Button rewardButton;
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout rewardLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView giftRecycler;
    @NonNull
    public final android.widget.TextView balanceText;

    /**
     * All bits start set, so the binding reports pending work until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public GiftViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields, which is why onFieldChange below always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Casts follow the slot map, not field order: the button is slot 5 and the recycler is
        // slot 2. A slot holding another view type throws ClassCastException.
        this.betRetLayout = (RelativeLayout) bindings[1];
        this.rewardButton = (Button) bindings[5];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the layout marker tag checked in bind before setRootTag attaches this binding to
        // the root.
        this.rootLayout.setTag(null);
        this.rewardLayout = (LinearLayout) bindings[3];
        this.giftRecycler = (RecyclerView) bindings[2];
        this.balanceText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, because there are no variables to track separately.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and value yet stores nothing, since the layout declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // No view is written here, so the recycler, balance text and button keep whatever
            // callers set through the public fields.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static GiftViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GiftViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (GiftViewBinding) DataBindingUtil.inflate(inflater, R.layout.anch_gift_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static GiftViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GiftViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no container layout params, then passes the
        // tag check in bind.
        return bind(inflater.inflate(R.layout.anch_gift_view, null, false), bindingComponent);
    }

    @NonNull
    public static GiftViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GiftViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with a null tag, is rejected with its tag in the
        // message.
        if (!"layout/anch_gift_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GiftViewBinding(bindingComponent, view);
    }
}

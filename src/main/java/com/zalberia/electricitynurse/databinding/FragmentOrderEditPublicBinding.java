/*
 * Connects the order-editing form's views to two variables: an ItemBean holding the data, and an
 * ItemPresent that handles clicks. Five clickable views (leftTV, total0, timeRL, addressRL,
 * submitBt) each get a listener tagged with a source id, and every tap ends in
 * _internalCallbackOnClick, which passes the view and the current ItemBean to
 * ItemPresent.clickEvent. setData and setItemP store the variables, set their dirty bits and
 * request a rebind; setData also observes the ItemBean for changes. executeBindings attaches the
 * listeners only when the full-invalidate bit is set, which happens once, from the constructor.
 */
package com.zalberia.electricitynurse.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jaydenxiao.common.basebean.ItemBean;
import com.jaydenxiao.common.basebean.ItemPresent;
import com.zalberia.electricitynurse.R;

public class FragmentOrderEditPublicBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds only slots 6 to 15. Slots 1 to 5 are the clickable views, which mapBindings locates
     * through their binding tags, so they are missing from this id table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleTV, 6);
        sViewsWithIds.put(R.id.keyTV2, 7);
        sViewsWithIds.put(R.id.orderNameTV, 8);
        sViewsWithIds.put(R.id.orderTimeTV, 9);
        sViewsWithIds.put(R.id.line1, 10);
        sViewsWithIds.put(R.id.orderAddressTV, 11);
        sViewsWithIds.put(R.id.addressIV, 12);
        sViewsWithIds.put(R.id.orderAddressDetailEV, 13);
        sViewsWithIds.put(R.id.orderQuestionEV, 14);
        sViewsWithIds.put(R.id.photoRV, 15);
    }

    /**
     * Bit 0x1 marks a data change, 0x2 an itemP change and 0x4 a full invalidate. Starting at all
     * bits set keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final ImageView addressIV;
    @NonNull
    public final RelativeLayout addressRL;
    @NonNull
    public final TextView keyTV2;
    @NonNull
    public final TextView leftTV;
    @NonNull
    public final View line1;
    @NonNull
    private final ScrollView mboundView0;
    /**
     * Each listener carries the source id given in the constructor, and that id comes back as
     * sourceId in _internalCallbackOnClick. The number in the field name differs from that id; for
     * example, mCallback32 carries 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    @NonNull
    public final EditText orderAddressDetailEV;
    @NonNull
    public final TextView orderAddressTV;
    @NonNull
    public final TextView orderNameTV;
    @NonNull
    public final EditText orderQuestionEV;
    @NonNull
    public final TextView orderTimeTV;
    @NonNull
    public final RecyclerView photoRV;
    @NonNull
    public final Button submitBt;
    @NonNull
    public final RelativeLayout timeRL;
    @NonNull
    public final TextView titleTV;
    @NonNull
    public final RelativeLayout total0;

    public FragmentOrderEditPublicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observed-object slot; setData uses it as local field id 0
        // for the ItemBean.
        super(bindingComponent, root, 1);
        // The size 16 covers slots 0 to 15; slot 0 is the ScrollView root.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.addressIV = (ImageView) bindings[12];
        this.addressRL = (RelativeLayout) bindings[4];
        // Clears the binding tag by which this clickable view was found; the same is done for the
        // other four clickable views and the root.
        this.addressRL.setTag(null);
        this.keyTV2 = (TextView) bindings[7];
        this.leftTV = (TextView) bindings[1];
        this.leftTV.setTag(null);
        this.line1 = (View) bindings[10];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.orderAddressDetailEV = (EditText) bindings[13];
        this.orderAddressTV = (TextView) bindings[11];
        this.orderNameTV = (TextView) bindings[8];
        this.orderQuestionEV = (EditText) bindings[14];
        this.orderTimeTV = (TextView) bindings[9];
        this.photoRV = (RecyclerView) bindings[15];
        this.submitBt = (Button) bindings[5];
        this.submitBt.setTag(null);
        this.timeRL = (RelativeLayout) bindings[3];
        this.timeRL.setTag(null);
        this.titleTV = (TextView) bindings[6];
        this.total0 = (RelativeLayout) bindings[2];
        this.total0.setTag(null);
        setRootTag(root);
        // Listeners are created here, after the views are mapped, but they only reach the views in
        // executeBindings once invalidateAll has set bit 0x4.
        mCallback32 = new OnClickListener(this, 1);
        mCallback35 = new OnClickListener(this, 4);
        mCallback36 = new OnClickListener(this, 5);
        mCallback33 = new OnClickListener(this, 2);
        mCallback34 = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-invalidate bit; this is the one path that makes executeBindings
            // attach the click listeners.
            mDirtyFlags = 0x4L;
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
        // Ids 3 and 1 match the ones setItemP and setData pass to notifyPropertyChanged. Any other
        // id returns false and leaves the state unchanged.
        if (3 == variableId) {
            setItemP((ItemPresent) variable);
        }
        else if (1 == variableId) {
            setData((ItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Unlike setData, this does not observe the ItemPresent. It sets bit 0x2, which
     * executeBindings does not act on; the new presenter still takes effect because each click
     * reads mItemP at that moment.
     */
    public void setItemP(@Nullable ItemPresent ItemP) {
        this.mItemP = ItemP;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public ItemPresent getItemP() {
        return mItemP;
    }
    public void setData(@Nullable ItemBean Data) {
        // Moves the observer on slot 0 from the previous ItemBean to this one, so changes that
        // this ItemBean reports arrive in onFieldChange with localFieldId 0; a null Data only
        // drops the old observer.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ItemBean getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, since the constructor reserved one slot; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeData((ItemBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(ItemBean Data, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the id data binding uses when the whole object is reported changed;
            // changes to single fields return false and set no bit.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemPresent itemP = mItemP;
        ItemBean data = mData;
        // click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {
            // Pairs each view with the source id handled in _internalCallbackOnClick: leftTV 1,
            // total0 2, timeRL 3, addressRL 4, submitBt 5.
            this.addressRL.setOnClickListener(mCallback35);
            this.leftTV.setOnClickListener(mCallback32);
            this.submitBt.setOnClickListener(mCallback36);
            this.timeRL.setOnClickListener(mCallback34);
            this.total0.setOnClickListener(mCallback33);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean itemPJavaLangObjectNull = false;
        switch(sourceId) {
            case 1: {
                ItemPresent itemP = mItemP;
                ItemBean data = mData;
                // All five cases run the same steps; only the view passed as callbackArg_0 tells
                // the presenter which control was tapped.
                itemPJavaLangObjectNull = (itemP) != (null);
                if (itemPJavaLangObjectNull) {
                    itemP.clickEvent(callbackArg_0, data);
                }
                break;
            }
            case 2: {
                ItemPresent itemP = mItemP;
                ItemBean data = mData;
                itemPJavaLangObjectNull = (itemP) != (null);
                if (itemPJavaLangObjectNull) {
                    itemP.clickEvent(callbackArg_0, data);
                }
                break;
            }
            case 3: {
                ItemPresent itemP = mItemP;
                ItemBean data = mData;
                itemPJavaLangObjectNull = (itemP) != (null);
                if (itemPJavaLangObjectNull) {
                    itemP.clickEvent(callbackArg_0, data);
                }
                break;
            }
            case 4: {
                ItemPresent itemP = mItemP;
                ItemBean data = mData;
                itemPJavaLangObjectNull = (itemP) != (null);
                if (itemPJavaLangObjectNull) {
                    itemP.clickEvent(callbackArg_0, data);
                }
                break;
            }
            case 5: {
                ItemPresent itemP = mItemP;
                ItemBean data = mData;
                itemPJavaLangObjectNull = (itemP) != (null);
                if (itemPJavaLangObjectNull) {
                    itemP.clickEvent(callbackArg_0, data);
                }
                break;
            }
            // Source ids outside 1 to 5 are ignored.
            default:
                break;
        }
    }

    @NonNull
    public static FragmentOrderEditPublicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOrderEditPublicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentOrderEditPublicBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_order_edit_public,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentOrderEditPublicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOrderEditPublicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent; bind throws a RuntimeException unless the root carries the
        // layout tag for fragment_order_edit_public.
        return bind(inflater.inflate(R.layout.fragment_order_edit_public, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentOrderEditPublicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOrderEditPublicBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // the layout root carries this tag when inflated from fragment_order_edit_public
        if (!"layout/fragment_order_edit_public_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOrderEditPublicBinding(bindingComponent, view);
    }

    /**
     * Written by the setters and read both in executeBindings and on every click. It stays null
     * until setItemP is called, and while it is null taps have no effect.
     */
    @Nullable
    private ItemPresent mItemP;
    @Nullable
    private ItemBean mData;
}

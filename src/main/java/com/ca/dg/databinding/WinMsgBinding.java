/*
 * Binds the anch_win_msg layout: a frame root, an inner LinearLayout and the message TextView,
 * along with one MessageInfo variable. inflate or bind checks the root's layout tag and then
 * builds the binding. The constructor maps the three views into slots and marks everything dirty.
 * setMessageInfo keeps the message, but executeBindings only clears the dirty bits, so the text
 * view is left to callers through msgText.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.zhy.autolayout.AutoFrameLayout;

public class WinMsgBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The frame root is slot 0, so ll_root lands in slot 1. rootLayout is therefore the inner
        // LinearLayout, not the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_root, 1);
        sViewsWithIds.put(R.id.tv_msg, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.zhy.autolayout.AutoFrameLayout frameRoot;
    @NonNull
    public final android.widget.TextView msgText;
    // variables
    @Nullable
    private com.ca.dg.model.MessageInfo mMessageInfo;

    /**
     * Every bit starts set, so the binding reports pending work until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public WinMsgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields; onFieldChange below always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[1];
        this.frameRoot = (AutoFrameLayout) bindings[0];
        // Clears the layout marker tag checked in bind before setRootTag attaches this binding to
        // the frame.
        this.frameRoot.setTag(null);
        this.msgText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full invalidation. No code in this class sets 0x1.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only id 23 is accepted; any other id returns false, and a value of another type fails at
        // the cast.
        if (23 == variableId) {
            setMessageInfo((com.ca.dg.model.MessageInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessageInfo(@Nullable com.ca.dg.model.MessageInfo MessageInfo) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mMessageInfo = MessageInfo;
    }
    @Nullable
    public com.ca.dg.model.MessageInfo getMessageInfo() {
        return mMessageInfo;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Only clears the bits; the message text is not written from mMessageInfo here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static WinMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WinMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (WinMsgBinding) DataBindingUtil.inflate(inflater, R.layout.anch_win_msg, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WinMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WinMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the frame root gets no container layout params, then passes
        // the tag check.
        return bind(inflater.inflate(R.layout.anch_win_msg, null, false), bindingComponent);
    }

    @NonNull
    public static WinMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WinMsgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with a null tag, is rejected with its tag in the
        // message.
        if (!"layout/anch_win_msg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WinMsgBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered.
        return false;
    }
}

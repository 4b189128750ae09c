/*
 * Binds the chat tip layout's views to typed fields, so callers can reach the outer LinearLayout
 * and the message TextView without looking them up. A static inflate or bind factory builds the
 * binding, and the constructor resolves each view once through mapBindings and the viewIds table.
 * The layout binds no variables. The dirty flag therefore only records that a rebind was
 * requested, and executeBindings only clears it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.zhy.autolayout.AutoFrameLayout;

public class AnchChatItemTipsBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewIds;

  static {
    includedLayouts = null;
    // Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for the
    // root, so these ids start at 1.
    viewIds = new SparseIntArray();
    viewIds.put(R.id.ll_root, 1);
    viewIds.put(R.id.tv_msg, 2);
  }

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView msgText;

  @NonNull
  private final AutoFrameLayout rootLayout;

  public AnchChatItemTipsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 3 is one more than the highest slot in viewIds, so slots 0 to 2 are filled: root, llRoot and
    // msgText.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewIds);
    this.llRoot = (LinearLayout) bindings[1];
    this.rootLayout = (AutoFrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.msgText = (TextView) bindings[2];
    setRootTag(root);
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
      // Nonzero from invalidateAll until the next executeBindings, which is the only method here
      // that clears the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are read and reset under the lock, and nothing is set afterwards because this
      // layout has no binding expressions.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @NonNull
  public static AnchChatItemTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AnchChatItemTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<AnchChatItemTipsBinding>inflate(inflater, R.layout.anch_chat_item_tips, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AnchChatItemTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AnchChatItemTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and binds directly, so the root gets no layout params from a
    // container.
    return bind(inflater.inflate(R.layout.anch_chat_item_tips, null, false), bindingComponent);
  }

  @NonNull
  public static AnchChatItemTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AnchChatItemTipsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The layout tag marks the root of this exact layout, so a view inflated from any other
    // layout, or an untagged one, fails here instead of being cast wrongly.
    if (!"layout/anch_chat_item_tips_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new AnchChatItemTipsBinding(bindingComponent, view);
  }
}

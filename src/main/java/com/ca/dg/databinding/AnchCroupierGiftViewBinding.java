/*
 * Binds the gift panel layout's views to typed fields: the root FrameLayout, a RelativeLayout, the
 * gift RecyclerView, the reward LinearLayout with its Button and the balance TextView. Callers get
 * an instance from inflate or bind, and the constructor fills every field once from the slot array
 * that mapBindings builds with the viewIds table. No variables are bound, so the dirty-flag
 * methods only track a requested rebind, and executeBindings only clears it.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;

public class AnchCroupierGiftViewBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIds;

  @NonNull
  public final RelativeLayout betRetLayout;

  @NonNull
  public final Button rewardButton;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final LinearLayout rewardLayout;

  @NonNull
  public final RecyclerView giftRecycler;

  @NonNull
  public final TextView balanceText;

  public AnchCroupierGiftViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 6 slots: index 0 for the root FrameLayout and 1 to 5 from viewIds. The index each cast reads
    // must match the value stored for its id; for example, bt_reward was put at 5, so rewardButton
    // reads bindings[5].
    final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewIds);
    this.betRetLayout = (RelativeLayout) bindings[1];
    this.rewardButton = (Button) bindings[5];
    this.rootLayout = (FrameLayout) bindings[0];
    // Clears the tag that mapBindings left on the root, so the view's plain tag is free again.
    this.rootLayout.setTag(null);
    this.rewardLayout = (LinearLayout) bindings[3];
    this.giftRecycler = (RecyclerView) bindings[2];
    this.balanceText = (TextView) bindings[4];
    setRootTag(root);
    // Sets the only dirty bit this binding uses and asks for a first pass right after
    // construction.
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
      // Stays true between invalidateAll and the next executeBindings, the only place the flags
      // are reset.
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
      // Snapshot and reset happen together under the lock; with no binding expressions, nothing
      // else follows.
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
  public static AnchCroupierGiftViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AnchCroupierGiftViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Passing a parent lets the inflated root take layout params from it, and attachToRoot decides
    // whether it is also added to that parent.
    return DataBindingUtil.<AnchCroupierGiftViewBinding>inflate(inflater, R.layout.anch_croupier_gift_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AnchCroupierGiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AnchCroupierGiftViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, then goes through bind, so the layout tag is checked before the
    // constructor runs.
    return bind(inflater.inflate(R.layout.anch_croupier_gift_view, null, false), bindingComponent);
  }

  @NonNull
  public static AnchCroupierGiftViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AnchCroupierGiftViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The tag check rejects a view from any other layout, or an untagged one, with a
    // RuntimeException instead of a failed cast inside the constructor.
    if (!"layout/anch_croupier_gift_view_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new AnchCroupierGiftViewBinding(bindingComponent, view);
  }
  static {
    // Static initializers run at class loading, before any constructor, so viewIds is filled
    // before mapBindings reads it, even though this block sits at the end of the class.
    includedLayouts = null;
    viewIds = new SparseIntArray();
    viewIds.put(R.id.bet_ret_rv, 1);
    viewIds.put(R.id.rcv_gift, 2);
    viewIds.put(R.id.ll_reward, 3);
    viewIds.put(R.id.tv_balance, 4);
    viewIds.put(R.id.bt_reward, 5);
  }
}

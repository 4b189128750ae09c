/*
 * Holds typed references to the 39 views of the fragment_theme_mipai layout, the root plus 38
 * id-mapped views, and accepts a TableViewModel as its only variable. The dirty-flag fields and
 * callbacks follow the data binding pattern, but executeBindings only snapshots and clears the
 * flags without touching any view, so the model has no effect on what is drawn here. setModel
 * stores the reference without registering it for change observation. Instances come through the
 * static inflate and bind factories, which check the root view's layout tag.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.view.custom.other.PokerView;
import com.ca.dg.viewModel.TableViewModel;
import com.opensource.svgaplayer.SVGAImageView;

public class ThemeMipaiBinding extends ViewDataBinding {

  /**
   * No included sub-layouts are declared, so mapBindings gets null for them.
   */
  private static final IncludedLayouts includes = null;

  /**
   * Every view except the root is found through this map; the values 1 to 38 are slots in the
   * array mapBindings returns, with slot 0 holding the root.
   */
  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.bottom, 1);
    viewsWithIds.put(R.id.left, 2);
    viewsWithIds.put(R.id.left_rl, 3);
    viewsWithIds.put(R.id.left_bg, 4);
    viewsWithIds.put(R.id.player_point, 5);
    viewsWithIds.put(R.id.playerP2, 6);
    viewsWithIds.put(R.id.playerP1, 7);
    viewsWithIds.put(R.id.playerP31, 8);
    viewsWithIds.put(R.id.playerP3, 9);
    viewsWithIds.put(R.id.playerP32, 10);
    viewsWithIds.put(R.id.right, 11);
    viewsWithIds.put(R.id.right_rl, 12);
    viewsWithIds.put(R.id.right_bg, 13);
    viewsWithIds.put(R.id.banker_point, 14);
    viewsWithIds.put(R.id.bankerP1, 15);
    viewsWithIds.put(R.id.bankerP2, 16);
    viewsWithIds.put(R.id.bankerP31, 17);
    viewsWithIds.put(R.id.bankerP3, 18);
    viewsWithIds.put(R.id.bankerP32, 19);
    viewsWithIds.put(R.id.left1, 20);
    viewsWithIds.put(R.id.pokerPlayer2, 21);
    viewsWithIds.put(R.id.pokerPlayer1, 22);
    viewsWithIds.put(R.id.pokerPlayer3, 23);
    viewsWithIds.put(R.id.right2, 24);
    viewsWithIds.put(R.id.pokerBanker1, 25);
    viewsWithIds.put(R.id.pokerBanker2, 26);
    viewsWithIds.put(R.id.pokerBanker3, 27);
    viewsWithIds.put(R.id.result_player_sg, 28);
    viewsWithIds.put(R.id.result_banker_sg, 29);
    viewsWithIds.put(R.id.mipai_rl, 30);
    viewsWithIds.put(R.id.rl_root, 31);
    viewsWithIds.put(R.id.poker_mipai1, 32);
    viewsWithIds.put(R.id.button_mipai1, 33);
    viewsWithIds.put(R.id.poker_mipai2, 34);
    viewsWithIds.put(R.id.button_mipai2, 35);
    viewsWithIds.put(R.id.poker_mipai3, 36);
    viewsWithIds.put(R.id.button_mipai3, 37);
    viewsWithIds.put(R.id.button_open, 38);
  }
  // views
  @NonNull
  public final ImageView bankerP1;
  @NonNull
  public final ImageView bankerP2;
  @NonNull
  public final ImageView bankerP3;
  @NonNull
  public final ImageView bankerP31;
  @NonNull
  public final ImageView bankerP32;
  @NonNull
  public final ImageView bankerPoint;
  @NonNull
  public final ImageView bottom;
  @NonNull
  public final Button buttonMipai1;
  @NonNull
  public final Button buttonMipai2;
  @NonNull
  public final Button buttonMipai3;
  @NonNull
  public final Button buttonOpen;
  @NonNull
  public final RelativeLayout left;
  @NonNull
  public final RelativeLayout left1;
  @NonNull
  public final ImageView leftBg;
  @NonNull
  public final RelativeLayout leftRl;
  @NonNull
  public final RelativeLayout mipaiRl;
  @NonNull
  public final ImageView playerP1;
  @NonNull
  public final ImageView playerP2;
  @NonNull
  public final ImageView playerP3;
  @NonNull
  public final ImageView playerP31;
  @NonNull
  public final ImageView playerP32;
  @NonNull
  public final ImageView playerPoint;
  @NonNull
  public final PokerView pokerBanker1;
  @NonNull
  public final PokerView pokerBanker2;
  @NonNull
  public final PokerView pokerBanker3;
  @NonNull
  public final PokerView pokerMipai1;
  @NonNull
  public final PokerView pokerMipai2;
  @NonNull
  public final PokerView pokerMipai3;
  @NonNull
  public final PokerView pokerPlayer1;
  @NonNull
  public final PokerView pokerPlayer2;
  @NonNull
  public final PokerView pokerPlayer3;
  @NonNull
  public final SVGAImageView resultBankerSg;
  @NonNull
  public final SVGAImageView resultPlayerSg;
  @NonNull
  public final RelativeLayout right;
  @NonNull
  public final RelativeLayout right2;
  @NonNull
  public final ImageView rightBg;
  @NonNull
  public final RelativeLayout rightRl;
  @NonNull
  public final RelativeLayout rlRoot;
  /**
   * Only stored and returned by getModel; no binding pass reads it.
   */
  @Nullable
  private TableViewModel model;  // variable

  /**
   * All bits set until the constructor's invalidateAll replaces them with 0x2.
   */
  private long mDirtyFlags = -1;
  @NonNull
  private final RelativeLayout root;

  /**
   * The 1 passed to super is the count of observable local fields, matching local field 0 in
   * onFieldChange; 39 is the slot count, one past the highest index 38.
   */
  public ThemeMipaiBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 39, includes, viewsWithIds);
    this.bankerP1 = (ImageView) bindings[15];
    this.bankerP2 = (ImageView) bindings[16];
    this.bankerP3 = (ImageView) bindings[18];
    this.bankerP31 = (ImageView) bindings[17];
    this.bankerP32 = (ImageView) bindings[19];
    this.bankerPoint = (ImageView) bindings[14];
    this.bottom = (ImageView) bindings[1];
    this.buttonMipai1 = (Button) bindings[33];
    this.buttonMipai2 = (Button) bindings[35];
    this.buttonMipai3 = (Button) bindings[37];
    this.buttonOpen = (Button) bindings[38];
    this.left = (RelativeLayout) bindings[2];
    this.left1 = (RelativeLayout) bindings[20];
    this.leftBg = (ImageView) bindings[4];
    this.leftRl = (RelativeLayout) bindings[3];
    // The root is the only view whose tag is cleared here, since it is the one not listed in
    // viewsWithIds.
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.mipaiRl = (RelativeLayout) bindings[30];
    this.playerP1 = (ImageView) bindings[7];
    this.playerP2 = (ImageView) bindings[6];
    this.playerP3 = (ImageView) bindings[9];
    this.playerP31 = (ImageView) bindings[8];
    this.playerP32 = (ImageView) bindings[10];
    this.playerPoint = (ImageView) bindings[5];
    this.pokerBanker1 = (PokerView) bindings[25];
    this.pokerBanker2 = (PokerView) bindings[26];
    this.pokerBanker3 = (PokerView) bindings[27];
    this.pokerMipai1 = (PokerView) bindings[32];
    this.pokerMipai2 = (PokerView) bindings[34];
    this.pokerMipai3 = (PokerView) bindings[36];
    this.pokerPlayer1 = (PokerView) bindings[22];
    this.pokerPlayer2 = (PokerView) bindings[21];
    this.pokerPlayer3 = (PokerView) bindings[23];
    this.resultBankerSg = (SVGAImageView) bindings[29];
    this.resultPlayerSg = (SVGAImageView) bindings[28];
    this.right = (RelativeLayout) bindings[11];
    this.right2 = (RelativeLayout) bindings[24];
    this.rightBg = (ImageView) bindings[13];
    this.rightRl = (RelativeLayout) bindings[12];
    this.rlRoot = (RelativeLayout) bindings[31];
    // setRootTag records this binding on the root view, then invalidateAll schedules the first
    // pass.
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  /**
   * 0x2 only marks the binding as pending; executeBindings tests no bits, so the value just keeps
   * hasPendingBindings true until the next pass.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * True from construction until the first executeBindings pass, and again after invalidateAll or
   * a whole-object change handled in onModelChange.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only variable id 41 is accepted and routed to setModel; any other id returns false without
   * storing anything, and a wrong type for id 41 fails at the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (41 == variableId) {
      setModel((TableViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the reference only: it registers no listener, sets no dirty bit and requests no rebind,
   * so replacing the model leaves hasPendingBindings unchanged.
   */
  public void setModel(@Nullable TableViewModel model) {
    this.model = model;
  }

  @Nullable
  public TableViewModel getModel() {
    return model;
  }

  /**
   * Local field 0 is the only one handled; any other id returns false, meaning no rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onModelChange((TableViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0, the whole-object change, is handled, by setting 0x1; every other field id
   * returns false.
   */
  private boolean onModelChange(TableViewModel Model, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Copying and zeroing the flags under the lock is the whole pass: no bits are tested and no view
   * is updated, so afterwards hasPendingBindings returns false until the flags are set again.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  /**
   * Same as the four-argument form with the default DataBindingComponent.
   */
  @NonNull
  public static ThemeMipaiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * DataBindingUtil inflates fragment_theme_mipai and may attach it to the given parent.
   */
  @NonNull
  public static ThemeMipaiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ThemeMipaiBinding>inflate(inflater, R.layout.fragment_theme_mipai, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ThemeMipaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates with no parent and no attachment, then validates and wraps the view through bind.
   */
  @NonNull
  public static ThemeMipaiBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.fragment_theme_mipai, null, false), bindingComponent);
  }
  @NonNull
  public static ThemeMipaiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Only a root tagged layout/fragment_theme_mipai_0 passes; a null or different tag throws
   * RuntimeException before any cast, so a view from another layout is rejected early.
   */
  @NonNull
  public static ThemeMipaiBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/fragment_theme_mipai_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ThemeMipaiBinding(bindingComponent, view);
  }
}

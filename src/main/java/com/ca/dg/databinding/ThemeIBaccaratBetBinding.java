/*
 * Holds typed references to the views of the fragment_theme_i_baccarat_bet layout and pushes two
 * bound variables, a TableViewModel and a VisiableChips, into the custom bet and chips views.
 * Setters and observable change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits, reads just the getters whose bits are set
 * and hands the results to static bind methods on CustomChipsView and ThemeIBaccaratBetView. Bit
 * 0x20 stands for everything, so invalidateAll forces all three bind calls. Instances come through
 * the static inflate and bind factories, which check the root view's layout tag.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ca.dg.R;
import com.ca.dg.view.custom.bet.BacResultShowView;
import com.ca.dg.view.custom.bet.ThemeIBaccaratBetView;
import com.ca.dg.view.custom.other.CustomChipsView;
import com.ca.dg.view.other.ToggleButton;
import com.ca.dg.viewModel.PoolViewEachBetModel;
import com.ca.dg.viewModel.PoolViewModel;
import com.ca.dg.viewModel.TableViewModel;
import com.ca.dg.viewModel.VisiableChips;

import java.util.ArrayList;

public class ThemeIBaccaratBetBinding extends ViewDataBinding {

  /**
   * No included sub-layouts are declared, so mapBindings gets null for them.
   */
  private static final IncludedLayouts includes = null;

  /**
   * Maps each id-only view to its slot in the array mapBindings returns; slots 3 to 12 come from
   * here, while slots 0 to 2 (root, betView, chipsView) are the tagged views whose tags the
   * constructor clears.
   */
  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.bet_bg, 3);
    viewsWithIds.put(R.id.border_bg, 4);
    viewsWithIds.put(R.id.result_container, 5);
    viewsWithIds.put(R.id.bet_big_small_iv, 6);
    viewsWithIds.put(R.id.waterBt, 7);
    viewsWithIds.put(R.id.bet_send, 8);
    viewsWithIds.put(R.id.bet_cancel, 9);
    viewsWithIds.put(R.id.bet_rebet, 10);
    viewsWithIds.put(R.id.bet_commit, 11);
    viewsWithIds.put(R.id.chip_check, 12);
  }
  // views
  @NonNull
  public final ImageView betBg;
  @NonNull
  public final ImageView betBigSmallIv;
  @NonNull
  public final ImageButton betCancel;
  @NonNull
  public final ImageButton betCommit;
  @NonNull
  public final ImageButton betRebet;
  @NonNull
  public final RelativeLayout betSend;
  @NonNull
  public final ImageView borderBg;
  @NonNull
  public final ScrollView chipCheck;
  /**
   * Target of bindChips, called in every pass whose flags match mask 0x32.
   */
  @NonNull
  public final CustomChipsView chipsView;
  @NonNull
  public final BacResultShowView resultContainer;
  /**
   * Target of both pool bindings, masks 0x25 and 0x29.
   */
  @NonNull
  public final ThemeIBaccaratBetView betView;
  @NonNull
  public final ToggleButton waterBt;
  /**
   * Observed as local field 0; when null, the pool bindings receive null data.
   */
  @Nullable
  private TableViewModel model;  // variable
  /**
   * Observed as local field 1; when null, bindChips receives a null index list.
   */
  @Nullable
  private VisiableChips chips;  // variable

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with 0x20 before any
   * binding pass.
   */
  private long mDirtyFlags = -1;
  @NonNull
  private final RelativeLayout root;

  /**
   * The 2 passed to super is the number of observable local fields, matching ids 0 (model) and 1
   * (chips) in updateRegistration and onFieldChange; 13 is the slot count, one more than the
   * highest index 12.
   */
  public ThemeIBaccaratBetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 2);
    final Object[] bindings = mapBindings(bindingComponent, root, 13, includes, viewsWithIds);
    this.betBg = (ImageView) bindings[3];
    this.betBigSmallIv = (ImageView) bindings[6];
    this.betCancel = (ImageButton) bindings[9];
    this.betCommit = (ImageButton) bindings[11];
    this.betRebet = (ImageButton) bindings[10];
    this.betSend = (RelativeLayout) bindings[8];
    this.borderBg = (ImageView) bindings[4];
    this.chipCheck = (ScrollView) bindings[12];
    this.chipsView = (CustomChipsView) bindings[2];
    this.chipsView.setTag(null);
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.resultContainer = (BacResultShowView) bindings[5];
    this.betView = (ThemeIBaccaratBetView) bindings[1];
    this.betView.setTag(null);
    this.waterBt = (ToggleButton) bindings[7];
    // setRootTag records this binding on the root view so DataBindingUtil can find it from that
    // view later.
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  /**
   * 0x20 lies inside each of the masks 0x29, 0x25 and 0x32 tested in executeBindings, so the next
   * pass rereads every getter and calls all three bind methods.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  /**
   * Any set bit, including the 0x20 from invalidateAll, counts as pending until executeBindings
   * clears the flags.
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
   * Variable id 41 routes to setModel and 9 to setChips; any other id is ignored and reported with
   * false, and a wrong object type for a known id fails at the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (41 == variableId) {
      setModel((TableViewModel) variable);
    }
    else if (9 == variableId) {
      setChips((VisiableChips) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Registering under local field 0 replaces the observation of any previous model with the new
   * one, so its later property changes reach onModelChange; bit 0x1 makes the next pass reread
   * both pool getters.
   */
  public void setModel(@Nullable TableViewModel model) {
    updateRegistration(0, model);
    this.model = model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }

  @Nullable
  public TableViewModel getModel() {
    return model;
  }

  /**
   * Same pattern as setModel with local field 1 and bit 0x2, which selects only the chips binding
   * through mask 0x32.
   */
  public void setChips(@Nullable VisiableChips chips) {
    updateRegistration(1, chips);
    this.chips = chips;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Nullable
  public VisiableChips getChips() {
    return chips;
  }

  /**
   * Routes a change by the local field id given to updateRegistration; returning true tells the
   * base class a rebind is needed.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onModelChange((TableViewModel) object, fieldId);
      case 1 :
        return onChipsChange((VisiableChips) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 marks the whole object changed and dirties both pool bindings via 0x1; id 34
   * dirties only the poolViewModel binding (0x4) and id 33 only the poolViewEachBetModel binding
   * (0x8); other ids return false and leave the flags alone.
   */
  private boolean onModelChange(TableViewModel Model, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
      case 34: {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
      }
      case 33: {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Field id 0 sets 0x2 and id 8 sets 0x10; both bits are in mask 0x32, so either one reruns only
   * the chips binding.
   */
  private boolean onChipsChange(VisiableChips Chips, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
      case 8: {
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and zeroed under the lock so changes arriving during the pass set fresh
    // bits for the next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TableViewModel model = this.model;
    ArrayList<Integer> chipsChipIndexs = null;
    PoolViewEachBetModel modelPoolViewEachBetModel = null;
    PoolViewModel modelPoolViewModel = null;
    VisiableChips chips = this.chips;

      // Each mask joins the all bit 0x20, the variable's own bit and one property bit: 0x29 =
      // 0x20|0x8|0x1, 0x25 = 0x20|0x4|0x1, 0x32 = 0x20|0x10|0x2; for example, a change to model
      // field 34 leaves dirtyFlags = 0x4, so only 0x25 matches and only bindPoolData runs.
      if ((dirtyFlags & 0x29L) != 0) {

          if (model != null) {
              // read model.poolViewEachBetModel
              modelPoolViewEachBetModel = model.getPoolViewEachBetModel();
          }
      }
      if ((dirtyFlags & 0x25L) != 0) {

          if (model != null) {
              // read model.poolViewModel
              modelPoolViewModel = model.getPoolViewModel();
          }
      }
      if ((dirtyFlags & 0x32L) != 0) {

          if (chips != null) {
              // read chips.chipIndexs
              chipsChipIndexs = chips.getChipIndexs();
          }
      }
    // Each bind call uses the same mask as the read that feeds it, so a value is read in the same
    // pass that passes it on; a skipped read leaves the local null, but then its bind call is
    // skipped too.
    if ((dirtyFlags & 0x32L) != 0) {
      CustomChipsView.bindChips(this.chipsView, chipsChipIndexs);
    }
    if ((dirtyFlags & 0x25L) != 0) {
      ThemeIBaccaratBetView.bindPoolData(this.betView, modelPoolViewModel);
    }
    if ((dirtyFlags & 0x29L) != 0) {
      ThemeIBaccaratBetView.bindPoolEachBetData(this.betView, modelPoolViewEachBetModel);
    }
  }
  /**
   * Same as the four-argument form with the default DataBindingComponent.
   */
  @NonNull
  public static ThemeIBaccaratBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * DataBindingUtil inflates the layout and may attach it to the given parent.
   */
  @NonNull
  public static ThemeIBaccaratBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ThemeIBaccaratBetBinding>inflate(inflater, R.layout.fragment_theme_i_baccarat_bet, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ThemeIBaccaratBetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates with no parent, then validates and wraps the view through bind.
   */
  @NonNull
  public static ThemeIBaccaratBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.fragment_theme_i_baccarat_bet, null, false), bindingComponent);
  }
  @NonNull
  public static ThemeIBaccaratBetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * A root tagged anything but layout/fragment_theme_i_baccarat_bet_0, null included, throws
   * RuntimeException before any view is cast.
   */
  @NonNull
  public static ThemeIBaccaratBetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/fragment_theme_i_baccarat_bet_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ThemeIBaccaratBetBinding(bindingComponent, view);
  }
}

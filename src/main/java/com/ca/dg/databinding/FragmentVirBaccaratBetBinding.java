/*
 * Keeps the bet panel views of fragment_vir_baccarat_bet in step with two observable models, a
 * TableViewModel and a VisiableChips. The setters and onFieldChange record each change as its own
 * bit in mDirtyFlags, one bit per model and one per watched property, then schedule a rebind.
 * executeBindings takes and clears the bits and uses masks that pair each read with its view
 * update. It passes the two pool models to baccaratBetView and the chip index list to chipsView,
 * updating only the views whose inputs changed. Static inflate and bind create the binding, and
 * bind rejects a root whose tag does not name this layout.
 */
package com.ca.dg.databinding;

import android.view.View;

import com.ca.dg.R;

public class FragmentVirBaccaratBetBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 3 to 14 are views found by id only. Slots 0 to 2 are the root, baccaratBetView and
        // chipsView, reached through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bet_bg, 3);
        sViewsWithIds.put(R.id.border_bg, 4);
        sViewsWithIds.put(R.id.result_container, 5);
        sViewsWithIds.put(R.id.bac_hover, 6);
        sViewsWithIds.put(R.id.bet_big_small_iv, 7);
        sViewsWithIds.put(R.id.waterBt, 8);
        sViewsWithIds.put(R.id.bt_switch_method, 9);
        sViewsWithIds.put(R.id.bet_send, 10);
        sViewsWithIds.put(R.id.bet_cancel, 11);
        sViewsWithIds.put(R.id.bet_rebet, 12);
        sViewsWithIds.put(R.id.bet_commit, 13);
        sViewsWithIds.put(R.id.chip_check, 14);
    }

    // views
    @android.support.annotation.NonNull
    public final com.ca.dg.view.custom.bet.BacBetHoverView bacHover;
    @android.support.annotation.NonNull
    public final android.widget.ImageView betBg;
    @android.support.annotation.NonNull
    public final android.widget.ImageView betBigSmallIv;
    @android.support.annotation.NonNull
    public final android.widget.ImageButton betCancel;
    @android.support.annotation.NonNull
    public final android.widget.ImageButton betCommit;
    @android.support.annotation.NonNull
    public final android.widget.ImageButton betRebet;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout betSend;
    @android.support.annotation.NonNull
    public final com.ca.dg.view.custom.other.CustomChipsView chipsView;
    @android.support.annotation.NonNull
    public final android.widget.ImageView borderBg;
    @android.support.annotation.NonNull
    public final android.widget.Button btSwitchMethod;
    @android.support.annotation.NonNull
    public final android.widget.ScrollView chipCheck;
    @android.support.annotation.NonNull
    public final com.ca.dg.view.custom.bet.BaccaratBetView baccaratBetView;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;
    @android.support.annotation.NonNull
    public final com.ca.dg.view.custom.bet.BacResultShowView resultContainer;
    @android.support.annotation.NonNull
    public final com.ca.dg.view.other.ToggleButton waterButton;
    // variables
    @android.support.annotation.Nullable
    private com.ca.dg.viewModel.TableViewModel mTableViewModel;
    @android.support.annotation.Nullable
    private com.ca.dg.viewModel.VisiableChips mVisiableChips;

    public FragmentVirBaccaratBetBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Two observable slots: slot 0 holds the TableViewModel and slot 1 holds VisiableChips,
        // matching the updateRegistration calls and the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // The 15-element array must line up with the slot numbers put into sViewsWithIds. A
        // mismatch would cast the wrong view below.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.baccaratBetView = (com.ca.dg.view.custom.bet.BaccaratBetView) bindings[1];
        // Only the three tagged views have their tags cleared. The views found by id keep their
        // own tags.
        this.baccaratBetView.setTag(null);
        this.bacHover = (com.ca.dg.view.custom.bet.BacBetHoverView) bindings[6];
        this.betBg = (android.widget.ImageView) bindings[3];
        this.betBigSmallIv = (android.widget.ImageView) bindings[7];
        this.betCancel = (android.widget.ImageButton) bindings[11];
        this.betCommit = (android.widget.ImageButton) bindings[13];
        this.betRebet = (android.widget.ImageButton) bindings[12];
        this.betSend = (android.widget.RelativeLayout) bindings[10];
        this.borderBg = (android.widget.ImageView) bindings[4];
        this.btSwitchMethod = (android.widget.Button) bindings[9];
        this.chipCheck = (android.widget.ScrollView) bindings[14];
        this.chipsView = (com.ca.dg.view.custom.other.CustomChipsView) bindings[2];
        this.chipsView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resultContainer = (com.ca.dg.view.custom.bet.BacResultShowView) bindings[5];
        this.waterButton = (com.ca.dg.view.other.ToggleButton) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit and lies inside every mask executeBindings tests,
                // so the first pass binds all three inputs.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // Accepts variable id 41 for tableViewModel and 9 for visiableChips. Any other id changes
        // nothing and returns false.
        boolean variableSet = true;
        // variable id of tableViewModel
        if (41 == variableId) {
            setTableViewModel((com.ca.dg.viewModel.TableViewModel) variable);
        }
        // variable id of visiableChips
        else if (9 == variableId) {
            setVisiableChips((com.ca.dg.viewModel.VisiableChips) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTableViewModel(@android.support.annotation.Nullable com.ca.dg.viewModel.TableViewModel TableViewModel) {
        // Moves the slot 0 listener to the new model. If the model is null, the next bind hands
        // null to both pool binders of baccaratBetView.
        updateRegistration(0, TableViewModel);
        this.mTableViewModel = TableViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.ca.dg.viewModel.TableViewModel getTableViewModel() {
        return mTableViewModel;
    }
    public void setVisiableChips(@android.support.annotation.Nullable com.ca.dg.viewModel.VisiableChips VisiableChips) {
        // Follows the same steps on slot 1: the listener moves, bit 0x2 is set, property 9 is
        // announced and a rebind is scheduled.
        updateRegistration(1, VisiableChips);
        this.mVisiableChips = VisiableChips;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.ca.dg.viewModel.VisiableChips getVisiableChips() {
        return mVisiableChips;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTableViewModel((com.ca.dg.viewModel.TableViewModel) object, fieldId);
            case 1 :
                return onChangeVisiableChips((com.ca.dg.viewModel.VisiableChips) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 marks the whole model (0x1), field 34 marks poolViewModel (0x4) and field 33 marks
     * poolViewEachBetModel (0x8). Other fields return false, so no rebind is requested.
     */
    private boolean onChangeTableViewModel(com.ca.dg.viewModel.TableViewModel TableViewModel, int fieldId) {
        // 0: whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 34: poolViewModel changed
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 33: poolViewEachBetModel changed
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 0 marks the whole VisiableChips (0x2) and field 8 marks chipIndexs (0x10). A true
     * result makes the base class schedule a rebind.
     */
    private boolean onChangeVisiableChips(com.ca.dg.viewModel.VisiableChips VisiableChips, int fieldId) {
        // 0: whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 8: chipIndexs changed
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so bits set while the views are being
            // updated wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ca.dg.viewModel.VisiableChips visiableChips = mVisiableChips;
        java.util.ArrayList<java.lang.Integer> visiableChipsChipIndexs = null;
        com.ca.dg.viewModel.TableViewModel tableViewModel = mTableViewModel;
        com.ca.dg.viewModel.PoolViewModel tableViewModelPoolViewModel = null;
        com.ca.dg.viewModel.PoolViewEachBetModel tableViewModelPoolViewEachBetModel = null;

        // 0x2d combines the full-refresh bit, the model bit and both pool bits. Each inner read
        // then tests its own narrower mask.
        if ((dirtyFlags & 0x2dL) != 0) {


                // 0x25 means full refresh, model or poolViewModel. Example: field 33 alone sets
                // 0x8, which passes 0x2d and 0x29 but not 0x25, so only the each-bet pool is read.
                if ((dirtyFlags & 0x25L) != 0 && tableViewModel != null) {
                    // read tableViewModel.poolViewModel
                    tableViewModelPoolViewModel = tableViewModel.getPoolViewModel();
                }
                if ((dirtyFlags & 0x29L) != 0 && tableViewModel != null) {
                    // read tableViewModel.poolViewEachBetModel
                    tableViewModelPoolViewEachBetModel = tableViewModel.getPoolViewEachBetModel();
                }
        }
        // 0x32 means full refresh, visiableChips or chipIndexs, and does not depend on any
        // TableViewModel bit.
        if ((dirtyFlags & 0x32L) != 0) {



                // With no VisiableChips the list stays null, and bindChips receives null.
                if (visiableChips != null) {
                    // read visiableChips.chipIndexs
                    visiableChipsChipIndexs = visiableChips.getChipIndexs();
                }
        }
        // Each apply mask equals its read mask, so a view only receives a value read in this same
        // pass. In the 0x8 example bindPool is skipped instead of being given the null default.
        if ((dirtyFlags & 0x25L) != 0) {

            com.ca.dg.view.custom.bet.BaccaratBetView.bindPool(this.baccaratBetView, tableViewModelPoolViewModel);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            com.ca.dg.view.custom.bet.BaccaratBetView.bindEachBetPool(this.baccaratBetView, tableViewModelPoolViewEachBetModel);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.ca.dg.view.custom.other.CustomChipsView.bindChips(this.chipsView, visiableChipsChipIndexs);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tableViewModel
        flag 1 (0x2L): visiableChips
        flag 2 (0x4L): tableViewModel.poolViewModel
        flag 3 (0x8L): tableViewModel.poolViewEachBetModel
        flag 4 (0x10L): visiableChips.chipIndexs
        flag 5 (0x20L): null
    flag mapping end*/
    @android.support.annotation.NonNull
    public static FragmentVirBaccaratBetBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentVirBaccaratBetBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_vir_baccarat_bet and builds this binding from its
        // root. attachToRoot decides whether that root is added to the given parent.
        return (FragmentVirBaccaratBetBinding)android.databinding.DataBindingUtil.<android.databinding.ViewDataBinding>inflate(
                inflater, R.layout.fragment_vir_baccarat_bet, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentVirBaccaratBetBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentVirBaccaratBetBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the tag check applies here too.
        return bind(inflater.inflate(R.layout.fragment_vir_baccarat_bet, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentVirBaccaratBetBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentVirBaccaratBetBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the tag it found when the view is not the root of
        // fragment_vir_baccarat_bet.
        if (!"layout/fragment_vir_baccarat_bet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVirBaccaratBetBinding(bindingComponent, view);
    }
}

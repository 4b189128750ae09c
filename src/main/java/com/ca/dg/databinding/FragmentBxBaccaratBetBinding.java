/*
 * Binds the fragment_bx_baccarat_bet layout to two observable inputs, a TableViewModel and a
 * VisiableChips. It pushes the table model's pool data into the bet view and the chip index list
 * into the chips view. Setters and observable callbacks only set bits in dirtyFlags under the
 * instance lock and then ask for a rebind. executeBindings later takes and clears those bits and
 * calls just the static adapters whose masks the bits hit. Listener slot 0 belongs to the table
 * model and slot 1 to the chips object, which ties the setters, onFieldChange and the super
 * constructor's slot count together.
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
import com.ca.dg.view.custom.bet.BacBetHoverView;
import com.ca.dg.view.custom.bet.BacResultShowView;
import com.ca.dg.view.custom.bet.NBxBaccaratBetView;
import com.ca.dg.view.custom.other.CustomChipsView;
import com.ca.dg.view.other.ToggleButton;
import com.ca.dg.viewModel.PoolViewEachBetModel;
import com.ca.dg.viewModel.PoolViewModel;
import com.ca.dg.viewModel.TableViewModel;
import com.ca.dg.viewModel.VisiableChips;

public class FragmentBxBaccaratBetBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps view ids to their index in the array that mapBindings returns. Indices 1 and 2 are
        // absent because those views are found by their binding tags rather than by id, and index
        // 0 is the root.
        sViewsWithIds.put(R.id.bet_bg, 3);
        sViewsWithIds.put(R.id.border_bg, 4);
        sViewsWithIds.put(R.id.result_container, 5);
        sViewsWithIds.put(R.id.bac_hover, 6);
        sViewsWithIds.put(R.id.bet_big_small_iv, 7);
        sViewsWithIds.put(R.id.waterBt, 8);
        sViewsWithIds.put(R.id.bet_send, 9);
        sViewsWithIds.put(R.id.bet_cancel, 10);
        sViewsWithIds.put(R.id.bet_rebet, 11);
        sViewsWithIds.put(R.id.bet_commit, 12);
        sViewsWithIds.put(R.id.chip_check, 13);
    }

    @NonNull
    public final NBxBaccaratBetView baccaratBetView;
    @NonNull
    public final BacBetHoverView betHoverView;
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
    @NonNull
    public final CustomChipsView chipsView;
    @NonNull
    public final BacResultShowView resultContainer;
    @Nullable
    private VisiableChips visiableChips;
    @Nullable
    private TableViewModel tableViewModel;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Pending-work bits: 0x1 new table model, 0x2 new chips object, 0x4 pool field changed, 0x8
     * per-bet pool field changed, 0x10 chip index field changed, 0x20 full refresh. The
     * constructor's call to invalidateAll overwrites the starting all-ones value.
     */
    private long dirtyFlags = -1L;
    @NonNull
    public final ToggleButton waterButton;

    public FragmentBxBaccaratBetBinding(@NonNull DataBindingComponent bindingComponent,
                                        @NonNull View root) {
        // The last argument is the number of observable listener slots, matching indices 0 and 1
        // used by the two setters.
        super(bindingComponent, root, 2);
        // 14 is one more than the highest index, 13, in the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.baccaratBetView = (NBxBaccaratBetView) bindings[1];
        // Clears the tag that marked this view for mapBindings once it has been found.
        this.baccaratBetView.setTag(null);
        this.betHoverView = (BacBetHoverView) bindings[6];
        this.betBg = (ImageView) bindings[3];
        this.betBigSmallIv = (ImageView) bindings[7];
        this.betCancel = (ImageButton) bindings[10];
        this.betCommit = (ImageButton) bindings[12];
        this.betRebet = (ImageButton) bindings[11];
        this.betSend = (RelativeLayout) bindings[9];
        this.borderBg = (ImageView) bindings[4];
        this.chipCheck = (ScrollView) bindings[13];
        this.chipsView = (CustomChipsView) bindings[2];
        this.chipsView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resultContainer = (BacResultShowView) bindings[5];
        this.waterButton = (ToggleButton) bindings[8];
        setRootTag(root);
        // Starts with a full refresh, so the first executeBindings runs every adapter even if no
        // setter was called; the adapters then receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough, because every mask tested in executeBindings includes
            // 0x20.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only ids 41 and 9 are accepted; any other id changes nothing and returns false. A value
        // of the wrong type for its id throws ClassCastException at the cast.
        if (41 == variableId) {
            setTableViewModel((TableViewModel) variable);
        } else if (9 == variableId) {
            setVisiableChips((VisiableChips) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTableViewModel(@Nullable TableViewModel TableViewModel) {
        // Moves the slot-0 listener from the old model to the new one, so the new model's property
        // changes reach onFieldChange; a null model just drops the listener.
        updateRegistration(0, TableViewModel);
        this.tableViewModel = TableViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself before scheduling executeBindings.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getTableViewModel() {
        return tableViewModel;
    }

    public void setVisiableChips(@Nullable VisiableChips VisiableChips) {
        updateRegistration(1, VisiableChips);
        this.visiableChips = VisiableChips;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public VisiableChips getVisiableChips() {
        return visiableChips;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true result tells the base class
        // that the change matters here; unknown slots or fields return false and are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeTableViewModel((TableViewModel) object, fieldId);
            case 1:
                return onChangeVisiableChips((VisiableChips) object, fieldId);
        }
        return false;
    }

    // Field 34 is the pool view model, field 33 the per-bet pool model
    private boolean onChangeTableViewModel(TableViewModel TableViewModel, int fieldId) {
        // fieldId 0 is handled like a new model (bit 0x1), so both pool adapters run again.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 34) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    // Field 8 is the chip index list
    private boolean onChangeVisiableChips(VisiableChips VisiableChips, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that arrives while the views
        // are being updated then sets fresh bits for the next pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TableViewModel tableViewModel = this.tableViewModel;
        PoolViewEachBetModel tableViewModelPoolViewEachBetModel = null;
        PoolViewModel tableViewModelPoolViewModel = null;
        VisiableChips visiableChips = this.visiableChips;
        java.util.ArrayList<java.lang.Integer> visiableChipsChipIndexs = null;

        // 0x2d is the union of the two table masks below, so the model getters are skipped when
        // only chip bits are set.
        if ((dirtyFlags & 0x2dL) != 0) {

            if ((dirtyFlags & 0x29L) != 0) {

                if (tableViewModel != null) {
                    // read tableViewModel.poolViewEachBetModel
                    tableViewModelPoolViewEachBetModel = tableViewModel.getPoolViewEachBetModel();
                }
            }
            // Example: a pool field change sets only 0x4. 0x4 & 0x25 is nonzero and 0x4 & 0x29 is
            // zero, so only the pool model is read and only bindPoolData runs.
            if ((dirtyFlags & 0x25L) != 0) {

                if (tableViewModel != null) {
                    // read tableViewModel.poolViewModel
                    tableViewModelPoolViewModel = tableViewModel.getPoolViewModel();
                }
            }
        }
        // 0x32 combines 0x20, 0x10 and 0x2: a full refresh, a chip index change or a new chips
        // object.
        if ((dirtyFlags & 0x32L) != 0) {



            if (visiableChips != null) {
                // read visiableChips.chipIndexs
                visiableChipsChipIndexs = visiableChips.getChipIndexs();
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // With a null table model the adapter still runs and receives null.
            NBxBaccaratBetView.bindPoolData(this.baccaratBetView, tableViewModelPoolViewModel);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            NBxBaccaratBetView.bindPoolEachBet(this.baccaratBetView, tableViewModelPoolViewEachBetModel);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            com.ca.dg.view.custom.other.CustomChipsView.bindChips(this.chipsView, visiableChipsChipIndexs);
        }
    }

    @NonNull
    public static FragmentBxBaccaratBetBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBxBaccaratBetBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot,
                                                       @Nullable DataBindingComponent bindingComponent) {
        return (FragmentBxBaccaratBetBinding) DataBindingUtil
                .<FragmentBxBaccaratBetBinding>inflate(inflater, R.layout.fragment_bx_baccarat_bet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentBxBaccaratBetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBxBaccaratBetBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then routes through bind so the layout tag is
        // checked.
        return bind(inflater.inflate(R.layout.fragment_bx_baccarat_bet, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentBxBaccaratBetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBxBaccaratBetBinding bind(@NonNull View view,
                                                    @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag. Any other view, including one
        // with a null tag, fails here before it can be cast.
        if (!"layout/fragment_bx_baccarat_bet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBxBaccaratBetBinding(bindingComponent, view);
    }
}

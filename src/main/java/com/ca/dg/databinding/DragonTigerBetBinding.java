/*
 * Binds the Dragon Tiger betting layout to a table model and a chip selection. The constructor
 * looks up every view once. Setters and observed field changes set bits in a shared dirty mask,
 * and executeBindings later clears that mask and pushes only the affected data into the views.
 * Bits 0x1 and 0x4 cover the table model and its pool data and feed the bet view; bits 0x2 and 0x8
 * cover the chip object and its chip indexes and feed the chips view; 0x10 forces both. Every read
 * and write of the mask happens while holding the lock on this binding.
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
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.view.custom.bet.DTResultShowView;
import com.ca.dg.view.custom.bet.DragonTigerBetView;
import com.ca.dg.view.custom.bet.DtBetHoverView;
import com.ca.dg.view.custom.other.CustomChipsView;
import com.ca.dg.viewModel.PoolViewModel;
import com.ca.dg.viewModel.TableViewModel;
import com.ca.dg.viewModel.VisiableChips;

import java.util.ArrayList;

public class DragonTigerBetBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private TableViewModel tableViewModel;
    @Nullable
    private VisiableChips visiableChips;
    /**
     * Starts with all bits set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll overwrites it with 0x10.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageView betBg;
    @NonNull
    public final ImageButton betCancelButton;
    @NonNull
    public final ImageButton betCommitButton;
    @NonNull
    public final DragonTigerBetView betDraBetView;
    @NonNull
    public final ImageView betGrayBg;
    @NonNull
    public final ImageButton betRebetButton;
    @NonNull
    public final RelativeLayout betSendLayout;
    @NonNull
    public final ImageView borderBg;
    @NonNull
    public final TextView centerText;
    @NonNull
    public final ScrollView chipCheckScroll;
    @NonNull
    public final CustomChipsView chipsView;
    @NonNull
    public final DtBetHoverView dtHover;
    @NonNull
    public final DTResultShowView resultContainer;

    static {
        sViewsWithIds.put(R.id.center, 3);
        sViewsWithIds.put(R.id.bet_bg, 4);
        sViewsWithIds.put(R.id.border_bg, 5);
        sViewsWithIds.put(R.id.bet_gray_bg, 6);
        sViewsWithIds.put(R.id.result_container, 7);
        sViewsWithIds.put(R.id.dt_hover, 8);
        sViewsWithIds.put(R.id.bet_send, 9);
        sViewsWithIds.put(R.id.bet_cancel, 10);
        sViewsWithIds.put(R.id.bet_rebet, 11);
        sViewsWithIds.put(R.id.bet_commit, 12);
        sViewsWithIds.put(R.id.chip_check, 13);
    }

    public DragonTigerBetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable objects this binding tracks: registration 0 is the
        // table model and registration 1 is the chip object.
        super(bindingComponent, root, 2);
        // Fills 14 slots, indices 0 to 13, one more than the highest slot number in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.betBg = (ImageView) bindings[4];
        this.betCancelButton = (ImageButton) bindings[10];
        this.betCommitButton = (ImageButton) bindings[12];
        this.betDraBetView = (DragonTigerBetView) bindings[1];
        this.betDraBetView.setTag(null);
        this.betGrayBg = (ImageView) bindings[6];
        this.betRebetButton = (ImageButton) bindings[11];
        this.betSendLayout = (RelativeLayout) bindings[9];
        this.borderBg = (ImageView) bindings[5];
        this.centerText = (TextView) bindings[3];
        this.chipCheckScroll = (ScrollView) bindings[13];
        this.chipsView = (CustomChipsView) bindings[2];
        this.chipsView.setTag(null);
        this.dtHover = (DtBetHoverView) bindings[8];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resultContainer = (DTResultShowView) bindings[7];
        setRootTag(root);
        // Queues the first full pass, so both custom views receive data even if no variable is
        // ever set; in that case they receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: any pending bits are replaced by the single force-all
                // bit 0x10, which both masks 0x15 and 0x1a include.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the force-all bit, means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the two known variable ids are accepted; any other id returns false, nothing is
        // cast and no state changes.
        if (41 == variableId) {
            setModel((TableViewModel) variable);
        }
        else if (9 == variableId) {
            setVisiableChips((VisiableChips) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable TableViewModel Model) {
        // Registration 0 moves observation to the new model, so later property changes on it reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.tableViewModel = Model;
        synchronized(this) {
            // Bit 0x1 lies in mask 0x15, so the next pass refetches the pool view model and
            // rebinds the bet view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Nullable
    public TableViewModel getModel() {
        return tableViewModel;
    }

    public void setVisiableChips(@Nullable VisiableChips visiableChips) {
        // Registration 1 moves observation to the new chip object, so its changes reach
        // onFieldChange with localFieldId 1.
        updateRegistration(1, visiableChips);
        this.visiableChips = visiableChips;
        synchronized(this) {
            // Bit 0x2 lies in mask 0x1a, so the next pass refetches the chip indexes and rebinds
            // the chips view.
            mDirtyFlags |= 0x2L;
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
        // localFieldId is the slot given to updateRegistration; an unknown slot returns false and
        // marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((TableViewModel) object, fieldId);
            case 1 :
                return onChangeVisiableChips((VisiableChips) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(TableViewModel Model, int fieldId) {
        // fieldId 0 sets the same bit as replacing the model, so it refreshes the pool data
        // exactly as setModel would.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // pool view model
        else if (fieldId == 34) {
            synchronized(this) {
                    // 0x4 is in 0x15 but not in 0x1a, so a pool-only change rebinds the bet view
                    // and leaves the chips alone.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisiableChips(VisiableChips visiableChips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // chip indexes
        else if (fieldId == 8) {
            synchronized(this) {
                    // 0x8 is in 0x1a only: 0x8 & 0x15 = 0 and 0x8 & 0x1a = 0x8, so only the chips
                    // view updates.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear the mask in one locked step; bits set after this point stay pending
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals after the mask is taken, so a setter running later marks
        // new bits for another pass.
        TableViewModel Model = tableViewModel;
        VisiableChips visiableChips = this.visiableChips;
        ArrayList<Integer> visiableChipsChipIndexs = null;
        PoolViewModel poolViewModel = null;

        if ((dirtyFlags & 0x15L) != 0) {



                // With a null model, poolViewModel stays null and bindPoolData below still runs,
                // receiving null.
                if (Model != null) {
                    poolViewModel = Model.getPoolViewModel();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {


                if (visiableChips != null) {
                    // With a null chip object, the index list stays null and bindChips still
                    // receives it.
                    visiableChipsChipIndexs = visiableChips.getChipIndexs();
                }
        }

                // Each view update reuses the mask that guarded its fetch, so a value is only
                // pushed when it was read in this same pass.
                if ((dirtyFlags & 0x15L) != 0) {
                    DragonTigerBetView.bindPoolData(this.betDraBetView, poolViewModel);
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    CustomChipsView.bindChips(this.chipsView, visiableChipsChipIndexs);
                }
    }
    @NonNull
    public static DragonTigerBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DragonTigerBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library inflates the layout and builds the binding; the cast relies on this layout
        // resource belonging to this binding class.
        return (DragonTigerBetBinding)DataBindingUtil.<DragonTigerBetBinding>inflate(inflater, R.layout.fragment_vir_dragontiager_bet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DragonTigerBetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DragonTigerBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_vir_dragontiager_bet, null, false), bindingComponent);
    }
    @NonNull
    public static DragonTigerBetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DragonTigerBetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not name this layout; a null tag also fails and throws.
        if (!"layout/fragment_vir_dragontiager_bet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DragonTigerBetBinding(bindingComponent, view);
    }
}

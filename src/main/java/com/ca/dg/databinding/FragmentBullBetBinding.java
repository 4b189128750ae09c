/*
 * Binds the views of the bull bet layout to fields, sends a table model's pool data to the player
 * and banker bet views, and sends a chip-index list to the chips view. Setting either variable, or
 * a change the observed object reports, ORs a bit into dirtyFlags and asks for a rebind.
 * executeBindings then takes and clears the bits and updates only the views whose mask matches.
 * The bits are 0x1 model replaced, 0x2 chips replaced, 0x4 model field 34 changed, 0x8 chips field
 * 8 changed and 0x10 full invalidation.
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
import com.ca.dg.view.custom.bet.BullBankerBetView;
import com.ca.dg.view.custom.bet.BullBetHoverView;
import com.ca.dg.view.custom.bet.BullPlayerBetView;
import com.ca.dg.view.custom.bet.TouchSwitchView;
import com.ca.dg.view.custom.other.CustomChipsView;
import com.ca.dg.viewModel.PoolViewModel;
import com.ca.dg.viewModel.TableViewModel;
import com.ca.dg.viewModel.VisiableChips;

import java.util.ArrayList;

public class FragmentBullBetBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Maps the ids of views that have no binding expression to their slot in the bindings
        // array. Slots 0 to 3 are kept for the root and the three tagged views, so each index here
        // must be unique and below the 16 passed to mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.bet_player_rl, 4);
        viewsWithIds.put(R.id.bet_bg, 5);
        viewsWithIds.put(R.id.bull_hover, 6);
        viewsWithIds.put(R.id.bet_banker_rl, 7);
        viewsWithIds.put(R.id.bet_bg2, 8);
        viewsWithIds.put(R.id.bull_hover2, 9);
        viewsWithIds.put(R.id.bet_group, 10);
        viewsWithIds.put(R.id.bet_send, 11);
        viewsWithIds.put(R.id.bet_cancel, 12);
        viewsWithIds.put(R.id.bet_rebet, 13);
        viewsWithIds.put(R.id.bet_commit, 14);
        viewsWithIds.put(R.id.chip_check, 15);
    }

    @NonNull
    public final BullPlayerBetView betPlayer;
    @NonNull
    public final BullBankerBetView betBanker;
    @NonNull
    public final RelativeLayout betBankerRl;
    @NonNull
    public final ImageView betBg;
    @NonNull
    public final ImageView betBg2;
    @NonNull
    public final ImageButton betCancel;
    @NonNull
    public final ImageButton betCommit;
    @NonNull
    public final TouchSwitchView betGroup;
    @NonNull
    public final RelativeLayout betPlayerRl;
    @NonNull
    public final ImageButton betRebet;
    @NonNull
    public final RelativeLayout betSend;
    @NonNull
    public final BullBetHoverView bullHover;
    @NonNull
    public final BullBetHoverView bullHover2;
    @NonNull
    public final ScrollView chipCheck;
    @NonNull
    public final CustomChipsView chipsView;
    @NonNull
    private final RelativeLayout root;
    @Nullable
    private TableViewModel model;
    @Nullable
    private VisiableChips chips;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x10 before
     * any binding runs.
     */
    private long dirtyFlags = -1L;

    public FragmentBullBetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observed local slots: slot 0 for the model and slot 1 for the
        // chips, matching updateRegistration and the switch in onFieldChange.
        super(bindingComponent, root, 2);
        // Fills a 16-slot array from the view tree. Tagged views land at 0 to 3 and id-listed
        // views at their viewsWithIds index, and each cast below relies on the layout putting that
        // view type at that index.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, includedLayouts, viewsWithIds);
        this.betPlayer = (BullPlayerBetView) bindings[1];
        // Views found by tag have that tag cleared once they are resolved; views found by id are
        // not touched.
        this.betPlayer.setTag(null);
        this.betBanker = (BullBankerBetView) bindings[2];
        this.betBanker.setTag(null);
        this.betBankerRl = (RelativeLayout) bindings[7];
        this.betBg = (ImageView) bindings[5];
        this.betBg2 = (ImageView) bindings[8];
        this.betCancel = (ImageButton) bindings[12];
        this.betCommit = (ImageButton) bindings[14];
        this.betGroup = (TouchSwitchView) bindings[10];
        this.betPlayerRl = (RelativeLayout) bindings[4];
        this.betRebet = (ImageButton) bindings[13];
        this.betSend = (RelativeLayout) bindings[11];
        this.bullHover = (BullBetHoverView) bindings[6];
        this.bullHover2 = (BullBetHoverView) bindings[9];
        this.chipCheck = (ScrollView) bindings[15];
        this.chipsView = (CustomChipsView) bindings[3];
        this.chipsView.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Sets only bit 0x10 and schedules the first executeBindings, which fills every bound
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies in both masks 0x15 and 0x1a, so the next pass rebinds the pool views and
            // the chips view alike.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a change that executeBindings has not yet applied.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 41 is the table model, 9 the chips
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
            // False tells the caller the id matches neither variable of this layout, and nothing
            // is changed.
            return variableSet;
    }

    public void setModel(@Nullable TableViewModel Model) {
        // Moves the slot-0 listener from the old model to this one before storing it, so later
        // field changes of the new model reach onFieldChange; a null model just drops the
        // listener.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding itself that variable 41 changed, then schedules a
        // rebind.
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Nullable
    public TableViewModel getModel() {
        return model;
    }
    public void setChips(@Nullable VisiableChips Chips) {
        // Does the same slot swap as setModel, on slot 1. The 0x2 bit set here falls in mask 0x1a
        // only, so new chips redraw the chips view and leave the pool views alone.
        updateRegistration(1, Chips);
        this.chips = Chips;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public VisiableChips getChips() {
        return chips;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true result tells the base class
        // a rebind is needed, and false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onModelChanged((TableViewModel) object, fieldId);
            case 1 :
                return onChipsChanged((VisiableChips) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(TableViewModel Model, int fieldId) {
        // Field id 0 means the whole object reported a change and is treated like replacing the
        // model. Field id 34 sets its own bit 0x4, which is also in mask 0x15, and any other field
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 34) {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
    }
    private boolean onChipsChanged(VisiableChips Chips, int fieldId) {
        // The chips follow the same scheme: field id 0 sets 0x2 and field id 8 sets 0x8, both
        // within mask 0x1a.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 8) {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock the setters use, so a change arriving during
        // this pass sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TableViewModel model = this.model;
        VisiableChips chips = this.chips;
        PoolViewModel poolViewModel = null;
        ArrayList<Integer> chipsChipIndexs = null;

        // Mask 0x15 is 0x10 | 0x4 | 0x1, the model-related bits. For example, after setChips alone
        // the flags are 0x2, and 0x2 & 0x15 is 0, so the pool is neither read nor rebound.
        if ((dirtyFlags & 0x15L) != 0) {
                if (model != null) {
                    // read model.poolViewModel
                    poolViewModel = model.getPoolViewModel();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                if (chips != null) {
                    // read chips.chipIndexs
                    chipsChipIndexs = chips.getChipIndexs();
                }
        }
        // A null model leaves poolViewModel null, and that null is passed to both bindPool calls.
        if ((dirtyFlags & 0x15L) != 0) {
            BullPlayerBetView.bindPool(this.betPlayer, poolViewModel);
            BullBankerBetView.bindPool(this.betBanker, poolViewModel);
        }
        // Mask 0x1a is 0x10 | 0x8 | 0x2; a null chips object passes a null index list to
        // bindChips.
        if ((dirtyFlags & 0x1aL) != 0) {
            CustomChipsView.bindChips(this.chipsView, chipsChipIndexs);
        }
    }
    @NonNull
    public static FragmentBullBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBullBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentBullBetBinding>inflate(inflater, R.layout.fragment_bull_bet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentBullBetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBullBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then checks
        // and binds it.
        return bind(inflater.inflate(R.layout.fragment_bull_bet, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentBullBetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBullBetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Confirms the view came from this layout; any other view, including an untagged one,
        // throws before construction.
        if (!"layout/fragment_bull_bet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBullBetBinding(bindingComponent, view);
    }

}

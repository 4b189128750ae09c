/*
 * Binds the views of the fragment_jisusicbo_bet layout to fields, sends a table model's pool data
 * to the bet view, and sends a chip-index list to the chips view. Setters and change callbacks OR
 * bits into dirtyFlags and schedule a rebind. executeBindings takes and clears the bits and
 * updates only the views whose mask matches. The bits are 0x1 model replaced, 0x2 chips replaced,
 * 0x4 model field 34 changed, 0x8 chips field 8 changed and 0x10 full invalidation.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ca.dg.R;
import com.ca.dg.view.custom.bet.JiSuSicBoBetView;
import com.ca.dg.view.custom.bet.JiSuSicBoResultShowView;
import com.ca.dg.view.custom.other.CustomChipsView;
import com.ca.dg.viewModel.PoolViewModel;
import com.ca.dg.viewModel.TableViewModel;
import com.ca.dg.viewModel.VisiableChips;

import java.util.ArrayList;

public class FragmentJisuSicboBetBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Lists the slots for views with no binding expression. Slots 0 to 2 stay for the root,
        // the bet view and the chips view, and each index must be below the 8 given to
        // mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.sicbo_result_show, 3);
        viewsWithIds.put(R.id.bet_cancel, 4);
        viewsWithIds.put(R.id.bet_rebet, 5);
        viewsWithIds.put(R.id.bet_commit, 6);
        viewsWithIds.put(R.id.chip_check, 7);
    }

    @NonNull
    public final JiSuSicBoBetView sicBoBet;
    @NonNull
    public final ImageButton betCancel;
    @NonNull
    public final ImageButton betCommit;
    @NonNull
    public final ImageButton betRebet;
    @NonNull
    public final ScrollView chipCheck;
    @NonNull
    public final CustomChipsView chipsView;
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final JiSuSicBoResultShowView resultShow;
    @Nullable
    private TableViewModel model;
    @Nullable
    private VisiableChips chips;
    /**
     * All bits stay set until invalidateAll in the constructor narrows this to 0x10.
     */
    private long dirtyFlags = -1L;

    public FragmentJisuSicboBetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed slots: 0 for the model and 1 for the chips, matching updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2);
        // Indices 0 to 2 come from tagged views and 3 to 7 from viewsWithIds; if the layout moves
        // a view type, the matching cast fails.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds);
        this.sicBoBet = (JiSuSicBoBetView) bindings[1];
        // Views found by tag lose that tag here; the result show view was found by id and is not
        // touched.
        this.sicBoBet.setTag(null);
        this.betCancel = (ImageButton) bindings[4];
        this.betCommit = (ImageButton) bindings[6];
        this.betRebet = (ImageButton) bindings[5];
        this.chipCheck = (ScrollView) bindings[7];
        this.chipsView = (CustomChipsView) bindings[2];
        this.chipsView.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.resultShow = (JiSuSicBoResultShowView) bindings[3];
        setRootTag(root);
        // Schedules the first pass with only bit 0x10 set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in both 0x15 and 0x1a, so both the pool and the chips are rebound.
            dirtyFlags = 0x10L;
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
            return variableSet;
    }

    public void setModel(@Nullable TableViewModel Model) {
        // Swaps the slot-0 listener to the new model first so its field changes reach
        // onFieldChange, then sets 0x1 and schedules a rebind.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Nullable
    public TableViewModel getModel() {
        return model;
    }
    public void setChips(@Nullable VisiableChips Chips) {
        // Does the same for slot 1. Bit 0x2 matches mask 0x1a only, so a new chips object leaves
        // the bet view's pool untouched.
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
        // A true result asks the base class to rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onModelChanged((TableViewModel) object, fieldId);
            case 1 :
                return onChipsChanged((VisiableChips) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(TableViewModel Model, int fieldId) {
        // Field id 0 is handled like replacing the model (0x1) and field id 34 sets 0x4; both are
        // inside 0x15. Other ids return false.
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
        // Field 0 sets 0x2 and field 8 sets 0x8, both inside 0x1a.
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
        // Clears under the setters' lock so bits set mid-pass lead to another pass instead of
        // being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TableViewModel model = this.model;
        VisiableChips chips = this.chips;
        PoolViewModel poolViewModel = null;
        ArrayList<Integer> chipsChipIndexs = null;

        // Mask 0x15 is 0x10 | 0x4 | 0x1. For example, a field-34 change leaves flags of 0x4: 0x4 &
        // 0x15 is 0x4, so the pool is reread, while 0x4 & 0x1a is 0, so the chips are skipped.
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
        // With no model, poolViewModel stays null and bindPool receives null.
        if ((dirtyFlags & 0x15L) != 0) {
            JiSuSicBoBetView.bindPool(this.sicBoBet, poolViewModel);
        }
        // Mask 0x1a is 0x10 | 0x8 | 0x2; a null chips object passes a null index list to
        // bindChips.
        if ((dirtyFlags & 0x1aL) != 0) {
            CustomChipsView.bindChips(this.chipsView, chipsChipIndexs);
        }
    }
    @NonNull
    public static FragmentJisuSicboBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentJisuSicboBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentJisuSicboBetBinding>inflate(inflater, R.layout.fragment_jisusicbo_bet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentJisuSicboBetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentJisuSicboBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the tag and binds.
        return bind(inflater.inflate(R.layout.fragment_jisusicbo_bet, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentJisuSicboBetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentJisuSicboBetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view not tagged with this layout's marker, including untagged ones,
        // before construction.
        if (!"layout/fragment_jisusicbo_bet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentJisuSicboBetBinding(bindingComponent, view);
    }

}

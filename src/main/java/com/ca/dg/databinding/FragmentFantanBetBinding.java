/*
 * Binds the views of the fantan bet layout to fields and keeps the chips view's index list in step
 * with a VisiableChips object. Setting the chips, or a change the chips object reports, ORs a bit
 * into dirtyFlags and schedules executeBindings. That pass takes and clears the bits and calls
 * bindChips when any chips-related bit is set. The table model is stored and has a change handler,
 * but executeBindings reads none of its values. The bits are 0x1 model field 0 changed, 0x2 chips
 * replaced, 0x4 chips field 8 changed and 0x8 full invalidation.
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
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ca.dg.R;
import com.ca.dg.view.custom.bet.FantanMethod1BetView;
import com.ca.dg.view.custom.bet.FantanMethod2BetView;
import com.ca.dg.view.custom.bet.FantanResultShowViewOne;
import com.ca.dg.view.custom.bet.FantanResultShowViewTwo;
import com.ca.dg.view.custom.other.CustomChipsView;
import com.ca.dg.viewModel.TableViewModel;
import com.ca.dg.viewModel.VisiableChips;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

public class FragmentFantanBetBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Lists the ids of views with no binding expression and their slots. Slots 0 and 1 stay
        // for the root and the tagged chips view, and every index must be below the 14 given to
        // mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.bet_view1_rl, 2);
        viewsWithIds.put(R.id.fantan_method1_bet, 3);
        viewsWithIds.put(R.id.result_container, 4);
        viewsWithIds.put(R.id.bet_view2_rl, 5);
        viewsWithIds.put(R.id.fantan_method2_bet, 6);
        viewsWithIds.put(R.id.result_container2, 7);
        viewsWithIds.put(R.id.switch_view, 8);
        viewsWithIds.put(R.id.bet_send, 9);
        viewsWithIds.put(R.id.bet_cancel, 10);
        viewsWithIds.put(R.id.bet_rebet, 11);
        viewsWithIds.put(R.id.bet_commit, 12);
        viewsWithIds.put(R.id.chip_check, 13);
    }

    @NonNull
    public final ImageButton betCancel;
    @NonNull
    public final ImageButton betCommit;
    @NonNull
    public final ImageButton betRebet;
    @NonNull
    public final RelativeLayout betSend;
    @NonNull
    public final RelativeLayout betView1Rl;
    @NonNull
    public final RelativeLayout betView2Rl;
    @NonNull
    public final ScrollView chipCheck;
    @NonNull
    public final CustomChipsView chipsView;
    @NonNull
    public final FantanMethod1BetView method1Bet;
    @NonNull
    public final FantanMethod2BetView method2Bet;
    @NonNull
    private final AutoRelativeLayout root;
    @NonNull
    public final FantanResultShowViewOne resultShow1;
    @NonNull
    public final FantanResultShowViewTwo resultShow2;
    @NonNull
    public final Button switchView;
    @Nullable
    private TableViewModel model;
    @Nullable
    private VisiableChips chips;
    /**
     * All bits stay set until the constructor's invalidateAll narrows this to 0x8.
     */
    private long dirtyFlags = -1L;

    public FragmentFantanBetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed slots are reserved, 0 for the model and 1 for the chips, matching the
        // switch in onFieldChange.
        super(bindingComponent, root, 2);
        // Tagged views land at 0 and 1 and id-listed views at their viewsWithIds index; each cast
        // below relies on the layout placing that view type there.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, includedLayouts, viewsWithIds);
        this.betCancel = (ImageButton) bindings[10];
        this.betCommit = (ImageButton) bindings[12];
        this.betRebet = (ImageButton) bindings[11];
        this.betSend = (RelativeLayout) bindings[9];
        this.betView1Rl = (RelativeLayout) bindings[2];
        this.betView2Rl = (RelativeLayout) bindings[5];
        this.chipCheck = (ScrollView) bindings[13];
        this.chipsView = (CustomChipsView) bindings[1];
        // Only the chips view and the root were found by tag, so only their tags are cleared.
        this.chipsView.setTag(null);
        this.method1Bet = (FantanMethod1BetView) bindings[3];
        this.method2Bet = (FantanMethod2BetView) bindings[6];
        this.root = (AutoRelativeLayout) bindings[0];
        this.root.setTag(null);
        this.resultShow1 = (FantanResultShowViewOne) bindings[4];
        this.resultShow2 = (FantanResultShowViewTwo) bindings[7];
        this.switchView = (Button) bindings[8];
        setRootTag(root);
        // Sets bit 0x8 and schedules the first pass, which fills the chips view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside mask 0xe, so a full invalidation always reaches bindChips.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means some change has not yet gone through executeBindings.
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
            // False means the id matches neither variable and nothing changes.
            return variableSet;
    }

    public void setModel(@Nullable TableViewModel Model) {
        // Only stores the reference; it registers no listener in slot 0, sets no bit and schedules
        // no rebind.
        this.model = Model;
    }
    @Nullable
    public TableViewModel getModel() {
        return model;
    }
    public void setChips(@Nullable VisiableChips Chips) {
        // Moves the slot-1 listener from the old chips object to this one so its later changes
        // reach onFieldChange. Bit 0x2 and the rebind then make the chips view show the new list.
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
        // localFieldId is the slot from updateRegistration; a true result asks the base class for
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onModelChanged((TableViewModel) object, fieldId);
            case 1 :
                return onChipsChanged((VisiableChips) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(TableViewModel Model, int fieldId) {
        // Field id 0 sets bit 0x1, which lies outside mask 0xe, so it marks the binding pending
        // without changing any view. Any other field returns false.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChipsChanged(VisiableChips Chips, int fieldId) {
        // Field id 0 counts as replacing the chips (0x2) and field id 8 sets 0x4; both lie in mask
        // 0xe.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 8) {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the setters' lock, so bits set during this pass schedule
        // another one rather than being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VisiableChips chips = this.chips;
        ArrayList<Integer> chipsChipIndexs = null;

        // Mask 0xe is 0x8 | 0x4 | 0x2. For example, flags of 0x4 from a field-8 change give 0x4 &
        // 0xe = 0x4, so the list is reread and rebound, while flags of 0x1 alone give 0.
        if ((dirtyFlags & 0xeL) != 0) {
                if (chips != null) {
                    // read chips.chipIndexs
                    chipsChipIndexs = chips.getChipIndexs();
                }
        }
        // Uses the same mask as the read above; a null chips object passes a null list to
        // bindChips.
        if ((dirtyFlags & 0xeL) != 0) {
            CustomChipsView.bindChips(this.chipsView, chipsChipIndexs);
        }
    }
    @NonNull
    public static FragmentFantanBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFantanBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentFantanBetBinding>inflate(inflater, R.layout.fragment_fantan_bet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFantanBetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFantanBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach; bind then checks the root's tag.
        return bind(inflater.inflate(R.layout.fragment_fantan_bet, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentFantanBetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFantanBetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, including an untagged view,
        // before any field is set.
        if (!"layout/fragment_fantan_bet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFantanBetBinding(bindingComponent, view);
    }

}

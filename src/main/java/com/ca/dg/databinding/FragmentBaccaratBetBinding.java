/*
 * Holds the views of the fragment_baccarat_bet layout and binds two observed objects to them. A
 * TableViewModel feeds the two pool bindings of the bet view, and a VisiableChips feeds the chip
 * view. setModel, setChips and onFieldChange only record work as bits in dirtyFlags and request a
 * rebind. executeBindings later snapshots those bits and runs just the binding calls whose bits
 * are set. Model and chips sit in separate observer slots, 0 and 1, so onFieldChange can tell
 * their changes apart; instances come from the static inflate and bind methods.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ca.dg.R;
import com.ca.dg.view.custom.bet.BacBetHoverView;
import com.ca.dg.view.custom.bet.BacResultShowView;
import com.ca.dg.view.custom.bet.BaccaratBetView;
import com.ca.dg.view.custom.other.CustomChipsView;
import com.ca.dg.view.other.ToggleButton;
import com.ca.dg.viewModel.PoolViewEachBetModel;
import com.ca.dg.viewModel.PoolViewModel;
import com.ca.dg.viewModel.TableViewModel;
import com.ca.dg.viewModel.VisiableChips;

import java.util.ArrayList;

public class FragmentBaccaratBetBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Gives each view that has an id but no binding expression a slot from 3 to 14. Slots 0 to 2
     * hold the root and the two bound views, which are found by tag.
     */
    private static final SparseIntArray viewIdIndexMap;

    static {
        includedLayouts = null;
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.bet_bg, 3);
        viewIdIndexMap.put(R.id.border_bg, 4);
        viewIdIndexMap.put(R.id.result_container, 5);
        viewIdIndexMap.put(R.id.bac_hover, 6);
        viewIdIndexMap.put(R.id.bet_big_small_iv, 7);
        viewIdIndexMap.put(R.id.waterBt, 8);
        viewIdIndexMap.put(R.id.bt_switch_method, 9);
        viewIdIndexMap.put(R.id.bet_send, 10);
        viewIdIndexMap.put(R.id.bet_cancel, 11);
        viewIdIndexMap.put(R.id.bet_rebet, 12);
        viewIdIndexMap.put(R.id.bet_commit, 13);
        viewIdIndexMap.put(R.id.chip_check, 14);
    }

    @NonNull
    public final BaccaratBetView betView;
    @NonNull
    public final BacBetHoverView betHoverView;
    @NonNull
    public final ImageView betBgImage;
    @NonNull
    public final ImageView bigSmallImage;
    @NonNull
    public final ImageButton sendButton;
    @NonNull
    public final ImageButton commitButton;
    @NonNull
    public final ImageButton cancelButton;
    @NonNull
    public final RelativeLayout resultContainer;
    @NonNull
    public final ImageView borderBgImage;
    @NonNull
    public final Button rebetButton;
    @NonNull
    public final ScrollView betScroll;
    @NonNull
    public final CustomChipsView chipsView;
    @NonNull
    public final BacResultShowView resultShowView;
    @NonNull
    public final ToggleButton switchMethodToggle;
    /**
     * Bits: 0x1 model replaced, 0x2 chips replaced, 0x4 model field 34, 0x8 model field 33, 0x10
     * chips field 8, and 0x20 full invalidation. The value is -1 until the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1;
    @Nullable
    private TableViewModel model;
    @Nullable
    private VisiableChips chips;
    @NonNull
    private final RelativeLayout rootLayout;

    public FragmentBaccaratBetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 observed slots: 0 for the model and 1 for the chips, matching updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2);
        // 15 slots cover indices 0 to 14.
        Object[] bindings = mapBindings(bindingComponent, root, 15, includedLayouts, viewIdIndexMap);
        // Each field is cast from the slot number mapBindings gave its view. A cast that does not
        // match the view in that slot throws ClassCastException during construction.
        this.betView = (BaccaratBetView) bindings[1];
        this.betView.setTag(null);
        this.betHoverView = (BacBetHoverView) bindings[6];
        this.betBgImage = (ImageView) bindings[3];
        this.bigSmallImage = (ImageView) bindings[7];
        this.sendButton = (ImageButton) bindings[11];
        this.commitButton = (ImageButton) bindings[13];
        this.cancelButton = (ImageButton) bindings[12];
        this.resultContainer = (RelativeLayout) bindings[10];
        this.borderBgImage = (ImageView) bindings[4];
        this.rebetButton = (Button) bindings[9];
        this.betScroll = (ScrollView) bindings[14];
        this.chipsView = (CustomChipsView) bindings[2];
        this.chipsView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resultShowView = (BacResultShowView) bindings[5];
        this.switchMethodToggle = (ToggleButton) bindings[8];
        setRootTag(root);
        // Starts with a full pass, so the views reflect whatever model and chips are set by then,
        // or null for each.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies in every mask executeBindings tests, so a full pass reruns all three
                // binding calls.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 41 and 9 are the only variable ids accepted; any other id returns false and changes
        // nothing.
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
        // Moves the slot 0 listener to the new model; the chips keep their listener in slot 1.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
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
        // Follows the same steps as setModel, using slot 1, bit 0x2 and variable id 9.
        updateRegistration(1, Chips);
        this.chips = Chips;
        synchronized(this) {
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
        // Routes each change by observer slot. The return value tells the library whether to
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onModelChanged((TableViewModel) object, fieldId);
            case 1 :
                return onChipsChanged((VisiableChips) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(TableViewModel Model, int fieldId) {
        // A whole-object notification counts as a replaced model and reruns both pool bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        // poolViewModel changed
        else if (fieldId == 34) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        // poolViewEachBetModel changed
        else if (fieldId == 33) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        // Other model fields are not bound here, so they return false.
        return false;
    }
    private boolean onChipsChanged(VisiableChips Chips, int fieldId) {
        // A whole-object notification from the chips reruns the chip binding through bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        // chipIndexs changed
        else if (fieldId == 8) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock, so changes made while binding land in the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            PoolViewEachBetModel javaLangObjectNullPoolViewEachBetModel = null;
            TableViewModel model = this.model;
            PoolViewModel modelPoolViewModel = null;
            VisiableChips chips = this.chips;
            ArrayList<Integer> chipsChipIndexs = null;

        // 0x2d combines every bit that affects a model read: 0x1, 0x4, 0x8 and 0x20.
        if ((dirtyFlags & 0x2dL) != 0) {



                // 0x29 is 0x1, 0x8 and 0x20. Worked case: a field 34 change leaves only 0x4, and
                // 0x4 & 0x29 is 0, so this read is skipped.
                if ((dirtyFlags & 0x29L) != 0) {

                        if (model != null) {
                            // read model.poolViewEachBetModel
                            javaLangObjectNullPoolViewEachBetModel = model.getPoolViewEachBetModel();
                        }
                }
                // 0x25 is 0x1, 0x4 and 0x20. For a field 34 change, 0x4 & 0x25 is 0x4, so only the
                // pool view model is read and, below, only bindPool runs.
                if ((dirtyFlags & 0x25L) != 0) {

                        if (model != null) {
                            // read model.poolViewModel
                            modelPoolViewModel = model.getPoolViewModel();
                        }
                }
        }
        // 0x32 is 0x2, 0x10 and 0x20, the chip-side bits, which are checked independently of the
        // model bits.
        if ((dirtyFlags & 0x32L) != 0) {



                // If chips is null, the index list stays null and the chip view receives null.
                if (chips != null) {
                    // read chips.chipIndexs
                    chipsChipIndexs = chips.getChipIndexs();
                }
        }
        // Each call repeats the mask of its read, so a value that was not read in this pass is
        // never pushed as null over an earlier binding.
        if ((dirtyFlags & 0x25L) != 0) {
            BaccaratBetView.bindPool(this.betView, modelPoolViewModel);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            BaccaratBetView.bindEachBetPool(this.betView, javaLangObjectNullPoolViewEachBetModel);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            CustomChipsView.bindChips(this.chipsView, chipsChipIndexs);
        }
    }
    @NonNull
    public static FragmentBaccaratBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBaccaratBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks this class from the layout id; root and attachToRoot behave as
        // they do in LayoutInflater.
        return (FragmentBaccaratBetBinding)DataBindingUtil.<FragmentBaccaratBetBinding>inflate(inflater, com.ca.dg.R.layout.fragment_baccarat_bet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentBaccaratBetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBaccaratBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs the tag check in bind.
        return bind(inflater.inflate(com.ca.dg.R.layout.fragment_baccarat_bet, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentBaccaratBetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBaccaratBetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this root tag; any other view throws a
        // RuntimeException that shows the tag found.
        if (!"layout/fragment_baccarat_bet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBaccaratBetBinding(bindingComponent, view);
    }
}

/*
 * Binds the fragment_roullete_bet layout to one observable VisiableChips variable, exposes the
 * layout's views as fields, and pushes the chip index list into the chips view. The constructor
 * looks up the views once. After that, setChips, observed property changes and invalidateAll only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, reads chips.getChipIndexs() and hands the list to CustomChipsView.bindChips.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.view.custom.bet.RetResultShowView;
import com.ca.dg.view.custom.bet.RetResultSmallShowView;
import com.ca.dg.view.custom.bet.RoulleteBetViewSamllRect;
import com.ca.dg.view.custom.bet.RoulleteCircleBetView;
import com.ca.dg.view.custom.bet.RoulleteRectBetView;
import com.ca.dg.view.custom.other.CustomChipsView;
import com.ca.dg.viewModel.VisiableChips;

import java.util.ArrayList;

public class RoulleteBetBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 2 to 26 of the array built by mapBindings. Slot 0 (root) and
     * slot 1 (chips view) are absent here because they are found through their layout tags, which
     * is why only those two get setTag(null) in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bet_view1, 2);
        sViewsWithIds.put(R.id.rect_big_bet, 3);
        sViewsWithIds.put(R.id.result_container, 4);
        sViewsWithIds.put(R.id.bet_view2, 5);
        sViewsWithIds.put(R.id.sidenote_ll, 6);
        sViewsWithIds.put(R.id.sidenottxt, 7);
        sViewsWithIds.put(R.id.sidenote_0, 8);
        sViewsWithIds.put(R.id.sidenote_1, 9);
        sViewsWithIds.put(R.id.sidenote_2, 10);
        sViewsWithIds.put(R.id.sidenote_3, 11);
        sViewsWithIds.put(R.id.sidenote_4, 12);
        sViewsWithIds.put(R.id.sidenote_5, 13);
        sViewsWithIds.put(R.id.sidenote_6, 14);
        sViewsWithIds.put(R.id.sidenote_7, 15);
        sViewsWithIds.put(R.id.sidenote_8, 16);
        sViewsWithIds.put(R.id.sidenote_9, 17);
        sViewsWithIds.put(R.id.circle_bet, 18);
        sViewsWithIds.put(R.id.circle_bet_iv, 19);
        sViewsWithIds.put(R.id.result_small_container, 20);
        sViewsWithIds.put(R.id.rect_small_bet, 21);
        sViewsWithIds.put(R.id.bet_cancel, 22);
        sViewsWithIds.put(R.id.bet_undo, 23);
        sViewsWithIds.put(R.id.bet_rebet, 24);
        sViewsWithIds.put(R.id.bet_commit, 25);
        sViewsWithIds.put(R.id.chip_check, 26);
    }
    // views
    @NonNull
    public final ImageButton betCancel;
    @NonNull
    public final ImageButton betCommit;
    @NonNull
    public final ImageButton betRebet;
    @NonNull
    public final ImageButton betUndo;
    @NonNull
    public final RelativeLayout betView1;
    @NonNull
    public final RelativeLayout betView2;
    @NonNull
    public final ScrollView chipCheck;
    @NonNull
    public final RoulleteCircleBetView circleBet;
    @NonNull
    public final ImageView circleBetIv;
    @NonNull
    public final CustomChipsView chipsView;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RoulleteRectBetView rectBigBet;
    @NonNull
    public final RoulleteBetViewSamllRect rectSmallBet;
    @NonNull
    public final RetResultShowView resultContainer;
    @NonNull
    public final RetResultSmallShowView resultSmallContainer;
    @NonNull
    public final TextView sidenote0;
    @NonNull
    public final TextView sidenote1;
    @NonNull
    public final TextView sidenote2;
    @NonNull
    public final TextView sidenote3;
    @NonNull
    public final TextView sidenote4;
    @NonNull
    public final TextView sidenote5;
    @NonNull
    public final TextView sidenote6;
    @NonNull
    public final TextView sidenote7;
    @NonNull
    public final TextView sidenote8;
    @NonNull
    public final TextView sidenote9;
    @NonNull
    public final LinearLayout sidenoteLl;
    @NonNull
    public final TextView sidenoteTxt;
    // variables
    @Nullable
    private VisiableChips chips;
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * The 1 passed to super is the count of observed objects, matching local field 0 used for
     * chips. Each cast assumes the view at that slot of the 27-slot array has that class, so
     * changing a view's class in the layout without changing the cast throws ClassCastException
     * here.
     */
    public RoulleteBetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.betCancel = (ImageButton) bindings[22];
        this.betCommit = (ImageButton) bindings[25];
        this.betRebet = (ImageButton) bindings[24];
        this.betUndo = (ImageButton) bindings[23];
        this.betView1 = (RelativeLayout) bindings[2];
        this.betView2 = (RelativeLayout) bindings[5];
        this.chipCheck = (ScrollView) bindings[26];
        this.circleBet = (RoulleteCircleBetView) bindings[18];
        this.circleBetIv = (ImageView) bindings[19];
        this.chipsView = (CustomChipsView) bindings[1];
        this.chipsView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rectBigBet = (RoulleteRectBetView) bindings[3];
        this.rectSmallBet = (RoulleteBetViewSamllRect) bindings[21];
        this.resultContainer = (RetResultShowView) bindings[4];
        this.resultSmallContainer = (RetResultSmallShowView) bindings[20];
        this.sidenote0 = (TextView) bindings[8];
        this.sidenote1 = (TextView) bindings[9];
        this.sidenote2 = (TextView) bindings[10];
        this.sidenote3 = (TextView) bindings[11];
        this.sidenote4 = (TextView) bindings[12];
        this.sidenote5 = (TextView) bindings[13];
        this.sidenote6 = (TextView) bindings[14];
        this.sidenote7 = (TextView) bindings[15];
        this.sidenote8 = (TextView) bindings[16];
        this.sidenote9 = (TextView) bindings[17];
        this.sidenoteLl = (LinearLayout) bindings[6];
        this.sidenoteTxt = (TextView) bindings[7];
        // invalidateAll schedules the first full pass, so chipsView gets its initial list even
        // before any setChips call; that list is null while chips is unset.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs bit 0x4, which lies in the 0x7 mask of executeBindings, so the next
     * pass runs the binding. This assignment also replaces the field's initial -1L, so after
     * construction only this bit is pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit remains. executeBindings zeroes the field, so this turns false
     * after a pass until the next setter or change.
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
     * Only variable id 9 is accepted, and its value is cast to VisiableChips, so a value of
     * another type throws ClassCastException. Any other id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 9: chips variable id
        if (9 == variableId) {
            setChips((VisiableChips) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(0, ...) moves observation from the old chips object to the new one, or
     * simply drops it for null, before the field is replaced. Bit 0x1 is then set, property 9 is
     * announced, and a rebind is requested.
     */
    public void setChips(@Nullable VisiableChips chips) {
        updateRegistration(0, chips);
        this.chips = chips;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public VisiableChips getChips() {
        return chips;
    }

    /**
     * Local field 0 is the chips registration made in setChips. Any other id returns false,
     * meaning nothing was dirtied.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChipsChange((VisiableChips) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 (all properties) marks 0x1 and fieldId 8 (chipIndexs) marks 0x2. Both bits lie in
     * mask 0x7, so, for example, a chipIndexs change re-reads the list and calls bindChips again.
     * Other ids return false.
     */
    private boolean onChipsChange(VisiableChips object, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 8: chipIndexs
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and zeroing the flags inside the lock means a change that arrives during this pass
     * sets fresh bits for another pass instead of being lost. If chips is null, chipsChipIndexs
     * stays null and bindChips is still called with null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArrayList<Integer> chipsChipIndexs = null;
        VisiableChips chips = this.chips;

        if ((dirtyFlags & 0x7L) != 0) {
                if (chips != null) {
                    // read chips.chipIndexs
                    chipsChipIndexs = chips.getChipIndexs();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            CustomChipsView.bindChips(this.chipsView, chipsChipIndexs);
        }
    }
    @NonNull
    public static RoulleteBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RoulleteBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RoulleteBetBinding)DataBindingUtil.<RoulleteBetBinding>inflate(inflater, R.layout.fragment_roullete_bet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RoulleteBetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so no parent layout params apply, then goes through bind to check
     * the root tag.
     */
    @NonNull
    public static RoulleteBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_roullete_bet, null, false), bindingComponent);
    }
    @NonNull
    public static RoulleteBetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Any view whose tag differs from this layout's marker, including a null tag, throws a
     * RuntimeException that names the tag. Only a matching view reaches the constructor.
     */
    @NonNull
    public static RoulleteBetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_roullete_bet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RoulleteBetBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): chips
        flag 1 (0x2L): chips.chipIndexs
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}

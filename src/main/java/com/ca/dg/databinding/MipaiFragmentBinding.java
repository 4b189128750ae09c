/*
 * Binds the fragment_mipai layout to a TableViewModel holder and exposes its views as typed
 * fields. The static ID table maps each layout id to a slot in the array that mapBindings fills,
 * and the constructor casts each slot into its field, so the table and the casts must change
 * together. The model can be set through setModel or setVariable, but no view is written from it:
 * executeBindings only takes and clears the dirty flags. The static inflate and bind methods are
 * the entry points, and each ends in the constructor after the root view's layout tag is checked.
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

public class MipaiFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        // Slot 0 is left for the root view, so ids start at 1. Slots 1 to 36 plus the root give
        // the 37 entries that mapBindings allocates.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.bottom, 1);
        VIEW_IDS.put(R.id.left, 2);
        VIEW_IDS.put(R.id.left_rl, 3);
        VIEW_IDS.put(R.id.left_bg, 4);
        VIEW_IDS.put(R.id.left_other_bg, 5);
        VIEW_IDS.put(R.id.player_win_rotate, 6);
        VIEW_IDS.put(R.id.player_point, 7);
        VIEW_IDS.put(R.id.playerP2, 8);
        VIEW_IDS.put(R.id.playerP1, 9);
        VIEW_IDS.put(R.id.playerP3, 10);
        VIEW_IDS.put(R.id.pokerPlayer2, 11);
        VIEW_IDS.put(R.id.pokerPlayer1, 12);
        VIEW_IDS.put(R.id.pokerPlayer3, 13);
        VIEW_IDS.put(R.id.vs, 14);
        VIEW_IDS.put(R.id.who_win, 15);
        VIEW_IDS.put(R.id.right, 16);
        VIEW_IDS.put(R.id.right_rl, 17);
        VIEW_IDS.put(R.id.right_bg, 18);
        VIEW_IDS.put(R.id.right_other_bg, 19);
        VIEW_IDS.put(R.id.banker_win_rotate, 20);
        VIEW_IDS.put(R.id.banker_point, 21);
        VIEW_IDS.put(R.id.bankerP1, 22);
        VIEW_IDS.put(R.id.bankerP2, 23);
        VIEW_IDS.put(R.id.bankerP3, 24);
        VIEW_IDS.put(R.id.pokerBanker1, 25);
        VIEW_IDS.put(R.id.pokerBanker2, 26);
        VIEW_IDS.put(R.id.pokerBanker3, 27);
        VIEW_IDS.put(R.id.mipai_rl, 28);
        VIEW_IDS.put(R.id.rl_root, 29);
        VIEW_IDS.put(R.id.poker_mipai2, 30);
        VIEW_IDS.put(R.id.button_mipai2, 31);
        VIEW_IDS.put(R.id.poker_mipai1, 32);
        VIEW_IDS.put(R.id.button_mipai1, 33);
        VIEW_IDS.put(R.id.poker_mipai3, 34);
        VIEW_IDS.put(R.id.button_mipai3, 35);
        VIEW_IDS.put(R.id.button_open, 36);
    }
    // views
    @NonNull
    public final ImageView bankerP1;
    @NonNull
    public final ImageView bankerP2;
    @NonNull
    public final ImageView bankerP3;
    @NonNull
    public final ImageView bankerPoint;
    @NonNull
    public final ImageView bankerWinRotate;
    @NonNull
    public final ImageView bottom;
    @NonNull
    public final Button button1;
    @NonNull
    public final Button button2;
    @NonNull
    public final Button button3;
    @NonNull
    public final Button buttonOpen;
    @NonNull
    public final RelativeLayout left;
    @NonNull
    public final ImageView leftBg;
    @NonNull
    public final ImageView leftOtherBg;
    @NonNull
    public final RelativeLayout leftRl;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout mipaiRl;
    @NonNull
    public final ImageView playerP1;
    @NonNull
    public final ImageView playerP2;
    @NonNull
    public final ImageView playerP3;
    @NonNull
    public final ImageView playerPoint;
    @NonNull
    public final ImageView playerWinRotate;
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
    public final RelativeLayout right;
    @NonNull
    public final ImageView rightBg;
    @NonNull
    public final ImageView rightOtherBg;
    @NonNull
    public final RelativeLayout rightRl;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final ImageView vs;
    @NonNull
    public final ImageView whoWin;
    // variables
    @Nullable
    private TableViewModel viewModel;

    public MipaiFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 tells the base class how many observable objects this binding can register,
        // matching the single localFieldId 0 handled in onFieldChange.
        super(bindingComponent, root, 1);
        // 37 is one more than the largest slot in VIEW_IDS, which leaves room for the root in slot
        // 0. The casts below follow those slots: for example, button1 takes slot 33, which
        // VIEW_IDS gives to R.id.button_mipai1.
        final Object[] bindings = mapBindings(bindingComponent, root, 37, INCLUDES, VIEW_IDS);
        this.bankerP1 = (ImageView) bindings[22];
        this.bankerP2 = (ImageView) bindings[23];
        this.bankerP3 = (ImageView) bindings[24];
        this.bankerPoint = (ImageView) bindings[21];
        this.bankerWinRotate = (ImageView) bindings[20];
        this.bottom = (ImageView) bindings[1];
        this.button1 = (Button) bindings[33];
        this.button2 = (Button) bindings[31];
        this.button3 = (Button) bindings[35];
        this.buttonOpen = (Button) bindings[36];
        this.left = (RelativeLayout) bindings[2];
        this.leftBg = (ImageView) bindings[4];
        this.leftOtherBg = (ImageView) bindings[5];
        this.leftRl = (RelativeLayout) bindings[3];
        // The root comes from slot 0. Clearing its tag removes the layout tag that bind checked,
        // now that the views have been mapped.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mipaiRl = (RelativeLayout) bindings[28];
        this.playerP1 = (ImageView) bindings[9];
        this.playerP2 = (ImageView) bindings[8];
        this.playerP3 = (ImageView) bindings[10];
        this.playerPoint = (ImageView) bindings[7];
        this.playerWinRotate = (ImageView) bindings[6];
        this.pokerBanker1 = (PokerView) bindings[25];
        this.pokerBanker2 = (PokerView) bindings[26];
        this.pokerBanker3 = (PokerView) bindings[27];
        this.pokerMipai1 = (PokerView) bindings[32];
        this.pokerMipai2 = (PokerView) bindings[30];
        this.pokerMipai3 = (PokerView) bindings[34];
        this.pokerPlayer1 = (PokerView) bindings[12];
        this.pokerPlayer2 = (PokerView) bindings[11];
        this.pokerPlayer3 = (PokerView) bindings[13];
        this.right = (RelativeLayout) bindings[16];
        this.rightBg = (ImageView) bindings[18];
        this.rightOtherBg = (ImageView) bindings[19];
        this.rightRl = (RelativeLayout) bindings[17];
        this.rlRoot = (RelativeLayout) bindings[29];
        this.vs = (ImageView) bindings[14];
        this.whoWin = (ImageView) bindings[15];
        // Attaches this binding to the root view. invalidateAll then marks everything dirty and
        // schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    // bit 0: model field change, bit 1: invalidateAll
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs, so a pending bit 0 is dropped. requestRebind runs outside
        // the lock.
        synchronized(this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings clears the flags, and again after any
        // invalidateAll or model field change.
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
        // Only variable id 41 is accepted, and any other id returns false. A non-null value of the
        // wrong type for id 41 throws ClassCastException at the cast.
        if (41 == variableId) {
            setModel((TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: it does not register the model for change callbacks, mark
     * anything dirty or request a rebind.
     */
    public void setModel(@Nullable TableViewModel Model) {
        this.viewModel = Model;
    }
    @Nullable
    public TableViewModel getModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the model's registration slot, and any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onModelFieldChanged((TableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelFieldChanged(TableViewModel Model, int fieldId) {
        // Only fieldId 0 counts as a change here: it sets bit 0 and returns true, which lets the
        // base class schedule a rebind. Other field ids return false and leave the flags alone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a change that arrives during the
        // rebind stays pending for the next pass. The snapshot is not read again, so no view is
        // updated here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static MipaiFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MipaiFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_mipai into root, attaching it only when attachToRoot
        // is true, and returns the binding built for that layout.
        return (MipaiFragmentBinding)DataBindingUtil.<MipaiFragmentBinding>inflate(inflater, R.layout.fragment_mipai, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MipaiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MipaiFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then goes through bind and
        // its tag check.
        return bind(inflater.inflate(R.layout.fragment_mipai, null, false), bindingComponent);
    }
    @NonNull
    public static MipaiFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MipaiFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of fragment_mipai carries this tag. Any other view, including one with no tag,
        // fails here, and the actual tag is printed in the message.
        if (!"layout/fragment_mipai_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MipaiFragmentBinding(bindingComponent, view);
    }
}

/*
 * Binds the custom_bull_pool_view layout to typed view fields for the banker, player and tie rows
 * and the win/loss view, plus one TableViewModel variable. A binding is made by inflate or by
 * bind, and either way the root's layout tag is checked before the constructor runs. The
 * constructor maps each view into a slot array, assigns the fields and sets every dirty bit.
 * Observable changes from the view model reach onFieldChange and set bit 0x1. executeBindings only
 * takes and clears the bits; no view is written from the model.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.view.custom.other.WinLossView;
import com.ca.dg.viewModel.TableViewModel;

public class BullPoolViewBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each layout view id to its slot in the array mapBindings returns. Slot 0 is kept
        // for the root, so these 14 ids fill slots 1 to 14 and the constructor passes 15 as the
        // array size.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pool_result_count, 1);
        sViewsWithIds.put(R.id.pool_banker_count, 2);
        sViewsWithIds.put(R.id.pool_banker_count_num, 3);
        sViewsWithIds.put(R.id.pool_banker_percent_tv, 4);
        sViewsWithIds.put(R.id.pool_banker_percent_pb, 5);
        sViewsWithIds.put(R.id.pool_player_count, 6);
        sViewsWithIds.put(R.id.pool_player_count_num, 7);
        sViewsWithIds.put(R.id.pool_player_percent_tv, 8);
        sViewsWithIds.put(R.id.pool_player_percent_pb, 9);
        sViewsWithIds.put(R.id.pool_tie_count, 10);
        sViewsWithIds.put(R.id.pool_tie_count_num, 11);
        sViewsWithIds.put(R.id.pool_tie_percent_tv, 12);
        sViewsWithIds.put(R.id.pool_tie_percent_pb, 13);
        sViewsWithIds.put(R.id.win_loss_view, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.RelativeLayout bankerCountLayout;
    @NonNull
    public final android.widget.TextView bankerCountNum;
    @NonNull
    public final android.widget.ProgressBar bankerPercentBar;
    @NonNull
    public final android.widget.TextView bankerPercentText;
    @NonNull
    public final android.widget.RelativeLayout playerCountLayout;
    @NonNull
    public final android.widget.TextView playerCountNum;
    @NonNull
    public final android.widget.ProgressBar playerPercentBar;
    @NonNull
    public final android.widget.TextView playerPercentText;
    @NonNull
    public final android.widget.RelativeLayout resultCountLayout;
    @NonNull
    public final android.widget.RelativeLayout tieCountLayout;
    @NonNull
    public final android.widget.TextView tieCountNum;
    @NonNull
    public final android.widget.ProgressBar tiePercentBar;
    @NonNull
    public final android.widget.TextView tiePercentText;
    @NonNull
    public final com.ca.dg.view.custom.other.WinLossView winLossView;
    // variables
    @Nullable
    private com.ca.dg.viewModel.TableViewModel mTableViewModel;

    /**
     * Starts with every bit set, so hasPendingBindings is true until the first executeBindings.
     * Bit 0x1 marks a view model property change and 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public BullPoolViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable local field, slot 0, which onFieldChange routes to the
        // table view model.
        super(bindingComponent, root, 1);
        // Each cast must match the view type at that slot or it throws ClassCastException. Slots
        // follow the id map, not field order: the banker text is slot 4 and its bar is slot 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout marker tag that bind checked. setRootTag then stores this binding on
        // the root so DataBindingUtil can find it later.
        this.rootLayout.setTag(null);
        this.bankerCountLayout = (RelativeLayout) bindings[2];
        this.bankerCountNum = (TextView) bindings[3];
        this.bankerPercentBar = (ProgressBar) bindings[5];
        this.bankerPercentText = (TextView) bindings[4];
        this.playerCountLayout = (RelativeLayout) bindings[6];
        this.playerCountNum = (TextView) bindings[7];
        this.playerPercentBar = (ProgressBar) bindings[9];
        this.playerPercentText = (TextView) bindings[8];
        this.resultCountLayout = (RelativeLayout) bindings[1];
        this.tieCountLayout = (RelativeLayout) bindings[10];
        this.tieCountNum = (TextView) bindings[11];
        this.tiePercentBar = (ProgressBar) bindings[13];
        this.tiePercentText = (TextView) bindings[12];
        this.winLossView = (WinLossView) bindings[14];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so an earlier 0x1 is folded into one full rebind, and
                // requestRebind schedules executeBindings.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 41 is accepted. Any other id returns false so the caller can tell it was not
        // handled. A value of another type fails at the cast.
        if (41 == variableId) {
            setTableViewModel((com.ca.dg.viewModel.TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTableViewModel(@Nullable com.ca.dg.viewModel.TableViewModel TableViewModel) {
        // Only stores the reference: it sets no dirty bit and does not call requestRebind.
        this.mTableViewModel = TableViewModel;
    }
    @Nullable
    public com.ca.dg.viewModel.TableViewModel getTableViewModel() {
        return mTableViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is tracked; any other id returns false and schedules nothing.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTableViewModel((TableViewModel) object, fieldId);
    }

    private boolean onChangeTableViewModel(TableViewModel tableViewModel, int fieldId) {
        // Only field id 0 marks the binding dirty and returns true so a rebind is scheduled; every
        // other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits under the same lock the setters use, so a change that arrives
        // during this call leaves a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static BullPoolViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BullPoolViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (BullPoolViewBinding) DataBindingUtil.inflate(inflater, R.layout.custom_bull_pool_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BullPoolViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BullPoolViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then goes
        // through the tag check in bind.
        return bind(inflater.inflate(R.layout.custom_bull_pool_view, null, false), bindingComponent);
    }

    @NonNull
    public static BullPoolViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BullPoolViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not inflated from this layout, including one with a null tag, fails here with
        // its tag in the message.
        if (!"layout/custom_bull_pool_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BullPoolViewBinding(bindingComponent, view);
    }
}

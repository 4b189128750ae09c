/*
 * Holds typed references to the views of the custom_dt_pool_view layout. These are a result count
 * layout and, for each of three pools, a count layout, count text, percent text and progress bar,
 * plus a WinLossView. A TableViewModel can be set and read back, but executeBindings only clears
 * the dirty bits and writes to no view, so the model changes nothing on screen. Bit 0x2 comes from
 * invalidateAll and bit 0x1 from a whole-object change callback. Instances come from the static
 * inflate and bind factories.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.view.custom.other.WinLossView;
import com.ca.dg.viewModel.TableViewModel;

public class CustomDtPoolViewBinding extends ViewDataBinding {

    /**
     * With no included layouts, mapBindings collects views from this layout alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps view ids to slots 1 to 14; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray viewIdIndexMap = new SparseIntArray();

    static {
        viewIdIndexMap.put(com.ca.dg.R.id.pool_result_count, 1);
        viewIdIndexMap.put(com.ca.dg.R.id.pool_banker_count, 2);
        viewIdIndexMap.put(com.ca.dg.R.id.pool_banker_count_num, 3);
        viewIdIndexMap.put(com.ca.dg.R.id.pool_banker_percent_tv, 4);
        viewIdIndexMap.put(com.ca.dg.R.id.pool_banker_percent_pb, 5);
        viewIdIndexMap.put(com.ca.dg.R.id.pool_player_count, 6);
        viewIdIndexMap.put(com.ca.dg.R.id.pool_player_count_num, 7);
        viewIdIndexMap.put(com.ca.dg.R.id.pool_player_percent_tv, 8);
        viewIdIndexMap.put(com.ca.dg.R.id.pool_player_percent_pb, 9);
        viewIdIndexMap.put(com.ca.dg.R.id.pool_tie_count, 10);
        viewIdIndexMap.put(com.ca.dg.R.id.pool_tie_count_num, 11);
        viewIdIndexMap.put(com.ca.dg.R.id.pool_tie_percent_tv, 12);
        viewIdIndexMap.put(com.ca.dg.R.id.pool_tie_percent_pb, 13);
        viewIdIndexMap.put(com.ca.dg.R.id.win_loss_view, 14);
    }

    @NonNull
    public final RelativeLayout poolBankerCountLayout;
    @NonNull
    public final TextView poolBankerCountNum;
    @NonNull
    public final ProgressBar poolBankerPercentPb;
    @NonNull
    public final TextView poolBankerPercentText;
    @NonNull
    public final RelativeLayout poolPlayerCountLayout;
    @NonNull
    public final TextView poolPlayerCountNum;
    @NonNull
    public final ProgressBar poolPlayerPercentPb;
    @NonNull
    public final TextView poolPlayerPercentText;
    @NonNull
    public final RelativeLayout poolResultCountLayout;
    @NonNull
    public final RelativeLayout poolTieCountLayout;
    @NonNull
    public final TextView poolTieCountNum;
    @NonNull
    public final ProgressBar poolTiePercentPb;
    @NonNull
    public final TextView poolTiePercentText;
    @NonNull
    public final WinLossView winLossView;
    /**
     * Set and read back but never observed, because setTableViewModel does not register it.
     */
    @Nullable
    private TableViewModel boundTableViewModel;
    /**
     * Slot 0, the root of the layout.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * The starting value -1 marks everything dirty until the constructor's invalidateAll narrows
     * it to 0x2.
     */
    private long dirtyFlags = -1;

    public CustomDtPoolViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observable slot, which onFieldChange handles as localFieldId 0.
        super(bindingComponent, root, 1);
        // 15 is the slot count: the root plus the fourteen mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, includedLayouts, viewIdIndexMap);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the root.
        this.rootLayout.setTag(null);
        this.poolBankerCountLayout = (RelativeLayout) bindings[2];
        this.poolBankerCountNum = (TextView) bindings[3];
        this.poolBankerPercentPb = (ProgressBar) bindings[5];
        this.poolBankerPercentText = (TextView) bindings[4];
        this.poolPlayerCountLayout = (RelativeLayout) bindings[6];
        this.poolPlayerCountNum = (TextView) bindings[7];
        this.poolPlayerPercentPb = (ProgressBar) bindings[9];
        this.poolPlayerPercentText = (TextView) bindings[8];
        this.poolResultCountLayout = (RelativeLayout) bindings[1];
        this.poolTieCountLayout = (RelativeLayout) bindings[10];
        this.poolTieCountNum = (TextView) bindings[11];
        this.poolTiePercentPb = (ProgressBar) bindings[13];
        this.poolTiePercentText = (TextView) bindings[12];
        this.winLossView = (WinLossView) bindings[14];
        // Stores this binding on the root view so DataBindingUtil can return it for that view
        // later.
        setRootTag(root);
        // Schedules a first pass, which only clears the dirty bits.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier bits with the full-refresh bit 0x2.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending until executeBindings clears it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 41 is the only variable id accepted; any other id returns false and changes nothing.
        if (41 == variableId) {
            setTableViewModel((TableViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTableViewModel(@Nullable TableViewModel tableViewModel) {
        // Keeps the reference returned by getTableViewModel; it sets no dirty bit and schedules no
        // pass.
        this.boundTableViewModel = tableViewModel;
    }

    @Nullable
    public TableViewModel getTableViewModel() {
        return boundTableViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot handled; any other localFieldId returns false.
        switch (localFieldId) {
            case 0:
                return onTableViewModelChanged((TableViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onTableViewModelChanged(TableViewModel tableViewModel, int fieldId) {
        // Field id 0, a whole-object change, sets bit 0x1; any other property returns false and
        // requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the bits and clears them under the lock, so hasPendingBindings
        // reports false until something marks them again. No view is written here.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static CustomDtPoolViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomDtPoolViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaches it to root, and builds this
        // binding.
        return (CustomDtPoolViewBinding) DataBindingUtil.<CustomDtPoolViewBinding>inflate(inflater, com.ca.dg.R.layout.custom_dt_pool_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CustomDtPoolViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomDtPoolViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates and binds through bind.
        return bind(inflater.inflate(com.ca.dg.R.layout.custom_dt_pool_view, null, false), bindingComponent);
    }

    @NonNull
    public static CustomDtPoolViewBinding bind(@NonNull View view) {
        // Uses the app-wide default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomDtPoolViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root view whose tag names this layout. Any other view, or a null tag,
        // throws a RuntimeException before construction.
        if (!"layout/custom_dt_pool_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomDtPoolViewBinding(bindingComponent, view);
    }
}

/*
 * Wraps the custom_pool_view layout: the constructor maps the root and 14 child views, each found
 * by id, into public fields. The class keeps a TableViewModel reference and the same dirty-flag
 * methods as a data binding. However, executeBindings only clears the flags and sets no view, so
 * nothing reaches these views from the model through this class.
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

import com.ca.dg.R;
import com.ca.dg.view.custom.other.WinLossView;
import com.ca.dg.viewModel.TableViewModel;

public class CustomPoolViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every child view is found by id, in slots 1 to 14. No child is located by binding tag, and
     * the root takes slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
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
    public final RelativeLayout poolBankerCount;
    @NonNull
    public final TextView poolBankerCountNum;
    @NonNull
    public final ProgressBar poolBankerPercentPb;
    @NonNull
    public final TextView poolBankerPercentTv;
    @NonNull
    public final RelativeLayout poolPlayerCount;
    @NonNull
    public final TextView poolPlayerCountNum;
    @NonNull
    public final ProgressBar poolPlayerPercentPb;
    @NonNull
    public final TextView poolPlayerPercentTv;
    @NonNull
    public final RelativeLayout poolResultCount;
    @NonNull
    public final RelativeLayout poolTieCount;
    @NonNull
    public final TextView poolTieCountNum;
    @NonNull
    public final ProgressBar poolTiePercentPb;
    @NonNull
    public final TextView poolTiePercentTv;
    @NonNull
    public final WinLossView winLossView;
    // variables
    @Nullable
    private TableViewModel mViewModel;

    @NonNull
    private final RelativeLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    public CustomPoolViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Gives the base class one observation slot, which only onFieldChange refers to.
        super(bindingComponent, root, 1);
        // Builds an array of 15: the root at 0 plus the 14 id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's binding tag. No child tag is cleared, because every child is mapped by
        // id.
        this.rootLayout.setTag(null);
        this.poolBankerCount = (RelativeLayout) bindings[2];
        this.poolBankerCountNum = (TextView) bindings[3];
        this.poolBankerPercentPb = (ProgressBar) bindings[5];
        this.poolBankerPercentTv = (TextView) bindings[4];
        this.poolPlayerCount = (RelativeLayout) bindings[6];
        this.poolPlayerCountNum = (TextView) bindings[7];
        this.poolPlayerPercentPb = (ProgressBar) bindings[9];
        this.poolPlayerPercentTv = (TextView) bindings[8];
        this.poolResultCount = (RelativeLayout) bindings[1];
        this.poolTieCount = (RelativeLayout) bindings[10];
        this.poolTieCountNum = (TextView) bindings[11];
        this.poolTiePercentPb = (ProgressBar) bindings[13];
        this.poolTiePercentTv = (TextView) bindings[12];
        this.winLossView = (WinLossView) bindings[14];
        // Attaches this binding to the root view. invalidateAll then schedules a pass, which here
        // only resets the flags.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x2, which makes hasPendingBindings return true until the next executeBindings
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set. Since executeBindings applies nothing, this only means a
     * pass has not yet cleared the flags.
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
     * Accepts only id 41, cast to TableViewModel. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. It calls neither updateRegistration nor requestRebind and sets no
     * flag, so assigning a model leaves the views and the pending state unchanged.
     */
    public void setViewModel(@Nullable TableViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Nullable
    public TableViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Routes slot 0 to onChangeViewModel. Callbacks for any other slot return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TableViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1 and returns true, which makes the base class schedule a pass. Any
     * other field returns false.
     */
    private boolean onChangeViewModel(TableViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the lock. No view is updated, so each pass only clears
        // the pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static CustomPoolViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CustomPoolViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which inflates custom_pool_view and creates this binding.
        return (CustomPoolViewBinding)DataBindingUtil.<CustomPoolViewBinding>inflate(inflater, R.layout.custom_pool_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CustomPoolViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CustomPoolViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates and maps the root through bind.
        return bind(inflater.inflate(R.layout.custom_pool_view, null, false), bindingComponent);
    }
    @NonNull
    public static CustomPoolViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CustomPoolViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag is accepted. Anything else throws before any
        // view is cast.
        if (!"layout/custom_pool_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomPoolViewBinding(bindingComponent, view);
    }
}

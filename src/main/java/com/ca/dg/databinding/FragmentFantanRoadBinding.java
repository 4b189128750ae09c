/*
 * Binds the fragment_fantan_road layout to a single TableViewModel and hands that model's getLuzi
 * list to the road view through its static setRoadNumbers adapter. A new model or a change
 * notification for field 0 or 20 sets a bit in dirtyFlags and schedules executeBindings.
 * executeBindings clears the bits and rebinds whenever any bit was set. Instances come from the
 * static inflate and bind factories, and bind checks the root's layout tag.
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
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.view.custom.road.FantanGameRoadNum;
import com.ca.dg.viewModel.TableViewModel;

public class FragmentFantanRoadBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Id-to-index map; the road view at index 1 is found by binding tag, and the root is index
        // 0.
        sViewsWithIds.put(R.id.road_bead_scr, 2);
        sViewsWithIds.put(R.id.road_cover, 3);
        sViewsWithIds.put(R.id.is_test, 4);
    }

    @NonNull
    public final TextView isTestText;
    @NonNull
    public final HorizontalScrollView roadBeadScroll;
    @NonNull
    public final FantanGameRoadNum roadView;
    @NonNull
    public final TextView roadCoverText;
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private TableViewModel tableViewModel;
    /**
     * Bits: 0x1 new model, 0x2 field 20 changed, 0x4 full refresh. invalidateAll replaces the
     * all-ones start during construction.
     */
    private long dirtyFlags = -1L;

    public FragmentFantanRoadBinding(@NonNull DataBindingComponent bindingComponent,
                                     @NonNull View root) {
        // One listener slot, for the table model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.isTestText = (TextView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.roadBeadScroll = (HorizontalScrollView) bindings[2];
        this.roadCoverText = (TextView) bindings[3];
        this.roadView = (FantanGameRoadNum) bindings[1];
        this.roadView.setTag(null);
        setRootTag(root);
        // Ensures the first pass calls setRoadNumbers, with null if no model is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is inside the 0x7 mask, so it alone reruns the only adapter.
            dirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 41 is accepted; any other id returns false with no effect.
        if (41 == variableId) {
            setTableViewModel((TableViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTableViewModel(@Nullable TableViewModel TableViewModel) {
        // Swaps the slot-0 listener to the new model, or removes it when the model is null.
        updateRegistration(0, TableViewModel);
        this.tableViewModel = TableViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getTableViewModel() {
        return tableViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeTableViewModel((TableViewModel) object, fieldId);
        }
        return false;
    }

    // Field 20 is the road number list
    private boolean onChangeTableViewModel(TableViewModel TableViewModel, int fieldId) {
        // Unknown field ids return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so later changes start a new pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TableViewModel tableViewModel = this.tableViewModel;
        java.util.ArrayList<java.lang.Integer> tableViewModelLuzi = null;

        // 0x7 spans all three bits, so any pending change rereads the list; both checks use the
        // same mask.
        if ((dirtyFlags & 0x7L) != 0) {



            if (tableViewModel != null) {
                // read tableViewModel.luzi
                tableViewModelLuzi = tableViewModel.getLuzi();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Receives null when the model is null.
            com.ca.dg.view.custom.road.FantanGameRoadNum.setRoadNumbers(this.roadView, tableViewModelLuzi);
        }
    }

    @NonNull
    public static FragmentFantanRoadBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFantanRoadBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot,
                                                    @Nullable DataBindingComponent bindingComponent) {
        return (FragmentFantanRoadBinding) DataBindingUtil
                .<FragmentFantanRoadBinding>inflate(inflater, R.layout.fragment_fantan_road, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentFantanRoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFantanRoadBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_fantan_road, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentFantanRoadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFantanRoadBinding bind(@NonNull View view,
                                                 @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's tag, including a null tag, throws a RuntimeException here.
        if (!"layout/fragment_fantan_road_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFantanRoadBinding(bindingComponent, view);
    }
}

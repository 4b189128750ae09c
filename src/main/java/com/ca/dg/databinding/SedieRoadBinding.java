/*
 * Binds the fragment_sedie_road layout to one observable TableViewModel, passing its luzi list to
 * RetRoadNum.bindNumbers together with the sedieRoad view. setViewModel, observed property changes
 * and invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings clears
 * those bits under the lock and, when any is set, reads getLuzi() and calls the adapter. The
 * static inflate and bind methods build instances after checking the root view's tag.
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
import com.ca.dg.view.custom.road.RetRoadNum;
import com.ca.dg.view.custom.road.SeDieRoad;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

public class SedieRoadBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 and 3 come from ids. Slot 0 (root) and slot 1 (sedieRoad) come from layout tags,
     * which is why only those two have their tags cleared below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.roadnum_src, 2);
        sViewsWithIds.put(R.id.is_test, 3);
    }
    // views
    @NonNull
    public final TextView isTest;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final SeDieRoad sedieRoad;
    @NonNull
    public final HorizontalScrollView roadNumScroll;
    // variables
    @Nullable
    private TableViewModel viewModel;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public SedieRoadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 passed to super covers the single observation slot, local field 0, for viewModel.
        // The bindings array has 4 slots, indices 0 to 3.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.isTest = (TextView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sedieRoad = (SeDieRoad) bindings[1];
        this.sedieRoad.setTag(null);
        this.roadNumScroll = (HorizontalScrollView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns bit 0x4, replacing the initial -1L. The bit falls within mask 0x7, so the next pass
     * calls the adapter.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    /**
     * Only variable id 41 is accepted, and its value is cast to TableViewModel. Other ids return
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 41: view model variable id
        if (41 == variableId) {
            setViewModel((TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Moves observation to the new model via updateRegistration before storing it, then marks bit
     * 0x1 and requests a rebind. A null model makes the next pass call bindNumbers with a null
     * list.
     */
    public void setViewModel(@Nullable TableViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Nullable
    public TableViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((TableViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x1 and fieldId 20 (luzi) sets 0x2. Mask 0x7 covers both, so either change
     * re-reads the list. Other ids return false and trigger nothing.
     */
    private boolean onViewModelChange(TableViewModel object, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 20: luzi
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are taken and zeroed in one locked step so that a change arriving mid-pass schedules
     * another pass. For example, a luzi change leaves the flags at 0x2, which passes the 0x7 test,
     * so getLuzi() is read and bindNumbers runs again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArrayList<Integer> viewModelLuzi = null;
        TableViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.luzi
                    viewModelLuzi = viewModel.getLuzi();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            RetRoadNum.bindNumbers(this.sedieRoad, viewModelLuzi);
        }
    }
    @NonNull
    public static SedieRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SedieRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SedieRoadBinding)DataBindingUtil.<SedieRoadBinding>inflate(inflater, R.layout.fragment_sedie_road, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SedieRoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SedieRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_sedie_road, null, false), bindingComponent);
    }
    @NonNull
    public static SedieRoadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SedieRoadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the tag unless the view carries this layout's marker; a
        // null tag also fails.
        if (!"layout/fragment_sedie_road_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SedieRoadBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.luzi
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}

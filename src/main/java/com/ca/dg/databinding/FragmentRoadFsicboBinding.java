/*
 * Binds the sic-bo road layout by feeding the list returned from TableViewModel.getLuzi into the
 * FscSicBoRoad view through RetRoadNum.bindNumbers. The factories create the binding, and the
 * constructor maps four views from an index-ordered array and schedules a first bind.
 * setTableViewModel and model changes reported through onFieldChange set bits in mDirtyFlags and
 * request a rebind. executeBindings consumes those bits under the same lock that the setters use.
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
import com.ca.dg.view.custom.road.FscSicBoRoad;
import com.ca.dg.view.custom.road.RetRoadNum;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

public class FragmentRoadFsicboBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists only slots 2 and 3; slot 0 is the root and slot 1 is sicboRoad, whose tags the
     * constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView isTest;
    /**
     * Starts at -1 (all bits) and is overwritten with 4 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final FscSicBoRoad sicboRoad;
    @NonNull
    public final HorizontalScrollView sicboRoadSrc;
    @Nullable
    private TableViewModel tableViewModel;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sicbo_road_src, 2);
        sViewsWithIds.put(R.id.is_test, 3);
    }

    /**
     * 1 observed field (slot 0 for the model) and an array of 4 views.
     */
    public FragmentRoadFsicboBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 1);
        Object[] views = mapBindings(component, view, 4, sIncludes, sViewsWithIds);
        this.isTest = (TextView) views[3];
        this.rootLayout = (RelativeLayout) views[0];
        this.rootLayout.setTag(null);
        this.sicboRoad = (FscSicBoRoad) views[1];
        this.sicboRoad.setTag(null);
        this.sicboRoadSrc = (HorizontalScrollView) views[2];
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags together means a change arriving mid-pass sets new bits
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        TableViewModel model = this.tableViewModel;
        ArrayList<Integer> luzi = null;
        // bits 0x1 (model), 0x2 (model field 20), 0x4 (invalidate all)
        boolean hasBinding = (dirtyFlags & 7L) != 0L;
        // With a null model, luzi stays null and null is still handed to bindNumbers, because the
        // second check ignores the model.
        if (hasBinding && model != null) {
            luzi = model.getLuzi();
        }

        // Example: setTableViewModel(null) sets bit 1, so the mask is non-zero and bindNumbers
        // receives null for sicboRoad.
        if (hasBinding) {
            RetRoadNum.bindNumbers(this.sicboRoad, luzi);
        }

    }

    /**
     * Replaces pending bits with 4 alone, which the 7 mask still treats as a full rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only id 41 is accepted; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (41 == variableId) {
            this.setTableViewModel((TableViewModel) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Moves the change listener to the new model on slot 0, then sets bit 1, announces property 41
     * and requests a rebind.
     */
    public void setTableViewModel(@Nullable TableViewModel model) {
        this.updateRegistration(0, model);
        this.tableViewModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getTableViewModel() {
        return this.tableViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId == 0) {
            changed = this.handleModelChange((TableViewModel) object, fieldId);
        }

        return changed;
    }

    /**
     * fieldId 0 sets bit 1 and fieldId 20 sets bit 2, and both cause getLuzi to be read again.
     * Other fields return false, so no rebind is scheduled.
     */
    private boolean handleModelChange(TableViewModel model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else if (fieldId == 20) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    @NonNull
    public static FragmentRoadFsicboBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRoadFsicboBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentRoadFsicboBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_road_fsicbo, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRoadFsicboBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached with a null parent, then runs the tag check in bind.
     */
    @NonNull
    public static FragmentRoadFsicboBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.fragment_road_fsicbo, null, false), component);
    }

    @NonNull
    public static FragmentRoadFsicboBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws a RuntimeException when the root's tag is not this layout's tag string.
     */
    @NonNull
    public static FragmentRoadFsicboBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        if ("layout/fragment_road_fsicbo_0".equals(view.getTag())) {
            return new FragmentRoadFsicboBinding(component, view);
        } else {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
    }
}

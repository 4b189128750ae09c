/*
 * Binds the fragment_jssicbo_road layout to a TableViewModel so that a JSSicBoRoad view is redrawn
 * from the model's luzi list. Factories inflate or wrap a view tree, and the private constructor
 * caches three views as fields. setModel and property-change callbacks mark mDirtyFlags under the
 * instance lock and request a rebind. The library then runs executeBindings, which clears the
 * flags and hands the list to RetRoadNum.bindNumbers.
 */
package com.ca.dg.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ca.dg.R;
import com.ca.dg.viewModel.TableViewModel;

public class FragmentJssicboRoadBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Holds id-to-slot entries for the two views found by id; the root (slot 0) and roadView
        // (slot 1) are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.roadnum_src, 2);
        sViewsWithIds.put(R.id.is_test, 3);
    }
    // views
    @NonNull
    public final android.widget.TextView isTest;
    /**
     * The only view this binding writes to.
     */
    @NonNull
    public final com.ca.dg.view.custom.road.JSSicBoRoad roadView;
    @NonNull
    public final android.widget.HorizontalScrollView roadnumSrc;
    // variables
    @Nullable
    private TableViewModel mModel;
    // bit 0: model set, bit 1: a model property changed, bit 2: full rebind requested
    private long mDirtyFlags;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentJssicboRoadBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds a 4-slot bindings array, indexes 0 to 3, for the private constructor.
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentJssicboRoadBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed object: the model at local field 0.
        super(bindingComponent, root, 1
        );
        // Replaced by 0x4 in invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1L;
        this.isTest = ((android.widget.TextView) bindings[3]);
        this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.roadView = ((com.ca.dg.view.custom.road.JSSicBoRoad) bindings[1]);
        // Slots 0 and 1 were located by tag, so their tags are cleared; the other views keep
        // theirs.
        this.roadView.setTag(null);
        this.roadnumSrc = ((android.widget.HorizontalScrollView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because executeBindings rebinds on any of bits 0 to 2.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or any model change until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 41 is the only one accepted; others return false and change nothing.
        if (41 == variableId) {
            setModel((TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable TableViewModel Model) {
        // Registration must come first so that the listener leaves the old model before mModel
        // points at the new one; null simply unregisters.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its model variable changed, before the rebind is
        // requested.
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Nullable
    public TableViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered, so no other id is handled.
        switch (localFieldId) {
            case 0 :
                return onModelChanged((TableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(TableViewModel Model, int fieldId) {
        // Id 0 means all properties changed and sets bit 0; property id 20 sets bit 1. Any other
        // property returns false, so updates to it leave the road view untouched.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 20: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot then clear inside the lock; a change arriving mid-pass sets new bits and is
        // handled in the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ca.dg.viewModel.TableViewModel model = mModel;
        java.util.ArrayList<java.lang.Integer> modelLuzi = null;

        // Every dirty bit leads here. Example: a property 20 event gives flags 0x2, 0x2 & 0x7 is
        // non-zero, and the list is re-read.
        if ((dirtyFlags & 0x7L) != 0) {



                // With no model, modelLuzi stays null and is passed on as null.
                if (model != null) {
                    // read model.luzi
                    modelLuzi = model.getLuzi();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A static helper on RetRoadNum does the drawing input, taking the road view and the
            // list.
            com.ca.dg.view.custom.road.RetRoadNum.bindNumbers(this.roadView, modelLuzi);
        }
    }

    @NonNull
    public static FragmentJssicboRoadBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentJssicboRoadBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes attachToRoot through to DataBindingUtil, which returns the binding for the
        // inflated tree.
        return android.databinding.DataBindingUtil.<FragmentJssicboRoadBinding>inflate(inflater, com.ca.dg.R.layout.fragment_jssicbo_road, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentJssicboRoadBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentJssicboRoadBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates unattached and relies on bind for the tag check.
        return bind(inflater.inflate(com.ca.dg.R.layout.fragment_jssicbo_road, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentJssicboRoadBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentJssicboRoadBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views that are not this layout's root, including views with a null tag, with a
        // RuntimeException.
        if (!"layout/fragment_jssicbo_road_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentJssicboRoadBinding(bindingComponent, view);
    }
}

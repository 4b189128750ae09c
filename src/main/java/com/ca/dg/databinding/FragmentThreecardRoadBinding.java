/*
 * Keeps the views of the fragment_threecard_road layout in step with a TableViewModel. It looks
 * the views up once and listens to the model. On each rebind it turns the model's luzi list into
 * three counts and a road drawing. A setter or a model change sets bits in mDirtyFlags under the
 * object lock and asks for a rebind. executeBindings later takes and clears those bits, and
 * because its one mask covers every bit, any change re-reads the whole model. The static inflate
 * and bind methods create the binding, and bind rejects a view whose tag does not name this
 * layout.
 */
package com.ca.dg.databinding;

import android.view.View;

import com.ca.dg.R;

public class FragmentThreecardRoadBinding extends android.databinding.ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings finds views only through this layout's binding
     * tags and the ids in sViewsWithIds.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views with no binding expression are found by id and placed in slots 5 to 7 of the
        // bindings array. Slots 0 to 4 hold the views reached through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.roadnum_src, 5);
        sViewsWithIds.put(R.id.road_cover, 6);
        sViewsWithIds.put(R.id.is_test, 7);
    }

    // views
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;
    @android.support.annotation.NonNull
    private final android.widget.TextView textThird;
    @android.support.annotation.NonNull
    public final com.ca.dg.view.custom.road.ThreeCardRoad threeCardRoad;
    @android.support.annotation.NonNull
    private final android.widget.TextView textFirst;
    @android.support.annotation.NonNull
    private final android.widget.TextView textSecond;
    @android.support.annotation.NonNull
    public final android.widget.TextView roadCover;
    @android.support.annotation.NonNull
    public final android.widget.TextView isTest;
    @android.support.annotation.NonNull
    public final android.widget.HorizontalScrollView roadnumSrc;
    // variables
    @android.support.annotation.Nullable
    private com.ca.dg.viewModel.TableViewModel mTableViewModel;

    public FragmentThreecardRoadBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 1 is the number of observable slots. setTableViewModel registers its model in slot
        // 0, and onFieldChange later receives that slot as localFieldId 0.
        super(bindingComponent, root, 1);
        // Fills an 8-element array with the views. Each cast below must match the view type the
        // layout declares at that slot, or a ClassCastException is thrown.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // isTest, roadCover and roadnumSrc were found by id, so their tags are left untouched.
        this.isTest = (android.widget.TextView) bindings[7];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Tagged views have their binding tags cleared once they have been looked up.
        this.rootLayout.setTag(null);
        this.textFirst = (android.widget.TextView) bindings[2];
        this.textFirst.setTag(null);
        this.textSecond = (android.widget.TextView) bindings[3];
        this.textSecond.setTag(null);
        this.textThird = (android.widget.TextView) bindings[4];
        this.textThird.setTag(null);
        this.threeCardRoad = (com.ca.dg.view.custom.road.ThreeCardRoad) bindings[1];
        this.threeCardRoad.setTag(null);
        this.roadCover = (android.widget.TextView) bindings[6];
        this.roadnumSrc = (android.widget.HorizontalScrollView) bindings[5];
        // Stores this binding on the root so it can be found again from the view. invalidateAll
        // then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags rather than ORing them in. 0x4 is the full-refresh bit, needs
                // no model, and lies inside the 0x7 mask that executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change. It takes the
            // same lock as every writer of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // Returns true only for variable id 41, which goes to setTableViewModel. Any other id is
        // ignored and returns false. A non-null value of another type fails the cast.
        boolean variableSet = true;
        // variable id of tableViewModel
        if (41 == variableId) {
            setTableViewModel((com.ca.dg.viewModel.TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTableViewModel(@android.support.annotation.Nullable com.ca.dg.viewModel.TableViewModel TableViewModel) {
        // Moves the change listener in slot 0 from the old model to the new one, so the new
        // model's property changes arrive through onFieldChange.
        updateRegistration(0, TableViewModel);
        this.mTableViewModel = TableViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property 41 to listeners of this binding, then schedules executeBindings
        // instead of running it now.
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.ca.dg.viewModel.TableViewModel getTableViewModel() {
        return mTableViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTableViewModel((com.ca.dg.viewModel.TableViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true makes the base class schedule a rebind. Field 0 marks the whole model dirty
     * (0x1) and field 20 marks luzi dirty (0x2). Any other field returns false and causes no work.
     */
    private boolean onChangeTableViewModel(com.ca.dg.viewModel.TableViewModel TableViewModel, int fieldId) {
        // 0: whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 20: luzi changed
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change that arrives while the
            // views are being set adds bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tableViewModelLuziCountOverlappingGroupsAt1 = null;
        com.ca.dg.viewModel.TableViewModel tableViewModel = mTableViewModel;
        java.lang.String tableViewModelLuziCountOverlappingGroupsAt2 = null;
        java.util.ArrayList<java.lang.Integer> tableViewModelLuzi = null;
        java.lang.String tableViewModelLuziCountOverlappingGroupsAt0 = null;
        int countOverlappingGroupsAt0 = 0;
        int countOverlappingGroupsAt1 = 0;
        int countOverlappingGroupsAt2 = 0;
        int[] tableViewModelLuziCountOverlappingGroups = null;

        // 0x7 covers all three bits. A change to luzi alone (0x2) therefore still re-reads the
        // model and refreshes all four views.
        if ((dirtyFlags & 0x7L) != 0) {


                // With no model, luzi stays null and is still passed both to
                // countOverlappingGroups and to the road view.
                if (tableViewModel != null) {
                    // read tableViewModel.luzi
                    tableViewModelLuzi = tableViewModel.getLuzi();
                }


                // read tableViewModel.luzi.countOverlappingGroups
                tableViewModelLuziCountOverlappingGroups = com.ca.dg.util.BetStatistics.countOverlappingGroups(tableViewModelLuzi);


                // If the array is null, all three counts keep their default of 0 and each text
                // shows "0". getFromArray also yields 0 for an index past the end, so a
                // two-element result shows "0" in textThird.
                if(tableViewModelLuziCountOverlappingGroups != null) {
                    // read (tableViewModel.luzi.countOverlappingGroups)[1]
                    countOverlappingGroupsAt1 = getFromArray(tableViewModelLuziCountOverlappingGroups, 1);
                    // read (tableViewModel.luzi.countOverlappingGroups)[2]
                    countOverlappingGroupsAt2 = getFromArray(tableViewModelLuziCountOverlappingGroups, 2);
                    // read (tableViewModel.luzi.countOverlappingGroups)[0]
                    countOverlappingGroupsAt0 = getFromArray(tableViewModelLuziCountOverlappingGroups, 0);
                }
            // read (tableViewModel.luzi.countOverlappingGroups)[1]
            tableViewModelLuziCountOverlappingGroupsAt1 = java.lang.String.valueOf(countOverlappingGroupsAt1);
            // read (tableViewModel.luzi.countOverlappingGroups)[2]
            tableViewModelLuziCountOverlappingGroupsAt2 = java.lang.String.valueOf(countOverlappingGroupsAt2);
            // read (tableViewModel.luzi.countOverlappingGroups)[0]
            tableViewModelLuziCountOverlappingGroupsAt0 = java.lang.String.valueOf(countOverlappingGroupsAt0);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // textFirst, textSecond and textThird show elements 0, 1 and 2 of the counts array, in
            // that order.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textFirst, tableViewModelLuziCountOverlappingGroupsAt0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textSecond, tableViewModelLuziCountOverlappingGroupsAt1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textThird, tableViewModelLuziCountOverlappingGroupsAt2);
            // The road view receives the same luzi list the counts were taken from.
            com.ca.dg.view.custom.road.ThreeCardRoad.setCardRoadData(this.threeCardRoad, tableViewModelLuzi);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tableViewModel
        flag 1 (0x2L): tableViewModel.luzi
        flag 2 (0x4L): null
    flag mapping end*/
    @android.support.annotation.NonNull
    public static FragmentThreecardRoadBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentThreecardRoadBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_threecard_road and builds this binding from its root.
        // attachToRoot decides whether that root is added to the given parent.
        return (FragmentThreecardRoadBinding)android.databinding.DataBindingUtil.<android.databinding.ViewDataBinding>inflate(
                inflater, R.layout.fragment_threecard_road, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentThreecardRoadBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentThreecardRoadBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout parameters apply. It then goes through
        // bind, which checks the tag.
        return bind(inflater.inflate(R.layout.fragment_threecard_road, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentThreecardRoadBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentThreecardRoadBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/fragment_threecard_road_0. Any other view throws a
        // RuntimeException that names the tag it found.
        if (!"layout/fragment_threecard_road_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentThreecardRoadBinding(bindingComponent, view);
    }
}

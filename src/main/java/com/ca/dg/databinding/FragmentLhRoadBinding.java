/*
 * Binds the fragment_lh_road layout to a TableViewModel for the Android data binding library. The
 * constructor caches fourteen views from a 15-slot array, but executeBindings feeds only two of
 * them: the same luzi list goes to RoadBead.setLuziData and then to RoadBig.bindDaluData. The ask,
 * eye, roach, cover and scroll views are only exposed for outside code. setModel and model change
 * callbacks set bits in mDirtyFlags under the instance lock. Each bind pass clears those bits and
 * rebinds both views whenever any bit was set.
 */
package com.ca.dg.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ca.dg.R;
import com.ca.dg.viewModel.TableViewModel;

public class FragmentLhRoadBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Twelve views are resolved by id into slots 3 to 14; slots 0 to 2 (root, roadBead,
        // roadBig) carry binding tags and are found that way instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.road_ask, 3);
        sViewsWithIds.put(R.id.banker_ask, 4);
        sViewsWithIds.put(R.id.player_ask, 5);
        sViewsWithIds.put(R.id.road_bead_scr, 6);
        sViewsWithIds.put(R.id.road_big_scr, 7);
        sViewsWithIds.put(R.id.road_bigeye_scr, 8);
        sViewsWithIds.put(R.id.big_eye, 9);
        sViewsWithIds.put(R.id.road_smalleye_scr, 10);
        sViewsWithIds.put(R.id.small_eye, 11);
        sViewsWithIds.put(R.id.roach, 12);
        sViewsWithIds.put(R.id.road_cover, 13);
        sViewsWithIds.put(R.id.is_test, 14);
    }
    // views
    @NonNull
    public final com.ca.dg.view.custom.road.AskRoad bankerAsk;
    /**
     * Bound from the model's list in executeBindings.
     */
    @NonNull
    public final com.ca.dg.view.custom.road.RoadBead roadBead;
    /**
     * Bound from the same list right after roadBead.
     */
    @NonNull
    public final com.ca.dg.view.custom.road.RoadBig roadBig;
    @NonNull
    public final com.ca.dg.view.custom.road.RoadBigEye bigEye;
    @NonNull
    public final android.widget.TextView isTest;
    @NonNull
    public final com.ca.dg.view.custom.road.AskRoad playerAsk;
    @NonNull
    public final com.ca.dg.view.custom.road.RoadRoach roach;
    @NonNull
    public final android.widget.RelativeLayout roadAsk;
    /**
     * Field names and view ids differ here: roadBeadScroll is the view with id road_bead_scr, and
     * the other scroll fields follow the same pattern.
     */
    @NonNull
    public final android.widget.HorizontalScrollView roadBeadScroll;
    @NonNull
    public final android.widget.HorizontalScrollView roadBigScroll;
    @NonNull
    public final android.widget.HorizontalScrollView roadBigEyeScroll;
    @NonNull
    public final android.widget.TextView roadCover;
    @NonNull
    public final android.widget.HorizontalScrollView roadSmallEyeScroll;
    @NonNull
    public final com.ca.dg.view.custom.road.RoadSmallEye smallEye;
    // variables
    @Nullable
    private TableViewModel mModel;
    // bit 0: model set, bit 1: a model property changed, bit 2: full rebind requested
    private long mDirtyFlags;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentLhRoadBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count, one more than the highest index (14, isTest) used in
        // sViewsWithIds.
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentLhRoadBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed object, the model registered at local field 0.
        super(bindingComponent, root, 1
        );
        // invalidateAll at the end of the constructor replaces this with 0x4.
        this.mDirtyFlags = -1L;
        this.bankerAsk = ((com.ca.dg.view.custom.road.AskRoad) bindings[4]);
        this.roadBead = ((com.ca.dg.view.custom.road.RoadBead) bindings[1]);
        // Only the tag-located slots 0, 1 and 2 have their binding tags cleared.
        this.roadBead.setTag(null);
        this.roadBig = ((com.ca.dg.view.custom.road.RoadBig) bindings[2]);
        this.roadBig.setTag(null);
        this.bigEye = ((com.ca.dg.view.custom.road.RoadBigEye) bindings[9]);
        this.isTest = ((android.widget.TextView) bindings[14]);
        this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.playerAsk = ((com.ca.dg.view.custom.road.AskRoad) bindings[5]);
        this.roach = ((com.ca.dg.view.custom.road.RoadRoach) bindings[12]);
        this.roadAsk = ((android.widget.RelativeLayout) bindings[3]);
        this.roadBeadScroll = ((android.widget.HorizontalScrollView) bindings[6]);
        this.roadBigScroll = ((android.widget.HorizontalScrollView) bindings[7]);
        this.roadBigEyeScroll = ((android.widget.HorizontalScrollView) bindings[8]);
        this.roadCover = ((android.widget.TextView) bindings[13]);
        this.roadSmallEyeScroll = ((android.widget.HorizontalScrollView) bindings[10]);
        this.smallEye = ((com.ca.dg.view.custom.road.RoadSmallEye) bindings[11]);
        // Lets library lookups on the root view find this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 2; executeBindings treats bits 0 to 2 alike, so the result is a
                // full rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 41 routes to setModel; for any other id the method returns false and does
        // nothing.
        if (41 == variableId) {
            setModel((TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable TableViewModel Model) {
        // Moves the change listener to the new model, or removes it for null, before storing it.
        // After that, bit 0 is set, observers hear about the change and a rebind is requested.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Nullable
    public TableViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is observed.
        switch (localFieldId) {
            case 0 :
                return onModelChanged((TableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(TableViewModel Model, int fieldId) {
        // Id 0 (all properties) sets bit 0 and property id 20 sets bit 1, and both return true so
        // that a rebind follows. Changes to any other property return false and neither road view
        // is refreshed.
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
        // The flags are read and zeroed together, so an event that lands during the pass sets
        // fresh bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ca.dg.viewModel.TableViewModel model = mModel;
        java.util.ArrayList<java.lang.Integer> modelLuzi = null;

        // Any of the three bits triggers a fresh read of the list; with no model it stays null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.luzi
                    modelLuzi = model.getLuzi();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both views get the same list reference, bead first and then big. Neither helper is
            // given a copy, so both see the same contents.
            com.ca.dg.view.custom.road.RoadBead.setLuziData(this.roadBead, modelLuzi);
            com.ca.dg.view.custom.road.RoadBig.bindDaluData(this.roadBig, modelLuzi);
        }
    }

    @NonNull
    public static FragmentLhRoadBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLhRoadBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, attaching to root only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<FragmentLhRoadBinding>inflate(inflater, com.ca.dg.R.layout.fragment_lh_road, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLhRoadBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLhRoadBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the tag check in bind still applies.
        return bind(inflater.inflate(com.ca.dg.R.layout.fragment_lh_road, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentLhRoadBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLhRoadBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view other than this layout's root, including one with a null tag, is rejected with
        // a RuntimeException.
        if (!"layout/fragment_lh_road_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLhRoadBinding(bindingComponent, view);
    }
}

/*
 * Holds the views of the fragment_bac_road layout and pushes one TableViewModel's luzi list into
 * the bead and big road views. Callers attach a model through setModel or setVariable. That
 * registers a listener, sets a bit in dirtyFlags and requests a rebind; later changes to the
 * model's fields arrive through onFieldChange and set further bits. executeBindings then takes and
 * clears those bits under the lock, calls getLuzi once and hands the same list to both road views.
 * The static inflate and bind methods build instances, and bind rejects a view whose root tag is
 * not this layout's.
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
import com.ca.dg.view.custom.road.AskRoad;
import com.ca.dg.view.custom.road.RoadBead;
import com.ca.dg.view.custom.road.RoadBig;
import com.ca.dg.view.custom.road.RoadBigEye;
import com.ca.dg.view.custom.road.RoadRoach;
import com.ca.dg.view.custom.road.RoadSmallEye;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

public class FragmentBacRoadBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Gives each view that has an id but no binding expression a slot from 3 to 15 in the array
     * mapBindings returns. Slots 0 to 2 hold the root and the two bound road views, which are
     * found by tag instead.
     */
    private static final SparseIntArray viewIdIndexMap;

    static {
        includedLayouts = null;
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.road_ask, 3);
        viewIdIndexMap.put(R.id.banker_ask, 4);
        viewIdIndexMap.put(R.id.player_ask, 5);
        viewIdIndexMap.put(R.id.road_bead_scr, 6);
        viewIdIndexMap.put(R.id.road_big_scr, 7);
        viewIdIndexMap.put(R.id.road_bigeye_scr, 8);
        viewIdIndexMap.put(R.id.big_eye, 9);
        viewIdIndexMap.put(R.id.road_smalleye_scr, 10);
        viewIdIndexMap.put(R.id.small_eye, 11);
        viewIdIndexMap.put(R.id.road_roach_scr, 12);
        viewIdIndexMap.put(R.id.roach, 13);
        viewIdIndexMap.put(R.id.road_cover, 14);
        viewIdIndexMap.put(R.id.is_test, 15);
    }

    @NonNull
    public final AskRoad bankerAsk;
    @NonNull
    public final RoadBead roadBead;
    @NonNull
    public final RoadBig roadBig;
    @NonNull
    public final RoadBigEye bigEye;
    @NonNull
    public final TextView isTest;
    @NonNull
    public final AskRoad playerAsk;
    @NonNull
    public final RoadRoach roach;
    @NonNull
    public final RelativeLayout roadAskContainer;
    @NonNull
    public final HorizontalScrollView roadBeadScroll;
    @NonNull
    public final HorizontalScrollView roadBigScroll;
    @NonNull
    public final HorizontalScrollView roadBigEyeScroll;
    @NonNull
    public final TextView roadCover;
    @NonNull
    public final HorizontalScrollView roadRoachScroll;
    @NonNull
    public final HorizontalScrollView roadSmallEyeScroll;
    @NonNull
    public final RoadSmallEye smallEye;
    /**
     * Bit set of pending work: 0x1 means the model was replaced, 0x2 means model field 20 changed,
     * and 0x4 means a full invalidation. It starts at -1, with every bit set, until the
     * constructor's invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1;
    @Nullable
    private TableViewModel model;
    @NonNull
    private final RelativeLayout rootLayout;

    public FragmentBacRoadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed objects. Slot 0 is the model, matching
        // updateRegistration(0, ...) and case 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // 16 slots cover indices 0 to 15, the highest index used in viewIdIndexMap.
        Object[] bindings = mapBindings(bindingComponent, root, 16, includedLayouts, viewIdIndexMap);
        this.bankerAsk = (AskRoad) bindings[4];
        this.roadBead = (RoadBead) bindings[1];
        // Clearing the tag removes the marker mapBindings used to find this bound view.
        this.roadBead.setTag(null);
        this.roadBig = (RoadBig) bindings[2];
        this.roadBig.setTag(null);
        this.bigEye = (RoadBigEye) bindings[9];
        this.isTest = (TextView) bindings[15];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playerAsk = (AskRoad) bindings[5];
        this.roach = (RoadRoach) bindings[13];
        this.roadAskContainer = (RelativeLayout) bindings[3];
        this.roadBeadScroll = (HorizontalScrollView) bindings[6];
        this.roadBigScroll = (HorizontalScrollView) bindings[7];
        this.roadBigEyeScroll = (HorizontalScrollView) bindings[8];
        this.roadCover = (TextView) bindings[14];
        this.roadRoachScroll = (HorizontalScrollView) bindings[12];
        this.roadSmallEyeScroll = (HorizontalScrollView) bindings[10];
        this.smallEye = (RoadSmallEye) bindings[11];
        setRootTag(root);
        // Forces a first binding pass even before any model is set; with no model, both road views
        // receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is never set by setModel or onModelChanged, yet it still lies inside the 0x7
                // mask that executeBindings tests, so it triggers a full pass.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means executeBindings still has work to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 41 is the only variable id this binding accepts; any other id returns false and changes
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
        // Moves the change listener from the old model to the new one, so onFieldChange follows
        // only the model now held; passing null unregisters it.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 41 changed, then schedules executeBindings
        // instead of binding at once.
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Nullable
    public TableViewModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((TableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(TableViewModel Model, int fieldId) {
        // Field id 0 is a whole-object notification, so it is treated the same as a replaced
        // model.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        // luzi changed
        else if (fieldId == 20) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        // Changes to any other model field request no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits in one locked step, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            ArrayList<Integer> luziModelLuzi = null;
            TableViewModel model = this.model;

            // Worked case: after setModel the bits are 0x1, and 0x1 & 0x7 is nonzero, so the list
            // is read. Every bit this class sets lies within 0x7, so any pending change rebinds
            // both views.
            if ((dirtyFlags & 0x7L) != 0) {



                        // With no model, the list stays null and both road views receive null.
                        if (model != null) {
                            // read model.luzi
                            luziModelLuzi = model.getLuzi();
                        }
            }
        if ((dirtyFlags & 0x7L) != 0) {
            // Both views get the same list instance from a single getLuzi call.
            RoadBead.setLuziData(this.roadBead, luziModelLuzi);
            RoadBig.bindDaluData(this.roadBig, luziModelLuzi);
        }
    }
    @NonNull
    public static FragmentBacRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBacRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks this binding class from the layout id; root and attachToRoot
        // behave as they do in LayoutInflater.
        return (FragmentBacRoadBinding)DataBindingUtil.<FragmentBacRoadBinding>inflate(inflater, com.ca.dg.R.layout.fragment_bac_road, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentBacRoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBacRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs the tag check in bind.
        return bind(inflater.inflate(com.ca.dg.R.layout.fragment_bac_road, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentBacRoadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBacRoadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this root tag; any other view throws a
        // RuntimeException that shows the tag found.
        if (!"layout/fragment_bac_road_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBacRoadBinding(bindingComponent, view);
    }
}

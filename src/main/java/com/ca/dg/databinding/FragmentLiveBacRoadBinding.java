/*
 * Binds a TableViewModel to the views of the fragment_live_bac_road layout. It looks up every road
 * view once, then pushes the model's luzi list into the bead and big road views and sets the
 * status text's visibility from the model's state. A new model from setViewModel, or a property
 * change reported by the observed model, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits and updates only the views tied to them.
 * Instances come from the static inflate and bind factories, which reject a root view without the
 * expected tag.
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

public class FragmentLiveBacRoadBinding extends ViewDataBinding {
    
    /**
     * The layout has no included sub-layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array; slots 0 to 3 are absent here and hold the
        // root layout, bead road, big road and status text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.road_ask, 4);
        sViewsWithIds.put(R.id.banker_ask, 5);
        sViewsWithIds.put(R.id.player_ask, 6);
        sViewsWithIds.put(R.id.road_bead_scr, 7);
        sViewsWithIds.put(R.id.road_big_scr, 8);
        sViewsWithIds.put(R.id.road_bigeye_scr, 9);
        sViewsWithIds.put(R.id.big_eye, 10);
        sViewsWithIds.put(R.id.road_smalleye_scr, 11);
        sViewsWithIds.put(R.id.small_eye, 12);
        sViewsWithIds.put(R.id.road_roach_scr, 13);
        sViewsWithIds.put(R.id.roach, 14);
        sViewsWithIds.put(R.id.is_test, 15);
    }
    // views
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
    private final RelativeLayout rootLayout;
    @NonNull
    public final AskRoad playerAsk;
    @NonNull
    public final RoadRoach roach;
    @NonNull
    public final RelativeLayout roadAskLayout;
    @NonNull
    public final HorizontalScrollView roadBeadScroll;
    @NonNull
    public final HorizontalScrollView roadBigScroll;
    @NonNull
    public final HorizontalScrollView roadBigEyeScroll;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final HorizontalScrollView roachScroll;
    @NonNull
    public final HorizontalScrollView smallEyeScroll;
    @NonNull
    public final RoadSmallEye smallEye;
    // variables
    @Nullable
    private TableViewModel tableViewModel;

    public FragmentLiveBacRoadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Fills a 16-slot array from the view tree: 12 views found by id through sViewsWithIds
        // plus the four unlisted views.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.bankerAsk = (AskRoad) bindings[5];
        this.roadBead = (RoadBead) bindings[1];
        // The tag on each of the four unlisted views is cleared once the view has been found.
        this.roadBead.setTag(null);
        this.roadBig = (RoadBig) bindings[2];
        this.roadBig.setTag(null);
        this.bigEye = (RoadBigEye) bindings[10];
        this.isTest = (TextView) bindings[15];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playerAsk = (AskRoad) bindings[6];
        this.roach = (RoadRoach) bindings[14];
        this.roadAskLayout = (RelativeLayout) bindings[4];
        this.roadBeadScroll = (HorizontalScrollView) bindings[7];
        this.roadBigScroll = (HorizontalScrollView) bindings[8];
        this.roadBigEyeScroll = (HorizontalScrollView) bindings[9];
        this.statusText = (TextView) bindings[3];
        this.statusText.setTag(null);
        this.roachScroll = (HorizontalScrollView) bindings[13];
        this.smallEyeScroll = (HorizontalScrollView) bindings[11];
        this.smallEye = (RoadSmallEye) bindings[12];
        setRootTag(root);
        // Marks every input dirty so the first binding pass fills all views even before a model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 is part of both masks that executeBindings checks (0xb and 0xd), so the next
            // pass refreshes both the road data and the status visibility.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view still lags behind the model.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 41 is the only one accepted; any other id returns false without changing
        // state.
        if (41 == variableId) {
            setViewModel((TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TableViewModel ViewModel) {
        // Watches the model in observer slot 0, so its property changes reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, ViewModel);
        this.tableViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in both masks, so a new model re-reads luzi and state.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Nullable
    public TableViewModel getViewModel() {
        return tableViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object; changes from any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return handleFieldChange((TableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean handleFieldChange(TableViewModel object, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets the same bit as a new model, so luzi and state are both rebound.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Sets bit 0x2, which only mask 0xb checks. For example, flags 0x2 give 0x2 & 0xb = 2,
            // so the roads rebind, and 0x2 & 0xd = 0, so the status text stays as it is.
            case 20: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Sets bit 0x4, which only mask 0xd checks, so only the status visibility is
            // recomputed.
            case 39: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelStateVisibility = 0;
        ArrayList<Integer> viewModelLuzi = null;
        TableViewModel viewModel = tableViewModel;

        // 0xf covers bits 0 to 3, which are all the inputs this pass reads.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                // the status text is only visible while the state is 8
                boolean viewModelStateIs8 = (viewModel != null ? viewModel.getState() : 0) == 8;
                if(viewModelStateIs8) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                // A null model counts as state 0, so the status text becomes INVISIBLE.
                viewModelStateVisibility = viewModelStateIs8 ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    // With a null model, luzi stays null and that null is still passed to both
                    // road views below.
                    if (viewModel != null) {
                        // read viewModel.luzi
                        viewModelLuzi = viewModel.getLuzi();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Both road views get the same list on each pass that touches bits 0, 1 or 3.
            RoadBead.setLuziData(this.roadBead, viewModelLuzi);
            RoadBig.bindDaluData(this.roadBig, viewModelLuzi);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs only when bits 0, 2 or 3 are set, so a change to luzi alone never touches this
            // view.
            this.statusText.setVisibility(viewModelStateVisibility);
        }
    }
    // dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 viewModel
        flag 1 viewModel.luzi
        flag 2 viewModel.state
        flag 3 invalidate all
        flag 4 viewModel.state == 8 is false
        flag 5 viewModel.state == 8 is true
    flag mapping end*/
    @NonNull
    public static FragmentLiveBacRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLiveBacRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses the layout resource together with the given parent and attach flag.
        return (FragmentLiveBacRoadBinding)DataBindingUtil.<FragmentLiveBacRoadBinding>inflate(inflater, R.layout.fragment_live_bac_road, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLiveBacRoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLiveBacRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.fragment_live_bac_road, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentLiveBacRoadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLiveBacRoadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of fragment_live_bac_road carries this tag, so binding any other view
        // fails here.
        if (!"layout/fragment_live_bac_road_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLiveBacRoadBinding(bindingComponent, view);
    }
}

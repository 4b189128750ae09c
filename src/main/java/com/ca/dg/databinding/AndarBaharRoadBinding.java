/*
 * Binds the fragment_andarbahar_road layout to a TableViewModel. The constructor maps 16 views
 * into public fields, and executeBindings pushes the model's luzi list into both the bead road
 * view and the big road view. Setting the model or receiving a change callback sets a bit in
 * mDirtyFlags under a lock. A single mask covers every bit, so any such change re-reads the list
 * and refreshes both views together. The ask, eye, roach, cover and test views are only exposed as
 * fields and get no data here.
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
import com.ca.dg.view.custom.road.RoadBeadAndarBahar;
import com.ca.dg.view.custom.road.RoadBigAndarBahar;
import com.ca.dg.view.custom.road.RoadBigEye;
import com.ca.dg.view.custom.road.RoadRoach;
import com.ca.dg.view.custom.road.RoadSmallEye;
import com.ca.dg.viewModel.TableViewModel;

public class AndarBaharRoadBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the ids that mapBindings looks up, each with its slot. Slots 1 and 2 (roadBead and
     * roadBig) are found by binding tag, and slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.road_ask, 3);
        sViewsWithIds.put(R.id.banker_ask, 4);
        sViewsWithIds.put(R.id.player_ask, 5);
        sViewsWithIds.put(R.id.road_bead_scr, 6);
        sViewsWithIds.put(R.id.road_big_scr, 7);
        sViewsWithIds.put(R.id.road_bigeye_scr, 8);
        sViewsWithIds.put(R.id.big_eye, 9);
        sViewsWithIds.put(R.id.road_smalleye_scr, 10);
        sViewsWithIds.put(R.id.small_eye, 11);
        sViewsWithIds.put(R.id.road_roach_scr, 12);
        sViewsWithIds.put(R.id.roach, 13);
        sViewsWithIds.put(R.id.road_cover, 14);
        sViewsWithIds.put(R.id.is_test, 15);
    }
    // views
    @NonNull
    public final AskRoad bankerAsk;
    /**
     * Slot 3, which is the view with id road_ask, not one of the AskRoad fields.
     */
    @NonNull
    public final RelativeLayout askRoadContainer;
    @NonNull
    public final TextView isTest;
    /**
     * Slot 5, which is the view with id player_ask. bankerAsk is slot 4, the view with id
     * banker_ask.
     */
    @NonNull
    public final AskRoad roadAsk;
    @NonNull
    public final RoadBeadAndarBahar roadBead;
    @NonNull
    public final HorizontalScrollView roadBeadScroll;
    @NonNull
    public final RoadBigEye roadBigEye;
    @NonNull
    public final HorizontalScrollView roadBigEyeScroll;
    @NonNull
    public final RoadBigAndarBahar roadBig;
    @NonNull
    public final HorizontalScrollView roadBigScroll;
    @NonNull
    public final TextView roadCover;
    /**
     * Slot 13, the view with id roach. roachScroll is slot 12.
     */
    @NonNull
    public final RoadRoach roadRoach;
    @NonNull
    public final HorizontalScrollView roachScroll;
    @NonNull
    public final RoadSmallEye smallEye;
    @NonNull
    public final HorizontalScrollView roadSmallEyeScroll;
    // variables
    @Nullable
    private TableViewModel mViewModel;

    @NonNull
    private final RelativeLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    public AndarBaharRoadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Gives the base class one observation slot, used for the view model.
        super(bindingComponent, root, 1);
        // Builds an array of 16: the root at 0, the two bound road views at 1 and 2, and the
        // id-mapped views at 3 to 15.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.bankerAsk = (AskRoad) bindings[4];
        this.askRoadContainer = (RelativeLayout) bindings[3];
        this.isTest = (TextView) bindings[15];
        this.roadAsk = (AskRoad) bindings[5];
        this.roadBead = (RoadBeadAndarBahar) bindings[1];
        // Clears the binding tag used to locate this view. roadBig and the root get the same
        // treatment.
        this.roadBead.setTag(null);
        this.roadBeadScroll = (HorizontalScrollView) bindings[6];
        this.roadBigEye = (RoadBigEye) bindings[9];
        this.roadBigEyeScroll = (HorizontalScrollView) bindings[8];
        this.roadBig = (RoadBigAndarBahar) bindings[2];
        this.roadBig.setTag(null);
        this.roadBigScroll = (HorizontalScrollView) bindings[7];
        this.roadCover = (TextView) bindings[14];
        this.roadRoach = (RoadRoach) bindings[13];
        this.roachScroll = (HorizontalScrollView) bindings[12];
        this.roadSmallEyeScroll = (HorizontalScrollView) bindings[10];
        this.smallEye = (RoadSmallEye) bindings[11];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Drops the initial -1 flag value down to just the invalidate bit and schedules the first
        // bind.
        invalidateAll();
    }

    /**
     * Sets bit 0x4. Because executeBindings tests 0x7, this forces both road setters to run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true until executeBindings has cleared every bit.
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
     * Accepts only id 41, as a TableViewModel. Other ids return false with no effect.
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
     * Re-targets observation slot 0 to the new model, sets 0x1 and requests a rebind. With a null
     * model, both road views receive a null list on the next pass.
     */
    public void setViewModel(@Nullable TableViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Nullable
    public TableViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Only slot 0 exists. A true result leads the base class to schedule a rebind.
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
     * Field id 0 sets 0x1 and id 20 sets 0x2; any other field id returns false and leaves the
     * views alone. Either bit falls in the 0x7 mask, so a change on field 20 re-reads luzi and
     * redraws both roads.
     */
    private boolean onChangeViewModel(TableViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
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
        // Copies and zeroes the flags under the lock before reading the model. A change that
        // arrives mid-pass then sets a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList<java.lang.Integer> viewModelLuzi = null;
        com.ca.dg.viewModel.TableViewModel viewModel = mViewModel;

        // Both this read and the setters below test 0x7, the union of all three bits, so every
        // read is paired with the writes.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.luzi
                    viewModelLuzi = viewModel.getLuzi();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The same list object goes to both views in this order: the bead road first, then the
            // big road through setLuziDataDalu.
            RoadBeadAndarBahar.setLuziData(this.roadBead, viewModelLuzi);
            RoadBigAndarBahar.setLuziDataDalu(this.roadBig, viewModelLuzi);
        }
    }

    @NonNull
    public static AndarBaharRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AndarBaharRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which inflates the layout and creates the binding.
        return (AndarBaharRoadBinding)DataBindingUtil.<AndarBaharRoadBinding>inflate(inflater, R.layout.fragment_andarbahar_road, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AndarBaharRoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AndarBaharRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs the tag check and mapping in bind.
        return bind(inflater.inflate(R.layout.fragment_andarbahar_road, null, false), bindingComponent);
    }
    @NonNull
    public static AndarBaharRoadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AndarBaharRoadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, including a view with no tag,
        // before any view is cast.
        if (!"layout/fragment_andarbahar_road_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AndarBaharRoadBinding(bindingComponent, view);
    }
}

/*
 * Binds the sic bo road layout: one observable TableViewModel supplies a single list from getLuzi,
 * and that list is handed to the SicboRoadBigEven, SicboRoadNum and RetRoadNum binders for the
 * three road views. The factories create the binding over fragment_road_sicbo. setViewModel
 * registers the model as observable slot 0, so both replacing the model and the model's own change
 * notifications set dirty bits and request a rebind. executeBindings clears the bits under a lock
 * and pushes the list when any bit is set. The radio buttons, scroll views and test label are
 * exposed to callers but bound to nothing here.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.view.custom.road.RetRoadNum;
import com.ca.dg.view.custom.road.SicBoTotalRoad;
import com.ca.dg.view.custom.road.SicboRoadBigEven;
import com.ca.dg.view.custom.road.SicboRoadNum;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

public class FragmentRoadSicboBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 11 of the bindings array, for views without binding expressions; slots 0 to 3 are
     * the root and the three road views, located by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final SicboRoadBigEven bigEvenRoad;
    @NonNull
    public final HorizontalScrollView bigEvenScroll;
    @NonNull
    public final RadioButton bigSmallButton;
    @NonNull
    public final RadioButton evenOddButton;
    @NonNull
    public final TextView isTestText;
    /**
     * Bit 1: model replaced or all its properties changed; bit 2: property id 20 changed; bit 4:
     * full refresh. executeBindings reacts to any of them (mask 7).
     */
    private long mDirtyFlags;
    @NonNull
    public final SicboRoadNum numRoad;
    @NonNull
    public final HorizontalScrollView numScroll;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RadioGroup roadGroup;
    @NonNull
    public final HorizontalScrollView roadScroll;
    @NonNull
    public final RelativeLayout roadsLayout;
    @NonNull
    public final SicBoTotalRoad totalRoad;
    @Nullable
    private TableViewModel viewModel;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sicbo_road_src, 4);
        sViewsWithIds.put(R.id.sicbo_roads_rl, 5);
        sViewsWithIds.put(R.id.sicvo_big_even_src, 6);
        sViewsWithIds.put(R.id.sicbo_num_src, 7);
        sViewsWithIds.put(R.id.sicbo_road_group, 8);
        sViewsWithIds.put(R.id.sicbo_big_small_bt, 9);
        sViewsWithIds.put(R.id.sicbo_even_odd_bt, 10);
        sViewsWithIds.put(R.id.is_test, 11);
    }

    @NonNull
    public static FragmentRoadSicboBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRoadSicboBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentRoadSicboBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_road_sicbo, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentRoadSicboBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRoadSicboBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_road_sicbo, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentRoadSicboBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRoadSicboBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout lacks this tag and makes bind throw instead of
        // returning mistyped fields.
        if ("layout/fragment_road_sicbo_0".equals(view.getTag())) {
            return new FragmentRoadSicboBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public FragmentRoadSicboBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot is reserved; setViewModel fills it through updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.isTestText = (TextView) bindings[11];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bigEvenRoad = (SicboRoadBigEven) bindings[2];
        this.bigEvenRoad.setTag(null);
        this.bigSmallButton = (RadioButton) bindings[9];
        this.evenOddButton = (RadioButton) bindings[10];
        this.numRoad = (SicboRoadNum) bindings[3];
        this.numRoad.setTag(null);
        this.numScroll = (HorizontalScrollView) bindings[7];
        this.totalRoad = (SicBoTotalRoad) bindings[1];
        this.totalRoad.setTag(null);
        this.roadGroup = (RadioGroup) bindings[8];
        this.roadScroll = (HorizontalScrollView) bindings[4];
        this.roadsLayout = (RelativeLayout) bindings[5];
        this.bigEvenScroll = (HorizontalScrollView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The full-refresh bit alone forces the list to be pushed again, so plain assignment
            // loses nothing.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 41 is accepted; a non-TableViewModel object makes the cast throw.
        if (41 != variableId) {
            return false;
        }
        setViewModel((TableViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable TableViewModel viewModel) {
        // Registering first moves the change listener from the old model to the new one, and
        // passing null removes it.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Slot 0 is the only registered observable; a true result from its handler makes the library
     * schedule a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((TableViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onViewModelChanged(TableViewModel viewModel, int fieldId) {
        // fieldId 0 means the whole model changed and sets bit 1; id 20 sets bit 2; any other
        // property id returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 20) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TableViewModel viewModel = this.viewModel;
        ArrayList<Integer> luzi = null;
        // With a null model luzi stays null, and that null is still passed to all three road views
        // rather than skipping them.
        if (!((dirtyFlags & 7) == 0 || viewModel == null)) {
            luzi = viewModel.getLuzi();
        }
        if ((dirtyFlags & 7) != 0) {
            SicboRoadBigEven.setRoadData(this.bigEvenRoad, luzi);
            SicboRoadNum.setRoadData(this.numRoad, luzi);
            // The same list instance is handed to all three binders.
            RetRoadNum.bindNumbers(this.totalRoad, luzi);
        }
    }
}

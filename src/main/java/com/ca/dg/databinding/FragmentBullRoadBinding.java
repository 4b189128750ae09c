/*
 * Holds the views of the fragment_bull_road layout and binds one TableViewModel to them. The
 * model's luzi list goes to the road view and, through BetStatistics.countColumnOnes, to four
 * count texts, while the model's state decides whether the empty hint shows. setModel and
 * onFieldChange record which of these inputs changed as bits in dirtyFlags and request a rebind.
 * executeBindings snapshots the bits and recomputes only the luzi part, the state part, or both,
 * so a state change leaves the road and counts untouched. Instances come from the static inflate
 * and bind methods, which require this layout's root tag.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.util.BetStatistics;
import com.ca.dg.view.custom.road.BullRoad;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

public class FragmentBullRoadBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Only the two views with an id but no binding expression need mapped slots, 7 and 8. Slots 0
     * to 6 hold the root and the six bound views, which are found by tag.
     */
    private static final SparseIntArray viewIdIndexMap;

    static {
        includedLayouts = null;
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.v_head, 7);
        viewIdIndexMap.put(R.id.is_test, 8);
    }

    @NonNull
    public final BullRoad bullRoad;
    @NonNull
    public final TextView isTest;
    @NonNull
    public final TextView emptyHintText;
    @NonNull
    public final View headView;
    /**
     * Bits: 0x1 model replaced, 0x2 model field 20, 0x4 model field 39, and 0x8 full invalidation.
     * The value is -1 until invalidateAll runs.
     */
    private long dirtyFlags = -1;
    @Nullable
    private TableViewModel model;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * The four count texts are written only in executeBindings, from the array returned by
     * countColumnOnes.
     */
    @NonNull
    private final TextView firstCountText;
    @NonNull
    private final TextView secondCountText;
    @NonNull
    private final TextView thirdCountText;
    @NonNull
    private final TextView fourthCountText;

    public FragmentBullRoadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 observed slot, slot 0, which holds the model.
        super(bindingComponent, root, 1);
        // 9 slots cover indices 0 to 8.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewIdIndexMap);
        this.bullRoad = (BullRoad) bindings[1];
        this.bullRoad.setTag(null);
        this.isTest = (TextView) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstCountText = (TextView) bindings[2];
        this.firstCountText.setTag(null);
        this.secondCountText = (TextView) bindings[3];
        this.secondCountText.setTag(null);
        this.thirdCountText = (TextView) bindings[4];
        this.thirdCountText.setTag(null);
        this.fourthCountText = (TextView) bindings[5];
        this.fourthCountText.setTag(null);
        this.emptyHintText = (TextView) bindings[6];
        this.emptyHintText.setTag(null);
        this.headView = (View) bindings[7];
        setRootTag(root);
        // The first pass runs with whatever model is set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both the 0xb and 0xd masks, so a full pass updates the road, the
                // counts and the hint.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setModel((TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable TableViewModel Model) {
        // Moves the slot 0 listener to the new model; passing null unregisters it.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Announces variable 41 to observers of this binding, then schedules a rebind instead of
        // binding at once.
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
        // A whole-model notification reruns both the luzi part and the state part.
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
        // state changed
        else if (fieldId == 39) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other model fields do not affect this layout and return false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits under the lock, so changes arriving during binding are
            // kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            ArrayList<Integer> modelLuzi = null;
            TableViewModel model = this.model;
            String countText0 = null;
            String countText1 = null;
            String countText2 = null;
            String countText3 = null;
            boolean modelStateEmpty = false;
            int modelStateEmptyViewGONEViewVISIBLE = 0;
            int modelState = 0;

        // 0xf is the union of all four bits.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is 0x1, 0x4 and 0x8: a replaced model, a state change or a full pass.
                if ((dirtyFlags & 0xdL) != 0) {


                        // Worked case: state 8 makes the hint VISIBLE, while state 3 makes it
                        // GONE. With no model, modelState stays 0, so the hint is GONE.
                        if (model != null) {
                            // read model.state
                            modelState = model.getState();
                        }


                        // read model.state == 8
                        modelStateEmpty = (modelState) == (8);
                    if((dirtyFlags & 0xdL) != 0) {
                        if(modelStateEmpty) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                    // read model.state == 8 ? View.VISIBLE : View.GONE
                    modelStateEmptyViewGONEViewVISIBLE = ((modelStateEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // 0xb is 0x1, 0x2 and 0x8. A state-only change (0x4) skips this block, so the
                // counts are not recomputed.
                if ((dirtyFlags & 0xbL) != 0) {

                        if (model != null) {
                            // read model.luzi
                            modelLuzi = model.getLuzi();
                        }

                        // read BetStatistics.countColumnOnes(model.luzi)
                        int[] luziCounts = BetStatistics.countColumnOnes(modelLuzi);
                        // Each count defaults to 0 and stays 0 when countColumnOnes returns null.
                        int count0 = 0;
                        int count1 = 0;
                        int count2 = 0;
                        int count3 = 0;
                        if (luziCounts != null) {
                            // getFromArray returns 0 for an index past the array's end. A
                            // two-element array such as {5, 7} therefore gives the texts 5, 7, 0
                            // and 0.
                            count2 = getFromArray(luziCounts, 2);
                            count1 = getFromArray(luziCounts, 1);
                            count3 = getFromArray(luziCounts, 3);
                            count0 = getFromArray(luziCounts, 0);
                        }
                        countText2 = String.valueOf(count2);
                        countText1 = String.valueOf(count1);
                        countText3 = String.valueOf(count3);
                        countText0 = String.valueOf(count0);
                }
        }
        // Uses the same 0xb mask as the read, so the list and count texts are pushed only in a
        // pass that computed them.
        if ((dirtyFlags & 0xbL) != 0) {
            BullRoad.setRoadData(this.bullRoad, modelLuzi);
            // Index 0 of the counts feeds firstCountText, and so on through index 3, which feeds
            // fourthCountText.
            TextViewBindingAdapter.setText(this.firstCountText, countText0);
            TextViewBindingAdapter.setText(this.secondCountText, countText1);
            TextViewBindingAdapter.setText(this.thirdCountText, countText2);
            TextViewBindingAdapter.setText(this.fourthCountText, countText3);
        }
        // Uses the same 0xd mask as the state read, so the visibility computed above is always
        // fresh when applied.
        if ((dirtyFlags & 0xdL) != 0) {
            this.emptyHintText.setVisibility(modelStateEmptyViewGONEViewVISIBLE);
        }
    }
    @NonNull
    public static FragmentBullRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBullRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks this class from the layout id; root and attachToRoot behave as
        // they do in LayoutInflater.
        return (FragmentBullRoadBinding)DataBindingUtil.<FragmentBullRoadBinding>inflate(inflater, com.ca.dg.R.layout.fragment_bull_road, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentBullRoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBullRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs the tag check in bind.
        return bind(inflater.inflate(com.ca.dg.R.layout.fragment_bull_road, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentBullRoadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBullRoadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this root tag; any other view throws a
        // RuntimeException that shows the tag found.
        if (!"layout/fragment_bull_road_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBullRoadBinding(bindingComponent, view);
    }
}

/*
 * Binds the fragment_roullete_road layout to a TableViewModel and fills its statistics views from
 * it. setModel registers the model for change callbacks, sets a dirty bit and requests a rebind,
 * and the base class calls onFieldChange when the model reports a change, which sets more bits.
 * executeBindings then reads the model's ext and luzi lists and turns them through BetStatistics
 * into ranked labels and hot/cold percentages. The dirty bits decide which group of views gets
 * rewritten. The static inflate and bind methods check the root tag and end in the constructor.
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
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.util.BetStatistics;
import com.ca.dg.view.custom.road.RetHistortRoad;
import com.ca.dg.view.other.RoulleteProgressBar;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;
import java.util.List;

public class RoulleteRoadFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        // Only views without a binding expression are listed here. Their slots 15 to 18 follow the
        // 15 slots (the root plus 1 to 14) that mapBindings finds through binding tags.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.roullete_road_src, 15);
        VIEW_IDS.put(R.id.is_test, 16);
        VIEW_IDS.put(R.id.ret_result_hot_num_ll, 17);
        VIEW_IDS.put(R.id.ret_result_cold_num_ll, 18);
    }
    // views
    @NonNull
    public final TextView hotPercentText;
    @NonNull
    public final TextView isTest;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RoulleteProgressBar roulleteProgressBar;
    @NonNull
    public final TextView coldPercentText;
    @NonNull
    public final TextView labelText3;
    @NonNull
    public final TextView labelText1;
    @NonNull
    public final TextView labelText2;
    @NonNull
    public final TextView labelText4;
    @NonNull
    public final TextView labelText5;
    @NonNull
    public final TextView extText0;
    @NonNull
    public final TextView extText1;
    @NonNull
    public final TextView extText2;
    @NonNull
    public final TextView extText3;
    @NonNull
    public final TextView extText4;
    @NonNull
    public final LinearLayout coldNumLayout;
    @NonNull
    public final LinearLayout hotNumLayout;
    @NonNull
    public final RetHistortRoad roadView;
    @NonNull
    public final HorizontalScrollView roulleteRoadSrc;
    // variables
    @Nullable
    private TableViewModel viewModel;

    public RoulleteRoadFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // 19 slots in all: the root at 0, bound views at 1 to 14, and id-only views at 15 to 18.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, INCLUDES, VIEW_IDS);
        this.hotPercentText = (TextView) bindings[3];
        // Views in slots 1 to 14 were found by their binding tags, and each tag is cleared once
        // the view is held. The id-only views in slots 15 to 18 keep their tags.
        this.hotPercentText.setTag(null);
        this.isTest = (TextView) bindings[16];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.roulleteProgressBar = (RoulleteProgressBar) bindings[2];
        this.roulleteProgressBar.setTag(null);
        this.coldPercentText = (TextView) bindings[4];
        this.coldPercentText.setTag(null);
        this.labelText3 = (TextView) bindings[10];
        this.labelText3.setTag(null);
        this.labelText1 = (TextView) bindings[11];
        this.labelText1.setTag(null);
        this.labelText2 = (TextView) bindings[12];
        this.labelText2.setTag(null);
        this.labelText4 = (TextView) bindings[13];
        this.labelText4.setTag(null);
        this.labelText5 = (TextView) bindings[14];
        this.labelText5.setTag(null);
        this.extText0 = (TextView) bindings[5];
        this.extText0.setTag(null);
        this.extText1 = (TextView) bindings[6];
        this.extText1.setTag(null);
        this.extText2 = (TextView) bindings[7];
        this.extText2.setTag(null);
        this.extText3 = (TextView) bindings[8];
        this.extText3.setTag(null);
        this.extText4 = (TextView) bindings[9];
        this.extText4.setTag(null);
        this.coldNumLayout = (LinearLayout) bindings[18];
        this.hotNumLayout = (LinearLayout) bindings[17];
        this.roadView = (RetHistortRoad) bindings[1];
        this.roadView.setTag(null);
        this.roulleteRoadSrc = (HorizontalScrollView) bindings[15];
        setRootTag(root);
        invalidateAll();
    }

    // bit 0: model, bit 1: model field 20, bit 2: invalidateAll
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags with 0x4 alone, which both refresh checks in executeBindings
            // (masks 0x7 and 0x5) accept.
            dirtyFlags = 4;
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
        // Variable id 41 is the model. Setting it also fires notifyPropertyChanged(41) through
        // setModel.
        if (41 == variableId) {
            setModel((TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable TableViewModel Model) {
        // Registering before the rebind means later changes on this model reach onFieldChange
        // under local id 0. Passing null drops the previous registration.
        updateRegistration(0, Model);
        this.viewModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 41 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Nullable
    public TableViewModel getModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelFieldChanged((TableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelFieldChanged(TableViewModel Model, int fieldId) {
        // fieldId 0 means the whole model changed and sets the same bit as setModel. fieldId 20
        // sets 0x2, which refreshes only the luzi-based views. Other ids return false, and no
        // rebind follows.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 20: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a change that arrives during the
        // rebind stays pending for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TableViewModel model = viewModel;
        String hotPercent = null;
        String coldPercent = null;
        ArrayList<Integer> modelLuzi = null;
        String rankOrder0 = null;
        String rankOrder1 = null;
        String rankOrder2 = null;
        String rankOrder3 = null;
        String rankOrder4 = null;
        String rankPosition0 = null;
        String rankPosition1 = null;
        String rankPosition2 = null;
        String rankPosition3 = null;
        String rankPosition4 = null;

        // 0x7 accepts any pending bit. Example: if only field 20 changed, the flags are 0x2. This
        // block runs and rereads luzi, but 0x2 & 0x5 is 0, so ext is not reread and the rank
        // labels keep their old text.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                List<String> modelExt = null;
                // With no model, modelExt stays null and is passed to BetStatistics as null.
                if (model != null) {
                    // read model.ext
                    modelExt = model.getExt();
                }

                String[] rankOrder = BetStatistics.rankOrderStrings(modelExt);
                String[] rankPositions = BetStatistics.rankPositionsDirect(modelExt);

                // getFromArray returns null for an index past the array end. A ranking shorter
                // than five entries therefore leaves the later labels empty.
                if (rankOrder != null) {
                    rankOrder0 = getFromArray(rankOrder, 0);
                    rankOrder2 = getFromArray(rankOrder, 2);
                    rankOrder4 = getFromArray(rankOrder, 4);
                    rankOrder1 = getFromArray(rankOrder, 1);
                    rankOrder3 = getFromArray(rankOrder, 3);
                }

                if (rankPositions != null) {
                    rankPosition2 = getFromArray(rankPositions, 2);
                    rankPosition1 = getFromArray(rankPositions, 1);
                    rankPosition4 = getFromArray(rankPositions, 4);
                    rankPosition3 = getFromArray(rankPositions, 3);
                    rankPosition0 = getFromArray(rankPositions, 0);
                }
            }

            if (model != null) {
                // read model.luzi
                modelLuzi = model.getLuzi();
            }

            // As with ext, a missing model passes null here. A null result leaves both percentages
            // at 0, shown as "0%".
            int[] groupPercentages = BetStatistics.percentageOfGroup(modelLuzi);
            int groupPercentage0 = 0;
            int groupPercentage1 = 0;
            if (groupPercentages != null) {
                groupPercentage1 = getFromArray(groupPercentages, 1);
                groupPercentage0 = getFromArray(groupPercentages, 0);
            }

            // Index 1 feeds the hot text and index 0 the cold text. For example, {40, 60} shows
            // "60%" hot and "40%" cold, since %% writes a literal percent sign.
            hotPercent = String.format("%d%%", groupPercentage1);
            coldPercent = String.format("%d%%", groupPercentage0);
        }
        // Uses the same mask as the compute block, so these views are written whenever anything is
        // pending. modelLuzi is passed on as is, even when it is null because no model is set.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.hotPercentText, hotPercent);
            RoulleteProgressBar.setRoadDataNum(this.roulleteProgressBar, modelLuzi);
            TextViewBindingAdapter.setText(this.coldPercentText, coldPercent);
            RetHistortRoad.bindRoadData(this.roadView, modelLuzi);
        }
        // Only setModel, a whole-model change or invalidateAll refresh the ranking labels. The
        // labels are filled out of name order: labelText3 takes position 0, labelText1 position 1,
        // labelText2 position 2, and labelText4 and labelText5 positions 3 and 4. extText0 to
        // extText4 take rank orders 0 to 4.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.labelText3, rankPosition0);
            TextViewBindingAdapter.setText(this.labelText1, rankPosition1);
            TextViewBindingAdapter.setText(this.labelText2, rankPosition2);
            TextViewBindingAdapter.setText(this.labelText4, rankPosition3);
            TextViewBindingAdapter.setText(this.labelText5, rankPosition4);
            TextViewBindingAdapter.setText(this.extText0, rankOrder0);
            TextViewBindingAdapter.setText(this.extText1, rankOrder1);
            TextViewBindingAdapter.setText(this.extText2, rankOrder2);
            TextViewBindingAdapter.setText(this.extText3, rankOrder3);
            TextViewBindingAdapter.setText(this.extText4, rankOrder4);
        }
    }
    @NonNull
    public static RoulleteRoadFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RoulleteRoadFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_roullete_road into root, attaching it only when
        // attachToRoot is true, and returns the binding built for that layout.
        return (RoulleteRoadFragmentBinding)DataBindingUtil.<RoulleteRoadFragmentBinding>inflate(inflater, R.layout.fragment_roullete_road, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RoulleteRoadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RoulleteRoadFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then goes through bind and
        // its tag check.
        return bind(inflater.inflate(R.layout.fragment_roullete_road, null, false), bindingComponent);
    }
    @NonNull
    public static RoulleteRoadFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RoulleteRoadFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of fragment_roullete_road carries this tag. Any other view, including one with
        // no tag, fails here, and the actual tag is printed in the message.
        if (!"layout/fragment_roullete_road_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RoulleteRoadFragmentBinding(bindingComponent, view);
    }
}

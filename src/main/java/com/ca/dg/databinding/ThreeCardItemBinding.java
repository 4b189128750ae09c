/*
 * Keeps a three card table item in step with a TableViewModel: name text, countdown text, card
 * road data, a state-driven status icon and placeholder, and a marker when the item's table is
 * AppState's current table. Setting the model or receiving a property change from it sets bits in
 * dirtyFlags and asks for a rebind. The library then runs executeBindings, which takes the pending
 * bits in one locked step and touches only the views those bits select. 0x1 is a new or fully
 * changed model, 0x2 through 0x10 are single fields, and 0x20 is a full invalidation.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.view.custom.road.ThreeCardRoad;
import com.ca.dg.viewModel.TableViewModel;

public class ThreeCardItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The road_layout container sits at slot 7 and is located by id; slots 0 to 6 are the
        // bound views, located through their binding tags.
        sViewsWithIds.put(R.id.road_layout, 7);
    }

    // views
    @NonNull
    public final FrameLayout roadLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView tableIndicator;
    @NonNull
    public final ThreeCardRoad threeCardRoad;
    @NonNull
    public final ImageView placeholderIcon;
    @NonNull
    public final TextView tableNameView;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView countDownView;

    /**
     * Overwritten in the constructor by invalidateAll, so binding starts from 0x20.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    // variables
    @Nullable
    private TableViewModel tableViewModel;

    public ThreeCardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Returns eight views in slot order; each cast below assumes that slot holds that view
        // type in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tableIndicator = (android.widget.ImageView) bindings[4];
        this.tableIndicator.setTag(null);
        // No setTag(null) here because this view is matched by id, not by a binding tag.
        this.roadLayout = (android.widget.FrameLayout) bindings[7];
        this.threeCardRoad = (com.ca.dg.view.custom.road.ThreeCardRoad) bindings[3];
        this.threeCardRoad.setTag(null);
        this.placeholderIcon = (android.widget.ImageView) bindings[5];
        this.placeholderIcon.setTag(null);
        this.tableNameView = (android.widget.TextView) bindings[1];
        this.tableNameView.setTag(null);
        this.statusIcon = (android.widget.ImageView) bindings[6];
        this.statusIcon.setTag(null);
        this.countDownView = (android.widget.TextView) bindings[2];
        this.countDownView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies in every mask checked in executeBindings, so one invalidation redraws all
            // six bound views.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 41 is accepted; anything else reports false without changing the model.
        if (41 == variableId) {
            setTableViewModel((TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTableViewModel(@Nullable TableViewModel TableViewModel) {
        // Registers this binding as a listener on the new model under local id 0 and removes it
        // from the old one, which is what routes later model changes to onFieldChange.
        updateRegistration(0, TableViewModel);
        this.tableViewModel = TableViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Announced after dirtyFlags is marked so the rebind it may trigger sees the new model.
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Nullable
    public TableViewModel getTableViewModel() {
        return tableViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only registration this binding makes.
        switch (localFieldId) {
            case 0 :
                return onTableViewModelChanged((TableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onTableViewModelChanged(TableViewModel TableViewModel, int fieldId) {
        // A change with field id 0 covers every property and is handled the same as swapping the
        // model.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset happen in one locked step, so bits set by a concurrent change survive
        // into the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.ca.dg.viewModel.TableViewModel tableViewModel = this.tableViewModel;
        int tableIndicatorVisibility = 0;
        int statusIconVisibility = 0;
        java.lang.String tableViewModelTableName = null;
        java.lang.String countDownJavaLangStringValueOfTableViewModelCountDownInt0 = null;
        int placeholderIconVisibility = 0;
        java.util.ArrayList tableViewModelLuzi = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                int tableViewModelState = 0;
                if (tableViewModel != null) {
                    // With no model the state stays 0, giving a visible placeholder and a hidden
                    // status icon.
                    tableViewModelState = tableViewModel.getState();
                }
                boolean stateIsEight = tableViewModelState == 8;
                boolean stateIsZero = tableViewModelState == 0;
                // mark the branches taken in this pass
                if (stateIsEight) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
                if (stateIsZero) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
                // Example: state 8 shows the status icon and hides the placeholder, state 0 does
                // the reverse, and any other state hides both.
                statusIconVisibility = stateIsEight ? View.VISIBLE : View.GONE;
                placeholderIconVisibility = stateIsZero ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x21L) != 0) {
                java.lang.Integer tableViewModelTableId = tableViewModel != null ? tableViewModel.getTableId() : null;
                // A null table id unboxes to 0; this check runs only for 0x1 or 0x20, so a field
                // change alone never re-reads AppState.
                boolean tableIdMatches = ViewDataBinding.safeUnbox(tableViewModelTableId) == AppState.getCurrentTableId();
                if (tableIdMatches) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
                tableIndicatorVisibility = tableIdMatches ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x23L) != 0 && tableViewModel != null) {
                // Left null when there is no model, which clears the name view.
                tableViewModelTableName = tableViewModel.getTableName();
            }
            if ((dirtyFlags & 0x25L) != 0) {
                // Falls back to "0" when there is no model.
                countDownJavaLangStringValueOfTableViewModelCountDownInt0 =
                        java.lang.String.valueOf(tableViewModel != null ? tableViewModel.getCountDown() : 0);
            }
            if ((dirtyFlags & 0x29L) != 0 && tableViewModel != null) {
                tableViewModelLuzi = tableViewModel.getLuzi();
            }
        }
        // Example: a field-11 change sets 0x4, which meets only 0x25, so only the countdown text
        // is set.
        if ((dirtyFlags & 0x21L) != 0) {
            tableIndicator.setVisibility(tableIndicatorVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // Receives null road data when there is no model.
            com.ca.dg.view.custom.road.ThreeCardRoad.setCardRoadData(threeCardRoad, tableViewModelLuzi);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            placeholderIcon.setVisibility(placeholderIconVisibility);
            statusIcon.setVisibility(statusIconVisibility);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tableNameView, tableViewModelTableName);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countDownView, countDownJavaLangStringValueOfTableViewModelCountDownInt0);
        }
    }

    @NonNull
    public static ThreeCardItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ThreeCardItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ThreeCardItemBinding>inflate(inflater, com.ca.dg.R.layout.item_qiezhuo_threecard, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ThreeCardItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ThreeCardItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.ca.dg.R.layout.item_qiezhuo_threecard, null, false), bindingComponent);
    }
    @NonNull
    public static ThreeCardItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ThreeCardItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Binding any view that lacks this layout's tag throws before construction.
        if (!"layout/item_qiezhuo_threecard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ThreeCardItemBinding(bindingComponent, view);
    }
}

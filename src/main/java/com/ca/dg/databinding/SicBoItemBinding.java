/*
 * Binds one TableViewModel to a sic bo table item: the table name, the countdown, the road data,
 * two icons chosen by the model's state, and an indicator shown when the model's table id equals
 * AppState's current table id. The setter and the observed model's property callbacks OR bits into
 * dirtyFlags, and the data binding library then calls executeBindings. executeBindings takes a
 * snapshot of those bits under the lock, clears them, and updates only the views whose masks meet
 * them. Bit 0x1 marks a new or wholly changed model, 0x2 to 0x10 each stand for one model field,
 * and 0x20 forces a full refresh.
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
import com.ca.dg.view.custom.road.SicBoRoad;
import com.ca.dg.viewModel.TableViewModel;

public class SicBoItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.big_road_scroll, 7);
    }

    // views
    @NonNull
    public final FrameLayout bigRoadScroll;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView tableIndicator;
    @NonNull
    public final SicBoRoad sicBoRoad;
    @NonNull
    public final ImageView placeholderIcon;
    @NonNull
    public final TextView tableNameView;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView countDownView;

    /**
     * The constructor replaces this value at once through invalidateAll, so the first pass runs
     * with 0x20.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    // variables
    @Nullable
    private TableViewModel tableViewModel;

    public SicBoItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Fills an 8-slot array indexed by the slot numbers used below; the casts rely on the
        // layout putting those view types at those slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.bigRoadScroll = (android.widget.FrameLayout) bindings[7];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Bound views have their binding tags cleared after mapping; bigRoadScroll is found by id,
        // so its tag is left alone.
        this.rootLayout.setTag(null);
        this.tableIndicator = (android.widget.ImageView) bindings[4];
        this.tableIndicator.setTag(null);
        this.sicBoRoad = (com.ca.dg.view.custom.road.SicBoRoad) bindings[3];
        this.sicBoRoad.setTag(null);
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
            // Every mask tested in executeBindings (0x21, 0x23, 0x25, 0x29, 0x31) contains 0x20,
            // so this redraws every view, including the indicator, which only 0x1 or 0x20 refresh.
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
        // 41 is the id of the tableViewModel variable; any other id leaves state untouched and
        // returns false so the caller knows it was not handled.
        if (41 == variableId) {
            setTableViewModel((TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTableViewModel(@Nullable TableViewModel TableViewModel) {
        // Moves the change listener from the previous model to this one under local id 0, which is
        // the id onFieldChange later receives; passing null just drops the listener.
        updateRegistration(0, TableViewModel);
        this.tableViewModel = TableViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Must follow the flag update so listeners on this binding see the new model before the
        // rebind runs.
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Nullable
    public TableViewModel getTableViewModel() {
        return tableViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only one observable is registered, so any other local id is ignored.
        switch (localFieldId) {
            case 0 :
                return onTableViewModelChanged((TableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onTableViewModelChanged(TableViewModel TableViewModel, int fieldId) {
        // Field id 0 means all properties changed, so it is treated like a new model and refreshes
        // every model-driven view.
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
        // Clearing inside the lock means a change arriving while views are being set adds fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.ca.dg.viewModel.TableViewModel tableViewModel = this.tableViewModel;
        // AppState is read only when the indicator will be redrawn; otherwise 0 is kept and never
        // used.
        int tableIdTarget = (dirtyFlags & 0x21L) != 0 ? AppState.getCurrentTableId() : 0;
        java.util.ArrayList tableViewModelLuzi = null;
        java.lang.String tableViewModelTableName = null;
        java.lang.String countDownJavaLangStringValueOfTableViewModelCountDownInt0 = null;
        int tableIndicatorVisibility = 0;
        int statusIconVisibility = 0;
        int placeholderIconVisibility = 0;

        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                // A null model counts as state 0, so the placeholder shows and the status icon
                // hides.
                int tableViewModelState = 0;
                if (tableViewModel != null) {
                    tableViewModelState = tableViewModel.getState();
                }
                boolean stateIsEight = tableViewModelState == 8;
                boolean stateIsZero = tableViewModelState == 0;
                // mark the branches taken in this pass
                if (stateIsEight) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
                if (stateIsZero) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
                // Example: a field-39 change gives flags 0x10, which meets 0x31, so with state 8
                // the status icon becomes VISIBLE and the placeholder GONE; 0x10 does not meet
                // 0x21, so the indicator is untouched.
                statusIconVisibility = stateIsEight ? View.VISIBLE : View.GONE;
                placeholderIconVisibility = stateIsZero ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x21L) != 0) {
                java.lang.Integer tableViewModelTableId = tableViewModel != null ? tableViewModel.getTableId() : null;
                // safeUnbox turns a null id into 0, so with no model the indicator shows only when
                // the current table id is 0.
                boolean tableIdMatches = ViewDataBinding.safeUnbox(tableViewModelTableId) == tableIdTarget;
                if (tableIdMatches) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
                tableIndicatorVisibility = tableIdMatches ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x23L) != 0 && tableViewModel != null) {
                // With no model the name stays null and the text view is cleared.
                tableViewModelTableName = tableViewModel.getTableName();
            }
            if ((dirtyFlags & 0x25L) != 0) {
                // A null model shows the countdown as "0".
                countDownJavaLangStringValueOfTableViewModelCountDownInt0 =
                        java.lang.String.valueOf(tableViewModel != null ? tableViewModel.getCountDown() : 0);
            }
            if ((dirtyFlags & 0x29L) != 0 && tableViewModel != null) {
                // With no model, null road data is handed to the road view.
                tableViewModelLuzi = tableViewModel.getLuzi();
            }
        }
        // Views are set only after all values are computed, each guarded by the same mask that
        // computed its value.
        if ((dirtyFlags & 0x21L) != 0) {
            tableIndicator.setVisibility(tableIndicatorVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            com.ca.dg.view.custom.road.RetRoadNum.bindNumbers(sicBoRoad, tableViewModelLuzi);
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
    public static SicBoItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SicBoItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<SicBoItemBinding>inflate(inflater, com.ca.dg.R.layout.item_qiezhuo_sicbo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SicBoItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SicBoItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.ca.dg.R.layout.item_qiezhuo_sicbo, null, false), bindingComponent);
    }
    @NonNull
    public static SicBoItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SicBoItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view throws before a binding is built.
        if (!"layout/item_qiezhuo_sicbo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SicBoItemBinding(bindingComponent, view);
    }
}

/*
 * Binds a TableViewModel to the item_goodroad layout, filling a table-name text, a countdown text
 * and a big road view. setViewModel registers the model in observer slot 0, so its property
 * changes arrive through onFieldChange and set bits in dirtyFlags. executeBindings snapshots and
 * clears those bits, reads only the values whose masks are hit, then writes them to the views.
 * invalidateAll sets bit 16, which is present in every mask.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.view.custom.road.RoadBig;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

public class GoodRoadBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only the scroll container is looked up by id, at slot 4; slots 0 to 3 come from layout
     * binding tags.
     */
    @Nullable
    private static final SparseIntArray viewsIdMap = new SparseIntArray();
    /**
     * Bits: 1 for model replaced or field 0, 2 for field 43, 4 for field 11, 8 for field 20, and
     * 16 for full invalidation. The value starts at -1, so everything is pending until the
     * constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;
    @NonNull
    public final TextView countDownTv;
    @NonNull
    public final TextView tableNameTv;
    @Nullable
    private TableViewModel viewModel;
    @NonNull
    public final RoadBig roadBig;
    @NonNull
    public final LinearLayout bigRoadScroll;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        viewsIdMap.put(R.id.big_road_scroll, 4);
    }

    public GoodRoadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, holding the view model.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsIdMap);
        this.bigRoadScroll = (LinearLayout)bindings[4];
        this.roadBig = (RoadBig)bindings[3];
        this.roadBig.setTag(null);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.countDownTv = (TextView)bindings[1];
        this.countDownTv.setTag(null);
        this.tableNameTv = (TextView)bindings[2];
        this.tableNameTv.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (41 == variableId) {
            this.setViewModel((TableViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable TableViewModel viewModel) {
        // Swaps the observer in slot 0 from the previous model to this one; null simply
        // unregisters.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 1 is in all three masks, so a new model refreshes the table name, the countdown
            // and the road.
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getViewModel() {
        return this.viewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                // Only slot 0 is registered; any other slot returns false.
                return this.onViewModelChanged((TableViewModel)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onViewModelChanged(TableViewModel TableViewModel, int fieldId) {
        // Each recognized field id sets one bit, and returning true schedules a rebind; an unknown
        // id returns false and the change is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else if (fieldId == 43) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else if (fieldId == 11) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        } else if (fieldId == 20) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ArrayList<Integer> luzi = null;
        String countDownText = null;
        String tableName = null;
        TableViewModel viewModel = this.viewModel;
        // 31 is the union of all five bits, so this read block runs when anything is dirty.
        if ((31L & flags) != 0L) {
            // 19 = 16 | 2 | 1: a full refresh, a replaced model or field 43.
            if ((19L & flags) != 0L && viewModel != null) {
                tableName = viewModel.getTableName();
            }

            // 21 = 16 | 4 | 1. A null model still yields the text "0", so after setViewModel(null)
            // the countdown view shows "0".
            if ((21L & flags) != 0L) {
                int countDown = 0;
                if (viewModel != null) {
                    countDown = viewModel.getCountDown();
                }

                countDownText = String.valueOf(countDown);
            }

            // 25 = 16 | 8 | 1; without a model, luzi stays null and is passed to the road view as
            // null.
            if ((25L & flags) != 0L && viewModel != null) {
                luzi = viewModel.getLuzi();
            }
        }

        // The write phase reuses the read-phase masks, so each view is updated only from values
        // read in this same pass.
        if ((25L & flags) != 0L) {
            RoadBig.bindDaluData(this.roadBig, luzi);
        }

        if ((19L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.tableNameTv, tableName);
        }

        if ((21L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.countDownTv, countDownText);
        }

    }

    @NonNull
    public static GoodRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoodRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (GoodRoadBinding)DataBindingUtil.inflate(inflater, R.layout.item_goodroad, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static GoodRoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoodRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds directly, so the returned root is never
        // attached to any container.
        return bind(inflater.inflate(R.layout.item_goodroad, null, false), bindingComponent);
    }

    @NonNull
    public static GoodRoadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoodRoadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or null root tag throws a RuntimeException naming the tag found.
        if (!"layout/item_goodroad_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new GoodRoadBinding(bindingComponent, view);
        }
    }
}

/*
 * Binds one TableViewModel to the item_vir_threecard_table layout: the table name, a countdown
 * timer, the online count, luzi on the ThreeCardRoad and two state images. Changes to the observed
 * model, held in field 0, reach onFieldChange, which turns each known property id into a bit of
 * mDirtyFlags and asks for a rebind. executeBindings takes and clears those bits under the lock,
 * reads only the properties behind set bits, and writes only the views that depend on them. The
 * inflate and bind factories lead to the constructor after bind checks the root's layout tag.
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

import com.ca.dg.R;

public class ItemVirThreecardTableBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These three views carry no binding expression and are found by id into slots 7, 8 and 9,
        // after tagged slots 0 to 6, for 10 slots in all; titleLayout takes slot 7 and contentView
        // takes slot 8.
        sViewsWithIds.put(R.id.item_table_title, 7);
        sViewsWithIds.put(R.id.item_table_auto_img, 8);
        sViewsWithIds.put(R.id.road_layout, 9);
    }
    // views
    @NonNull
    public final android.view.View contentView;
    @NonNull
    public final android.widget.RelativeLayout titleLayout;
    @NonNull
    public final android.widget.TextView onlineCountView;
    // variables
    @Nullable
    private com.ca.dg.viewModel.TableViewModel tableViewModel;
    // runtime
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout roadLayout;
    @NonNull
    public final com.ca.dg.view.custom.road.ThreeCardRoad threeCardRoad;
    @NonNull
    public final android.widget.ImageView autoImage;
    @NonNull
    public final android.widget.TextView tableNameView;
    @NonNull
    public final android.widget.ImageView autoImageIcon;
    @NonNull
    public final com.ca.dg.view.custom.other.TimeGradientTextView countDownView;

    public ItemVirThreecardTableBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observed local field, slot 0, for the model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // contentView, titleLayout and roadLayout were found by id, so, unlike the other views,
        // their tags are not cleared.
        this.contentView = (android.view.View) bindings[8];
        this.titleLayout = (android.widget.RelativeLayout) bindings[7];
        this.onlineCountView = (android.widget.TextView) bindings[3];
        this.onlineCountView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.roadLayout = (android.widget.LinearLayout) bindings[9];
        this.threeCardRoad = (com.ca.dg.view.custom.road.ThreeCardRoad) bindings[4];
        this.threeCardRoad.setTag(null);
        this.autoImage = (android.widget.ImageView) bindings[5];
        this.autoImage.setTag(null);
        this.tableNameView = (android.widget.TextView) bindings[1];
        this.tableNameView.setTag(null);
        this.autoImageIcon = (android.widget.ImageView) bindings[6];
        this.autoImageIcon.setTag(null);
        this.countDownView = (com.ca.dg.view.custom.other.TimeGradientTextView) bindings[2];
        this.countDownView.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings pass write all bound views, using defaults if no model
        // has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is contained in every mask tested in executeBindings, so setting it alone
                // refreshes all bound views.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, including the invalidation bit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 41: tableViewModel
        if (41 == variableId) {
            setTableViewModel((com.ca.dg.viewModel.TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTableViewModel(@Nullable com.ca.dg.viewModel.TableViewModel TableViewModel) {
        // Re-points the listener in slot 0 at the new model before storing it, so the old model
        // stops driving this binding.
        updateRegistration(0, TableViewModel);
        this.tableViewModel = TableViewModel;
        synchronized(this) {
            // 0x1 is in every mask, so replacing the model rewrites every bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Nullable
    public com.ca.dg.viewModel.TableViewModel getTableViewModel() {
        return tableViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other local id yields false.
        switch (localFieldId) {
            case 0 :
                return updateFieldDirty((com.ca.dg.viewModel.TableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean updateFieldDirty(com.ca.dg.viewModel.TableViewModel object, int fieldId) {
        // whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // tableName1
        if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // countDown
        if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // onlineCount
        if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // luzi
        if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // state
        if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Property ids not listed above leave the bits unchanged and report that no rebind is
        // needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under one lock, so changes raised while views are written
        // set new bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ca.dg.viewModel.TableViewModel tableViewModel = this.tableViewModel;
        java.lang.String tableViewModelOnlineCountString = null;
        java.lang.String tableViewModelTableName = null;
        int tableViewModelState = 0;
        int tableViewModelCountDown = 0;
        java.util.ArrayList tableViewModelLuzi = null;
        boolean tableViewModelStateInt8 = false;
        boolean tableViewModelStateInt0 = false;
        int autoImageVisibility = 0;
        int autoImageIconVisibility = 0;

        // 0x7f is the union of all seven bits. With a null model, state and countdown stay 0, and
        // the name and luzi stay null.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Worked case: state 8 shows autoImageIcon and hides autoImage, state 0 does the
            // reverse, and any other value hides both. A null model reads as state 0, so autoImage
            // is shown.
            if ((dirtyFlags & 0x61L) != 0) {
                if (tableViewModel != null) {
                    // read tableViewModel.state
                    tableViewModelState = tableViewModel.getState();
                }
                // read (tableViewModel.state) == (8)
                tableViewModelStateInt8 = (tableViewModelState) == (8);
                // read (tableViewModel.state) == (0)
                tableViewModelStateInt0 = (tableViewModelState) == (0);

                if ((dirtyFlags & 0x61L) != 0) {
                    if (tableViewModelStateInt8) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (tableViewModelStateInt0) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // read ((tableViewModel.state) == (8)) ? (View.VISIBLE) : (View.GONE)
                autoImageIconVisibility = (tableViewModelStateInt8) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read ((tableViewModel.state) == (0)) ? (View.VISIBLE) : (View.GONE)
                autoImageVisibility = (tableViewModelStateInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // Example: an onlineCount change sets 0x8, which matches only 0x49, so only
            // onlineCountView is rewritten; with no model, the text becomes 0.
            if ((dirtyFlags & 0x49L) != 0) {
                // read String.valueOf(tableViewModel.onlineCount)
                tableViewModelOnlineCountString = java.lang.String.valueOf((tableViewModel != null) ? (tableViewModel.getOnlineCount()) : (0));
            }
            // The countdown stays an int here, and TimeGradientTextView.bindTimerText receives the
            // number itself, which is 0 when there is no model.
            if ((dirtyFlags & 0x45L) != 0 && tableViewModel != null) {
                // read tableViewModel.countDown
                tableViewModelCountDown = tableViewModel.getCountDown();
            }
            // luzi is passed to ThreeCardRoad.setCardRoadData even when it is null because no
            // model is set.
            if ((dirtyFlags & 0x51L) != 0 && tableViewModel != null) {
                // read tableViewModel.luzi
                tableViewModelLuzi = tableViewModel.getLuzi();
            }
            // The title text is read from getTableName1 when bit 0x1, 0x2 or 0x40 is set.
            if ((dirtyFlags & 0x43L) != 0 && tableViewModel != null) {
                // read tableViewModel.tableName1
                tableViewModelTableName = tableViewModel.getTableName1();
            }
        }

        // Each write below is guarded by the same mask as its read above, so a view either gets
        // the freshly read value or is left untouched.
        if ((dirtyFlags & 0x49L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.onlineCountView, tableViewModelOnlineCountString);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            com.ca.dg.view.custom.road.ThreeCardRoad.setCardRoadData(this.threeCardRoad, tableViewModelLuzi);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.autoImage.setVisibility(autoImageVisibility);
            this.autoImageIcon.setVisibility(autoImageIconVisibility);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tableNameView, tableViewModelTableName);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            com.ca.dg.view.custom.other.TimeGradientTextView.bindTimerText(this.countDownView, tableViewModelCountDown);
        }
    }

    @NonNull
    public static ItemVirThreecardTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVirThreecardTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (ItemVirThreecardTableBinding) DataBindingUtil.inflate(inflater, R.layout.item_vir_threecard_table, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemVirThreecardTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVirThreecardTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attaches nothing, then bind checks the root tag and builds
        // the binding.
        return bind(inflater.inflate(R.layout.item_vir_threecard_table, null, false), bindingComponent);
    }

    @NonNull
    public static ItemVirThreecardTableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVirThreecardTableBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for item_vir_threecard_table is accepted; any other view gets a
        // RuntimeException that reports the tag found.
        if (!"layout/item_vir_threecard_table_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemVirThreecardTableBinding(bindingComponent, view);
    }
}

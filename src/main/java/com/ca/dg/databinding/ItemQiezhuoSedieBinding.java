/*
 * Binds one TableViewModel to the item_qiezhuo_sedie row layout, which shows the table name, the
 * countdown, the luzi list on the SeDieRoad, two state images and a selection icon. The model is
 * registered as observed field 0, so each of its property changes arrives through onFieldChange.
 * That call sets one bit in mDirtyFlags and schedules a rebind. executeBindings later takes and
 * clears those bits under the lock and writes onto the views only the values whose bits are set.
 * Instances come from the inflate and bind factories, which check the root tag before the
 * constructor maps the views.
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
import com.game.dg.app.AppState;

public class ItemQiezhuoSedieBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // road_layout has no binding expression, so it is found by id and given slot 7, after the
        // seven tagged views in slots 0 to 6; this is why mapBindings is asked for 8 slots in
        // total.
        sViewsWithIds.put(R.id.road_layout, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.ImageView selectedIcon;
    // variables
    @Nullable
    private com.ca.dg.viewModel.TableViewModel tableViewModel;
    // runtime
    private long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.FrameLayout roadLayout;
    @NonNull
    public final com.ca.dg.view.custom.road.SeDieRoad seDieRoad;
    @NonNull
    public final android.widget.ImageView leftImage;
    @NonNull
    public final android.widget.TextView tableNameView;
    @NonNull
    public final android.widget.ImageView rightImage;
    @NonNull
    public final android.widget.TextView countDownView;

    public ItemQiezhuoSedieBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, slot 0, which setTableViewModel later fills
        // with the model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Each view that mapBindings found through its binding tag has the tag cleared here;
        // roadLayout was found by id and is left as it is.
        this.rootLayout.setTag(null);
        this.selectedIcon = (android.widget.ImageView) bindings[4];
        this.selectedIcon.setTag(null);
        this.roadLayout = (android.widget.FrameLayout) bindings[7];
        this.seDieRoad = (com.ca.dg.view.custom.road.SeDieRoad) bindings[3];
        this.seDieRoad.setTag(null);
        this.leftImage = (android.widget.ImageView) bindings[5];
        this.leftImage.setTag(null);
        this.tableNameView = (android.widget.TextView) bindings[1];
        this.tableNameView.setTag(null);
        this.rightImage = (android.widget.ImageView) bindings[6];
        this.rightImage.setTag(null);
        this.countDownView = (android.widget.TextView) bindings[2];
        this.countDownView.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings pass to write every view, even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: 0x20 is part of every mask tested in
                // executeBindings, so this one bit makes each view refresh.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-invalidation bit, means the views are out of date.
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
        // Moves the property listener in slot 0 from the old model to the new one, so later
        // changes to the old model no longer mark this binding dirty.
        updateRegistration(0, TableViewModel);
        this.tableViewModel = TableViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model rebinds every view.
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
        // Only local field 0, the model, is observed; any other id reports no change.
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
        // tableName
        if (fieldId == 43) {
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
        // luzi
        if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // state
        if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading the bits and zeroing them in one locked step means a change that arrives while
        // views are being written sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ca.dg.viewModel.TableViewModel tableViewModel = this.tableViewModel;
        // read AppState.getMaxBet()
        int appStateMaxBet = ((dirtyFlags & 0x21L) != 0) ? AppState.getMaxBet() : 0;
        java.lang.String tableViewModelTableName = null;
        int tableViewModelState = 0;
        java.util.ArrayList tableViewModelLuzi = null;
        java.lang.String tableViewModelCountDownJavaLangString = null;
        java.lang.Integer tableViewModelTableId = null;
        boolean tableViewModelStateInt8 = false;
        boolean tableViewModelStateInt0 = false;
        boolean tableViewModelTableIdIntGetMaxBet = false;
        int selectedIconVisibility = 0;
        int leftImageVisibility = 0;
        int rightImageVisibility = 0;

        // 0x3f covers all six bits. The values computed inside keep their defaults when the model
        // is null: state 0, countdown 0, and null text and luzi.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Worked case: a state change sets only 0x10, which matches 0x31 here, so only
            // leftImage and rightImage are rewritten. Because 0x10 misses 0x21, 0x23, 0x25 and
            // 0x29, the other views keep their values.
            if ((dirtyFlags & 0x31L) != 0) {
                // State 8 shows rightImage and hides leftImage, state 0 shows leftImage and hides
                // rightImage, and any other state hides both. With no model, state stays 0, so
                // leftImage is shown.
                if (tableViewModel != null) {
                    // read tableViewModel.state
                    tableViewModelState = tableViewModel.getState();
                }
                // read (tableViewModel.state) == (8)
                tableViewModelStateInt8 = (tableViewModelState) == (8);
                // read (tableViewModel.state) == (0)
                tableViewModelStateInt0 = (tableViewModelState) == (0);

                if ((dirtyFlags & 0x31L) != 0) {
                    if (tableViewModelStateInt8) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (tableViewModelStateInt0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read ((tableViewModel.state) == (8)) ? (View.VISIBLE) : (View.GONE)
                rightImageVisibility = (tableViewModelStateInt8) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read ((tableViewModel.state) == (0)) ? (View.VISIBLE) : (View.GONE)
                leftImageVisibility = (tableViewModelStateInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // selectedIcon is shown only when the model's tableId equals AppState.getMaxBet().
            // safeUnbox turns a null tableId, or a missing model, into 0, so in that case the icon
            // shows only if getMaxBet() also returns 0.
            if ((dirtyFlags & 0x21L) != 0) {
                // read tableViewModel.tableId
                tableViewModelTableId = (tableViewModel != null) ? (tableViewModel.getTableId()) : (null);
                // read (tableViewModel.tableId) == (AppState.getMaxBet())
                tableViewModelTableIdIntGetMaxBet = ViewDataBinding.safeUnbox(tableViewModelTableId) == appStateMaxBet;

                if ((dirtyFlags & 0x21L) != 0) {
                    if (tableViewModelTableIdIntGetMaxBet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read ((tableViewModel.tableId) == (AppState.getMaxBet())) ? (View.VISIBLE) : (View.GONE)
                selectedIconVisibility = (tableViewModelTableIdIntGetMaxBet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // tableName is read when the model was replaced, fully invalidated or its tableName
            // changed; with no model, the null text is passed on to the TextView.
            if ((dirtyFlags & 0x23L) != 0 && tableViewModel != null) {
                // read tableViewModel.tableName
                tableViewModelTableName = tableViewModel.getTableName();
            }
            // String.valueOf turns the int countdown into text, so a missing model shows 0 rather
            // than an empty view.
            if ((dirtyFlags & 0x25L) != 0) {
                // read String.valueOf(tableViewModel.countDown)
                tableViewModelCountDownJavaLangString = java.lang.String.valueOf((tableViewModel != null) ? (tableViewModel.getCountDown()) : (0));
            }
            // luzi stays null when there is no model, and RetRoadNum.bindNumbers receives it as it
            // is.
            if ((dirtyFlags & 0x29L) != 0 && tableViewModel != null) {
                // read tableViewModel.luzi
                tableViewModelLuzi = tableViewModel.getLuzi();
            }
        }

        // The view writes use the same masks as the reads above. A view is touched only when one
        // of its inputs, the model itself, or a full invalidation is flagged.
        if ((dirtyFlags & 0x21L) != 0) {
            this.selectedIcon.setVisibility(selectedIconVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            com.ca.dg.view.custom.road.RetRoadNum.bindNumbers(this.seDieRoad, tableViewModelLuzi);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.leftImage.setVisibility(leftImageVisibility);
            this.rightImage.setVisibility(rightImageVisibility);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tableNameView, tableViewModelTableName);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countDownView, tableViewModelCountDownJavaLangString);
        }
    }

    @NonNull
    public static ItemQiezhuoSedieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument form lets DataBindingUtil create
        // the binding for the inflated layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQiezhuoSedieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (ItemQiezhuoSedieBinding) DataBindingUtil.inflate(inflater, R.layout.item_qiezhuo_sedie, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemQiezhuoSedieBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQiezhuoSedieBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params are applied, then goes through
        // bind for the tag check.
        return bind(inflater.inflate(R.layout.item_qiezhuo_sedie, null, false), bindingComponent);
    }

    @NonNull
    public static ItemQiezhuoSedieBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQiezhuoSedieBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of item_qiezhuo_sedie carries this tag; a view from any other layout is
        // rejected with a RuntimeException that names the tag it had.
        if (!"layout/item_qiezhuo_sedie_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQiezhuoSedieBinding(bindingComponent, view);
    }
}

/*
 * Binds one TableViewModel to a table-list item: a name text, a countdown text, a road view fed
 * with the model's luzi list, an idle/active icon pair chosen by the state code, and a
 * selected-table marker. setModel registers the model in the single observer slot. onChangeModel
 * then turns each property notification into a bit in dirtyFlags. requestRebind later runs
 * executeBindings, which snapshots and clears those bits and touches only the views whose masks
 * match. Bit 0x20 means a full refresh and is part of every mask. Instances come from the inflate
 * and bind factories, which reject views without this layout's root tag.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.view.custom.road.RoadBigAndarBahar;
import com.ca.dg.viewModel.TableViewModel;

public class ItemQiezhuoAndarbaharBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final FrameLayout bigRoadScroll;
    @Nullable
    private TableViewModel mModel;
    @NonNull
    
    public final ImageView idleIcon;
    @NonNull
    
    public final TextView tableNameText;
    @NonNull
    
    public final ImageView activeIcon;
    @NonNull
    
    public final TextView countDownText;
    @NonNull
    
    private final RelativeLayout rootLayout;
    @NonNull
    
    private final ImageView tableSelectedIcon;
    @NonNull
    public final RoadBigAndarBahar andarBaharRoad;
        /**
         * Pending-work bits: 0x1 model replaced or all properties, 0x2 tableName, 0x4 countDown,
         * 0x8 luzi, 0x10 state, 0x20 full refresh. It starts at -1 and the constructor resets it
         * to 0x20 through invalidateAll. It is read and written only under the instance lock.
         */
        private long dirtyFlags = -1;
        static {
        sViewsWithIds.put(R.id.big_road_scroll, 7);
    }

    public ItemQiezhuoAndarbaharBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observer slot; setModel registers the model in slot 0 and
        // onFieldChange handles only that slot.
        super(bindingComponent, root, 1);
        // Eight slots: 0 is the root, 1 to 6 are tagged views, 7 is the id-mapped scroll
        // container. The tagged views have their binding tags cleared below; the scroll container,
        // found by id, is left as is.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.andarBaharRoad = (RoadBigAndarBahar) bindings[3];
        this.andarBaharRoad.setTag(null);
        this.bigRoadScroll = (FrameLayout) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tableSelectedIcon = (ImageView) bindings[4];
        this.tableSelectedIcon.setTag(null);
        this.idleIcon = (ImageView) bindings[5];
        this.idleIcon.setTag(null);
        this.tableNameText = (TextView) bindings[1];
        this.tableNameText.setTag(null);
        this.activeIcon = (ImageView) bindings[6];
        this.activeIcon.setTag(null);
        this.countDownText = (TextView) bindings[2];
        this.countDownText.setTag(null);
        setRootTag(root);
        // Queues a first full pass, so the views show defaults (empty name, count "0", idle icon)
        // even if setModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of OR-ing, which is enough because 0x20 is in every mask in
                // executeBindings, so one pass rewrites every bound view.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change waits for executeBindings, which resets the field to zero.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 41: binding id of the model variable
        if (41 == variableId) {
            // A null model is accepted; an object of another type makes this cast throw
            // ClassCastException.
            setModel((com.ca.dg.viewModel.TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.ca.dg.viewModel.TableViewModel Model) {
        // Moves observer slot 0 from the previous model to this one, so only the current model's
        // notifications reach onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 is in every property mask, so the next pass re-reads every field of the new
            // model.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        // Schedules executeBindings instead of running it, so several changes before the next pass
        // are merged into one update.
        super.requestRebind();
    }
    @Nullable
    public com.ca.dg.viewModel.TableViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that a rebind is needed; any slot other than 0 is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.ca.dg.viewModel.TableViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to its dirty bit. Any other id returns false and causes no rebind.
     * Example: countDown (id 11) sets 0x4; the next pass matches only mask 0x25 and rewrites
     * countDownText alone.
     */
    private boolean onChangeModel(com.ca.dg.viewModel.TableViewModel Model, int fieldId) {
        // all properties
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        // tableName
        else if (fieldId == 43) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        // countDown
        else if (fieldId == 11) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        // luzi
        else if (fieldId == 20) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        // state
        else if (fieldId == 39) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step. A change that arrives while the views
        // are being updated sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int stateViewVISIBLEViewGONE = 0;
        boolean modelStateStateActive = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelTableIdInt0 = false;
        java.lang.String modelTableNameJavaLangString = null;
        int stateViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxModelTableId = 0;
        java.lang.Integer modelTableId = null;
        int tableSelectedViewVISIBLEViewGONE = 0;
        int modelState = 0;
        int modelCountDown = 0;
        boolean stateBooleanTrue = false;
        com.ca.dg.viewModel.TableViewModel model = mModel;
        java.lang.String countDownJavaLangString = null;
        java.util.ArrayList modelLuzi = null;

        // The current table id is read from AppState, not from an observed property, so a change
        // to it alone sets no bit. The marker follows it only when the model is replaced, the
        // model fires id 0, or invalidateAll runs.
        if ((dirtyFlags & 0x21L) != 0) {
            // read the id of the currently selected table
            androidxDatabindingViewDataBindingSafeUnboxModelTableId = AppState.getCurrentTableId();
        }

        if ((dirtyFlags & 0x3fL) != 0) {


            // With a null model the state stays 0, so the idle icon shows and the active icon
            // hides. Any code other than 0 and 8 hides both icons.
            if ((dirtyFlags & 0x31L) != 0) {
                        // read model.state
                        if (model != null) {
                            modelState = model.getState();
                        }


                        // read model.state == 8
                        modelStateStateActive = (modelState) == (8);
                        // read model.state == 0
                        stateBooleanTrue = (modelState) == (0);
                if((dirtyFlags & 0x31L) != 0) {
                    if(modelStateStateActive) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(stateBooleanTrue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                        // read model.state == 8 ? View.VISIBLE : View.GONE
                        stateViewVISIBLEViewGONE = ((modelStateStateActive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read model.state == 0 ? View.VISIBLE : View.GONE
                        stateViewGONEViewVISIBLE = ((stateBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x21L) != 0) {
                        // read model.tableId
                        if (model != null) {
                            modelTableId = model.getTableId();
                        }

                        // read ViewDataBinding.safeUnbox(model.tableId) == selected table id
                        androidxDatabindingViewDataBindingSafeUnboxModelTableIdInt0 = (ViewDataBinding.safeUnbox(modelTableId) == androidxDatabindingViewDataBindingSafeUnboxModelTableId);
                if((dirtyFlags & 0x21L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxModelTableIdInt0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                        // read ViewDataBinding.safeUnbox(model.tableId) == selected table id ? View.VISIBLE : View.GONE
                        tableSelectedViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxModelTableIdInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Without a model the name stays null and the null is still written to tableNameText
            // below.
            if ((dirtyFlags & 0x23L) != 0 && model != null) {

                        // read model.tableName
                        modelTableNameJavaLangString = model.getTableName();
            }

            if ((dirtyFlags & 0x25L) != 0) {

                        // read model.countDown
                        if (model != null) {
                            modelCountDown = model.getCountDown();
                        }


                        // read String.valueOf(model.countDown)
                        countDownJavaLangString = java.lang.String.valueOf(modelCountDown);
            }

            // Without a model luzi stays null and is still handed to the road view below.
            if ((dirtyFlags & 0x29L) != 0 && model != null) {

                        // read model.luzi
                        modelLuzi = model.getLuzi();
            }


        }
        // batch finished
        if ((0x29L & dirtyFlags) != 0) {

                    // Receives the list exactly as read, including null, whenever the model or
                    // luzi changed or a full refresh is pending.
                    RoadBigAndarBahar.setLuziDataDalu(

                this.andarBaharRoad,
                modelLuzi
                );
        }
        if ((0x21L & dirtyFlags) != 0) {

            this.tableSelectedIcon.setVisibility(tableSelectedViewVISIBLEViewGONE);
        }
        if ((0x31L & dirtyFlags) != 0) {

            // idleIcon gets the state-0 visibility and activeIcon the state-8 visibility; both
            // come from the same state reading.
            this.idleIcon.setVisibility(stateViewGONEViewVISIBLE);
            this.activeIcon.setVisibility(stateViewVISIBLEViewGONE);
        }
        if ((0x23L & dirtyFlags) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tableNameText, modelTableNameJavaLangString);
        }
        if ((0x25L & dirtyFlags) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.countDownText, countDownJavaLangString);
        }
    }

    @NonNull
    public static ItemQiezhuoAndarbaharBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQiezhuoAndarbaharBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding; the cast succeeds only if
        // that layout maps to this class.
        return (ItemQiezhuoAndarbaharBinding) DataBindingUtil.inflate(inflater, R.layout.item_qiezhuo_andarbahar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemQiezhuoAndarbaharBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQiezhuoAndarbaharBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself; bind then checks its tag.
        return bind(inflater.inflate(R.layout.item_qiezhuo_andarbahar, null, false), bindingComponent);
    }

    @NonNull
    public static ItemQiezhuoAndarbaharBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQiezhuoAndarbaharBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Data-binding inflation puts this tag on the layout's root. A view from another layout,
        // or one whose tag was cleared, is rejected with a RuntimeException.
        if (!"layout/item_qiezhuo_andarbahar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQiezhuoAndarbaharBinding(bindingComponent, view);
    }
}

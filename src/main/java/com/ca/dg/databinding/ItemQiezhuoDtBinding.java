/*
 * Binds one TableViewModel to a table item layout holding a big-road view, a table name, a
 * countdown text, a table-id marker and two state markers. setModel, or a property change reported
 * by the model, sets bits in mDirtyFlags and requestRebind schedules a pass. executeBindings then
 * takes and clears those bits, reads only the model values the set bits need, and writes them into
 * the views. Bit 0x1 stands for the whole model, 0x2 tableName, 0x4 countDown, 0x8 luzi, 0x10
 * state and 0x20 a full invalidate, and each view is refreshed only when its mask meets the taken
 * bits. Instances come from the static inflate and bind factories, which all end in the
 * constructor.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.view.custom.road.RoadBig;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

public class ItemQiezhuoDtBinding extends ViewDataBinding {

 
    /**
     * No included sub-layouts, so mapBindings builds no child bindings and hasPendingBindings only
     * has this binding's own flags to check.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views looked up by resource id rather than by binding tag; big_road_scroll lands at
        // index 7 of the array mapBindings returns, which is the index the constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.big_road_scroll, 7);
    }
    @NonNull
    public final RoadBig bigRoad;
    @NonNull
    public final FrameLayout bigRoadScroll;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ImageView stateMarkerLeft;
    @NonNull
    public final TextView tableNameText;
    @NonNull
    public final ImageView stateMarkerRight;
    @NonNull
    public final TextView countDownText;
    @NonNull
    private final ImageView tableIdMarker;
    @Nullable
    private TableViewModel tableViewModel;

    public ItemQiezhuoDtBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 declares one observable local field, slot 0, which is where setModel registers the
        // model.
        super(bindingComponent, root, 1);
        // Gathers the layout's 8 views into one array, indexed by their binding tags plus index 7
        // from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.bigRoad = (RoadBig) bindings[3];
        // Clears the binding tag the layout set on the view, since the view is now held in a
        // field.
        this.bigRoad.setTag(null);
        this.bigRoadScroll = (FrameLayout) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tableIdMarker = (ImageView) bindings[4];
        this.tableIdMarker.setTag(null);
        this.stateMarkerLeft = (ImageView) bindings[5];
        this.stateMarkerLeft.setTag(null);
        this.tableNameText = (TextView) bindings[1];
        this.tableNameText.setTag(null);
        this.stateMarkerRight = (ImageView) bindings[6];
        this.stateMarkerRight.setTag(null);
        this.countDownText = (TextView) bindings[2];
        this.countDownText.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can look it up from the view
        // later.
        setRootTag(root);
        // Sets the full-invalidate bit, so the first pass refreshes every view; it also replaces
        // the all-ones starting value of mDirtyFlags before any pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x20 alone is enough, because every refresh mask in
            // executeBindings includes it.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 41: the "model" variable
        if (41 == variableId) {
            // A value of another type makes this cast throw ClassCastException.
            setModel((TableViewModel) variable);
        } else {
            // Reports that this binding has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable TableViewModel Model) {
        // Moves the listener in slot 0 from the previous model to this one, so that later property
        // changes reach onFieldChange.
        updateRegistration(0, Model);
        this.tableViewModel = Model;
        synchronized (this) {
            // Bit 0x1 is part of every refresh mask, so setting a new model, including null,
            // redraws all views.
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's own observers that its model property changed.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getModel() {
        return tableViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other id changes nothing.
        switch (localFieldId) {
            case 0 :
                return setModelDirty((TableViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for fields this layout shows, and the base class rebinds on true. Example:
     * a countDown change sets 0x4, which meets only mask 0x25, so the next pass updates
     * countDownText alone. tableId has no bit of its own, so the table-id marker follows it only
     * after a whole-model notification (field 0) or a new model.
     */
    private boolean setModelDirty(TableViewModel object, int fieldId) {
        // whole model
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
                return true;
            }
        }
        // model.tableName
        else if (fieldId == 43) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
                return true;
            }
        }
        // model.countDown
        else if (fieldId == 11) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
                return true;
            }
        }
        // model.luzi
        else if (fieldId == 20) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
                return true;
            }
        }
        // model.state
        else if (fieldId == 39) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
                return true;
            }
        }
        // Changes to any other field leave the views as they are.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock, so a change arriving during this pass
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All reads below go through this local copy of the model.
        TableViewModel model = tableViewModel;
        Integer modelTableId = null;
        int modelState = 0;
        ArrayList modelLuzi = null;
        int stateIsWaiting = 0;
        int integerTableIdModelAppStateGetMaxBet = 0;
        boolean safeUnboxIntegerTableIdModelAppStateGetMaxBet = false;
        boolean modelStateEqualsOPEN = false;
        boolean modelStateEqualsCOMPLETE = false;
        java.lang.String stringModelCountDown = null;
        int modelCountDown = 0;
        int modelTableIdGetVisibilityStateIsWaiting1VISIBLEGONE = 0;
        int countDownIsWaitingVISIBLEGONE = 0;
        java.lang.String modelTableName = null;

        // 0x3f covers all six bits; the values computed inside this block are written to the views
        // after it.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Mask 0x21: the table-id marker is recomputed only for a new model, a whole-model
            // change or a full invalidate.
            if ((dirtyFlags & 0x21L) != 0) {

                    // read AppState.getMaxBet()
                    integerTableIdModelAppStateGetMaxBet = AppState.getMaxBet();

                if (model != null) {
                    // read model.tableId
                    modelTableId = model.getTableId();
                }

                    // read safeUnbox(model.tableId) == AppState.getMaxBet()
                    safeUnboxIntegerTableIdModelAppStateGetMaxBet = (android.databinding.ViewDataBinding.safeUnbox(modelTableId)) == (integerTableIdModelAppStateGetMaxBet);
                if((dirtyFlags & 0x21L) != 0) {
                    if(safeUnboxIntegerTableIdModelAppStateGetMaxBet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read safeUnbox(model.tableId) == AppState.getMaxBet() ? View.VISIBLE : View.GONE
                    modelTableIdGetVisibilityStateIsWaiting1VISIBLEGONE = ((safeUnboxIntegerTableIdModelAppStateGetMaxBet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x31 adds the state bit. Example: state 8 gives left GONE and right VISIBLE,
            // state 0 gives left VISIBLE and right GONE, and any other state, such as 3, hides
            // both. A null model leaves modelState at 0, so the left marker shows.
            if ((dirtyFlags & 0x31L) != 0) {


                if (model != null) {
                    // read model.state
                    modelState = model.getState();
                }


                // read model.state == 8
                modelStateEqualsCOMPLETE = (modelState) == (8);
                // read model.state == 0
                modelStateEqualsOPEN = (modelState) == (0);
            if((dirtyFlags & 0x31L) != 0) {
                if(modelStateEqualsCOMPLETE) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x31L) != 0) {
                if(modelStateEqualsOPEN) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read model.state == 8 ? View.VISIBLE : View.GONE
                stateIsWaiting = ((modelStateEqualsCOMPLETE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read model.state == 0 ? View.VISIBLE : View.GONE
                countDownIsWaitingVISIBLEGONE = ((modelStateEqualsOPEN) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // With a null model modelLuzi stays null, and null is what bindDaluData receives.
            if ((dirtyFlags & 0x29L) != 0) {

                        if (model != null) {
                            // read model.luzi
                            modelLuzi = model.getLuzi();
                        }


            }
            // A null model leaves modelCountDown at 0, so the text becomes "0" rather than blank.
            if ((dirtyFlags & 0x25L) != 0) {

                        if (model != null) {
                            // read model.countDown
                            modelCountDown = model.getCountDown();
                        }


                        // read String.valueOf(model.countDown)
                        stringModelCountDown = java.lang.String.valueOf(modelCountDown);
            }
            // A null model leaves modelTableName null, and null is passed on to setText.
            if ((dirtyFlags & 0x23L) != 0) {

                        if (model != null) {
                            // read model.tableName
                            modelTableName = model.getTableName();
                        }


            }
        }
        // Each write below runs only when its own mask meets the taken bits, so a value whose
        // block above was skipped is never written.
        if ((dirtyFlags & 0x29L) != 0) {

            com.ca.dg.view.custom.road.RoadBig.bindDaluData(this.bigRoad, modelLuzi);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.tableIdMarker.setVisibility(modelTableIdGetVisibilityStateIsWaiting1VISIBLEGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The left marker follows state == 0 and the right marker follows state == 8.
            this.stateMarkerLeft.setVisibility(countDownIsWaitingVISIBLEGONE);
            this.stateMarkerRight.setVisibility(stateIsWaiting);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            TextViewBindingAdapter.setText(this.tableNameText, modelTableName);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.countDownText, stringModelCountDown);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    
    /**
     * Uses the app's default binding component.
     */
    @NonNull
    public static ItemQiezhuoDtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQiezhuoDtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_qiezhuo_dt under root and returns the binding it built for
        // that layout.
        return (ItemQiezhuoDtBinding)DataBindingUtil.<ItemQiezhuoDtBinding>inflate(inflater, com.ca.dg.R.layout.item_qiezhuo_dt, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemQiezhuoDtBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, via the overload that takes a component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQiezhuoDtBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through the tag check in
        // bind.
        return bind(inflater.inflate(com.ca.dg.R.layout.item_qiezhuo_dt, null, false), bindingComponent);
    }

    @NonNull
    public static ItemQiezhuoDtBinding bind(@NonNull View view) {
        // Binds a view that was inflated elsewhere, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQiezhuoDtBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of item_qiezhuo_dt carries this tag, so a view from any other layout fails here
        // with a RuntimeException.
        if (!"layout/item_qiezhuo_dt_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQiezhuoDtBinding(bindingComponent, view);
    }
}

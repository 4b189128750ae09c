/*
 * Binds a lobby table item layout to a TableViewModel. The constructor looks up ten views, the
 * static inflate and bind helpers create instances, and setModel registers the model as observed
 * local field 0. Each change notice is recorded as a bit in mDirtyFlags under the object's lock.
 * requestRebind later runs executeBindings, which takes and clears the flags and updates only the
 * views whose mask overlaps them. Bit 1 stands for the model itself and bit 64 for a full refresh,
 * so either one rewrites every bound view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.view.custom.other.TimeGradientTextView;
import com.ca.dg.view.custom.road.BullLobbyRoad;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

public class ItemVirBullTableBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final BullLobbyRoad bullLobbyRoad;
    @NonNull
    public final LinearLayout bullSrc;
    @NonNull
    public final ImageView autoImage;
    @NonNull
    public final View itemTableAutoView;
    @NonNull
    public final RelativeLayout itemTableTitle;
    @NonNull
    public final TextView onlineCountText;
    @NonNull
    public final TextView tableNameText;
    @NonNull
    public final ImageView stateImage;
    @NonNull
    public final TimeGradientTextView countDownText;
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private TableViewModel mModel;
    /**
     * Pending-change bits: 1 for a replaced model or field 0, 2/4/8/16/32 for model fields 44, 11,
     * 27, 20 and 39, and 64 for invalidateAll. Zero means nothing is pending.
     */
    private long mDirtyFlags;

    public ItemVirBullTableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 passed to super is the count of observed local fields, matching the single model
        // registration in setModel.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // mapBindings walks the view tree and fills ten slots: tagged views go in by their tag
        // index, and the views listed in sViewsWithIds go in by id at slots 7 to 9.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bullLobbyRoad = (BullLobbyRoad)bindings[4];
        // Clears the tag used for binding lookup so the view's tag is free for other use once it
        // is mapped.
        this.bullLobbyRoad.setTag(null);
        this.bullSrc = (LinearLayout)bindings[9];
        this.itemTableAutoView = (View)bindings[8];
        this.itemTableTitle = (RelativeLayout)bindings[7];
        this.onlineCountText = (TextView)bindings[3];
        this.onlineCountText.setTag(null);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.autoImage = (ImageView)bindings[5];
        this.autoImage.setTag(null);
        this.tableNameText = (TextView)bindings[1];
        this.tableNameText.setTag(null);
        this.stateImage = (ImageView)bindings[6];
        this.stateImage.setTag(null);
        this.countDownText = (TimeGradientTextView)bindings[2];
        this.countDownText.setTag(null);
        this.setRootTag(root);
        // invalidateAll replaces the initial -1 with 64, which still selects every branch of the
        // first executeBindings pass.
        this.invalidateAll();
    }

    @NonNull
    public static ItemVirBullTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVirBullTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemVirBullTableBinding)DataBindingUtil.inflate(inflater, R.layout.item_vir_bull_table, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemVirBullTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVirBullTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent gives a root that still carries the layout tag that bind
        // checks.
        View root = inflater.inflate(R.layout.item_vir_bull_table, null, false);
        return bind(root, bindingComponent);
    }

    @NonNull
    public static ItemVirBullTableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVirBullTableBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from item_vir_bull_table carries this tag. Any other view,
        // including one with a null tag, fails here instead of having the wrong views cast into
        // the fields.
        if (!"layout/item_vir_bull_table_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemVirBullTableBinding(bindingComponent, view);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops other bits without loss, because bit 64 alone is
            // in every mask used by executeBindings.
            this.mDirtyFlags = 64L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment a change is recorded until executeBindings copies and clears
            // the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch(variableId) {
        // Only the model variable id is handled. Other ids return false so the caller knows this
        // layout has no such variable.
        case 41:
            this.setModel((TableViewModel)variable);
            break;
        default:
            variableSet = false;
        }

        return variableSet;
    }

    public void setModel(@Nullable TableViewModel Model) {
        // Registers the new model for property change notices as local field 0 and removes the
        // listener from any previous model. A null model only clears the registration.
        this.updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Bit 1 is in every mask used in executeBindings, so a new model refreshes all bound
        // views.
        this.notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getModel() {
        return this.mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0:
            // Field 0 is the only observed field, so any other local id is ignored.
            return this.updateDirtyFlags((TableViewModel)object, fieldId);
        default:
            return false;
        }
    }

    /**
     * Maps a property id from the model's change notice to its dirty bit and returns true so a
     * rebind is scheduled; ids outside these six return false. Example: fieldId 27 sets bit 8,
     * which only the online count mask 73 contains.
     */
    private boolean updateDirtyFlags(TableViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else if (fieldId == 44) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else if (fieldId == 11) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else if (fieldId == 27) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        } else if (fieldId == 20) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        } else if (fieldId == 39) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        ArrayList modelLuzi = null;
        String modelTableName1 = null;
        int modelStateFlagAutoImageViewVISIBLEViewGONE = 0;
        int modelCountDown = 0;
        int modelStateFlagViewInt0 = 0;
        String modelOnlineCount = null;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving during binding
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        TableViewModel model = this.mModel;
        // 127 is the union of all seven bits. Each inner mask is 64 plus 1 plus one field bit: 97
        // = 64+32+1 for the state, 73 for the online count, 69 for the countdown, 81 for luzi and
        // 67 for the table name.
        if ((127L & dirtyFlags) != 0L) {
            if ((97L & dirtyFlags) != 0L) {
                int modelState = 0;
                if (model != null) {
                    // A null model is treated as state 0, which shows autoImage and hides
                    // stateImage.
                    modelState = model.getState();
                }

                boolean modelStateFlagAutoImageViewGONE = false;
                modelStateFlagAutoImageViewGONE = modelState == 8;
                boolean modelStateInt0 = false;
                modelStateInt0 = modelState == 0;
                if ((97L & dirtyFlags) != 0L) {
                    if (modelStateFlagAutoImageViewGONE) {
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 512L;
                    }
                }

                if ((97L & dirtyFlags) != 0L) {
                    if (modelStateInt0) {
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }

                // Values are View.VISIBLE (0) and View.GONE (8). State 8 shows stateImage and
                // state 0 shows autoImage, so at most one is visible; for state 3, for example,
                // both are gone.
                modelStateFlagViewInt0 = modelStateFlagAutoImageViewGONE ? 0 : 8;
                modelStateFlagAutoImageViewVISIBLEViewGONE = modelStateInt0 ? 0 : 8;
            }

            if ((73L & dirtyFlags) != 0L) {
                // Unlike the other values, a null model still yields text here: the string "0".
                modelOnlineCount = String.valueOf(model != null ? model.getOnlineCount() : 0);
            }

            // With a null model, the countdown stays 0 and luzi and the table name stay null, and
            // those defaults are still pushed to the views below.
            if ((69L & dirtyFlags) != 0L && model != null) {
                modelCountDown = model.getCountDown();
            }

            if ((81L & dirtyFlags) != 0L && model != null) {
                modelLuzi = model.getLuzi();
            }

            if ((67L & dirtyFlags) != 0L && model != null) {
                modelTableName1 = model.getTableName1();
            }
        }

        // Each view update uses the same mask as the value computed above, so a single field
        // change touches only its own view.
        if ((81L & dirtyFlags) != 0L) {
            BullLobbyRoad.bindRoadData(this.bullLobbyRoad, modelLuzi);
        }

        if ((73L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.onlineCountText, modelOnlineCount);
        }

        if ((97L & dirtyFlags) != 0L) {
            this.autoImage.setVisibility(modelStateFlagAutoImageViewVISIBLEViewGONE);
            this.stateImage.setVisibility(modelStateFlagViewInt0);
        }

        if ((67L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tableNameText, modelTableName1);
        }

        if ((69L & dirtyFlags) != 0L) {
            TimeGradientTextView.bindTimerText(this.countDownText, modelCountDown);
        }

    }

    static {
        sIncludes = null;
        // Views that have ids but no bound values. Their slot numbers follow the tagged views 0 to
        // 6 in the mapBindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_table_title, 7);
        sViewsWithIds.put(R.id.item_table_auto_img, 8);
        sViewsWithIds.put(R.id.bull_src, 9);
    }
}

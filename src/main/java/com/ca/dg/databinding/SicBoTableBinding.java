/*
 * Binds one sic bo table card, inflated from item_sicbo_table, to a TableViewModel and the Dealer
 * that model holds. Setting the model, or a change reported by either observable, ORs a bit into
 * dirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * lock, calls only the getters that a set bit needs, and updates only the views whose mask
 * overlaps the bits. The model is observed in slot 1 and its current dealer in slot 0, and the
 * slot 0 registration moves each time the dealer is read again. Instances come from the static
 * inflate and bind methods, which need the root view to carry this layout's tag.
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
import com.ca.dg.model.Dealer;
import com.ca.dg.view.custom.other.AutoLoadImg;
import com.ca.dg.view.custom.other.TimeGradientTextView;
import com.ca.dg.view.custom.road.RetRoadNum;
import com.ca.dg.view.custom.road.SicBoRoad;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

public class SicBoTableBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_table_title, 9);
        sViewsWithIds.put(R.id.item_table_auto_img, 10);
        sViewsWithIds.put(R.id.road_layout, 11);
    }

    @NonNull
    public final AutoLoadImg autoLoadImg;
    @NonNull
    public final TimeGradientTextView countDownText;
    @NonNull
    public final LinearLayout roadLayout;
    @NonNull
    public final RelativeLayout tableAutoImgLayout;
    @NonNull
    public final SicBoRoad sicBoRoad;
    @NonNull
    public final ImageView stateImage;
    @NonNull
    public final TextView tableNameText;
    @NonNull
    public final RelativeLayout tableTitleLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView dealerNameText;
    @NonNull
    public final TextView onlineCountText;
    @NonNull
    public final ImageView tableIdImage;
    @Nullable
    private TableViewModel model;

    /**
     * Bit set of pending updates, guarded by synchronized(this). Bits 0x1 to 0x100 come from
     * setModel and the change callbacks, and 0x200 comes from invalidateAll. Every view mask in
     * executeBindings includes 0x200, so a full invalidation refreshes every view.
     */
    private long dirtyFlags = -1;

    public SicBoTableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observable slots: slot 0 for the dealer and slot 1 for the model, the
        // same slots that onFieldChange switches on.
        super(bindingComponent, root, 2);
        // 12 is the slot count, one slot for each view index from 0 to 11 read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.autoLoadImg = (AutoLoadImg) bindings[5];
        this.autoLoadImg.setTag(null);
        this.countDownText = (TimeGradientTextView) bindings[3];
        this.countDownText.setTag(null);
        this.roadLayout = (LinearLayout) bindings[11];
        this.tableAutoImgLayout = (RelativeLayout) bindings[10];
        this.sicBoRoad = (SicBoRoad) bindings[7];
        this.sicBoRoad.setTag(null);
        this.stateImage = (ImageView) bindings[8];
        this.stateImage.setTag(null);
        this.tableNameText = (TextView) bindings[1];
        this.tableNameText.setTag(null);
        this.tableTitleLayout = (RelativeLayout) bindings[9];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dealerNameText = (TextView) bindings[6];
        this.dealerNameText.setTag(null);
        this.onlineCountText = (TextView) bindings[4];
        this.onlineCountText.setTag(null);
        this.tableIdImage = (ImageView) bindings[2];
        this.tableIdImage.setTag(null);
        setRootTag(root);
        // Schedules a first full bind, so the views show model values, or the defaults for a null
        // model, before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by 0x200, which on its own
            // matches every view mask.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while bits are waiting for executeBindings, which sets the field back to zero.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 41 is accepted. Any other id returns false and leaves the binding
        // unchanged, and a non-TableViewModel object for 41 fails at the cast.
        if (41 == variableId) {
            setModel((TableViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable TableViewModel Model) {
        // Moves the slot 1 listener to the new model before storing it, or drops the listener for
        // null, so notifications from the previous model stop reaching onModelChange.
        updateRegistration(1, Model);
        this.model = Model;
        synchronized (this) {
            // Bit 0x2 is in every view mask, so a new model refreshes all views on the next pass.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the dealer registered during executeBindings and slot 1 is the model from
        // setModel; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onDealerChange((Dealer) object, fieldId);
            case 1:
                return onModelChange((TableViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onDealerChange(Dealer dealer, int fieldId) {
        // Field id 0 sets 0x1, which lies in masks 0x207 and 0x203, so both the dealer name and
        // the dealer image are rebound. Field 24 sets 0x4, which only 0x207 contains, so only the
        // dealer name text is rebound.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onModelChange(TableViewModel model, int fieldId) {
        // Each recognised field id maps to one bit. For example, field 27 sets 0x40, which only
        // mask 0x242 contains, so the rebind rewrites just the online count. Field 12 shares 0x1
        // with the dealer, which re-reads the dealer and the table id. Unrecognised ids return
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 44) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 43) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 39) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the bits inside the lock, so a change that arrives during the bind
            // sets fresh bits and causes a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TableViewModel model = this.model;
        String onlineCountString = null;
        Dealer modelDealer = null;
        String dealerName = null;
        ArrayList modelLuzi = null;
        String modelTableName1 = null;
        String modelTableName = null;
        String displayTableName = null;
        // These defaults reach the views when the model is null: 0 for the counts, the table id
        // and the countdown, and null for the texts and the road list.
        int stateVisibility = 0;
        int modelTableId = 0;
        int tableIdVisibility = 0;
        int modelCountDown = 0;
        boolean tableName1IsNull = false;

        if ((dirtyFlags & 0x3ffL) != 0) {
            // Mask 0x302 covers a new model, field 39 (bit 0x100) and full invalidation. A null
            // model counts as state 0.
            if ((dirtyFlags & 0x302L) != 0) {
                boolean stateIsZero = (model != null ? model.getState() : 0) == 0;
                if ((dirtyFlags & 0x302L) != 0) {
                    if (stateIsZero) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // the state image is only shown while the state is 0
                stateVisibility = stateIsZero ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x242L) != 0) {
                // A null model shows "0", not an empty text.
                onlineCountString = String.valueOf(model != null ? model.getOnlineCount() : 0);
            }
            if ((dirtyFlags & 0x207L) != 0) {
                if (model != null) {
                    modelDealer = model.getDealer();
                }
                // Registering slot 0 on every dealer read moves the listener to the dealer the
                // model holds now, or clears it when the model or dealer is null, so
                // onDealerChange follows a replaced dealer.
                updateRegistration(0, modelDealer);
                if (modelDealer != null) {
                    dealerName = modelDealer.getName();
                }
            }
            if ((dirtyFlags & 0x203L) != 0) {
                // safeUnbox turns a null Integer, or the null used for a null model, into 0.
                modelTableId = ViewDataBinding.safeUnbox(model != null ? model.getTableId() : null);
                // Visibility is only recomputed under mask 0x202 (new model or full invalidation).
                // A pass with only 0x1 set reads the id again for the dealer image but leaves
                // tableIdImage as it is, which matches the 0x202 guard further down.
                if ((dirtyFlags & 0x202L) != 0) {
                    boolean isTable11201 = modelTableId == 11201;
                    if ((dirtyFlags & 0x202L) != 0) {
                        if (isTable11201) {
                            dirtyFlags |= 0x2000L;
                        } else {
                            dirtyFlags |= 0x1000L;
                        }
                    }
                    // the table id image is only shown for table 11201
                    tableIdVisibility = isTable11201 ? View.VISIBLE : View.GONE;
                }
            }
            // Field 11 (bit 0x20), a new model or full invalidation refreshes the countdown; a
            // null model leaves it at 0.
            if ((dirtyFlags & 0x222L) != 0 && model != null) {
                modelCountDown = model.getCountDown();
            }
            if ((dirtyFlags & 0x282L) != 0 && model != null) {
                modelLuzi = model.getLuzi();
            }
            // Mask 0x21a covers fields 44 (0x8) and 43 (0x10). Whether tableName1 is null decides,
            // through bit 0x8000, whether the fallback name is fetched after this block.
            if ((dirtyFlags & 0x21aL) != 0) {
                if (model != null) {
                    modelTableName1 = model.getTableName1();
                }
                tableName1IsNull = modelTableName1 == null;
                if ((dirtyFlags & 0x21aL) != 0) {
                    if (tableName1IsNull) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            }
        }
        // This runs only when tableName1 was null, so getTableName is called only when it is
        // needed. For example, tableName1 null and tableName "A" shows "A". With a null model,
        // both names stay null and the text is set to null.
        if ((dirtyFlags & 0x8000L) != 0 && model != null) {
            modelTableName = model.getTableName();
        }

        if ((dirtyFlags & 0x21aL) != 0) {
            // falls back to tableName when tableName1 is missing
            displayTableName = tableName1IsNull ? modelTableName : modelTableName1;
        }
        // 0x203 is a subset of 0x207, so whenever the dealer image is rebound, modelDealer and
        // modelTableId both hold values read in this pass.
        if ((dirtyFlags & 0x203L) != 0) {
            AutoLoadImg.bindDealer(this.autoLoadImg, modelDealer, modelTableId);
        }
        if ((dirtyFlags & 0x242L) != 0) {
            TextViewBindingAdapter.setText(this.onlineCountText, onlineCountString);
        }
        if ((dirtyFlags & 0x207L) != 0) {
            TextViewBindingAdapter.setText(this.dealerNameText, dealerName);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            // Receives null when the model is null or the road bits were not set.
            RetRoadNum.bindNumbers(this.sicBoRoad, modelLuzi);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.stateImage.setVisibility(stateVisibility);
        }
        if ((dirtyFlags & 0x21aL) != 0) {
            TextViewBindingAdapter.setText(this.tableNameText, displayTableName);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            this.tableIdImage.setVisibility(tableIdVisibility);
        }
        if ((dirtyFlags & 0x222L) != 0) {
            TimeGradientTextView.bindTimerText(this.countDownText, modelCountDown);
        }
    }

    /**
     * Each inflate variant without a component falls back to the default component. The
     * parent-taking forms go through DataBindingUtil; the forms without a parent inflate the
     * layout detached and pass it to bind.
     */
    @NonNull
    public static SicBoTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SicBoTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (SicBoTableBinding) DataBindingUtil.inflate(inflater, R.layout.item_sicbo_table, root, attachToRoot, component);
    }

    @NonNull
    public static SicBoTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SicBoTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.item_sicbo_table, null, false), component);
    }

    @NonNull
    public static SicBoTableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SicBoTableBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Rejects views that were not inflated from item_sicbo_table, whose root tag must equal
        // this string. A mismatch throws a RuntimeException that names the tag found.
        if (!"layout/item_sicbo_table_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SicBoTableBinding(component, view);
    }
}

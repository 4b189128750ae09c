/*
 * Binds one three card table card, inflated from item_threecard_table, to a TableViewModel and its
 * Dealer. There is no table id image, and the table name text shows tableName1 alone, with no
 * fallback name. Changes from the model (slot 1) or the dealer (slot 0) OR bits into dirtyFlags.
 * executeBindings takes and clears those bits under the lock, calls only the getters that a set
 * bit needs, and updates the matching views. Instances come from inflate or bind, which check the
 * root view's layout tag.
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
import com.ca.dg.view.custom.road.ThreeCardRoad;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

public class ThreeCardTableBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_table_title, 8);
        sViewsWithIds.put(R.id.item_table_auto_img, 9);
        sViewsWithIds.put(R.id.road_layout, 10);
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
    public final ThreeCardRoad threeCardRoad;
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
    @Nullable
    private TableViewModel model;

    /**
     * Pending-update bits, guarded by synchronized(this). Bits 0x1 to 0x80 come from setModel and
     * the change callbacks, and 0x100 comes from invalidateAll. Each view mask below contains
     * 0x100, so a full invalidation rewrites every view.
     */
    private long dirtyFlags = -1;

    public ThreeCardTableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for the dealer and 1 for the model.
        super(bindingComponent, root, 2);
        // 11 slots, one for each view index from 0 to 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.autoLoadImg = (AutoLoadImg) bindings[4];
        this.autoLoadImg.setTag(null);
        this.countDownText = (TimeGradientTextView) bindings[2];
        this.countDownText.setTag(null);
        this.roadLayout = (LinearLayout) bindings[10];
        this.tableAutoImgLayout = (RelativeLayout) bindings[9];
        this.threeCardRoad = (ThreeCardRoad) bindings[6];
        this.threeCardRoad.setTag(null);
        this.stateImage = (ImageView) bindings[7];
        this.stateImage.setTag(null);
        this.tableNameText = (TextView) bindings[1];
        this.tableNameText.setTag(null);
        this.tableTitleLayout = (RelativeLayout) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dealerNameText = (TextView) bindings[5];
        this.dealerNameText.setTag(null);
        this.onlineCountText = (TextView) bindings[3];
        this.onlineCountText.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so default values appear even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x100 rather than ORing.
            dirtyFlags = 0x100L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 41 is handled; other ids return false with no effect.
        if (41 == variableId) {
            setModel((TableViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable TableViewModel Model) {
        // Moves the slot 1 listener from the old model to the new one, or removes it for null,
        // before the model is stored.
        updateRegistration(1, Model);
        this.model = Model;
        synchronized (this) {
            // 0x2 appears in every view mask, so a new model refreshes everything.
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
        // Slot 0 is the dealer registered in executeBindings and slot 1 is the model; other slots
        // report no change.
        switch (localFieldId) {
            case 0:
                return onDealerChange((Dealer) object, fieldId);
            case 1:
                return onModelChange((TableViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onDealerChange(Dealer dealer, int fieldId) {
        // Field 0 sets 0x1, found in masks 0x107 and 0x103, so both the dealer name and the dealer
        // image are refreshed. Field 24 sets 0x4, found only in 0x107, so only the name is
        // refreshed.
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
        // The bits are one position lower than in the sic bo binding, because there is one view
        // fewer. For example, field 44 sets 0x8, found only in mask 0x10a, so only the table name
        // is rewritten. Fields 11, 27, 20 and 39 drive the countdown, online count, road and state
        // image in the same way.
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
        } else if (fieldId == 11) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 39) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The copy and the clear happen together under the lock, so bits set by a concurrent
            // change survive for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TableViewModel model = this.model;
        ArrayList modelLuzi = null;
        String onlineCountString = null;
        Dealer modelDealer = null;
        String dealerName = null;
        String modelTableName1 = null;
        int stateVisibility = 0;
        int modelTableId = 0;
        int modelCountDown = 0;

        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x182L) != 0) {
                // A null model is treated as state 0.
                boolean stateIsZero = (model != null ? model.getState() : 0) == 0;
                if ((dirtyFlags & 0x182L) != 0) {
                    if (stateIsZero) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // the state image is only shown while the state is 0
                stateVisibility = stateIsZero ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x122L) != 0) {
                // A null model gives the text "0".
                onlineCountString = String.valueOf(model != null ? model.getOnlineCount() : 0);
            }
            if ((dirtyFlags & 0x107L) != 0) {
                if (model != null) {
                    modelDealer = model.getDealer();
                }
                // Re-registering on each read keeps slot 0 on the model's current dealer, or
                // clears it when there is none.
                updateRegistration(0, modelDealer);
                if (modelDealer != null) {
                    dealerName = modelDealer.getName();
                }
            }
            if ((dirtyFlags & 0x103L) != 0) {
                // Null becomes 0 through safeUnbox. Here the table id only feeds the dealer image.
                modelTableId = ViewDataBinding.safeUnbox(model != null ? model.getTableId() : null);
            }
            if ((dirtyFlags & 0x112L) != 0 && model != null) {
                modelCountDown = model.getCountDown();
            }
            // The road data stays null when the model is null or field 20 did not change.
            if ((dirtyFlags & 0x142L) != 0 && model != null) {
                modelLuzi = model.getLuzi();
            }
            // With a null model the table name text is set to null, because there is no second
            // name to fall back on.
            if ((dirtyFlags & 0x10aL) != 0 && model != null) {
                modelTableName1 = model.getTableName1();
            }
        }
        // 0x103 lies inside 0x107, so the dealer passed here was always read in this pass.
        if ((dirtyFlags & 0x103L) != 0) {
            AutoLoadImg.bindDealer(this.autoLoadImg, modelDealer, modelTableId);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            TextViewBindingAdapter.setText(this.onlineCountText, onlineCountString);
        }
        if ((dirtyFlags & 0x107L) != 0) {
            TextViewBindingAdapter.setText(this.dealerNameText, dealerName);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            ThreeCardRoad.setCardRoadData(this.threeCardRoad, modelLuzi);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.stateImage.setVisibility(stateVisibility);
        }
        if ((dirtyFlags & 0x10aL) != 0) {
            TextViewBindingAdapter.setText(this.tableNameText, modelTableName1);
        }
        if ((dirtyFlags & 0x112L) != 0) {
            TimeGradientTextView.bindTimerText(this.countDownText, modelCountDown);
        }
    }

    @NonNull
    public static ThreeCardTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThreeCardTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ThreeCardTableBinding) DataBindingUtil.inflate(inflater, R.layout.item_threecard_table, root, attachToRoot, component);
    }

    @NonNull
    public static ThreeCardTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThreeCardTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.item_threecard_table, null, false), component);
    }

    @NonNull
    public static ThreeCardTableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThreeCardTableBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only a view whose tag matches this layout string is accepted; any other tag throws a
        // RuntimeException that shows the tag found.
        if (!"layout/item_threecard_table_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ThreeCardTableBinding(component, view);
    }
}

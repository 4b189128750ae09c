/*
 * Connects the item_bull_table views to a TableViewModel and the Dealer it holds. Model and dealer
 * change callbacks OR bits into mDirtyFlags under this object's lock and request a rebind.
 * executeBindings takes and clears the bits, recomputes just the values whose bits are set, and
 * updates the table name, online count, dealer name, countdown, one status icon, the dealer image
 * and the road view. The model is watched in slot 1 and the dealer in slot 0, which is
 * re-registered each time the dealer is re-read. inflate and bind build instances, with bind
 * checking the root's layout tag first.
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
import com.ca.dg.view.custom.road.BullLobbyRoad;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

/**
 * Data binding for the item_bull_table layout, bound to a {@link TableViewModel}.
 */
public class BullTableBinding extends ViewDataBinding {
    /**
     * No included layouts are passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression live in slots 8 to 10; tagged views take slots 0 to 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_table_title, 8);
        sViewsWithIds.put(R.id.item_table_auto_img, 9);
        sViewsWithIds.put(R.id.bull_src, 10);
    }

    @NonNull
    public final AutoLoadImg autoLoadImg;
    @NonNull
    public final TimeGradientTextView countDownText;
    @NonNull
    private final TextView dealerName;
    @NonNull
    public final RelativeLayout itemTableAutoImg;
    @NonNull
    private final RelativeLayout itemTableRoot;
    @NonNull
    public final RelativeLayout itemTableTitle;
    @NonNull
    public final TextView onlineCountText;
    @NonNull
    public final ImageView statusImg;
    @NonNull
    public final TextView tableName;
    @NonNull
    public final BullLobbyRoad bullLobbyRoad;
    @NonNull
    public final LinearLayout bullSrc;
    /**
     * Bits: 0x1 dealer object or model field 12, 0x2 whole model, 0x4 dealer field 24, 0x8 field
     * 44, 0x10 field 11, 0x20 field 27, 0x40 field 20, 0x80 field 39, 0x100 everything; starts at
     * -1 until the constructor's invalidateAll sets 0x100.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private TableViewModel model;

    public BullTableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed slots: 0 for the Dealer, 1 for the model.
        super(bindingComponent, root, 2);
        // 11 slots cover indices 0 to 10; the casts below rely on each slot holding the view type
        // named here.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.bullLobbyRoad = (BullLobbyRoad) bindings[6];
        // Clears the binding marker tag on each tagged view after it is found.
        this.bullLobbyRoad.setTag(null);
        this.bullSrc = (LinearLayout) bindings[10];
        this.autoLoadImg = (AutoLoadImg) bindings[4];
        this.autoLoadImg.setTag(null);
        this.itemTableAutoImg = (RelativeLayout) bindings[9];
        this.itemTableTitle = (RelativeLayout) bindings[8];
        this.onlineCountText = (TextView) bindings[3];
        this.onlineCountText.setTag(null);
        this.itemTableRoot = (RelativeLayout) bindings[0];
        this.itemTableRoot.setTag(null);
        this.dealerName = (TextView) bindings[5];
        this.dealerName.setTag(null);
        this.statusImg = (ImageView) bindings[7];
        this.statusImg.setTag(null);
        this.tableName = (TextView) bindings[1];
        this.tableName.setTag(null);
        this.countDownText = (TimeGradientTextView) bindings[2];
        this.countDownText.setTag(null);
        // Lets this binding be looked up later from its root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is in every mask in executeBindings, so the next pass rebinds every view.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, the initial -1 included, means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 41 is handled; it is also the id setModel notifies with.
        if (41 == variableId) {
            setModel((TableViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable TableViewModel model) {
        // Moves the slot-1 listener to the new model, or removes it for null.
        updateRegistration(1, model);
        this.model = model;
        synchronized (this) {
            // 0x2 is in every mask, so all model-based values refresh.
            mDirtyFlags |= 0x2L;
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
        // Slot 0 is the dealer registered in executeBindings; slot 1 is the model.
        switch (localFieldId) {
            case 0:
                return onDealerChange((Dealer) object, fieldId);
            case 1:
                return onModelChange((TableViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onDealerChange(Dealer Dealer, int fieldId) {
        // Field 0 means all dealer properties changed, so 0x1 re-reads the dealer and rebinds the
        // image; 24 sets 0x4 for the dealer name alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onModelChange(TableViewModel Model, int fieldId) {
        // These field ids set bits in a different order from the Andar Bahar binding: here 11 sets
        // 0x10 and 44 sets 0x8, for example, so the masks below must be read with this file's own
        // mapping.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 44) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 39) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps changes made during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TableViewModel model = this.model;
        ArrayList luziList = null;
        String onlineCountString = null;
        String dealerNameString = null;
        int tableId = 0;
        int countDown = 0;
        String tableNameString = null;
        int modelState1 = 0;
        Dealer dealer = null;
        boolean isState0 = false;
        // 0x1ff covers all input bits; when none is set, nothing is read.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x182L) != 0) {
                // A null model counts as state 0, which shows the icon.
                final int modelState1Local = (model != null ? model.getState() : 0);
                isState0 = (modelState1Local == 0);

                if ((dirtyFlags & 0x182L) != 0) {
                    if (isState0) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // status icon is only shown in state 0
                modelState1 = (isState0) ? 0 : 8;
            }
            if ((dirtyFlags & 0x142L) != 0) {
                // A null model hands the road view a null list.
                luziList = model != null ? model.getLuzi() : null;
            }
            if ((dirtyFlags & 0x122L) != 0) {
                // A null model still shows "0".
                onlineCountString = String.valueOf(model != null ? model.getOnlineCount() : 0);
            }
            if ((dirtyFlags & 0x107L) != 0) {
                // This block runs under 0x107, which covers every bit of the 0x103 image mask, so
                // dealer is set whenever bindDealer runs.
                dealer = model != null ? model.getDealer() : null;
                // Re-registers slot 0 to the current dealer so its later changes reach
                // onDealerChange.
                updateRegistration(0, dealer);
                dealerNameString = dealer != null ? dealer.getName() : null;
            }
            if ((dirtyFlags & 0x103L) != 0) {
                // A null model or id becomes 0 through safeUnbox.
                tableId = ViewDataBinding.safeUnbox(model != null ? model.getTableId() : null);
            }

            if ((dirtyFlags & 0x112L) != 0) {
                countDown = model != null ? model.getCountDown() : 0;
            }
            if ((dirtyFlags & 0x10aL) != 0) {
                // Field 44 (bit 0x8) or a new model re-reads this name; a null model clears the
                // text.
                tableNameString = model != null ? model.getTableName1() : null;
            }
        }
        if ((dirtyFlags & 0x142L) != 0) {
            // The road redraws on field 20 (0x40) or a new model.
            BullLobbyRoad.bindRoadData(this.bullLobbyRoad, luziList);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            // Dealer and table id are passed as a pair; a null model gives a null dealer and id 0.
            AutoLoadImg.bindDealer(this.autoLoadImg, dealer, tableId);
        }

        if ((dirtyFlags & 0x122L) != 0) {
            TextViewBindingAdapter.setText(this.onlineCountText, onlineCountString);
        }
        if ((dirtyFlags & 0x107L) != 0) {
            TextViewBindingAdapter.setText(this.dealerName, dealerNameString);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // Only state 0 shows the icon; every other state hides it.
            this.statusImg.setVisibility(modelState1);
        }
        if ((dirtyFlags & 0x112L) != 0) {
            // The countdown refreshes on field 11 (0x10); a null model passes 0.
            TimeGradientTextView.bindTimerText(this.countDownText, countDown);
        }
        if ((dirtyFlags & 0x10aL) != 0) {
            TextViewBindingAdapter.setText(this.tableName, tableNameString);
        }
    }

    @NonNull
    public static BullTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BullTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent and returns this binding type for the
        // layout.
        return DataBindingUtil.<BullTableBinding>inflate(inflater, com.ca.dg.R.layout.item_bull_table, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BullTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BullTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then applies the tag check in bind.
        return bind(inflater.inflate(com.ca.dg.R.layout.item_bull_table, null, false), bindingComponent);
    }

    @NonNull
    public static BullTableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BullTableBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout tag throws rather than being bound to the wrong field types.
        if (!"layout/item_bull_table_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BullTableBinding(bindingComponent, view);
    }
}

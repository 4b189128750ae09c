/*
 * Connects the item_andarbahar_table views to a TableViewModel and the Dealer it holds. setModel
 * and the change callbacks (onFieldChange, then onDealerChange or onModelChange) OR bits into
 * mDirtyFlags under this object's lock and ask for a rebind. executeBindings later takes and
 * clears those bits, reads just the model values whose bits are set, and pushes them to the online
 * count and dealer name texts, the two status icons, the countdown text, the dealer image and the
 * bead and big road views. The model is observed in slot 1 and its dealer in slot 0, which is
 * re-pointed each time the dealer is re-read. The static inflate and bind methods build instances,
 * and bind first checks the root view's layout tag.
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
import com.ca.dg.view.custom.road.RoadBeadAndarBahar;
import com.ca.dg.view.custom.road.RoadBigAndarBahar;
import com.ca.dg.view.custom.road.RoadBigEye;
import com.ca.dg.view.custom.road.RoadRoach;
import com.ca.dg.view.custom.road.RoadSmallEye;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

/**
 * Data binding for the item_andarbahar_table layout, bound to a {@link TableViewModel}.
 */
public class AndarBaharTableBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expression to their slot in the bindings array, slots
     * 9 to 22; slots 0 to 8 are views found through binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_table_title, 9);
        sViewsWithIds.put(R.id.table_name, 10);
        sViewsWithIds.put(R.id.table_theme, 11);
        sViewsWithIds.put(R.id.item_table_auto_img, 12);
        sViewsWithIds.put(R.id.rl_width, 13);
        sViewsWithIds.put(R.id.road_two, 14);
        sViewsWithIds.put(R.id.road_bead_scr, 15);
        sViewsWithIds.put(R.id.road_big_scr, 16);
        sViewsWithIds.put(R.id.road_bigeye_scr, 17);
        sViewsWithIds.put(R.id.big_eye, 18);
        sViewsWithIds.put(R.id.road_smalleye_scr, 19);
        sViewsWithIds.put(R.id.small_eye, 20);
        sViewsWithIds.put(R.id.road_roach_scr, 21);
        sViewsWithIds.put(R.id.roach, 22);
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
    public final ImageView leftStatusImg;
    @NonNull
    public final TextView onlineCountText;
    @NonNull
    public final ImageView rightStatusImg;
    @NonNull
    public final RelativeLayout rlWidth;
    @NonNull
    public final RoadBeadAndarBahar roadBeadAndarBahar;
    @NonNull
    public final LinearLayout roadBeadScr;
    @NonNull
    public final RoadBigAndarBahar roadBigAndarBahar;
    @NonNull
    public final RoadBigEye roadBigEye;
    @NonNull
    public final LinearLayout roadBigEyeScr;
    @NonNull
    public final LinearLayout roadBigScr;
    @NonNull
    public final RoadRoach roadRoach;
    @NonNull
    public final LinearLayout roadRoachScr;
    @NonNull
    public final RoadSmallEye roadSmallEye;
    @NonNull
    public final LinearLayout roadSmallEyeScr;
    @NonNull
    public final LinearLayout roadTwo;
    @NonNull
    public final TextView tableName;
    @NonNull
    public final ImageView tableTheme;
    /**
     * One bit per input: 0x1 is the dealer object or model field 12, 0x2 the whole model, 0x4
     * dealer field 24, 0x8 model field 11, 0x10 field 27, 0x20 field 20, 0x40 field 39, and 0x80
     * everything; it starts at -1 (all bits) until the constructor's invalidateAll sets it to
     * 0x80.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private TableViewModel model;

    public AndarBaharTableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of observed slots, 0 for the Dealer and 1 for the model.
        super(bindingComponent, root, 2);
        // 23 slots cover indices 0 to 22; tagged views fill 0 to 8 and the ids in sViewsWithIds
        // fill the rest, so the casts below depend on that layout keeping the same views.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.roadBeadAndarBahar = (RoadBeadAndarBahar) bindings[5];
        // Each tagged view has its binding marker tag cleared once it has been found; views
        // reached by id are left untouched.
        this.roadBeadAndarBahar.setTag(null);
        this.roadBigAndarBahar = (RoadBigAndarBahar) bindings[6];
        this.roadBigAndarBahar.setTag(null);
        this.roadBigEye = (RoadBigEye) bindings[18];
        this.autoLoadImg = (AutoLoadImg) bindings[3];
        this.autoLoadImg.setTag(null);
        this.itemTableAutoImg = (RelativeLayout) bindings[12];
        this.itemTableTitle = (RelativeLayout) bindings[9];
        this.onlineCountText = (TextView) bindings[2];
        this.onlineCountText.setTag(null);
        this.itemTableRoot = (RelativeLayout) bindings[0];
        this.itemTableRoot.setTag(null);
        this.dealerName = (TextView) bindings[4];
        this.dealerName.setTag(null);
        this.rlWidth = (RelativeLayout) bindings[13];
        this.roadRoach = (RoadRoach) bindings[22];
        this.roadBeadScr = (LinearLayout) bindings[15];
        this.roadBigScr = (LinearLayout) bindings[16];
        this.roadBigEyeScr = (LinearLayout) bindings[17];
        this.roadRoachScr = (LinearLayout) bindings[21];
        this.roadSmallEyeScr = (LinearLayout) bindings[19];
        this.roadTwo = (LinearLayout) bindings[14];
        this.roadSmallEye = (RoadSmallEye) bindings[20];
        this.leftStatusImg = (ImageView) bindings[7];
        this.leftStatusImg.setTag(null);
        this.tableName = (TextView) bindings[10];
        this.rightStatusImg = (ImageView) bindings[8];
        this.rightStatusImg.setTag(null);
        this.tableTheme = (ImageView) bindings[11];
        this.countDownText = (TimeGradientTextView) bindings[1];
        this.countDownText.setTag(null);
        // Stores this binding on the root view so it can later be looked up from the view.
        setRootTag(root);
        // Schedules the first full pass; the views show no model data until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x80, so after this the next pass refreshes
            // every bound view.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 41 is the id that setModel also reports through notifyPropertyChanged; other ids return
        // false and change nothing.
        if (41 == variableId) {
            setModel((TableViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable TableViewModel model) {
        // Moves the slot-1 listener to the new model, or drops it for null, so that model's events
        // reach onModelChange.
        updateRegistration(1, model);
        this.model = model;
        synchronized (this) {
            // 0x2 is part of every mask, so all model-derived values are recomputed.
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
        // Slot numbers match the updateRegistration calls: 0 is the Dealer registered in
        // executeBindings, 1 is the model from setModel.
        switch (localFieldId) {
            case 0:
                return onDealerChange((Dealer) object, fieldId);
            case 1:
                return onModelChange((TableViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onDealerChange(Dealer Dealer, int fieldId) {
        // Field id 0 means all dealer properties changed, so bit 0x1 re-reads the dealer and
        // rebinds the image; field 24 sets 0x4, which only the dealer name mask 0x87 tests.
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
        // Field 12 shares 0x1 with the dealer, so it re-reads the dealer and table id; for
        // example, field 11 sets 0x8, which only the countdown mask 0x8a tests.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 39) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock, so a change that lands during this pass sets
        // bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TableViewModel model = this.model;
        String onlineCountString = null;
        String dealerNameString = null;
        int tableId = 0;
        ArrayList luziList = null;
        int countDown = 0;
        boolean isState8 = false;
        Dealer dealer = null;
        boolean isStateZero = false;
        int modelStateGetViewVisibim0 = 0;
        int modelStateGetViewVisibim8 = 0;
        // 0xff is the union of all input bits; when none is set, nothing is read.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc2L) != 0) {
                // A null model counts as state 0, so the left icon is shown.
                final int modelId = (model != null ? model.getState() : 0);
                isState8 = (modelId == 8);
                isStateZero = (modelId == 0);
                if ((dirtyFlags & 0xc2L) != 0) {
                    if (isState8) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                    if (isStateZero) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // right icon is shown in state 8, left icon in state 0
                modelStateGetViewVisibim0 = isState8 ? 0 : 8;
                // Any state other than 0 or 8 hides both icons; 0 and 8 are View.VISIBLE and
                // View.GONE.
                modelStateGetViewVisibim8 = isStateZero ? 0 : 8;
            }
            if ((dirtyFlags & 0x92L) != 0) {
                // A null model still yields the text "0".
                onlineCountString = String.valueOf(model != null ? model.getOnlineCount() : 0);
            }
            if ((dirtyFlags & 0x87L) != 0) {
                // This block runs under 0x87, which covers every bit of the 0x83 mask used for
                // bindDealer, so dealer is filled whenever that image is rebound.
                dealer = model != null ? model.getDealer() : null;
                // Re-pointing slot 0 sends later notifications from the current dealer to
                // onDealerChange and stops those from a dealer that was replaced.
                updateRegistration(0, dealer);
                dealerNameString = dealer != null ? dealer.getName() : null;
            }
            if ((dirtyFlags & 0x83L) != 0) {
                // safeUnbox turns a null Integer into 0, so a missing model or id gives table id
                // 0.
                tableId = ViewDataBinding.safeUnbox(model != null ? model.getTableId() : null);
            }

            if ((dirtyFlags & 0x8aL) != 0) {
                countDown = model != null ? model.getCountDown() : 0;
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                // With a null model, both road views receive a null list.
                luziList = model != null ? model.getLuzi() : null;
            }
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            // Both roads draw from the same list, so field 20 or a new model redraws them
            // together.
            RoadBeadAndarBahar.setLuziData(this.roadBeadAndarBahar, luziList);
            RoadBigAndarBahar.setLuziDataDalu(this.roadBigAndarBahar, luziList);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // The image gets the dealer and the table id together; with a null model that is a
            // null dealer and id 0.
            AutoLoadImg.bindDealer(this.autoLoadImg, dealer, tableId);
        }

        if ((dirtyFlags & 0x92L) != 0) {
            TextViewBindingAdapter.setText(this.onlineCountText, onlineCountString);
        }
        if ((dirtyFlags & 0x87L) != 0) {
            TextViewBindingAdapter.setText(this.dealerName, dealerNameString);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Left follows the state-0 result and right the state-8 result; for example, state 8
            // leaves left GONE and right VISIBLE.
            this.leftStatusImg.setVisibility(modelStateGetViewVisibim8);
            this.rightStatusImg.setVisibility(modelStateGetViewVisibim0);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            // A null model passes 0 to the countdown.
            TimeGradientTextView.bindTimerText(this.countDownText, countDown);
        }
    }

    @NonNull
    public static AndarBaharTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AndarBaharTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent and returns this binding type
        // for it.
        return DataBindingUtil.<AndarBaharTableBinding>inflate(inflater, com.ca.dg.R.layout.item_andarbahar_table, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AndarBaharTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AndarBaharTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, then runs the same tag check as bind.
        return bind(inflater.inflate(com.ca.dg.R.layout.item_andarbahar_table, null, false), bindingComponent);
    }

    @NonNull
    public static AndarBaharTableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AndarBaharTableBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the layout tag for this layout; any other view, or one with no tag,
        // throws instead of being cast to the wrong fields.
        if (!"layout/item_andarbahar_table_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AndarBaharTableBinding(bindingComponent, view);
    }
}

/*
 * Binds one table item layout to a TableViewModel: the constructor collects 22 views, and setModel
 * registers the model so that its property changes reach onFieldChange. Each model swap, property
 * change or invalidation sets bits in mDirtyFlags and leads to a rebind. executeBindings then
 * takes and clears those bits under a lock, reads only the model values whose bits are set, and
 * writes them into the name and count texts, the road views, the state and item image visibilities
 * and the countdown text. mDirtyFlags is shared by every writer and by executeBindings, so each
 * access to it is wrapped in synchronized(this). The static inflate and bind methods build the
 * binding and reject any root whose tag does not match this layout.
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
import com.ca.dg.view.custom.road.RoadBead;
import com.ca.dg.view.custom.road.RoadBig;
import com.ca.dg.view.custom.road.RoadBigEye;
import com.ca.dg.view.custom.road.RoadRoach;
import com.ca.dg.view.custom.road.RoadSmallEye;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

public class DragonTableBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 10 to 21 of the bindings array, which mapBindings fills by id lookup;
     * slots 0 to 9 are filled from views carrying layout binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_table_title, 10);
        sViewsWithIds.put(R.id.item_table_auto_img, 11);
        sViewsWithIds.put(R.id.rl_width, 12);
        sViewsWithIds.put(R.id.road_two, 13);
        sViewsWithIds.put(R.id.road_bead_scr, 14);
        sViewsWithIds.put(R.id.road_big_scr, 15);
        sViewsWithIds.put(R.id.road_bigeye_scr, 16);
        sViewsWithIds.put(R.id.big_eye, 17);
        sViewsWithIds.put(R.id.road_smalleye_scr, 18);
        sViewsWithIds.put(R.id.small_eye, 19);
        sViewsWithIds.put(R.id.road_roach_scr, 20);
        sViewsWithIds.put(R.id.roach, 21);
    }

    // views
    @NonNull
    public final RoadBead roadBead;
    @NonNull
    public final RoadBig roadBig;
    @NonNull
    public final RoadBigEye roadBigEye;
    @NonNull
    public final View itemTableAutoImg;
    @NonNull
    public final RelativeLayout itemTableTitle;
    @NonNull
    public final TextView onlineCountText;
    @NonNull
    public final RelativeLayout rlWidth;
    @NonNull
    public final RoadRoach roadRoach;
    @NonNull
    public final LinearLayout roadBeadScr;
    @NonNull
    public final LinearLayout roadBigScr;
    @NonNull
    public final LinearLayout roadBigeyeScr;
    @NonNull
    public final LinearLayout roadRoachScr;
    @NonNull
    public final LinearLayout roadSmalleyeScr;
    @NonNull
    public final LinearLayout roadTwo;
    @NonNull
    public final RoadSmallEye roadSmallEye;
    @NonNull
    public final ImageView stateImageLeft;
    @NonNull
    public final TextView tableNameText;
    @NonNull
    public final ImageView stateImageRight;
    @NonNull
    public final ImageView itemImage;
    @NonNull
    public final ImageView itemImageBottom;
    @NonNull
    public final TimeGradientTextView countDownText;
    // variables
    @Nullable
    private TableViewModel model;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Pending-update bits: 0x1 is the model as a whole, 0x2 through 0x40 are single model
     * properties (see onChangeModel), and 0x80 is set by invalidateAll. The starting value -1 sets
     * every bit until the constructor's invalidateAll narrows it to 0x80.
     */
    private long mDirtyFlags = -1;

    /**
     * Passes 1 to the superclass as the number of observed local fields, matching the single model
     * that setModel registers at index 0.
     */
    public DragonTableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Fills a 22-slot array from the view tree; each cast below must match the view type at
        // that slot, or a ClassCastException is thrown here.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.roadBead = (RoadBead) bindings[6];
        // Only views taken from binding tags (slots 0 to 9) get their tag cleared; views found by
        // id in slots 10 to 21 keep theirs.
        this.roadBead.setTag(null);
        this.roadBig = (RoadBig) bindings[7];
        this.roadBig.setTag(null);
        this.roadBigEye = (RoadBigEye) bindings[17];
        this.itemTableAutoImg = (View) bindings[11];
        this.itemTableTitle = (RelativeLayout) bindings[10];
        this.onlineCountText = (TextView) bindings[4];
        this.onlineCountText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlWidth = (RelativeLayout) bindings[12];
        this.roadRoach = (RoadRoach) bindings[21];
        this.roadBeadScr = (LinearLayout) bindings[14];
        this.roadBigScr = (LinearLayout) bindings[15];
        this.roadBigeyeScr = (LinearLayout) bindings[16];
        this.roadRoachScr = (LinearLayout) bindings[20];
        this.roadSmalleyeScr = (LinearLayout) bindings[18];
        this.roadTwo = (LinearLayout) bindings[13];
        this.roadSmallEye = (RoadSmallEye) bindings[19];
        this.stateImageLeft = (ImageView) bindings[8];
        this.stateImageLeft.setTag(null);
        this.tableNameText = (TextView) bindings[1];
        this.tableNameText.setTag(null);
        this.stateImageRight = (ImageView) bindings[9];
        this.stateImageRight.setTag(null);
        this.itemImage = (ImageView) bindings[2];
        this.itemImage.setTag(null);
        this.itemImageBottom = (ImageView) bindings[5];
        this.itemImageBottom.setTag(null);
        this.countDownText = (TimeGradientTextView) bindings[3];
        this.countDownText.setTag(null);
        // setRootTag stores this binding on the root view so it can be fetched from the view
        // later; invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask tested in executeBindings, so the next pass refreshes
            // every bound view even when no model has been set.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the 0x80 left by invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 41 is accepted, and its value must be a TableViewModel or null or the
        // cast throws ClassCastException; any other id returns false and changes nothing.
        if (41 == variableId) {
            setModel((TableViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable TableViewModel Model) {
        // Registers the new model as observed field 0, so its property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            // Bit 0x1 is in every mask, so swapping the model refreshes every bound view.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that variable 41 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0, the model, is the only registered field; any other index returns false.
        switch (localFieldId) {
            case 0:
                return onChangeModel((TableViewModel) object, fieldId);
        }
        return false;
    }

    // Maps a changed property id of the model to its dirty flag.
    private boolean onChangeModel(TableViewModel Model, int fieldId) {
        // Field id 0 means the whole model changed, so it sets 0x1, which every view update in
        // executeBindings checks.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 44) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 43) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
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
        // Unknown property ids return false, so no rebind is requested for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the pending bits and clears them in one locked step, so a change arriving
            // during this pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once, so the whole pass binds against one object even if setModel swaps
        // it meanwhile; with a null model the values below fall back to 0 or null.
        TableViewModel tablemodel = model;
        ArrayList luziList = null;
        String onlineCountString = null;
        int stateImageLeftVisibility = 0;
        int stateImageRightVisibility = 0;
        int itemImageBottomVisibility = 0;
        int modelTableId = 0;
        boolean table10101 = false;
        String modelTableName1 = null;
        boolean hasTableName1 = false;
        int modelCountDown = 0;

        if ((dirtyFlags & 0xffL) != 0) {
            // State 8 shows only the right image, state 0 only the left, and any other state hides
            // both, with 0 and 8 being View.VISIBLE and View.GONE. A null model reads as state 0,
            // so the left image shows.
            if ((dirtyFlags & 0xc1L) != 0) {
                int modelState = 0;
                if (tablemodel != null) {
                    modelState = tablemodel.getState();
                }
                boolean state8 = modelState == 8;
                boolean state0 = modelState == 0;
                // Bits ORed into the local dirtyFlags from here on never reach mDirtyFlags; they
                // only record which branch was taken, and some of them gate the id comparisons
                // further down.
                if (state8) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
                if (state0) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
                stateImageRightVisibility = state8 ? 0 : 8;
                stateImageLeftVisibility = state0 ? 0 : 8;
            }
            if ((dirtyFlags & 0x91L) != 0) {
                // With a null model the count text becomes 0.
                onlineCountString = String.valueOf(tablemodel != null ? tablemodel.getOnlineCount() : 0);
            }
            if ((dirtyFlags & 0x81L) != 0) {
                // safeUnbox turns a null id, or the missing id of a null model, into 0, which
                // matches none of the ids compared below.
                modelTableId = safeUnbox(tablemodel != null ? tablemodel.getTableId() : null);
                table10101 = modelTableId == 10101;
                boolean table70201 = modelTableId == 70201;
                if (table10101) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
                if (table70201) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
                // Only id 70201 shows the bottom image. For example, 70201 makes itemImageBottom
                // VISIBLE while itemImage stays GONE, because 70201 is not in the list tested
                // below.
                itemImageBottomVisibility = table70201 ? 0 : 8;
            }
            // Without a model the countdown stays 0.
            if ((dirtyFlags & 0x89L) != 0 && tablemodel != null) {
                modelCountDown = tablemodel.getCountDown();
            }
            if ((dirtyFlags & 0xa1L) != 0 && tablemodel != null) {
                luziList = tablemodel.getLuzi();
            }
            // Both name bits refresh the same text; getTableName1 wins, and only when it is null
            // does bit 0x1000 let getTableName be read below.
            if ((dirtyFlags & 0x87L) != 0) {
                if (tablemodel != null) {
                    modelTableName1 = tablemodel.getTableName1();
                }
                hasTableName1 = modelTableName1 != null;
                if (hasTableName1) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }

        // The item image is shown for a fixed set of table ids; each id is
        // only compared while none of the earlier ones matched.
        boolean table10102 = (dirtyFlags & 0x100L) != 0 && modelTableId == 10102;
        String modelTableName = null;
        if ((dirtyFlags & 0x1000L) != 0 && tablemodel != null) {
            modelTableName = tablemodel.getTableName();
        }
        boolean table10101To10102 = false;
        // Each step ORs the previous result with one id test and records a false bit (0x4000 here)
        // that enables the next test. For example, id 30101 fails 10101 through 70102, so false
        // bits carry on until table30101 matches, and every later step stays true.
        if ((dirtyFlags & 0x81L) != 0) {
            table10101To10102 = table10101 || table10102;
            if (table10101To10102) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
        }
        // Yields the chosen name only when a name bit or the model bit is dirty; otherwise the
        // text view is not written at all.
        String displayTableName = (dirtyFlags & 0x87L) != 0 ? (hasTableName1 ? modelTableName1 : modelTableName) : null;

        boolean table10103 = (dirtyFlags & 0x4000L) != 0 && modelTableId == 10103;
        boolean table10101To10103 = false;
        if ((dirtyFlags & 0x81L) != 0) {
            table10101To10103 = table10101To10102 || table10103;
            if (table10101To10103) {
                dirtyFlags |= 0x800000L;
            } else {
                dirtyFlags |= 0x400000L;
            }
        }

        boolean table11201 = (dirtyFlags & 0x400000L) != 0 && modelTableId == 11201;
        boolean table10101To11201 = false;
        if ((dirtyFlags & 0x81L) != 0) {
            table10101To11201 = table10101To10103 || table11201;
            if (table10101To11201) {
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }
        }

        boolean table70101 = (dirtyFlags & 0x400L) != 0 && modelTableId == 70101;
        boolean table10101To70101 = false;
        if ((dirtyFlags & 0x81L) != 0) {
            table10101To70101 = table10101To11201 || table70101;
            if (table10101To70101) {
                dirtyFlags |= 0x200000000L;
            } else {
                dirtyFlags |= 0x100000000L;
            }
        }

        boolean table70102 = (dirtyFlags & 0x100000000L) != 0 && modelTableId == 70102;
        boolean table10101To70102 = false;
        if ((dirtyFlags & 0x81L) != 0) {
            table10101To70102 = table10101To70101 || table70102;
            if (table10101To70102) {
                dirtyFlags |= 0x80000000L;
            } else {
                dirtyFlags |= 0x40000000L;
            }
        }

        boolean table30101 = (dirtyFlags & 0x40000000L) != 0 && modelTableId == 30101;
        boolean table10101To30101 = false;
        if ((dirtyFlags & 0x81L) != 0) {
            table10101To30101 = table10101To70102 || table30101;
            if (table10101To30101) {
                dirtyFlags |= 0x200000L;
            } else {
                dirtyFlags |= 0x100000L;
            }
        }

        boolean table30102 = (dirtyFlags & 0x100000L) != 0 && modelTableId == 30102;
        boolean table10101To30102 = false;
        if ((dirtyFlags & 0x81L) != 0) {
            table10101To30102 = table10101To30101 || table30102;
            if (table10101To30102) {
                dirtyFlags |= 0x8000000L;
            } else {
                dirtyFlags |= 0x4000000L;
            }
        }

        boolean table40101 = (dirtyFlags & 0x4000000L) != 0 && modelTableId == 40101;
        boolean table10101To40101 = false;
        if ((dirtyFlags & 0x81L) != 0) {
            table10101To40101 = table10101To30102 || table40101;
            if (table10101To40101) {
                dirtyFlags |= 0x80000L;
            } else {
                dirtyFlags |= 0x40000L;
            }
        }

        boolean table40102 = (dirtyFlags & 0x40000L) != 0 && modelTableId == 40102;
        int itemImageVisibility = 0;
        if ((dirtyFlags & 0x81L) != 0) {
            boolean table10101To40102 = table10101To40101 || table40102;
            if (table10101To40102) {
                dirtyFlags |= 0x20000000L;
            } else {
                dirtyFlags |= 0x10000000L;
            }
            // itemImage is VISIBLE for ids 10101, 10102, 10103, 11201, 70101, 70102, 30101, 30102,
            // 40101 and 40102, and GONE for every other id, including the 0 of a null model.
            itemImageVisibility = table10101To40102 ? 0 : 8;
        }

        // Views are written only for groups whose bits are dirty, so a countdown-only change (0x8)
        // touches just countDownText. Both road views get the same list, which is null when the
        // model is null.
        if ((dirtyFlags & 0xa1L) != 0) {
            RoadBead.setLuziData(this.roadBead, luziList);
            RoadBig.bindDaluData(this.roadBig, luziList);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(this.onlineCountText, onlineCountString);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.stateImageLeft.setVisibility(stateImageLeftVisibility);
            this.stateImageRight.setVisibility(stateImageRightVisibility);
        }
        if ((dirtyFlags & 0x87L) != 0) {
            TextViewBindingAdapter.setText(this.tableNameText, displayTableName);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.itemImage.setVisibility(itemImageVisibility);
            this.itemImageBottom.setVisibility(itemImageBottomVisibility);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            TimeGradientTextView.bindTimerText(this.countDownText, modelCountDown);
        }
    }

    @NonNull
    public static DragonTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DragonTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params apply; bind then checks the root
        // tag.
        return bind(inflater.inflate(R.layout.item_vir_dragon_table, null, false), bindingComponent);
    }

    @NonNull
    public static DragonTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DragonTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which inflates the layout and creates this binding for it.
        return DataBindingUtil.<DragonTableBinding>inflate(inflater, R.layout.item_vir_dragon_table, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DragonTableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DragonTableBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other or missing tag throws, which catches a
        // view inflated from a different layout.
        if (!"layout/item_vir_dragon_table_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DragonTableBinding(bindingComponent, view);
    }
}

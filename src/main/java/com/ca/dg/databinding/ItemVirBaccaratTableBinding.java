/*
 * Binds one table item view to a TableViewModel by looking up the item's views once and then, on
 * each rebind, pushing the model's table name, online count, countdown, state, table id and luzi
 * list into them. setModel and the model's property callbacks OR bits into the shared dirtyFlags
 * field under the instance lock and then request a rebind. executeBindings later takes and clears
 * those bits and updates only the views whose mask overlaps them. Bit 1 marks a new model, bits 2
 * to 64 each mark one model property and bit 128 comes from invalidateAll. Every view mask
 * contains 0x81, so bit 1 or bit 128 alone refreshes all views. Instances come from the static
 * inflate and bind methods, which accept only a root view carrying this layout's tag.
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

/**
 * Holds direct references to the item's views, keyed by their slot in the array that mapBindings
 * fills, and observes a single TableViewModel in observable slot 0.
 */
public class ItemVirBaccaratTableBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RoadBigEye bigEye;
    @NonNull
    public final RoadBead roadBead;
    @NonNull
    public final LinearLayout roadBeadScroll;
    @NonNull
    public final RoadBig roadBig;
    @NonNull
    public final LinearLayout roadBigEyeScroll;
    @NonNull
    public final LinearLayout roadBigScroll;
    @NonNull
    public final LinearLayout roadRoachScroll;
    @NonNull
    public final LinearLayout roadSmallEyeScroll;
    @NonNull
    public final LinearLayout roadTwo;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TimeGradientTextView countDownText;
    @Nullable
    private TableViewModel model;
    /**
     * Holds pending change bits, which are read and written only inside synchronized(this);
     * executeBindings also sets derived bits above 0xff on its local copy, and those bits never
     * reach this field.
     */
    private long dirtyFlags;

    @NonNull
    public final View itemTableAutoImg;

    @NonNull
    public final RelativeLayout itemTableTitle;

    @NonNull
    public final TextView onlineCountText;

    @NonNull
    public final RelativeLayout rlWidth;

    @NonNull
    public final RoadRoach roach;

    @NonNull
    public final RoadSmallEye smallEye;

    @NonNull
    public final ImageView stateIconA;

    @NonNull
    public final ImageView stateIconB;

    @NonNull
    public final ImageView statusBadgeA;

    @NonNull
    public final ImageView statusBadgeB;

    @NonNull
    public final ImageView tableJingmiIcon;

    @NonNull
    public final TextView tableNameText;
    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_table_title, 10);
        sViewsWithIds.put(R.id.table_jingmi_icon, 11);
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

    public ItemVirBaccaratTableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, slot 0, which setModel and onFieldChange use for the
        // model.
        super(bindingComponent, root, 1);
        // Overwritten with 128 by the invalidateAll call at the end of the constructor.
        dirtyFlags = -1;
        // 23 is the size of the bindings array, covering slots 0 to 22; the casts below depend on
        // each slot holding the view type that matches its layout entry.
        Object[] bindings = mapBindings(bindingComponent, root, 23, includedLayouts, sViewsWithIds);
        bigEye = (RoadBigEye) bindings[18];
        itemTableAutoImg = (View) bindings[12];
        itemTableTitle = (RelativeLayout) bindings[10];
        onlineCountText = (TextView) bindings[4];
        // Clears the tag that mapBindings used to locate this bound view; the same is done for
        // every bound view in slots 0 to 9.
        onlineCountText.setTag(null);
        rlWidth = (RelativeLayout) bindings[13];
        roach = (RoadRoach) bindings[22];
        roadBead = (RoadBead) bindings[6];
        roadBead.setTag(null);
        roadBeadScroll = (LinearLayout) bindings[15];
        roadBig = (RoadBig) bindings[7];
        roadBig.setTag(null);
        roadBigEyeScroll = (LinearLayout) bindings[17];
        roadBigScroll = (LinearLayout) bindings[16];
        roadRoachScroll = (LinearLayout) bindings[21];
        roadSmallEyeScroll = (LinearLayout) bindings[19];
        roadTwo = (LinearLayout) bindings[14];
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        smallEye = (RoadSmallEye) bindings[20];
        stateIconA = (ImageView) bindings[8];
        stateIconA.setTag(null);
        stateIconB = (ImageView) bindings[9];
        stateIconB.setTag(null);
        statusBadgeA = (ImageView) bindings[2];
        statusBadgeA.setTag(null);
        statusBadgeB = (ImageView) bindings[5];
        statusBadgeB.setTag(null);
        tableJingmiIcon = (ImageView) bindings[11];
        tableNameText = (TextView) bindings[1];
        tableNameText.setTag(null);
        countDownText = (TimeGradientTextView) bindings[3];
        countDownText.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to fill every view, even before a model is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which is harmless because every view mask includes bit 128,
            // so the next pass refreshes everything.
            dirtyFlags = 128;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any bit is set; executeBindings clears the field back to 0.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 41 is accepted; any other id returns false so the caller knows it was
        // ignored, and an object that is not a TableViewModel fails the cast.
        if (41 == variableId) {
            setModel((TableViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setModel(@Nullable TableViewModel model) {
        // Moves property listening from the previous model to this one in slot 0, so the model's
        // changes reach onFieldChange; passing null stops listening and lets the views bind as if
        // the model had zero or null values.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            // Bit 1 is present in every view mask, so a new model refreshes all views.
            dirtyFlags |= 1;
        }

        // Announces variable id 41 to observers of this binding itself, separate from the rebind
        // request that follows.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getModel() {
        return model;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot registered, so any other slot returns false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0:
                return onModelFieldChanged((TableViewModel) object, fieldId);
        }
        return false;
    }

    // Maps the model's changed property id to its dirty bit.
    private boolean onModelFieldChanged(TableViewModel model, int fieldId) {
        // Id 0 sets bit 1, the same bit as a new model, so it refreshes every view; an id not
        // listed returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 44) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 43) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                dirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 39) {
            synchronized (this) {
                dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshots and clears the flags in one locked step, so a change arriving during
            // binding sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TableViewModel model = this.model;
        ArrayList luzi;
        String onlineCountString;
        int stateIconAVisibility;
        int tableId;
        boolean isTable10101;
        int stateIconBVisibility;
        int statusBadgeBVisibility;
        String tableName1;
        boolean hasTableName1;
        int countDown;
        // 0xff covers every bit that can reach the field; with none set, the else branch gives
        // every value a default.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc1 is bits 128, 64 and 1. With a null model, state is 0, so stateIconA is VISIBLE
            // and stateIconB is GONE; with state 8 it is the reverse, and any other state hides
            // both icons.
            if ((dirtyFlags & 0xc1L) != 0) {
                int state = model != null ? model.getState() : 0;
                boolean isState8 = state == 8;
                boolean isState0 = state == 0;
                if (isState8) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
                if (isState0) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
                stateIconBVisibility = isState8 ? View.VISIBLE : View.GONE;
                stateIconAVisibility = isState0 ? View.VISIBLE : View.GONE;
            } else {
                stateIconBVisibility = 0;
                stateIconAVisibility = 0;
            }
            // 0x91 is bits 128, 16 and 1; a null model shows the text "0".
            onlineCountString = (dirtyFlags & 0x91L) != 0
                    ? String.valueOf(model != null ? model.getOnlineCount() : 0) : null;
            if ((dirtyFlags & 0x81L) != 0) {
                // safeUnbox turns a null id into 0, so a missing id matches none of the ids tested
                // below.
                tableId = ViewDataBinding.safeUnbox(model != null ? model.getTableId() : null);
                isTable10101 = tableId == 10101;
                boolean isTable70201 = tableId == 70201;
                // Bit 0x100 (10101 not matched) gates the 10102 test further down.
                if (isTable10101) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
                if (isTable70201) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
                // statusBadgeB is visible only for table id 70201 and is gone for every other id,
                // including 0.
                statusBadgeBVisibility = isTable70201 ? View.VISIBLE : View.GONE;
            } else {
                tableId = 0;
                isTable10101 = false;
                statusBadgeBVisibility = 0;
            }
            // 0x89 is bits 128, 8 and 1; the countdown falls back to 0 when the model is null.
            countDown = (dirtyFlags & 0x89L) != 0 && model != null ? model.getCountDown() : 0;
            // 0xa1 is bits 128, 32 and 1; the luzi list is null when the model is null.
            luzi = (dirtyFlags & 0xa1L) != 0 && model != null ? model.getLuzi() : null;
            // 0x87 is bits 128, 4, 2 and 1, so either of the two name properties refreshes the
            // name text.
            if ((dirtyFlags & 0x87L) != 0) {
                tableName1 = model != null ? model.getTableName1() : null;
                hasTableName1 = tableName1 != null;
                // Bit 0x1000 is set only when tableName1 is null, so getTableName is called only
                // as a fallback.
                if (hasTableName1) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            } else {
                tableName1 = null;
                hasTableName1 = false;
            }
        } else {
            luzi = null;
            onlineCountString = null;
            stateIconAVisibility = 0;
            tableId = 0;
            isTable10101 = false;
            stateIconBVisibility = 0;
            statusBadgeBVisibility = 0;
            tableName1 = null;
            hasTableName1 = false;
            countDown = 0;
        }

        // statusBadgeA is shown only for the table ids checked one after another below.
        boolean isTable10102 = (dirtyFlags & 0x100L) != 0 && tableId == 10102;
        String tableName = (dirtyFlags & 0x1000L) != 0 && model != null ? model.getTableName() : null;
        boolean matchedThrough10102;
        // Each step ORs the result so far with one more id, and the next id is compared only if
        // its "not yet matched" bit was set. For tableId 11201, the 10101, 10102 and 10103 checks
        // fail and set 0x100, 0x4000 and 0x400000, then 11201 matches. Bit 0x400 stays clear, so
        // the 70101 test is skipped, the later steps carry true, and statusBadgeA becomes VISIBLE.
        if ((dirtyFlags & 0x81L) != 0) {
            matchedThrough10102 = isTable10101 || isTable10102;
            if (matchedThrough10102) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
        } else {
            // Outside a 0x81 pass the gating bits are absent and every match stays false, but
            // statusBadgeA is then left untouched because its update also needs 0x81.
            matchedThrough10102 = false;
        }
        // Uses tableName1 when it is non-null and tableName otherwise; when both are null the text
        // is set to null.
        String tableNameValue = (dirtyFlags & 0x87L) != 0 ? (hasTableName1 ? tableName1 : tableName) : null;

        // Bit 0x4000 is set only when neither 10101 nor 10102 matched.
        boolean isTable10103 = (dirtyFlags & 0x4000L) != 0 && tableId == 10103;
        boolean matchedThrough10103;
        if ((dirtyFlags & 0x81L) != 0) {
            matchedThrough10103 = matchedThrough10102 || isTable10103;
            if (matchedThrough10103) {
                dirtyFlags |= 0x800000L;
            } else {
                dirtyFlags |= 0x400000L;
            }
        } else {
            matchedThrough10103 = false;
        }

        boolean isTable11201 = (dirtyFlags & 0x400000L) != 0 && tableId == 11201;
        boolean matchedThrough11201;
        if ((dirtyFlags & 0x81L) != 0) {
            matchedThrough11201 = matchedThrough10103 || isTable11201;
            if (matchedThrough11201) {
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }
        } else {
            matchedThrough11201 = false;
        }

        boolean isTable70101 = (dirtyFlags & 0x400L) != 0 && tableId == 70101;
        boolean matchedThrough70101;
        if ((dirtyFlags & 0x81L) != 0) {
            matchedThrough70101 = matchedThrough11201 || isTable70101;
            if (matchedThrough70101) {
                dirtyFlags |= 0x200000000L;
            } else {
                dirtyFlags |= 0x100000000L;
            }
        } else {
            matchedThrough70101 = false;
        }

        boolean isTable70102 = (dirtyFlags & 0x100000000L) != 0 && tableId == 70102;
        boolean matchedThrough70102;
        if ((dirtyFlags & 0x81L) != 0) {
            matchedThrough70102 = matchedThrough70101 || isTable70102;
            if (matchedThrough70102) {
                dirtyFlags |= 0x80000000L;
            } else {
                dirtyFlags |= 0x40000000L;
            }
        } else {
            matchedThrough70102 = false;
        }

        boolean isTable30101 = (dirtyFlags & 0x40000000L) != 0 && tableId == 30101;
        boolean matchedThrough30101;
        if ((dirtyFlags & 0x81L) != 0) {
            matchedThrough30101 = matchedThrough70102 || isTable30101;
            if (matchedThrough30101) {
                dirtyFlags |= 0x200000L;
            } else {
                dirtyFlags |= 0x100000L;
            }
        } else {
            matchedThrough30101 = false;
        }

        boolean isTable30102 = (dirtyFlags & 0x100000L) != 0 && tableId == 30102;
        boolean matchedThrough30102;
        if ((dirtyFlags & 0x81L) != 0) {
            matchedThrough30102 = matchedThrough30101 || isTable30102;
            if (matchedThrough30102) {
                dirtyFlags |= 0x8000000L;
            } else {
                dirtyFlags |= 0x4000000L;
            }
        } else {
            matchedThrough30102 = false;
        }

        boolean isTable40101 = (dirtyFlags & 0x4000000L) != 0 && tableId == 40101;
        boolean matchedThrough40101;
        if ((dirtyFlags & 0x81L) != 0) {
            matchedThrough40101 = matchedThrough30102 || isTable40101;
            if (matchedThrough40101) {
                dirtyFlags |= 0x80000L;
            } else {
                dirtyFlags |= 0x40000L;
            }
        } else {
            matchedThrough40101 = false;
        }

        boolean isTable40102 = (dirtyFlags & 0x40000L) != 0 && tableId == 40102;
        int statusBadgeAVisibility;
        if ((dirtyFlags & 0x81L) != 0) {
            // This is the last id in the chain: 10101, 10102, 10103, 11201, 70101, 70102, 30101,
            // 30102, 40101 and then 40102.
            boolean matchedThrough40102 = matchedThrough40101 || isTable40102;
            if (matchedThrough40102) {
                dirtyFlags |= 0x20000000L;
            } else {
                dirtyFlags |= 0x10000000L;
            }
            statusBadgeAVisibility = matchedThrough40102 ? View.VISIBLE : View.GONE;
        } else {
            statusBadgeAVisibility = 0;
        }

        // Both road views receive the same luzi list, null included, through static setters on
        // their view classes.
        if ((dirtyFlags & 0xa1L) != 0) {
            RoadBead.setLuziData(roadBead, luzi);
            RoadBig.bindDaluData(roadBig, luzi);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(onlineCountText, onlineCountString);
        }
        // Both state icons are updated together because they derive from the same state value.
        if ((dirtyFlags & 0xc1L) != 0) {
            stateIconA.setVisibility(stateIconAVisibility);
            stateIconB.setVisibility(stateIconBVisibility);
        }
        if ((dirtyFlags & 0x87L) != 0) {
            TextViewBindingAdapter.setText(tableNameText, tableNameValue);
        }
        // Both badges depend only on the table id, so they share the 0x81 mask.
        if ((dirtyFlags & 0x81L) != 0) {
            statusBadgeA.setVisibility(statusBadgeAVisibility);
            statusBadgeB.setVisibility(statusBadgeBVisibility);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // Pushes the countdown number through TimeGradientTextView's static binder; with a
            // null model it receives 0.
            TimeGradientTextView.bindTimerText(countDownText, countDown);
        }
    }

    @NonNull
    public static ItemVirBaccaratTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; attachToRoot follows LayoutInflater's usual rule
        // that root must be non-null for attaching.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVirBaccaratTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding for the layout id, and the result is cast to this
        // class.
        return (ItemVirBaccaratTableBinding) DataBindingUtil.inflate(inflater, R.layout.item_vir_baccarat_table, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemVirBaccaratTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVirBaccaratTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the view without a parent and then passes it through bind, which checks the
        // root tag.
        return bind(inflater.inflate(R.layout.item_vir_baccarat_table, null, false), bindingComponent);
    }

    @NonNull
    public static ItemVirBaccaratTableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVirBaccaratTableBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged "layout/item_vir_baccarat_table_0"; any other view, including
        // one with a null tag, throws a RuntimeException that names the tag it found.
        if (!"layout/item_vir_baccarat_table_0".equals(view.getTag())) {
            throw new RuntimeException(("view tag isn't correct on view:" + ((view.getTag()))

            ));
        }
        return new ItemVirBaccaratTableBinding(bindingComponent, view);
    }
}

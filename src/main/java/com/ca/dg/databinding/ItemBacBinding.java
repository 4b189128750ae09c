/*
 * Binds one lobby row from the item_qiezhuo_bac layout to a TableViewModel. The constructor maps
 * the views and schedules a full refresh. setViewModel and property notifications from the model
 * set bits in a shared dirty mask, and executeBindings later reads that mask to update only the
 * views whose data changed. The row shows the table name, a countdown, a RoadBig fed from the
 * model's road list, and three icons. Two icons depend on the model's state; the third shows when
 * the table id equals AppState.getMaxBet(). Notifications and executeBindings take the instance
 * lock around the mask, so bits set during a pass carry over to the next one.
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

public class ItemBacBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only big_road_scroll is looked up by id, into slot 7 of the eight-slot array. The other
        // views fill slots 0 to 6 from their binding tags.
        sViewsWithIds.put(R.id.big_road_scroll, 7);
    }
    // views
    @NonNull
    public final RoadBig roadBig;
    @NonNull
    public final FrameLayout bigRoadScroll;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView matchIcon;
    @NonNull
    public final ImageView hintIcon;
    @NonNull
    public final TextView tableNameText;
    @NonNull
    public final ImageView winIcon;
    @NonNull
    public final TextView countDownText;
    // variables
    @Nullable
    private TableViewModel viewModel;

    public ItemBacBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // The slot indices below must match the layout's tag order. A mismatch surfaces as a
        // ClassCastException in the casts.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.roadBig = (RoadBig) bindings[3];
        // Each tagged view has its binding tag cleared once mapped. bigRoadScroll was found by id
        // rather than by tag, so it is left alone.
        this.roadBig.setTag(null);
        this.bigRoadScroll = (FrameLayout) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.matchIcon = (ImageView) bindings[4];
        this.matchIcon.setTag(null);
        this.hintIcon = (ImageView) bindings[5];
        this.hintIcon.setTag(null);
        this.tableNameText = (TextView) bindings[1];
        this.tableNameText.setTag(null);
        this.winIcon = (ImageView) bindings[6];
        this.winIcon.setTag(null);
        this.countDownText = (TextView) bindings[2];
        this.countDownText.setTag(null);
        setRootTag(root);
        // Starts the first pass with the all-views bit, so every view is filled before any model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x20 appears in every mask tested by executeBindings (0x21, 0x23, 0x25, 0x29,
            // 0x31, 0x3f), so setting it alone refreshes every view.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. For example, right after invalidateAll the mask is
            // 0x20 until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 41 is handled. Other ids return false so the caller knows nothing was
        // set. A value that is not a TableViewModel fails at the cast.
        if (41 == variableId) {
            setViewModel((TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TableViewModel viewModel) {
        // Registering in slot 0 routes the new model's property notifications to onFieldChange
        // with localFieldId 0. Passing null leaves no model observed.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is part of every mask as well, so replacing the model recomputes and
            // rewrites every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Nullable
    public TableViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, so any other local id is ignored.
        switch (localFieldId) {
            case 0 :
                return handleFieldChange((TableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean handleFieldChange(TableViewModel Variable, int fieldId) {
        // Field id 0 sets the same bit as a model swap. Each other accepted id sets one bit, and
        // that bit selects the views refreshed later: 43 sets 0x2 (table name, mask 0x23), 11 sets
        // 0x4 (countdown, 0x25), 20 sets 0x8 (road, 0x29) and 39 sets 0x10 (state icons, 0x31).
        // Any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 39) {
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
        synchronized(this) {
            // The mask is copied and zeroed in one locked step. A notification arriving mid-pass
            // therefore sets bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ca.dg.viewModel.TableViewModel viewModel = this.viewModel;
        // getMaxBet is only called when bit 0x1 or 0x20 is set. When only 0x2, 0x4, 0x8 or 0x10 is
        // set, maxBet stays 0, but the match-icon branch that uses it is skipped too.
        int maxBet = (dirtyFlags & 0x21L) != 0 ? AppState.getMaxBet() : 0;
        ArrayList luzi = null;
        String tableName = null;
        String countDownString = null;
        int matchIconVisibility = 0;
        int winIconVisibility = 0;
        int hintIconVisibility = 0;

        if ((dirtyFlags & 0x3fL) != 0) {
                if ((dirtyFlags & 0x31L) != 0) {
                        int state = 0;
                        if (viewModel != null) {
                            // A null model leaves state at 0, which shows the hint icon and hides
                            // the win icon.
                            state = viewModel.getState();
                        }
                        boolean isState8 = state == 8;
                        boolean isState0 = state == 0;
                        if ((dirtyFlags & 0x31L) != 0) {
                            if (isState8) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }
                        if ((dirtyFlags & 0x31L) != 0) {
                            if (isState0) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }

                        // win icon only for state 8, hint icon only for state 0
                        winIconVisibility = ((isState8) ? View.VISIBLE : View.GONE);
                        hintIconVisibility = ((isState0) ? View.VISIBLE : View.GONE);
                }

                if ((dirtyFlags & 0x21L) != 0) {
                    // safeUnbox turns a missing id into 0. For example, table id 3 with
                    // getMaxBet() returning 3 shows matchIcon; with a null model the icon shows
                    // only if getMaxBet() returns 0.
                    boolean isMatchingTable = safeUnbox(viewModel != null ? viewModel.getTableId() : null) == maxBet;
                    if((dirtyFlags & 0x21L) != 0) {
                        if(isMatchingTable) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }

                    matchIconVisibility = ((isMatchingTable) ? View.VISIBLE : View.GONE);
                }
                if ((dirtyFlags & 0x23L) != 0) {

                        if (viewModel != null) {
                            tableName = viewModel.getTableName();
                        }
                }
                if ((dirtyFlags & 0x25L) != 0) {
                        // With a null model the fallback 0 is formatted, so the countdown reads
                        // "0" rather than being left blank.
                        countDownString = String.valueOf(viewModel != null ? viewModel.getCountDown() : 0);
                }
                if ((dirtyFlags & 0x29L) != 0) {

                        if (viewModel != null) {
                            // With no model, luzi stays null and is handed to bindDaluData as
                            // null.
                            luzi = viewModel.getLuzi();
                        }
                }
        }

        if ((dirtyFlags & 0x29L) != 0) {
            // Each view write below uses the same mask as the value it depends on. A value whose
            // computation was skipped keeps its default, and that default never reaches a view.
            com.ca.dg.view.custom.road.RoadBig.bindDaluData(this.roadBig, luzi);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.matchIcon.setVisibility(matchIconVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.hintIcon.setVisibility(hintIconVisibility);
            this.winIcon.setVisibility(winIconVisibility);
        }

        if ((dirtyFlags & 0x23L) != 0) {
            // The binding adapter is used instead of setText on the TextView directly; a null
            // tableName is passed through to it unchanged.
            TextViewBindingAdapter.setText(this.tableNameText, tableName);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.countDownText, countDownString);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ItemBacBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBacBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_qiezhuo_bac, optionally attaching it to root, and returns
        // this binding for it.
        return (ItemBacBinding)DataBindingUtil.<ItemBacBinding>inflate(inflater, com.ca.dg.R.layout.item_qiezhuo_bac, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemBacBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBacBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, then relies on bind to check the root tag.
        return bind(inflater.inflate(com.ca.dg.R.layout.item_qiezhuo_bac, null, false), bindingComponent);
    }
    @NonNull
    public static ItemBacBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBacBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from any other layout fails here with its tag in the message; for example, an
        // item_qiezhuo_bull row carries "layout/item_qiezhuo_bull_0". Without this check the
        // failure would come later as a cast error in mapBindings.
        if (!"layout/item_qiezhuo_bac_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBacBinding(bindingComponent, view);
    }
}

/*
 * Binds a TableViewModel, and the Dealer that the view model returns, to the views of the
 * item_sedie_table layout through the Android data binding library. Setting the view model, or a
 * property-change event from either observed object, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits. It reads from the view model only the
 * values whose bits are set and writes them to the text views, the dealer image, the road view and
 * the empty-state image. The Dealer is observed only after a rebind has fetched it from the view
 * model, so dealer events depend on that pass having run.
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
import com.ca.dg.view.custom.road.SeDieRoad;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

/**
 * Dirty bits: 0x1 is the dealer as a whole and is also set by view-model property 12. 0x2 is the
 * view model, 0x4 is dealer property 24, 0x8 to 0x80 are single view-model properties, and 0x100
 * is a full invalidation. Each view update in executeBindings is guarded by a mask of these bits.
 */
public class SeDieTableItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AutoLoadImg autoImg;
    @NonNull
    public final RelativeLayout autoImgContainer;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final TextView textOnline;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    public final LinearLayout roadLayout;
    @NonNull
    public final SeDieRoad seDieRoad;
    @NonNull
    public final ImageView imageEmpty;
    @NonNull
    public final TextView textTableName;
    @NonNull
    public final TimeGradientTextView textCountDown;
    @Nullable
    private TableViewModel mViewModel;
    /**
     * Changed only inside synchronized(this), because property events and the swap to zero in
     * executeBindings may happen on different threads.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.item_table_title, 8);
        SeDieTableItemBinding.sViewsWithIds.put(R.id.item_table_auto_img, 9);
        SeDieTableItemBinding.sViewsWithIds.put(R.id.road_layout, 10);
    }

    public SeDieTableItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 2 reserves two observable slots: slot 0 for the Dealer and slot 1 for the view
        // model, matching the localFieldId cases in onFieldChange.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1L;
        // 11 is the slot count. Indexes 0 to 7 come from the layout's binding tags and 8 to 10
        // from sViewsWithIds.
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, SeDieTableItemBinding.sIncludes, SeDieTableItemBinding.sViewsWithIds);
        this.autoImg = (AutoLoadImg) mapBindings[4];
        // Each tagged view (indexes 0 to 7) has its layout tag cleared after mapping; the id-only
        // views at 8 to 10 are left as they are.
        this.autoImg.setTag((Object) null);
        this.autoImgContainer = (RelativeLayout) mapBindings[9];
        this.titleLayout = (RelativeLayout) mapBindings[8];
        this.textOnline = (TextView) mapBindings[3];
        this.textOnline.setTag((Object) null);
        this.mboundView0 = (RelativeLayout) mapBindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView5 = (TextView) mapBindings[5];
        this.mboundView5.setTag((Object) null);
        this.roadLayout = (LinearLayout) mapBindings[10];
        this.seDieRoad = (SeDieRoad) mapBindings[6];
        this.seDieRoad.setTag((Object) null);
        this.imageEmpty = (ImageView) mapBindings[7];
        this.imageEmpty.setTag((Object) null);
        this.textTableName = (TextView) mapBindings[1];
        this.textTableName.setTag((Object) null);
        this.textCountDown = (TimeGradientTextView) mapBindings[2];
        this.textCountDown.setTag((Object) null);
        this.setRootTag(root);
        // Replaces the all-ones start value with 0x100. That bit is part of every mask in
        // executeBindings, so the first pass sets every bound view.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is bit 0x100, which every mask in executeBindings includes.
            this.mDirtyFlags = 256L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit, including a pending full invalidation, still waits for
            // executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // 41 is the variable id this layout knows for its view model. Any other id returns false,
        // so the caller can tell that the variable does not belong here.
        if (41 == variableId) {
            this.setViewModel((TableViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable final TableViewModel ViewModel) {
        // Moves the slot-1 listener to the new view model, or drops it when null, before the field
        // is replaced.
        this.updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that variable 41 changed, then schedules
        // executeBindings.
        this.notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the Dealer, 1 for the view
        // model.
        switch (localFieldId) {
            case 0:
                return this.markDealerDirty((Dealer) object, fieldId);
            case 1:
                return this.markViewModelDirty((TableViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean markDealerDirty(final Dealer object, final int fieldId) {
        // Field id 0 means all properties changed. It marks 0x1, which refetches the dealer, name
        // and table id and rebinds the image. Property 24 marks only 0x4, which lies only in mask
        // 0x107, so it refreshes the dealer name text but not the image.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == 24) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean markViewModelDirty(final TableViewModel object, final int fieldId) {
        // Field id 0 marks 0x2, which every mask contains, so every view rebinds. Each other id
        // sets one bit: 44 for the table name, 11 for the countdown, 27 for the online count, 12
        // for dealer and image, 20 for the road list and 39 for the empty image. Unknown ids
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        if (fieldId == 44) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        if (fieldId == 11) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        if (fieldId == 27) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        if (fieldId == 12) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == 20) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        if (fieldId == 39) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means an event that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String tableName = null;
        Dealer dealer = null;
        String formatString = null;
        int tableId = 0;
        ArrayList luziList = null;
        int countDown = 0;
        int visible = 0;
        final TableViewModel viewModel = this.mViewModel;
        String name = null;
        // 0x1FF covers every bit that can be set before this point; when none is set, nothing is
        // read from the view model.
        if ((dirtyFlags & 0x1FFL) != 0x0L) {
            if ((dirtyFlags & 0x182L) != 0x0L) {
                int n3 = 0;
                if (viewModel != null) {
                    n3 = viewModel.getState();
                }
                // State 0 gives VISIBLE (0) for imageEmpty and any other state gives GONE (8). A
                // null view model counts as state 0, so the image shows.
                boolean b = n3 == 0;
                if ((dirtyFlags & 0x182L) != 0x0L) {
                    if (b) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if (b) {
                    visible = 0;
                } else {
                    visible = 8;
                }
            }
            if ((dirtyFlags & 0x122L) != 0x0L) {
                int count2 = 0;
                if (viewModel != null) {
                    count2 = viewModel.getOnlineCount();
                }
                // For example, 37 becomes "37", and a null view model gives "0".
                formatString = String.valueOf(count2);
            }
            if ((dirtyFlags & 0x107L) != 0x0L) {
                Dealer dealer2 = null;
                if (viewModel != null) {
                    dealer2 = viewModel.getDealer();
                }
                // Re-registering slot 0 on each fetch moves the listener to the view model's
                // current dealer, or drops it when that dealer is null, in which case name stays
                // null.
                this.updateRegistration(0, dealer2);
                if (dealer2 != null) {
                    name = dealer2.getName();
                }
                dealer = dealer2;
            }
            if ((dirtyFlags & 0x103L) != 0x0L) {
                Integer tableId2 = null;
                if (viewModel != null) {
                    tableId2 = viewModel.getTableId();
                }
                // safeUnbox turns a null Integer into 0.
                tableId = ViewDataBinding.safeUnbox(tableId2);
            }
            if ((dirtyFlags & 0x112L) != 0x0L) {
                int countDown2 = 0;
                if (viewModel != null) {
                    countDown2 = viewModel.getCountDown();
                }
                countDown = countDown2;
            }
            // With no view model, luziList stays null and is still passed to the road adapter
            // below.
            if ((dirtyFlags & 0x142L) != 0x0L && viewModel != null) {
                luziList = viewModel.getLuzi();
            }
            if ((dirtyFlags & 0x10AL) != 0x0L && viewModel != null) {
                tableName = viewModel.getTableName1();
            }
        }
        if ((dirtyFlags & 0x103L) != 0x0L) {
            // Mask 0x103 is contained in 0x107, so the dealer above was always fetched whenever
            // this runs. Dealer property 24 (0x4) alone does not reach this call.
            AutoLoadImg.bindDealer(this.autoImg, dealer, tableId);
        }
        if ((dirtyFlags & 0x122L) != 0x0L) {
            TextViewBindingAdapter.setText(this.textOnline, formatString);
        }
        if ((dirtyFlags & 0x107L) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView5, name);
        }
        if ((dirtyFlags & 0x142L) != 0x0L) {
            RetRoadNum.bindNumbers(this.seDieRoad, luziList);
        }
        if ((dirtyFlags & 0x182L) != 0x0L) {
            this.imageEmpty.setVisibility(visible);
        }
        if ((dirtyFlags & 0x10AL) != 0x0L) {
            TextViewBindingAdapter.setText(this.textTableName, tableName);
        }
        if ((dirtyFlags & 0x112L) != 0x0L) {
            // The countdown goes to the adapter as an int; a null view model gives 0.
            TimeGradientTextView.bindTimerText(this.textCountDown, countDown);
        }
    }

    @NonNull
    public static SeDieTableItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SeDieTableItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_sedie_table, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SeDieTableItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SeDieTableItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the root's tag in bind.
        return bind(inflater.inflate(R.layout.item_sedie_table, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static SeDieTableItemBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SeDieTableItemBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a root inflated from item_sedie_table carries this tag. Any other view throws with
        // its actual tag in the message.
        if ("layout/item_sedie_table_0".equals(view.getTag())) {
            return new SeDieTableItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

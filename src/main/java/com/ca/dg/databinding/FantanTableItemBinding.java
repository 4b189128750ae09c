/*
 * Binds one Fantan table row to a table model, keeping the table name, countdown timer, online
 * count, dealer image and name, road data and status icon in step with it. Setters and observed
 * property changes each set one bit in a shared dirty mask while holding a lock. executeBindings
 * takes and clears the mask and refreshes only the views whose bits are set, with 0x100 forcing
 * all of them. The model is watched through registration 1 and the model's current dealer through
 * registration 0. The dealer registration is renewed during each pass that refetches the dealer,
 * so changes to a replaced dealer are followed without setting a new model.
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
import com.ca.dg.model.Dealer;
import com.ca.dg.view.custom.other.AutoLoadImg;
import com.ca.dg.view.custom.other.TimeGradientTextView;
import com.ca.dg.view.custom.road.FantanLobbyRoadNum;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

public class FantanTableItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private TableViewModel tableViewModel;
    /**
     * Bit map: 0x1 dealer object, 0x2 model replaced, 0x4 dealer name, 0x8 table name, 0x10
     * countdown, 0x20 online count, 0x40 road data, 0x80 table state, 0x100 force all. The initial
     * value of -1 means a pass is pending at once.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final AutoLoadImg itemTableAutoImg;
    @NonNull
    public final RelativeLayout autoImgLayout;
    @NonNull
    public final FantanLobbyRoadNum fantanTempList;
    @NonNull
    public final TextView itemTableCountText;
    @NonNull
    public final RelativeLayout itemTableTitle;
    @NonNull
    private final TextView itemTableDealerText;
    @NonNull
    public final FrameLayout roadLayout;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TimeGradientTextView timer;

    static {
        // Only three views are found by id; slots 1 to 7, plus the root in slot 0, are the bound
        // views whose tags the constructor clears.
        sViewsWithIds.put(R.id.item_table_title, 8);
        sViewsWithIds.put(R.id.item_table_auto_img, 9);
        sViewsWithIds.put(R.id.road_layout, 10);
    }

    public FantanTableItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for the dealer and 1 for the table model, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2);
        // Fills 11 slots, indices 0 to 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.itemTableAutoImg = (AutoLoadImg) bindings[4];
        this.itemTableAutoImg.setTag(null);
        this.fantanTempList = (FantanLobbyRoadNum) bindings[6];
        this.fantanTempList.setTag(null);
        this.autoImgLayout = (RelativeLayout) bindings[9];
        this.itemTableCountText = (TextView) bindings[3];
        this.itemTableCountText.setTag(null);
        this.itemTableTitle = (RelativeLayout) bindings[8];
        this.itemTableDealerText = (TextView) bindings[5];
        this.itemTableDealerText.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.roadLayout = (FrameLayout) bindings[10];
        this.statusIcon = (ImageView) bindings[7];
        this.statusIcon.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.timer = (TimeGradientTextView) bindings[2];
        this.timer.setTag(null);
        setRootTag(root);
        // Queues a full pass; with no model set, the count shows "0", the status icon is visible
        // because state defaults to 0, the timer gets 0, and the title and dealer text get null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x100, which every mask tested in executeBindings
                // includes.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model id is accepted; the dealer is never set directly and is reached only
        // through the model.
        if (41 == variableId) {
            setModel((TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable TableViewModel Model) {
        // Slot 1 is the model; slot 0 is kept for the dealer, which executeBindings registers.
        updateRegistration(1, Model);
        this.tableViewModel = Model;
        synchronized(this) {
            // 0x2 is part of every specific mask (0x107, 0x142, 0x103, 0x112, 0x182, 0x10a,
            // 0x122), so a new model refreshes every view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getModel() {
        return tableViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 carries dealer notifications and slot 1 carries model notifications; any other
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelDealer((Dealer) object, fieldId);
            case 1 :
                return onChangeModel((TableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelDealer(Dealer modelDealer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A whole-dealer notification sets 0x1, which reloads both the dealer image
                    // and the dealer name through masks 0x103 and 0x107.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // dealer name
        else if (fieldId == 24) {
            synchronized(this) {
                    // 0x4 is only in 0x107 (0x4 & 0x103 = 0), so a name change refetches the
                    // dealer and updates its text but leaves the image untouched.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(TableViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // table name
        else if (fieldId == 44) {
            synchronized(this) {
                    // Each model field below sets its own bit; a table name change (0x8) matches
                    // only mask 0x10a and rebinds just the title.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // count down
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // online count
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // dealer
        else if (fieldId == 12) {
            synchronized(this) {
                    // A dealer replaced on the model reuses bit 0x1, so the next pass fetches the
                    // new dealer, registers on it and rebinds both image and name.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // road data
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // table state
        else if (fieldId == 39) {
            synchronized(this) {
                    // The state bit 0x80 matches only mask 0x182, so it affects the status icon
                    // alone.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear the mask in one locked step; bits set later stay pending for another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dealerId = 0;
        ArrayList modelLuzi = null;
        int modelState = 0;
        int modelStateInt0IconGoneIconVisible = 0;
        Dealer modelDealer = null;
        String modelTableName = null;
        int modelCountDown = 0;
        TableViewModel Model = tableViewModel;
        String modelDealerName = null;
        String modelOnlineCountItemTableCo = null;

        // 0x1ff covers bits 0x1 through 0x100; the view updates below re-test their own masks
        // independently of this block.
        if ((dirtyFlags & 0x1ffL) != 0) {

                if ((dirtyFlags & 0x107L) != 0) {
                    if (Model != null) {
                        modelDealer = Model.getDealer();
                    }
                    // Moves the slot 0 observation to whichever dealer the model now holds, which
                    // may be null.
                    updateRegistration(0, modelDealer);
                }

                if ((dirtyFlags & 0x142L) != 0) {
                    if (Model != null) {
                        modelLuzi = Model.getLuzi();
                    }
                }

                if ((dirtyFlags & 0x103L) != 0) {
                    // safeUnbox turns a null table id, or a null model, into 0. Because 0x103 is a
                    // subset of 0x107, modelDealer has already been fetched whenever this runs.
                    dealerId = ViewDataBinding.safeUnbox(Model != null ? Model.getTableId() : null);
                }

                // Runs whenever a dealer was fetched; the name reaches the view only under mask
                // 0x107.
                if (modelDealer != null) {
                    modelDealerName = modelDealer.getName();
                }

                if ((dirtyFlags & 0x112L) != 0) {

                        if (Model != null) {
                            modelCountDown = Model.getCountDown();
                        }
                }
                if ((dirtyFlags & 0x182L) != 0) {


                        if (Model != null) {
                            modelState = Model.getState();
                        }


                        if ((dirtyFlags & 0x182L) != 0) {
                            if(modelState == 0) {
                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                            }
                        }


                        // State 0 gives VISIBLE and any other state gives GONE; for example, state
                        // 2 hides the icon.
                        modelStateInt0IconGoneIconVisible = (modelState) == 0 ? View.VISIBLE : View.GONE;
                }

                if ((dirtyFlags & 0x10aL) != 0) {


                        if (Model != null) {
                            // The title comes from getTableName1, not from any other name getter
                            // on the model.
                            modelTableName = Model.getTableName1();
                        }
                }
                if ((dirtyFlags & 0x122L) != 0) {


                        // With a null model the text becomes "0", not empty or null.
                        modelOnlineCountItemTableCo = String.valueOf(Model != null ? Model.getOnlineCount() : 0);
                }
        }

                if ((dirtyFlags & 0x103L) != 0) {
                    // Dealer object and id go to the image view together; a null dealer still
                    // triggers the call.
                    AutoLoadImg.bindDealer(this.itemTableAutoImg, modelDealer, dealerId);
                }
                if ((dirtyFlags & 0x142L) != 0) {
                    // Road data is passed as the raw list and may be null when the model is null.
                    FantanLobbyRoadNum.bindData(this.fantanTempList, modelLuzi);
                }
                if ((dirtyFlags & 0x122L) != 0) {
                    TextViewBindingAdapter.setText(this.itemTableCountText, modelOnlineCountItemTableCo);
                }
                if ((dirtyFlags & 0x107L) != 0) {
                    TextViewBindingAdapter.setText(this.itemTableDealerText, modelDealerName);
                }


                if ((dirtyFlags & 0x182L) != 0) {
                    this.statusIcon.setVisibility(modelStateInt0IconGoneIconVisible);
                }

                if ((dirtyFlags & 0x10aL) != 0) {
                    TextViewBindingAdapter.setText(this.title, modelTableName);
                }
                if ((dirtyFlags & 0x112L) != 0) {
                    // The timer receives the raw countdown value, which is 0 when the model is
                    // null.
                    TimeGradientTextView.bindTimerText(this.timer, modelCountDown);
                }
    }
    @NonNull
    public static FantanTableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FantanTableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FantanTableItemBinding)DataBindingUtil.<FantanTableItemBinding>inflate(inflater, R.layout.item_fantan_table, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FantanTableItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FantanTableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_fantan_table, null, false), bindingComponent);
    }
    @NonNull
    public static FantanTableItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FantanTableItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not name this layout; a null tag also fails and throws.
        if (!"layout/item_fantan_table_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FantanTableItemBinding(bindingComponent, view);
    }
}

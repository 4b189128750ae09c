/*
 * Pushes the properties of one TableViewModel into the views of the item_rou_table layout and
 * keeps them current. The constructor locates the views, setModel or setVariable stores the model,
 * and property changes from the model or its dealer arrive through onFieldChange. Change handlers
 * only OR bits into mDirtyFlags under the object lock and ask for a rebind. executeBindings later
 * takes and clears those bits, reads only the properties whose masks they hit, and writes the
 * matching views. Two observable slots are used: slot 0 follows the model's current dealer and
 * slot 1 the model itself.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ca.dg.R;
import com.ca.dg.model.Dealer;
import com.ca.dg.view.custom.other.AutoLoadImg;
import com.ca.dg.view.custom.other.TimeGradientTextView;
import com.ca.dg.view.custom.road.RetRoadNum;
import com.ca.dg.viewModel.TableViewModel;

/**
 * Dirty bits are 0x1 for the whole dealer or model id 12, 0x2 for the model reference, 0x4 for
 * dealer id 24, 0x8 to 0x80 for one model id each, and 0x100 for full invalidation. Every view
 * mask contains 0x2 and 0x100, so setting either refreshes all seven bound views.
 */
public class RouTableItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the three views found by resource id the array slots 8 to 10; slots 0 to 7 are filled
     * by mapBindings from the layout's binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_table_title, 8);
        sViewsWithIds.put(R.id.item_table_auto_img, 9);
        sViewsWithIds.put(R.id.road_layout, 10);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final com.ca.dg.view.custom.other.AutoLoadImg autoLoadImg;
    @NonNull
    public final android.widget.RelativeLayout autoImgLayout;
    @NonNull
    public final android.widget.RelativeLayout titleLayout;
    @NonNull
    public final android.widget.TextView onlineCountText;
    @NonNull
    private final android.widget.TextView dealerNameText;
    @NonNull
    public final android.widget.LinearLayout roadLayout;
    @NonNull
    public final RetRoadNum roadView;
    /**
     * This is the only view whose visibility is bound: VISIBLE when model.state is 0, GONE for any
     * other state.
     */
    @NonNull
    public final android.widget.ImageView statusImage;
    @NonNull
    public final android.widget.TextView tableNameText;
    @NonNull
    public final TimeGradientTextView countDownText;
    // variables
    @Nullable
    private TableViewModel mModel;

    /**
     * The 2 passed to the superclass is the number of observable slots, matching the two cases in
     * onFieldChange; the array length 11 must exceed the highest slot read below, 10.
     */
    public RouTableItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.autoLoadImg = (com.ca.dg.view.custom.other.AutoLoadImg) bindings[4];
        // Clearing the tag on each bound view removes the marker mapBindings used to find it; the
        // three views reached by id are not cleared.
        this.autoLoadImg.setTag(null);
        this.autoImgLayout = (android.widget.RelativeLayout) bindings[9];
        this.titleLayout = (android.widget.RelativeLayout) bindings[8];
        this.onlineCountText = (android.widget.TextView) bindings[3];
        this.onlineCountText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dealerNameText = (android.widget.TextView) bindings[5];
        this.dealerNameText.setTag(null);
        this.roadLayout = (android.widget.LinearLayout) bindings[10];
        this.roadView = (RetRoadNum) bindings[6];
        this.roadView.setTag(null);
        this.statusImage = (android.widget.ImageView) bindings[7];
        this.statusImage.setTag(null);
        this.tableNameText = (android.widget.TextView) bindings[1];
        this.tableNameText.setTag(null);
        this.countDownText = (com.ca.dg.view.custom.other.TimeGradientTextView) bindings[2];
        this.countDownText.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can return it for that view
        // later.
        setRootTag(root);
        // This runs after the field initializer, so the all-ones start value of mDirtyFlags is
        // replaced by 0x100. That bit is in every mask, so the first pass fills each view even
        // with no model: texts become null or "0", and statusImage is VISIBLE because a missing
        // model gives state 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x100 alone already selects every view.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false so the caller can tell this layout has no such variable; a
        // value that is not a TableViewModel fails on the cast.
        boolean variableSet = true;
        // 41 is the binding id of the model variable
        if (41 == variableId) {
            setModel((TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable TableViewModel Model) {
        // Moves slot 1's listener to the new model, so its later property changes reach
        // onChangeModel and the previous model's no longer do.
        updateRegistration(1, Model);
        this.mModel = Model;
        synchronized(this) {
            // The bit is set only after mModel is assigned, so the pass it triggers reads the new
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        // Schedules executeBindings rather than running it now, so several changes made before the
        // next pass are applied together.
        super.requestRebind();
    }
    @Nullable
    public TableViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for the dealer, 1 for the
        // model. Any other value returns false and nothing is marked.
        switch (localFieldId) {
            case 0 :
                return onChangeDealer((Dealer) object, fieldId);
            case 1 :
                return onChangeModel((TableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDealer(Dealer Dealer, int fieldId) {
        // Id 0 sets 0x1, which both the image mask 0x103 and the dealer-name mask 0x107 contain.
        // Id 24 sets 0x4, found only in 0x107, so it rewrites dealerNameText without rebinding
        // autoLoadImg.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(TableViewModel Model, int fieldId) {
        // Each recognised id marks one bit. For example, id 27 sets 0x20, which only mask 0x122
        // tests, so just onlineCountText is rewritten. Unlisted ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 12) {
            // Id 12 shares bit 0x1 with a whole-dealer change, so it rereads and re-registers
            // model.dealer and rebinds both autoLoadImg and dealerNameText.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a change that arrives during this
        // pass sets new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local; each getter below falls back to 0 or null when there is no
        // model.
        TableViewModel model = mModel;
        int modelState = 0;
        boolean modelStateZero = false;
        int modelStateZeroViewVisibleViewGone = 0;
        int modelOnlineCount = 0;
        java.lang.String javaLangStringValueOfModelOnlineCount = null;
        com.ca.dg.model.Dealer modelDealer = null;
        java.lang.String modelDealerName = null;
        int modelTableIdUnboxed = 0;
        java.lang.Integer modelTableId = null;
        java.lang.String modelTableName1 = null;
        java.util.ArrayList<java.lang.Integer> modelLuzi = null;
        int modelCountDown = 0;

        // 0x1ff covers every input bit from 0x1 to 0x100; if none is set, no property is read and
        // every view check below fails as well.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Mask 0x182 joins the model bit 0x2, model id 39 (0x80) and invalidation 0x100.
            if ((dirtyFlags & 0x182L) != 0) {
                    // read model.state
                    modelState = (model != null) ? model.getState() : 0;


                    // read model.state == 0
                    modelStateZero = (modelState) == (0);
                if((dirtyFlags & 0x182L) != 0) {
                    if(modelStateZero) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // read model.state == 0 ? View.VISIBLE : View.GONE
                    modelStateZeroViewVisibleViewGone = ((modelStateZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x122L) != 0) {


                    // read model.onlineCount
                    modelOnlineCount = (model != null) ? model.getOnlineCount() : 0;


                    // read String.valueOf(model.onlineCount)
                    javaLangStringValueOfModelOnlineCount = java.lang.String.valueOf(modelOnlineCount);
            }

            if ((dirtyFlags & 0x107L) != 0) {


                    // read model.dealer
                    modelDealer = (model != null) ? model.getDealer() : null;
                    // Re-registers slot 0 on whichever dealer the model holds now, so a replaced
                    // dealer stops reporting and the new one's changes reach onChangeDealer.
                    updateRegistration(0, modelDealer);
                    // read model.dealer.name
                    modelDealerName = (modelDealer != null) ? modelDealer.getName() : null;
            }

            // safeUnbox turns a null tableId, including the no-model case, into 0 for bindDealer.
            if ((dirtyFlags & 0x103L) != 0) {


                    // read model.tableId
                    modelTableId = (model != null) ? model.getTableId() : null;
                    // read model.tableId.unboxed
                    modelTableIdUnboxed = ViewDataBinding.safeUnbox(modelTableId);
            }

            if ((dirtyFlags & 0x112L) != 0) {


                    // read model.countDown
                    modelCountDown = (model != null) ? model.getCountDown() : 0;
            }

            if ((dirtyFlags & 0x142L) != 0) {


                    // read model.luzi
                    modelLuzi = (model != null) ? model.getLuzi() : null;
            }

            if ((dirtyFlags & 0x10aL) != 0) {


                    // read model.tableName1
                    modelTableName1 = (model != null) ? model.getTableName1() : null;
            }
        }
        if ((dirtyFlags & 0x103L) != 0) {

            // modelDealer is only assigned in the 0x107 block, and every bit of 0x103 is also in
            // 0x107, so whenever this runs the dealer has been read in the same pass.
            AutoLoadImg.bindDealer(this.autoLoadImg, modelDealer, modelTableIdUnboxed);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            // An online count of 0, including the no-model case, is shown as "0" rather than as
            // empty text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.onlineCountText, javaLangStringValueOfModelOnlineCount);
        }
        if ((dirtyFlags & 0x107L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.dealerNameText, modelDealerName);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            RetRoadNum.bindNumbers(this.roadView, modelLuzi);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // For example, state 0 shows the image, while state 3 hides it with GONE so it takes
            // no space.
            this.statusImage.setVisibility(modelStateZeroViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x10aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tableNameText, modelTableName1);
        }
        if ((dirtyFlags & 0x112L) != 0) {

            TimeGradientTextView.bindTimerText(this.countDownText, modelCountDown);
        }
    }

    @NonNull
    public static RouTableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RouTableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RouTableItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_rou_table, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RouTableItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RouTableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then applies the tag check in bind.
        return bind(inflater.inflate(R.layout.item_rou_table, null, false), bindingComponent);
    }
    @NonNull
    public static RouTableItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RouTableItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from item_rou_table carries this tag; any other view throws here
        // before the constructor casts its children.
        if (!"layout/item_rou_table_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RouTableItemBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

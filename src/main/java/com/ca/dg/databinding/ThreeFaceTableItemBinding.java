/*
 * Keeps the views of the item_three_face_table layout in step with one TableViewModel and the
 * dealer it holds. After the constructor locates twelve views, setModel stores the model. Property
 * changes from the model or dealer reach onFieldChange, which only ORs bits into mDirtyFlags under
 * the lock and requests a rebind. executeBindings then swaps those bits out, reads just the
 * properties their masks select and writes them to the views. Besides plain text and road data, it
 * drives two status images from model.state and falls back from tableName1 to tableName for the
 * title text.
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
import com.ca.dg.view.custom.other.AutoLoadImg;
import com.ca.dg.view.custom.other.TimeGradientTextView;
import com.ca.dg.view.custom.road.ThreeFaceLobbyRoad;
import com.ca.dg.viewModel.TableViewModel;

/**
 * Dirty bits are 0x1 for the whole dealer or model id 12, 0x2 for the model reference, 0x4 for
 * dealer id 24, 0x8 to 0x100 for one model id each, and 0x200 for full invalidation. 0x2 and 0x200
 * sit in every view mask. 0x8000 is a per-pass bit, set only inside executeBindings, meaning
 * tableName1 was null.
 */
public class ThreeFaceTableItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 9 to 11 to the three views found by resource id; slots 0 to 8 come from the
     * layout's binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_table_title, 9);
        sViewsWithIds.put(R.id.item_table_auto_img, 10);
        sViewsWithIds.put(R.id.road_layout, 11);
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
    public final android.widget.FrameLayout roadLayout;
    /**
     * Visible only when model.state is 0, while rightStatusImage is visible only at state 8, so at
     * most one of them shows and both are GONE for any other state.
     */
    @NonNull
    public final android.widget.ImageView leftStatusImage;
    /**
     * Shows tableName1, or tableName when tableName1 is null.
     */
    @NonNull
    public final android.widget.TextView tableNameText;
    @NonNull
    public final android.widget.ImageView rightStatusImage;
    @NonNull
    public final com.ca.dg.view.custom.road.ThreeFaceLobbyRoad roadView;
    @NonNull
    public final com.ca.dg.view.custom.other.TimeGradientTextView countDownText;
    // variables
    @Nullable
    private com.ca.dg.viewModel.TableViewModel mModel;

    /**
     * Two observable slots, as used in onFieldChange; the array holds 12 entries because slot 11
     * is the highest one read.
     */
    public ThreeFaceTableItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.autoLoadImg = (com.ca.dg.view.custom.other.AutoLoadImg) bindings[4];
        this.autoLoadImg.setTag(null);
        this.autoImgLayout = (android.widget.RelativeLayout) bindings[10];
        this.titleLayout = (android.widget.RelativeLayout) bindings[9];
        this.onlineCountText = (android.widget.TextView) bindings[3];
        this.onlineCountText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dealerNameText = (android.widget.TextView) bindings[5];
        this.dealerNameText.setTag(null);
        this.roadLayout = (android.widget.FrameLayout) bindings[11];
        this.leftStatusImage = (android.widget.ImageView) bindings[7];
        this.leftStatusImage.setTag(null);
        this.tableNameText = (android.widget.TextView) bindings[1];
        this.tableNameText.setTag(null);
        this.rightStatusImage = (android.widget.ImageView) bindings[8];
        this.rightStatusImage.setTag(null);
        this.roadView = (com.ca.dg.view.custom.road.ThreeFaceLobbyRoad) bindings[6];
        this.roadView.setTag(null);
        this.countDownText = (com.ca.dg.view.custom.other.TimeGradientTextView) bindings[2];
        this.countDownText.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initializer with 0x200, present in every mask, so the first pass
        // fills every view. With no model, state is 0: leftStatusImage shows, rightStatusImage is
        // GONE, and the title falls back to tableName, which is also null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 alone already reaches every view, so earlier bits need not be kept.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change still waits for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than the model's leave variableSet false and touch nothing.
        boolean variableSet = true;
        // 41 is the binding id of the model variable
        if (41 == variableId) {
            setModel((com.ca.dg.viewModel.TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.ca.dg.viewModel.TableViewModel Model) {
        // Points slot 1's listener at the new model, so its later changes come to onChangeModel
        // and the old model's are no longer observed.
        updateRegistration(1, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 is set only after mModel changes, so the scheduled pass reads the new model.
            mDirtyFlags |= 0x2L;
        }
        // Reports the change of variable 41 to observers of this binding itself.
        notifyPropertyChanged(41);
        // Defers the work to executeBindings, so repeated changes before it runs are merged into
        // one pass.
        super.requestRebind();
    }
    @Nullable
    public com.ca.dg.viewModel.TableViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow updateRegistration: 0 is the dealer registered during
        // executeBindings, 1 the model registered in setModel.
        switch (localFieldId) {
            case 0 :
                return onChangeDealer((com.ca.dg.model.Dealer) object, fieldId);
            case 1 :
                return onChangeModel((com.ca.dg.viewModel.TableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDealer(com.ca.dg.model.Dealer Dealer, int fieldId) {
        // Id 0 sets 0x1, read by masks 0x203 and 0x207, so both the image and the dealer name
        // refresh. Id 24 sets 0x4, present only in 0x207, so only dealerNameText changes.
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
    private boolean onChangeModel(com.ca.dg.viewModel.TableViewModel Model, int fieldId) {
        // Each accepted id marks one bit; unlisted ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 44) {
            // Ids 44 and 43 set 0x8 and 0x10, both found only in mask 0x21a, so either one
            // recomputes the title with its tableName fallback.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 12) {
            // Id 12 reuses 0x1, the whole-dealer bit, so model.dealer is reread and re-registered
            // as well as the table id.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 39) {
            // Id 39 sets 0x100, which together with 0x2 and 0x200 forms mask 0x302, the mask that
            // drives both status images.
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags out under the lock lets changes made during this pass raise fresh
        // bits for a later pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every getter below yields 0 or null when this local is null.
        TableViewModel model = mModel;
        boolean modelTableName1JavaLangObjectNull = false;
        java.lang.String modelTableName = null;
        boolean modelStateZero = false;
        boolean modelStateEight = false;
        java.lang.String modelTableName1 = null;
        int modelCountDown = 0;
        java.util.ArrayList<java.lang.Integer> modelLuzi = null;
        com.ca.dg.model.Dealer modelDealer = null;
        java.lang.String modelDealerName = null;
        int modelState = 0;
        java.lang.Integer modelTableId = null;
        java.lang.String modelTableName1JavaLangObjectNullModelTableNameModelTableName1 = null;
        int modelStateZeroViewVisibleViewGone = 0;
        java.lang.String javaLangStringValueOfModelOnlineCount = null;
        int modelStateEightViewVisibleViewGone = 0;
        int modelTableIdUnboxed = 0;
        int modelOnlineCount = 0;

        // 0x3ff spans every input bit from 0x1 to 0x200; without one, no property is read and none
        // of the view updates below run.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Both comparisons come from one read of model.state; for example, state 8 gives zero
            // false and eight true.
            if ((dirtyFlags & 0x302L) != 0) {
                    // read model.state
                    modelState = (model != null) ? model.getState() : 0;


                    // read model.state == 0
                    modelStateZero = (modelState) == (0);
                    // read model.state == 8
                    modelStateEight = (modelState) == (8);
                if((dirtyFlags & 0x302L) != 0) {
                    if(modelStateZero) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x302L) != 0) {
                    if(modelStateEight) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read model.state == 8 ? View.VISIBLE : View.GONE
                    modelStateEightViewVisibleViewGone = ((modelStateEight) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read model.state == 0 ? View.VISIBLE : View.GONE
                    modelStateZeroViewVisibleViewGone = ((modelStateZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x242L) != 0) {


                    // read model.onlineCount
                    modelOnlineCount = (model != null) ? model.getOnlineCount() : 0;


                    // read String.valueOf(model.onlineCount)
                    javaLangStringValueOfModelOnlineCount = java.lang.String.valueOf(modelOnlineCount);
            }

            if ((dirtyFlags & 0x207L) != 0) {


                    // read model.dealer
                    modelDealer = (model != null) ? model.getDealer() : null;
                    // Moves slot 0 to the dealer the model holds now, so changes on a replaced
                    // dealer no longer arrive and those on the new one reach onChangeDealer.
                    updateRegistration(0, modelDealer);
                    // read model.dealer.name
                    modelDealerName = (modelDealer != null) ? modelDealer.getName() : null;
            }

            // safeUnbox maps a null tableId to 0 before it is passed to bindDealer.
            if ((dirtyFlags & 0x203L) != 0) {


                    // read model.tableId
                    modelTableId = (model != null) ? model.getTableId() : null;
                    // read model.tableId.unboxed
                    modelTableIdUnboxed = ViewDataBinding.safeUnbox(modelTableId);
            }

            if ((dirtyFlags & 0x222L) != 0) {


                    // read model.countDown
                    modelCountDown = (model != null) ? model.getCountDown() : 0;
            }

            if ((dirtyFlags & 0x282L) != 0) {


                    // read model.luzi
                    modelLuzi = (model != null) ? model.getLuzi() : null;
            }

            // Mask 0x21a is the model bit, ids 44 and 43 (0x8 and 0x10) and invalidation 0x200.
            if ((dirtyFlags & 0x21aL) != 0) {


                    // read model.tableName1
                    modelTableName1 = (model != null) ? model.getTableName1() : null;


                    // read model.tableName1 == null
                    modelTableName1JavaLangObjectNull = (modelTableName1) == (null);
                if((dirtyFlags & 0x21aL) != 0) {
                    if(modelTableName1JavaLangObjectNull) {
                            // This bit, tested just below, is the only reason tableName is read.
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
        }

        // tableName is fetched only when tableName1 was null, so a non-null tableName1 never calls
        // getTableName.
        if ((dirtyFlags & 0x8000L) != 0) {


                // read model.tableName
                modelTableName = (model != null) ? model.getTableName() : null;
        }

        // For example, tableName1 null and tableName "A" give "A"; tableName1 "B" gives "B"
        // whatever tableName holds.
        if ((dirtyFlags & 0x21aL) != 0) {


                // read model.tableName1 == null ? model.tableName : model.tableName1
                modelTableName1JavaLangObjectNullModelTableNameModelTableName1 = ((modelTableName1JavaLangObjectNull) ? (modelTableName) : (modelTableName1));
        }
        if ((dirtyFlags & 0x203L) != 0) {

            // modelDealer is filled under mask 0x207, which contains every bit of 0x203, so it is
            // current whenever this call runs.
            AutoLoadImg.bindDealer(this.autoLoadImg, modelDealer, modelTableIdUnboxed);
        }
        if ((dirtyFlags & 0x242L) != 0) {

            // A zero count, as with no model, shows as "0" and not as empty text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.onlineCountText, javaLangStringValueOfModelOnlineCount);
        }
        if ((dirtyFlags & 0x207L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.dealerNameText, modelDealerName);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // Both images share mask 0x302 and are set together from the same state value: state 8
            // gives right VISIBLE and left GONE, and state 3 leaves both GONE.
            this.leftStatusImage.setVisibility(modelStateZeroViewVisibleViewGone);
            this.rightStatusImage.setVisibility(modelStateEightViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x21aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tableNameText, modelTableName1JavaLangObjectNullModelTableNameModelTableName1);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            // Passes model.luzi, which is null when there is no model, to
            // ThreeFaceLobbyRoad.setRoadData.
            ThreeFaceLobbyRoad.setRoadData(this.roadView, modelLuzi);
        }
        if ((dirtyFlags & 0x222L) != 0) {

            TimeGradientTextView.bindTimerText(this.countDownText, modelCountDown);
        }
    }

    @NonNull
    public static ThreeFaceTableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ThreeFaceTableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ThreeFaceTableItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_three_face_table, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ThreeFaceTableItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ThreeFaceTableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then validates the root's tag in bind.
        return bind(inflater.inflate(R.layout.item_three_face_table, null, false), bindingComponent);
    }
    @NonNull
    public static ThreeFaceTableItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ThreeFaceTableItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root from item_three_face_table has this tag; a view from elsewhere, or one with
        // no tag, throws before any child cast.
        if (!"layout/item_three_face_table_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ThreeFaceTableItemBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Keeps a table item's views in step with a TableViewModel. setModel or setVariable(41) stores the
 * model and subscribes to its changes, and onChangeModel turns each reported property id into a
 * dirty bit. executeBindings then reads only the model properties whose bits are set and pushes
 * them into the name text, online count, state icons, lobby road and countdown. Every read and
 * write of mDirtyFlags happens under the binding's own lock.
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
import com.ca.dg.view.custom.other.TimeGradientTextView;
import com.ca.dg.view.custom.road.ThreeFaceLobbyRoad;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

/**
 * DataBinder for the layout file {@code layout/item_vir_three_face_table.xml}.
 */
public class ItemVirThreeFaceTableBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    private TableViewModel mModel;
    /**
     * 0x1 means the model was replaced or all its properties changed, 0x2 to 0x40 each stand for
     * one property (see onChangeModel), and 0x80 means invalidateAll. The initial -1 keeps
     * hasPendingBindings true until the constructor resets it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final View autoImg;
    @NonNull
    public final TimeGradientTextView countDownText;
    @NonNull
    public final TextView onlineCount;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final FrameLayout roadLayout;
    @NonNull
    public final RelativeLayout tableTitle;
    @NonNull
    public final ThreeFaceLobbyRoad lobbyRoad;
    @NonNull
    public final TextView tableName;
    @NonNull
    public final ImageView stateIcon;
    @NonNull
    public final ImageView endIcon;

    static {
        // Only views with no bound expression are listed. Slots 1 to 6 are the bound views, which
        // mapBindings finds through their own tags and the constructor then clears.
        sViewsWithIds.put(R.id.item_table_title, 7);
        sViewsWithIds.put(R.id.item_table_auto_img, 8);
        sViewsWithIds.put(R.id.road_layout, 9);
    }

    public ItemVirThreeFaceTableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-field slot, which setModel fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.autoImg = (View) bindings[8];
        this.countDownText = (TimeGradientTextView) bindings[2];
        this.countDownText.setTag(null);
        this.onlineCount = (TextView) bindings[3];
        this.onlineCount.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.roadLayout = (FrameLayout) bindings[9];
        this.tableTitle = (RelativeLayout) bindings[7];
        this.lobbyRoad = (ThreeFaceLobbyRoad) bindings[4];
        this.lobbyRoad.setTag(null);
        this.tableName = (TextView) bindings[1];
        this.tableName.setTag(null);
        this.stateIcon = (ImageView) bindings[5];
        this.stateIcon.setTag(null);
        this.endIcon = (ImageView) bindings[6];
        this.endIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is a bit of its own, and every mask in executeBindings includes it, so a
                // full invalidation refreshes every bound view.
                mDirtyFlags = 0x80L;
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
        // 41 is the only variable id this layout accepts; any other id is ignored and reported as
        // false.
        if (41 == variableId) {
            setModel((TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable TableViewModel Model) {
        // Points observed slot 0 at the new model, so onFieldChange reports changes from it rather
        // than from the old one.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 lies in every mask in executeBindings, so a new model refreshes all views, just
            // as invalidateAll does.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable 41 changed, then schedules a rebind.
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Nullable
    public TableViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((TableViewModel) object, fieldId);
        }
        return false;
    }
    // Maps the model's property ids to the dirty flags read in executeBindings
    private boolean onChangeModel(TableViewModel Model, int fieldId) {
        // Id 0 means all properties changed, which maps to the same 0x1 bit as a new model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 27) {
            // Example: a change to property 27 sets 0x10, which only the online-count mask 0x91
            // contains, so just that text is redrawn.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Property ids not listed leave the flags alone and return false, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock, so a change reported while the views are
            // being set raises new bits and another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TableViewModel model = mModel;
        boolean modelTableName1IsNull = false;
        String onlineCountText = null;
        ArrayList modelLuzi = null;
        String modelTableName1 = null;
        int endIconVisibility = 0;
        int stateIconVisibility = 0;
        int modelCountDown = 0;

        // 0xff covers the eight input bits; the derived bits from 0x100 up are only ever set on
        // this local copy.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc1 is the state mask: new model, invalidateAll or property 39. With a null model
            // the state counts as 0.
            if ((dirtyFlags & 0xc1L) != 0) {
                int modelState = 0;
                if (model != null) {
                    // read model.state
                    modelState = model.getState();
                }
                // state 8 shows the end icon, state 0 the normal state icon
                boolean stateIsEnd = modelState == 8;
                // Any other value, for example 3, makes both tests false and hides both icons.
                boolean stateIsNormal = modelState == 0;
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (stateIsEnd) {
                            // 0x100 to 0x800 record the outcome of each state test in the local
                            // flags only.
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (stateIsNormal) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                endIconVisibility = stateIsEnd ? View.VISIBLE : View.GONE;
                stateIconVisibility = stateIsNormal ? View.VISIBLE : View.GONE;
            }
            // 0xc1 is not the mask here; 0x91 means new model, invalidateAll or property 27. A
            // null model shows the text "0".
            if ((dirtyFlags & 0x91L) != 0) {
                // read model.onlineCount
                onlineCountText = String.valueOf(model != null ? model.getOnlineCount() : 0);
            }
            // 0x89 covers property 11; with a null model the countdown stays 0.
            if ((dirtyFlags & 0x89L) != 0 && model != null) {
                // read model.countDown
                modelCountDown = model.getCountDown();
            }
            // 0xa1 covers property 20; with a null model the road data stays null.
            if ((dirtyFlags & 0xa1L) != 0 && model != null) {
                // read model.luzi
                modelLuzi = model.getLuzi();
            }
            // 0x87 takes both property 44 and property 43, since the shown name depends on two
            // properties.
            if ((dirtyFlags & 0x87L) != 0) {
                if (model != null) {
                    // read model.tableName1
                    modelTableName1 = model.getTableName1();
                }
                modelTableName1IsNull = modelTableName1 == null;
                if ((dirtyFlags & 0x87L) != 0) {
                    if (modelTableName1IsNull) {
                        // 0x2000 records that tableName1 was null, so the fallback below must read
                        // tableName; 0x1000 records that it was present.
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            }
        }
        String modelTableName = null;
        // tableName is read only when the fallback is needed. Example: tableName1 null and
        // tableName set shows tableName, while both null gives null text.
        if ((dirtyFlags & 0x2000L) != 0 && model != null) {
            // read model.tableName
            modelTableName = model.getTableName();
        }
        String shownTableName = null;
        if ((dirtyFlags & 0x87L) != 0) {
            // model.tableName1 != null ? model.tableName1 : model.tableName
            shownTableName = modelTableName1IsNull ? modelTableName : modelTableName1;
        }
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(this.onlineCount, onlineCountText);
        }
        // Both icons are set from the same state value, so at most one of them is ever visible.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.stateIcon.setVisibility(stateIconVisibility);
            this.endIcon.setVisibility(endIconVisibility);
        }
        if ((dirtyFlags & 0x87L) != 0) {
            TextViewBindingAdapter.setText(this.tableName, shownTableName);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // The list goes to the road view through its static adapter, and it is null when there
            // is no model.
            ThreeFaceLobbyRoad.setRoadData(this.lobbyRoad, modelLuzi);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            TimeGradientTextView.bindTimerText(this.countDownText, modelCountDown);
        }
    }
    @NonNull
    public static ItemVirThreeFaceTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVirThreeFaceTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemVirThreeFaceTableBinding>inflate(inflater, R.layout.item_vir_three_face_table, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemVirThreeFaceTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVirThreeFaceTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_vir_three_face_table, null, false), bindingComponent);
    }
    @NonNull
    public static ItemVirThreeFaceTableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVirThreeFaceTableBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose plain tag is not this layout's marker, including a root already
        // bound.
        if (!"layout/item_vir_three_face_table_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemVirThreeFaceTableBinding(bindingComponent, view);
    }
}

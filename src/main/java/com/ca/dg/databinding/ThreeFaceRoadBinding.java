/*
 * Binds the three-face road layout to one observable TableViewModel and passes its luzi list to
 * the ThreeFaceRoad view through its static setRoadData. Setting the model, a change of its field
 * 0 or 20, or invalidateAll each set a bit in mDirtyFlags and request a rebind. Any set bit makes
 * executeBindings reread the list and call setRoadData. The title texts, header views, radio
 * buttons and scroll view are only found once by mapBindings and exposed as fields.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.view.custom.road.ThreeFaceRoad;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

public class ThreeFaceRoadBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_banker_title, 2);
        sViewsWithIds.put(R.id.tv_player1_title, 3);
        sViewsWithIds.put(R.id.tv_player2_title, 4);
        sViewsWithIds.put(R.id.tv_player3_title, 5);
        sViewsWithIds.put(R.id.tv_head_title0, 6);
        sViewsWithIds.put(R.id.tv_head_title1, 7);
        sViewsWithIds.put(R.id.tv_head_title2, 8);
        sViewsWithIds.put(R.id.tv_head_title3, 9);
        sViewsWithIds.put(R.id.three_face_src, 10);
        sViewsWithIds.put(R.id.sicbo_road_group, 11);
        sViewsWithIds.put(R.id.three_face_bp_bt, 12);
        sViewsWithIds.put(R.id.three_face_shape_bt, 13);
        sViewsWithIds.put(R.id.is_test, 14);
    }

    public final TextView isTest;
    /**
     * The four header fields are typed as plain View, so callers must cast to use anything more
     * specific.
     */
    public final View headTitle0;
    public final View headTitle1;
    public final View headTitle2;
    public final View headTitle3;
    /**
     * Pending-update bits: 0x1 is a new table model, 0x2 field 20 of the model, and 0x4 a full
     * invalidation.
     */
    private long mDirtyFlags;
    private TableViewModel tableViewModel;
    public final RadioGroup sicboRoadGroup;
    public final RadioButton threeFaceBpBt;
    public final ThreeFaceRoad threeFaceRoad;
    public final RadioButton threeFaceShapeBt;
    public final HorizontalScrollView threeFaceSrc;
    public final TextView tvBankerTitle;
    private final FrameLayout rootLayout;
    public final TextView tvPlayer1Title;
    public final TextView tvPlayer2Title;
    public final TextView tvPlayer3Title;

    public ThreeFaceRoadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, local id 0, for the table model.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // 15 slots, one for each index 0 to 14 cast below.
        Object[] names = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.isTest = ((TextView) names[14]);
        this.rootLayout = ((FrameLayout) names[0]);
        this.rootLayout.setTag(null);
        this.sicboRoadGroup = ((RadioGroup) names[11]);
        this.threeFaceBpBt = ((RadioButton) names[12]);
        this.threeFaceRoad = ((ThreeFaceRoad) names[1]);
        this.threeFaceRoad.setTag(null);
        this.threeFaceShapeBt = ((RadioButton) names[13]);
        this.threeFaceSrc = ((HorizontalScrollView) names[10]);
        this.tvBankerTitle = ((TextView) names[2]);
        this.headTitle0 = ((View) names[6]);
        this.headTitle1 = ((View) names[7]);
        this.headTitle2 = ((View) names[8]);
        this.headTitle3 = ((View) names[9]);
        this.tvPlayer1Title = ((TextView) names[3]);
        this.tvPlayer2Title = ((TextView) names[4]);
        this.tvPlayer3Title = ((TextView) names[5]);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is one of the three bits in mask 0x7, so a full refresh rereads luzi and calls
            // setRoadData even with no model.
            this.mDirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 41 is accepted; anything else returns false. A non-TableViewModel object throws
        // ClassCastException.
        if (41 == variableId) {
            this.setTableViewModel(((TableViewModel) variable));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTableViewModel(@Nullable TableViewModel TableViewModel) {
        // Moves the slot-0 listener to the new model, so its field changes arrive in onFieldChange
        // with local id 0; passing null just drops the listener.
        this.updateRegistration(0, TableViewModel);
        this.tableViewModel = TableViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getTableViewModel() {
        return this.tableViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTableViewModel((TableViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTableViewModel(TableViewModel TableViewModel, int fieldId) {
        // Field 0 marks the whole model and field 20 sets 0x2; both fall inside mask 0x7, so
        // either one ends in the same setRoadData call. Other fields return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change during this pass sets new
        // bits and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        TableViewModel TableViewModel = this.tableViewModel;
        ArrayList<Integer> luzi = null;

        // 0x7 covers every bit this class sets. Example: a field-20 change sets 0x2, 0x2 & 0x7 is
        // 2, so luzi is reread.
        if (((dirtyFlags & 0x7L) != 0)) {
            if (TableViewModel != null) {
                // read tableViewModel.luzi
                luzi = TableViewModel.getLuzi();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // When there is no model, setRoadData is still called, with a null list.
            ThreeFaceRoad.setRoadData(this.threeFaceRoad, luzi);
        }
    }

    @NonNull
    public static ThreeFaceRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThreeFaceRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ThreeFaceRoadBinding) DataBindingUtil.<ThreeFaceRoadBinding>inflate(inflater, R.layout.fragment_three_face_road, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ThreeFaceRoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThreeFaceRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_three_face_road, null, false), bindingComponent);
    }

    @NonNull
    public static ThreeFaceRoadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThreeFaceRoadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries this tag; any other view, or one with no tag, throws with the
        // tag in the message before the constructor runs.
        if (!"layout/fragment_three_face_road_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ThreeFaceRoadBinding(bindingComponent, view);
    }
}

/*
 * Binds the item_fsc_sicbo_table list item to a TableViewModel and the Dealer it exposes,
 * refreshing only the views whose inputs changed. The view model and its dealer are observed as
 * local fields 1 and 0. Their property callbacks pass through onFieldChange into bits of
 * mDirtyFlags, and setViewModel and invalidateAll add bits of their own. Each rebind request
 * eventually runs executeBindings, which takes and clears the flags under the lock, reads only the
 * values whose masks match, and then writes them into the texts, state image, road and countdown.
 * Instances come from the static inflate and bind factories, which check the layout's root tag.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.model.Dealer;
import com.ca.dg.view.custom.other.AutoLoadImg;
import com.ca.dg.view.custom.other.TimeGradientTextView;
import com.ca.dg.view.custom.road.FscSicBoRoad;
import com.ca.dg.view.custom.road.RetRoadNum;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

public class ItemFscSicboTableBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views at binding indices 8, 9 and 10 have no bound expressions, so they are found by
     * resource id, not by binding tag. The static block fills this map.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final AutoLoadImg autoLoadImg;
    @NonNull
    public final RelativeLayout autoImgLayout;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final TextView onlineCountText;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView dealerNameText;
    @NonNull
    public final FrameLayout roadLayout;
    @NonNull
    public final FscSicBoRoad road;
    @NonNull
    public final ImageView stateImage;
    @NonNull
    public final TextView tableNameText;
    @NonNull
    public final TimeGradientTextView countDownText;
    @Nullable
    private TableViewModel viewModel;
    /**
     * Bit set of pending work. 0x1 comes from a whole-dealer change or view-model field 12, 0x4
     * from dealer field 24, 0x2 and 0x8 to 0x100 from the view model, and 0x200 from
     * invalidateAll. Bits 0x400 to 0x2000 are only set locally inside executeBindings to record
     * which branch a conditional took. The field starts at -1, so every bit is set until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.item_table_title, 8);
        sViewsWithIds.put(R.id.item_table_auto_img, 9);
        sViewsWithIds.put(R.id.road_layout, 10);
    }

    public ItemFscSicboTableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observed local fields: 0 for the dealer and 1 for the view model,
        // which are the ids onFieldChange switches on.
        super(bindingComponent, root, 2);
        // Collects 11 views: the root and bound views at indices 0 to 7 by their layout binding
        // tags, and indices 8 to 10 through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.autoLoadImg = (AutoLoadImg) bindings[4];
        // Clears the binding tag used only to locate the view, so the view keeps no layout tag
        // afterwards.
        this.autoLoadImg.setTag(null);
        this.autoImgLayout = (RelativeLayout) bindings[9];
        this.titleLayout = (RelativeLayout) bindings[8];
        this.onlineCountText = (TextView) bindings[3];
        this.onlineCountText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dealerNameText = (TextView) bindings[5];
        this.dealerNameText.setTag(null);
        this.roadLayout = (FrameLayout) bindings[10];
        this.road = (FscSicBoRoad) bindings[6];
        this.road.setTag(null);
        this.stateImage = (ImageView) bindings[7];
        this.stateImage.setTag(null);
        this.tableNameText = (TextView) bindings[1];
        this.tableNameText.setTag(null);
        this.countDownText = (TimeGradientTextView) bindings[2];
        this.countDownText.setTag(null);
        // setRootTag stores this binding on the root view so it can be recovered from it.
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is part of every mask executeBindings tests, so this one bit forces every
                // view to rebind.
                mDirtyFlags = 0x200L;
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
        // 41 is the same id that setViewModel reports through notifyPropertyChanged. Any other id
        // leaves state untouched and returns false.
        if (41 == variableId) {
            setViewModel((TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TableViewModel ViewModel) {
        // Moves the slot-1 listener from the previous view model to this one, so its later
        // property changes reach onFieldChange.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 appears in every mask, so replacing the view model refreshes all views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Nullable
    public TableViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the base
        // class a rebind is needed, and false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onDealerChanged((Dealer) object, fieldId);
            case 1 :
                return onViewModelChanged((TableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onDealerChanged(Dealer Dealer, int fieldId) {
        // Field 0 means the whole dealer changed and sets 0x1, which refreshes the dealer image
        // and the name. Field 24 sets 0x4, which only the name mask 0x207 contains. Any other
        // field is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 24: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onViewModelChanged(TableViewModel ViewModel, int fieldId) {
        // Each field id sets the bit for the views that read it: 39 for state, 27 for online
        // count, 11 for countdown, 20 for road numbers, and 43 and 44 for the table name. Field 12
        // shares 0x1 with a dealer change, so the dealer and table id are re-read. Field 0 sets
        // 0x2, which refreshes everything.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 44: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 43: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 11: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 27: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 12: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 20: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 39: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means changes that arrive while views are being
        // updated set fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelState = 0;
        int viewVisibleGoneViewModelStateViewGone = 0;
        int bindingMethods2tableIdViewModelTableId = 0;
        java.lang.String stringValueOfViewModelOnlineCount = null;
        com.ca.dg.model.Dealer dealer = null;
        java.lang.String dealerName = null;
        java.lang.String viewModelTableName = null;
        java.lang.String viewModelTableName1 = null;
        java.lang.String viewModelTableName1ViewModelTableNameEmpty = null;
        ArrayList<Integer> viewModelLuzi = null;
        java.lang.Integer viewModelTableId = null;
        com.ca.dg.viewModel.TableViewModel viewModel = this.viewModel;
        boolean viewModelStateViewModeVisibleViewVisibleViewGone = false;
        int viewModelOnlineCount = 0;
        int viewModelCountDown = 0;
        boolean viewModelTableName1ViewModelTableNameEmpty1 = false;

        // 0x3ff covers every bit that callbacks and invalidateAll can set. For example, a field-27
        // change sets 0x40, which matches only 0x242, so only the online count is read and
        // written.
        if ((dirtyFlags & 0x3ffL) != 0) {


                // With a null view model, state stays 0, which makes the state image VISIBLE.
                if ((dirtyFlags & 0x302L) != 0) {

                        if(viewModel != null) {
                            // read viewModel.state
                            viewModelState = viewModel.getState();
                        }
                        // read viewModel.state == 0
                        viewModelStateViewModeVisibleViewVisibleViewGone = (viewModelState) == (0);
                    if((dirtyFlags & 0x302L) != 0) {
                        if(viewModelStateViewModeVisibleViewVisibleViewGone) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                        // read viewModel.state == 0 ? View.VISIBLE : View.GONE
                        viewVisibleGoneViewModelStateViewGone = ((viewModelState) == (0)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
                        // A null view model leaves the count at 0, so the text shows "0".
                        if ((dirtyFlags & 0x242L) != 0) {

                                if(viewModel != null) {
                                    // read viewModel.onlineCount
                                    viewModelOnlineCount = viewModel.getOnlineCount();
                                }


                                // read String.valueOf(viewModel.onlineCount)
                                stringValueOfViewModelOnlineCount = String.valueOf(viewModelOnlineCount);
                        }
                        // Whenever 0x203 matches, this mask does too, so the dealer is always read
                        // before the image binding uses it.
                        if ((dirtyFlags & 0x207L) != 0) {

                                if(viewModel != null) {
                                    // read viewModel.dealer
                                    dealer = viewModel.getDealer();
                                }
                            // Re-registers slot 0 on whichever dealer the view model holds now, so
                            // name changes on a replaced dealer still arrive. A null dealer drops
                            // the listener and leaves dealerName null.
                            updateRegistration(0, dealer);


                                if(dealer != null) {
                                    // read viewModel.dealer.name
                                    dealerName = dealer.getName();
                                }
                        }
                        // The table id is only needed together with the dealer for the dealer
                        // image, and is read when either of them changes.
                        if ((dirtyFlags & 0x203L) != 0) {

                                if(viewModel != null) {
                                    // read viewModel.tableId
                                    viewModelTableId = viewModel.getTableId();
                                }


                                // unbox viewModel.tableId, null becomes 0
                                bindingMethods2tableIdViewModelTableId = ViewDataBinding.safeUnbox(viewModelTableId);
                        }
                        if ((dirtyFlags & 0x222L) != 0) {

                                if(viewModel != null) {
                                    // read viewModel.countDown
                                    viewModelCountDown = viewModel.getCountDown();
                                }
                        }
                        if ((dirtyFlags & 0x282L) != 0) {

                                if(viewModel != null) {
                                    // read viewModel.luzi
                                    viewModelLuzi = viewModel.getLuzi();
                                }
                        }
                        if ((dirtyFlags & 0x21aL) != 0) {

                                if(viewModel != null) {
                                    // read viewModel.tableName1
                                    viewModelTableName1 = viewModel.getTableName1();
                                }


                                // read viewModel.tableName1 == null
                                viewModelTableName1ViewModelTableNameEmpty1 = viewModelTableName1 == null;
                            // Records the branch as 0x2000 for a null tableName1 and 0x1000
                            // otherwise. 0x2000 then decides whether tableName must be read at
                            // all.
                            if((dirtyFlags & 0x21aL) != 0) {
                                if(viewModelTableName1ViewModelTableNameEmpty1) {
                                        dirtyFlags |= 0x2000L;
                                }
                                else {
                                        dirtyFlags |= 0x1000L;
                                }
                            }
                        }
                // tableName is fetched only when tableName1 is null. For example, tableName1 "A"
                // displays "A" without calling getTableName.
                if ((dirtyFlags & 0x2000L) != 0) {

                        if(viewModel != null) {
                            // read viewModel.tableName
                            viewModelTableName = viewModel.getTableName();
                        }
                }
            if((dirtyFlags & 0x21aL) != 0) {
                    // read viewModel.tableName1 == null ? viewModel.tableName : viewModel.tableName1
                    viewModelTableName1ViewModelTableNameEmpty = (viewModelTableName1ViewModelTableNameEmpty1) ? (viewModelTableName) : (viewModelTableName1);
            }
        }
        // Each write is guarded by the mask of the reads that produced its value, so views whose
        // inputs did not change are not touched.
        if ((dirtyFlags & 0x203L) != 0) {
            AutoLoadImg.bindDealer(this.autoLoadImg, dealer, bindingMethods2tableIdViewModelTableId);
        }
        if ((dirtyFlags & 0x242L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.onlineCountText, stringValueOfViewModelOnlineCount);
        }
        if ((dirtyFlags & 0x207L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dealerNameText, dealerName);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            // Hands the road view the current number list, which is null when the view model is
            // null.
            RetRoadNum.bindNumbers(this.road, viewModelLuzi);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.stateImage.setVisibility(viewVisibleGoneViewModelStateViewGone);
        }
        if ((dirtyFlags & 0x21aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tableNameText, viewModelTableName1ViewModelTableNameEmpty);
        }
        if ((dirtyFlags & 0x222L) != 0) {
            // Passes the raw countdown int; a null view model passes 0.
            TimeGradientTextView.bindTimerText(this.countDownText, viewModelCountDown);
        }
    }
    @NonNull
    public static ItemFscSicboTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFscSicboTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemFscSicboTableBinding)DataBindingUtil.<ItemFscSicboTableBinding>inflate(inflater, R.layout.item_fsc_sicbo_table, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFscSicboTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFscSicboTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the root tag check also applies here.
        return bind(inflater.inflate(R.layout.item_fsc_sicbo_table, null, false), bindingComponent);
    }
    @NonNull
    public static ItemFscSicboTableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFscSicboTableBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root that lacks this exact tag, a null tag included, is rejected before a binding is
        // built.
        if (!"layout/item_fsc_sicbo_table_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFscSicboTableBinding(bindingComponent, view);
    }
}

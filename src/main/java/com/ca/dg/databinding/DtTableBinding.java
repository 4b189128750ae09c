/*
 * Binds a TableViewModel and its Dealer to the item_dt_table layout, which shows the table name,
 * countdown, online count, dealer name and image, two state icons, and bead and big road views.
 * setViewModel registers the model in observer slot 1, and executeBindings registers the model's
 * dealer in slot 0, so changes from either arrive in onFieldChange. Each change sets one bit in
 * dirtyFlags. executeBindings snapshots and clears those bits, reads only the model values whose
 * masks are hit, then pushes them into the views. invalidateAll sets bit 256, which every mask
 * contains, forcing a full refresh.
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
import com.ca.dg.view.custom.road.RoadBead;
import com.ca.dg.view.custom.road.RoadBig;
import com.ca.dg.view.custom.road.RoadBigEye;
import com.ca.dg.view.custom.road.RoadRoach;
import com.ca.dg.view.custom.road.RoadSmallEye;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

public class DtTableBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only views without a layout binding tag are looked up by id here, at slots 10 to 20; slots 0
     * to 9 come from tags in the layout.
     */
    @Nullable
    private static final SparseIntArray viewsIdMap = new SparseIntArray();
    /**
     * Bits: 1 for dealer field 0 or model field 12, 2 for model replaced or model field 0, 4 for
     * dealer field 24, 8 for model field 44, 16 for field 11, 32 for field 27, 64 for field 20,
     * 128 for field 39, and 256 for full invalidation. The value starts at -1, so everything is
     * pending until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;
    @NonNull
    public final RoadBead roadBead;
    @NonNull
    public final RoadBig roadBig;
    @NonNull
    public final RoadBigEye roadBigEye;
    @NonNull
    public final AutoLoadImg autoLoadImg;
    @NonNull
    public final RelativeLayout autoImgContainer;
    @NonNull
    public final RelativeLayout titleContainer;
    @NonNull
    public final TextView onlineCountTv;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView dealerNameTv;
    /**
     * Null until setViewModel is called; every read in executeBindings falls back to a default
     * while it stays null.
     */
    @Nullable
    private TableViewModel viewModel;
    @NonNull
    public final RoadRoach roadRoach;
    @NonNull
    public final LinearLayout beadScroll;
    @NonNull
    public final LinearLayout bigScroll;
    @NonNull
    public final LinearLayout bigEyeScroll;
    @NonNull
    public final LinearLayout roachScroll;
    @NonNull
    public final LinearLayout smallEyeScroll;
    @NonNull
    public final LinearLayout roadTwo;
    @NonNull
    public final RoadSmallEye roadSmallEye;
    @NonNull
    public final ImageView stateIconLeft;
    @NonNull
    public final TextView tableNameTv;
    @NonNull
    public final ImageView stateIconRight;
    @NonNull
    public final TimeGradientTextView countDownTv;

    static {
        viewsIdMap.put(R.id.item_table_title, 10);
        viewsIdMap.put(R.id.item_table_auto_img, 11);
        viewsIdMap.put(R.id.road_two, 12);
        viewsIdMap.put(R.id.road_bead_scr, 13);
        viewsIdMap.put(R.id.road_big_scr, 14);
        viewsIdMap.put(R.id.road_bigeye_scr, 15);
        viewsIdMap.put(R.id.big_eye, 16);
        viewsIdMap.put(R.id.road_smalleye_scr, 17);
        viewsIdMap.put(R.id.small_eye, 18);
        viewsIdMap.put(R.id.road_roach_scr, 19);
        viewsIdMap.put(R.id.roach, 20);
    }

    public DtTableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for the dealer and 1 for the view model.
        super(bindingComponent, root, 2);
        // 21 slots, indices 0 to 20; each cast below depends on the layout placing that view at
        // that index.
        Object[] bindings = mapBindings(bindingComponent, root, 21, includes, viewsIdMap);
        this.roadBead = (RoadBead)bindings[6];
        // Tag-located views have their binding tag cleared after mapping; id-located ones, such as
        // roadBigEye and the scroll containers, keep theirs.
        this.roadBead.setTag(null);
        this.roadBig = (RoadBig)bindings[7];
        this.roadBig.setTag(null);
        this.roadBigEye = (RoadBigEye)bindings[16];
        this.autoLoadImg = (AutoLoadImg)bindings[4];
        this.autoLoadImg.setTag(null);
        this.autoImgContainer = (RelativeLayout)bindings[11];
        this.titleContainer = (RelativeLayout)bindings[10];
        this.onlineCountTv = (TextView)bindings[3];
        this.onlineCountTv.setTag(null);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.dealerNameTv = (TextView)bindings[5];
        this.dealerNameTv.setTag(null);
        this.roadRoach = (RoadRoach)bindings[20];
        this.beadScroll = (LinearLayout)bindings[13];
        this.bigScroll = (LinearLayout)bindings[14];
        this.bigEyeScroll = (LinearLayout)bindings[15];
        this.roachScroll = (LinearLayout)bindings[19];
        this.smallEyeScroll = (LinearLayout)bindings[17];
        this.roadTwo = (LinearLayout)bindings[12];
        this.roadSmallEye = (RoadSmallEye)bindings[18];
        this.stateIconLeft = (ImageView)bindings[8];
        this.stateIconLeft.setTag(null);
        this.tableNameTv = (TextView)bindings[1];
        this.tableNameTv.setTag(null);
        this.stateIconRight = (ImageView)bindings[9];
        this.stateIconRight.setTag(null);
        this.countDownTv = (TimeGradientTextView)bindings[2];
        this.countDownTv.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 256 lies inside every mask tested in executeBindings, so every bound view is
            // recomputed on the next pass.
            this.dirtyFlags = 256L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 41 is the id this binding accepts for its view model; any other id returns false and
        // changes nothing.
        if (41 == variableId) {
            this.setViewModel((TableViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable TableViewModel viewModel) {
        // Moves the observer in slot 1 from the old model to the new one, and a null model just
        // unregisters, so a replaced model no longer triggers rebinds.
        this.updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 2 appears in every group mask, so a new model refreshes all bound views.
            this.dirtyFlags |= 2L;
        }

        // Reports, through this binding's own observable, that its view-model property changed.
        this.notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getViewModel() {
        return this.viewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for the dealer and 1 for the
        // model. Returning true tells the framework a rebind is needed.
        switch(localFieldId) {
            case 0:
                return this.onDealerChanged((Dealer)object, fieldId);
            case 1:
                return this.onViewModelChanged((TableViewModel)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onDealerChanged(Dealer Dealer, int fieldId) {
        // Field 0 sets bit 1, which feeds both the dealer name (mask 263) and the dealer image
        // (mask 259). Field 24 sets bit 4, which only mask 263 contains, so just the dealer name
        // is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else if (fieldId == 24) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onViewModelChanged(TableViewModel TableViewModel, int fieldId) {
        // Each recognized field id maps to one dirty bit, and unknown ids return false, scheduling
        // nothing. For example, field 39 sets 128, which only mask 386 contains, so just the state
        // icons are updated.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else if (fieldId == 44) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        } else if (fieldId == 11) {
            synchronized(this) {
                this.dirtyFlags |= 16L;
                return true;
            }
        } else if (fieldId == 27) {
            synchronized(this) {
                this.dirtyFlags |= 32L;
                return true;
            }
        } else if (fieldId == 12) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else if (fieldId == 20) {
            synchronized(this) {
                this.dirtyFlags |= 64L;
                return true;
            }
        } else if (fieldId == 39) {
            synchronized(this) {
                this.dirtyFlags |= 128L;
                return true;
            }
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String onlineCountStr = null;
        Dealer dealer = null;
        String dealerName = null;
        int imgTableId = 0;
        ArrayList luzi = null;
        String beanTableName = null;
        int stateLeftShow = 0;
        int stateRightShow = 0;
        int countDown = 0;
        int viewModelState = 0;
        TableViewModel viewModel = this.viewModel;
        // 511 covers bits 1 through 256, so this read block runs whenever any source changed;
        // otherwise the local defaults above stay in place.
        if ((511L & flags) != 0L) {
            // 386 = 256 | 128 | 2: a full refresh, a replaced model or model field 39.
            if ((386L & flags) != 0L) {
                if (viewModel != null) {
                    viewModelState = viewModel.getState();
                }

                boolean isStateEight = viewModelState == 8;
                boolean isWaitState = viewModelState == 0;
                if ((386L & flags) != 0L) {
                    if (isStateEight) {
                        flags = flags | 4096L;
                    } else {
                        flags = flags | 2048L;
                    }
                }

                if ((386L & flags) != 0L) {
                    if (isWaitState) {
                        flags = flags | 1024L;
                    } else {
                        flags = flags | 512L;
                    }
                }

                // 0 is View.VISIBLE and 8 is View.GONE, so the right icon shows only at state 8
                // and the left only at state 0. A null model leaves state at 0, showing the left
                // icon.
                stateRightShow = isStateEight ? 0 : 8;
                stateLeftShow = isWaitState ? 0 : 8;
            }

            if ((290L & flags) != 0L) {
                // 290 = 256 | 32 | 2; a null model shows "0".
                onlineCountStr = String.valueOf(viewModel != null ? viewModel.getOnlineCount() : 0);
            }

            // 263 = 256 | 4 | 2 | 1. Re-registering slot 0 on each pass keeps the observer on the
            // model's current dealer, and passing null drops it when there is none.
            if ((263L & flags) != 0L) {
                dealer = viewModel != null ? viewModel.getDealer() : null;
                this.updateRegistration(0, dealer);
                if (dealer != null) {
                    dealerName = dealer.getName();
                }
            }

            if ((259L & flags) != 0L) {
                // 259 = 256 | 2 | 1; safeUnbox turns a null table id into 0.
                imgTableId = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getTableId() : null);
            }

            // 274 = 256 | 16 | 2; the count stays 0 without a model.
            if ((274L & flags) != 0L) {
                if (viewModel != null) {
                    countDown = viewModel.getCountDown();
                }
            }

            // 322 = 256 | 64 | 2; without a model, luzi stays null and is handed to both road
            // views as null.
            if ((322L & flags) != 0L) {
                if (viewModel != null) {
                    luzi = viewModel.getLuzi();
                }
            }

            // 266 = 256 | 8 | 2; the table name stays null without a model.
            if ((266L & flags) != 0L) {
                if (viewModel != null) {
                    beanTableName = viewModel.getTableName1();
                }
            }
        }

        if ((322L & flags) != 0L) {
            RoadBead.setLuziData(this.roadBead, luzi);
            RoadBig.bindDaluData(this.roadBig, luzi);
        }

        if ((259L & flags) != 0L) {
            // Mask 259 is contained in 263, so whenever this runs the dealer has already been
            // fetched in the same pass, though it may be null.
            AutoLoadImg.bindDealer(this.autoLoadImg, dealer, imgTableId);
        }

        if ((290L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.onlineCountTv, onlineCountStr);
        }

        if ((263L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.dealerNameTv, dealerName);
        }

        if ((386L & flags) != 0L) {
            // Both icons take the visibilities computed in the read block above and update
            // together.
            this.stateIconLeft.setVisibility(stateLeftShow);
            this.stateIconRight.setVisibility(stateRightShow);
        }

        if ((266L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.tableNameTv, beanTableName);
        }

        if ((274L & flags) != 0L) {
            TimeGradientTextView.bindTimerText(this.countDownTv, countDown);
        }
    }

    @NonNull
    public static DtTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DtTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DtTableBinding)DataBindingUtil.inflate(inflater, R.layout.item_dt_table, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DtTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DtTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_dt_table, null, false), bindingComponent);
    }

    @NonNull
    public static DtTableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DtTableBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted; any other tag, or none, throws
        // a RuntimeException naming the tag found.
        if (!"layout/item_dt_table_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DtTableBinding(bindingComponent, view);
        }
    }
}

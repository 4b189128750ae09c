/*
 * Binds a TableViewModel to the views of the item_qiezhuo_threeface layout through the Android
 * data binding library: a title, countdown text, a road view, a background image and two state
 * images. setViewModel, or a property-change event from the view model, ORs a bit into mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears the bits, recomputes only the
 * values whose masks they hit, and writes them to the views. Only the view model is observed, in
 * slot 0.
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
import com.ca.dg.view.custom.road.ThreeFaceRoad;
import com.ca.dg.view.custom.road.ThreeFaceSwitchRoad;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

/**
 * Dirty bits: 0x1 is the view model as a whole, 0x2 is property 43, 0x4 is property 11, 0x8 is
 * property 20, 0x10 is property 39 and 0x20 is a full invalidation. Each view update is guarded by
 * a mask of these bits.
 */
public class ThreeFaceItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ImageView imageBg;
    @NonNull
    public final FrameLayout roadLayout;
    @NonNull
    public final ThreeFaceSwitchRoad threeFaceRoad;
    @NonNull
    public final ImageView imageFace;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final ImageView imageSwitch;
    @NonNull
    public final TextView textTime;
    @Nullable
    private TableViewModel mViewModel;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // road_layout is found only by id, takes slot 7 and is never written to by
        // executeBindings.
        ThreeFaceItemBinding.sViewsWithIds.put(R.id.road_layout, 7);
    }

    public ThreeFaceItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // One observable slot, used for the view model.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // 8 slots: 0 to 6 from binding tags and 7 from sViewsWithIds.
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, ThreeFaceItemBinding.sIncludes, ThreeFaceItemBinding.sViewsWithIds);
        this.mboundView0 = (RelativeLayout) mapBindings[0];
        this.mboundView0.setTag((Object) null);
        this.imageBg = (ImageView) mapBindings[4];
        this.imageBg.setTag((Object) null);
        this.roadLayout = (FrameLayout) mapBindings[7];
        this.threeFaceRoad = (ThreeFaceSwitchRoad) mapBindings[3];
        this.threeFaceRoad.setTag((Object) null);
        this.imageFace = (ImageView) mapBindings[5];
        this.imageFace.setTag((Object) null);
        this.textTitle = (TextView) mapBindings[1];
        this.textTitle.setTag((Object) null);
        this.imageSwitch = (ImageView) mapBindings[6];
        this.imageSwitch.setTag((Object) null);
        this.textTime = (TextView) mapBindings[2];
        this.textTime.setTag((Object) null);
        this.setRootTag(root);
        // Replaces the all-ones start value with 0x20, which every mask below contains, so the
        // first pass sets every bound view.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (41 == variableId) {
            this.setViewModel((TableViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable final TableViewModel ViewModel) {
        // Moves the slot-0 listener to the new view model, or drops it on null, before the field
        // is replaced.
        this.updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Tells observers that variable 41 changed, then schedules executeBindings.
        this.notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.markViewModelDirty((TableViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean markViewModelDirty(final TableViewModel object, final int fieldId) {
        // Field id 0 marks 0x1, which every mask contains. The other ids mark one bit each: 43 for
        // the title, 11 for the countdown text, 20 for the road data and 39 for the two state
        // images. Unknown ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == 43) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        if (fieldId == 11) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        if (fieldId == 20) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        if (fieldId == 39) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock keeps events that arrive during this pass for
            // the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final TableViewModel viewModel = this.mViewModel;
        final int from = 0;
        int visibleFace = 0;
        ArrayList luzi = null;
        int visibleSwitch = 0;
        int roadVisible = 0;
        String tableName = null;
        String countDown = null;
        // 0x3F covers every bit that can be set before this point.
        if ((dirtyFlags & 0x3FL) != 0x0L) {
            if ((dirtyFlags & 0x21L) != 0x0L) {
                Integer tableId = null;
                if (viewModel != null) {
                    tableId = viewModel.getTableId();
                }
                roadVisible = from;
                // When the unboxed table id equals AppState.getMaxBet(), roadVisible becomes 1. A
                // null table id unboxes to 0, so it matches only when getMaxBet returns 0.
                // Example: table id 5 with max 5 gives 1.
                if (ViewDataBinding.safeUnbox(tableId) == AppState.getMaxBet()) {
                    roadVisible = 1;
                }
                if ((dirtyFlags & 0x21L) != 0x0L) {
                    if (roadVisible != 0) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // Reuses the variable: the 1/0 flag becomes VISIBLE (0) or GONE (8).
                if (roadVisible == 0) {
                    roadVisible = 8;
                } else {
                    roadVisible = 0;
                }
            }
            if ((dirtyFlags & 0x23L) != 0x0L && viewModel != null) {
                tableName = viewModel.getTableName();
            }
            if ((dirtyFlags & 0x25L) != 0x0L) {
                int countDown2 = 0;
                if (viewModel != null) {
                    countDown2 = viewModel.getCountDown();
                }
                // For example, a countdown of 12 becomes "12", and a null view model gives "0".
                countDown = String.valueOf(countDown2);
            }
            // With no view model, luzi stays null and is still passed to the road adapter.
            if ((dirtyFlags & 0x29L) != 0x0L && viewModel != null) {
                luzi = viewModel.getLuzi();
            }
            if ((dirtyFlags & 0x31L) != 0x0L) {
                int state = 0;
                if (viewModel != null) {
                    state = viewModel.getState();
                }
                // State 8 shows imageSwitch and hides imageFace. State 0 shows imageFace and hides
                // imageSwitch. Any other state hides both, and a null view model counts as state
                // 0.
                final boolean b = state == 8;
                final boolean b2 = state == 0;
                if ((dirtyFlags & 0x31L) != 0x0L) {
                    if (b) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x31L) != 0x0L) {
                    if (b2) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if (b) {
                    visibleSwitch = 0;
                } else {
                    visibleSwitch = 8;
                }
                if (b2) {
                    visibleFace = 0;
                } else {
                    visibleFace = 8;
                }
            }
        }
        if ((dirtyFlags & 0x21L) != 0x0L) {
            // roadVisible sets only imageBg here; roadLayout is not touched by any binding.
            this.imageBg.setVisibility(roadVisible);
        }
        if ((dirtyFlags & 0x29L) != 0x0L) {
            // The static adapter ThreeFaceRoad.setRoadData receives the ThreeFaceSwitchRoad field
            // together with the current list.
            ThreeFaceRoad.setRoadData(this.threeFaceRoad, luzi);
        }
        // Both state images share mask 0x31, so they always update together.
        if ((dirtyFlags & 0x31L) != 0x0L) {
            this.imageFace.setVisibility(visibleFace);
            this.imageSwitch.setVisibility(visibleSwitch);
        }
        if ((dirtyFlags & 0x23L) != 0x0L) {
            TextViewBindingAdapter.setText(this.textTitle, tableName);
        }
        if ((dirtyFlags & 0x25L) != 0x0L) {
            TextViewBindingAdapter.setText(this.textTime, countDown);
        }
    }

    @NonNull
    public static ThreeFaceItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThreeFaceItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_qiezhuo_threeface, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ThreeFaceItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThreeFaceItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the root's tag in bind.
        return bind(inflater.inflate(R.layout.item_qiezhuo_threeface, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ThreeFaceItemBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThreeFaceItemBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a root inflated from item_qiezhuo_threeface carries this tag. Any other view throws
        // with its actual tag in the message.
        if ("layout/item_qiezhuo_threeface_0".equals(view.getTag())) {
            return new ThreeFaceItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

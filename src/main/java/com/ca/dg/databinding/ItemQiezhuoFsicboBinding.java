/*
 * Binds a layout that shows one table's name, countdown and road numbers, a mark when it is the
 * app's current table, and idle or active icons chosen from the table's state. Only one observable
 * model is bound. setTableViewModel and the model's field callbacks OR bits into mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits, computes only the values whose
 * bits are set, and writes them to the views. Each of the four tracked fields has its own bit, so
 * a countdown change alone rewrites only the countdown text.
 */
package com.ca.dg.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.view.custom.road.FscSicBoRoad;
import com.ca.dg.view.custom.road.RetRoadNum;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

public class ItemQiezhuoFsicboBinding extends android.databinding.ViewDataBinding {
	@Nullable
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new android.util.SparseIntArray();
		// Only the frame container at slot 7 is found by id; slots 0 to 6 are the root and the six
		// bound views.
		sViewsWithIds.put(R.id.big_road_scroll, 7);
	}

	// views
	@NonNull
	public final FrameLayout bigRoadScroll;
	@NonNull
	private final RelativeLayout rootLayout;
	@NonNull
	private final ImageView currentTableMark;
	@NonNull
	public final FscSicBoRoad sicBoRoad;
	@NonNull
	public final ImageView idleIcon;
	@NonNull
	public final TextView tableNameText;
	@NonNull
	public final ImageView activeIcon;
	@NonNull
	public final TextView countDownText;
	// variables
	@Nullable
	private TableViewModel tableViewModel;
	// status bits

	private long mDirtyFlags = 0xffffffffffffffffL;

	public ItemQiezhuoFsicboBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// One observable slot, slot 0, for the table model.
		super(bindingComponent, root, 1);
		final java.lang.Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
		this.bigRoadScroll = (android.widget.FrameLayout) bindings[7];
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.currentTableMark = (android.widget.ImageView) bindings[4];
		this.currentTableMark.setTag(null);
		this.sicBoRoad = (com.ca.dg.view.custom.road.FscSicBoRoad) bindings[3];
		this.sicBoRoad.setTag(null);
		this.idleIcon = (android.widget.ImageView) bindings[5];
		this.idleIcon.setTag(null);
		this.tableNameText = (android.widget.TextView) bindings[1];
		this.tableNameText.setTag(null);
		this.activeIcon = (android.widget.ImageView) bindings[6];
		this.activeIcon.setTag(null);
		this.countDownText = (android.widget.TextView) bindings[2];
		this.countDownText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x20 lies in every mask that executeBindings tests, so every view is refreshed.
			mDirtyFlags = 0x20L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// 41 is the only variable id accepted; any other returns false.
		if (41 == variableId) {
			setTableViewModel((TableViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setTableViewModel(@Nullable TableViewModel tableViewModel) {
		// Registration in slot 0 sends this model's field changes to onFieldChange.
		updateRegistration(0, tableViewModel);
		this.tableViewModel = tableViewModel;
		synchronized (this) {
			// 0x1 is in every mask, so a new model refreshes all views, including the
			// current-table mark.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(41);
		super.requestRebind();
	}

	@Nullable
	public TableViewModel getTableViewModel() {
		return tableViewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeTableViewModel((TableViewModel) object, fieldId);
		}
		return false;
	}

	private boolean onChangeTableViewModel(TableViewModel tableViewModel, int fieldId) {
		// Each recognised field id sets one bit. For example, id 11 sets 0x4, which only mask 0x25
		// contains, so only the countdown text is rewritten. Ids not listed return false.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		if (fieldId == 43) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		if (fieldId == 11) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		if (fieldId == 20) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		if (fieldId == 39) {
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// The flags are copied and cleared inside the lock so that changes arriving mid-pass
			// are kept for the next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// localize variables for thread safety
		// tableViewModel
		TableViewModel tableViewModel = this.tableViewModel;
		// id of the table currently selected in the app
		int currentTableId = (dirtyFlags & 0x21L) != 0 ? AppState.getCurrentTableId() : 0;
		// tableViewModel.state
		int tableViewModelState = 0;
		// ((tableViewModel.state)) == (8)
		boolean tableViewModelStateEight = false;
		// ((tableViewModel.state)) == (0)
		boolean tableViewModelStateEight2 = false;
		// tableViewModel.tableId == currentTableId
		boolean isCurrentTable = true;
		// tableViewModel.luzi
		ArrayList<Integer> tableViewModelLuzi = null;
		// tableViewModel.tableName
		String tableViewModelTableName = null;
		// (String.valueOf(tableViewModel.countDown))
		String stringValueOfTableViewModelCountDown = null;
		// isCurrentTable ? View.VISIBLE : View.GONE
		int currentTableMarkVisibility = 0;
		// tableViewModelStateEight2 ? View.VISIBLE : View.GONE
		int idleIconVisibility = 0;
		// tableViewModelStateEight ? View.VISIBLE : View.GONE
		int activeIconVisibility = 0;

		// 0x3f covers all six bits, so any pending change enters this block; the inner masks then
		// choose which values to compute.
		if ((dirtyFlags & 0x3fL) != 0) {
			if ((dirtyFlags & 0x31L) != 0) {


				if (tableViewModel != null) {
					// read tableViewModel.state
					tableViewModelState = tableViewModel.getState();
				}
				// read ((tableViewModel.state)) == (8)
				tableViewModelStateEight = ((tableViewModelState) == (8));
				// read ((tableViewModel.state)) == (0)
				tableViewModelStateEight2 = ((tableViewModelState) == (0));

				if ((dirtyFlags & 0x31L) != 0) {
					if (tableViewModelStateEight) {
						dirtyFlags |= 0x800L;
					} else {
						dirtyFlags |= 0x400L;
					}
				}

				if ((dirtyFlags & 0x31L) != 0) {
					if (tableViewModelStateEight2) {
						dirtyFlags |= 0x200L;
					} else {
						dirtyFlags |= 0x100L;
					}
				}

				activeIconVisibility = tableViewModelStateEight ? View.VISIBLE : View.GONE;
				idleIconVisibility = tableViewModelStateEight2 ? View.VISIBLE : View.GONE;
			}
			if ((dirtyFlags & 0x21L) != 0) {
				// read tableViewModel.tableId == currentTableId
				if (safeUnbox(tableViewModel != null ? tableViewModel.getTableId() : null) != currentTableId) {
					isCurrentTable = false;
				}

				if ((dirtyFlags & 0x21L) != 0) {
					if (isCurrentTable) {
						dirtyFlags |= 0x80L;
					} else {
						dirtyFlags |= 0x40L;
					}
				}

				currentTableMarkVisibility = isCurrentTable ? View.VISIBLE : View.GONE;
			}
			if ((dirtyFlags & 0x23L) != 0 && tableViewModel != null) {
				// read tableViewModel.tableName
				tableViewModelTableName = tableViewModel.getTableName();
			}
			if ((dirtyFlags & 0x25L) != 0) {
				// read (String.valueOf(tableViewModel.countDown))
				stringValueOfTableViewModelCountDown = String.valueOf(tableViewModel != null ? tableViewModel.getCountDown() : 0);
			}
			// With a null model the road list stays null and is passed to bindNumbers as null.
			if ((dirtyFlags & 0x29L) != 0 && tableViewModel != null) {
				// read tableViewModel.luzi
				tableViewModelLuzi = tableViewModel.getLuzi();
			}
		}
		// Each view is written only under the same mask that computed its value, so the default
		// GONE or null values are never written for bits that were not dirty.
		if ((dirtyFlags & 0x21L) != 0) {

			this.currentTableMark.setVisibility(currentTableMarkVisibility);
		}
		if ((dirtyFlags & 0x29L) != 0) {

			RetRoadNum.bindNumbers(this.sicBoRoad, tableViewModelLuzi);
		}
		if ((dirtyFlags & 0x31L) != 0) {

			this.idleIcon.setVisibility(idleIconVisibility);
			this.activeIcon.setVisibility(activeIconVisibility);
		}
		if ((dirtyFlags & 0x23L) != 0) {

			android.databinding.adapters.TextViewBindingAdapter.setText(this.tableNameText, tableViewModelTableName);
		}
		if ((dirtyFlags & 0x25L) != 0) {

			android.databinding.adapters.TextViewBindingAdapter.setText(this.countDownText, stringValueOfTableViewModelCountDown);
		}
	}
	
	@NonNull
	public static ItemQiezhuoFsicboBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ItemQiezhuoFsicboBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		return android.databinding.DataBindingUtil.<ItemQiezhuoFsicboBinding>inflate(inflater, R.layout.item_qiezhuo_fsicbo, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static ItemQiezhuoFsicboBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ItemQiezhuoFsicboBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		// Inflates with no parent and no attachment, then binds the new root view.
		return bind(inflater.inflate(R.layout.item_qiezhuo_fsicbo, null, false), bindingComponent);
	}
	@NonNull
	public static ItemQiezhuoFsicboBinding bind(@NonNull View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ItemQiezhuoFsicboBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		// The tag check rejects a view inflated from any other layout before the constructor casts
		// its children.
		if (!"layout/item_qiezhuo_fsicbo_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemQiezhuoFsicboBinding(bindingComponent, view);
	}

}

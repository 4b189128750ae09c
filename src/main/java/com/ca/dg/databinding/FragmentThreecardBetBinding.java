/*
 * Binds the three-card betting screen to two observable models: a table model whose pool data
 * feeds the bet view, and a chip model whose chip index list feeds the chip strip. The setters and
 * the field-change callbacks only OR bits into mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the lock, reads only the model properties whose bits are
 * set, and pushes them into the views through static binding methods. Bit 0x20 from invalidateAll
 * forces every view to refresh, and the constructor calls it so the first pass fills everything.
 */
package com.ca.dg.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ca.dg.R;
import com.ca.dg.view.custom.bet.ThreeCardBetHoverView;
import com.ca.dg.view.custom.bet.ThreeCardBetView;
import com.ca.dg.view.custom.bet.ThreeCardResultShowView;
import com.ca.dg.view.custom.other.CustomChipsView;
import com.ca.dg.viewModel.PoolViewEachBetModel;
import com.ca.dg.viewModel.PoolViewModel;
import com.ca.dg.viewModel.TableViewModel;
import com.ca.dg.viewModel.VisiableChips;

import java.util.ArrayList;

public class FragmentThreecardBetBinding extends android.databinding.ViewDataBinding {
	@Nullable
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// Maps the eight views that carry ids but no binding expression to slots 3 to 10 of the
		// array that mapBindings fills; slots 0 to 2 are the root and the two bound views, whose
		// tags the constructor clears.
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.bet_bg, 3);
		sViewsWithIds.put(R.id.result_container, 4);
		sViewsWithIds.put(R.id.three_hover, 5);
		sViewsWithIds.put(R.id.bet_send, 6);
		sViewsWithIds.put(R.id.bet_cancel, 7);
		sViewsWithIds.put(R.id.bet_rebet, 8);
		sViewsWithIds.put(R.id.bet_commit, 9);
		sViewsWithIds.put(R.id.chip_check, 10);
	}

	// views
	@NonNull
	public final ImageView betBg;
	@NonNull
	public final ImageButton betCancel;
	@NonNull
	public final ImageButton betCommit;
	@NonNull
	public final ImageButton betRebet;
	@NonNull
	public final RelativeLayout betSend;
	@NonNull
	public final ScrollView chipCheck;
	@NonNull
	public final CustomChipsView chipsView;
	@NonNull
	public final ThreeCardResultShowView resultContainer;
	@NonNull
	public final ThreeCardBetView threeCardBetView;
	@NonNull
	public final ThreeCardBetHoverView threeHover;
	// variables
	@Nullable
	private TableViewModel tableViewModel;
	@Nullable
	private VisiableChips visiableChips;
	@NonNull
	private final RelativeLayout rootLayout;
	// status bits

	private long mDirtyFlags = 0xffffffffffffffffL;

	public FragmentThreecardBetBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// The 2 is the number of observable model slots: slot 0 holds the table model and slot 1
		// the chip model, matching the ids given to updateRegistration and switched on in
		// onFieldChange.
		super(bindingComponent, root, 2);
		// 11 is the number of view slots, and each cast below relies on its index holding that
		// view type in the layout.
		final java.lang.Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
		this.betBg = (android.widget.ImageView) bindings[3];
		this.betCancel = (android.widget.ImageButton) bindings[7];
		this.betCommit = (android.widget.ImageButton) bindings[9];
		this.betRebet = (android.widget.ImageButton) bindings[8];
		this.betSend = (android.widget.RelativeLayout) bindings[6];
		this.chipCheck = (android.widget.ScrollView) bindings[10];
		this.chipsView = (com.ca.dg.view.custom.other.CustomChipsView) bindings[2];
		this.chipsView.setTag(null);
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.resultContainer = (com.ca.dg.view.custom.bet.ThreeCardResultShowView) bindings[4];
		this.threeCardBetView = (com.ca.dg.view.custom.bet.ThreeCardBetView) bindings[1];
		this.threeCardBetView.setTag(null);
		this.threeHover = (com.ca.dg.view.custom.bet.ThreeCardBetHoverView) bindings[5];
		// invalidateAll runs last, after every final view field is assigned, because the rebind it
		// schedules writes to those views.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigning 0x20 instead of OR-ing is enough because 0x20 is inside every mask that
			// executeBindings tests, so all three bindings run.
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
		// 41 selects the table model and 9 the chip model; any other id returns false so the
		// caller knows the variable was not taken.
		if (41 == variableId) {
			setTableViewModel((TableViewModel) variable);
		} else if (9 == variableId) {
			setVisiableChips((VisiableChips) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setTableViewModel(@Nullable TableViewModel tableViewModel) {
		// Registering in slot 0 before storing the model makes this model's later field changes
		// arrive in onFieldChange with localFieldId 0.
		updateRegistration(0, tableViewModel);
		this.tableViewModel = tableViewModel;
		synchronized (this) {
			// Bit 0x1 is in masks 0x2d, 0x29 and 0x25, so both pool values are re-read from the
			// new model.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(41);
		super.requestRebind();
	}

	@Nullable
	public TableViewModel getTableViewModel() {
		return tableViewModel;
	}

	public void setVisiableChips(@Nullable VisiableChips visiableChips) {
		updateRegistration(1, visiableChips);
		this.visiableChips = visiableChips;
		synchronized (this) {
			// Bit 0x2 appears only in mask 0x32, so a new chip model re-reads the chip list and
			// leaves the bet view alone.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(9);
		super.requestRebind();
	}

	@Nullable
	public VisiableChips getVisiableChips() {
		return visiableChips;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot given to updateRegistration; returning true tells the base
		// class that a rebind is needed.
		switch (localFieldId) {
			case 0:
				return onChangeTableViewModel((TableViewModel) object, fieldId);
			case 1:
				return onChangeVisiableChips((VisiableChips) object, fieldId);
		}
		return false;
	}

	private boolean onChangeTableViewModel(TableViewModel tableViewModel, int fieldId) {
		// Field id 0 means the whole model changed and is treated like a new model. Id 34 dirties
		// only the pool model read (mask 0x25) and id 33 only the each-bet pool read (mask 0x29).
		// Unknown ids return false and cause no rebind.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		if (fieldId == 34) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		if (fieldId == 33) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeVisiableChips(VisiableChips visiableChips, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		// Id 8 sets 0x10, which lies only in mask 0x32, so the chip list is rebound without
		// touching the table views.
		if (fieldId == 8) {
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
			// Reading and clearing the flags in one locked block means a change that arrives
			// during this pass sets fresh bits for the next pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// localize variables for thread safety
		// tableViewModel
		TableViewModel tableViewModel = this.tableViewModel;
		// tableViewModel.poolViewEachBetModel
		PoolViewEachBetModel tableViewModelPoolViewEachBetModel = null;
		// tableViewModel.poolViewModel
		PoolViewModel tableViewModelPoolViewModel = null;
		// visiableChips
		VisiableChips visiableChips = this.visiableChips;
		// visiableChips.chipIndexs
		ArrayList<Integer> visiableChipsChipIndexs = null;

		// Example: after only field 33 changes, dirtyFlags is 0x8. 0x8 & 0x2d is nonzero, 0x8 &
		// 0x29 reads the each-bet model, and 0x8 & 0x25 is zero, so the pool model is neither read
		// nor rebound.
		if ((dirtyFlags & 0x2dL) != 0) {


			if (((dirtyFlags & 0x29L) != 0)) {
				if (tableViewModel != null) {
					// read tableViewModel.poolViewEachBetModel
					tableViewModelPoolViewEachBetModel = tableViewModel.getPoolViewEachBetModel();
				}
			}
			if (((dirtyFlags & 0x25L) != 0)) {
				if (tableViewModel != null) {
					// read tableViewModel.poolViewModel
					tableViewModelPoolViewModel = tableViewModel.getPoolViewModel();
				}
			}
		}
		if ((dirtyFlags & 0x32L) != 0) {


			// A null chip model leaves the list null, and bindChips is still called with that
			// null.
			if (visiableChips != null) {
				// read visiableChips.chipIndexs
				visiableChipsChipIndexs = visiableChips.getChipIndexs();
			}
		}
		if ((dirtyFlags & 0x32L) != 0) {

			CustomChipsView.bindChips(this.chipsView, visiableChipsChipIndexs);
		}
		// When tableViewModel is null both pool values stay null, and the bet view's static
		// setters still receive them.
		if ((dirtyFlags & 0x25L) != 0) {

			ThreeCardBetView.setPoolData(this.threeCardBetView, tableViewModelPoolViewModel);
		}
		if ((dirtyFlags & 0x29L) != 0) {

			ThreeCardBetView.setEachBetPoolData(this.threeCardBetView, tableViewModelPoolViewEachBetModel);
		}
	}
	
	@NonNull
	public static FragmentThreecardBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static FragmentThreecardBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		return android.databinding.DataBindingUtil.<FragmentThreecardBetBinding>inflate(inflater, R.layout.fragment_threecard_bet, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static FragmentThreecardBetBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static FragmentThreecardBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		// Inflates with no parent and no attachment, then binds the new root view.
		return bind(inflater.inflate(R.layout.fragment_threecard_bet, null, false), bindingComponent);
	}
	@NonNull
	public static FragmentThreecardBetBinding bind(@NonNull View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static FragmentThreecardBetBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		// The tag check rejects a view inflated from any other layout before the constructor casts
		// its children.
		if (!"layout/fragment_threecard_bet_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentThreecardBetBinding(bindingComponent, view);
	}
}

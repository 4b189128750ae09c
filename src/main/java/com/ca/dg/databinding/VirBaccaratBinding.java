/*
 * Binds the virtual baccarat screen layout to a Member and a TableViewModel, and holds a typed
 * reference to each view in that layout. The views are found once in the constructor through
 * mapBindings, either after an inflate method inflates R.layout.activity_vir_baccarat or when bind
 * is given an existing root. Setters and observable-field callbacks only set bits in dirtyFlags
 * and request a rebind. executeBindings later reads and clears those bits and updates only the
 * game number text, balance text and countdown view that the bits cover. Bits 1 and 4 follow the
 * member, bits 2, 8, 16 and 32 follow the view model, and bit 64 forces every update.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.model.Member;
import com.ca.http.util.Utils;
import com.ca.dg.view.custom.danmu.DanmakuView;
import com.ca.dg.view.custom.other.GradientTextView;
import com.ca.dg.view.custom.other.LineSwitchView;
import com.ca.dg.view.custom.other.TimeView;
import com.ca.dg.view.other.TableMoneyTxt;
import com.ca.dg.viewModel.TableViewModel;
import com.opensource.svgaplayer.SVGAImageView;

public class VirBaccaratBinding extends ViewDataBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.setting, 4);
		sViewsWithIds.put(R.id.good_way, 5);
		sViewsWithIds.put(R.id.goodway_count, 6);
		sViewsWithIds.put(R.id.set, 7);
		sViewsWithIds.put(R.id.change_table, 8);
		sViewsWithIds.put(R.id.v_center, 9);
		sViewsWithIds.put(R.id.bt_view_pokers, 10);
		sViewsWithIds.put(R.id.left_title, 11);
		sViewsWithIds.put(R.id.game_back, 12);
		sViewsWithIds.put(R.id.limit_click, 13);
		sViewsWithIds.put(R.id.table_limit, 14);
		sViewsWithIds.put(R.id.user_info, 15);
		sViewsWithIds.put(R.id.imgv_username1, 16);
		sViewsWithIds.put(R.id.main_username_tv3, 17);
		sViewsWithIds.put(R.id.balance_refrush, 18);
		sViewsWithIds.put(R.id.bet_info, 19);
		sViewsWithIds.put(R.id.total_bet_label, 20);
		sViewsWithIds.put(R.id.one_round_bet_num, 21);
		sViewsWithIds.put(R.id.round_win_num_tv, 22);
		sViewsWithIds.put(R.id.poker_record_rl, 23);
		sViewsWithIds.put(R.id.card_task_rl, 24);
		sViewsWithIds.put(R.id.task_player, 25);
		sViewsWithIds.put(R.id.task_tv, 26);
		sViewsWithIds.put(R.id.img_task_dot, 27);
		sViewsWithIds.put(R.id.online_num_rl, 28);
		sViewsWithIds.put(R.id.online_num, 29);
		sViewsWithIds.put(R.id.online_num_tv, 30);
		sViewsWithIds.put(R.id.chat_rl, 31);
		sViewsWithIds.put(R.id.chat, 32);
		sViewsWithIds.put(R.id.chat_tv, 33);
		sViewsWithIds.put(R.id.show_packet_rl, 34);
		sViewsWithIds.put(R.id.good_road_layout, 35);
		sViewsWithIds.put(R.id.limit_layout, 36);
		sViewsWithIds.put(R.id.poker_record_stub, 37);
		sViewsWithIds.put(R.id.start_bet_sg, 38);
		sViewsWithIds.put(R.id.time_last_5_sg, 39);
		sViewsWithIds.put(R.id.stop_bet_sg, 40);
		sViewsWithIds.put(R.id.shuffle_sg, 41);
		sViewsWithIds.put(R.id.rl_switch_map, 42);
		sViewsWithIds.put(R.id.lineSwitchView, 43);
		sViewsWithIds.put(R.id.danmakuView, 44);
	}

	@NonNull
	public final ImageView balanceRefresh;
	@NonNull
	public final FrameLayout betInfo;
	@NonNull
	public final Button viewPokersButton;
	@NonNull
	public final RelativeLayout cardTaskLayout;
	@NonNull
	public final ImageButton changeTableButton;
	@NonNull
	public final ImageButton chatButton;
	@NonNull
	public final RelativeLayout chatLayout;
	@NonNull
	public final TextView chatText;
	@NonNull
	public final DanmakuView danmakuView;
	@NonNull
	public final ImageButton gameBackButton;
	@NonNull
	public final TextView gameNoText;
	@NonNull
	public final RelativeLayout goodRoadLayout;
	@NonNull
	public final ImageButton goodWayButton;
	@NonNull
	public final TextView goodWayCount;

	@NonNull
	public final ImageView taskDotImage;
	@NonNull
	public final ImageView usernameImage;
	@NonNull
	public final RelativeLayout leftTitleLayout;
	@NonNull
	public final Button limitClickButton;
	@NonNull
	public final RelativeLayout limitLayout;
	@NonNull
	public final LineSwitchView lineSwitchView;
	@NonNull
	public final ImageView mainUsername;
	@NonNull

	public final GradientTextView oneRoundBetNum;
	@NonNull
	public final ImageButton onlineNumButton;
	@NonNull
	public final RelativeLayout onlineNumLayout;
	@NonNull
	public final TextView onlineNumText;
	@NonNull
	public final RelativeLayout pokerRecordLayout;
	/**
	 * Wraps the ViewStub at slot 37. Its inner binding exists only after the stub is inflated, and
	 * only then does executeBindings forward to it.
	 */
	@NonNull
	public final ViewStubProxy pokerRecordStub;
	@NonNull
	public final RelativeLayout switchMapLayout;
	@NonNull
	public final TableMoneyTxt roundWinNumText;
	@NonNull
	public final ImageButton setButton;
	@NonNull
	public final RelativeLayout settingLayout;
	@NonNull
	public final RelativeLayout showPacketLayout;
	@NonNull
	public final SVGAImageView shuffleAnimView;
	@NonNull
	public final SVGAImageView startBetAnimView;
	@NonNull
	public final SVGAImageView stopBetAnimView;
	@NonNull
	public final TextView tableLimitText;
	@NonNull
	public final ImageButton taskPlayerButton;
	@NonNull
	public final TextView taskText;
	@NonNull
	public final SVGAImageView timeLast5AnimView;
	/**
	 * Registered in observable slot 0, so its field changes arrive in onMemberChange.
	 */
	@Nullable
	private Member member;
	@NonNull
	public final TimeView countDownView;
	@NonNull
	public final TextView totalBetLabel;
	/**
	 * Registered in observable slot 1, so its field changes arrive in onTableViewModelChange.
	 */
	@Nullable
	private TableViewModel tableViewModel;
	@NonNull
	public final TextView balanceText;

	@NonNull
	public final RelativeLayout userInfoLayout;
	@NonNull
	public final View centerView;
	/**
	 * Bit set of pending updates, always read and written under synchronized(this): 1 member
	 * replaced, 2 view model replaced, 4 member field 4, 8 view-model field 16, 16 field 21, 32
	 * field 11, 64 full refresh.
	 */
	private long dirtyFlags;
	@NonNull
	private final RelativeLayout rootLayout;

	public VirBaccaratBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// The 2 reserves observable slots 0 and 1, which updateRegistration uses for the member
		// and the view model.
		super(bindingComponent, root, 2);
		// Marks everything dirty until invalidateAll below narrows it to bit 64, a bit that every
		// mask in executeBindings includes.
		this.dirtyFlags = -1L;
		// 45 is the slot count, one slot per view indexed 0 to 44.
		Object[] bindings = mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds);
		this.balanceRefresh = (ImageView) bindings[18];
		this.betInfo = (FrameLayout) bindings[19];
		this.viewPokersButton = (Button) bindings[10];
		this.cardTaskLayout = (RelativeLayout) bindings[24];
		this.changeTableButton = (ImageButton) bindings[8];
		this.chatButton = (ImageButton) bindings[32];
		this.chatLayout = (RelativeLayout) bindings[31];
		this.chatText = (TextView) bindings[33];
		this.danmakuView = (DanmakuView) bindings[44];
		this.gameBackButton = (ImageButton) bindings[12];
		this.gameNoText = (TextView) bindings[1];
		// The root and the three bound views have their tags cleared here once they have been
		// captured.
		this.gameNoText.setTag(null);
		this.goodRoadLayout = (RelativeLayout) bindings[35];
		this.goodWayButton = (ImageButton) bindings[5];
		this.goodWayCount = (TextView) bindings[6];
		this.taskDotImage = (ImageView) bindings[27];
		this.usernameImage = (ImageView) bindings[16];
		this.leftTitleLayout = (RelativeLayout) bindings[11];
		this.limitClickButton = (Button) bindings[13];
		this.limitLayout = (RelativeLayout) bindings[36];
		this.lineSwitchView = (LineSwitchView) bindings[43];
		this.mainUsername = (ImageView) bindings[17];
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.oneRoundBetNum = (GradientTextView) bindings[21];
		this.onlineNumButton = (ImageButton) bindings[29];
		this.onlineNumLayout = (RelativeLayout) bindings[28];
		this.onlineNumText = (TextView) bindings[30];
		this.pokerRecordLayout = (RelativeLayout) bindings[23];
		this.pokerRecordStub = new ViewStubProxy((ViewStub) bindings[37]);
		// Links the stub proxy back to this binding, so an inner binding created when the stub
		// inflates belongs to this one.
		this.pokerRecordStub.setContainingBinding(this);
		this.switchMapLayout = (RelativeLayout) bindings[42];
		this.roundWinNumText = (TableMoneyTxt) bindings[22];
		this.setButton = (ImageButton) bindings[7];
		this.settingLayout = (RelativeLayout) bindings[4];
		this.showPacketLayout = (RelativeLayout) bindings[34];
		this.shuffleAnimView = (SVGAImageView) bindings[41];
		this.startBetAnimView = (SVGAImageView) bindings[38];
		this.stopBetAnimView = (SVGAImageView) bindings[40];
		this.tableLimitText = (TextView) bindings[14];
		this.taskPlayerButton = (ImageButton) bindings[25];
		this.taskText = (TextView) bindings[26];
		this.timeLast5AnimView = (SVGAImageView) bindings[39];
		this.countDownView = (TimeView) bindings[3];
		this.countDownView.setTag(null);
		this.totalBetLabel = (TextView) bindings[20];
		this.balanceText = (TextView) bindings[2];
		this.balanceText.setTag(null);
		this.userInfoLayout = (RelativeLayout) bindings[15];
		this.centerView = (View) bindings[9];
		// Associates this binding with the root view, so DataBindingUtil can find it from the
		// view.
		setRootTag(root);
		invalidateAll();
	}

	/**
	 * Replaces the pending bits with 64 instead of ORing them in, because that one bit already
	 * makes every mask in executeBindings match.
	 */
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 64L;
		}

		requestRebind();
	}

	/**
	 * True while any bit is waiting for executeBindings, including right after construction.
	 */
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.dirtyFlags != 0L;
		}
	}

	/**
	 * Dispatches by variable id: 22 goes to the member and 41 to the view model. Any other id
	 * returns false and changes nothing. An object of the wrong class for a known id throws
	 * ClassCastException at the cast.
	 */
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if (22 == variableId) {
			setMember((Member) variable);
		} else if (41 == variableId) {
			setTableViewModel((TableViewModel) variable);
		} else {
			variableSet = false;
		}

		return variableSet;
	}

	/**
	 * Moves the slot-0 listener to the new member before storing it, so field changes on a
	 * replaced member stop reaching this binding. It then sets bit 1, notifies observers of this
	 * binding under id 22 and schedules a rebind. A null member passes null to safeUnbox, so a
	 * zero amount is formatted.
	 */
	public void setMember(@Nullable Member member) {
		this.updateRegistration(0, member);
		this.member = member;
		synchronized (this) {
			this.dirtyFlags |= 1L;
		}

		notifyPropertyChanged(22);
		super.requestRebind();
	}

	@Nullable
	public Member getMember() {
		return this.member;
	}

	/**
	 * Moves the slot-1 listener first, then sets bit 2. That bit is in masks 74, 82 and 98, so the
	 * game number, max time and countdown are all rebound. A null view model leaves max time and
	 * countdown at 0.
	 */
	public void setTableViewModel(@Nullable TableViewModel tableViewModel) {
		this.updateRegistration(1, tableViewModel);
		this.tableViewModel = tableViewModel;
		synchronized (this) {
			this.dirtyFlags |= 2L;
		}

		notifyPropertyChanged(41);
		super.requestRebind();
	}

	@Nullable
	public TableViewModel getTableViewModel() {
		return this.tableViewModel;
	}

	/**
	 * localFieldId is the slot given to updateRegistration: 0 for the member, 1 for the view
	 * model. A true result means the change set a dirty bit.
	 */
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return this.onMemberChange((Member) object, fieldId);
			case 1:
				return this.onTableViewModelChange((TableViewModel) object, fieldId);
			default:
				return false;
		}
	}

	/**
	 * Field id 0 is treated like replacing the member (bit 1), and field id 4 sets bit 4. Example:
	 * field 4 fires and the flags become 4. 4 & 69 is nonzero, so the balance text is refreshed. 4
	 * & 122 is zero, so the view-model getters are skipped. Any other id returns false and sets
	 * nothing.
	 */
	private boolean onMemberChange(Member member, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 1L;

				return true;
			}
		} else if (fieldId == 4) {
			synchronized (this) {
				this.dirtyFlags |= 4L;

				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * Field ids map to bits as follows: 0 to 2, 16 to 8, 21 to 16 and 11 to 32. Example: id 21
	 * sets bit 16, and only mask 82 (64+16+2) contains that bit, so the max time is the only thing
	 * rebound.
	 */
	private boolean onTableViewModelChange(TableViewModel tableViewModel, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 2L;

				return true;
			}
		} else if (fieldId == 16) {
			synchronized (this) {
				this.dirtyFlags |= 8L;
				return true;
			}
		} else if (fieldId == 21) {
			synchronized (this) {
				this.dirtyFlags |= 16L;

				return true;
			}
		} else if (fieldId == 11) {
			synchronized (this) {
				this.dirtyFlags |= 32L;

				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * Each update runs when its mask shares a bit with the snapshot: 69 (64+4+1) for balance, 74
	 * (64+8+2) for the game number, 82 (64+16+2) for max time and 98 (64+32+2) for the countdown.
	 */
	protected void executeBindings() {
		long dirtyFlags;
		// The flags are read and zeroed in one locked step. A change made during the work below
		// therefore sets fresh bits for the next pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		Member member = this.member;
		TableViewModel tableViewModel = this.tableViewModel;
		String memberBalance = null;
		if ((dirtyFlags & 69L) != 0L) {
			// safeUnbox turns a missing balance into zero
			memberBalance = Utils.getAmount(safeUnbox(member != null ? member.getBalance() : null));
		}

		int tableViewModelMaxTime = 0;
		String tableViewModelGameNo = null;
		int tableViewModelCountDown = 0;
		// 122 is 64+32+16+8+2, the union of the three view-model masks, so no view-model getter
		// runs when only member bits are set.
		if ((dirtyFlags & 122L) != 0L) {
			if ((dirtyFlags & 82L) != 0L) {
				if (tableViewModel != null) {
					tableViewModelMaxTime = tableViewModel.getMaxTime();
				}
			}

			if ((dirtyFlags & 74L) != 0L) {
				if (tableViewModel != null) {
					tableViewModelGameNo = tableViewModel.getGameNo();
				}

				// The localized prefix is added on every pass through this branch, so the text set
				// below always starts with it.
				tableViewModelGameNo = this.gameNoText.getResources().getString(R.string.game_no_) + tableViewModelGameNo;
			}

			if ((dirtyFlags & 98L) != 0L) {
				if (tableViewModel != null) {
					tableViewModelCountDown = tableViewModel.getCountDown();
				}
			}
		}

		if ((dirtyFlags & 74L) != 0L) {
			TextViewBindingAdapter.setText(this.gameNoText, tableViewModelGameNo);
		}

		if ((dirtyFlags & 82L) != 0L) {
			// When bits 16 and 32 are both dirty, the max time reaches the TimeView before the
			// countdown start does.
			TimeView.bindMaxTime(this.countDownView, tableViewModelMaxTime);
		}

		if ((dirtyFlags & 98L) != 0L) {
			TimeView.bindTimerStart(this.countDownView, tableViewModelCountDown);
		}

		if ((dirtyFlags & 69L) != 0L) {
			TextViewBindingAdapter.setText(this.balanceText, memberBalance);
		}

		// The stub's binding is non-null only after the stub has been inflated. Until then there
		// is nothing inside it to refresh.
		if (this.pokerRecordStub.getBinding() != null) {
			executeBindingsOn(this.pokerRecordStub.getBinding());
		}

	}

	/**
	 * Inflates through DataBindingUtil with the default component. With attachToRoot false, the
	 * root only supplies layout parameters.
	 */
	@NonNull
	public static VirBaccaratBinding inflate(@NonNull LayoutInflater inflater,
	                                         @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static VirBaccaratBinding inflate(@NonNull LayoutInflater inflater,
	                                         @Nullable ViewGroup root, boolean attachToRoot,
	                                         @Nullable DataBindingComponent bindingComponent) {
		return (VirBaccaratBinding) DataBindingUtil
				.inflate(inflater, R.layout.activity_vir_baccarat, root, attachToRoot,
						bindingComponent);
	}

	@NonNull
	public static VirBaccaratBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Inflates with no parent and without attaching, then goes through bind, so the root tag is
	 * checked there.
	 */
	@NonNull
	public static VirBaccaratBinding inflate(@NonNull LayoutInflater inflater,
	                                         @Nullable DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.activity_vir_baccarat, null, false),
				bindingComponent);
	}

	@NonNull
	public static VirBaccaratBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Accepts only a root tagged layout/activity_vir_baccarat_0. Any other view, including one
	 * with no tag, fails with a RuntimeException that shows the tag it found.
	 */
	@NonNull
	public static VirBaccaratBinding bind(@NonNull View view,
	                                      @Nullable DataBindingComponent bindingComponent) {
		if ("layout/activity_vir_baccarat_0".equals(view.getTag())) {
			return new VirBaccaratBinding(bindingComponent, view);
		} else {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
	}
}

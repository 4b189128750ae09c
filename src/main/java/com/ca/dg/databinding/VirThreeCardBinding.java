/*
 * Binds the three-card table screen's views to typed fields and keeps four of them in step with
 * two observable variables: a Member and a TableViewModel. A setter or a property-change callback
 * sets bits in mDirtyFlags and schedules a rebind. executeBindings then snapshots the bits and,
 * through masks, recomputes only the balance text, the game-number text, the timer's maximum time
 * and its countdown start. Each variable occupies one listener slot, and onFieldChange routes that
 * slot's field ids to its own bits.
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

public class VirThreeCardBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIds;

  static {
    includedLayouts = null;
    viewIds = new SparseIntArray();
    // Only views reached by id are listed, starting at slot 4. Slot 0 (the root) and slots 1 to 3
    // (gameNo, tvBalance, timeView) are the views with binding expressions, which mapBindings
    // finds through their binding tags instead.
    viewIds.put(R.id.setting, 4);
    viewIds.put(R.id.good_way, 5);
    viewIds.put(R.id.goodway_count, 6);
    viewIds.put(R.id.set, 7);
    viewIds.put(R.id.change_table, 8);
    viewIds.put(R.id.v_center, 9);
    viewIds.put(R.id.bt_view_pokers, 10);
    viewIds.put(R.id.left_title, 11);
    viewIds.put(R.id.game_back, 12);
    viewIds.put(R.id.limit_click, 13);
    viewIds.put(R.id.table_limit, 14);
    viewIds.put(R.id.user_info, 15);
    viewIds.put(R.id.imgv_username1, 16);
    viewIds.put(R.id.main_username_tv3, 17);
    viewIds.put(R.id.balance_refrush, 18);
    viewIds.put(R.id.bet_info, 19);
    viewIds.put(R.id.total_bet_label, 20);
    viewIds.put(R.id.one_round_bet_num, 21);
    viewIds.put(R.id.round_win_num_tv, 22);
    viewIds.put(R.id.poker_record_rl, 23);
    viewIds.put(R.id.poker_record, 24);
    viewIds.put(R.id.poker_record_tv, 25);
    viewIds.put(R.id.card_task_rl, 26);
    viewIds.put(R.id.task_player, 27);
    viewIds.put(R.id.task_tv, 28);
    viewIds.put(R.id.img_task_dot, 29);
    viewIds.put(R.id.online_num_rl, 30);
    viewIds.put(R.id.online_num, 31);
    viewIds.put(R.id.online_num_tv, 32);
    viewIds.put(R.id.chat_rl, 33);
    viewIds.put(R.id.chat, 34);
    viewIds.put(R.id.chat_tv, 35);
    viewIds.put(R.id.show_packet_rl, 36);
    viewIds.put(R.id.good_road_layout, 37);
    viewIds.put(R.id.limit_layout, 38);
    viewIds.put(R.id.start_bet_sg, 39);
    viewIds.put(R.id.time_last_5_sg, 40);
    viewIds.put(R.id.stop_bet_sg, 41);
    viewIds.put(R.id.rl_switch_map, 42);
    viewIds.put(R.id.lineSwitchView, 43);
    viewIds.put(R.id.danmakuView, 44);
  }

  @NonNull
  public final ImageView balanceRefresh;

  @NonNull
  public final FrameLayout betInfo;

  @NonNull
  public final Button btViewPokers;

  @NonNull
  public final RelativeLayout cardTaskRl;

  @NonNull
  public final ImageButton changeTable;

  @NonNull
  public final ImageButton chat;

  @NonNull
  public final RelativeLayout chatRl;

  @NonNull
  public final TextView chatTv;

  @NonNull
  public final DanmakuView danmakuView;

  @NonNull
  public final ImageButton gameBack;

  @NonNull
  public final TextView gameNo;

  @NonNull
  public final RelativeLayout goodRoadLayout;

  @NonNull
  public final ImageButton goodWay;

  @NonNull
  public final TextView goodwayCount;

  @NonNull
  public final ImageView imgTaskDot;

  @NonNull
  public final ImageView imgvUsername1;

  @NonNull
  public final RelativeLayout leftTitle;

  @NonNull
  public final Button limitClick;

  @NonNull
  public final RelativeLayout limitLayout;

  @NonNull
  public final LineSwitchView lineSwitchView;

  @NonNull
  public final ImageView mainUsernameTv3;

  /**
   * Bits: 0x1 is the member replaced or notified with field 0, 0x2 the same for the table model,
   * 0x4 member field 4, and 0x8/0x10/0x20 model fields 16/21/11. 0x40 is a full invalidation. The
   * value starts as all ones until the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final RelativeLayout mboundView0;

  @NonNull
  public final GradientTextView oneRoundBetNum;

  @NonNull
  public final ImageButton onlineNum;

  @NonNull
  public final RelativeLayout onlineNumRl;

  @NonNull
  public final TextView onlineNumTv;

  @NonNull
  public final TextView pokerRecordTv;

  @NonNull
  public final RelativeLayout rlSwitchMap;

  @NonNull
  public final TableMoneyTxt roundWinNumTv;

  @NonNull
  public final RelativeLayout settingLayout;

  @NonNull
  public final RelativeLayout showPacketRl;

  @NonNull
  public final SVGAImageView startBetSg;

  @NonNull
  public final SVGAImageView stopBetSg;

  @NonNull
  public final TextView tableLimitTv;

  @NonNull
  public final ImageButton taskPlayer;

  @NonNull
  public final TextView taskTv;

  @NonNull
  public final SVGAImageView timeLast5Sg;

  @NonNull
  public final TimeView timeView;

  @NonNull
  public final TextView totalBetLabel;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final RelativeLayout userInfo;

  @NonNull
  public final View vCenter;

  @NonNull
  public final ImageButton set;

  @NonNull
  public final RelativeLayout pokerRecordRl;

  @NonNull
  public final ImageButton pokerRecord;

  @Nullable
  private Member mMember;

  @Nullable
  private TableViewModel mTableViewModel;

  public VirThreeCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 is the number of observable slots: slot 0 follows the Member and slot 1 the
    // TableViewModel, both through updateRegistration.
    super(bindingComponent, root, 2);
    // 45 slots: 0 for the root, 1 to 3 for the bound views, and 4 to 44 for the ids put in
    // viewIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 45, includedLayouts, viewIds);
    this.balanceRefresh = (ImageView) bindings[18];
    this.betInfo = (FrameLayout) bindings[19];
    this.btViewPokers = (Button) bindings[10];
    this.cardTaskRl = (RelativeLayout) bindings[26];
    this.changeTable = (ImageButton) bindings[8];
    this.chat = (ImageButton) bindings[34];
    this.chatRl = (RelativeLayout) bindings[33];
    this.chatTv = (TextView) bindings[35];
    this.danmakuView = (DanmakuView) bindings[44];
    this.gameBack = (ImageButton) bindings[12];
    this.gameNo = (TextView) bindings[1];
    // Tags are cleared only on the views that mapBindings located by their binding tag: gameNo
    // here, then the root, timeView and tvBalance.
    this.gameNo.setTag(null);
    this.goodRoadLayout = (RelativeLayout) bindings[37];
    this.goodWay = (ImageButton) bindings[5];
    this.goodwayCount = (TextView) bindings[6];
    this.imgTaskDot = (ImageView) bindings[29];
    this.imgvUsername1 = (ImageView) bindings[16];
    this.leftTitle = (RelativeLayout) bindings[11];
    this.limitClick = (Button) bindings[13];
    this.limitLayout = (RelativeLayout) bindings[38];
    this.lineSwitchView = (LineSwitchView) bindings[43];
    this.mainUsernameTv3 = (ImageView) bindings[17];
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.oneRoundBetNum = (GradientTextView) bindings[21];
    this.onlineNum = (ImageButton) bindings[31];
    this.onlineNumRl = (RelativeLayout) bindings[30];
    this.onlineNumTv = (TextView) bindings[32];
    this.pokerRecord = (ImageButton) bindings[24];
    this.pokerRecordRl = (RelativeLayout) bindings[23];
    this.pokerRecordTv = (TextView) bindings[25];
    this.rlSwitchMap = (RelativeLayout) bindings[42];
    this.roundWinNumTv = (TableMoneyTxt) bindings[22];
    this.set = (ImageButton) bindings[7];
    this.settingLayout = (RelativeLayout) bindings[4];
    this.showPacketRl = (RelativeLayout) bindings[36];
    this.startBetSg = (SVGAImageView) bindings[39];
    this.stopBetSg = (SVGAImageView) bindings[41];
    this.tableLimitTv = (TextView) bindings[14];
    this.taskPlayer = (ImageButton) bindings[27];
    this.taskTv = (TextView) bindings[28];
    this.timeLast5Sg = (SVGAImageView) bindings[40];
    this.timeView = (TimeView) bindings[3];
    this.timeView.setTag(null);
    this.totalBetLabel = (TextView) bindings[20];
    this.tvBalance = (TextView) bindings[2];
    this.tvBalance.setTag(null);
    this.userInfo = (RelativeLayout) bindings[15];
    this.vCenter = (View) bindings[9];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 lies in every mask that executeBindings tests, so a full invalidation refreshes the
        // game number, both timer values and the balance.
        mDirtyFlags = 64L;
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
    // 22: member, 41: table view model
    if (22 == variableId) {
      setMember((Member) variable);
    }
    else if (41 == variableId) {
      setTableViewModel((TableViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setMember(@Nullable Member Member) {
    // Moves the slot 0 listener from the previous member to this one, so changes on a member that
    // was replaced no longer reach onChangeMember.
    updateRegistration(0, Member);
    this.mMember = Member;
    synchronized(this) {
      // Bit 0x1 is tested only by the balance mask 0x45, so a new member never recomputes the
      // table values.
      mDirtyFlags |= 0x1L;
    }
    // Tells this binding's own observers about the variable id; this is separate from the dirty
    // bits that drive the views.
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Nullable
  public Member getMember() {
    return mMember;
  }

  public void setTableViewModel(@Nullable TableViewModel TableViewModel) {
    updateRegistration(1, TableViewModel);
    this.mTableViewModel = TableViewModel;
    synchronized(this) {
      // 0x2 appears in masks 0x4a, 0x52 and 0x62, so a new model refreshes the game number,
      // maxTime and countDown but not the balance.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }

  @Nullable
  public TableViewModel getTableViewModel() {
    return mTableViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration. A true return makes the base class
    // schedule a rebind; false ignores the change.
    switch (localFieldId) {
      case 0 :
        return onChangeMember((Member) object, fieldId);
      case 1 :
        return onChangeTableViewModel((TableViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMember(Member Member, int fieldId) {
    // Field id 0 means all properties changed, so it reuses the replacement bit 0x1. Field 4 sets
    // 0x4, which only mask 0x45 tests, and any other field id returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 4) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTableViewModel(TableViewModel TableViewModel, int fieldId) {
    // Each field id sets a bit that only its own block tests: 16 to 0x8 for the game number
    // (0x4a), 21 to 0x10 for maxTime (0x52), and 11 to 0x20 for countDown (0x62).
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 16) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 21) {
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
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the bits under the lock means a change that arrives during this pass
      // sets fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Member member = mMember;
    java.lang.String gameNoTableViewModelGetResourcesGetStringRIdGameNo = null;
    java.lang.String memberBalanceGetAmount = null;
    TableViewModel tableViewModel = mTableViewModel;
    int maxTimeInt0 = 0;
    int tableViewModelCountDown = 0;

    // Example: member field 4 changes, so dirtyFlags is 0x4. Since 0x4 & 0x45 != 0 but 0x4 & 0x7a
    // == 0, only the balance is recomputed and set.
    if ((dirtyFlags & 0x45L) != 0) {

        // A null member, or a null balance, is turned into 0.0 by safeUnbox, so Utils.getAmount
        // always gets a primitive number.
        java.lang.Double memberBalance = null;
        if (member != null) {
            // read member.balance
            memberBalance = member.getBalance();
        }

        // read Utils.getAmount(member.balance)
        memberBalanceGetAmount = Utils.getAmount(ViewDataBinding.safeUnbox(memberBalance));
    }
    // 0x7a is the union of the three model masks, so all model reads are skipped when only member
    // bits are set.
    if ((dirtyFlags & 0x7aL) != 0) {



        if ((dirtyFlags & 0x52L) != 0) {

                // With a null model, maxTime and countDown keep their initial value of 0 and are
                // still passed to the TimeView.
                if (tableViewModel != null) {
                    // read tableViewModel.maxTime
                    maxTimeInt0 = tableViewModel.getMaxTime();
                }
        }
        if ((dirtyFlags & 0x4aL) != 0) {

                if (tableViewModel != null) {
                    // read tableViewModel.gameNo
                    gameNoTableViewModelGetResourcesGetStringRIdGameNo = tableViewModel.getGameNo();
                }


                // The game_no_ string resource is read from the gameNo view's resources and
                // prepended at bind time, so the label follows the view's current configuration.
                gameNoTableViewModelGetResourcesGetStringRIdGameNo = gameNo.getResources().getString(R.string.game_no_) + gameNoTableViewModelGetResourcesGetStringRIdGameNo;
        }
        if ((dirtyFlags & 0x62L) != 0) {

                if (tableViewModel != null) {
                    // read tableViewModel.countDown
                    tableViewModelCountDown = tableViewModel.getCountDown();
                }
        }
    }
    // The setters reuse the read masks, so a view is touched only when its value was recomputed;
    // for example, flags 0x10 update the maximum time alone.
    if ((dirtyFlags & 0x4aL) != 0) {

        TextViewBindingAdapter.setText(this.gameNo, gameNoTableViewModelGetResourcesGetStringRIdGameNo);
    }
    if ((dirtyFlags & 0x52L) != 0) {

        // When both timer bits are set, as after invalidateAll or a new model, bindMaxTime runs
        // before bindTimerStart.
        TimeView.bindMaxTime(this.timeView, maxTimeInt0);
    }
    if ((dirtyFlags & 0x62L) != 0) {

        TimeView.bindTimerStart(this.timeView, tableViewModelCountDown);
    }
    if ((dirtyFlags & 0x45L) != 0) {

        TextViewBindingAdapter.setText(this.tvBalance, memberBalanceGetAmount);
    }
  }
  @NonNull
  public static VirThreeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static VirThreeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Passing a parent lets the inflated root take layout params from it, and attachToRoot decides
    // whether it is also added.
    return DataBindingUtil.<VirThreeCardBinding>inflate(inflater, R.layout.activity_vir_three_card, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static VirThreeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static VirThreeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and then goes through bind, so the layout tag is checked before the
    // constructor casts any slot.
    return bind(inflater.inflate(R.layout.activity_vir_three_card, null, false), bindingComponent);
  }
  @NonNull
  public static VirThreeCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static VirThreeCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only the root of this layout carries this tag; any other view throws here rather than
    // failing on a cast in the constructor.
    if (!"layout/activity_vir_three_card_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new VirThreeCardBinding(bindingComponent, view);
  }
}

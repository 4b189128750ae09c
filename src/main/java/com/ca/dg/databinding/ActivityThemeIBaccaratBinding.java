/*
 * Binds the views of the baccarat table screen to a Member and a TableViewModel, writing a
 * formatted balance, a game number, timer values and the state of the first button into six tagged
 * views. Setters and observable callbacks only record what changed as bits in dirtyFlags and then
 * request a rebind. executeBindings later takes those bits, recomputes just the expressions whose
 * mask they hit, and pushes the results into the views. A full invalidation (0x80) also reads
 * AppState for the first button. The static inflate and bind factories create the object, and the
 * constructor maps every view with an id into a final field before scheduling the first pass.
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
import com.game.dg.app.AppState;
import com.ca.dg.model.Member;
import com.ca.http.util.Utils;
import com.ca.dg.view.custom.danmu.DanmakuView;
import com.ca.dg.view.custom.other.GradientTextView;
import com.ca.dg.view.custom.other.IBBetView;
import com.ca.dg.view.custom.other.LineSwitchView;
import com.ca.dg.view.custom.other.MultipleView;
import com.ca.dg.view.custom.other.TimeView;
import com.ca.dg.view.other.CroupierGiftView;
import com.ca.dg.view.other.TableMoneyTxt;
import com.ca.dg.viewModel.TableViewModel;
import com.opensource.svgaplayer.SVGAImageView;

public class ActivityThemeIBaccaratBinding extends ViewDataBinding {
    /**
     * No layouts are pulled in through include tags, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view ids to positions in the array that mapBindings fills. The constructor casts each
     * position to a fixed view type, so an id, its slot and the cast in the constructor must
     * agree.
     */
    @Nullable
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // Views that have an id but no bound expression take slots 6 to 54. Slots 0 to 5 hold the
        // bound views, which are found through their tags instead. New entries must start at 55,
        // and the count passed to mapBindings must grow with them.
        viewIndexMap.put(R.id.video_view, 6);
        viewIndexMap.put(R.id.setting, 7);
        viewIndexMap.put(R.id.good_way, 8);
        viewIndexMap.put(R.id.goodway_count, 9);
        viewIndexMap.put(R.id.video_state, 10);
        viewIndexMap.put(R.id.signal_state, 11);
        viewIndexMap.put(R.id.net_speed_tv, 12);
        viewIndexMap.put(R.id.set, 13);
        viewIndexMap.put(R.id.change_table, 14);
        viewIndexMap.put(R.id.video_state_tv, 15);
        viewIndexMap.put(R.id.left_title, 16);
        viewIndexMap.put(R.id.game_back, 17);
        viewIndexMap.put(R.id.limit_click, 18);
        viewIndexMap.put(R.id.table_limit, 19);
        viewIndexMap.put(R.id.user_info, 20);
        viewIndexMap.put(R.id.imgv_username1, 21);
        viewIndexMap.put(R.id.main_username_tv3, 22);
        viewIndexMap.put(R.id.balance_refrush, 23);
        viewIndexMap.put(R.id.round_win_num_tv, 24);
        viewIndexMap.put(R.id.bet_info, 25);
        viewIndexMap.put(R.id.total_bet_label, 26);
        viewIndexMap.put(R.id.one_round_bet_num, 27);
        viewIndexMap.put(R.id.poker_record_rl, 28);
        viewIndexMap.put(R.id.card_task_rl, 29);
        viewIndexMap.put(R.id.task_player, 30);
        viewIndexMap.put(R.id.task_tv, 31);
        viewIndexMap.put(R.id.img_task_dot, 32);
        viewIndexMap.put(R.id.online_num_rl, 33);
        viewIndexMap.put(R.id.online_num, 34);
        viewIndexMap.put(R.id.online_num_tv, 35);
        viewIndexMap.put(R.id.chat_rl, 36);
        viewIndexMap.put(R.id.chat, 37);
        viewIndexMap.put(R.id.chat_tv, 38);
        viewIndexMap.put(R.id.show_packet_rl, 39);
        viewIndexMap.put(R.id.multiple_p, 40);
        viewIndexMap.put(R.id.multiple_b, 41);
        viewIndexMap.put(R.id.ibBetView, 42);
        viewIndexMap.put(R.id.good_road_layout, 43);
        viewIndexMap.put(R.id.limit_layout, 44);
        viewIndexMap.put(R.id.poker_record_stub, 45);
        viewIndexMap.put(R.id.start_bet_sg, 46);
        viewIndexMap.put(R.id.time_last_5_sg, 47);
        viewIndexMap.put(R.id.stop_bet_sg, 48);
        viewIndexMap.put(R.id.rl_switch_map, 49);
        viewIndexMap.put(R.id.lineSwitchView, 50);
        viewIndexMap.put(R.id.danmakuView, 51);
        viewIndexMap.put(R.id.table_info, 52);
        viewIndexMap.put(R.id.dealer_name, 53);
        viewIndexMap.put(R.id.table_name, 54);
    }

    @NonNull
    public final ImageView balanceRefreshImage;
    @NonNull
    public final FrameLayout betInfoLayout;
    /**
     * Its clickability and visibility come only from AppState, and only on a full rebind.
     */
    @NonNull
    public final ImageButton firstButton;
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
    /**
     * Shows the game_no_ string resource followed by the table model's game number.
     */
    @NonNull
    public final TextView gameNoText;
    /**
     * Receives the raw boxed balance, which is null when no member is set.
     */
    @NonNull
    public final CroupierGiftView croupierGiftView;
    @NonNull
    public final RelativeLayout goodRoadLayout;
    @NonNull
    public final ImageButton goodWayButton;
    @NonNull
    public final TextView goodWayCountText;
    @NonNull
    public final IBBetView ibBetView;
    @NonNull
    public final ImageView imgTaskDot;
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
    public final ImageView mainUsernameIcon;
    /**
     * Slot 0 is the layout root. It is kept private, and the constructor only clears its binding
     * tag.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final MultipleView multipleBView;
    @NonNull
    public final MultipleView multiplePView;
    @NonNull
    public final TextView netSpeedText;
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
     * Wraps the stub at slot 45 so that, once it is inflated, its own binding can be run from
     * executeBindings.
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
    public final ImageButton signalStateButton;
    @NonNull
    public final SVGAImageView startBetAnim;
    @NonNull
    public final SVGAImageView stopBetAnim;
    @NonNull
    public final TextView tableLimitText;
    @NonNull
    public final ImageButton taskPlayerButton;
    @NonNull
    public final TextView taskText;
    @NonNull
    public final SVGAImageView timeLast5Anim;
    /**
     * Gets both its maximum time and its countdown start from the table model, each under its own
     * dirty bit.
     */
    @NonNull
    public final TimeView timeView;
    @NonNull
    public final TextView totalBetLabel;
    /**
     * Receives the balance string built by Utils.getAmount in executeBindings.
     */
    @NonNull
    public final TextView amountText;
    @NonNull
    public final RelativeLayout userInfoLayout;
    @NonNull
    public final ImageButton videoStateButton;
    @NonNull
    public final Button videoStateText;
    @NonNull
    public final RelativeLayout videoLayout;
    @NonNull
    public final TextView tableInfoView;
    @NonNull
    public final TextView dealerNameText;
    @NonNull
    public final TextView tableNameText;
    /**
     * Pending work as bits: 0x2 for a member replaced or all its properties changed, 0x8 for
     * member property 4, 0x4 for a table model replaced or fully changed, 0x10 for the game
     * number, 0x20 for the max time, 0x40 for the countdown, and 0x80 for everything. It starts at
     * -1, but the constructor's invalidateAll overwrites it with 0x80 before any pass.
     */
    private long dirtyFlags = -1;
    @Nullable
    private Member member;
    @Nullable
    private TableViewModel tableModel;

    public ActivityThemeIBaccaratBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of observable slots. Local ids 0 to 2 are what onFieldChange switches
        // on, and the setters register into slots 1 and 2.
        super(bindingComponent, root, 3);
        // 55 is the array size and must be one more than the highest slot in viewIndexMap.
        final Object[] bindings = mapBindings(bindingComponent, root, 55, includes, viewIndexMap);
        this.balanceRefreshImage = (ImageView) bindings[23];
        this.betInfoLayout = (FrameLayout) bindings[25];
        this.firstButton = (ImageButton) bindings[1];
        // Clears the tag that mapBindings used to find this bound view. Slots 0 to 5 each get the
        // same treatment.
        this.firstButton.setTag(null);
        this.cardTaskLayout = (RelativeLayout) bindings[29];
        this.changeTableButton = (ImageButton) bindings[14];
        this.chatButton = (ImageButton) bindings[37];
        this.chatLayout = (RelativeLayout) bindings[36];
        this.chatText = (TextView) bindings[38];
        this.danmakuView = (DanmakuView) bindings[51];
        this.gameBackButton = (ImageButton) bindings[17];
        this.gameNoText = (TextView) bindings[2];
        this.gameNoText.setTag(null);
        this.croupierGiftView = (CroupierGiftView) bindings[5];
        this.croupierGiftView.setTag(null);
        this.goodRoadLayout = (RelativeLayout) bindings[43];
        this.goodWayButton = (ImageButton) bindings[8];
        this.goodWayCountText = (TextView) bindings[9];
        this.ibBetView = (IBBetView) bindings[42];
        this.imgTaskDot = (ImageView) bindings[32];
        this.usernameImage = (ImageView) bindings[21];
        this.leftTitleLayout = (RelativeLayout) bindings[16];
        this.limitClickButton = (Button) bindings[18];
        this.limitLayout = (RelativeLayout) bindings[44];
        this.lineSwitchView = (LineSwitchView) bindings[50];
        this.mainUsernameIcon = (ImageView) bindings[22];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.multipleBView = (MultipleView) bindings[41];
        this.multiplePView = (MultipleView) bindings[40];
        this.netSpeedText = (TextView) bindings[12];
        this.oneRoundBetNum = (GradientTextView) bindings[27];
        this.onlineNumButton = (ImageButton) bindings[34];
        this.onlineNumLayout = (RelativeLayout) bindings[33];
        this.onlineNumText = (TextView) bindings[35];
        this.pokerRecordLayout = (RelativeLayout) bindings[28];
        this.pokerRecordStub = new ViewStubProxy((ViewStub) bindings[45]);
        // Ties the binding of the inflated stub back to this one, so that getBinding can later
        // return it and it can be run here.
        this.pokerRecordStub.setContainingBinding(this);
        this.switchMapLayout = (RelativeLayout) bindings[49];
        this.roundWinNumText = (TableMoneyTxt) bindings[24];
        this.setButton = (ImageButton) bindings[13];
        this.settingLayout = (RelativeLayout) bindings[7];
        this.showPacketLayout = (RelativeLayout) bindings[39];
        this.signalStateButton = (ImageButton) bindings[11];
        this.startBetAnim = (SVGAImageView) bindings[46];
        this.stopBetAnim = (SVGAImageView) bindings[48];
        this.tableLimitText = (TextView) bindings[19];
        this.taskPlayerButton = (ImageButton) bindings[30];
        this.taskText = (TextView) bindings[31];
        this.timeLast5Anim = (SVGAImageView) bindings[47];
        this.timeView = (TimeView) bindings[4];
        this.timeView.setTag(null);
        this.totalBetLabel = (TextView) bindings[26];
        this.amountText = (TextView) bindings[3];
        this.amountText.setTag(null);
        this.userInfoLayout = (RelativeLayout) bindings[20];
        this.videoStateButton = (ImageButton) bindings[10];
        this.videoStateText = (Button) bindings[15];
        this.videoLayout = (RelativeLayout) bindings[6];
        this.tableInfoView = (TextView) bindings[52];
        this.dealerNameText = (TextView) bindings[53];
        this.tableNameText = (TextView) bindings[54];
        // Links this binding to the root view so that DataBindingUtil can find it from the view.
        setRootTag(root);
        // Schedules the first pass. Without it, the AppState-driven state of the first button
        // would never be applied, because nothing else sets 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x80 is part of every mask that executeBindings checks, so
            // any other pending bits add nothing.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only the flag word is checked. Any nonzero value means executeBindings has work
            // queued.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 22 and 41 are the same ids that the setters pass to notifyPropertyChanged. Any other id
        // returns false, so the caller knows this layout has no such variable. A value of the
        // wrong type fails on the cast.
        if (22 == variableId) {
            setMember((Member) variable);
        } else if (41 == variableId) {
            setTableViewModel((TableViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMember(@Nullable Member Member) {
        // Moves the change listener from the previous member to this one under local id 1, so its
        // property changes reach onFieldChange case 1. A null member simply drops the listener.
        updateRegistration(1, Member);
        this.member = Member;
        synchronized (this) {
            // 0x2 is in the balance mask 0x8a, so the next pass reads the new member's balance.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Nullable
    public Member getMember() {
        return member;
    }

    public void setTableViewModel(@Nullable TableViewModel TableViewModel) {
        // Registers under local id 2, so property changes on the model arrive at onFieldChange
        // case 2.
        updateRegistration(2, TableViewModel);
        this.tableModel = TableViewModel;
        synchronized (this) {
            // 0x4 is in all three table masks (0x94, 0xa4, 0xc4), so replacing the model
            // recomputes the game number, max time and countdown together.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getTableViewModel() {
        return tableModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local slot given at registration. Returning true tells the base class
        // to request a rebind, and false means the change is ignored.
        switch (localFieldId) {
            case 0:
                return onMemberBalanceChanged((Member) object, fieldId);
            case 1:
                return onChangeMemberBalance((Member) object, fieldId);
            case 2:
                return onTableViewModelChanged((TableViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onMemberBalanceChanged(Member MemberBalance, int fieldId) {
        // Property id 0 stands for every property of the object changing at once.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMemberBalance(Member ChangeMemberBalance, int fieldId) {
        // Property 0 marks the whole member dirty (0x2), while property 4 sets only 0x8. Both bits
        // are in 0x8a, so either one refreshes the balance views and nothing else.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onTableViewModelChanged(TableViewModel TableViewModel, int fieldId) {
        // Each recognised property maps to its own bit: 16 to 0x10, 21 to 0x20 and 11 to 0x40,
        // while 0 sets 0x4, which covers all three. Example: property 21 sets 0x20. Then 0x20 &
        // 0xa4 is nonzero, but 0x20 & 0x94 and 0x20 & 0xc4 are zero, so only the max time is
        // rebound. Other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A change that arrives while the views are
        // being written then sets bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.ca.dg.model.Member member = this.member;
        com.ca.dg.viewModel.TableViewModel tableViewModel = tableModel;
        java.lang.String tableViewModelGameNoJavaLangStringGameNo = null;
        java.lang.String stringGameNoAndTableViewModelGameNo = null;
        java.lang.Double changeMemberBalance = null;
        java.lang.String stringAmountFormatAmsStringMemberBalance = null;
        int tableViewModelMaxTime = 0;
        int tableViewModelCountdown = 0;

        // 0x8a is 0x80 | 0x8 | 0x2. With no member the balance stays null, and safeUnbox turns it
        // into 0.0 for Utils.getAmount, while the gift view still gets null.
        if ((dirtyFlags & 0x8aL) != 0) {
            // read member.balance
            if (member != null) {
                changeMemberBalance = member.getBalance();
            }
            stringAmountFormatAmsStringMemberBalance = Utils.getAmount(safeUnbox(changeMemberBalance));
        }
        // 0xf4 combines every bit that can affect a table expression, so the inner checks are
        // skipped when only member bits are set.
        if ((dirtyFlags & 0xf4L) != 0) {
            // Without a model, maxTime stays 0.
            if ((dirtyFlags & 0xa4L) != 0 && tableViewModel != null) {
                // read tableViewModel.maxTime
                tableViewModelMaxTime = tableViewModel.getMaxTime();
            }
            if ((dirtyFlags & 0x94L) != 0) {
                if (tableViewModel != null) {
                    // read tableViewModel.gameNo
                    tableViewModelGameNoJavaLangStringGameNo = tableViewModel.getGameNo();
                }
                // Java string concatenation writes a null game number as the text null after the
                // resource string.
                stringGameNoAndTableViewModelGameNo = gameNoText.getResources().getString(R.string.game_no_) + tableViewModelGameNoJavaLangStringGameNo;
            }
            // Without a model, the countdown stays 0.
            if ((dirtyFlags & 0xc4L) != 0 && tableViewModel != null) {
                // read tableViewModel.countdown
                tableViewModelCountdown = tableViewModel.getCountDown();
            }
        }

        // flags for the expressions that only depend on the app state
        long fullRebind = dirtyFlags & 0x80L;
        // Only invalidateAll sets 0x80, so these AppState reads run only on a full rebind. A later
        // change in AppState is not shown until invalidateAll is called again.
        if (fullRebind != 0) {
            if (fullRebind != 0) {
                // The bits from 0x100 to 0x8000 record which branch each AppState condition took.
                // They go only into the local copy, never into the field.
                if (AppState.getSeatIndex() == 5) {
                    dirtyFlags = dirtyFlags | 0x800L | 0x2000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x400L | 0x1000L;
                }
            }
            if ((dirtyFlags & 0x80L) != 0) {
                if (AppState.getSeatIndex() == 5 || AppState.getAnchorLobby() == null) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x80L) != 0) {
                // Because of short-circuit order, the member's sendTips is read only when the seat
                // index is not 5 and the anchor lobby is non-null.
                if (AppState.getSeatIndex() == 5 || (AppState.getAnchorLobby() == null
                        || AppState.getMemberInit().getMember().getSendTips() == 0)) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }

        if ((dirtyFlags & 0x80L) != 0) {
            // Seat index 5 makes the button both unclickable and GONE. Otherwise it shows only
            // when an anchor lobby exists and sendTips is nonzero. Example: seat 2 with a lobby
            // set and sendTips 0 gives GONE.
            this.firstButton.setClickable(AppState.getSeatIndex() != 5);
            this.firstButton.setVisibility(AppState.getSeatIndex() == 5 || (AppState.getAnchorLobby() == null
                    || AppState.getMemberInit().getMember().getSendTips() == 0) ? View.GONE : View.VISIBLE);
        }
        // Runs for 0x10, 0x4 or 0x80, so a change to the game number alone leaves the balance and
        // timer views untouched.
        if ((dirtyFlags & 0x94L) != 0) {
            TextViewBindingAdapter.setText(this.gameNoText, stringGameNoAndTableViewModelGameNo);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            // Both balance views are updated from the same read, so they cannot show different
            // members.
            CroupierGiftView.bindBalance(this.croupierGiftView, changeMemberBalance);
            TextViewBindingAdapter.setText(this.amountText, stringAmountFormatAmsStringMemberBalance);
        }
        // Max time and countdown have separate bits, so a countdown-only change (0x40) calls only
        // bindTimerStart and leaves bindMaxTime uncalled.
        if ((dirtyFlags & 0xa4L) != 0) {
            TimeView.bindMaxTime(this.timeView, tableViewModelMaxTime);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TimeView.bindTimerStart(this.timeView, tableViewModelCountdown);
        }
        // Once the poker record stub has been inflated and bound, its binding runs in this same
        // pass. Before that, getBinding is null and the step is skipped.
        if (pokerRecordStub.getBinding() != null) {
            executeBindingsOn(pokerRecordStub.getBinding());
        }
    }

    @NonNull
    public static ActivityThemeIBaccaratBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThemeIBaccaratBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding from the root's layout tag.
        return (ActivityThemeIBaccaratBinding) DataBindingUtil.<ActivityThemeIBaccaratBinding>inflate(inflater, R.layout.activity_theme_i_baccarat, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityThemeIBaccaratBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThemeIBaccaratBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, and then
        // passes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_theme_i_baccarat, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityThemeIBaccaratBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThemeIBaccaratBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag is not the one this layout's root carries, so a view from
        // another layout is never cast into these fields. The message reports the tag that was
        // found.
        if (!"layout/activity_theme_i_baccarat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views and schedules the first binding pass.
        return new ActivityThemeIBaccaratBinding(bindingComponent, view);
    }
}

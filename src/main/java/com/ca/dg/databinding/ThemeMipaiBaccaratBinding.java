/*
 * Binds the mipai baccarat table layout to a Member and a TableViewModel, copying balance, dealer
 * name, game number and timer values into its views. The constructor resolves 61 views into
 * fields, and the two setters store the variables and register change listeners on them. Each
 * change callback arrives through onFieldChange and becomes a bit in mDirtyFlags. requestRebind
 * then schedules executeBindings, which snapshots and clears those bits and refreshes only the
 * views whose mask overlaps them. A full pass (bit 0x200) runs after construction and after any
 * invalidateAll.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.model.Dealer;
import com.ca.dg.model.Member;
import com.ca.http.util.Utils;
import com.ca.dg.view.custom.danmu.DanmakuView;
import com.ca.dg.view.custom.other.GradientTextView;
import com.ca.dg.view.custom.other.LineSwitchView;
import com.ca.dg.view.custom.other.ThemeTimeView;
import com.ca.dg.view.other.CroupierGiftView;
import com.ca.dg.view.other.TableMoneyTxt;
import com.ca.dg.viewModel.TableViewModel;
import com.opensource.svgaplayer.SVGAImageView;

public class ThemeMipaiBaccaratBinding extends ViewDataBinding {
    /**
     * No included layouts are bound, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views that have no binding expression to their slot in the bindings
     * array, from 7 to 60. Slots 0 to 6 are the root and the views carrying expressions, which
     * mapBindings locates through their layout tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mipaiLayout, 7);
        sViewsWithIds.put(R.id.player_miquan, 8);
        sViewsWithIds.put(R.id.player_miquanMoney, 9);
        sViewsWithIds.put(R.id.banker_miquan, 10);
        sViewsWithIds.put(R.id.banker_miquanMoney, 11);
        sViewsWithIds.put(R.id.setting, 12);
        sViewsWithIds.put(R.id.good_way, 13);
        sViewsWithIds.put(R.id.goodway_count, 14);
        sViewsWithIds.put(R.id.video_state, 15);
        sViewsWithIds.put(R.id.signal_state, 16);
        sViewsWithIds.put(R.id.net_speed_tv, 17);
        sViewsWithIds.put(R.id.set, 18);
        sViewsWithIds.put(R.id.change_table, 19);
        sViewsWithIds.put(R.id.video_state_tv, 20);
        sViewsWithIds.put(R.id.left_title, 21);
        sViewsWithIds.put(R.id.game_back, 22);
        sViewsWithIds.put(R.id.limit_click, 23);
        sViewsWithIds.put(R.id.table_limit, 24);
        sViewsWithIds.put(R.id.user_info, 25);
        sViewsWithIds.put(R.id.imgv_username1, 26);
        sViewsWithIds.put(R.id.main_username_tv3, 27);
        sViewsWithIds.put(R.id.balance_refrush, 28);
        sViewsWithIds.put(R.id.round_win_num_tv, 29);
        sViewsWithIds.put(R.id.bet_info, 30);
        sViewsWithIds.put(R.id.total_bet_label, 31);
        sViewsWithIds.put(R.id.one_round_bet_num, 32);
        sViewsWithIds.put(R.id.poker_record_rl, 33);
        sViewsWithIds.put(R.id.card_task_rl, 34);
        sViewsWithIds.put(R.id.task_player, 35);
        sViewsWithIds.put(R.id.task_tv, 36);
        sViewsWithIds.put(R.id.img_task_dot, 37);
        sViewsWithIds.put(R.id.online_num_rl, 38);
        sViewsWithIds.put(R.id.online_num, 39);
        sViewsWithIds.put(R.id.online_num_tv, 40);
        sViewsWithIds.put(R.id.chat_rl, 41);
        sViewsWithIds.put(R.id.chat, 42);
        sViewsWithIds.put(R.id.chat_tv, 43);
        sViewsWithIds.put(R.id.fragment_showPoker, 44);
        sViewsWithIds.put(R.id.show_packet_rl, 45);
        sViewsWithIds.put(R.id.good_road_layout, 46);
        sViewsWithIds.put(R.id.limit_layout, 47);
        sViewsWithIds.put(R.id.poker_record_stub, 48);
        sViewsWithIds.put(R.id.start_bet_sg, 49);
        sViewsWithIds.put(R.id.time_last_5_sg, 50);
        sViewsWithIds.put(R.id.stop_bet_sg, 51);
        sViewsWithIds.put(R.id.tip_layout, 52);
        sViewsWithIds.put(R.id.tip_title, 53);
        sViewsWithIds.put(R.id.tipCount, 54);
        sViewsWithIds.put(R.id.tip_button_layout, 55);
        sViewsWithIds.put(R.id.tip_cancel, 56);
        sViewsWithIds.put(R.id.tip_commit, 57);
        sViewsWithIds.put(R.id.rl_switch_map, 58);
        sViewsWithIds.put(R.id.lineSwitchView, 59);
        sViewsWithIds.put(R.id.danmakuView, 60);
    }

    /**
     * Each public view field is assigned once in the constructor, by casting the mapBindings slot
     * for that view.
     */
    @NonNull
    public final ImageView balanceRefreshIcon;
    @NonNull
    public final TextView bankerMiquan;
    @NonNull
    public final TextView bankerMiquanMoney;
    @NonNull
    public final FrameLayout betInfo;
    @NonNull
    public final ImageButton closeButton;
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
    public final RelativeLayout pokerFragmentLayout;
    @NonNull
    public final ImageButton gameBackButton;
    @NonNull
    public final TextView gameNoText;
    @NonNull
    public final CroupierGiftView croupierGiftView;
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
    public final RelativeLayout leftTitle;
    @NonNull
    public final Button limitClickButton;
    @NonNull
    public final RelativeLayout limitLayout;
    @NonNull
    public final LineSwitchView lineSwitchView;
    @NonNull
    public final ImageView mainUsernameImage;
    /**
     * Bits 0x1 to 0x100 mark individual property changes reported by onFieldChange, and 0x200
     * marks a full refresh. The initial -1 is replaced by 0x200 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1;
    /**
     * Root view of the layout (slot 0), kept only so its binding tag can be cleared.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Shows the name of the view model's current dealer (slot 5).
     */
    @NonNull
    private final TextView mboundView5;
    @NonNull
    public final RelativeLayout mipaiLayout;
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
    public final TextView playerMiquan;
    @NonNull
    public final TextView playerMiquanMoney;
    @NonNull
    public final RelativeLayout pokerRecordLayout;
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
    public final SVGAImageView startBetAnimation;
    @NonNull
    public final SVGAImageView stopBetAnimation;
    @NonNull
    public final TextView tableLimitText;
    @NonNull
    public final ImageButton taskPlayerButton;
    @NonNull
    public final TextView taskText;
    @NonNull
    public final SVGAImageView timeLast5Animation;
    @NonNull
    public final ThemeTimeView timeView;
    @NonNull
    public final LinearLayout tipButtonLayout;
    @NonNull
    public final Button tipCancelButton;
    @NonNull
    public final Button tipCommitButton;
    @NonNull
    public final TextView tipCountText;
    @NonNull
    public final RelativeLayout tipLayout;
    @NonNull
    public final LinearLayout tipTitleLayout;
    @NonNull
    public final TextView totalBetLabel;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final RelativeLayout userInfoLayout;
    @NonNull
    public final ImageButton videoStateButton;
    @NonNull
    public final Button videoStateTvButton;
    /**
     * Variable set through setMember; executeBindings reads it for the balance text and the gift
     * view.
     */
    @Nullable
    private Member member;
    /**
     * Variable set through setTableViewModel; it supplies the dealer, game number, max time and
     * countdown.
     */
    @Nullable
    private TableViewModel tableViewModel;

    /**
     * Requires a root view already tagged for this layout; the bind factory checks that tag before
     * calling here.
     */
    public ThemeMipaiBaccaratBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 sizes the listener slots used by updateRegistration: local ids 0 to 3, which
        // onFieldChange routes by number.
        super(bindingComponent, root, 4);
        // Walks the view tree once and fills a 61-entry array in which each view sits at its slot
        // index.
        final Object[] bindings = mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds);
        this.balanceRefreshIcon = (ImageView) bindings[28];
        this.bankerMiquan = (TextView) bindings[10];
        this.bankerMiquanMoney = (TextView) bindings[11];
        this.betInfo = (FrameLayout) bindings[30];
        this.closeButton = (ImageButton) bindings[1];
        // Clears the layout's binding tag once the view has been captured, so a later tag lookup
        // will not mistake it for an unbound view.
        this.closeButton.setTag(null);
        this.cardTaskLayout = (RelativeLayout) bindings[34];
        this.changeTableButton = (ImageButton) bindings[19];
        this.chatButton = (ImageButton) bindings[42];
        this.chatLayout = (RelativeLayout) bindings[41];
        this.chatText = (TextView) bindings[43];
        this.danmakuView = (DanmakuView) bindings[60];
        this.pokerFragmentLayout = (RelativeLayout) bindings[44];
        this.gameBackButton = (ImageButton) bindings[22];
        this.gameNoText = (TextView) bindings[2];
        this.gameNoText.setTag(null);
        this.croupierGiftView = (CroupierGiftView) bindings[6];
        this.croupierGiftView.setTag(null);
        this.goodRoadLayout = (RelativeLayout) bindings[46];
        this.goodWayButton = (ImageButton) bindings[13];
        this.goodWayCount = (TextView) bindings[14];
        this.taskDotImage = (ImageView) bindings[37];
        this.usernameImage = (ImageView) bindings[26];
        this.leftTitle = (RelativeLayout) bindings[21];
        this.limitClickButton = (Button) bindings[23];
        this.limitLayout = (RelativeLayout) bindings[47];
        this.lineSwitchView = (LineSwitchView) bindings[59];
        this.mainUsernameImage = (ImageView) bindings[27];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mipaiLayout = (RelativeLayout) bindings[7];
        this.netSpeedText = (TextView) bindings[17];
        this.oneRoundBetNum = (GradientTextView) bindings[32];
        this.onlineNumButton = (ImageButton) bindings[39];
        this.onlineNumLayout = (RelativeLayout) bindings[38];
        this.onlineNumText = (TextView) bindings[40];
        this.playerMiquan = (TextView) bindings[8];
        this.playerMiquanMoney = (TextView) bindings[9];
        this.pokerRecordLayout = (RelativeLayout) bindings[33];
        // The proxy is told its containing binding so that any binding created when the stub
        // inflates shares this binding's lifecycle.
        this.pokerRecordStub = new ViewStubProxy((ViewStub) bindings[48]);
        this.pokerRecordStub.setContainingBinding(this);
        this.switchMapLayout = (RelativeLayout) bindings[58];
        this.roundWinNumText = (TableMoneyTxt) bindings[29];
        this.setButton = (ImageButton) bindings[18];
        this.settingLayout = (RelativeLayout) bindings[12];
        this.showPacketLayout = (RelativeLayout) bindings[45];
        this.signalStateButton = (ImageButton) bindings[16];
        this.startBetAnimation = (SVGAImageView) bindings[49];
        this.stopBetAnimation = (SVGAImageView) bindings[51];
        this.tableLimitText = (TextView) bindings[24];
        this.taskPlayerButton = (ImageButton) bindings[35];
        this.taskText = (TextView) bindings[36];
        this.timeLast5Animation = (SVGAImageView) bindings[50];
        this.timeView = (ThemeTimeView) bindings[4];
        this.timeView.setTag(null);
        this.tipButtonLayout = (LinearLayout) bindings[55];
        this.tipCancelButton = (Button) bindings[56];
        this.tipCommitButton = (Button) bindings[57];
        this.tipCountText = (TextView) bindings[54];
        this.tipLayout = (RelativeLayout) bindings[52];
        this.tipTitleLayout = (LinearLayout) bindings[53];
        this.totalBetLabel = (TextView) bindings[31];
        this.amountText = (TextView) bindings[3];
        this.amountText.setTag(null);
        this.userInfoLayout = (RelativeLayout) bindings[25];
        this.videoStateButton = (ImageButton) bindings[15];
        this.videoStateTvButton = (Button) bindings[20];
        // Stores this binding on the root view so a later lookup for that view returns this
        // instance.
        setRootTag(root);
        // Schedules the first full bind, so every view is filled before any variable is set.
        invalidateAll();
    }

    /**
     * Overwrites all pending bits with 0x200, which appears in every mask in executeBindings, so
     * the next pass refreshes every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Reports only this binding's own dirty bits; the stub's inflated binding is not consulted.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than the two handled, telling the caller that this layout has
     * no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 22 and 41 are the binding variable ids of member and tableViewModel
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
     * Registering under local id 2 makes later property changes from this Member arrive in
     * onMemberTipsChanged. Setting 0x4 then forces the balance views (mask 0x224) to be re-read on
     * the next pass.
     */
    public void setMember(@Nullable Member Member) {
        updateRegistration(2, Member);
        this.member = Member;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Lets observers of this binding see that the member variable, id 22, has been replaced.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Returns the last value given to setMember, which may be null.
     */
    @Nullable
    public Member getMember13() {
        return member;
    }

    /**
     * Registers under local id 3, so view model property changes route to onTableViewModelChanged.
     * Bit 0x8 is contained in all four view model masks, so replacing the model refreshes the
     * dealer name, game number, max time and countdown.
     */
    public void setTableViewModel(@Nullable TableViewModel tableViewModel) {
        updateRegistration(3, tableViewModel);
        this.tableViewModel = tableViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getTableViewModel() {
        return tableViewModel;
    }

    /**
     * A true return tells the base class that a rebind is needed; unknown local ids return false
     * and are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onMemberChanged((Member) object, fieldId);
            case 1:
                return onDealerChanged((Dealer) object, fieldId);
            case 2:
                return onMemberTipsChanged((Member) object, fieldId);
            case 3:
                return onTableViewModelChanged((TableViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Any property id other than 0 is ignored; 0 sets bit 0x1, which none of the masks in
     * executeBindings contain.
     */
    private boolean onMemberChanged(Member MemberConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Property id 0 sets 0x2 and id 24 sets 0x10. Both are contained in mask 0x21a, so either
     * change re-reads the dealer and rewrites mboundView5. For example, a change with id 24 gives
     * 0x10, and 0x10 & 0x21a is nonzero.
     */
    private boolean onDealerChanged(Dealer DealerConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Property id 0 sets 0x4 and id 4 sets 0x20. Both fall within mask 0x224, so the balance is
     * re-read and pushed to the gift view and the amount text.
     */
    private boolean onMemberTipsChanged(Member MemberTips, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each property id maps to the mask of one view: 16 sets 0x40 for the game number, 21 sets
     * 0x80 for max time, and 11 sets 0x100 for the countdown. Id 12 sets 0x2, which re-reads the
     * dealer. For example, id 21 sets 0x80; 0x80 & 0x288 is nonzero, so bindMaxTime runs, while
     * 0x80 & 0x248 is zero, so the game number text is left alone.
     */
    private boolean onTableViewModelChanged(TableViewModel TableViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the rebind pass scheduled by requestRebind and works only from the snapshot of dirty
     * bits. A view is written only when its mask overlaps that snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass, rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String balanceMemberAmount = null;
        Double memberBalance = null;
        Member member = this.member;
        String gameNoTableViewModelGameNo = null;
        TableViewModel tableViewModel = this.tableViewModel;
        double balanceMemberBalanceInt0 = 0;
        Dealer dealerConfig = null;
        String dealerDealerConfigName = null;
        int timeTableViewModelTime = 0;
        int timerStartTableViewModelTimerStart = 0;
        String mboundView1AndroidStringGameNo = null;

        // With a null member, memberBalance stays null. safeUnbox then yields 0, so the amount
        // text is formatted from 0.
        if ((dirtyFlags & 0x224L) != 0) {


            if (member != null) {
                // read member.balance
                memberBalance = member.getBalance();
            }


            // read safeUnbox(member.balance)
            balanceMemberBalanceInt0 = ViewDataBinding.safeUnbox(memberBalance);
            // read Utils.getAmount(safeUnbox(member.balance))
            balanceMemberAmount = Utils.getAmount(balanceMemberBalanceInt0);
        }
        // 0x3da is the union of the four view model masks below, so one check skips all of them
        // when only member bits are set.
        if ((dirtyFlags & 0x3daL) != 0) {


            if ((dirtyFlags & 0x288L) != 0) {

                if (tableViewModel != null) {
                    // read tableViewModel.maxTime
                    timeTableViewModelTime = tableViewModel.getMaxTime();
                }
            }
            if ((dirtyFlags & 0x21aL) != 0) {

                if (tableViewModel != null) {
                    // read tableViewModel.dealer
                    dealerConfig = tableViewModel.getDealer();
                }
                // Re-registers local id 1 on whichever dealer the view model holds now. When the
                // dealer is replaced (view model id 12, bit 0x2), later dealer property changes
                // therefore come from the new object.
                updateRegistration(1, dealerConfig);


                if (dealerConfig != null) {
                    // read tableViewModel.dealer.name
                    dealerDealerConfigName = dealerConfig.getName();
                }
            }
            // When the view model or its game number is null, Java string concatenation appends
            // the text null after the game_no_ resource string.
            if ((dirtyFlags & 0x248L) != 0) {

                if (tableViewModel != null) {
                    // read tableViewModel.gameNo
                    gameNoTableViewModelGameNo = tableViewModel.getGameNo();
                }


                // read @string/game_no_ + tableViewModel.gameNo
                mboundView1AndroidStringGameNo = gameNoText.getResources().getString(R.string.game_no_) + gameNoTableViewModelGameNo;
            }
            if ((dirtyFlags & 0x308L) != 0) {

                if (tableViewModel != null) {
                    // read tableViewModel.countDown
                    timerStartTableViewModelTimerStart = tableViewModel.getCountDown();
                }
            }
        }

        if ((dirtyFlags & 0x200L) != 0) {

            if ((dirtyFlags & 0x200L) != 0) {
                if (AppState.getSeatIndex() == 5) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }

            if ((dirtyFlags & 0x200L) != 0) {

                if (AppState.getSeatIndex() == 5 || (AppState.getAnchorLobby() == null)) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }

            if ((dirtyFlags & 0x200L) != 0) {

                if (AppState.getSeatIndex() == 5 || AppState.getAnchorLobby() == null || AppState.getMemberInit().getMember().getSendTips() == 0) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        }

        // Visibility is recomputed only on a full refresh (0x200), so it reflects AppState at
        // construction or at the last invalidateAll, not at member or view model changes.
        if ((dirtyFlags & 0x200L) != 0) {
            // hidden for seat 5, without an anchor lobby or when the member may not send tips
            //noinspection ConstantConditions
            this.closeButton.setVisibility(AppState.getSeatIndex() == 5 || (AppState.getAnchorLobby() == null || AppState.getMemberInit().getMember().getSendTips() == 0) ? ImageButton.GONE : ImageButton.VISIBLE);
        }
        if ((dirtyFlags & 0x248L) != 0) {
            TextViewBindingAdapter.setText(this.gameNoText, mboundView1AndroidStringGameNo);
        }
        if ((dirtyFlags & 0x224L) != 0) {
            // Receives the boxed balance, which can be null, while the amount text receives the
            // formatted, unboxed value.
            CroupierGiftView.bindBalance(this.croupierGiftView, memberBalance);
            TextViewBindingAdapter.setText(this.amountText, balanceMemberAmount);
        }
        if ((dirtyFlags & 0x21aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, dealerDealerConfigName);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            ThemeTimeView.bindMaxTime(this.timeView, timeTableViewModelTime);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            ThemeTimeView.bindTimerStart(this.timeView, timerStartTableViewModelTimerStart);
        }
        // Once the stub has inflated, its binding is executed in the same pass so it stays in step
        // with this one.
        if (this.pokerRecordStub.getBinding() != null) {
            executeBindingsOn(this.pokerRecordStub.getBinding());
        }
    }

    /**
     * Uses the default binding component; attachToRoot decides whether the inflated layout is
     * added to root.
     */
    @NonNull
    public static ThemeMipaiBaccaratBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout and creates the binding registered for it, which the
     * cast expects to be this class.
     */
    @NonNull
    public static ThemeMipaiBaccaratBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ThemeMipaiBaccaratBinding) DataBindingUtil.<ThemeMipaiBaccaratBinding>inflate(inflater, R.layout.activity_theme_mipai_baccarat, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ThemeMipaiBaccaratBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and passes the view to bind, which applies the root tag check.
     */
    @NonNull
    public static ThemeMipaiBaccaratBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_theme_mipai_baccarat, null, false), bindingComponent);
    }

    @NonNull
    public static ThemeMipaiBaccaratBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws a RuntimeException unless the view's tag equals this layout's root tag, so a view
     * from another layout cannot be bound here.
     */
    @NonNull
    public static ThemeMipaiBaccaratBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is something like `layout/xxx_name_0`
        final Object tag = view.getTag();
        if (!"layout/activity_theme_mipai_baccarat_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ThemeMipaiBaccaratBinding(bindingComponent, view);
    }
}

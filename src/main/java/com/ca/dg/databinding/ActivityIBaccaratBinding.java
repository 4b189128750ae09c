/*
 * Binds the activity_i_baccarat layout to two observable variables, a Member and a TableViewModel,
 * and keeps public references to the layout's views so the activity can use them directly. Setters
 * and property-change callbacks record what changed by ORing bits into mDirtyFlags under a lock
 * and then ask for a rebind. executeBindings later snapshots and clears those bits and updates
 * only the views whose masks overlap them. The member's balance feeds croupierGiftView and
 * amountText; the view model's game number, max time and countdown feed gameNoText and timeView;
 * AppState decides backButton's visibility. Instances come from the static inflate and bind
 * factories, which end in the constructor that maps binding slots to fields and marks everything
 * dirty.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.model.Member;
import com.ca.http.util.Utils;
import com.ca.dg.viewModel.TableViewModel;

public class ActivityIBaccaratBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because this layout has no included layouts for mapBindings to bind.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array that mapBindings builds. Views listed here
     * have no binding expressions, so the constructor only casts them and leaves their tags alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 6);
        sViewsWithIds.put(R.id.setting, 7);
        sViewsWithIds.put(R.id.good_way, 8);
        sViewsWithIds.put(R.id.goodway_count, 9);
        sViewsWithIds.put(R.id.video_state, 10);
        sViewsWithIds.put(R.id.signal_state, 11);
        sViewsWithIds.put(R.id.net_speed_tv, 12);
        sViewsWithIds.put(R.id.set, 13);
        sViewsWithIds.put(R.id.change_table, 14);
        sViewsWithIds.put(R.id.video_state_tv, 15);
        sViewsWithIds.put(R.id.left_title, 16);
        sViewsWithIds.put(R.id.game_back, 17);
        sViewsWithIds.put(R.id.limit_click, 18);
        sViewsWithIds.put(R.id.table_limit, 19);
        sViewsWithIds.put(R.id.user_info, 20);
        sViewsWithIds.put(R.id.imgv_username1, 21);
        sViewsWithIds.put(R.id.main_username_tv3, 22);
        sViewsWithIds.put(R.id.balance_refrush, 23);
        sViewsWithIds.put(R.id.round_win_num_tv, 24);
        sViewsWithIds.put(R.id.bet_info, 25);
        sViewsWithIds.put(R.id.total_bet_label, 26);
        sViewsWithIds.put(R.id.one_round_bet_num, 27);
        sViewsWithIds.put(R.id.poker_record_rl, 28);
        sViewsWithIds.put(R.id.card_task_rl, 29);
        sViewsWithIds.put(R.id.task_player, 30);
        sViewsWithIds.put(R.id.task_tv, 31);
        sViewsWithIds.put(R.id.img_task_dot, 32);
        sViewsWithIds.put(R.id.online_num_rl, 33);
        sViewsWithIds.put(R.id.online_num, 34);
        sViewsWithIds.put(R.id.online_num_tv, 35);
        sViewsWithIds.put(R.id.chat_rl, 36);
        sViewsWithIds.put(R.id.chat, 37);
        sViewsWithIds.put(R.id.chat_tv, 38);
        sViewsWithIds.put(R.id.show_packet_rl, 39);
        sViewsWithIds.put(R.id.multiple_p, 40);
        sViewsWithIds.put(R.id.multiple_b, 41);
        sViewsWithIds.put(R.id.ibBetView, 42);
        sViewsWithIds.put(R.id.good_road_layout, 43);
        sViewsWithIds.put(R.id.limit_layout, 44);
        sViewsWithIds.put(R.id.poker_record_stub, 45);
        sViewsWithIds.put(R.id.start_bet_sg, 46);
        sViewsWithIds.put(R.id.time_last_5_sg, 47);
        sViewsWithIds.put(R.id.stop_bet_sg, 48);
        sViewsWithIds.put(R.id.rl_switch_map, 49);
        sViewsWithIds.put(R.id.lineSwitchView, 50);
        sViewsWithIds.put(R.id.danmakuView, 51);
        sViewsWithIds.put(R.id.table_info, 52);
    }
    // views
    @NonNull
    public final android.widget.ImageView balanceRefresh;
    @NonNull
    public final android.widget.FrameLayout betInfo;
    @NonNull
    public final android.widget.ImageButton backButton;
    @NonNull
    public final android.widget.RelativeLayout cardTaskLayout;
    @NonNull
    public final android.widget.ImageButton changeTableButton;
    @NonNull
    public final android.widget.ImageButton chatButton;
    @NonNull
    public final android.widget.RelativeLayout chatLayout;
    @NonNull
    public final android.widget.TextView chatText;
    @NonNull
    public final com.ca.dg.view.custom.danmu.DanmakuView danmakuView;
    @NonNull
    public final android.widget.ImageButton gameBackButton;
    @NonNull
    public final android.widget.TextView gameNoText;
    @NonNull
    public final com.ca.dg.view.other.CroupierGiftView croupierGiftView;
    @NonNull
    public final android.widget.RelativeLayout goodRoadLayout;
    @NonNull
    public final android.widget.ImageButton goodWayButton;
    @NonNull
    public final android.widget.TextView goodWayCountText;
    @NonNull
    public final com.ca.dg.view.custom.other.IBBetView ibBetView;
    @NonNull
    public final android.widget.ImageView taskDotImage;
    @NonNull
    public final android.widget.ImageView usernameImage;
    @NonNull
    public final android.widget.RelativeLayout leftTitleLayout;
    @NonNull
    public final android.widget.Button limitClickButton;
    @NonNull
    public final android.widget.RelativeLayout limitLayout;
    @NonNull
    public final com.ca.dg.view.custom.other.LineSwitchView lineSwitchView;
    @NonNull
    public final android.widget.ImageView mainUsernameImage;
    /**
     * The layout root from slot 0; it is private, unlike the other view fields.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final com.ca.dg.view.custom.other.MultipleView multipleBankerView;
    @NonNull
    public final com.ca.dg.view.custom.other.MultipleView multiplePlayerView;
    @NonNull
    public final android.widget.TextView netSpeedText;
    @NonNull
    public final com.ca.dg.view.custom.other.GradientTextView oneRoundBetNumText;
    @NonNull
    public final android.widget.ImageButton onlineNumButton;
    @NonNull
    public final android.widget.RelativeLayout onlineNumLayout;
    @NonNull
    public final android.widget.TextView onlineNumText;
    @NonNull
    public final android.widget.RelativeLayout pokerRecordLayout;
    /**
     * Wraps the ViewStub from slot 45 so the poker record layout can be inflated later. Once it is
     * inflated, its nested binding is refreshed at the end of executeBindings.
     */
    @NonNull
    public final android.databinding.ViewStubProxy pokerRecordStub;
    @NonNull
    public final android.widget.RelativeLayout switchMapLayout;
    @NonNull
    public final com.ca.dg.view.other.TableMoneyTxt roundWinNumText;
    @NonNull
    public final android.widget.ImageButton setButton;
    @NonNull
    public final android.widget.RelativeLayout settingLayout;
    @NonNull
    public final android.widget.RelativeLayout showPacketLayout;
    @NonNull
    public final android.widget.ImageButton signalStateButton;
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView startBetAnimation;
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView stopBetAnimation;
    @NonNull
    public final android.widget.TextView tableLimitText;
    @NonNull
    public final android.widget.ImageButton taskPlayerButton;
    @NonNull
    public final android.widget.TextView taskText;
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView timeLast5Animation;
    @NonNull
    public final com.ca.dg.view.custom.other.TimeView timeView;
    @NonNull
    public final android.widget.TextView totalBetLabelText;
    @NonNull
    public final android.widget.TextView amountText;
    @NonNull
    public final android.widget.RelativeLayout userInfoLayout;
    @NonNull
    public final android.widget.ImageButton videoStateButton;
    @NonNull
    public final android.widget.Button videoStateTvButton;
    @NonNull
    public final android.widget.RelativeLayout videoViewLayout;
    @NonNull
    public final android.widget.TextView tableInfoView;
    // variables
    @Nullable
    private com.ca.dg.model.Member member;
    /**
     * executeBindings copies both variables into locals at the start of each pass. Either may be
     * null, and the values that depend on it then fall back to 0 or null.
     */
    @Nullable
    private com.ca.dg.viewModel.TableViewModel tableViewModel;

    public ActivityIBaccaratBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots and matches localFieldId 0 to 2 in
        // onFieldChange. setMember registers under slot 1 and setTableViewModel under slot 2.
        super(bindingComponent, root, 3);
        // Binding indices 0 to 5 are views that carry expression tags; indices 6 to 52 come from
        // sViewsWithIds. The 53 must cover the highest index plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds);
        this.balanceRefresh = (android.widget.ImageView) bindings[23];
        this.betInfo = (android.widget.FrameLayout) bindings[25];
        this.backButton = (android.widget.ImageButton) bindings[1];
        // setTag(null) clears the binding tag that mapBindings used to find this expression view.
        // Only the six expression slots 0 to 5 are cleared this way.
        this.backButton.setTag(null);
        this.cardTaskLayout = (android.widget.RelativeLayout) bindings[29];
        this.changeTableButton = (android.widget.ImageButton) bindings[14];
        this.chatButton = (android.widget.ImageButton) bindings[37];
        this.chatLayout = (android.widget.RelativeLayout) bindings[36];
        this.chatText = (android.widget.TextView) bindings[38];
        this.danmakuView = (com.ca.dg.view.custom.danmu.DanmakuView) bindings[51];
        this.gameBackButton = (android.widget.ImageButton) bindings[17];
        this.gameNoText = (android.widget.TextView) bindings[2];
        this.gameNoText.setTag(null);
        this.croupierGiftView = (com.ca.dg.view.other.CroupierGiftView) bindings[5];
        this.croupierGiftView.setTag(null);
        this.goodRoadLayout = (android.widget.RelativeLayout) bindings[43];
        this.goodWayButton = (android.widget.ImageButton) bindings[8];
        this.goodWayCountText = (android.widget.TextView) bindings[9];
        this.ibBetView = (com.ca.dg.view.custom.other.IBBetView) bindings[42];
        this.taskDotImage = (android.widget.ImageView) bindings[32];
        this.usernameImage = (android.widget.ImageView) bindings[21];
        this.leftTitleLayout = (android.widget.RelativeLayout) bindings[16];
        this.limitClickButton = (android.widget.Button) bindings[18];
        this.limitLayout = (android.widget.RelativeLayout) bindings[44];
        this.lineSwitchView = (com.ca.dg.view.custom.other.LineSwitchView) bindings[50];
        this.mainUsernameImage = (android.widget.ImageView) bindings[22];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.multipleBankerView = (com.ca.dg.view.custom.other.MultipleView) bindings[41];
        this.multiplePlayerView = (com.ca.dg.view.custom.other.MultipleView) bindings[40];
        this.netSpeedText = (android.widget.TextView) bindings[12];
        this.oneRoundBetNumText = (com.ca.dg.view.custom.other.GradientTextView) bindings[27];
        this.onlineNumButton = (android.widget.ImageButton) bindings[34];
        this.onlineNumLayout = (android.widget.RelativeLayout) bindings[33];
        this.onlineNumText = (android.widget.TextView) bindings[35];
        this.pokerRecordLayout = (android.widget.RelativeLayout) bindings[28];
        this.pokerRecordStub = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[45]);
        // Ties the stub's own binding to this binding once the stub inflates.
        this.pokerRecordStub.setContainingBinding(this);
        this.switchMapLayout = (android.widget.RelativeLayout) bindings[49];
        this.roundWinNumText = (com.ca.dg.view.other.TableMoneyTxt) bindings[24];
        this.setButton = (android.widget.ImageButton) bindings[13];
        this.settingLayout = (android.widget.RelativeLayout) bindings[7];
        this.showPacketLayout = (android.widget.RelativeLayout) bindings[39];
        this.signalStateButton = (android.widget.ImageButton) bindings[11];
        this.startBetAnimation = (com.opensource.svgaplayer.SVGAImageView) bindings[46];
        this.stopBetAnimation = (com.opensource.svgaplayer.SVGAImageView) bindings[48];
        this.tableLimitText = (android.widget.TextView) bindings[19];
        this.taskPlayerButton = (android.widget.ImageButton) bindings[30];
        this.taskText = (android.widget.TextView) bindings[31];
        this.timeLast5Animation = (com.opensource.svgaplayer.SVGAImageView) bindings[47];
        this.timeView = (com.ca.dg.view.custom.other.TimeView) bindings[4];
        this.timeView.setTag(null);
        this.totalBetLabelText = (android.widget.TextView) bindings[26];
        this.amountText = (android.widget.TextView) bindings[3];
        this.amountText.setTag(null);
        this.userInfoLayout = (android.widget.RelativeLayout) bindings[20];
        this.videoStateButton = (android.widget.ImageButton) bindings[10];
        this.videoStateTvButton = (android.widget.Button) bindings[15];
        this.videoViewLayout = (android.widget.RelativeLayout) bindings[6];
        this.tableInfoView = (android.widget.TextView) bindings[52];
        // Stores this binding on the root view so DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        // Marks every expression dirty so the first executeBindings fills all bound views.
        invalidateAll();
    }

    /**
     * Assigns 0x80 instead of ORing it in. Every mask tested in executeBindings includes 0x80, so
     * this one bit forces a full refresh, and no other pending bit is needed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    /**
     * Reports only this binding's own flags; it does not check the poker record stub's nested
     * binding.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a generic variable id to its typed setter. Any other id returns false, so the caller
     * can tell that this layout has no such variable. A value of the wrong type for 22 or 41 fails
     * the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setMember((com.ca.dg.model.Member) variable);
        }
        else if (41 == variableId) {
            setTableViewModel((com.ca.dg.viewModel.TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The order of steps matters. updateRegistration moves the property listener from the old
     * member to the new one under slot 1, so later changes reach onChangeMember1. The field is
     * then stored, bit 0x2 is set, observers of this binding are notified, and a rebind is
     * requested. Passing null unregisters slot 1 and makes executeBindings treat the balance as 0.
     */
    public void setMember(@Nullable Member Member) {
        updateRegistration(1, Member);
        this.member = Member;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Nullable
    public Member getMember() {
        return member;
    }
    /**
     * Follows the same sequence as setMember, but uses slot 2 and bit 0x4. Bit 0x4 is part of the
     * gameNo, maxTime and countDown masks, so replacing the view model refreshes all three views.
     */
    public void setTableViewModel(@Nullable TableViewModel TableViewModel) {
        updateRegistration(2, TableViewModel);
        this.tableViewModel = TableViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Nullable
    public TableViewModel getTableViewModel() {
        return tableViewModel;
    }

    /**
     * Called when an object registered through updateRegistration reports a property change.
     * localFieldId is the slot the object was registered under, and the return value says whether
     * the change made anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMember((com.ca.dg.model.Member) object, fieldId);
            case 1 :
                return onChangeMember1((com.ca.dg.model.Member) object, fieldId);
            case 2 :
                return onChangeTableViewModel((com.ca.dg.viewModel.TableViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Handles slot 0. A whole-object change (fieldId 0) sets bit 0x1; every other field id is
     * ignored and returns false.
     */
    private boolean onChangeMember(Member Member, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 1, the member passed to setMember. fieldId 0 means the whole object changed and
     * sets 0x2; fieldId 4 sets 0x8. Both bits fall inside mask 0x8a, so either one re-reads the
     * balance and updates croupierGiftView and amountText.
     */
    private boolean onChangeMember1(Member Member, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 2, giving each field id its own bit so that only the matching view updates. For
     * example, fieldId 21 sets 0x20. 0x20 & 0xa4 is nonzero, so bindMaxTime runs, while 0x20 &
     * 0x94 and 0x20 & 0xc4 are zero, so gameNoText and the countdown stay untouched. Ids other
     * than 0, 16, 21 and 11 return false.
     */
    private boolean onChangeTableViewModel(TableViewModel TableViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the rebind that the setters request. Each mask combines 0x80 for a full refresh, the
     * bit for the whole variable and the bit for one property, so a view is recomputed and set
     * only when one of its inputs changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being updated sets fresh bits and triggers another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the whole pass working on one pair of variables, even if a setter
        // replaces a field while the pass runs.
        com.ca.dg.model.Member member = this.member;
        com.ca.dg.viewModel.TableViewModel tableViewModel = this.tableViewModel;
        java.lang.String tableViewModelGameNo = null;
        java.lang.Double memberBalance = null;
        java.lang.String memberAmount = null;
        int tableViewModelMaxTime = 0;
        int tableViewModelCountDown = 0;

        // 0x8a is 0x80 plus 0x8 plus 0x2. A null member leaves memberBalance null; safeUnbox turns
        // that into 0 before Utils.getAmount formats it, while croupierGiftView still receives the
        // null Double.
        if ((dirtyFlags & 0x8aL) != 0) {
                if (member != null) {
                    // read member.balance
                    memberBalance = member.getBalance();
                }
                // read Utils.getAmount(member.balance)
                memberAmount = Utils.getAmount(ViewDataBinding.safeUnbox(memberBalance));
        }
        // 0xf4 is the union of the three view-model masks below, so this block is skipped when
        // none of them is dirty.
        if ((dirtyFlags & 0xf4L) != 0) {
            // A null view model leaves maxTime and countDown at 0, and those zeros are still
            // passed to timeView further down.
            if ((dirtyFlags & 0xa4L) != 0 && tableViewModel != null) {
                // read tableViewModel.maxTime
                tableViewModelMaxTime = tableViewModel.getMaxTime();
            }
            if ((dirtyFlags & 0x94L) != 0) {
                if (tableViewModel != null) {
                    // read tableViewModel.gameNo
                    tableViewModelGameNo = tableViewModel.getGameNo();
                }
                // Appends the game number to the game_no_ string resource, which is read from
                // gameNoText's resources so it follows that view's current configuration.
                tableViewModelGameNo = gameNoText.getResources().getString(R.string.game_no_) + tableViewModelGameNo;
            }
            if ((dirtyFlags & 0xc4L) != 0 && tableViewModel != null) {
                // read tableViewModel.countDown
                tableViewModelCountDown = tableViewModel.getCountDown();
            }
        }
        // Picks one bit from each of the pairs 0x800/0x400, 0x2000/0x1000 and 0x200/0x100 based on
        // AppState. These bits exist only in the local copy and are never written back to
        // mDirtyFlags.
        if ((dirtyFlags & 0x80L) != 0) {
            if (AppState.getMode() == 5) {
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }
            if (AppState.getMode() == 5 || AppState.getLoginInfo() == null) {
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x1000L;
            }
            // Because of short-circuit evaluation, getUserData is called only when the mode is not
            // 5 and login info exists.
            if (AppState.getMode() == 5 || (AppState.getLoginInfo() == null
                    || AppState.getUserData().getMember().getSendTips() == 0)) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {
            // hidden in mode 5, without login info or when sending tips is off
            this.backButton.setVisibility(AppState.getMode() == 5 || (AppState.getLoginInfo() == null
                    || AppState.getUserData().getMember().getSendTips() == 0) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.gameNoText, tableViewModelGameNo);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            // Both are static binding adapters. CroupierGiftView gets the raw balance, which may
            // be null, while amountText gets the formatted string.
            com.ca.dg.view.other.CroupierGiftView.bindBalance(this.croupierGiftView, memberBalance);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, memberAmount);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            com.ca.dg.view.custom.other.TimeView.bindMaxTime(this.timeView, tableViewModelMaxTime);
        }
        // maxTime and countDown go through separate adapters, so a countdown change alone (bit
        // 0x40) reaches only bindTimerStart and leaves the maximum as it was.
        if ((dirtyFlags & 0xc4L) != 0) {
            com.ca.dg.view.custom.other.TimeView.bindTimerStart(this.timeView, tableViewModelCountDown);
        }
        // Runs on every pass whatever the dirty bits are, so an inflated poker record layout is
        // refreshed together with this one. Before the stub inflates, getBinding returns null and
        // nothing happens.
        if (this.pokerRecordStub.getBinding() != null) {
            executeBindingsOn(pokerRecordStub.getBinding());
        }
    }

    /**
     * Uses the default DataBindingComponent; root and attachToRoot behave as they do for
     * LayoutInflater.
     */
    @NonNull
    public static ActivityIBaccaratBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIBaccaratBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates the layout and creates the binding class for it, which
        // is cast to this type here.
        return (ActivityIBaccaratBinding) DataBindingUtil.inflate(inflater, R.layout.activity_i_baccarat, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityIBaccaratBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIBaccaratBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params are applied, and then checks the
        // root through bind.
        return bind(inflater.inflate(R.layout.activity_i_baccarat, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityIBaccaratBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIBaccaratBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view that is not the root of this layout. The tag that data binding writes
        // on the root must match exactly; otherwise a RuntimeException reports the tag that was
        // found.
        if (!"layout/activity_i_baccarat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityIBaccaratBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the activity_baccarat layout's views to a Member and a TableViewModel using the Android
 * data binding scheme of dirty bits and deferred rebinds. The constructor maps 49 views into
 * fields and calls invalidateAll. setMember and setTableVM register their object as an observable,
 * set a dirty bit and request a rebind. Later property changes arrive through onFieldChange, which
 * sets narrower bits. executeBindings then takes and clears the bits under the instance lock and
 * refreshes only the views whose masks intersect them: the balance text and gift view, the game
 * number, the timer and the back button. Static inflate and bind methods create instances and
 * check the root view's tag.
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

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.model.Member;
import com.ca.http.util.Utils;
import com.ca.dg.view.custom.danmu.DanmakuView;
import com.ca.dg.view.custom.other.GradientTextView;
import com.ca.dg.view.custom.other.LineSwitchView;
import com.ca.dg.view.custom.other.TimeView;
import com.ca.dg.view.other.CroupierGiftView;
import com.ca.dg.view.other.TableMoneyTxt;
import com.ca.dg.viewModel.TableViewModel;

public class ActivityBaccaratBinding extends ViewDataBinding  {

    /**
     * sIncludes is passed as null to mapBindings, so no included-layout slots are requested;
     * sViewsWithIds maps each view id to its slot in the array that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id take slots 6 to 48. Slots 0 to 5 hold the root and the views that
        // executeBindings updates; the constructor clears those views' tags with setTag(null).
        sViewsWithIds = new SparseIntArray();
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
        sViewsWithIds.put(R.id.good_road_layout, 40);
        sViewsWithIds.put(R.id.limit_layout, 41);
        sViewsWithIds.put(R.id.poker_record_stub, 42);
        sViewsWithIds.put(R.id.start_bet_sg, 43);
        sViewsWithIds.put(R.id.time_last_5_sg, 44);
        sViewsWithIds.put(R.id.stop_bet_sg, 45);
        sViewsWithIds.put(R.id.rl_switch_map, 46);
        sViewsWithIds.put(R.id.lineSwitchView, 47);
        sViewsWithIds.put(R.id.danmakuView, 48);
    }
    // views
    @NonNull
    public final android.widget.ImageView balanceRefresh;
    @NonNull
    public final android.widget.FrameLayout betInfo;
    @NonNull
    public final android.widget.ImageButton backButton;
    @NonNull
    public final android.widget.RelativeLayout cardTaskRl;
    @NonNull
    public final android.widget.ImageButton changeTable;
    @NonNull
    public final android.widget.ImageButton chatButton;
    @NonNull
    public final android.widget.RelativeLayout chatRl;
    @NonNull
    public final android.widget.TextView chatTv;
    @NonNull
    public final DanmakuView danmakuView;
    @NonNull
    public final android.widget.ImageButton gameBack;
    @NonNull
    public final android.widget.TextView gameNoText;
    @NonNull
    public final CroupierGiftView croupierGiftView;
    @NonNull
    public final android.widget.RelativeLayout goodRoadLayout;
    @NonNull
    public final android.widget.ImageButton goodWay;
    @NonNull
    public final android.widget.TextView goodwayCount;
    @NonNull
    public final android.widget.ImageView imgTaskDot;
    @NonNull
    public final android.widget.ImageView imgvUsername1;
    @NonNull
    public final android.widget.RelativeLayout leftTitle;
    @NonNull
    public final android.widget.Button limitClick;
    @NonNull
    public final android.widget.RelativeLayout limitLayout;
    @NonNull
    public final LineSwitchView lineSwitchView;
    @NonNull
    public final android.widget.ImageView mainUsernameTv3;
    /**
     * Bit set of pending work: 0x1 and 0x2 member, 0x4 table view model object, 0x8 balance, 0x10
     * gameNo, 0x20 maxTime, 0x40 countDown and 0x80 full invalidation. It starts at -1, so every
     * bit is set until invalidateAll replaces it with 0x80. Every read and write of it goes
     * through synchronized(this).
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView netSpeedTv;
    @NonNull
    public final GradientTextView oneRoundBetNum;
    @NonNull
    public final android.widget.ImageButton onlineNumButton;
    @NonNull
    public final android.widget.RelativeLayout onlineNumRl;
    @NonNull
    public final android.widget.TextView onlineNumTv;
    @NonNull
    public final android.widget.RelativeLayout pokerRecordRl;
    @NonNull
    public final ViewStubProxy pokerRecordStub;
    @NonNull
    public final android.widget.RelativeLayout rlSwitchMap;
    @NonNull
    public final TableMoneyTxt roundWinNumTv;
    @NonNull
    public final android.widget.ImageButton setButton;
    @NonNull
    public final android.widget.RelativeLayout settingLayout;
    @NonNull
    public final android.widget.RelativeLayout showPacketRl;
    @NonNull
    public final android.widget.ImageButton signalState;
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView startBetSvga;
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView stopBetSvga;
    @NonNull
    public final android.widget.TextView tableLimit;
    @NonNull
    public final android.widget.ImageButton taskPlayer;
    @NonNull
    public final android.widget.TextView taskTv;
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView timeLast5Svga;
    @NonNull
    public final TimeView timeView;
    @NonNull
    public final android.widget.TextView totalBetLabel;
    @NonNull
    public final android.widget.TextView winLoss;
    @NonNull
    public final android.widget.RelativeLayout userInfo;
    @NonNull
    public final android.widget.ImageButton videoStateButton;
    @NonNull
    public final android.widget.Button videoStateTv;
    @NonNull
    public final android.widget.RelativeLayout videoView;
    // variables
    @Nullable
    private Member mMember;
    @Nullable
    private TableViewModel mTableVM;

    public ActivityBaccaratBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 declares three observable slots; the setters register the member in slot 1 and the
        // view model in slot 2, and onFieldChange dispatches on that slot number.
        super(bindingComponent, root, 3);
        // Fills a 49-entry array with one entry per mapped view; each cast below must match the
        // view type declared in the layout, or the constructor throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds);
        this.balanceRefresh = (android.widget.ImageView) bindings[23];
        this.betInfo = (android.widget.FrameLayout) bindings[25];
        this.backButton = (android.widget.ImageButton) bindings[1];
        this.backButton.setTag(null);
        this.cardTaskRl = (android.widget.RelativeLayout) bindings[29];
        this.changeTable = (android.widget.ImageButton) bindings[14];
        this.chatButton = (android.widget.ImageButton) bindings[37];
        this.chatRl = (android.widget.RelativeLayout) bindings[36];
        this.chatTv = (android.widget.TextView) bindings[38];
        this.danmakuView = (DanmakuView) bindings[48];
        this.gameBack = (android.widget.ImageButton) bindings[17];
        this.gameNoText = (android.widget.TextView) bindings[2];
        this.gameNoText.setTag(null);
        this.croupierGiftView = (CroupierGiftView) bindings[5];
        this.croupierGiftView.setTag(null);
        this.goodRoadLayout = (android.widget.RelativeLayout) bindings[40];
        this.goodWay = (android.widget.ImageButton) bindings[8];
        this.goodwayCount = (android.widget.TextView) bindings[9];
        this.imgTaskDot = (android.widget.ImageView) bindings[32];
        this.imgvUsername1 = (android.widget.ImageView) bindings[21];
        this.leftTitle = (android.widget.RelativeLayout) bindings[16];
        this.limitClick = (android.widget.Button) bindings[18];
        this.limitLayout = (android.widget.RelativeLayout) bindings[41];
        this.lineSwitchView = (LineSwitchView) bindings[47];
        this.mainUsernameTv3 = (android.widget.ImageView) bindings[22];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.netSpeedTv = (android.widget.TextView) bindings[12];
        this.oneRoundBetNum = (GradientTextView) bindings[27];
        this.onlineNumButton = (android.widget.ImageButton) bindings[34];
        this.onlineNumRl = (android.widget.RelativeLayout) bindings[33];
        this.onlineNumTv = (android.widget.TextView) bindings[35];
        this.pokerRecordRl = (android.widget.RelativeLayout) bindings[28];
        // Wraps the stub so it can be inflated later; setContainingBinding links the binding
        // created on inflation back to this one, and executeBindings runs that child binding on
        // each pass once it exists.
        this.pokerRecordStub = new ViewStubProxy((ViewStub) bindings[42]);
        this.pokerRecordStub.setContainingBinding(this);
        this.rlSwitchMap = (android.widget.RelativeLayout) bindings[46];
        this.roundWinNumTv = (TableMoneyTxt) bindings[24];
        this.setButton = (android.widget.ImageButton) bindings[13];
        this.settingLayout = (android.widget.RelativeLayout) bindings[7];
        this.showPacketRl = (android.widget.RelativeLayout) bindings[39];
        this.signalState = (android.widget.ImageButton) bindings[11];
        this.startBetSvga = (com.opensource.svgaplayer.SVGAImageView) bindings[43];
        this.stopBetSvga = (com.opensource.svgaplayer.SVGAImageView) bindings[45];
        this.tableLimit = (android.widget.TextView) bindings[19];
        this.taskPlayer = (android.widget.ImageButton) bindings[30];
        this.taskTv = (android.widget.TextView) bindings[31];
        this.timeLast5Svga = (com.opensource.svgaplayer.SVGAImageView) bindings[44];
        this.timeView = (TimeView) bindings[4];
        this.timeView.setTag(null);
        this.totalBetLabel = (android.widget.TextView) bindings[26];
        this.winLoss = (android.widget.TextView) bindings[3];
        this.winLoss.setTag(null);
        this.userInfo = (android.widget.RelativeLayout) bindings[20];
        this.videoStateButton = (android.widget.ImageButton) bindings[10];
        this.videoStateTv = (android.widget.Button) bindings[15];
        this.videoView = (android.widget.RelativeLayout) bindings[6];
        // Tags the root with this binding, then invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x80 alone is enough because every mask tested in
                // executeBindings includes 0x80, so the next pass recomputes every bound view,
                // including the back button, which is updated only under this bit.
                mDirtyFlags = 0x80L;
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
            // 22: member, 41: tableVM
            if (22 == variableId) {
                setMember((Member) variable);
            }
            else if (41 == variableId) {
                setTableVM((TableViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setMember(@Nullable Member Member) {
        // Registering in slot 1 moves the observer from any previous member to this one, so its
        // later changes arrive as onFieldChange(1, ...). Example: setMember(m) sets 0x2, and 0x2 &
        // 0x8a is non-zero, so the next pass refreshes the balance views but not the game number
        // or the timer.
        updateRegistration(1, Member);
        this.mMember = Member;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that member changed; requestRebind schedules
        // executeBindings instead of running it immediately.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Nullable
    public Member getMember() {
        return mMember;
    }

    public void setTableVM(@Nullable TableViewModel TableVM) {
        // Slot 2 routes the view model's changes to onChangeTableVM. The 0x4 bit appears in masks
        // 0xa4, 0x94 and 0xc4, so replacing the view model refreshes the max time, game number and
        // countdown together but leaves the balance text alone.
        updateRegistration(2, TableVM);
        this.mTableVM = TableVM;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Nullable
    public TableViewModel getTableVM() {
        return mTableVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMember((Member) object, fieldId);
            case 1 :
                return onChangeMemberState((Member) object, fieldId);
            case 2 :
                return onChangeTableVM((TableViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 handler: a whole-object change (fieldId 0) sets 0x1, and any other property returns
     * false without marking anything.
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
    private boolean onChangeMemberState(Member MemberState, int fieldId) {
        // fieldId 0 means the whole member changed and sets the same bit as setMember. fieldId 4
        // is the balance and sets 0x8, which of all the masks only 0x8a includes. Changes to any
        // other member property return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 4) {
            // balance
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTableVM(TableViewModel TableVM, int fieldId) {
        // Each view model property maps to one bit: gameNo 16 to 0x10, maxTime 21 to 0x20,
        // countDown 11 to 0x40, and fieldId 0 marks the whole object as 0x4. For example, a
        // countDown change alone sets 0x40, which matches 0xc4 and 0xf4 but not 0xa4 or 0x94, so
        // only the timer start is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 16) {
            // gameNo
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 21) {
            // maxTime
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 11) {
            // countDown
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads the flags and clears them in one locked step, so a change reported while this
            // pass runs sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Double memberBalance = null;
        int tableVMMaxTime = 0;
        java.lang.String amountTextViewAndroidTextStringTableVMWinLoss = null;
        java.lang.String gameNoTextValue = null;
        int tableVMCountDown = 0;
        com.ca.dg.viewModel.TableViewModel tableVM = mTableVM;
        java.lang.String tableVMGameNo = null;
        com.ca.dg.model.Member member = mMember;

        // 0x8a is full invalidation (0x80), balance (0x8) or a new member (0x2). With no member,
        // safeUnbox turns the null balance into 0 before formatting, while the gift view below
        // still gets the raw, possibly null, Double.
        if (((dirtyFlags & 0x8aL) != 0)) {

                if (member != null) {
                    // read member.balance
                    memberBalance = member.getBalance();
                }

                // read Utils.getAmount(member.balance)
                amountTextViewAndroidTextStringTableVMWinLoss = Utils.getAmount(ViewDataBinding.safeUnbox(memberBalance));
        }
        // 0xf4 gathers every view model bit plus 0x80, so all three inner checks are skipped when
        // nothing about the view model changed. Each inner mask is 0x80 | 0x4 plus its own
        // property bit.
        if (((dirtyFlags & 0xf4L) != 0)) {

                if (((dirtyFlags & 0xa4L) != 0)) {

                        if (tableVM != null) {
                            // read tableVM.maxTime
                            tableVMMaxTime = tableVM.getMaxTime();
                        }
                }
                if (((dirtyFlags & 0x94L) != 0)) {

                        if (tableVM != null) {
                            // read tableVM.gameNo
                            tableVMGameNo = tableVM.getGameNo();
                        }

                        // read gameNoText.getResources().getString(R.string.game_no_) + tableVM.gameNo
                        gameNoTextValue = gameNoText.getResources().getString(R.string.game_no_) + tableVMGameNo;
                }
                if (((dirtyFlags & 0xc4L) != 0)) {

                        if (tableVM != null) {
                            // read tableVM.countDown
                            tableVMCountDown = tableVM.getCountDown();
                        }
                }
        }
        // The seat and login checks read AppState directly rather than an observable, so they run
        // only on a full invalidation; a change in AppState reaches the back button only after
        // invalidateAll.
        if (((dirtyFlags & 0x80L) != 0)) {

                if ((dirtyFlags & 0x80L) != 0) {
                    // These branches set bits 0x100 to 0x8000 in the local copy to record which
                    // case was taken; they are never written back to mDirtyFlags.
                    if (AppState.getSeatIndex() == 5) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x80L) != 0) {
                    if (AppState.getSeatIndex() == 5 || AppState.getUserData() == null) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x80L) != 0) {
                    // The || checks short-circuit, so getLoginResult().getMember() is evaluated
                    // only when the seat index is not 5 and user data is non-null.
                    if (AppState.getSeatIndex() == 5 || (AppState.getUserData() == null
                            || AppState.getLoginResult().getMember().getSendTips() == 0)) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {
            // Clickable for every seat index except 5; the visibility test below uses the same
            // short-circuit order as the bit selection above, so on seat 5 the button is both
            // unclickable and gone.
            this.backButton.setClickable(AppState.getSeatIndex() != 5);
            // hidden for seat 5, without user data, or when sending tips is off
            this.backButton.setVisibility((AppState.getSeatIndex() == 5 || (AppState.getUserData() == null
                    || AppState.getLoginResult().getMember().getSendTips() == 0)) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            TextViewBindingAdapter.setText(this.gameNoText, gameNoTextValue);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            // The gift view gets the raw balance, while winLoss shows the Utils.getAmount text of
            // the same value, so both update on the same bits.
            CroupierGiftView.bindBalance(this.croupierGiftView, memberBalance);
            TextViewBindingAdapter.setText(this.winLoss, amountTextViewAndroidTextStringTableVMWinLoss);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            // bindMaxTime runs before bindTimerStart, so when both are dirty (as on the first full
            // bind) the maximum is applied before the countdown value.
            TimeView.bindMaxTime(this.timeView, tableVMMaxTime);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TimeView.bindTimerStart(this.timeView, tableVMCountDown);
        }
        // Before the stub is inflated, getBinding() is null and nothing runs; afterwards the
        // child's pending bindings are run as part of this pass.
        if (this.pokerRecordStub.getBinding() != null) {
            executeBindingsOn(this.pokerRecordStub.getBinding());
        }
    }

    @NonNull
    public static ActivityBaccaratBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the attachToRoot variants go through DataBindingUtil.inflate
        // with the layout id, which builds this binding for the inflated root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBaccaratBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBaccaratBinding) DataBindingUtil.inflate(inflater, R.layout.activity_baccarat, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBaccaratBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBaccaratBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the root to bind, which
        // checks its tag before constructing the binding.
        return bind(inflater.inflate(R.layout.activity_baccarat, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBaccaratBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBaccaratBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/activity_baccarat_0 is accepted. Any other view, including one
        // whose tag is null, throws RuntimeException instead of building a binding over the wrong
        // slots.
        if (!"layout/activity_baccarat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBaccaratBinding(bindingComponent, view);
    }
}

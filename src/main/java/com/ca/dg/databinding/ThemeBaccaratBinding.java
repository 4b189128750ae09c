/*
 * Binds the views of the baccarat table layout to a Member and a TableViewModel and keeps them in
 * step as those objects change. The constructor turns the inflated view tree into a 52-slot array,
 * casts each slot into a field, and then calls invalidateAll to schedule the first pass. Setters
 * and observable-change callbacks OR bits into mDirtyFlags while holding this object's lock.
 * executeBindings then takes those bits, clears them, and updates only the views whose masks
 * match. The static inflate and bind methods create instances, and bind rejects a root view whose
 * tag does not name this layout.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ca.dg.R;
import com.ca.dg.viewModel.TableViewModel;

public class ThemeBaccaratBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because the layout has no included layouts; mapBindings receives it as is.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots in the bindings array, so each number here must match the index
     * the constructor casts. For example, R.id.setting goes to slot 8, which becomes
     * settingLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 6);
        sViewsWithIds.put(R.id.video_fragment, 7);
        sViewsWithIds.put(R.id.setting, 8);
        sViewsWithIds.put(R.id.good_way, 9);
        sViewsWithIds.put(R.id.goodway_count, 10);
        sViewsWithIds.put(R.id.video_state, 11);
        sViewsWithIds.put(R.id.signal_state, 12);
        sViewsWithIds.put(R.id.net_speed_tv, 13);
        sViewsWithIds.put(R.id.set, 14);
        sViewsWithIds.put(R.id.change_table, 15);
        sViewsWithIds.put(R.id.video_state_tv, 16);
        sViewsWithIds.put(R.id.left_title, 17);
        sViewsWithIds.put(R.id.game_back, 18);
        sViewsWithIds.put(R.id.limit_click, 19);
        sViewsWithIds.put(R.id.table_limit, 20);
        sViewsWithIds.put(R.id.user_info, 21);
        sViewsWithIds.put(R.id.imgv_username1, 22);
        sViewsWithIds.put(R.id.main_username_tv3, 23);
        sViewsWithIds.put(R.id.balance_refrush, 24);
        sViewsWithIds.put(R.id.round_win_num_tv, 25);
        sViewsWithIds.put(R.id.bet_info, 26);
        sViewsWithIds.put(R.id.total_bet_label, 27);
        sViewsWithIds.put(R.id.one_round_bet_num, 28);
        sViewsWithIds.put(R.id.poker_record_rl, 29);
        sViewsWithIds.put(R.id.card_task_rl, 30);
        sViewsWithIds.put(R.id.task_player, 31);
        sViewsWithIds.put(R.id.task_tv, 32);
        sViewsWithIds.put(R.id.img_task_dot, 33);
        sViewsWithIds.put(R.id.online_num_rl, 34);
        sViewsWithIds.put(R.id.online_num, 35);
        sViewsWithIds.put(R.id.online_num_tv, 36);
        sViewsWithIds.put(R.id.chat_rl, 37);
        sViewsWithIds.put(R.id.chat, 38);
        sViewsWithIds.put(R.id.chat_tv, 39);
        sViewsWithIds.put(R.id.show_packet_rl, 40);
        sViewsWithIds.put(R.id.good_road_layout, 41);
        sViewsWithIds.put(R.id.limit_layout, 42);
        sViewsWithIds.put(R.id.poker_record_stub, 43);
        sViewsWithIds.put(R.id.start_bet_sg, 44);
        sViewsWithIds.put(R.id.time_last_5_sg, 45);
        sViewsWithIds.put(R.id.stop_bet_sg, 46);
        sViewsWithIds.put(R.id.rl_switch_map, 47);
        sViewsWithIds.put(R.id.lineSwitchView, 48);
        sViewsWithIds.put(R.id.danmakuView, 49);
        sViewsWithIds.put(R.id.table_info, 50);
        sViewsWithIds.put(R.id.video_state_rl, 51);
    }
    // views
    @NonNull
    public final android.widget.ImageView balanceRefresh;
    @NonNull
    public final android.widget.FrameLayout betInfo;
    @NonNull
    public final android.widget.ImageButton extraButton;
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
    public final android.widget.TextView goodWayCount;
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
     * Slot 0 is the root, kept private because callers reach it through getRoot on the base class.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView netSpeedText;
    @NonNull
    public final com.ca.dg.view.custom.other.GradientTextView oneRoundBetNum;
    @NonNull
    public final android.widget.ImageButton onlineNumButton;
    @NonNull
    public final android.widget.RelativeLayout onlineNumLayout;
    @NonNull
    public final android.widget.TextView onlineNumText;
    @NonNull
    public final android.widget.RelativeLayout pokerRecordLayout;
    /**
     * Wraps the ViewStub in slot 43; its inner binding exists only after the stub has been
     * inflated.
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
    public final android.widget.TextView totalBetLabel;
    @NonNull
    public final android.widget.TextView amountText;
    @NonNull
    public final android.widget.RelativeLayout userInfoLayout;
    @NonNull
    public final android.widget.RelativeLayout videoFragmentLayout;
    @NonNull
    public final android.widget.ImageButton videoStateButton;
    @NonNull
    public final android.widget.Button videoStateText;
    @NonNull
    public final android.widget.RelativeLayout videoViewLayout;
    @NonNull
    public final android.widget.TextView tableInfoView;
    @NonNull
    public final android.widget.RelativeLayout videoStateLayout;
    // variables
    @Nullable
    private TableViewModel tableViewModel;
    /**
     * Watched through registration slot 1, so its observable property changes reach
     * onChangeMemberMember.
     */
    @Nullable
    private com.ca.dg.model.Member member;

    /**
     * The 3 passed to super is the number of observable registration slots, 0 to 2, used by
     * updateRegistration and onFieldChange.
     */
    public ThemeBaccaratBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        // The array has 52 slots: 0 is the root, 1 to 5 are views found through binding tags, and
        // 6 to 51 come from sViewsWithIds. Every cast below depends on those slot numbers.
        final Object[] bindings = mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds);
        this.balanceRefresh = (android.widget.ImageView) bindings[24];
        this.betInfo = (android.widget.FrameLayout) bindings[26];
        this.extraButton = (android.widget.ImageButton) bindings[1];
        // Slots 0 to 5 are found by their binding tags, and each of those views has its tag
        // cleared once it is mapped.
        this.extraButton.setTag(null);
        this.cardTaskLayout = (android.widget.RelativeLayout) bindings[30];
        this.changeTableButton = (android.widget.ImageButton) bindings[15];
        this.chatButton = (android.widget.ImageButton) bindings[38];
        this.chatLayout = (android.widget.RelativeLayout) bindings[37];
        this.chatText = (android.widget.TextView) bindings[39];
        this.danmakuView = (com.ca.dg.view.custom.danmu.DanmakuView) bindings[49];
        this.gameBackButton = (android.widget.ImageButton) bindings[18];
        this.gameNoText = (android.widget.TextView) bindings[2];
        this.gameNoText.setTag(null);
        this.croupierGiftView = (com.ca.dg.view.other.CroupierGiftView) bindings[5];
        this.croupierGiftView.setTag(null);
        this.goodRoadLayout = (android.widget.RelativeLayout) bindings[41];
        this.goodWayButton = (android.widget.ImageButton) bindings[9];
        this.goodWayCount = (android.widget.TextView) bindings[10];
        this.taskDotImage = (android.widget.ImageView) bindings[33];
        this.usernameImage = (android.widget.ImageView) bindings[22];
        this.leftTitleLayout = (android.widget.RelativeLayout) bindings[17];
        this.limitClickButton = (android.widget.Button) bindings[19];
        this.limitLayout = (android.widget.RelativeLayout) bindings[42];
        this.lineSwitchView = (com.ca.dg.view.custom.other.LineSwitchView) bindings[48];
        this.mainUsernameImage = (android.widget.ImageView) bindings[23];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.netSpeedText = (android.widget.TextView) bindings[13];
        this.oneRoundBetNum = (com.ca.dg.view.custom.other.GradientTextView) bindings[28];
        this.onlineNumButton = (android.widget.ImageButton) bindings[35];
        this.onlineNumLayout = (android.widget.RelativeLayout) bindings[34];
        this.onlineNumText = (android.widget.TextView) bindings[36];
        this.pokerRecordLayout = (android.widget.RelativeLayout) bindings[29];
        this.pokerRecordStub = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[43]);
        // Links the proxy to this binding, so the stub's layout is bound with this binding's
        // component when it is inflated.
        this.pokerRecordStub.setContainingBinding(this);
        this.switchMapLayout = (android.widget.RelativeLayout) bindings[47];
        this.roundWinNumText = (com.ca.dg.view.other.TableMoneyTxt) bindings[25];
        this.setButton = (android.widget.ImageButton) bindings[14];
        this.settingLayout = (android.widget.RelativeLayout) bindings[8];
        this.showPacketLayout = (android.widget.RelativeLayout) bindings[40];
        this.signalStateButton = (android.widget.ImageButton) bindings[12];
        this.startBetAnimation = (com.opensource.svgaplayer.SVGAImageView) bindings[44];
        this.stopBetAnimation = (com.opensource.svgaplayer.SVGAImageView) bindings[46];
        this.tableLimitText = (android.widget.TextView) bindings[20];
        this.taskPlayerButton = (android.widget.ImageButton) bindings[31];
        this.taskText = (android.widget.TextView) bindings[32];
        this.timeLast5Animation = (com.opensource.svgaplayer.SVGAImageView) bindings[45];
        this.timeView = (com.ca.dg.view.custom.other.TimeView) bindings[4];
        this.timeView.setTag(null);
        this.totalBetLabel = (android.widget.TextView) bindings[27];
        this.amountText = (android.widget.TextView) bindings[3];
        this.amountText.setTag(null);
        this.userInfoLayout = (android.widget.RelativeLayout) bindings[21];
        this.videoFragmentLayout = (android.widget.RelativeLayout) bindings[7];
        this.videoStateButton = (android.widget.ImageButton) bindings[11];
        this.videoStateText = (android.widget.Button) bindings[16];
        this.videoViewLayout = (android.widget.RelativeLayout) bindings[6];
        this.tableInfoView = (android.widget.TextView) bindings[50];
        this.videoStateLayout = (android.widget.RelativeLayout) bindings[51];
        // Stores this binding on the root view so DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which is enough because 0x80 is part of every mask
                // tested in executeBindings (0x8a, 0xf4, 0x94, 0xa4 and 0xc4). As a result, each
                // bound value is recomputed.
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from a setter or invalidateAll until executeBindings takes and clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the two this layout declares, so the caller can tell
        // the variable was ignored.
        boolean variableSet = true;
        // 22 and 41 are the binding ids of the member and tableViewModel variables
        if (22 == variableId) {
            setMember((com.ca.dg.model.Member) variable);
        }
        else if (41 == variableId) {
            setTableViewModel((TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMember(@Nullable com.ca.dg.model.Member Member) {
        // Moves the listener in slot 1 from the old member to the new one; passing null only drops
        // the old listener.
        updateRegistration(1, Member);
        this.member = Member;
        synchronized(this) {
            // Bit 0x2 makes the balance block, mask 0x8a, run again on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Nullable
    public com.ca.dg.model.Member getMember() {
        return member;
    }

    public void setTableViewModel(@Nullable TableViewModel TableViewModel) {
        // Moves the listener in slot 2 to the new view model, so its changes reach
        // onChangeTableViewModel.
        updateRegistration(2, TableViewModel);
        this.tableViewModel = TableViewModel;
        synchronized(this) {
            // Bit 0x4 is part of the masks 0xf4, 0xa4, 0xc4 and 0x94, so the game number and both
            // timer values are all refreshed.
            mDirtyFlags |= 0x4L;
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
        // localFieldId is the registration slot that was passed to updateRegistration. Returning
        // true makes the base class request a rebind, and returning false leaves the views alone.
        switch (localFieldId) {
            case 0 :
                return onChangeMember((com.ca.dg.model.Member) object, fieldId);
            case 1 :
                return onChangeMemberMember((com.ca.dg.model.Member) object, fieldId);
            case 2 :
                return onChangeTableViewModel((TableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMember(com.ca.dg.model.Member Member, int fieldId) {
        // fieldId 0 means all properties of the object changed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMemberMember(com.ca.dg.model.Member Member, int fieldId) {
        // fieldId 0 marks the whole member dirty, while fieldId 4 sets only the balance bit 0x8.
        // Either bit alone reruns the balance block.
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
    private boolean onChangeTableViewModel(TableViewModel TableViewModel, int fieldId) {
        // Each property id maps to its own bit: 16 to 0x10 for gameNo, 21 to 0x20 for maxTime and
        // 11 to 0x40 for countDown. That lets executeBindings touch only the view that property
        // feeds.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock. A change that arrives during
        // this pass then sets fresh bits and triggers another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Works on local copies, so a setter called during the pass cannot swap objects between
        // the reads below.
        com.ca.dg.model.Member member = this.member;
        int maxTimeTableViewModelGetMaxTime0 = 0;
        int countDownTableViewModelGetCountDown1 = 0;
        TableViewModel tableViewModel = this.tableViewModel;
        java.lang.String gameBackContextResourcesGetStringRStringGameNo2TableViewModelGetGameNo3 = null;
        java.lang.String amountUtilsGetAmountMemberGetBalance4 = null;
        java.lang.Double memberGetBalance5 = null;

        // 0x8a combines invalidate-all (0x80), member (0x2) and member.balance (0x8). For example,
        // a balance-only change gives 0x8, and 0x8 & 0x8a is nonzero.
        if ((dirtyFlags & 0x8aL) != 0) {



                // With no member the balance stays null. safeUnbox then gives 0.0 to getAmount,
                // while the gift view still receives null.
                if (member != null) {
                    // read member.balance
                    memberGetBalance5 = member.getBalance();
                }

                // read Utils.getAmount(member.getBalance())
                amountUtilsGetAmountMemberGetBalance4 = com.ca.http.util.Utils.getAmount(ViewDataBinding.safeUnbox(memberGetBalance5));
        }
        // 0xf4 is the union of the three masks below, so none of the table reads run when only
        // member bits are set.
        if ((dirtyFlags & 0xf4L) != 0) {


                // 0xa4 combines invalidate-all, tableViewModel and maxTime. With no view model the
                // value stays 0.
                if (((dirtyFlags & 0xa4L) != 0)
                        && (tableViewModel != null)) {

                        // read tableViewModel.maxTime
                        maxTimeTableViewModelGetMaxTime0 = tableViewModel.getMaxTime();
                }
                // 0xc4 combines invalidate-all, tableViewModel and countDown. A countDown-only
                // change (0x40) reaches here but not the maxTime read.
                if (((dirtyFlags & 0xc4L) != 0)
                        && (tableViewModel != null)) {

                        // read tableViewModel.countDown
                        countDownTableViewModelGetCountDown1 = tableViewModel.getCountDown();
                }
                // 0x94 combines invalidate-all, tableViewModel and gameNo. With no view model,
                // string concatenation appends the text null after the resource string.
                if ((dirtyFlags & 0x94L) != 0) {


                        // read (@string/game_no_) + (tableViewModel.gameNo)
                        gameBackContextResourcesGetStringRStringGameNo2TableViewModelGetGameNo3 = gameNoText.getResources().getString(R.string.game_no_) + (tableViewModel != null ? tableViewModel.getGameNo() : null);
                }
        }
        // AppState is not observed through any registration, so the seat, lobby and sendTips
        // values are read only on a full refresh. A later change to them shows only after
        // invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {

                // read seatIndex == 5
                boolean seatIndexPropertySeat5Member6SeatIndexPropertySeat5Member6 = ((com.game.dg.app.AppState.getSeatIndex()) == (5));
            // Records which branch the seat check took in bits 0x800 and 0x2000 or in 0x400 and
            // 0x1000.
            if((dirtyFlags & 0x80L) != 0) {
                if(seatIndexPropertySeat5Member6SeatIndexPropertySeat5Member6) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x80L) != 0) {
                // Bit 0x8000 is set when the seat index is 5 or there is no lobby; otherwise bit
                // 0x4000 is set.
                if((com.game.dg.app.AppState.getSeatIndex() == 5) || (com.game.dg.app.AppState.getLobby() == null)) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x80L) != 0) {
                // Short-circuit evaluation means the getMemberInit().getMember() chain is read
                // only when the seat index is not 5 and the lobby is non-null.
                if((com.game.dg.app.AppState.getSeatIndex() == 5) || (com.game.dg.app.AppState.getLobby() == null)
                        || (com.game.dg.app.AppState.getMemberInit().getMember().getSendTips() == 0)) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {

            // The button stays clickable for every seat index except 5.
            this.extraButton.setClickable(com.game.dg.app.AppState.getSeatIndex()!=5);
            // 8 is View.GONE and 0 is View.VISIBLE. The button shows only when the seat index is
            // not 5, a lobby exists and sendTips is nonzero. For example, seat 3 with a lobby and
            // sendTips 0 gives GONE.
            this.extraButton.setVisibility(com.game.dg.app.AppState.getSeatIndex()==5?8:(com.game.dg.app.AppState.getLobby()==null)?8:(com.game.dg.app.AppState.getMemberInit().getMember().getSendTips()==0)?8:0);
        }
        if ((dirtyFlags & 0x94L) != 0) {

            // Runs for a gameNo, tableViewModel or full change, using the string built under the
            // same mask above.
            TextViewBindingAdapter.setText(this.gameNoText, gameBackContextResourcesGetStringRStringGameNo2TableViewModelGetGameNo3);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            // The gift view gets the raw and possibly null Double, while amountText gets the
            // string formatted by getAmount.
            com.ca.dg.view.other.CroupierGiftView.bindBalance(this.croupierGiftView, memberGetBalance5);
            TextViewBindingAdapter.setText(this.amountText, amountUtilsGetAmountMemberGetBalance4);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            // Kept apart from bindTimerStart so that a maxTime change does not restart the
            // countdown.
            com.ca.dg.view.custom.other.TimeView.bindMaxTime(this.timeView, maxTimeTableViewModelGetMaxTime0);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // Called only when countDown, the view model or everything is dirty. With no view
            // model it receives 0.
            com.ca.dg.view.custom.other.TimeView.bindTimerStart(this.timeView, countDownTableViewModelGetCountDown1);
        }
            // Brings the inflated stub layout's pending bindings up to date in the same pass;
            // before inflation getBinding returns null and this is skipped.
            if (pokerRecordStub.getBinding() != null) {
                executeBindingsOn(pokerRecordStub.getBinding());
            }
    }

    @NonNull
    public static ThemeBaccaratBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThemeBaccaratBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate attaches to root only when attachToRoot is true, and the cast
        // relies on that layout resolving to this binding class.
        return (ThemeBaccaratBinding) DataBindingUtil.inflate(inflater, R.layout.activity_theme_baccarat, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ThemeBaccaratBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThemeBaccaratBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root-tag check below still
        // applies.
        return bind(inflater.inflate(R.layout.activity_theme_baccarat, null, false), bindingComponent);
    }

    @NonNull
    public static ThemeBaccaratBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThemeBaccaratBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The check fails for any other tag, including null, because equals is called on the
        // literal. This stops a view from another layout from being cast slot by slot.
        if (!"layout/activity_theme_baccarat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ThemeBaccaratBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): member (local field 0)
        flag 1 (0x2L): member
        flag 2 (0x4L): tableViewModel
        flag 3 (0x8L): member.balance
        flag 4 (0x10L): tableViewModel.gameNo
        flag 5 (0x20L): tableViewModel.maxTime
        flag 6 (0x40L): tableViewModel.countDown
        flag 7 (0x80L): invalidate all
        flags 8-15 (0x100L-0x8000L): seatIndex, lobby and sendTips branches
    flag mapping end*/
}

/*
 * Binds the bull game table screen's views to a Member and a TableViewModel. The constructor pulls
 * each view out of the inflated layout. Setters and change callbacks from the observed objects set
 * bits in a shared dirty mask, under a lock on this binding, and request a rebind. executeBindings
 * copies and clears that mask, then refreshes only the balance, game number, max time or countdown
 * views whose bits are set. The close button's visibility comes from AppState and is only
 * evaluated on a full invalidation.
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
import com.opensource.svgaplayer.SVGAImageView;

public class ActivityBullBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each entry maps a layout view id to its slot in the array that mapBindings fills; slots
        // 6 to 45 hold views found by id, while slots 0 to 5 hold the tagged views the expressions
        // write to.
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
        sViewsWithIds.put(R.id.card_task_rl, 28);
        sViewsWithIds.put(R.id.task_player, 29);
        sViewsWithIds.put(R.id.task_tv, 30);
        sViewsWithIds.put(R.id.img_task_dot, 31);
        sViewsWithIds.put(R.id.online_num_rl, 32);
        sViewsWithIds.put(R.id.online_num, 33);
        sViewsWithIds.put(R.id.online_num_tv, 34);
        sViewsWithIds.put(R.id.chat_rl, 35);
        sViewsWithIds.put(R.id.chat, 36);
        sViewsWithIds.put(R.id.chat_tv, 37);
        sViewsWithIds.put(R.id.show_packet_rl, 38);
        sViewsWithIds.put(R.id.good_road_layout, 39);
        sViewsWithIds.put(R.id.limit_layout, 40);
        sViewsWithIds.put(R.id.start_bet_sg, 41);
        sViewsWithIds.put(R.id.time_last_5_sg, 42);
        sViewsWithIds.put(R.id.stop_bet_sg, 43);
        sViewsWithIds.put(R.id.lineSwitchView, 44);
        sViewsWithIds.put(R.id.danmakuView, 45);
    }

    @NonNull
    public final ImageView balanceRefreshImage;
    @NonNull
    public final FrameLayout betInfoLayout;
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
    public final TextView goodWayCountText;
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
    public final ImageView mainUsernameImage;
    @NonNull
    public final TextView netSpeedText;
    @NonNull
    public final GradientTextView oneRoundBetText;
    @NonNull
    public final ImageButton onlineNumButton;
    @NonNull
    public final RelativeLayout onlineNumLayout;
    @NonNull
    public final TextView onlineNumText;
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
    @NonNull
    public final TimeView timeView;
    @NonNull
    public final TextView totalBetLabel;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final RelativeLayout userInfoLayout;
    @NonNull
    public final ImageButton videoStateButton;
    @NonNull
    public final Button videoStateTv;
    @NonNull
    public final RelativeLayout videoViewLayout;
    /**
     * Last member passed to setMember; it is read without the lock in executeBindings and may be
     * null, in which case the balance is shown as zero.
     */
    @Nullable
    private Member member;
    /**
     * Source of game number, max time and countdown; when null, those reads are skipped and the
     * defaults (null text, 0 times) are bound.
     */
    @Nullable
    private TableViewModel tableViewModel;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Bit mask of pending work: 0x2 and 0x8 refresh the balance, 0x4 refreshes every table value,
     * 0x10 the game number, 0x20 the max time, 0x40 the countdown, and 0x80 everything including
     * the close button.
     */
    private long dirtyFlags = -1;

    public ActivityBullBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 reserves local observable ids 0, 1 and 2, which onFieldChange dispatches on.
        super(bindingComponent, root, 3);
        // Builds a 46-slot array from the view tree, so every index cast below must match the slot
        // given for that view.
        final Object[] bindings = mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds);
        this.balanceRefreshImage = (ImageView) bindings[23];
        this.betInfoLayout = (FrameLayout) bindings[25];
        this.closeButton = (ImageButton) bindings[1];
        // Clearing the tag on each bound view removes the marker used to find it during mapping,
        // leaving the tag free for other uses.
        this.closeButton.setTag(null);
        this.cardTaskLayout = (RelativeLayout) bindings[28];
        this.changeTableButton = (ImageButton) bindings[14];
        this.chatButton = (ImageButton) bindings[36];
        this.chatLayout = (RelativeLayout) bindings[35];
        this.chatText = (TextView) bindings[37];
        this.danmakuView = (DanmakuView) bindings[45];
        this.gameBackButton = (ImageButton) bindings[17];
        this.gameNoText = (TextView) bindings[2];
        this.gameNoText.setTag(null);
        this.croupierGiftView = (CroupierGiftView) bindings[5];
        this.croupierGiftView.setTag(null);
        this.goodRoadLayout = (RelativeLayout) bindings[39];
        this.goodWayButton = (ImageButton) bindings[8];
        this.goodWayCountText = (TextView) bindings[9];
        this.taskDotImage = (ImageView) bindings[31];
        this.usernameImage = (ImageView) bindings[21];
        this.leftTitleLayout = (RelativeLayout) bindings[16];
        this.limitClickButton = (Button) bindings[18];
        this.limitLayout = (RelativeLayout) bindings[40];
        this.lineSwitchView = (LineSwitchView) bindings[44];
        this.mainUsernameImage = (ImageView) bindings[22];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.netSpeedText = (TextView) bindings[12];
        this.oneRoundBetText = (GradientTextView) bindings[27];
        this.onlineNumButton = (ImageButton) bindings[33];
        this.onlineNumLayout = (RelativeLayout) bindings[32];
        this.onlineNumText = (TextView) bindings[34];
        this.roundWinNumText = (TableMoneyTxt) bindings[24];
        this.setButton = (ImageButton) bindings[13];
        this.settingLayout = (RelativeLayout) bindings[7];
        this.showPacketLayout = (RelativeLayout) bindings[38];
        this.signalStateButton = (ImageButton) bindings[11];
        this.startBetAnim = (SVGAImageView) bindings[41];
        this.stopBetAnim = (SVGAImageView) bindings[43];
        this.tableLimitText = (TextView) bindings[19];
        this.taskPlayerButton = (ImageButton) bindings[29];
        this.taskText = (TextView) bindings[30];
        this.timeLast5Anim = (SVGAImageView) bindings[42];
        this.timeView = (TimeView) bindings[4];
        this.timeView.setTag(null);
        this.totalBetLabel = (TextView) bindings[26];
        this.amountText = (TextView) bindings[3];
        this.amountText.setTag(null);
        this.userInfoLayout = (RelativeLayout) bindings[20];
        this.videoStateButton = (ImageButton) bindings[10];
        this.videoStateTv = (Button) bindings[15];
        this.videoViewLayout = (RelativeLayout) bindings[6];
        // Tags the root with this binding so it can be looked up again from the view later.
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings pass fills every bound view,
        // including the close button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough because 0x80 is part of every mask tested in
            // executeBindings, so all views are refreshed.
            dirtyFlags = 0x80;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including bits that no block in executeBindings tests.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 22 and 41 are the layout's member and tableViewModel variables; returning false for
        // any other id tells the caller this layout has no such variable.
        switch (variableId) {
            case 22:
                setMember((Member) variable);
                return true;
            case 41:
                setTableViewModel((TableViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * localFieldId is the slot passed to updateRegistration; the setters use slots 1 and 2. A true
     * result marks the binding dirty so a rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onMemberChanged((Member) object, fieldId);
            case 1:
                return onMemberFieldChanged((Member) object, fieldId);
            case 2:
                return onTableViewModelChanged((TableViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onMemberChanged(Member Member, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    /**
     * fieldId 0 means the whole member changed and sets 0x2; fieldId 4 sets 0x8. Both bits are in
     * the 0x8a mask, so either one only re-runs the balance block, for example a 0x8 change leaves
     * the game number and timers untouched.
     */
    private boolean onMemberFieldChanged(Member member, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized (this) {
                dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    /**
     * Each field id maps to one bit. For example, fieldId 16 sets 0x10, which passes the 0xf4 and
     * 0x94 tests but fails 0xa4 and 0xc4, so only the game number text is rebuilt. fieldId 0 sets
     * 0x4, which passes all three table masks.
     */
    private boolean onTableViewModelChanged(TableViewModel tableViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized (this) {
                dirtyFlags |= 0x20;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized (this) {
                dirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Double amountMember = null;
        String gameNoMemberString = null;
        String stringFormatMemberAmount = null;
        int maxTimeTableViewModel = 0;
        int timerStartTableViewModel = 0;
        String stringAmpMember2stringGameNo = null;
        // The mask is copied and cleared under the lock, so a change arriving while views are
        // being written sets bits in the cleared field and is handled by a later pass instead of
        // being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Member member = this.member;
        TableViewModel tableViewModel = this.tableViewModel;

        // 0x8a combines full refresh (0x80), a new member (0x2) and a member field 4 change (0x8).
        if ((dirtyFlags & 0x8a) != 0) {

                if (member != null) {
                    // read member.balance
                    amountMember = member.getBalance();
                }

            // safeUnbox turns a null balance into 0.0, so with no member the text is
            // Utils.getAmount(0.0).
            stringFormatMemberAmount = Utils.getAmount(ViewDataBinding.safeUnbox(amountMember));
        }
        // 0xf4 is the union of the three table masks below; it lets the pass skip all table reads
        // when none of them is dirty.
        if ((dirtyFlags & 0xf4) != 0) {

            if ((dirtyFlags & 0xa4) != 0) {

                    if (tableViewModel != null) {
                        // read tableViewModel.maxTime
                        maxTimeTableViewModel = tableViewModel.getMaxTime();
                    }
            }
            if ((dirtyFlags & 0x94) != 0) {

                    // If tableViewModel is null, gameNoMemberString stays null and Java string
                    // concatenation appends the word null after the label.
                    if (tableViewModel != null) {
                        // read tableViewModel.gameNo
                        gameNoMemberString = tableViewModel.getGameNo();
                    }
                // prefix the game number with its label
                stringAmpMember2stringGameNo = gameNoText.getResources().getString(R.string.game_no_)
                        + gameNoMemberString;
            }
            if ((dirtyFlags & 0xc4) != 0) {

                    if (tableViewModel != null) {
                        // read tableViewModel.countDown
                        timerStartTableViewModel = tableViewModel.getCountDown();
                    }
            }
        }
        if ((dirtyFlags & 0x80) != 0) {
            if ((dirtyFlags & 0x80) != 0) {
                if (AppState.getSeatIndex()==5) {
                    dirtyFlags |= 0x800;
                }
                else {
                    dirtyFlags |= 0x400;
                }
            }
            if ((dirtyFlags & 0x80) != 0) {
                if (AppState.getSeatIndex()==5||AppState.getAnchorLobby()==null) {
                    dirtyFlags |= 0x2000;
                }
                else {
                    dirtyFlags |= 0x1000;
                }
            }
            if ((dirtyFlags & 0x80) != 0) {
                if (AppState.getSeatIndex()==5||AppState.getAnchorLobby()==null
                        ||AppState.getMemberInit().getMember().getSendTips() == 0) {
                    dirtyFlags |= 0x200;
                }
                else {
                    dirtyFlags |= 0x100;
                }
            }
        }

        // Only a full invalidation re-evaluates this, so a later change in AppState is not
        // reflected until invalidateAll runs again.
        if ((dirtyFlags & 0x80) != 0) {
            // hidden for seat 5, without an anchor lobby, or when the member cannot send tips
            if (AppState.getSeatIndex()==5||AppState.getAnchorLobby()==null
                    ||AppState.getMemberInit().getMember().getSendTips() == 0)
                this.closeButton.setVisibility(View.GONE);
            else
                this.closeButton.setVisibility(View.VISIBLE);
        }
        // The text was built above under the same 0x94 test, so it is never applied with a stale
        // or unbuilt value.
        if ((dirtyFlags & 0x94) != 0) {

            TextViewBindingAdapter.setText(this.gameNoText, stringAmpMember2stringGameNo);
        }
        if ((dirtyFlags & 0x8a) != 0) {

            // The gift view gets the raw, possibly null Double, while the amount text gets the
            // formatted string.
            CroupierGiftView.bindBalance(this.croupierGiftView, amountMember);
            TextViewBindingAdapter.setText(this.amountText, stringFormatMemberAmount);
        }
        // With no table view model the max time bound here is 0.
        if ((dirtyFlags & 0xa4) != 0) {

            TimeView.bindMaxTime(this.timeView, maxTimeTableViewModel);
        }
        // Kept separate from the max time so a countdown tick (0x40) does not re-push the max
        // time.
        if ((dirtyFlags & 0xc4) != 0) {

            TimeView.bindTimerStart(this.timeView, timerStartTableViewModel);
        }
    }
    /**
     * Uses the process-wide default DataBindingComponent.
     */
    @NonNull
    public static ActivityBullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates to DataBindingUtil, which inflates R.layout.activity_bull and ends up in the
     * constructor with the resulting root.
     */
    @NonNull
    public static ActivityBullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityBullBinding>inflate(inflater, R.layout.activity_bull, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBullBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and without attaching, then checks and binds the root through
     * bind.
     */
    @NonNull
    public static ActivityBullBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_bull, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBullBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The tag check rejects any view that is not the root of the activity_bull layout, throwing a
     * RuntimeException that shows the tag it found, including null.
     */
    @NonNull
    public static ActivityBullBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_bull_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBullBinding(bindingComponent, view);
    }
    /**
     * Registers the new member under local id 1, so its later property changes reach
     * onMemberFieldChanged. It sets 0x2 so the next pass re-reads the balance, then notifies
     * observers of variable 22 and schedules the pass.
     */
    public void setMember(@Nullable Member Member) {
        // Passing a new object here also drops the listener on the previous member, so only the
        // current one can dirty this binding.
        updateRegistration(1, Member);
        this.member = Member;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Returns the member last passed to setMember, or null.
     */
    @Nullable
    public Member getMember3() {
        return this.member;
    }
    /**
     * Registers under local id 2 so view model changes reach onTableViewModelChanged. It sets 0x4,
     * which re-reads the game number, max time and countdown together, then notifies observers of
     * variable 41 and schedules a rebind.
     */
    public void setTableViewModel(@Nullable TableViewModel tableViewModel) {
        updateRegistration(2, tableViewModel);
        this.tableViewModel = tableViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Returns the view model last passed to setTableViewModel, or null.
     */
    @Nullable
    public TableViewModel getTableViewModel() {
        return this.tableViewModel;
    }

}

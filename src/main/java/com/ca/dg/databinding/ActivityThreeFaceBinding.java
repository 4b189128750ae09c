/*
 * Binds the three-face table screen's layout to a Member and a TableViewModel. The constructor
 * captures 46 views by slot index. Setters and change callbacks set bits in mDirtyFlags and
 * request a rebind, and executeBindings later copies and clears those bits and updates only the
 * views whose inputs changed. The member's balance feeds the amount text and the gift view. The
 * view model's game number, max time and countdown feed the game-number text and the timer view.
 * App-wide values from AppState decide whether the send button is shown.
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

/**
 * Each field below is captured once in the constructor. Only the views in slots 1 to 5 and the
 * root receive values from executeBindings; the rest are exposed so callers can work with them
 * directly.
 */
public class ActivityThreeFaceBinding extends ViewDataBinding {
    /**
     * No included sub-layouts, so mapBindings gets null for the includes table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps layout ids to slots 6 to 45 of the bindings array. These views carry no binding
        // expressions, so they are found by id rather than by binding tag.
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

    /**
     * Bit meanings: 0x1 member change via local id 0; 0x2 member set or changed as a whole; 0x4
     * view model set or changed as a whole; 0x8 member property 4; 0x10, 0x20 and 0x40 are view
     * model properties 16, 21 and 11; 0x80 invalidateAll. Starting at -1 sets every bit, so
     * nothing reads as clean before the first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private Member mMember;
    @Nullable
    private TableViewModel mViewModel;

    /**
     * The 3 passed to super is the number of observable slots (local ids 0 to 2) that
     * onFieldChange switches on.
     */
    public ActivityThreeFaceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        // Slots 0 to 5 are the root and the views with expressions, located by their binding tags.
        // Slots 6 to 45 come from sViewsWithIds, so the size 46 must cover the highest index
        // there.
        Object[] bindings = mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds);
        this.balanceRefresh = (ImageView) bindings[23];
        this.betInfo = (FrameLayout) bindings[25];
        this.cardTaskLayout = (RelativeLayout) bindings[28];
        this.changeTable = (ImageButton) bindings[14];
        this.chat = (ImageButton) bindings[36];
        this.chatLayout = (RelativeLayout) bindings[35];
        this.chatTv = (TextView) bindings[37];
        this.danmakuView = (DanmakuView) bindings[45];
        this.gameBack = (ImageButton) bindings[17];
        this.gameNo = (TextView) bindings[2];
        // Clearing the tag once the view is captured leaves the tag free for other use; the same
        // is done for each tagged view below.
        this.gameNo.setTag(null);
        this.goodRoadLayout = (RelativeLayout) bindings[39];
        this.goodWay = (ImageButton) bindings[8];
        this.goodwayCount = (TextView) bindings[9];
        this.imgTaskDot = (ImageView) bindings[31];
        this.imgvUsername1 = (ImageView) bindings[21];
        this.leftTitle = (RelativeLayout) bindings[16];
        this.limitClick = (Button) bindings[18];
        this.limitLayout = (RelativeLayout) bindings[40];
        this.lineSwitchView = (LineSwitchView) bindings[44];
        this.mainUsername = (ImageView) bindings[22];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.netSpeedTv = (TextView) bindings[12];
        this.oneRoundBetNum = (GradientTextView) bindings[27];
        this.onlineNum = (ImageButton) bindings[33];
        this.onlineNumLayout = (RelativeLayout) bindings[32];
        this.onlineNumTv = (TextView) bindings[34];
        this.roundWinNum = (TableMoneyTxt) bindings[24];
        this.set = (ImageButton) bindings[13];
        this.setting = (RelativeLayout) bindings[7];
        this.showPacketLayout = (RelativeLayout) bindings[38];
        this.signalState = (ImageButton) bindings[11];
        this.startBetSg = (SVGAImageView) bindings[41];
        this.stopBetSg = (SVGAImageView) bindings[43];
        this.tableLimit = (TextView) bindings[19];
        this.taskPlayer = (ImageButton) bindings[29];
        this.taskTv = (TextView) bindings[30];
        this.timeLast5Sg = (SVGAImageView) bindings[42];
        this.timeView = (TimeView) bindings[4];
        this.timeView.setTag(null);
        this.totalBetLabel = (TextView) bindings[26];
        this.tvSend = (ImageButton) bindings[1];
        this.tvSend.setTag(null);
        this.amountTv = (TextView) bindings[3];
        this.amountTv.setTag(null);
        this.userInfo = (RelativeLayout) bindings[20];
        this.videoState = (ImageButton) bindings[10];
        this.videoStateTv = (Button) bindings[15];
        this.videoView = (RelativeLayout) bindings[6];
        this.croupierGiftView = (CroupierGiftView) bindings[5];
        this.croupierGiftView.setTag(null);
        // The root tag is what lets the binding be found from the root view later; invalidateAll
        // then schedules the first full bind.
        setRootTag(root);
        // invalidate any pending expressions
        invalidateAll();
    }

    @NonNull
    public final ImageView balanceRefresh;
    @NonNull
    public final FrameLayout betInfo;
    @NonNull
    public final RelativeLayout cardTaskLayout;
    @NonNull
    public final ImageButton changeTable;
    @NonNull
    public final ImageButton chat;
    @NonNull
    public final RelativeLayout chatLayout;
    @NonNull
    public final TextView chatTv;
    @NonNull
    public final DanmakuView danmakuView;
    @NonNull
    public final ImageButton gameBack;
    @NonNull
    public final TextView gameNo;
    @NonNull
    public final CroupierGiftView croupierGiftView;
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
    public final ImageView mainUsername;
    @NonNull
    public final TextView netSpeedTv;
    @NonNull
    public final GradientTextView oneRoundBetNum;
    @NonNull
    public final ImageButton onlineNum;
    @NonNull
    public final RelativeLayout onlineNumLayout;
    @NonNull
    public final TextView onlineNumTv;
    @NonNull
    public final TableMoneyTxt roundWinNum;
    @NonNull
    public final ImageButton set;
    @NonNull
    public final RelativeLayout setting;
    @NonNull
    public final RelativeLayout showPacketLayout;
    @NonNull
    public final ImageButton signalState;
    @NonNull
    public final SVGAImageView startBetSg;
    @NonNull
    public final SVGAImageView stopBetSg;
    @NonNull
    public final TextView tableLimit;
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
    public final ImageButton tvSend;
    @NonNull
    public final TextView amountTv;
    @NonNull
    public final RelativeLayout userInfo;
    @NonNull
    public final ImageButton videoState;
    @NonNull
    public final Button videoStateTv;
    @NonNull
    public final RelativeLayout videoView;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only 0x80. That bit is inside every mask in
            // executeBindings (0x8a, 0x94, 0xa4, 0xc4), so one pass still refreshes every bound
            // view and re-reads AppState.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the single 0x80 bit left by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable ids 22 (member) and 41 (view model) must match the ids passed to
        // notifyPropertyChanged in the setters. Any other id is reported as unhandled by returning
        // false.
        switch (variableId) {
            case 22:
                setMember((Member) variable);
                return true;
            case 41:
                setViewModel((TableViewModel) variable);
                return true;
        }
        return false;
    }

    public void setMember(@Nullable Member Member) {
        // Registering under local id 1 means later property changes of this member reach
        // onFieldChange case 1, which is onChangeMemberState. Passing null removes the listener.
        updateRegistration(1, Member);
        this.mMember = Member;
        synchronized (this) {
            // Bit 0x2 is inside mask 0x8a, so the next pass re-reads the balance for both the
            // amount text and the gift view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Nullable
    public Member getMember() {
        return mMember;
    }

    public void setViewModel(@Nullable TableViewModel ViewModel) {
        // Local id 2 routes this view model's property changes to onChangeViewModel. Setting bit
        // 0x4 marks the game number, max time and countdown together, because 0x4 is in masks
        // 0x94, 0xa4 and 0xc4.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true only when a dirty bit was set; unknown local ids are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeMember((Member) object, fieldId);
            case 1:
                return onChangeMemberState((Member) object, fieldId);
            case 2:
                return onChangeViewModel((TableViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMember(Member Member, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Sets 0x1, which no mask in executeBindings includes, so this bit alone
                    // updates no view.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeMemberState(Member member, int fieldId) {
        switch (fieldId) {
            // Field id 0 is treated as a change to the whole member and sets the same bit as
            // setMember.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Property id 4 sets 0x8. For example, a balance notification gives 0x8 & 0x8a = 0x8,
            // so only the balance block and its two views run.
            case 4: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(TableViewModel viewModel, int fieldId) {
        // Each property maps to one bit and one view group: id 16 gives 0x10, the game number
        // (mask 0x94); id 21 gives 0x20, the max time (0xa4); id 11 gives 0x40, the countdown
        // (0xc4). Id 0 sets 0x4 and refreshes all three.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 16: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 21: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 11: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and zeroed under the lock. A change that arrives while views are
        // being updated sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Member member = mMember;
        TableViewModel viewModel = mViewModel;
        String viewModelGameNoGameNo = null;
        Double member1Balance1 = null;
        String member1Balance = null;
        int countDown = 0;
        int viewModelMaxTime = 0;

        // Mask 0x8a combines member set (0x2), property 4 (0x8) and invalidateAll (0x80).
        if ((dirtyFlags & 0x8aL) != 0) {
            if (member != null) {
                // read member.balance
                member1Balance1 = member.getBalance();
            }
            // With a null member the boxed balance stays null, and safeUnbox turns it into 0, so
            // the amount text shows the formatted zero amount.
            member1Balance = Utils.getAmount(safeUnbox(member1Balance1));
        }
        if ((dirtyFlags & 0xf4L) != 0) {
            // Each inner mask adds one property bit to 0x4 and 0x80. For example, a countdown
            // change (0x40) skips the max-time and game-number reads and only fetches
            // getCountDown.
            if ((dirtyFlags & 0xa4L) != 0) {
                if (viewModel != null) {
                    // read viewModel.maxTime
                    viewModelMaxTime = viewModel.getMaxTime();
                }
            }
            if ((dirtyFlags & 0x94L) != 0) {
                if (viewModel != null) {
                    // read viewModel.gameNo
                    viewModelGameNoGameNo = viewModel.getGameNo();
                }
                // The resource prefix is always prepended. With a null view model the suffix
                // becomes the text "null", since Java string concatenation renders a null
                // reference that way.
                viewModelGameNoGameNo = gameNo.getResources().getString(R.string.game_no_) + viewModelGameNoGameNo;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    // read viewModel.countDown
                    countDown = viewModel.getCountDown();
                }
            }
        }
        // flags for the app-state expressions; they are not read afterwards
        if ((dirtyFlags & 0x80L) != 0) {
            // These checks set bits 0x100 to 0x2000 only in the local copy. They run on every pass
            // that includes 0x80, and the field keeps none of those bits.
            if (AppState.getSeatIndex() == 5) {
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }
            if (AppState.getSeatIndex() == 5 || AppState.getAnchorLobby() == null) {
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x1000L;
            }
            if (AppState.getSeatIndex() == 5 || AppState.getAnchorLobby() == null
                    || AppState.getMemberInit().getMember().getSendTips() == 0) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Short-circuit order matters: with seat index 5 or a null anchor lobby, the button is
            // GONE and getMemberInit is never called. Otherwise it is VISIBLE only when the
            // member's send-tips value is non-zero. For example, seat 3, a lobby present and send
            // tips 1 give VISIBLE.
            tvSend.setVisibility(AppState.getSeatIndex() == 5 || AppState.getAnchorLobby() == null
                    || AppState.getMemberInit().getMember().getSendTips() == 0 ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            TextViewBindingAdapter.setText(this.gameNo, viewModelGameNoGameNo);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            // The gift view gets the raw, possibly null, Double, while amountTv gets the text
            // built from the unboxed value.
            CroupierGiftView.bindBalance(this.croupierGiftView, member1Balance1);
            TextViewBindingAdapter.setText(this.amountTv, member1Balance);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            // Max time is applied before the timer start when both are dirty in the same pass,
            // such as after invalidateAll or a whole view model change.
            TimeView.bindMaxTime(this.timeView, viewModelMaxTime);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TimeView.bindTimerStart(this.timeView, countDown);
        }
    }


    @NonNull
    public static ActivityThreeFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component; the same holds for the other overloads that
        // omit one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThreeFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which attaches to root when asked and builds the
        // binding for R.layout.activity_three_face.
        return DataBindingUtil.<ActivityThreeFaceBinding>inflate(inflater, R.layout.activity_three_face, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityThreeFaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThreeFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then relies on bind to check the root tag.
        return bind(inflater.inflate(R.layout.activity_three_face, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityThreeFaceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThreeFaceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the layout tag "layout/activity_three_face_0". A view from any other
        // layout fails here with a RuntimeException that includes the tag found.
        if (!"layout/activity_three_face_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityThreeFaceBinding(bindingComponent, view);
    }
}

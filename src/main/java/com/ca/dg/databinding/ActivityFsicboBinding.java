/*
 * Binds the fsicbo activity layout to a Member and a TableViewModel: it finds the layout's views
 * once, exposes them as fields, and pushes a balance, a game number, timer values and a visibility
 * rule into five of them. Changes to either variable arrive through onFieldChange. That method,
 * like the setters and invalidateAll, sets bits in a dirty mask guarded by the instance lock and
 * requests a rebind. executeBindings then takes and clears the mask and updates only the views
 * whose bits are set. Instances come from the inflate or bind factories, which expect the root
 * view to carry this layout's tag.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ActivityFsicboBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed slots 6 to 37 in the bindings array. These views only need to be
     * found, not bound. Slots 0 to 5 are taken by the root and the tagged views that have
     * expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.ca.dg.R.id.limit_gameno_layout, 6);
        sViewsWithIds.put(com.ca.dg.R.id.table_limit, 7);
        sViewsWithIds.put(com.ca.dg.R.id.limit_click, 8);
        sViewsWithIds.put(com.ca.dg.R.id.setting, 9);
        sViewsWithIds.put(com.ca.dg.R.id.signal_state, 10);
        sViewsWithIds.put(com.ca.dg.R.id.net_speed_tv, 11);
        sViewsWithIds.put(com.ca.dg.R.id.set, 12);
        sViewsWithIds.put(com.ca.dg.R.id.game_back, 13);
        sViewsWithIds.put(com.ca.dg.R.id.user_info, 14);
        sViewsWithIds.put(com.ca.dg.R.id.balance_refrush, 15);
        sViewsWithIds.put(com.ca.dg.R.id.bet_info, 16);
        sViewsWithIds.put(com.ca.dg.R.id.total_bet_label, 17);
        sViewsWithIds.put(com.ca.dg.R.id.one_round_bet_num, 18);
        sViewsWithIds.put(com.ca.dg.R.id.round_win_num_tv, 19);
        sViewsWithIds.put(com.ca.dg.R.id.chat_rl, 20);
        sViewsWithIds.put(com.ca.dg.R.id.chat, 21);
        sViewsWithIds.put(com.ca.dg.R.id.chat_tv, 22);
        sViewsWithIds.put(com.ca.dg.R.id.show_packet_rl, 23);
        sViewsWithIds.put(com.ca.dg.R.id.lineSwitchView, 24);
        sViewsWithIds.put(com.ca.dg.R.id.video_view, 25);
        sViewsWithIds.put(com.ca.dg.R.id.video_view_rl, 26);
        sViewsWithIds.put(com.ca.dg.R.id.good_road_layout, 27);
        sViewsWithIds.put(com.ca.dg.R.id.limit_layout, 28);
        sViewsWithIds.put(com.ca.dg.R.id.start_bet_sg, 29);
        sViewsWithIds.put(com.ca.dg.R.id.time_last_5_sg, 30);
        sViewsWithIds.put(com.ca.dg.R.id.stop_bet_sg, 31);
        sViewsWithIds.put(com.ca.dg.R.id.result_rl, 32);
        sViewsWithIds.put(com.ca.dg.R.id.sicbo_result_2, 33);
        sViewsWithIds.put(com.ca.dg.R.id.sicbo_result_1, 34);
        sViewsWithIds.put(com.ca.dg.R.id.sicbo_result_3, 35);
        sViewsWithIds.put(com.ca.dg.R.id.sicbo_result_sg, 36);
        sViewsWithIds.put(com.ca.dg.R.id.danmakuView, 37);
    }

    // views
    @NonNull
    public final ImageView balanceRefresh;
    @NonNull
    public final RelativeLayout betInfo;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageButton chat;
    @NonNull
    public final RelativeLayout chatLayout;
    @NonNull
    public final TextView chatText;
    @NonNull
    public final DanmakuView danmakuView;
    @NonNull
    public final ImageButton gameBack;
    @NonNull
    public final TextView gameNoText;
    @NonNull
    public final CroupierGiftView croupierGift;
    @NonNull
    public final RelativeLayout goodRoadLayout;
    @NonNull
    public final Button limitClick;
    @NonNull
    public final LinearLayout limitGameNoLayout;
    @NonNull
    public final RelativeLayout limitLayout;
    @NonNull
    public final LineSwitchView lineSwitchView;
    @NonNull
    public final TextView netSpeedText;
    @NonNull
    public final GradientTextView oneRoundBetNum;
    @NonNull
    public final View resultLayout;
    @NonNull
    public final TableMoneyTxt roundWinNum;
    @NonNull
    public final ImageButton setButton;
    @NonNull
    public final RelativeLayout settingLayout;
    @NonNull
    public final RelativeLayout showPacketLayout;
    @NonNull
    public final ImageView sicboResult1;
    @NonNull
    public final ImageView sicboResult2;
    @NonNull
    public final ImageView sicboResult3;
    @NonNull
    public final SVGAImageView sicboResultSg;
    @NonNull
    public final ImageButton signalState;
    @NonNull
    public final SVGAImageView startBetSg;
    @NonNull
    public final SVGAImageView stopBetSg;
    @NonNull
    public final TextView tableLimit;
    @NonNull
    public final SVGAImageView timeLast5Sg;
    @NonNull
    public final TimeView timeView;
    @NonNull
    public final TextView totalBetLabel;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final RelativeLayout userInfo;
    @NonNull
    public final RelativeLayout videoView;
    @NonNull
    public final RelativeLayout videoViewRl;
    // variables
    @Nullable
    private Member mMember;
    @Nullable
    private TableViewModel mViewModel;
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Runs one tree walk through mapBindings to fill all 38 slots, then casts each slot to its
     * field type. A slot's index must match the layout, or the cast fails at runtime.
     */
    public ActivityFsicboBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 reserves local observable ids 0, 1 and 2, which onFieldChange switches on.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds);
        this.balanceRefresh = (ImageView) bindings[15];
        this.betInfo = (RelativeLayout) bindings[16];
        this.backButton = (ImageButton) bindings[4];
        this.chat = (ImageButton) bindings[21];
        this.chatLayout = (RelativeLayout) bindings[20];
        this.chatText = (TextView) bindings[22];
        this.danmakuView = (DanmakuView) bindings[37];
        this.gameBack = (ImageButton) bindings[13];
        this.gameNoText = (TextView) bindings[1];
        this.croupierGift = (CroupierGiftView) bindings[5];
        this.goodRoadLayout = (RelativeLayout) bindings[27];
        this.limitClick = (Button) bindings[8];
        this.limitGameNoLayout = (LinearLayout) bindings[6];
        this.limitLayout = (RelativeLayout) bindings[28];
        this.lineSwitchView = (LineSwitchView) bindings[24];
        this.netSpeedText = (TextView) bindings[11];
        this.oneRoundBetNum = (GradientTextView) bindings[18];
        this.resultLayout = (View) bindings[32];
        this.roundWinNum = (TableMoneyTxt) bindings[19];
        this.setButton = (ImageButton) bindings[12];
        this.settingLayout = (RelativeLayout) bindings[9];
        this.showPacketLayout = (RelativeLayout) bindings[23];
        this.sicboResult1 = (ImageView) bindings[34];
        this.sicboResult2 = (ImageView) bindings[33];
        this.sicboResult3 = (ImageView) bindings[35];
        this.sicboResultSg = (SVGAImageView) bindings[36];
        this.signalState = (ImageButton) bindings[10];
        this.startBetSg = (SVGAImageView) bindings[29];
        this.stopBetSg = (SVGAImageView) bindings[31];
        this.tableLimit = (TextView) bindings[7];
        this.timeLast5Sg = (SVGAImageView) bindings[30];
        this.timeView = (TimeView) bindings[2];
        this.totalBetLabel = (TextView) bindings[17];
        this.userInfo = (RelativeLayout) bindings[14];
        this.videoView = (RelativeLayout) bindings[25];
        this.videoViewRl = (RelativeLayout) bindings[26];

        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the binding tags on the root and the five expression-bound views once they are
        // found, so the tags are not taken for app data later.
        this.mboundView0.setTag(null);
        this.backButton.setTag(null);
        this.gameNoText.setTag(null);
        this.croupierGift.setTag(null);
        this.timeView.setTag(null);
        this.amountText = (TextView) bindings[3];
        this.amountText.setTag(null);
        setRootTag(root);
        // Sets only the 0x80 bit, so the first executeBindings recomputes every binding.
        invalidateAll();
    }

    /**
     * Replaces the whole mask rather than OR-ing into it. 0x80 is part of every mask that
     * executeBindings tests, so one pass refreshes every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock makes the read see bits set by onFieldChange or the setters on other threads.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for variable ids 22 (member) and 41 (view model). A value of the wrong
     * type for a known id throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setMember((Member) variable);
        } else if (41 == variableId) {
            setViewModel((TableViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Routes a change by the local id given at registration and returns whether any dirty bit was
     * set. An unknown local id returns false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMember((Member) object, fieldId);
            case 1:
                return onChangeMemberField((Member) object, fieldId);
            case 2:
                return onChangeViewModel((TableViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Marks bit 0x1 for field id 0 only. No mask in executeBindings reads 0x1.
     */
    private boolean onChangeMember(Member Member, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 0 (the whole object) sets 0x2 and field 4 sets 0x8. Both fall inside the balance mask
     * 0x8a, so either one reruns the balance bindings. Any other field id is ignored.
     */
    private boolean onChangeMemberField(Member object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;

            case 4:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    /**
     * Field 0 sets 0x4, which every view-model mask contains. Field 16 sets 0x10 (game number), 21
     * sets 0x20 (max time) and 11 sets 0x40 (countdown). For example, a change to field 21 gives
     * mask 0x20, and only 0xa4 matches it, so only bindMaxTime runs.
     */
    private boolean onChangeViewModel(TableViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads each value only when its mask overlaps the snapshot, and writes each view under the
     * same test. A view whose inputs did not change is left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the mask to zero under the lock means a change that lands during this pass sets
        // fresh bits. It then gets its own rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // read member
        final Member member = mMember;
        // read viewModel
        final TableViewModel viewModel = mViewModel;
        // read member.balance
        final Double memberBalance = (dirtyFlags & 0x8aL) != 0 && member != null ? member.getBalance() : null;
        // read ViewModel.countDown
        final int viewModelCountDown = (dirtyFlags & 0xc4L) != 0 ? (viewModel != null ? viewModel.getCountDown() : 0) : 0;
        // read ViewModel.maxTime
        final int viewModelMaxTime = (dirtyFlags & 0xa4L) != 0 ? (viewModel != null ? viewModel.getMaxTime() : 0) : 0;
        // read "game no" label followed by ViewModel.gameNo
        final String viewModelGameNo = (dirtyFlags & 0x94L) != 0
                ? this.gameNoText.getResources().getString(R.string.game_no_) + (viewModel != null ? viewModel.getGameNo() : null)
                : null;
        // read Utils.getAmount(member.balance)
        final String memberBalanceUtilsGetAmount = (dirtyFlags & 0x8aL) != 0 ? Utils.getAmount(ViewDataBinding.safeUnbox(memberBalance)) : null;

        // Sets the higher bits 0x100 to 0x2000 from AppState only during a full refresh. The view
        // updates below test only 0x80 and the lower masks.
        if ((dirtyFlags & 0x80L) != 0) {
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
            // 8 is View.GONE and 0 is View.VISIBLE. The button is hidden when the seat index is 5,
            // when there is no anchor lobby, or when getSendTips is 0. The checks short-circuit,
            // so getMemberInit is reached only when the first two tests fail.
            this.backButton.setVisibility(AppState.getSeatIndex() == 5 || AppState.getAnchorLobby() == null
                    || AppState.getMemberInit().getMember().getSendTips() == 0 ? 8 : 0);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            TextViewBindingAdapter.setText(this.gameNoText, viewModelGameNo);
        }
        // Both the gift view and the amount text take the same balance snapshot. This keeps them
        // consistent within one pass.
        if ((dirtyFlags & 0x8aL) != 0) {
            CroupierGiftView.bindBalance(this.croupierGift, memberBalance);
            TextViewBindingAdapter.setText(this.amountText, memberBalanceUtilsGetAmount);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            TimeView.bindMaxTime(this.timeView, viewModelMaxTime);
        }
        // The max-time binding runs before the timer-start binding whenever both masks match, as
        // on a full refresh.
        if ((dirtyFlags & 0xc4L) != 0) {
            TimeView.bindTimerStart(this.timeView, viewModelCountDown);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Nullable
    public Member getMember() {
        return mMember;
    }

    /**
     * Re-registers the new member under local id 1 before storing it, so the old object stops
     * reporting changes. It then marks 0x2, notifies property 22 and schedules a rebind.
     */
    public void setMember(@Nullable Member member) {
        updateRegistration(1, member);
        this.mMember = member;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Nullable
    public TableViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Same order as setMember, but with local id 2, bit 0x4 and property 41.
     */
    public void setViewModel(@Nullable TableViewModel viewModel) {
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @NonNull
    public static ActivityFsicboBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Goes through DataBindingUtil, which can attach the view to the given parent. The cast holds
     * because the layout maps to this binding type.
     */
    @NonNull
    public static ActivityFsicboBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityFsicboBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_fsicbo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFsicboBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, then goes through bind, so the root's layout tag is checked.
     */
    @NonNull
    public static ActivityFsicboBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_fsicbo, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFsicboBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag is not this layout's root tag. The exception message includes the
     * tag that was found.
     */
    @NonNull
    public static ActivityFsicboBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_fsicbo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFsicboBinding(bindingComponent, view);
    }
}

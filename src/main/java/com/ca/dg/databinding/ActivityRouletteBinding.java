/*
 * Binds the roulette activity layout to a Member and a TableViewModel, keeps direct references to
 * its views, and pushes balance, game number and countdown values into a few of them. The
 * constructor maps the inflated view tree into a 42-slot array, then calls invalidateAll, so the
 * first executeBindings pass writes every bound view. Setters and observable change callbacks each
 * OR a bit into mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the same lock, then reapplies only the view updates whose masks intersect them. The
 * static inflate and bind methods build an instance from the activity_roulette layout.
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

public class ActivityRouletteBinding extends ViewDataBinding {
    /**
     * Passed to mapBindings as null, so no included layouts are resolved during mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 6 to 41 of the bindings array. The constructor reads each public view
     * field from the slot given here, so an entry changed here without the matching constructor
     * index casts the wrong view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView balanceRefresh;
    @NonNull
    public final LinearLayout betInfo;
    @NonNull
    public final ImageButton bingRouletteRecord;
    @NonNull
    public final RelativeLayout cardTaskLayout;
    @NonNull
    public final ImageButton changePlayButton;
    @NonNull
    public final TextView changePlayText;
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
    public final RelativeLayout limitClickLayout;
    @NonNull
    public final LinearLayout limitGameNoLayout;
    @NonNull
    public final RelativeLayout limitLayout;
    @NonNull
    public final LineSwitchView lineSwitchView;
    /**
     * Registered as local observable field 1. Null is allowed, and executeBindings then treats the
     * balance as null.
     */
    @Nullable
    private Member member;
    /**
     * Root view of the layout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Pending-update bitmask, read and written only inside synchronized(this). Bit 1 is a
     * whole-object change at registration 0. Bit 2 means the member was replaced or fully changed,
     * and bit 4 the same for the view model. Bit 8 is member property 4. Bits 16, 32 and 64 are
     * view model properties 16, 21 and 11. Bit 128 means everything.
     */
    private long mDirtyFlags;
    @NonNull
    public final TextView netSpeedText;
    @NonNull
    public final GradientTextView oneRoundBetNum;
    @NonNull
    public final View resultLayout;
    @NonNull
    public final TableMoneyTxt roundWinNum;
    @NonNull
    public final TextView rtResult;
    @NonNull
    public final TextView rtResultBigSmall;
    @NonNull
    public final TextView rtResultCol;
    @NonNull
    public final TextView rtResultEvenOdd;
    @NonNull
    public final SVGAImageView rtResultSvga;
    @NonNull
    public final ImageButton setButton;
    @NonNull
    public final RelativeLayout settingLayout;
    @NonNull
    public final RelativeLayout showPacketLayout;
    @NonNull
    public final ImageButton signalStateButton;
    @NonNull
    public final SVGAImageView startBetSvga;
    @NonNull
    public final SVGAImageView stopBetSvga;
    @NonNull
    public final TextView tableLimitText;
    /**
     * Registered as local observable field 2. Its game number, max time and countdown feed
     * gameNoText and toCountDown.
     */
    @Nullable
    private TableViewModel tableViewModel;
    @NonNull
    public final SVGAImageView timeLast5Svga;
    @NonNull
    public final TimeView toCountDown;
    @NonNull
    public final TextView totalBetLabel;
    @NonNull
    public final TextView totalBetNum;
    @NonNull
    public final RelativeLayout userInfoLayout;
    @NonNull
    public final RelativeLayout videoView;
    @NonNull
    public final RelativeLayout videoViewLayout;

    static {
        // Filled once at class load; each key is a view id and each value is that view's slot in
        // the bindings array.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.limit_gameno_layout, 6);
        sViewsWithIds.put(R.id.limit_click, 7);
        sViewsWithIds.put(R.id.table_limit, 8);
        sViewsWithIds.put(R.id.setting, 9);
        sViewsWithIds.put(R.id.signal_state, 10);
        sViewsWithIds.put(R.id.net_speed_tv, 11);
        sViewsWithIds.put(R.id.set, 12);
        sViewsWithIds.put(R.id.game_back, 13);
        sViewsWithIds.put(R.id.user_info, 14);
        sViewsWithIds.put(R.id.balance_refrush, 15);
        sViewsWithIds.put(R.id.bet_info, 16);
        sViewsWithIds.put(R.id.total_bet_label, 17);
        sViewsWithIds.put(R.id.one_round_bet_num, 18);
        sViewsWithIds.put(R.id.round_win_num_tv, 19);
        sViewsWithIds.put(R.id.card_task_rl1, 20);
        sViewsWithIds.put(R.id.change_play, 21);
        sViewsWithIds.put(R.id.change_play_tv1, 22);
        sViewsWithIds.put(R.id.chat_rl, 23);
        sViewsWithIds.put(R.id.chat, 24);
        sViewsWithIds.put(R.id.chat_tv, 25);
        sViewsWithIds.put(R.id.show_packet_rl, 26);
        sViewsWithIds.put(R.id.lineSwitchView, 27);
        sViewsWithIds.put(R.id.video_view, 28);
        sViewsWithIds.put(R.id.video_view_rl, 29);
        sViewsWithIds.put(R.id.good_road_layout, 30);
        sViewsWithIds.put(R.id.limit_layout, 31);
        sViewsWithIds.put(R.id.start_bet_sg, 32);
        sViewsWithIds.put(R.id.time_last_5_sg, 33);
        sViewsWithIds.put(R.id.stop_bet_sg, 34);
        sViewsWithIds.put(R.id.result_rl, 35);
        sViewsWithIds.put(R.id.rt_result, 36);
        sViewsWithIds.put(R.id.rt_result_sg, 37);
        sViewsWithIds.put(R.id.rt_result_even_odd, 38);
        sViewsWithIds.put(R.id.rt_result_big_small, 39);
        sViewsWithIds.put(R.id.rt_result_col, 40);
        sViewsWithIds.put(R.id.danmakuView, 41);
    }

    public ActivityRouletteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 tells the base class how many observable registrations to hold, matching local
        // field ids 0, 1 and 2 handled in onFieldChange.
        super(bindingComponent, root, 3);
        this.mDirtyFlags = -1;
        // Slots 6 to 41 come from sViewsWithIds. Slots 0 to 5 are not in that table; they hold the
        // root and the five views that executeBindings writes, and exactly those six get
        // setTag(null) after mapping.
        Object[] bindings = mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds);
        this.balanceRefresh = (ImageView) bindings[15];
        this.betInfo = (LinearLayout) bindings[16];
        this.bingRouletteRecord = (ImageButton) bindings[4];
        this.bingRouletteRecord.setTag(null);
        this.cardTaskLayout = (RelativeLayout) bindings[20];
        this.changePlayButton = (ImageButton) bindings[21];
        this.changePlayText = (TextView) bindings[22];
        this.chatButton = (ImageButton) bindings[24];
        this.chatLayout = (RelativeLayout) bindings[23];
        this.chatText = (TextView) bindings[25];
        this.danmakuView = (DanmakuView) bindings[41];
        this.gameBackButton = (ImageButton) bindings[13];
        this.gameNoText = (TextView) bindings[1];
        this.gameNoText.setTag(null);
        this.croupierGiftView = (CroupierGiftView) bindings[5];
        this.croupierGiftView.setTag(null);
        this.goodRoadLayout = (RelativeLayout) bindings[30];
        this.limitClickLayout = (RelativeLayout) bindings[7];
        this.limitGameNoLayout = (LinearLayout) bindings[6];
        this.limitLayout = (RelativeLayout) bindings[31];
        this.lineSwitchView = (LineSwitchView) bindings[27];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.netSpeedText = (TextView) bindings[11];
        this.oneRoundBetNum = (GradientTextView) bindings[18];
        this.resultLayout = (View) bindings[35];
        this.roundWinNum = (TableMoneyTxt) bindings[19];
        this.rtResult = (TextView) bindings[36];
        this.rtResultBigSmall = (TextView) bindings[39];
        this.rtResultCol = (TextView) bindings[40];
        this.rtResultEvenOdd = (TextView) bindings[38];
        this.rtResultSvga = (SVGAImageView) bindings[37];
        this.setButton = (ImageButton) bindings[12];
        this.settingLayout = (RelativeLayout) bindings[9];
        this.showPacketLayout = (RelativeLayout) bindings[26];
        this.signalStateButton = (ImageButton) bindings[10];
        this.startBetSvga = (SVGAImageView) bindings[32];
        this.stopBetSvga = (SVGAImageView) bindings[34];
        this.tableLimitText = (TextView) bindings[8];
        this.timeLast5Svga = (SVGAImageView) bindings[33];
        this.toCountDown = (TimeView) bindings[2];
        this.toCountDown.setTag(null);
        this.totalBetLabel = (TextView) bindings[17];
        this.totalBetNum = (TextView) bindings[3];
        this.totalBetNum.setTag(null);
        this.userInfoLayout = (RelativeLayout) bindings[14];
        this.videoView = (RelativeLayout) bindings[28];
        this.videoViewLayout = (RelativeLayout) bindings[29];
        // Attaches this binding to the root view. invalidateAll then replaces the initial -1 flags
        // with 128, so the first pass binds everything.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 128 instead of ORing it in. Every mask tested in executeBindings includes 128, so
     * the next pass refreshes all bound views. This is the only path that sets bit 128, and only
     * that bit re-reads AppState for the roulette record button.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit set by a setter, a change callback or invalidateAll still waits
     * for executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Variable id 22 goes to setMember and 41 to setTableViewModel. Any other id returns false,
     * telling the caller this layout has no such variable. A value of the wrong type for its id
     * makes the cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (22 == variableId) {
            setMember((Member) variable);
        } else if (41 != variableId) {
            return false;
        } else {
            setTableViewModel((TableViewModel) variable);
        }
        return true;
    }

    /**
     * updateRegistration runs first, so the listener moves from the previous member to the new
     * one; property changes on the new member then arrive in onFieldChange as local field 1. Bit 2
     * lies inside mask 138, so the next pass recomputes the balance for croupierGiftView and
     * totalBetNum.
     */
    public void setMember(@Nullable Member member2) {
        updateRegistration(1, member2);
        this.member = member2;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Notifies observers of this binding that variable 22 changed, then schedules the rebind.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Nullable
    public Member getMember() {
        return this.member;
    }

    /**
     * Registered as local field 2. Bit 4 lies inside masks 148, 164 and 196, so replacing the view
     * model rebinds game number, max time and countdown but leaves the member balance alone.
     */
    public void setTableViewModel(@Nullable TableViewModel tableViewModel2) {
        updateRegistration(2, tableViewModel2);
        this.tableViewModel = tableViewModel2;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getTableViewModel() {
        return this.tableViewModel;
    }

    /**
     * Routes an observable change by the registration index it was registered under. True means a
     * dirty bit was set and the base class should schedule a rebind. False means the property does
     * not affect this layout.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMember((Member) object, fieldId);
            case 1:
                return onChangeMemberState((Member) object, fieldId);
            case 2:
                return onChangeViewModel((TableViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * A whole-object change (fieldId 0) at registration 0 sets bit 1; other property ids are
     * ignored.
     */
    private boolean onChangeMember(Member Member, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * fieldId 0 means the whole member changed and sets bit 2. Property id 4 sets bit 8, which
     * lies in mask 138 and refreshes the balance views. Any other property id returns false and
     * causes no rebind.
     */
    private boolean onChangeMemberState(Member Member, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId != 4) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
    }

    /**
     * Translates view model property ids into bits. Id 0 sets bit 4 (all three views), 16 sets bit
     * 16 (game number, mask 148), 21 sets bit 32 (max time, mask 164), and 11 sets bit 64
     * (countdown, mask 196). For example, a change to property 21 rebinds only the max time on
     * toCountDown.
     */
    private boolean onChangeViewModel(TableViewModel TableViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId != 11) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step. A change that arrives while this pass
        // runs therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Reads both variables after the flags are cleared; every value computed below starts from
        // these two snapshots.
        Member member = this.member;
        TableViewModel tableViewModel = this.tableViewModel;
        String gameNo = null;
        Double balance;
        String amount;
        // Mask 138 is bits 2, 8 and 128. A null member or null balance reaches safeUnbox as null
        // and becomes 0 before Utils.getAmount, while croupierGiftView still receives the null
        // balance itself.
        if ((dirtyFlags & 138) != 0) {
            if (member != null) {
                balance = member.getBalance();
            } else {
                balance = null;
            }
            amount = Utils.getAmount(ViewDataBinding.safeUnbox(balance));
        } else {
            balance = null;
            amount = null;
        }
        int countDown;
        int maxTime;
        // 244 is the union of the view model masks 148, 164 and 196, so this block is skipped when
        // only member bits are dirty. A value left at 0 or null here reaches a view only if its
        // own mask also matches below. For example, with only bit 32 set, countDown stays 0 but
        // bindTimerStart is not called.
        if ((244 & dirtyFlags) != 0) {
            maxTime = (dirtyFlags & 164) != 0 && tableViewModel != null ? tableViewModel.getMaxTime() : 0;
            if ((dirtyFlags & 148) != 0) {
                if (tableViewModel != null) {
                    gameNo = tableViewModel.getGameNo();
                }
                // The resource prefix is always prepended. With a null view model, gameNo is still
                // null and Java string concatenation appends the text "null".
                gameNo = this.gameNoText.getResources().getString(R.string.game_no_) + gameNo;
            }
            countDown = (dirtyFlags & 196) != 0 && tableViewModel != null ? tableViewModel.getCountDown() : 0;
        } else {
            countDown = 0;
            maxTime = 0;
        }
        // Branch bookkeeping bits for the app-state conditions evaluated below
        long j = dirtyFlags & 128;
        if (j != 0) {
            if (j != 0) {
                if (AppState.getSeatIndex() == 5) {
                    dirtyFlags = dirtyFlags | 2048 | 8192;
                } else {
                    dirtyFlags = dirtyFlags | 1024 | 4096;
                }
            }
            if ((dirtyFlags & 128) != 0) {
                if (AppState.getSeatIndex() == 5 || AppState.getLoginInfo() == null) {
                    dirtyFlags |= 32768;
                } else {
                    dirtyFlags |= 16384;
                }
            }
            if ((dirtyFlags & 128) != 0) {
                if (AppState.getSeatIndex() == 5 || (AppState.getLoginInfo() == null
                        || AppState.getUserInfo().getMember().getSendTips() == 0)) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
        }
        // Only a full invalidation reaches this, so later changes to the seat index, login info or
        // tips setting show only after invalidateAll runs again. The button is hidden when the
        // seat index is 5, when there is no login info, or when the logged-in member's sendTips is
        // 0. getUserInfo is reached only after login info is known to be non-null.
        if ((128 & dirtyFlags) != 0) {
            this.bingRouletteRecord.setClickable(AppState.getSeatIndex() != 5);
            this.bingRouletteRecord.setVisibility(AppState.getSeatIndex() == 5 || (AppState.getLoginInfo() == null
                    || AppState.getUserInfo().getMember().getSendTips() == 0) ? View.GONE : View.VISIBLE);
        }
        if ((148 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.gameNoText, gameNo);
        }
        // Both views read the member's balance: croupierGiftView gets the raw Double and
        // totalBetNum gets the formatted amount.
        if ((138 & dirtyFlags) != 0) {
            CroupierGiftView.bindBalance(this.croupierGiftView, balance);
            TextViewBindingAdapter.setText(this.totalBetNum, amount);
        }
        // When both bits are dirty in one pass, max time reaches toCountDown before bindTimerStart
        // starts it with the countdown value.
        if ((dirtyFlags & 164) != 0) {
            TimeView.bindMaxTime(this.toCountDown, maxTime);
        }
        if ((dirtyFlags & 196) != 0) {
            TimeView.bindTimerStart(this.toCountDown, countDown);
        }
    }

    @NonNull
    public static ActivityRouletteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRouletteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding for it, attaching the result
        // to root only when attachToRoot is true.
        return (ActivityRouletteBinding) DataBindingUtil.inflate(inflater, R.layout.activity_roulette, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRouletteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRouletteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then hands the root to bind for the tag
        // check.
        View root = inflater.inflate(R.layout.activity_roulette, null, false);
        return bind(root, bindingComponent);
    }

    @NonNull
    public static ActivityRouletteBinding bind(@NonNull View view) {
        // Uses the default component from DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRouletteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted. Any other view, including one
        // with no tag, throws a RuntimeException naming the tag found.
        if ("layout/activity_roulette_0".equals(view.getTag())) {
            return new ActivityRouletteBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Binds the activity_sic_bo layout to a holder of 40 named views and two variables, a Member and a
 * TableViewModel, and pushes their values into a few of those views. The setters and observed
 * field changes OR bits into mDirtyFlags under the object lock and then request a rebind.
 * executeBindings takes and clears those flags and refreshes only the views whose bit masks
 * intersect them. The member's balance feeds balanceText and croupierGiftView, and the view model
 * feeds the game number text and the countdown's max time and start. Static AppState values set
 * the tips button's clickability and visibility, but only on a full invalidation. Instances come
 * from the inflate overloads or from bind, which checks the root tag first.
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

public class SicBoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ImageView balanceRefreshIcon;

    @NonNull
    public final LinearLayout betInfoLayout;

    @NonNull
    public final TextView balanceText;

    @NonNull
    public final ImageButton chatButton;

    @NonNull
    public final RelativeLayout chatLayout;

    @NonNull
    public final TextView chatText;

    @NonNull
    public final CroupierGiftView croupierGiftView;

    @NonNull
    public final DanmakuView danmakuView;

    @NonNull
    public final ImageButton gameBackButton;

    @NonNull
    public final TextView gameNoText;

    @NonNull
    public final RelativeLayout goodRoadLayout;

    @NonNull
    public final Button limitClickButton;

    @NonNull
    public final LinearLayout limitGameNoLayout;

    @NonNull
    public final RelativeLayout limitLayout;

    @NonNull
    public final LineSwitchView lineSwitchView;

    @NonNull
    public final TextView netSpeedText;

    @NonNull
    public final GradientTextView oneRoundBetNumText;

    @NonNull
    public final View resultLayout;

    @NonNull
    public final TableMoneyTxt roundWinNumTable;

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
    public final TextView sicboResultBigSmall;

    @NonNull
    public final TextView sicboResultCount;

    @NonNull
    public final TextView sicboResultEvenOdd;

    @NonNull
    public final SVGAImageView sicboResultSvga;

    @NonNull
    public final ImageButton signalStateButton;

    @NonNull
    public final SVGAImageView startBetSvga;

    @NonNull
    public final SVGAImageView stopBetSvga;

    @NonNull
    public final TextView tableLimitText;

    @NonNull
    public final ImageButton tipsButton;

    @NonNull
    public final SVGAImageView timeLast5Svga;

    @NonNull
    public final TimeView countDownView;

    @NonNull
    public final TextView totalBetLabel;

    @NonNull
    public final RelativeLayout userInfoLayout;

    @NonNull
    public final RelativeLayout videoView;

    @NonNull
    public final RelativeLayout videoViewLayout;

    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private Member mMember;
    @Nullable
    private TableViewModel mViewModel;

    static {
        // Views that have ids but no bound expression take slots 6 to 40. Slots 1 to 5 hold the
        // views whose tags the constructor clears, and slot 0 is the root, which gives the array
        // size of 41 used in the constructor.
        sViewsWithIds.put(R.id.limit_gameno_layout, 6);
        sViewsWithIds.put(R.id.table_limit, 7);
        sViewsWithIds.put(R.id.limit_click, 8);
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
        sViewsWithIds.put(R.id.chat_rl, 20);
        sViewsWithIds.put(R.id.chat, 21);
        sViewsWithIds.put(R.id.chat_tv, 22);
        sViewsWithIds.put(R.id.show_packet_rl, 23);
        sViewsWithIds.put(R.id.lineSwitchView, 24);
        sViewsWithIds.put(R.id.video_view, 25);
        sViewsWithIds.put(R.id.video_view_rl, 26);
        sViewsWithIds.put(R.id.good_road_layout, 27);
        sViewsWithIds.put(R.id.limit_layout, 28);
        sViewsWithIds.put(R.id.start_bet_sg, 29);
        sViewsWithIds.put(R.id.time_last_5_sg, 30);
        sViewsWithIds.put(R.id.stop_bet_sg, 31);
        sViewsWithIds.put(R.id.result_rl, 32);
        sViewsWithIds.put(R.id.sicbo_result_2, 33);
        sViewsWithIds.put(R.id.sicbo_result_1, 34);
        sViewsWithIds.put(R.id.sicbo_result_3, 35);
        sViewsWithIds.put(R.id.sicbo_result_sg, 36);
        sViewsWithIds.put(R.id.sicbo_result_even_odd, 37);
        sViewsWithIds.put(R.id.sicbo_result_big_small, 38);
        sViewsWithIds.put(R.id.sicbo_result_count, 39);
        sViewsWithIds.put(R.id.danmakuView, 40);
    }

    public SicBoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 sizes the parent's table of observed local slots, which are used by
        // updateRegistration with ids 1 and 2 and dispatched on ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds);
        this.balanceRefreshIcon = (ImageView) bindings[15];
        this.betInfoLayout = (LinearLayout) bindings[16];
        this.balanceText = (TextView) bindings[3];
        // Each view that carries a bound expression (slots 1 to 5 and the root) has its layout tag
        // cleared once it has been found.
        this.balanceText.setTag(null);
        this.chatButton = (ImageButton) bindings[21];
        this.chatLayout = (RelativeLayout) bindings[20];
        this.chatText = (TextView) bindings[22];
        this.croupierGiftView = (CroupierGiftView) bindings[5];
        this.croupierGiftView.setTag(null);
        this.danmakuView = (DanmakuView) bindings[40];
        this.gameBackButton = (ImageButton) bindings[13];
        this.gameNoText = (TextView) bindings[1];
        this.gameNoText.setTag(null);
        this.goodRoadLayout = (RelativeLayout) bindings[27];
        this.limitClickButton = (Button) bindings[8];
        this.limitGameNoLayout = (LinearLayout) bindings[6];
        this.limitLayout = (RelativeLayout) bindings[28];
        this.lineSwitchView = (LineSwitchView) bindings[24];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.netSpeedText = (TextView) bindings[11];
        this.oneRoundBetNumText = (GradientTextView) bindings[18];
        this.resultLayout = (View) bindings[32];
        this.roundWinNumTable = (TableMoneyTxt) bindings[19];
        this.setButton = (ImageButton) bindings[12];
        this.settingLayout = (RelativeLayout) bindings[9];
        this.showPacketLayout = (RelativeLayout) bindings[23];
        this.sicboResult1 = (ImageView) bindings[34];
        this.sicboResult2 = (ImageView) bindings[33];
        this.sicboResult3 = (ImageView) bindings[35];
        this.sicboResultBigSmall = (TextView) bindings[38];
        this.sicboResultCount = (TextView) bindings[39];
        this.sicboResultEvenOdd = (TextView) bindings[37];
        this.sicboResultSvga = (SVGAImageView) bindings[36];
        this.signalStateButton = (ImageButton) bindings[10];
        this.startBetSvga = (SVGAImageView) bindings[29];
        this.stopBetSvga = (SVGAImageView) bindings[31];
        this.tableLimitText = (TextView) bindings[7];
        this.tipsButton = (ImageButton) bindings[4];
        this.tipsButton.setTag(null);
        this.timeLast5Svga = (SVGAImageView) bindings[30];
        this.countDownView = (TimeView) bindings[2];
        this.countDownView.setTag(null);
        this.totalBetLabel = (TextView) bindings[17];
        this.userInfoLayout = (RelativeLayout) bindings[14];
        this.videoView = (RelativeLayout) bindings[25];
        this.videoViewLayout = (RelativeLayout) bindings[26];
        setRootTag(root);
        // The first pass must refresh every bound view, so the constructor ends by setting the
        // invalidate-all bit and scheduling a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is the invalidate-all bit. Every mask tested in executeBindings (0x8a, 0x94,
            // 0xa4, 0xc4, 0xf4) contains it, and the AppState block runs only when it is set.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 22 and 41 are the generated variable ids of member and viewModel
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

    public void setMember(@Nullable Member Member) {
        // Observes the new member under local slot 1, then sets bit 0x2. That bit lies only in the
        // balance mask 0x8a, so replacing the member reruns just the balance expressions.
        updateRegistration(1, Member);
        this.mMember = Member;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 22 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Nullable
    public Member getMember() {
        return mMember;
    }

    public void setViewModel(@Nullable TableViewModel viewModel) {
        // Observes the view model under slot 2 and sets 0x4. That bit is in the game-number
        // (0x94), max-time (0xa4) and countdown (0xc4) masks, so a new view model refreshes all
        // three.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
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
        // Dispatches a change notification by the local slot it was registered under. The setters
        // register the member as slot 1 and the view model as slot 2.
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
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMemberState(Member Member, int fieldId) {
        // Field id 0 means the whole object changed and sets the member bit 0x2. Id 4 sets 0x8,
        // which only the balance mask 0x8a covers, so it refreshes the two balance views and
        // nothing else.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(TableViewModel ViewModel, int fieldId) {
        // Each watched view-model property has its own bit. Id 16 sets 0x10 for the game number
        // (0x94), id 21 sets 0x20 for the max time (0xa4), and id 11 sets 0x40 for the countdown
        // start (0xc4). Id 0 sets 0x4, which lies in all three masks.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a change raised while views are
            // being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Member member = mMember;
        TableViewModel viewModel = mViewModel;
        String gameNoString = null;
        java.lang.Double memberBalance;
        String memberBalanceAmount;

        // For example, after setMember alone the flags are 0x2. Since 0x2 & 0x8a is nonzero, the
        // balance is read and formatted. Since 0x2 & 0xf4 is zero, the view-model locals keep
        // their defaults and none of their views is touched.
        if ((dirtyFlags & 0x8aL) != 0) {
            if (member != null) {
                memberBalance = member.getBalance();
            } else {
                memberBalance = null;
            }
            // safeUnbox turns a null balance, whether from a null member or a null getBalance,
            // into 0 before formatting. croupierGiftView still receives the raw Double, which may
            // be null.
            memberBalanceAmount = Utils.getAmount(ViewDataBinding.safeUnbox(memberBalance));
        } else {
            memberBalance = null;
            memberBalanceAmount = null;
        }
        int viewModelCountDown;
        int viewModelMaxTime;
        // 0xf4 is the union of the three view-model masks, so the view model is read only when at
        // least one of its outputs is dirty. Each value is then fetched only if its own mask
        // matches, and is otherwise left at 0.
        if ((dirtyFlags & 0xf4L) != 0) {
            viewModelMaxTime = (dirtyFlags & 0xa4L) != 0 && viewModel != null ? viewModel.getMaxTime() : 0;
            if ((dirtyFlags & 0x94L) != 0) {
                if (viewModel != null) {
                    gameNoString = viewModel.getGameNo();
                }
                // When the view model or its game number is null, string concatenation renders the
                // null as the text "null" after the resource prefix.
                gameNoString = this.gameNoText.getResources().getString(R.string.game_no_) + gameNoString;
            }
            viewModelCountDown = (dirtyFlags & 0xc4L) != 0 && viewModel != null ? viewModel.getCountDown() : 0;
        } else {
            viewModelCountDown = 0;
            viewModelMaxTime = 0;
        }
        // record which branches of the app-state expressions are taken
        if ((dirtyFlags & 0x80L) != 0) {
            if ((dirtyFlags & 0x80L) != 0) {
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
                if (AppState.getSeatIndex() == 5 || (AppState.getAnchorLobby() == null
                        || AppState.getMemberInit().getMember().getSendTips() == 0)) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The tips button is clickable unless the seat index is 5. It is visible only when the
            // seat index is not 5, an anchor lobby exists and the member's send-tips value is
            // nonzero. The short-circuit || reaches getMemberInit only in that last case. These
            // values come from AppState, not from bound variables, so they are re-read only under
            // the invalidate bit 0x80.
            this.tipsButton.setClickable(AppState.getSeatIndex() != 5);
            this.tipsButton.setVisibility(AppState.getSeatIndex() == 5 || (AppState.getAnchorLobby() == null
                    || AppState.getMemberInit().getMember().getSendTips() == 0) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            TextViewBindingAdapter.setText(this.gameNoText, gameNoString);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            // Both balance views share mask 0x8a, so the gift view and the formatted text always
            // update in the same pass.
            CroupierGiftView.bindBalance(this.croupierGiftView, memberBalance);
            TextViewBindingAdapter.setText(this.balanceText, memberBalanceAmount);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            // When both countdown masks match in one pass, as after invalidateAll or setViewModel,
            // the max time is applied before the timer is started.
            TimeView.bindMaxTime(this.countDownView, viewModelMaxTime);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TimeView.bindTimerStart(this.countDownView, viewModelCountDown);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static SicBoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SicBoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SicBoBinding) DataBindingUtil.<SicBoBinding>inflate(inflater, R.layout.activity_sic_bo, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SicBoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SicBoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, then binds the new root directly rather than
        // going through DataBindingUtil.
        return bind(inflater.inflate(R.layout.activity_sic_bo, null, false), bindingComponent);
    }

    @NonNull
    public static SicBoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SicBoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root that carries this layout's tag is accepted. Any other view, including one
        // already bound (whose tag has been cleared), throws before any cast or mapping happens.
        if (!"layout/activity_sic_bo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SicBoBinding(bindingComponent, view);
    }
}

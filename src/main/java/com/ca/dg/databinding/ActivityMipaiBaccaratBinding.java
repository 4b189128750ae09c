/*
 * Binds the views of a baccarat table layout to a Member and a TableViewModel through Android data
 * binding. The constructor maps 61 view slots from the inflated layout into final fields, clears
 * their binding tags, and calls invalidateAll so that the first pass fills every bound value.
 * Setters and observable callbacks set bits in mDirtyFlags under a lock. executeBindings then
 * takes a copy of those bits, clears them, and refreshes only the views whose mask overlaps them:
 * balance, game number, dealer name, countdown and the tips button. The static inflate and bind
 * methods create instances, and bind accepts only a root view that carries this layout's tag.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class ActivityMipaiBaccaratBinding extends ViewDataBinding {
    /**
     * No included layouts are bound through this class, so mapBindings gets null for its include
     * information.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expressions to their slot in the bindings array. Slots 7
     * to 60 come from this table, while slots 0 to 6 are the expression-bound views, found through
     * their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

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

    @NonNull
    public final ImageView balanceRefreshImage;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final TextView bankerMiquanMoneyText;
    @NonNull
    public final TextView bankerMiquanText;
    @NonNull
    public final FrameLayout betInfoLayout;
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
    public final ThemeTimeView countDownView;
    @NonNull
    public final CroupierGiftView croupierGiftView;
    @NonNull
    public final DanmakuView danmakuView;
    @NonNull
    private final TextView dealerNameText;
    @NonNull
    public final ImageButton gameBackButton;
    @NonNull
    public final TextView gameNoText;
    @NonNull
    public final RelativeLayout goodRoadLayout;
    @NonNull
    public final ImageButton goodWayButton;
    @NonNull
    public final TextView goodWayCountText;
    @NonNull
    public final ImageView imgTaskDotView;
    @NonNull
    public final ImageView imgv1;
    @NonNull
    public final RelativeLayout leftTitleLayout;
    @NonNull
    public final Button limitClickButton;
    @NonNull
    public final RelativeLayout limitLayout;
    @NonNull
    public final LineSwitchView lineSwitchView;
    @NonNull
    public final LinearLayout mipaiLayout;
    @NonNull
    public final ImageView minzhong;
    @NonNull
    public final TextView netSpeedText;
    @NonNull
    public final GradientTextView oneRoundBetNumText;
    @NonNull
    public final ImageButton onlineNumButton;
    @NonNull
    public final RelativeLayout onlineNumLayout;
    @NonNull
    public final TextView onlineNumText;
    @NonNull
    public final TextView playerMiquanMoneyText;
    @NonNull
    public final TextView playerMiquanText;
    @NonNull
    public final RelativeLayout pokerRecordLayout;
    @NonNull
    public final ViewStubProxy pokerRecordStub;
    @NonNull
    public final TableMoneyTxt roundWinNumText;
    @NonNull
    public final ImageButton sendTipsButton;
    @NonNull
    public final ImageButton setButton;
    @NonNull
    public final RelativeLayout settingLayout;
    @NonNull
    public final RelativeLayout showPacketLayout;
    @NonNull
    public final RelativeLayout showPokerLayout;
    @NonNull
    public final ImageButton signalStateButton;
    @NonNull
    public final SVGAImageView startBetImage;
    @NonNull
    public final SVGAImageView stopBetImage;
    @NonNull
    public final RelativeLayout switchMapLayout;
    @NonNull
    public final TextView tableLimitText;
    @NonNull
    public final ImageButton taskPlayerButton;
    @NonNull
    public final TextView taskText;
    @NonNull
    public final SVGAImageView timeLast5Image;
    @NonNull
    public final Button tipCancelButton;
    @NonNull
    public final Button tipCommitButton;
    @NonNull
    public final TextView tipCountText;
    @NonNull
    public final RelativeLayout tipLayout;
    @NonNull
    public final LinearLayout tipsLayout;
    @NonNull
    public final LinearLayout titleTipsLayout;
    @NonNull
    public final TextView totalBetLabelText;
    @NonNull
    public final RelativeLayout userInfoLayout;
    @NonNull
    public final ImageButton videoStateButton;
    @NonNull
    public final Button videoStateText;
    /**
     * Bit meanings: 1 member slot 0, 2 dealer or view-model field 12, 4 member set or member field
     * 0, 8 view model set, 16 dealer field 24, 32 member field 4, 64/128/256 view-model fields
     * 16/21/11, 512 full invalidation. Starting at -1 sets every bit until the constructor's
     * invalidateAll replaces it with 512.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private Member member;
    /**
     * Root RelativeLayout of the layout (slot 0), kept privately only so that its binding tag can
     * be cleared.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private TableViewModel viewModel;

    public ActivityMipaiBaccaratBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four local observable slots are reserved, matching the four cases of onFieldChange: 0
        // and 2 take a Member, 1 the Dealer, and 3 the TableViewModel.
        super(bindingComponent, root, 4);
        // Builds an array of 61 entries (slots 0 to 60), which every field below indexes into. A
        // wrong index or type in a layout change shows up as a ClassCastException here.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds);
        this.balanceRefreshImage = (ImageView) bindings[28];
        this.balanceText = (TextView) bindings[3];
        // Clearing the tag on each expression-bound view removes the binding marker so that it
        // cannot be mistaken for a layout tag later. Views assigned without setTag(null) were
        // looked up by id only.
        this.balanceText.setTag(null);
        this.bankerMiquanText = (TextView) bindings[10];
        this.bankerMiquanMoneyText = (TextView) bindings[11];
        this.betInfoLayout = (FrameLayout) bindings[30];
        this.cardTaskLayout = (RelativeLayout) bindings[34];
        this.changeTableButton = (ImageButton) bindings[19];
        this.chatButton = (ImageButton) bindings[42];
        this.chatLayout = (RelativeLayout) bindings[41];
        this.chatText = (TextView) bindings[43];
        this.countDownView = (ThemeTimeView) bindings[4];
        this.countDownView.setTag(null);
        this.croupierGiftView = (CroupierGiftView) bindings[6];
        this.croupierGiftView.setTag(null);
        this.danmakuView = (DanmakuView) bindings[60];
        this.dealerNameText = (TextView) bindings[5];
        this.dealerNameText.setTag(null);
        this.gameBackButton = (ImageButton) bindings[22];
        this.gameNoText = (TextView) bindings[2];
        this.gameNoText.setTag(null);
        this.goodRoadLayout = (RelativeLayout) bindings[46];
        this.goodWayButton = (ImageButton) bindings[13];
        this.goodWayCountText = (TextView) bindings[14];
        this.imgTaskDotView = (ImageView) bindings[37];
        this.imgv1 = (ImageView) bindings[26];
        this.leftTitleLayout = (RelativeLayout) bindings[21];
        this.limitClickButton = (Button) bindings[23];
        this.limitLayout = (RelativeLayout) bindings[47];
        this.lineSwitchView = (LineSwitchView) bindings[59];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mipaiLayout = (LinearLayout) bindings[7];
        this.minzhong = (ImageView) bindings[27];
        this.netSpeedText = (TextView) bindings[17];
        this.oneRoundBetNumText = (GradientTextView) bindings[32];
        this.onlineNumButton = (ImageButton) bindings[39];
        this.onlineNumLayout = (RelativeLayout) bindings[38];
        this.onlineNumText = (TextView) bindings[40];
        this.playerMiquanMoneyText = (TextView) bindings[9];
        this.playerMiquanText = (TextView) bindings[8];
        this.pokerRecordLayout = (RelativeLayout) bindings[33];
        // The stub is wrapped so that the layout it inflates later can get its own binding, tied
        // to this one through setContainingBinding.
        this.pokerRecordStub = new ViewStubProxy((ViewStub) bindings[48]);
        this.pokerRecordStub.setContainingBinding(this);
        this.roundWinNumText = (TableMoneyTxt) bindings[29];
        this.sendTipsButton = (ImageButton) bindings[1];
        this.sendTipsButton.setTag(null);
        this.setButton = (ImageButton) bindings[18];
        this.settingLayout = (RelativeLayout) bindings[12];
        this.showPacketLayout = (RelativeLayout) bindings[45];
        this.showPokerLayout = (RelativeLayout) bindings[44];
        this.signalStateButton = (ImageButton) bindings[16];
        this.startBetImage = (SVGAImageView) bindings[49];
        this.stopBetImage = (SVGAImageView) bindings[51];
        this.switchMapLayout = (RelativeLayout) bindings[58];
        this.tableLimitText = (TextView) bindings[24];
        this.taskPlayerButton = (ImageButton) bindings[35];
        this.taskText = (TextView) bindings[36];
        this.timeLast5Image = (SVGAImageView) bindings[50];
        this.tipCancelButton = (Button) bindings[56];
        this.tipCommitButton = (Button) bindings[57];
        this.tipCountText = (TextView) bindings[54];
        this.tipLayout = (RelativeLayout) bindings[52];
        this.tipsLayout = (LinearLayout) bindings[55];
        this.titleTipsLayout = (LinearLayout) bindings[53];
        this.totalBetLabelText = (TextView) bindings[31];
        this.userInfoLayout = (RelativeLayout) bindings[25];
        this.videoStateButton = (ImageButton) bindings[15];
        this.videoStateText = (Button) bindings[20];
        setRootTag(root);
        // Runs once all fields are assigned, so the first executeBindings has every view
        // available.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 is 0x200, and every mask tested in executeBindings includes 0x200, so a full
            // invalidation refreshes every bound view at once.
            this.mDirtyFlags = 512L;
        }
        // requestRebind schedules executeBindings rather than running it here, so several
        // invalidations before the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining dirty bit, including one set by a field callback not yet processed,
            // counts as pending.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns false for unknown ids so that a caller setting variables generically can tell that
     * this layout does not use them; ids 22 and 41 are routed to the two typed setters.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 22:
                setMember((Member) variable);
                break;
            case 41:
                setViewModel((TableViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setMember(@Nullable Member Member) {
        // Registering in slot 2 replaces any earlier Member listener, so later property changes of
        // the new object reach onChangeMemberSettings.
        updateRegistration(2, Member);
        this.member = Member;
        synchronized (this) {
            // Bit 4 is part of mask 0x224, so setting a member refreshes only the balance text and
            // the gift view.
            this.mDirtyFlags |= 4L;
        }
        // Notifies listeners of this binding itself that variable 22 changed, before the rebind
        // runs.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Nullable
    public Member getMember() {
        return this.member;
    }

    public void setViewModel(@Nullable TableViewModel ViewModel) {
        // Slot 3 routes view-model property changes to onChangeViewModel. Bit 8 is part of every
        // view-model mask, so a new view model refreshes game number, dealer name, max time and
        // countdown.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Returning true marks the change as relevant, which makes the framework request a rebind.
     * Returning false leaves the views untouched.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMember((Member) object, fieldId);
            case 1:
                return onChangeDealer((Dealer) object, fieldId);
            case 2:
                return onChangeMemberSettings((Member) object, fieldId);
            case 3:
                return onChangeViewModel((TableViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeMember(Member Member, int fieldId) {
        // Field id 0 means the whole object changed.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDealer(Dealer Dealer, int fieldId) {
        // A whole Dealer change sets bit 2 and a change of field 24 sets bit 16. Both fall in mask
        // 0x21a, so only the dealer name is rebound.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId != 24) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
    }

    /**
     * Field 4 sets bit 32, which is inside mask 0x224. For example, a balance-related notification
     * with id 4 sets bit 32, and since 0x224 & 0x20 is nonzero, the balance text and gift view are
     * refreshed.
     */
    private boolean onChangeMemberSettings(Member Member, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId != 4) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
    }

    /**
     * Each observed field gets its own bit so that only the matching view updates: 16 sets 64 for
     * game number (mask 0x248), 21 sets 128 for max time (0x288), 11 sets 256 for countdown
     * (0x308), and 12 sets 2 for dealer name (0x21a).
     */
    private boolean onChangeViewModel(TableViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        } else if (fieldId != 12) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking a copy and clearing under the lock means that a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Member member2 = this.member;
        TableViewModel viewModel2 = this.viewModel;
        Double memberSettingsBalance;
        String memberSettingsBalanceUtilsAmount;
        // 0x224 covers bits 4, 32 and 512. With member null, the balance stays null and safeUnbox
        // turns it into 0.0 before formatting, so the text still gets a value.
        if ((dirtyFlags & 0x224L) != 0L) {
            if (member2 != null) {
                memberSettingsBalance = member2.getBalance();
            } else {
                memberSettingsBalance = null;
            }
            memberSettingsBalanceUtilsAmount = Utils.getAmount(ViewDataBinding.safeUnbox(memberSettingsBalance));
        } else {
            memberSettingsBalance = null;
            memberSettingsBalanceUtilsAmount = null;
        }
        String gameNoTextResourcesGetStringBa;
        int viewModelCountDown;
        String dealerName;
        int viewModelMaxTime;
        // 0x3da is the union of all view-model and dealer bits plus 512. Skipping the block leaves
        // every derived value at null or 0, and none of those values is written to a view unless
        // its own mask matches.
        if ((0x3daL & dirtyFlags) != 0L) {
            // The max time is read only when bit 8, 128 or 512 is set; otherwise the unused value
            // stays 0.
            viewModelMaxTime = (dirtyFlags & 0x288L) != 0L && viewModel2 != null ? viewModel2.getMaxTime() : 0;
            if ((dirtyFlags & 0x21aL) != 0L) {
                Dealer dealer2;
                if (viewModel2 != null) {
                    dealer2 = viewModel2.getDealer();
                } else {
                    dealer2 = null;
                }
                // Re-registers slot 1 with the current dealer on each pass, so a view model that
                // returns a different Dealer moves the listener to it. A null dealer leaves the
                // slot with no object.
                updateRegistration(1, dealer2);
                if (dealer2 != null) {
                    dealerName = dealer2.getName();
                } else {
                    dealerName = null;
                }
            } else {
                dealerName = null;
            }
            if ((dirtyFlags & 0x248L) != 0L) {
                String viewModelGameNo = viewModel2 != null ? viewModel2.getGameNo() : null;
                // Java string concatenation appends a null game number as the text "null" after
                // the resource prefix.
                gameNoTextResourcesGetStringBa = this.gameNoText.getResources().getString(R.string.game_no_) + viewModelGameNo;
            } else {
                gameNoTextResourcesGetStringBa = null;
            }
            viewModelCountDown = (dirtyFlags & 0x308L) != 0L && viewModel2 != null ? viewModel2.getCountDown() : 0;
        } else {
            gameNoTextResourcesGetStringBa = null;
            viewModelCountDown = 0;
            dealerName = null;
            viewModelMaxTime = 0;
        }
        // For a full rebind, the seat index and session state pick one bit from each pair
        // 0x1000/0x2000, 0x4000/0x8000 and 0x400/0x800 in the local copy only. mDirtyFlags is not
        // touched.
        long invalidateAllFlag = dirtyFlags & 0x200L;
        if (invalidateAllFlag != 0L) {
            if (invalidateAllFlag != 0L) {
                if (AppState.getSeatIndex() == 5) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x200L) != 0L) {
                if (AppState.getSeatIndex() == 5 || AppState.getSession() == null) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x200L) != 0L) {
                if (AppState.getSeatIndex() == 5 || (AppState.getSession() == null
                        || AppState.getMemberInit().getMember().getSendTips() == 0)) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        }
        // Visibility 8 is View.GONE and 0 is View.VISIBLE. The value is recomputed only on a full
        // invalidation, because no observable callback sets bit 0x200.
        if ((0x200L & dirtyFlags) != 0L) {
            // The tips button is hidden for seat 5 or when sending tips is not allowed.
            this.sendTipsButton.setVisibility(AppState.getSeatIndex() == 5 || (AppState.getSession() == null
                    || AppState.getMemberInit().getMember().getSendTips() == 0) ? 8 : 0);
        }
        if ((0x248L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.gameNoText, gameNoTextResourcesGetStringBa);
        }
        if ((0x224L & dirtyFlags) != 0L) {
            // Both the gift view and the text use the same balance read, so they always show the
            // same member's value.
            CroupierGiftView.bindBalance(this.croupierGiftView, memberSettingsBalance);
            TextViewBindingAdapter.setText(this.balanceText, memberSettingsBalanceUtilsAmount);
        }
        if ((dirtyFlags & 0x21aL) != 0L) {
            TextViewBindingAdapter.setText(this.dealerNameText, dealerName);
        }
        if ((dirtyFlags & 0x288L) != 0L) {
            // Max time and countdown have separate masks, so a field 21 change updates only the
            // max time and a field 11 change only restarts the timer. A new view model or full
            // rebind does both, max time first.
            ThemeTimeView.bindMaxTime(this.countDownView, viewModelMaxTime);
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            ThemeTimeView.bindTimerStart(this.countDownView, viewModelCountDown);
        }
        // getBinding stays null until the stub is inflated. After that, the stub's binding is
        // brought up to date in the same pass as this one.
        if (this.pokerRecordStub.getBinding() != null) {
            executeBindingsOn(this.pokerRecordStub.getBinding());
        }
    }

    /**
     * Uses the app-wide default binding component.
     */
    @NonNull
    public static ActivityMipaiBaccaratBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMipaiBaccaratBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil handles attaching to root and calls back into bind-style construction
        // for this layout.
        return (ActivityMipaiBaccaratBinding) DataBindingUtil.inflate(inflater, R.layout.activity_mipai_baccarat, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMipaiBaccaratBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMipaiBaccaratBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.activity_mipai_baccarat, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMipaiBaccaratBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMipaiBaccaratBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag, so binding any other view is
        // rejected.
        if ("layout/activity_mipai_baccarat_0".equals(view.getTag())) {
            return new ActivityMipaiBaccaratBinding(bindingComponent, view);
        }
        // A view with a missing or different tag, including a null one, always ends here.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

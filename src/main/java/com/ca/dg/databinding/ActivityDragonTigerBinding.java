/*
 * Binds the dragon tiger table screen layout to a Member and a TableViewModel, keeps typed
 * references to its views, and pushes balance, game number and timer values into them. Setters and
 * observable-field callbacks each OR a bit into the dirty mask fences and then request a rebind.
 * executeBindings later takes and clears that mask and refreshes only the views whose bits are
 * set. Static inflate and bind methods build an instance from the layout or from an already
 * inflated view. The constructor marks everything dirty, so the first pass fills every bound view.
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

public class ActivityDragonTigerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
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
        sViewsWithIds.put(R.id.lineSwitchView, 46);
        sViewsWithIds.put(R.id.danmakuView, 47);
    }

    @Nullable
    private Member mMember;
    @Nullable
    private TableViewModel mTableViewModel;
    @NonNull
    public final FrameLayout betInfo;
    @NonNull
    public final ImageView balanceRefresh;
    @NonNull
    public final ImageButton rulesButton;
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
    public final CroupierGiftView croupierGiftView;
    @NonNull
    public final ImageButton gameBackButton;
    @NonNull
    public final TextView gameNoText;
    @NonNull
    public final RelativeLayout goodRoadLayout;
    @NonNull
    public final TextView goodWayCountText;
    @NonNull
    public final ImageButton goodWayButton;
    @NonNull
    public final RelativeLayout leftTitleLayout;
    @NonNull
    public final RelativeLayout limitLayout;
    @NonNull
    public final ImageView mainUsernameImage;
    @NonNull
    public final TextView netSpeedText;
    @NonNull
    public final GradientTextView oneRoundBetText;
    @NonNull
    public final RelativeLayout onlineNumLayout;
    @NonNull
    public final TextView onlineNumText;
    @NonNull
    public final RelativeLayout pokerRecordLayout;
    @NonNull
    public final ViewStubProxy pokerRecordStub;
    @NonNull
    public final TableMoneyTxt roundWinNumText;
    @NonNull
    public final RelativeLayout settingLayout;
    @NonNull
    public final RelativeLayout showPacketLayout;
    @NonNull
    public final TextView tableLimitText;
    @NonNull
    public final TextView taskText;
    @NonNull
    public final TimeView timeView;
    @NonNull
    public final TextView totalBetLabel;
    @NonNull
    public final RelativeLayout userInfoLayout;
    /**
     * Root RelativeLayout of the layout, held at slot 0; it is private because nothing outside
     * this class reads it.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final LineSwitchView lineSwitchView;
    @NonNull
    public final Button videoStateTextButton;
    @NonNull
    public final ImageButton onlineNumButton;
    @NonNull
    public final ImageButton taskPlayerButton;
    @NonNull
    public final SVGAImageView startBetAnimation;
    @NonNull
    public final SVGAImageView stopBetAnimation;
    @NonNull
    public final SVGAImageView timeLast5Animation;
    @NonNull
    public final ImageButton videoStateButton;
    @NonNull
    public final RelativeLayout videoViewLayout;
    @NonNull
    public final DanmakuView danmakuView;
    @NonNull
    public final Button limitClickButton;
    @NonNull
    public final ImageButton setButton;
    @NonNull
    public final ImageButton signalStateButton;
    @NonNull
    public final ImageView taskDotImage;
    @NonNull
    public final ImageView usernameImage;

    // Dirty flags of the pending bindings
    private long fences = -1L;

    /**
     * Pulls every view out of the inflated hierarchy once, so later code reads fields instead of
     * calling findViewById.
     */
    public ActivityDragonTigerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three is the number of observable registrations this binding can hold, matching the
        // local field ids 0 to 2 handled in onFieldChange.
        super(bindingComponent, root, 3);
        // Forty-eight slots cover the six expression-bound views plus the 42 id-only views listed
        // in sViewsWithIds; an index out of that range would fail here.
        Object[] bindings = mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds);
        this.balanceRefresh = (ImageView) bindings[23];
        this.betInfo = (FrameLayout) bindings[25];
        this.rulesButton = (ImageButton) bindings[1];
        // Views at slots 0 to 5 carry layout tags only so mapBindings can find them; clearing the
        // tag gives the view back its normal tag slot.
        this.rulesButton.setTag(null);
        this.cardTaskLayout = (RelativeLayout) bindings[29];
        this.changeTableButton = (ImageButton) bindings[14];
        this.chatButton = (ImageButton) bindings[37];
        this.chatLayout = (RelativeLayout) bindings[36];
        this.chatText = (TextView) bindings[38];
        this.gameBackButton = (ImageButton) bindings[17];
        this.gameNoText = (TextView) bindings[2];
        this.gameNoText.setTag(null);
        this.croupierGiftView = (CroupierGiftView) bindings[5];
        this.croupierGiftView.setTag(null);
        this.goodRoadLayout = (RelativeLayout) bindings[40];
        this.goodWayButton = (ImageButton) bindings[8];
        this.goodWayCountText = (TextView) bindings[9];
        this.leftTitleLayout = (RelativeLayout) bindings[16];
        this.limitLayout = (RelativeLayout) bindings[41];
        this.mainUsernameImage = (ImageView) bindings[22];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.netSpeedText = (TextView) bindings[12];
        this.oneRoundBetText = (GradientTextView) bindings[27];
        this.onlineNumLayout = (RelativeLayout) bindings[33];
        this.onlineNumText = (TextView) bindings[35];
        this.pokerRecordLayout = (RelativeLayout) bindings[28];
        // The poker record area is a ViewStub, wrapped in a proxy so it can be inflated later and
        // still join this binding's rebind passes.
        this.pokerRecordStub = new ViewStubProxy((ViewStub) bindings[42]);
        this.pokerRecordStub.setContainingBinding(this);
        this.roundWinNumText = (TableMoneyTxt) bindings[24];
        this.settingLayout = (RelativeLayout) bindings[7];
        this.showPacketLayout = (RelativeLayout) bindings[39];
        this.tableLimitText = (TextView) bindings[19];
        this.taskText = (TextView) bindings[31];
        this.timeView = (TimeView) bindings[4];
        this.timeView.setTag(null);
        this.totalBetLabel = (TextView) bindings[26];
        this.userInfoLayout = (RelativeLayout) bindings[20];
        this.balanceText = (TextView) bindings[3];
        this.balanceText.setTag(null);
        this.lineSwitchView = (LineSwitchView) bindings[46];

        this.videoStateTextButton = (Button) bindings[15];
        this.onlineNumButton = (ImageButton) bindings[34];
        this.taskPlayerButton = (ImageButton) bindings[30];
        this.startBetAnimation = (SVGAImageView) bindings[43];
        this.stopBetAnimation = (SVGAImageView) bindings[45];
        this.timeLast5Animation = (SVGAImageView) bindings[44];
        this.videoStateButton = (ImageButton) bindings[10];
        this.videoViewLayout = (RelativeLayout) bindings[6];

        this.danmakuView = (DanmakuView) bindings[47];
        this.limitClickButton = (Button) bindings[18];
        this.setButton = (ImageButton) bindings[13];
        this.signalStateButton = (ImageButton) bindings[11];
        this.taskDotImage = (ImageView) bindings[32];
        this.usernameImage = (ImageView) bindings[21];
        setRootTag(root);
        // Sets every dirty bit at construction, so nothing shows stale layout defaults before the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is the full-invalidation bit; every mask tested in executeBindings includes it,
            // so each expression is recomputed on the next pass.
            fences = 128;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one added by a field callback after the last pass, means the
            // views do not yet match the bound objects.
            if (fences != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The two ids accepted here match the property ids the setters below pass to
        // notifyPropertyChanged; any other id returns false and is ignored.
        if (22 == variableId) {
            setMember((Member) variable);
        } else if (41 == variableId) {
            setTableViewModel((TableViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setMember(@Nullable Member Member) {
        // Registers the new member for change callbacks, dropping the listener on any previous
        // member; a null member clears the registration.
        updateRegistration(1, Member);
        this.mMember = Member;
        synchronized (this) {
            // Bit 2 is in mask 138, so the next pass recomputes the balance text and the croupier
            // gift balance.
            fences |= 2;
        }
        // Notifies observers of this binding that the member property changed, then schedules a
        // rebind.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Nullable
    public Member getMember() {
        return mMember;
    }

    public void setTableViewModel(@Nullable TableViewModel tableViewModel) {
        updateRegistration(2, tableViewModel);
        this.mTableViewModel = tableViewModel;
        synchronized (this) {
            // Bit 4 is part of masks 148, 164 and 196, so replacing the view model refreshes the
            // game number, the max time and the countdown together.
            fences |= 4;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getTableViewModel() {
        return mTableViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot given to updateRegistration; returning true tells
        // the framework a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onMemberChanged((Member) object, fieldId);
            case 1:
                return onMemberBalanceChanged((Member) object, fieldId);
            case 2:
                return onTableViewModelChanged((TableViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onMemberChanged(Member Member, int fieldId) {
        // Field id 0 means every property changed; only that case marks this binding dirty here.
        if (fieldId == 0) {
            synchronized (this) {
                fences |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onMemberBalanceChanged(Member Member, int fieldId) {
        // A whole-object change marks bit 2 and a change to field 4 marks bit 8; both fall in mask
        // 138, so either one reformats the balance.
        if (fieldId == 0) {
            synchronized (this) {
                fences |= 2;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                fences |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onTableViewModelChanged(TableViewModel tableViewModel, int fieldId) {
        // Each view model field maps to one bit. For example, a field 16 change sets 0x10, which
        // only mask 148 contains, so only the game number text is rebuilt.
        if (fieldId == 0) {
            synchronized (this) {
                fences |= 4;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                fences |= 0x10;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                fences |= 0x20;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                fences |= 0x40;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long fences;
        // Copying and zeroing the mask under the lock means a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            fences = this.fences;
            this.fences = 0;
        }
        Member Member = mMember;
        TableViewModel tableViewModel = mTableViewModel;
        java.lang.String gameNoTextValue = null;
        java.lang.Double memberBalance = null;
        java.lang.String memberBalanceText = null;
        int tableViewModelMaxTime = 0;
        int tableViewModelCountDown = 0;

        // 138 combines bits 2, 8 and 128, which cover a new member, a balance change and full
        // invalidation.
        if ((fences & 138) != 0) {
            if (Member != null) {
                memberBalance = Member.getBalance();
            }
            // safeUnbox turns a null balance into 0.0, so a missing member still shows the
            // formatted zero amount.
            memberBalanceText = Utils.getAmount(ViewDataBinding.safeUnbox(memberBalance));
        }
        // 244 is the union of the three view model masks below, so the view model is read only
        // when at least one of its values is dirty.
        if ((fences & 244) != 0) {
            if ((fences & 164) != 0) {
                if (tableViewModel != null) {
                    tableViewModelMaxTime = tableViewModel.getMaxTime();
                }
            }
            if ((fences & 148) != 0) {
                java.lang.String tableViewModelGameNo = null;
                if (tableViewModel != null) {
                    tableViewModelGameNo = tableViewModel.getGameNo();
                }
                // The game number label is built by appending the view model's game number to the
                // localized prefix string.
                gameNoTextValue = gameNoText.getResources().getString(R.string.game_no_) + tableViewModelGameNo;
            }
            if ((fences & 196) != 0) {
                if (tableViewModel != null) {
                    tableViewModelCountDown = tableViewModel.getCountDown();
                }
            }
        }
        // AppState is read directly and is not observed, so these seat and lobby checks run only
        // when the full-invalidation bit 128 is set.
        if ((fences & 128) != 0) {
            if ((fences & 128) != 0) {
                if (AppState.getSeatIndex() == 5) {
                    fences |= 2048;
                } else {
                    fences |= 1024;
                }
            }
            if ((fences & 128) != 0) {
                if (AppState.getSeatIndex() == 5 || AppState.getAnchorLobby() == null) {
                    fences |= 8192;
                } else {
                    fences |= 4096;
                }
            }
            if ((fences & 128) != 0) {
                if (AppState.getSeatIndex() == 5 || (AppState.getAnchorLobby() == null
                        || AppState.getMemberInit().getMember().getSendTips() == 0)) {
                    fences |= 512;
                } else {
                    fences |= 256;
                }
            }
        }
        if ((fences & 128) != 0) {
            // The rules button is hidden when the seat index is 5, when there is no anchor lobby,
            // or when the member's sendTips value is 0; otherwise it is shown.
            rulesButton.setVisibility(AppState.getSeatIndex() == 5 || (AppState.getAnchorLobby() == null
                    || AppState.getMemberInit().getMember().getSendTips() == 0) ? View.GONE : View.VISIBLE);
        }
        if ((fences & 148) != 0) {
            TextViewBindingAdapter.setText(gameNoText, gameNoTextValue);
        }
        if ((fences & 138) != 0) {
            // The gift view gets the raw boxed balance, which may be null, while balanceText gets
            // the formatted string built above.
            CroupierGiftView.bindBalance(croupierGiftView, memberBalance);
            TextViewBindingAdapter.setText(balanceText, memberBalanceText);
        }
        if ((fences & 164) != 0) {
            // Max time and countdown use separate masks, so a countdown tick (bit 0x40) calls only
            // bindTimerStart and leaves the max time alone.
            TimeView.bindMaxTime(timeView, tableViewModelMaxTime);
        }
        if ((fences & 196) != 0) {
            TimeView.bindTimerStart(timeView, tableViewModelCountDown);
        }
        // The stub's binding exists only after the stub is inflated; once it is, its pending
        // bindings run in the same pass as this one.
        if (pokerRecordStub.getBinding() != null) {
            executeBindingsOn(pokerRecordStub.getBinding());
        }
    }

    @NonNull
    public static ActivityDragonTigerBinding inflate(@NonNull LayoutInflater LayoutInflaterInflater) {
        return inflate(LayoutInflaterInflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ActivityDragonTigerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then validates the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_dragon_tiger, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDragonTigerBinding inflate(@NonNull LayoutInflater LayoutInflaterInflater, @Nullable ViewGroup inflateParent, boolean attachToParent) {
        return inflate(LayoutInflaterInflater, inflateParent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDragonTigerBinding inflate(@NonNull LayoutInflater LayoutInflaterInflater, @Nullable ViewGroup inflateParent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout under the given parent and create the matching
        // binding instance.
        return (ActivityDragonTigerBinding) DataBindingUtil.inflate(LayoutInflaterInflater, R.layout.activity_dragon_tiger, inflateParent, attachToParent, bindingComponent);
    }


    @NonNull
    public static ActivityDragonTigerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDragonTigerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag can be bound; any other view, or one without that
        // tag, throws before any field is cast.
        if (!"layout/activity_dragon_tiger_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDragonTigerBinding(bindingComponent, view);
    }
}

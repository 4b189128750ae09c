/*
 * Holds the views of the andar bahar table screen and keeps a few of them in sync with a Member
 * and a TableViewModel. Setting either variable, or a change it reports, ORs a bit into dirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits and refreshes only the
 * views whose masks intersect them. Views are located once in the constructor from the slot array
 * that mapBindings fills. The static inflate and bind methods are the entry points that produce an
 * instance.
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

public class ActivityAndarbaharBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray idViewMap = new SparseIntArray();
    /**
     * Bit set of pending updates: 1 and 2 for member changes, 8 for member field 4, 4 for a table
     * model change, 16, 32 and 64 for table model fields 16, 21 and 11, and 128 for a full
     * refresh. It starts as all ones, and the constructor's invalidateAll narrows it to 128.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private Member member;
    @Nullable
    private TableViewModel tableViewModel;
    @NonNull
    public final ImageView balanceRefreshImage;
    @NonNull
    public final FrameLayout betInfoLayout;
    @NonNull
    public final ImageButton backButton;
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
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView netSpeedText;
    @NonNull
    public final GradientTextView oneRoundBetNumText;
    @NonNull
    public final ImageButton onlineNumButton;
    @NonNull
    public final TextView onlineNumText;
    @NonNull
    public final RelativeLayout onlineNumLayout;
    @NonNull
    public final RelativeLayout pokerRecordLayout;
    @NonNull
    public final ViewStubProxy pokerRecordStub;
    @NonNull
    public final RelativeLayout switchMapLayout;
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
    public final Button videoStateTextButton;
    @NonNull
    public final RelativeLayout videoViewLayout;

    static {
        // Maps layout ids to slots 6 through 48 of the array that mapBindings fills. Slots 0 to 5
        // have no entry here; they are the views the bindings write to, and the constructor resets
        // their tags to null.
        idViewMap.put(R.id.video_view, 6);
        idViewMap.put(R.id.setting, 7);
        idViewMap.put(R.id.good_way, 8);
        idViewMap.put(R.id.goodway_count, 9);
        idViewMap.put(R.id.video_state, 10);
        idViewMap.put(R.id.signal_state, 11);
        idViewMap.put(R.id.net_speed_tv, 12);
        idViewMap.put(R.id.set, 13);
        idViewMap.put(R.id.change_table, 14);
        idViewMap.put(R.id.video_state_tv, 15);
        idViewMap.put(R.id.left_title, 16);
        idViewMap.put(R.id.game_back, 17);
        idViewMap.put(R.id.limit_click, 18);
        idViewMap.put(R.id.table_limit, 19);
        idViewMap.put(R.id.user_info, 20);
        idViewMap.put(R.id.imgv_username1, 21);
        idViewMap.put(R.id.main_username_tv3, 22);
        idViewMap.put(R.id.balance_refrush, 23);
        idViewMap.put(R.id.round_win_num_tv, 24);
        idViewMap.put(R.id.bet_info, 25);
        idViewMap.put(R.id.total_bet_label, 26);
        idViewMap.put(R.id.one_round_bet_num, 27);
        idViewMap.put(R.id.poker_record_rl, 28);
        idViewMap.put(R.id.card_task_rl, 29);
        idViewMap.put(R.id.task_player, 30);
        idViewMap.put(R.id.task_tv, 31);
        idViewMap.put(R.id.img_task_dot, 32);
        idViewMap.put(R.id.online_num_rl, 33);
        idViewMap.put(R.id.online_num, 34);
        idViewMap.put(R.id.online_num_tv, 35);
        idViewMap.put(R.id.chat_rl, 36);
        idViewMap.put(R.id.chat, 37);
        idViewMap.put(R.id.chat_tv, 38);
        idViewMap.put(R.id.show_packet_rl, 39);
        idViewMap.put(R.id.good_road_layout, 40);
        idViewMap.put(R.id.limit_layout, 41);
        idViewMap.put(R.id.poker_record_stub, 42);
        idViewMap.put(R.id.start_bet_sg, 43);
        idViewMap.put(R.id.time_last_5_sg, 44);
        idViewMap.put(R.id.stop_bet_sg, 45);
        idViewMap.put(R.id.rl_switch_map, 46);
        idViewMap.put(R.id.lineSwitchView, 47);
        idViewMap.put(R.id.danmakuView, 48);
    }

    public ActivityAndarbaharBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots, matching the local field ids 0 to 2 that
        // onFieldChange dispatches on.
        super(bindingComponent, root, 3);
        // 49 is the slot count, one more than the highest index used in idViewMap (48).
        Object[] bindings = mapBindings(bindingComponent, root, 49, INCLUDES, idViewMap);
        this.balanceRefreshImage = (ImageView) bindings[23];
        this.betInfoLayout = (FrameLayout) bindings[25];
        this.backButton = (ImageButton) bindings[1];
        this.backButton.setTag((Object) null);
        this.cardTaskLayout = (RelativeLayout) bindings[29];
        this.changeTableButton = (ImageButton) bindings[14];
        this.chatButton = (ImageButton) bindings[37];
        this.chatLayout = (RelativeLayout) bindings[36];
        this.chatText = (TextView) bindings[38];
        this.danmakuView = (DanmakuView) bindings[48];
        this.gameBackButton = (ImageButton) bindings[17];
        this.gameNoText = (TextView) bindings[2];
        this.gameNoText.setTag((Object) null);
        this.croupierGiftView = (CroupierGiftView) bindings[5];
        this.croupierGiftView.setTag((Object) null);
        this.goodRoadLayout = (RelativeLayout) bindings[40];
        this.goodWayButton = (ImageButton) bindings[8];
        this.goodWayCountText = (TextView) bindings[9];
        this.taskDotImage = (ImageView) bindings[32];
        this.usernameImage = (ImageView) bindings[21];
        this.leftTitleLayout = (RelativeLayout) bindings[16];
        this.limitClickButton = (Button) bindings[18];
        this.limitLayout = (RelativeLayout) bindings[41];
        this.lineSwitchView = (LineSwitchView) bindings[47];
        this.mainUsernameImage = (ImageView) bindings[22];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.netSpeedText = (TextView) bindings[12];
        this.oneRoundBetNumText = (GradientTextView) bindings[27];
        this.onlineNumButton = (ImageButton) bindings[34];
        this.onlineNumLayout = (RelativeLayout) bindings[33];
        this.onlineNumText = (TextView) bindings[35];
        this.pokerRecordLayout = (RelativeLayout) bindings[28];
        // The stub is wrapped so that the layout it later inflates can be reached through
        // getBinding and refreshed in executeBindings.
        this.pokerRecordStub = new ViewStubProxy((ViewStub) bindings[42]);
        this.pokerRecordStub.setContainingBinding(this);
        this.switchMapLayout = (RelativeLayout) bindings[46];
        this.roundWinNumText = (TableMoneyTxt) bindings[24];
        this.setButton = (ImageButton) bindings[13];
        this.settingLayout = (RelativeLayout) bindings[7];
        this.showPacketLayout = (RelativeLayout) bindings[39];
        this.signalStateButton = (ImageButton) bindings[11];
        this.startBetAnim = (SVGAImageView) bindings[43];
        this.stopBetAnim = (SVGAImageView) bindings[45];
        this.tableLimitText = (TextView) bindings[19];
        this.taskPlayerButton = (ImageButton) bindings[30];
        this.taskText = (TextView) bindings[31];
        this.timeLast5Anim = (SVGAImageView) bindings[44];
        this.timeView = (TimeView) bindings[4];
        this.timeView.setTag((Object) null);
        this.totalBetLabel = (TextView) bindings[26];
        this.amountText = (TextView) bindings[3];
        this.amountText.setTag((Object) null);
        this.userInfoLayout = (RelativeLayout) bindings[20];
        this.videoStateButton = (ImageButton) bindings[10];
        this.videoStateTextButton = (Button) bindings[15];
        this.videoViewLayout = (RelativeLayout) bindings[6];
        setRootTag(root);
        // Because bit 128 is in every mask, the first executeBindings pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because bit 128 alone is enough for a full refresh.
            // Every mask in executeBindings (138, 148, 164, 196 and the 128 block) contains it.
            this.dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 22 and 41 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // is rejected with false.
        if (22 == variableId) {
            setMember((Member) variable);
            return true;
        } else if (41 != variableId) {
            return false;
        } else {
            setTableModel((TableViewModel) variable);
            return true;
        }
    }

    public void setMember(@Nullable Member member) {
        // Registers the new member in observable slot 1, so its later changes reach onFieldChange
        // and then onMemberPropertyChanged.
        updateRegistration(1, member);
        this.member = member;
        synchronized (this) {
            // Bit 2 is part of mask 138, so the next pass redraws the balance views.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Nullable
    public Member getMember() {
        return this.member;
    }

    public void setTableModel(@Nullable TableViewModel tableModel) {
        // Slot 2 routes the table model's own change events to onTableModelChanged.
        updateRegistration(2, tableModel);
        this.tableViewModel = tableModel;
        synchronized (this) {
            // Bit 4 is in masks 148, 164 and 196, so a new model refreshes the game number, the
            // max time and the countdown together.
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getTableModel() {
        return this.tableViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onMemberChanged((Member) object, fieldId);
            case 1:
                return onMemberPropertyChanged((Member) object, fieldId);
            case 2:
                return onTableModelChanged((TableViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onMemberChanged(Member Member, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onMemberPropertyChanged(Member Member, int fieldId) {
        // Field id 0 stands for a change of the whole object and maps to the same bit as
        // setMember. Field 4 maps to bit 8, which also feeds mask 138, so both redraw the balance.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId != 4) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
    }

    private boolean onTableModelChanged(TableViewModel TableModel, int fieldId) {
        // Each recognised field id sets its own bit: 0 sets 4, 16 sets 16, 21 sets 32 and 11 sets
        // 64; unknown ids return false. For example, field 21 sets bit 32, which among the view
        // masks only 164 contains, so only the max time is rebound.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId != 11) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        // Flags are copied and cleared under the lock. Changes that arrive during this pass set
        // fresh bits and schedule another pass instead of being lost.
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int tableModelMaxTime;
        Member member = this.member;
        TableViewModel tableModel = this.tableViewModel;
        Double memberBalance = null;
        String memberBalanceAmount = null;
        int tableModelCountDown = 0;
        String tableModelGameNoJavaLangString = null;
        // 138 is 128 | 8 | 2. With no member, safeUnbox turns the null balance into 0 before it is
        // formatted.
        if ((138 & localDirtyFlags) != 0) {
            if (member != null) {
                memberBalance = member.getBalance();
            }
            memberBalanceAmount = Utils.getAmount(ViewDataBinding.safeUnbox(memberBalance));
        }
        // 244 is 128 | 64 | 32 | 16 | 4, the union of the three table masks below, so table values
        // are read only when some table bit is dirty.
        if ((244 & localDirtyFlags) != 0) {
            // 164 is 128 | 32 | 4. The max time falls back to 0 when there is no model.
            if ((164 & localDirtyFlags) != 0) {
                if (tableModel != null) {
                    tableModelMaxTime = tableModel.getMaxTime();
                } else {
                    tableModelMaxTime = 0;
                }
            } else {
                tableModelMaxTime = 0;
            }
            // 148 is 128 | 16 | 4. The text is the game_no_ string followed by the game number, so
            // with no model it ends in the word null.
            if ((148 & localDirtyFlags) != 0) {
                if (tableModel != null) {
                    tableModelGameNoJavaLangString = tableModel.getGameNo();
                }
                tableModelGameNoJavaLangString = this.gameNoText.getResources().getString(R.string.game_no_) + tableModelGameNoJavaLangString;
            }
            // 196 is 128 | 64 | 4. The countdown stays 0 when there is no model or when none of
            // these bits is set.
            if ((196 & localDirtyFlags) != 0) {
                if (tableModel != null) {
                    tableModelCountDown = tableModel.getCountDown();
                }
            } else {
                tableModelCountDown = 0;
            }
        } else {
            tableModelMaxTime = 0;
        }
        // Only a full refresh (bit 128) re-evaluates the back button. Its state comes from
        // AppState values rather than from either bound variable, and no change event sets a bit
        // for them.
        if ((128 & localDirtyFlags) != 0) {
            if ((128 & localDirtyFlags) != 0) {
                if (AppState.getSeatIndex() == 5) {
                    localDirtyFlags |= 2048 | 8192;
                } else {
                    localDirtyFlags |= 1024 | 4096;
                }
            }
            if ((128 & localDirtyFlags) != 0) {
                if (AppState.getSeatIndex() == 5 || AppState.getAnchorLobby() == null) {
                    localDirtyFlags |= 32768;
                } else {
                    localDirtyFlags |= 16384;
                }
            }
            if ((128 & localDirtyFlags) != 0) {
                if (AppState.getSeatIndex() == 5 || AppState.getAnchorLobby() == null || AppState.getMemberInit().getMember().getSendTips() == 0) {
                    localDirtyFlags |= 512;
                } else {
                    localDirtyFlags |= 256;
                }
            }
        }
        if ((128 & localDirtyFlags) != 0) {
            // Seat index 5 makes the button unclickable. Visibility 8 is View.GONE and 0 is
            // View.VISIBLE, so the button is hidden when the seat index is 5, there is no anchor
            // lobby, or getSendTips() returns 0.
            this.backButton.setClickable(AppState.getSeatIndex() != 5);
            this.backButton.setVisibility(AppState.getSeatIndex() == 5 || AppState.getAnchorLobby() == null || AppState.getMemberInit().getMember().getSendTips() == 0 ? 8 : 0);
        }
        if ((148 & localDirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.gameNoText, tableModelGameNoJavaLangString);
        }
        if ((138 & localDirtyFlags) != 0) {
            // The gift view gets the raw, possibly null balance, while the amount text gets the
            // formatted string.
            CroupierGiftView.bindBalance(this.croupierGiftView, memberBalance);
            TextViewBindingAdapter.setText(this.amountText, memberBalanceAmount);
        }
        if ((164 & localDirtyFlags) != 0) {
            TimeView.bindMaxTime(this.timeView, tableModelMaxTime);
        }
        if ((localDirtyFlags & 196) != 0) {
            TimeView.bindTimerStart(this.timeView, tableModelCountDown);
        }
        // The stub's nested binding exists only after the stub has been inflated. From then on it
        // is refreshed on every pass of this binding.
        if (this.pokerRecordStub.getBinding() != null) {
            executeBindingsOn(this.pokerRecordStub.getBinding());
        }
    }

    @NonNull
    public static ActivityAndarbaharBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAndarbaharBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil so the view can attach to root when asked. The
        // two-argument forms instead inflate detached and go through bind.
        return (ActivityAndarbaharBinding) DataBindingUtil.inflate(inflater, R.layout.activity_andarbahar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAndarbaharBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAndarbaharBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_andarbahar, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAndarbaharBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAndarbaharBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's tag is accepted. Any other view throws a
        // RuntimeException that names the tag found.
        if ("layout/activity_andarbahar_0".equals(view.getTag())) {
            return new ActivityAndarbaharBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

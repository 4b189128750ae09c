/*
 * Holds typed references to the views of the activity_vir_dragon_tiger layout and fills four of
 * them from an observed Member and TableViewModel: the game number text, the balance text, and the
 * countdown view's max time and start value. Setters and property-change callbacks only set bits
 * in dirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits, clears
 * them, and refreshes only the views whose bits are set. Bit 0x40, set by invalidateAll and so by
 * the constructor, refreshes every bound view. Instances come from the static inflate and bind
 * factories, which either route through DataBindingUtil or check the root view's layout tag first.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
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
import com.ca.dg.model.Member;
import com.ca.http.util.Utils;
import com.ca.dg.view.custom.danmu.DanmakuView;
import com.ca.dg.view.custom.other.GradientTextView;
import com.ca.dg.view.custom.other.LineSwitchView;
import com.ca.dg.view.custom.other.TimeView;
import com.ca.dg.view.other.TableMoneyTxt;
import com.ca.dg.viewModel.TableViewModel;
import com.opensource.svgaplayer.SVGAImageView;

public class ActivityVirDragonTigerBinding extends ViewDataBinding {

    /**
     * With no included layouts, mapBindings collects views from this layout alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps view ids to slots 4 to 44 of the array mapBindings returns. Slots 0 to 3 are the root
     * and the three bound views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray viewIdIndexMap = new SparseIntArray();

    static {
        viewIdIndexMap.put(com.ca.dg.R.id.setting, 4);
        viewIdIndexMap.put(com.ca.dg.R.id.good_way, 5);
        viewIdIndexMap.put(com.ca.dg.R.id.goodway_count, 6);
        viewIdIndexMap.put(com.ca.dg.R.id.set, 7);
        viewIdIndexMap.put(com.ca.dg.R.id.change_table, 8);
        viewIdIndexMap.put(com.ca.dg.R.id.v_center, 9);
        viewIdIndexMap.put(com.ca.dg.R.id.bt_view_pokers, 10);
        viewIdIndexMap.put(com.ca.dg.R.id.left_title, 11);
        viewIdIndexMap.put(com.ca.dg.R.id.game_back, 12);
        viewIdIndexMap.put(com.ca.dg.R.id.limit_click, 13);
        viewIdIndexMap.put(com.ca.dg.R.id.table_limit, 14);
        viewIdIndexMap.put(com.ca.dg.R.id.user_info, 15);
        viewIdIndexMap.put(com.ca.dg.R.id.imgv_username1, 16);
        viewIdIndexMap.put(com.ca.dg.R.id.main_username_tv3, 17);
        viewIdIndexMap.put(com.ca.dg.R.id.balance_refrush, 18);
        viewIdIndexMap.put(com.ca.dg.R.id.bet_info, 19);
        viewIdIndexMap.put(com.ca.dg.R.id.total_bet_label, 20);
        viewIdIndexMap.put(com.ca.dg.R.id.one_round_bet_num, 21);
        viewIdIndexMap.put(com.ca.dg.R.id.round_win_num_tv, 22);
        viewIdIndexMap.put(com.ca.dg.R.id.poker_record_rl, 23);
        viewIdIndexMap.put(com.ca.dg.R.id.poker_record, 24);
        viewIdIndexMap.put(com.ca.dg.R.id.poker_record_tv, 25);
        viewIdIndexMap.put(com.ca.dg.R.id.card_task_rl, 26);
        viewIdIndexMap.put(com.ca.dg.R.id.task_player, 27);
        viewIdIndexMap.put(com.ca.dg.R.id.task_tv, 28);
        viewIdIndexMap.put(com.ca.dg.R.id.img_task_dot, 29);
        viewIdIndexMap.put(com.ca.dg.R.id.online_num_rl, 30);
        viewIdIndexMap.put(com.ca.dg.R.id.online_num, 31);
        viewIdIndexMap.put(com.ca.dg.R.id.online_num_tv, 32);
        viewIdIndexMap.put(com.ca.dg.R.id.chat_rl, 33);
        viewIdIndexMap.put(com.ca.dg.R.id.chat, 34);
        viewIdIndexMap.put(com.ca.dg.R.id.chat_tv, 35);
        viewIdIndexMap.put(com.ca.dg.R.id.show_packet_rl, 36);
        viewIdIndexMap.put(com.ca.dg.R.id.good_road_layout, 37);
        viewIdIndexMap.put(com.ca.dg.R.id.limit_layout, 38);
        viewIdIndexMap.put(com.ca.dg.R.id.start_bet_sg, 39);
        viewIdIndexMap.put(com.ca.dg.R.id.time_last_5_sg, 40);
        viewIdIndexMap.put(com.ca.dg.R.id.stop_bet_sg, 41);
        viewIdIndexMap.put(com.ca.dg.R.id.shuffle_sg, 42);
        viewIdIndexMap.put(com.ca.dg.R.id.lineSwitchView, 43);
        viewIdIndexMap.put(com.ca.dg.R.id.danmakuView, 44);
    }

    /**
     * Takes slot 18, which the id map gives to the view with id balance_refrush.
     */
    @NonNull
    public final ImageView imgUserAvatar;
    /**
     * Takes slot 19, the view with id bet_info.
     */
    @NonNull
    public final FrameLayout frameGame;
    @NonNull
    public final Button btViewPokers;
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
    public final RelativeLayout goodRoadLayout;
    @NonNull
    public final ImageButton goodWayButton;
    @NonNull
    public final TextView goodWayCountText;
    @NonNull
    public final ImageView imgTaskDot;
    @NonNull
    public final ImageView imgUsernameIcon;
    @NonNull
    public final RelativeLayout leftTitleLayout;
    @NonNull
    public final Button limitClickButton;
    @NonNull
    public final RelativeLayout limitLayout;
    @NonNull
    public final LineSwitchView lineSwitchView;
    /**
     * Takes slot 17, the view with id main_username_tv3.
     */
    @NonNull
    public final ImageView mainUsernameIcon;
    /**
     * Takes slot 21, the view with id one_round_bet_num.
     */
    @NonNull
    public final GradientTextView roundWinNumText;
    @NonNull
    public final ImageButton onlineNumButton;
    @NonNull
    public final RelativeLayout onlineNumLayout;
    @NonNull
    public final TextView onlineNumText;
    @NonNull
    public final ImageButton pokerRecordButton;
    @NonNull
    public final RelativeLayout pokerRecordLayout;
    @NonNull
    public final TextView pokerRecordText;
    /**
     * Takes slot 22, the view with id round_win_num_tv.
     */
    @NonNull
    public final TableMoneyTxt oneRoundBetNum;
    @NonNull
    public final ImageButton setButton;
    @NonNull
    public final RelativeLayout settingLayout;
    @NonNull
    public final RelativeLayout showPacketLayout;
    @NonNull
    public final SVGAImageView shuffleAnim;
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
    public final TimeView countDownView;
    @NonNull
    public final TextView totalBetLabel;
    /**
     * Slot 2, rewritten from the member's balance whenever any bit of mask 0x45 is dirty.
     */
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final RelativeLayout userInfoLayout;
    @NonNull
    public final View centerView;
    /**
     * Observed in registration slot 0, so its property changes reach onFieldChange with
     * localFieldId 0.
     */
    @Nullable
    private Member boundMember;
    /**
     * Observed in registration slot 1, so its property changes reach onFieldChange with
     * localFieldId 1.
     */
    @Nullable
    private TableViewModel boundTableViewModel;
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Bit 0x1 means the member was replaced and 0x2 the view model. 0x4 is member property 4, and
     * 0x8, 0x10 and 0x20 are view model properties 16, 21 and 11. 0x40 forces a full refresh. The
     * starting value -1 marks everything dirty until the constructor's invalidateAll narrows it to
     * 0x40.
     */
    private long dirtyFlags = -1;

    public ActivityVirDragonTigerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots, one for the member and one for the view model.
        super(bindingComponent, root, 2);
        // 45 is the slot count, covering indices 0 to 44 from the tagged views and the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 45, includedLayouts, viewIdIndexMap);
        this.imgUserAvatar = (ImageView) bindings[18];
        this.frameGame = (FrameLayout) bindings[19];
        this.btViewPokers = (Button) bindings[10];
        this.cardTaskLayout = (RelativeLayout) bindings[26];
        this.changeTableButton = (ImageButton) bindings[8];
        this.chatButton = (ImageButton) bindings[34];
        this.chatLayout = (RelativeLayout) bindings[33];
        this.chatText = (TextView) bindings[35];
        this.danmakuView = (DanmakuView) bindings[44];
        this.gameBackButton = (ImageButton) bindings[12];
        this.gameNoText = (TextView) bindings[1];
        // Clears the binding tag that mapBindings used to find this view, leaving the tag free for
        // other use.
        this.gameNoText.setTag(null);
        this.goodRoadLayout = (RelativeLayout) bindings[37];
        this.goodWayButton = (ImageButton) bindings[5];
        this.goodWayCountText = (TextView) bindings[6];
        this.imgTaskDot = (ImageView) bindings[29];
        this.imgUsernameIcon = (ImageView) bindings[16];
        this.leftTitleLayout = (RelativeLayout) bindings[11];
        this.limitClickButton = (Button) bindings[13];
        this.limitLayout = (RelativeLayout) bindings[38];
        this.lineSwitchView = (LineSwitchView) bindings[43];
        this.mainUsernameIcon = (ImageView) bindings[17];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.roundWinNumText = (GradientTextView) bindings[21];
        this.onlineNumButton = (ImageButton) bindings[31];
        this.onlineNumLayout = (RelativeLayout) bindings[30];
        this.onlineNumText = (TextView) bindings[32];
        this.pokerRecordButton = (ImageButton) bindings[24];
        this.pokerRecordLayout = (RelativeLayout) bindings[23];
        this.pokerRecordText = (TextView) bindings[25];
        this.oneRoundBetNum = (TableMoneyTxt) bindings[22];
        this.setButton = (ImageButton) bindings[7];
        this.settingLayout = (RelativeLayout) bindings[4];
        this.showPacketLayout = (RelativeLayout) bindings[36];
        this.shuffleAnim = (SVGAImageView) bindings[42];
        this.startBetAnim = (SVGAImageView) bindings[39];
        this.stopBetAnim = (SVGAImageView) bindings[41];
        this.tableLimitText = (TextView) bindings[14];
        this.taskPlayerButton = (ImageButton) bindings[27];
        this.taskText = (TextView) bindings[28];
        this.timeLast5Anim = (SVGAImageView) bindings[40];
        this.countDownView = (TimeView) bindings[3];
        this.countDownView.setTag(null);
        this.totalBetLabel = (TextView) bindings[20];
        this.balanceText = (TextView) bindings[2];
        this.balanceText.setTag(null);
        this.userInfoLayout = (RelativeLayout) bindings[15];
        this.centerView = (View) bindings[9];
        // Stores this binding on the root view so DataBindingUtil can return it for that view
        // later.
        setRootTag(root);
        // Schedules the first pass, in which every bound view is written.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of OR-ing, because 0x40 alone already selects every view in
            // executeBindings.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one added while a pass runs, means another pass is due.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 22 routes to setMember and 41 to setTableViewModel. Any other id leaves the state
        // untouched and returns false to show the variable does not belong to this layout.
        if (22 == variableId) {
            setMember((Member) variable);
        } else if (41 == variableId) {
            setTableViewModel((TableViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMember(@Nullable Member member) {
        // Stops observing the previous member and observes the new one in slot 0. A null member
        // just drops the observer.
        updateRegistration(0, member);
        this.boundMember = member;
        synchronized (this) {
            // Bit 0x1 sits in mask 0x45, so the balance text is recomputed on the next pass.
            dirtyFlags |= 0x1L;
        }
        // Lets listeners on this binding itself hear that the member variable changed.
        notifyPropertyChanged(22);
        // Only schedules executeBindings; no view is touched inside this setter.
        super.requestRebind();
    }

    @Nullable
    public Member getMember() {
        return boundMember;
    }

    public void setTableViewModel(@Nullable TableViewModel tableViewModel) {
        // Moves observation to the new view model in slot 1, so its property callbacks arrive with
        // localFieldId 1.
        updateRegistration(1, tableViewModel);
        this.boundTableViewModel = tableViewModel;
        synchronized (this) {
            // Bit 0x2 is in masks 0x52, 0x4a and 0x62, so all three view-model-driven updates
            // rerun.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getTableViewModel() {
        return boundTableViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot number passed to updateRegistration in the setters.
        switch (localFieldId) {
            case 0:
                return onMemberChanged((Member) object, fieldId);
            case 1:
                return onTableViewModelChanged((TableViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onMemberChanged(Member member, int fieldId) {
        // Field id 0 reports a change to the whole object and is handled like replacing the
        // member.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        // Other member properties return false, so no rebind is requested for them.
        return false;
    }

    private boolean onTableViewModelChanged(TableViewModel tableViewModel, int fieldId) {
        // Field id 0 means the whole view model changed, which reruns all three of its views.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 16) {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            else if (fieldId == 21) {
                    synchronized (this) {
                        dirtyFlags |= 0x10L;
                    }
                    return true;
                }
                else if (fieldId == 11) {
                        synchronized (this) {
                            dirtyFlags |= 0x20L;
                        }
                        return true;
                    }
        // Any other view model property returns false and triggers no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the bits and clears them under the lock. A change that arrives
        // during this pass sets fresh bits and is handled in a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.ca.dg.model.Member member = boundMember;
        java.lang.String amount = null;
        java.lang.String gameNo = null;
        int countDown = 0;
        com.ca.dg.viewModel.TableViewModel tableViewModel = boundTableViewModel;
        int maxTime = 0;
        java.lang.String gameNoLabel = null;

        // Mask 0x45 is 0x40, 0x4 and 0x1: a full refresh, member property 4, or a new member.
        if ((dirtyFlags & 0x45L) != 0) {
            // read Utils.getAmount(member.balance), a missing balance counts as zero
            amount = Utils.getAmount(safeUnbox(member != null ? member.getBalance() : null));
        }
        // 0x7a is the union of the three masks below, so view model reads are skipped when only
        // member bits are dirty.
        if ((dirtyFlags & 0x7aL) != 0) {


            // Mask 0x52 is 0x40, 0x10 and 0x2. With a null view model, maxTime stays 0.
            if ((dirtyFlags & 0x52L) != 0) {

                    if (tableViewModel != null) {
                        // read tableViewModel.maxTime
                        maxTime = tableViewModel.getMaxTime();
                    }
            }
            // Mask 0x4a is 0x40, 0x8 and 0x2. The label is built even when the view model is null;
            // Java concatenation then appends the text null to the resource string.
            if ((dirtyFlags & 0x4aL) != 0) {

                    if (tableViewModel != null) {
                        // read tableViewModel.gameNo
                        gameNo = tableViewModel.getGameNo();
                    }


                    // read R.string.game_no_ + tableViewModel.gameNo
                    gameNoLabel = gameNoText.getResources().getString(R.string.game_no_) + gameNo;
            }
            // Mask 0x62 is 0x40, 0x20 and 0x2. With a null view model, countDown stays 0.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (tableViewModel != null) {
                        // read tableViewModel.countDown
                        countDown = tableViewModel.getCountDown();
                    }
            }
        }
        // For example, if only property 16 fires, the bits are 0x8: 0x8 & 0x4a is nonzero while
        // 0x52, 0x62 and 0x45 miss, so only this text is rewritten.
        if ((dirtyFlags & 0x4aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.gameNoText, gameNoLabel);
        }
        // For example, if property 21 fires, the bits are 0x10: 0x10 & 0x52 is nonzero while 0x4a
        // and 0x62 give zero, so only the max time is pushed.
        if ((dirtyFlags & 0x52L) != 0) {

            // On a full refresh, the max time reaches the countdown view before the start value
            // below.
            com.ca.dg.view.custom.other.TimeView.bindMaxTime(this.countDownView, maxTime);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.ca.dg.view.custom.other.TimeView.bindTimerStart(this.countDownView, countDown);
        }
        // Uses the same mask as the computation of amount, so the text is written only when amount
        // was freshly computed.
        if ((dirtyFlags & 0x45L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, amount);
        }
    }

    @NonNull
    public static ActivityVirDragonTigerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVirDragonTigerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaches it to root, and builds this
        // binding.
        return (ActivityVirDragonTigerBinding) DataBindingUtil.<ActivityVirDragonTigerBinding>inflate(inflater, com.ca.dg.R.layout.activity_vir_dragon_tiger, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityVirDragonTigerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVirDragonTigerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates and binds through bind.
        return bind(inflater.inflate(com.ca.dg.R.layout.activity_vir_dragon_tiger, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityVirDragonTigerBinding bind(@NonNull View view) {
        // Uses the app-wide default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVirDragonTigerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root view whose tag names this layout. Any other view, or a null tag,
        // throws before construction.
        if (!"layout/activity_vir_dragon_tiger_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVirDragonTigerBinding(bindingComponent, view);
    }
}

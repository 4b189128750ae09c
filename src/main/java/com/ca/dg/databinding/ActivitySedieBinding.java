/*
 * Connects the activity_sedie layout to a Member and a TableViewModel. It keeps typed references
 * to 53 of the layout's views, pushes the balance, game number, maximum time and countdown into
 * five of them, and sets the tips button's visibility from AppState. Setters and change callbacks
 * only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and refreshes only the views whose mask matches. Each observable source is
 * registered under a local field id, and onFieldChange turns the property id it reports into a
 * bit.
 */
package com.ca.dg.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.model.Member;
import com.ca.http.util.Utils;
import com.ca.dg.view.custom.other.TimeView;
import com.ca.dg.view.other.CroupierGiftView;
import com.ca.dg.viewModel.TableViewModel;

/**
 * Holds two bindable variables, member and tableViewModel, which setVariable reaches through ids
 * 22 and 41, the same ids their setters pass to notifyPropertyChanged.
 */
public class ActivitySedieBinding extends android.databinding.ViewDataBinding  {

    /**
     * Stays null because the layout pulls in no included sub-layouts, so mapBindings has none to
     * resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the array mapBindings returns. Slots 0 to 5 are
     * left out because those views are found by their binding tags, and they are the views this
     * class writes to.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 52 must stay unique and below the count of 53 passed to mapBindings, or a
        // view lands in the wrong field or outside the array.
        sViewsWithIds.put(R.id.setting, 6);
        sViewsWithIds.put(R.id.good_way, 7);
        sViewsWithIds.put(R.id.goodway_count, 8);
        sViewsWithIds.put(R.id.video_state, 9);
        sViewsWithIds.put(R.id.signal_state, 10);
        sViewsWithIds.put(R.id.net_speed_tv, 11);
        sViewsWithIds.put(R.id.set, 12);
        sViewsWithIds.put(R.id.change_table, 13);
        sViewsWithIds.put(R.id.video_state_tv, 14);
        sViewsWithIds.put(R.id.left_title, 15);
        sViewsWithIds.put(R.id.game_back, 16);
        sViewsWithIds.put(R.id.limit_click, 17);
        sViewsWithIds.put(R.id.table_limit, 18);
        sViewsWithIds.put(R.id.user_info, 19);
        sViewsWithIds.put(R.id.imgv_username1, 20);
        sViewsWithIds.put(R.id.main_username_tv3, 21);
        sViewsWithIds.put(R.id.balance_refrush, 22);
        sViewsWithIds.put(R.id.round_win_num_tv, 23);
        sViewsWithIds.put(R.id.bet_info, 24);
        sViewsWithIds.put(R.id.total_bet_label, 25);
        sViewsWithIds.put(R.id.one_round_bet_num, 26);
        sViewsWithIds.put(R.id.card_task_rl, 27);
        sViewsWithIds.put(R.id.task_player, 28);
        sViewsWithIds.put(R.id.task_tv, 29);
        sViewsWithIds.put(R.id.img_task_dot, 30);
        sViewsWithIds.put(R.id.online_num_rl, 31);
        sViewsWithIds.put(R.id.online_num, 32);
        sViewsWithIds.put(R.id.online_num_tv, 33);
        sViewsWithIds.put(R.id.chat_rl, 34);
        sViewsWithIds.put(R.id.chat, 35);
        sViewsWithIds.put(R.id.chat_tv, 36);
        sViewsWithIds.put(R.id.resultLayout, 37);
        sViewsWithIds.put(R.id.result_1, 38);
        sViewsWithIds.put(R.id.result_2, 39);
        sViewsWithIds.put(R.id.result_3, 40);
        sViewsWithIds.put(R.id.result_4, 41);
        sViewsWithIds.put(R.id.sedie_result_sg, 42);
        sViewsWithIds.put(R.id.result_text, 43);
        sViewsWithIds.put(R.id.show_packet_rl, 44);
        sViewsWithIds.put(R.id.good_road_layout, 45);
        sViewsWithIds.put(R.id.limit_layout, 46);
        sViewsWithIds.put(R.id.start_bet_sg, 47);
        sViewsWithIds.put(R.id.time_last_5_sg, 48);
        sViewsWithIds.put(R.id.stop_bet_sg, 49);
        sViewsWithIds.put(R.id.lineSwitchView, 50);
        sViewsWithIds.put(R.id.danmakuView, 51);
        sViewsWithIds.put(R.id.table_id, 52);
    }
    /**
     * Each public view field is taken once from the bindings array in the constructor by its slot
     * number; the cast throws at construction if the view found at that slot has another type.
     */
    @NonNull public final android.widget.ImageView balanceRefreshImage;
    @NonNull public final android.widget.FrameLayout betInfo;
    @NonNull public final android.widget.ImageButton sendTipsButton;
    @NonNull public final android.widget.RelativeLayout cardTaskLayout;
    @NonNull public final android.widget.ImageButton changeTableButton;
    @NonNull public final android.widget.ImageButton chatButton;
    @NonNull public final android.widget.RelativeLayout chatLayout;
    @NonNull public final android.widget.TextView chatText;
    @NonNull public final com.ca.dg.view.custom.danmu.DanmakuView danmakuView;
    @NonNull public final android.widget.ImageButton gameBackButton;
    @NonNull public final android.widget.TextView gameNoText;
    @NonNull public final com.ca.dg.view.other.CroupierGiftView croupierGiftView;
    @NonNull public final android.widget.RelativeLayout goodRoadLayout;
    @NonNull public final android.widget.ImageButton goodWayButton;
    @NonNull public final android.widget.TextView goodWayCountText;
    @NonNull public final android.widget.ImageView imgTaskDot;
    @NonNull public final android.widget.ImageView usernameImage;
    @NonNull public final android.widget.RelativeLayout leftTitleLayout;
    @NonNull public final android.widget.Button limitClickButton;
    @NonNull public final android.widget.RelativeLayout limitLayout;
    @NonNull public final com.ca.dg.view.custom.other.LineSwitchView lineSwitchView;
    @NonNull public final android.widget.ImageView mainUsernameIcon;
    /**
     * Slot 0 is the layout root; it is kept private and only has its tag cleared.
     */
    @NonNull private final android.widget.RelativeLayout rootLayout;
    @NonNull public final android.widget.TextView netSpeedText;
    @NonNull public final com.ca.dg.view.custom.other.GradientTextView oneRoundBetNumText;
    @NonNull public final android.widget.ImageButton onlineNumButton;
    @NonNull public final android.widget.RelativeLayout onlineNumLayout;
    @NonNull public final android.widget.TextView onlineNumText;
    @NonNull public final android.widget.ImageView result1Image;
    @NonNull public final android.widget.ImageView result2Image;
    @NonNull public final android.widget.ImageView result3Image;
    @NonNull public final android.widget.ImageView result4Image;
    @NonNull public final android.widget.RelativeLayout resultLayout;
    @NonNull public final android.widget.TextView resultText;
    @NonNull public final com.ca.dg.view.other.TableMoneyTxt roundWinNumText;
    @NonNull public final com.opensource.svgaplayer.SVGAImageView sedieResultAnimation;
    @NonNull public final android.widget.ImageButton setButton;
    @NonNull public final android.widget.RelativeLayout settingLayout;
    @NonNull public final android.widget.RelativeLayout showPacketLayout;
    @NonNull public final android.widget.ImageButton signalStateButton;
    @NonNull public final com.opensource.svgaplayer.SVGAImageView startBetAnimation;
    @NonNull public final com.opensource.svgaplayer.SVGAImageView stopBetAnimation;
    @NonNull public final android.widget.TextView tableLimitText;
    @NonNull public final android.widget.ImageButton taskPlayerButton;
    @NonNull public final android.widget.TextView taskText;
    @NonNull public final com.opensource.svgaplayer.SVGAImageView timeLast5Animation;
    @NonNull public final com.ca.dg.view.custom.other.TimeView timeView;
    @NonNull public final android.widget.TextView totalBetLabelText;
    @NonNull public final android.widget.TextView amountText;
    @NonNull public final android.widget.ImageButton videoStateButton;
    @NonNull public final android.widget.Button videoStateText;
    @NonNull public final android.widget.RelativeLayout userInfoLayout;
    @NonNull public final android.widget.TextView tableIdText;
    /**
     * Last value given to setMember and may be null; then the gift view receives a null balance
     * and the amount text shows Utils.getAmount of 0.
     */
    @Nullable
    private Member member;
    /**
     * Last value given to setTableViewModel and may be null; then maxTime and countDown bind as 0
     * and the game number text ends in the word null.
     */
    @Nullable
    private TableViewModel tableViewModel;
    /**
     * Bits of pending work: 0x1 from onChangeMemberBalance, 0x2 member, 0x4 tableViewModel, 0x8
     * balance, 0x10 gameNo, 0x20 maxTime, 0x40 countDown, 0x80 full refresh. Starting at -1 sets
     * every bit, so bindings count as pending even before the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    public ActivitySedieBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 3 tells the base class to keep three observable slots, matching local field ids 0 to
        // 2 handled in onFieldChange.
        super(bindingComponent, root, 3);
        // Walks the view tree once and returns 53 slots, filling slots 0 to 5 from binding tags
        // and the rest from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds);
        this.balanceRefreshImage = (android.widget.ImageView) bindings[22];
        this.betInfo = (android.widget.FrameLayout) bindings[24];
        this.sendTipsButton = (android.widget.ImageButton) bindings[1];
        // Each tag-found view (slots 0 to 5) has its tag cleared once mapBindings has located it,
        // so the marker does not stay on the view.
        this.sendTipsButton.setTag(null);
        this.cardTaskLayout = (android.widget.RelativeLayout) bindings[27];
        this.changeTableButton = (android.widget.ImageButton) bindings[13];
        this.chatButton = (android.widget.ImageButton) bindings[35];
        this.chatLayout = (android.widget.RelativeLayout) bindings[34];
        this.chatText = (android.widget.TextView) bindings[36];
        this.danmakuView = (com.ca.dg.view.custom.danmu.DanmakuView) bindings[51];
        this.gameBackButton = (android.widget.ImageButton) bindings[16];
        this.gameNoText = (android.widget.TextView) bindings[2];
        this.gameNoText.setTag(null);
        this.croupierGiftView = (com.ca.dg.view.other.CroupierGiftView) bindings[5];
        this.croupierGiftView.setTag(null);
        this.goodRoadLayout = (android.widget.RelativeLayout) bindings[45];
        this.goodWayButton = (android.widget.ImageButton) bindings[7];
        this.goodWayCountText = (android.widget.TextView) bindings[8];
        this.imgTaskDot = (android.widget.ImageView) bindings[30];
        this.usernameImage = (android.widget.ImageView) bindings[20];
        this.leftTitleLayout = (android.widget.RelativeLayout) bindings[15];
        this.limitClickButton = (android.widget.Button) bindings[17];
        this.limitLayout = (android.widget.RelativeLayout) bindings[46];
        this.lineSwitchView = (com.ca.dg.view.custom.other.LineSwitchView) bindings[50];
        this.mainUsernameIcon = (android.widget.ImageView) bindings[21];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.netSpeedText = (android.widget.TextView) bindings[11];
        this.oneRoundBetNumText = (com.ca.dg.view.custom.other.GradientTextView) bindings[26];
        this.onlineNumButton = (android.widget.ImageButton) bindings[32];
        this.onlineNumLayout = (android.widget.RelativeLayout) bindings[31];
        this.onlineNumText = (android.widget.TextView) bindings[33];
        this.result1Image = (android.widget.ImageView) bindings[38];
        this.result2Image = (android.widget.ImageView) bindings[39];
        this.result3Image = (android.widget.ImageView) bindings[40];
        this.result4Image = (android.widget.ImageView) bindings[41];
        this.resultLayout = (android.widget.RelativeLayout) bindings[37];
        this.resultText = (android.widget.TextView) bindings[43];
        this.roundWinNumText = (com.ca.dg.view.other.TableMoneyTxt) bindings[23];
        this.sedieResultAnimation = (com.opensource.svgaplayer.SVGAImageView) bindings[42];
        this.setButton = (android.widget.ImageButton) bindings[12];
        this.settingLayout = (android.widget.RelativeLayout) bindings[6];
        this.showPacketLayout = (android.widget.RelativeLayout) bindings[44];
        this.signalStateButton = (android.widget.ImageButton) bindings[10];
        this.startBetAnimation = (com.opensource.svgaplayer.SVGAImageView) bindings[47];
        this.stopBetAnimation = (com.opensource.svgaplayer.SVGAImageView) bindings[49];
        this.tableLimitText = (android.widget.TextView) bindings[18];
        this.taskPlayerButton = (android.widget.ImageButton) bindings[28];
        this.taskText = (android.widget.TextView) bindings[29];
        this.timeLast5Animation = (com.opensource.svgaplayer.SVGAImageView) bindings[48];
        this.timeView = (com.ca.dg.view.custom.other.TimeView) bindings[4];
        this.timeView.setTag(null);
        this.totalBetLabelText = (android.widget.TextView) bindings[25];
        this.amountText = (android.widget.TextView) bindings[3];
        this.amountText.setTag(null);
        this.userInfoLayout = (android.widget.RelativeLayout) bindings[19];
        this.videoStateButton = (android.widget.ImageButton) bindings[9];
        this.videoStateText = (android.widget.Button) bindings[14];
        this.tableIdText = (android.widget.TextView) bindings[52];
        // Stores this binding on the root view so DataBindingUtil can return it for that view
        // later.
        setRootTag(root);
        // Must come after every field is assigned, since it schedules executeBindings, which
        // writes to those views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x80 alone matches every mask in
                // executeBindings, so every bound view refreshes; it is also the only bit that
                // re-evaluates the tips button visibility.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use, so a bit set on another thread is
        // seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, telling the caller this layout has no such variable; a value
        // of the wrong type fails at the cast.
        boolean variableSet = true;
        if (22 == variableId) {
            setMember((Member) variable);
        }
        else if (41 == variableId) {
            setTableViewModel((TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMember(@Nullable Member member) {
        // Registers the new member under local field 1, so its later property changes arrive in
        // onChangeMember.
        updateRegistration(1, member);
        this.member = member;
        synchronized(this) {
            // Sets only the member bit, which matches mask 0x8a, so the gift view and amount text
            // refresh but the table views do not.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        // Asks for a rebind instead of binding now, so the views change when executeBindings runs.
        super.requestRebind();
    }
    @Nullable
    public Member getMember() {
        return member;
    }
    public void setTableViewModel(@Nullable TableViewModel tableViewModel) {
        // Registers under local field 2, routing the view model's property changes to
        // onChangeTableViewModel.
        updateRegistration(2, tableViewModel);
        this.tableViewModel = tableViewModel;
        synchronized(this) {
            // Bit 0x4 is in masks 0xa4, 0x94 and 0xc4, so a new view model re-reads maxTime,
            // gameNo and countDown together.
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
        // localFieldId is the slot given to updateRegistration; returning true means a bit was set
        // and a rebind is wanted, while an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMemberBalance((Member) object, fieldId);
            case 1 :
                return onChangeMember((Member) object, fieldId);
            case 2 :
                return onChangeTableViewModel((TableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMemberBalance(Member MemberBalance, int fieldId) {
        // Field id 0 stands for a change to the whole object; any other id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMember(Member Member, int fieldId) {
        // A whole-object change marks the member bit, the same as calling setMember again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // balance
        else if (fieldId == 4) {
            // Bit 0x8 is in mask 0x8a, so only the gift view and amount text refresh on a balance
            // change.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTableViewModel(TableViewModel TableViewModel, int fieldId) {
        // A whole-object change marks 0x4, which refreshes all three table values; each named
        // property below marks a single bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // gameNo
        else if (fieldId == 16) {
            // 0x10 matches only masks 0x94 and 0xf4, so only the game number text is rebuilt.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // maxTime
        else if (fieldId == 21) {
            // 0x20 matches only mask 0xa4 among the view updates, so only bindMaxTime runs.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // countDown
        else if (fieldId == 11) {
            // Example: a countDown change sets 0x40, and of the view masks only 0xc4 contains it,
            // so executeBindings calls just bindTimerStart.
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
        synchronized(this) {
            // Snapshots and clears the flags in one locked step, so a change reported during
            // binding sets a fresh bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so a setter running meanwhile cannot swap the object halfway
        // through this pass.
        Member member = this.member;
        TableViewModel tableViewModel = this.tableViewModel;
        java.lang.String javaLangStringTableViewModelGameNo = null;
        java.lang.Double memberBalanceBalance = null;
        java.lang.String memberUtilsGetAmountMemberBalanceBalance = null;
        int tableViewModelCountDown = 0;
        int tableViewModelMaxTime = 0;

        // 0x8a combines the full-refresh, balance and member bits.
        if ((dirtyFlags & 0x8aL) != 0) {
            // read member.balance
            memberBalanceBalance = ((member != null) ? (member.getBalance()) : (null));
            // safeUnbox turns a null balance into 0, so the amount text still gets a formatted
            // value when there is no member or no balance.
            memberUtilsGetAmountMemberBalanceBalance = Utils.getAmount(ViewDataBinding.safeUnbox(memberBalanceBalance));
        }
        // 0xf4 is the union of every bit that needs a table value, so the view model is read only
        // when at least one of them is set.
        if ((dirtyFlags & 0xf4L) != 0) {
            // With no view model, maxTime stays 0, which is still passed to the time view.
            if ((dirtyFlags & 0xa4L) != 0 && tableViewModel != null) {
                // read tableViewModel.maxTime
                tableViewModelMaxTime = tableViewModel.getMaxTime();
            }
            if ((dirtyFlags & 0x94L) != 0) {
                // read tableViewModel.gameNo
                if (tableViewModel != null) {
                    javaLangStringTableViewModelGameNo = tableViewModel.getGameNo();
                }
                // Runs even when the view model is null; string concatenation then appends the
                // word null to the label read from the text view's resources.
                javaLangStringTableViewModelGameNo = gameNoText.getResources().getString(R.string.game_no_) + javaLangStringTableViewModelGameNo;
            }
            if ((dirtyFlags & 0xc4L) != 0 && tableViewModel != null) {
                // read tableViewModel.countDown
                tableViewModelCountDown = tableViewModel.getCountDown();
            }
        }
        // Bits 0x100 to 0x2000 are set only in the local copy to record which branch of each seat
        // and lobby test holds; they are not written back to mDirtyFlags.
        if ((dirtyFlags & 0x80L) != 0) {
            if (AppState.getSeatIndex() == 5) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
            if (AppState.getSeatIndex() == 5 || AppState.getAnchorLobby() == null) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
            // The || chain stops at the first true test, so getMemberInit().getMember() is reached
            // only when the seat index is not 5 and an anchor lobby exists.
            if (AppState.getSeatIndex() == 5 || (AppState.getAnchorLobby() == null
                    || AppState.getMemberInit().getMember().getSendTips() == 0)) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        // Runs only on a full refresh, so a later change in AppState shows only after
        // invalidateAll; member and view model changes leave the visibility as it is.
        if ((dirtyFlags & 0x80L) != 0) {
            // the tips button is hidden for seat index 5, without an anchor lobby or when sending tips is off
            sendTipsButton.setVisibility(AppState.getSeatIndex() == 5 || (AppState.getAnchorLobby() == null
                    || AppState.getMemberInit().getMember().getSendTips() == 0) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            // Skipped unless the game number or the view model changed or a full refresh was
            // requested, so unrelated updates leave the text alone.
            TextViewBindingAdapter.setText(gameNoText, javaLangStringTableViewModelGameNo);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            // Both views use the same snapshot of the balance: the gift view gets the raw Double,
            // which may be null, and the text gets its formatted amount.
            CroupierGiftView.bindBalance(croupierGiftView, memberBalanceBalance);
            TextViewBindingAdapter.setText(amountText, memberUtilsGetAmountMemberBalanceBalance);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            // maxTime and countDown go through separate calls with separate masks, so a countDown
            // change does not re-send maxTime.
            TimeView.bindMaxTime(timeView, tableViewModelMaxTime);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TimeView.bindTimerStart(timeView, tableViewModelCountDown);
        }
    }

    @NonNull
    public static ActivitySedieBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySedieBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_sedie into root, attaching it only when attachToRoot
        // is true, and returns the binding it creates.
        return android.databinding.DataBindingUtil.<ActivitySedieBinding>inflate(inflater, R.layout.activity_sedie, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySedieBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySedieBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, so the root's layout parameters are not
        // applied until a parent adds it.
        return bind(inflater.inflate(R.layout.activity_sedie, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySedieBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySedieBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Binding the same view a second time also
        // fails, because the constructor clears the root's tag.
        if (!"layout/activity_sedie_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySedieBinding(bindingComponent, view);
    }
}

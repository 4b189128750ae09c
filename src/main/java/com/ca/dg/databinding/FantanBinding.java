/*
 * Binds the table-screen layout (R.layout.activity_fantan) to a Member and a TableViewModel,
 * holding references to the layout's views and pushing balance, game number, timer values and one
 * button's visibility into them. Setting a variable, or a property change reported by an observed
 * object, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the lock and refreshes only the views whose inputs are marked. Bit 0x80 means a
 * full refresh: invalidateAll sets it at construction, and it is the only case that re-reads
 * AppState for the button visibility. Instances come from the static inflate and bind factories,
 * which need a root carrying the layout's tag.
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

public class FantanBinding extends android.databinding.ViewDataBinding {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 6 to 45 of the bindings array, for views that are referenced but
        // have no expressions. Slots 0 to 5 are the tagged views that mapBindings finds by their
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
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
        sViewsWithIds.put(R.id.table_limit, 18);
        sViewsWithIds.put(R.id.limit_click, 19);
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
    // views
    @NonNull
    public final android.widget.ImageView balanceRefresh;
    @NonNull
    public final android.widget.FrameLayout betInfo;
    @NonNull
    public final android.widget.ImageButton topImageButton;
    @NonNull
    public final android.widget.RelativeLayout cardTaskLayout;
    @NonNull
    public final android.widget.ImageButton changeTableButton;
    @NonNull
    public final android.widget.ImageButton chatButton;
    @NonNull
    public final android.widget.RelativeLayout chatLayout;
    @NonNull
    public final android.widget.TextView chatText;
    @NonNull
    public final com.ca.dg.view.custom.danmu.DanmakuView danmakuView;
    @NonNull
    public final android.widget.ImageButton gameBackButton;
    @NonNull
    public final android.widget.TextView gameNoText;
    @NonNull
    public final com.ca.dg.view.other.CroupierGiftView croupierGiftView;
    @NonNull
    public final android.widget.RelativeLayout goodRoadLayout;
    @NonNull
    public final android.widget.ImageButton goodWayButton;
    @NonNull
    public final android.widget.TextView goodWayCount;
    @NonNull
    public final android.widget.ImageView taskDotImage;
    @NonNull
    public final android.widget.ImageView usernameImage;
    @NonNull
    public final android.widget.RelativeLayout leftTitleLayout;
    @NonNull
    public final android.widget.Button limitClickButton;
    @NonNull
    public final android.widget.RelativeLayout limitLayout;
    @NonNull
    public final com.ca.dg.view.custom.other.LineSwitchView lineSwitchView;
    @NonNull
    public final android.widget.ImageView mainUsernameImage;
    /**
     * Root view of the layout, kept private; it occupies slot 0 of the bindings array.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView netSpeedText;
    @NonNull
    public final com.ca.dg.view.custom.other.GradientTextView oneRoundBetNum;
    @NonNull
    public final android.widget.ImageButton onlineNumButton;
    @NonNull
    public final android.widget.RelativeLayout onlineNumLayout;
    @NonNull
    public final android.widget.TextView onlineNumText;
    @NonNull
    public final com.ca.dg.view.other.TableMoneyTxt roundWinNumText;
    @NonNull
    public final android.widget.ImageButton setButton;
    @NonNull
    public final android.widget.RelativeLayout settingLayout;
    @NonNull
    public final android.widget.RelativeLayout showPacketLayout;
    @NonNull
    public final android.widget.ImageButton signalStateButton;
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView startBetAnimation;
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView stopBetAnimation;
    @NonNull
    public final android.widget.TextView tableLimitText;
    @NonNull
    public final android.widget.ImageButton taskPlayerButton;
    @NonNull
    public final android.widget.TextView taskText;
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView timeLast5Animation;
    @NonNull
    public final com.ca.dg.view.custom.other.TimeView timeView;
    @NonNull
    public final android.widget.TextView totalBetLabel;
    @NonNull
    public final android.widget.TextView amountText;
    @NonNull
    public final android.widget.RelativeLayout userInfoLayout;
    @NonNull
    public final android.widget.ImageButton videoStateButton;
    @NonNull
    public final android.widget.Button videoStateTextButton;
    @NonNull
    public final android.widget.RelativeLayout videoViewLayout;
    // variables
    @Nullable
    private Member member;
    /**
     * Together with member, this is one of the two variables read by executeBindings. Each setter
     * registers a property listener on its new value, so later changes on that object reach
     * onFieldChange.
     */
    @Nullable
    private TableViewModel viewModel;
    /**
     * Starts with every bit set, so hasPendingBindings is true before the first pass;
     * invalidateAll in the constructor then narrows this to 0x80.
     */
    private long mDirtyFlags = -1L;

    public FantanBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 reserves local observable slots 0 to 2, matching the cases handled in
        // onFieldChange.
        super(bindingComponent, root, 3);
        // Walks the view tree once and fills a 46-entry array, so each field below is a cast of a
        // fixed slot. A slot whose type differs from the layout fails here with a
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds);
        this.balanceRefresh = (android.widget.ImageView) bindings[23];
        this.betInfo = (android.widget.FrameLayout) bindings[25];
        this.topImageButton = (android.widget.ImageButton) bindings[1];
        // Slots 0 to 5 carry binding tags that mapBindings used to find them; clearing the tags
        // leaves the views' own tag free once binding is done.
        this.topImageButton.setTag(null);
        this.cardTaskLayout = (android.widget.RelativeLayout) bindings[28];
        this.changeTableButton = (android.widget.ImageButton) bindings[14];
        this.chatButton = (android.widget.ImageButton) bindings[36];
        this.chatLayout = (android.widget.RelativeLayout) bindings[35];
        this.chatText = (android.widget.TextView) bindings[37];
        this.danmakuView = (com.ca.dg.view.custom.danmu.DanmakuView) bindings[45];
        this.gameBackButton = (android.widget.ImageButton) bindings[17];
        this.gameNoText = (android.widget.TextView) bindings[2];
        this.gameNoText.setTag(null);
        this.croupierGiftView = (com.ca.dg.view.other.CroupierGiftView) bindings[5];
        this.croupierGiftView.setTag(null);
        this.goodRoadLayout = (android.widget.RelativeLayout) bindings[39];
        this.goodWayButton = (android.widget.ImageButton) bindings[8];
        this.goodWayCount = (android.widget.TextView) bindings[9];
        this.taskDotImage = (android.widget.ImageView) bindings[31];
        this.usernameImage = (android.widget.ImageView) bindings[21];
        this.leftTitleLayout = (android.widget.RelativeLayout) bindings[16];
        this.limitClickButton = (android.widget.Button) bindings[19];
        this.limitLayout = (android.widget.RelativeLayout) bindings[40];
        this.lineSwitchView = (com.ca.dg.view.custom.other.LineSwitchView) bindings[44];
        this.mainUsernameImage = (android.widget.ImageView) bindings[22];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.netSpeedText = (android.widget.TextView) bindings[12];
        this.oneRoundBetNum = (com.ca.dg.view.custom.other.GradientTextView) bindings[27];
        this.onlineNumButton = (android.widget.ImageButton) bindings[33];
        this.onlineNumLayout = (android.widget.RelativeLayout) bindings[32];
        this.onlineNumText = (android.widget.TextView) bindings[34];
        this.roundWinNumText = (com.ca.dg.view.other.TableMoneyTxt) bindings[24];
        this.setButton = (android.widget.ImageButton) bindings[13];
        this.settingLayout = (android.widget.RelativeLayout) bindings[7];
        this.showPacketLayout = (android.widget.RelativeLayout) bindings[38];
        this.signalStateButton = (android.widget.ImageButton) bindings[11];
        this.startBetAnimation = (com.opensource.svgaplayer.SVGAImageView) bindings[41];
        this.stopBetAnimation = (com.opensource.svgaplayer.SVGAImageView) bindings[43];
        this.tableLimitText = (android.widget.TextView) bindings[18];
        this.taskPlayerButton = (android.widget.ImageButton) bindings[29];
        this.taskText = (android.widget.TextView) bindings[30];
        this.timeLast5Animation = (com.opensource.svgaplayer.SVGAImageView) bindings[42];
        this.timeView = (com.ca.dg.view.custom.other.TimeView) bindings[4];
        this.timeView.setTag(null);
        this.totalBetLabel = (android.widget.TextView) bindings[26];
        this.amountText = (android.widget.TextView) bindings[3];
        this.amountText.setTag(null);
        this.userInfoLayout = (android.widget.RelativeLayout) bindings[20];
        this.videoStateButton = (android.widget.ImageButton) bindings[10];
        this.videoStateTextButton = (android.widget.Button) bindings[15];
        this.videoViewLayout = (android.widget.RelativeLayout) bindings[6];
        // Stores this binding on the root, so DataBindingUtil can later look the binding up from
        // the view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills all six bound views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing drops any finer bits. 0x80 is included in every mask
                // checked in executeBindings, so all views are refreshed anyway.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means some view still lags behind its inputs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the two handled, so callers can tell the variable
        // was not accepted by this layout.
        boolean variableSet = true;
        // 22: member, 41: viewModel
        if (22 == variableId) {
            setMember((Member) variable);
        }
        else if (41 == variableId) {
            setViewModel((TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMember(@Nullable Member member) {
        // Moves the property listener from the previous member to this one under local slot 1. Its
        // callbacks therefore go through onChangeMemberFieldChanged, not onChangeMember.
        updateRegistration(1, member);
        this.member = member;
        synchronized(this) {
            // Bit 0x2 alone is enough to refresh the balance views, because 0x2 is part of the
            // 0x8a mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        // Schedules executeBindings rather than running it, so several setter calls in a row
        // collapse into one pass.
        super.requestRebind();
    }
    @Nullable
    public Member getMember() {
        return member;
    }
    public void setViewModel(@Nullable TableViewModel viewModel) {
        // Listens on the view model under slot 2; onChangeViewModel then maps its property ids to
        // separate dirty bits.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 is included in every view-model mask (0x94, 0xa4, 0xc4), so a new view model
            // refreshes game number, max time and countdown together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Nullable
    public TableViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by the listener slot it was registered under. An unknown slot returns
        // false, which means nothing was marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeMember((Member) object, fieldId);
            case 1 :
                return onChangeMemberFieldChanged((Member) object, fieldId);
            case 2 :
                return onChangeViewModel((TableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMember(Member Member, int fieldId) {
        // Field id 0 means every property of the object changed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMemberFieldChanged(Member MemberFieldChanged, int fieldId) {
        // A whole-object change sets the same bit as replacing the member, so both refresh the
        // balance views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // balance
        else if (fieldId == 4) {
            // Only the balance property is mapped here; other member property ids return false and
            // trigger no rebind.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(TableViewModel ViewModel, int fieldId) {
        // Each view-model property gets its own bit. For example, a countdown change sets 0x40,
        // which matches 0xc4 but not 0x94 or 0xa4, so only the timer start is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // gameNo
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // maxTime
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // countDown
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear happen under one lock, so a change that arrives while views are being
        // updated sets fresh bits and gets its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Member member = this.member;
        TableViewModel viewModel = this.viewModel;
        java.lang.String gameNoString = null;
        java.lang.Double memberBalance;
        java.lang.String amountString;
        // 0x8a is 0x80, 0x8 and 0x2. For example, a balance change alone gives dirtyFlags 0x8: the
        // amount is recomputed here, the 0xf4 block below is skipped, and the visibility is not
        // touched.
        if ((dirtyFlags & 0x8aL) != 0) {
            if (member != null) {
                    // read member.balance
                    memberBalance = member.getBalance();
            }
            else {
                    // With no member, safeUnbox turns the null into 0.0, so the amount text still
                    // shows a formatted zero while the gift view receives null.
                    memberBalance = null;
            }
            // read Utils.getAmount(member.balance)
            amountString = Utils.getAmount(ViewDataBinding.safeUnbox(memberBalance));
        }
        else {
            memberBalance = null;
            amountString = null;
        }
        int viewModelCountDown;
        int viewModelMaxTime;
        // 0xf4 covers every bit that can affect a view-model view. When none is set, the timer
        // values default to 0; those defaults are never applied, because the later timer updates
        // check the same narrower masks.
        if ((dirtyFlags & 0xf4L) != 0) {
            // read viewModel.maxTime
            viewModelMaxTime = (dirtyFlags & 0xa4L) != 0 && viewModel != null ? viewModel.getMaxTime() : 0;
            if ((dirtyFlags & 0x94L) != 0) {
                if (viewModel != null) {
                    // read viewModel.gameNo
                    gameNoString = viewModel.getGameNo();
                }
                // Prepends the localized label from R.string.game_no_ to the game number read
                // above.
                gameNoString = gameNoText.getResources().getString(R.string.game_no_) + gameNoString;
            }
            // read viewModel.countDown
            viewModelCountDown = (dirtyFlags & 0xc4L) != 0 && viewModel != null ? viewModel.getCountDown() : 0;
        }
        else {
            viewModelCountDown = 0;
            viewModelMaxTime = 0;
        }
        // Only a full refresh enters this block. Each test records in the local copy which branch
        // of a condition holds, using bits 0x100 to 0x2000 that no listener ever sets.
        long initialFlags = dirtyFlags & 0x80L;
        if (initialFlags != 0) {
            if (initialFlags != 0) {
                if (AppState.getMode() == 5) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x80L) != 0) {
                if (AppState.getMode() == 5 || AppState.getAnchorLobby() == null) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x80L) != 0) {
                if (AppState.getMode() == 5 || (AppState.getAnchorLobby() == null
                        || AppState.getMemberInit().getMember().getSendTips() == 0)) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // Visibility depends on static AppState values that no listener observes, so it is only
        // recomputed on invalidateAll. Changes to mode or tip settings stay hidden until then.
        // Because of short-circuiting, getMemberInit is reached only when the mode is not 5 and an
        // anchor lobby exists.
        if ((dirtyFlags & 0x80L) != 0) {
            // the button is shown only when tips can be sent
            this.topImageButton.setVisibility(AppState.getMode() == 5 || (AppState.getAnchorLobby() == null
                    || AppState.getMemberInit().getMember().getSendTips() == 0) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            TextViewBindingAdapter.setText(this.gameNoText, gameNoString);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            // Both balance views are updated under the same mask, so the gift view and the amount
            // text stay in step.
            CroupierGiftView.bindBalance(this.croupierGiftView, memberBalance);
            TextViewBindingAdapter.setText(this.amountText, amountString);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            // Max time and countdown use separate masks, so a countdown tick does not re-send the
            // max time, and the reverse.
            TimeView.bindMaxTime(this.timeView, viewModelMaxTime);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TimeView.bindTimerStart(this.timeView, viewModelCountDown);
        }
    }

    @NonNull
    public static FantanBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FantanBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FantanBinding>inflate(inflater, R.layout.activity_fantan, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FantanBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FantanBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so root layout params from the XML are not applied before the
        // tag check in bind.
        return bind(inflater.inflate(R.layout.activity_fantan, null, false), bindingComponent);
    }
    @NonNull
    public static FantanBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FantanBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag version; any other view, including one from a
        // different layout, throws instead of being bound.
        if (!"layout/activity_fantan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FantanBinding(bindingComponent, view);
    }
}

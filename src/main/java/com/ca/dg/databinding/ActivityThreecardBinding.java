/*
 * Binds the three-card table screen's views to a Member and a TableViewModel, and pushes only the
 * values whose inputs changed into those views. The constructor resolves every view of the
 * inflated layout into final fields. The setters and the observable callbacks OR bits into the
 * shared mDirtyFlags mask under a lock and ask for a rebind. executeBindings later takes a
 * snapshot of that mask, clears it, reads the needed values and applies them: the member balance
 * goes to the gift view and the amount text, the view model's game number, maximum time and
 * countdown go to their text and timer views, and AppState decides whether the tips button shows
 * on a full refresh. The static inflate and bind factories are the entry points that build an
 * instance.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.model.Member;
import com.ca.http.util.Utils;
import com.ca.dg.view.custom.other.TimeView;
import com.ca.dg.view.other.CroupierGiftView;
import com.ca.dg.viewModel.TableViewModel;

/**
 * Apart from the 0x80 full-refresh case, each view update happens only when one of its input bits
 * is set, so views with no changed input are left untouched.
 */
public class ActivityThreecardBinding extends android.databinding.ViewDataBinding {

    /**
     * Stays null because the layout embeds no included bindings, so mapBindings has no include
     * slots to fill.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; slots 6 to 44 are views found by id, while
     * slots 0 to 5 are the views the layout tags for bound expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here must match the index the constructor casts out of bindings, so
        // changing one side alone puts the wrong view in a field.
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
        sViewsWithIds.put(R.id.show_packet_rl, 37);
        sViewsWithIds.put(R.id.good_road_layout, 38);
        sViewsWithIds.put(R.id.limit_layout, 39);
        sViewsWithIds.put(R.id.start_bet_sg, 40);
        sViewsWithIds.put(R.id.time_last_5_sg, 41);
        sViewsWithIds.put(R.id.stop_bet_sg, 42);
        sViewsWithIds.put(R.id.lineSwitchView, 43);
        sViewsWithIds.put(R.id.danmakuView, 44);
    }
    // views
    @NonNull
    public final android.widget.ImageView balanceRefresh;
    @NonNull
    public final android.widget.FrameLayout betInfo;
    @NonNull
    public final android.widget.ImageButton tipsButton;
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
    // variables
    @Nullable
    private Member mMember;
    /**
     * Backing field for the table variable, read once per executeBindings pass into a local so a
     * setter running mid-pass does not mix values.
     */
    @Nullable
    private TableViewModel mTableViewModel;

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
    public final android.widget.ImageButton signalButton;
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView startBetAnim;
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView stopBetAnim;
    @NonNull
    public final android.widget.TextView tableLimitText;
    @NonNull
    public final android.widget.ImageButton taskPlayerButton;
    @NonNull
    public final android.widget.TextView taskText;
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView timeLast5Anim;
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
    public final android.widget.Button videoStateText;

    /**
     * Requires a root that carries the expected layout tag; bind checks this before calling, and
     * the inflate methods reach here through bind or DataBindingUtil.
     */
    public ActivityThreecardBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 reserves three observer slots, matching local field ids 0, 1 and 2 that
        // updateRegistration and onFieldChange use.
        super(bindingComponent, root, 3);
        // 45 is the total slot count: 6 tagged views plus the 39 id-mapped ones listed in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds);
        this.balanceRefresh = (android.widget.ImageView) bindings[22];
        this.betInfo = (android.widget.FrameLayout) bindings[24];
        this.tipsButton = (android.widget.ImageButton) bindings[1];
        // Clears the binding tag that mapBindings used to find this view; the same is done for
        // each tag-located view below.
        this.tipsButton.setTag(null);
        this.cardTaskLayout = (android.widget.RelativeLayout) bindings[27];
        this.changeTableButton = (android.widget.ImageButton) bindings[13];
        this.chatButton = (android.widget.ImageButton) bindings[35];
        this.chatLayout = (android.widget.RelativeLayout) bindings[34];
        this.chatText = (android.widget.TextView) bindings[36];
        this.danmakuView = (com.ca.dg.view.custom.danmu.DanmakuView) bindings[44];
        this.gameBackButton = (android.widget.ImageButton) bindings[16];
        this.gameNoText = (android.widget.TextView) bindings[2];
        this.gameNoText.setTag(null);
        this.croupierGiftView = (com.ca.dg.view.other.CroupierGiftView) bindings[5];
        this.croupierGiftView.setTag(null);
        this.goodRoadLayout = (android.widget.RelativeLayout) bindings[38];
        this.goodWayButton = (android.widget.ImageButton) bindings[7];
        this.goodWayCount = (android.widget.TextView) bindings[8];
        this.taskDotImage = (android.widget.ImageView) bindings[30];
        this.usernameImage = (android.widget.ImageView) bindings[20];
        this.leftTitleLayout = (android.widget.RelativeLayout) bindings[15];
        this.limitClickButton = (android.widget.Button) bindings[17];
        this.limitLayout = (android.widget.RelativeLayout) bindings[39];
        this.lineSwitchView = (com.ca.dg.view.custom.other.LineSwitchView) bindings[43];
        this.mainUsernameImage = (android.widget.ImageView) bindings[21];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.netSpeedText = (android.widget.TextView) bindings[11];
        this.oneRoundBetNum = (com.ca.dg.view.custom.other.GradientTextView) bindings[26];
        this.onlineNumButton = (android.widget.ImageButton) bindings[32];
        this.onlineNumLayout = (android.widget.RelativeLayout) bindings[31];
        this.onlineNumText = (android.widget.TextView) bindings[33];
        this.roundWinNumText = (com.ca.dg.view.other.TableMoneyTxt) bindings[23];
        this.setButton = (android.widget.ImageButton) bindings[12];
        this.settingLayout = (android.widget.RelativeLayout) bindings[6];
        this.showPacketLayout = (android.widget.RelativeLayout) bindings[37];
        this.signalButton = (android.widget.ImageButton) bindings[10];
        this.startBetAnim = (com.opensource.svgaplayer.SVGAImageView) bindings[40];
        this.stopBetAnim = (com.opensource.svgaplayer.SVGAImageView) bindings[42];
        this.tableLimitText = (android.widget.TextView) bindings[18];
        this.taskPlayerButton = (android.widget.ImageButton) bindings[28];
        this.taskText = (android.widget.TextView) bindings[29];
        this.timeLast5Anim = (com.opensource.svgaplayer.SVGAImageView) bindings[41];
        this.timeView = (com.ca.dg.view.custom.other.TimeView) bindings[4];
        this.timeView.setTag(null);
        this.totalBetLabel = (android.widget.TextView) bindings[25];
        this.amountText = (android.widget.TextView) bindings[3];
        this.amountText.setTag(null);
        this.userInfoLayout = (android.widget.RelativeLayout) bindings[19];
        this.videoStateButton = (android.widget.ImageButton) bindings[9];
        this.videoStateText = (android.widget.Button) bindings[14];
        // Marks the root so the binding can be looked up from the view later.
        setRootTag(root);
        // Replaces the all-ones starting mask with 0x80, so the first executeBindings refreshes
        // every bound view, including the AppState-driven tips button.
        invalidateAll();
    }

    /**
     * Evaluates to 0. setMember registers under slot 1 instead, so member changes arrive through
     * onChangeMemberData.
     */
    private static final int LOCAL_FIELD_MEMBER = 1 - 1;
    private static final int LOCAL_FIELD_MEMBER_DATA = 1;
    private static final int LOCAL_FIELD_TABLEVIEWMODEL = 2;


    /**
     * Assigns rather than ORs, dropping any partial bits, because 0x80 alone is part of every
     * update mask used in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Takes the same lock the writers use, so a bit set on another thread is seen; any nonzero
     * bit, including the AppState bits above 0x80, counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches generic variable ids: 22 goes to setMember, 41 to setTableViewModel, and any
     * other id returns false so callers know it was not consumed. A wrong object type for either
     * id fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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

    /**
     * Passing null unregisters the observer for slot 1, sets bit 0x2 and still rebinds, which
     * makes the balance resolve to null and the amount come from safeUnbox's 0.
     */
    public void setMember(@Nullable Member Member) {
        // Moves the property-change listener from the previous member, if any, to the new one
        // before the field is replaced.
        updateRegistration(LOCAL_FIELD_MEMBER_DATA, Member);
        this.mMember = Member;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id 22 as setVariable, so observers of this binding see the variable
        // change.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Nullable
    public Member getMember() {
        return mMember;
    }
    /**
     * Same flow as setMember but on slot 2 and bit 0x4, which every table-driven mask (0x94, 0xa4,
     * 0xc4) includes, so a new model refreshes game number, max time and countdown together.
     */
    public void setTableViewModel(@Nullable TableViewModel TableViewModel) {
        updateRegistration(LOCAL_FIELD_TABLEVIEWMODEL, TableViewModel);
        this.mTableViewModel = TableViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Nullable
    public TableViewModel getTableViewModel() {
        return mTableViewModel;
    }

    /**
     * Called by the framework when a registered observable fires; the slot picks the handler and a
     * true result tells it a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case LOCAL_FIELD_MEMBER :
                return onChangeMember((Member) object, fieldId);
            case LOCAL_FIELD_MEMBER_DATA :
                return onChangeMemberData((Member) object, fieldId);
            case LOCAL_FIELD_TABLEVIEWMODEL :
                return onChangeTableViewModel((TableViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (field id 0) is handled, setting bit 0x1; no update mask in
     * executeBindings tests that bit.
     */
    private boolean onChangeMember(Member Member, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 means the whole member changed and sets 0x2; field id 4 sets 0x8, which the flag
     * mapping names member.balance. Both bits are in mask 0x8a, so either refreshes the gift view
     * and amount text.
     */
    private boolean onChangeMemberData(Member MemberData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps specific property ids to narrow bits: 16 to 0x10, 21 to 0x20 and 11 to 0x40, so a
     * countdown tick only re-runs bindTimerStart and leaves the game number text alone.
     */
    private boolean onChangeTableViewModel(TableViewModel TableViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: after only a countdown change, dirtyFlags is 0x40; 0x40 & 0x8a is 0 so the member
     * block is skipped, 0xf4 matches, 0xa4 and 0x94 do not, so only the countdown is read and only
     * bindTimerStart runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the mask to zero under the lock means bits set by another thread after this
        // point are kept for the next pass, not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Member member = mMember;
        TableViewModel tableViewModel = mTableViewModel;
        java.lang.String gameNoString = null;
        java.lang.Double memberBalance;
        java.lang.String memberBalanceGetAmount;

        // 0x8a is full refresh, member replaced or balance changed.
        if ((dirtyFlags & 0x8aL) != 0) {
                // A null member gives a null balance; safeUnbox turns that null into 0 before
                // Utils.getAmount formats it, while bindBalance receives the null itself.
                if (member != null) {
                    // read member.balance
                    memberBalance = member.getBalance();
                } else {
                    memberBalance = null;
                }

                // read Utils.getAmount(safeUnbox(member.balance))
                memberBalanceGetAmount = Utils.getAmount(ViewDataBinding.safeUnbox(memberBalance));
        } else {
                memberBalance = null;
                memberBalanceGetAmount = null;
        }
        int tableViewModelCountDown;
        int tableViewModelMaxTime;
        // 0xf4 is the union of every table-related bit, so the view model is touched only when at
        // least one of its outputs needs refreshing.
        if ((dirtyFlags & 0xf4L) != 0) {
                // read tableViewModel.maxTime
                tableViewModelMaxTime = (dirtyFlags & 0xa4L) != 0 && tableViewModel != null ? tableViewModel.getMaxTime() : 0;

                // The resource prefix is prepended to whatever getGameNo returned; the text view
                // is updated only when this same 0x94 mask matches.
                if ((dirtyFlags & 0x94L) != 0) {
                    if (tableViewModel != null) {
                        // read tableViewModel.gameNo
                        gameNoString = tableViewModel.getGameNo();
                    }

                    // read (@string/game_no_) + (tableViewModel.gameNo)
                    gameNoString = this.gameNoText.getResources().getString(R.string.game_no_) + gameNoString;
                }

                // read tableViewModel.countDown
                tableViewModelCountDown = (dirtyFlags & 0xc4L) != 0 && tableViewModel != null ? tableViewModel.getCountDown() : 0;
        } else {
                tableViewModelCountDown = 0;
                tableViewModelMaxTime = 0;
        }
        // The checks below run only on a full refresh and record into bits 0x100 to 0x2000 which
        // branch of each AppState condition held; the view updates further down do not test those
        // bits.
        long invalidateAllFlag = dirtyFlags & 0x80L;
        if (invalidateAllFlag != 0) {
            if (invalidateAllFlag != 0) {
                // Seat index 5 is compared exactly as read from AppState, so every seat other than
                // 5 falls into the else branch.
                if (AppState.getSeatIndex() == 5) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x80L) != 0) {
                if (AppState.getSeatIndex() == 5 || AppState.getAnchor() == null) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x80L) != 0) {
                // Short-circuit order matters: getMemberInit().getMember() is reached only when
                // the seat is not 5 and an anchor exists.
                if (AppState.getSeatIndex() == 5 || (AppState.getAnchor() == null
                        || AppState.getMemberInit().getMember().getSendTips() == 0)) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        // The tips button depends only on AppState, which the binding does not observe, so its
        // visibility is recomputed only on invalidateAll and not when the member or model changes.
        if ((dirtyFlags & 0x80L) != 0) {
            // tips button is hidden for seat index 5, without an anchor, or when sending tips is off
            this.tipsButton.setVisibility(AppState.getSeatIndex() == 5 || (AppState.getAnchor() == null
                    || AppState.getMemberInit().getMember().getSendTips() == 0) ? View.GONE : View.VISIBLE);
        }
        // Runs on full refresh, model replacement or a game number change.
        if ((dirtyFlags & 0x94L) != 0) {
            TextViewBindingAdapter.setText(this.gameNoText, gameNoString);
        }
        // Balance goes to the gift view as a raw Double and to amountText as the string formatted
        // by Utils.getAmount.
        if ((dirtyFlags & 0x8aL) != 0) {
            CroupierGiftView.bindBalance(this.croupierGiftView, memberBalance);
            TextViewBindingAdapter.setText(this.amountText, memberBalanceGetAmount);
        }
        // Max time and countdown use separate masks, so a countdown tick does not reset the
        // timer's maximum.
        if ((dirtyFlags & 0xa4L) != 0) {
            TimeView.bindMaxTime(this.timeView, tableViewModelMaxTime);
        }
        // On a full refresh or model replacement both timer calls run, max time first, then the
        // timer start with the countdown.
        if ((dirtyFlags & 0xc4L) != 0) {
            TimeView.bindTimerStart(this.timeView, tableViewModelCountDown);
        }
    }

    /**
     * Uses the default binding component; attachToRoot decides whether the layout is added to
     * root.
     */
    @NonNull
    public static ActivityThreecardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout and builds this binding through the framework's
     * generated mapper.
     */
    @NonNull
    public static ActivityThreecardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (ActivityThreecardBinding) DataBindingUtil.inflate(inflater, R.layout.activity_threecard, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityThreecardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attach, then goes through bind, so the root tag check still
     * applies.
     */
    @NonNull
    public static ActivityThreecardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_threecard, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityThreecardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The tag equals the string the layout assigns its root, which guards against binding this
     * class to some other layout's view and throws a RuntimeException naming the tag found.
     */
    @NonNull
    public static ActivityThreecardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_threecard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityThreecardBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
    /* flag mapping
        flag 0 (0x1L): local field 0
        flag 1 (0x2L): member
        flag 2 (0x4L): tableViewModel
        flag 3 (0x8L): member.balance
        flag 4 (0x10L): tableViewModel.gameNo
        flag 5 (0x20L): tableViewModel.maxTime
        flag 6 (0x40L): tableViewModel.countDown
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): tips button shown
        flag 9 (0x200L): tips button hidden
        flag 10 (0x400L): AppState.getSeatIndex() != 5
        flag 11 (0x800L): AppState.getSeatIndex() == 5
        flag 12 (0x1000L): AppState.getSeatIndex() != 5 && AppState.getAnchor() != null
        flag 13 (0x2000L): AppState.getSeatIndex() == 5 || AppState.getAnchor() == null
    flag mapping end*/
}

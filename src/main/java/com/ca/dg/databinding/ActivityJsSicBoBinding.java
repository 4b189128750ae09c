/*
 * Binds the views of a sic bo table screen to a Member and a TableViewModel through Android data
 * binding. The constructor maps the inflated tree into a 50-slot array and takes each view field
 * from it. Setters and observable callbacks then set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the object lock, recomputes only the values
 * whose bits are set, and pushes them into the balance, game number, six count texts, timer and
 * gift views. A full invalidation (bit 0x100) also sets the menu button's visibility from
 * AppState, which is read at no other time.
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
import com.ca.dg.util.BetStatistics;
import com.ca.http.util.Utils;
import com.ca.dg.view.custom.danmu.DanmakuView;
import com.ca.dg.view.custom.other.GradientTextView;
import com.ca.dg.view.custom.other.LineSwitchView;
import com.ca.dg.view.custom.other.TimeView;
import com.ca.dg.view.other.CroupierGiftView;
import com.ca.dg.view.other.TableMoneyTxt;
import com.ca.dg.viewModel.TableViewModel;
import com.opensource.svgaplayer.SVGAImageView;

public class ActivityJsSicBoBinding extends ViewDataBinding  {

    /**
     * Stays null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expression to array slots 12 to 49. Slots 0
        // to 11 hold the views the layout tags for binding, which the constructor later clears
        // with setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.limit_gameno_layout, 12);
        sViewsWithIds.put(R.id.table_limit, 13);
        sViewsWithIds.put(R.id.limit_click, 14);
        sViewsWithIds.put(R.id.setting, 15);
        sViewsWithIds.put(R.id.signal_state, 16);
        sViewsWithIds.put(R.id.net_speed_tv, 17);
        sViewsWithIds.put(R.id.set, 18);
        sViewsWithIds.put(R.id.game_back, 19);
        sViewsWithIds.put(R.id.user_info, 20);
        sViewsWithIds.put(R.id.balance_refrush, 21);
        sViewsWithIds.put(R.id.bet_info, 22);
        sViewsWithIds.put(R.id.total_bet_label, 23);
        sViewsWithIds.put(R.id.one_round_bet_num, 24);
        sViewsWithIds.put(R.id.round_win_num_tv, 25);
        sViewsWithIds.put(R.id.chat_rl, 26);
        sViewsWithIds.put(R.id.chat, 27);
        sViewsWithIds.put(R.id.chat_tv, 28);
        sViewsWithIds.put(R.id.show_packet_rl, 29);
        sViewsWithIds.put(R.id.lineSwitchView, 30);
        sViewsWithIds.put(R.id.good_road_layout, 31);
        sViewsWithIds.put(R.id.limit_layout, 32);
        sViewsWithIds.put(R.id.sicbo_point_6, 33);
        sViewsWithIds.put(R.id.sicbo_point_5, 34);
        sViewsWithIds.put(R.id.sicbo_point_4, 35);
        sViewsWithIds.put(R.id.sicbo_point_3, 36);
        sViewsWithIds.put(R.id.sicbo_point_2, 37);
        sViewsWithIds.put(R.id.sicbo_point_1, 38);
        sViewsWithIds.put(R.id.video_view, 39);
        sViewsWithIds.put(R.id.video_view_rl, 40);
        sViewsWithIds.put(R.id.start_bet_sg, 41);
        sViewsWithIds.put(R.id.time_last_5_sg, 42);
        sViewsWithIds.put(R.id.stop_bet_sg, 43);
        sViewsWithIds.put(R.id.result_rl, 44);
        sViewsWithIds.put(R.id.sicbo_result, 45);
        sViewsWithIds.put(R.id.sicbo_result_sg, 46);
        sViewsWithIds.put(R.id.sicbo_result_even_odd, 47);
        sViewsWithIds.put(R.id.sicbo_result_big_small, 48);
        sViewsWithIds.put(R.id.danmakuView, 49);
    }
    // views
    @NonNull
    public final  ImageView balanceRefresh;
    @NonNull
    public final  LinearLayout betInfo;
    @NonNull
    public final  ImageButton menuButton;
    @NonNull
    public final  ImageButton chatButton;
    @NonNull
    public final  RelativeLayout chatLayout;
    @NonNull
    public final  TextView chatText;
    @NonNull
    public final  DanmakuView danmakuView;
    @NonNull
    public final  ImageButton gameBack;
    @NonNull
    public final  TextView gameNoText;
    @NonNull
    public final  CroupierGiftView croupierGift;
    @NonNull
    public final  RelativeLayout goodRoadLayout;
    @NonNull
    public final  Button limitClick;
    @NonNull
    public final  LinearLayout limitGameNoLayout;
    @NonNull
    public final  RelativeLayout limitLayout;
    @NonNull
    public final  LineSwitchView lineSwitchView;
    @NonNull
    public final  TextView netSpeedText;
    @NonNull
    public final  GradientTextView oneRoundBetNum;
    @NonNull
    public final  View resultView;
    @NonNull
    public final  TableMoneyTxt roundWinNum;
    @NonNull
    public final  ImageButton setButton;
    @NonNull
    public final  RelativeLayout settingLayout;
    @NonNull
    public final  RelativeLayout showPacketLayout;
    @NonNull
    public final  ImageView sicboPoint1;
    @NonNull
    public final  TextView sicboPoint6Text;
    @NonNull
    public final  ImageView sicboPoint2;
    @NonNull
    public final  TextView sicboPoint5Text;
    @NonNull
    public final  ImageView sicboPoint3;
    @NonNull
    public final  TextView sicboPoint4Text;
    @NonNull
    public final  ImageView sicboPoint4;
    @NonNull
    public final  TextView sicboPoint3Text;
    @NonNull
    public final  ImageView sicboPoint5;
    @NonNull
    public final  TextView sicboPoint2Text;
    @NonNull
    public final  ImageView sicboPoint6;
    @NonNull
    public final  TextView sicboPoint1Text;
    @NonNull
    public final  ImageView sicboResult;
    @NonNull
    public final  TextView sicboResultBigSmall;
    @NonNull
    public final  TextView sicboResultEvenOdd;
    @NonNull
    public final  SVGAImageView sicboResultSvga;
    @NonNull
    public final  ImageButton signalState;
    @NonNull
    public final  SVGAImageView startBetSvga;
    @NonNull
    public final  SVGAImageView stopBetSvga;
    @NonNull
    public final  TextView tableLimitText;
    @NonNull
    public final  SVGAImageView timeLast5Svga;
    @NonNull
    public final  TimeView timeView;
    @NonNull
    public final  TextView totalBetLabel;
    @NonNull
    public final  TextView balanceText;
    @NonNull
    public final  RelativeLayout userInfo;
    @NonNull
    public final  RelativeLayout videoView;
    @NonNull
    public final  RelativeLayout videoViewLayout;
    /**
     * Slot 0 of the bindings array, the layout's root.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    // variables
    @Nullable
    private Member member;
    /**
     * Observed through local field slot 2, so its property changes reach onTableViewModelChange.
     */
    @Nullable
    private TableViewModel tableViewModel;
    /**
     * Bits: 0x1 member set or replaced, 0x2 slot 1 change, 0x4 view model set or replaced, 0x8
     * member field 4, 0x10/0x20/0x40/0x80 view model fields 16/21/11/20, 0x100 full invalidation.
     * Starting at -1 makes hasPendingBindings true until the first executeBindings pass clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityJsSicBoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable local field slots, 0 to 2, that onFieldChange switches
        // on.
        super(bindingComponent, root, 3);
        // Fills one slot per view: slot 0 is the root, 1 to 11 are the tagged bound views, and 12
        // to 49 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds);
        this.balanceRefresh = (ImageView) bindings[21];
        this.betInfo = (LinearLayout) bindings[22];
        this.menuButton = (ImageButton) bindings[4];
        // Clears the binding tag so the view keeps no layout-internal tag once it is mapped; every
        // bound view in slots 0 to 11 gets the same treatment.
        this.menuButton.setTag(null);
        this.chatButton = (ImageButton) bindings[27];
        this.chatLayout = (RelativeLayout) bindings[26];
        this.chatText = (TextView) bindings[28];
        this.danmakuView = (DanmakuView) bindings[49];
        this.gameBack = (ImageButton) bindings[19];
        this.gameNoText = (TextView) bindings[1];
        this.gameNoText.setTag(null);
        this.croupierGift = (CroupierGiftView) bindings[11];
        this.croupierGift.setTag(null);
        this.goodRoadLayout = (RelativeLayout) bindings[31];
        this.limitClick = (Button) bindings[14];
        this.limitGameNoLayout = (LinearLayout) bindings[12];
        this.limitLayout = (RelativeLayout) bindings[32];
        this.lineSwitchView = (LineSwitchView) bindings[30];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.netSpeedText = (TextView) bindings[17];
        this.oneRoundBetNum = (GradientTextView) bindings[24];
        this.resultView = (View) bindings[44];
        this.roundWinNum = (TableMoneyTxt) bindings[25];
        this.setButton = (ImageButton) bindings[18];
        this.settingLayout = (RelativeLayout) bindings[15];
        this.showPacketLayout = (RelativeLayout) bindings[29];
        this.sicboPoint1 = (ImageView) bindings[38];
        this.sicboPoint6Text = (TextView) bindings[10];
        this.sicboPoint6Text.setTag(null);
        this.sicboPoint2 = (ImageView) bindings[37];
        this.sicboPoint5Text = (TextView) bindings[9];
        this.sicboPoint5Text.setTag(null);
        this.sicboPoint3 = (ImageView) bindings[36];
        this.sicboPoint4Text = (TextView) bindings[8];
        this.sicboPoint4Text.setTag(null);
        this.sicboPoint4 = (ImageView) bindings[35];
        this.sicboPoint3Text = (TextView) bindings[7];
        this.sicboPoint3Text.setTag(null);
        this.sicboPoint5 = (ImageView) bindings[34];
        this.sicboPoint2Text = (TextView) bindings[6];
        this.sicboPoint2Text.setTag(null);
        this.sicboPoint6 = (ImageView) bindings[33];
        this.sicboPoint1Text = (TextView) bindings[5];
        this.sicboPoint1Text.setTag(null);
        this.sicboResult = (ImageView) bindings[45];
        this.sicboResultBigSmall = (TextView) bindings[48];
        this.sicboResultEvenOdd = (TextView) bindings[47];
        this.sicboResultSvga = (SVGAImageView) bindings[46];
        this.signalState = (ImageButton) bindings[16];
        this.startBetSvga = (SVGAImageView) bindings[41];
        this.stopBetSvga = (SVGAImageView) bindings[43];
        this.tableLimitText = (TextView) bindings[13];
        this.timeLast5Svga = (SVGAImageView) bindings[42];
        this.timeView = (TimeView) bindings[2];
        this.timeView.setTag(null);
        this.totalBetLabel = (TextView) bindings[23];
        this.balanceText = (TextView) bindings[3];
        this.balanceText.setTag(null);
        this.userInfo = (RelativeLayout) bindings[20];
        this.videoView = (RelativeLayout) bindings[39];
        this.videoViewLayout = (RelativeLayout) bindings[40];
        // Attaches this binding to the root view so DataBindingUtil can find it from the view
        // later.
        setRootTag(root);
        // Schedules the first pass with only bit 0x100 set, so every value is computed once even
        // before any variable is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing, because 0x100 appears in every mask
                // that executeBindings tests.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a field change that has not been bound yet, counts
            // as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes ids 22 and 41 to the typed setters and returns false for any other id. A variable
        // of the wrong type fails the cast with a ClassCastException.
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

    public void setMember(@Nullable Member Member) {
        // Moves the observer in slot 0 from the old member to the new one. Passing null only
        // unregisters.
        updateRegistration(0, Member);
        this.member = Member;
        synchronized(this) {
            // Bit 0x1 falls inside mask 0x109, so the next pass reformats the balance and
            // refreshes the gift view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        // The rebind is scheduled, not run here, so several setter calls in a row collapse into
        // one executeBindings pass.
        super.requestRebind();
    }
    @Nullable
    public Member getMember() {
        return member;
    }

    public void setTableViewModel(@Nullable TableViewModel tableViewModel) {
        // Moves the observer in slot 2 from the old view model to the new one.
        updateRegistration(2, tableViewModel);
        this.tableViewModel = tableViewModel;
        synchronized(this) {
            // Bit 0x4 is in all four view model masks (0x114, 0x124, 0x144, 0x184), so replacing
            // the model refreshes the game number, max time, countdown and six counts together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Nullable
    public TableViewModel getTableViewModel() {
        return tableViewModel;
    }

    /**
     * localFieldId is the slot given to updateRegistration. Returning true tells the library a bit
     * was set and a rebind is needed. Unknown slots return false and are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onMemberChange((Member) object, fieldId);
            case 1 :
                return onMemberBalanceChange((Member) object, fieldId);
            case 2 :
                return onTableViewModelChange((TableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onMemberChange(Member Member, int fieldId) {
        // Field id 0 means the whole object reported a change. Both it and field 4 set bits inside
        // mask 0x109, so either one refreshes the balance. Other field ids change nothing and
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
    private boolean onMemberBalanceChange(Member memberBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTableViewModelChange(TableViewModel tableViewModel, int fieldId) {
        // Id 0 sets 0x4 and refreshes all four values. Otherwise one id maps to one value: 16 to
        // the game number (0x10), 21 to max time (0x20), 11 to the countdown (0x40) and 20 to the
        // six counts (0x80).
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
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Member member = this.member;
        TableViewModel tableViewModel = this.tableViewModel;
        Double memberBalance = null;
        String memberBalanceAmount = null;
        String gameNoLabel = null;
        int tableViewModelGetCountDown = 0;
        int tableViewModelGetMaxTime = 0;
        String typeCount0Text = null;
        String typeCount1Text = null;
        String typeCount2Text = null;
        String typeCount3Text = null;
        String typeCount4Text = null;
        String typeCount5Text = null;
        int tipButtonVisibility = 0;

        // Mask 0x109 covers a full invalidation, a new member and member field 4.
        if ((dirtyFlags & 0x109L) != 0) {
                // A null member leaves memberBalance null, and safeUnbox turns that into 0.0, so
                // the text shows Utils.getAmount(0.0).
                if (member != null) {
                    // read member.balance
                    memberBalance = member.getBalance();
                }
                // read Utils.getAmount(member.balance)
                memberBalanceAmount = Utils.getAmount(ViewDataBinding.safeUnbox(memberBalance));
        }
        // 0x1f4 is the union of the four view model masks, so one test skips every view model read
        // when none of them is dirty.
        if ((dirtyFlags & 0x1f4L) != 0) {
                // read game no
                if ((dirtyFlags & 0x114L) != 0) {
                        String gameNo = tableViewModel != null ? tableViewModel.getGameNo() : null;
                        // With no view model, or a null game number, string concatenation appends
                        // the four letters "null" after the label resource.
                        gameNoLabel = gameNoText.getResources().getString(R.string.game_no_) + gameNo;
                }
                // read count down
                if ((dirtyFlags & 0x144L) != 0 && tableViewModel != null) {
                        // Left at 0 when the view model is null, and 0 is then passed to
                        // bindTimerStart.
                        tableViewModelGetCountDown = tableViewModel.getCountDown();
                }
                // read the six type counts of luzi
                if ((dirtyFlags & 0x184L) != 0) {
                        // A null view model passes null to countRecentSixTypes, which decides what
                        // comes back.
                        int[] sixTypeCounts = BetStatistics.countRecentSixTypes(tableViewModel != null ? tableViewModel.getLuzi() : null);
                        int typeCount0 = 0;
                        int typeCount1 = 0;
                        int typeCount2 = 0;
                        int typeCount3 = 0;
                        int typeCount4 = 0;
                        int typeCount5 = 0;
                        // A null array leaves all six counts at 0, so every label shows "0".
                        if (sixTypeCounts != null) {
                                // getFromArray returns 0 for an index outside the array. A
                                // four-element result {2,5,1,3} gives counts 2,5,1,3,0,0.
                                typeCount0 = getFromArray(sixTypeCounts, 0);
                                typeCount5 = getFromArray(sixTypeCounts, 5);
                                typeCount4 = getFromArray(sixTypeCounts, 4);
                                typeCount3 = getFromArray(sixTypeCounts, 3);
                                typeCount2 = getFromArray(sixTypeCounts, 2);
                                typeCount1 = getFromArray(sixTypeCounts, 1);
                        }
                        typeCount0Text = String.valueOf(typeCount0);
                        typeCount5Text = String.valueOf(typeCount5);
                        typeCount4Text = String.valueOf(typeCount4);
                        typeCount3Text = String.valueOf(typeCount3);
                        typeCount2Text = String.valueOf(typeCount2);
                        typeCount1Text = String.valueOf(typeCount1);
                }
                // read max time
                if ((dirtyFlags & 0x124L) != 0 && tableViewModel != null) {
                        // Likewise stays 0 without a view model.
                        tableViewModelGetMaxTime = tableViewModel.getMaxTime();
                }
        }
        if ((dirtyFlags & 0x100L) != 0) {

                if ((dirtyFlags & 0x100L) != 0) {
                    if (AppState.getSeatIndex() == 5) {
                            dirtyFlags |= 0x1000L;
                    } else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // read (AppState.getSeatIndex() == 5) || (AppState.getAnchorLobby() == null)
                if ((dirtyFlags & 0x100L) != 0) {
                        if ((AppState.getSeatIndex() == 5) || (AppState.getAnchorLobby() == null)) {
                                dirtyFlags |= 0x4000L;
                        } else {
                                dirtyFlags |= 0x2000L;
                        }
                }
                // read ((AppState.getSeatIndex() == 5) || (AppState.getAnchorLobby() == null)) || (AppState.getMemberInit().member.sendTips == 0)
                if ((dirtyFlags & 0x100L) != 0) {
                        if (((AppState.getSeatIndex() == 5) || (AppState.getAnchorLobby() == null))
                                || (AppState.getMemberInit().getMember().getSendTips() == 0)) {
                                dirtyFlags |= 0x400L;
                        } else {
                                dirtyFlags |= 0x200L;
                        }
                }
        }
        // AppState is not observed, so a change of seat, anchor lobby or tip permission reaches
        // this button only after invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {
            // hidden at seat 5, without an anchor lobby, or when the member may not send tips
            tipButtonVisibility = (((AppState.getSeatIndex() == 5) || (AppState.getAnchorLobby() ==
                    null)) || (AppState.getMemberInit().getMember().getSendTips() == 0)) ? (View.GONE) : (View.VISIBLE);
            this.menuButton.setVisibility(tipButtonVisibility);
        }
        if ((dirtyFlags & 0x114L) != 0) {
            // Runs on 0x114: full invalidation, a new view model, or field 16.
            TextViewBindingAdapter.setText(this.gameNoText, gameNoLabel);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            // The gift view gets the raw, possibly null Double. The balance text gets the
            // formatted string from the same read.
            CroupierGiftView.bindBalance(this.croupierGift, memberBalance);
            TextViewBindingAdapter.setText(this.balanceText, memberBalanceAmount);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // The mapping runs in reverse: count index 0 goes to the point-6 text and index 5 to
            // the point-1 text. With counts {3,1,0,2,0,4}, sicboPoint6Text shows 3 and
            // sicboPoint1Text shows 4.
            TextViewBindingAdapter.setText(this.sicboPoint6Text, typeCount0Text);
            TextViewBindingAdapter.setText(this.sicboPoint5Text, typeCount1Text);
            TextViewBindingAdapter.setText(this.sicboPoint4Text, typeCount2Text);
            TextViewBindingAdapter.setText(this.sicboPoint3Text, typeCount3Text);
            TextViewBindingAdapter.setText(this.sicboPoint2Text, typeCount4Text);
            TextViewBindingAdapter.setText(this.sicboPoint1Text, typeCount5Text);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            // Sent on 0x124: full invalidation, a new view model, or field 21.
            TimeView.bindMaxTime(this.timeView, tableViewModelGetMaxTime);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            // Sent on 0x144: full invalidation, a new view model, or field 11. The countdown is
            // pushed again whenever any of these bits is set, even if its value is unchanged.
            TimeView.bindTimerStart(this.timeView, tableViewModelGetCountDown);
        }
    }
    @NonNull
    public static ActivityJsSicBoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityJsSicBoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding in one step, attaching to
        // root only when attachToRoot is true.
        return DataBindingUtil.<ActivityJsSicBoBinding>inflate(inflater, R.layout.activity_js_sic_bo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityJsSicBoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityJsSicBoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the layout params the parent would supply are not applied,
        // then binds the detached tree.
        return bind(inflater.inflate(R.layout.activity_js_sic_bo, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityJsSicBoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityJsSicBoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag string. A view from any other layout fails here
        // with a RuntimeException naming the tag it found, before any cast of its children.
        if (!"layout/activity_js_sic_bo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityJsSicBoBinding(bindingComponent, view);
    }
}

/*
 * Binds the activity_vir_bull layout to a Member and a TableViewModel. The constructor looks up
 * every view of the inflated layout once and keeps it in a field, and bindings push the member's
 * balance and the table's game number, maximum time and countdown into four views. Setters and
 * property-change callbacks only OR bits into dirtyFlags and ask for a rebind; executeBindings
 * later takes and clears those bits and updates just the views whose bits are set. The static
 * inflate and bind factories end in the constructor, which maps the views, tags the root and marks
 * everything dirty so the first pass fills every bound view.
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

/**
 * Each bit of dirtyFlags stands for one input: 0x1 and 0x2 the member and table model variables,
 * 0x4 a member property, 0x8, 0x10 and 0x20 three table model properties, and 0x40 a full rebind
 * from invalidateAll.
 */
public class ActivityVirBullBinding extends ViewDataBinding {
    /**
     * set   设置
     * chat 内容聊天
     * onlineNumRl 在线人数
     * showPacketRl 红包
     * start_bet_sg 开始下注
     * stop_bet_sg 停止下注
     * time_last_5_sg 最后5秒
     * user_info 用户信息
     */

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps ids of views without binding expressions to their slot in the array built by
     * mapBindings; slots 0 to 3 hold the root and the three views found through their binding
     * tags, so numbering starts at 4.
     */
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.setting, 4);
        viewIds.put(R.id.good_way, 5);
        viewIds.put(R.id.goodway_count, 6);
        viewIds.put(R.id.set, 7);
        viewIds.put(R.id.change_table, 8);
        viewIds.put(R.id.v_center, 9);
        viewIds.put(R.id.bt_view_pokers, 10);
        viewIds.put(R.id.left_title, 11);
        viewIds.put(R.id.game_back, 12);
        viewIds.put(R.id.limit_click, 13);
        viewIds.put(R.id.table_limit, 14);
        viewIds.put(R.id.user_info, 15);
        viewIds.put(R.id.imgv_username1, 16);
        viewIds.put(R.id.main_username_tv3, 17);
        viewIds.put(R.id.balance_refrush, 18);
        viewIds.put(R.id.bet_info, 19);
        viewIds.put(R.id.total_bet_label, 20);
        viewIds.put(R.id.one_round_bet_num, 21);
        viewIds.put(R.id.round_win_num_tv, 22);
        viewIds.put(R.id.online_num_rl, 23);
        viewIds.put(R.id.online_num, 24);
        viewIds.put(R.id.online_num_tv, 25);
        viewIds.put(R.id.chat_rl, 26);
        viewIds.put(R.id.chat,27);
        viewIds.put(R.id.chat_tv,28);
        viewIds.put(R.id.show_packet_rl,29);
        viewIds.put(R.id.good_road_layout,30);
        viewIds.put(R.id.limit_layout,31);
        viewIds.put(R.id.start_bet_sg,32);
        viewIds.put(R.id.time_last_5_sg,33);
        viewIds.put(R.id.stop_bet_sg,34);
        viewIds.put(R.id.lineSwitchView,35);
        viewIds.put(R.id.danmakuView,36);
    }
    // views
    @NonNull
    public final ImageView balanceRefresh;
    @NonNull
    public final FrameLayout betInfo;
    @NonNull
    public final Button btViewPokers;
    @NonNull
    public final ImageButton changeTable;
    @NonNull
    public final ImageButton chat;
    @NonNull
    public final RelativeLayout chatRl;
    @NonNull
    public final TextView chatTv;
    @NonNull
    public final DanmakuView danmakuView;
    @NonNull
    public final ImageButton gameBack;
    @NonNull
    public final TextView gameNoTv;
    @NonNull
    public final RelativeLayout goodRoadLayout;
    @NonNull
    public final ImageButton goodWay;
    @NonNull
    public final TextView goodwayCount;
    @NonNull
    public final ImageView imgvUsername1;
    @NonNull
    public final RelativeLayout leftTitle;
    @NonNull
    public final Button limitClick;
    @NonNull
    public final RelativeLayout limitLayout;

    @NonNull
    public final LineSwitchView lineSwitchView;
    @NonNull
    public final ImageView mainUsernameTv3;
    /**
     * Slot 0, the layout root; in this class it is used only to clear its binding tag.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final GradientTextView oneRoundBetNum;
    @NonNull
    public final ImageButton onlineNum;
    @NonNull
    public final RelativeLayout onlineNumRl;
    @NonNull
    public final TextView onlineNumTv;
    @NonNull
    public final TableMoneyTxt roundWinNumTv;
    @NonNull
    public final ImageButton set;
    @NonNull
    public final RelativeLayout setting;

    @NonNull
    public final RelativeLayout showPacketRl;

    @NonNull
    public final SVGAImageView startBetSg;
    @NonNull
    public final SVGAImageView stopBetSg;
    @NonNull
    public final TextView tableLimit;
    @NonNull
    public final SVGAImageView timeLast5Sg;
    @NonNull
    public final TimeView timeView;
    @NonNull
    public final TextView totalBetLabel;
    @NonNull
    public final TextView balanceTv;
    @NonNull
    public final RelativeLayout userInfo;
    @NonNull
    public final View vCenter;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x40; later
     * reads and writes happen under synchronized(this), so bits ORed in by setters or callbacks
     * are not lost while executeBindings takes them.
     */
    private long dirtyFlags = -1;
    // variables
    @Nullable
    private Member member;

    @Nullable
    private TableViewModel tableViewModel;

    /**
     * The 37 slots cover indexes 0 to 36; the 2 passed to super is the number of observable local
     * fields, matching ids 0 (member) and 1 (table model) used with updateRegistration and
     * onFieldChange.
     */
    public ActivityVirBullBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 37, includedLayouts, viewIds);
        this.balanceRefresh = (ImageView) bindings[18];
        this.betInfo = (FrameLayout) bindings[19];
        this.btViewPokers = (Button) bindings[10];
        this.changeTable = (ImageButton) bindings[8];
        this.chat = (ImageButton) bindings[27];
        this.chatRl = (RelativeLayout) bindings[26];
        this.chatTv = (TextView) bindings[28];
        this.danmakuView = (DanmakuView) bindings[36];
        this.gameBack = (ImageButton) bindings[12];
        this.gameNoTv = (TextView) bindings[1];
        // Views with binding expressions carry a tag from the layout so mapBindings can find them;
        // the tag is cleared once the view is stored here.
        this.gameNoTv.setTag(null);
        this.goodRoadLayout = (RelativeLayout) bindings[30];
        this.goodWay = (ImageButton) bindings[5];
        this.goodwayCount = (TextView) bindings[6];
        this.imgvUsername1 = (ImageView) bindings[16];
        this.leftTitle = (RelativeLayout) bindings[11];
        this.limitClick = (Button) bindings[13];
        this.limitLayout = (RelativeLayout) bindings[31];
        this.lineSwitchView = (LineSwitchView) bindings[35];
        this.mainUsernameTv3 = (ImageView) bindings[17];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.oneRoundBetNum = (GradientTextView) bindings[21];
        this.onlineNum = (ImageButton) bindings[24];
        this.onlineNumRl = (RelativeLayout) bindings[23];
        this.onlineNumTv = (TextView) bindings[25];
        this.roundWinNumTv = (TableMoneyTxt) bindings[22];
        this.set = (ImageButton) bindings[7];
        this.setting = (RelativeLayout) bindings[4];
        this.showPacketRl=(RelativeLayout)  bindings[29];
        this.startBetSg = (SVGAImageView) bindings[32];
        this.stopBetSg = (SVGAImageView) bindings[34];
        this.tableLimit = (TextView) bindings[14];
        this.timeLast5Sg = (SVGAImageView) bindings[33];
        this.timeView = (TimeView) bindings[3];
        this.timeView.setTag(null);
        this.totalBetLabel = (TextView) bindings[20];
        this.balanceTv = (TextView) bindings[2];
        this.balanceTv.setTag(null);
        this.userInfo = (RelativeLayout) bindings[15];
        this.vCenter = (View) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x40 is part of every mask tested in
            // executeBindings (0x45, 0x7a, 0x52, 0x62, 0x4a), so this one bit forces every bound
            // view to be recomputed.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 22 and 41 are the variable ids of the member and the table model; any other id
        // stores nothing, and false tells the caller the variable is not part of this layout.
        boolean variableSet = true;
        if (22 == variableId) {
            setMember((Member) variable);
        } else if (41 == variableId) {
            setTableModel((TableViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMember(@Nullable Member Member) {
        // Moves the change listener to the new member under local field id 0, so its later
        // property changes reach onFieldChange.
        updateRegistration(0, Member);
        this.member = Member;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Listeners of this binding hear about variable 22, then requestRebind schedules
        // executeBindings, which reads the new member.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Nullable
    public Member getMember() {
        return member;
    }

    public void setTableModel(@Nullable TableViewModel TableModel) {
        // Registers the table model under local field id 1, the id that onFieldChange routes to
        // onTableModelChanged.
        updateRegistration(1, TableModel);
        this.tableViewModel = TableModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getTableModel() {
        return tableViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration. A true result means a dirty bit was
        // set and a rebind is needed; unknown ids or fields return false and change nothing.
        switch (localFieldId) {
            case 0:
                return onMemberChanged((Member) object, fieldId);
            case 1:
                return onTableModelChanged((TableViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onMemberChanged(Member Member, int fieldId) {
        // Field id 0 means the whole object changed, so it sets the same bit as replacing the
        // variable; field id 4 sets only 0x4, which executeBindings reads for the balance.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onTableModelChanged(TableViewModel TableModel, int fieldId) {
        // Field 16 feeds the game number (0x8), 21 the maximum time (0x10) and 11 the countdown
        // (0x20), while field 0 marks all three through 0x2. Example: field 21 sets 0x10, which
        // passes the 0x7a and 0x52 checks but not 0x62 or 0x4a, so only TimeView.bindMaxTime runs.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }

            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock before any view work, so a change
        // arriving during this pass sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String memberdGetBalanceMemberdGetBalanceAmount = null;
        com.ca.dg.model.Member member = this.member;
        // maxTime and countDown stay 0 when the table model is null, and those zeros are what
        // TimeView receives.
        int maxTimeTableModel = 0;
        int countDownTableModel = 0;
        com.ca.dg.viewModel.TableViewModel tableModel = this.tableViewModel;
        java.lang.String tvGameNoAndroidStringGameNoTableModelGetGameNo = null;

        if ((dirtyFlags & 0x45L) != 0) {
            // a missing member is shown as a zero balance
            memberdGetBalanceMemberdGetBalanceAmount = Utils.getAmount(ViewDataBinding.safeUnbox(member != null ? member.getBalance() : null));
        }
        // 0x7a is the union of the three table model masks below, so the table model is read only
        // when at least one of them applies.
        if ((dirtyFlags & 0x7aL) != 0) {

            if ((dirtyFlags & 0x52L) != 0) {
                if (tableModel != null) {
                    maxTimeTableModel = tableModel.getMaxTime();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (tableModel != null) {
                    countDownTableModel = tableModel.getCountDown();
                }
            }
            if ((dirtyFlags & 0x4aL) != 0) {
                if (tableModel != null) {
                    tvGameNoAndroidStringGameNoTableModelGetGameNo = tableModel.getGameNo();
                }
                // The game number is prefixed with the game_no_ string resource, read through the
                // text view's resources.
                tvGameNoAndroidStringGameNoTableModelGetGameNo = gameNoTv.getResources().getString(R.string.game_no_) + tvGameNoAndroidStringGameNoTableModelGetGameNo;
            }
        }
        // Views are written after all values are computed, using the same masks, so a view is
        // written only when one of its inputs is dirty.
        if ((dirtyFlags & 0x4aL) != 0) {
            TextViewBindingAdapter.setText(this.gameNoTv, tvGameNoAndroidStringGameNoTableModelGetGameNo);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            TimeView.bindMaxTime(this.timeView, maxTimeTableModel);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TimeView.bindTimerStart(this.timeView, countDownTableModel);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(this.balanceTv, memberdGetBalanceMemberdGetBalanceAmount);
        }
    }

    @NonNull
    public static ActivityVirBullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVirBullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the optional parent and returns the binding it
        // creates for it.
        return (ActivityVirBullBinding) DataBindingUtil.<ActivityVirBullBinding>inflate(inflater, R.layout.activity_vir_bull, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityVirBullBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVirBullBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the root tag is checked.
        return bind(inflater.inflate(R.layout.activity_vir_bull, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityVirBullBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVirBullBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_vir_bull carries this tag; any other view makes bind
        // throw, so the casts in the constructor never run on another layout's views.
        if (!"layout/activity_vir_bull_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVirBullBinding(bindingComponent, view);
    }
}

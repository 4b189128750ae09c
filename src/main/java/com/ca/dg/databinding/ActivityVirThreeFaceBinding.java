/*
 * Binds the activity_vir_three_face layout to a Member and a TableViewModel. It exposes the
 * layout's views as fields and pushes the balance, game number and countdown values into four of
 * them. The constructor resolves the views from the inflated tree. After that, setters and
 * observable callbacks OR bits into mDirtyFlags and request a rebind. executeBindings later reads
 * and clears those bits and updates only the views whose inputs changed. The static inflate and
 * bind methods all end in the constructor, and bind requires the root view to carry this layout's
 * tag.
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

public class ActivityVirThreeFaceBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.setting, 4);
        sViewsWithIds.put(R.id.good_way, 5);
        sViewsWithIds.put(R.id.goodway_count, 6);
        sViewsWithIds.put(R.id.set, 7);
        sViewsWithIds.put(R.id.change_table, 8);
        sViewsWithIds.put(R.id.v_center, 9);
        sViewsWithIds.put(R.id.bt_view_pokers, 10);
        sViewsWithIds.put(R.id.left_title, 11);
        sViewsWithIds.put(R.id.game_back, 12);
        sViewsWithIds.put(R.id.limit_click, 13);
        sViewsWithIds.put(R.id.table_limit, 14);
        sViewsWithIds.put(R.id.user_info, 15);
        sViewsWithIds.put(R.id.imgv_username1, 16);
        sViewsWithIds.put(R.id.main_username_tv3, 17);
        sViewsWithIds.put(R.id.balance_refrush, 18);
        sViewsWithIds.put(R.id.round_win_num_tv, 19);
        sViewsWithIds.put(R.id.bet_info, 20);
        sViewsWithIds.put(R.id.total_bet_label, 21);
        sViewsWithIds.put(R.id.one_round_bet_num, 22);
        sViewsWithIds.put(R.id.online_num_rl, 23);
        sViewsWithIds.put(R.id.online_num, 24);
        sViewsWithIds.put(R.id.online_num_tv, 25);
        sViewsWithIds.put(R.id.chat_rl, 26);
        sViewsWithIds.put(R.id.chat, 27);
        sViewsWithIds.put(R.id.chat_tv, 28);
        sViewsWithIds.put(R.id.show_packet_rl, 29);
        sViewsWithIds.put(R.id.good_road_layout, 30);
        sViewsWithIds.put(R.id.limit_layout, 31);
        sViewsWithIds.put(R.id.start_bet_sg, 32);
        sViewsWithIds.put(R.id.time_last_5_sg, 33);
        sViewsWithIds.put(R.id.stop_bet_sg, 34);
        sViewsWithIds.put(R.id.lineSwitchView, 35);
        sViewsWithIds.put(R.id.danmakuView, 36);
    }

    /**
     * Pending-work bitmask: 0x1 member replaced, 0x2 viewModel replaced, 0x4 member balance, 0x8
     * game number, 0x10 max time, 0x20 countdown, 0x40 full refresh. It starts at -1 and is set to
     * 0x40 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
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
    public final TextView tvTopInfo;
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
    public final ImageView mainUsername;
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
    public final ImageButton setButton;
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
    public final TimeView countDownView;
    @NonNull
    public final TextView totalBetLabel;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final RelativeLayout userInfo;
    @NonNull
    public final View vCenter;

    public ActivityVirThreeFaceBinding(@NonNull DataBindingComponent component, @NonNull View root) {

        // The 2 is the number of observable locals this binding listens to: the Member at index 0
        // and the TableViewModel at index 1, matching the indexes used by updateRegistration and
        // onFieldChange.
        super(component, root, 2);
        // Walks the root's view tree once and fills 37 slots: 0 to 3 come from the layout's
        // binding tags and 4 to 36 from sViewsWithIds. Each field below is a cast of its slot, so
        // a layout whose view types differ fails here with a ClassCastException.
        final Object[] bindings = mapBindings(component, root, 37
                , sIncludes, sViewsWithIds);
        this.balanceRefresh = (ImageView) bindings[18];
        this.betInfo = (FrameLayout) bindings[20];
        this.btViewPokers = (Button) bindings[10];
        this.changeTable = (ImageButton) bindings[8];
        this.chat = (ImageButton) bindings[27];
        this.chatRl = (RelativeLayout) bindings[26];
        this.chatTv = (TextView) bindings[28];
        this.danmakuView = (DanmakuView) bindings[36];
        this.gameBack = (ImageButton) bindings[12];
        this.tvTopInfo = (TextView) bindings[1];
        // Slots 0 to 3 are the views with binding expressions, and their lookup tag is cleared
        // once they are resolved.
        this.tvTopInfo.setTag(null);
        this.goodRoadLayout = (RelativeLayout) bindings[30];
        this.goodWay = (ImageButton) bindings[5];
        this.goodwayCount = (TextView) bindings[6];
        this.imgvUsername1 = (ImageView) bindings[16];
        this.leftTitle = (RelativeLayout) bindings[11];
        this.limitClick = (Button) bindings[13];
        this.limitLayout = (RelativeLayout) bindings[31];
        this.lineSwitchView = (LineSwitchView) bindings[35];
        this.mainUsername = (ImageView) bindings[17];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.oneRoundBetNum = (GradientTextView) bindings[22];
        this.onlineNum = (ImageButton) bindings[24];
        this.onlineNumRl = (RelativeLayout) bindings[23];
        this.onlineNumTv = (TextView) bindings[25];
        this.roundWinNumTv = (TableMoneyTxt) bindings[19];
        this.setButton = (ImageButton) bindings[7];
        this.setting = (RelativeLayout) bindings[4];
        this.showPacketRl = (RelativeLayout) bindings[29];
        this.startBetSg = (SVGAImageView) bindings[32];
        this.stopBetSg = (SVGAImageView) bindings[34];
        this.tableLimit = (TextView) bindings[14];
        this.timeLast5Sg = (SVGAImageView) bindings[33];
        this.countDownView = (TimeView) bindings[3];
        this.countDownView.setTag(null);
        this.totalBetLabel = (TextView) bindings[21];
        this.tvBalance = (TextView) bindings[2];
        this.tvBalance.setTag(null);
        this.userInfo = (RelativeLayout) bindings[15];
        this.vCenter = (View) bindings[9];
        // Stores this binding on the root view. invalidateAll then schedules a first full pass, so
        // the bound views are populated even if no variable is ever set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough here, because 0x40 is part of every mask
                // tested in executeBindings (0x45, 0x7a, 0x52, 0x4a, 0x62). That single bit forces
                // all four bound views to refresh.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including right after construction, until executeBindings
            // clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a generic variable id to the typed setter. The cast throws if the object is of
        // another type. Unknown ids return false, so the caller can tell that this layout has no
        // such variable.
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

    public void setMember(@Nullable Member Member) {
        // Listens to this member under local index 0, so its property changes reach onChangeMember
        // through onFieldChange.
        updateRegistration(0, Member);
        this.member = Member;
        synchronized(this) {
            // Bit 0x1 appears only in mask 0x45, so a new member refreshes just tvBalance.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Nullable
    public Member getMember() {
        return member;
    }

    public void setViewModel(@Nullable TableViewModel viewModel) {
        // Listens to this view model under local index 1, so its property changes reach
        // onChangeViewModel.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 is in masks 0x4a, 0x52 and 0x62, so a new view model refreshes the game
            // number text, the max time and the countdown, but not the balance.
            mDirtyFlags |= 0x2L;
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
        // localFieldId is the index given to updateRegistration. The return value tells the base
        // class whether the change made this binding dirty; unknown indexes report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMember((Member) object, fieldId);
            case 1 :
                return onChangeViewModel((TableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMember(Member Member, int fieldId) {
        // fieldId 0 means a change to the whole object and reuses the member-replaced bit. Both
        // bits fall in mask 0x45. Any other property returns false and leaves the views alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
            // balance changed
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(TableViewModel ViewModel, int fieldId) {
        // Each view model property gets its own bit, so only one view is updated. Example: a
        // countdown change sets 0x20. Among the write masks 0x4a, 0x52 and 0x62, it matches only
        // 0x62, so only bindTimerStart runs.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 16) {
            // game number changed
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 21) {
            // max time changed
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 11) {
            // count down changed
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Nullable
    private Member member;
    @Nullable
    private TableViewModel viewModel;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing under the lock means a change that arrives mid-pass
            // sets fresh bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String memberBalance = null;
        com.ca.dg.model.Member member = this.member;
        java.lang.String viewModelGameNoTvTopInfoResourcesGetStringViewModelGameNo = null;
        int viewModelMaxTime = 0;
        int viewModelCountDownJavaLangInteger = 0;
        com.ca.dg.viewModel.TableViewModel viewModel = this.viewModel;
        java.lang.String viewModelGameNo = null;




        // 0x45 covers a full refresh, a replaced member or a changed balance. A null member passes
        // null to safeUnbox, which yields zero, so the text becomes Utils.getAmount of zero.
        if ((dirtyFlags & 0x45L) != 0) {


                // read Utils.getAmount(member.balance)
                memberBalance = Utils.getAmount(ViewDataBinding.safeUnbox((member != null) ? member.getBalance() : null));
        }
        // 0x7a is the union of 0x4a, 0x52 and 0x62. The view model is read only when at least one
        // of its three outputs will be written.
        if ((dirtyFlags & 0x7aL) != 0) {


            // With a null view model, maxTime and countdown stay at 0 and are still pushed to the
            // TimeView.
            if ((dirtyFlags & 0x52L) != 0) {
                if (viewModel != null) {
                    // read viewModel.maxTime
                    viewModelMaxTime = viewModel.getMaxTime();
                }
            }
            // The prefix comes from the game_no_ string resource. If the view model is null,
            // gameNo stays null, and string concatenation renders it as the text null.
            if((dirtyFlags & 0x4aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.gameNo
                        viewModelGameNo = viewModel.getGameNo();
                    }


                    // read @string/game_no_ + viewModel.gameNo
                    viewModelGameNoTvTopInfoResourcesGetStringViewModelGameNo = tvTopInfo.getResources().getString(R.string.game_no_) + viewModelGameNo;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.countDown
                    viewModelCountDownJavaLangInteger = viewModel.getCountDown();
                }
            }
        }
        // All writes come after all reads, and each write is gated by the same mask as its read,
        // so a view is touched only when its input was recomputed in this pass.
        if ((dirtyFlags & 0x4aL) != 0) {

            TextViewBindingAdapter.setText(this.tvTopInfo, viewModelGameNoTvTopInfoResourcesGetStringViewModelGameNo);
        }
        // On a full refresh or a new view model, bindMaxTime runs before bindTimerStart, in that
        // fixed order.
        if ((dirtyFlags & 0x52L) != 0) {

            com.ca.dg.view.custom.other.TimeView.bindMaxTime(this.countDownView, viewModelMaxTime);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.ca.dg.view.custom.other.TimeView.bindTimerStart(this.countDownView, viewModelCountDownJavaLangInteger);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            TextViewBindingAdapter.setText(this.tvBalance, memberBalance);
        }
    }

    @NonNull
    public static ActivityVirThreeFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
            , boolean attachToRoot) {
        // Uses the app-wide default component. DataBindingUtil inflates the layout into root and
        // returns the binding it creates for it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVirThreeFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
            , boolean attachToRoot,@Nullable DataBindingComponent bindingComponent)  {
        return (ActivityVirThreeFaceBinding)DataBindingUtil
                .inflate(inflater, com.ca.dg.R.layout.activity_vir_three_face, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVirThreeFaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVirThreeFaceBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then binds the detached view directly, so the
        // layout's root does not receive parent-specific layout params.
        return bind(inflater.inflate(com.ca.dg.R.layout.activity_vir_three_face, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVirThreeFaceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVirThreeFaceBinding bind(@NonNull View view
            , @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag. Any other view, including one
        // with no tag, fails here instead of failing on the casts in the constructor.
        if (!"layout/activity_vir_three_face_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVirThreeFaceBinding(bindingComponent, view);
    }
}

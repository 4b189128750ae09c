/*
 * Connects the live baccarat screen layout to two observable objects, a Member and a
 * TableViewModel, and copies their values into views. It shows the member balance, the game
 * number, the table name, the maximum time and the countdown. Setting either object, or a property
 * change on a registered one, sets bits in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits, then updates only the views whose bit mask matches.
 * mDirtyFlags is read and written only inside synchronized(this), so setters and listener
 * callbacks can run apart from the rebind pass. Views that are not bound by expressions are still
 * exposed as fields for callers to use directly.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.model.Member;
import com.ca.http.util.Utils;
import com.ca.dg.view.custom.other.GradientTextView;
import com.ca.dg.view.custom.other.LineSwitchView;
import com.ca.dg.view.custom.other.TimeView;
import com.ca.dg.view.other.AnchorGiftView;
import com.ca.dg.view.other.LiveBacContentRelativeLayout;
import com.ca.dg.view.other.LiveBacFragment;
import com.ca.dg.view.other.LiveBacRelativeLayout;
import com.ca.dg.view.other.TableMoneyTxt;
import com.ca.dg.viewModel.TableViewModel;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Holds one field per view that callers reach, plus private fields for the root frame and for two
 * views that exist only to be bound.
 */
public class ActivityLiveBaccaratBinding extends ViewDataBinding {
  /**
   * Null because the layout includes no sub-layouts that need their own bindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Maps layout ids of views without binding expressions to their slots in the array built by
   * mapBindings; the static block fills slots 7 to 27.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  @NonNull
  public final ImageView balanceRefrush;
  
  @NonNull
  public final AppCompatTextView balanceText;
  
  @NonNull
  public final RelativeLayout betInfo;
  
  @NonNull
  public final AnchorGiftView anchorGift;
  
  // Dirty bits: 0x1 member, 0x2 table view model, 0x4 member balance, 0x8 table name,
  // 0x10 game number, 0x20 max time, 0x40 count down, 0x80 invalidate all.
  private long mDirtyFlags = -1L;
  
  @NonNull
  public final ImageView gameBack;
  
  @NonNull
  public final RelativeLayout goodRoadLayout;
  
  @NonNull
  public final LineSwitchView lineSwitch;
  
  @NonNull
  public final RelativeLayout limitClick;
  
  @NonNull
  public final RelativeLayout limitLayout;
  
  @NonNull
  public final LiveBacContentRelativeLayout liveBacContent;
  
  @NonNull
  public final LiveBacRelativeLayout liveBacOther;
  
  /**
   * Observed as local field 0, so its change callbacks arrive at onFieldChange with id 0.
   */
  @Nullable
  private Member member;
  
  @NonNull
  private final RelativeLayout mboundView2;
  
  @NonNull
  private final TextView mboundView4;
  
  @NonNull
  public final GradientTextView oneRoundBetNum;
  
  @NonNull
  private final FrameLayout rootFrame;
  
  @NonNull
  public final TableMoneyTxt roundWinNum;
  
  @NonNull
  public final ImageView setButton;
  
  @NonNull
  public final RelativeLayout showPacket;
  
  @NonNull
  public final SVGAImageView startBet;
  
  @NonNull
  public final SVGAImageView stopBet;
  
  @NonNull
  public final TextView tableLimit;
  
  @NonNull
  public final TextView tableName;
  
  /**
   * Observed as local field 1, so its change callbacks arrive at onFieldChange with id 1.
   */
  @Nullable
  private TableViewModel tableViewModel;
  
  @NonNull
  public final SVGAImageView timeLast5;
  
  @NonNull
  public final TimeView timeView;
  
  @NonNull
  public final TextView totalBetLabel;
  
  @NonNull
  public final LinearLayout userInfo;
  
  @NonNull
  public final FrameLayout videoView;
  
  @NonNull
  public final LiveBacFragment videoView1;
  
  static {
    sViewsWithIds.put(R.id.rl_other, 7);
    sViewsWithIds.put(R.id.video_view, 8);
    sViewsWithIds.put(R.id.rl_bac, 9);
    sViewsWithIds.put(R.id.user_info, 10);
    sViewsWithIds.put(R.id.balance_refrush, 11);
    sViewsWithIds.put(R.id.round_win_num_tv, 12);
    sViewsWithIds.put(R.id.game_back, 13);
    sViewsWithIds.put(R.id.set, 14);
    sViewsWithIds.put(R.id.limit_click, 15);
    sViewsWithIds.put(R.id.table_limit, 16);
    sViewsWithIds.put(R.id.bet_info, 17);
    sViewsWithIds.put(R.id.total_bet_label, 18);
    sViewsWithIds.put(R.id.one_round_bet_num, 19);
    sViewsWithIds.put(R.id.show_packet_rl, 20);
    sViewsWithIds.put(R.id.good_road_layout, 21);
    sViewsWithIds.put(R.id.limit_layout, 22);
    sViewsWithIds.put(R.id.start_bet_sg, 23);
    sViewsWithIds.put(R.id.time_last_5_sg, 24);
    sViewsWithIds.put(R.id.stop_bet_sg, 25);
    sViewsWithIds.put(R.id.lineSwitchView, 26);
    sViewsWithIds.put(R.id.video_view1, 27);
  }
  
  public ActivityLiveBaccaratBinding(@NonNull DataBindingComponent paramDataBindingComponent, @NonNull View paramView) {
    // The 2 is the number of observed local fields, member and tableViewModel.
    super(paramDataBindingComponent, paramView, 2);
    // 28 slots in all: slots 0 to 6 are the views found by their binding tags, and slots 7 to 27
    // are found through sViewsWithIds.
    Object[] arrayOfObject = mapBindings(paramDataBindingComponent, paramView, 28, sIncludes, sViewsWithIds);
    this.balanceRefrush = (ImageView)arrayOfObject[11];
    this.betInfo = (RelativeLayout)arrayOfObject[17];
    this.gameBack = (ImageView)arrayOfObject[13];
    this.anchorGift = (AnchorGiftView)arrayOfObject[6];
    // Clears the binding tag on each view that an expression writes to, which are slots 0 to 6.
    this.anchorGift.setTag(null);
    this.goodRoadLayout = (RelativeLayout)arrayOfObject[21];
    this.limitClick = (RelativeLayout)arrayOfObject[15];
    this.limitLayout = (RelativeLayout)arrayOfObject[22];
    this.lineSwitch = (LineSwitchView)arrayOfObject[26];
    this.rootFrame = (FrameLayout)arrayOfObject[0];
    this.rootFrame.setTag(null);
    this.mboundView2 = (RelativeLayout)arrayOfObject[1];
    this.mboundView2.setTag(null);
    this.mboundView4 = (TextView)arrayOfObject[4];
    this.mboundView4.setTag(null);
    this.oneRoundBetNum = (GradientTextView)arrayOfObject[19];
    this.liveBacContent = (LiveBacContentRelativeLayout)arrayOfObject[9];
    this.liveBacOther = (LiveBacRelativeLayout)arrayOfObject[7];
    this.roundWinNum = (TableMoneyTxt)arrayOfObject[12];
    this.setButton = (ImageView)arrayOfObject[14];
    this.showPacket = (RelativeLayout)arrayOfObject[20];
    this.startBet = (SVGAImageView)arrayOfObject[23];
    this.stopBet = (SVGAImageView)arrayOfObject[25];
    this.tableLimit = (TextView)arrayOfObject[16];
    this.tableName = (TextView)arrayOfObject[3];
    this.tableName.setTag(null);
    this.timeLast5 = (SVGAImageView)arrayOfObject[24];
    this.timeView = (TimeView)arrayOfObject[5];
    this.timeView.setTag(null);
    this.totalBetLabel = (TextView)arrayOfObject[18];
    this.balanceText = (AppCompatTextView)arrayOfObject[2];
    this.balanceText.setTag(null);
    this.userInfo = (LinearLayout)arrayOfObject[10];
    this.videoView = (FrameLayout)arrayOfObject[8];
    this.videoView1 = (LiveBacFragment)arrayOfObject[27];
    // Links the root view back to this binding so that DataBindingUtil can find it later.
    setRootTag(paramView);
    // Sets the invalidate-all bit, so the first pass writes every bound view.
    invalidateAll();
  }
  
  @NonNull
  public static ActivityLiveBaccaratBinding bind(@NonNull View paramView) {
    return bind(paramView, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ActivityLiveBaccaratBinding bind(@NonNull View paramView, @Nullable DataBindingComponent paramDataBindingComponent) {
    // The root must carry the tag of this layout's first variant; any other view fails here.
    if ("layout/activity_live_baccarat_0".equals(paramView.getTag()))
      return new ActivityLiveBaccaratBinding(paramDataBindingComponent, paramView); 
    throw new RuntimeException("view tag isn't correct on view:" + paramView.getTag());
  }
  
  @NonNull
  public static ActivityLiveBaccaratBinding inflate(@NonNull LayoutInflater paramLayoutInflater) {
    return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ActivityLiveBaccaratBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable DataBindingComponent paramDataBindingComponent) {
    // Inflates without a parent, so the root's layout params are not resolved against a container.
    return bind(paramLayoutInflater.inflate(R.layout.activity_live_baccarat, null, false), paramDataBindingComponent);
  }
  
  @NonNull
  public static ActivityLiveBaccaratBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean) {
    return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ActivityLiveBaccaratBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean, @Nullable DataBindingComponent paramDataBindingComponent) {
    return (ActivityLiveBaccaratBinding)DataBindingUtil.inflate(paramLayoutInflater, R.layout.activity_live_baccarat, paramViewGroup, paramBoolean, paramDataBindingComponent);
  }
  
  private boolean onMemberChange(Member paramMember, int paramInt) {
    // Id 0 means the Member object as a whole reported a change, not one property of it.
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      } 
    } 
    // Property id 4 sets only the balance bit, which the 0x85 mask in executeBindings picks up.
    if (paramInt == 4) {
      synchronized (this) {
        this.mDirtyFlags |= 0x4L;
        return true;
      } 
    } 
    return false;
  }
  
  private boolean onTableViewModelChange(TableViewModel paramTableViewModel, int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
        return true;
      } 
    } 
    // Each property id maps to its own bit, so a change to one of them refreshes only the views
    // that use it.
    if (paramInt == 44) {
      synchronized (this) {
        this.mDirtyFlags |= 0x8L;
        return true;
      } 
    } 
    if (paramInt == 16) {
      synchronized (this) {
        this.mDirtyFlags |= 0x10L;
        return true;
      } 
    } 
    if (paramInt == 21) {
      synchronized (this) {
        this.mDirtyFlags |= 0x20L;
        return true;
      } 
    } 
    if (paramInt == 11) {
      synchronized (this) {
        this.mDirtyFlags |= 0x40L;
        return true;
      } 
    } 
    return false;
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Takes the flags and clears them in one locked step; a change that arrives during the pass
    // sets fresh bits for the next pass.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    Member member = this.member;
    TableViewModel tableViewModel = this.tableViewModel;
    // 0x85 is invalidate-all, member or balance. A null member gives a null balance, which
    // safeUnbox turns into 0.0 before formatting.
    long balanceDirty = 0x85L & dirtyFlags;
    Double balance;
    String amount;
    if (balanceDirty != 0L) {
      if (member != null) {
        balance = member.getBalance();
      } else {
        balance = null;
      } 
      amount = Utils.getAmount(ViewDataBinding.safeUnbox(balance));
    } else {
      balance = null;
      amount = null;
    } 
    int countDown = 0;
    String tableName1;
    String gameNoText;
    int maxTime;
    // 0xfa is any bit that concerns the table view model: 0x2, 0x8, 0x10, 0x20, 0x40 or 0x80.
    if ((0xfaL & dirtyFlags) != 0L) {
      // 0xa2 is invalidate-all, view model or max time; a null view model gives 0.
      maxTime = (dirtyFlags & 0xa2L) != 0L && tableViewModel != null ? tableViewModel.getMaxTime() : 0;
      // 0x92 is invalidate-all, view model or game number. If only 0x10 is set, 0x10 & 0x92 gives
      // 0x10, so only this text is rebuilt.
      if ((dirtyFlags & 0x92L) != 0L) {
        String gameNo = tableViewModel != null ? tableViewModel.getGameNo() : null;
        // Adds the game number to the end of the localized prefix string from the label's
        // resources.
        gameNoText = this.mboundView4.getResources().getString(R.string.game_no_) + gameNo;
      } else {
        gameNoText = null;
      } 
      // 0xc2 is invalidate-all, view model or countdown; otherwise countDown keeps its 0 default.
      if ((dirtyFlags & 0xc2L) != 0L && tableViewModel != null) {
        countDown = tableViewModel.getCountDown();
      } 
      // 0x8a is invalidate-all, view model or table name.
      if ((dirtyFlags & 0x8aL) != 0L && tableViewModel != null) {
        tableName1 = tableViewModel.getTableName1();
      } else {
        tableName1 = null;
      } 
    } else {
      tableName1 = null;
      countDown = 0;
      gameNoText = null;
      maxTime = 0;
    } 
    // Each write below reuses the mask that computed its value, so a view is only touched when its
    // inputs were marked dirty.
    if (balanceDirty != 0L) {
      AnchorGiftView.bindBalance(this.anchorGift, balance);
      TextViewBindingAdapter.setText(this.balanceText, amount);
    } 
    if ((dirtyFlags & 0x92L) != 0L) {
      TextViewBindingAdapter.setText(this.mboundView4, gameNoText);
    } 
    if ((0x8aL & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setText(this.tableName, tableName1);
    } 
    // Max time and timer start both go to timeView as separate adapter calls, each guarded by its
    // own mask.
    if ((dirtyFlags & 0xa2L) != 0L) {
      TimeView.bindMaxTime(this.timeView, maxTime);
    } 
    if ((dirtyFlags & 0xc2L) != 0L) {
      TimeView.bindTimerStart(this.timeView, countDown);
    } 
  }
  
  @Nullable
  public Member getMember() {
    return this.member;
  }
  
  @Nullable
  public TableViewModel getTableViewModel() {
    return this.tableViewModel;
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      boolean bool;
      // Any bit left set, even one set by a listener since the last pass, counts as pending.
      if (this.mDirtyFlags != 0L) {
        bool = true;
      } else {
        bool = false;
      } 
      return bool;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces all bits with 0x80 alone; every mask in executeBindings includes 0x80, so each
      // view is rewritten.
      this.mDirtyFlags = 128L;
    } 
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    // Routes by the local field id given to updateRegistration: 0 for member and 1 for table view
    // model; other ids are ignored.
    switch (paramInt1) {
      default:
        return false;
      case 0:
        return onMemberChange((Member)paramObject, paramInt2);
      case 1:
        break;
    } 
    return onTableViewModelChange((TableViewModel)paramObject, paramInt2);
  }
  
  @Override
  public boolean setVariable(int paramInt, @Nullable Object paramObject) {
    // Variable ids 22 and 41 match the ids the setters pass to notifyPropertyChanged; returns
    // false for any variable this layout does not declare.
    if (22 == paramInt) {
      setMember((Member)paramObject);
    } else {
      if (41 == paramInt) {
        setTableViewModel((TableViewModel)paramObject);
        return true;
      } 
      return false;
    } 
    return true;
  }
  
  public void setMember(@Nullable Member paramMember) {
    // Moves the change listener from the old member to the new one under local field 0; passing
    // null only removes it.
    updateRegistration(0, paramMember);
    this.member = paramMember;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    // Tells this binding's own observers that the member variable changed.
    notifyPropertyChanged(22);
    // Schedules executeBindings rather than running it now, so several setter calls can share one
    // pass.
    super.requestRebind();
  }
  
  public void setTableViewModel(@Nullable TableViewModel paramTableViewModel) {
    // Registers the new view model under local field 1 so that its property changes reach
    // onTableViewModelChange.
    updateRegistration(1, paramTableViewModel);
    this.tableViewModel = paramTableViewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(41);
    super.requestRebind();
  }
}

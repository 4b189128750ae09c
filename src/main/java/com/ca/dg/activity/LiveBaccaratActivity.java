/*
 * Runs a live baccarat table screen: it checks that the table exists in AppState, binds the
 * layout, fills the inherited view and fragment fields, then sends a balance query and a table
 * join. Observers on the two view models drive the rest. Join progress toggles the loading
 * overlay, a failed join offers a retry dialog, and an offline anchor ends the screen. A
 * table-init event runs resetTable, which rebinds everything to the anchor's table. Betting-cycle
 * callbacks from the base class show, open and close the poker panel and keep road progress and
 * round totals in step.
 */
package com.ca.dg.activity;

import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.databinding.ActivityLiveBaccaratBinding;
import com.ca.dg.util.MusicController;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.bridge.state.LiveBacViewModel;
import com.ca.dg.bridge.state.LiveVideoViewModel;
import com.ca.dg.fragment.BacLiveFragment;
import com.ca.dg.fragment.LiveBacRoadFragment;
import com.ca.dg.fragment.LiveBacVideoFragment;
import com.ca.dg.fragment.LiveBaccaratBetFragment;
import com.ca.dg.fragment.LiveShowPokerFragment;
import com.ca.dg.fragment.VideoFragment;
import com.ca.dg.fragment.VideoWebViewFragment;
import com.ca.dg.model.BetInfoBjl;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.http.util.Logger;
import com.ca.http.util.ToastUtil;
import com.ca.http.util.UIHelper;
import com.ca.dg.view.dialog.AnchorRankDialog;
import com.ca.dg.view.dialog.FollowAnchorDialog;
import com.ca.dg.view.dialog.LiveChatDialog;
import com.ca.dg.view.dialog.OnlinePlayerDialog;
import com.ca.dg.view.dialog.ResultDialog;
import com.ca.dg.viewModel.TableViewModel;
import com.game.dg.app.AppState;
import com.zhy.autolayout.config.AutoLayoutConifg;

import java.util.ArrayList;

public class LiveBaccaratActivity extends GameBaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy; most methods read views through it and expect it
     * to be non-null.
     */
    private ActivityLiveBaccaratBinding binding;
    private LiveShowPokerFragment showPokerFragment;
    private LiveBacViewModel bacViewModel;
    /**
     * Replayed into the bet fragment by initTable when it is non-null.
     */
    protected BetInfoBjl betInfo;
    /**
     * videoWebFragment and videoFragment2 are both looked up in updateGameNo, and one of them
     * becomes the inherited videoFragment depending on the table id range.
     */
    public VideoWebViewFragment videoWebFragment;
    public VideoFragment videoFragment2;
    public LiveVideoViewModel videoViewModel;
    private LiveBacRoadFragment roadFragment;
    private BacLiveFragment liveFragment;
    /**
     * Built on the first join failure and reused afterwards; finish cancels it, and an
     * anchor-offline event clears its callbacks before dismissing it.
     */
    FollowAnchorDialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // A table missing from AppState's model map cannot be shown, so the screen closes
            // before any layout or network work.
            if (!AppState.getTableModels().containsKey(tableId)) {
                Log.i(logTag, "onCreate: auto finish:" + tableId);
                finish();
                return;
            }
            // The binding must exist before updateGameNo reads its views, and both view models
            // must exist before getViewModelFactory attaches observers to them.
            binding = DataBindingUtil.setContentView(this, R.layout.activity_live_baccarat);
            bacViewModel = getViewModel(LiveBacViewModel.class);
            videoViewModel = getViewModel(LiveVideoViewModel.class);
            // Set before updateGameNo runs so that betFragment.betTag copies this name.
            logTag = "BaccaratActivity";
            binding.setMember(AppState.getMemberInit().getMember());
            updateGameNo();
            getViewModelFactory();
            NetFacade.sendMessage(ProtoMessages.buildBalanceQuery(AppState.getChipCount()));
            Logger.i(logTag, "onCreate =suc" + tableId);
            NetFacade.sendMessage(ProtoMessages.buildTableJoin(tableId, 0));
            Logger.i(logTag, "onCreate =suc");
        } catch (Exception e) {
            finish();
            e.printStackTrace();
        }
    }

    /**
     * Fills the inherited view and fragment fields from the layout, picks the active video
     * fragment, offsets the video view, and sets the bet limit count by table range.
     */
    private void updateGameNo() {
        fragmentManager = getSupportFragmentManager();
        rootLayout = binding.showPacket;
        moneyText = binding.roundWinNum;
        betTotalText = binding.oneRoundBetNum;
        startBetSvga = binding.startBet;
        stopBetSvga = binding.stopBet;
        rewardSvga = binding.timeLast5;
        betLimitText = binding.tableLimit;
        timeView = binding.timeView;
        redPacketComeSvga = findViewById(R.id.start_hongbao_sg);
        redPacketLotterySvga = findViewById(R.id.hongbao_result_sg);
        hongbaoButton = findViewById(R.id.hongbao_close);
        hongbaoLayout = findViewById(R.id.v_mask);
        redPacketView = findViewById(R.id.v_kai_hongbao);
        hongbaoMoneyText = findViewById(R.id.hongbao_num);
        danmuItems = new ArrayList<>();
        videoWebFragment = (VideoWebViewFragment) fragmentManager.findFragmentById(R.id.video_fragment_web);
        videoFragment2 = (LiveBacVideoFragment) fragmentManager.findFragmentById(R.id.video_fragment);
        // Tables 50001 to 59999 play through the web fragment, call show() on the other fragment,
        // and move the video up as well as left.
        if (tableId > 50000 && tableId < 60000) {
            int width = AutoLayoutConifg.getInstance().getScreenWidth();
            int height = AutoLayoutConifg.getInstance().getScreenHeight();
            int realHeight = (int) (height / 750f * 421f); // 宽高比
            // Example on a 1334 by 750 screen: realHeight = 750 / 750 * 421 = 421, margin = (1334
            // - 421) * 130.5 / 739 = 161, so the video view shifts 161 pixels left.
            int margin = (int) ((width - realHeight) * 130.5f / 739);
            videoFragment = videoWebFragment;
            videoFragment2.show();
            // Table 50105 lifts the video by a quarter of the screen height and the other tables
            // in the range by a fifth; at height 750 that is 187 or 150 pixels.
            int topMargin = tableId == 50105 ?
                    (int) (0.25 * height) :
                    (int) (0.2 * height);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.videoView.getLayoutParams();
            layoutParams.topMargin = -topMargin;
            layoutParams.leftMargin = -margin;
            Log.i("我的信息", "marginmarginmargin:" + margin);
            binding.videoView.setLayoutParams(layoutParams);
        } else {
            videoFragment = videoFragment2;
            videoWebFragment.show();
            int width = AutoLayoutConifg.getInstance().getScreenWidth();
            int height = AutoLayoutConifg.getInstance().getScreenHeight();
            int realHeight = (int) (height / 750f * 421f); // 宽高比
            int margin = (int) ((width - realHeight) * 130.5f / 739);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.videoView.getLayoutParams();
            layoutParams.leftMargin = -margin;
            binding.videoView.setLayoutParams(layoutParams);
        }
        roadFragment = (LiveBacRoadFragment) fragmentManager.findFragmentById(R.id.road);
        betFragment = (LiveBaccaratBetFragment) fragmentManager.findFragmentById(R.id.bet_fragment);
        liveFragment = (BacLiveFragment) fragmentManager.findFragmentById(R.id.ll_video);
        liveChatDialog = new LiveChatDialog(this, false);
        betFragment.betTag = logTag;
        // Count is 5 for tables 50001 to 59999 and 3 for 30001 to 50000, because the first branch
        // takes the upper part of the wider range; any other table keeps what the fragment already
        // has.
        if (tableId > 50000 && tableId < 60000) {
            betFragment.setLimitCount(5);
        } else if (tableId > 30000 && tableId < 60000) {
            betFragment.setLimitCount(3);
        }
        showPokerFragment = (LiveShowPokerFragment) fragmentManager.findFragmentById(R.id.fragment_showPoker);
        // The poker panel starts hidden, and later betting and poker callbacks make it visible the
        // first time they run.
        showPokerFragment.rootView3.setVisibility(View.INVISIBLE);
        lineSwitchView = binding.lineSwitch;
        // The video URL is taken from the table model for the member's configured video line.
        videoUrl = AppState.getTableModels().get(tableId).getVideoUrl(AppState.getMemberInit().getVideoLine());
        binding.oneRoundBetNum.setText("0");
        ViewTreeObserver vto = findViewById(R.id.rl_other).getViewTreeObserver();
        // One-shot pre-draw listener: it removes itself on the first pass, logs the measured size
        // of rl_other, and returns true so that frame still draws.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                findViewById(R.id.rl_other).getViewTreeObserver().removeOnPreDrawListener(this);
                // 将在此获得视图尺寸 
                Logger.i("autosize", " view.getWidth()" + findViewById(R.id.rl_other).getWidth());
                Logger.i("autosize", "view.getHeight()" + findViewById(R.id.rl_other).getHeight());
                return true;
            }
        });
    }

    /**
     * Creates no factory; it only attaches lifecycle-bound observers to both view models.
     */
    private void getViewModelFactory() {
        bacViewModel.joinRoomState.observe(this, joining -> {
            // Null values are ignored; true shows the loading overlay and false dismisses it.
            if (joining != null) {
                if (Boolean.TRUE.equals(joining)) {
                    showLoading(AppState.resources.getString(R.string.loading));
                } else {
                    dismissLoading();
                }
            }
        });
        bacViewModel.joinFailEvent.observe(this, error -> {
            if (error != null) {
                // The dialog is built once, with a retry action that calls joinTable and a second
                // action that finishes. If it is already showing, setPending(true) is tried first,
                // and show is called again only when that returns false.
                if (confirmDialog == null) {
                    confirmDialog = new FollowAnchorDialog(this, () ->
                            bacViewModel.joinTable(),
                            () -> finish());
                    confirmDialog.show();
                } else if (confirmDialog.isShowing()) {
                    if (!confirmDialog.setPending(true)) {
                        confirmDialog.show();
                    }
                } else {
                    confirmDialog.show();
                }
            }
        });
        videoViewModel.anchorOfflineEvent.observe(this, offline -> {
            if (offline != null && offline) {
                // On a true offline event the video state is cleared, a showing retry dialog has
                // its callbacks cleared and is dismissed, and a result dialog finishes the screen
                // when its runnable runs.
                videoViewModel.onCleared();
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.clearCallbacks(true);
                    confirmDialog.dismiss();
                }
                new ResultDialog(this, new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }).show();
            }
        });
        // Any emitted value, including null, triggers a full resetTable.
        bacViewModel.tableInitEvent.observe(this, error -> {
            resetTable();
        });
        // Non-null URLs go to whichever fragment is active at that moment, so after resetTable
        // swaps videoFragment the new fragment receives them.
        videoViewModel.tableVideoUrl.observe(this, url -> {
            if (url != null) {
                Log.i("我的信息", "livebacactivity videoUrl:" + url);
                if (videoFragment != null) {
                    videoFragment.changeLine(url);
                }
            }
        });
    }


    /**
     * Rebinds the screen to the table held by bacViewModel.anchor. Betting, timer, poker panel and
     * hover are disabled and bet totals cleared, then the table id, video fragment and layout are
     * switched. Limits and road are rebound, controls re-enabled, and a fresh balance query is
     * sent, with joinRoomState set true at the start and false at the end.
     */
    private void resetTable() {
        bacViewModel.joinRoomState.postValue(true);
        setBetEnabled(false);
        binding.timeView.setInitData(false);
        showPokerFragment.setEnabled(false);
        showPokerFragment.closePoker();
        betFragment.setHoverEnabled(false);
        betFragment.resetBetTotals();
        // tableId changes here, so every later lookup in this method and in the other callbacks
        // uses the new table.
        tableId = bacViewModel.anchor.getTableId();
        Log.i("我的信息", "reset tableId" + tableId);
        tableViewModel = AppState.getTableModels().get(tableId);
        tableViewModel.setTableName(tableViewModel.getTableName());
        // Both video fragments are stopped before the switch because either one may be the active
        // one.
        videoFragment2.stopVideo3();
        videoWebFragment.stopVideo3();
        int width = AutoLayoutConifg.getInstance().getScreenWidth();
        int height = AutoLayoutConifg.getInstance().getScreenHeight();
        int realHeight = (int) (height / 750f * 421f); // 宽高比
        int margin = (int) ((width - realHeight) * 130.5f / 739);
        // Left margin uses the same formula as updateGameNo; unlike there, topMargin is reset to 0
        // for tables outside 50001 to 59999 so an earlier upward shift does not carry over.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.videoView.getLayoutParams();
        layoutParams.leftMargin = -margin;
        Log.i("我的信息", "topMargin topMargin:" + layoutParams.topMargin);
        if (tableId > 50000 && tableId < 60000) {
            int topMargin = tableId == 50105 ?
                    (int) (0.25 * height) :
                    (int) (0.2 * height);
            layoutParams.topMargin = -topMargin;
            videoFragment = videoWebFragment;
            videoFragment2.show();
        } else {
            videoFragment = videoFragment2;
            videoWebFragment.show();
            layoutParams.topMargin = 0;
        }
        binding.videoView.setLayoutParams(layoutParams);
        // Playback restarts on the newly chosen fragment, and a video URL for the new table is
        // then requested.
        videoFragment.autoPlay();
        videoViewModel.requestTableVideo();
        // setMaxBet receives the table id; onPokerPush later looks up the table model by
        // getMaxBet.
        AppState.setMaxBet(tableId);
        binding.setTableViewModel(AppState.getTableModels().get(tableId));
        betFragment.selectLimit(tableId);
        roadFragment.bindTableModel();
        setBetEnabled(true);
        binding.timeView.setInitData(true);
        showPokerFragment.setEnabled(true);
        betFragment.setHoverEnabled(true);
        bacViewModel.joinRoomState.postValue(false);
        NetFacade.sendMessage(ProtoMessages.buildBalanceQuery(AppState.getChipCount()));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        binding.setTableViewModel(AppState.getTableModels().get(tableId));
    }

    /**
     * Selects the bet limits for the current table and replays the cached betInfo into the bet
     * fragment when one exists.
     */
    @Override
    protected void initTable() {
        betFragment.selectLimit(tableId);
        if (betInfo != null) {
            betFragment.onBetInfoChanged(betInfo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppState.setLanguage(AppState.language);
        Logger.i("MyLife", logTag + "  onResume = " + this.hashCode());
    }

    @Override
    public void onStopBet() {
    }

    @Override
    protected void closeBetting() {
        super.closeBetting();
        if (showPokerFragment.rootView3.getVisibility() == View.INVISIBLE) {
            showPokerFragment.rootView3.setVisibility(View.VISIBLE);
        }
        showPokerFragment.openPoker();
    }

    @Override
    protected void onTableUpdate(PublicBeanProto.Table table) {
        if (showPokerFragment.rootView3.getVisibility() == View.INVISIBLE) {
            showPokerFragment.rootView3.setVisibility(View.VISIBLE);
        }
        // The table's poker result is shown, and the same table is passed on to the bet fragment.
        showPokerFragment.showResult(table.getPoker());
        betFragment.onTableUpdated(table);
    }

    @Override
    protected void openBetting() {
        super.openBetting();
        // A new round clears the current table's anchor pool, plays the start sound, closes the
        // poker, hides the road progress that refreshBetState showed, and resets the won total and
        // the bet label to zero.
        AppState.getTableModels().get(tableId).getAnchPoolViewBetModel().clearPool();
        MusicController.play(R.raw.star_bet, this, started);
        if (showPokerFragment.rootView3.getVisibility() == View.INVISIBLE) {
            showPokerFragment.rootView3.setVisibility(View.VISIBLE);
        }
        showPokerFragment.closePoker();
        roadFragment.hideProgress();
        totalWon = 0;
        binding.oneRoundBetNum.setText("0");
    }

    @Override
    protected void onFiveNotBet() {
        openBetting();
    }

    @Override
    protected void onFourNotBet() {
    }

    @Override
    protected void onPokerPush(String poker) {
        if (showPokerFragment == null)
            return;
        // The model is looked up by AppState.getMaxBet(), which resetTable sets to the table id,
        // not by tableId; a missing model or one whose state is 1 drops the pushed poker.
        TableViewModel tableViewModel = AppState.getTableModels().get(AppState.getMaxBet());
        if (tableViewModel == null)
            return;
        if (tableViewModel.getState() == 1)
            return;
        if (showPokerFragment.rootView3.getVisibility() == View.INVISIBLE) {
            showPokerFragment.rootView3.setVisibility(View.VISIBLE);
        }
        showPokerFragment.showPoker(poker);
    }

    @Override
    public void onCountdown() {
        if (showPokerFragment.rootView3.getVisibility() == View.INVISIBLE) {
            showPokerFragment.rootView3.setVisibility(View.VISIBLE);
        }
        // Countdown shows the poker currently stored on the table model.
        showPokerFragment.showPoker(AppState.getTableModels().get(tableId).getPoker());
    }

    @Override
    public void onPokerDone(String cardIds) {
        if (showPokerFragment.rootView3.getVisibility() == View.INVISIBLE) {
            showPokerFragment.rootView3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPokerReset() {
        showPokerFragment.closePoker();
        binding.setTableViewModel(AppState.getTableModels().get(tableId));
    }

    @Override
    protected void onCommand(int cmd, PublicBeanProto.PublicBean publicBean) {
    }

    @Override
    protected void refreshBetState() {
        super.refreshBetState();
        // Road progress shown here is hidden again in openBetting.
        roadFragment.showProgress();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.i("MyLife", logTag + "  onStop = " + this.hashCode());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppState.setLanguage(AppState.language);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MusicController.play(R.raw.bjl_welcome_dg, this, started);
        Logger.i("MyLife", logTag + "  onStart = " + this.hashCode());
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.i("MyLife", logTag + "  onPause = " + this.hashCode());
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Logger.i("MyLife", logTag + "  onRestart = " + this.hashCode());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer animation is reset before unbinding, and then binding, roadFragment and
        // showPokerFragment are all set to null.
        if (binding != null) {
            if (binding.timeView != null) {
                binding.timeView.resetAnimation();
            }
            binding.unbind();
            binding = null;
        }
        roadFragment = null;
        showPokerFragment = null;
        Logger.i("MyLife", logTag + "  onDestroy = " + this.hashCode());
    }

    @Override
    protected void croupierGift() {
        binding.anchorGift.show();
    }

    public void openRankDialog(View view) {
        // The rank dialog opens only when UIHelper.isSingle2() returns true.
        if (UIHelper.isSingle2()) {
            new AnchorRankDialog(this).show();
        }
    }

    public void openOnlineDialog(View view) {
        // The online player list is opened for the current anchor's id.
        new OnlinePlayerDialog(this, bacViewModel.anchor.getId()).show();
    }

    @Override
    public void showToast(String text) {
        // Toasts appear only while started is true, offset by getMarginOffset.
        if (started) ToastUtil.showMessageWithOffset(text, getMarginOffset());
    }

    @Override
    public void stopVideo2() {
        // Stops the active video fragment and the live fragment's playback; each is checked for
        // null first.
        if (videoFragment != null) {
            videoFragment.stopVideo3();
            Logger.i("stopstop", "stopVideo()  videoFragment.stopVideo()");
        }
        if (liveFragment != null) {
            liveFragment.stopPlayback();
            Logger.i("stopstop", "stopVideo()2  videoFragment.stopVideo()");
        }
    }

    /**
     * Zero means not yet computed, so getMarginOffset recomputes whenever it is still 0.
     */
    int cachedMargin = 0;

    private int getMarginOffset() {
        if (cachedMargin == 0) {
            int width = AutoLayoutConifg.getInstance().getScreenWidth();
            int height = AutoLayoutConifg.getInstance().getScreenHeight();
            int realHeight = (int) (height / 750f * 421f); // 宽高比
            // The width terms cancel, leaving minus half of realHeight: at height 750, realHeight
            // is 421 and the offset is -421 / 2 = -210 after integer division.
            cachedMargin = (width - realHeight - width) / 2;
        }
        return cachedMargin;
    }

    @Override
    public void finish() {
        // After finishing, a showing retry dialog is cancelled and a refresh message is sent; this
        // also runs for the early exit in onCreate.
        super.finish();
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.cancel();
        }
        NetFacade.sendMessage(ProtoMessages.buildRefresh5003());
    }
}

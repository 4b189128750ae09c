/*
 * Runs the baccarat table screen for one table, driven by server events that reach the
 * GameBaseActivity hooks overridden here. onCreate checks that the table exists in AppState, binds
 * the layout, points the inherited view fields at this layout's views, and sends a table-join
 * message. It also attaches a property callback to the table's TableViewModel that hides the extra
 * bet panel and the banker/player insurance views. Round hooks show the poker panel, deal cards,
 * compute point totals for the insurance views, and decide from the model's ext list whether
 * betView is offered. A card-count panel is inflated from a ViewStub on first use, toggled by
 * onStartDeal and filled by onPokerRecord.
 */
package com.ca.dg.activity;

import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.util.BacCardType;
import com.ca.dg.util.MusicController;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.databinding.ActivityIBaccaratBinding;
import com.ca.dg.fragment.BacRoadFragment;
import com.ca.dg.fragment.IBaccaratBetFragment;
import com.ca.dg.fragment.ShowPokerFragment;
import com.ca.dg.fragment.VideoFragment;
import com.ca.dg.model.BetInfoBjl;
import com.ca.dg.model.InsuranceType;
import com.ca.dg.model.Poker;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.http.util.Logger;
import com.ca.dg.view.dialog.ChatDialog;
import com.ca.dg.view.custom.other.IBBetView;
import com.ca.dg.view.custom.other.MultipleView;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 * 百家乐游戏界面
 */
public class IBaccaratActivity extends GameBaseActivity {
    /**
     * Set in onCreate, and unbound and nulled in onDestroy; registerActionReceiver reads it, so it
     * must be assigned first.
     */
    private ActivityIBaccaratBinding binding;
    private BacRoadFragment roadFragment;
    private ShowPokerFragment showPokerFragment;
    private TextView tableInfoView;
    // The bet_info panel. It hides the inherited BetInfo model field; this class keeps its bet
    // info in betInfo5.
    private FrameLayout betInfo;
    private final int bankerType = 1;
    private final int playerType = 2;
    /**
     * Holds the last ext type code (1 or 2 in the branches below) read by onCountdownBet or
     * onMipai; onBetSuccess passes it to placeBetAmount.
     */
    private int betType;
    /**
     * Card-count cells: rank i (1..13) of suit s (0..3) sits at index i - 1 + s * 13, so rank 1 of
     * suit 2 is index 26.
     */
    TextView[] pokerRecordViews = new TextView[52];
    /**
     * Indices 0..12 show the per-rank totals; index 13 shows the remaining count written by
     * onPokerRecord.
     */
    TextView[] pokerRecordCounts = new TextView[14];
    /**
     * Per-rank sums over the four suits, reset for each rank on every onPokerRecord call.
     */
    int[] pokerRecordTotals = new int[13];
    /**
     * Registered on tableModel in onCreate and removed in both finish and onDestroy; stays null if
     * onCreate finishes early.
     */
    private Observable.OnPropertyChangedCallback propertyCallback;
    /**
     * Insurance views: showInsurance makes them visible, while openBetting, onShowBet and a
     * countdown of zero hide them.
     */
    private MultipleView bankerPairView;
    private MultipleView playerPairView;

    /**
     * When non-null at initTable, this bet is placed straight through
     * IBaccaratBetFragment.placeBjlBet.
     */
    protected BetInfoBjl betInfo5;

    /**
     * Captured once in onCreate; the property callback, closeBetting, onCountdownBet and
     * showInsurance read this reference.
     */
    private TableViewModel tableModel;
    private IBBetView betView;
    /**
     * A ViewStub can be inflated only once; recordInflated guards that, and after inflation
     * setVisibility on the stub applies to the inflated layout.
     */
    private ViewStub pokerRecordStub;
    /**
     * Toggled by onStartDeal to show or hide the card-count panel on alternate calls.
     */
    private boolean recordVisible = false;
    private boolean recordInflated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup ends the activity instead of leaving a half-built screen.
        try {
            super.onCreate(savedInstanceState);
            // tableId comes from the base class; without a model for it there is nothing to show,
            // so the activity closes before inflating the layout.
            if (!AppState.getTableModels().containsKey(tableId)) {
                finish();
                return;
            }
            binding = DataBindingUtil.setContentView(this, R.layout.activity_i_baccarat);
            logTag = "BaccaratActivity";
            binding.setMember(AppState.getMemberInit().getMember());
            // Must follow setContentView, because it reads the view fields of binding.
            registerActionReceiver();
            NetFacade.sendMessage(ProtoMessages.buildTableJoin(tableId, 0));
            tableModel = AppState.getTableModels().get(tableId);
            if (tableModel != null) {
                // Property ids 39 and 11 are compared as raw numbers. On 39, betView is hidden
                // when the previous state is 4 and the current one is not. On 11, both insurance
                // views are hidden once the countdown reaches zero.
                propertyCallback = new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        if (betView != null && 39 == propertyId && tableModel.getHisState() == 4 && tableModel.getState() != 4){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    betView.setVisibility(View.INVISIBLE);
                                }
                            });
                        }
                        if (11 == propertyId && tableModel.getCountDown() == 0 && bankerPairView != null && bankerPairView.getVisibility() == View.VISIBLE) {
                            bankerPairView.setVisibility(View.INVISIBLE);
                        }
                        if (11 == propertyId && tableModel.getCountDown() == 0 && playerPairView != null && playerPairView.getVisibility() == View.VISIBLE) {
                            playerPairView.setVisibility(View.INVISIBLE);
                        }
                    }
                };

                tableModel.addOnPropertyChangedCallback(propertyCallback);
                // Joining while the table is already in state 5 with stored cards shows the
                // insurance values at once, without waiting for the next push.
                if (tableModel.getState() == 5 && !TextUtils.isEmpty(tableModel.getPoker())) {
                    showInsurance(JSON.parseObject(tableModel.getPoker(), Poker.class));
                }
            }
        } catch (Exception e) {
            // finish also removes propertyCallback if it was already registered.
            finish();
            e.printStackTrace();
        }
    }

    /**
     * 初始化界面控件与片段
     */
    private void registerActionReceiver() {
        // Assigns inherited GameBaseActivity fields to this layout's views, so base-class logic
        // drives them.
        fragmentManager = getSupportFragmentManager();
        rootLayout = binding.showPacketLayout;
        danmakuView = binding.danmakuView;
        moneyText = binding.roundWinNumText;
        videoButton = binding.videoStateButton;
        betTotalText = binding.oneRoundBetNumText;
        startBetSvga = binding.startBetAnimation;
        stopBetSvga = binding.stopBetAnimation;
        rewardSvga = binding.timeLast5Animation;
        playerPairView = binding.multiplePlayerView;
        bankerPairView = binding.multipleBankerView;
        betLimitText = binding.tableLimitText;
        redPacketComeSvga = findViewById(R.id.start_hongbao_sg);
        redPacketLotterySvga = findViewById(R.id.hongbao_result_sg);
        hongbaoButton = findViewById(R.id.hongbao_close);
        hongbaoLayout = findViewById(R.id.v_mask);
        redPacketView = findViewById(R.id.v_kai_hongbao);
        hongbaoMoneyText = findViewById(R.id.hongbao_num);
        croupierGiftView = binding.croupierGiftView;
        netSpeedText = binding.netSpeedText;
        signalIcon = binding.taskDotImage;
        lineSwitchView = binding.lineSwitchView;
        timeView = binding.timeView;
        betView = binding.ibBetView;
        pokerRecordStub = findViewById(R.id.poker_record_stub);

        danmuItems = new ArrayList<>();

        // Only tables strictly between 50000 and 60000 raise the video view's bottom margin, using
        // AutoUtils.getPercentHeightSize(90).
        if (tableId > 50000 && tableId < 60000) {
            RelativeLayout video_view = findViewById(R.id.video_view);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) video_view.getLayoutParams();
            layoutParams.bottomMargin = AutoUtils.getPercentHeightSize(90);
            video_view.setLayoutParams(layoutParams);
        }

        // These three table ids keep the card-count layout hidden.
        if (tableId == 50101 || tableId == 50102 || tableId == 50103) {
            binding.pokerRecordLayout.setVisibility(View.INVISIBLE);
        }

        initBarrage();
        chatDialog = new ChatDialog(this, danmakuView, barrageAdapter, false);


        // The bet fragment is stored in the inherited betFragment field, which is why later code
        // casts it back to IBaccaratBetFragment.
        videoFragment = (VideoFragment) fragmentManager.findFragmentById(R.id.video_fragment);
        roadFragment = (BacRoadFragment) fragmentManager.findFragmentById(R.id.road);
        betFragment = (IBaccaratBetFragment) fragmentManager.findFragmentById(R.id.bet_fragment);
        betFragment.betTag = logTag;
        showPokerFragment = (ShowPokerFragment) fragmentManager.findFragmentById(R.id.fragment_showPoker);
        // The poker panel starts hidden; most round hooks below make it visible again before using
        // it.
        showPokerFragment.rootView6.setVisibility(View.INVISIBLE);

        onlineNumText = binding.goodWayCountText;
        updateOnlineNum();
        setupSvga();

        tableInfoView = binding.tableInfoView;
        betInfo = binding.betInfo;
        initLineSwitch();
        // onCreate has already confirmed that the model for tableId exists, so this lookup is not
        // null-checked.
        videoUrl = AppState.getTableModels().get(tableId).getVideoUrl(AppState.getMemberInit().getVideoLine());
        binding.oneRoundBetNumText.setText("0");
        // The button background mirrors the global AppState.videoOn flag.
        if (AppState.videoOn) {
            videoButton.setBackgroundResource(R.drawable.single_video_on_selector);
        } else {
            videoButton.setBackgroundResource(R.drawable.single_video_off_selector);
        }
    }

    @Override
    public void onPokerReset() {
        super.onPokerReset();
        // Rebinds the layout to whatever model AppState now holds for this table.
        binding.setTableViewModel(AppState.getTableModels().get(tableId));
    }

    @Override
    protected void initTable() {
        // The limit is selected before any pending betInfo5 bet is placed.
        betFragment.selectLimit(tableId);

        // 直接下注
        if (betInfo5 != null) {
            ((IBaccaratBetFragment) betFragment).placeBjlBet(betInfo5);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the stored language each time the screen returns to the foreground.
        AppState.setLanguage(AppState.language);
        Logger.i("MyLife", logTag + "  onResume = " + hashCode());
    }

    @Override
    protected void closeBetting() {
        // Does nothing until the base class marks the table as initialized. Betting spots are
        // disabled and cleared even when tableModel is null.
        if (!initialized) return;
        betFragment.setSpotsEnabled(false);
        betFragment.clearBets();
        if (tableModel == null) return;
        Logger.i("startDeal", logTag + "  onResume1 = " + tableModel.getState());
        Logger.i("startDeal", logTag + "  onResume2 = " + tableModel.getHisState());
        // The stop-bet animation is stopped only when the previous state was not 4.
        if (tableModel.getHisState() != 4) {
            stopBetSvga.stop();
        }

        if (moneyText != null) {
            moneyText.setVisibility(View.INVISIBLE);
        }

        if (showPokerFragment.rootView6.getVisibility() == View.INVISIBLE) {
            showPokerFragment.rootView6.setVisibility(View.VISIBLE);
        }

        // GONE rather than INVISIBLE, so the bet panel also gives up its layout space while cards
        // are dealt.
        if (betView.getVisibility() == View.VISIBLE) {
            betView.setVisibility(View.GONE);
        }

        showPokerFragment.startRound();

    }

    @Override
    protected void onTableUpdate(PublicBeanProto.Table table) {
        if (showPokerFragment.rootView6.getVisibility() == View.INVISIBLE) {
            showPokerFragment.rootView6.setVisibility(View.VISIBLE);
        }

        // Passes the table's poker data to the poker fragment before the bet fragment processes
        // the update.
        showPokerFragment.applyDragonTigerResult(table.getPoker());
        betFragment.onTableUpdated(table);
    }

    @Override
    protected void openBetting() {
        // Starts a round: plays the start sound, clears the cards and insurance views, hides the
        // road view until refreshBetState, and resets the round win total and bet text.
        super.openBetting();
        MusicController.play(R.raw.star_bet, this, started);
        if (showPokerFragment.rootView6.getVisibility() == View.INVISIBLE) {
            showPokerFragment.rootView6.setVisibility(View.VISIBLE);
        }
        showPokerFragment.resetTable();

        if (playerPairView != null) {
            playerPairView.setVisibility(View.INVISIBLE);
        }

        if (bankerPairView != null) {
            bankerPairView.setVisibility(View.INVISIBLE);
        }

        roadFragment.hideRoadView();
        totalWon = 0;
        binding.oneRoundBetNumText.setText("0");
        // The send toggle is enabled only when the road list has at least 20 entries; for example,
        // 19 entries disables it.
        if (AppState.getTableModels().get(tableId).getLuzi().size() >= 20) {
            betFragment.onSendToggled(true);
        } else {
            betFragment.onSendToggled(false);

        }
    }

    @Override
    protected void onCountdownBet() {
        super.onCountdownBet();
        if (tableModel == null) return;
        Logger.i("我的信息", "tableview miPaiState" + tableModel.getExt());
        // With fewer than two ext entries, betType, timeView and betView keep their previous
        // values.
        if (tableModel.getExt().size() < 2) return;
        // 设置闲庄是否下注
        int ibetType = Integer.parseInt(tableModel.getExt().get(0));
        betType = ibetType;
        String pl = tableModel.getExt().get(1);
        boolean iBet;
        if (ibetType == 1) {
            tableModel.setHisBOdd(pl);
            int bnum = betFragment.getSpotBetNum("banker") + betFragment.getSpotBetNum("banker6");
            // int divided by float is float division. With bnum 100 and pl "40", 2.5 floors to 2,
            // so betView is offered; with pl "60", 1.66 floors to 1, so it is hidden.
            iBet = bnum > 0 && Math.floor(bnum / Float.parseFloat(pl)) >= 2;
            Logger.i("timeView", "bxB " + iBet);

            timeView.setIBet(iBet);
            timeView.setState(tableModel.getState());
            if (iBet) {
                betView.setVisibility(View.VISIBLE);
                betView.setBetData(ibetType, pl, bnum, chipIndex);
            } else {
                betView.setVisibility(View.INVISIBLE);
            }
        } else if (ibetType == 2) {
            tableModel.setHisPOdd(pl);
            int bnum = betFragment.getSpotBetNum("player");
            iBet = bnum > 0 && Math.floor(bnum / Float.parseFloat(pl)) >= 2;
            Logger.i("timeView bxP", "" + iBet);
            timeView.setIBet(iBet);
            timeView.setState(tableModel.getState());
            if (iBet) {
                betView.setVisibility(View.VISIBLE);
                betView.setBetData(ibetType, pl, bnum, chipIndex);
            } else {
                betView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onMipai(PublicBeanProto.Table table) {
        // onCountdown deals the stored cards and shows insurance, then the same poker JSON is
        // parsed and dealt again below.
        super.onMipai(table);
        TableViewModel model = AppState.getTableModels().get(tableId);
        if (model == null) return;
        onCountdown();
        String pokerString = model.getPoker();
        if (!(pokerString == null || pokerString.isEmpty())) {
            Poker poker = JSON.parseObject(pokerString, Poker.class);
            showInsurance(poker);
            showPokerFragment.dealCards(poker);
        }

        if (model.getExt().size() < 2) return;
        // 设置闲庄是否下注
        int ibetType = Integer.parseInt(model.getExt().get(0));
        betType = ibetType;
        String pl = model.getExt().get(1);
        boolean iBet;
        if (ibetType == 1) {
            model.setHisBOdd(pl);
            int bnum = betFragment.getSpotBetNum("banker") + betFragment.getSpotBetNum("banker6");
            // Unlike onCountdownBet, this also requires that no bBX bet exists yet; with any bBX
            // bet, betView is hidden.
            iBet = bnum > 0 && betFragment.getSpotBetNum("bBX") <= 0 && Math.floor(bnum / Float.parseFloat(pl)) >= 2;
            timeView.setIBet(iBet);
            timeView.setState(model.getState());
            if (iBet) {
                betView.setVisibility(View.VISIBLE);
                betView.setBetData(ibetType, pl, bnum, chipIndex);
            } else {
                betView.setVisibility(View.INVISIBLE);
            }
        } else if (ibetType == 2) {
            model.setHisPOdd(pl);
            int bnum = betFragment.getSpotBetNum("player");
            // Same rule for the player side: an existing pBX bet hides betView.
            iBet = bnum > 0 && betFragment.getSpotBetNum("pBX") <= 0 && Math.floor(bnum / Float.parseFloat(pl)) >= 2;
            timeView.setIBet(iBet);
            timeView.setState(model.getState());
            if (iBet) {
                betView.setVisibility(View.VISIBLE);
                betView.setBetData(ibetType, pl, bnum, chipIndex);
            } else {
                betView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onBetSuccess(double odd) {
        super.onBetSuccess(odd);
        // Reads a fresh model from AppState; the local name hides the field.
        TableViewModel tableModel = AppState.getTableModels().get(tableId);
        // The amount is placed only while the table is in state 4, using betType from the last
        // countdown or mipai hook.
        if (tableModel != null && tableModel.getState() == 4) {
            ((IBaccaratBetFragment) betFragment).placeBetAmount(odd, betType);
            betView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Needs the first two banker cards and the first two player cards to be non-zero, and a
     * countdown above zero. It also reads the tableModel field, which onCreate sets.
     */
    private void showInsurance(Poker poker) {
        if (poker == null) return;
        if (poker.getBanker1() == 0 || poker.getBanker2() == 0) return; //说明扑克未发放
        if (poker.getBacPlayer1() == 0 || poker.getBacPlayer2() == 0) return; //说明扑克未发放
        if (tableModel.getCountDown() == 0) return;
        // A card code's value is code % 13, and remainders of 10 or more count as 0. For example,
        // codes 7 and 19 give 7 and 6, so tmb = 13 % 10 = 3.
        int t1 = poker.getBanker1() % 13 >= 10 ? 0 : poker.getBanker1() % 13;
        int t2 = poker.getBanker2() % 13 >= 10 ? 0 : poker.getBanker2() % 13;
        int tmb = t1 + t2 >= 10 ? (t1 + t2) % 10 : t1 + t2;

        int p1 = poker.getBacPlayer1() % 13 >= 10 ? 0 : poker.getBacPlayer1() % 13;
        int p2 = poker.getBacPlayer2() % 13 >= 10 ? 0 : poker.getBacPlayer2() % 13;
        // A missing third player card has code 0, and 0 % 13 is 0, so it adds nothing to the
        // player total.
        int p3 = poker.getBacPlayer3() % 13 >= 10 ? 0 : poker.getBacPlayer3() % 13;
        int tmp = (p1 + p2 + p3) >= 10 ? (p1 + p2 + p3) % 10 : (p1 + p2 + p3);
        InsuranceType insurance = BacCardType.getInsuranceType(tmb, tmp, poker.getBacPlayer3(), poker);

        // The point totals are computed on the calling thread; only the view changes are posted to
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Type 1 shows the banker value, type 2 the player value, and type 3 both; any
                // other type leaves both views unchanged.
                if (1 == insurance.getType()) {
                    bankerPairView.setVisibility(View.VISIBLE);
                    bankerPairView.setText(insurance.getTmb());
                } else if (2 == insurance.getType()) {
                    playerPairView.setVisibility(View.VISIBLE);
                    playerPairView.setText(insurance.getTmp());
                } else if (3 == insurance.getType()) {
                    playerPairView.setVisibility(View.VISIBLE);
                    playerPairView.setText(insurance.getTmp());
                    bankerPairView.setVisibility(View.VISIBLE);
                    bankerPairView.setText(insurance.getTmb());
                }
            }
        });

    }

    @Override
    protected void onPokerPush(String pokerString) {
        if (showPokerFragment == null) return;
        TableViewModel model = AppState.getTableModels().get(tableId);
        if (model == null) return;
        // State 1 ignores pushes entirely, so the panel is not even made visible.
        if (model.getState() == 1) return;

        if (showPokerFragment.rootView6.getVisibility() == View.INVISIBLE) {
            showPokerFragment.rootView6.setVisibility(View.VISIBLE);
        }

        // An empty push still makes the panel visible but deals nothing.
        if (pokerString == null || pokerString.isEmpty()) return;

        Poker poker = JSON.parseObject(pokerString, Poker.class);
        showInsurance(poker);
        showPokerFragment.dealCards(poker);
    }

    @Override
    public void onCountdown() {
        if (showPokerFragment.rootView6.getVisibility() == View.INVISIBLE) {
            showPokerFragment.rootView6.setVisibility(View.VISIBLE);
        }

        // The cards come from the model's stored poker JSON rather than from an argument; an empty
        // string leaves the table as it is.
        TableViewModel model = AppState.getTableModels().get(tableId);
        String pokerString = model.getPoker();
        if (pokerString == null || pokerString.isEmpty()) return;
        Poker poker = JSON.parseObject(pokerString, Poker.class);
        showInsurance(poker);
        showPokerFragment.dealCards(poker);
    }

    @Override
    public void onPokerDone(String pokerString) {
        // Only ensures the poker panel is visible; the cards are already on the table from earlier
        // pushes.
        if (showPokerFragment.rootView6.getVisibility() == View.INVISIBLE) {
            showPokerFragment.rootView6.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStopBet() {
        showPokerFragment.showWinner();

    }

    @Override
    public void onShowBet() {
        // Clears the cards and insurance views, the same way openBetting does.
        showPokerFragment.resetTable();

        if (playerPairView != null) {
            playerPairView.setVisibility(View.INVISIBLE);
        }

        if (bankerPairView != null) {
            bankerPairView.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void refreshBetState() {
        super.refreshBetState();
        // Brings back the road view that openBetting hid.
        roadFragment.showRoadView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopVideo2();
        Logger.i("MyLife", logTag + "  onStop = " + hashCode());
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
        Logger.i("MyLife", logTag + "  onStart = " + hashCode());
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.i("MyLife", logTag + "  onPause = " + hashCode());
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Logger.i("MyLife", logTag + "  onRestart = " + hashCode());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the callback so the shared model no longer refers to this destroyed activity.
        if (tableModel != null && propertyCallback != null) {
            tableModel.removeOnPropertyChangedCallback(propertyCallback);
        }
        if (binding != null) {
            // The timeView animation is reset and the danmaku view released before unbinding,
            // while binding still refers to them.
            if (binding.timeView != null) {
                binding.timeView.resetAnimation();
            }
            if (binding.danmakuView != null) {
                binding.danmakuView.release();
            }
            binding.unbind();
            binding = null;
        }
        roadFragment = null;
        showPokerFragment = null;

        Logger.i("MyLife", logTag + "  onDestroy = " + hashCode());
    }

    @Override
    protected void onStartDeal() {
        // clearData makes sure the stub is inflated and the arrays are bound before the panel is
        // toggled.
        clearData();
        if (recordVisible) {
            recordVisible = false;
            pokerRecordStub.setVisibility(View.INVISIBLE);
        } else {
            // Each time the panel is shown, a request is sent with the current game number; hiding
            // sends nothing.
            NetFacade.sendMessage(ProtoMessages.buildObjectRequest(tableId, AppState.getTableModels().get(tableId).getGameNo()));
            pokerRecordStub.setVisibility(View.VISIBLE);
            recordVisible = true;
        }
    }

    @Override
    protected void onPokerRecord(String data) {
        if (!TextUtils.isEmpty(data)) {
            // Must run before any cell is written, because it inflates the panel and fills the
            // view arrays on the first call.
            clearData();

            try {
                JSONObject object = JSONObject.parseObject(data);
                String value;
                int paiCount, remain = 0;
                // Keys are "1".."52", with key = rank + suit * 13; rank 1 of suit 2 reads key "27"
                // into cell index 26. A missing key shows "0" and counts as 0.
                for (int i = 1; i < 14; i++) {
                    pokerRecordTotals[i - 1] = 0;
                    for (int suit = 0; suit < 4; suit++) {
                        paiCount = 0;
                        value = object.getString(String.valueOf(i + suit * 13));
                        if (value == null) {
                            pokerRecordViews[i - 1 + suit * 13].setText("0");
                        } else {
                            pokerRecordViews[i - 1 + suit * 13].setText(value);
                            paiCount = Integer.parseInt(value);
                        }
                        remain += paiCount;
                        pokerRecordTotals[i - 1] += paiCount;
                    }
                    pokerRecordCounts[i - 1].setText(String.valueOf(pokerRecordTotals[i - 1]));
                }
                // Shows 416 (8 decks of 52) minus the sum of all counts; for example, counts
                // totalling 100 show 316.
                pokerRecordCounts[13].setText(String.valueOf(52 * 8 - remain));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void clearData() {
        // Runs once per activity; later calls return without touching the views.
        if (!recordInflated) {
            recordInflated = true;
            pokerRecordStub.inflate();
            pokerRecordViews[0] = findViewById(R.id.pk_record_1);
            pokerRecordViews[1] = findViewById(R.id.pk_record_2);
            pokerRecordViews[2] = findViewById(R.id.pk_record_3);
            pokerRecordViews[3] = findViewById(R.id.pk_record_4);
            pokerRecordViews[4] = findViewById(R.id.pk_record_5);
            pokerRecordViews[5] = findViewById(R.id.pk_record_6);
            pokerRecordViews[6] = findViewById(R.id.pk_record_7);
            pokerRecordViews[7] = findViewById(R.id.pk_record_8);
            pokerRecordViews[8] = findViewById(R.id.pk_record_9);
            pokerRecordViews[9] = findViewById(R.id.pk_record_10);
            pokerRecordViews[10] = findViewById(R.id.pk_record_11);
            pokerRecordViews[11] = findViewById(R.id.pk_record_12);
            pokerRecordViews[12] = findViewById(R.id.pk_record_13);
            pokerRecordViews[13] = findViewById(R.id.pk_record_14);
            pokerRecordViews[14] = findViewById(R.id.pk_record_15);
            pokerRecordViews[15] = findViewById(R.id.pk_record_16);
            pokerRecordViews[16] = findViewById(R.id.pk_record_17);
            pokerRecordViews[17] = findViewById(R.id.pk_record_18);
            pokerRecordViews[18] = findViewById(R.id.pk_record_19);
            pokerRecordViews[19] = findViewById(R.id.pk_record_20);
            pokerRecordViews[20] = findViewById(R.id.pk_record_21);
            pokerRecordViews[21] = findViewById(R.id.pk_record_22);
            pokerRecordViews[22] = findViewById(R.id.pk_record_23);
            pokerRecordViews[23] = findViewById(R.id.pk_record_24);
            pokerRecordViews[24] = findViewById(R.id.pk_record_25);
            pokerRecordViews[25] = findViewById(R.id.pk_record_26);
            pokerRecordViews[26] = findViewById(R.id.pk_record_27);
            pokerRecordViews[27] = findViewById(R.id.pk_record_28);
            pokerRecordViews[28] = findViewById(R.id.pk_record_29);
            pokerRecordViews[29] = findViewById(R.id.pk_record_30);
            pokerRecordViews[30] = findViewById(R.id.pk_record_31);
            pokerRecordViews[31] = findViewById(R.id.pk_record_32);
            pokerRecordViews[32] = findViewById(R.id.pk_record_33);
            pokerRecordViews[33] = findViewById(R.id.pk_record_34);
            pokerRecordViews[34] = findViewById(R.id.pk_record_35);
            pokerRecordViews[35] = findViewById(R.id.pk_record_36);
            pokerRecordViews[36] = findViewById(R.id.pk_record_37);
            pokerRecordViews[37] = findViewById(R.id.pk_record_38);
            pokerRecordViews[38] = findViewById(R.id.pk_record_39);
            pokerRecordViews[39] = findViewById(R.id.pk_record_40);
            pokerRecordViews[40] = findViewById(R.id.pk_record_41);
            pokerRecordViews[41] = findViewById(R.id.pk_record_42);
            pokerRecordViews[42] = findViewById(R.id.pk_record_43);
            pokerRecordViews[43] = findViewById(R.id.pk_record_44);
            pokerRecordViews[44] = findViewById(R.id.pk_record_45);
            pokerRecordViews[45] = findViewById(R.id.pk_record_46);
            pokerRecordViews[46] = findViewById(R.id.pk_record_47);
            pokerRecordViews[47] = findViewById(R.id.pk_record_48);
            pokerRecordViews[48] = findViewById(R.id.pk_record_49);
            pokerRecordViews[49] = findViewById(R.id.pk_record_50);
            pokerRecordViews[50] = findViewById(R.id.pk_record_51);
            pokerRecordViews[51] = findViewById(R.id.pk_record_52);

            pokerRecordCounts[0] = findViewById(R.id.pk_record_1_count);
            pokerRecordCounts[1] = findViewById(R.id.pk_record_2_count);
            pokerRecordCounts[2] = findViewById(R.id.pk_record_3_count);
            pokerRecordCounts[3] = findViewById(R.id.pk_record_4_count);
            pokerRecordCounts[4] = findViewById(R.id.pk_record_5_count);
            pokerRecordCounts[5] = findViewById(R.id.pk_record_6_count);
            pokerRecordCounts[6] = findViewById(R.id.pk_record_7_count);
            pokerRecordCounts[7] = findViewById(R.id.pk_record_8_count);
            pokerRecordCounts[8] = findViewById(R.id.pk_record_9_count);
            pokerRecordCounts[9] = findViewById(R.id.pk_record_10_count);
            pokerRecordCounts[10] = findViewById(R.id.pk_record_11_count);
            pokerRecordCounts[11] = findViewById(R.id.pk_record_12_count);
            pokerRecordCounts[12] = findViewById(R.id.pk_record_13_count);
            // The last slot holds the remaining-count view rather than a rank total.
            pokerRecordCounts[13] = findViewById(R.id.remaining_count_tv);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Re-reads the model from AppState; propertyCallback is still null when onCreate finished
        // before registering it.
        TableViewModel model = AppState.getTableModels().get(tableId);
        if (model != null && propertyCallback != null) {
            model.removeOnPropertyChangedCallback(propertyCallback);
        }
    }
}

/*
 * Runs one live baccarat table screen: it joins the table over the network, binds the shared table
 * model, and reacts to round events (open betting, countdown, card pushes, reveal stage, stop,
 * deal) that the base class delivers. Each card update is parsed from JSON into a Poker, passed to
 * the show-poker fragment, and used to compute banker and player points for the multiplier badges.
 * The countdown and reveal handlers read the model's ext list to decide whether to offer the extra
 * bet panel (ibBetView). The parsed betType is kept for onBetSuccess. A lazily inflated record
 * panel shows per-card counts returned by a record query.
 */
package com.ca.dg.activity;

import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.util.BacCardType;
import com.ca.dg.util.MusicController;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.databinding.ActivityThemeIBaccaratBinding;
import com.ca.dg.fragment.ThemeBacRoadFragment;
import com.ca.dg.fragment.ThemeIBaccaratBetFragment;
import com.ca.dg.fragment.ThemeShowPokerFragment;
import com.ca.dg.fragment.VideoFragment;
import com.ca.dg.model.BetInfoBjl;
import com.ca.dg.model.InsuranceType;
import com.ca.dg.model.Poker;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.http.util.Logger;
import com.ca.dg.view.custom.other.IBBetView;
import com.ca.dg.view.custom.other.MultipleView;
import com.ca.dg.view.dialog.ChatDialog;
import com.ca.dg.view.other.HongbaomoneyTxt;
import com.ca.dg.viewModel.TableViewModel;
import com.opensource.svgaplayer.SVGAImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class ThemeIBaccaratActivity extends GameBaseActivity {
    private ActivityThemeIBaccaratBinding binding;
    private ThemeBacRoadFragment roadFragment;
    private ThemeShowPokerFragment showPokerFragment;
    private MultipleView playerMultipleView;
    private MultipleView bankerMultipleView;
    private TextView tableInfoView;
    private TextView dealerNameText;
    private TextView tableNameText;
    /**
     * Model for this table, kept so the property callback can be removed in finish and onDestroy;
     * null when the table has no entry.
     */
    private TableViewModel tableViewModel2;
    private IBBetView ibBetView;
    /**
     * Created in onCreate and registered on tableViewModel2; it must be unregistered or the shared
     * model keeps this activity reachable.
     */
    private Observable.OnPropertyChangedCallback propertyChangedCallback;
    private final int bankerBetType = 1;
    private final int playerBetType = 2;
    /**
     * Replayed into the bet fragment by initTable when non-null.
     */
    protected BetInfoBjl betInfo9;
    /**
     * Last value parsed from ext[0] in onCountdownBet or onMipai; onBetSuccess later passes it to
     * placeBjlBet, so a stale value is used if neither has run this round.
     */
    private int betType;
    private ViewStub pokerRecordStub;
    /**
     * Toggled by onStartDeal so that each call alternately shows and hides the record panel.
     */
    private boolean pokerRecordShown = false;
    /**
     * Guards clearData so the ViewStub is inflated and its views looked up once; a second inflate
     * of the same stub would throw.
     */
    private boolean pokerRecordInflated = false;
    /**
     * 52 count cells: index i-1+j*13 holds the count for key i+j*13, for i from 1 to 13 and j from
     * 0 to 3.
     */
    TextView[] pokerRecordViews = new TextView[52];
    /**
     * Indexes 0 to 12 show each i's four-key total; index 13 shows the remaining count.
     */
    TextView[] pokerRecordCounts = new TextView[14];
    /**
     * Per-i totals rebuilt from zero on each onPokerRecord call.
     */
    int[] pokerRecordTotals = new int[13];

    /**
     * Leaves at once if the shared table map has no entry for tableId. Otherwise it sets the
     * layout, wires views, sends the table join, and registers a model callback. Any exception
     * during setup ends the activity rather than leaving a half-built screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
            super.onCreate(savedInstanceState);
            if (!AppState.getTableModels().containsKey(tableId)) {
                finish();
                return;
            }
            // logTag is set after the layout and before initViews, which copies it into the bet
            // fragment's betTag.
            binding = DataBindingUtil.setContentView(this, R.layout.activity_theme_i_baccarat);
            logTag = "BaccaratActivity";
            binding.setMember(AppState.getMemberInit().getMember());
            initViews();
            NetFacade.sendMessage(ProtoMessages.buildTableJoin(tableId, 0));
            tableViewModel2 = AppState.getTableModels().get(tableId);
            if (tableViewModel2 != null) {
                // Reacts only to property ids 39 and 11: 39 hides the extra bet panel when the
                // previous state is 4 and the current one is not, and 11 hides both multiplier
                // badges once the countdown reaches zero.
                propertyChangedCallback = new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable observable, int i) {
                        if (ibBetView != null) {
                            if (39 == i && tableViewModel2.getHisState() == 4 && tableViewModel2.getState() != 4) {
                                // The panel is hidden through runOnUiThread because model
                                // notifications may arrive off the main thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ibBetView.setVisibility(View.INVISIBLE);
                                    }
                                });
                            }
                        }
                        if (11 == i && tableViewModel2.getCountDown() == 0) {
                            if (bankerMultipleView != null && bankerMultipleView.getVisibility() == View.VISIBLE) {
                                bankerMultipleView.setVisibility(View.INVISIBLE);
                            }
                        }
                        if (11 == i && tableViewModel2.getCountDown() == 0) {
                            if (playerMultipleView != null && playerMultipleView.getVisibility() == View.VISIBLE) {
                                playerMultipleView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                };
                tableViewModel2.addOnPropertyChangedCallback(propertyChangedCallback);
                // When the screen opens with the table already in state 5 and cards known, the
                // multiplier badges are shown immediately instead of waiting for the next push.
                if (tableViewModel2.getState() == 5 && !TextUtils.isEmpty(tableViewModel2.getPoker())) {
                    Poker poker1 = JSON.parseObject(tableViewModel2.getPoker(), Poker.class);
                    showInsurance(poker1);
                }
            }
        }catch (Exception e){
            finish();
            e.printStackTrace();
        }

    }

    /**
     * Copies binding views into the fields the base class drives (money, bet total, animations,
     * red-packet views, signal, timer), finds the fragments, and sets up barrage, chat, line
     * switching and the video button. It must finish before any round callback, since those use
     * the fragments and views found here.
     */
    private void initViews() {
        fragmentManager = getSupportFragmentManager();
        rootLayout = binding.showPacketLayout;
        danmakuView = binding.danmakuView;
        moneyText = binding.roundWinNumText;
        videoButton = binding.videoStateButton;
        betTotalText = binding.oneRoundBetNum;
        startBetSvga = binding.startBetAnim;
        stopBetSvga = binding.stopBetAnim;
        rewardSvga = binding.timeLast5Anim;
        betLimitText = binding.tableLimitText;
        playerMultipleView = binding.multiplePView;
        bankerMultipleView = binding.multipleBView;
        tableInfoView = binding.tableInfoView;
        redPacketComeSvga = (SVGAImageView) findViewById(R.id.start_hongbao_sg);
        redPacketLotterySvga = (SVGAImageView) findViewById(R.id.hongbao_result_sg);
        hongbaoButton = (Button) findViewById(R.id.hongbao_close);
        hongbaoLayout = findViewById(R.id.v_mask);
        redPacketView = findViewById(R.id.v_kai_hongbao);
        hongbaoMoneyText = (HongbaomoneyTxt) findViewById(R.id.hongbao_num);
        netSpeedText = binding.netSpeedText;
        signalIcon = binding.imgTaskDot;
        dealerNameText = binding.dealerNameText;
        tableNameText = binding.tableNameText;
        timeView = binding.timeView;
        ibBetView = binding.ibBetView;
        pokerRecordStub = findViewById(R.id.poker_record_stub);

        danmuItems = new ArrayList<>();

        // Tables with ids strictly between 50000 and 60000 get a bottom margin on the video area
        // of 90 percent-height units; 50000 and 60000 themselves keep the layout default.
        if (tableId > 50000 && tableId < 60000) {
            RelativeLayout videoView = findViewById(R.id.video_view);
            RelativeLayout.LayoutParams videoViewLayoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            videoViewLayoutParams.bottomMargin = AutoUtils.getPercentHeightSize(90);
            videoView.setLayoutParams(videoViewLayoutParams);
        }
        // These three table ids never show the record layout.
        if (tableId == 50101 || tableId == 50102 || tableId == 50103){
            binding.pokerRecordLayout.setVisibility(View.INVISIBLE);
        }
        initBarrage();

        chatDialog = new ChatDialog(this, danmakuView, barrageAdapter, false);


        videoFragment = (VideoFragment) fragmentManager.findFragmentById(R.id.video_fragment);
        roadFragment = (ThemeBacRoadFragment) fragmentManager.findFragmentById(R.id.road);
        betFragment = (ThemeIBaccaratBetFragment) fragmentManager.findFragmentById(R.id.bet_fragment);
        ((ThemeIBaccaratBetFragment) betFragment).setWaterToggle(roadFragment.waterButton);
        betFragment.betTag = logTag;
        showPokerFragment = (ThemeShowPokerFragment) fragmentManager.findFragmentById(R.id.fragment_showPoker);
        // Hidden at start; the round handlers below make it visible again when cards or betting
        // begin.
        showPokerFragment.rootView7.setVisibility(View.INVISIBLE);

        onlineNumText = binding.goodWayCountText;
        updateOnlineNum();
        setupSvga();

        // 线路切换
        lineSwitchView = binding.lineSwitchView;
        actionButton = binding.videoStateText;
        initLineSwitch();
        // The map entry is known to exist here because onCreate returns early when it does not.
        videoUrl = AppState.getTableModels().get(tableId).getVideoUrl(AppState.getMemberInit().getVideoLine());
        binding.oneRoundBetNum.setText("0");
        if (AppState.videoOn) {
            videoButton.setBackgroundResource(R.drawable.single_video_on_selector);
        } else {
            videoButton.setBackgroundResource(R.drawable.single_video_off_selector);
        }
    }

    /**
     * Rebinds the current model from the shared map, so the layout reflects the entry now stored
     * for tableId.
     */
    @Override
    public void onPokerReset() {
        super.onPokerReset();
        TableViewModel tableViewModel = AppState.getTableModels().get(tableId);
        binding.setTableViewModel(tableViewModel);
    }

    /**
     * Applies the table's bet limits, then replays any cached bet info so the fragment shows
     * previous bets.
     */
    @Override
    protected void initTable() {

        betFragment.selectLimit(tableId);
        if (betInfo9 != null) betFragment.onBetInfoChanged(betInfo9);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppState.setLanguage(AppState.language);
    }

    /**
     * Does nothing unless betting is enabled. Otherwise it locks and clears the bet spots first,
     * so that happens even when no model is bound.
     */
    @Override
    protected void closeBetting() {
        if (!betEnabled) return;
        betFragment.setSpotsEnabled(false);
        betFragment.clearBets();

        if (tableViewModel2 == null) {
            return;
        }
        Logger.i("startDeal", logTag + "  onResume1 = " + tableViewModel2.getState());
        Logger.i("startDeal", logTag + "  onResume2 = " + tableViewModel2.getHisState());
        // The stop-bet animation is not stopped while the previous state is 4.
        if (tableViewModel2.getHisState() != 4) {
            stopBetSvga.stop();
        }


        if (moneyText != null) {
            moneyText.setVisibility(View.INVISIBLE);
        }
        if (showPokerFragment.rootView7.getVisibility() == View.INVISIBLE) {
            showPokerFragment.rootView7.setVisibility(View.VISIBLE);
        }
        if (ibBetView.getVisibility() == View.VISIBLE) {
            // GONE removes the extra bet panel from layout, unlike the INVISIBLE used elsewhere in
            // this class.
            ibBetView.setVisibility(View.GONE);
        }
        showPokerFragment.startDealing();
    }

    /**
     * Shows the final cards from the table message and lets the bet fragment settle against the
     * same table.
     */
    @Override
    protected void onTableUpdate(final PublicBeanProto.Table table) {

        if (showPokerFragment.rootView7.getVisibility() == View.INVISIBLE) {
            showPokerFragment.rootView7.setVisibility(View.VISIBLE);
        }
        showPokerFragment.showResult(table.getPoker());
        betFragment.onTableUpdated(table);

    }

    /**
     * Starts a fresh round: it plays the start sound, clears the cards and badges, hides the road,
     * and resets the round win total and bet text to zero.
     */
    @Override
    protected void openBetting() {
        super.openBetting();

        MusicController.play(R.raw.star_bet, this, started);

        if (showPokerFragment.rootView7.getVisibility() == View.INVISIBLE) {
            showPokerFragment.rootView7.setVisibility(View.VISIBLE);
        }
        showPokerFragment.resetRound();
        if (playerMultipleView != null) {
            playerMultipleView.setVisibility(View.INVISIBLE);
        }
        if (bankerMultipleView != null) {
            bankerMultipleView.setVisibility(View.INVISIBLE);
        }
        roadFragment.onHide();


        totalWon = 0;
        binding.oneRoundBetNum.setText("0");
        TableViewModel tableViewModel = AppState.getTableModels().get(tableId);
        // Example: with 20 or more road entries the fragment gets true; with 19 it gets false.
        if (tableViewModel.getLuzi().size() >= 20) {
            betFragment.onSendToggled(true);
        } else {

            betFragment.onSendToggled(false);
        }

    }

    /**
     * Decides whether to offer the extra bet panel during the countdown. ext must hold at least
     * two entries: ext[0] is the side (1 uses banker spots, 2 uses the player spot) and ext[1] is
     * the odds string. A non-numeric entry throws from parseInt or parseFloat.
     */
    @Override
    protected void onCountdownBet() {
        super.onCountdownBet();

        if (tableViewModel2 == null) {
            return;
        }
        Logger.i("我的信息", "tableview miPaiState" + tableViewModel2.getExt());
        if (tableViewModel2.getExt().size() < 2) {
            return;
        }
        betType = Integer.parseInt(tableViewModel2.getExt().get(0));
        String odds = tableViewModel2.getExt().get(1);
        boolean isHaVeBet = false;
        if (betType == 1) {
            tableViewModel2.setHisBOdd(odds);
            // The banker quantity is the sum of the "banker" and "banker6" spots.
            int bankerQuantity = betFragment.getSpotBetNum("banker") + betFragment.getSpotBetNum("banker6");
            if (bankerQuantity > 0) {
                // The panel is offered only when the quantity covers the odds at least twice after
                // flooring. Example: 100 against odds 40 gives 2.5, floored to 2, so it is shown.
                // 70 gives 1.75, floored to 1, so it is hidden.
                double multiple = Math.floor((float) bankerQuantity / Float.parseFloat(odds));
                isHaVeBet = (multiple >= 2);
            }
            Logger.i("timeView", "bxB " + isHaVeBet);
            timeView.setIBet(isHaVeBet);
            timeView.setState(tableViewModel2.getState());
            if (isHaVeBet) {
                ibBetView.setVisibility(View.VISIBLE);
                ibBetView.setBetData(betType, odds, bankerQuantity, chipIndex);
            } else {
                ibBetView.setVisibility(View.INVISIBLE);
            }
        } else if (betType == 2) {
            tableViewModel2.setHisPOdd(odds);
            int playerQuantity = betFragment.getSpotBetNum("player");
            if (playerQuantity > 0) {
                double multiple = Math.floor((float) playerQuantity / Float.parseFloat(odds));
                isHaVeBet = (multiple >= 2);
            }
            Logger.i("timeView bxP", "" + isHaVeBet);
            timeView.setIBet(isHaVeBet);
            timeView.setState(tableViewModel2.getState());
            if (isHaVeBet) {
                ibBetView.setVisibility(View.VISIBLE);
                ibBetView.setBetData(betType, odds, playerQuantity, chipIndex);
            } else {
                ibBetView.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Handles the reveal stage. It re-runs onCountdown, shows the current cards and badges, and
     * applies the same ext and odds rule as onCountdownBet, with one extra check described below.
     */
    @Override
    protected void onMipai(PublicBeanProto.Table table) {
        super.onMipai(table);


        final TableViewModel tableViewModel = AppState.getTableModels().get(tableId);
        if (tableViewModel == null) return;

        onCountdown();


        String pokerJson = tableViewModel.getPoker();

        if (pokerJson != null && !pokerJson.isEmpty()) {

            Poker poker2 = JSON.parseObject(pokerJson, Poker.class);
            showInsurance(poker2);
            showPokerFragment.revealPoker(poker2);
        }

        // ext is checked after the cards are revealed, so cards still show when ext is short.
        if (tableViewModel.getExt().size() < 2) return;

        betType = Integer.parseInt(tableViewModel.getExt().get(0));
        String odds = tableViewModel.getExt().get(1);
        boolean isHaVeBet = false;
        int bQuantity = 0;
        if (betType == 1) {
            tableViewModel.setHisBOdd(odds);
            bQuantity = betFragment.getSpotBetNum("banker") + betFragment.getSpotBetNum("banker6");
            if (bQuantity > 0) {
                // an existing insurance bet on the banker blocks a new one
                int bxQuantity = betFragment.getSpotBetNum("bBX");
                // Unlike onCountdownBet, a nonzero "bBX" spot here forces the panel off whatever
                // the quantity.
                if (bxQuantity > 0) {
                    isHaVeBet = false;
                } else {
                    double multiple = Math.floor((float) bQuantity / Float.parseFloat(odds));
                    isHaVeBet = (multiple >= 2);
                }
            }
            timeView.setIBet(isHaVeBet);
            timeView.setState(tableViewModel.getState());
            if (isHaVeBet) {
                ibBetView.setVisibility(View.VISIBLE);
                ibBetView.setBetData(betType, odds, bQuantity, chipIndex);
            } else {
                ibBetView.setVisibility(View.INVISIBLE);
            }
        } else if (betType == 2) {
            tableViewModel.setHisPOdd(odds);
            int pQuantity = betFragment.getSpotBetNum("player");

            if (pQuantity > 0) {
                // an existing insurance bet on the player blocks a new one
                int bxQuantity = betFragment.getSpotBetNum("pBX");
                // Same rule for the player side, keyed on the "pBX" spot.
                if (bxQuantity > 0) {
                    isHaVeBet = false;
                } else {
                    double multiple = Math.floor((float) pQuantity / Float.parseFloat(odds));
                    isHaVeBet = (multiple >= 2);
                }
            }
            timeView.setIBet(isHaVeBet);
            timeView.setState(tableViewModel.getState());
            if (isHaVeBet) {
                ibBetView.setVisibility(View.VISIBLE);
                ibBetView.setBetData(betType, odds, pQuantity, chipIndex);
            } else {
                ibBetView.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Only in table state 4 is the accepted amount also recorded as a placeBjlBet using the
     * betType from the last ext parse, and the panel is then hidden.
     */
    @Override
    protected void onBetSuccess(double money) {
        super.onBetSuccess(money);
        TableViewModel tableViewModel = AppState.getTableModels().get(tableId);
        if (tableViewModel != null) {
            if (tableViewModel.getState() == 4) {
                ((ThemeIBaccaratBetFragment) betFragment).placeBjlBet(money, betType);
                ibBetView.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Computes banker and player points from the cards and shows one or both multiplier badges
     * based on BacCardType's result. It does nothing when there is no poker, when either of the
     * first two banker or player cards is zero, or when the countdown is already zero.
     */
    private void showInsurance(Poker poker) {
        if (poker == null) {
            return;
        }
        if (poker.getBanker1() == 0 || poker.getBanker2() == 0) {
            return;
        }
        if (poker.getBacPlayer1() == 0 || poker.getBacPlayer2() == 0) {
            return;
        }
        if (tableViewModel2.getCountDown() == 0) {
            return;
        }

        // Each card becomes a point as value mod 13, with 10 to 12 counting 0. Example: 12 gives
        // 0, 22 gives 9, and 26 gives 0.
        int bankerPoint1 = poker.getBanker1() % 13 >= 10 ? 0 : (poker.getBanker1() % 13);
        int bankerPoint2 = poker.getBanker2() % 13 >= 10 ? 0 : (poker.getBanker2() % 13);
        int bankerPointT = bankerPoint1 + bankerPoint2;
        // Equivalent to mod 10. Example: banker cards 7 and 8 sum to 15, giving a point of 5.
        int bankerPoint = bankerPointT >= 10 ? (bankerPointT % 10) : bankerPointT;

        // Only the player's third card is added; a missing third card read as 0 adds nothing,
        // since 0 mod 13 is 0. No banker third card is used.
        int playerPoint3 = poker.getBacPlayer3() % 13 >= 10 ? 0 : (poker.getBacPlayer3() % 13);
        int playerPoint1 = poker.getBacPlayer1() % 13 >= 10 ? 0 : (poker.getBacPlayer1() % 13);
        int playerPoint2 = poker.getBacPlayer2() % 13 >= 10 ? 0 : (poker.getBacPlayer2() % 13);
        int playerPointT = playerPoint1 + playerPoint2 + playerPoint3;
        int playPoint = playerPointT >= 10 ? (playerPointT % 10) : playerPointT;

        final InsuranceType insurance = BacCardType.getInsuranceType(bankerPoint, playPoint, poker.getBacPlayer3(), poker);

        // Type 1 shows the banker badge, 2 the player badge, and 3 both; any other type leaves the
        // badges unchanged.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (1 == insurance.getType()) {
                    bankerMultipleView.setVisibility(View.VISIBLE);
                    bankerMultipleView.setText(insurance.getTmb());
                } else if (2 == insurance.getType()) {
                    playerMultipleView.setVisibility(View.VISIBLE);
                    playerMultipleView.setText(insurance.getTmp());
                } else if (3 == insurance.getType()) {
                    playerMultipleView.setVisibility(View.VISIBLE);
                    playerMultipleView.setText(insurance.getTmp());
                    bankerMultipleView.setVisibility(View.VISIBLE);
                    bankerMultipleView.setText(insurance.getTmb());
                }
            }
        });

    }

    /**
     * Ignores pushes before the fragment exists, without a model, or in table state 1. Otherwise
     * it shows the card area and, for a non-empty JSON string, updates the badges and reveals the
     * cards.
     */
    @Override
    protected void onPokerPush(String p) {
        if (showPokerFragment == null) {
            return;
        }
        TableViewModel tableViewModel = AppState.getTableModels().get(tableId);
        if (tableViewModel == null) {
            return;
        }
        int state = tableViewModel.getState();
        if (state == 1) {
            return;
        }
        if (showPokerFragment.rootView7.getVisibility() == View.INVISIBLE) {
            showPokerFragment.rootView7.setVisibility(View.VISIBLE);
        }

        if (p != null && !p.isEmpty()) {
            Poker poker = JSON.parseObject(p, Poker.class);
            showInsurance(poker);
            showPokerFragment.revealPoker(poker);
        }
    }

    /**
     * Redraws the cards from the model's stored JSON. Unlike onPokerPush it has no null checks on
     * the fragment or the map entry.
     */
    @Override
    public void onCountdown() {
        if (showPokerFragment.rootView7.getVisibility() == View.INVISIBLE) {
            showPokerFragment.rootView7.setVisibility(View.VISIBLE);
        }
        String poker = AppState.getTableModels().get(tableId).getPoker();
        if (poker != null && !poker.isEmpty()) {
            Poker poker2 = JSON.parseObject(poker, Poker.class);
            showInsurance(poker2);
            showPokerFragment.revealPoker(poker2);
        }


    }


    @Override
    public void onPokerDone(String p) {
        if (showPokerFragment.rootView7.getVisibility() == View.INVISIBLE) {
            showPokerFragment.rootView7.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Relies on showPokerFragment being non-null; onDestroy clears it.
     */
    @Override
    public void onStopBet() {
        showPokerFragment.showWinner();
    }

    /**
     * Clears the card area and both multiplier badges, like the reset inside openBetting.
     */
    @Override
    public void onShowBet() {
        showPokerFragment.resetRound();
        if (playerMultipleView != null) {
            playerMultipleView.setVisibility(View.INVISIBLE);
        }
        if (bankerMultipleView != null) {
            bankerMultipleView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the road again, pairing with roadFragment.onHide in openBetting.
     */
    @Override
    protected void refreshBetState() {
        super.refreshBetState();
        roadFragment.onShow();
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

    /**
     * Unregisters the model callback, stops the timer animation, releases the barrage view, and
     * unbinds. Fields are nulled afterwards, so handlers that run later would hit null views or
     * fragments.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tableViewModel2 != null && propertyChangedCallback != null) {
            tableViewModel2.removeOnPropertyChangedCallback(propertyChangedCallback);
        }
        if (binding != null) {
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

    /**
     * Alternates the record panel: the first call ensures the stub is inflated, sends a record
     * query for the current game number, and shows it; the next call hides it.
     */
    @Override
    protected void onStartDeal() {
        clearData();
        if (pokerRecordShown) {
            pokerRecordShown = false;
            pokerRecordStub.setVisibility(View.INVISIBLE);
        } else {
            NetFacade.sendMessage(ProtoMessages.buildMissionQuery(tableId, AppState.getTableModels().get(tableId).getGameNo()));
            pokerRecordStub.setVisibility(View.VISIBLE);
            pokerRecordShown = true;
        }
    }

    /**
     * Fills the record panel from a JSON object whose keys are the numbers 1 to 52. A missing key
     * shows "0" and counts as zero. If a value is not an integer, the exception is printed and
     * cells already updated keep their new text.
     */
    @Override
    protected void onPokerRecord(String pokerRecord) {
        if (!TextUtils.isEmpty(pokerRecord)) {
            clearData();
            try {
                JSONObject jsonObject = JSONObject.parseObject(pokerRecord);
                int tmp, totalConsumed = 0;
                for (int i = 1; i < 14; i++) {
                    pokerRecordTotals[i - 1] = 0;
                    for (int j = 0; j < 4; j++) {
                        // Example: for i = 1 and j = 2 the key is "27" and the cell is index 26.
                        String count = jsonObject.getString(String.valueOf(i + j * 13));
                        if (count == null) {
                            pokerRecordViews[i - 1 + j * 13].setText("0");
                            tmp = 0;
                        } else {
                            pokerRecordViews[i - 1 + j * 13].setText(count);
                            tmp = Integer.parseInt(count);
                        }

                        totalConsumed += tmp;
                        pokerRecordTotals[i - 1] += tmp;
                    }
                    pokerRecordCounts[i - 1].setText(String.valueOf(pokerRecordTotals[i - 1]));
                }
                // The remaining cell shows 8 * 52 = 416 minus the sum of all counts. Example: 100
                // counted in total shows 316.
                pokerRecordCounts[13].setText(String.valueOf(8 * 52  - totalConsumed));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Despite the name, it only performs the one-time inflation and view lookup; cell text is
     * overwritten by onPokerRecord.
     */
    private void clearData() {
        if (!pokerRecordInflated) {
            pokerRecordInflated = true;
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
            pokerRecordCounts[13] = findViewById(R.id.remaining_count_tv);
        }
    }

    /**
     * Also unregisters the model callback, because onCreate can call finish before onDestroy would
     * run its own removal.
     */
    @Override
    public void finish() {
        super.finish();
        TableViewModel tableViewModel = AppState.getTableModels().get(tableId);
        if (tableViewModel != null && propertyChangedCallback != null) {
            tableViewModel.removeOnPropertyChangedCallback(propertyChangedCallback);
        }
    }
}

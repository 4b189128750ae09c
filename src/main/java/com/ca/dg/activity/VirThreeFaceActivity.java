/*
 * Runs a virtual three-face table screen. onCreate checks that the table is known, binds the
 * layout, wires the inherited view fields and fragments, then sends a table-join message. Server
 * events arrive through the overridden base-class hooks and are routed to three fragments:
 * betting, road display and card display. onCountdownEnd and refreshBetState reset the round by
 * clearing the view model's virtual data and the table's stored cards before starting the shuffle
 * animation. onPokerReset posts message 410 through messageHandler, and dispatchMessage turns that
 * message into a round preparation followed by a card reveal.
 */
package com.ca.dg.activity;

import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.ca.dg.databinding.ActivityVirThreeFaceBinding;
import com.ca.dg.util.MusicController;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.fragment.ThreeFaceBetFragment;
import com.ca.dg.fragment.ThreeFaceRoadFragment;
import com.ca.dg.fragment.VirThreeFaceShowPokerFragment;
import com.ca.dg.model.BetInfoThreeFace;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.service.SoundManager;
import com.ca.http.util.Logger;
import com.ca.dg.view.dialog.ChatDialog;

import java.util.ArrayList;

public class VirThreeFaceActivity extends GameBaseActivity {
    private ThreeFaceRoadFragment roadFragment;
    private VirThreeFaceShowPokerFragment showPokerFragment;

    private ActivityVirThreeFaceBinding binding;
    /**
     * Applied to the bet fragment in initTable whenever it is set; this class only reads it.
     */
    BetInfoThreeFace betInfo17;
    protected static final int DEFAULT_COUNTDOWN = 55;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Closes the screen when the model map has no entry for the current tableId; tableId
            // is reassigned from AppState.getMaxBet() only after this check, and any exception
            // during setup also closes the activity.
            if(!AppState.getTableModels().containsKey(tableId)) {
                finish();
                return;
            }

            binding = DataBindingUtil.setContentView(this, R.layout.activity_vir_three_face);
            logTag = "ThreeFaceActivity";
            tableId= AppState.getMaxBet();
            binding.setMember(AppState.getMemberInit().getMember());

            // Runs before the join message goes out, so the fields used by the event hooks are
            // already assigned.
            registerActionReceiver();
            NetFacade.sendMessage(ProtoMessages.buildTableJoin(tableId, 0));
        }catch (Exception e){
            finish();
            e.printStackTrace();
        }
    }
    /**
     * Copies binding and layout views into fields inherited from GameBaseActivity, then looks up
     * the three fragments declared in the layout; the casts assume those ids hold these fragment
     * types.
     */
    private void registerActionReceiver() {
        fragmentManager = getSupportFragmentManager();
        betTotalText = binding.oneRoundBetNum;
        moneyText = binding.roundWinNumTv;
        betLimitText = binding.tableLimit;

        timeView = binding.countDownView;

        startBetSvga = binding.startBetSg;
        stopBetSvga = binding.stopBetSg;
        rewardSvga = binding.timeLast5Sg;


        danmakuView = binding.danmakuView;

        redPacketComeSvga = findViewById(R.id.start_hongbao_sg);
        redPacketLotterySvga = findViewById(R.id.hongbao_result_sg);
        hongbaoButton = findViewById(R.id.hongbao_close);
        hongbaoLayout = findViewById(R.id.v_mask);
        redPacketView = findViewById(R.id.v_kai_hongbao);
        hongbaoMoneyText = findViewById(R.id.hongbao_num);

        danmuItems=new ArrayList<>();
        initBarrage();
        chatDialog = new ChatDialog(this, danmakuView, barrageAdapter, false);

        rootLayout = binding.showPacketRl;
        betFragment = (ThreeFaceBetFragment) fragmentManager.findFragmentById(R.id.bet_fragment);
        // The bet fragment logs under the same tag as this activity.
        betFragment.betTag=logTag;
        showPokerFragment = (VirThreeFaceShowPokerFragment) fragmentManager.findFragmentById(R.id.show_poker_fragment);

        roadFragment = (ThreeFaceRoadFragment) fragmentManager.findFragmentById(R.id.road);

        onlineNumText = binding.goodwayCount;
        updateOnlineNum();
        setupSvga();
        lineSwitchView = binding.lineSwitchView;
        initLineSwitch();

        binding.oneRoundBetNum.setText("0");
    }
    @Override
    protected void initTable(){
        // Selects the limit for tableId and opens betting, then replays betInfo17 if one is
        // present.
        betFragment.selectLimit(tableId);
        betFragment.onBetStart();
        if(betInfo17!=null){
            betFragment.onBetInfoChanged(betInfo17);
        }
    }

    @Override
    public void onPokerReset() {
        super.onPokerReset();

        // Rebinds the layout to the current model for tableId, then queues message 410, which
        // dispatchMessage handles by preparing the round and showing the cards if they are ready.
        binding.setViewModel(AppState.getTableModels().get(tableId));
        if(messageHandler!=null){
            messageHandler.sendMessageWhat(410);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRoundChanged(int num) {
        ArrayList<Integer> audioIds = new ArrayList<>();
        audioIds.add(R.raw.star_bet);
        // The round number is reduced mod 13 and then mod 4 to pick the sound for the first-dealt
        // position. For example, round 27 gives 27 % 13 = 1 and 1 % 4 = 1, so bull_b_first plays
        // and road head 1 is highlighted; the values 0, 4, 8 and 12 all pick bull_p3_first.
        num = num % 13;
        // 按局号选择先发牌位置的提示音
        switch (num % 4) {
            case 0:
                audioIds.add(R.raw.bull_p3_first);
                break;
            case 1:
                audioIds.add(R.raw.bull_b_first);
                break;
            case 2:
                audioIds.add(R.raw.bull_p1_first);
                break;
            case 3:
                audioIds.add(R.raw.bull_p2_first);
                break;
        }

        roadFragment.highlightHead(num);
        // star_bet always plays first, followed by the position sound.
        MusicController.playSounds(audioIds, this,started);
    }

    @Override
    protected void onBetSuccess(double betMoney) {
        // A positive amount counts as accepted; zero or a negative amount closes the spots
        // instead.
        if (betMoney > 0) {
            showToast(AppState.resources.getString(R.string.bet_suc)+(int) betMoney);
            betFragment.undoBet();
            MusicController.playEffect(SoundManager.betSuccessSoundId,this,started);
            Logger.i("bitch", "下注成功" + " = betMoney = " + betMoney);
        } else {
            betFragment.closeSpots();
            Logger.e("bitch", "下注失败" + "  betMoney = " + betMoney);
        }
        // With 100 pending on the spots and a betMoney of 50, totalWon grows by 150 and the spot
        // total is zeroed, so that pending amount is not added again on the next call.
        if (betFragment.getBetTotal() > 0) {
            totalWon += betFragment.getBetTotal() + betMoney;
            betFragment.setSpotsBetTotal(0);
        } else {
            totalWon += betMoney;
        }
        Logger.i("betResult", "" + totalWon);
        if (betTotalText != null) {
            betTotalText.setText(String.valueOf(totalWon));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the chosen language each time the screen resumes.
        AppState.setLanguage(AppState.language);
    }

    @Override
    protected void onTableUpdate(PublicBeanProto.Table table) {
        showPokerFragment.resetTable(table);
        betFragment.onTableUpdated(table);
    }

    @Override
    protected void openBetting() {
        super.openBetting();
        MusicController.playSound(R.raw.star_bet, this,started);
        showPokerFragment.hideShuffle();
        // Clears the per-round total shown in oneRoundBetNum when a new betting window opens.
        totalWon = 0;

        binding.oneRoundBetNum.setText("0");
    }

    @Override
    protected void onPokerPush(String poker) {
        if (showPokerFragment == null) {
            return;
        }
        if(tableViewModel==null)return;
        Logger.i("fly", " getState " + tableViewModel.getState());
        // Dispatches on table state: 1 shows the cards from the JSON, 5 and 8 go to
        // handleBullData, and any other state positions the cards through initLocation.
        if (tableViewModel.getState() == 1) {
            showPokerFragment.showPokerJson(poker);
            return;
        } else if (tableViewModel.getState() != 5 && tableViewModel.getState() != 8) {
            showPokerFragment.initLocation(poker, tableViewModel);
        } else {
            showPokerFragment.handleBullData(poker);
        }

    }

    @Override
    public void onCountdown() {
        if(tableViewModel==null)return;
        // Reads the cards from the stored model for tableId rather than from tableViewModel.
        showPokerFragment.onFlyPokerJson(AppState.getTableModels().get(tableId).getPoker());
    }

    @Override
    public void onCountdownEnd() {
        super.refreshBetState();
        if (pokersDialog != null && pokersDialog.isShowing()) {
            pokersDialog.cancel();
        }
        // Clears the model's virtual data and the table's stored cards, then starts the shuffle;
        // unlike refreshBetState, it leaves the road highlight as it is.
        tableViewModel.clearVirData();
        AppState.clearCards(tableViewModel.getTableId());
        showPokerFragment.onShuffle();

    }

    @Override
    public void onPokerDone(String poker) {
        showPokerFragment.onFlyPokerJson(poker);
    }

    @Override
    public void showRedPackage(View view) {

    }

    @Override
    public void onStopBet() {
        showPokerFragment.finishPoker();
    }

    @Override
    protected void refreshBetState() {
        super.refreshBetState();
        if(pokersDialog!=null&&pokersDialog.isShowing()){
            pokersDialog.cancel();
        }
        tableViewModel.clearVirData();
        // Passes -1, which lies outside the 0 to 12 range that onRoundChanged uses.
        roadFragment.highlightHead(-1);
        showPokerFragment.onShuffle();
        AppState.clearCards(tableViewModel.getTableId());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppState.setLanguage(AppState.language);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown animation and releases the danmaku view before unbinding, then drops
        // the references to the binding and the fragments.
        super.onDestroy();
        if (binding != null) {
            if (binding.countDownView != null)
                binding.countDownView.resetAnimation();
            if (binding.danmakuView != null)
                binding.danmakuView.release();
            binding.unbind();
            binding = null;
        }
        roadFragment = null;
        showPokerFragment = null;

    }
    @Override
    protected boolean dispatchMessage(Message inputMessage) {
        // Messages the base class handles stop here; every other message, known or not, is
        // reported as handled.
        if (super.dispatchMessage(inputMessage)) {
            return true;
        }
        switch (inputMessage.what) {
            case 410:
                // Message 410 prepares the round and then reveals the cards if they are ready,
                // while 411 only prepares it; because startCountdown returns true in every case,
                // the reveal always follows for 410.
                if (startCountdown(410)) {
                    showPokerFragment.showPokerIfReady();
                }
                break;
            case 411:
                Logger.i("fly", "开始倒计时");
                startCountdown(411);
                break;
        }
        return true;
    }
    private boolean startCountdown(int state) {
        showPokerFragment.prepareRound();
        return true;
    }
}

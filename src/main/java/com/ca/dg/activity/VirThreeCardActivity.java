/*
 * Drives a virtual three-card table screen on top of GameBaseActivity. onCreate checks that
 * AppState holds a model for tableId, binds the layout, fills inherited view and fragment fields,
 * and then sends a table-join message. Round callbacks from the base class are passed on to the
 * show-poker, road and bet fragments. Poker pushes are dropped while the table view model's state
 * is 1. Handler codes 410, 411 and 413 that the base class does not consume each call setupRound
 * on the poker fragment. onDestroy releases the time and danmaku views and clears the binding and
 * fragment fields.
 */
package com.ca.dg.activity;

import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.ca.dg.databinding.VirThreeCardBinding;
import com.ca.dg.util.MusicController;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.fragment.ThreeCardBetFragment;
import com.ca.dg.fragment.ThreeCardRoadFragment;
import com.ca.dg.fragment.VirThreeCardShowPokerFragment;
import com.ca.dg.model.BetInfoBjl;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.http.util.Logger;
import com.ca.dg.view.dialog.ChatDialog;
import com.ca.dg.view.other.HongbaomoneyTxt;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;

/**
 * 虚拟三公
 */

public class VirThreeCardActivity extends GameBaseActivity {
    /**
     * Read only in initTable; when null, only the table limit is selected.
     */
    protected BetInfoBjl betInfo16;
    private ThreeCardRoadFragment roadFragment; //路纸
    private VirThreeCardBinding binding;
    private VirThreeCardShowPokerFragment showPokerFragment; //扑克项目

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The try also covers super.onCreate, so any setup exception closes the activity.
        try {
            super.onCreate(savedInstanceState);
            // Later lookups of AppState.getTableModels().get(tableId) assume the model exists, so
            // the screen closes here when it is missing.
            if (!AppState.getTableModels().containsKey(tableId)) {
                finish();
                return;
            }
            binding = DataBindingUtil.setContentView(this, R.layout.activity_vir_three_card);
            logTag = "ThreeCardActivity";
            binding.setMember(AppState.getMemberInit().getMember());
            // Runs after binding is set, because the fields it fills come from the binding.
            registerActionReceiver();
            NetFacade.sendMessage(ProtoMessages.buildTableJoin(tableId, 0));
        } catch (Exception e) {
            finish();
            e.printStackTrace();
        }
    }

    /**
     * 初始化视图、Fragment与弹幕
     */
    private void registerActionReceiver() {
        // Assigns fields declared by the base class; each is set before the base helper that reads
        // it, such as initBarrage, updateOnlineNum, setupSvga or initLineSwitch.
        fragmentManager = getSupportFragmentManager();
        rootLayout = binding.showPacketRl;

        redPacketComeSvga = (SVGAImageView) findViewById(R.id.start_hongbao_sg); //红包量变图
        redPacketLotterySvga = (SVGAImageView) findViewById(R.id.hongbao_result_sg); //抢红包特效
        hongbaoButton = (Button) findViewById(R.id.hongbao_close);
        hongbaoLayout = findViewById(R.id.v_mask);
        redPacketView = findViewById(R.id.v_kai_hongbao);
        hongbaoMoneyText = (HongbaomoneyTxt) findViewById(R.id.hongbao_num);
        timeView = binding.timeView; //实时时间
        betLimitText = binding.tableLimitTv;      //投注限制
        // oneRoundBetNum is the view that openBetting and the end of this method reset to "0".
        betTotalText = binding.oneRoundBetNum;   //本轮投注金额
        startBetSvga = binding.startBetSg; //开启投注动画
        stopBetSvga = binding.stopBetSg;
        rewardSvga = binding.timeLast5Sg; //最后5秒提示
        signalIcon = binding.imgTaskDot;//信号状态
        moneyText = binding.roundWinNumTv; //游戏当前余额
        danmakuView = binding.danmakuView; //弹幕控件
        danmuItems = new ArrayList<>(); //弹幕本地数据集合

        // For tables 50101, 50102 and 50103 the poker record area is hidden. INVISIBLE keeps its
        // space in the layout, so nothing around it shifts.
        if (tableId == 50101 || tableId == 50102 || tableId == 50103) {
            binding.pokerRecordRl.setVisibility(View.INVISIBLE);
        }

        initBarrage(); //初始化弹幕
        // Built after initBarrage, because it is handed the barrageAdapter that initBarrage
        // prepares.
        chatDialog = new ChatDialog(this, danmakuView, barrageAdapter, false);  //弹幕操作工具类
        roadFragment = (ThreeCardRoadFragment) fragmentManager.findFragmentById(R.id.road); //路纸
        betFragment = (ThreeCardBetFragment) fragmentManager.findFragmentById(R.id.bet_fragment); //筹码选择
        betFragment.betTag = logTag;

        // The send toggle is on only when the road list of the model keyed by tableId
        // has at least 20 entries. openBetting re-checks it each round.
        if (AppState.getTableModels().get(tableId).getLuzi().size() >= 20) {
            betFragment.onSendToggled(true);
        } else {
            betFragment.onSendToggled(false);
        }

        showPokerFragment = (VirThreeCardShowPokerFragment) fragmentManager.findFragmentById(R.id.fragment_showPoker);
        onlineNumText = binding.goodwayCount; //玩家在线人数
        updateOnlineNum();
        setupSvga();
        lineSwitchView = binding.lineSwitchView; //主副路切换
        initLineSwitch();
        binding.oneRoundBetNum.setText("0");

    }

    @Override
    public void onPokerReset() {
        super.onPokerReset();
        // Rebinds the layout to the current table model, then posts 410, which dispatchMessage
        // turns into setupRound followed by showNextCard.
        binding.setTableViewModel(AppState.getTableModels().get(Integer.valueOf(tableId)));
        if (messageHandler != null) {
            messageHandler.sendEmptyMessage(410);
        }
    }

    @Override
    protected void initTable() {
        // The limit is selected first, and the stored bet info, if any, is applied on top of it.
        betFragment.selectLimit(tableId);
        if (betInfo16 != null) {
            betFragment.onBetInfoChanged(betInfo16);
        }
    }

    /**
     * 屏幕方向改变
     * 切换张语言
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppState.setLanguage(AppState.language);
    }

    /**
     * 屏幕活跃的监听，界面显示到前台
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppState.setLanguage(AppState.language);

    }

    /**
     * 停止投注
     */
    @Override
    protected void closeBetting() {
        super.closeBetting();
        // Closing the bet only resets the poker fragment's flags; the cards on the board stay as
        // they are.
        showPokerFragment.resetFlags();
    }

    /**
     * 牌桌数据更新：刷新牌面与投注区
     *
     * @param table open game table object
     */
    @Override
    protected void onTableUpdate(PublicBeanProto.Table table) {
        // The table is passed to the poker fragment before the bet fragment.
        showPokerFragment.showResult(table);
        betFragment.onTableUpdated(table);
    }

    /**
     * 开盘
     */
    @Override
    protected void openBetting() {
        super.openBetting();
        MusicController.play(R.raw.star_bet, this, started);
        // Each new round clears the board, hides the road and shuffle views, and zeroes totalWon
        // and the shown round total. It then re-runs the 20-entry road check, because the road
        // list may have grown.
        showPokerFragment.resetToInitialState();
        roadFragment.hideRoadView();
        showPokerFragment.hideShuffle();
        totalWon = 0;
        binding.oneRoundBetNum.setText("0");
        if (AppState.getTableModels().get(tableId).getLuzi().size() >= 20) {
            betFragment.onSendToggled(true);
        } else {
            betFragment.onSendToggled(false);
        }
    }

    /***
     * 收到扑克牌数据，牌桌状态不为1时交给展牌Fragment处理
     *
     * @param poker 扑克牌数据
     */
    @Override
    protected void onPokerPush(String poker) {
        if (null == showPokerFragment) {
            return;
        }
        if (null == tableViewModel) {
            return;
        }
        // While the table view model reports state 1, pushed poker data is ignored.
        if (tableViewModel.getState() == 1) {
            return;
        }
        showPokerFragment.applyPokerJsonToModel(poker, tableViewModel); //扑克牌转换
    }

    /**
     * 用当前牌桌的扑克牌数据刷新展牌
     */
    @Override
    public void onCountdown() {
        if (null == tableViewModel) {
            return;
        }
        Logger.i("showPokerFragment", tableViewModel.getPoker());
        // Only the poker string from the AppState model is applied; tableViewModel.getPoker() is
        // just logged.
        showPokerFragment.applyPokerJsonToModel(AppState.getTableModels().get(tableId).getPoker(), tableViewModel);
    }

    @Override
    public void onStopBet() {
        // When betting stops, the poker fragment schedules the card flip animations.
        showPokerFragment.scheduleFlipAnimations();
    }

    @Override
    public void onShowBet() {
        showPokerFragment.resetToInitialState();
    }

    @Override
    public void onPokerDone(String order) {
    }

    @Override
    public void onCountdownEnd() {
        // Calls super.refreshBetState, so this class's override is not re-entered. The steps match
        // refreshBetState except that clearCards runs before the poker fragment is cleared.
        super.refreshBetState();
        if (pokersDialog != null && pokersDialog.isShowing()) {
            pokersDialog.cancel();
        }
        tableViewModel.clearVirData();
        AppState.clearCards(tableViewModel.getTableId());
        showPokerFragment.clearTable();
        roadFragment.showRoadView();
    }

    /**
     * 清空虚拟牌局数据，重置展牌与路纸
     */
    @Override
    protected void refreshBetState() {
        super.refreshBetState();
        if (pokersDialog != null && pokersDialog.isShowing()) {
            pokersDialog.cancel();
        }
        tableViewModel.clearVirData();
        showPokerFragment.clearTable();
        roadFragment.showRoadView();
        // Cards are removed from AppState only after the view model, poker fragment and road view
        // are reset.
        AppState.clearCards(tableViewModel.getTableId());
    }

    /**
     * 停止2号播放器
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Stops the second video player once the screen is no longer visible.
        stopVideo2();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            // The views are released before unbind, because after that binding is set to null.
            if (binding.timeView != null) binding.timeView.resetAnimation();
            if (binding.danmakuView != null) binding.danmakuView.release();
            binding.unbind();
            binding = null;
        }
        roadFragment = null;
        showPokerFragment = null;
    }

    /**
     * 处理展牌相关消息
     */
    @Override
    protected boolean dispatchMessage(Message msg) {
        // Codes the base class handles never reach the switch below.
        if (super.dispatchMessage(msg))
            return true;
        switch (msg.what) {
            case 410:
                onPokerRefresh(msg.what);
                // For 410, setupRound runs first and then showNextCard.
                showPokerFragment.showNextCard();
                break;
            case 411:
                // For 411, animations are disabled before setupRound, and the round animation
                // starts afterwards.
                showPokerFragment.setAnimDisabled(true);
                onPokerRefresh(msg.what);
                showPokerFragment.startRoundAnimation();
                break;
            case 413:
                // Only setupRound runs for 413.
                onPokerRefresh(411);
                break;
        }
        // Returns true for every code, including ones the switch does not list.
        return true;
    }

    /**
     * Prepares a round on the poker fragment and returns true for any argument.
     */
    private boolean onPokerRefresh(int what) {
        showPokerFragment.setupRound();
        return true;
    }

}

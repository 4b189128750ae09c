/*
 * Drives a virtual dragon-tiger table screen on top of GameBaseActivity. onCreate checks that
 * AppState holds a model for tableId, binds the layout, fills inherited view and fragment fields,
 * and then sends a table-join message. Round callbacks from the base class are passed on to the
 * show-poker, road and bet fragments. Poker pushes are dropped while the table view model's state
 * is 1. Handler codes 410, 411 and 413 that the base class does not consume each lead to
 * startRound on the poker fragment. onDestroy releases the countdown and danmaku views and clears
 * the binding and fragment fields.
 */
package com.ca.dg.activity;

import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Message;
import android.widget.Button;

import com.ca.dg.databinding.ActivityVirDragonTigerBinding;
import com.ca.dg.util.MusicController;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.fragment.LHRoadFragment;
import com.ca.dg.fragment.VirDragonTigerBetFragment;
import com.ca.dg.fragment.VirDragonTigerShowPokerFragment;
import com.ca.dg.model.BetInfoBjl;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.http.util.Logger;
import com.ca.dg.view.dialog.ChatDialog;
import com.ca.dg.view.other.HongbaomoneyTxt;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;

/****
 *虚拟龙虎页面
 *
 */
public class VirDragonActivity extends GameBaseActivity {
    /**
     * Read only in initTable; when null, the bet fragment gets its limit selected but no bet info
     * pushed.
     */
    protected BetInfoBjl betInfo15;
    private LHRoadFragment roadFragment;
    private ActivityVirDragonTigerBinding binding;
    private VirDragonTigerShowPokerFragment showPokerFragment; //扑克刷新Fragmnet

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The try also covers super.onCreate, so an exception at any setup step closes the
        // activity instead of leaving a half-built screen.
        try {
            super.onCreate(savedInstanceState);
            // tableId is read after super.onCreate. Later code calls
            // AppState.getTableModels().get(tableId) without a null check, so the screen closes
            // here before any layout is bound.
            if (!AppState.getTableModels().containsKey(tableId)) {
                finish();
                return;
            }
            // binding must exist before registerActionReceiver, which takes most of its views from
            // it.
            binding = DataBindingUtil.setContentView(this, R.layout.activity_vir_dragon_tiger);
            logTag = "DragonTigerActivity";
            binding.setMember(AppState.getMemberInit().getMember());
            registerActionReceiver();
            // The join request goes out last, after every view and fragment field it may update
            // has been assigned.
            NetFacade.sendMessage(ProtoMessages.buildTableJoin(tableId, 0));
        } catch (Exception e) {
            finish();
            e.printStackTrace();
        }
    }

    /**
     * 表格初始化
     */
    @Override
    protected void initTable() {
        // The limit is selected first, and the stored bet info, if any, is applied on top of it.
        betFragment.selectLimit(tableId);
        if (betInfo15 != null) {
            betFragment.onBetInfoChanged(betInfo15);
        }
    }

    /**
     * 初始化加载数据
     */
    private void registerActionReceiver() {
        // Fills fields declared by the base class, which its helpers (updateOnlineNum, setupSvga,
        // initLineSwitch, initBarrage) rely on, so each field is set before the helper that uses
        // it is called.
        fragmentManager = getSupportFragmentManager();
        rootLayout = binding.showPacketLayout;

        redPacketComeSvga = (SVGAImageView) findViewById(R.id.start_hongbao_sg); //红包量变图
        redPacketLotterySvga = (SVGAImageView) findViewById(R.id.hongbao_result_sg); //抢红包特效
        hongbaoButton = (Button) findViewById(R.id.hongbao_close);
        hongbaoLayout = findViewById(R.id.v_mask);
        redPacketView = findViewById(R.id.v_kai_hongbao);
        hongbaoMoneyText = (HongbaomoneyTxt) findViewById(R.id.hongbao_num);

        timeView = binding.countDownView;  //倒计时
        betLimitText = binding.tableLimitText;      //投注限制
        betTotalText = binding.roundWinNumText;   //本轮投注金额
        shuffleSvga = binding.shuffleAnim;  //洗牌动画
        startBetSvga = binding.startBetAnim; //开启投注动画
        stopBetSvga = binding.stopBetAnim;  //结束投注动画
        rewardSvga = binding.timeLast5Anim; //最后5秒提示
        signalIcon = binding.imgTaskDot;//信号状态
        moneyText = binding.oneRoundBetNum;  //游戏当前余额
        danmakuView = binding.danmakuView; //弹幕控件
        danmuItems = new ArrayList<>(); //弹幕本地数据集合
        // Runs after danmakuView and danmuItems are set, and before ChatDialog, which is handed
        // the barrageAdapter this sets up.
        initBarrage(); //初始化弹幕
        chatDialog = new ChatDialog(this, danmakuView, barrageAdapter, false);  //弹幕操作工具类
        roadFragment = (LHRoadFragment) fragmentManager.findFragmentById(R.id.road); //路纸
        betFragment = (VirDragonTigerBetFragment) fragmentManager.findFragmentById(R.id.bet_fragment); //筹码选择
        // Gives the bet fragment the same tag as the activity, "DragonTigerActivity".
        betFragment.betTag = logTag;

        // The send toggle turns on only when the road list of the model keyed by
        // tableId has at least 20 entries; 19 or fewer turns it off. openBetting
        // repeats this check every round.
        if (AppState.getTableModels().get(tableId).getLuzi().size() >= 20) {
            betFragment.onSendToggled(true);
        } else {
            betFragment.onSendToggled(false);
        }
        showPokerFragment = (VirDragonTigerShowPokerFragment) fragmentManager.findFragmentById(R.id.fragment_showPoker);
        onlineNumText = binding.goodWayCountText; //玩家在线人数
        // Called only after onlineNumText is assigned on the line above.
        updateOnlineNum();
        setupSvga();
        lineSwitchView = binding.lineSwitchView; //主副路切换
        initLineSwitch();
        binding.roundWinNumText.setText("0");
        shuffleSvga.setCallback(new SVGACallback() {   //洗牌动画执行回调方法
            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onPause() {

            }

            // After the shuffle animation finishes, the head animation starts on the poker
            // fragment. The null check covers a callback arriving after onDestroy has cleared the
            // field.
            @Override
            public void onFinished() {  //洗完牌回调处理
                if (showPokerFragment != null) {
                    showPokerFragment.startHeadAnim();
                }
            }

            @Override
            public void onRepeat() {

            }
        });
    }

    @Override
    public void onPokerReset() {
        super.onPokerReset();
        // Rebinds the layout to the current table model, then posts 410, which dispatchMessage
        // turns into startRound followed by onTableUpdate on the poker fragment.
        binding.setTableViewModel(AppState.getTableModels().get(Integer.valueOf(tableId)));
        if (messageHandler != null) {
            messageHandler.sendEmptyMessage(410);
        }
    }

    /**
     * 界面重启回调处理函数
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the stored language each time the screen returns to the foreground.
        AppState.setLanguage(AppState.language);
    }

    /**
     * 停止投注
     */
    @Override
    protected void closeBetting() {
        super.closeBetting();
        showPokerFragment.resetState();
    }

    /**
     * 牌桌数据更新：刷新牌面与投注区
     *
     * @param table open game table object
     */
    @Override
    protected void onTableUpdate(PublicBeanProto.Table table) {
        showPokerFragment.onTableUpdate();
        betFragment.onTableUpdated(table);
    }

    /**
     * 开盘
     */
    @Override
    protected void openBetting() {
        super.openBetting();
        // Each new round plays the start sound, clears the board and road tip, and zeroes both
        // totalWon and the shown round total. It then re-runs the 20-entry road check, because the
        // road list may have grown since the last round.
        MusicController.play(R.raw.star_bet, this, started);
        showPokerFragment.resetBoard();
        roadFragment.hideTip();
        totalWon = 0;
        binding.roundWinNumText.setText("0");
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

        showPokerFragment.handlePokerJson(poker, tableViewModel); //扑克牌转换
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
        showPokerFragment.handlePokerJson(AppState.getTableModels().get(tableId).getPoker(), tableViewModel);
    }

    @Override
    public void onStopBet() {
        // When betting stops, the poker fragment schedules the card reveal.
        showPokerFragment.scheduleReveal();
    }

    @Override
    public void onShowBet() {
        showPokerFragment.resetBoard();
    }

    @Override
    public void onCountdownEnd() {
        // Calls super.refreshBetState directly, so this class's override is skipped and the
        // shuffle animation is not started. Otherwise it runs the same clean-up as
        // refreshBetState.
        super.refreshBetState();
        if (pokersDialog != null && pokersDialog.isShowing()) {
            pokersDialog.cancel();
        }
        tableViewModel.clearVirData();
        AppState.clearCards(tableViewModel.getTableId());
        showPokerFragment.clearTable();
        roadFragment.showTip();
    }

    /**
     * 清空虚拟牌局数据，重置展牌与路纸提示，并停止洗牌动画
     */
    @Override
    protected void refreshBetState() {
        super.refreshBetState();
        if (pokersDialog != null && pokersDialog.isShowing()) {
            pokersDialog.cancel();
        }

        tableViewModel.clearVirData();
        showPokerFragment.clearTable();
        roadFragment.showTip();

        AppState.clearCards(tableViewModel.getTableId());
        if (shuffleSvga != null) {
            // Only this path calls shuffleSvga.startAnimation(); onCountdownEnd does not.
            shuffleSvga.startAnimation();
        }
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

    /**
     * 屏幕方向改变
     * 切换张语言
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the stored language after a configuration change, such as a rotation.
        AppState.setLanguage(AppState.language);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The views are released before unbind, because after that binding is set to null and they
        // can no longer be reached.
        if (binding != null) {
            if (binding.countDownView != null) binding.countDownView.resetAnimation();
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
            // setAdd(true) is set before startRound, and showNextCard runs after it.
            case 411:
                showPokerFragment.setAdd(true);
                onPokerRefresh(msg.what);
                showPokerFragment.showNextCard();
                break;
            case 410:
                // onPokerRefresh always returns true, so onTableUpdate always follows startRound
                // here.
                if (onPokerRefresh(msg.what)) {
                    showPokerFragment.onTableUpdate();
                }
                break;
            case 413:
                // Only startRound runs for 413; passing 411 does not change the result.
                onPokerRefresh(411);
                break;
        }
        // Returns true for every code, including ones the switch does not list.
        return true;
    }

    /**
     * Starts a round on the poker fragment and returns true for any argument.
     */
    private boolean onPokerRefresh(int what) {
        showPokerFragment.startRound();
        return true;
    }

}

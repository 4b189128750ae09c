/*
 * Runs the fan tan table screen on top of GameBaseActivity. onCreate inflates the layout, wires
 * the inherited views and fragments through registerActionReceiver, and then joins the table.
 * Table updates go to the bet fragment, and each opening of bets hides the road view and clears
 * the round totals. onPokerReset rebinds the table model, and any exception during creation
 * finishes the screen.
 */
package com.ca.dg.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.FantanBinding;
import com.ca.dg.fragment.FantanBetFragment;
import com.ca.dg.fragment.FantanRoadFragment;
import com.ca.dg.fragment.VideoFragment;
import com.ca.dg.util.MusicController;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.view.dialog.ChatDialog;

import java.util.ArrayList;

/**
 * 番摊
 */
public class FanTanActivity extends GameBaseActivity {
    private FantanBinding binding;
    /**
     * Road fragment, set during view wiring and cleared in onDestroy.
     */
    private FantanRoadFragment roadFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // An unknown table ends the screen before inflating, which leaves binding null for the
            // check in onDestroy.
            if (!AppState.getTableModels().containsKey(tableId)) {
                this.finish();
                return;
            }
            binding = DataBindingUtil.setContentView(this, R.layout.activity_fantan);
            logTag = "FanTanActivity";
            binding.setMember(AppState.getMemberInit().getMember());

            // View wiring must follow setContentView, since it reads binding, and come before the
            // join so that table callbacks find the fields set.
            registerActionReceiver();
            NetFacade.sendMessage(ProtoMessages.buildTableJoin(tableId, 0));

        } catch (Exception e) {
            // Any exception during creation closes the screen.
            this.finish();
            e.printStackTrace();
        }

    }

    private void registerActionReceiver() {
        // Fills the inherited fields with this layout's views and fragments, then sets up the
        // barrage, the line switch and the video URL.
        fragmentManager = getSupportFragmentManager();
//        抢红包
        rootLayout = binding.showPacketLayout;
//        弹幕
        danmakuView = binding.danmakuView;
//        胜负
        moneyText = binding.roundWinNumText;
//        直播按钮
        videoButton = binding.videoStateButton;
//        下注总额
        betTotalText = binding.oneRoundBetNum;
//        开始下注
        startBetSvga = binding.startBetAnimation;
//        停止下注
        stopBetSvga = binding.stopBetAnimation;
//        奖励
        rewardSvga = binding.timeLast5Animation;
//        线桌限额
        betLimitText = binding.tableLimitText;
//        网络延迟
        netSpeedText = binding.netSpeedText;
//        任务小红点
        signalIcon = binding.taskDotImage;
//        时间
        timeView = binding.timeView;
//        荷官礼物
        croupierGiftView = binding.croupierGiftView;

        danmuItems = new ArrayList<>();
        redPacketComeSvga = findViewById(R.id.start_hongbao_sg);
        redPacketLotterySvga = findViewById(R.id.hongbao_result_sg);
        hongbaoButton = findViewById(R.id.hongbao_close);
        hongbaoLayout = findViewById(R.id.v_mask);
        redPacketView = findViewById(R.id.v_kai_hongbao);
        hongbaoMoneyText = findViewById(R.id.hongbao_num);
        //弹幕
        initBarrage();
        // 全屏时使用的弹幕
        chatDialog = new ChatDialog(this, danmakuView, barrageAdapter, false);

        videoFragment = (VideoFragment) fragmentManager.findFragmentById(R.id.video_fragment);
        roadFragment = (FantanRoadFragment) fragmentManager.findFragmentById(R.id.road);
        betFragment = (FantanBetFragment) fragmentManager.findFragmentById(R.id.bet_fragment);
        betFragment.betTag = logTag;

        // Assigned before updateOnlineNum so the count lands in this layout's view.
        onlineNumText = binding.goodWayCount;
        updateOnlineNum();
        setupSvga();

        //切换线路按钮
        lineSwitchView = binding.lineSwitchView;


        actionButton = binding.videoStateTextButton;

        //切换线路按钮初始化
        initLineSwitch();
        //切换线路
        videoUrl = AppState.getTableModels().get(tableId).getVideoUrl(AppState.getMemberInit().getVideoLine());

        binding.oneRoundBetNum.setText("0");
        // The button background follows the global video switch.
        if (AppState.videoOn) {
            videoButton.setBackgroundResource(R.drawable.single_video_on_selector);
        } else {
            videoButton.setBackgroundResource(R.drawable.single_video_off_selector);

        }
    }

    @Override
    protected void initTable() {
        betFragment.selectLimit(tableId);
    }


    @Override
    public void onPokerReset() {
        super.onPokerReset();
        this.binding.setViewModel(AppState.getTableModels().get(this.tableId));
    }

    //开始下注
    @Override
    protected void openBetting() {
        super.openBetting();
        MusicController.play(R.raw.star_bet, this, started);
        // At each opening of bets the road view is hidden, and the won amount and bet total go
        // back to zero.
        roadFragment.hideRoadView();
        totalWon = 0;
        binding.oneRoundBetNum.setText("0");
    }


    //更新数据
    @Override
    protected void onTableUpdate(PublicBeanProto.Table table) {
        betFragment.onTableUpdated(table);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
        // Drops the fragment reference as well.
        roadFragment = null;
    }


}

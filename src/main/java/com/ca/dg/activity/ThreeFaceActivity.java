/*
 * Runs a card table screen whose head index rotates with the round number. onCreate closes the
 * screen when no table model exists, then fills the inherited GameBaseActivity fields from this
 * layout in registerActionReceiver and sends a table-join message. The round hooks drive the card
 * fragment: openBetting clears the cards and the road head highlights, closeBetting and onRefresh
 * reset the cards, onPokerPush and onPokerDone show pushed cards, and onTableUpdate shows the
 * stored result. onRoundChanged derives the head from the round modulo 13, highlights it on the
 * road and plays a matching sound. onBetSuccess adds to the running total in totalWon and shows it
 * in the round bet text.
 */
package com.ca.dg.activity;

import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.ActivityThreeFaceBinding;
import com.ca.dg.fragment.ThreeFaceBetFragment;
import com.ca.dg.fragment.ThreeFaceRoadFragment;
import com.ca.dg.fragment.ThreeFaceShowPokerFragment;
import com.ca.dg.fragment.VideoFragment;
import com.ca.dg.model.BetInfoThreeFace;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.service.SoundManager;
import com.ca.dg.util.MusicController;
import com.ca.dg.util.ProtoMessages;
import com.ca.http.util.Logger;
import com.ca.dg.view.dialog.ChatDialog;
import com.ca.dg.view.other.HongbaomoneyTxt;
import com.opensource.svgaplayer.SVGAImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class ThreeFaceActivity extends GameBaseActivity {
    /**
     * initTable re-applies this saved bet info when it is non-null.
     */
    BetInfoThreeFace betInfo12;
    private ActivityThreeFaceBinding binding;
    private ThreeFaceRoadFragment roadFragment;
    private ThreeFaceShowPokerFragment showPokerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup finishes the activity and prints the trace.
        try {
            super.onCreate(savedInstanceState);
            // Without a table model for tableId, the screen finishes before any layout is
            // inflated.
            if (!AppState.getTableModels().containsKey(tableId)) {
                finish();
                return;
            }
            binding = DataBindingUtil.setContentView(this, R.layout.activity_three_face);
            logTag = "ThreeFaceActivity";
            // From this point the table id comes from AppState.getMaxBet(). The join message and
            // all later model lookups use that value.
            tableId = AppState.getMaxBet();
            binding.setMember(AppState.getMemberInit().getMember());
            registerActionReceiver();
            NetFacade.sendMessage(ProtoMessages.buildTableJoin(tableId, 0));
        } catch (Exception e) {
            finish();
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // A refresh only resets the cards; no other round state changes.
        showPokerFragment.resetCards();
    }

    private void registerActionReceiver() {
        fragmentManager = getSupportFragmentManager();
        betTotalText = binding.oneRoundBetNum;
        moneyText = binding.roundWinNum;
        startBetSvga = binding.startBetSg;
        stopBetSvga = binding.stopBetSg;
        rewardSvga = binding.timeLast5Sg;
        videoButton = binding.videoState;
        danmakuView = binding.danmakuView;
        betLimitText = binding.tableLimit;
        netSpeedText = binding.netSpeedTv;
        timeView = binding.timeView;
        signalIcon = binding.imgTaskDot;
        croupierGiftView = binding.croupierGiftView;
        redPacketComeSvga =  (SVGAImageView)findViewById(R.id.start_hongbao_sg);
        redPacketLotterySvga=  (SVGAImageView)findViewById(R.id.hongbao_result_sg);
        hongbaoButton =(Button)findViewById(R.id.hongbao_close);
        hongbaoLayout =findViewById(R.id.v_mask);
        redPacketView=  findViewById(R.id.v_kai_hongbao);
        hongbaoMoneyText= (HongbaomoneyTxt)findViewById(R.id.hongbao_num);
        danmuItems =new ArrayList<>();
        initBarrage();
        // The dialog is created after danmakuView is assigned and initBarrage has run, so it gets
        // the assigned view and the adapter field.
        chatDialog = new ChatDialog(this, danmakuView, barrageAdapter, false);
        rootLayout= binding.showPacketLayout;
        betFragment = (ThreeFaceBetFragment) fragmentManager.findFragmentById(R.id.bet_fragment);
        betFragment.betTag = logTag;
        showPokerFragment = (ThreeFaceShowPokerFragment) fragmentManager.findFragmentById(R.id.show_poker_fragment);
        roadFragment = (ThreeFaceRoadFragment) fragmentManager.findFragmentById(R.id.road);
        videoFragment = (VideoFragment) fragmentManager.findFragmentById(R.id.video_fragment);
        // Tables with ids strictly between 50000 and 60000 get a bottom margin on the video view
        // equal to 109 scaled by AutoUtils percent-height sizing. Ids of exactly 50000 or 60000
        // keep the layout's own margin.
        if (tableId > 50000 && tableId < 60000) {
            RelativeLayout videoView = (RelativeLayout) findViewById(R.id.video_view);
            RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            videoParams.bottomMargin = AutoUtils.getPercentHeightSize(109);
            videoView.setLayoutParams(videoParams);
        }
        onlineNumText = binding.goodwayCount;
        updateOnlineNum();
        setupSvga();
        lineSwitchView = binding.lineSwitchView;
        actionButton = binding.videoStateTv;
        initLineSwitch();
        // The video URL comes from the table model for the member's chosen video line.
        videoUrl = AppState.getTableModels().get(tableId).getVideoUrl(AppState.getMemberInit().getVideoLine());
        binding.oneRoundBetNum.setText("0");
        if (AppState.videoOn) {
            videoButton.setBackgroundResource(R.drawable.single_video_on_selector);
        } else {
            videoButton.setBackgroundResource(R.drawable.single_video_off_selector);
        }
    }

    @Override
    protected void initTable() {
        // The order is limits first, then the bet-start signal, then the saved bet info when
        // betInfo12 is non-null.
        betFragment.selectLimit(tableId);
        betFragment.onBetStart();
        if (betInfo12 != null) {
            betFragment.onBetInfoChanged(betInfo12);
        }
    }

    @Override
    public void onPokerReset() {
        super.onPokerReset();
        binding.setViewModel(AppState.getTableModels().get(tableId));
    }

    @Override
    protected void openBetting() {
        super.openBetting();
        totalWon = 0;
        binding.oneRoundBetNum.setText("0");
        // Only INVISIBLE is switched to VISIBLE; a view set to GONE stays hidden.
        if (showPokerFragment.rootView9.getVisibility() == View.INVISIBLE) {
            showPokerFragment.rootView9.setVisibility(View.VISIBLE);
        }
        showPokerFragment.reset();
        // The road head highlight is cleared at every betting start, and onRoundChanged sets the
        // next one.
        roadFragment.resetHeadBackgrounds();
    }

    @Override
    protected void closeBetting() {
        super.closeBetting();
        if (showPokerFragment.rootView9.getVisibility() == View.INVISIBLE) {
            showPokerFragment.rootView9.setVisibility(View.VISIBLE);
        }
        showPokerFragment.resetCards();
    }

    @Override
    protected void onTableUpdate(PublicBeanProto.Table table) {
        // The base handler runs first. The result shown is read from the table model, while the
        // table message goes only to the bet fragment.
        super.onTableUpdate(table);
        if (showPokerFragment.rootView9.getVisibility() == View.INVISIBLE) {
            showPokerFragment.rootView9.setVisibility(View.VISIBLE);
        }
        showPokerFragment.showResult(AppState.getTableModels().get(tableId).getResult());
        betFragment.onTableUpdated(table);
    }

    @Override
    public void onRoundChanged(int round) {
        // The sound queue always starts with the bet-start sound, and at most one head sound is
        // added after it.
        final ArrayList<Integer> soundIds = new ArrayList<>();
        soundIds.add(R.raw.star_bet);
        // For a non-negative round, head falls in 0..12. For example, round 27 gives head 1, and 1
        // % 4 = 1 picks bull_b_first; round 12 gives head 12, and 12 % 4 = 0 picks bull_p3_first.
        // A negative round gives a negative remainder, which matches no case, so only the start
        // sound is queued.
        int head = round % 13;
        switch (head % 4) {
            case 0:
                soundIds.add(R.raw.bull_p3_first);
                break;
            case 1:
                soundIds.add(R.raw.bull_b_first);
                break;
            case 2:
                soundIds.add(R.raw.bull_p1_first);
                break;
            case 3:
                soundIds.add(R.raw.bull_p2_first);
                break;
        }
        // The road highlight uses the head in 0..12, not the 0..3 index that picked the sound.
        roadFragment.highlightHead(head);
        MusicController.playSounds(soundIds, this, started);
    }

    @Override
    protected void onPokerPush(String pokers) {
        super.onPokerPush(pokers);
        if (showPokerFragment == null) return;
        // The card area is made visible before the state check, so in state 1 it is shown but no
        // cards are drawn. A missing table model throws on the next line; onPokerDone catches
        // that.
        if (showPokerFragment.rootView9.getVisibility() == View.INVISIBLE) {
            showPokerFragment.rootView9.setVisibility(View.VISIBLE);
        }
        if (AppState.getTableModels().get(tableId).getState() == 1) return;
        showPokerFragment.showPoker(pokers);
    }

    @Override
    public void onPokerDone(String pokers) {
        // Finished cards go down the same path as pushed cards, and any exception is printed
        // rather than thrown.
        try {
            onPokerPush(pokers);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        AppState.setLanguage(AppState.language);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Video playback is stopped on every onStop.
        stopVideo2();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppState.setLanguage(AppState.language);

    }

    @Override
    protected void onStart() {
        super.onStart();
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
        // fragmentManager is cleared here too, while the fragment fields are kept.
        fragmentManager = null;
    }

    @Override
    public void showRedPackage( View view ) {
        super.showRedPackage( view );
    }
    @Override
    protected void onBetSuccess(double betMoney) {
        // A positive amount counts as success: the toast shows it truncated to an int (25.9 shows
        // 25), betFragment.undoBet is called and the success sound plays. A zero or negative
        // amount closes the bet spots.
        if (betMoney > 0) {
            this.showToast(AppState.resources.getString(R.string.bet_suc) + (int) betMoney);
            betFragment.undoBet();
            MusicController.playEffect(SoundManager.betSuccessSoundId, this, started);
            Logger.i("bitch", "下注成功 = betMoney = " + betMoney);
        } else {
            betFragment.closeSpots();
            Logger.e("bitch", "下注失败  betMoney = " + betMoney);
        }
        // If the fragment still holds a spot total, that total and betMoney are both added and the
        // spot total is zeroed. For example, a spot total of 50 and a betMoney of 100 raise
        // totalWon by 150. Otherwise only betMoney is added, so the failure path also adds its
        // zero or negative amount.
        if (betFragment.getBetTotal() > 0) {
            totalWon += (betFragment.getBetTotal() + betMoney);
            betFragment.setSpotsBetTotal(0);
        } else {
            totalWon += betMoney;
        }
        Logger.i("betResult", totalWon + "");
        // The running total is shown in the round bet text; this step is skipped when that view is
        // unset.
        if (betTotalText != null)
            betTotalText.setText(String.valueOf(totalWon));
    }
}

/*
 * Game screen for one table, built on GameBaseActivity. onCreate checks that the table model
 * exists, inflates the layout through data binding, wires the inherited view and fragment fields
 * in registerActionReceiver, then sends a table-join message. The round callbacks (openBetting,
 * closeBetting, onTableUpdate, onPokerPush, onRoundChanged) pass the table state on to the poker,
 * road and bet fragments. onBetSuccess adds each result to totalWon and shows it in the round bet
 * text. onDestroy releases the timer animation and danmaku view and unbinds the layout.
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
import com.ca.dg.databinding.ActivityBullBinding;
import com.ca.dg.fragment.BullBetFragment;
import com.ca.dg.fragment.BullRoadFragment;
import com.ca.dg.fragment.BullShowPokerFragment;
import com.ca.dg.fragment.VideoFragment;
import com.ca.dg.util.MusicController;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.model.BetInfoBull;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.service.SoundManager;
import com.ca.http.util.Logger;
import com.ca.dg.view.dialog.ChatDialog;
import com.ca.dg.view.other.HongbaomoneyTxt;
import com.opensource.svgaplayer.SVGAImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class BullActivity extends GameBaseActivity {
    /**
     * When non-null, initTable passes it to betFragment after betting starts.
     */
    BetInfoBull betInfo4;
    private ActivityBullBinding binding;
    private BullShowPokerFragment showPokerFragment;
    private BullRoadFragment roadFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup finishes the activity instead of leaving a half-built screen.
        try {
            super.onCreate(savedInstanceState);

            // Without a table model the activity finishes and returns before any view or fragment
            // is wired.
            if (!AppState.getTableModels().containsKey(tableId)) {
                this.finish();
                return;
            }

            binding = DataBindingUtil.setContentView(this, R.layout.activity_bull);

            logTag = "BullActivity";

            // This value is used for the join message and for every later table lookup in this
            // class.
            tableId = AppState.getMaxBet();

            binding.setMember(AppState.getMemberInit().getMember());

            // Views and fragments are wired before the join is sent.
            registerActionReceiver();


            NetFacade.sendMessage(ProtoMessages.buildTableJoin(tableId, 0));
        } catch (Exception e) {
            this.finish();
            e.printStackTrace();
        }


    }

    private void registerActionReceiver() {
        // Fills the inherited fields from the binding and findViewById; ChatDialog takes
        // danmakuView and barrageAdapter, so it is built after danmakuView is set and initBarrage
        // has run.
        fragmentManager = getSupportFragmentManager();
        betTotalText = binding.oneRoundBetText;
        moneyText = binding.roundWinNumText;
        startBetSvga = binding.startBetAnim;
        stopBetSvga = binding.stopBetAnim;
        rewardSvga = binding.timeLast5Anim;
        videoButton = binding.videoStateButton;
        danmakuView = binding.danmakuView;
        betLimitText = binding.tableLimitText;
        netSpeedText = binding.netSpeedText;
        timeView = binding.timeView;
        signalIcon = binding.taskDotImage;

        croupierGiftView = binding.croupierGiftView;

        redPacketComeSvga = (SVGAImageView) findViewById(R.id.start_hongbao_sg);
        redPacketLotterySvga = (SVGAImageView) findViewById(R.id.hongbao_result_sg);
        hongbaoButton = (Button) findViewById(R.id.hongbao_close);
        hongbaoLayout = findViewById(R.id.v_mask);

        redPacketView = findViewById(R.id.v_kai_hongbao);
        hongbaoMoneyText = (HongbaomoneyTxt) findViewById(R.id.hongbao_num);

        danmuItems = new ArrayList<>();
        initBarrage();
        chatDialog = new ChatDialog(this, danmakuView, barrageAdapter, false);

        rootLayout = binding.showPacketLayout;
        // These casts assume the layout's fragment types; a mismatch throws inside onCreate's try
        // and finishes the activity.
        betFragment = (BullBetFragment) fragmentManager.findFragmentById(R.id.bet_fragment);
        betFragment.betTag = logTag;
        showPokerFragment = (BullShowPokerFragment) fragmentManager.findFragmentById(R.id.show_poker_fragment);
        roadFragment = (BullRoadFragment) fragmentManager.findFragmentById(R.id.road);
        videoFragment = (VideoFragment) fragmentManager.findFragmentById(R.id.video_fragment);
        // Only ids strictly between 50000 and 60000 get the raised video bottom margin: 50001
        // qualifies, 50000 does not.
        if (tableId > 50000 && tableId < 60000) {
            RelativeLayout rl = (RelativeLayout) findViewById(R.id.video_view);
            RelativeLayout.LayoutParams rLL = (RelativeLayout.LayoutParams) rl.getLayoutParams();
            rLL.bottomMargin = AutoUtils.getPercentHeightSize(109);
            rl.setLayoutParams(rLL);
        }

        onlineNumText = binding.goodWayCountText;
        updateOnlineNum();
        setupSvga();
        lineSwitchView = binding.lineSwitchView;
        actionButton = binding.videoStateTv;
        initLineSwitch();
        // The video address comes from the table model for the member's chosen video line.
        videoUrl = AppState.getTableModels().get(tableId).getVideoUrl(AppState.getMemberInit().getVideoLine());
        binding.oneRoundBetText.setText("0");

        // The button background follows the stored AppState.videoOn flag.
        if (AppState.videoOn) {
            videoButton.setBackgroundResource(R.drawable.single_video_on_selector);
        } else {
            videoButton.setBackgroundResource(R.drawable.single_video_off_selector);
        }
    }

    @Override
    protected void initTable() {
        // Order matters here: the limit is chosen, betting started, then any saved bet info
        // applied.
        betFragment.selectLimit(tableId);
        betFragment.onBetStart();
        if (betInfo4 != null)
            betFragment.onBetInfoChanged(betInfo4);
    }

    @Override
    public void onPokerReset() {
        super.onPokerReset();
        // Rebinds the table model so the layout reflects the state after the reset.
        binding.setTableViewModel(AppState.getTableModels().get(tableId));
    }

    @Override
    protected void closeBetting()//停止下注
    {
        super.closeBetting();
        // Only INVISIBLE is turned back to VISIBLE; a GONE panel is left as it is.
        if (showPokerFragment.rootView.getVisibility() == View.INVISIBLE) {
            showPokerFragment.rootView.setVisibility(View.VISIBLE);
        }
        showPokerFragment.clearPoker();

    }

    @Override
    protected void openBetting() {
        super.openBetting();
        // Each new round starts the shown total from zero.
        totalWon = 0;//當局開始 下注金額清零
        binding.oneRoundBetText.setText("0");

        if (showPokerFragment.rootView.getVisibility() == View.INVISIBLE) {
            showPokerFragment.rootView.setVisibility(View.VISIBLE);
        }
        showPokerFragment.resetCards();
        roadFragment.clearRoadTitle();
    }

    @Override
    protected void onTableUpdate(PublicBeanProto.Table table) {
        super.onTableUpdate(table);
        if (showPokerFragment.rootView.getVisibility() == View.INVISIBLE) {
            showPokerFragment.rootView.setVisibility(View.VISIBLE);
        }
        // The panel redraws from the result stored in the table model, not from the table
        // argument.
        showPokerFragment.updatePositions(AppState.getTableModels().get(tableId).getResult());
        betFragment.onTableUpdated(table);
    }

    @Override
    public void onRoundChanged(int roundCount) //局号改变
    {
        ArrayList<Integer> audios = new ArrayList<>();
        audios.add(R.raw.star_bet);
        //扑克牌声音
        roundCount = roundCount % 13;
        switch (roundCount % 4) {
            case 0:
                audios.add(R.raw.bull_p3_first);
                break;
            case 1:
                audios.add(R.raw.bull_b_first);
                break;
            case 2:
                audios.add(R.raw.bull_p1_first);
                break;
            case 3:
                audios.add(R.raw.bull_p2_first);
                break;
        }
        // The road title gets the modulo-13 value, not the raw round number.
        roadFragment.updateRoadTitle(roundCount);
        // The start-bet sound is queued before the first-card sound.
        MusicController.playSounds(audios, this, started);
    }

    @Override
    protected void onPokerPush(String result) {
        super.onPokerPush(result);
        if (showPokerFragment != null) {
            if (showPokerFragment.rootView.getVisibility() == View.INVISIBLE) {
                showPokerFragment.rootView.setVisibility(View.VISIBLE);
            }
            // Cards are drawn only when the table model exists and its state is not 1.
            if (AppState.getTableModels().get(tableId) == null) return;
            if (AppState.getTableModels().get(tableId) == null ||
                    AppState.getTableModels().get(tableId).getState() != 1) {
                showPokerFragment.showPoker(result);
            }
        }
    }

    @Override
    public void onPokerDone(String result) {
        try {
            // Reuses the push path; any exception is printed and swallowed.
            onPokerPush(result);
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
        // Video is stopped after the base stop handling.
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
        MusicController.play(R.raw.bull_welcome_dg, this, started);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // binding can still be null if onCreate finished early, so release is guarded.
        if (binding != null) {
            if (binding.timeView != null)
                binding.timeView.resetAnimation();
            if (binding.danmakuView != null)
                binding.danmakuView.release();
            binding.unbind();
            binding = null;
        }
        fragmentManager = null;
    }

    @Override
    protected void onBetSuccess(double betMoney) {

        // A positive amount counts as success; the toast shows it truncated to an int, so 12.7
        // shows 12. Zero or negative closes the spots.
        if (betMoney > 0) {
            showToast(AppState.resources.getString(R.string.bet_suc) + (int) betMoney);
            betFragment.undoBet();
            MusicController.playSound(SoundManager.betSuccessSoundId, this, started);
            Logger.i("bitch", "下注成功 = betMoney = " + betMoney);
        } else {
            betFragment.closeSpots();
            Logger.e("bitch", "下注失败  betMoney = " + betMoney);
        }

        // With a pending fragment total, both are added and the fragment total reset: pending 100
        // and betMoney 50 add 150 to totalWon.
        if (betFragment.getBetTotal() > 0) {
            totalWon += betFragment.getBetTotal() + betMoney;
            betFragment.setSpotsBetTotal(0);
        } else {
            totalWon += betMoney;
        }

        if (betTotalText != null)
            betTotalText.setText(String.valueOf(totalWon));
    }

    @Override
    public void showRedPackage(View new_red_number) {
        super.showRedPackage(new_red_number);

    }

}

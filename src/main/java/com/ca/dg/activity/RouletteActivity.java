/*
 * Runs a roulette table screen: onCreate binds the layout and sends a table-join message through
 * NetFacade, registerActionReceiver points the base class's shared view and fragment fields at
 * this layout, and betting and table callbacks then drive the video and the result display. The
 * video switches between a large framed view and a small corner view through reSizeVideo, which
 * shares videoExpanded and hasResult with onTableUpdate and updateGameNo. Closing bets enlarges
 * the video when video is on, a table update shrinks it and shows the winning number, and opening
 * bets clears that number again.
 */
package com.ca.dg.activity;

import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ca.dg.databinding.ActivityRouletteBinding;
import com.ca.dg.util.MusicController;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.fragment.RetBetFragment;
import com.ca.dg.fragment.RetVideo;
import com.ca.dg.fragment.RoulleteRoadFragment;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.http.util.Utils;
import com.ca.dg.view.dialog.ChatDialog;
import com.ca.dg.view.other.HongbaomoneyTxt;
import com.opensource.svgaplayer.SVGAImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class RouletteActivity extends GameBaseActivity {
    private ActivityRouletteBinding binding;
    private RoulleteRoadFragment roadFragment;
    /**
     * Alpha is (int)(256 * 0.7) = 179, so the dark grey backdrop behind the large video is about
     * 70% opaque.
     */
    private int dimColor = Color.argb((int) (256 * 0.7), 17, 17, 17);
    /**
     * Shade drawn behind the result area; alpha 173 of 255 is roughly 68% black.
     */
    private int shadeColor = Color.argb(173, 0, 0, 0);
    private RelativeLayout videoLayout;
    private int smallVideoWidth;
    private int smallVideoHeight;
    private int bigVideoHeight;
    private int bigVideoWidth;
    /**
     * Starts true, so the first updateVideoSize(false) toggles the view into its small layout.
     */
    private boolean videoExpanded = true;
    /**
     * Set once a result is shown and cleared by updateGameNo; while it is true, shrinking the
     * video keeps the result shade.
     */
    private boolean hasResult = false;
    private int smallVideoLeftMargin;
    private int bottomMargin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaves at once when the table map has no entry for tableId, so binding stays null and
        // onDestroy has to guard against it.
        if (!AppState.getTableModels().containsKey(tableId)) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_roulette);
        logTag = "RouletteActivity";
        tableId = AppState.getMaxBet();
        binding.setMember(AppState.getMemberInit().getMember());
        registerActionReceiver();
        NetFacade.sendMessage(ProtoMessages.buildTableJoin(tableId, 0));
    }

    @Override
    protected void updateBetLimit() {
        super.updateBetLimit();
        // A new bet limit puts the video in its small layout; updateVideoSize does nothing if it
        // is already small.
        updateVideoSize(false);
    }

    /**
     * Points the inherited view, text and fragment fields at this layout's bindings, then builds
     * the chat dialog, the line switch and the video URL.
     */
    private void registerActionReceiver() {
        fragmentManager = getSupportFragmentManager();
        betTotalText = binding.oneRoundBetNum;
        moneyText = binding.roundWinNum;
        videoLayout = binding.videoViewLayout;
        startBetSvga = binding.startBetSvga;
        stopBetSvga = binding.stopBetSvga;
        rewardSvga = binding.timeLast5Svga;
        betLimitText = binding.tableLimitText;
        netSpeedText = binding.netSpeedText;
        danmakuView = binding.danmakuView;
        timeView = binding.toCountDown;
        croupierGiftView = binding.croupierGiftView;
        danmuItems = new ArrayList<>();
        initBarrage();
        chatDialog = new ChatDialog(this, danmakuView, barrageAdapter, false);
        // The cast means the layout must host a RetBetFragment at R.id.bet, or this throws.
        betFragment = (RetBetFragment) fragmentManager.findFragmentById(R.id.bet);
        betFragment.betTag = logTag;
        videoFragment = (RetVideo) fragmentManager.findFragmentById(R.id.video_fragment);
        roadFragment = (RoulleteRoadFragment) fragmentManager.findFragmentById(R.id.road);
        redPacketComeSvga = (SVGAImageView) findViewById(R.id.start_hongbao_sg);
        redPacketLotterySvga = (SVGAImageView) findViewById(R.id.hongbao_result_sg);
        hongbaoButton = (Button) findViewById(R.id.hongbao_close);
        hongbaoLayout = findViewById(R.id.v_mask);
        redPacketView = findViewById(R.id.v_kai_hongbao);
        hongbaoMoneyText = (HongbaomoneyTxt) findViewById(R.id.hongbao_num);
        rootLayout = binding.showPacketLayout;
        updateOnlineNum();
        setupSvga();
        lineSwitchView = binding.lineSwitchView;
        initLineSwitch();

        // The URL comes from the table model for tableId, picked by the member's video line.
        videoUrl = AppState.getTableModels().get(tableId).getVideoUrl(AppState.getMemberInit().getVideoLine());
        binding.changePlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RetBetFragment) betFragment).toggleBetView();
            }
        });
        // bottomMargin lifts the small video off the bottom edge. The sizes set here and in
        // clearData must exist before the first reSizeVideo, or the small and large layouts would
        // use zero.
        bottomMargin = AutoUtils.getPercentHeightSize(111);
        clearData();
        smallVideoLeftMargin = AutoUtils.getPercentWidthSize(5);
        binding.oneRoundBetNum.setText("0");
    }

    /**
     * Recomputes the large and small video dimensions from AutoUtils so they scale with the
     * screen; reSizeVideo reads them on every toggle.
     */
    private void clearData() {
        bigVideoHeight = AutoUtils.getPercentHeightSize(527);
        bigVideoWidth = AutoUtils.getPercentHeightSize(920);
        smallVideoHeight = AutoUtils.getPercentHeightSize(115);
        smallVideoWidth = AutoUtils.getPercentHeightSize(189);
    }


    @Override
    public void onPokerReset() {
        super.onPokerReset();
        // Rebinds the table view model for tableId so the layout's bound fields show the reset
        // table.
        binding.setTableViewModel(AppState.getTableModels().get(tableId));
    }

    @Override
    protected void initTable() {
        betFragment.selectLimit(tableId);
    }

    @Override
    protected void onTableUpdate(PublicBeanProto.Table table) {
        // The video is shrunk before the result is shown. hasResult is then set, so the shade set
        // here survives later shrinks until updateGameNo clears it.
        updateVideoSize(false);
        betFragment.onTableUpdated(table);
        showResult(table.getResult());
        binding.rtResultSvga.play();
        hasResult = true;
        binding.resultLayout.setBackgroundColor(shadeColor);
    }

    protected void showBetResult(String msg) {
        ((RetBetFragment) betFragment).onResult(msg);
    }

    @Override
    protected void openBetting() {
        super.openBetting();
        MusicController.playSound(R.raw.star_bet, this, started);
        // A new round resets the win total and the displayed bet total to zero before updateGameNo
        // hides the last result.
        totalWon = 0;
        binding.oneRoundBetNum.setText("0");
        updateGameNo();
    }

    @Override
    protected void showMoney(final double newMoney) {
        super.showMoney(newMoney);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppState.setLanguage(AppState.language);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopVideo2();
    }

    @Override
    protected void closeBetting() {
        super.closeBetting();
        // With video on, closing bets swaps to the large video; in both cases updateGameNo then
        // hides the last result.
        if (AppState.videoOn) {
            updateVideoSize(true);
        }
        updateGameNo();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppState.setLanguage(AppState.language);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MusicController.playSound(R.raw.lp_welcome_dg, this, started);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // binding is null when onCreate finished early, so each cleanup step is guarded.
        if (binding != null) {
            if (binding.toCountDown != null)
                binding.toCountDown.resetAnimation();
            if (binding.danmakuView != null)
                binding.danmakuView.release();
            binding.unbind();
            binding = null;
        }
        roadFragment = null;
    }

    // Toggles the video only when its current size differs from the requested one.
    private void updateVideoSize(boolean large) {
        if (large == !videoExpanded) {
            reSizeVideo(null);
        }
    }

    /**
     * The View argument is not read; updateVideoSize passes null.
     */
    public void reSizeVideo(View v) {
        // The state is flipped first, so the branch below lays out the new size.
        videoExpanded = !videoExpanded;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.videoView.getLayoutParams();
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) binding.videoViewLayout.getLayoutParams();
        // Small mode: the video shrinks to a box anchored at the bottom left, while its container
        // stretches to MATCH_PARENT (-1) and carries the small frame.
        if (!videoExpanded) {
            // 小窗口
            lp.width = smallVideoWidth;
            lp.height = smallVideoHeight;
            lp.leftMargin = smallVideoLeftMargin;
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.bottomMargin = bottomMargin;
            binding.videoView.setLayoutParams(lp);
            binding.videoView.setBackgroundResource(0);

            lp2.width = -1;
            lp2.height = -1;
            binding.videoViewLayout.setLayoutParams(lp2);
            binding.videoViewLayout.setBackgroundResource(R.drawable.video_small_bg);

            // Without a result the shade is removed; with one, the shade set by onTableUpdate
            // stays.
            if (!hasResult) {
                binding.resultLayout.setBackgroundResource(0);
            }
            videoFragment.setLoadingVisible(false);
        } else {
            // 大窗口
            lp.width = -1;
            lp.height = -1;
            lp.leftMargin = 0;
            lp.bottomMargin = 0;
            binding.videoView.setLayoutParams(lp);
            binding.videoView.setBackgroundColor(dimColor);

            // Large mode reverses the roles: the video fills its container, the container takes
            // the fixed large size, and the result shade is shown whether or not a result exists.
            lp2.width = bigVideoWidth;
            lp2.height = bigVideoHeight;
            binding.videoViewLayout.setLayoutParams(lp2);
            binding.videoViewLayout.setBackgroundResource(R.drawable.video_big_bg);

            binding.resultLayout.setBackgroundColor(shadeColor);
            videoFragment.setLoadingVisible(true);
        }
        ((RetVideo) videoFragment).setFullScreen(videoExpanded);
    }

    /**
     * Non-numeric results are ignored. Zero gets only the blue background and returns, so the side
     * texts keep what updateGameNo cleared. For 19: odd, big since 19 > 18, second dozen since 13
     * ≤ 19 < 25, and a red background.
     */
    private void showResult(String result) {
        if (!Utils.isNumeric(result)) return;
        int r = Integer.parseInt(result);
        binding.rtResult.setAlpha(1.0f);
        binding.rtResult.setText(result);
        if (r == 0) {
            binding.rtResult.setBackgroundResource(R.drawable.roullete_result_blue_bg);
            return;

        } else {
            if (r % 2 == 0) {
                binding.rtResultEvenOdd.setText(R.string.even);
            } else {
                binding.rtResultEvenOdd.setText(R.string.odd);
            }
            // A number above 36 sets no big/small text, falls into the third column text and gets
            // the black background.
            if (r <= 18) {
                binding.rtResultBigSmall.setText(R.string.small);
            } else if (r <= 36) {
                binding.rtResultBigSmall.setText(R.string.big);
            }
            // Column texts split at 1–12, 13–24 and 25 up; 12 gives the first text, 24 the second.
            if (r < 13) {
                binding.rtResultCol.setText(R.string.first_one_row);
            } else if (r < 25) {
                binding.rtResultCol.setText(R.string.first_two_row);
            } else {
                binding.rtResultCol.setText(R.string.first_three_row);
            }
            // Red pockets of the wheel; every other non-zero number is black.
            if (r == 1 || r == 3 || r == 5 || r == 7 || r == 9 || r == 12 || r == 14 || r == 16
                    || r == 18 || r == 19 || r == 21 || r == 23 || r == 25 || r == 27 || r == 30
                    || r == 32 || r == 34 || r == 36) {
                binding.rtResult.setBackgroundResource(R.drawable.roullete_result_red_bg);
            } else {
                binding.rtResult.setBackgroundResource(R.drawable.roullete_result_black_bg);
            }
        }
    }

    /**
     * Resets the result animation and hides the number and its side texts. It runs when betting
     * opens and when it closes.
     */
    private void updateGameNo() {
        hasResult = false;
        binding.rtResultSvga.reset();
        binding.rtResult.setAlpha(0.0f);
        binding.rtResultEvenOdd.setText("");
        binding.rtResultBigSmall.setText("");
        binding.rtResultCol.setText("");
        // In large mode the shade stays, as in reSizeVideo's large branch.
        if (!videoExpanded) {
            binding.resultLayout.setBackgroundResource(0);
        }
    }
}

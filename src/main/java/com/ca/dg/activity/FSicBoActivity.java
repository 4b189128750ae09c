/*
 * Runs the sic bo table screen on top of GameBaseActivity: it inflates the layout, points the
 * inherited view and fragment fields at it, and joins the table over the network. Round callbacks
 * then drive the screen. openBetting clears the round totals and hides the dice result.
 * onTableUpdate shows the three dice and shrinks the video, and closeBetting enlarges the video
 * again when video is on. reSizeVideo switches between the two video layouts, and the shared
 * bigVideo and resultShowing flags decide which backgrounds stay.
 */
package com.ca.dg.activity;

import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.ActivityFsicboBinding;
import com.ca.dg.fragment.FsicBoBetFragment;
import com.ca.dg.fragment.FsicBoVideo;
import com.ca.dg.util.MusicController;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.http.util.Logger;
import com.ca.http.util.Utils;
import com.ca.dg.view.dialog.ChatDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 * 骰宝游戏视图
 */
public class FSicBoActivity extends GameBaseActivity {

    /**
     * Vertical gap under the small video. Sizes below come from design values passed through
     * AutoUtils.getPercentHeightSize.
     */
    private int smallVideoBottomMargin;
    /**
     * Widths and heights are all scaled with getPercentHeightSize, so both dimensions follow the
     * screen height and the video keeps its design aspect ratio.
     */
    private int smallVideoWidth;
    private int bigVideoWidth;
    private int smallVideoHeight;
    /**
     * Cleared to zero at each openBetting.
     */
    private int betCount;
    private ActivityFsicboBinding binding;
    private int smallVideoLeftMargin;
    private int bigVideoHeight;
    /**
     * Alpha 179 of 255, about 70% opaque, used behind the full-size video.
     */
    private int bigVideoBgColor = Color.argb(179, 17, 17, 17);
    /**
     * About 68% opaque black, kept behind the result area while dice are shown or the video is
     * big.
     */
    private int resultBgColor = Color.argb(173, 0, 0, 0);
    /**
     * Starts true, so the first setBigVideo(false) or reSizeVideo call switches to the small
     * layout.
     */
    private boolean bigVideo = true;
    /**
     * True from onTableUpdate until registerActionReceiver runs; while true, shrinking the video
     * keeps the dark result background.
     */
    private boolean resultShowing = false;
    /**
     * Three counters read and advanced by clearData, each cycling through 1 to 6.
     */
    private int firstDigit = 1;
    private int secondDigit = 1;
    private int thirdDigit = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaves before inflating when the table is unknown, so no view, fragment or join message
        // is set up; onDestroy copes through its null check on binding.
        if (!AppState.getTableModels().containsKey(tableId)) {
            this.finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fsicbo);
        logTag = "FsicBoActivity";
        binding.setMember(AppState.getMemberInit().getMember());
        updateGameNo();
        // The join is sent only after all views and fragments are wired, so table callbacks find
        // them ready.
        NetFacade.sendMessage(ProtoMessages.buildTableJoin(tableId, 0));
    }

    @Override
    protected void updateBetLimit() {
        super.updateBetLimit();
        // After the base limit update the video is forced to small; this does nothing if it is
        // already small.
        this.setBigVideo(false);
    }

    private void updateGameNo() {
        // Points the inherited fields at this layout's views so shared base code works on the sic
        // bo screen.
        fragmentManager = getSupportFragmentManager();
        betTotalText = this.binding.oneRoundBetNum;
        moneyText = this.binding.roundWinNum;
        startBetSvga = this.binding.startBetSg;
        stopBetSvga = this.binding.stopBetSg;
        rewardSvga = this.binding.timeLast5Sg;
        rootLayout = this.binding.showPacketLayout;
        betLimitText = this.binding.tableLimit;
        netSpeedText = this.binding.netSpeedText;
        timeView = this.binding.timeView;
        danmakuView = this.binding.danmakuView;
        croupierGiftView = this.binding.croupierGift;
        danmuItems = new ArrayList<>();

        // 弹幕
        initBarrage();
        // 全屏时使用的弹幕
        chatDialog = new ChatDialog(this, danmakuView, barrageAdapter, false);
        // 获取下注界面
        betFragment = (FsicBoBetFragment) fragmentManager.findFragmentById(R.id.bet);
        betFragment.betTag = logTag;
        videoFragment = (FsicBoVideo) fragmentManager.findFragmentById(R.id.video_fragment);
        redPacketComeSvga = findViewById(R.id.start_hongbao_sg);
        redPacketLotterySvga = findViewById(R.id.hongbao_result_sg);
        hongbaoButton = findViewById(R.id.hongbao_close);
        hongbaoLayout = findViewById(R.id.v_mask);
        redPacketView = findViewById(R.id.v_kai_hongbao);
        hongbaoMoneyText = findViewById(R.id.hongbao_num);
        updateOnlineNum();
        setupSvga();
        lineSwitchView = this.binding.lineSwitchView;
        initLineSwitch();
        // Picks the video URL for the member's chosen line from the table model.
        videoUrl = AppState.getTableModels().get(tableId).getVideoUrl(AppState.getMemberInit().getVideoLine());
        Logger.i("videoUrl", "url = " + videoUrl);
        // Design values converted with getPercentHeightSize; they must be set before any
        // reSizeVideo call reads them.
        smallVideoBottomMargin = AutoUtils.getPercentHeightSize(111);
        smallVideoWidth = AutoUtils.getPercentHeightSize(189);
        smallVideoHeight = AutoUtils.getPercentHeightSize(115);
        bigVideoWidth = AutoUtils.getPercentHeightSize(920);
        bigVideoHeight = AutoUtils.getPercentHeightSize(527);
        smallVideoLeftMargin = AutoUtils.getPercentHeightSize(5);

        binding.oneRoundBetNum.setText("0");
    }

    @Override
    public void onPokerReset() {
        // 桌台数据更新
        super.onPokerReset();
        // Rebinds the table model so the layout bindings show the refreshed table.
        this.binding.setViewModel(AppState.getTableModels().get(this.tableId));
    }

    @Override
    protected void initTable() {
        betFragment.selectLimit(tableId);
    }

    @Override
    protected void openBetting() {
        super.openBetting();
        //播放打开下注的声音
        MusicController.play(R.raw.star_bet, this, started);
        // Starts the round fresh: the won amount, bet count and bet total return to zero, and any
        // earlier dice result is cleared.
        totalWon = 0;
        betCount = 0;
        betTotalText.setText("0");
        registerActionReceiver();
    }

    @Override
    protected void onTableUpdate(PublicBeanProto.Table table) {
        betFragment.onTableUpdated(table);
        // Draws the dice from the stored table result, plays the result animation and sets
        // resultShowing before shrinking the video, so reSizeVideo keeps the dark result
        // background.
        showResultDigits(AppState.getTableModels().get(tableId).getResult());
        binding.sicboResultSg.startAnimation();
        resultShowing = true;
        binding.resultLayout.setBackgroundColor(resultBgColor);
        this.setBigVideo(false);
    }

    /* 显示开牌结果 */
    private void showResultDigits(String result) {
        // A blank result draws nothing; a non-numeric one makes parseInt throw.
        if (Utils.isBlank(result)) return;
        int point = Integer.parseInt(result);

        // Splits a three-digit result into hundreds, tens and ones; for "245" this gives 2, 4 and
        // 5.
        int point1 = point / 100;
        int point2 = point / 10 % 10;
        int point3 = point % 10;

        setDigitImage(binding.sicboResult1, point1);
        setDigitImage(binding.sicboResult2, point2);
        setDigitImage(binding.sicboResult3, point3);
    }

    // 点数转图片
    private void setDigitImage(ImageView imageView, int digit) {
        // Makes the view visible again; a digit outside 1 to 6 keeps whatever image it already
        // had.
        imageView.setAlpha(1f);
        switch (digit) {
            case 1:
                imageView.setImageResource(R.drawable.fsz_1);
                break;
            case 2:
                imageView.setImageResource(R.drawable.fsz_2);
                break;
            case 3:
                imageView.setImageResource(R.drawable.fsz_3);
                break;
            case 4:
                imageView.setImageResource(R.drawable.fsz_4);
                break;
            case 5:
                imageView.setImageResource(R.drawable.fsz_5);
                break;
            case 6:
                imageView.setImageResource(R.drawable.fsz_6);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reapplies the stored language each time the screen returns.
        AppState.setLanguage(AppState.language);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops video playback whenever the screen is no longer visible.
        stopVideo2();
    }

    @Override
    protected void closeBetting() {
        super.closeBetting();

        // The big video comes back at close of bets only when video is switched on.
        if (AppState.videoOn) {
            this.setBigVideo(true);
        }

        registerActionReceiver();
    }

    void registerActionReceiver() {
        // Hides the dice result: clears the flag and the background, stops the animation and makes
        // the three dice fully transparent.
        this.resultShowing = false;
        binding.resultLayout.setBackgroundResource(0);
        binding.sicboResultSg.stopAnimation();
        binding.sicboResult1.setAlpha(0f);
        binding.sicboResult2.setAlpha(0f);
        binding.sicboResult3.setAlpha(0f);
        if (this.bigVideo) return;
        binding.resultLayout.setBackgroundResource(0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppState.setLanguage(AppState.language);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Binding is null when onCreate finished early, and then teardown is skipped.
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
    }

    /**
     * @param isBigMode 是否是全屏
     */
    private void setBigVideo(final boolean isBigMode) {
        // Toggles only when the current state differs from the request: with bigVideo true,
        // setBigVideo(false) gives !false == true and switches, while setBigVideo(true) does
        // nothing.
        if (!isBigMode == this.bigVideo) {
            reSizeVideo(null);
        }
    }

    /**
     * 尺寸转换
     */
    public void reSizeVideo(View view) {
        // Flips the mode first, and the branch below then lays out the new mode. The View argument
        // is not read, so setBigVideo can pass null.
        bigVideo = !bigVideo;
        RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) binding.videoView.getLayoutParams();
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) binding.videoViewRl.getLayoutParams();
        if (!this.bigVideo) {
            // Small mode: the video view gets a fixed small size pinned to the parent's bottom
            // left, inside a container that fills its parent (-1 is MATCH_PARENT).
            videoParams.width = smallVideoWidth;
            videoParams.height = smallVideoHeight;
            videoParams.leftMargin = smallVideoLeftMargin;
            videoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            videoParams.bottomMargin = smallVideoBottomMargin;
            binding.videoView.setLayoutParams(videoParams);

            binding.videoView.setBackgroundResource(0);

            rlParams.width = -1;
            rlParams.height = -1;
            binding.videoViewRl.setLayoutParams(rlParams);
            binding.videoViewRl.setBackgroundResource(R.drawable.video_small_bg);

            // Keeps the result background while dice are showing.
            if (!resultShowing) binding.resultLayout.setBackgroundResource(0);
            videoFragment.setLoadingVisible(false);

        } else {
            // Big mode: the video fills a container of fixed big size and sits on a translucent
            // dark backdrop.
            videoParams.width = -1;
            videoParams.height = -1;
            videoParams.leftMargin = 0;
            videoParams.bottomMargin = 0;
            binding.videoView.setLayoutParams(videoParams);
            binding.videoView.setBackgroundColor(bigVideoBgColor);

            rlParams.width = bigVideoWidth;
            rlParams.height = bigVideoHeight;
            binding.videoViewRl.setLayoutParams(rlParams);
            binding.videoViewRl.setBackgroundResource(R.drawable.video_big_bg);

            binding.resultLayout.setBackgroundColor(resultBgColor);
            videoFragment.setLoadingVisible(true);
        }
        ((FsicBoVideo) videoFragment).setFullscreen(this.bigVideo);
    }

    @Override
    public void showRedPackage(View view) {
        super.showRedPackage(view);
    }

    public String clearData() {
        // Builds the current three-digit code, then advances like an odometer whose digits run 1
        // to 6: 116 becomes 121, 166 becomes 211, and 666 wraps to 111.
        String verifyCode = firstDigit + "" + secondDigit + "" + thirdDigit;
        thirdDigit++;
        if (thirdDigit == 7) {
            secondDigit++;
            thirdDigit = 1;
        }
        if (secondDigit == 7) {
            firstDigit++;
            secondDigit = 1;
        }
        if (firstDigit == 7) {
            thirdDigit = 1;
            firstDigit = 1;
        }
        return verifyCode;
    }

}

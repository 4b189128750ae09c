/*
 * Runs the screen for one sic bo table: onCreate closes at once if the table id is unknown to
 * AppState, otherwise it binds the layout, fills the inherited view and fragment fields, and sends
 * a join request for the table. Base-class round hooks drive the display. openBetting and
 * closeBetting clear the previous result, a table update shows the new result, and bet-limit
 * updates and results shrink the video. closeBetting enlarges the video when video is on.
 * reSizeVideo toggles between a framed large video and a small corner video, and ensureVideoSize
 * calls it only when the current state differs from the one requested. The result string is read
 * as a single die value with odd/even and big/small labels.
 */
package com.ca.dg.activity;

import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.ActivityJsSicBoBinding;
import com.ca.dg.fragment.JSSicboRoadFragment;
import com.ca.dg.fragment.JiSuSicBoBetFragment;
import com.ca.dg.fragment.SicBoVideo;
import com.ca.dg.util.MusicController;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.http.util.Utils;
import com.ca.dg.view.dialog.ChatDialog;
import com.ca.dg.view.other.HongbaomoneyTxt;
import com.opensource.svgaplayer.SVGAImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class JiSuSicBoActivity extends GameBaseActivity {
    private ActivityJsSicBoBinding binding;

    private JSSicboRoadFragment roadFragment;

    private int bigVideoWidth;
    private int bigVideoHeight;

    private int smallVideoWidth;
    private int smallVideoHeight;
    private int smallVideoLeftMargin;

    /**
     * Alpha 179 of 255 is about 70 percent opacity: a dark grey placed behind the video while it
     * is expanded.
     */
    private int dimBackgroundColor = Color.argb(179,17,17,17);
    /**
     * Flipped only by reSizeVideo. ensureVideoSize compares against it, so repeated requests for
     * the same size do nothing.
     */
    private boolean isVideoExpanded = true;
    /**
     * Alpha 173 of 255 is about 68 percent black, used as the result overlay.
     */
    private int overlayColor = Color.argb(173, 0, 0, 0);
    private int smallVideoBottomMargin;

    /**
     * Set when a result arrives and cleared by clearData; while it is true, shrinking the video
     * keeps the result overlay.
     */
    private boolean hasResult = false;
    private int videoPadding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If tableId is unknown, the method returns before binding is assigned, so nothing below
        // ever runs with a null binding.
        if (AppState.getTableModels().containsKey(tableId)) {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_js_sic_bo);
            logTag="SicBoActivity";
        } else {
            // 桌号不存在，直接关闭
            finish();
            return;
        }
        binding.setMember(AppState.getMemberInit().getMember());
        registerActionReceiver();
        NetFacade.sendMessage(ProtoMessages.buildTableJoin(tableId, 0));
    }

    @Override
    protected void updateBetLimit() {
        super.updateBetLimit();
        // A bet-limit update always forces the small video.
        ensureVideoSize(false);
    }
    //初始化视图与尺寸
    private void registerActionReceiver() {
        // Assigns base-class fields from the binding and from findViewById. initBarrage runs
        // before the ChatDialog is built, and the dialog is handed danmakuView and barrageAdapter.
        fragmentManager = getSupportFragmentManager();
        betTotalText=binding.oneRoundBetNum;
        rootLayout=binding.showPacketLayout;
        betTotalText=binding.oneRoundBetNum;
        moneyText=binding.roundWinNum;
        startBetSvga=binding.startBetSvga;
        stopBetSvga=binding.stopBetSvga;
        rewardSvga=binding.timeLast5Svga;
        betLimitText=binding.tableLimitText;
        netSpeedText=binding.netSpeedText;
        timeView=binding.timeView;
        croupierGiftView=binding.croupierGift;
        betTotalText=binding.oneRoundBetNum;
        danmakuView=binding.danmakuView;
        redPacketComeSvga= (SVGAImageView) findViewById(R.id.start_hongbao_sg);
        redPacketLotterySvga=(SVGAImageView) findViewById(R.id.hongbao_result_sg);
        hongbaoButton=(Button) findViewById(R.id.hongbao_close);
        hongbaoLayout =findViewById(R.id.v_mask);
        redPacketView=findViewById(R.id.v_kai_hongbao);
        hongbaoMoneyText=(HongbaomoneyTxt) findViewById(R.id.hongbao_num);
        danmuItems=new ArrayList<>();
        initBarrage();
        chatDialog=new ChatDialog(JiSuSicBoActivity.this,danmakuView,barrageAdapter,false);
        // The casts expect the layout's fragments to be these exact types; a different fragment
        // class would throw ClassCastException here.
        betFragment = (JiSuSicBoBetFragment) fragmentManager.findFragmentById(R.id.bet);
        betFragment.betTag=logTag;
        videoFragment = (SicBoVideo) fragmentManager.findFragmentById(R.id.video_fragment);
        roadFragment=(JSSicboRoadFragment) fragmentManager.findFragmentById(R.id.road);
        updateOnlineNum();
        setupSvga();
        lineSwitchView=binding.lineSwitchView;
        initLineSwitch();
        // The lookup by tableId is already checked in onCreate; the URL is chosen by the member's
        // current video line.
        videoUrl = AppState.getTableModels().get(tableId).getVideoUrl(AppState.getMemberInit().getVideoLine());
        startBetSvga=binding.startBetSvga;
        stopBetSvga=binding.stopBetSvga;
        rewardSvga=binding.timeLast5Svga;

        // Sizes are design units scaled by AutoUtils. All are scaled against screen height except
        // the left margin, which uses width; for example, the large frame is 920 by 527 height
        // units.
        smallVideoBottomMargin = AutoUtils.getPercentHeightSize(111);
        smallVideoWidth = AutoUtils.getPercentHeightSize(189);
        smallVideoHeight = AutoUtils.getPercentHeightSize(115);
        bigVideoWidth = AutoUtils.getPercentHeightSize(920);
        bigVideoHeight = AutoUtils.getPercentHeightSize(527);
        videoPadding = AutoUtils.getPercentHeightSize(10);
        smallVideoLeftMargin = AutoUtils.getPercentWidthSize(5);
        binding.oneRoundBetNum.setText("0");
    }


    @Override
    public void onPokerReset() {
        super.onPokerReset();
        // Integer.valueOf boxes tableId for the map lookup, and the table model is rebound after a
        // reset.
        binding.setTableViewModel(AppState.getTableModels().get(Integer.valueOf(tableId)));
    }

    @Override
    protected void initTable() {
        betFragment.selectLimit(tableId);
    }

    @Override
    protected void openBetting() {
        super.openBetting();
        MusicController.play(R.raw.star_bet, this, started);
        // Each new round starts with winnings and the round bet total at 0 and the previous result
        // cleared.
        totalWon = 0;
        betTotalText.setText("0");
        clearData();
    }

    @Override
    protected void onTableUpdate(PublicBeanProto.Table table) {
        // The video shrinks first so the result is visible; the result animation then plays and
        // hasResult keeps the overlay from being cleared by later shrinks.
        ensureVideoSize(false);
        betFragment.onTableUpdated(table);
        showResult(table.getResult());
        binding.sicboResultSvga.play();
        hasResult = true;
        binding.resultView.setBackgroundColor(overlayColor);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the stored language through AppState on every resume and configuration
        // change.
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
        // The video is enlarged only when video is switched on in AppState; the result is cleared
        // either way.
        if (AppState.videoOn) {
            ensureVideoSize(true);
        }
        clearData();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppState.setLanguage(AppState.language);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MusicController.play(R.raw.sicbo_welcome_dg, this,started);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // binding is still null when onCreate exited early for an unknown table, so cleanup is
        // skipped in that case.
        if (binding != null) {
            if (binding.timeView != null) {
                binding.timeView.resetAnimation();
            }
            if(binding.danmakuView!=null){
                binding.danmakuView.release();
            }
            binding.unbind();
            binding = null;
        }
        roadFragment=null;

    }

    //调整视频尺寸
    private void ensureVideoSize(boolean bigScreen) {
        // Acts only when the expanded state differs from the request. For example, with bigScreen
        // true and isVideoExpanded false, the test is false == false, so the video toggles to
        // expanded; with both true, false == true fails and nothing happens.
        if (!bigScreen == isVideoExpanded) {
            reSizeVideo(null);
        }
    }

    /**
     * The View argument is never read, and ensureVideoSize passes null. The flag is flipped first,
     * so each branch below lays out the new state.
     */
    public void reSizeVideo(View ignored) {
        isVideoExpanded = !isVideoExpanded;
        RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) binding.videoView.getLayoutParams();

        RelativeLayout.LayoutParams videoviewLayoutParams = (RelativeLayout.LayoutParams) binding.videoViewLayout.getLayoutParams();
        if (!isVideoExpanded) {
            videoParams.width = smallVideoWidth;
            videoParams.height = smallVideoHeight;
            videoParams.leftMargin = smallVideoLeftMargin;
            videoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            videoParams.bottomMargin = smallVideoBottomMargin;
            binding.videoView.setLayoutParams(videoParams);
            binding.videoView.setBackgroundResource(0);

            videoviewLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            videoviewLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            binding.videoViewLayout.setPadding(videoPadding, videoPadding, videoPadding, videoPadding);
            binding.videoViewLayout.setLayoutParams(videoviewLayoutParams);
            binding.videoViewLayout.setBackgroundResource(R.drawable.video_small_bg);
            // With a result on screen, the overlay colour from onTableUpdate is kept; otherwise
            // the overlay background is removed.
            if (!hasResult) {
                binding.resultView.setBackgroundResource(0);
            }
            // The loading indicator is hidden in small mode and shown in expanded mode.
            videoFragment.setLoadingVisible(false);
        } else {
            videoParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            videoParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            videoParams.leftMargin = 0;
            videoParams.bottomMargin = 0;
            binding.videoView.setLayoutParams(videoParams);
            binding.videoView.setBackgroundColor(dimBackgroundColor);

            videoviewLayoutParams.width = bigVideoWidth;
            videoviewLayoutParams.height = bigVideoHeight;
            binding.videoViewLayout.setPadding(videoPadding, videoPadding, videoPadding, videoPadding);
            binding.videoViewLayout.setLayoutParams(videoviewLayoutParams);
            binding.videoViewLayout.setBackgroundResource(R.drawable.video_big_bg);
            binding.resultView.setBackgroundColor(overlayColor);
            videoFragment.setLoadingVisible(true);
        }
        ((SicBoVideo) videoFragment).setFullScreen(isVideoExpanded);
    }

    private void showResult(String result) {
        // A result string that is not numeric is ignored, and the previous display stays. For
        // example, "4" shows even, big and die image 4, while "2" shows even and small. A number
        // outside 1 to 6 still gets odd/even text, but no big/small text and no image change.
        if (!Utils.isNumeric(result)) {
            return;
        }
        int dice = Integer.parseInt(result);
        if (dice % 2 == 0) {
            binding.sicboResultEvenOdd.setText(R.string.even);
        } else {
            binding.sicboResultEvenOdd.setText(R.string.odd);
        }
        if (dice >= 1 && dice <= 3) {
            binding.sicboResultBigSmall.setText(R.string.small);
        } else if (dice >= 4 && dice <= 6) {
            binding.sicboResultBigSmall.setText(R.string.big);
        }

        setDiceImage(binding.sicboResult, dice);
    }

    private void setDiceImage(ImageView imageView, int value) {
        // Restores full opacity, because clearData hides the die image by setting its alpha to 0.
        imageView.setAlpha(1.0f);
        switch (value) {
            case 1:
                imageView.setImageResource(R.drawable.sicbo_result_1);
                break;
            case 2:
                imageView.setImageResource(R.drawable.sicbo_result_2);
                break;
            case 3:
                imageView.setImageResource(R.drawable.sicbo_result_3);
                break;
            case 4:
                imageView.setImageResource(R.drawable.sicbo_result_4);
                break;
            case 5:
                imageView.setImageResource(R.drawable.sicbo_result_5);
                break;
            case 6:
                imageView.setImageResource(R.drawable.sicbo_result_6);
                break;
        }
    }

    /**
     * Called at both open and close of betting, so each round starts with no die, no labels, no
     * animation and no overlay.
     */
    private void clearData(){
        hasResult=false;
        binding.sicboResultSvga.stop();
        binding.sicboResult.setAlpha(0.0f);
        binding.sicboResultEvenOdd.setText("");
        binding.sicboResultBigSmall.setText("");
        binding.resultView.setBackgroundResource(0);
        if(!isVideoExpanded) {
            binding.resultView.setBackgroundResource(0);
        }
    }
}

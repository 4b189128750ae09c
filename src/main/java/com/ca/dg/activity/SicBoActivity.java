/*
 * Runs the sic bo table screen. It binds the layout, points the base class's shared view fields at
 * its views, joins the table over the network, and reacts to betting opening, betting closing and
 * table updates. A result arrives as three dice digits: showResult draws them with the total and
 * the big/small and odd/even labels, and clearResult hides them when betting opens or closes. The
 * video frame toggles between a large and a small size through reSizeVideo, which setBigVideo
 * calls only when the requested size differs; bigVideo and resultShowing are the state both paths
 * read.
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
import com.ca.dg.databinding.SicBoBinding;
import com.ca.dg.fragment.SicBoBetFragment;
import com.ca.dg.fragment.SicBoVideo;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.util.MusicController;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.view.dialog.ChatDialog;
import com.ca.dg.view.other.HongbaomoneyTxt;
import com.ca.http.util.Utils;
import com.game.dg.app.AppState;
import com.opensource.svgaplayer.SVGAImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 * Sic bo table (game type 5): three dice. The layout holds the bet panel (R.id.bet), the road
 * (R.id.road) and the video (R.id.video_fragment) as fragments.
 */
public class SicBoActivity extends GameBaseActivity {
    private SicBoBinding binding;

    /**
     * These pixel sizes are filled once in initViews and read by reSizeVideo, so reSizeVideo must
     * not run before initViews or the frame gets zero sizes.
     */
    private int bigVideoWidth;
    private int bigVideoHeight;
    private int smallVideoWidth;
    private int smallVideoHeight;
    private int smallVideoLeftMargin;
    private int smallVideoBottomMargin;
    private int videoPadding;

    /**
     * Semi-transparent backgrounds: alpha 179 of 255 is about 70% opaque for the large video, and
     * 173 is about 68% for the result panel.
     */
    private int bigVideoBgColor = Color.argb(179, 17, 17, 17);
    private int resultBgColor = Color.argb(173, 0, 0, 0);
    /**
     * True means the large frame is showing. reSizeVideo flips it before applying sizes, so after
     * each call it names the mode just applied.
     */
    private boolean bigVideo = true;
    /**
     * Set by onTableUpdate and cleared by clearResult. While it is true, shrinking the video keeps
     * the result panel's background.
     */
    private boolean resultShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The table must already be in AppState's table models. Otherwise the activity finishes
        // before setContentView, binding stays null, and the return skips everything that reads
        // it; onDestroy's null check covers this path.
        if (!AppState.getTableModels().containsKey(tableId)) {
            // 桌号不存在，直接关闭
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sic_bo);
        logTag = "SicBoActivity";
        binding.setMember(AppState.getMemberInit().getMember());
        initViews();
        NetFacade.sendMessage(ProtoMessages.buildTableJoin(tableId, 0));
    }

    @Override
    protected void updateBetLimit() {
        super.updateBetLimit();
        // After the base class updates the bet limit, the video drops to the small frame;
        // setBigVideo does nothing if it is already small.
        setBigVideo(false);
    }

    private void initViews() {
        fragmentManager = getSupportFragmentManager();
        betTotalText = binding.oneRoundBetNumText;
        moneyText = binding.roundWinNumTable;
        startBetSvga = binding.startBetSvga;
        stopBetSvga = binding.stopBetSvga;
        rewardSvga = binding.timeLast5Svga;
        rootLayout = binding.showPacketLayout;
        betLimitText = binding.tableLimitText;
        netSpeedText = binding.netSpeedText;
        timeView = binding.countDownView;
        danmakuView = binding.danmakuView;
        croupierGiftView = binding.croupierGiftView;
        danmuItems = new ArrayList<>();

        initBarrage();
        chatDialog = new ChatDialog(this, danmakuView, barrageAdapter, false);
        // The cast requires the fragment at R.id.bet to be a SicBoBetFragment, or it throws
        // ClassCastException. findFragmentById can find it here because setContentView has already
        // inflated the layout.
        betFragment = (SicBoBetFragment) fragmentManager.findFragmentById(R.id.bet);
        betFragment.betTag = logTag;
        videoFragment = (SicBoVideo) fragmentManager.findFragmentById(R.id.video_fragment);
        redPacketComeSvga = (SVGAImageView) findViewById(R.id.start_hongbao_sg);
        redPacketLotterySvga = (SVGAImageView) findViewById(R.id.hongbao_result_sg);
        hongbaoButton = findViewById(R.id.hongbao_close);
        hongbaoLayout = findViewById(R.id.v_mask);
        redPacketView = findViewById(R.id.v_kai_hongbao);
        hongbaoMoneyText = (HongbaomoneyTxt) findViewById(R.id.hongbao_num);
        updateOnlineNum();
        setupSvga();
        lineSwitchView = binding.lineSwitchView;
        initLineSwitch();
        videoUrl = AppState.getTableModels().get(tableId).getVideoUrl(AppState.getMemberInit().getVideoLine());

        // The sizes for both video modes are derived with AutoUtils.getPercentHeightSize from
        // fixed design values, computed once here, and reused on every resize.
        smallVideoBottomMargin = AutoUtils.getPercentHeightSize(111);
        smallVideoWidth = AutoUtils.getPercentHeightSize(189);
        smallVideoHeight = AutoUtils.getPercentHeightSize(115);
        bigVideoWidth = AutoUtils.getPercentHeightSize(920);
        bigVideoHeight = AutoUtils.getPercentHeightSize(527);
        videoPadding = AutoUtils.getPercentHeightSize(10);
        smallVideoLeftMargin = AutoUtils.getPercentHeightSize(5);
        binding.oneRoundBetNumText.setText("0");
    }

    @Override
    public void onPokerReset() {
        super.onPokerReset();
        // Rebinds viewModel to the table model as it stands in AppState after the base reset.
        binding.setViewModel(AppState.getTableModels().get(tableId));
    }

    @Override
    protected void initTable() {
        betFragment.selectLimit(tableId);
    }

    @Override
    protected void openBetting() {
        super.openBetting();
        MusicController.sendStateIf(R.raw.star_bet, this, started);
        // Each new round starts at zero: totalWon and the shown bet total are reset, and the
        // previous round's dice are hidden.
        totalWon = 0;
        betTotalText.setText("0");
        clearResult();
    }

    @Override
    protected void closeBetting() {
        super.closeBetting();
        // The large frame is used for the closed-betting phase only when video is enabled.
        if (AppState.videoOn) {
            setBigVideo(true);
        }
        clearResult();
    }

    @Override
    protected void onTableUpdate(PublicBeanProto.Table table) {
        betFragment.onTableUpdated(table);
        showResult(table.getResult());
        binding.sicboResultSvga.startAnimation();
        // resultShowing is set before setBigVideo(false), so that reSizeVideo keeps the result
        // background when it shrinks the video instead of clearing it.
        resultShowing = true;
        binding.resultLayout.setBackgroundColor(resultBgColor);
        setBigVideo(false);
    }

    /**
     * The result is three dice faces, e.g. "352". The total is shown with big (11-17) or small
     * (4-10) and odd or even; a triple is neither big nor small, odd nor even.
     */
    private void showResult(String result) {
        // A result that is null, not exactly three characters long or not numeric is ignored, and
        // the previous display stays as it was.
        if (result == null || result.length() != 3 || !Utils.isNumeric(result)) {
            return;
        }
        // Subtracting '0' turns each digit character into its value; for "352" the dice are 3, 5
        // and 2.
        int die1 = result.charAt(0) - '0';
        int die2 = result.charAt(1) - '0';
        int die3 = result.charAt(2) - '0';
        setDiceImage(binding.sicboResult1, die1);
        setDiceImage(binding.sicboResult2, die2);
        setDiceImage(binding.sicboResult3, die3);

        int total = die1 + die2 + die3;
        binding.sicboResultCount.setText(String.valueOf(total));
        // A triple such as "444" shows its total of 12 but leaves big/small and odd/even blank.
        if (die1 == die2 && die2 == die3) {
            binding.sicboResultBigSmall.setText("");
            binding.sicboResultEvenOdd.setText("");
            return;
        }
        // Non-triple totals run from 4 to 17, so 11 splits them into two ranges of seven. For
        // example, "352" totals 10 and shows small and even, while "146" totals 11 and shows big
        // and odd.
        binding.sicboResultBigSmall.setText(total >= 11 ? R.string.big : R.string.small);
        binding.sicboResultEvenOdd.setText(total % 2 == 0 ? R.string.even : R.string.odd);
    }

    private void setDiceImage(ImageView imageView, int value) {
        // The view is made visible first. Only faces 1 to 6 change the image, so any other digit
        // keeps whatever image the view already had.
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
            default:
                break;
        }
    }

    private void clearResult() {
        resultShowing = false;
        binding.sicboResultSvga.stopAnimation();
        // The dice are hidden with alpha 0 rather than removed; setDiceImage sets alpha back to 1
        // when the next result comes.
        binding.sicboResult1.setAlpha(0f);
        binding.sicboResult2.setAlpha(0f);
        binding.sicboResult3.setAlpha(0f);
        binding.sicboResultCount.setText("");
        binding.sicboResultBigSmall.setText("");
        binding.sicboResultEvenOdd.setText("");
        // Resource 0 removes the background, undoing the color that onTableUpdate set.
        binding.resultLayout.setBackgroundResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MusicController.sendStateIf(R.raw.sicbo_welcome_dg, this, started);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the stored language on every resume, as onConfigurationChanged does on every
        // configuration change.
        AppState.setLanguage(AppState.language);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopVideo2();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppState.setLanguage(AppState.language);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // binding is null when onCreate finished early. Otherwise the count-down animation and the
        // danmaku view are released before unbind, and then the field is cleared.
        if (binding != null) {
            if (binding.countDownView != null) {
                binding.countDownView.resetAnimation();
            }
            if (binding.danmakuView != null) {
                binding.danmakuView.release();
            }
            binding.unbind();
            binding = null;
        }
    }

    private void setBigVideo(boolean isBigMode) {
        // Toggles only when the current mode differs from the one requested. With bigVideo true,
        // setBigVideo(false) evaluates !false == true, so the frame shrinks; setBigVideo(true)
        // evaluates false == true, so nothing changes.
        if (!isBigMode == bigVideo) {
            reSizeVideo(null);
        }
    }

    /**
     * Switches the video between the large frame and the small picture at the bottom left.
     */
    public void reSizeVideo(View view) {
        // The View parameter lets a layout onClick handler call this method. setBigVideo passes
        // null, and the method never reads the parameter. Each call flips the mode, so two calls
        // restore the original layout.
        bigVideo = !bigVideo;
        RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) binding.videoView.getLayoutParams();
        RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams) binding.videoViewLayout.getLayoutParams();
        if (!bigVideo) {
            videoParams.width = smallVideoWidth;
            videoParams.height = smallVideoHeight;
            videoParams.leftMargin = smallVideoLeftMargin;
            // In small mode the video is pinned to the bottom with a bottom margin, inside a frame
            // that fills the parent and shows the small-frame background.
            videoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            videoParams.bottomMargin = smallVideoBottomMargin;
            binding.videoView.setLayoutParams(videoParams);
            binding.videoView.setBackgroundResource(0);

            frameParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            frameParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            binding.videoViewLayout.setPadding(videoPadding, videoPadding, videoPadding, videoPadding);
            binding.videoViewLayout.setLayoutParams(frameParams);
            binding.videoViewLayout.setBackgroundResource(R.drawable.video_small_bg);
            if (!resultShowing) {
                binding.resultLayout.setBackgroundResource(0);
            }
            videoFragment.setLoadingVisible(false);
        } else {
            videoParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            videoParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            videoParams.leftMargin = 0;
            videoParams.bottomMargin = 0;
            binding.videoView.setLayoutParams(videoParams);
            binding.videoView.setBackgroundColor(bigVideoBgColor);

            frameParams.width = bigVideoWidth;
            frameParams.height = bigVideoHeight;
            binding.videoViewLayout.setPadding(videoPadding, videoPadding, videoPadding, videoPadding);
            binding.videoViewLayout.setLayoutParams(frameParams);
            binding.videoViewLayout.setBackgroundResource(R.drawable.video_big_bg);
            // The large frame always sets the result panel's background, whether or not a result
            // is showing.
            binding.resultLayout.setBackgroundColor(resultBgColor);
            videoFragment.setLoadingVisible(true);
        }
        ((SicBoVideo) videoFragment).setFullScreen(bigVideo);
    }
}

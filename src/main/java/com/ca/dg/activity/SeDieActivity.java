/*
 * Runs a table screen whose numeric result is drawn as up to four red discs plus an odd/even
 * label. onCreate binds the layout, lets registerActionReceiver point the inherited fields at it,
 * and sends a table-join message; it finishes the activity if the table is unknown or any step
 * throws. Opening and closing bets both call clearData to hide the previous result, and
 * onTableUpdate redraws it from the table model for tableId and plays the result animation.
 * Lifecycle callbacks log to the MyLife tag with the instance hash, so each activity instance can
 * be told apart in the log.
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
import android.widget.TextView;

import com.ca.dg.databinding.ActivitySedieBinding;
import com.ca.dg.util.MusicController;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.fragment.SeDieBetFragment;
import com.ca.dg.fragment.SeDieRoadFragment;
import com.ca.dg.fragment.VideoFragment;
import com.ca.dg.model.BetInfoSD;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.http.util.Logger;
import com.ca.http.util.Utils;
import com.ca.dg.view.dialog.ChatDialog;
import com.ca.dg.view.other.HongbaomoneyTxt;
import com.opensource.svgaplayer.SVGAImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class SeDieActivity extends GameBaseActivity {
    private ActivitySedieBinding binding;
    private float marginPx;
    SeDieRoadFragment roadFragment;
    /**
     * When set, initTable hands it to the bet fragment after the bet limit for tableId is
     * selected.
     */
    protected BetInfoSD pendingBet;
    private ImageView result1View, result2View, result3View, result4View;
    private TextView resultText;
    private TextView tableNameText;
    private RelativeLayout resultLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup finishes the activity and prints the stack trace, so a
        // half-wired screen is not kept.
        try {
            super.onCreate(savedInstanceState);
            // Leaves without a binding when the table is unknown; onDestroy's null checks cover
            // this case.
            if (!AppState.getTableModels().containsKey(tableId)) {
                finish();
                return;
            }
            binding = DataBindingUtil.setContentView(this, R.layout.activity_sedie);
            logTag = "SeDieActivity";
            binding.setMember(AppState.getMemberInit().getMember());
            registerActionReceiver();



            NetFacade.sendMessage(ProtoMessages.buildTableJoin(tableId, 0));
            Logger.i("MyLife", logTag + "  onCreate = " + hashCode());
        } catch (Exception e) {
            finish();
            e.printStackTrace();
        }
    }

    /**
     * Points the inherited view, text and fragment fields at this layout. resultLayout and the
     * four disc views are found here, and clearData and showResult depend on them.
     */
    private void registerActionReceiver() {
        marginPx = AutoUtils.getPercentWidthSize(20);
        fragmentManager = getSupportFragmentManager();
        betTotalText = binding.oneRoundBetNumText;
        moneyText = binding.roundWinNumText;
        netSpeedText = binding.netSpeedText;
        videoButton = binding.videoStateButton;
        startBetSvga = binding.startBetAnimation;
        stopBetSvga = binding.stopBetAnimation;
        rewardSvga = binding.timeLast5Animation;
        betLimitText = binding.tableLimitText;
        rootLayout = binding.showPacketLayout;
        danmakuView = binding.danmakuView;
        tableNameText = binding.tableIdText;
        croupierGiftView = binding.croupierGiftView;
        redPacketComeSvga = (SVGAImageView) findViewById(R.id.start_hongbao_sg);
        redPacketLotterySvga = (SVGAImageView) findViewById(R.id.hongbao_result_sg);
        hongbaoButton = (Button) findViewById(R.id.hongbao_close);
        hongbaoLayout = findViewById(R.id.v_mask);
        redPacketView = findViewById(R.id.v_kai_hongbao);
        hongbaoMoneyText = (HongbaomoneyTxt) findViewById(R.id.hongbao_num);

        danmuItems = new ArrayList<>();
        timeView = binding.timeView;
        initBarrage();

        chatDialog = new ChatDialog(this, danmakuView, barrageAdapter, false);
        videoFragment = (VideoFragment) fragmentManager.findFragmentById(R.id.video_fragment);
        // The cast means R.id.bet_fragment must host a SeDieBetFragment, or this throws.
        betFragment = (SeDieBetFragment) fragmentManager.findFragmentById(R.id.bet_fragment);
        betFragment.betTag = logTag;
        // The table is looked up by tableId; 29 road entries pass false
        // and 30 or more pass true.
        if(AppState.getTableModels().get(tableId).getLuzi().size() < 30){
            betFragment.onSendToggled(false);
        }else {
            betFragment.onSendToggled(true);
        }

        onlineNumText = binding.goodWayCountText;
        updateOnlineNum();
        setupSvga();
        lineSwitchView=binding.lineSwitchView;
        actionButton = binding.videoStateText;
        initLineSwitch();

        videoUrl= AppState.getTableModels().get(tableId).getVideoUrl(AppState.getMemberInit().getVideoLine());
        binding.oneRoundBetNumText.setText("0");
        resultLayout = (RelativeLayout) findViewById(R.id.resultLayout);
        result1View = (ImageView) findViewById(R.id.result_1);
        result2View = (ImageView) findViewById(R.id.result_2);
        result3View = (ImageView) findViewById(R.id.result_3);
        result4View = (ImageView) findViewById(R.id.result_4);
        resultText = (TextView) findViewById(R.id.result_text);
        // The video button's selector follows the global AppState.videoOn flag when the screen
        // opens.
        if (AppState.videoOn) {
            videoButton.setBackgroundResource(R.drawable.single_video_on_selector);
        } else {
            videoButton.setBackgroundResource(R.drawable.single_video_off_selector);
        }

    }

    @Override
    public void onPokerReset() {
        super.onPokerReset();
        binding.setTableViewModel(AppState.getTableModels().get(tableId));
    }

    @Override
    protected void initTable() {
        // The limit is selected first, so a stored pendingBet is replayed against the current
        // table.
        betFragment.selectLimit(tableId);

        if (pendingBet != null) {
            betFragment.onBetInfoChanged(pendingBet);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppState.setLanguage(AppState.language);
        Logger.i("MyLife", logTag + "  onResume = " + hashCode());
    }

    @Override
    protected void closeBetting() {
        super.closeBetting();
        // The result is cleared on both open and close, so only onTableUpdate makes it visible.
        clearData();
    }


    @Override
    protected void onTableUpdate(PublicBeanProto.Table table) {
        // Reads the result from the stored table model for tableId, not from the table argument,
        // which goes only to the bet fragment.
        showResult(AppState.getTableModels().get(tableId).getResult());
        binding.sedieResultAnimation.play();
        betFragment.onTableUpdated(table);
    }

    /**
     * The body is empty and super is not called, so this screen takes no action on the push.
     */
    @Override
    protected void onPokerPush(String mShowId) {
    }

    @Override
    protected void openBetting() {
        super.openBetting();
        MusicController.playSound(R.raw.star_bet, this, started);
        binding.oneRoundBetNumText.setText("0");
        clearData();
    }



    @Override
    protected void onStop() {
        super.onStop();
        stopVideo2();
        Logger.i("MyLife", logTag + "  onStop = " + hashCode());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppState.setLanguage(AppState.language);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.i("MyLife", logTag + "  onStart = " + hashCode());
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.i("MyLife", logTag + "  onPause = " + hashCode());
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Logger.i("MyLife", logTag + "  onRestart = " + hashCode());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // binding is null when onCreate finished early, so each cleanup step is guarded.
        if (binding != null) {
            if (binding.timeView != null)
                binding.timeView.resetAnimation();//停止时间动画
            if (binding.danmakuView != null)
                binding.danmakuView.release();//释放内存
            binding.unbind();//取消视图绑定
            binding = null;
        }
        roadFragment = null;
        Logger.i("MyLife", logTag + "  onDestroy = " + hashCode());
    }

    /**
     * Resets the result animation and hides the disc row without touching the images; showResult
     * repaints all four before showing the row again.
     */
    private void clearData() {

        binding.sedieResultAnimation.reset();
        resultLayout.setVisibility(View.INVISIBLE);
    }

    // Shows one red disc per counted point, filled from the last view backwards.
    private void showResult(String result) {
        // Non-numeric results leave the display as it was. Otherwise every disc is reset to white
        // first, so a smaller count does not keep red discs from the last round.
        if (!Utils.isNumeric(result)) return;
        resultLayout.setVisibility(View.VISIBLE);
        result1View.setImageResource(R.drawable.sedie_result_white);
        result2View.setImageResource(R.drawable.sedie_result_white);
        result3View.setImageResource(R.drawable.sedie_result_white);
        result4View.setImageResource(R.drawable.sedie_result_white);
        // Example: 3 turns views 4, 3 and 2 red and labels it odd. Values outside 1 to 4 keep all
        // four white, and only the label is set.
        int r = Integer.parseInt(result);
        if (r == 1) {
            result4View.setImageResource(R.drawable.sedie_result_red);
        } else if (r == 2) {
            result4View.setImageResource(R.drawable.sedie_result_red);
            result3View.setImageResource(R.drawable.sedie_result_red);
        } else if (r == 3) {
            result4View.setImageResource(R.drawable.sedie_result_red);
            result3View.setImageResource(R.drawable.sedie_result_red);
            result2View.setImageResource(R.drawable.sedie_result_red);
        } else if (r == 4) {
            result4View.setImageResource(R.drawable.sedie_result_red);
            result3View.setImageResource(R.drawable.sedie_result_red);
            result2View.setImageResource(R.drawable.sedie_result_red);
            result1View.setImageResource(R.drawable.sedie_result_red);
        }
        if (r % 2 == 0) {
            // Even is shown in blue, odd in red.
            resultText.setTextColor(Color.parseColor("#1ea3ed"));
            resultText.setText(getResources().getString(R.string.even));
        } else {
            resultText.setTextColor(Color.parseColor("#ed5555"));
            resultText.setText(getResources().getString(R.string.odd));
        }
    }
}

/*
 * Runs the three-card table screen. onCreate inflates the data-bound layout, fills the inherited
 * GameBaseActivity fields from it in registerActionReceiver, and then sends a table-join message
 * for tableId. The overridden round hooks drive the card fragment: openBetting clears the round
 * total and the table, closeBetting and onCountdown open the cards, onPokerPush shows pushed
 * cards, and onTableUpdate shows the result stored in the AppState table model. Each hook first
 * makes the card area visible, because it starts hidden. onDestroy releases the timer and danmaku
 * views and drops the binding and fragment references.
 */
package com.ca.dg.activity;

import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.ActivityThreecardBinding;
import com.ca.dg.fragment.ThreeCardBetFragment;
import com.ca.dg.fragment.ThreeCardRoadFragment;
import com.ca.dg.fragment.ThreeCardShowPokerFragment;
import com.ca.dg.fragment.VideoFragment;
import com.ca.dg.model.BetInfoTc;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.util.MusicController;
import com.ca.dg.util.ProtoMessages;
import com.ca.http.util.Logger;
import com.ca.dg.view.dialog.ChatDialog;
import com.ca.dg.view.other.HongbaomoneyTxt;
import com.ca.dg.viewModel.TableViewModel;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;

public class ThreeCardActivity extends GameBaseActivity {
    private ThreeCardRoadFragment roadFragment;
    private ThreeCardShowPokerFragment showPokerFragment;
    private ActivityThreecardBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup, including one from super.onCreate or from a missing table
        // model, finishes the activity and prints the trace.
        try {
            super.onCreate(savedInstanceState);
            binding = DataBindingUtil.setContentView(this, R.layout.activity_threecard);
            logTag = "ThreeCardActivity";
            binding.setMember(AppState.getMemberInit().getMember());
            registerActionReceiver();
            // The join is sent last, after every view and fragment field is set. If any earlier
            // step throws, no join is sent at all.
            NetFacade.sendMessage(ProtoMessages.buildTableJoin(tableId, 0));
            Logger.i("MyLife", logTag + "  onCreate = " + hashCode());
        } catch (Exception e) {
            finish();
            e.printStackTrace();
        }

    }

    private void registerActionReceiver() {
        // These assignments point the inherited fields at this layout's views, so that shared
        // base-class code acts on them.
        fragmentManager = getSupportFragmentManager();
        betTotalText = binding.oneRoundBetNum;
        moneyText = binding.roundWinNumText;
        startBetSvga = binding.startBetAnim;
        stopBetSvga = binding.stopBetAnim;
        rewardSvga = binding.timeLast5Anim;
        rootLayout= binding.showPacketLayout;
        videoButton = binding.videoStateButton;
        danmakuView = binding.danmakuView;
        betLimitText = binding.tableLimitText;
        netSpeedText = binding.netSpeedText;
        signalIcon = binding.taskDotImage;
        timeView = binding.timeView;
        croupierGiftView = binding.croupierGiftView;
        danmuItems =new ArrayList<>();
        initBarrage();
        // The dialog is created after danmakuView is assigned and initBarrage has run, so it
        // receives the assigned view and the barrageAdapter field.
        chatDialog = new ChatDialog(this, danmakuView, barrageAdapter, false);
        videoFragment = (VideoFragment) fragmentManager.findFragmentById(R.id.video_fragment);
        roadFragment = (ThreeCardRoadFragment) fragmentManager.findFragmentById(R.id.road);
        betFragment = (ThreeCardBetFragment) fragmentManager.findFragmentById(R.id.bet_fragment);
        redPacketComeSvga =  (SVGAImageView)findViewById(R.id.start_hongbao_sg);
        redPacketLotterySvga=  (SVGAImageView)findViewById(R.id.hongbao_result_sg);
        hongbaoButton =(Button)findViewById(R.id.hongbao_close);
        hongbaoLayout =findViewById(R.id.v_mask);
        redPacketView=  findViewById(R.id.v_kai_hongbao);
        hongbaoMoneyText= (HongbaomoneyTxt)findViewById(R.id.hongbao_num);
        betFragment.betTag = logTag;
        // The table model here is looked up by tableId. Fewer than 30
        // luzi entries passes false to onSendToggled; 30 or more passes true. A missing model
        // throws, and onCreate catches it and finishes.
        if (AppState.getTableModels().get(tableId).getLuzi().size() < 30) {
            betFragment.onSendToggled(false);
        } else {
            betFragment.onSendToggled(true);
        }
        showPokerFragment =
                (ThreeCardShowPokerFragment) fragmentManager.findFragmentById(R.id.fragment_showPoker);
        // The card area starts hidden. Each round hook below makes it visible, but only from
        // INVISIBLE, so a view set to GONE stays hidden.
        showPokerFragment.rootView.setVisibility(View.INVISIBLE);
        onlineNumText = binding.goodWayCount;
        updateOnlineNum();
        setupSvga();
        lineSwitchView = binding.lineSwitchView;
        actionButton = binding.videoStateText;
        initLineSwitch();
        // The video URL comes from the table model for the video line the member has chosen.
        videoUrl = AppState.getTableModels().get(tableId).getVideoUrl(AppState.getMemberInit().getVideoLine());
        binding.oneRoundBetNum.setText("0");
        // The button background follows the global AppState.videoOn flag as it stands at creation
        // time.
        if (AppState.videoOn) {
            videoButton.setBackgroundResource(R.drawable.single_video_on_selector);
        } else {
            videoButton.setBackgroundResource(R.drawable.single_video_off_selector);
        }
    }

    @Override
    public void onPokerReset() {
        super.onPokerReset();
        // The layout is rebound to the current table model after the base reset, so bound views
        // show its values.
        binding.setTableViewModel(AppState.getTableModels().get(tableId));
    }

    @Override
    protected void initTable() {
        // The table's limits are applied first. Saved bet info is then re-applied only when
        // betInfo11 is non-null; otherwise the fragment keeps what selectLimit set.
        betFragment.selectLimit(tableId);
        if (betInfo11 != null) {
            betFragment.onBetInfoChanged(betInfo11);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored language is reapplied on every resume.
        AppState.setLanguage(AppState.language);
        Logger.i("MyLife", logTag + "  onResume = " + hashCode());
    }

    @Override
    protected void closeBetting() {
        super.closeBetting();
        if(showPokerFragment.rootView.getVisibility() == View.INVISIBLE){
            showPokerFragment.rootView.setVisibility(View.VISIBLE);
        }
        showPokerFragment.openPoker();
    }
    @Override
    protected void onTableUpdate(PublicBeanProto.Table table) {
        if(showPokerFragment.rootView.getVisibility() == View.INVISIBLE){
            showPokerFragment.rootView.setVisibility(View.VISIBLE);
        }
        // The result shown comes from the AppState table model, not from the table argument. That
        // argument goes only to the bet fragment.
        showPokerFragment.showResult(AppState.getTableModels().get(tableId).getResult());
        betFragment.onTableUpdated(table);
    }

    @Override
    protected void openBetting() {
        super.openBetting();
        // A new round sets the win total and the bet text back to zero before the start sound
        // plays. Playback is gated by started.
        totalWon = 0;
        binding.oneRoundBetNum.setText("0");
        MusicController.playSound(R.raw.star_bet, ThreeCardActivity.this, started);
        if(showPokerFragment.rootView.getVisibility() == View.INVISIBLE){
            showPokerFragment.rootView.setVisibility(View.VISIBLE);
        }
        showPokerFragment.resetTable();
    }

    @Override
    public void onCountdown() {
        if(showPokerFragment.rootView.getVisibility() == View.INVISIBLE){
            showPokerFragment.rootView.setVisibility(View.VISIBLE);
        }
        showPokerFragment.openPoker();
    }

    @Override
    public void onPokerDone(String pokers) {
        if(showPokerFragment.rootView.getVisibility() == View.INVISIBLE){
            showPokerFragment.rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPokerPush(String pokers) {
        // showPokerFragment is null after onDestroy, so pushes that arrive later are ignored.
        if (showPokerFragment == null) {
            return;
        }
        // Like the luzi check, this reads the model stored under tableId.
        TableViewModel tableViewModel = AppState.getTableModels().get(tableId);
        if (tableViewModel == null) {
            return;
        }
        // In state 1 the pushed cards are dropped and the card area is left untouched.
        if (tableViewModel.getState() == 1) {
            return;
        }
        if(showPokerFragment.rootView.getVisibility() == View.INVISIBLE){
            showPokerFragment.rootView.setVisibility(View.VISIBLE);
        }
        showPokerFragment.showPoker(pokers);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Video playback is stopped on every onStop.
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
        // The timer animation and the danmaku view are released before unbind. The binding and
        // fragment references are then cleared.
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
        roadFragment = null;
        showPokerFragment = null;
        Logger.i("MyLife", logTag + "  onDestroy = " + hashCode());
    }

    /**
     * initTable re-applies this bet info when it is non-null.
     */
    protected BetInfoTc betInfo11;
}

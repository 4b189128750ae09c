/*
 * Runs one Andar Bahar table screen. On creation it checks that the table has a model in AppState,
 * inflates the layout, copies views and fragments into fields inherited from GameBaseActivity, and
 * sends a table-join message. Round callbacks from the base class then drive three fragments.
 * Opening betting clears the round total and hides the road overlay, closing betting reveals the
 * poker view, and poker pushes and countdowns draw card data. Table updates pass the result to the
 * poker and bet fragments. The poker view starts invisible, and closeBetting, onPokerPush,
 * onCountdown and onPokerDone make it visible again.
 */
package com.ca.dg.activity;

import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.ActivityAndarbaharBinding;
import com.ca.dg.fragment.AndarBaharBetFragment;
import com.ca.dg.fragment.AndarBaharPokerFragment;
import com.ca.dg.fragment.AndarBaharRoadFragment;
import com.ca.dg.fragment.VideoFragment;
import com.ca.dg.model.BetInfoAndarBahar;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.util.MusicController;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.view.dialog.ChatDialog;
import com.ca.dg.view.other.HongbaomoneyTxt;
import com.ca.dg.viewModel.TableViewModel;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;

public class AndarBaharActivity extends GameBaseActivity {
  private ActivityAndarbaharBinding binding;
  private AndarBaharRoadFragment roadFragment;
  private AndarBaharPokerFragment pokerFragment;
  /**
   * Read only by initTable, which passes it to the bet fragment when it is not null.
   */
  protected BetInfoAndarBahar betInfo2;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    try {
      super.onCreate(savedInstanceState);
      // Later lookups, such as the video URL in registerActionReceiver, read this table's model.
      // The activity therefore closes before inflating anything when the model is absent.
      if (!AppState.getTableModels().containsKey(tableId)) {
        finish();
        return;
      }
      binding =
          DataBindingUtil.setContentView(AndarBaharActivity.this, R.layout.activity_andarbahar);
      logTag = "AndarbaharActivity";
      binding.setMember(AppState.getMemberInit().getMember());
      registerActionReceiver();
      NetFacade.sendMessage(ProtoMessages.buildTableJoin(tableId, 0));
    } catch (Exception e) {
      finish();
      e.printStackTrace();
    }
  }

  /**
   * Must run after setContentView, because both the binding fields and findViewById need the
   * inflated layout. The inherited fields it fills are the ones the base class later drives.
   */
  private void registerActionReceiver() {
    fragmentManager = getSupportFragmentManager();
    rootLayout = binding.showPacketLayout;
    danmakuView = binding.danmakuView;
    moneyText = binding.roundWinNumText;
    videoButton = binding.videoStateButton;
    betTotalText = binding.oneRoundBetNumText;
    croupierGiftView = binding.croupierGiftView;

    startBetSvga = binding.startBetAnim;
    stopBetSvga = binding.stopBetAnim;
    redPacketComeSvga = (SVGAImageView) findViewById(R.id.start_hongbao_sg);
    redPacketLotterySvga = (SVGAImageView) findViewById(R.id.hongbao_result_sg);
    hongbaoButton = (Button) findViewById(R.id.hongbao_close);
    hongbaoLayout = findViewById(R.id.v_mask);
    redPacketView = findViewById(R.id.v_kai_hongbao);
    hongbaoMoneyText = (HongbaomoneyTxt) findViewById(R.id.hongbao_num);
    rewardSvga = binding.timeLast5Anim;
    betLimitText = binding.tableLimitText;
    netSpeedText = binding.netSpeedText;
    signalIcon = binding.taskDotImage;
    timeView = binding.timeView;

    // The list is created and initBarrage runs before the ChatDialog below is built, and that
    // dialog is handed barrageAdapter.
    danmuItems = new ArrayList<>();
    initBarrage();
    chatDialog = new ChatDialog(this, danmakuView, barrageAdapter, false);
    videoFragment =
        (VideoFragment) fragmentManager.findFragmentById(R.id.video_fragment);

    roadFragment =
        (AndarBaharRoadFragment) fragmentManager.findFragmentById(R.id.road);
    betFragment =
        (AndarBaharBetFragment) fragmentManager.findFragmentById(R.id.bet_fragment);
    betFragment.betTag = logTag;
    pokerFragment =
        (AndarBaharPokerFragment) fragmentManager.findFragmentById(R.id.fragment_showPoker);
    // Hidden until a card event makes it visible.
    pokerFragment.rootView2.setVisibility(View.INVISIBLE);
    onlineNumText = binding.goodWayCountText;
    updateOnlineNum();
    setupSvga();
    lineSwitchView = binding.lineSwitchView;
    actionButton = binding.videoStateTextButton;
    initLineSwitch();
    // Picks the stream for the member's chosen video line from this table's model.
    videoUrl =
        AppState.getTableModels().get(tableId).getVideoUrl(
            AppState.getMemberInit().getVideoLine());
    binding.oneRoundBetNumText.setText("0");
    if (AppState.videoOn) {
      videoButton.setBackgroundResource(R.drawable.single_video_on_selector);
    } else {
      videoButton.setBackgroundResource(R.drawable.single_video_off_selector);
    }
  }

  @Override
  public void onPokerReset() {
    super.onPokerReset();
    binding.setTableModel(AppState.getTableModels().get(tableId));
  }

  @Override
  protected void initTable() {
    // The bet limit is selected first, and any saved bet info is replayed on top of it.
    betFragment.selectLimit(tableId);
    if (betInfo2 != null) {
      betFragment.onBetInfoChanged(betInfo2);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    AppState.setLanguage(AppState.language);
  }

  @Override
  protected void closeBetting() {
    super.closeBetting();

    if (pokerFragment.rootView2.getVisibility() == View.INVISIBLE) {
      pokerFragment.rootView2.setVisibility(View.VISIBLE);
    }
    pokerFragment.openPoker();
  }

  @Override
  protected void onTableUpdate(PublicBeanProto.Table tableProto) {
    Log.i("我的xinxi", "showResult");
    // Unlike the other card callbacks, this one does not change the poker view's visibility.
    pokerFragment.showResult(tableProto.getPoker());
    betFragment.onTableUpdated(tableProto);
  }

  @Override
  protected void openBetting() {
    super.openBetting();
    MusicController.playSound(R.raw.star_bet, this, started);
    roadFragment.hideOverlay();
    // Each new round starts with the win total at zero and the bet display showing "0".
    totalWon = 0;
    binding.oneRoundBetNumText.setText("0");
  }

  @Override
  protected void onPokerPush(String message) {
    // Only this callback guards against a missing fragment. The other card callbacks dereference
    // pokerFragment directly.
    if (pokerFragment == null) {
      return;
    }
    TableViewModel tableViewModel =
        AppState.getTableModels().get(tableId);
    if (tableViewModel == null) {
      return;
    }
    // Pushes are drawn only while the table state is 2, and any other state drops the message.
    if (tableViewModel.getState() != 2) {
      return;
    }

    if (pokerFragment.rootView2.getVisibility() == View.INVISIBLE) {
      pokerFragment.rootView2.setVisibility(View.VISIBLE);
    }

    pokerFragment.showPokerJson(message);
  }

  @Override
  public void onCountdown() {
    if (pokerFragment.rootView2.getVisibility() == View.INVISIBLE) {
      pokerFragment.rootView2.setVisibility(View.VISIBLE);
    }

    // Redraws from the poker string stored in the table model rather than from a pushed message.
    pokerFragment.showPokerJson(
        AppState.getTableModels().get(tableId).getPoker());
  }

  @Override
  public void onPokerDone(String message) {
    if (pokerFragment.rootView2.getVisibility() == View.INVISIBLE) {
      pokerFragment.rootView2.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onStopBet() {
    pokerFragment.lockResult();
  }

  @Override
  public void onShowBet() {
    pokerFragment.showBottom();
  }

  @Override
  protected void refreshBetState() {
    super.refreshBetState();
    // The road overlay shown here is hidden again by openBetting.
    roadFragment.showOverlay();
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
  protected void onStart() {
    super.onStart();
    MusicController.playSound(R.raw.welcome_andarbahar, this, started);
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  public void onRestart() {
    super.onRestart();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The binding can still be null here when onCreate finished early because the table was
    // missing or setup threw.
    if (binding != null) {
      if (binding.timeView != null) {binding.timeView.resetAnimation();}
      if (binding.danmakuView != null) {binding.danmakuView.release();}
      binding.unbind();
      binding = null;
    }
    // After this, every callback except onPokerPush would fail with a NullPointerException if it
    // were still invoked.
    roadFragment = null;
    pokerFragment = null;
  }
}

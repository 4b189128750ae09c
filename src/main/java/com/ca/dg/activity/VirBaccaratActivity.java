/*
 * Runs a virtual baccarat table screen. onCreate leaves at once if AppState has no model for
 * tableId; otherwise it inflates the layout and points the base-class view fields at this layout's
 * views. Only then does it send a join request for the table. From there, base-class callbacks for
 * betting open and close, poker pushes, countdowns and resets pass their work to the show-poker,
 * road and bet fragments. Queued messages 410, 411 and 413 come back through dispatchMessage,
 * which re-initialises the poker fragment before acting.
 */
package com.ca.dg.activity;

import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import com.ca.dg.databinding.VirBaccaratBinding;
import com.ca.dg.util.MusicController;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.bridge.state.BacViewModel;
import com.ca.dg.fragment.BacRoadFragment;
import com.ca.dg.fragment.SwitchPlayMethodFragment;
import com.ca.dg.fragment.VirBaccaratBetFragment;
import com.ca.dg.fragment.VirShowPokerFragment;
import com.ca.dg.model.BetInfoBjl;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.http.util.Logger;
import com.ca.dg.view.dialog.ChatDialog;
import com.ca.dg.view.other.HongbaomoneyTxt;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;

public class VirBaccaratActivity extends GameBaseActivity {
	private VirBaccaratBinding binding;
	private BacRoadFragment roadFragment;
	private VirShowPokerFragment showPokerFragment;
	/**
	 * Read only by initTable, which forwards it to the bet fragment when it is non-null.
	 */
	protected BetInfoBjl betInfo13;
	private BacViewModel viewModel;
	private SwitchPlayMethodFragment switchPlayMethodFragment;
	private ViewStub pokerRecordStub;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Any exception during setup, including one thrown by the base onCreate, closes the
		// activity instead of leaving a half-built screen.
		try {
			super.onCreate(savedInstanceState);
			// Later code calls getTableModels().get(tableId).getLuzi() without null checks, so a
			// missing table must end the activity here, before any layout is inflated.
			if(!AppState.getTableModels().containsKey(tableId)) {
				finish();
				return;
			}
			binding = DataBindingUtil.setContentView(this, R.layout.activity_vir_baccarat);

			// Fetched before registerActionReceiver, because clearData, reached from there,
			// observes this view model's loadingEvent.
			viewModel = getViewModel(BacViewModel.class);

			logTag = "BaccaratActivity";
			binding.setMember(AppState.getMemberInit().getMember());
			registerActionReceiver();
			NetFacade.sendMessage(ProtoMessages.buildTableJoin(tableId, 0));
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	/**
	 * Must run after binding is set, since almost every field here is taken from it; the
	 * red-packet views are looked up by id instead.
	 */
	private void registerActionReceiver() {
		fragmentManager = getSupportFragmentManager();
		rootLayout = binding.showPacketLayout;
		danmakuView = binding.danmakuView;
		moneyText = binding.roundWinNumText;
		betTotalText = binding.oneRoundBetNum;
		shuffleSvga = binding.shuffleAnimView;
		startBetSvga = binding.startBetAnimView;
		stopBetSvga = binding.stopBetAnimView;
		redPacketComeSvga = (SVGAImageView) findViewById(R.id.start_hongbao_sg);
		redPacketLotterySvga = (SVGAImageView) findViewById(R.id.hongbao_result_sg);
		hongbaoButton = (Button) findViewById(R.id.hongbao_close);
		hongbaoLayout = findViewById(R.id.v_mask);
		redPacketView = findViewById(R.id.v_kai_hongbao);
		hongbaoMoneyText = (HongbaomoneyTxt) findViewById(R.id.hongbao_num);
		rewardSvga = binding.timeLast5AnimView;
		betLimitText = binding.tableLimitText;
		signalIcon = binding.taskDotImage;
		timeView = binding.countDownView;
		pokerRecordStub = (ViewStub) findViewById(R.id.poker_record_stub);
		danmuItems = new ArrayList<>();

		// For these three table ids the record layout is set INVISIBLE rather than GONE, so it
		// still takes up its space in the layout.
		if (tableId == 50101 || tableId == 50102 || tableId == 50103) {
			binding.pokerRecordLayout.setVisibility(View.INVISIBLE);
		}

		initBarrage();
		// The chat dialog is built after initBarrage and shares the same danmakuView and
		// barrageAdapter with the screen.
		chatDialog = new ChatDialog(this, danmakuView, barrageAdapter, false);
		roadFragment = (BacRoadFragment) fragmentManager.findFragmentById(R.id.road);
		betFragment = (VirBaccaratBetFragment) fragmentManager.findFragmentById(R.id.bet_fragment);
		betFragment.betTag = logTag;

		// Reads the luzi list of the table keyed by tableId. Sending is
		// on from 20 entries upward; 19 leaves it off. openBetting repeats this check each round.
		if(AppState.getTableModels().get(tableId).getLuzi().size() >= 20){
			betFragment.onSendToggled(true);
		} else {
			betFragment.onSendToggled(false);
		}

		showPokerFragment = (VirShowPokerFragment) fragmentManager.findFragmentById(R.id.fragment_showPoker);
		onlineNumText = binding.goodWayCount;
		updateOnlineNum();
		setupSvga();
		lineSwitchView = binding.lineSwitchView;
		initLineSwitch();

		binding.oneRoundBetNum.setText("0");
		// Despite its name, this call only registers the loading observer.
		clearData();
		// Only the onFinished callback acts. The null check covers the fragment being cleared in
		// onDestroy.
		shuffleSvga.setCallback(new SVGACallback() {
			@Override
			public void onPause() {

			}

			@Override
			public void onStep(int frame, double percentage) {
			}

			@Override
			public void onFinished() {
				if (showPokerFragment != null) {
					showPokerFragment.showFirstCard();
				}
			}

			@Override
			public void onRepeat() {

			}
		});
	}


	/**
	 * Maps loadingEvent onto the switch-play-method fragment. True creates it and puts it into
	 * rl_switch_map the first time, and shows it later only if it is hidden. False hides it only
	 * if it exists and is visible. Null is ignored. Each change commits its own transaction.
	 */
	private void clearData() {
		viewModel.loadingEvent.observe(this, loading -> {
			if (loading == null) return;
			if (loading) {
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				if(switchPlayMethodFragment == null ){
					switchPlayMethodFragment = new SwitchPlayMethodFragment();
					fragmentTransaction.replace(R.id.rl_switch_map,switchPlayMethodFragment);
					fragmentTransaction.commit();
				} else {
					if (switchPlayMethodFragment.isHidden()) {
						FragmentTransaction fragmentTransaction1 = fragmentManager.beginTransaction();
						fragmentTransaction1.show(switchPlayMethodFragment);
						fragmentTransaction1.commit();
					}
				}
			} else {
				FragmentTransaction hide = fragmentManager.beginTransaction();
				// A false value that arrives before any true does nothing, because the fragment
				// has not been created yet.
				if (switchPlayMethodFragment == null ){
					return;
				}
				if (!switchPlayMethodFragment.isHidden()) {
					FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.hide(switchPlayMethodFragment);
					fragmentTransaction.commit();
				}
			}
		});
	}

	/**
	 * 重新绑定桌台数据并派发扑克
	 */
	@Override
	public void onPokerReset() {
		super.onPokerReset();
		binding.setTableViewModel(AppState.getTableModels().get(tableId));
		// Queues message 410, which dispatchMessage turns into initVirPoker2 followed by
		// showNextPoker.
		if (messageHandler != null) {
			messageHandler.sendMessage(410);
		}
	}

	@Override
	protected void initTable() {
		// Applies the table's bet limit first, then replays betInfo13 if one has been stored.
		betFragment.selectLimit(tableId);
		if (betInfo13 != null)
			betFragment.onBetInfoChanged(betInfo13);

	}


	@Override
	protected void onResume() {
		super.onResume();
		// Re-applies the stored language each time the screen resumes; onConfigurationChanged does
		// the same after a configuration change.
		AppState.setLanguage(AppState.language);
	}

	@Override
	protected void closeBetting() {
		super.closeBetting();
		showPokerFragment.resetState();
	}

	@Override
	protected void onTableUpdate(PublicBeanProto.Table table) {
		// Advances the poker display before passing the new table data to the bet fragment.
		showPokerFragment.showNextPoker();
		betFragment.onTableUpdated(table);
	}

	@Override
	protected void openBetting() {
		super.openBetting();
		// At each round start this plays the bet sound, hides the virtual cards and the road,
		// resets totalWon and the round bet text to 0, and re-checks the send toggle against the
		// same 20-entry limit used at setup.
		MusicController.play(R.raw.star_bet, this, started);
		showPokerFragment.hideVirPoker();
		roadFragment.hideRoadView();
		totalWon = 0;
		binding.oneRoundBetNum.setText("0");

		if(AppState.getTableModels().get(tableId).getLuzi().size() >= 20){
			betFragment.onSendToggled(true);
		}else {
			betFragment.onSendToggled(false);
		}
	}

	@Override
	protected void onPokerPush(String poker) {
		if (showPokerFragment == null)
			return;
		if (tableViewModel == null)
			return;
		// Pushes are dropped while the table state is 1, and also after onDestroy has cleared the
		// fragment.
		if(tableViewModel.getState() == 1) return;
		showPokerFragment.showPoker(poker, tableViewModel);
	}

	@Override
	public void onCountdown() {
		if (tableViewModel == null)
			return;
		Logger.i("showPokerFragment", tableViewModel.getPoker());
		// Logs the view model's poker string, but displays the one stored in AppState's model for
		// tableId.
		showPokerFragment.showPoker(AppState.getTableModels().get(tableId).getPoker(), tableViewModel);
	}

	@Override
	public void onStopBet() {
		showPokerFragment.scheduleAnimations();
	}

	@Override
	public void onShowBet() {
		showPokerFragment.hideVirPoker();
	}

	@Override
	public void onPokerDone(String pokersJsonStr) {

	}

	@Override
	protected void refreshBetState() {
		// Runs the base reset, then closes any open pokers dialog. It clears the virtual round
		// data, resets the cards, shows the road again and clears AppState's cards for this table.
		// Last it starts the shuffle animation, whose onFinished callback deals the first card.
		super.refreshBetState();
		if(pokersDialog != null && pokersDialog.isShowing()){
			pokersDialog.cancel();
		}
		tableViewModel.clearVirData();

		showPokerFragment.resetPoker();

		roadFragment.showRoadView();

		AppState.clearCards(tableViewModel.getTableId().intValue());

		if (shuffleSvga != null)
			shuffleSvga.startAnimation();
	}

	@Override
	public void onCountdownEnd() {
		// Calls the base refreshBetState directly, so this class's override does not run. The
		// result is the same reset without the shuffle animation, and the AppState cards are
		// cleared before the poker fragment is reset.
		super.refreshBetState();
		if(pokersDialog != null && pokersDialog.isShowing()){
			pokersDialog.cancel();
		}
		tableViewModel.clearVirData();
		AppState.clearCards(tableViewModel.getTableId().intValue());
		showPokerFragment.resetPoker();
		roadFragment.showRoadView();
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
		// The welcome sound plays on every start, including a return from the background.
		MusicController.play(R.raw.bjl_welcome_dg, this, started);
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
		// Stops the countdown animation and releases the danmaku view before unbinding. Nulling
		// the fragments afterwards makes later callbacks such as onPokerPush and the shuffle
		// onFinished return early.
		super.onDestroy();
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
		roadFragment = null;
		showPokerFragment = null;
	}


	@Override
	protected boolean dispatchMessage(Message msg) {
		// The base class gets the first chance at each message; every message that reaches this
		// point, known or not, is reported as handled.
		if (super.dispatchMessage(msg))
			return true;
		switch (msg.what) {
			case 410:
				if (resetShowPoker(msg.what))
					showPokerFragment.showNextPoker();
				break;
			case 411:
				// Blocks the poker fragment before re-initialising it, then runs flyFourPoker2.
				showPokerFragment.setBlocked(true);
				resetShowPoker(msg.what);
				showPokerFragment.flyFourPoker2();
				break;
			case 413:
				// Does the same re-initialisation as 411 but skips blocking and the four-card fly.
				resetShowPoker(411);
				break;
			default:
				break;
		}
		return true;
	}

	/**
	 * Ignores its argument and always returns true, so the 410 branch always goes on to
	 * showNextPoker.
	 */
	private boolean resetShowPoker(int type) {
		showPokerFragment.initVirPoker2();
		return true;
	}
}

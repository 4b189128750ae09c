/*
 * Runs a virtual bull table screen on the same base-class flow as the baccarat screen. onCreate
 * checks that AppState holds the table, binds the layout, wires the shared view fields and sends a
 * join request. Round callbacks drive the show-poker fragment: a state-dependent push path,
 * fly-head on countdown and on poker done, and a table reset when betting state refreshes. The
 * road fragment shows the current round number in its title, and -1 is passed to it when betting
 * state is refreshed.
 */
package com.ca.dg.activity;

import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.ca.dg.databinding.ActivityVirBullBinding;
import com.ca.dg.util.MusicController;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.fragment.BullRoadFragment;
import com.ca.dg.fragment.VirBullBetFragment;
import com.ca.dg.fragment.VirBullShowPokerFragment;
import com.ca.dg.model.BetInfoBjl;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.http.util.Logger;
import com.ca.dg.view.dialog.ChatDialog;
import com.ca.dg.view.other.HongbaomoneyTxt;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;

public class VirBullActivity extends GameBaseActivity {
	private ActivityVirBullBinding binding;
	private VirBullShowPokerFragment showPokerFragment;
	private BullRoadFragment roadFragment;
	private View pokerRecordView;
	/**
	 * Read only by initTable, which forwards it to the bet fragment when it is non-null.
	 */
	protected BetInfoBjl betInfo14;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			// Later calls get(tableId).getLuzi() without null checks, so a missing table ends the
			// activity before the layout is inflated.
			if (!AppState.getTableModels().containsKey(tableId)) {
				finish();
				return;
			}
			binding = DataBindingUtil.setContentView(this, R.layout.activity_vir_bull);

			logTag = "BullActivity";

			binding.setMember(AppState.getMemberInit().getMember());
			registerActionReceiver();
			NetFacade.sendMessage(ProtoMessages.buildTableJoin(tableId, 0));
		} catch (Exception e) {
			finish();
			e.printStackTrace();
		}
	}

	/**
	 * Unlike the baccarat screen, this setup fetches no view model, registers no loading observer
	 * and attaches no shuffle callback.
	 */
	private void registerActionReceiver() {
		fragmentManager = getSupportFragmentManager();
		rootLayout = binding.showPacketRl;
		danmakuView = binding.danmakuView;
		moneyText = binding.roundWinNumTv;
		betTotalText = binding.oneRoundBetNum;
		pokerRecordView = binding.btViewPokers;
		startBetSvga = binding.startBetSg;
		stopBetSvga = binding.stopBetSg;
		redPacketComeSvga = (SVGAImageView) findViewById(R.id.start_hongbao_sg);
		redPacketLotterySvga = (SVGAImageView) findViewById(R.id.hongbao_result_sg);
		hongbaoButton = (Button) findViewById(R.id.hongbao_close);
		hongbaoLayout = findViewById(R.id.v_mask);
		redPacketView = findViewById(R.id.v_kai_hongbao);
		hongbaoMoneyText = (HongbaomoneyTxt) findViewById(R.id.hongbao_num);
		rewardSvga = binding.timeLast5Sg;
		betLimitText = binding.tableLimit;
		timeView = binding.timeView;
		danmuItems = new ArrayList<>();

		initBarrage();
		// The chat dialog receives the same danmakuView and barrageAdapter that initBarrage
		// prepares for the screen.
		chatDialog = new ChatDialog(this, danmakuView, barrageAdapter, false);
		roadFragment = (BullRoadFragment) fragmentManager.findFragmentById(R.id.road);
		betFragment = (VirBullBetFragment) fragmentManager.findFragmentById(R.id.bet_fragment);
		betFragment.betTag = logTag;

		// Uses the table keyed by tableId. Sending is on from 30
		// entries; 29 leaves it off. openBetting repeats the check each round.
		if(AppState.getTableModels().get(tableId).getLuzi().size() >= 30){
			betFragment.onSendToggled(true);
		}else {
			betFragment.onSendToggled(false);
		}

		showPokerFragment = (VirBullShowPokerFragment) fragmentManager.findFragmentById(R.id.fragment_showPoker);
		onlineNumText = binding.goodwayCount;
		updateOnlineNum();
		setupSvga();
		lineSwitchView = binding.lineSwitchView;
		initLineSwitch();

		binding.oneRoundBetNum.setText("0");
	}

	/**
	 * 重新绑定桌台数据并派发扑克
	 */
	@Override
	public void onPokerReset() {
		super.onPokerReset();
		binding.setTableModel(AppState.getTableModels().get(tableId));
		if (messageHandler != null) {
			messageHandler.sendMessage(410);
		}
	}

	@Override
	protected void initTable() {
		betFragment.selectLimit(tableId);
		if (betInfo14 != null)
			betFragment.onBetInfoChanged(betInfo14);

	}

	@Override
	protected void onResume() {
		super.onResume();
		AppState.setLanguage(AppState.language);
	}


	@Override
	protected void onTableUpdate(PublicBeanProto.Table table) {
		// The cast relies on betFragment having been set to a VirBullBetFragment in
		// registerActionReceiver.
		showPokerFragment.onTableReset(table);
		VirBullBetFragment fragment = (VirBullBetFragment) betFragment;
		fragment.onTableUpdated(table);
	}

	@Override
	protected void openBetting() {
		super.openBetting();
		MusicController.play(R.raw.star_bet, this, started);
		// Hides the shuffle view, zeroes the round totals and re-checks the send toggle against
		// the same 30-entry limit used at setup.
		showPokerFragment.hideShuffle();
		totalWon = 0;
		binding.oneRoundBetNum.setText("0");

		if(AppState.getTableModels().get(tableId).getLuzi().size() >= 30){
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
		// State 1 only updates the cards. States 5 and 8 take the special fly-head path. Every
		// other state loads the poker together with the table view model.
		if (tableViewModel.getState() == 1) {
			showPokerFragment.onPokerUpdate(poker);
			return;
		}
		if (tableViewModel.getState() == 5 || tableViewModel.getState() == 8)
			showPokerFragment.onSpecialFlyHead(poker);
		else
			showPokerFragment.onPokerLoaded(poker, tableViewModel);
	}

	@Override
	public void onCountdown() {
		if (tableViewModel == null)
			return;
		// Flies the poker stored in AppState's model for tableId, not the view model's copy.
		showPokerFragment.onFlyHead(AppState.getTableModels().get(tableId).getPoker());
	}

	@Override
	public void onPokerDone(String pokersJsonStr) {
		// Flies the finished pokers string directly.
		showPokerFragment.onFlyHead(pokersJsonStr);
	}


	@Override
	public void onStopBet() {
		showPokerFragment.scheduleReset();
	}

	@Override
	protected void refreshBetState() {
		super.refreshBetState();
		if(pokersDialog != null && pokersDialog.isShowing()){
			pokersDialog.cancel();
		}
		tableViewModel.clearVirData();

		// Passes -1 to the road title on a betting refresh; onRoundChanged later passes the real
		// round number.
		roadFragment.updateRoadTitle(-1);
		showPokerFragment.resetTable();
		AppState.clearCards(tableViewModel.getTableId().intValue());
	}

	@Override
	public void onCountdownEnd() {
		// Calls the base refreshBetState directly, skipping this class's road-title update; the
		// AppState cards are cleared before the table is reset.
		super.refreshBetState();
		if(pokersDialog != null && pokersDialog.isShowing()){
			pokersDialog.cancel();
		}
		tableViewModel.clearVirData();
		AppState.clearCards(tableViewModel.getTableId().intValue());
		showPokerFragment.resetTable();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		AppState.setLanguage(AppState.language);
	}

	@Override
	protected void onDestroy() {
		// Stops the timer animation and releases the danmaku view before unbinding; nulling the
		// fragments makes later poker pushes return early.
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
	}

	@Override
	protected boolean dispatchMessage(Message msg) {
		// The base class handles a message first; any message that reaches this point is reported
		// as handled.
		if (super.dispatchMessage(msg))
			return true;
		switch (msg.what) {
			case 410:
				if (resetShowPoker(msg.what))
					showPokerFragment.playPendingPoker();
				break;
			case 411:
				// Message 411 only logs and syncs the current card; unlike baccarat, no 413 branch
				// exists here.
				Logger.i("fly", "开始倒计时");
				resetShowPoker(msg.what);
				break;
			default:
				break;
		}
		return true;
	}

	/**
	 * Ignores its argument and always returns true, so the 410 branch always plays the pending
	 * poker.
	 */
	private boolean resetShowPoker(int type) {
		showPokerFragment.syncCurrentCard();
		return true;
	}

	@Override
	public void onRoundChanged(int currentRound) {
		roadFragment.updateRoadTitle(currentRound);
	}

}

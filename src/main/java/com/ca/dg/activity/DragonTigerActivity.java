/*
 * Runs the dragon-tiger table screen. It checks that AppState holds a model for tableId, inflates
 * the data-bound layout, copies its views and fragments into the GameBaseActivity fields, and
 * sends a table-join message. Round events from the base class (openBetting, closeBetting,
 * onTableUpdate, onPokerPush and the other callbacks) are passed to the poker, road and bet
 * fragments, and most of them first reveal the poker layout, which starts hidden. A record panel
 * is inflated on first use, shown or hidden by onStartDeal (which sends a request through
 * NetFacade when opening it), and filled by onPokerRecord from a JSON object of 52 counts.
 */
package com.ca.dg.activity;

import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ca.dg.databinding.ActivityDragonTigerBinding;
import com.ca.dg.util.MusicController;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.fragment.DragonTigerBetFragment;
import com.ca.dg.fragment.LHRoadFragment;
import com.ca.dg.fragment.ShowDTPokerFragment;
import com.ca.dg.fragment.VideoFragment;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.http.util.Logger;
import com.ca.dg.view.dialog.ChatDialog;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class DragonTigerActivity extends GameBaseActivity {

	/**
	 * Set in onCreate and nulled in onDestroy, so every access through it must happen between
	 * those two calls.
	 */
	private ActivityDragonTigerBinding binding;
	private ShowDTPokerFragment pokerFragment;
	private LHRoadFragment roadFragment;
	/**
	 * True while the record panel opened by onStartDeal is showing. Each onStartDeal call flips
	 * it.
	 */
	private boolean pokerRecordTotalNumFlag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			if(!AppState.getTableModels().containsKey(tableId)) { //未开放龙虎，但有人进入，取这桌值为空
				finish();
				return;
			}
			// The binding must exist before registerActionReceiver runs, because that method reads
			// its views into base-class fields.
			binding = DataBindingUtil.setContentView(this, R.layout.activity_dragon_tiger);
			logTag = "DragonTigerActivity";
			binding.setMember(AppState.getMemberInit().getMember());
			registerActionReceiver();
			// The join message carries this table's id and a second argument of 0.
			NetFacade.sendMessage(ProtoMessages.buildTableJoin(tableId, 0));

			// Only ids strictly between 50000 and 60000 get a timer maximum of 40. The same range
			// also gets a larger video bottom margin in registerActionReceiver.
			if (tableId > 50000 && tableId < 60000) {
				binding.timeView.setMaxTime(40);
			}
			// betFragment is assigned inside registerActionReceiver, so this call has to stay
			// below it.
			if (tableId > 10000 && tableId < 20000) {
				betFragment.onCountdown(1);
			}
		} catch (Exception e) {
			finish();
			e.printStackTrace();
		}
	}

	@Override
	public void onPokerReset() {
		super.onPokerReset();
		// Rebinds the layout to the current model for tableId after the base class resets the
		// cards.
		binding.setTableViewModel(AppState.getTableModels().get(tableId));
	}

	private void registerActionReceiver() {
		fragmentManager = getSupportFragmentManager();
		betTotalText = binding.oneRoundBetText;
		moneyText = binding.roundWinNumText;
		startBetSvga = binding.startBetAnimation;
		stopBetSvga = binding.stopBetAnimation;
		timeView = binding.timeView;
		rewardSvga = binding.timeLast5Animation;
		danmakuView = binding.danmakuView;
		videoButton = binding.videoStateButton;
		betLimitText = binding.tableLimitText;
		netSpeedText = binding.netSpeedText;
		signalIcon = binding.taskDotImage;
		croupierGiftView = binding.croupierGiftView;
		danmuItems = new ArrayList<>();

		initBarrage();
		boolean needLogin = false;
		chatDialog = new ChatDialog(this, danmakuView, barrageAdapter, needLogin);

		rootLayout = binding.showPacketLayout;

		videoFragment = (VideoFragment) fragmentManager.findFragmentById(R.id.video_fragment);

		pokerRecordStub = findViewById(R.id.poker_record_stub);

		// For these ids, the video container's bottom margin becomes
		// AutoUtils.getPercentHeightSize(90), a size scaled to the screen height.
		if (tableId > 50000&&tableId<60000) {
			RelativeLayout videoView = findViewById(R.id.video_view);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
			layoutParams.bottomMargin = AutoUtils.getPercentHeightSize(90);
			videoView.setLayoutParams(layoutParams);
		}

		roadFragment = (LHRoadFragment) fragmentManager.findFragmentById(R.id.road);
		betFragment = (DragonTigerBetFragment) fragmentManager.findFragmentById(R.id.bet_fragment);
		// logTag is set in onCreate before this method is called, so the fragment gets the
		// activity's tag.
		betFragment.betTag = logTag;
		// Sending is enabled only when the luzi list of the model keyed by tableId
		// has 20 or more entries. openBetting repeats this check each round.
		betFragment.onSendToggled(AppState.getTableModels().get(tableId).getLuzi().size() >= 20);
		if(tableId > 30000&&tableId < 50000){
			betFragment.onCountdown(3);
		}
		pokerFragment = (ShowDTPokerFragment) fragmentManager.findFragmentById(R.id.fragment_showPoker);
		pokerFragment.setupDragonTiger();
		// The card area stays hidden until the first round callback (countdown, push, update, open
		// or close) makes it visible.
		pokerFragment.pokerLayout.setVisibility(View.INVISIBLE);

		redPacketComeSvga = findViewById(R.id.start_hongbao_sg);
		redPacketLotterySvga = findViewById(R.id.hongbao_result_sg);
		hongbaoButton = findViewById(R.id.hongbao_close);
		hongbaoLayout = findViewById(R.id.v_mask);
		redPacketView = findViewById(R.id.v_kai_hongbao);
		hongbaoMoneyText = findViewById(R.id.hongbao_num);

		onlineNumText = binding.goodWayCountText;
		updateOnlineNum();
		setupSvga();

		lineSwitchView = binding.lineSwitchView;
		actionButton = binding.videoStateTextButton;
		initLineSwitch();

		// The URL is chosen from the table model according to the member's selected video line.
		videoUrl = AppState.getTableModels().get(tableId).getVideoUrl(AppState.getMemberInit().getVideoLine());

		binding.oneRoundBetText.setText("0");

		if (!AppState.videoOn) {
			videoButton.setBackgroundResource(R.drawable.single_video_off_selector);
		}else{
			videoButton.setBackgroundResource(R.drawable.single_video_on_selector);
		}
	}

	@Override
	protected void initTable() {
		// Starts the bet fragment and applies the limits for this table. Any bet info already held
		// by the base class is replayed only when it is non-null.
		betFragment.onBetStart();
		betFragment.selectLimit(tableId);
		if (betInfo != null) {
			betFragment.onBetInfoChanged(betInfo);
		}
	}

	@Override
	protected void closeBetting() {
		super.closeBetting();
		// The layout is revealed before startDeal, so the dealing animation is never run on a
		// hidden view.
		if(pokerFragment.pokerLayout.getVisibility()== View.INVISIBLE){
			pokerFragment.pokerLayout.setVisibility(View.VISIBLE);
		}
		//开始动态发牌
		pokerFragment.startDeal();
	}

	@Override
	protected void onTableUpdate(PublicBeanProto.Table table) {
        super.onTableUpdate(table);
		if(pokerFragment.pokerLayout.getVisibility()== View.INVISIBLE){
			pokerFragment.pokerLayout.setVisibility(View.VISIBLE);
		}
		// The cards are shown from the table snapshot first, then the same snapshot is forwarded
		// to the bet fragment.
		pokerFragment.showDragonTiger(table.getPoker());
		betFragment.onTableUpdated(table);

	}

	@Override
	protected void openBetting() {
		super.openBetting();

		MusicController.play(R.raw.star_bet, this, started);
		if(pokerFragment.pokerLayout.getVisibility()== View.INVISIBLE){
			pokerFragment.pokerLayout.setVisibility(View.VISIBLE);
		}
		// Each new betting round clears the shown cards, hides the road tip, and zeroes the round
		// win and the displayed bet total.
		pokerFragment.resetTable();
		roadFragment.hideTip();
		totalWon = 0;
		binding.oneRoundBetText.setText("0");
		betFragment.onSendToggled(AppState.getTableModels().get(tableId).getLuzi().size() >= 20);

	}


	@Override
	protected void onPokerPush(String puke) {
		// pokerFragment is null after onDestroy, and the model may be absent, so a late push is
		// dropped. A model whose state is 1 also skips dealing.
		if (pokerFragment == null) return;
		TableViewModel tableViewModel = AppState.getTableModels().get(tableId);
		if (tableViewModel == null) return;
		if(tableViewModel.getState()== 1) return;
		if(pokerFragment.pokerLayout.getVisibility()== View.INVISIBLE){
			pokerFragment.pokerLayout.setVisibility(View.VISIBLE);
		}
		pokerFragment.dealInitialHand(puke);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppState.setLanguage(AppState.language);
	}

	@Override
	public void onCountdown() {
		if(pokerFragment.pokerLayout.getVisibility()== View.INVISIBLE){
			pokerFragment.pokerLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPokerDone(String pk) {
		if(pokerFragment.pokerLayout.getVisibility()== View.INVISIBLE){
			pokerFragment.pokerLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onStopBet() {
		// Stopping bets reveals the winner on the card fragment, and showing bets clears the cards
		// again.
		pokerFragment.showWinner();
	}


	@Override
	public void onShowBet() {
		pokerFragment.resetTable();
	}

	@Override
	protected void refreshBetState() {
		super.refreshBetState();
		// After the base class refreshes the bet state, the road fragment's tip is shown again.
		roadFragment.showTip();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The video is stopped whenever the activity leaves the foreground, not only when it is
		// destroyed.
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
		MusicController.play(R.raw.dt_welcome_dg, this, started);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer animation and releases the danmaku view before unbinding, then drops the
		// fragment references so that guarded callbacks see null.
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
		pokerFragment = null;
		Logger.i("MyLife", logTag + "  onDestroy = " + hashCode());
	}


	@Override
	protected void onStartDeal() {
		// clearData inflates the stub on the first call, so the arrays are filled before any
		// record arrives. After inflation, ViewStub.setVisibility applies to the inflated layout.
		clearData();
		if (pokerRecordTotalNumFlag) {//第一个代表的是true，说明要关闭
			pokerRecordTotalNumFlag = false;
			pokerRecordStub.setVisibility(View.INVISIBLE);
		} else {//第一个代表的是false：说明要发起这个请求
			// The request is built from AppState.getMaxBet() and the current game number of this
			// table's model.
			NetFacade.sendMessage(ProtoMessages
					.buildObjectRequest(AppState.getMaxBet(), AppState.getTableModels().get(tableId).getGameNo()));
			pokerRecordStub.setVisibility(View.VISIBLE);
			pokerRecordTotalNumFlag = true;
		}


	}

	/**
	 * There are 52 per-entry count views, 13 group totals plus one remaining-count view at index
	 * 13, and 13 running sums used while parsing.
	 */
	TextView[] pkRecord = new TextView[52];
	TextView[] pkRecordCount = new TextView[14];
	int[] pkTotal = new int[13];


	@Override
	protected void onPokerRecord(String data) {
		// Null or empty data leaves the panel as it was.
		if (!TextUtils.isEmpty(data)) {
			clearData();
			int total = 0;
			try {
				JSONObject jsonObject = JSONObject.parseObject(data);
				// Group i collects keys i, i+13, i+26 and i+39. For example, i=2 reads keys 2, 15,
				// 28 and 41, and its sum goes to pkRecordCount[1].
				for (int i = 1; i < 14; i++) {
					pkTotal[i - 1] = 0;
					for (int j = 0; j < 4; j++) {
						int index = i + (j * 13);
						String sdata = jsonObject.getString(String.valueOf(index));
						int data1;
						// A missing key counts as zero and shows "0", so the totals still add up.
						if (sdata == null) {
							data1 = 0;
							pkRecord[index - 1].setText("0");
						} else {
							data1 = Integer.parseInt(sdata);
							pkRecord[index - 1].setText(sdata);
						}
						total += data1;
						pkTotal[i - 1] = pkTotal[i - 1] + data1;
					}
					pkRecordCount[i - 1].setText(String.valueOf(pkTotal[i - 1]));
				}
				// The last view shows 416 minus the sum of all 52 values. For example, a total of
				// 20 displays 396.
				pkRecordCount[13].setText(String.valueOf(416 - total));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private ViewStub pokerRecordStub;
	private boolean isExistPokerRecordTotalNum = false; //true:页面已经创建 false:页面还没创建

	/**
	 * Only inflates and looks up the views. It does not reset their text, so earlier values stay
	 * until the next record overwrites them.
	 */
	private void clearData() {
		if (!isExistPokerRecordTotalNum) {
			isExistPokerRecordTotalNum = true;
			// A ViewStub can be inflated only once, which is why the flag guards this call.
			pokerRecordStub.inflate();

			pkRecord[0] = findViewById(R.id.pk_record_1);
			pkRecord[1] = findViewById(R.id.pk_record_2);
			pkRecord[2] = findViewById(R.id.pk_record_3);
			pkRecord[3] = findViewById(R.id.pk_record_4);
			pkRecord[4] = findViewById(R.id.pk_record_5);
			pkRecord[5] = findViewById(R.id.pk_record_6);
			pkRecord[6] = findViewById(R.id.pk_record_7);
			pkRecord[7] = findViewById(R.id.pk_record_8);
			pkRecord[8] = findViewById(R.id.pk_record_9);
			pkRecord[9] = findViewById(R.id.pk_record_10);
			pkRecord[10] = findViewById(R.id.pk_record_11);
			pkRecord[11] = findViewById(R.id.pk_record_12);
			pkRecord[12] = findViewById(R.id.pk_record_13);

			pkRecord[13] = findViewById(R.id.pk_record_14);
			pkRecord[14] = findViewById(R.id.pk_record_15);
			pkRecord[15] = findViewById(R.id.pk_record_16);
			pkRecord[16] = findViewById(R.id.pk_record_17);
			pkRecord[17] = findViewById(R.id.pk_record_18);
			pkRecord[18] = findViewById(R.id.pk_record_19);
			pkRecord[19] = findViewById(R.id.pk_record_20);
			pkRecord[20] = findViewById(R.id.pk_record_21);
			pkRecord[21] = findViewById(R.id.pk_record_22);
			pkRecord[22] = findViewById(R.id.pk_record_23);
			pkRecord[23] = findViewById(R.id.pk_record_24);
			pkRecord[24] = findViewById(R.id.pk_record_25);
			pkRecord[25] = findViewById(R.id.pk_record_26);


			pkRecord[26] = findViewById(R.id.pk_record_27);
			pkRecord[27] = findViewById(R.id.pk_record_28);
			pkRecord[28] = findViewById(R.id.pk_record_29);
			pkRecord[29] = findViewById(R.id.pk_record_30);
			pkRecord[30] = findViewById(R.id.pk_record_31);
			pkRecord[31] = findViewById(R.id.pk_record_32);
			pkRecord[32] = findViewById(R.id.pk_record_33);
			pkRecord[33] = findViewById(R.id.pk_record_34);
			pkRecord[34] = findViewById(R.id.pk_record_35);
			pkRecord[35] = findViewById(R.id.pk_record_36);
			pkRecord[36] = findViewById(R.id.pk_record_37);
			pkRecord[37] = findViewById(R.id.pk_record_38);
			pkRecord[38] = findViewById(R.id.pk_record_39);

			pkRecord[39] = findViewById(R.id.pk_record_40);
			pkRecord[40] = findViewById(R.id.pk_record_41);
			pkRecord[41] = findViewById(R.id.pk_record_42);
			pkRecord[42] = findViewById(R.id.pk_record_43);
			pkRecord[43] = findViewById(R.id.pk_record_44);
			pkRecord[44] = findViewById(R.id.pk_record_45);
			pkRecord[45] = findViewById(R.id.pk_record_46);
			pkRecord[46] = findViewById(R.id.pk_record_47);
			pkRecord[47] = findViewById(R.id.pk_record_48);
			pkRecord[48] = findViewById(R.id.pk_record_49);
			pkRecord[49] = findViewById(R.id.pk_record_50);
			pkRecord[50] = findViewById(R.id.pk_record_51);
			pkRecord[51] = findViewById(R.id.pk_record_52);


			pkRecordCount[0] = findViewById(R.id.pk_record_1_count);
			pkRecordCount[1] = findViewById(R.id.pk_record_2_count);
			pkRecordCount[2] = findViewById(R.id.pk_record_3_count);
			pkRecordCount[3] = findViewById(R.id.pk_record_4_count);
			pkRecordCount[4] = findViewById(R.id.pk_record_5_count);
			pkRecordCount[5] = findViewById(R.id.pk_record_6_count);
			pkRecordCount[6] = findViewById(R.id.pk_record_7_count);
			pkRecordCount[7] = findViewById(R.id.pk_record_8_count);
			pkRecordCount[8] = findViewById(R.id.pk_record_9_count);
			pkRecordCount[9] = findViewById(R.id.pk_record_10_count);
			pkRecordCount[10] = findViewById(R.id.pk_record_11_count);
			pkRecordCount[11] = findViewById(R.id.pk_record_12_count);
			pkRecordCount[12] = findViewById(R.id.pk_record_13_count);
			// The fourteenth slot holds the remaining count rather than a group total.
			pkRecordCount[13] = findViewById(R.id.remaining_count_tv);

		}
	}

}

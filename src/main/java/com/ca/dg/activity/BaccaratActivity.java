/*
 * Runs one baccarat table screen on top of GameBaseActivity. onCreate checks that AppState holds a
 * model for tableId, binds the layout, and copies views and fragments into the base-class fields
 * before sending the join request for the table. The base class then calls the round hooks
 * (openBetting, closeBetting, onPokerPush, onCountdown, onStopBet and the rest), which mostly
 * forward to the poker, road and bet fragments. The dealer view starts invisible, and each hook
 * that deals or shows cards makes it visible first. A lazily inflated record panel, opened and
 * closed by onStartDeal, shows the counts parsed from a JSON record in onPokerRecord.
 */
package com.ca.dg.activity;

import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ca.dg.databinding.ActivityBaccaratBinding;
import com.ca.dg.util.MusicController;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.bridge.state.BacViewModel;
import com.ca.dg.enmus.PlayMethod;
import com.ca.dg.fragment.BacRoadFragment;
import com.ca.dg.fragment.BaccaratBetFragment;
import com.ca.dg.fragment.ShowPokerFragment;
import com.ca.dg.fragment.SwitchPlayMethodFragment;
import com.ca.dg.fragment.VideoFragment;
import com.ca.dg.model.BetInfoBjl;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.view.dialog.ChatDialog;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class BaccaratActivity extends GameBaseActivity {


    private BacViewModel viewModel;
    private ActivityBaccaratBinding binding;

    /**
     * Optional bet info; initTable passes it to the bet fragment only when it is non-null.
     */
    protected BetInfoBjl betInfo3;

    private BacRoadFragment roadFragment;
    private ShowPokerFragment pokerFragment;

    private ViewStub recordStub;
    /**
     * Whether the record panel is shown; onStartDeal flips it on each call.
     */
    private boolean recordVisible = false;

    private SwitchPlayMethodFragment switchMapFragment;
    /**
     * Set once the record ViewStub has been inflated, so updateGameNo never inflates it twice.
     */
    private boolean recordInflated = false;
    /**
     * Cells of the record panel; index i holds the view with id pk_record_(i+1) and shows the
     * value under JSON key i+1.
     */
    TextView[] pokerRecordViews = new TextView[52];
    /**
     * Indexes 0 to 12 show the sum of each group of four keys, and index 13 shows the remaining
     * count.
     */
    TextView[] pokerCountViews = new TextView[14];
    /**
     * Per-group sums, rebuilt from zero for each group every time a record is parsed.
     */
    int[] pokerTotals = new int[13];


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // super.onCreate runs first because the model check below reads tableId, which is not
            // set in this class.
            super.onCreate(savedInstanceState);
            // Without a model for the table there is nothing to show, so the activity closes
            // before any layout is inflated; binding stays null, which onDestroy allows for.
            if (!AppState.getTableModels().containsKey(tableId)) {
                finish();
                return;
            }

            binding = DataBindingUtil.setContentView(this, R.layout.activity_baccarat);
            viewModel = getViewModel(BacViewModel.class);
            logTag = "BaccaratActivity";
            binding.setMember(AppState.getMemberInit().getMember());

            registerActionReceiver();
            // The join goes out only after registerActionReceiver has wired every view and
            // fragment, so round callbacks caused by the join find them in place.
            NetFacade.sendMessage(ProtoMessages.buildTableJoin(tableId,0));
        } catch (Exception e) {
            finish();
            e.printStackTrace();
        }
    }

    /**
     * Fills the view and fragment fields that GameBaseActivity declares, from the binding or by
     * id, and then sets up per-table layout, the bet fragment and the video URL. Any exception
     * here reaches onCreate's catch and finishes the activity.
     */
    private void registerActionReceiver() {
        fragmentManager = getSupportFragmentManager();
        rootLayout = binding.showPacketRl;
        danmakuView = binding.danmakuView;
        moneyText = binding.roundWinNumTv;
        videoButton = binding.videoStateButton;
        betTotalText = binding.oneRoundBetNum;
        croupierGiftView = binding.croupierGiftView;

        startBetSvga = binding.startBetSvga;
        stopBetSvga = binding.stopBetSvga;
        redPacketComeSvga = findViewById(R.id.start_hongbao_sg);
        redPacketLotterySvga = findViewById(R.id.hongbao_result_sg);
        hongbaoButton = findViewById(R.id.hongbao_close);
        hongbaoLayout = findViewById(R.id.v_mask);
        redPacketView = findViewById(R.id.v_kai_hongbao);
        hongbaoMoneyText = findViewById(R.id.hongbao_num);

        rewardSvga = binding.timeLast5Svga;
        betLimitText = binding.tableLimit;
        netSpeedText = binding.netSpeedTv;
        signalIcon = binding.imgTaskDot;
        timeView = binding.timeView;
        recordStub = findViewById(R.id.poker_record_stub);


        danmuItems = new ArrayList<>();


        // Only ids 50001 to 59999 match. For those, the video container's bottom margin becomes
        // AutoUtils' scaled size for 90.
        if (tableId > 50000 && tableId < 60000) {
            // raise the video container for these tables
            RelativeLayout videoContainer = (RelativeLayout)findViewById(R.id.video_view);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
            params.bottomMargin = AutoUtils.getPercentHeightSize(90);
            videoContainer.setLayoutParams(params);
        }

        if (tableId == 50101 || tableId == 50102 || tableId == 50103) {
            // INVISIBLE rather than GONE, so the hidden panel still takes up its space in the
            // layout.
            binding.pokerRecordRl.setVisibility(View.INVISIBLE);
        }

        // initBarrage runs before the ChatDialog is built, because the dialog is given danmakuView
        // and barrageAdapter.
        initBarrage();
        chatDialog = new ChatDialog(this,
                danmakuView, barrageAdapter, false);

        videoFragment = (VideoFragment) fragmentManager.findFragmentById(R.id.video_fragment);
        roadFragment = (BacRoadFragment) fragmentManager.findFragmentById(R.id.road);

        betFragment = (BaccaratBetFragment) fragmentManager.findFragmentById(R.id.bet_fragment);
        betFragment.betTag = logTag;
        // This reads the model keyed by tableId. If that model is
        // missing, the call throws and onCreate's catch finishes the activity.
        if (AppState.getTableModels().get(tableId).getLuzi().size() >= 20){
            // The toggle is on once the table's luzi list holds 20 or more entries; openBetting
            // checks this again each round.
            betFragment.onSendToggled(true);
        }else {
            betFragment.onSendToggled(false);
        }

        // Ids 50001 to 59999 get 5. Because the first branch already took those, the second branch
        // only matches 30001 to 50000, which get 3. For example, 50200 gives 5, 35000 gives 3, and
        // 20000 calls neither.
        if (tableId > 50000 && tableId < 60000) {
            betFragment.onCountdown(5);
        } else if (tableId > 30000 && tableId < 60000) {
            betFragment.onCountdown(3);
        }

        pokerFragment = (ShowPokerFragment) fragmentManager.findFragmentById(R.id.fragment_showPoker);

        // The dealer card view starts invisible; the first round event that uses it makes it
        // visible.
        pokerFragment.rootView6.setVisibility(View.INVISIBLE);

        onlineNumText = binding.goodwayCount;
        updateOnlineNum();

        setupSvga();


        lineSwitchView = binding.lineSwitchView;
        actionButton = binding.videoStateTv;
        initLineSwitch();

        // The URL is chosen from the table model by the member's stored video line.
        videoUrl = AppState.getTableModels().get(tableId)
                .getVideoUrl(AppState.getMemberInit().getVideoLine());
        binding.oneRoundBetNum.setText("0");
        if (AppState.videoOn)
            videoButton.setBackgroundResource(R.drawable.single_video_on_selector);
        else
            videoButton.setBackgroundResource(R.drawable.single_video_off_selector);

        // Despite its name, this only registers the loadingEvent observer that shows or hides the
        // play-method switcher.
        clearData();
    }

    private void clearData() {
        // A null event is ignored. True creates the switcher the first time and shows it on later
        // calls if it is hidden. False hides it only if it exists and is visible.
        viewModel.loadingEvent.observe(this, isClear -> {
            if (isClear != null) {
                if (isClear) {
                    FragmentTransaction fra = fragmentManager.beginTransaction();
                    if (switchMapFragment == null) {//当前为空 则创建并添加到界面上
                        switchMapFragment = new SwitchPlayMethodFragment();
                        fra.replace(R.id.rl_switch_map, switchMapFragment);
                        fra.commit();
                    } else if(switchMapFragment.isHidden()){
                        FragmentTransaction fr = fragmentManager.beginTransaction();
                        fr.show(switchMapFragment);
                        fr.commit();
                    }
                } else {
                    if(switchMapFragment == null)return;
                    if(!switchMapFragment.isHidden()){
                        FragmentTransaction fra = fragmentManager.beginTransaction();
                        fra.hide(switchMapFragment);
                        fra.commit();
                    }
                }
            }
        });
    }

    @Override
    public void onPokerReset() {
        super.onPokerReset();
        // Rebinds the layout to the current table model after the base class resets the cards.
        binding.setTableVM(AppState.getTableModels().get(tableId));
    }

    @Override
    protected void initTable() {
        // Picks the bet limit for this table before any stored bet info is applied.
        betFragment.selectLimit(tableId);

        if (betInfo3 != null) {
            betFragment.onBetInfoChanged(betInfo3);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the stored language every time the activity comes back to the front.
        AppState.setLanguage(AppState.language);
    }

    @Override
    protected void closeBetting() {
        super.closeBetting();
        if (pokerFragment.rootView6.getVisibility() == View.INVISIBLE)
            pokerFragment.rootView6.setVisibility(View.VISIBLE);
        // Betting has closed, so the poker fragment starts its dealing round.
        pokerFragment.startRound();

    }
    @Override
    protected void onTableUpdate(PublicBeanProto.Table tableLuzi) {
        if (pokerFragment.rootView6.getVisibility() == View.INVISIBLE)
            pokerFragment.rootView6.setVisibility(View.VISIBLE);
        // The poker string from the table update goes to the dealer view, and the full table
        // message goes to the bet fragment.
        pokerFragment.applyDragonTigerResult(tableLuzi.getPoker());
        betFragment.onTableUpdated(tableLuzi);
    }


    @Override
    protected void openBetting() {
        super.openBetting();
        // The start-bet sound plays before the views are reset for the new round.
        MusicController.play(R.raw.star_bet,this, started);

        if (pokerFragment.rootView6.getVisibility() == View.INVISIBLE)
            pokerFragment.rootView6.setVisibility(View.VISIBLE);
        pokerFragment.resetTable();

        // The road view stays hidden while betting is open; refreshBetState shows it again.
        roadFragment.hideRoadView();
        // Clears this round's win total and the displayed bet amount, so each round starts from
        // zero.
        totalWon = 0;
        binding.oneRoundBetNum.setText("0");
        if (AppState.getTableModels().get(tableId).getLuzi().size() >= 20){
            betFragment.onSendToggled(true);
        }else {
            betFragment.onSendToggled(false);
        }
    }


    @Override
    protected void onPokerPush(String s) {
        // Pushes can arrive after onDestroy has cleared the fragment, or for a table whose model
        // is gone; both are ignored.
        if (pokerFragment == null) {
            return;
        }
        TableViewModel maxModel = AppState.getTableModels().get(tableId);
        if (maxModel == null) {
            return;
        }
        // Pushes are dropped while the table model is in state 1, and the dealer view is
        // left as it is.
        if (maxModel.getState() == 1) {

            return;
        }
        if (pokerFragment.rootView6.getVisibility() == View.INVISIBLE)
            pokerFragment.rootView6.setVisibility(View.VISIBLE);
        pokerFragment.dealCards(s);
    }

    // timing to deal the cards
    @Override
    public void onCountdown() {

        if (pokerFragment.rootView6.getVisibility() == View.INVISIBLE)
            pokerFragment.rootView6.setVisibility(View.VISIBLE);
        // Deals from the poker string stored in the table model rather than from a pushed value.
        pokerFragment.dealCards(AppState.getTableModels().get(tableId).getPoker());
    }

    @Override
    public void onPokerDone(String result) {
        if (pokerFragment.rootView6.getVisibility() == View.INVISIBLE)
            pokerFragment.rootView6.setVisibility(View.VISIBLE);
    }
    @Override
    public void onStopBet() {
        // When betting stops, the poker fragment shows the round's winner.
        pokerFragment.showWinner();

    }

    @Override
    public void onShowBet() {
        // Clears the dealer table when bets are shown.
        pokerFragment.resetTable();

    }


    @Override
    protected void refreshBetState() {
        super.refreshBetState();
        // Shows the road again, which openBetting hid.
        roadFragment.showRoadView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the video each time the activity leaves the screen; onStart only plays the welcome
        // sound.
        stopVideo2();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the stored language after any configuration change is handled.
        AppState.setLanguage(AppState.language);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MusicController.play(R.raw.bjl_welcome_dg,this, started);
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
        // binding is null if onCreate finished early, so cleanup only runs when the layout was
        // bound. The timer animation and danmaku view are released before unbinding.
        if(binding != null){
            if (binding.timeView != null) binding.timeView.resetAnimation();
            if (binding.danmakuView != null) binding.danmakuView.release();
            binding.unbind();
            binding = null;
        }

        // Clearing the fragments makes onPokerPush return early if a push arrives late.
        roadFragment = null;
        pokerFragment = null;
    }


    @Override
    protected void onStartDeal() {
        // Inflates the record panel on first use, so the stub setVisibility calls below act on the
        // inflated layout.
        updateGameNo();
        // Each call toggles the panel. Closing only hides it. Opening sends a request built from
        // AppState.getMaxBet() and the table's game number, then shows the panel.
        if (recordVisible) {
            recordVisible = false;
            recordStub.setVisibility(View.INVISIBLE);
        } else {
            // request poker history
            NetFacade.sendMessage(ProtoMessages.buildObjectRequest(AppState.getMaxBet(),
                    AppState.getTableModels().get(tableId).getGameNo()));
            recordStub.setVisibility(View.VISIBLE);
            recordVisible = true;
        }
    }

    @Override
    protected void onPokerRecord(String tableRecord) {
        // An empty or null record is skipped and the panel keeps its old values.
        if (!TextUtils.isEmpty(tableRecord)) {
            // Makes sure the record views exist before any of them are written.
            updateGameNo();
            try {
                JSONObject jObj = JSONObject.parseObject(tableRecord);
                int count = 0;
                // For group n from 1 to 13 the loop reads keys n, n+13, n+26 and n+39 into views
                // n-1, n+12, n+25 and n+38. For n=2 that is keys "2", "15", "28" and "41", and
                // pokerCountViews[1] gets their sum. A missing key counts as 0 and shows "0".
                for (int n = 1; n < 14; n++) {
                    int idx = n - 1;
                    pokerTotals[idx] = 0;
                    for (int j = 0; j < 4; j++) {
                        int offset = j * 13;
                        int c;
                        String v = jObj.getString(String.valueOf(n + offset));
                        if (v == null) {
                            c = 0;
                            pokerRecordViews[idx + offset].setText("0");
                        } else {
                            // A non-numeric value throws here. The catch below stops parsing, so
                            // groups already written keep their new values and later ones keep
                            // their old ones.
                            c = Integer.parseInt(v);
                            pokerRecordViews[idx + offset].setText(v);
                        }
                        count += c;
                        pokerTotals[idx] += c;
                    }
                    pokerCountViews[idx].setText(String.valueOf(pokerTotals[idx]));
                }
                // Shows 416 minus the total of all 52 values. For example, if the values sum to
                // 30, the last count view shows 386.
                pokerCountViews[13].setText(String.valueOf(416 - count));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Despite its name, this inflates the record stub only once and caches its 52 cells and 14
     * count views into the arrays. ViewStub.inflate cannot be called again once the stub has been
     * replaced, which is why the recordInflated flag guards it.
     */
    private void updateGameNo() {
        if (!recordInflated) {
            recordInflated = true;
            recordStub.inflate();
            pokerRecordViews[0] = findViewById(R.id.pk_record_1);
            pokerRecordViews[1] = findViewById(R.id.pk_record_2);
            pokerRecordViews[2] = findViewById(R.id.pk_record_3);
            pokerRecordViews[3] = findViewById(R.id.pk_record_4);
            pokerRecordViews[4] = findViewById(R.id.pk_record_5);
            pokerRecordViews[5] = findViewById(R.id.pk_record_6);
            pokerRecordViews[6] = findViewById(R.id.pk_record_7);
            pokerRecordViews[7] = findViewById(R.id.pk_record_8);
            pokerRecordViews[8] = findViewById(R.id.pk_record_9);
            pokerRecordViews[9] = findViewById(R.id.pk_record_10);
            pokerRecordViews[10] = findViewById(R.id.pk_record_11);
            pokerRecordViews[11] = findViewById(R.id.pk_record_12);
            pokerRecordViews[12] = findViewById(R.id.pk_record_13);

            pokerRecordViews[13] = findViewById(R.id.pk_record_14);
            pokerRecordViews[14] = findViewById(R.id.pk_record_15);
            pokerRecordViews[15] = findViewById(R.id.pk_record_16);
            pokerRecordViews[16] = findViewById(R.id.pk_record_17);
            pokerRecordViews[17] = findViewById(R.id.pk_record_18);
            pokerRecordViews[18] = findViewById(R.id.pk_record_19);
            pokerRecordViews[19] = findViewById(R.id.pk_record_20);
            pokerRecordViews[20] = findViewById(R.id.pk_record_21);
            pokerRecordViews[21] = findViewById(R.id.pk_record_22);
            pokerRecordViews[22] = findViewById(R.id.pk_record_23);
            pokerRecordViews[23] = findViewById(R.id.pk_record_24);
            pokerRecordViews[24] = findViewById(R.id.pk_record_25);
            pokerRecordViews[25] = findViewById(R.id.pk_record_26);

            pokerRecordViews[26] = findViewById(R.id.pk_record_27);
            pokerRecordViews[27] = findViewById(R.id.pk_record_28);
            pokerRecordViews[28] = findViewById(R.id.pk_record_29);
            pokerRecordViews[29] = findViewById(R.id.pk_record_30);
            pokerRecordViews[30] = findViewById(R.id.pk_record_31);
            pokerRecordViews[31] = findViewById(R.id.pk_record_32);
            pokerRecordViews[32] = findViewById(R.id.pk_record_33);
            pokerRecordViews[33] = findViewById(R.id.pk_record_34);
            pokerRecordViews[34] = findViewById(R.id.pk_record_35);
            pokerRecordViews[35] = findViewById(R.id.pk_record_36);
            pokerRecordViews[36] = findViewById(R.id.pk_record_37);
            pokerRecordViews[37] = findViewById(R.id.pk_record_38);
            pokerRecordViews[38] = findViewById(R.id.pk_record_39);

            pokerRecordViews[39] = findViewById(R.id.pk_record_40);
            pokerRecordViews[40] = findViewById(R.id.pk_record_41);
            pokerRecordViews[41] = findViewById(R.id.pk_record_42);
            pokerRecordViews[42] = findViewById(R.id.pk_record_43);
            pokerRecordViews[43] = findViewById(R.id.pk_record_44);
            pokerRecordViews[44] = findViewById(R.id.pk_record_45);
            pokerRecordViews[45] = findViewById(R.id.pk_record_46);
            pokerRecordViews[46] = findViewById(R.id.pk_record_47);
            pokerRecordViews[47] = findViewById(R.id.pk_record_48);
            pokerRecordViews[48] = findViewById(R.id.pk_record_49);
            pokerRecordViews[49] = findViewById(R.id.pk_record_50);
            pokerRecordViews[50] = findViewById(R.id.pk_record_51);
            pokerRecordViews[51] = findViewById(R.id.pk_record_52);

            pokerCountViews[0] = findViewById(R.id.pk_record_1_count);
            pokerCountViews[1] = findViewById(R.id.pk_record_2_count);
            pokerCountViews[2] = findViewById(R.id.pk_record_3_count);
            pokerCountViews[3] = findViewById(R.id.pk_record_4_count);
            pokerCountViews[4] = findViewById(R.id.pk_record_5_count);
            pokerCountViews[5] = findViewById(R.id.pk_record_6_count);
            pokerCountViews[6] = findViewById(R.id.pk_record_7_count);
            pokerCountViews[7] = findViewById(R.id.pk_record_8_count);
            pokerCountViews[8] = findViewById(R.id.pk_record_9_count);
            pokerCountViews[9] = findViewById(R.id.pk_record_10_count);
            pokerCountViews[10] = findViewById(R.id.pk_record_11_count);
            pokerCountViews[11] = findViewById(R.id.pk_record_12_count);
            pokerCountViews[12] = findViewById(R.id.pk_record_13_count);
            // The 14th slot is the remaining-count view, not a group sum.
            pokerCountViews[13] = findViewById(R.id.remaining_count_tv);
        }
    }


    @Override
    protected boolean dispatchMessage(Message msg) {
        // Only handles what 0 while messageHandler is set. If statusHelper is missing, the message
        // is consumed without reaching the base class.
        if (msg.what == 0 && messageHandler != null) {
            if (statusHelper == null)
                return true;
            // For code 214 the shown text depends on the bet fragment's play method: Classic gets
            // cant_small_big and any other method gets cant_pair. The message is then consumed.
            if (msg.arg1 == 214) {
                int res;
                if (((BaccaratBetFragment) betFragment).getPlayMethod() == PlayMethod.Classic)
                    res = R.string.cant_small_big;
                else
                    res = R.string.cant_pair;
                statusHelper.showMessage(getString(res));
                return true;
            }
        }
        // Every other message goes to GameBaseActivity's handling.
        return super.dispatchMessage(msg);
    }
}

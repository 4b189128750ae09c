/*
 * Runs the screen for one themed baccarat table. onCreate drops out when the table is not in
 * AppState, then binds the layout and calls registerActionReceiver, which hands views and
 * fragments to the base class. It then sends a join request for the table. After that, pushed game
 * events come in through the overridden hooks (openBetting, closeBetting, onPokerPush,
 * onTableUpdate and the others) and drive the shared show-poker, bet and road fragments. A
 * card-record panel is inflated from a ViewStub on first use and filled from a JSON map of card
 * counts.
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ca.dg.databinding.ThemeBaccaratBinding;
import com.ca.dg.util.MusicController;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.bridge.state.BacViewModel;
import com.ca.dg.enmus.PlayMethod;
import com.ca.dg.fragment.LiveBacVideoFragment;
import com.ca.dg.fragment.SwitchPlayMethodFragment;
import com.ca.dg.fragment.ThemeBacRoadFragment;
import com.ca.dg.fragment.ThemeBaccaratBetFragment;
import com.ca.dg.fragment.ThemeShowPokerFragment;
import com.ca.dg.fragment.VideoWebViewFragment;
import com.ca.dg.model.BetInfoBjl;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.http.util.Logger;
import com.ca.dg.view.dialog.ChatDialog;
import com.ca.dg.view.other.HongbaomoneyTxt;
import com.ca.dg.viewModel.TableViewModel;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;

/**
 * The fragment fields are set in registerActionReceiver and cleared in onDestroy, so the game
 * hooks below expect to run only between those two points.
 */
public class ThemeBaccaratActivity extends GameBaseActivity {
    private ThemeBacRoadFragment roadFragment;
    private ThemeShowPokerFragment showPokerFragment;

    private ThemeBaccaratBinding binding;
    private TextView tableInfoView;
    private RelativeLayout videoStateLayout;
    /**
     * Nothing in this class assigns it; initTable passes it on to the bet fragment only when it is
     * non-null.
     */
    protected BetInfoBjl betInfo8;
    private ViewStub pokerRecordStub;
    /**
     * Tracks the show/hide toggle that onStartDeal flips on each call.
     */
    private boolean pokerRecordVisible = false;
    /**
     * ViewStub.inflate may run only once, so this flag makes updateGameNo inflate the stub and
     * look up its views a single time.
     */
    private boolean recordInflated = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup, including a missing layout view or fragment, ends in
        // finish() rather than leaving a half-built screen.
        try {
            super.onCreate(savedInstanceState);
            // Every later step reads AppState.getTableModels().get(tableId), so the activity
            // closes here when that model is absent.
            if (!AppState.getTableModels().containsKey(tableId)) {
                finish();
                return;
            }
            // The binding must exist before registerActionReceiver, which reads nearly all of its
            // views from it.
            binding = DataBindingUtil
                    .setContentView(this, R.layout.activity_theme_baccarat);
            bacViewModel = getViewModel(BacViewModel.class);
            logTag = "BaccaratActivity";
            binding.setMember(AppState.getMemberInit().getMember());
            // The join request is sent only after every view and fragment is wired, so pushed
            // table events find their targets ready.
            registerActionReceiver();
            NetFacade.sendMessage(ProtoMessages.buildTableJoin(tableId,0));
        } catch (Exception e) {
            finish();
            e.printStackTrace();
        }
    }


    private SwitchPlayMethodFragment switchPlayMethodFragment;
    private BacViewModel bacViewModel;

    /**
     * 初始化组件
     */
    private void registerActionReceiver() {
        // Copies binding views into fields inherited from the base class, so the shared game logic
        // there can drive this layout.
        fragmentManager = getSupportFragmentManager();
        rootLayout = binding.showPacketLayout;
        danmakuView = binding.danmakuView;
        moneyText = binding.roundWinNumText;
        videoButton = binding.videoStateButton;
        betTotalText = binding.oneRoundBetNum;
        croupierGiftView = binding.croupierGiftView;
        startBetSvga = binding.startBetAnimation;
        stopBetSvga = binding.stopBetAnimation;
        rewardSvga = binding.timeLast5Animation;
        redPacketComeSvga = (SVGAImageView) findViewById(R.id.start_hongbao_sg);
        redPacketLotterySvga = (SVGAImageView) findViewById(R.id.hongbao_result_sg);
        hongbaoButton = (Button) findViewById(R.id.hongbao_close);
        hongbaoLayout = findViewById(R.id.v_mask);
        redPacketView = findViewById(R.id.v_kai_hongbao);
        hongbaoMoneyText = (HongbaomoneyTxt) findViewById(R.id.hongbao_num);
        betLimitText = binding.tableLimitText;
        netSpeedText = binding.netSpeedText;
        signalIcon = binding.taskDotImage;
        tableInfoView = binding.tableInfoView;
        timeView = binding.timeView;
        pokerRecordStub = findViewById(R.id.poker_record_stub);
        danmuItems = new ArrayList<>();

        // The poker record layout is hidden for these three table ids only; it stays INVISIBLE, so
        // it still takes its space in the layout.
        if (tableId == 50101 || tableId == 50102 || tableId == 50103) {
            binding.pokerRecordLayout.setVisibility(View.INVISIBLE);
        }

        initBarrage();  //弹幕实体
        chatDialog = new ChatDialog(this, danmakuView, barrageAdapter,false);

        // The road fragment has to be found before the bet fragment, because the next steps hand
        // its waterButton to the bet fragment as the water toggle.
        roadFragment = (ThemeBacRoadFragment) fragmentManager.findFragmentById(R.id.road);

        betFragment = (ThemeBaccaratBetFragment) fragmentManager.findFragmentById(R.id.bet_fragment);

        ((ThemeBaccaratBetFragment) betFragment).setWaterToggle(roadFragment.waterButton);
        betFragment.betTag = logTag;

        // The send toggle is on only once the table's road list (getLuzi) holds at least 20
        // entries; openBetting runs the same check each round.
        if (AppState.getTableModels().get(tableId).getLuzi().size()>=20) {
            betFragment.onSendToggled(true);
        }else {
            betFragment.onSendToggled(false);
        }

        // The ranges overlap, so the first one wins. For example, id 55000 gets 5, id 40000 gets
        // 3, and ids 60000 or 30000 get no countdown call.
        if (tableId > 50000 && tableId < 60000) {
            betFragment.onCountdown(5);
        } else if (tableId > 30000  && tableId < 60000){
            betFragment.onCountdown(3);
        }

        //视频
        fragmentManager = getSupportFragmentManager();
        // Ids from 50001 to 59999 play video in a web-view fragment; every other id uses the live
        // video fragment. Both replace whatever sits in the video container.
        if (tableId > 50000 && tableId < 60000) {
            videoFragment = new VideoWebViewFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.video_fragment, videoFragment);
            transaction.commit();
        } else {
            videoFragment = new LiveBacVideoFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.video_fragment, videoFragment);
            transaction.commit();
        }


        // The poker panel starts INVISIBLE; each game hook below shows it again before using it.
        showPokerFragment = (ThemeShowPokerFragment) fragmentManager.findFragmentById(R.id.fragment_showPoker);
        showPokerFragment.rootView7.setVisibility(View.INVISIBLE);


        lineSwitchView = binding.lineSwitchView;    //线路选择控件

        setupSvga();    // 显示动画
        updateOnlineNum();
        actionButton = binding.videoStateText;      //线路提示文字
        videoStateLayout = binding.videoStateLayout;
        initLineSwitch();   //初始化线路选择

        // The URL is picked by the member's chosen video line from the table model.
        videoUrl = AppState.getTableModels().get(tableId).getVideoUrl(AppState.getMemberInit().getVideoLine());
        binding.oneRoundBetNum.setText("0");
        if (AppState.videoOn) {
            videoButton.setBackgroundResource(R.drawable.single_video_on_selector);
        } else {
            videoButton.setBackgroundResource(R.drawable.single_video_off_selector);
        }
        // Despite its name, clearData only registers the loading observer.
        clearData();
    }

    /**
     * The observer is tied to this activity's lifecycle. A true value adds or shows the
     * play-method switch fragment, a false value hides it, and a null value is ignored.
     */
    private void clearData() {
        bacViewModel.loadingEvent.observe(this, loading -> {
            if (loading != null){
                // On the first true value the fragment is created and added with replace. Later
                // true values only show it again if it was hidden.
                if (loading){
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    if (switchPlayMethodFragment == null){
                        switchPlayMethodFragment = new SwitchPlayMethodFragment();
                        transaction.replace(R.id.rl_switch_map, switchPlayMethodFragment);
                        transaction.commit();
                    }else {
                        if (switchPlayMethodFragment.isHidden()){
                            FragmentTransaction transaction1 = fragmentManager.beginTransaction();
                            transaction1.show(switchPlayMethodFragment);
                            transaction1.commit();
                        }
                    }
                }else {
                    // With no fragment created yet there is nothing to hide, so a false value that
                    // arrives before any true value does nothing.
                    fragmentManager.beginTransaction();
                    if (switchPlayMethodFragment == null){
                        return;
                    }
                    if (!switchPlayMethodFragment.isHidden()){
                        FragmentTransaction transaction1 = fragmentManager.beginTransaction();
                        transaction1.hide(switchPlayMethodFragment);
                        transaction1.commit();
                    }
                }
            }
        });
    }

    @Override
    public void onPokerReset() {
        // Rebinds the table model after the base reset, so the layout's data-bound fields reflect
        // the refreshed model.
        super.onPokerReset();
        binding.setTableViewModel(AppState.getTableModels().get(tableId));
    }

    @Override
    protected void initTable() {
        // Applies the table's bet limit first, then replays the stored bet info if there is any.
        betFragment.selectLimit(tableId);
        if (betInfo8 != null)
            betFragment.onBetInfoChanged(betInfo8);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the stored language again on each resume; onConfigurationChanged does the same
        // after a rotation.
        AppState.setLanguage(AppState.language);
    }

    /**
     * 百家乐停止下注
     */
    @Override
    protected void closeBetting() {
        super.closeBetting();
        // The panel may still be hidden from setup, so it is made visible before dealing starts.
        if (showPokerFragment.rootView7.getVisibility() == View.INVISIBLE) {
            showPokerFragment.rootView7.setVisibility(View.VISIBLE);
        }
        // Runs after the base class has closed betting.
        showPokerFragment.startDealing();
    }

    /**
     * 推送游戏最终结果
     * @param table
     */
    @Override
    protected void onTableUpdate(PublicBeanProto.Table table) {
        // Shows the final hand from the table message in the poker panel, then passes the same
        // table on to the bet fragment for its own update.
        if (showPokerFragment.rootView7.getVisibility() == View.INVISIBLE) {
            showPokerFragment.rootView7.setVisibility(View.VISIBLE);
        }
        Logger.i("结果", "showResult 显示最终结果:" + table.getPoker());
        showPokerFragment.showResult(table.getPoker());
        betFragment.onTableUpdated(table);
    }

    /**
     * 百家乐开始下注
     */
    @Override
    protected void openBetting() {
        super.openBetting();
        // Plays the start-bet sound, then resets the poker panel and the road view for the new
        // round.
        MusicController.play(R.raw.star_bet, this,started);
        if (showPokerFragment.rootView7.getVisibility() == View.INVISIBLE) {
            showPokerFragment.rootView7.setVisibility(View.VISIBLE);
        }
        showPokerFragment.resetRound();
        roadFragment.onShow();
        // The round's winnings and the on-screen bet total both go back to zero.
        totalWon = 0;
        binding.oneRoundBetNum.setText("0");

        // Re-checks the road length each round, as setup does, so the send toggle turns on once 20
        // entries exist.
        if (AppState.getTableModels().get(tableId).getLuzi().size()>=20) {
            betFragment.onSendToggled(true);
        }else {
            betFragment.onSendToggled(false);
        }
    }

    /**
     * 推送游戏牌子
     */
    @Override
    protected void onPokerPush(String poker) {
        // The fragment is null after onDestroy, so a late push returns here instead of touching
        // it.
        if (showPokerFragment==null){
            return;
        }
        TableViewModel viewModel = AppState.getTableModels().get(tableId);

        if (viewModel == null) {
            return;
        }
        // Pushes are dropped while the table model is in state 1.
        if (viewModel.getState() == 1) {
            return;
        }
        // Only pushes that pass the null and state checks above reach the panel.
        if (showPokerFragment.rootView7.getVisibility() == View.INVISIBLE) {
            showPokerFragment.rootView7.setVisibility(View.VISIBLE);
        }
        showPokerFragment.showPoker(poker);
    }

    @Override
    public void onCountdown() {
        if (showPokerFragment.rootView7.getVisibility() == View.INVISIBLE) {
            showPokerFragment.rootView7.setVisibility(View.VISIBLE);
        }
        // Redraws the cards from the table model's current poker string, not from a pushed value.
        showPokerFragment.showPoker(AppState.getTableModels().get(tableId).getPoker());
    }

    @Override
    public void onPokerDone(String result) {
        if (showPokerFragment.rootView7.getVisibility() == View.INVISIBLE) {
            showPokerFragment.rootView7.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStopBet() {
        Logger.i("结果", "showResult gameactivity");
        // Only the poker panel reacts; no betting state changes here.
        showPokerFragment.showWinner();
    }


    @Override
    public void onShowBet() {
        // Clears the panel for the next hand.
        showPokerFragment.resetRound();
    }

    @Override
    protected void refreshBetState() {
        super.refreshBetState();
        // Redraws the road after the base class refreshes the bet state.
        roadFragment.refreshRoad();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Video is stopped each time the activity leaves the foreground.
        stopVideo2();
    }

    /**
     * 切换 横竖屏
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppState.setLanguage(AppState.language);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The welcome sound plays on every start, including a return from the background.
        MusicController.play(R.raw.bjl_welcome_dg, this,started);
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
        // Releases the time-view animation and the danmaku view before unbinding, since both are
        // reached through the binding. Nulling the binding afterwards makes a repeat pass skip
        // this block.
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

    /**
     * 切换牌局记录的显示，显示时请求记录
     */
    @Override
    protected void onStartDeal() {
        // Inflates the record panel on first use, so the stub can have its visibility toggled.
        updateGameNo();
        // When the panel is open, this call closes it. When it is closed, this call requests fresh
        // record data for the current game number and max bet, then opens the panel; onPokerRecord
        // fills it when the reply arrives.
        if (pokerRecordVisible) {
            pokerRecordVisible = false;
            pokerRecordStub.setVisibility(View.INVISIBLE);
        } else {
            NetFacade.sendMessage(ProtoMessages.buildObjectRequest(AppState.getMaxBet(),
                    AppState.getTableModels().get(tableId).getGameNo()));
            pokerRecordStub.setVisibility(View.VISIBLE);
            pokerRecordVisible = true;
        }

    }

    //电子卡片记录
    TextView[] recordViews = new TextView[52];
    /**
     * Holds 13 per-rank column totals plus one last view for the remaining count.
     */
    TextView[] recordCountViews = new TextView[14];
    /**
     * The per-rank sums behind the first 13 count views; each is reset before its column is added
     * up.
     */
    int[] recordTotals = new int[13];

    @Override
    protected void onPokerRecord(String pokerRecord) {
        // An empty or null record leaves the panel unchanged.
        if (!TextUtils.isEmpty(pokerRecord)) {
            updateGameNo();
            try {
                JSONObject jsonObject = JSONObject.parseObject(pokerRecord);
                int sum = 0;
                // count runs from 1 to 13 and type from 0 to 3, so JSON keys "1" to "52" map to
                // view indexes 0 to 51. For example, count 2 with type 3 reads key "41", writes
                // recordViews[40] and adds to recordTotals[1].
                for (int count = 1; count < 14; count++) {
                    recordTotals[count - 1] = 0;
                    for (int type = 0; type < 4; type++) {
                        String row = jsonObject.getString(String.valueOf(count + type * 13));

                        int countNum = 0;
                        // A missing key is shown as "0" and adds nothing to the totals.
                        if (row == null) {
                            recordViews[type * 13 + count - 1].setText("0");
                        } else {
                            recordViews[type * 13 + count - 1].setText(row);
                            countNum = Integer.parseInt(row);
                        }
                        sum += countNum;
                        recordTotals[count - 1] += countNum;
                    }
                    recordCountViews[count - 1].setText(String.valueOf(recordTotals[count - 1]));
                }
                // The last view shows 416 minus the sum of all 52 values. For example, values
                // summing to 20 show 396.
                recordCountViews[recordCountViews.length - 1].setText(String.valueOf(416 - sum));
            } catch (Exception e) {
                // A non-numeric value stops the loop partway, so the views written before it keep
                // their new text.
                e.printStackTrace();
            }
        }
    }

    private void updateGameNo() {
        // Both onStartDeal and onPokerRecord call this first, so the view arrays are filled before
        // either one uses them.
        if (!recordInflated) {
            recordInflated = true;
            pokerRecordStub.inflate();

            // Views pk_record_1 to pk_record_52 fill recordViews in four blocks of 13, matching
            // the type*13 + count - 1 index used in onPokerRecord.
            recordViews[0] = findViewById(R.id.pk_record_1);
            recordViews[1] = findViewById(R.id.pk_record_2);
            recordViews[2] = findViewById(R.id.pk_record_3);
            recordViews[3] = findViewById(R.id.pk_record_4);
            recordViews[4] = findViewById(R.id.pk_record_5);
            recordViews[5] = findViewById(R.id.pk_record_6);
            recordViews[6] = findViewById(R.id.pk_record_7);
            recordViews[7] = findViewById(R.id.pk_record_8);
            recordViews[8] = findViewById(R.id.pk_record_9);
            recordViews[9] = findViewById(R.id.pk_record_10);
            recordViews[10] = findViewById(R.id.pk_record_11);
            recordViews[11] = findViewById(R.id.pk_record_12);
            recordViews[12] = findViewById(R.id.pk_record_13);

            recordViews[13] = findViewById(R.id.pk_record_14);
            recordViews[14] = findViewById(R.id.pk_record_15);
            recordViews[15] = findViewById(R.id.pk_record_16);
            recordViews[16] = findViewById(R.id.pk_record_17);
            recordViews[17] = findViewById(R.id.pk_record_18);
            recordViews[18] = findViewById(R.id.pk_record_19);
            recordViews[19] = findViewById(R.id.pk_record_20);
            recordViews[20] = findViewById(R.id.pk_record_21);
            recordViews[21] = findViewById(R.id.pk_record_22);
            recordViews[22] = findViewById(R.id.pk_record_23);
            recordViews[23] = findViewById(R.id.pk_record_24);
            recordViews[24] = findViewById(R.id.pk_record_25);
            recordViews[25] = findViewById(R.id.pk_record_26);

            recordViews[26] = findViewById(R.id.pk_record_27);
            recordViews[27] = findViewById(R.id.pk_record_28);
            recordViews[28] = findViewById(R.id.pk_record_29);
            recordViews[29] = findViewById(R.id.pk_record_30);
            recordViews[30] = findViewById(R.id.pk_record_31);
            recordViews[31] = findViewById(R.id.pk_record_32);
            recordViews[32] = findViewById(R.id.pk_record_33);
            recordViews[33] = findViewById(R.id.pk_record_34);
            recordViews[34] = findViewById(R.id.pk_record_35);
            recordViews[35] = findViewById(R.id.pk_record_36);
            recordViews[36] = findViewById(R.id.pk_record_37);
            recordViews[37] = findViewById(R.id.pk_record_38);
            recordViews[38] = findViewById(R.id.pk_record_39);

            recordViews[39] = findViewById(R.id.pk_record_40);
            recordViews[40] = findViewById(R.id.pk_record_41);
            recordViews[41] = findViewById(R.id.pk_record_42);
            recordViews[42] = findViewById(R.id.pk_record_43);
            recordViews[43] = findViewById(R.id.pk_record_44);
            recordViews[44] = findViewById(R.id.pk_record_45);
            recordViews[45] = findViewById(R.id.pk_record_46);
            recordViews[46] = findViewById(R.id.pk_record_47);
            recordViews[47] = findViewById(R.id.pk_record_48);
            recordViews[48] = findViewById(R.id.pk_record_49);
            recordViews[49] = findViewById(R.id.pk_record_50);
            recordViews[50] = findViewById(R.id.pk_record_51);
            recordViews[51] = findViewById(R.id.pk_record_52);

            // The 13 per-rank count views go in the same order as recordTotals.
            recordCountViews[0] = findViewById(R.id.pk_record_1_count);
            recordCountViews[1] = findViewById(R.id.pk_record_2_count);
            recordCountViews[2] = findViewById(R.id.pk_record_3_count);
            recordCountViews[3] = findViewById(R.id.pk_record_4_count);
            recordCountViews[4] = findViewById(R.id.pk_record_5_count);
            recordCountViews[5] = findViewById(R.id.pk_record_6_count);
            recordCountViews[6] = findViewById(R.id.pk_record_7_count);
            recordCountViews[7] = findViewById(R.id.pk_record_8_count);
            recordCountViews[8] = findViewById(R.id.pk_record_9_count);
            recordCountViews[9] = findViewById(R.id.pk_record_10_count);
            recordCountViews[10] = findViewById(R.id.pk_record_11_count);
            recordCountViews[11] = findViewById(R.id.pk_record_12_count);
            recordCountViews[12] = findViewById(R.id.pk_record_13_count);

            // The final slot is the remaining-count view written last in onPokerRecord.
            recordCountViews[13] = findViewById(R.id.remaining_count_tv);
        }
    }

    @Override
    protected boolean dispatchMessage(Message msg) {
        // Only what 0 messages are handled here, and only while the message handler exists; all
        // others go to the base class.
        if (msg.what == 0 && messageHandler != null) {
            // Without a status helper the message is consumed, and the base class never sees it.
            if (statusHelper == null) {
                return true;
            }
            // For arg1 214 the notice depends on the bet fragment's play method: Classic shows
            // cant_small_big, any other method shows cant_pair.
            if (msg.arg1 == 214) {
                String text = getString(((ThemeBaccaratBetFragment) betFragment).getPlayMethod() == PlayMethod.Classic ?
                        R.string.cant_small_big : R.string.cant_pair);
                statusHelper.show(text);
                return true;
            }
        }
        return super.dispatchMessage(msg);
    }
}

/*
 * Runs one baccarat table screen with a mipai phase. It binds the layout, hands the bound views to
 * fields of the base activity, finds the road, bet and video fragments and sends a join request
 * for the table. Base-class betting callbacks steer a single ThemeMiPaiFragment: closeBetting,
 * onMipai or onCountdown create it when it is absent, and openBetting removes it. Server commands
 * feed it card order (1009), miquan rights (201) and mipai pushes (109). Four per-round flags are
 * set by onMiquanSet and reset by openBetting, and onCountdownBet uses them to choose between
 * showPoker and showMipai. A record panel is inflated on first use and fills per-rank counts from
 * a JSON record.
 */
package com.ca.dg.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.bridge.state.BacViewModel;
import com.ca.dg.databinding.ThemeMipaiBaccaratBinding;
import com.ca.dg.enmus.PlayMethod;
import com.ca.dg.fragment.SwitchPlayMethodFragment;
import com.ca.dg.fragment.ThemeBacRoadFragment;
import com.ca.dg.fragment.ThemeBaccaratBetFragment;
import com.ca.dg.fragment.ThemeMiPaiFragment;
import com.ca.dg.fragment.VideoFragment;
import com.ca.dg.util.MusicController;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.model.BetInfoBjl;
import com.ca.dg.model.CashGift;
import com.ca.dg.model.Poker;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.http.util.Logger;
import com.ca.http.util.Utils;
import com.ca.dg.view.custom.other.ThemeTimeView;
import com.ca.dg.view.dialog.ChatDialog;
import com.ca.dg.view.other.HongbaomoneyTxt;
import com.ca.dg.viewModel.TableViewModel;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ThemeMiPaiBaccaratActivity extends GameBaseActivity {
    ThemeBacRoadFragment roadFragment;
    boolean roadFragmentReady;
    ThemeMiPaiFragment miPaiFragment;
    /**
     * Never assigned in this class; initTable passes it to the bet fragment only when it is
     * non-null.
     */
    protected BetInfoBjl betInfo10;

    private ThemeMipaiBaccaratBinding binding;
    private ViewStub recordStub;
    private TextView playerMiquan;
    private TextView bankerMiquan;
    private TextView playerMiquanMoney;
    private TextView bankerMiquanMoney;
    private ThemeTimeView timeView2;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Copied from the table model by registerActionReceiver and onCountdownBet; the second also
     * passes it to the time view to start the countdown.
     */
    private int countDown;
    private RelativeLayout tipLayout;
    private Button tipCommitButton;
    private Button tipCancelButton;
    private String tipAmountText;
    private TextView tipCount;
    private String tipSummary;
    private BacViewModel viewModel;
    TimerTask resultTimerTask;
    TimerTask pokerTimerTask;
    private boolean bankerSelf = false;// 是否自己阅牌
    private boolean playerSelf = false;// 是否自己阅牌
    /**
     * Both auto-open flags start true and turn false only when onMiquanSet sees a non-zero holder
     * id for that side. Together with the two self flags they are restored by resetAutoOpenFlags
     * at each openBetting, so values never carry into the next round.
     */
    private boolean bankerAutoOpen = true;
    private boolean playerAutoOpen = true;
    private final int maxRecordCount = 40;
    /**
     * Toggled by onStartDeal: true while the record panel is shown; each call flips it.
     */
    private boolean recordVisible = false;
    /**
     * Set before the stub is inflated so inflateRecordViews inflates at most once, because a
     * ViewStub cannot be inflated a second time.
     */
    private boolean recordInflated = false;
    /**
     * Four rows of thirteen cells. The cell for column i (1..13) and row j (0..3) sits at index (i
     * - 1) + j * 13, which is the order inflateRecordViews fills.
     */
    TextView[] recordViews = new TextView[4 * 13];
    /**
     * Slots 0..12 show each column's total and slot 13 shows the remaining count computed in
     * onPokerRecord.
     */
    TextView[] recordCountViews = new TextView[13 + 1];
    /**
     * Per-column sums, zeroed and rebuilt on every onPokerRecord call, so stale totals are never
     * added in.
     */
    int[] recordTotals = new int[13];
    private SwitchPlayMethodFragment switchMethodFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup runs inside this try, and any exception finishes the activity instead of
        // leaving it half built.
        try {
            super.onCreate(savedInstanceState);

            // Later setup reads this table's model from the map (road length, video url,
            // countdown), so the screen closes when no entry exists.
            if (!AppState.getTableModels().containsKey(tableId)) {
                finish();
                return;
            }

            viewModel = getViewModel(BacViewModel.class);
            binding = DataBindingUtil.setContentView(this, R.layout.activity_theme_mipai_baccarat);
            logTag = "MiPaiActivity";
            // The same getMaxBet value is compared against incoming commands in onCommand 1009, in
            // onStartDeal's record request and in MyReceiver.
            tableId = AppState.getMaxBet();

            binding.setMember(AppState.getMemberInit().getMember());

            // Needs binding to be set first, since it reads the bound views and fragments.
            updateGameNo();

            NetFacade.sendMessage(ProtoMessages.buildTableJoin(tableId, 5));

        } catch (Exception e) {
            finish();
            e.printStackTrace();
        }
    }

    /**
     * Copies bound views into base-class fields, looks up the three fragments, wires the tip panel
     * and chat tip button, then sets up barrage, online count, SVGA, line switching and the video
     * button, and finally registers the view-model observer. The fragments must be found before
     * setWaterToggle and onStateChanged use them.
     */
    private void updateGameNo() {
        fragmentManager = getSupportFragmentManager();
        rootLayout = binding.showPacketLayout;
        danmakuView = binding.danmakuView;
        moneyText = binding.roundWinNumText;
        timeView2 = binding.timeView;
        videoButton = binding.videoStateButton;
        betTotalText = binding.oneRoundBetNum;
        startBetSvga = binding.startBetAnimation;
        stopBetSvga = binding.stopBetAnimation;
        rewardSvga = binding.timeLast5Animation;
        betLimitText = binding.tableLimitText;
        netSpeedText = binding.netSpeedText;
        signalIcon = binding.taskDotImage;
        croupierGiftView = binding.croupierGiftView;
        recordStub = (ViewStub) findViewById(R.id.poker_record_stub);
        danmuItems = new ArrayList<>();
        initBarrage();

        Integer.valueOf(AppState.getMemberInit().getMember().getSendTips());
        this.chatDialog = new ChatDialog(this, danmakuView, barrageAdapter, false);
        videoFragment = (VideoFragment) fragmentManager.findFragmentById(R.id.video_fragment);
        roadFragment = (ThemeBacRoadFragment) fragmentManager.findFragmentById(R.id.road);
        betFragment = (ThemeBaccaratBetFragment) fragmentManager.findFragmentById(R.id.bet_fragment);

        ((ThemeBaccaratBetFragment) betFragment).setWaterToggle(roadFragment.waterButton);

        // The bet fragment state depends on road length: 19 luzi entries gives false and 20 or
        // more gives true. openBetting applies the same threshold each round.
        if (AppState.getTableModels().get(tableId).getLuzi().size() < 20) {
            betFragment.onStateChanged(false);
        } else {
            betFragment.onStateChanged(true);
        }
        // Reuses this activity's logTag so the bet fragment's logs carry the same tag.
        betFragment.betTag = logTag;
        bankerMiquan = (TextView) findViewById(R.id.banker_miquan);
        playerMiquan = (TextView) findViewById(R.id.player_miquan);
        bankerMiquanMoney = (TextView) findViewById(R.id.banker_miquanMoney);
        playerMiquanMoney = (TextView) findViewById(R.id.player_miquanMoney);

        redPacketComeSvga = (SVGAImageView) findViewById(R.id.start_hongbao_sg);
        redPacketLotterySvga = (SVGAImageView) findViewById(R.id.hongbao_result_sg);

        hongbaoButton = (Button) findViewById(R.id.hongbao_close);
        hongbaoLayout = findViewById(R.id.v_mask);
        redPacketView = findViewById(R.id.v_kai_hongbao);
        hongbaoMoneyText = (HongbaomoneyTxt) findViewById(R.id.hongbao_num);
        tipCount = (TextView) findViewById(R.id.tipCount);
        tipLayout = (RelativeLayout) findViewById(R.id.tip_layout);
        tipCommitButton = findViewById(R.id.tip_commit);
        tipCancelButton = findViewById(R.id.tip_cancel);

        // Sends a type-2 red packet for the amount shown in tipCount, which the bet fragment is
        // bound to through bindHeader. That text must parse as a double.
        tipCommitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(AppState.getMemberInit().getMember().getStatus() == 2){// status 2: pause
                    statusHelper.showToast(AppState.resources.getString(R.string.user_pause));
                    return;
                }
                // Refuses to send a tip larger than the member balance; for example a tip of 50
                // against a balance of 40 shows the no-balance toast and sends nothing.
                if (Double.parseDouble(tipCount.getText().toString()) > AppState.getMemberInit().getMember().getBalance()) {
                    statusHelper.showToast(AppState.resources.getString(R.string.nobalance));
                    return;
                }
                CashGift cashGift = new CashGift();
                cashGift.setPoints(5.0);
                cashGift.setUserName(AppState.getMemberInit().getMember().getUsername());

                NetFacade.sendMessage(ProtoMessages.buildRedPacket(tableId, 2, Double.parseDouble(tipCount.getText().toString())));
                // The panel hides only after the message is queued; on either refusal above it
                // stays open for another try.
                tipLayout.setVisibility(View.GONE);
            }
        });
        // Acts as a toggle rather than a plain close, so a second tap on cancel shows the panel
        // again.
        tipCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tipLayout.getVisibility() == View.GONE) {
                    tipLayout.setVisibility(View.VISIBLE);
                } else {
                    tipLayout.setVisibility(View.GONE);
                }
            }
        });

        // Only opens the tip panel after two checks pass: the currency name must not be TEST, and
        // the member must have a non-null enableChat and a non-zero sendTips.
        chatDialog.setTipClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("TEST".equals(AppState.getMemberInit().getMember().getCurrencyName())) {
                    statusHelper.showToast(AppState.resources.getString(R.string.cant_use));
                    return;
                }

                if (AppState.getMemberInit().getMember().getEnableChat() == null || AppState.getMemberInit().getMember().getSendTips() == 0) {
                    statusHelper.showToast(AppState.resources.getString(R.string.not_permission));
                    return;
                }
                // The chat dialog is cancelled before the tip panel is shown, so the two are never
                // up together.
                chatDialog.cancel();
                tipLayout.setVisibility(View.VISIBLE);
            }
        });

        // Gives the bet fragment the tip amount view, which is where the commit handler reads the
        // amount.
        betFragment.bindHeader(tipCount);

        onlineNumText = binding.onlineNumText;

        updateOnlineNum();
        setupSvga();

        lineSwitchView = binding.lineSwitchView;
        actionButton = binding.videoStateTvButton;
        initLineSwitch();

        // Picks the stream url for the member's chosen video line from this table's model.
        videoUrl = AppState.getTableModels().get(tableId).getVideoUrl(AppState.getMemberInit().getVideoLine());
        binding.oneRoundBetNum.setText("0");

        // The button background follows the global AppState.videoOn flag set elsewhere, not a
        // per-table setting.
        if (AppState.videoOn) {
            videoButton.setBackgroundResource(R.drawable.single_video_on_selector);
        } else {
            videoButton.setBackgroundResource(R.drawable.single_video_off_selector);
        }
        getViewModelFactory();
    }

    /**
     * Observes loadingEvent. True shows SwitchPlayMethodFragment, creating it in rl_switch_map on
     * first use. False hides it when it exists and is visible, and null is ignored. The field
     * keeps the fragment so later events show or hide the same instance.
     */
    private void getViewModelFactory() {
        viewModel.loadingEvent.observe(this, value -> {
            if (null == value) {
                return;
            }
            if (value) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if (switchMethodFragment == null) {
                    switchMethodFragment = new SwitchPlayMethodFragment();
                    // replace rather than add clears whatever else the rl_switch_map container
                    // holds the first time the fragment appears.
                    fragmentTransaction.replace(R.id.rl_switch_map, switchMethodFragment);
                    fragmentTransaction.commit();
                } else {
                    if (switchMethodFragment.isHidden()) {
                        FragmentTransaction fragmentTransaction2 = fragmentManager.beginTransaction();
                        fragmentTransaction2.show(switchMethodFragment);
                        fragmentTransaction2.commit();
                    }
                }
            } else {
                fragmentManager.beginTransaction();
                if (switchMethodFragment == null) {
                    return;
                }
                if (!switchMethodFragment.isHidden()) {
                    FragmentTransaction fragmentTransaction1 = fragmentManager.beginTransaction();
                    fragmentTransaction1.hide(switchMethodFragment);
                    fragmentTransaction1.commit();
                }
            }
        });

    }

    @Override
    public void onPokerReset() {
        super.onPokerReset();
        // Rebinds the current table model so the layout's bound fields pick up the reset state;
        // Integer.valueOf gives the same boxed key the map uses.
        binding.setTableViewModel(AppState.getTableModels().get(Integer.valueOf(tableId)));
    }

    @Override
    protected void initTable() {
        // Restarts betting on the bet fragment and applies this table's limits before any saved
        // bet info is replayed.
        betFragment.onBetStart();
        betFragment.selectLimit(tableId);
        needFocusRefresh = false;
        if (null != betInfo10) {
            betFragment.onBetInfoChanged(betInfo10);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppState.setLanguage(AppState.language);
    }

    // 停止下注
    @Override
    protected void closeBetting() {
        super.closeBetting();
        // Creates the mipai fragment when betting closes, if none exists yet; the same guard in
        // onMipai and onCountdown keeps a single instance.
        binding.timeView.setCanBroke(false);
        if (this.miPaiFragment == null) {
            this.miPaiFragment = new ThemeMiPaiFragment();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.fragment_showPoker, this.miPaiFragment);
            // commitAllowingStateLoss lets this run even after the activity state is saved, at the
            // risk that the add is dropped.
            ft.commitAllowingStateLoss();
        }

    }

    @Override
    protected void onTableUpdate(PublicBeanProto.Table table) {
        // Ignores table updates until a mipai fragment exists. Once it does, each update zeroes
        // the model countdown, stops the timer view and forwards the table to both the mipai and
        // bet fragments.
        if (null != miPaiFragment) {
            AppState.getTableModels().get(this.tableId).setCountDown(0);
            binding.timeView.cancelCountDown();
            this.miPaiFragment.onTableUpdate(table);
            betFragment.onTableUpdated(table);
        }
    }

    //重新开始下注
    @Override
    protected void openBetting() {
        super.openBetting();
        binding.timeView.setCanBroke(true);
        // Clears the round win total and shown bet sum before the new round starts.
        totalWon = 0;
        binding.oneRoundBetNum.setText("0");
        // Re-evaluates the 20-entry road threshold each round, because the road grows as rounds
        // finish.
        if (AppState.getTableModels().get(tableId).getLuzi().size() >= 20) {
            betFragment.onStateChanged(true);
        } else {
            betFragment.onStateChanged(false);
        }

        MusicController.play(R.raw.star_bet, this, started);
        // Must come before any onMiquanSet of the new round, otherwise last round's holder flags
        // would steer onCountdownBet.
        resetAutoOpenFlags();
        roadFragment.onHide();
        // closeShowPoker() runs before the fragment is removed. Nulling the field lets the next
        // closeBetting create a fresh fragment. commitAllowingStateLoss avoids an exception after
        // onSaveInstanceState, but the transaction can then be lost.
        if (this.miPaiFragment != null) {
            this.miPaiFragment.closeShowPoker();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(this.miPaiFragment);
            ft.commitAllowingStateLoss();
            this.miPaiFragment.rootView = null;
            this.miPaiFragment = null;
            System.gc();
        }
        // Clears both sides' miquan labels and amounts left from the last round.
        playerMiquan.setText("");
        playerMiquanMoney.setText("");
        bankerMiquan.setText("");
        bankerMiquanMoney.setText("");
    }

    /**
     * Restores the defaults: nobody holds the cards and both sides open automatically.
     */
    private void resetAutoOpenFlags() {
        bankerSelf = false;
        playerSelf = false;
        bankerAutoOpen = true;
        playerAutoOpen = true;
    }


    @Override
    protected void onPokerPush(String value) {
        super.onPokerPush(value);
    }

    @Override
    protected boolean dispatchMessage(Message message) {
        // Error code 214 on message 0 picks its toast by play method: Classic gives
        // cant_small_big, any other gives cant_pair. The message is consumed. With no
        // statusHelper, every message 0 is consumed without a toast.
        if (message.what == 0 && messageHandler != null) {
            if (statusHelper == null) return true;
            if (message.arg1 == 214){
                String msg = this.getString(((ThemeBaccaratBetFragment) betFragment).getPlayMethod() == PlayMethod.Classic ? R.string.cant_small_big : R.string.cant_pair);
                statusHelper.showToast(msg);
                return true;
            }
        }
        // The base class gets the first chance at every other message; only what it leaves
        // unhandled reaches the mipai case.
        if (super.dispatchMessage(message)) {
            return true;
        }
        if (message.what == 40) {
            // Reads back the bean that onCommand 109 put under MIPAIPUSH; its object field holds a
            // JSON array that is parsed into a raw List.
            Serializable mipaiObj = message.getData().getSerializable("MIPAIPUSH");
            PublicBeanProto.PublicBean publicBean = (PublicBeanProto.PublicBean) mipaiObj;
            try {
                // Exceptions from parsing or from the fragment call are dropped, so a bad push is
                // skipped silently.
                List values = JSON.parseObject(publicBean.getObject(),List.class);
                miPaiFragment.onPokerPush(values);
            } catch (Exception e) {
            }
        }
        // Returns false even after a 40 message is handled.
        return false;
    }

    @Override
    protected void onCommand(int command, PublicBeanProto.PublicBean value) {
        super.onCommand(command, value);
        switch (command) {
            case 1009:
                // Card order is taken only for the table id from getMaxBet, matching the id set in
                // onCreate.
                if (value.getTableId() == AppState.getMaxBet()) {
                    // The first list entry must split on "-" into at least six parts, because
                    // parts 4 and 5 are logged. The whole array goes to the fragment when one
                    // exists.
                    String[] pokers = value.getListList().get(0).toString().split("-");

                    Logger.i("牌顺序 开牌信息", "1009: " + value.getListList().get(0).toString());
                    Logger.i("我的信息", "1009111:" + pokers[4] + ";;" + pokers[5]);
                    if (miPaiFragment != null) {
                        // The split array reaches the fragment only if it already exists;
                        // otherwise this order is not kept anywhere.
                        miPaiFragment.setCardOrder(pokers);
                    }
                }
                break;
            case 201:
                Logger.i("RedPacket", "bean.getTableId():" + value);
                // 201 and 109 put the bean into a new bundle and post it to the UI
                // handler as message 20 or 40. That work then runs through dispatchMessage rather
                // than on the calling thread.
                if (value.getTableId() == tableId && null != value.getListList()) {
                    // Message 20 carries the whole bean under SETMIQUAN.
                    Message setMipaiMsg = Message.obtain();
                    setMipaiMsg.what = 20;
                    Bundle data = new Bundle();
                    data.putSerializable("SETMIQUAN", value);
                    setMipaiMsg.setData(data);
                    messageHandler.sendUiMessage(setMipaiMsg);
                }
                break;
            case 109:
                // The push is posted only while a mipai fragment exists; dispatchMessage checks
                // for none again before calling it.
                if (value.getTableId() == tableId) {
                    if (null != miPaiFragment) {
                        Message message = Message.obtain();
                        message.what = 40;
                        Bundle data = new Bundle();
                        data.putSerializable("MIPAIPUSH", value);
                        message.setData(data);
                        messageHandler.sendUiMessage(message);
                    }
                }
                break;

        }

    }

    @Override
    protected void onMiquanSet(List pokerResult) {
        super.onMiquanSet(pokerResult);

        Logger.i("我的信息", "setMiQuan:22" + pokerResult);
        String bankerIdText = pokerResult.get(0).toString();
        String playerIdText = pokerResult.get(1).toString();
        String bankerInfo = pokerResult.get(2).toString();
        String playerInfo = pokerResult.get(3).toString();
        String bankerAmount = "";
        String playerAmount = "";
        if (pokerResult.get(4) != null && !pokerResult.get(4).toString().isEmpty()) {
            try {
                // An empty or unparsable ratio leaves the amount as the empty string, so that
                // side's money label ends up blank.
                bankerAmount = Utils.getAmountOne(Double.parseDouble(pokerResult.get(4).toString()) * AppState.getBalance());
            } catch (Exception ignored) {
            }
        }

        if (pokerResult.get(5) != null && !pokerResult.get(5).toString().isEmpty()) {
            try {
                playerAmount = Utils.getAmountOne(Double.parseDouble(pokerResult.get(5).toString()) * AppState.getBalance());
            } catch (Exception ignored) {
            }
        }

        // Both ids must be numeric strings; a value that does not parse throws out of this method
        // before any flag is set.
        long bankerId = Long.parseLong(bankerIdText);
        long playerId = Long.parseLong(playerIdText);
        // The self flags are true only when the id matches the logged-in member; onCountdownBet
        // and onMipai pass them to the fragment.
        if (bankerId == AppState.getMemberInit().getMember().getId()) {
            bankerSelf = true;
            bankerMiquan.setText(AppState.resources.getString(R.string.please_mipai));
        } else {
            bankerSelf = false;
        }
        if (playerId == AppState.getMemberInit().getMember().getId()) {
            playerSelf = true;
            playerMiquan.setText(AppState.resources.getString(R.string.please_mipai));
        } else {
            playerSelf = false;
        }
        Logger.i("我的信息", "setMiQuan000:" + bankerAmount + ";" + playerAmount);
        try {
            // A non-zero id means someone holds that side, which turns off auto-open and shows the
            // holder info and amount. Id 0 shows the auto_open label and clears the amount.
            if (bankerId != 0) {
                bankerAutoOpen = false;
                bankerMiquan.setText("" + bankerInfo);
                bankerMiquanMoney.setText("" + bankerAmount);
            } else {
                bankerMiquan.setText(AppState.resources.getString(R.string.auto_open));
                bankerMiquanMoney.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (playerId != 0) {
            playerAutoOpen = false;
            playerMiquan.setText("" + playerInfo);
            playerMiquanMoney.setText("" + playerAmount);
        } else {
            playerMiquan.setText(AppState.resources.getString(R.string.auto_open));
            playerMiquanMoney.setText("");
        }
    }

    /**
     * Only refreshes countDown from the table model; onMipai's finish listener calls it right
     * after initPokers.
     */
    protected void registerActionReceiver() {
        countDown = AppState.getTableModels().get(tableId).getCountDown();
    }

    @Override
    protected void onCountdownBet() {
        // Acts only when the table model has a poker JSON string. miPaiFragment must exist by now,
        // as created by closeBetting, onMipai or onCountdown, since its miPaiShown flag is read
        // unguarded.
        super.onCountdownBet();
        TableViewModel model = AppState.getTableModels().get(tableId);
        if (model.getPoker() != null && !model.getPoker().isEmpty()) {
            final Poker poker = JSON.parseObject(model.getPoker(), Poker.class);
            Logger.i("我的信息", "pokerpush眯权:" + bankerAutoOpen + ";;" + playerAutoOpen);
            if (poker != null) {
                countDown = model.getCountDown();
                Logger.i(this.logTag, "mipaicountdown:" + countDown);
                // The time view restarts from the model's countdown value each time this runs.
                binding.timeView.startCountDown(countDown);
                if (countDown > 1) {
                    Timer timer = this.timer;
                }
                // If the fragment has not finished showing, the open decision waits in a
                // FinishListener until it has; otherwise it runs at once. Example: banker id 0 and
                // player id equal to the member gives bankerAutoOpen true, playerAutoOpen false
                // and playerSelf true, so showMipai(poker, false, true, true, false) runs.
                if (!this.miPaiFragment.miPaiShown) {
                    ThemeMiPaiFragment.FinishListener finishListener = new ThemeMiPaiFragment.FinishListener() {
                        @Override
                        public void onFinish() {
                            // Only when neither side has a holder are the cards opened directly
                            // with showPoker.
                            if (bankerAutoOpen && playerAutoOpen) {// 双方都自动开牌
                                Logger.i("ShowPokerShowPoker", "showpoker=" + ThemeMiPaiBaccaratActivity.this.miPaiFragment);
                                ThemeMiPaiBaccaratActivity.this.miPaiFragment.showPoker(poker);
                            } else {
                                if (!bankerSelf || !playerSelf) {
                                }
                                ThemeMiPaiBaccaratActivity.this.miPaiFragment.showMipai(poker, bankerSelf, playerSelf, bankerAutoOpen, playerAutoOpen);
                            }
                        }
                    };
                    this.miPaiFragment.setFinishListener(finishListener);
                } else if (bankerAutoOpen && playerAutoOpen) {
                    this.miPaiFragment.showPoker(poker);
                } else {
                    this.miPaiFragment.showMipai(poker, bankerSelf, playerSelf, bankerAutoOpen, playerAutoOpen);
                }
            }
        }
    }

    @Override
    protected void onMipai(PublicBeanProto.Table table) {
        super.onMipai(table);
        if (this.miPaiFragment == null) {
            this.miPaiFragment = new ThemeMiPaiFragment();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.fragment_showPoker, this.miPaiFragment);
            ft.commitAllowingStateLoss();
            final Poker poker = JSON.parseObject(table.getPoker(), Poker.class);
            List<String> list = table.getExtList();
            String bankerCardText = list.get(0);
            String playerCardText = list.get(1);
            Logger.i("我的信息", "setMiQuan:223:" + table.getPoker());
            final String[] bankerCards = bankerCardText.split("-");
            Logger.i("牌顺序", "1009: " + bankerCardText);
            final String[] playerCards = playerCardText.split("-");
            ThemeMiPaiFragment.FinishListener finishListener = new ThemeMiPaiFragment.FinishListener() {
                @Override
                public void onFinish() {
                    // The listener reads the self flags when the fragment finishes, not when the
                    // listener is built, so an onMiquanSet in between is reflected.
                    boolean bankerPositive = allPositive(bankerCards);
                    if (bankerPositive && !bankerSelf) {
                        boolean playerSelfState = playerSelf;
                    }

                    // Card order is set from the banker string before initPokers so the fragment
                    // already has it when pokers are laid out.
                    miPaiFragment.setCardOrder(bankerCards);
                    miPaiFragment.initPokers(poker, bankerCards, playerCards, playerSelf, bankerSelf, bankerPositive);
                    registerActionReceiver();
                }
            };
            this.miPaiFragment.setFinishListener(finishListener);
        }
    }

    /**
     * Needs at least four numeric entries. The && chain stops at the first non-positive value, so
     * "0-x" returns false without parsing "x", and "3-12-0-5" returns false at the third entry.
     */
    private boolean allPositive(String[] pokers) {
        return Integer.parseInt(pokers[0]) > 0 && Integer.parseInt(pokers[1]) > 0 && Integer.parseInt(pokers[2]) > 0 && Integer.parseInt(pokers[3]) > 0;
    }

    @Override
    public void onCountdown() {
        super.onCountdown();
        // This creates a new fragment only if none exists, as closeBetting and onMipai do.
        if (this.miPaiFragment == null) {
            this.miPaiFragment = new ThemeMiPaiFragment();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.fragment_showPoker, this.miPaiFragment);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onPokerDone(String value) {
        super.onPokerDone(value);
    }

    @Override
    protected void refreshBetState() {
        super.refreshBetState();
        // The road view hidden in openBetting is shown again whenever bet state is refreshed.
        this.roadFragment.onShow();
    }

    @Override
    protected void onStop() {
        // Video is stopped before the base onStop runs.
        stopVideo2();
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppState.setLanguage(AppState.language);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MusicController.play(R.raw.bm_welcome_dg, this, started);
    }


    @Override
    protected void onDestroy() {
        // Releases the timer animation and danmaku view, then unbinds and drops the binding.
        // Fragment fields are nulled so no callback reaches them after destroy.
        super.onDestroy();
        if (null != binding) {
            if (null != binding.timeView) {
                binding.timeView.resetAnim();
            }

            if (null != binding.danmakuView) {
                binding.danmakuView.release();
            }

            binding.unbind();
            binding = null;
        }
        roadFragment = null;
        miPaiFragment = null;

    }

    /**
     * Zeroes the model countdown and cancels the time view, the same reset onTableUpdate does once
     * the mipai fragment exists.
     */
    public void clearData() {
        AppState.getTableModels().get(tableId).setCountDown(0);
        timeView2.cancelCountDown();
    }

    @Override
    protected void onStartDeal() {
        // Toggles the record panel. Opening it sends a record request for the current game number;
        // closing it only hides it. The stub is inflated first, so the first call inflates it.
        inflateRecordViews();
        if (recordVisible) {
            recordVisible = false;
            recordStub.setVisibility(View.INVISIBLE);
        } else {
            NetFacade.sendMessage(ProtoMessages.buildObjectRequest(AppState.getMaxBet(), AppState.getTableModels().get(tableId).getGameNo()));
            recordStub.setVisibility(View.VISIBLE);
            recordVisible = true;
        }

    }

    @Override
    protected void onPokerRecord(String record) {
        // Empty or null records are ignored; otherwise the panel is inflated if needed before the
        // views are written.
        if (TextUtils.isEmpty(record)) return;
        inflateRecordViews();
        try {
            JSONObject jsonObject = JSONObject.parseObject(record);
            int total = 0;
            for (int i = 1; i < 14; i++) {
                recordTotals[i - 1] = 0;
                for (int j = 0; j < 4; j++) {

                    // JSON keys run 1..52 and key i + j * 13 goes to cell (i - 1) + j * 13. For
                    // example column 1 reads keys 1, 14, 27 and 40 into cells 0, 13, 26 and 39,
                    // and a missing key counts as 0.
                    String fromServer = jsonObject.getString(String.valueOf(i + j * 13));
                    int inc;
                    if (null == fromServer) {
                        recordViews[(i - 1) + j * 13].setText("0");
                        inc = 0;
                    } else {
                        recordViews[(i - 1) + j * 13].setText(fromServer);
                        inc = Integer.parseInt(fromServer);
                    }
                    total+=inc;
                    recordTotals[i - 1] += inc;
                }
                recordCountViews[i - 1].setText(String.valueOf(recordTotals[i - 1]));
            }

            // The last slot shows 52 * 8 (416) minus the sum of all cells; a total of 100 shows
            // 316.
            recordCountViews[13].setText(String.valueOf(52*8-total));
        } catch (Exception e) {
            // A non-numeric value stops the loop, leaving the cells already written and the rest
            // unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Binds ids pk_record_1..52 to indices 0..51 in order, matching the key layout in
     * onPokerRecord, and the 13 column totals plus remaining_count_tv to recordCountViews.
     */
    private void inflateRecordViews() {
        if (!recordInflated) {
            recordInflated = true;
            recordStub.inflate();
            recordViews[0] = (TextView) findViewById(R.id.pk_record_1);
            recordViews[1] = (TextView) findViewById(R.id.pk_record_2);
            recordViews[2] = (TextView) findViewById(R.id.pk_record_3);
            recordViews[3] = (TextView) findViewById(R.id.pk_record_4);
            recordViews[4] = (TextView) findViewById(R.id.pk_record_5);
            recordViews[5] = (TextView) findViewById(R.id.pk_record_6);
            recordViews[6] = (TextView) findViewById(R.id.pk_record_7);
            recordViews[7] = (TextView) findViewById(R.id.pk_record_8);
            recordViews[8] = (TextView) findViewById(R.id.pk_record_9);
            recordViews[9] = (TextView) findViewById(R.id.pk_record_10);
            recordViews[10] = (TextView) findViewById(R.id.pk_record_11);
            recordViews[11] = (TextView) findViewById(R.id.pk_record_12);
            recordViews[12] = (TextView) findViewById(R.id.pk_record_13);

            recordViews[13] = (TextView) findViewById(R.id.pk_record_14);
            recordViews[14] = (TextView) findViewById(R.id.pk_record_15);
            recordViews[15] = (TextView) findViewById(R.id.pk_record_16);
            recordViews[16] = (TextView) findViewById(R.id.pk_record_17);
            recordViews[17] = (TextView) findViewById(R.id.pk_record_18);
            recordViews[18] = (TextView) findViewById(R.id.pk_record_19);
            recordViews[19] = (TextView) findViewById(R.id.pk_record_20);
            recordViews[20] = (TextView) findViewById(R.id.pk_record_21);
            recordViews[21] = (TextView) findViewById(R.id.pk_record_22);
            recordViews[22] = (TextView) findViewById(R.id.pk_record_23);
            recordViews[23] = (TextView) findViewById(R.id.pk_record_24);
            recordViews[24] = (TextView) findViewById(R.id.pk_record_25);
            recordViews[25] = (TextView) findViewById(R.id.pk_record_26);

            recordViews[26] = (TextView) findViewById(R.id.pk_record_27);
            recordViews[27] = (TextView) findViewById(R.id.pk_record_28);
            recordViews[28] = (TextView) findViewById(R.id.pk_record_29);
            recordViews[29] = (TextView) findViewById(R.id.pk_record_30);
            recordViews[30] = (TextView) findViewById(R.id.pk_record_31);
            recordViews[31] = (TextView) findViewById(R.id.pk_record_32);
            recordViews[32] = (TextView) findViewById(R.id.pk_record_33);
            recordViews[33] = (TextView) findViewById(R.id.pk_record_34);
            recordViews[34] = (TextView) findViewById(R.id.pk_record_35);
            recordViews[35] = (TextView) findViewById(R.id.pk_record_36);
            recordViews[36] = (TextView) findViewById(R.id.pk_record_37);
            recordViews[37] = (TextView) findViewById(R.id.pk_record_38);
            recordViews[38] = (TextView) findViewById(R.id.pk_record_39);

            recordViews[39] = (TextView) findViewById(R.id.pk_record_40);
            recordViews[40] = (TextView) findViewById(R.id.pk_record_41);
            recordViews[41] = (TextView) findViewById(R.id.pk_record_42);
            recordViews[42] = (TextView) findViewById(R.id.pk_record_43);
            recordViews[43] = (TextView) findViewById(R.id.pk_record_44);
            recordViews[44] = (TextView) findViewById(R.id.pk_record_45);
            recordViews[45] = (TextView) findViewById(R.id.pk_record_46);
            recordViews[46] = (TextView) findViewById(R.id.pk_record_47);
            recordViews[47] = (TextView) findViewById(R.id.pk_record_48);
            recordViews[48] = (TextView) findViewById(R.id.pk_record_49);
            recordViews[49] = (TextView) findViewById(R.id.pk_record_50);
            recordViews[50] = (TextView) findViewById(R.id.pk_record_51);
            recordViews[51] = (TextView) findViewById(R.id.pk_record_52);


            recordCountViews[0] = (TextView) findViewById(R.id.pk_record_1_count);
            recordCountViews[1] = (TextView) findViewById(R.id.pk_record_2_count);
            recordCountViews[2] = (TextView) findViewById(R.id.pk_record_3_count);
            recordCountViews[3] = (TextView) findViewById(R.id.pk_record_4_count);
            recordCountViews[4] = (TextView) findViewById(R.id.pk_record_5_count);
            recordCountViews[5] = (TextView) findViewById(R.id.pk_record_6_count);
            recordCountViews[6] = (TextView) findViewById(R.id.pk_record_7_count);
            recordCountViews[7] = (TextView) findViewById(R.id.pk_record_8_count);
            recordCountViews[8] = (TextView) findViewById(R.id.pk_record_9_count);
            recordCountViews[9] = (TextView) findViewById(R.id.pk_record_10_count);
            recordCountViews[10] = (TextView) findViewById(R.id.pk_record_11_count);
            recordCountViews[11] = (TextView) findViewById(R.id.pk_record_12_count);
            recordCountViews[12] = (TextView) findViewById(R.id.pk_record_13_count);
            recordCountViews[13] = (TextView)findViewById(R.id.remaining_count_tv);
        }
    }

    /**
     * Shows how many tables in the broadcast list are other than the current one; only the
     * GOOD_ROAD action updates the view.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ArrayList<Integer> lineTables = intent.getExtras().getIntegerArrayList("tableId");
            int countLine = lineTables.size();
            // The current table is left out of the count: the list [3, 5, 7] with current table 5
            // shows 2.
            if (lineTables.contains(AppState.getMaxBet())) {// 排除当前台
                --countLine;
            }
            String action = intent.getAction();
            switch (action) {
                case "com.ca.dg.game.GOOD_ROAD":
                    ThemeMiPaiBaccaratActivity.this.onlineNumText.setText(countLine + "");
                    break;
            }
        }
    }
}

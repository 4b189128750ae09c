/*
 * Drives a live baccarat table screen whose cards are revealed through a MiPaiFragment. onCreate
 * checks that the table model exists, binds the layout, wires views and listeners, and joins the
 * table over NetFacade; after that, base-class callbacks move each round along. openBetting resets
 * the per-round flags and labels and removes the card fragment, while closeBetting, onCountdown
 * and onMipai create it again when it is needed. onCountdownBet and onMipai hand the fragment the
 * parsed Poker once it reports opened. onCommand re-posts two server commands to messageHandler,
 * and onMiquanSet decides from two member ids whether each side opens automatically.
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
import com.ca.dg.databinding.ActivityMipaiBaccaratBinding;
import com.ca.http.util.Logger;
import com.ca.dg.util.MusicController;
import com.ca.dg.util.ProtoMessages;
import com.ca.http.util.Utils;
import com.game.dg.app.AppState;
import com.ca.dg.bridge.state.BacViewModel;
import com.ca.dg.fragment.BacRoadFragment;
import com.ca.dg.fragment.BaccaratBetFragment;
import com.ca.dg.fragment.MiPaiFragment;
import com.ca.dg.fragment.SwitchPlayMethodFragment;
import com.ca.dg.fragment.VideoFragment;
import com.ca.dg.model.BetInfoBjl;
import com.ca.dg.model.CashGift;
import com.ca.dg.model.Poker;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.view.dialog.ChatDialog;
import com.ca.dg.view.custom.other.ThemeTimeView;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MiPaiBaccaratActivity extends GameBaseActivity {

    /**
     * Set by onMiquanSet when the first id in its list equals the logged-in member id.
     * resetMiPaiFlags clears it each time betting opens.
     */
    private boolean isSelfPlayer = false;
    /**
     * Set by onMiquanSet when the second id in its list equals the logged-in member id.
     * resetMiPaiFlags clears it each time betting opens.
     */
    private boolean isSelfBanker = false;
    /**
     * Stays true until onMiquanSet sees a non-zero first id. While this flag and playerAutoOpen
     * are both true, onCountdownBet calls showPoker instead of dealPoker.
     */
    private boolean bankerAutoOpen = true;//庄家弃权
    /**
     * Stays true until onMiquanSet sees a non-zero second id. Only resetMiPaiFlags sets it back to
     * true.
     */
    private boolean playerAutoOpen = true;//闲家弃权
    /**
     * Message what codes that this class's dispatchMessage handles. onCommand posts pushWhatMiPai,
     * and the countdown TimerTask posts countDownWhat when the count reaches zero.
     */
    private final int pushWhatMiPai = 40;
    private final int countDownWhat = 41;

    /**
     * When non-null, initTable replays it into betFragment.onBetInfoChanged.
     */
    protected BetInfoBjl betInfo7;

    BacRoadFragment roadFragment;
    boolean miPaiShown;
    /**
     * Created lazily by closeBetting, onCountdown or onMipai, then removed and nulled by
     * openBetting. Most callers therefore null-check it before use.
     */
    MiPaiFragment miPaiFragment;

    private ActivityMipaiBaccaratBinding binding;
    private BacViewModel viewModel;//ViewModel
    private SwitchPlayMethodFragment switchMethodFragment;

    private TextView bankerMiQuanTip;
    private TextView playerMiQuanTip;
    private TextView bankerMiQuanMoney;
    private TextView playerMiQuanMoney;
    /**
     * Seconds left in the reveal countdown. It is written through the synchronized assignCountDown
     * and decrementCountDown because the Timer thread decrements it while the UI thread reassigns
     * it.
     */
    private int countDown;
    /**
     * Non-null once a countdown has been scheduled. Both scheduling sites skip when it is already
     * set, so at most one timer exists, and onDestroy cancels it.
     */
    private Timer countDownTimer;
    private TimerTask countDownTask;
    private ThemeTimeView themeTimeView;

    private Button tipCommit;
    private TextView tipCount;
    private RelativeLayout tipLayout;
    private Button tipCancel;

    private String tableName;
    private String extraInfo;

    /**
     * Finishes at once when the current tableId has no model in AppState. Any exception during
     * setup also finishes the activity, so a half-bound screen is not left open.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            if (!AppState.getTableModels().containsKey(tableId)) {
                finish();
                return;
            }

            viewModel = getViewModel(BacViewModel.class);
            // setContentView has to run before updateGameNo, which reads views both from binding
            // and through findViewById.
            binding = DataBindingUtil.setContentView(this, R.layout.activity_mipai_baccarat);

            logTag = "MiPaiActivity";

            // From here on, tableId holds the value returned by AppState.getMaxBet(). Model
            // lookups and outgoing messages in the rest of the class use that value.
            tableId = AppState.getMaxBet();

            binding.setMember(AppState.getMemberInit().getMember());

            updateGameNo();

            // The join is sent only after every view, fragment and listener has been set up.
            NetFacade.sendMessage(ProtoMessages.buildTableJoin(tableId, 5));

        } catch (Exception e) {
            finish();
            e.printStackTrace();
        }
    }

    /**
     * Copies view references into base-class fields, builds the barrage and the chat dialog, and
     * finds the three fragments declared in the layout. It then installs the tip listeners, sets
     * the video button state and ends by subscribing to the ViewModel. It must run after
     * setContentView.
     */
    private void updateGameNo() {
        fragmentManager = getSupportFragmentManager();
        rootLayout = binding.showPacketLayout;
        danmakuView = binding.danmakuView;

        moneyText = binding.roundWinNumText;
        themeTimeView = binding.countDownView;
        videoButton = binding.videoStateButton;
        betTotalText = binding.oneRoundBetNumText;

        startBetSvga = binding.startBetImage;
        stopBetSvga = binding.stopBetImage;
        rewardSvga = binding.timeLast5Image;

        betLimitText = binding.tableLimitText;
        netSpeedText = binding.netSpeedText;
        signalIcon = binding.imgTaskDotView;
        croupierGiftView = binding.croupierGiftView;

        // Holds a ViewStub until inflateRecordViews inflates it on first use.
        recordStub = findViewById(R.id.poker_record_stub);

        danmuItems = new ArrayList<>();
        // initBarrage runs before the ChatDialog is constructed, because the dialog receives
        // barrageAdapter.
        initBarrage();

        Integer sendTip = AppState.getMemberInit().getMember().getSendTips();
        chatDialog = new ChatDialog(this, danmakuView, barrageAdapter, false);

        videoFragment = (VideoFragment) fragmentManager.findFragmentById(R.id.video_fragment);
        roadFragment = (BacRoadFragment) fragmentManager.findFragmentById(R.id.road);
        betFragment = (BaccaratBetFragment) fragmentManager.findFragmentById(R.id.bet_fragment);

        TableViewModel table = AppState.getTableModels().get(tableId);
        // Bet state depends on the length of the road history: fewer than 20 entries pass false,
        // and 20 or more pass true. openBetting repeats the same test every round.
        if (table.getLuzi().size() < 20) {
            betFragment.onStateChanged(false);
        } else {
            betFragment.onStateChanged(true);
        }

        betFragment.betTag = logTag;

        bankerMiQuanTip = findViewById(R.id.banker_miquan);
        playerMiQuanTip = findViewById(R.id.player_miquan);
        bankerMiQuanMoney = findViewById(R.id.banker_miquanMoney);
        playerMiQuanMoney = findViewById(R.id.player_miquanMoney);

        // 红包
        redPacketComeSvga = findViewById(R.id.start_hongbao_sg);
        redPacketLotterySvga = findViewById(R.id.hongbao_result_sg);
        hongbaoButton = findViewById(R.id.hongbao_close);
        hongbaoLayout = findViewById(R.id.v_mask);
        redPacketView = findViewById(R.id.v_kai_hongbao);
        hongbaoMoneyText = findViewById(R.id.hongbao_num);


        // Tip红包
        tipCount = findViewById(R.id.tipCount);
        tipLayout = findViewById(R.id.tip_layout);
        tipCommit = findViewById(R.id.tip_commit);
        tipCancel = findViewById(R.id.tip_cancel);
        // Rejects the tip when the member status equals 2, or when the amount in tipCount exceeds
        // the balance. For example, a tipCount of 10 with a balance of 8 shows the nobalance
        // message and sends nothing. Otherwise the amount goes out as a red-packet message and the
        // panel hides. Text that is not a number makes parseDouble throw NumberFormatException.
        tipCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppState.getMemberInit().getMember().getStatus() == 2) {
                    statusHelper.showMessage(AppState.resources.getString(R.string.user_pause));
                    return;
                }
                if (Double.parseDouble(tipCount.getText().toString()) > AppState.getMemberInit().getMember().getBalance()) {
                    statusHelper.showMessage(AppState.resources.getString(R.string.nobalance));
                } else {
                    CashGift cashGift = new CashGift();
                    cashGift.setPoints(5.0);
                    cashGift.setUserName(AppState.getMemberInit().getMember().getUsername());

                    NetFacade.sendMessage(ProtoMessages.buildRedPacket(tableId, 2, Double.parseDouble(tipCount.getText().toString())));
                    tipLayout.setVisibility(View.GONE);
                }
            }
        });
        // Flips tipLayout between GONE and VISIBLE rather than only hiding it.
        tipCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipLayout.getVisibility() == View.GONE)
                    tipLayout.setVisibility(View.VISIBLE);
                else
                    tipLayout.setVisibility(View.GONE);
            }
        });
        // Opens the tip panel only when the currency name is not "TEST", enableChat is non-null
        // and sendTips is non-zero. The chat dialog is cancelled first so the panel is not shown
        // beneath it.
        chatDialog.setTipClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("TEST".equals(AppState.getMemberInit().getMember().getCurrencyName())) {
                    statusHelper.showMessage(AppState.resources.getString(R.string.cant_use));
                } else if (AppState.getMemberInit().getMember().getEnableChat() == null ||
                        AppState.getMemberInit().getMember().getSendTips() == 0) {
                    statusHelper.showMessage(AppState.resources.getString(R.string.not_permission));
                } else {
                    chatDialog.cancel();
                    tipLayout.setVisibility(View.VISIBLE);
                }
            }
        });


        // The tip commit listener reads the same tipCount view as the tip amount.
        betFragment.bindHeader(tipCount);
        onlineNumText = binding.goodWayCountText;
        updateOnlineNum();
        setupSvga();
        lineSwitchView = binding.lineSwitchView;
        actionButton = binding.videoStateText;
        initLineSwitch();

        // The video URL is picked per table from the member's configured video line.
        videoUrl = AppState.getTableModels().get(tableId).getVideoUrl(AppState.getMemberInit().getVideoLine());
        binding.oneRoundBetNumText.setText("0");
        if (AppState.videoOn) {
            videoButton.setBackgroundResource(R.drawable.single_video_on_selector);
        } else {
            videoButton.setBackgroundResource(R.drawable.single_video_off_selector);
        }

        // Called last, so the observer attaches only after fragmentManager has been set above.
        getViewModelFactory();
    }

    // 根据状态显示或隐藏玩法切换面板
    private void getViewModelFactory() {
        // A null value is ignored. On true, the first event creates SwitchPlayMethodFragment in
        // rl_switch_map through replace, and later true events only show it if it is hidden. On
        // false, nothing happens until the fragment exists; after that it is hidden if visible.
        viewModel.loadingEvent.observe(this, aBoolean -> {
            if (aBoolean != null) {
                if (aBoolean) {
                    FragmentTransaction transaction1 = fragmentManager.beginTransaction();
                    if (switchMethodFragment == null) {
                        switchMethodFragment = new SwitchPlayMethodFragment();
                        transaction1.replace(R.id.rl_switch_map, switchMethodFragment);
                        transaction1.commit();
                    } else if (switchMethodFragment.isHidden()) {
                        FragmentTransaction transaction2 = fragmentManager.beginTransaction();
                        transaction2.show(switchMethodFragment);
                        transaction2.commit();
                    }
                } else {
                    FragmentTransaction transaction1 = fragmentManager.beginTransaction();
                    if (switchMethodFragment == null) {
                        return;
                    } else if (!switchMethodFragment.isHidden()) {
                        FragmentTransaction transaction2 = fragmentManager.beginTransaction();
                        transaction2.hide(switchMethodFragment);
                        transaction2.commit();
                    }
                }
            }
        });
    }

    /**
     * Rebinds the layout to the table's current model after the base reset, so bound views read
     * the refreshed TableViewModel.
     */
    @Override
    public void onPokerReset() {
        super.onPokerReset();
        binding.setViewModel(AppState.getTableModels().get(tableId));
    }

    /**
     * Starts the betting UI with this table's limits and clears needFocusRefresh. betInfo7 is
     * replayed only when it is present.
     */
    @Override
    protected void initTable() {
        betFragment.onBetStart();
        betFragment.selectLimit(tableId);
        needFocusRefresh = false;

        if (betInfo7 != null) {
            betFragment.onBetInfoChanged(betInfo7);
        }
    }

    /**
     * Re-applies the stored language on every resume; onConfigurationChanged does the same after a
     * configuration change.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppState.setLanguage(AppState.language);
    }

    /**
     * Stops the countdown view from being broken and creates the card fragment if none exists yet.
     * commitAllowingStateLoss lets the add go through even after the activity state has been
     * saved.
     */
    @Override
    protected void closeBetting() {
        super.closeBetting();

        binding.countDownView.setCanBroke(false);

        if (miPaiFragment == null) {
            miPaiFragment = new MiPaiFragment();
            FragmentTransaction transaction1 = fragmentManager.beginTransaction();
            transaction1.add(R.id.fragment_showPoker, miPaiFragment);
            transaction1.commitAllowingStateLoss();
        }

    }

    /**
     * Acts only while a card fragment exists. It zeros the stored countdown, cancels the timer
     * view, shows the result and then forwards the table to betFragment. Without a fragment, the
     * update is dropped, including the call to betFragment.
     */
    @Override
    protected void onTableUpdate(PublicBeanProto.Table table) {

        if (miPaiFragment != null) {
            TableViewModel tableViewModelStart = AppState.getTableModels().get(tableId);
            tableViewModelStart.setCountDown(0);
            binding.countDownView.cancelCountDown();

            miPaiFragment.showResult(table);
            betFragment.onTableUpdated(table);
        }
    }

    /**
     * Starts a new round. It re-enables countdown breaking, clears the win total and the bet text,
     * recomputes bet state from the road length, plays the start sound, resets the side flags,
     * hides the road, and tears down the previous card fragment and both sides' labels.
     */
    @Override
    protected void openBetting() {
        super.openBetting();
        binding.countDownView.setCanBroke(true);

        totalWon = 0;
        binding.oneRoundBetNumText.setText("0");

        TableViewModel table = AppState.getTableModels().get(tableId);
        if (table.getLuzi().size() >= 20) {
            betFragment.onStateChanged(true);
        } else {
            betFragment.onStateChanged(false);
        }

        MusicController.play(R.raw.star_bet, this, started);

        resetMiPaiFlags();

        roadFragment.hideRoadView();

        if (miPaiFragment != null) {
            miPaiFragment.closeShowPoker();
            FragmentTransaction transaction2 = fragmentManager.beginTransaction();
            transaction2.remove(miPaiFragment);
            transaction2.commitAllowingStateLoss();
            // The fragment's rootView and this field are nulled after the remove is queued, so the
            // old instance is not reused. The next closeBetting, onCountdown or onMipai builds a
            // fresh one.
            miPaiFragment.rootView = null;
            miPaiFragment = null;
            System.gc();
        }
        playerMiQuanTip.setText("");
        playerMiQuanMoney.setText("");
        bankerMiQuanTip.setText("");
        bankerMiQuanMoney.setText("");
    }

    /**
     * Restores the default in which neither side belongs to this member and both sides open
     * automatically; onMiquanSet may change this later.
     */
    private void resetMiPaiFlags() {
        isSelfPlayer = false;
        isSelfBanker = false;
        bankerAutoOpen = true;
        playerAutoOpen = true;
    }

    @Override
    protected void onPokerPush(String pokerStr) {
        super.onPokerPush(pokerStr);
    }

    /**
     * The base class gets the message first, and only codes it does not handle reach the switch.
     * The method returns false even after handling either local code. If the list cannot be
     * parsed, or the fragment was removed before the message ran, the exception is caught and
     * false is returned.
     */
    @Override
    protected boolean dispatchMessage(Message msg) {
        if (super.dispatchMessage(msg))
            return true;

        switch (msg.what) {
            case pushWhatMiPai: {
                PublicBeanProto.PublicBean bean = (PublicBeanProto.PublicBean) msg.getData().getSerializable("MIPAIPUSH");
                try {
                    // The bean's object string is parsed as a JSON array. For example, ["a","b"]
                    // gives a two-entry list for rotateCardFromList.
                    List<String> list = JSON.parseObject(bean.getObject(), List.class);
                    miPaiFragment.rotateCardFromList(list);
                } catch (Exception e) {
                    return false;
                }
                break;
            }
            case countDownWhat: {
                if (miPaiFragment != null) {
                    // The timer has reached zero, so every card is revealed if the fragment still
                    // exists.
                    miPaiFragment.showAllOpened();
                }
                break;
            }
        }
        return false;
    }

    /**
     * Base handling runs first, and then three command codes are handled here. Codes 201 and 109
     * only wrap the bean in a fresh Bundle and post it to messageHandler, whereas 1009 updates the
     * fragment directly.
     */
    @Override
    protected void onCommand(int command, PublicBeanProto.PublicBean bean) {
        super.onCommand(command, bean);
        switch (command) {
            case 1009:
                // The table is compared with AppState.getMaxBet(), the same value onCreate stored
                // in tableId. The first list entry is split on '-' and needs at least six parts
                // because parts 4 and 5 are logged. For example, "1-1-0-0-2-3" gives
                // openFlag[4]="2" and openFlag[5]="3".
                if (bean.getTableId() == AppState.getMaxBet()) {
                    String poker = bean.getListList().get(0).toString();
                    String[] openFlag = poker.split("-");
                    Logger.i("牌顺序 开牌信息", "1009: " + poker);
                    Logger.i("我的信息", "1009111:" + openFlag[4] + ";;" + openFlag[5]);
                    if (miPaiFragment != null) {
                        miPaiFragment.handleOpenFlags(openFlag);
                    }
                }
                break;
            case 201:
                Logger.i("RedPacket", "bean.getTableId():" + bean);
                if (bean.getTableId() == tableId) {
                    // A null list ends here, and no message is posted.
                    if (bean.getListList() == null) {
                        break;
                    }
                    // 设置米券
                    Message message = Message.obtain();
                    // Code 20 matches neither case in this class's dispatchMessage switch, so only
                    // super.dispatchMessage can act on it.
                    message.what = 20;
                    // Each message carries its own Bundle.
                    Bundle data = new Bundle();
                    data.putSerializable("SETMIQUAN", bean);
                    message.setData(data);
                    messageHandler.sendMessage(message);
                }
                break;
            case 109:
                // Posted only while a card fragment exists. dispatchMessage reads the bean back
                // under the same MIPAIPUSH key.
                if (bean.getTableId() == tableId) {
                    if (miPaiFragment != null) {
                        Message message = Message.obtain();
                        message.what = pushWhatMiPai;
                        Bundle data = new Bundle();
                        data.putSerializable("MIPAIPUSH", bean);
                        message.setData(data);
                        messageHandler.sendMessage(message);
                    }
                }
                break;

        }
    }


    /**
     * Expects at least six entries: two numeric member ids, two label texts and two numeric
     * amounts. A present amount is multiplied by AppState.getBalance() and formatted by
     * Utils.getAmountOne; for example, "0.5" with a balance of 200 gives getAmountOne(100.0). An
     * unparsable amount leaves that text empty.
     */
    @Override
    protected void onMiquanSet(List list) {
        super.onMiquanSet(list);
        String bankCetId = "";
        String playerCetId = "";
        String bankCetinfo = "";
        String playerCetinfo = "";
        String bankcetMoney = "";
        String playerCetMoney = "";
        Logger.i("我的信息", "setMiQuan:22" + list);

        bankCetId = list.get(0).toString();
        playerCetId = list.get(1).toString();
        bankCetinfo = list.get(2).toString();
        playerCetinfo = list.get(3).toString();
        if (!(list.get(4) == null || list.get(4).toString().isEmpty())) {
            try {
                bankcetMoney = Utils.getAmountOne(Double.parseDouble(list.get(4).toString()) * (AppState.getBalance()));
            } catch (Exception e) {
            }
        }

        if (!(list.get(5) == null || list.get(5).toString().isEmpty())) {
            try {
                playerCetMoney = Utils.getAmountOne(Double.parseDouble(list.get(5).toString()) * (AppState.getBalance()));
            } catch (Exception e) {
            }
        }

        // An id that is not numeric makes Long.parseLong throw out of this method, leaving the
        // flags and labels as they were. An id of 0 keeps that side's auto-open flag true and
        // shows the auto_open text.
        long bankCetIds = Long.parseLong(bankCetId);
        long playerCetIds = Long.parseLong(playerCetId);

        // When the first id matches this member, isSelfPlayer is set and the banker label shows
        // please_mipai. When the second id matches, isSelfBanker is set and the player label shows
        // please_mipai.
        if (bankCetIds == AppState.getMemberInit().getMember().getId()) {
            isSelfPlayer = true;
            bankerMiQuanTip.setText(AppState.resources.getString(R.string.please_mipai));
        } else {
            isSelfPlayer = false;
        }

        if (playerCetIds == AppState.getMemberInit().getMember().getId()) {
            isSelfBanker = true;
            playerMiQuanTip.setText(AppState.resources.getString(R.string.please_mipai));
        } else {
            isSelfBanker = false;
        }
        try {
            Logger.i("我的信息", "setMiQuan000:" + bankcetMoney + ";" + playerCetMoney);
            // A non-zero id turns off auto-open for that side and shows its text and amount. A
            // zero id restores the auto_open label and clears the amount. The flags are only ever
            // cleared here, so it is resetMiPaiFlags at the next openBetting that sets them back
            // to true.
            if (bankCetIds != 0) {
                bankerAutoOpen = false;
                bankerMiQuanTip.setText("" + bankCetinfo);
                bankerMiQuanMoney.setText("" + bankcetMoney);
            } else {
                bankerMiQuanTip.setText(AppState.resources.getString(R.string.auto_open));
                bankerMiQuanMoney.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (playerCetIds != 0) {
            playerAutoOpen = false;
            playerMiQuanTip.setText("" + playerCetinfo);
            playerMiQuanMoney.setText("" + playerCetMoney);
        } else {
            playerMiQuanTip.setText(AppState.resources.getString(R.string.auto_open));
            playerMiQuanMoney.setText("");
        }
    }

    /**
     * Counts the table ids in the broadcast, leaving out the one equal to AppState.getMaxBet(),
     * and shows that count for the GOOD_ROAD action. For example, ids [3,7,9] with getMaxBet() 7
     * show 2. A missing extras bundle or id list makes it throw.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            ArrayList<Integer> tableId = bundle.getIntegerArrayList("tableId");
            int tableSize = tableId.size();
            if (tableId.contains(AppState.getMaxBet())) {
                tableSize = tableSize - 1;
            }

            String action = intent.getAction();
            switch (action) {
                case "com.ca.dg.game.GOOD_ROAD":
                    onlineNumText.setText("" + tableSize);
                    break;
            }
        }
    }

    /**
     * Starts a one-second countdown from the table's stored value. The task fires immediately and
     * then every second, and it posts countDownWhat once, on the tick that takes countDown from 1
     * to 0. A stored value of 3 therefore posts about two seconds later. Nothing is scheduled when
     * the value is 0 or below, or when a timer already exists.
     */
    protected void registerActionReceiver() {
        TableViewModel tableViewModelStart = AppState.getTableModels().get(tableId);
        assignCountDown(tableViewModelStart.getCountDown());
        if (countDown > 0 && countDownTimer == null) {
            countDownTimer = new Timer();
            countDownTask = new TimerTask() {
                @Override
                public void run() {
                    if (decrementCountDown() && messageHandler != null) {
                        messageHandler.sendEmptyMessage(countDownWhat);
                    }
                }
            };
            countDownTimer.schedule(countDownTask, 0, 1000);
        }

    }

    /**
     * Starts the same countdown as registerActionReceiver. Then, if the table model holds a poker
     * JSON string, it parses that string into a Poker and passes it to miPaiFragment. The hand-off
     * happens directly when the fragment is already opened, and otherwise through an
     * OpenPokerListener registered on the fragment. miPaiFragment must be non-null here because
     * opened is read without a check.
     */
    @Override
    protected void onCountdownBet() {
        super.onCountdownBet();
        Poker parsedPoker;
        TableViewModel tableViewModelStart1 = AppState.getTableModels().get(tableId);
        assignCountDown(tableViewModelStart1.getCountDown());
        Logger.i(logTag, "mipaicountdown:" + countDown);
        if (countDown > 0 && countDownTimer == null) {
            countDownTimer = new Timer();
            countDownTask = new TimerTask() {
                @Override
                public void run() {
                    if (decrementCountDown() && messageHandler != null) {
                        messageHandler.sendEmptyMessage(countDownWhat);
                    }
                }
            };
            countDownTimer.schedule(countDownTask, 0, 1000);
        }

        if (null == tableViewModelStart1.getPoker() || tableViewModelStart1.getPoker().isEmpty()) {
            return;
        }

        parsedPoker = JSON.parseObject(tableViewModelStart1.getPoker(), Poker.class);
        Logger.i("我的信息", "pokerpush眯权:" + bankerAutoOpen + ";;" + playerAutoOpen);
        if (null == parsedPoker)
            return;

        final Poker poker = parsedPoker;
        if (!miPaiFragment.opened) {
            MiPaiFragment.OpenPokerListener openPokerListener = new MiPaiFragment.OpenPokerListener() {
                @Override
                public void onPokerOpened() {
                    // When both sides open automatically, every card is shown at once. Otherwise,
                    // dealPoker receives which side this member holds and which sides open
                    // automatically.
                    if (bankerAutoOpen && playerAutoOpen) {
                        Logger.i("ShowPokerShowPoker", "showpoker=" + miPaiFragment);
                        miPaiFragment.showPoker(poker);
                    } else {
                        if (isSelfPlayer || isSelfBanker) {
                        }

                        miPaiFragment.dealPoker(poker, isSelfPlayer, isSelfBanker, bankerAutoOpen, playerAutoOpen);
                    }
                }
            };
            miPaiFragment.setOpenPokerListener(openPokerListener);
        } else {
            if (bankerAutoOpen && playerAutoOpen) {
                miPaiFragment.showPoker(poker);
            } else {
                if (isSelfPlayer || isSelfBanker) {
                }

                miPaiFragment.dealPoker(poker, isSelfPlayer, isSelfBanker, bankerAutoOpen, playerAutoOpen);
            }
        }
    }

    /**
     * Builds state only when no card fragment exists. It adds a fragment, parses the table's poker
     * JSON, and splits ext entries 0 and 1 on '-' into openFlag and bankFlag. Once the fragment
     * opens, the listener applies the flags, calls initMipai and then starts the countdown through
     * registerActionReceiver. If a fragment already exists, the table is not used here.
     */
    @Override
    protected void onMipai(PublicBeanProto.Table table) {
        super.onMipai(table);

        if (miPaiFragment == null) {
            miPaiFragment = new MiPaiFragment();
            FragmentTransaction transaction3 = fragmentManager.beginTransaction();
            transaction3.add(R.id.fragment_showPoker, miPaiFragment);
            transaction3.commitAllowingStateLoss();
            final Poker poker = JSON.parseObject(table.getPoker(), Poker.class);

            List<String> lst = table.getExtList();
            final String bankerOpenFlag = lst.get(0);

            final String playerOpenFlag = lst.get(1);

            Logger.i("我的信息", "setMiQuan:223:" + table.getPoker());
            final String[] openFlag = bankerOpenFlag.split("-");
            Logger.i("牌顺序", "1009: " + bankerOpenFlag);

            final String[] bankFlag = playerOpenFlag.split("-");
            MiPaiFragment.OpenPokerListener openPokerListener = new MiPaiFragment.OpenPokerListener() {
                @Override
                public void onPokerOpened() {

                    // This local shadows the field bankerAutoOpen and is passed only to initMipai;
                    // the field itself is left unchanged.
                    boolean bankerAutoOpen = allPositive(openFlag);
                    if (bankerAutoOpen) {
                        if (isSelfPlayer || isSelfBanker) {
                        }
                    }

                    miPaiFragment.handleOpenFlags(openFlag);

                    miPaiFragment.initMipai(poker, openFlag, bankFlag, isSelfBanker, isSelfPlayer, bankerAutoOpen);
                    registerActionReceiver();
                }
            };
            miPaiFragment.setOpenPokerListener(openPokerListener);
        }
    }

    /**
     * Needs at least four numeric parts, and only indexes 0 to 3 are checked. For example,
     * {"1","2","3","4","0"} gives true and {"1","0","3","4"} gives false. A part that is not a
     * number throws NumberFormatException.
     */
    private boolean allPositive(String[] openFlag) {
        return Integer.parseInt(openFlag[0]) > 0 && Integer.parseInt(openFlag[1]) > 0
                && Integer.parseInt(openFlag[2]) > 0 && Integer.parseInt(openFlag[3]) > 0;
    }

    /**
     * Synchronized on this activity together with decrementCountDown, so a UI-thread reassignment
     * and a Timer-thread decrement cannot interleave.
     */
    private synchronized void assignCountDown(int value) {
        countDown = value;
    }

    /**
     * Returns true only on the decrement that reaches zero; for example, a start of 2 gives false
     * and then true. Afterwards it keeps returning false while the value stays at 0.
     */
    private synchronized boolean decrementCountDown() {
        if (countDown > 0) {
            countDown--;
            return countDown == 0;
        }
        return false;
    }

    /**
     * Ensures that a card fragment exists when the countdown starts, in the same way closeBetting
     * does.
     */
    @Override
    public void onCountdown() {
        super.onCountdown();

        if (miPaiFragment == null) {
            miPaiFragment = new MiPaiFragment();
            FragmentTransaction transaction3 = fragmentManager.beginTransaction();
            transaction3.add(R.id.fragment_showPoker, miPaiFragment);
            transaction3.commitAllowingStateLoss();
        }
    }

    @Override
    public void onPokerDone(String pokerStr) {
        super.onPokerDone(pokerStr);
    }

    /**
     * Shows the road view again after openBetting hid it.
     */
    @Override
    protected void refreshBetState() {
        super.refreshBetState();
        roadFragment.showRoadView();
    }

    /**
     * Stops the video before the base onStop runs.
     */
    @Override
    protected void onStop() {
        stopVideo2();
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppState.setLanguage(AppState.language);
    }

    /**
     * Plays the welcome sound every time the activity becomes visible, not only on first launch.
     */
    @Override
    protected void onStart() {
        super.onStart();
        MusicController.play(R.raw.bm_welcome_dg, this, started);
    }

    /**
     * Releases the countdown animation and the danmaku view before unbinding, then drops the
     * fragment references. It cancels the timer so its task stops posting to messageHandler after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            if (binding.countDownView != null) {
                binding.countDownView.resetAnim();
            }
            if (binding.danmakuView != null) {
                binding.danmakuView.release();
            }
            binding.unbind();

            binding = null;
        }
        roadFragment = null;
        miPaiFragment = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Zeros the stored countdown, then cancels and hides the timer view. themeTimeView is assigned
     * in updateGameNo, so this relies on onCreate having completed.
     */
    public void clearData() {
        TableViewModel tableViewModelStart = AppState.getTableModels().get(tableId);

        tableViewModelStart.setCountDown(0);
        themeTimeView.cancelCountDown();

        themeTimeView.setVisibility(View.INVISIBLE);
    }

    /**
     * Toggles the card record panel. A press while it is hidden sends a mission query for the
     * current game number and shows the panel, and the next press hides it. The views are inflated
     * on first use either way.
     */
    @Override
    protected void onStartDeal() {
        inflateRecordViews();

        if (isRecordShown) {
            isRecordShown = false;
            recordStub.setVisibility(View.INVISIBLE);
        } else {
            NetFacade.sendMessage(ProtoMessages.buildMissionQuery(AppState.getMaxBet(),
                    AppState.getTableModels().get(tableId).getGameNo()));
            recordStub.setVisibility(View.VISIBLE);
            isRecordShown = true;
        }
    }

    /**
     * Reads counts from the JSON keys "1" to "52". Key i + 13*j fills recordViews[13*j + i - 1],
     * and row i's total sums its four columns j. A missing key shows 0 and counts as 0. A value
     * that is not a number stops the update part-way, leaving earlier cells already changed.
     */
    @Override
    protected void onPokerRecord(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        inflateRecordViews();

        try {
            JSONObject jsonObject = JSONObject.parseObject(message);

            int total = 0;
            for (int i = 1; i < 14; i++) {
                recordTotals[i - 1] = 0;
                for (int j = 0; j < 4; j++) {
                    int offset = j * 13;
                    String value = jsonObject.getString(String.valueOf(i + offset));
                    int count = 0;
                    if (value == null) {
                        recordViews[offset + i - 1].setText("0");
                    } else {
                        recordViews[offset + i - 1].setText(value);
                        count = Integer.parseInt(value);
                    }
                    total += count;
                    recordTotals[i - 1] += count;
                }
                recordCountViews[i - 1].setText(String.valueOf(recordTotals[i - 1]));
            }
            // The last summary cell shows 416 minus the grand total. If every key holds 2, each
            // row total is 8 and this cell shows 416 - 104 = 312.
            recordCountViews[13].setText(String.valueOf(416 - total));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ViewStub recordStub;
    private boolean isRecordShown = false;// 该局是否已经显示出牌记录
    /**
     * Guards inflateRecordViews so the stub is inflated only once; a ViewStub that has already
     * been inflated cannot be inflated again.
     */
    private boolean recordInflated = false;
    /**
     * Holds 52 count cells indexed as in onPokerRecord, 14 summary cells whose last entry is the
     * remaining count, and 13 running row totals.
     */
    TextView[] recordViews = new TextView[52];
    TextView[] recordCountViews = new TextView[14];
    int[] recordTotals = new int[13];

    /**
     * Inflates the stub once and caches every record and summary cell. Both onStartDeal and
     * onPokerRecord call it before touching the arrays, so neither depends on the other running
     * first.
     */
    private void inflateRecordViews() {
        if (recordInflated)
            return;

        recordInflated = true;

        recordStub.inflate();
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
        // Index 13 is the remaining-count view rather than a row total.
        recordCountViews[13] = findViewById(R.id.remaining_count_tv);
    }
}

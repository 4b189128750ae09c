/*
 * Runs one live table screen: the network layer hands each server push to update, which filters it
 * by cmd code and table id and turns it into an MSG_ code, with any payload, posted to
 * messageHandler. dispatchMessage then does the UI work for that code and calls the empty hooks
 * that subclasses override for their own game. update and dispatchMessage share state through
 * fields: pokerCode, cardValue, moneyValue and currentTable are written on the push side and read
 * when the message is handled. The first 105 push sets initialized, and 1002 and 1003 pushes are
 * dropped until then. finish and onDestroy both run clearData, which nulls messageHandler so later
 * pushes are ignored.
 */
package com.ca.dg.activity;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ca.chat.ChatMessage;
import com.ca.chat.MessageFactory;
import com.ca.dg.R;
import com.game.dg.app.ActivityStack;
import com.game.dg.app.App;
import com.game.dg.app.AppState;
import com.ca.dg.constant.ErrorCode;
import com.ca.dg.constant.GameId;
import com.ca.dg.fragment.BetBaseFragment;
import com.ca.dg.fragment.LimitGameFragment;
import com.ca.dg.fragment.SwitchTableFragment;
import com.ca.dg.fragment.VideoFragment;
import com.ca.dg.util.ErrorCodeHandler;
import com.ca.dg.util.MusicController;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.util.PublicBeanDispatcher;
import com.ca.dg.util.TaskUtils;
import com.ca.dg.model.BarrageData;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.BetInfoFactory;
import com.ca.dg.model.BullPoker;
import com.ca.dg.model.CashGiftNotice;
import com.ca.dg.model.LimitBean;
import com.ca.dg.model.OnlinePersonShow;
import com.ca.dg.model.RankBean;
import com.ca.dg.model.VirBullPoker;
import com.ca.dg.model.VirCard;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.service.SoundManager;
import com.ca.http.util.Logger;
import com.ca.http.util.UIHelper;
import com.ca.http.util.UserInfoStore;
import com.ca.dg.view.custom.danmu.DanmakuView;
import com.ca.dg.view.custom.danmu.DanmuTextHelper;
import com.ca.dg.view.custom.other.LineSwitchView;
import com.ca.dg.view.custom.other.TimeView;
import com.ca.dg.view.custom.other.WinLossView;
import com.ca.dg.view.dialog.ChatDialog;
import com.ca.dg.view.dialog.LiveChatDialog;
import com.ca.dg.view.dialog.OnlineShowDialog;
import com.ca.dg.view.dialog.SettingDialog;
import com.ca.dg.view.dialog.TaskDialog;
import com.ca.dg.view.dialog.VirPokerDialog;
import com.ca.dg.view.other.CompleteCallback;
import com.ca.dg.view.other.CroupierGiftView;
import com.ca.dg.view.other.GiftBarrageViewHolder;
import com.ca.dg.view.other.HongbaomoneyTxt;
import com.ca.dg.view.other.TableMoneyTxt;
import com.ca.dg.view.other.TextBarrageViewHolder;
import com.ca.dg.viewModel.TableViewModel;
import com.google.protobuf.ProtocolStringList;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.orient.tea.barragephoto.adapter.BarrageAdapter;
import com.orient.tea.barragephoto.model.DataSource;
import com.zhy.autolayout.config.AutoLayoutConifg;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Observable;

/**
 * Subclasses must supply initTable and may override the empty hooks below (onPokerDone,
 * onTableUpdate, onCommand and others). This class keeps the shared machinery: the bet buttons,
 * the idle timeout, the red-packet animations, the barrage, line switching and the broadcast
 * actions.
 */
public abstract class GameBaseActivity extends BaseActivity{

    /**
     * Codes that update posts and dispatchMessage handles; they must stay distinct from one
     * another and from the raw 40 and 41 that messageText also checks. MSG_COUNTDOWN_END and
     * MSG_START_DELAYED are posted from update but have no case in this switch, so only the
     * superclass or a subclass handler can act on them.
     */
    protected static final int MSG_CLEAR_BET = 1;
    protected static final int MSG_HIDE_LOADING = 2;
    protected static final int MSG_INIT_BET_INFO = 3;
    protected static final int MSG_STOP_BET = 4;
    protected static final int MSG_SHOW_POKER = 5;
    protected static final int MSG_START_BET = 6;
    protected static final int MSG_SHUFFLE = 7;
    protected static final int MSG_STOP_DEAL = 8;
    protected static final int MSG_COUNTDOWN = 9;
    protected static final int MSG_PLAYER_OPEN = 10;
    protected static final int MSG_SHOW_WIN = 11;
    protected static final int MSG_POKER_PUSH = 12;
    protected static final int MSG_BET_SUCCESS = 13;
    protected static final int MSG_INIT_MIPAI = 14;
    protected static final int MSG_SHOW_RESULT = 15;
    protected static final int MSG_RED_PACKET_OK = 16;
    protected static final int MSG_RED_PACKET_COME = 17;
    protected static final int MSG_ONLINE_COUNT = 21;
    protected static final int MSG_FIRST_CARD = 18;
    protected static final int MSG_REFRESH_BET = 19;
    protected static final int MSG_SET_MIQUAN = 20;
    protected static final int MSG_INIT_POKER = 30;
    protected static final int MSG_ONLINE_LIST = 35;
    protected static final int MSG_TASK_CMD = 38;
    protected static final int MSG_BET_RESET = 412;

    protected static final int MSG_COUNTDOWN_END = 411;
    protected static final int MSG_START_DELAYED= 413;
    protected static final int MSG_POKER_RECORD= 403;
    protected static final int MSG_EXTRA_FLAG = 4115;
    protected static final int MSG_CMD_FAIL = 409;
    protected static final int MSG_LINE_SWITCH = 410;
    protected static final int MSG_FINISH = 668;
    protected static final int MSG_VIDEO_PLAY = 669;
    protected static final int MSG_VIDEO_CHANGE = 670;

    /**
     * Not assigned in this class; it must be set before toggleLimitTable or toggleSwitchTable run,
     * because both begin their transactions on it.
     */
    protected FragmentManager fragmentManager;
    private SettingDialog settingDialog;

    protected String logTag = "GameBaseActivity";
    protected BetInfo betInfo;
    protected BetBaseFragment betFragment;
    /**
     * Running total shown in betTotalText for the current round: openBetting sets it to 0 and
     * onBetSuccess adds to it.
     */
    protected int totalWon;
    /**
     * Makes the 29-minute idle warning show once per idle stretch; betCommit clears it when the
     * clock restarts.
     */
    private boolean hasWarned = false;
    /**
     * Wall-clock milliseconds of the last bet attempt (or of onCreate). Each MSG_COUNTDOWN
     * compares it against 29 and 30 minutes.
     */
    protected long lastBetTime;

    protected ImageView signalIcon;

    /**
     * Taken from AppState.getTableModels() by tableId in onCreate and again on LOBBYINIT_SUCCEED.
     * When there is no entry it stays null, and 1002 pushes then return without acting.
     */
    protected TableViewModel tableViewModel = null;
    private String gameNo;
    /**
     * Starts true so initTable and updateBetLimit run on the first gain of window focus only;
     * later focus changes skip them.
     */
    protected boolean needFocusRefresh = true;
    protected VideoFragment videoFragment;
    protected String videoUrl;
    protected int chipIndex = 0;
    /**
     * Written by update before it posts MSG_INIT_POKER or MSG_SHOW_POKER and read when that
     * message is handled, so the value is whatever the latest push stored by then.
     */
    protected String pokerCode;
    protected TableMoneyTxt moneyText;
    protected LimitGameFragment limitFragment;
    protected ChatDialog chatDialog;
    protected LiveChatDialog liveChatDialog;
    protected BarrageAdapter barrageAdapter = null;
    protected List<BarrageData> danmuItems;
    protected WinLossView winLossView;
    private TaskDialog taskDialog;
    /**
     * moneyValue (from cmd 1007) and cardValue (from cmd 6) travel from update to MSG_SHOW_WIN and
     * MSG_BET_SUCCESS through these fields rather than through a Bundle.
     */
    double moneyValue;
    double cardValue;

    protected TextView netSpeedText;
    protected TextView betTotalText;
    protected TextView betLimitText;
    protected SwitchTableFragment switchTableFragment;
    protected TimeView timeView;
    protected LineSwitchView lineSwitchView;

    protected RelativeLayout rootLayout;
    protected CroupierGiftView croupierGiftView;

    protected SVGAImageView stopBetSvga;
    protected SVGAImageView shuffleSvga;
    protected SVGAImageView startBetSvga;
    protected DanmakuView danmakuView;
    protected VirPokerDialog pokersDialog;

    protected ImageButton videoButton;
    protected Button actionButton;
    protected Button hongbaoButton;
    protected View hongbaoLayout;
    private RotateAnimation refreshAnimation;
    /**
     * False until the first 105 push is processed; until then 1002 state changes and 1003 poker
     * pushes are ignored.
     */
    protected boolean initialized = false;

    protected View redPacketView;
    protected SVGAImageView redPacketComeSvga;
    protected SVGAImageView redPacketLotterySvga;
    /**
     * Set by onRedPacketResult on a successful grab. At frame 30 of the lottery animation a
     * non-null bean shows the amount, and null shows the error for redPacketIndex.
     */
    private PublicBeanProto.PublicBean redPacketBean;
    protected HongbaomoneyTxt hongbaoMoneyText;
    /**
     * The red packet currently on offer. While it is non-null onRedPacketCome ignores new offers;
     * closeHongbao and the end of the come animation clear it.
     */
    protected CashGiftNotice cashGift;
    /**
     * Error code of a failed grab, taken from MSG_CMD_FAIL's arg1; closeHongbao puts -100 here.
     */
    private int redPacketIndex;
    /**
     * Last frame reported by the come animation's onStep. onFinished reads it to tell whether the
     * animation ran to frame 299.
     */
    private int svgaFrame = 0;

    /**
     * When false, closeBetting, openBetting and playRewardAnim return at once, which leaves the
     * bet spots and the animations untouched.
     */
    protected boolean betEnabled = true;

    private OnlineShowDialog onlineDialog;
    protected TextView onlineNumText;
    /**
     * Activity-scoped provider, created on the first getViewModel call and reused after that.
     */
    private ViewModelProvider viewModelProvider2;
    protected SVGAImageView rewardSvga;

    private ViewModelProvider.Factory viewModelFactory;
    /**
     * Table this screen shows. Almost every push case compares its table id with this value before
     * acting.
     */
    protected int tableId;
    /**
     * Set by a 105 push in state 5. MSG_SHOW_POKER hands it to onTableUpdate and clears it for two
     * game types only; for the others it stays set.
     */
    protected PublicBeanProto.Table currentTable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
            Logger.i("我的信息","oncreate baccarat:");
            AppState.setLanguage(AppState.language);
            super.onCreate(savedInstanceState);
            // The loading view stays up until a 105 push posts MSG_HIDE_LOADING.
            showLoading(AppState.resources.getString(R.string.loading));
            // The id read from AppState.getMaxBet() keys the table-model lookup here and every
            // table filter in update.
            tableId = AppState.getMaxBet();
            if (AppState.getTableModels().containsKey(tableId)) {
                tableViewModel = AppState.getTableModels().get(tableId);
                tableViewModel.setTableName(tableViewModel.getTableName());
            }

            // Starts the idle clock when the screen opens, so the 30-minute rule also counts a
            // player who never bets.
            lastBetTime = System.currentTimeMillis();
            // The receiver is unregistered in clearData, which finish() and onDestroy run.
            registerActionReceiver();

            // Code further on reads AppState.getMemberInit() without a null check, so a missing
            // member record ends the process here.
            if (AppState.getMemberInit() == null) {
                ActivityStack.getInstance().exitProcess();
            }
        }catch (Exception e){
            e.printStackTrace();
            Logger.i("videoFragment","try catch finish");
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs once, on the first focus gain, rather than in onCreate; needFocusRefresh blocks
        // later repeats.
        if(needFocusRefresh && hasFocus){
            initTable();
            updateBetLimit();
            needFocusRefresh = false;
        }
        // Reapplies the barrage switch each time focus returns, so a change made while another
        // window had focus takes effect.
        if(hasFocus && danmakuView != null){
            if(AppState.barrageOn){
                danmakuView.setVisibility(View.VISIBLE);
            }else{
                danmakuView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set by the back button so that a second tap does not call finish again.
     */
    private boolean exiting;


    /**
     * Click handler for the shared layout ids; unknown ids fall through and do nothing.
     */
    public void baseOnClick(View view){
        switch (view.getId()){
            case R.id.game_back:
                if (!exiting){
                    finish();
                    exiting = true;
                }
                break;

            case R.id.video_state:
                toggleVideo();
                break;

            case R.id.change_table:
                toggleSwitchTable();
                break;

            case R.id.limit_click:
                toggleLimitTable();
                break;

            case R.id.balance_refrush:
                rotateView(view);
                break;

            case R.id.set:
                if (settingDialog == null) {
                    settingDialog = new SettingDialog(this);
                }
                settingDialog.checkRankGroup(R.id.chip_set);
                settingDialog.show();

                break;

            case R.id.task_player:
                // Members whose currency name is "TEST" get a toast instead of the task dialog.
                if("TEST".equals(AppState.getMemberInit().getMember().getCurrencyName())) {
                    Toast.makeText(this, AppState.resources.getString(R.string.notSupportTask), Toast.LENGTH_SHORT).show();
                }
                else{
                    if(taskDialog == null)
                        taskDialog = new TaskDialog(this);
                    // The same button toggles the dialog: a second tap cancels it.
                    if(taskDialog.isShowing()){
                        taskDialog.cancel();
                    }else{
                        taskDialog.show();
                    }
                }
                break;

            case R.id.online_num:
                if(onlineDialog == null)
                    onlineDialog = new OnlineShowDialog(this);
                // The list is requested every time the dialog opens. It comes back as push 35,
                // which reaches the dialog as MSG_ONLINE_LIST.
                requestOnlineList();
                onlineDialog.show();
                break;

            case R.id.chat:
                if(chatDialog != null) {
                    chatDialog.show();
                }
                break;

            case R.id.signal_state:
            case R.id.video_state_tv:
                if(videoFragment != null) {
                    // While the video fragment does not allow a restart, the tap shows a message
                    // instead of toggling the line picker.
                    if(!videoFragment.restartAllowed){
                        statusHelper.show(AppState.resources.getString(R.string.changing_line));
                    } else {
                        if (lineSwitchView.getVisibility() == View.VISIBLE) {
                            lineSwitchView.setVisibility(View.GONE);
                        } else {
                            lineSwitchView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;

            case R.id.bt_reward:
                croupierGift();
                break;

            case R.id.bt_view_pokers:
                // When UIHelper.isSingle2() returns false the tap is ignored.
                if(!UIHelper.isSingle2()) return;
                if(pokersDialog==null)
                    pokersDialog = new VirPokerDialog(this,tableViewModel.getTableId());
                pokersDialog.requestCards();
                pokersDialog.show();
                break;
            case R.id.poker_record:
                if("TEST".equals(AppState.getMemberInit().getMember().getCurrencyName())) {
                    Toast.makeText(this, AppState.resources.getString(R.string.notSupportCardReader), Toast.LENGTH_SHORT).show();
                }
                else{
                    // Non-test members reach the onStartDeal hook, which is empty in this class.
                    onStartDeal();
                }
                break;
            case R.id.liveChat:
                if(liveChatDialog != null)
                    liveChatDialog.show();
                break;

            case R.id.v_kai_hongbao:
                getRedPackage(null);
                break;
            case R.id.hongbao_close:
                closeHongbao(null);
                break;
        }
    }

    /**
     * Spins the view one full turn about its centre over 1 second, reusing one animation object,
     * and sends a session request.
     */
    private void rotateView(View view) {
        if(refreshAnimation == null)
            refreshAnimation = new RotateAnimation(0,360, Animation.RELATIVE_TO_SELF,.5F,
                    Animation.RELATIVE_TO_SELF,.5F);
        view.setAnimation(refreshAnimation);
        refreshAnimation.setDuration(1000);
        view.startAnimation(refreshAnimation);
        NetFacade.sendMessage(ProtoMessages.buildSessionRequest());
    }

    protected void updateBetLimit(){
        if(betLimitText!=null){
            // If AppState.limitLine points past the member's limit list for this game type, it is
            // reset to 0 before the lookup. Example: 3 limits and limitLine 3 gives 3 <= 3, so
            // index 0 is used.
            if(AppState.getMemberInit().getLimitBean(ErrorCode.getGameType(tableId)).size() <= AppState.limitLine){
                AppState.limitLine = 0;
            }
            LimitBean limitBean = AppState.getMemberInit().getLimitBean(ErrorCode.getGameType(tableId)).get(AppState.limitLine);
            betLimitText.setText(AppState.resources.getString(R.string.bet_limit)+
                    limitBean.getMin()+"-"+limitBean.getMax());
        }else {
            Logger.i("tag","请初始化限红");
        }
    }
    /**
     * Parses the SVGA assets asynchronously. Each completion sets the video item and steps to
     * frame 0 without playing, so the first frame is on screen before the animation starts. Parse
     * errors are ignored and leave that view without an item.
     */
    protected void setupSvga(){

        SVGAParser parser = new SVGAParser(this);

        if (shuffleSvga != null){
            parser.parse("shuffle.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    shuffleSvga.setVideoItem(videoItem);
                    shuffleSvga.stepToFrame(0,false);
                }

                @Override
                public void onError() {

                }
            });
        }
        // Language values other than 1 and 2 load the _en start, stop and red-packet assets.
        // Values 1 and 2 share the plain start and stop assets, and their red-packet assets come
        // in separate _cn and _tw sets.
        if(AppState.language!=1 && AppState.language!=2){
            parser.parse("start_bet_en.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    startBetSvga.setVideoItem(videoItem);
                    startBetSvga.stepToFrame(0,false);
                }

                @Override
                public void onError() {

                }
            });
            parser.parse("stop_bet_en.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    stopBetSvga.setVideoItem(videoItem);
                    stopBetSvga.stepToFrame(0,false);
                }

                @Override
                public void onError() {

                }
            });
            parser.parse("redPacket_come_en.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    redPacketComeSvga.setVideoItem(videoItem);
                    redPacketComeSvga.stepToFrame(0,false);
                    // The red-packet views start hidden; showRedPackage and the result paths make
                    // them visible.
                    redPacketComeSvga.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onError() {

                }
            });
            parser.parse("redPacket_lottery_en.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    redPacketLotterySvga.setVideoItem(videoItem);
                    redPacketLotterySvga.stepToFrame(0,false);
                    redPacketLotterySvga.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onError() {

                }
            });
        }else{
            parser.parse("start_bet.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    startBetSvga.setVideoItem(videoItem);
                    startBetSvga.stepToFrame(0,false);
                }

                @Override
                public void onError() {

                }
            });
            parser.parse("stop_bet.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    stopBetSvga.setVideoItem(videoItem);
                    stopBetSvga.stepToFrame(0,false);
                }

                @Override
                public void onError() {

                }
            });

            if(AppState.language==1){
                parser.parse("redPacket_come_cn.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        redPacketComeSvga.setVideoItem(videoItem);
                        redPacketComeSvga.stepToFrame(0,false);
                        redPacketComeSvga.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError() {

                    }
                });
                parser.parse("redPacket_lottery_cn.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        redPacketLotterySvga.setVideoItem(videoItem);
                        redPacketLotterySvga.stepToFrame(0,false);
                        redPacketLotterySvga.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError() {

                    }
                });

            }else if(AppState.language == 2){
                parser.parse("redPacket_come_tw.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        redPacketComeSvga.setVideoItem(videoItem);
                        redPacketComeSvga.stepToFrame(0,false);
                        redPacketComeSvga.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError() {

                    }
                });
                parser.parse("redPacket_lottery_tw.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        redPacketLotterySvga.setVideoItem(videoItem);
                        redPacketLotterySvga.stepToFrame(0,false);
                        redPacketLotterySvga.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError() {

                    }
                });

            }
        }

        if(redPacketComeSvga != null) {
            redPacketComeSvga.setCallback(new SVGACallback() {
                @Override
                public void onPause() {

                }

                @Override
                public void onStep(int frame,double percentage) {
                    //到第36帧时红包可点击
                    if(frame == 36) {
                        if (UIHelper.isSingle1()) {
                            redPacketView.setVisibility(View.VISIBLE);
                            redPacketView.setClickable(true);
                        }
                    }
                    svgaFrame = frame;
                }

                @Override
                public void onFinished() {
                    // Only an animation whose last reported frame was 299 clears the offer here,
                    // which lets onRedPacketCome accept the next packet.
                    if (svgaFrame == 299) {
                        hongbaoLayout.setClickable(false);
                        cashGift = null;
                        redPacketBean = null;
                    }
                }

                @Override
                public void onRepeat() {

                }
            });

        }
        if(redPacketLotterySvga != null) {
            redPacketLotterySvga.setCallback(new SVGACallback() {
                @Override
                public void onPause() {

                }

                @Override
                public void onStep(int frame,double percentage) {
                    // At frame 30 the result appears: the amount from redPacketBean after a
                    // successful grab, otherwise the error text for redPacketIndex together with
                    // the button.
                    if (frame == 30) {
                        if (UIHelper.isSingle1()) {
                            if (redPacketBean != null) {
                                hongbaoMoneyText.setVisibility(View.VISIBLE);
                                HongbaomoneyTxt.setMoney(hongbaoMoneyText, PublicBeanDispatcher.parseSecondValue(redPacketBean));
                            } else {
                                String status = ErrorCodeHandler.getErrorMessage(redPacketIndex);
                                if (hongbaoMoneyText != null) {
                                    hongbaoMoneyText.setVisibility(View.VISIBLE);
                                    hongbaoMoneyText.setText(status);
                                }
                                if (hongbaoButton != null) {
                                    hongbaoButton.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFinished() {
                    // Whatever the outcome, the dialog closes when the lottery animation ends.
                    closeHongbao(null);
                }

                @Override
                public void onRepeat() {

                }
            });

        }


        if(hongbaoMoneyText != null){
            // The button appears once the money text reports that it has finished.
            hongbaoMoneyText.setCompleteCallback(new CompleteCallback() {
                @Override
                public void onComplete() {
                    hongbaoButton.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    @Override
    protected boolean dispatchMessage(Message msg) {
        // When the superclass consumes a message, none of the handling below runs; otherwise this
        // method returns false.
        if(super.dispatchMessage(msg))
            return true;
        // Only builds a debug description of the message; it does not change any state.
        dispatchMessage2(msg);
         switch (msg.what) {
             case MSG_CLEAR_BET:
                 betFragment.closeSpots();
                 break;
             case MSG_HIDE_LOADING:
                 dismissLoading();
                 break;
             case MSG_INIT_BET_INFO:
                 // The bet info is applied before the total is read, so the text shows the
                 // restored total.
                 initBetInfo(msg.getData().getString("initBetInfo"));
                 if (betTotalText != null) {
                     betTotalText.setText(betFragment.getBetTotal()+"");
                 }
                 break;
             case MSG_STOP_BET:
                 MusicController.play(R.raw.stop_bet,this,started);
                 // Stop-bet disables the spots, then hands over to the onCountdown hook.
                 betFragment.setSpotsEnabled(false);
                 onCountdown();
                 break;
             case MSG_SHOW_POKER:
                 betFragment.setSpotsEnabled(false);
                 onPokerDone(pokerCode);
                 // For these two game types the table stored by a state-5 init push is passed on
                 // here, then dropped so that it is not used twice.
                 if(ErrorCode.getGameType(tableId) == GameId.BCHN_THREE_CARD || ErrorCode.getGameType(tableId) == GameId.ANDAR_BAHAR ) {
                     onTableUpdate(currentTable);
                     currentTable = null;
                 }
                 break;
             case MSG_START_BET:
                 betFragment.setSpotsEnabled(true);
                 onShowBet();
                 MusicController.play(R.raw.star_bet,this,started);
                 break;
             case MSG_SHUFFLE:
                 // The three listed types hand a shuffle to onCountdownEnd; every other type
                 // resets and disables betting through refreshBetState.
                 if (ErrorCode.getGameType(tableId) == GameId.BCHN_BACCARAT|| ErrorCode.getGameType(tableId) == GameId.BCHN_DRAGON_TIGER|| ErrorCode.getGameType(tableId) == GameId.BCHN_THREE_CARD ) {
                     onCountdownEnd();
                 }else{
                     refreshBetState();
                 }
                 break;
             case MSG_STOP_DEAL:
                 closeBetting();
                 MusicController.play(R.raw.stop_bet,this,started);
                 break;
             case MSG_COUNTDOWN:
                 updateGameNo();
                 //30分钟未下注退出，提前1分钟提示
                 if (lastBetTime + 1800000L <= System.currentTimeMillis()) {
                     onFiveNotBet();
                 } else {
                     openBetting();
                 }
                 if (!hasWarned && lastBetTime + 1740000L <= System.currentTimeMillis()) {
                     hasWarned = true;
                     onFourNotBet();
                 }
                 break;
             case MSG_PLAYER_OPEN:
                 onCountdownBet();
                 break;
             case MSG_SHOW_WIN:
                 // moneyValue was set by the 1007 push that posted this message.
                 showMoney(moneyValue);
                 break;
             case MSG_POKER_PUSH:
                 onPokerPush(msg.getData().getString("pokerPush"));
                 break;
             case MSG_BET_SUCCESS:
                 onBetSuccess(cardValue);
                 break;
             case MSG_FIRST_CARD:
                 // arg1 carries the first card's code, from a 1002 or 105 push.
                 onRoundChanged(msg.arg1);
                 break;
             case MSG_REFRESH_BET:
                 refreshBetState();
                 break;
             case MSG_INIT_POKER:
                 onPokerDone(pokerCode);
                 break;
             case MSG_CMD_FAIL:
                 // arg1 is the failure code of a cmd 7 push (any type except 3).
                 showRedPacketResult(msg.arg1);
                 break;
             case MSG_SET_MIQUAN:
                 // The whole 105 bean was stored under this key; only its string list reaches the
                 // hook.
                 onMiquanSet(((PublicBeanProto.PublicBean)msg.getData().getSerializable("SETMIQUAN")).getListList());
                 break;
             case MSG_INIT_MIPAI:
                 onMipai((PublicBeanProto.Table) msg.getData().getSerializable("initMiPai"));
                 break;
             case MSG_POKER_RECORD:
                 onPokerRecord((String) msg.getData().getSerializable("POKERRECORD") );
                 break;
             case MSG_SHOW_RESULT:
                 onTableUpdate((PublicBeanProto.Table) msg.getData().getSerializable("showResult"));
                 break;
             case MSG_RED_PACKET_OK: {
                 PublicBeanProto.PublicBean bean = (PublicBeanProto.PublicBean) msg.getData().getSerializable("redPacketSucBack");
                 // Type 1 is a grab result. Type 2 confirms a dealer tip: the parsed value is
                 // discarded and only the toast and the sound follow.
                 if ( bean.getType() == 1 ){
                     onRedPacketResult(bean);
                 }else if( bean.getType() == 2 ){
                     PublicBeanDispatcher.parseSecondValue(bean);
                     statusHelper.show(AppState.resources.getString(R.string.give_tip_suc));
                     MusicController.sendState(R.raw.thanks, GameBaseActivity.this);
                 }
                 break;
             }
             case MSG_RED_PACKET_COME:
                 onRedPacketCome((CashGiftNotice) msg.getData().getSerializable("redPacketCome"));
                 break;
             case MSG_ONLINE_LIST: {
                 // The payload is the push's string list in text form, parsed here as a JSON
                 // array. update posts this code only while onlineDialog exists.
                 List<OnlinePersonShow> list = JSON.parseArray(msg.getData().getString("ONLINEDATA") ,OnlinePersonShow.class);
                 onlineDialog.updatePersons(list);
                 break;
             }
             case MSG_ONLINE_COUNT:
                 try {
                     if (onlineNumText != null ) {
                         // Shows how many pending ids AppState holds and hides the count when
                         // there are none.
                         if(AppState.getPendingIds().size()>0){
                             onlineNumText.setText(AppState.getPendingIds().size()+"");
                         }else{
                             onlineNumText.setVisibility(View.INVISIBLE);
                         }
                     }
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
                 break;
             case MSG_FINISH:
                 finish();
                 break;
             case MSG_VIDEO_PLAY:
                 playVideo();
                 break;
             case MSG_VIDEO_CHANGE:
                 Log.i("我的信息","bean.getType():" +videoFragment);
                 if (videoFragment !=null){
                     videoFragment.changeLine(videoUrl);
                 }
                 break;
             case MSG_TASK_CMD: {
                 // Screens without a signal icon ignore task pushes and return false.
                 if (signalIcon == null){
                     return false;
                 }
                 PublicBeanProto.PublicBean temBean =(PublicBeanProto.PublicBean) msg.getData().getSerializable("cmdTask");
                 if (temBean.getType() == 301){
                     ProtocolStringList list1 = temBean.getListList();
                     // Type 301 with object "0" carries flags: the first one shows or hides
                     // signalIcon, and all of them go to the task dialog's dots. The dialog is
                     // created if needed so the dots are kept. Any other object loads the task
                     // list, but only into an existing dialog.
                     if ("0".equals(temBean.getObject())){
                         boolean revocations[] = TaskUtils.parseRevocations(list1);
                         signalIcon.setVisibility(revocations[0] ? View.VISIBLE : View.INVISIBLE);
                         if(taskDialog == null)
                             taskDialog = new TaskDialog(this);
                         taskDialog.refreshDots(revocations);
                     }else{
                         if(taskDialog != null)
                             taskDialog.loadTasks(list1, temBean.getObject() );
                     }

                 }else if(temBean.getType() == 303){
                     if(taskDialog!=null) {
                         ProtocolStringList list1 = temBean.getListList();
                         List<Double> dlist = temBean.getDListList();
                         // The balance is taken from the first double only when at least two
                         // doubles are present.
                         if(dlist!=null && dlist.size() >= 2)
                            AppState.getMemberInit().getMember().setBalance(temBean.getDListList().get(0));
                         taskDialog.showReward(list1);
                     }
                 }
                 break;
             }
         }
        return false;
    }

    /**
     * Called once, on the first window focus gain, before updateBetLimit.
     */
    protected abstract void initTable();

    /**
     * Called by each 105 push for this table, before its state is dispatched.
     */
    public void onPokerReset() {
    }
    /**
     * Receives the first card's code from MSG_FIRST_CARD.
     */
    public void onRoundChanged(int code){
    }

    /**
     * Receives every push cmd that the switch in update does not list.
     */
    protected void onCommand(int command, PublicBeanProto.PublicBean bean){}

    /**
     * Receives the table of a state-5 change and, for two game types, the table stored by a
     * state-5 init push.
     */
    protected void onTableUpdate(PublicBeanProto.Table table){}

    protected void onStartDeal() {
    }
    /**
     * Receives each accepted 1003 poker string, which update has already stored in the table
     * model.
     */
    protected void onPokerPush(String poker){}

    /**
     * Receives the string list of each 105 push.
     */
    protected void onMiquanSet(List list){

    }

    /**
     * 初始化桌子状态为MIPAI
     * @param data
     */
    protected void onMipai(PublicBeanProto.Table data) {
    }

    /**
     * Called on MSG_STOP_BET, after the spots are disabled.
     */
    public void onCountdown(){

    }

    public void onStopBet(){

    }

    /**
     * Called when betting starts from a 105 push and at the start of refreshBetState.
     */
    public void onShowBet(){

    }

    /**
     * Called on a shuffle for the three listed game types.
     */
    protected void onCountdownEnd(){

    }

    /**
     * Called when the table state changes to 4.
     */
    protected void onCountdownBet(){

    }

    /**
     * Called after the lobby data is rebuilt, before the table is joined again.
     */
    public void onRefresh(){

    }

    public void onReset(){

    }

    /**
     * Receives pokerCode on MSG_SHOW_POKER and MSG_INIT_POKER.
     */
    public void onPokerDone(String poker){

    }
    /**
     * Receives 105 init states that have no case of their own.
     */
    protected void onDefaultState(int state){

    }
    /**
     * Receives 1002 model states that have no case of their own.
     */
    protected void onStateChanged(int newState){

    }

    protected void onPokerRecord(String pokerRecord){

    }
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable,  data);
        PublicBeanProto.PublicBean pulSendRequest = (PublicBeanProto.PublicBean) data;
        Message message;
        // After clearData the handler is null, so any push that arrives after teardown is dropped
        // here.
        if (messageHandler == null) {
            return;
        }
        // A non-zero codeId marks a failed command. A failed cmd 6 clears the bet spots, a failed
        // cmd 7 (type other than 3) posts its code as MSG_CMD_FAIL, and any other failure is only
        // logged. Nothing further is processed.
        if (pulSendRequest.getCodeId() != 0) {
            if (pulSendRequest.getCmd() == 6) {
                messageHandler.sendEmpty(MSG_CLEAR_BET);
            } else if (pulSendRequest.getCmd() == 7 && pulSendRequest.getType() != 3) {
                message = Message.obtain();
                message.what = MSG_CMD_FAIL;
                message.arg1 = pulSendRequest.getCodeId();
                messageHandler.send(message);
            } else {
                Logger.e("commandFail", "bean = " + pulSendRequest.toString());
            }
            return;
        }

        int cmd = pulSendRequest.getCmd();
        // One bundle per push, so a message waiting for the UI thread keeps its own payload.
        Bundle bundle = new Bundle();

        switch (cmd) {
            // A bet confirmation for this table. The second value becomes cardValue, and a
            // positive third double sets AppState.paused. MSG_BET_SUCCESS is posted even when
            // parsing throws, carrying whatever cardValue then holds.
            case 6:
                if (pulSendRequest.getTableId() == tableId) {
                    try {
                        cardValue = PublicBeanDispatcher.parseSecondValue(pulSendRequest);
                        double enableChat = Double.parseDouble(pulSendRequest.getDListList().get(2).toString());
                        Log.i("chat","AppVariable.getMemberInit().getMember().getEnableChat()11:" +AppState.paused);
                        Log.i("chat","AppVariable.getMemberInit().getMember().getEnableChat()22:" +AppState.paused);

                        if (enableChat > 0) {
                            AppState.paused = true;
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    messageHandler.sendEmpty(MSG_BET_SUCCESS);
                }
                break;

            // Every cmd 7 success is forwarded; dispatchMessage tells a grab (type 1) from a tip
            // (type 2).
            case 7:
                Logger.i("RedPacket","cmd = 7 成功 bean = " + pulSendRequest.toString());
                message = Message.obtain();
                message.what = MSG_RED_PACKET_OK;
                bundle.putSerializable("redPacketSucBack", pulSendRequest);
                message.setData(bundle);
                messageHandler.send(message);

                break;

            // Listed so that cmd 13 does not fall through to onCommand.
            case 13:
                break;

            case 1002: {//桌子状态变化
                // The switch reads the model's state, not the pushed table's. A vipName of "0"
                // posts MSG_FINISH, and the state switch still runs after it.
                if (initialized) {
                    PublicBeanProto.Table table = pulSendRequest.getTableList().get(0);
                    if (table.getTableId() == tableId) {
                        if(tableViewModel == null)
                            return;

                        if ("0".equals(table.getVipName())) {//游戏停止玩
                            messageHandler.sendEmpty(MSG_FINISH);
                        }
                        Logger.i(logTag, "桌号：" + table.getTableId());
                        int state = tableViewModel.getState();
                        switch (state) {
                            case 0:
                                messageHandler.sendEmpty(MSG_FINISH);
                                break;

                            case 1: {
                                Logger.e(logTag, "COUNTDOWN state = " + state + "  poker = " + table.getPoker().toString());
                                Logger.i("COMMAND_", " COMMAND_GAMESTATES  COUNT_DOWN哪个先执行");
                                // Countdown is posted before countdown end, so the handler sees
                                // them in that order.
                                messageHandler.sendEmpty(MSG_COUNTDOWN);
                                messageHandler.sendEmpty(MSG_COUNTDOWN_END);
                                if(ErrorCode.getGameType(tableId) == GameId.BULL|| ErrorCode.getGameType(tableId) == GameId.THREE_FACE){
                                    String poker = table.getPoker();
                                    // Only a first card in 1..52 is passed on. A poker string that
                                    // parses to null returns from update altogether.
                                    if (!poker.isEmpty()) {
                                        BullPoker bullPoker =  JSON.parseObject(poker,BullPoker.class);
                                        if(bullPoker == null) return;
                                        if(bullPoker.getFirstcard()>0&&bullPoker.getFirstcard()<53) {
                                            Message message2 = Message.obtain();
                                            message2.what = MSG_FIRST_CARD;
                                            message2.arg1 = bullPoker.getFirstcard();
                                            messageHandler.send(message2);
                                        }
                                    }
                                }

                                if(ErrorCode.getGameType(tableId) == GameId.BCHN_BULL|| ErrorCode.getGameType(tableId) == GameId.BCHN_THREE_FACE){
                                    String poker = table.getPoker();
                                    if (!poker.isEmpty()) {
                                        VirBullPoker bullPoker =  JSON.parseObject(poker,VirBullPoker.class);
                                        if(bullPoker == null) return;
                                        // These game types store the first card as a string, which
                                        // VirCard.parseOriValue turns into the int for arg1.
                                        if(bullPoker.getFirstcard()!=null){
                                            Message message2 = Message.obtain();
                                            message2.what = MSG_FIRST_CARD;
                                            message2.arg1 = VirCard.parseOriValue(bullPoker.getFirstcard());
                                            messageHandler.send(message2);
                                        }
                                    }
                                }

                                break;
                            }

                            case 2:
                                Logger.e(logTag, "STARTDEAL state = " + state);
                                messageHandler.sendEmpty(MSG_STOP_DEAL);
                                break;

                            case 4:
                                Logger.i(logTag, "MIPAI state = " + state);
                                messageHandler.sendEmpty(MSG_PLAYER_OPEN);
                                break;

                            case 5: {
                                Message message2 = Message.obtain();
                                message2.what = MSG_SHOW_RESULT;
                                Log.i("我的信息","COMMAND_SHOW_RESULT gamebase");
                                bundle.putSerializable("showResult", table);
                                message2.setData(bundle);
                                messageHandler.send(message2);
                                break;
                            }

                            case 8:
                                messageHandler.sendEmpty(MSG_REFRESH_BET);
                                // For this game type, with exactly two tel values, tel 0 is parsed
                                // as an index into the model and default card 1, and the number
                                // after "RED" in tel 1 becomes default card 0's boot index.
                                // Example: "RED57" splits into "" and "57", giving 57.
                                if (ErrorCode.getGameType(tableId) == GameId.BCHN_BACCARAT && table.getTelCount() == 2) {
                                    String indexStr = table.getTel(0);
                                    String redCardBoot = table.getTel(1);
                                    tableViewModel.parseVirIndex(indexStr);
                                    VirCard vir_indexCard = AppState.getDefaultCards(table.getTableId()).get(1);
                                    if(vir_indexCard!=null){
                                        vir_indexCard.setPokerIndex(-1);
                                        vir_indexCard.setOriIndexValue(indexStr);
                                    }
                                    VirCard redCard = AppState.getDefaultCards(table.getTableId()).get(0);
                                    if(redCard!=null){
                                        redCard.setRed(true);
                                        redCard.setIndexInBoot(Integer.valueOf(redCardBoot.split("RED")[1]));
                                    }
                                }
                                break;
                            default:
                                onStateChanged(state);
                                break;
                        }

                    }
                }
                break;
            }

            // The join reply. It hides loading, restores bet info and miquan data for any table,
            // and replays the round state only when the table matches.
            case 105: {//桌子状态变化init
                PublicBeanProto.Table table = pulSendRequest.getTableList().get(0);
                messageHandler.sendEmpty(MSG_HIDE_LOADING);

                String betInfoStr = pulSendRequest.getObject();

                if (betInfoStr != null && !"".equals(betInfoStr)){
                    message = Message.obtain();
                    message.what = MSG_INIT_BET_INFO;
                    // Messages posted from one push share this bundle, so each one reads its own
                    // key.
                    bundle.putString("initBetInfo", pulSendRequest.getObject());
                    message.setData(bundle);
                    messageHandler.send(message);
                }

                if(pulSendRequest.getListList() != null) {
                    Message messageMiQuan = Message.obtain();
                    messageMiQuan.what = MSG_SET_MIQUAN;
                    bundle.putSerializable("SETMIQUAN", pulSendRequest);
                    messageMiQuan.setData(bundle);
                    messageHandler.send(messageMiQuan);
                }

                if (table.getTableId() == tableId) {
                    // Tables 80000 to 99000 do not request a video URL.
                    if(!(tableId >= 80000 && tableId <= 99000)) {
                        NetFacade.sendMessage(ProtoMessages.buildVideoUrl(AppState.getMemberInit().getVideoLine(), tableId));
                    }
                    onPokerReset();
                    int state = table.getState();
                    switch (state) {
                        case 1:
                            Logger.e(logTag, "init COUNTDOWN");
                            messageHandler.sendEmpty(MSG_START_BET);
                            // MSG_START_DELAYED follows start-bet by 500 ms.
                            messageHandler.sendEmptyDelayed(MSG_START_DELAYED, 500L);
                            if(ErrorCode.getGameType(tableId) == GameId.BCHN_BULL || ErrorCode.getGameType(tableId) == GameId.BCHN_THREE_FACE  ) {
                                pokerCode = table.getPoker();
                                Logger.i("fly","fly COUNTDOWN initPoker"+pokerCode);
                                messageHandler.sendEmpty(MSG_INIT_POKER);
                            }
                            if(ErrorCode.getGameType(tableId) == GameId.BULL ) {
                                String poker = table.getPoker();
                                if (!poker.isEmpty()) {
                                    BullPoker bullPoker =  JSON.parseObject(poker,BullPoker.class);
                                    if(bullPoker == null) return;
                                    if(bullPoker.getFirstcard()>0&&bullPoker.getFirstcard()<53) {
                                        Message message2 = Message.obtain();
                                        message2.what = MSG_FIRST_CARD;
                                        message2.arg1 = bullPoker.getFirstcard();
                                        messageHandler.send(message2);
                                    }
                                }
                            }
                            break;

                        case 2:
                            Logger.e(logTag, "init STARTDEAL");
                            if(ErrorCode.getGameType(tableId) == GameId.BULL ) {
                                pokerCode = table.getPoker();
                                Logger.i("fly","fly STARTDEAL initPoker"+pokerCode);
                            }
                            messageHandler.sendEmpty(MSG_STOP_BET);
                            break;

                        case 4:
                            Logger.e(logTag, "init MIPAI");
                            message = Message.obtain();
                            message.what = MSG_INIT_MIPAI;
                            bundle.putSerializable("initMiPai", table);
                            message.setData(bundle);
                            messageHandler.send(message);
                            break;
                        case 5:
                            Logger.i(logTag, "init SHOWRESULT");
                            pokerCode = table.getPoker();
                            Logger.i("fly","fly SHOWRESULT initPoker"+pokerCode);
                            // Kept for MSG_SHOW_POKER, which passes it to onTableUpdate for two
                            // game types.
                            currentTable = table;
                            messageHandler.sendEmpty(MSG_SHOW_POKER);
                            break;
                        case 8:

                            Logger.e(logTag, "init SHUFFLE");
                            messageHandler.sendEmpty(MSG_SHUFFLE);
                           // The same tel parsing as the state-8 branch for 1002 pushes, here also
                           // applied to dragon tiger.
                           if((ErrorCode.getGameType(tableId) == GameId.BCHN_BACCARAT|| ErrorCode.getGameType(tableId)== GameId.BCHN_DRAGON_TIGER)&&
                                    table.getTelCount() ==2) {
                                String indexStr = table.getTel(0);
                                String redCardBoot = table.getTel(1);
                                tableViewModel.parseVirIndex(indexStr);
                                VirCard vir_indexCard = AppState.getDefaultCards(table.getTableId()).get(1);
                                if(vir_indexCard!=null){
                                    vir_indexCard.setPokerIndex(-1);
                                    vir_indexCard.setOriIndexValue(indexStr);
                                }
                               VirCard redCard = AppState.getDefaultCards(table.getTableId()).get(0);
                               if(redCard!=null){
                                   redCard.setRed(true);
                                   redCard.setIndexInBoot(Integer.valueOf(redCardBoot.split("RED")[1]));
                               }
                            }
                            break;
                        default:
                            Logger.e("initBetBet", "default");
                            onDefaultState(state);
                    }
                    // For these types the first card is sent again after the state switch,
                    // whatever the state was.
                    if(ErrorCode.getGameType(tableId) == GameId.BCHN_BULL|| ErrorCode.getGameType(tableId) == GameId.BCHN_THREE_FACE ){
                        pokerCode = table.getPoker();
                        if (!pokerCode.isEmpty()) {
                            VirBullPoker bullPoker =  JSON.parseObject(pokerCode,VirBullPoker.class);
                            if(bullPoker == null) return;
                            if(bullPoker.getFirstcard()!=null){
                                Message message2= Message.obtain();
                                message2.what = MSG_FIRST_CARD;
                                message2.arg1 = VirCard.parseOriValue(bullPoker.getFirstcard());
                                messageHandler.send(message2);
                            }
                        }
                    }
                }
                // Set after any 105 push, including one for another table, unless an early return
                // for a poker string that parses to null skipped it.
                initialized = true;
                break;
            }

            case 1007://用户余额更新
                if (pulSendRequest.getTableId() == tableId) {
                    String money = PublicBeanDispatcher.getSecondValueText(pulSendRequest);
                    Logger.i(logTag, "money：" + money);
                    // The balance text is parsed here; MSG_SHOW_WIN shows it.
                    moneyValue = Double.parseDouble(money);
                    messageHandler.sendEmpty(MSG_SHOW_WIN);
                }
                break;

            case 1003:
                if(initialized) {
                    if (tableId != pulSendRequest.getTableId()) return;
                    String poker = pulSendRequest.getObject();
                    if (tableViewModel != null && poker != null && !"".equals(poker.trim())) {
                        // A push is accepted when its game number equals the model's, or when its
                        // last two digits are at least the model's. Example: model "…12" with push
                        // "…13" is accepted; with push "…11" it is dropped.
                        if(pulSendRequest.getGameNo().equals(tableViewModel.getGameNo())||
                                (Integer.valueOf(pulSendRequest.getGameNo().substring(pulSendRequest.getGameNo().length()-2)))>=
                                        Integer.valueOf(tableViewModel.getGameNo().substring(tableViewModel.getGameNo().length()-2))) {
                            tableViewModel.setPoker(poker);
                            message = Message.obtain();
                            message.what = MSG_POKER_PUSH;
                            bundle.putString("pokerPush", poker);
                            message.setData(bundle);
                            messageHandler.send(message);
                        }
                    }else{
                        return;
                    }

                }else{
                    return;
                }
                break;

            case 29:
                if(pulSendRequest.getTableId() == tableId){
                    videoUrl = pulSendRequest.getObject();
                    Log.i("我的信息","bean.getType():" +pulSendRequest.getType()+";;"+AppState.getMemberInit().getVideoLine());
                    if( pulSendRequest.getType()!=AppState.getMemberInit().getVideoLine()+1){
                        AppState.getMemberInit().setVideoLine(pulSendRequest.getType() - 1);
                        messageHandler.sendEmpty(MSG_VIDEO_CHANGE);
                    }else {
                        messageHandler.sendEmpty(MSG_VIDEO_PLAY);
                    }
                }
                break;

            case 6666:
                if(pulSendRequest.getTableId()==tableId)
                    messageHandler.sendEmpty(MSG_FINISH);
                break;

            case 35:
                if (pulSendRequest.getTableId() == tableId) {
                    // Without an open dialog the online list has nowhere to go, so nothing is
                    // posted.
                    if (onlineDialog != null) {
                        Message message222 = Message.obtain();
                        message222.what = MSG_ONLINE_LIST;
                        bundle.putSerializable("ONLINEDATA", pulSendRequest.getListList().toString());
                        message222.setData(bundle);
                        messageHandler.send(message222);
                    }
                }
                break;

            case 34:
                // Types 301 and 303 are task messages; every other type carries a poker record in
                // its object.
                if ( pulSendRequest.getType() != 301 &&
                        pulSendRequest.getType() != 303 ) {
                    if(pulSendRequest.getListList() != null) {
                        Message message3 = Message.obtain();
                        message3.what = MSG_POKER_RECORD;
                        bundle.putSerializable("POKERRECORD", pulSendRequest.getObject());
                        message3.setData(bundle);
                        messageHandler.send(message3);
                    }
                }else {
                    Message message3 = Message.obtain();
                    message3.what = MSG_TASK_CMD;
                    bundle.putSerializable("cmdTask", pulSendRequest);
                    message3.setData(bundle);
                    messageHandler.send(message3);
                }
                break;

            case 84: {
                ChatMessage chatMessage = MessageFactory.parseChatMessage(pulSendRequest);
                // Only common chat messages enter the barrage, and only while it is switched on.
                // After whitespace is removed, a name longer than 3 characters shows as "***" plus
                // its last two, so "alice99" becomes "***99".
                if (danmakuView != null && AppState.barrageOn && chatMessage.isComMessage()) {
                    String name = WinLossView.removeWhitespace(chatMessage.getUserName());
                    //名字只显示末两位
                    SpannableString spannableStr = DanmuTextHelper.buildPhizSpannable(this,
                            (name.length() > 3 ? "***" + name.substring(name.length() - 2) : name) + ":" + chatMessage.getMessage());
                    barrageAdapter.add(new BarrageData(spannableStr));
                }
                break;
            }

            case 85: {
                Logger.i("chatRedPacket",pulSendRequest.toString());
                // Type 3 is a dealer tip for this table. A non-common tip always shows; a common
                // one shows only while the barrage is on.
                if (pulSendRequest.getType() == 3) {
                    if(pulSendRequest.getTableId()!=tableId)
                        return;
                    ChatMessage amountMessage = MessageFactory.parseAmountMessage(pulSendRequest);

                    //弹幕展示
                    if(danmakuView!=null && amountMessage!=null) {
                        if(!amountMessage.isComMessage() || AppState.barrageOn) {
                            SpannableStringBuilder spannableStr = DanmuTextHelper.buildDealerTip(this,amountMessage);
                            BarrageData barrageData = new BarrageData(spannableStr,3,amountMessage.getTableId());
                            barrageAdapter.add(barrageData);
                        }
                    }
                    break;
                }

                String redMessage = MessageFactory.buildNoticeText(pulSendRequest);
                if(danmakuView!=null && AppState.barrageOn) {
                    if (!redMessage.isEmpty() && AppState.getMemberInit()!=null && AppState.getMemberInit().getMember()!=null) {
                        String currency = AppState.getMemberInit().getMember().getCurrencyName();
                        // Other notices show only while the barrage is on; type 5 always shows,
                        // and other types only for the listed currency codes.
                        if(pulSendRequest.getType()==5){
                            SpannableString spannableStr =  DanmuTextHelper.buildPhizSpannable(this,redMessage);
                            BarrageData barrageData = new BarrageData(spannableStr,R.color.chat_redpk);
                            barrageAdapter.add(barrageData);
                        }else if ("CNY".equals(currency) || "HKD".equals(currency) || "TWD".equals(currency) ||
                                ("THB".equals(currency) ||"DGT".equals(currency))) {
                            SpannableString spannableStr =  DanmuTextHelper.buildPhizSpannable(this,redMessage);
                            BarrageData barrageData = new BarrageData(spannableStr,R.color.chat_redpk);
                            barrageAdapter.add(barrageData);
                        }
                    }
                }
                break;
            }
            case 1015://红包
                // Type 1 offers a red packet, 6 turns off the member's chat, 7 adds a rank for
                // this table, and 8 refreshes the online count.
                if (pulSendRequest.getType() == 1) { //红包信息推送
                    CashGiftNotice cashGift = JSON.parseObject(pulSendRequest.getObject(), CashGiftNotice.class);
                    message = Message.obtain();
                    message.what = MSG_RED_PACKET_COME;
                    bundle.putSerializable("redPacketCome", cashGift);
                    message.setData(bundle);
                    messageHandler.send(message);

                } else if (pulSendRequest.getType() == 6) { //修改用户发言权限
                    if (pulSendRequest.getType() == 6) {
                        AppState.getMemberInit().getMember().setEnableChat(0);
                        Logger.i("chatchatchat", pulSendRequest.toString());
                    }

                }else if (pulSendRequest.getType() == 7) {
                    Logger.i("RedPacket",pulSendRequest.toString()+"");
                    RankBean rankBean = JSON.parseObject(pulSendRequest.getObject(), RankBean.class);
                    if (winLossView !=null) {
                        if (rankBean != null && rankBean.getTableId().intValue() == tableId) {
                            winLossView.addRank(rankBean);
                        }
                    }
                }else if (pulSendRequest.getType() == 8) { //刷新在线人数
                    messageHandler.sendEmpty(MSG_ONLINE_COUNT);
                }

                break;

            default:
                onCommand(cmd, pulSendRequest);
                break;
        }
    }

    /**
     * Bet info is built only while commit is enabled. Member status 1 may send, status 2 gets a
     * pause message, and any other status does nothing.
     */
    public void betCommit(View view){
        BetInfo betTemp = null;
        if(betFragment.commitEnabled) {
            betTemp = betFragment.buildBetInfo();
        }
        if(AppState.getMemberInit().getMember().getStatus()  == 1) {
            if (betTemp != null) {
                // The idle clock restarts before the balance check, so a rejected bet also counts
                // as activity.
                lastBetTime = System.currentTimeMillis();
                hasWarned = false;
                final BetInfo betInfo  = betTemp;
                Logger.i(logTag, "betinfo:" + betInfo.toString() +"  allBetNum = "+ betInfo.getAllBetNum());
                // A total of zero or less, or one above the balance, is refused: with a balance of
                // 100 a bet of 150 clears the spots and plays the balance sound.
                if(betInfo.getAllBetNum() <= 0 || betInfo.getAllBetNum() >  AppState.getMemberInit().getMember().getBalance()){
                    betFragment.closeSpots();
                    statusHelper.show(AppState.resources.getString(R.string.nobalance));
                    MusicController.play(SoundManager.balanceSoundId,this,started);
                    return;
                }
                betInfo.setAllBetNum(0);
                NetFacade.sendMessage(ProtoMessages.buildBet(tableViewModel.getTableId(), tableViewModel.getGameNo(),
                        AppState.limitLine, betInfo));
                MusicController.playEffect(SoundManager.chipCommitSoundId,this,started);
                Logger.d("bitch", "下注提交 = " + betInfo.toString());
            }
        }else if(AppState.getMemberInit().getMember().getStatus() == 2){
            betFragment.closeSpots();
            statusHelper.show(AppState.resources.getString(R.string.user_pause));
        }
    }

    public void betCancel(View view){
        // Clearing only happens while cancel is enabled.
        if(betFragment.cancelEnabled) {
            betFragment.refreshClearState();
            MusicController.playEffect(SoundManager.chipFlyingSoundId,this,started);
        }
    }

    public void betUndo(View view){
        // Undo plays its sound only when enabled, but refreshCancelState runs on every tap.
        if(betFragment.undoEnabled) {
            MusicController.playEffect(SoundManager.chipFlyingSoundId, this, started);
        }
        betFragment.refreshCancelState();
    }

    /**
     * 关闭红包框
     * @param view
     */
    public void closeHongbao(View view) {
        if (hongbaoLayout != null) {
            hongbaoLayout.setClickable(false);
        }
        if (hongbaoButton != null) {
            hongbaoButton.setVisibility(View.GONE);
        }
        if (hongbaoMoneyText != null) {
            hongbaoMoneyText.setVisibility(View.GONE);
        }
        if (redPacketLotterySvga != null) {
            if (redPacketLotterySvga.isAnimating()) {
                redPacketLotterySvga.stopAnimation();
            }
        }
        // Clearing cashGift and redPacketBean lets the next offer in, and -100 replaces the last
        // grab's error code.
        redPacketIndex = -100;
        cashGift = null;
        redPacketBean = null;
    }

    public void betRepeat(View view){
        // Only the sound depends on rebetEnabled; rebet runs on every tap.
        if(betFragment.rebetEnabled) {
            MusicController.playEffect(SoundManager.chipFlyingSoundId,this,started);
        }
        betFragment.rebet();
    }

    /**
     * Disables and clears the spots, plays the stop animation and hides the money text.
     */
    protected void closeBetting(){
        if (!betEnabled) return;
        betFragment.setSpotsEnabled(false);
        betFragment.clearBets();
        stopBetSvga.startAnimation();
        if(moneyText!=null)
            moneyText.setVisibility(View.INVISIBLE);
    }

    protected void openBetting(){
        if (!betEnabled) return;
        // Starts a round: the totals reset, the spots are enabled, the start animation plays and
        // the shown total goes back to 0.
        betFragment.resetBetTotals();
        betFragment.setSpotsEnabled(true);
        startBetSvga.startAnimation();
        if(moneyText!=null)
            moneyText.setVisibility(View.INVISIBLE);
        totalWon = 0;
        if (betTotalText != null){
            betTotalText.setText("0");
        }
    }

    protected void showMoney(double value) {
        if (moneyText != null){
            TableMoneyTxt.showMoney(moneyText,value);
        }
    }

    /**
     * A positive allMoney is toasted truncated to int. If the spots hold 200 and allMoney is 500,
     * totalWon grows by 700 and the spots total is reset to 0. Otherwise only allMoney is added.
     */
    protected void onBetSuccess(double allMoney) {
        if(allMoney>0) {
            showToast(AppState.resources.getString(R.string.bet_suc)+(int)allMoney);
            betFragment.undoBet();
            MusicController.playEffect(SoundManager.betSuccessSoundId,this,started);
        }else {
            // A non-positive amount means nothing was placed, so the spots are closed.
            betFragment.closeSpots();
        }

        if(betFragment.getBetTotal()>0){
            totalWon += (betFragment.getBetTotal()+allMoney);
            betFragment.setSpotsBetTotal(0);
        }else
            totalWon+=allMoney;
        if (betTotalText != null){
            betTotalText.setText(String.valueOf(totalWon));
        }
    }

    protected void initBetInfo(String json){
        // The limit is selected before parsing. The BetInfo subclass is chosen from logTag, so
        // each subclass's tag picks its bet layout.
        betFragment.selectLimit(tableId);
        Logger.i("InitBetInfo", json);
        BetInfo betInfo  = JSON.parseObject(json, BetInfoFactory.getBetInfoClass(logTag));
        if(betInfo != null) {
            betFragment.onBetInfoChanged(betInfo);
        }else
            Logger.i("InitBetInfo", "反序列化失败"+json);
    }

    /**
     * 展示红包
     *
     * @param cashGift
     */
    protected void onRedPacketCome(CashGiftNotice cashGift) {
        // A null offer, or one arriving while another is still held, is ignored.
        if (cashGift != null&&this.cashGift==null) {
            this.cashGift = cashGift;
            showRedPackage(null);
            MusicController.playEffect(SoundManager.redPackageSoundId,this,started);
        }

    }

    /**
     * 展示红包
     *
     * @param evt
     */
    public void showRedPackage(View evt) {
        // The layout becomes clickable and the come animation plays; the packet itself becomes
        // tappable at frame 36.
        if ( redPacketComeSvga != null ) {
            hongbaoLayout.setClickable(true);
            redPacketComeSvga.setVisibility(View.VISIBLE);
            redPacketComeSvga.startAnimation();
        }
    }

    /**
     * 领取红包
     *
     * @param evt
     */
    public void getRedPackage(final View evt) {
        // Hides the packet. If the offer has already gone, the animation stops; otherwise a grab
        // request with the gift id is sent, and the reply comes back as cmd 7.
        if (redPacketView != null && UIHelper.isSingle2()) {
            redPacketView.setClickable(false);
            redPacketView.setVisibility(View.GONE);
            if (cashGift == null) {
                redPacketComeSvga.stopAnimation();
                hongbaoLayout.setClickable(false);
                return;
            }
            NetFacade.sendMessage(ProtoMessages.buildShoeNumber(1,cashGift.getCashGiftId()));
        }
    }

    public void onRedPacketResult(PublicBeanProto.PublicBean bean){
        // A balance refresh is requested, and the bean is kept so that frame 30 of the lottery
        // animation can show the amount.
        if(bean.getType() == 1) {
            //同步余额
            NetFacade.sendMessage(ProtoMessages.buildSessionRequest());
            Logger.e("RedPacket", "cmd = 7 成功 gift = " + bean);
            this.redPacketBean = bean;
            if (redPacketLotterySvga != null) {
                redPacketComeSvga.stopAnimation();
                redPacketLotterySvga.setVisibility(View.VISIBLE);
                redPacketLotterySvga.startAnimation();
                redPacketView.setVisibility(View.GONE);
                MusicController.playEffect(SoundManager.redPackageGetSoundId,this,started);

            }
        }else{
            bean.getType();
        }
    }

    public void showRedPacketResult(int status) {
        // The code is stored before the animation starts, so frame 30 can show its message.
        redPacketIndex = status;
        if (redPacketLotterySvga != null) {
            redPacketComeSvga.stopAnimation();
            redPacketView.setVisibility(View.GONE);
            redPacketLotterySvga.setVisibility(View.VISIBLE);
            redPacketLotterySvga.startAnimation();
        }

        statusHelper.show(ErrorCodeHandler.getErrorMessage(redPacketIndex));
    }

    public void showToast(String str) {
        statusHelper.showToast(str,started);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void initLineSwitch(){
        lineSwitchView.setClicked(AppState.getMemberInit().getVideoLine());
        lineSwitchView.setLineListerner(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                int line;
                switch (i){
                    case R.id.line1:
                        line = 0;
                        break;
                    case R.id.line2:
                        line = 1;
                        break;
                    case R.id.line3:
                        line = 2;
                        break;
                    case R.id.line4:
                        line = 3;
                        break;
                    default:
                        line = -1;
                }
                if(line >= 0) {
                    NetFacade.sendMessage(ProtoMessages.buildVideoUrl(line, tableId));
                    lineSwitchView.setVisibility(View.GONE);
                }
            }
        });
    }

    public void playVideo(){
        // Plays only when video is switched on, the fragment exists and a URL has arrived.
        if(AppState.videoOn&&videoFragment!=null && videoUrl!=null) {
            videoFragment.startVideo(videoUrl);
        }
    }

    public void stopVideo2() {
        if(videoFragment!=null){
            videoFragment.stopVideo3();
            Logger.i("stopstop","stopVideo()  videoFragment.stopVideo()");
        }
    }
    protected void updateOnlineNum(){
        // Counts pending ids without this table's own. Example: pending {3, 7, tableId} shows 2.
        // At 0 the count is hidden, and nothing here makes it visible again.
        int valueS = AppState.getPendingIds().size();
        if ( AppState.getPendingIds().contains(tableId) ){
            valueS--;
        }
        if (onlineNumText != null) {
            onlineNumText.setText(valueS+"");
            if(valueS == 0){
                onlineNumText.setVisibility(View.INVISIBLE);
            }
            onlineNumText.setText(valueS+"");
        }
    }
    private void registerActionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ca.dg.game.ACTION_VIDEO_CHANGE");
        filter.addAction("com.ca.dg.game.ACTION_NET_SPEED");
        filter.addAction("com.ca.dg.game.ACTION_MAIN_CLOSE_OTHER");
        filter.addAction("com.ca.dg.game.ACTION_LIMIT_CHANGE");
        filter.addAction("com.ca.dg.game.LOBBYINIT_SUCCEED");
        // Registered in onCreate and unregistered in clearData.
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, filter);
    }

    @Override
    public void finish() {
        // Cleanup runs before super.finish so that no broadcast or queued push reaches the screen
        // while it closes.
        clearData();
        stopVideo2();
        super.finish();
    }

    /**
     * Safe to call twice, from finish and then from onDestroy: the receiver is null after the
     * first call, so unregister is skipped.
     */
    private void clearData() {
        Logger.i("videoFragment","clearData");
        if (actionReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
            actionReceiver = null;
        }
        messageHandler = null;
        if (timeView != null) {
            timeView.resetAnimation();
        }

    }

    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction() ){
                case "com.ca.dg.game.ACTION_VIDEO_CHANGE":
                    // Video on or off changed elsewhere: the button image follows AppState.videoOn
                    // and the fragment switches with the current URL.
                    if (videoButton != null) {
                        if (AppState.videoOn) {
                            videoButton.setBackgroundResource(R.drawable.single_video_on_selector);
                        } else {
                            videoButton.setBackgroundResource(R.drawable.single_video_off_selector);
                        }
                    }
                    Logger.i("GAMEBASE","videoFragment+"+videoFragment);
                    if(videoFragment!=null) {
                        videoFragment.switchVideo(videoUrl);
                    }
                    break;
                case "com.ca.dg.game.ACTION_NET_SPEED":
                    if(netSpeedText != null){
                        netSpeedText.setText(intent.getStringExtra("netSpeed"));
                    }
                    break;

                case "com.ca.dg.game.ACTION_MAIN_CLOSE_OTHER":
                    // Only the screen whose runtime class name matches the "className" extra
                    // closes.
                    String baseClassStr = GameBaseActivity.this.getClass().getName();
                    String targetClassStr = intent.getStringExtra("className");
                    if(baseClassStr.equals(targetClassStr)){
                        finish();
                    }
                    break;
                case "com.ca.dg.game.ACTION_LIMIT_CHANGE":
                    // The label and the bet fragment follow the new AppState.limitLine.
                    updateBetLimit();
                    betFragment.selectLimit(tableId);
                    break;
                case "com.ca.dg.game.LOBBYINIT_SUCCEED":
                    // The lobby data (as after a reconnect) rebuilt every table's record: the screen
                    // takes its table's new one and joins again; the 105 reply rebinds the screen
                    // (onPokerReset) and brings back the round. The squeeze tables (type 8) join
                    // with mode 5. The fragments' bindings take it as their table model (variable 41),
                    // the screen's binding the login's new member for the header's balance.
                    tableViewModel = AppState.getTableModels().get(tableId);
                    for (android.support.v4.app.Fragment f : getSupportFragmentManager().getFragments()) {
                        ViewDataBinding fragmentBinding = f.getView() == null ? null : DataBindingUtil.getBinding(f.getView());
                        if (fragmentBinding != null) fragmentBinding.setVariable(41, tableViewModel);
                    }
                    DataBindingUtil.getBinding(((android.view.ViewGroup) findViewById(android.R.id.content)).getChildAt(0)).setVariable(com.ca.dg.BR.member, AppState.getMemberInit().getMember());
                    onRefresh();
                    NetFacade.sendMessage(ProtoMessages.buildTableJoin(tableId, ErrorCode.getGameType(tableId) == GameId.MIPAI ? 5 : 0));
                    break;
            }
        }
    };

    /**
     * 荷官打赏
     */
    protected void croupierGift() {
        // Members whose currency name is "TEST" cannot tip the dealer.
        if("TEST".equals(AppState.getMemberInit().getMember().getCurrencyName())) {
            statusHelper.show(AppState.resources.getString(R.string.cant_use));
            return;
        }
        if (croupierGiftView != null) {
            croupierGiftView.show();
        }
    }
    /**
     * The list comes back as push 35.
     */
    protected void requestOnlineList(){
        //请求在线人数
        NetFacade.sendMessage(ProtoMessages.buildTableClose(tableId));
    }
    @Override
    protected void onResume() {
        super.onResume();

        if(danmakuView!=null){
            danmakuView.setVisibility(AppState.barrageOn? View.VISIBLE:View.GONE);
        }
        // The online-count container is hidden again on every resume.
        View online_num_rl = findViewById(R.id.online_num_rl);
        if(online_num_rl!=null){
            online_num_rl.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Calls onShowBet first, then resets and disables, so the spots end up off.
     */
    protected void refreshBetState() {
        onShowBet();
        betFragment.resetBetTotals(); //重置下注状态
        betFragment.setSpotsEnabled(false);//停止下注
    }

    @Override
    protected void onStop() {
        super.onStop();

    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the stored language after each configuration change.
        AppState.setLanguage(AppState.language);
    }

    @Override
    protected void onDestroy() {
        // clearData unregisters the receiver and nulls messageHandler before super.onDestroy, also
        // when the screen is destroyed without finish(), so nothing reaches it after teardown.
        clearData();
        super.onDestroy();
        // The references are dropped after super.onDestroy; the dialogs, barrage and win-loss view
        // release their resources before being nulled.
        settingDialog = null;
        fragmentManager = null;
        betFragment = null;
        rootLayout = null;
        betInfo = null;
        videoFragment = null;
        betTotalText = null;
        moneyText = null;
        switchTableFragment = null;
        limitFragment = null;
        onlineNumText = null;
        lineSwitchView = null;
        pokerCode = null;
        videoUrl = null;
        if (chatDialog != null) {
            chatDialog.release();
            chatDialog = null;
        }
        if(liveChatDialog != null){
            liveChatDialog.releaseViews();
            liveChatDialog = null;
        }
        if (danmakuView != null) {
            danmakuView.destroyDrawingCache();
            danmakuView.release();
            danmakuView = null;
        }
        if(danmuItems!=null){
            danmuItems.clear();
            danmuItems = null;
        }
        if (winLossView != null) {
            winLossView.release();
            winLossView = null;
        }

    }

    public void toggleVideo(){
        // Saves the new setting and updates AppState; the receiver's ACTION_VIDEO_CHANGE case is
        // what switches the video.
        boolean isOn = !AppState.videoOn;
        Logger.i("isVideoOn",isOn+"");
        UserInfoStore.getInstance().put("isVideoOn",isOn);
        AppState.setVideoOn(isOn);
        if(videoButton!=null) {
            if (isOn) {
                videoButton.setBackgroundResource(R.drawable.single_video_on_selector);
            } else {
                videoButton.setBackgroundResource(R.drawable.single_video_off_selector);
            }
        }
    }

    public void playRewardAnim(){
        // With betting disabled, the reward animation is skipped.
        if (!betEnabled) return;
        rewardSvga.startAnimation();
    }

    /**
     * 切换限红面板
     */
    public void toggleLimitTable() {
        // The first call adds the panel with replace; later calls hide it when shown and show it
        // when hidden.
        FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
        if (limitFragment == null) {
            limitFragment = new LimitGameFragment();
            fragTransaction.replace(R.id.limit_layout, limitFragment);
            fragTransaction.commit();
        } else if (!limitFragment.isHidden()) {
            FragmentTransaction fragTransaction2 = fragmentManager.beginTransaction();
            fragTransaction2.hide(limitFragment);
            fragTransaction2.commit();
        } else {
            FragmentTransaction fragTransaction2 = fragmentManager.beginTransaction();
            fragTransaction2.show(limitFragment);
            fragTransaction2.commit();
        }
    }
    /**
     * Turns a message code into a Chinese debug label; unknown codes return the label followed by
     * the number.
     */
    public String messageText(Message message) {
        if(message.what == MSG_HIDE_LOADING)
            return "隐藏加载框";
        else if(message.what == MSG_SET_MIQUAN)
            return "设置咪权 信息";
        else if(message.what == MSG_INIT_MIPAI)
            return "倒计时 开始  开始咪牌";
        else if(message.what == MSG_STOP_BET)
            return "荷官开始操作，停止下注";
        else if(message.what == MSG_POKER_PUSH)
            return "开牌中  pokerPush , 4张牌知道了， 不一定有";
        else if(message.what == MSG_PLAYER_OPEN)
            return "玩家可以开始咪牌";
        else if(message.what == 40)
            return "咪牌动作";
        else if(message.what ==MSG_POKER_PUSH)
            return "推送牌  有玩家开牌了";
        else if(message.what == MSG_SHOW_RESULT)
            return " 开牌出结果";
        else if(message.what == MSG_COUNTDOWN)
            return "开始倒计时 能进行下注";
        else if(message.what == 41)
            return "倒计时结束 所有的牌 打开";
        else if(message.what == MSG_STOP_DEAL)
            return "停止下注 荷官开始操作";
        else if(message.what == MSG_START_BET)
            return "初始化倒计时， 没关的进行关闭";
        else if(message.what == MSG_SHOW_WIN)
            return "显示输赢";
        else if(message.what == MSG_BET_SUCCESS)
            return "下注成功";
        else
            return "未知指令"+message.what;
    }

    /**
     * While true, the next MSG_SET_MIQUAN gets described once, and the flag then resets.
     */
    boolean pendingSetMiquan = false;
    /**
     * Online-count and code-40 messages are skipped; set-miquan is described only while
     * pendingSetMiquan is set.
     */
    private void dispatchMessage2(Message message){
        if(message.what == MSG_ONLINE_COUNT)
            return;
        if(message.what == 40)
            return;
        if(message.what == MSG_SET_MIQUAN) {
            if(pendingSetMiquan){
                pendingSetMiquan = false;
                messageText(message);
            }
            return;
        }
        messageText(message);
    }


    /**
     * 切换路单面板
     */
    public void toggleSwitchTable() {
        // Same toggle as the limit panel, for the table-switch panel.
        FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
        if (switchTableFragment == null) {
            switchTableFragment = new SwitchTableFragment();
            fragTransaction.replace(R.id.good_road_layout, switchTableFragment);
            fragTransaction.commit();
        } else if (!switchTableFragment.isHidden()) {
            FragmentTransaction fragTransaction2 = fragmentManager.beginTransaction();
            fragTransaction2.hide(switchTableFragment);
            fragTransaction2.commit();
        } else {
            FragmentTransaction fragTransaction2 = fragmentManager.beginTransaction();
            fragTransaction2.show(switchTableFragment);
            fragTransaction2.commit();
        }
    }

    /**
     * Copies the model's game number when it is non-null and has changed.
     */
    private void updateGameNo() {
        String newGameNo = tableViewModel.getGameNo();
        if(newGameNo!=null&&!newGameNo.equals(gameNo)){
            gameNo = newGameNo;
        }
    }


    @Override
    protected <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        // Created on first use, then shared by all getViewModel calls.
        if(viewModelProvider2 == null)
            viewModelProvider2 = ViewModelProviders.of(this);
        return viewModelProvider2.get(modelClass);
    }

    /**
     * The application object serves as the store, so models fetched here are shared by every
     * screen using this provider. Each call builds a new provider over the same store.
     */
    protected ViewModelProvider getAppViewModelProvider() {
        return new ViewModelProvider((App) getApplicationContext(),
                getViewModelFactory());
    }

    private ViewModelProvider.Factory getViewModelFactory() {
        Application application = getApplication();
        // The factory is created once and then reused.
        if (viewModelFactory == null) {
            viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        }
        return viewModelFactory;
    }

    protected void onFourNotBet(){
        // Warning given at 29 idle minutes.
        statusHelper.show(AppState.resources.getString(R.string.four_not_bet));
    }

    protected void onFiveNotBet(){
        // At 30 idle minutes the screen shows the notice and closes.
        statusHelper.show(AppState.resources.getString(R.string.five_not_bet));
        finish();
    }

    public void setBetEnabled(boolean betEnabled){
        this.betEnabled = betEnabled;
    }


    public void initBarrage(){
        // At most 7 rows with one running item each, no overlap, and a new item picked every 50
        // ms. The area spans the screen width and 500 units of scaled height.
        final DanmakuView.DanmakuOptions options = new DanmakuView.DanmakuOptions()
                .setMaxRow(7)
                .setPickInterval(50L)
                .setMaxRunningPerRow(1)
                .setAllowOverlap(false);
        danmakuView.setOptions(options);

        danmakuView.setDisplaySize(AutoLayoutConifg.getInstance().getScreenWidth(),
                AutoUtils.getPercentHeightSize(500));
        barrageAdapter = new BarrageAdapter(null,this) {
            @Override
            public int getItemLayout(DataSource data) {
                BarrageData barrageData = (BarrageData) data;
                return getLayoutFor(barrageData);
            }
            @Override
            public BarrageViewHolder<BarrageData> onCreateViewHolder(View view, int layout) {
                // Type 3 items (tips) use the reward layout with the gift holder; every other item
                // uses the text layout.
                if(layout!=R.layout.barrage_reward_item_text)
                    return new TextBarrageViewHolder(view);
                else
                    return new GiftBarrageViewHolder(view);
            }

            public int getLayoutFor(BarrageData barrageData) {
                if (barrageData.getType() != 3) {
                    return R.layout.barrage_item_text;
                } else {
                    return R.layout.barrage_reward_item_text;
                }
            }


        };

        danmakuView.setAdapter(barrageAdapter);
    }
}

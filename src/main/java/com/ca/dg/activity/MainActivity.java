/*
 * The main lobby screen: it shows the user's name, balance, portrait and scrolling announcements,
 * and a six-entry side menu whose selection tells the server which lobby type to enter, or
 * switches to the live video fragment. Server commands arrive in update(), which repackages each
 * successful one as a Message (or a runOnUiThread call) for messageHandler, so the view work
 * happens later in dispatchMessage. Local broadcasts drive the loading overlay, reconnection and
 * the fall-back to LoginActivity through the delayed what codes 10009 and 10010. A red packet flow
 * runs through pendingCashGift, pendingRedPacket, hongbaoCode and two SVGA views: a notice starts
 * the arrival animation, the open button sends a claim, and the result animation shows the amount
 * or an error before closeHongbao resets the shared state.
 */
package com.ca.dg.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ca.dg.R;
import com.game.dg.app.ActivityStack;
import com.game.dg.app.AppState;
import com.ca.dg.bridge.state.LiveVideoViewModel;
import com.ca.dg.fragment.FlagshipLobbyFragment;
import com.ca.dg.fragment.LiveFragment;
import com.ca.dg.fragment.MainMenuFragment;
import com.ca.dg.util.ErrorCodeHandler;
import com.ca.dg.util.MusicController;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.util.PublicBeanDispatcher;
import com.ca.dg.util.TaskUtils;
import com.ca.dg.util.UserStore;
import com.ca.dg.model.Announcement;
import com.ca.dg.model.CashGiftNotice;
import com.ca.dg.model.Member;
import com.ca.dg.model.User;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.observer.CommandObserver;
import com.ca.dg.service.HeartService;
import com.ca.dg.service.NetSpeedMonitorService;
import com.ca.dg.service.SoundManager;
import com.ca.dg.service.TaskQueryService;
import com.ca.http.util.DrawableAnimUtil;
import com.ca.http.util.LocaleUtil;
import com.ca.http.util.Logger;
import com.ca.http.util.ToastUtil;
import com.ca.http.util.UIHelper;
import com.ca.http.util.UserInfoStore;
import com.ca.http.util.Utils;
import com.ca.dg.view.dialog.BoBingDialog;
import com.ca.dg.view.dialog.ChangeNickDialog;
import com.ca.dg.view.dialog.CloseConfirmDialog;
import com.ca.dg.view.dialog.TaskDialog;
import com.ca.dg.view.dialog.WeekReportDialog;
import com.ca.dg.view.custom.other.CustomTextView;
import com.ca.dg.view.custom.other.GradientTextView;
import com.ca.dg.view.other.CompleteCallback;
import com.ca.dg.view.other.HongbaomoneyTxt;
import com.google.protobuf.ProtocolStringList;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Observable;

public class MainActivity extends BaseActivity {

    /**
     * Handler what used when a command 7 reply fails; update() puts the failing code in arg1 and
     * dispatchMessage passes it to showLotteryResult.
     */
    protected final static int errorWhat = 409;
    /**
     * Handler what values for the red packet claim result and the red packet notice; like the
     * private ones below they must stay distinct from each other and from 1002, 5011, 10009 and
     * 10010, which dispatchMessage also switches on.
     */
    protected static final int redPacketSuccessWhat = 16;
    protected static final int redPacketComeWhat = 17;
    private final int mainInfoWhat = 30;
    private final int passChangeWhat = 31;
    private final int infoChangeWhat = 32;
    private final int recordWhat = 33;
    private final int onlineNumWhat = 34;  //在线人数
    private final int balanceWhat = 35;
    private final int cmdBalanceWhat = 36;
    private final int bobingWhat = 37;
    private final int taskWhat = 38;
    /**
     * The notice currently on screen; while it is non-null onRedPacketCome ignores further
     * notices, and it is cleared by closeHongbao or when the arrival animation finishes at frame
     * 299.
     */
    protected CashGiftNotice pendingCashGift;
    private RelativeLayout taskLayout;
    private TaskDialog taskDialog;
    private MainMenuFragment mainMenuFragment;
    private FragmentManager fragmentManager;
    private CustomTextView announceView;
    private ChangeNickDialog userInfoDialog;
    private ImageView portraitImg, balanceRefreshImg, taskDotImg, bobingImg;
    private DrawerLayout drawerLayout;
    private TextView usernameTv, balanceTv;
    private TextView taskTv, reportTv, flagTv, xgTv, asiaTv, xcTv, exitTv, versionTv,
            versionLabelTv, liveTv, blockchainTv;
    private GradientTextView onlineNumView;
    private FlagshipLobbyFragment flagshipFragment;
    private LiveFragment liveFragment;
    private BoBingDialog bobingDialog;
    private WeekReportDialog reportDialog;
    private UserStore userStore;
    private AnimationDrawable taskDotAnim;
    private String currentTab = "HOME";
    /**
     * Menu slots 0 to 5 in the order flag, asia, xg, xc, live, live_8; leftMenuClick, selectMenu
     * and both icon tables all rely on this shared order.
     */
    private RelativeLayout[] menuLayouts = new RelativeLayout[6];
    private ImageView[] menuIcons = new ImageView[6];
    private TextView[] menuLabels = new TextView[6];
    /**
     * Starts empty so the first count received always differs and gets painted.
     */
    private String onlineNum = "";
    private int[] menuDownIcons = new int[]{R.drawable.main_flag_down, R.drawable.main_asia_down,
            R.drawable.main_xg_down, R.drawable.main_xianchang_down,
            R.drawable.main_live_down, R.drawable.main_vir_down};
    private final int[] menuUpIcons = new int[]{R.drawable.main_flag_up, R.drawable.main_asia_up,
            R.drawable.main_xg_up, R.drawable.main_xianchang_up,
            R.drawable.main_live_up, R.drawable.main_vir_up};
    private ValueAnimator rotateAnimator;
    private LiveVideoViewModel liveViewModel;
    /**
     * Makes selectMenu send the refresh request only the first time the live entry is chosen in
     * this instance.
     */
    private boolean liveEntered = false;
    private View bobingView;
    private SVGAImageView redPacketComeView;
    private SVGAImageView redPacketLotteryView;
    private View openHongbaoView;
    private Button hongbaoCloseBtn;
    private View maskView;
    /**
     * Last frame reported by the arrival animation's onStep; onFinished compares it with 299 to
     * tell a full play-through apart from one stopped early.
     */
    private int svgaFrame = 0;
    /**
     * Error code of a failed claim, read at frame 30 of the result animation to pick the message;
     * closeHongbao resets it to -100.
     */
    private int hongbaoCode;
    /**
     * The successful claim reply; when set, frame 30 of the result animation shows its amount
     * instead of an error.
     */
    private PublicBeanProto.PublicBean pendingRedPacket;
    private HongbaomoneyTxt hongbaoNumTxt;
    /**
     * Loading and connection failure both post to tableLoadingEvent and schedule what 10009 two
     * seconds later, which reconnects or falls back to login; the exit action schedules the login
     * fall-back (10010) directly. finish() removes both pending messages.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.ca.dg.game.MEMBERINIT_SUCCEED":
                    onMemberInitSucceed();
                    break;
                case "com.ca.dg.game.LOBBYINIT_SUCCEED":
                    onLobbyInitSucceed();
                    break;
                case "com.ca.dg.game.ACTION_MAIN_LOADING":
                    Logger.i("LoginLoginLogin", "ACTION_MAIN_LOADING show loading");
                    // The loading flag comes from the intent's "loading" extra and defaults to
                    // false when it is absent.
                    liveViewModel.tableLoadingEvent.postValue(intent.getBooleanExtra("loading", false));
                    messageHandler.sendMessageDelayed(10009, 2 * 1000);
                    break;
                case "com.ca.dg.game.ACTION_MAIN_EXIT":
                    messageHandler.sendMessageDelayed(10010, 2000);
                    break;
                case "com.ca.dg.game.CONNECTION_FAILED":
                    liveViewModel.tableLoadingEvent.postValue(true);
                    messageHandler.sendMessageDelayed(10009, 2 * 1000);
                    break;
            }
        }
    };

    /**
     * Posting false hides the overlay through observeLoading, which may also send a captcha
     * refresh first.
     */
    private void onLobbyInitSucceed() {
        Logger.i("LoginLoginLogin", "onLobbyInitSucceed close loading");
        liveViewModel.tableLoadingEvent.postValue(false);
    }

    /**
     * Seat index 9 is what selectMenu stores for the live entry, so a live user gets the live
     * refresh request again instead of a lobby enter; after choosing the asia entry the seat index
     * is 2 and lobby 2 is re-entered.
     */
    private void onMemberInitSucceed() {
        Logger.i("LoginLoginLogin", "会员初始化成功");
        if (AppState.getSeatIndex() == 9) {
            NetFacade.send(ProtoMessages.buildRefresh5011());
        } else {
            NetFacade.send(
                    ProtoMessages.buildLobbyEnter(AppState.getSeatIndex()));
        }
    }

    /**
     * Static, so the welcome sounds play once per process rather than once per activity instance.
     */
    private static boolean welcomeSounds = false;
    /**
     * Static guard so the speed monitor service is started at most once per process.
     */
    private static boolean netSpeedStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything below reads the member init data, so without it the process is asked to exit.
        if (AppState.getMemberInit() == null) {
            ActivityStack.getInstance().exitProcess();
        }
        setContentView(R.layout.activity_main);
        // The view model must exist before observeLoading and before the receiver is registered,
        // because the receiver posts to its tableLoadingEvent.
        liveViewModel = getViewModel(LiveVideoViewModel.class);
        userStore = new UserStore(UserInfoStore.getInstance().getPreferences());
        initViews();
        observeLoading();

        Point point = new Point();
        getWindow().getWindowManager().getDefaultDisplay().getSize(point);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ca.dg.game.ACTION_MAIN_LOADING");
        filter.addAction("com.ca.dg.game.CONNECTION_SUCCESS");
        filter.addAction("com.ca.dg.game.CONNECTION_FAILED");
        filter.addAction("com.ca.dg.game.MEMBERINIT_SUCCEED");
        filter.addAction("com.ca.dg.game.LOBBYINIT_SUCCEED");
        filter.addAction("com.ca.dg.game.ACTION_MAIN_EXIT");
        // Registered here and unregistered in finish() and again in onDestroy, so it is released
        // even when this screen is destroyed without finish().
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, filter);
    }

    /**
     * Looks up every view and fragment, configures visibility from the user settings, loads the
     * red packet animations, then starts the network requests and services and selects the first
     * menu entry last, once all the views it touches are found.
     */
    private void initViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        fragmentManager = getSupportFragmentManager();
        mainMenuFragment = (MainMenuFragment) fragmentManager.findFragmentById(R.id.main_menu);

        // 首页任务小圆点
        taskDotAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.task_dot_anim);

        taskTv = (TextView) findViewById(R.id.tv_task);
        exitTv = (TextView) findViewById(R.id.tv_exit);
        reportTv = (TextView) findViewById(R.id.tv_report);
        flagTv = (TextView) findViewById(R.id.tv_flag);
        xgTv = (TextView) findViewById(R.id.tv_xg);
        asiaTv = (TextView) findViewById(R.id.tv_asia);
        xcTv = (TextView) findViewById(R.id.tv_xc);
        taskDotImg = (ImageView) findViewById(R.id.iv_task_dot);
        bobingImg = (ImageView) findViewById(R.id.bobing_img);
        usernameTv = (TextView) findViewById(R.id.main_username_tv);
        balanceTv = (TextView) findViewById(R.id.main_balance_tv);
        versionTv = (TextView) findViewById(R.id.version_tv);
        versionLabelTv = (TextView) findViewById(R.id.version_label_tv);
        taskLayout = (RelativeLayout) findViewById(R.id.main_task_rl);
        redPacketComeView = (SVGAImageView) findViewById(R.id.start_hongbao_sg);
        redPacketLotteryView = (SVGAImageView) findViewById(R.id.hongbao_result_sg);
        openHongbaoView = (View) findViewById(R.id.v_kai_hongbao);
        hongbaoNumTxt = (HongbaomoneyTxt) findViewById(R.id.hongbao_num);
        hongbaoCloseBtn = (Button) findViewById(R.id.hongbao_close);
        maskView = findViewById(R.id.v_mask);
        // The empty listener makes the mask swallow taps while it is clickable; showRedPackage
        // turns that on so nothing under a red packet animation can be tapped, and closeHongbao
        // turns it off.
        maskView.setOnClickListener(view -> {});
        maskView.setClickable(false);
        menuLayouts[0] = (RelativeLayout) findViewById(R.id.main_flag_rl);
        menuLayouts[1] = (RelativeLayout) findViewById(R.id.main_asia_rl);
        menuLayouts[2] = (RelativeLayout) findViewById(R.id.main_xg_rl);
        menuLayouts[3] = (RelativeLayout) findViewById(R.id.main_xc_rl);
        menuLayouts[4] = (RelativeLayout) findViewById(R.id.main_live_rl);
        menuLayouts[5] = (RelativeLayout) findViewById(R.id.main_live_8);

        menuIcons[0] = (ImageView) findViewById(R.id.iv_flag);
        menuIcons[1] = (ImageView) findViewById(R.id.iv_asia);
        menuIcons[2] = (ImageView) findViewById(R.id.iv_xg);
        menuIcons[3] = (ImageView) findViewById(R.id.iv_xc);
        menuIcons[4] = (ImageView) findViewById(R.id.iv_live);
        menuIcons[5] = (ImageView) findViewById(R.id.iv_8);
        portraitImg = (ImageView) findViewById(R.id.main_portrait);

        menuLabels[0] = (TextView) findViewById(R.id.tv_flag);
        menuLabels[1] = (TextView) findViewById(R.id.tv_asia);
        menuLabels[2] = (TextView) findViewById(R.id.tv_xg);
        menuLabels[3] = (TextView) findViewById(R.id.tv_xc);
        // The chained assignments keep the named label fields and the array slots pointing at the
        // same views, so refreshTexts and selectMenu change the same TextViews.
        liveTv = menuLabels[4] = (TextView) findViewById(R.id.tv_live);
        blockchainTv = menuLabels[5] = (TextView) findViewById(R.id.tv_8);

        RelativeLayout rlMenu = (RelativeLayout) findViewById(R.id.rl_menu);
        ViewGroup.LayoutParams layoutParams = rlMenu.getLayoutParams();
        // Scales the menu width from the design value 539 relative to screen height, so the menu
        // keeps its proportion on different devices.
        layoutParams.width = AutoUtils.getPercentHeightSize(539);
        rlMenu.setLayoutParams(layoutParams);
        announceView = (CustomTextView) findViewById(R.id.textView1);
        onlineNumView = (GradientTextView) findViewById(R.id.on_line_num);
        flagshipFragment = (FlagshipLobbyFragment) fragmentManager.findFragmentById(R.id.hall_container);
        liveFragment = (LiveFragment) fragmentManager.findFragmentById(R.id.hall_live);
        // The screen opens on the first lobby entry, not the live one, so the video stays paused
        // until selectMenu(4).
        liveFragment.pauseVideo();
        balanceRefreshImg = (ImageView) findViewById(R.id.main_balance_refrush_imgv);
        try {
            versionTv.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        openHongbaoView.setOnClickListener((view) -> {
            getRedPackage(null);
        });

        hongbaoCloseBtn.setOnClickListener((view) -> {
            closeHongbao(null);
        });

        // Live entry (slot 4) is hidden unless the user setting has blockchain enabled; the xg
        // entry (slot 2) is hidden when the lottery setting is 0.
        if (!AppState.getMemberInit().getUserSet().isBlockchain()) {
            menuLayouts[4].setVisibility(View.GONE);
        }
        if (AppState.getMemberInit().getUserSet().getLottery() == 0) {
            menuLayouts[2].setVisibility(View.GONE);
        }
        // Must run after the red packet views are found, since the parse callbacks and SVGA
        // callbacks skip any view that is still null.
        setupSvgaCallbacks();

        NetFacade.send(ProtoMessages.buildLogout());
        refreshAnnouncements();
        startHeartService();
        startTaskQueryService();
        startNetSpeedMonitor();
        // Highlights the first entry and sends its lobby enter request with type 1.
        selectMenu(0);
        Log.i("我的信息", "mainMenuRls::" + menuLayouts.length);
    }

    /**
     * Ties the overlay to tableLoadingEvent for this activity's lifecycle; null values are
     * ignored, true shows the loading dialog, and false first sends a captcha refresh when the
     * member is flagged for captcha and then hides the dialog.
     */
    public void observeLoading() {
        liveViewModel.tableLoadingEvent.observe(this, isloading -> {
            if (isloading != null) {
                Logger.i("LoginLoginLogin", "  show loading " + isloading);
                if (isloading) {
                    showLoading(AppState.resources.getString(R.string.loading));
                } else {
                    if (AppState.getMemberInit().getMember().isCaptcha()) {
                        NetFacade.send(ProtoMessages.buildCaptchaRefresh());
                    }
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Shows the nickname when it is non-empty and does not start with "****", otherwise the
     * username; for example a nickname of "****12" shows the username instead. The balance text is
     * the currency name, a space and the amount formatted by Utils.getAmount, and the same text
     * goes to the drawer menu.
     */
    private void refreshUserInfo() {
        String userName = AppState.getMemberInit().getMember().getNickname();
        if (userName == null || userName.length() == 0) {
            userName = AppState.getMemberInit().getMember().getUsername();
        }
        if (userName != null && userName.startsWith("****")) {
            userName = AppState.getMemberInit().getMember().getUsername();
        }
        String balance = AppState.getMemberInit().getMember().getCurrencyName() + " "
                + Utils.getAmount(AppState.getMemberInit().getMember().getBalance().doubleValue());
        usernameTv.setText(userName);
        balanceTv.setText(balance);
        mainMenuFragment.updateAccountInfo(AppState.getMemberInit().getMember().getUsername(), balance);
        refreshPortrait();
    }

    private void refreshPortrait() {
        if (portraitImg == null) {
            return;
        }
        // The image field is a portrait number from 1, as SetHeadView sends it. For example, "3"
        // shows portraitIds[2].
        String head = AppState.getMemberInit().getMember().getImage();
        int code = Integer.parseInt(head);
        portraitImg.setImageResource(AppState.portraitIds[code - 1]);
    }

    /**
     * Handles the top bar buttons by view id; the id checks are distinct, so a single tap opens at
     * most one of the dialogs, the exit prompt or the drawer.
     */
    public void topMenuClick(View view) {
        if (view.getId() == R.id.bobing_img) {
            // A new bobing dialog is built on each tap and calls refreshTexts when it reports
            // back; the tapped view is kept so dispatchMessage can hide it when the server answers
            // with certain codes.
            bobingDialog = new BoBingDialog(this, view, () -> refreshTexts());
            bobingDialog.show();
            bobingView = view;
        } else if (view.getId() == R.id.main_task_rl) {
            // Accounts whose currency name is "TEST" get a toast instead of the task dialog,
            // matching startTaskQueryService, which never runs for them.
            if ("TEST".equals(AppState.getMemberInit().getMember().getCurrencyName())) {
                ToastUtil.show(AppState.resources.getString(R.string.notSupportTask));
                return;
            }
            if (taskDialog == null) {
                taskDialog = new TaskDialog(this);
            }
            // The listener is set on every open because the dialog may be rebuilt after
            // refreshTexts drops it.
            taskDialog.setListener(() -> {
                taskLayout.setBackgroundResource(R.drawable.main_menu_unselected);
            });
            taskDialog.show();
        } else if (view.getId() == R.id.main_report_rl) {
            if (reportDialog == null) {
                reportDialog = new WeekReportDialog(this);
                reportDialog.setOnCloseListener(new WeekReportDialog.OnCloseListener() {
                    @Override
                    public void onClose() {
                        reportDialog.dismiss();
                    }
                });
            }
            // The report dialog is created once and reset before each showing so it does not start
            // with data from the previous opening.
            reportDialog.reset();
            reportDialog.show();
        }
        if (view.getId() == R.id.main_exit_rl) {
            CloseConfirmDialog closeDialog = new CloseConfirmDialog(this);
            closeDialog.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger.e("exit", "exit");
                    // Betting is disabled and the network released before finish(), which also
                    // unregisters the receiver and removes pending reconnect and login messages,
                    // and only then is the process killed.
                    AppState.setBetAllowed(false);
                    NetFacade.release();
                    finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
            });
            closeDialog.show();
            MusicController.playSound(R.raw.welcome_again, this, started);
        }
        if (view.getId() == R.id.main_portrait) {
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    /**
     * Maps each menu view id to its slot, in the same order as the menuLayouts array.
     */
    public void leftMenuClick(View view) {
        if (view.getId() == R.id.main_flag_rl) {
            selectMenu(0);
        } else if (view.getId() == R.id.main_asia_rl) {
            selectMenu(1);
        } else if (view.getId() == R.id.main_xg_rl) {
            selectMenu(2);
        } else if (view.getId() == R.id.main_xc_rl) {
            selectMenu(3);
        } else if (view.getId() == R.id.main_live_rl) {
            selectMenu(4);
        } else if (view.getId() == R.id.main_live_8) {
            selectMenu(5);
        }
    }

    /**
     * Converts a slot into a lobby type: 0 to 1, 1 to 2, 2 to 5, 3 to 3, 5 to 8; slot 4 is the
     * live hall. For example selecting slot 2 sends lobby enter 5 and stores seat index 5, while
     * slot 4 stores 9, which onMemberInitSucceed checks later.
     */
    private void selectMenu(int menu) {
        int type = 0;
        if (menu == 0) {
            type = 1;
        }
        if (menu == 1) {
            type = 2;
        }
        if (menu == 2) {
            type = 5;
        }
        if (menu == 3) {
            type = 3;
        } else if (menu == 5) {
            type = 8;
        }
        if (menu == 4) {
            // Live mode blocks and pauses background music so it does not play over the video;
            // other entries unblock and restart it.
            MusicController.setBlocked(true);
            MusicController.pauseBackground(this);
            if (!liveEntered) {
                liveEntered = true;
                NetFacade.send(ProtoMessages.buildRefresh5011());
            }
            liveFragment.resumeVideo();
            flagshipFragment.hideList();
            AppState.setSeatIndex(9);
            flagshipFragment.setCurrentType(9);
        } else {
            MusicController.setBlocked(false);
            MusicController.startBackground(this);
            liveFragment.pauseVideo();
            flagshipFragment.showList();
            flagshipFragment.setCurrentType(type);
            NetFacade.send(ProtoMessages.buildLobbyEnter(type));
            AppState.setSeatIndex(type);
        }
        // Every slot except the chosen one gets its grey icon and grey label, then the chosen one
        // gets its highlighted icon and gold label.
        for (int i = 0; i < menuIcons.length; i++) {
            if (i != menu) {
                menuIcons[i].setBackgroundResource(menuDownIcons[i]);
            }
        }
        for (int i = 0; i < menuLabels.length; i++) {
            if (i != menu) {
                menuLabels[i].setTextColor(Color.rgb(153, 153, 153));
            }
        }
        menuIcons[menu].setBackgroundResource(menuUpIcons[menu]);
        menuLabels[menu].setTextColor(Color.rgb(206, 166, 104));
    }

    /**
     * The nickname dialog is reused once built; the refresh button sends a session request and
     * spins its icon until command 9 arrives and dispatchMessage stops it.
     */
    public void userInfoClick(View view) {
        if (view.getId() == R.id.main_userinfo_imgv) {
            if (userInfoDialog == null) {
                userInfoDialog = new ChangeNickDialog(this);
            }
            userInfoDialog.show();
        } else if (view.getId() == R.id.main_balance_refrush_imgv) {
            NetFacade.send(ProtoMessages.buildSessionRequest());
            startRotateAnimation();
        }
    }

    /**
     * The animator is built once and reused: a full turn from 360 to 0 degrees each second, linear
     * and repeating without end, so it keeps spinning until stopRotateAnimation calls end().
     */
    private void startRotateAnimation() {
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(balanceRefreshImg, "rotation",
                    360f, 0f);
            rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setDuration(1000);
        }
        rotateAnimator.start();
    }

    public void stopRotateAnimation() {
        if (rotateAnimator != null) {
            rotateAnimator.end();
        }
    }


    /**
     * Clears the heart service's stop flag before enqueueing its work with job id 1, so a stop
     * requested earlier does not cancel the new run.
     */
    private void startHeartService() {
        HeartService.setHeartStopped(false);
        HeartService.enqueueWork(this, HeartService.class, 1, new Intent());
    }

    /**
     * Skipped for "TEST" currency accounts, the same accounts that cannot open the task dialog.
     */
    private void startTaskQueryService() {
        if (!"TEST".equals(AppState.getMemberInit().getMember().getCurrencyName())) {
            startService(new Intent(this, TaskQueryService.class));
        }
    }

    @Override
    public void finishActivity(int requestCode) {
        super.finishActivity(requestCode);
    }

    /**
     * Flipping the flag from false makes it true, so later instances skip the start.
     */
    private void startNetSpeedMonitor() {
        if (!netSpeedStarted) {
            netSpeedStarted = !netSpeedStarted;
            startService(new Intent(this, NetSpeedMonitorService.class));
        }
    }

    /**
     * Shows the blinking task dot; hideTaskDot hides it and stops the same drawable animation.
     */
    private void showTaskDot() {
        taskDotImg.setVisibility(View.VISIBLE);
        taskDotImg.setBackground(taskDotAnim);
        taskDotAnim.start();
    }

    private void hideTaskDot() {
        taskDotImg.setVisibility(View.INVISIBLE);
        DrawableAnimUtil.stopDrawableAnimation(taskDotAnim);
    }

    /**
     * Re-applies the current language to everything on screen: reloads the language-specific red
     * packet animations, refreshes both fragments, drops the cached report and task dialogs so
     * they are rebuilt with the new strings on their next opening, resets the labels and rebuilds
     * the announcements.
     */
    public void refreshTexts() {
        LocaleUtil.applyLocale(this, AppState.language);
        setupSvgaCallbacks();
        hongbaoCloseBtn.setText(AppState.resources.getString(R.string.sure));
        if (flagshipFragment != null) {
            flagshipFragment.refreshTexts();
        }
        if (liveFragment != null) {
            liveFragment.onRefresh();
        }
        reportDialog = null;
        taskDialog = null;
        exitTv.setText(AppState.resources.getString(R.string.exit_game));
        taskTv.setText(AppState.resources.getString(R.string.task));
        reportTv.setText(AppState.resources.getString(R.string.report));
        flagTv.setText(AppState.resources.getString(R.string.flag_boddy));
        xgTv.setText(AppState.resources.getString(R.string.sex_hall));
        asiaTv.setText(AppState.resources.getString(R.string.asia_hall));
        versionLabelTv.setText(AppState.resources.getString(R.string.version_));
        liveTv.setText(AppState.resources.getString(R.string.beauty_live_hall));
        blockchainTv.setText(AppState.resources.getString(R.string.blockchain));
        xcTv.setText(AppState.resources.getString(R.string.xigang_live_hall));
        refreshAnnouncements();
    }

    /**
     * Picks each announcement's text by language code: 1 uses "cn", 2 "tw", 3 "en"; 4, 5 and 6 use
     * "ko", "id" and "th" and fall back to "en"; any other code uses "en". Entries without usable
     * text are skipped, so with language 4 an entry having only "en" shows its English text. If
     * nothing is collected the view is not updated and keeps what it had.
     */
    private void refreshAnnouncements() {
        List<Announcement> messages = AppState.getMemberInit().getAnnouncements();
        List<String> resultList = new ArrayList<>();
        if (messages != null && messages.size() > 0) {
            for (int i = 0; i < messages.size(); i++) {
                switch (AppState.language) {
                    case 1:
                        if (messages.get(i).getContent() != null && messages.get(i).getContent().get(
                                "cn") != null) {
                            resultList.add(messages.get(i).getContent().get("cn").toString());
                        }
                        break;
                    case 2:
                        if (messages.get(i).getContent() != null && messages.get(i).getContent().get(
                                "tw") != null) {
                            resultList.add(messages.get(i).getContent().get("tw").toString());
                        }
                        break;
                    case 3:
                        if (messages.get(i).getContent() != null && messages.get(i).getContent().get(
                                "en") != null) {
                            resultList.add(messages.get(i).getContent().get("en").toString());
                        }
                        break;
                    case 4:
                        if (messages.get(i).getContent() != null && messages.get(i).getContent().get(
                                "ko") != null) {
                            resultList.add(messages.get(i).getContent().get("ko").toString());
                        } else if (messages.get(i).getContent() != null && messages.get(i).getContent().get(
                                "en") != null) {
                            resultList.add(messages.get(i).getContent().get("en").toString());
                        }
                        break;
                    case 5:
                        if (messages.get(i).getContent() != null && messages.get(i).getContent().get(
                                "id") != null) {
                            resultList.add(messages.get(i).getContent().get("id").toString());
                        } else if (messages.get(i).getContent() != null && messages.get(i).getContent().get(
                                "en") != null) {
                            resultList.add(messages.get(i).getContent().get("en").toString());
                        }
                        break;
                    case 6:
                        if (messages.get(i).getContent() != null && messages.get(i).getContent().get(
                                "th") != null) {
                            resultList.add(messages.get(i).getContent().get("th").toString());
                        } else if (messages.get(i).getContent() != null && messages.get(i).getContent().get(
                                "en") != null) {
                            resultList.add(messages.get(i).getContent().get("en").toString());
                        }
                        break;
                    default:
                        if (messages.get(i).getContent() != null && messages.get(i).getContent().get(
                                "en") != null) {
                            resultList.add(messages.get(i).getContent().get("en").toString());
                        }
                        break;
                }
            }
        }
        if (!resultList.isEmpty()) {
            announceView.setTextArray(resultList);
            announceView.prepareText(getWindowManager());
            announceView.startScrolling();
        }
    }

    /**
     * The base class sees each message first; when it handles one, only its arg1 code is checked
     * here and the what switch below is skipped. Otherwise the message is routed by what, and
     * false is returned for every such message.
     */
    @Override
    protected boolean dispatchMessage(Message message) {
        if (super.dispatchMessage(message)) {
            switch (message.arg1) {
                case 111:
                case 112:
                case 115:
                case 124:
                case 300:
                case 301:
                case 410:
                case 504:
                case 505:
                    // These codes send the user back to login two seconds later through what
                    // 10010.
                    messageHandler.sendMessageDelayed(10010, 2 * 1000);
                    break;
                case 267:
                case 269:
                case 270:
                case 271:
                case 272:
                    // These codes stop the bobing shake and hide the tapped bobing icon, but only
                    // while the dialog is showing.
                    if (bobingDialog != null) {
                        if (bobingDialog.isShowing()) {
                            bobingDialog.stopShake();
                            bobingView.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
            }
            return true;
        }
        switch (message.what) {
            case infoChangeWhat:
                // Type 1 is a nickname change, applied to the label, the member data and the
                // drawer and closing the nickname dialog; type 2 only stores the new portrait
                // value, which refreshPortrait shows on the next onResume.
                PublicBeanProto.PublicBean publicBean = (PublicBeanProto.PublicBean) message.getData().getSerializable("changeInfo");
                if (publicBean.getType() == 1) {
                    ToastUtil.show(AppState.resources.getString(R.string.nick_change_suc));
                    String userName = publicBean.getObject().toString();
                    usernameTv.setText(userName);
                    AppState.getMemberInit().getMember().setNickname(userName);
                    if (mainMenuFragment != null) {
                        mainMenuFragment.setNameText(userName);
                    }
                    if (userInfoDialog != null) {
                        userInfoDialog.dismiss();
                    }
                }
                if (publicBean.getType() == 2) {
                    ToastUtil.show(AppState.resources.getString(R.string.set_head_suc));
                    AppState.getMemberInit().getMember().setImage(publicBean.getObject());
                }
                break;
            case onlineNumWhat:
                PublicBeanProto.PublicBean onlineNumBean = (PublicBeanProto.PublicBean) message.getData().getSerializable("onLineNum");
                // Repaints only when the received count text differs from the one shown.
                if (!onlineNum.equals(onlineNumBean.getObject())) {
                    onlineNum = onlineNumBean.getObject();
                    onlineNumView.setText(onlineNum);
                }
                break;
            case recordWhat:
                PublicBeanProto.PublicBean beanObserveData = (PublicBeanProto.PublicBean) message.getData().getSerializable("record");
                // Record replies are told apart by type: 2 is transfer data, 1 a bet page whose
                // errors are caught and printed, and 7 bet totals; each needs the report dialog to
                // exist and is dropped otherwise.
                if (beanObserveData.getType() == 4 && beanObserveData.getObject() != null) {
                    if (JSON.parseObject(beanObserveData.getObject()).get("records") != null) {
                        JSONArray array =
                                JSON.parseArray(JSON.parseObject(beanObserveData.getObject()).get("records").toString());
                        List<Announcement> announcements =
                                new ArrayList<Announcement>();
                        for (int i = 0; i < array.size(); i++) {
                            announcements.add(JSON.parseObject(array.getString(i), Announcement.class));
                        }
                    }

                } else if (beanObserveData.getType() == 2) {
                    if (reportDialog != null) {
                        reportDialog.setTransferData(beanObserveData);
                    }
                } else if (beanObserveData.getType() == 1) {
                    if (reportDialog != null) {
                        try {
                            reportDialog.setBetPageData(beanObserveData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (beanObserveData.getType() == 7) {
                    if (reportDialog != null) {
                        reportDialog.setBetTotalData(beanObserveData);
                    }
                }
                break;
            case 10009:
                // Reconnects only while betting is allowed; otherwise the fall-back to login runs
                // at once instead of after a delay.
                if (AppState.canBet()) {
                    NetFacade.connectDefault();
                } else {
                    messageHandler.sendMessage(10010);
                }
                break;
            // Reply to the live refresh request: hides the lobby list, resumes the video and loads
            // the anchor list.
            case 5011:
                flagshipFragment.hideList();
                liveFragment.resumeVideo();
                liveFragment.loadAnchorList();
                break;
            case passChangeWhat:
                // Rebuilds the current user with an empty gesture password, and for each stored
                // user that User.equals treats as the same, copies that gesture password over and
                // adds the user back, so the stored entry keeps its gesture password.
                final Member member = AppState.getMemberInit().getMember();
                User oldUser = new User(member.getUsername(), member.getPassword(),
                        member.getAgentFix(), "");
                for (int i = 0; i < userStore.getUsers().size(); i++) {
                    User userTemp = userStore.getUsers().get(i);
                    if (oldUser.equals(userTemp)) {
                        oldUser.setGesturePassWord(userTemp.getGesturePassWord());
                        userStore.addUser(oldUser);
                    }
                }
                ToastUtil.show(AppState.resources.getString(R.string.pass_change_suc));
                break;
            case errorWhat:
                showLotteryResult(message.arg1);
                break;
            case balanceWhat:
                try {
                    // The amount arrives already formatted by update(); the whole step is wrapped
                    // so a failure only prints the stack trace.
                    String balance1 = AppState.getMemberInit().getMember().getCurrencyName() + " " + message.getData().getString("balance");
                    balanceTv.setText(balance1);
                    mainMenuFragment.setIdText(balance1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case cmdBalanceWhat:
                PublicBeanProto.PublicBean cmdBalanceBean = (PublicBeanProto.PublicBean) message.getData().getSerializable("cmdBalance");
                // Rewrites the balance when the server value differs from the stored one or when
                // the label no longer contains the formatted stored balance, so a stale label is
                // repaired even if the value is unchanged; the spinner stops in every case.
                if (cmdBalanceBean.getDList(0) != AppState.getMemberInit().getMember().getBalance().doubleValue() || !balanceTv.getText().toString().contains(Utils.getAmount(AppState.getMemberInit().getMember().getBalance().doubleValue()))) {
                    AppState.getMemberInit().getMember().setBalance(cmdBalanceBean.getDList(0));
                    String balance1 = AppState.getMemberInit().getMember().getCurrencyName() + " " +
                            Utils.getAmount(AppState.getMemberInit().getMember().getBalance().doubleValue());
                    balanceTv.setText(balance1);
                    mainMenuFragment.setIdText(balance1);
                }
                stopRotateAnimation();
                break;
            case bobingWhat:
                PublicBeanProto.PublicBean cmdBoBing = (PublicBeanProto.PublicBean) message.getData().getSerializable("cmdBoBing");
                // Type 0 reveals a hidden bobing icon and loads the bean only when its number list
                // is non-empty; type 3 always loads the bean and stops the shake if the dialog is
                // showing.
                if (cmdBoBing.getType() == 0 && bobingImg != null && bobingImg.getVisibility() != View.VISIBLE) {
                    Logger.i("COMMAND_BOBING", " COMMAND_BOBING  809");
                    bobingImg.setVisibility(View.VISIBLE);
                    if (cmdBoBing.getDListList() != null && cmdBoBing.getDListList().size() > 0) {
                        BoBingDialog.loadBean(cmdBoBing);
                    }
                } else if (cmdBoBing.getType() == 3) {
                    Logger.i("COMMAND_BOBING", " COMMAND_BOBING  813");
                    BoBingDialog.loadBean(cmdBoBing);
                    if (bobingDialog != null && bobingDialog.isShowing()) {
                        bobingDialog.stopShake();
                    }
                }
                break;
            case mainInfoWhat:
                break;
            case taskWhat:
                PublicBeanProto.PublicBean cmdTask =
                        (PublicBeanProto.PublicBean) message.getData().getSerializable("cmdTask");
                // Type 301 with object "0" is a dot update: the first parsed flag decides whether
                // the home task dot blinks, and the dialog is created if needed so its dots can be
                // set. Any other object value loads the task list into an existing dialog.
                if (cmdTask.getType() == 301) {
                    ProtocolStringList tasks = cmdTask.getListList();
                    if ("0".equals(cmdTask.getObject())) {
                        boolean[] revocations = TaskUtils.parseRevocations(tasks);
                        if (revocations[0]) {
                            if (taskDialog == null) {
                                taskDialog = new TaskDialog(this);
                            }
                            taskDialog.refreshDots(revocations);
                            showTaskDot();
                        } else {
                            if (taskDialog != null) {
                                taskDialog.refreshDots(revocations);
                            }
                            hideTaskDot();
                        }
                    } else {
                        if (taskDialog != null) {
                            taskDialog.loadTasks(tasks, cmdTask.getObject());
                        }
                    }
                } else if (cmdTask.getType() == 303) {
                    ProtocolStringList tasks = cmdTask.getListList();
                    if (taskDialog != null) {
                        List<Double> dListList = cmdTask.getDListList();
                        if (dListList != null && dListList.size() >= 2) {
                            AppState.getMemberInit().getMember().setBalance(cmdTask.getDListList().get(0));
                            String balance =
                                    AppState.getMemberInit().getMember().getCurrencyName() + " " +
                                            Utils.getAmount(AppState.getMemberInit().getMember().getBalance().doubleValue());
                            balanceTv.setText(balance);
                            mainMenuFragment.setIdText(balance);
                            cmdTask.getDListList().get(1).doubleValue();
                        }
                        taskDialog.showReward(tasks);
                    }
                }
                break;
            case redPacketSuccessWhat:
                PublicBeanProto.PublicBean result =
                        (PublicBeanProto.PublicBean) message.getData().getSerializable("redPacketSucBack");
                // Only type 1 replies start the success animation.
                if (result.getType() == 1) {
                    onRedPacketSuccess(result);
                }
                break;
            case redPacketComeWhat:
                CashGiftNotice notice =
                        (CashGiftNotice) message.getData().getSerializable("redPacketCome");
                onRedPacketCome(notice);
                break;
            case 10010:
                // Betting is disabled and services shut down before LoginActivity starts and this
                // screen finishes.
                AppState.setBetAllowed(false);
                ActivityStack.getInstance().shutdownServices();
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
        return false;
    }

    /**
     * Runs for every observed command after the base class; each successful command is forwarded
     * by cmd with its data in a fresh Bundle, and a failing reply is forwarded only for command 7,
     * as errorWhat carrying the code in arg1.
     */
    @Override
    public void update(Observable o, Object observable) {
        super.update(o, observable);
        PublicBeanProto.PublicBean publicBean = (PublicBeanProto.PublicBean) observable;
        int cmd = publicBean.getCmd();
        if (publicBean.getCodeId() == 0) {
            Message message;
            Bundle messageBundle = new Bundle();
            switch (cmd) {
                case 2:
                    runOnUiThread(() -> {
                        flagshipFragment.refreshTables();
                    });
                    break;
                case 6:
                case 1007:
                    message = Message.obtain();
                    message.what = balanceWhat;
                    // Formats the stored balance with two decimals in the English locale so the
                    // decimal point does not depend on the device locale; 1234.5 becomes
                    // "1234.50".
                    String cushion = String.format(Locale.ENGLISH, "%.2f", AppState.getMemberInit().getMember().getBalance());
                    messageBundle.putString("balance", cushion);
                    message.setData(messageBundle);
                    messageHandler.sendMessage(message);
                    break;
                case 8:
                    message = Message.obtain();
                    message.what = mainInfoWhat;
                    messageBundle.putString("mainInfo", publicBean.getObject());
                    message.setData(messageBundle);
                    messageHandler.sendMessage(message);
                    break;
                case 14:
                    messageHandler.sendMessage(passChangeWhat);
                    break;
                case 16:
                    message = Message.obtain();
                    message.what = infoChangeWhat;
                    messageBundle.putSerializable("changeInfo", publicBean);
                    message.setData(messageBundle);
                    messageHandler.sendMessage(message);
                    break;
                case 13:
                    message = Message.obtain();
                    message.what = recordWhat;
                    messageBundle.putSerializable("record", publicBean);
                    message.setData(messageBundle);
                    messageHandler.sendMessage(message);
                    break;
                case 205:
                    message = Message.obtain();
                    message.what = onlineNumWhat;
                    messageBundle.putSerializable("onLineNum", publicBean);
                    message.setData(messageBundle);
                    messageHandler.sendMessage(message);
                    break;
                case 9:
                    message = Message.obtain();
                    message.what = cmdBalanceWhat;
                    messageBundle.putSerializable("cmdBalance", publicBean);
                    message.setData(messageBundle);
                    messageHandler.sendMessage(message);
                    break;
                case 7:
                    message = Message.obtain();
                    message.what = redPacketSuccessWhat;
                    messageBundle.putSerializable("redPacketSucBack", publicBean);
                    message.setData(messageBundle);
                    messageHandler.sendMessage(message);
                    break;
                case 1015:
                    // Type 6 turns chat off for the member; type 1 carries a JSON red packet
                    // notice that is parsed here and handed on.
                    if (publicBean.getType() == 6) {
                        AppState.getMemberInit().getMember().setEnableChat(0);
                    } else if (publicBean.getType() == 1) {
                        CashGiftNotice notice = JSON.parseObject(publicBean.getObject(), CashGiftNotice.class);
                        message = Message.obtain();
                        message.what = redPacketComeWhat;
                        messageBundle.putSerializable("redPacketCome", notice);
                        message.setData(messageBundle);
                        messageHandler.sendMessage(message);
                    }
                    break;
                case 27:
                    if (publicBean.getType() == 3 && bobingDialog != null) {
                        message = Message.obtain();
                        message.what = bobingWhat;
                        messageBundle.putSerializable("cmdBoBing", publicBean);
                        message.setData(messageBundle);
                        long nowTime = System.currentTimeMillis();
                        long delayTime = 0;
                        // Keeps the shake showing for at least 2500 ms from the dialog's start
                        // time: if 900 ms have passed the result is delayed by 1600 ms, and if
                        // 3000 ms have passed there is no delay. Type 0 is forwarded only while no
                        // bobing dialog has been created.
                        if (nowTime - bobingDialog.startTime < 2500) {
                            delayTime = 2500 - (nowTime - bobingDialog.startTime);
                        }
                        messageHandler.sendMessageDelayed(message, delayTime);
                    } else if (publicBean.getType() == 0 && bobingDialog == null) {
                        message = Message.obtain();
                        message.what = bobingWhat;
                        messageBundle.putSerializable("cmdBoBing", publicBean);
                        message.setData(messageBundle);
                        messageHandler.sendMessageDelayed(message, 0);
                    }
                    break;
                case 34:
                    message = Message.obtain();
                    message.what = taskWhat;
                    messageBundle.putSerializable("cmdTask", publicBean);
                    message.setData(messageBundle);
                    messageHandler.sendMessage(message);
                    break;
                case 1002:
                    message = Message.obtain();
                    message.what = 1002;
                    messageBundle.putString("hideInfo", publicBean.getObject());
                    message.setData(messageBundle);
                    messageHandler.sendMessage(message);
                    break;
                case 5011:
                    // Posts the live refresh handling and then the main info message for the same
                    // reply.
                    messageHandler.sendMessage(5011);
                    message = Message.obtain();
                    message.what = mainInfoWhat;
                    messageBundle.putString("mainInfo", publicBean.getObject());
                    message.setData(messageBundle);
                    messageHandler.sendMessage(message);
                    break;
            }
        } else if (publicBean.getCmd() == 7) {
            Message message = Message.obtain();
            message.what = errorWhat;
            message.arg1 = publicBean.getCodeId();
            messageHandler.sendMessage(message);
        }
    }

    /**
     * Re-registers for commands, refreshes name, balance and portrait, and hides the overlay
     * unless loading is currently flagged true; then requests command 8, plays the welcome sounds
     * once per process, and restarts background music only when music is on and the live video is
     * not playing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        CommandObserver.register(this, this);
        refreshUserInfo();
        if (liveViewModel.tableLoadingEvent.getValue() == null || !liveViewModel.tableLoadingEvent.getValue())
            dismissLoading();
        NetFacade.send(ProtoMessages.createBuilder(8).build());
        if (!welcomeSounds) {
            ArrayList<Integer> sounds = new ArrayList<>();
            sounds.add(R.raw.welcome_dream_city);
            sounds.add(R.raw.good_luck);
            MusicController.playSounds(sounds, this, started);
            welcomeSounds = true;
        }
        if (AppState.musicOn && !liveFragment.isVideoResumed()) {
            MusicController.startBackground(MainActivity.this);
        }
        // Restores the bobing icon when the stored bobing state is marked visible.
        if (bobingImg != null && AppState.getBobingBean() != null) {
            if (AppState.getBobingBean().isVisiable()) {
                bobingImg.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the stored language, so a configuration change does not leave the app in the
        // system language.
        AppState.setLanguage(AppState.language);
    }

    /**
     * Back asks for confirmation and exits the whole process on confirm instead of returning to an
     * earlier screen.
     */
    @Override
    public void onBackPressed() {
        CloseConfirmDialog closeDialog = new CloseConfirmDialog(this);
        closeDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStack.getInstance().exitProcess();
            }
        });
        closeDialog.show();
        MusicController.playSound(R.raw.welcome_again, this, started);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
        // Asks the task query service to stop, since this screen started it.
        TaskQueryService.requestStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Music paused here is restarted by onResume under its own conditions.
        MusicController.pauseBackground(this);
    }

    /**
     * Loads the arrival and result animations for the current language, 1 and 2 with their own
     * files and every other code with the English ones. Parsing completes asynchronously; on
     * success each view gets its video, rests on frame 0 and stays hidden until played, and on
     * error the view keeps whatever it had. The callbacks below replace any set on an earlier
     * call.
     */
    protected void setupSvgaCallbacks() {
        SVGAParser parser = new SVGAParser(this);
        if (AppState.language == 1 || AppState.language == 2) {
            if (AppState.language == 1) {
                parser.parse("redPacket_come_cn.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        if (redPacketComeView != null) {
                            redPacketComeView.setVideoItem(videoItem);
                            redPacketComeView.stepToFrame(0, false);
                            redPacketComeView.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
                parser.parse("redPacket_lottery_cn.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        if (redPacketLotteryView != null) {
                            redPacketLotteryView.setVideoItem(videoItem);
                            redPacketLotteryView.stepToFrame(0, false);
                            redPacketLotteryView.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
            } else if (AppState.language == 2) {
                parser.parse("redPacket_come_tw.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        if (redPacketComeView != null) {
                            redPacketComeView.setVideoItem(videoItem);
                            redPacketComeView.stepToFrame(0, false);
                            redPacketComeView.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
                parser.parse("redPacket_lottery_tw.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        if (redPacketLotteryView != null) {
                            redPacketLotteryView.setVideoItem(videoItem);
                            redPacketLotteryView.stepToFrame(0, false);
                            redPacketLotteryView.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
            }
        } else {
            parser.parse("redPacket_come_en.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    if (redPacketComeView != null) {
                        redPacketComeView.setVideoItem(videoItem);
                        redPacketComeView.stepToFrame(0, false);
                        redPacketComeView.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onError() {
                }
            });
            parser.parse("redPacket_lottery_en.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    if (redPacketLotteryView != null) {
                        redPacketLotteryView.setVideoItem(videoItem);
                        redPacketLotteryView.stepToFrame(0, false);
                        redPacketLotteryView.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onError() {
                }
            });
        }
        if (redPacketComeView != null) {
            redPacketComeView.setCallback(new SVGACallback() {
                @Override
                public void onPause() {
                }

                @Override
                public void onFinished() {
                    // Only an arrival animation that ran to frame 299 clears the pending state and
                    // releases the mask; onStep records the frame.
                    if (svgaFrame == 299) {
                        maskView.setClickable(false);
                        pendingCashGift = null;
                        pendingRedPacket = null;
                    }
                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onStep(int frame, double percentage) {
                    // At frame 36 the open button appears, with UIHelper.isSingle1 as a gate.
                    if (frame == 36 && UIHelper.isSingle1()) {

                        openHongbaoView.setVisibility(View.VISIBLE);
                        openHongbaoView.setClickable(true);
                    }
                    svgaFrame = frame;
                }
            });
        }
        if (redPacketLotteryView != null) {
            redPacketLotteryView.setCallback(new SVGACallback() {
                @Override
                public void onPause() {

                }

                @Override
                public void onFinished() {
                    // The result animation finishing always closes the red packet.
                    closeHongbao(null);
                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onStep(int frame, double percentage) {
                    // At frame 30 a successful claim shows its amount from the reply's second
                    // value, and the close button appears when the counting text reports
                    // completion; a failed claim shows the message for hongbaoCode and the close
                    // button at once.
                    if (frame == 30 && UIHelper.isSingle1()) {
                        if (pendingRedPacket != null) {
                            hongbaoNumTxt.setVisibility(View.VISIBLE);
                            HongbaomoneyTxt.setMoney(hongbaoNumTxt, PublicBeanDispatcher.parseSecondValue(pendingRedPacket));
                        } else {
                            String errorMessage = ErrorCodeHandler.getErrorMessage(hongbaoCode);
                            if (hongbaoNumTxt != null) {
                                hongbaoNumTxt.setVisibility(View.VISIBLE);
                                hongbaoNumTxt.setText(errorMessage);
                            }
                            if (hongbaoCloseBtn != null) {
                                hongbaoCloseBtn.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
        }
        if (hongbaoNumTxt != null) {
            // The close button is shown only once the amount display finishes, so the user cannot
            // close before seeing the amount.
            hongbaoNumTxt.setCompleteCallback(new CompleteCallback() {
                @Override
                public void onComplete() {
                    hongbaoCloseBtn.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Undoes every step of the red packet flow: releases the mask, hides the close button and the
     * amount, stops the result animation if it is running, and clears the code and both pending
     * objects so the next notice is accepted.
     */
    public void closeHongbao(View view) {
        if (maskView != null) {
            maskView.setClickable(false);
        }
        if (hongbaoCloseBtn != null) {
            hongbaoCloseBtn.setVisibility(View.GONE);
        }
        if (hongbaoNumTxt != null) {
            hongbaoNumTxt.setVisibility(View.GONE);
        }
        if (redPacketLotteryView != null) {
            if (redPacketLotteryView.isAnimating()) {
                redPacketLotteryView.stopAnimation();
            }
        }
        hongbaoCode = -100;
        pendingCashGift = null;
        pendingRedPacket = null;
    }

    /**
     * Dropped when the activity is not started or another notice is still pending, so only one red
     * packet is shown at a time.
     */
    protected void onRedPacketCome(CashGiftNotice notice) {
        if (!started) return;
        if (pendingCashGift != null) return;
        pendingCashGift = notice;
        redPacketComeView.setVisibility(View.VISIBLE);
        showRedPackage(null);
        MusicController.play(SoundManager.redPackageSoundId, this, started);
    }

    /**
     * Making the mask clickable blocks taps on the lobby while the arrival animation plays.
     */
    public void showRedPackage(View view) {
        if (redPacketComeView != null) {
            maskView.setClickable(true);
            redPacketComeView.setVisibility(View.VISIBLE);
            redPacketComeView.startAnimation();
        }
    }

    /**
     * The button is hidden and disabled before the claim is sent, with UIHelper.isSingle2 as a
     * further gate; with no pending notice the animation is stopped and the mask released instead
     * of sending a claim.
     */
    public void getRedPackage(View view) {
        if (openHongbaoView != null && UIHelper.isSingle2()) {
            openHongbaoView.setClickable(false);
            openHongbaoView.setVisibility(View.GONE);
            if (pendingCashGift == null) {
                redPacketComeView.stopAnimation();
                maskView.setClickable(false);
                return;
            }
            NetFacade.send(ProtoMessages.buildGameResult(1, pendingCashGift.getCashGiftId()));
        }
    }

    /**
     * Requests a session refresh so the balance catches up with the claim, stores the reply for
     * frame 30, and switches from the arrival animation to the result animation with its sound.
     */
    public void onRedPacketSuccess(PublicBeanProto.PublicBean result) {
        if (result.getType() == 1) {
            NetFacade.send(ProtoMessages.buildSessionRequest());
            pendingRedPacket = result;
            if (redPacketLotteryView != null) {
                redPacketComeView.stopAnimation();
                redPacketLotteryView.setVisibility(View.VISIBLE);
                redPacketLotteryView.startAnimation();
                openHongbaoView.setVisibility(View.GONE);
                MusicController.play(SoundManager.redPackageGetSoundId, this, started);
            }
        }
    }

    /**
     * Failure path: the code is stored before the result animation starts, so frame 30 shows its
     * error message instead of an amount.
     */
    public void showLotteryResult(int code) {
        hongbaoCode = code;
        if (redPacketLotteryView != null) {
            redPacketComeView.stopAnimation();
            openHongbaoView.setVisibility(View.GONE);
            redPacketLotteryView.setVisibility(View.VISIBLE);
            redPacketLotteryView.startAnimation();
        }
    }

    public void printBean(PublicBeanProto.PublicBean bean) {
        bean.getTable(1);
        System.out.println(1);
    }

    /**
     * Unregisters the receiver and removes pending reconnect (10009) and login (10010) messages so
     * neither fires after this screen has finished.
     */
    @Override
    public void finish() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
        if (messageHandler != null) {
            messageHandler.removeMessages(10010);
            messageHandler.removeMessages(10009);
        }
        super.finish();
    }
}

/*
 * Runs the login screen. On create it picks a landscape or portrait layout, shows either teaching
 * pages or the login panel, loads a captcha image, and checks the app version against a reply
 * cached for 30 minutes, offering a signed APK update when the server version is newer. A
 * credential login goes over HTTP. In landscape the token then drives a socket connection whose
 * progress comes back as local broadcasts (connect, member init, optional puzzle captcha, lobby
 * init) before MainActivity opens. In portrait it opens H5Activity instead. A token in the launch
 * URI skips the form and logs in through loginByToken once the version check passes. The server
 * hosts in NettyConfig, the token and language in AppState, and the preferences in UserInfoStore
 * are shared with other screens.
 */
package com.ca.dg.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ca.dg.R;
import com.ca.dg.adapter.LoopPagerAdapter;
import com.game.dg.app.ActivityStack;
import com.game.dg.app.App;
import com.game.dg.app.AppState;
import com.ca.dg.util.ErrorCodeHandler;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.util.PublicBeanDispatcher;
import com.ca.dg.util.UserStore;
import com.ca.dg.model.LoginBean;
import com.ca.dg.model.PatchBean;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.netty.NettyConfig;
import com.ca.dg.service.HeartService;
import com.ca.dg.service.SoundManager;
import com.ca.http.util.HttpRequestManager;
import com.ca.http.util.HttpUtil;
import com.ca.http.util.ImageLoader;
import com.ca.http.util.LocaleUtil;
import com.ca.http.util.Logger;
import com.ca.http.util.StringEncoder;
import com.ca.http.util.ToastUtil;
import com.ca.dg.activity.UiMessageHandler;
import com.ca.http.util.UserInfoStore;
import com.ca.dg.view.cache.AppViewInitializer;
import com.ca.dg.view.custom.other.PopupButton;
import com.ca.dg.view.custom.other.TeachDot;
import com.ca.dg.view.dialog.PuzzleCaptchaDialog;
import com.ca.dg.view.dialog.UpdateVersionDialog;
import com.lypeer.fcpermission.FcPermissions;
import com.lypeer.fcpermission.impl.FcPermissionsCallbacks;
import com.zhy.autolayout.utils.ScreenUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

/**
 * Login activity that handles view clicks, language choices from PopupButton, and storage
 * permission results routed through FcPermissions. Its control flow is mostly asynchronous: HTTP
 * callbacks, a local BroadcastReceiver and background threads all feed back into the same fields.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, PopupButton.LanguageListener,FcPermissionsCallbacks {
    /**
     * Built in onCreate from the shared preferences. An empty user list makes initScreen open on
     * the teaching pages instead of the login panel.
     */
    private UserStore userList;
    private EditText usernameInput;
    private EditText passwordInput;
    /**
     * Prefilled into the username box by setupLoginPanel as loginName@agentName, but only when
     * both parts are non-empty.
     */
    public String loginName;
    public String loginPassword;
    private LinearLayout switchLayout;
    private InputMethodManager inputMethodManager;
    private UpdateVersionDialog updateDialog;
    /**
     * Second element of the captcha reply. It is sent as sessionId with the login request, so it
     * has to belong to the same captcha image the user typed from.
     */
    private String sessionId;
    public String agentName;
    /**
     * Set to "h5" by handleDeepLink. enterMainActivity passes it as the "type" extra unless the
     * member's currency is TEST.
     */
    public String loginType;
    private EditText loginCodeInput;
    /**
     * Created lazily on the first type-1 check-code command and reused for later puzzle data and
     * verify results. onMainExit dismisses it and drops the reference.
     */
    private PuzzleCaptchaDialog loadingDialog;
    /**
     * Parsed version reply, taken from the network or from the cached JSON. showUpdateDialog reads
     * its force flag and description, and downloadApk reads its APK URL.
     */
    private PatchBean patchInfo;
    private boolean loginRequired;
    /**
     * Token taken from the launch URI. After a passing version check with login=false, a non-null
     * value starts loginByToken. That method clears it once the attempt ends, and finish clears it
     * too.
     */
    private String pendingToken = null;
    /**
     * Stays null until openH5Activity builds it. The portrait branch of the login reply checks it
     * to choose between opening a fresh H5 page and reusing this URL.
     */
    String h5Url = null;
    /**
     * 版本匹配
     */
    private boolean versionOk = false;
    /**
     * Loop flag for the download thread. The thread sets it itself at end of stream, and
     * releaseResources sets it to stop a running download at the next read.
     */
    private boolean downloadCancelled = false;
    /**
     * Percentage written by the download thread and read by the handler when MSG_UPDATE_PROGRESS
     * arrives.
     */
    private int downloadProgress = 0;
    /**
     * The next three are the message codes postMessage sends to messageHandler2.
     */
    private final int MSG_UPDATE_PROGRESS = 4;
    private final int MSG_SHOW_NET_ERROR = 5;
    private final int MSG_DISMISS_DIALOG = 6;
    /**
     * Built in the constructor around the callback below. releaseResources sets it to null, after
     * which postMessage drops every message.
     */
    private UiMessageHandler messageHandler2;
    /**
     * downloadApk writes here, and installApk reads the same path back.
     */
    private static final String APK_PATH = "/sdcard/DG/DG.apk";
    private static final String DG_DIR = "/sdcard/DG/";
    /**
     * Receives the network layer's local broadcasts and turns each action into one step of the
     * login sequence. bindViews registers it; either enterMainActivity or onDestroy unregisters
     * it.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions not listed here fall through with no effect.
            switch (intent.getAction()) {
                case "com.ca.dg.game.CONNECTION_SUCCESS":
                    onServerConnected();
                    break;
                case "com.ca.dg.game.CONNECTION_FAILED":
                    // The failure exception travels as a Serializable extra and is only logged and
                    // toasted.
                    Exception error = (Exception) intent.getSerializableExtra("exception");
                    onConnectFail(error);
                    break;
                case "com.ca.dg.game.MEMBERINIT_SUCCEED":
                    onMemberInit();
                    break;
                case "com.ca.dg.game.MEMBERINIT_FAILD":
                    onMemberInitFail();
                    break;
                case "com.ca.dg.game.LOBBYINIT_SUCCEED":
                    onLobbyInit();
                    break;
                case "COMMAND_CHECK_CODE":
                    //收到服务器发来的进入确认码
                    PublicBeanProto.PublicBean bean = (PublicBeanProto.PublicBean) intent.getSerializableExtra("code");
                    handleCommand(bean);
                    break;
                case "com.ca.dg.game.ACTION_MAIN_EXIT":
                    // The receiver is still registered here only if enterMainActivity has not yet
                    // unregistered it.
                    onMainExit();   //主页面退出
                    break;
            }
        }
    };

    /**
     * views
     */
    private RelativeLayout teachLayout;
    private TextView versionText;                 //版本号
    private PopupButton languageButton;
    private TextView teachText;
    private TextView switchOrientationText;
    private Button freePlayButton;
    private Button loginButton;
    private ImageView codeImage;

    /*要登陆的用户名、密码，和子账号*/
    private String savedUsername;
    private String savedPassword;
    private String savedAgent;

    /**
     * The callback applies dialog changes that the download thread requests through postMessage: a
     * progress update, a network-error toast, or cancelling the update dialog. It reads
     * downloadProgress at the time the message is handled.
     */
    public LoginActivity() {
        messageHandler2 = new UiMessageHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_UPDATE_PROGRESS:
                        updateDialog.setProgress(downloadProgress);
                        break;
                    case MSG_SHOW_NET_ERROR:
                        statusHelper.showToast(AppState.resources.getString(R.string.net_dis));
                        break;
                    case MSG_DISMISS_DIALOG:
                        updateDialog.cancel();
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initLanguage();
        super.onCreate(savedInstanceState);

        // When the launch only brought an existing task to the front, this new instance finishes
        // at once, and no second login screen is built.
        if ((getIntent().getFlags() & android.content.Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                != 0) {
            finish();
            return;
        }
        // The requested orientation selects the layout. switchScreen flips the orientation, and
        // each layout carries the same view ids.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setContentView(R.layout.activity_login_horiz);
        } else {
            setContentView(R.layout.activity_login_port);
        }
        // Must exist before initScreen, which reads the user count to choose the first visible
        // panel.
        userList = new UserStore(UserInfoStore.getInstance().getPreferences());
        initScreen();

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        Logger.i("savedInstanceState", "==null " + (savedInstanceState == null) + " " + this);
        wm.getDefaultDisplay().getSize(outSize);
    }

    /**
     * Reads token and lang from the launch URI. A language found there is applied at once, which
     * refreshes the texts. Only the extras are replaced with an empty bundle; the URI stays on the
     * intent.
     */
    private void handleIntentData() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            pendingToken = data.getQueryParameter("token");

            String language = data.getQueryParameter("lang");
            if (language != null) {
                switchLanguage(language);
            }

            intent.replaceExtras(new Bundle());
        }
    }

    /**
     * Order matters here. bindViews and the two setup methods create the views that
     * setLoginVisible, switchLanguage and restoreSavedLogin touch. handleIntentData runs before
     * checkVersion so pendingToken is known when the version result decides whether to log in by
     * token.
     */
    private void initScreen() {
        bindViews();
        handleIntent(getIntent());
        setupTeachPages();
        setupLoginPanel();

        // setLoginVisible(true) shows the teaching pages and hides the form, so an empty user
        // store starts on the teaching pages.
        if (userList.getUsers().size() <= 0) {
            setLoginVisible(true);
        } else {
            setLoginVisible(false);
        }
        handleIntentData();
        checkVersion(false);
        restoreSavedLogin();
        loadCaptcha();
    }

    /**
     * Passes the root view's current size to ScreenUtils. It is called from click handling, after
     * layout, when the width and height are real values.
     */
    public void adjustLayoutSize() {
        View windows = findViewById(R.id.activity_login1);
        ScreenUtils.setScreenSize(windows.getWidth(), windows.getHeight());
    }

    /**
     * Registers the broadcast receiver before any network call can fire, then binds the views and
     * shows the installed version name.
     */
    private void bindViews() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ca.dg.game.CONNECTION_SUCCESS");
        filter.addAction("com.ca.dg.game.CONNECTION_FAILED");
        filter.addAction("com.ca.dg.game.MEMBERINIT_SUCCEED");
        filter.addAction("com.ca.dg.game.MEMBERINIT_FAILD");
        filter.addAction("com.ca.dg.game.LOBBYINIT_SUCCEED");
        filter.addAction("COMMAND_CHECK_CODE");
        filter.addAction("com.ca.dg.game.ACTION_MAIN_EXIT");
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, filter);

        versionText = (TextView) findViewById(R.id.version);
        languageButton = (PopupButton) findViewById(R.id.login_language);
        languageButton.setOnLanguageListener(this);
        freePlayButton = (Button) findViewById(R.id.free_play);
        loginButton = (Button) findViewById(R.id.login_btn);
        switchOrientationText = (TextView) findViewById(R.id.tv_switch_vertical);

        switchLayout = (LinearLayout) findViewById(R.id.ll_switch);
        switchLayout.setOnClickListener(this);
        codeImage = (ImageView) findViewById(R.id.code_Imv);

        //输入管理器
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        //版本号
        try {
            // A NameNotFoundException for the app's own package only leaves the version text
            // empty.
            PackageManager pm = getPackageManager(); //获得PackageManager对象
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            String versionName = pi.versionName;
            versionText.setText(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a login URI. An ip parameter replaces the socket host, and a lang parameter outside
     * the eight known codes selects English. A usable token wins over a name and password pair.
     * The literal placeholder values "undefined", "null", "@" and "null@null" count as missing.
     */
    private void handleDeepLink(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            String name = uri.getQueryParameter("name");
            String token = uri.getQueryParameter("token");
            String password = uri.getQueryParameter("password");
            String lang = uri.getQueryParameter("lang");
            String ip = uri.getQueryParameter("ip");

            // An empty ip leaves the configured host unchanged.
            if (ip != null && !"".equals(ip)) {
                NettyConfig.serverHost = ip;
            }
            if (lang != null) {
                lang = lang.toLowerCase();
                switch (lang) {
                    case "cn":
                    case "tw":
                    case "en":
                    case "ko":
                    case "id":
                    case "th":
                    case "my":
                    case "vi":
                        languageButton.selectLanguage(lang);
                        break;
                    default:
                        languageButton.selectLanguage("en");
                }
            }
            loginType = "h5";
            // A token is stored in AppState right away. A valid name is kept only in loginName,
            // for later prefill.
            if (token != null && !"".equals(token) && !"undefined".equals(token)) {
                AppState.setToken(token);
                this.loginRequired = false;
            } else if (name != null && !"".equals(name) && !"null".equals(name) && password != null && !"".equals(password) && !"null".equals(password) && !"@".equals(name) && !"null@null".equals(name)) {
                this.loginName = name;
                this.loginRequired = false;
            }
        }
    }

    public void doLogin() {
        String username = "";
        if (usernameInput != null) {
            username = usernameInput.getText().toString().trim();
            this.savedUsername = username;
        }
        String password = passwordInput.getText().toString().trim();
        savedPassword = password;
        String captchaCode = loginCodeInput.getText().toString().trim();

        if (username == null || "".equals(username) || username.length() == 0) {
            statusHelper.showToast(AppState.resources.getString(R.string.input_username));
            return;
        }
        if (password == null || password.equals("") || password.length() == 0) {
            statusHelper.showToast(AppState.resources.getString(R.string.input_password));
            return;
        }

        if (captchaCode == null || captchaCode.equals("") || captchaCode.length() == 0) {
            statusHelper.showToast(AppState.resources.getString(R.string.input_loginCode));
            return;
        }

        /**子账号**/
        String agent = "";
        String spliter = "@";
        // The agent is the text after the last '@'. For "a@b@c", split gives [a, b, c], so the
        // agent is "c" and the username becomes the first 5 - 1 - 1 = 3 characters, "a@b".
        if (username.indexOf(spliter) >= 0) {
            String[] accountArray = username.split(spliter);
            agent = accountArray[accountArray.length - 1];
            savedAgent = agent;
            int agentLength = agent.length();
            username = username.substring(0, username.length() - agentLength - 1);
        }
        login(username, password, agent, captchaCode);
    }

    @Override
    public void onLanguageSelected(String language) {
        switchLanguage(language);
    }

    /**
     * Maps a two-letter code to AppState's number: cn=1, tw=2, en=3, ko=4, id=5, th=6, my=7, vi=8,
     * and any other code to 3. It then applies the locale and rewrites the visible texts.
     */
    private void switchLanguage(String language) {
        switch (language) {
            case "tw":
                AppState.setLanguage(2);
                break;
            case "en":
                AppState.setLanguage(3);
                break;
            case "cn":
                AppState.setLanguage(1);
                break;
            case "ko":
                AppState.setLanguage(4);
                break;
            case "id":
                AppState.setLanguage(5);
                break;
            case "th":
                AppState.setLanguage(6);
                break;
            case "my":
                AppState.setLanguage(7);
                break;
            case "vi":
                AppState.setLanguage(8);
                break;
            default:
                AppState.setLanguage(3);
                break;
        }
        LocaleUtil.applyLocale(this, AppState.language);
        refreshTexts();
    }

    /**
     * Rebuilds the teaching pages so their inflated texts use the new resources, then resets the
     * hints and button labels. The inputs are null-checked, the buttons are not.
     */
    private void refreshTexts() {
        setupTeachPages();

        if (usernameInput != null) {
            usernameInput.setHint(AppState.resources.getString(R.string.input_username));
        }
        if (passwordInput != null) {
            passwordInput.setHint(AppState.resources.getString(R.string.input_password));
        }
        if (loginCodeInput != null) {
            loginCodeInput.setHint(AppState.resources.getString(R.string.input_loginCode));
        }
        freePlayButton.setText(AppState.resources.getString(R.string.free_play));
        loginButton.setText(AppState.resources.getString(R.string.login));
        switchOrientationText.setText(AppState.resources.getString(R.string.rotate_screen));
    }

    /**
     * Fetches a captcha as a JSON array of exactly two strings: a base64 image at index 0 and the
     * session id at index 1. Any other size shows the error image without a toast. A parse failure
     * or a network failure shows the error image and a toast. sessionId changes only on a good
     * reply, so a failed refresh keeps the old one.
     */
    private void loadCaptcha() {
        String url = NettyConfig.baseUrl + "usernameCode";
        HttpRequestManager.get(url, "", new HttpRequestManager.ResultCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONArray reply = JSON.parseArray(data);
                    if (reply.size() == 2) {
                        sessionId = reply.getString(1);
                        Bitmap captcha = ImageLoader.decodeBase64Bitmap(reply.getString(0));
                        codeImage.setImageBitmap(captcha);
                    } else {
                        codeImage.setImageResource(R.drawable.login_code_error);
                    }
                } catch (Exception e) {
                    codeImage.setImageResource(R.drawable.login_code_error);
                    ToastUtil.show(AppState.resources.getString(R.string.get_loginCode_error));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                codeImage.setImageResource(R.drawable.login_code_error);

                ToastUtil.show(AppState.resources.getString(R.string.get_loginCode_error));
                e.printStackTrace();

            }
        });
    }

    /**
     * The H5 URL is apiUrl + "ddnewwap/?token=" + token. It is also stored in h5Url, so a later
     * portrait login in this instance takes the reuse branch. Any H5Activity already on the stack
     * is removed and finished first, so only one is left.
     */
    private void openH5Activity(String token) {
        Intent h5 = new Intent(this, H5Activity.class);
        String baseUrl = "ddnewwap/?token=";
        h5Url = NettyConfig.apiUrl + baseUrl;
        h5.putExtra("token", token);
        h5.putExtra("url", h5Url + token);

        Activity tmp = ActivityStack.findActivity(H5Activity.class);
        if (tmp != null) {
            ActivityStack.getInstance().removeActivity(tmp);
            tmp.finish();
        }

        startActivity(h5);
        finish();
    }

    /**
     * 点击事件
     *
     * @param v
     */
    public void clickInLogin(View v) {
        adjustLayoutSize();
        switch (v.getId()) {
            case R.id.login_btn:
                if (loginPanel.getVisibility() == View.VISIBLE) {
                    if (versionOk) {
                        doLogin();
                    } else {
                        /*点击登陆重新检查版本*/
                        checkVersion(true);
                    }
                } else {
                    // When the teaching pages are showing, the first click on the login button
                    // just reveals the form.
                    setLoginVisible(false);
                }
                break;
            case R.id.free_play:
                statusHelper.showTip(getString(R.string.free_tip));
                Log.i("TAG", "clickInLogin: freepaly");
                break;
            case R.id.close_username:
                usernameInput.setText("");
                break;
            case R.id.close_password:
                passwordInput.setText("");
                break;
            case R.id.login_back:
                setLoginVisible(true);
                break;
            case R.id.code_Imv:
                loadCaptcha();
                break;
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void switchScreen(View v) {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    private RelativeLayout loginPanel;

    /**
     * setup login panel, contains
     * <p/>
     * 1. bind listener
     * <p/>
     * 2. load user data
     */
    private void setupLoginPanel() {
        loginPanel = (RelativeLayout) findViewById(R.id.login1_login);
        loginPanel.setOnClickListener(this);
        findViewById(R.id.activity_login1).setOnClickListener(this);

        //username
        usernameInput = (EditText) findViewById(R.id.user_name);
        if (this.loginName != null && !"".equals(loginName) && agentName != null && !"".equals(agentName)) {
            usernameInput.setText(loginName + "@" + agentName);
        }
        passwordInput = (EditText) findViewById(R.id.login_password);
        loginCodeInput = (EditText) findViewById(R.id.login_code);

        List<Map<String, String>> users = new ArrayList<Map<String, String>>();
        for (int i = 0; i < userList.getUsers().size(); i++) {
            Map<String, String> user = new HashMap<String, String>();
            // Each stored user is shown as name@agent.
            user.put("user_name", userList.getUsers().get(i).getUserName() + "@" + userList.getUsers().get(i).getAgant());
            users.add(user);
        }
    }

    /**
     * setup pages
     */
    private void setupTeachPages() {
        // 数据源
        teachLayout = (RelativeLayout) findViewById(R.id.teact_layout);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.teach);
        final LayoutInflater inflater = getLayoutInflater();
        final ArrayList<View> views = new ArrayList<View>();

        final TeachDot teachDot = (TeachDot) findViewById(R.id.teach_dot);

        View pic1 = inflater.inflate(R.layout.teach_item1, null);
        View pic2 = inflater.inflate(R.layout.teach_item2, null);
        View pic3 = inflater.inflate(R.layout.teach_item3, null);
        View pic4 = inflater.inflate(R.layout.teach_item4, null);
        View pic5 = inflater.inflate(R.layout.teach_item1, null);

        // teachText points at the tv2 view on the first page only, not on its copy.
        teachText = (TextView) pic1.findViewById(R.id.tv2);

        views.add(pic1);
        views.add(pic2);
        views.add(pic3);
        views.add(pic4);
        views.add(pic5);

        teachDot.setCount(4);

        LoopPagerAdapter pagerAdapter = new LoopPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.bindPager(viewPager, teachDot.getCount() + 1);
        // viewPager监听时间，改变原点
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                if (index == teachDot.getCount()) {
                    System.out.println(2);
                    viewPager.setCurrentItem(0, false);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // Position plus fraction, for example 1 + 0.5 = 1.5, lets the dot indicator move
                // smoothly between pages.
                teachDot.setOffset(position + positionOffset);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Request code 1. The answer comes back through onRequestPermissionsResult to
     * onPermissionsGranted or onPermissionsDenied.
     */
    private void requestStoragePermission() {
        FcPermissions.requestPermissions(AppState.currentActivity, getString(R.string.prompt_request_file),
                1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 1:
                showUpdateDialog();
                break;
            case 2:
                showUpdateDialog();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to FcPermissions, which calls the granted and denied callbacks on
        // this activity.
        FcPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 1:
                statusHelper.showToast(AppState.resources.getString(R.string.not_read_permission));
                break;
            case 2:
                statusHelper.showToast(AppState.resources.getString(R.string.not_read_permission));
                break;
        }

    }

    /**
     * Set when lobby init arrives while App.fontCount is 0. onResume then clears it and enters the
     * main screen.
     */
    private boolean pendingFreePlay = false;

    /**
     * After the socket connects, ping(1) is the first message sent. Later server replies arrive as
     * broadcasts handled above.
     */
    private void onServerConnected() {
        Logger.i("Login", "服务器连接成功");
        NetFacade.sendMessage(ProtoMessages.buildPing(1));
    }

    /**
     * Closes the loading view so the user can retry.
     */
    private void onConnectFail(Exception ex) {
        statusHelper.showToast(AppState.resources.getString(R.string.connect_fail));
        Logger.i("Login", "服务器连接失败:" + ex);
        dismissLoading();
    }

    /**
     * If the member must pass a captcha, a captcha refresh is requested, and the puzzle arrives as
     * COMMAND_CHECK_CODE. Otherwise the 5011 refresh is sent now and the lobby enter 1000 ms
     * later, on the thread that runs this handler.
     */
    private void onMemberInit() {
        Logger.i("Login", "会员初始化成功");
        //如果没用验证码就进入游戏
        boolean hasCaptchaVerify = AppState.getMemberInit().getMember().isCaptcha();
        if (hasCaptchaVerify) {
            NetFacade.sendMessage(ProtoMessages.buildCaptchaRefresh());
        } else {
            NetFacade.sendMessage(ProtoMessages.buildRefresh5011());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    NetFacade.sendMessage(ProtoMessages.buildLobbyEnter(1));
                }
            }, 1000);
        }

    }

    private void onMemberInitFail() {
        dismissLoading();
        statusHelper.showToast(AppState.resources.getString(R.string.member_init_fail));
    }

    /**
     * A member status of 0 stops here with the user_stop message. If App.fontCount is still 0,
     * entry waits for onResume.
     */
    private void onLobbyInit() {
        if (AppState.getMemberInit().getMember().getStatus() == 0) {
            dismissLoading();
            statusHelper.showToast(AppState.resources.getString(R.string.user_stop));
            return;
        }
        if (App.fontCount != 0) {
            enterMainActivity();
        } else {
            pendingFreePlay = true;
        }
    }

    /**
     * A type-1 bean carries puzzle data, which is loaded into the dialog and shown if it is
     * hidden. Any other type carries a verify result. Only the string "true" sends the same
     * refresh and delayed lobby enter as the no-captcha path in onMemberInit.
     */
    private void handleCommand(PublicBeanProto.PublicBean bean) {
        Log.i("我的信息", "beanbean:::" + bean.toString());
        if (bean.getType() == 1) {
            if (loadingDialog == null) {
                loadingDialog = new PuzzleCaptchaDialog(this);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            loadingDialog.loadPuzzleData(bean.getObject().toString());
        } else {
            if (loadingDialog != null) {
                loadingDialog.onVerifyResult(bean.getObject().toString());
            }
            if ("true".equals(bean.getObject().toString())) {
                NetFacade.sendMessage(ProtoMessages.buildRefresh5011());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NetFacade.sendMessage(ProtoMessages.buildLobbyEnter(1));
                    }
                }, 1000);
            }
        }
    }

    /**
     * Drops the puzzle dialog so a later captcha builds a fresh one.
     */
    private void onMainExit() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        dismissLoading();
    }

    /**
     * Opens MainActivity with CLEAR_TOP. The receiver is unregistered and set to null before
     * finishing, so onDestroy skips a second unregister.
     */
    private void enterMainActivity() {
        Logger.i("Login", "大厅初始化成功");
        AppState.paused = false;
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A TEST-currency member gets no type extra. Every other member passes loginType, which
        // can be null.
        if ("TEST".equals(AppState.getMemberInit().getMember().getCurrencyName())) {
            Logger.i("MyEvent", "freePlay");
        } else {
            intent.putExtra("type", loginType);
        }
        AppViewInitializer.init(getApplication());
        startActivity(intent);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        messageReceiver = null;
        dismissLoading();
        finish();
    }

    /**
     * 检查存储读取权限
     */
    public void checkStoragePermission() {
        PackageManager pm = getPackageManager();
        boolean permission = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", "com.ca.dg"));
        if (!permission) {
            requestStoragePermission();
        }
    }

    /**
     * When no language is stored (value 0), it maps the system locale: Chinese with country TW or
     * HK gives 2, other Chinese gives 1, ko gives 4, id gives 5, th gives 6, vi gives 8, and
     * anything else gives 3. Code 7 is set only through switchLanguage. A stored value is applied
     * again unchanged.
     */
    private void initLanguage() {
        if (AppState.language == 0) {
            String lang = Locale.getDefault().getLanguage();
            if (lang.startsWith("zh")) {
                if ("TW".equals(Locale.getDefault().getCountry()) || "HK".equals(Locale.getDefault().getCountry())) {
                    AppState.setLanguage(2);
                } else {
                    AppState.setLanguage(1);
                }
            } else if (lang.startsWith("ko")) {
                AppState.setLanguage(4);
            } else if (lang.startsWith("id")) {
                AppState.setLanguage(5);
            } else if (lang.startsWith("th")) {
                AppState.setLanguage(6);
            } else if (lang.startsWith("vi")) {
                AppState.setLanguage(8);
            } else {
                AppState.setLanguage(3);
            }
        } else {
            AppState.setLanguage(AppState.language);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the stored language again after each configuration change, and on each start
        // below.
        AppState.setLanguage(AppState.language);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppState.setLanguage(AppState.language);
    }

    /**
     * messageReceiver is already null if enterMainActivity ran. The try block keeps a failed
     * unregister from breaking destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messageReceiver != null) {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
                messageReceiver = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * true shows the teaching pages and hides the form; false does the reverse.
     */
    private void setLoginVisible(boolean isLoginInt) {
        if (isLoginInt) {
            teachLayout.setVisibility(View.VISIBLE);
            loginPanel.setVisibility(View.GONE);
        } else {
            teachLayout.setVisibility(View.GONE);
            loginPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If the last version query is more than 30 minutes old, it goes back through
     * checkVersion(true), which calls doLogin and so returns here with fresh data. The old
     * connection is released before each attempt. The reply's codeId picks the outcome: 0
     * continues, 28 and every other code show a message. Every failure path except a network
     * failure loads a new captcha.
     */
    private void login(final String accountId, final String password, final String agentCode, String codeId) {
        if (isVersionCheckDue()) {
            checkVersion(true);
            return;
        }
        NetFacade.release();
        boolean isEmpty = accountId.isEmpty() && password.isEmpty();
        String loginHref = "";
        if (!isEmpty) {
            if (agentCode != null && !"".equals(agentCode.trim())) {
                // For "alice", "shop" and captcha "1234" this builds
                // ?username=ALICE&password=<StringEncoder
                // output>&agentFix=SHOP&codeId=1234&sessionId=<sessionId>. agentFix is left out
                // when the agent is blank, and the query is empty only when both the name and the
                // password are empty.
                loginHref = "?username=" + urlEncode(accountId.toUpperCase()) + "&password=" + StringEncoder.encode(password) + "&agentFix=" + urlEncode(agentCode.toUpperCase()) + "&codeId=" + urlEncode(codeId) + "&sessionId=" + sessionId;
            } else {
                loginHref = "?username=" + urlEncode(accountId.toUpperCase()) + "&password=" + StringEncoder.encode(password) + "&codeId=" + urlEncode(codeId) + "&sessionId=" + sessionId;
            }
        }
        showLoading(getResources().getString(R.string.login));
        String url = NettyConfig.baseUrl + NettyConfig.clientType + loginHref;
        Log.e("我的信息", "Constant.PLATFORM:" + NettyConfig.baseUrl);
        HttpRequestManager.get(url, "", new HttpRequestManager.ResultCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("我的信息", "Constant.PLATFORM:" + data);
                try {
                    LoginBean loginBean = JSON.parseObject(data, LoginBean.class);
                    if (loginBean.getCodeId() == 0) {
                        HeartService.setHeartStopped(false);
                        // Credentials are stored only after a codeId 0 reply.
                        saveLoginInfo();
                        // The first list entry replaces the socket host, and object replaces
                        // apiUrl, but only when each is present and non-empty.
                        if (null != loginBean.getList() && loginBean.getList().size() > 0 && null != loginBean.getList().get(0) && loginBean.getList().get(0).toString().length() > 0) {
                            NettyConfig.serverHost = loginBean.getList().get(0);
                        }
                        if (null != loginBean.getObject() && loginBean.getObject().length() > 0) {
                            NettyConfig.apiUrl = loginBean.getObject();
                        }
                        setVideoUrls(loginBean.getUserName());
                        SoundManager.getInstance().initPlayers();
                        // A missing token, or the literal string "null", counts as a system error,
                        // and a new captcha is loaded.
                        if (null == loginBean.getToken() || "null".equals(loginBean.getToken())) {
                            statusHelper.showToast(AppState.resources.getString(R.string.system_erro));
                            dismissLoading();
                            loadCaptcha();
                        } else {
                            AppState.setToken(loginBean.getToken());
                            // In landscape the lobby-init flag is reset and the socket connects.
                            // The broadcasts then carry the flow to enterMainActivity.
                            if (LoginActivity.this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                                PublicBeanDispatcher.resetLobbyInited();
                                NetFacade.connectDefault();
                            } else {
                                if (h5Url == null) {
                                    openH5Activity(loginBean.getToken());
                                } else {
                                    dismissLoading();
                                    Intent h5 = new Intent(LoginActivity.this, H5Activity.class);
                                    h5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // This branch sends pendingToken rather than the new login
                                    // token, with h5Url as it stands.
                                    h5.putExtra("token", pendingToken);
                                    h5.putExtra("url", h5Url);
                                    Activity tmp = ActivityStack.findActivity(H5Activity.class);
                                    if (tmp != null) {
                                        ActivityStack.getInstance().removeActivity(tmp);
                                        tmp.finish();
                                    }

                                    startActivity(h5);
                                    finish();
                                }
                            }
                        }
                    } else if (loginBean.getCodeId() == 28) {
                        loadCaptcha();
                        dismissLoading();
                        statusHelper.showToast(AppState.resources.getString(R.string.input_tureCode));
                    } else {
                        ErrorCodeHandler.handleErrorCode(loginBean.getCodeId(), LoginActivity.this);
                        dismissLoading();
                        loadCaptcha();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoading();
                    statusHelper.showToast(AppState.resources.getString(R.string.net_dis));
                    loadCaptcha();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                e.printStackTrace();
                dismissLoading();

                // The toast chooses between a system error, when the network is up, and a
                // network-down message.
                if (HttpUtil.isNetworkAvailable(LoginActivity.this)) {
                    statusHelper.showToast(AppState.resources.getString(R.string.system_erro));
                } else {
                    statusHelper.showToast(AppState.resources.getString(R.string.net_dis));
                }
            }
        });
    }

    /**
     * UTF-8 is a charset every Java platform must support, so the fallback that returns the raw
     * value only satisfies the checked exception.
     */
    private static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * login chooses what happens after a passing check: true calls doLogin, false starts
     * loginByToken when a launch token is waiting. When a check is due, the reply's version, raw
     * JSON and time are stored, so calls in the next 30 minutes use the cached branch. versionOk
     * is set true before the request, and the reply then settles it.
     */
    private void checkVersion(final boolean login) {
        if (isVersionCheckDue()) {
            versionOk = true;
            showLoading(AppState.resources.getString(R.string.check_version));
            HttpRequestManager.get(NettyConfig.appVersionUrl, "", new HttpRequestManager.ResultCallback() {
                @Override
                public void onSuccess(String data) throws Exception {
                    try {
                        Log.i("LoginActivity", "AppVersion/1 requestSuccess: :" + data);
                        patchInfo = JSON.parseObject(data, PatchBean.class);
                        int remoteVersion = patchInfo.getAppVersion();
                        int localVersion = getLocalVersionCode();
                        UserInfoStore.getInstance().put("version", remoteVersion);
                        UserInfoStore.getInstance().put("patchBean", data);
                        UserInfoStore.getInstance().put("lastQueryTime", System.currentTimeMillis());
                        // A newer server version (appVersion greater than the installed
                        // versionCode) blocks login and starts the update path.
                        if (remoteVersion > localVersion) {
                            versionOk = false;
                            dismissLoading();
                            prepareUpdate();
                        } else {
                            versionOk = true;
                            if (login) {
                                dismissLoading();
                                doLogin();
                            } else {
                                // For a token launch, the loading view stays up and any H5Activity
                                // is closed before the token login. The loading view ends in the
                                // broadcast handlers or in loginByToken's failure path.
                                if (pendingToken != null) {
                                    NetFacade.release();

                                    Activity tmp = ActivityStack.findActivity(H5Activity.class);
                                    if (tmp != null) {
                                        ActivityStack.getInstance().removeActivity(tmp);
                                        tmp.finish();
                                    }
                                    loginByToken();
                                } else {
                                    dismissLoading();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissLoading();
                        statusHelper.showToast(AppState.resources.getString(R.string.net_dis));
                    }
                }

                @Override
                public void onFailure(Request request, IOException e) {
                    dismissLoading();

                    if (HttpUtil.isNetworkAvailable(LoginActivity.this)) {
                        statusHelper.showToast(AppState.resources.getString(R.string.system_erro));
                    } else {
                        statusHelper.showToast(AppState.resources.getString(R.string.net_dis));
                    }
                }
            });
        } else {
            // 否则取缓存中的版本信息
            int remoteVersion = (int) UserInfoStore.getInstance().get("version", 0);
            int localVersion = getLocalVersionCode();
            if (remoteVersion > localVersion) {
                versionOk = false;
                try {
                    String patchBeanString = (String) UserInfoStore.getInstance().get("patchBean", "");
                    patchInfo = JSON.parseObject(patchBeanString, PatchBean.class);
                    prepareUpdate();
                } catch (Exception e) {
                    // Cached patch JSON that cannot be used clears all three cache keys.
                    // lastQueryTime 0 then makes isVersionCheckDue true, so the next check goes to
                    // the network.
                    UserInfoStore.getInstance().put("lastQueryTime", (long) 0);
                    UserInfoStore.getInstance().put("patchBean", "");
                    UserInfoStore.getInstance().put("version", 0);
                }
            } else {
                versionOk = true;
                if (login) {
                    doLogin();
                } else {
                    if (pendingToken != null) {
                        // The cached path shows the loading view here itself, because no request
                        // showed it.
                        showLoading(AppState.resources.getString(R.string.check_version));
                        NetFacade.release();

                        Activity tmp = ActivityStack.findActivity(H5Activity.class);
                        if (tmp != null) {
                            ActivityStack.getInstance().removeActivity(tmp);
                            tmp.finish();
                        }
                        loginByToken();
                    }
                }
            }
        }
    }

    /**
     * Runs on a new thread. ProtoMessages.saveIp's result is parsed as JSON with the same fields
     * as the HTTP login reply: object becomes apiUrl, list[0] becomes the socket host, and
     * userName feeds the video addresses. Any exception closes the loading view. pendingToken is
     * cleared on both outcomes.
     */
    private void loginByToken() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = ProtoMessages.saveIp(pendingToken);
                try {
                    JSONObject json = JSON.parseObject(url);
                    NettyConfig.apiUrl = json.getString("object");
                    NettyConfig.serverHost = json.getJSONArray("list").getString(0);

                    setVideoUrls(json.getString("userName"));
                    adjustLayoutSize();
                    SoundManager.getInstance().initPlayers();

                    // The token is stored and the lobby flag reset before connecting, matching the
                    // landscape branch of login.
                    AppState.setToken(pendingToken);
                    PublicBeanDispatcher.resetLobbyInited();
                    NetFacade.connectDefault();
                    pendingToken = null;
                } catch (Exception ignore) {
                    dismissLoading();
                    pendingToken = null;
                }
            }
        }).start();

    }

    /**
     * Installed versionCode, compared against the server's appVersion.
     */
    private int getLocalVersionCode() {
        PackageInfo pi = null;
        PackageManager pm = getPackageManager(); //获得PackageManager对象
        try {
            pi = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi.versionCode;
    }

    /**
     * Once releaseResources has set the handler to null, messages from the download thread are
     * dropped.
     */
    private void postMessage(int msg) {
        if (messageHandler2 != null) {
            messageHandler2.dispatch(msg);
        }
    }

    /**
     * 判断是否有读取权限，并进行相关的提示
     */
    private void prepareUpdate() {
        PackageManager pm = getPackageManager();
        boolean permission = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", "com.ca.dg"));
        if (permission) {
            showUpdateDialog();
        } else {
            requestStoragePermission();
        }
    }

    /**
     * The dialog and its listeners are built once per activity, and its description lines come
     * from splitting on '\n'. Buttons are reset on every show. A forced update hides cancel, and
     * cancelling marks the version as accepted so the login button goes straight to doLogin.
     */
    private void showUpdateDialog() {
        if (updateDialog == null) {
            updateDialog = new UpdateVersionDialog(this);
            updateDialog.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDialog.showProgress();
                    downloadApk();
                }
            });

            updateDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    versionOk = true;
                    updateDialog.cancel();
                }
            });
            if (patchInfo != null && patchInfo.getDescription() != null) {
                updateDialog.setVersionList(patchInfo.getDescription().split("\n"));
            }
        }
        try {
            updateDialog.showButtons();
            if (patchInfo.isForce()) {
                updateDialog.hideCancelButton();
            }
            updateDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //下载apk
    private void downloadApk() {
        downloadCancelled = false;
        new Thread() {
            @Override
            public void run() {
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(patchInfo.getApkUrl()).openConnection();
                    conn.connect();
                    int length = conn.getContentLength();

                    File fileDG = new File(DG_DIR);
                    fileDG.mkdirs();
                    File fileApk = new File(APK_PATH);
                    // 获得输出流
                    fos = new FileOutputStream(fileApk);
                    // 获得输入流
                    is = conn.getInputStream();
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    float total = 0;
                    // The loop ends when read returns 0 or -1 (the thread sets the flag itself) or
                    // when releaseResources sets the flag. Only -1, end of stream, leads to
                    // installApk. A download stopped by the flag is left on disk without
                    // installing.
                    while (!downloadCancelled) {
                        len = is.read(buffer);
                        if (len > 0) {
                            total += len;
                            // 下载进度
                            downloadProgress = (int) (total / length * 100);
                            //用消息将下载信息传给进度条，对进度条进行更新
                            fos.write(buffer, 0, len);
                            fos.flush();
                            postMessage(MSG_UPDATE_PROGRESS);
                            continue;
                        }
                        downloadCancelled = true;
                    }

                    //下载完毕
                    if (len == -1) {
                        //安装应用
                        installApk();
                    }
                } catch (Exception e) {
                    // Any failure cancels the dialog and shows a network error through the
                    // handler.
                    postMessage(MSG_DISMISS_DIALOG);
                    postMessage(MSG_SHOW_NET_ERROR);
                    e.printStackTrace();
                } finally {
                    // Both streams are closed whatever the outcome. A failure while closing is
                    // only logged.
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Logger.i("CheckVersionBiz", "关闭流时发生IO异常！");
                    }
                }
            }
        }.start();
    }

    //安装应用
    private void installApk() {
        // Does nothing if the file is missing. An APK whose signatures differ from the app's is
        // deleted and reported as a network error. On Android N and later the file is shared
        // through the FileProvider at <package>.provider with a read grant; older versions use a
        // file URI.
        File apkfile = new File(APK_PATH);
        Logger.i("CheckVersionBiz", "apkfile.exists = " + apkfile.exists());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!apkfile.exists()) {
            return;
        }
        if (!isSignedLikeThisApp(apkfile)) {
            apkfile.delete();
            postMessage(MSG_DISMISS_DIALOG);
            postMessage(MSG_SHOW_NET_ERROR);
            return;
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", apkfile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkfile);
        }
        // 通过Intent安装APK文件
        intent.setDataAndType(uri, "application/vnd.android.package-archive");

        // The installer starts, and this activity finishes.
        updateDialog.dismiss();
        startActivity(intent);
        finish();

    }

    /**
     * true only when the archive parses, names this app's package, and has exactly the same set of
     * signatures as the installed app; order does not matter. Missing signature data on either
     * side, or a lookup failure, gives false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Stops a running download at its next read, drops the handler so later posts are ignored, and
     * dismisses the update dialog.
     */
    public void releaseResources() {
        Logger.i("CheckVersionBiz", "checkVersionBiz destroy");
        messageHandler2 = null;
        downloadCancelled = true;
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }
    }

    /**
     * Only the username is put back into the form. It was saved before the agent split, so
     * "alice@shop" returns whole.
     */
    private void restoreSavedLogin() {
        String username = (String) UserInfoStore.getInstance().get("username", "");
        String agant = (String) UserInfoStore.getInstance().get("webname", "");
        String password = (String) UserInfoStore.getInstance().get("password", "");
        if (!username.isEmpty()) {
            usernameInput.setText(username);
        }
    }

    /**
     * Called only from a codeId 0 login reply. savedAgent holds the last agent split off, if any.
     */
    private void saveLoginInfo() {
        UserInfoStore.getInstance().put("username", savedUsername);
        UserInfoStore.getInstance().put("password", savedPassword);
        UserInfoStore.getInstance().put("webname", savedAgent);
    }

    /**
     * Due when more than 1800000 ms (30 minutes) have passed since the last stored query. A stored
     * time of 0 makes it due at once.
     */
    private boolean isVersionCheckDue() {
        long lastQueryTime = (long) UserInfoStore.getInstance().get("lastQueryTime", (long) 0);
        long nn = System.currentTimeMillis();
        return nn - lastQueryTime > 1800000L;
    }

    // 隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (clearFocusIfOutside(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch point with the field's bounds in window coordinates. The inequalities are
     * strict, so a touch exactly on the edge counts as outside. Views that are not EditText are
     * never affected.
     */
    protected boolean clearFocusIfOutside(View v, MotionEvent ev) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            float bottom = top + v.getHeight();
            float right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                return false;
            } else {
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * A null token, when no view has focus, is ignored.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Completes a main-screen entry deferred by onLobbyInit while App.fontCount was 0.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (pendingFreePlay) {
            pendingFreePlay = false;
            enterMainActivity();
        }
    }

    /**
     * Uses the part before the first '#' plus "/vd/" for labels 1, 2, 3 and 7. "host#x" gives
     * "host/vd/". A null value, or one such as "#" that splits into an empty array, falls back to
     * the fixed default address for all four.
     */
    private void setVideoUrls(String videoUrl) {
        if (videoUrl != null) {
            String[] vuArray = videoUrl.split("#");
            if (vuArray.length != 0) {
                AppState.labels.put(1, vuArray[0] + "/vd/");
                AppState.labels.put(2, vuArray[0] + "/vd/");
                AppState.labels.put(3, vuArray[0] + "/vd/");
                AppState.labels.put(7, vuArray[0] + "/vd/");
                return;
            }
        }
        AppState.labels.put(1, "https://video.stream.example/");
        AppState.labels.put(2, "https://video.stream.example/");
        AppState.labels.put(3, "https://video.stream.example/");
        AppState.labels.put(7, "https://video.stream.example/");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_switch:
                switchScreen(v);
                break;
            case R.id.activity_login1:
            case R.id.login1_login:
                // A tap on the background or the panel hides the keyboard when some view has
                // focus.
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                break;
        }
    }

    @Override
    public void finish() {
        // Leaves ActivityStack before finishing, so stack lookups no longer find this instance. A
        // token not yet used is dropped.
        ActivityStack.getInstance().removeActivity(this);
        super.finish();
        pendingToken = null;
    }

    private void handleIntent(Intent intent) {
    }
}

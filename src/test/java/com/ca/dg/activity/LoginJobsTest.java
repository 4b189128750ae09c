/*
 * Drives the login screen through Robolectric against the server that the ServerSession rule
 * provides. The tests cover captcha errors, the periodic version check, the slider puzzle, token
 * links, language choice, the portrait web lobby, the intro pages and the update dialog. Each test
 * opens screens through start or openLogin, which record their controllers in started so that
 * tearDown can destroy them. It then acts on views and waits with ServerSession.waitFor until the
 * server's replies show up as toasts, started activities, dialogs or AppState values. Private
 * fields of the screens, such as sessionId and slideRange, are read through ReflectionHelpers.
 */
package com.ca.dg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ca.dg.R;
import com.ca.dg.ServerSession;
import com.ca.dg.model.LoginBean;
import com.ca.dg.model.protoBean.PublicBeanProto.PublicBean;
import com.ca.dg.netty.NettyConfig;
import com.ca.dg.view.custom.check.DragImageView;
import com.ca.dg.view.custom.other.PopupButton;
import com.ca.dg.view.dialog.PuzzleCaptchaDialog;
import com.ca.dg.view.dialog.UpdateVersionDialog;
import com.ca.http.util.HttpRequestManager;
import com.ca.http.util.StringEncoder;
import com.ca.http.util.UserInfoStore;
import com.game.dg.app.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetAddress;
import java.net.URI;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Getting in on the login screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land")
public class LoginJobsTest {
    /**
     * Tests read captcha codes and puzzle positions through session.server and set its version and
     * flags before opening a screen. They inspect the messages it received through
     * session.received and session.find.
     */
    @Rule
    public ServerSession session = new ServerSession();

    /**
     * Every controller built by start or openLogin, in order of creation; tearDown walks this
     * list, so a screen built any other way would outlive its test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            // Screens that are already destroyed are skipped; the rest go through pause, stop and
            // destroy in lifecycle order.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    @Before
    public void setUp() {
        // The preferences outlive a test: start each as a first run (no saved user, no version checked).
        UserInfoStore.getInstance().getEditor().clear().commit();
        // Language 3 is the one the picker face shows as "en" and the web lobby URL carries as
        // language=en, so each test starts from it unless it sets another.
        AppState.setLanguage(3);
    }

    /** Error paths: a missing code is refused on the screen; a wrong code gets a new captcha. */
    @Test
    public void wrongCaptchaShowsMessageAndNewCaptcha() {
        LoginActivity login = openLogin();
        // The code is left empty. On a first run, fill also taps login once to leave the intro
        // pages, so the next click is the real submit and is refused on the screen with the
        // input_loginCode toast.
        fill(login, "LOGIN1", "");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals(text(R.string.input_loginCode), ServerSession.toast());

        String sessionId = ReflectionHelpers.getField(login, "sessionId");
        String code = session.server.captchaFor(sessionId);
        ((EditText) login.findViewById(R.id.login_code)).setText(code.equals("1000") ? "1001" : "1000");
        login.findViewById(R.id.login_btn).performClick();
        ServerSession.waitFor(() -> text(R.string.input_tureCode).equals(ServerSession.toast()));
        // A wrong code must replace the captcha: the screen's sessionId changes, the server holds
        // a code for the new id, and no activity is started.
        ServerSession.waitFor(() -> !sessionId.equals(ReflectionHelpers.getField(login, "sessionId")));
        assertNotNull(session.server.captchaFor(ReflectionHelpers.getField(login, "sessionId")));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** A login tapped once the last version check is over half an hour old checks again, then logs in. */
    @Test
    public void loginAfterAnOldVersionCheckGoesOn() {
        LoginActivity login = openLogin();
        // Backdates the last check by 1,800,001 ms, one millisecond past the 1,800,000 ms of half
        // an hour. The submit must therefore run the version check before the login reaches
        // MainActivity.
        UserInfoStore.getInstance().put("lastQueryTime", System.currentTimeMillis() - 1800001L);
        submitLogin(login, "LOGIN9");
        ServerSession.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** Tapping the captcha image loads a new one; with the server gone it shows the error image. */
    @Test
    public void captchaImageRefreshes() throws Exception {
        LoginActivity login = openLogin();
        // The first sessionId is kept so that a change proves the tap fetched a new captcha.
        String first = ReflectionHelpers.getField(login, "sessionId");
        ImageView image = login.findViewById(R.id.code_Imv);
        image.performClick();
        ServerSession.waitFor(() -> !first.equals(ReflectionHelpers.getField(login, "sessionId")));
        assertNotNull(session.server.captchaFor(ReflectionHelpers.getField(login, "sessionId")));
        assertNotNull(image.getDrawable());

        int closedPort;
        // Binding port 0 takes a free loopback port from the system. Closing the socket at once
        // leaves nothing listening there, so the next captcha request cannot connect.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // With baseUrl on the closed port, the refresh must end in the get_loginCode_error toast
        // and the login_code_error drawable.
        NettyConfig.baseUrl = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + closedPort + "/";
        image.performClick();
        ServerSession.waitFor(() -> text(R.string.get_loginCode_error).equals(ServerSession.toast()));
        assertEquals(R.drawable.login_code_error, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    /** A member flagged for the slider puzzle gets it after member init; a wrong drag gives a new puzzle, the right one the lobby. */
    @Test
    public void puzzleCaptchaLeadsToLobby() {
        // The member is flagged before the screen opens, so the server demands the slider puzzle
        // for it.
        session.server.captchaMembers.add("LOGIN3");
        LoginActivity login = openLogin();
        submitLogin(login, "LOGIN3");
        // Ready means the puzzle dialog is the latest dialog and the server holds a non-negative
        // piece position for the member. No (2,0) message may have arrived yet.
        ServerSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PuzzleCaptchaDialog
                && session.server.puzzleXFor("LOGIN3") >= 0);
        PuzzleCaptchaDialog puzzle = (PuzzleCaptchaDialog) ShadowDialog.getLatestDialog();
        assertTrue(puzzle.isShowing());
        assertTrue(AppState.getMemberInit().getMember().isCaptcha());
        assertNull(session.find(2, 0));

        // Chooses a drop point away from the answer: 0 when the answer lies past 80, else 150. For
        // an answer of 120 the drag lands at 0, 120 pixels off; for 40 it lands at 150, 110 pixels
        // off.
        int wrong = session.server.puzzleXFor("LOGIN3") > 80 ? 0 : 150;
        drag(puzzle, wrong);
        // The wrong drag must bring exactly one (42,2) reply, whose object is "false", and a
        // second (42,1) message, and the server must hold a position again. The dialog stays open
        // and still no (2,0) message has come.
        ServerSession.waitFor(() -> count(42, 2) == 1 && count(42, 1) == 2 && session.server.puzzleXFor("LOGIN3") >= 0);
        assertEquals("false", find(42, 2).getObject());
        assertTrue(puzzle.isShowing());
        assertNull(session.find(2, 0));

        // Dragging to the exact position must bring a (42,2) reply of "true", close the dialog and
        // start MainActivity, with table model 10101 present by then.
        drag(puzzle, session.server.puzzleXFor("LOGIN3"));
        ServerSession.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("true", find(42, 2).getObject());
        assertFalse(puzzle.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(AppState.getTableModels().get(10101));
    }

    /** A link with a token and a language logs in with no typing. */
    @Test
    public void tokenLinkLogsIn() {
        // Logs in over HTTP outside the screen. The usernameCode reply is a JSON array whose index
        // 1 is the session id, and that id's captcha code plus the encoded password yields a
        // token.
        String sessionAndCode = HttpRequestManager.getSync(NettyConfig.baseUrl + "usernameCode");
        String sid = JSON.parseArray(sessionAndCode).getString(1);
        LoginBean issued = JSON.parseObject(HttpRequestManager.getSync(NettyConfig.baseUrl + NettyConfig.clientType
                + "?username=LOGIN4&password=" + StringEncoder.encode("secret") + "&codeId="
                + session.server.captchaFor(sid) + "&sessionId=" + sid), LoginBean.class);
        // Language 1 is set first, so the later check for 2 shows that the link's lang=tw took
        // effect.
        AppState.setLanguage(1);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dg://login?token=" + issued.getToken() + "&lang=tw"));
        LoginActivity login = start(LoginActivity.class, link);
        ServerSession.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("LOGIN4", AppState.getMemberInit().getMember().getUsername());
        assertEquals(2, AppState.language);
    }

    /** The language picker relabels the screen in the chosen language and keeps the choice. */
    @Test
    public void languagePickedBeforeLogin() {
        LoginActivity login = openLogin();
        PopupButton picker = login.findViewById(R.id.login_language);
        picker.findViewWithTag("en").performClick(); // the face shows the current language and opens the list
        picker.findViewWithTag("ko").performClick();
        // The wait covers the time until language 4 is set. Only then are the saved value, the
        // Korean locale, the "ko" tag on face button bt3 and the relabelled login button checked.
        ServerSession.waitFor(() -> AppState.language == 4);
        assertEquals(4, (int) UserInfoStore.getInstance().get("language", 0));
        assertEquals(Locale.KOREAN, login.getResources().getConfiguration().locale);
        assertEquals("ko", picker.findViewById(R.id.bt3).getTag());
        assertEquals("로그인", ((TextView) login.findViewById(R.id.login_btn)).getText().toString());
    }

    /** Switched to portrait, the login opens the web lobby in H5Activity; its language bridge and Back key. */
    @Test
    public void portraitLoginOpensWebLobby() {
        LoginActivity login = openLogin();
        // The switch requests sensor portrait, after which a login must start H5Activity rather
        // than MainActivity and finish the login screen.
        login.findViewById(R.id.ll_switch).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, login.getRequestedOrientation());
        submitLogin(login, "LOGIN6");
        ServerSession.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());

        // Robolectric only records the intent a screen starts, so the H5 screen is started here by
        // hand from that intent.
        H5Activity h5 = start(H5Activity.class, next);
        WebView web = h5.findViewById(R.id.baseweb_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The loaded URL must begin with apiUrl, the ddnewwap path and the token extra, use the
        // server's HTTP port, and end with language=en, since language 3 is still set.
        assertTrue(url, url.startsWith(NettyConfig.apiUrl + "ddnewwap/?token=" + next.getStringExtra("token")));
        URI address = URI.create(url);
        assertEquals(session.server.getHttpPort(), address.getPort());
        assertEquals("/ddnewwap/", address.getPath());
        assertTrue(url, url.endsWith("&language=en&isapp=1"));
        // A true return means H5Activity handles Back itself.
        assertTrue(h5.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        // The page's bridge, registered as AndroidNativeMethod, is called as the page would call
        // it: "th" must set language 6, while "xx" must start LoginActivity.
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidNativeMethod");
        ReflectionHelpers.callInstanceMethod(bridge, "sendDataToAndroid", ReflectionHelpers.ClassParameter.from(String.class, "th"));
        assertEquals(6, AppState.language);
        ReflectionHelpers.callInstanceMethod(bridge, "sendDataToAndroid", ReflectionHelpers.ClassParameter.from(String.class, "xx"));
        assertEquals(LoginActivity.class.getName(), shadowOf(h5).getNextStartedActivity().getComponent().getClassName());
    }

    /** A first run shows the intro pages; login shows the panel, back returns (a finger's tap, in English and Chinese); free play only tips. */
    @Test
    public void introPagesAndFreePlayTip() {
        LoginActivity login = openLogin();
        // On a first run the intro layout is visible and the login panel gone, with the teach
        // pager already given an adapter.
        View intro = login.findViewById(R.id.teact_layout), panel = login.findViewById(R.id.login1_login);
        assertEquals(View.VISIBLE, intro.getVisibility());
        assertEquals(View.GONE, panel.getVisibility());
        assertNotNull(((android.support.v4.view.ViewPager) login.findViewById(R.id.teach)).getAdapter());

        // Free play only shows the free_tip toast and starts no activity.
        login.findViewById(R.id.free_play).performClick();
        assertEquals(text(R.string.free_tip), ServerSession.toast());
        assertNull(shadowOf(login).getNextStartedActivity());

        login.findViewById(R.id.login_btn).performClick();
        assertEquals(View.GONE, intro.getVisibility());
        assertEquals(View.VISIBLE, panel.getVisibility());
        // After Back the intro must return and the panel hide. The same path is then checked on a
        // second screen opened under language 1.
        ServerSession.tap(login.findViewById(R.id.login_back));
        assertEquals(View.VISIBLE, intro.getVisibility());
        assertEquals(View.GONE, panel.getVisibility());

        AppState.setLanguage(1);
        LoginActivity chinese = openLogin();
        chinese.findViewById(R.id.login_btn).performClick();
        ServerSession.tap(chinese.findViewById(R.id.login_back));
        assertEquals(View.VISIBLE, chinese.findViewById(R.id.teact_layout).getVisibility());
        assertEquals(View.GONE, chinese.findViewById(R.id.login1_login).getVisibility());
    }

    /** The app's own version offers nothing; a newer one offers the update, Cancel closes it, and a forced update has no Cancel. */
    @Test
    public void newerVersionOffersUpdate() {
        // With the server at version 1 no update dialog appears. The version label, shown once
        // fill leaves the intro pages, reads "1.0".
        session.server.appVersion = 1;
        LoginActivity same = openLogin();
        fill(same, "LOGIN8", "");
        assertTrue(same.findViewById(R.id.version).isShown());
        assertEquals("1.0", ((TextView) same.findViewById(R.id.version)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);

        session.server.appVersion = 2;
        // Resetting lastQueryTime to 0 makes the last check look far older than half an hour, so
        // the new screen checks again and meets version 2.
        UserInfoStore.getInstance().put("lastQueryTime", 0L);
        // start is used instead of openLogin, because here the wait is for the dialog, not for the
        // captcha and check time.
        LoginActivity login = start(LoginActivity.class, null);
        ServerSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("Version 2", ((ListView) update.findViewById(R.id.list)).getAdapter().getItem(0));
        assertEquals(View.VISIBLE, update.findViewById(R.id.sure).getVisibility());
        // Cancel must close the dialog and leave the login screen running.
        update.findViewById(R.id.cancel).performClick();
        assertFalse(update.isShowing());
        assertFalse(login.isFinishing());

        session.server.forceUpdate = true;
        UserInfoStore.getInstance().put("lastQueryTime", 0L);
        start(LoginActivity.class, null);
        // The wait excludes the earlier dialog, which can remain the latest one until the forced
        // check opens its own.
        ServerSession.waitFor(() -> ShadowDialog.getLatestDialog() != update && ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertTrue(forced.isShowing());
        assertEquals(View.GONE, forced.findViewById(R.id.cancel).getVisibility());
        assertEquals(View.VISIBLE, forced.findViewById(R.id.sure).getVisibility());
    }

    /** The update downloads with its progress shown; the stand-in's file is no package signed as this app, so the check drops it. */
    @Test
    public void updateDownloadsWithProgress() {
        session.server.appVersion = 2;
        File apk = new File("/sdcard/DG/DG.apk");
        // Records whether /sdcard existed before, so the finally block removes only directories
        // this test made appear.
        boolean hadCard = apk.getParentFile().getParentFile().exists();
        start(LoginActivity.class, null);
        ServerSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        try {
            update.findViewById(R.id.sure).performClick();
            assertEquals(View.VISIBLE, update.findViewById(R.id.progressbar).getVisibility());
            TextView progress = update.findViewById(R.id.tv_progress);
            // The download must reach "100%" and close the dialog. The net_dis toast and the
            // missing file show that the downloaded package was dropped.
            ServerSession.waitFor(() -> "100%".equals(progress.getText().toString()) && !update.isShowing());
            assertEquals(text(R.string.net_dis), ServerSession.toast());
            assertFalse(apk.exists());
        } finally {
            if (!hadCard) {
                // DG is removed before /sdcard, child before parent, and only when /sdcard was
                // absent at the start.
                apk.getParentFile().delete();
                apk.getParentFile().getParentFile().delete();
            }
        }
    }

    /** Starts a screen; it is destroyed after the test, so that its receivers hear no later test. */
    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs the whole create-to-resume sequence, so the screen has sent its first
        // requests when this returns. The update tests pass a null intent.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The login screen as it opens in landscape, once the version check and the captcha are done. */
    private LoginActivity openLogin() {
        // The manifest's sensorLandscape, which the host does not apply by itself, picks the landscape layout.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class);
        // The orientation is set before setup so that creation already uses the landscape request.
        controller.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        started.add(controller.setup());
        LoginActivity login = controller.get();
        // Ready means the captcha session id is set and a version check has stored a positive
        // lastQueryTime. setUp cleared it, so the default 0 holds until the check stores a time.
        ServerSession.waitFor(() -> ReflectionHelpers.getField(login, "sessionId") != null
                && (long) UserInfoStore.getInstance().get("lastQueryTime", 0L) > 0);
        return login;
    }

    /**
     * Fills the form with the password "secret", which every login here uses, and leaves the intro
     * pages if they are still up; it does not submit.
     */
    private void fill(LoginActivity login, String user, String code) {
        ((EditText) login.findViewById(R.id.user_name)).setText(user);
        ((EditText) login.findViewById(R.id.login_password)).setText("secret");
        ((EditText) login.findViewById(R.id.login_code)).setText(code);
        if (login.findViewById(R.id.login1_login).getVisibility() != View.VISIBLE) {
            login.findViewById(R.id.login_btn).performClick(); // the first tap only leaves the intro pages
        }
    }

    private void submitLogin(LoginActivity login, String user) {
        // Reads the server's code for the screen's current sessionId, so the captcha entered is
        // always right.
        fill(login, user, session.server.captchaFor(ReflectionHelpers.getField(login, "sessionId")));
        login.findViewById(R.id.login_btn).performClick();
    }

    /** Drags the puzzle's slider so that the piece lands at x (picture pixels), as a finger does. */
    private static void drag(PuzzleCaptchaDialog puzzle, int x) {
        DragImageView view = puzzle.findViewById(R.id.dragView);
        SeekBar bar = puzzle.findViewById(R.id.drag_sb);
        // slideRange is the picture-pixel distance covered by the full bar.
        int range = ReflectionHelpers.getField(view, "slideRange");
        view.onStartTrackingTouch(bar);
        // Scales x to bar steps and rounds: with x 60, max 100 and range 200, progress is 60 × 100
        // / 200 = 30.
        bar.setProgress((int) Math.round((double) x * bar.getMax() / range));
        view.onStopTrackingTouch(bar);
    }

    /**
     * Counts the received messages matching both cmd and type; 0 when none match.
     */
    private int count(int cmd, int type) {
        int n = 0;
        for (PublicBean bean : session.received) {
            if (bean.getCmd() == cmd && bean.getType() == type) n++;
        }
        return n;
    }

    /**
     * Returns the last matching message, since later matches overwrite earlier ones, or null when
     * none match.
     */
    private PublicBean find(int cmd, int type) {
        PublicBean found = null;
        for (PublicBean bean : session.received) {
            if (bean.getCmd() == cmd && bean.getType() == type) found = bean;
        }
        return found;
    }

    /**
     * Reads through AppState.resources, so a string comes in the language currently set, as the
     * screen's toasts do.
     */
    private static String text(int id) {
        return AppState.resources.getString(id);
    }
}

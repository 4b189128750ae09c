package com.ca.dg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ca.dg.activity.LoginActivity;
import com.ca.dg.activity.MainActivity;
import com.ca.dg.model.protoBean.PublicBeanProto.PublicBean;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.netty.NettyConfig;
import com.ca.dg.observer.CommandObserver;
import com.ca.dg.stubserver.GameServer;
import com.ca.dg.view.custom.bet.PutChipArea;
import com.ca.http.util.UserInfoStore;
import com.game.dg.app.ActivityStack;
import com.game.dg.app.AppState;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Test rule: the stand-in game server on loopback with the client's settings pointed at it, every
 * message the program receives recorded, and the log-in as a player does it on LoginActivity.
 */
public class ServerSession extends ExternalResource {
    public GameServer server;
    public final List<PublicBean> received = new CopyOnWriteArrayList<>();
    private final Observer observer = (o, arg) -> received.add((PublicBean) arg);
    private String[] saved;

    @Override
    protected void before() throws Exception {
        closeScreens();
        // Process-wide singletons outlive a test's application: the broadcast manager (screens of
        // earlier tests would hear this test's connection broadcasts) and JobIntentService's queues.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ReflectionHelpers.<Map<?, ?>>getStaticField(JobIntentService.class, "sClassWorkEnqueuer").clear();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1, 0));
        saved = new String[]{NettyConfig.baseUrl, NettyConfig.appVersionUrl, NettyConfig.apiUrl, NettyConfig.serverHost};
        server = new GameServer();
        server.betSeconds = 4;
        server.start(0);
        NettyConfig.baseUrl = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getHttpPort() + "/";
        NettyConfig.appVersionUrl = NettyConfig.baseUrl + "appVersion";
        CommandObserver.register(observer);
    }

    @Override
    protected void after() {
        closeScreens();
        CommandObserver.unregister(observer);
        NetFacade.release();
        server.stop();
        // The store keeps the first test's preferences for the whole process: a later test's App
        // would start with this test's saved version, language and check times.
        UserInfoStore.getInstance().getEditor().clear().commit();
        NettyConfig.baseUrl = saved[0];
        NettyConfig.appVersionUrl = saved[1];
        NettyConfig.apiUrl = saved[2];
        NettyConfig.serverHost = saved[3];
    }

    /** Screens left open keep observing the commands: closed as a player's leaving closes them. */
    private static void closeScreens() {
        ActivityStack.getInstance().finishAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in on the login screen as a player does and returns the lobby it opens. */
    public MainActivity loginToLobby(String user) {
        return loginToLobby(user, "secret");
    }

    public MainActivity loginToLobby(String user, String password) {
        int from = received.size();
        LoginActivity login = login(user, password);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity lobby = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The lobby asks for its own table list, which replaces the one the login screen got.
        waitFor(() -> received.stream().skip(from).filter(bean -> bean.getCmd() == 2).count() >= 2);
        return lobby;
    }

    /** Fills in the login screen as a player does and taps log in; returns the screen. */
    public LoginActivity login(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The manifest's sensorLandscape, which the host does not apply by itself: the native lobby.
        login.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        waitFor(() -> ReflectionHelpers.getField(login, "sessionId") != null
                && (long) UserInfoStore.getInstance().get("lastQueryTime", 0L) > 0);
        String sessionId = ReflectionHelpers.getField(login, "sessionId");
        ((EditText) login.findViewById(R.id.user_name)).setText(user);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        ((EditText) login.findViewById(R.id.login_code)).setText(server.captchaFor(sessionId));
        if (login.findViewById(R.id.login1_login).getVisibility() != View.VISIBLE) {
            login.findViewById(R.id.login_btn).performClick(); // the first tap only leaves the intro pages
        }
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    /** Opens a table screen as the lobby does: the table id goes to AppState before the start. */
    public <T extends Activity> T openTable(Class<T> screen, int tableId) {
        AppState.setMaxBet(tableId);
        T table = Robolectric.buildActivity(screen).setup().get();
        waitFor(() -> find(105, tableId) != null);
        return table;
    }

    /** Waits for the server to open a new betting round on the table and the screen to take it. */
    public void awaitBetting(int tableId) {
        await(received.size(), b -> b.getCmd() == 1002 && b.getTableId() == tableId && b.getTable(0).getState() == 1);
        waitFor(() -> true);
    }

    /** Waits for the first message received from index from on that matches, and returns it. */
    public PublicBean await(int from, Predicate<PublicBean> match) {
        PublicBean[] found = new PublicBean[1];
        waitFor(() -> {
            for (int i = from; i < received.size(); i++) {
                if (match.test(received.get(i))) {
                    found[0] = received.get(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The newest received message with this command (and table, or 0 for any). */
    public PublicBean find(int cmd, int tableId) {
        for (int i = received.size() - 1; i >= 0; i--) {
            PublicBean bean = received.get(i);
            if (bean.getCmd() == cmd && (tableId == 0 || bean.getTableId() == tableId)) {
                return bean;
            }
        }
        return null;
    }

    /** A finger's tap at the view's centre, delivered to its window as the touch screen does. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        tapAt(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger down and up in the middle of a bet spot, on the bet view that draws it. */
    public static void tapSpot(View board, PutChipArea a) {
        tapAt(board, (a.x1 + a.x2 + a.x3 + a.x4) / 4f, (a.y1 + a.y2 + a.y3 + a.y4) / 4f);
    }

    /** A finger down and up at x, y of the target view. */
    public static void tapAt(View target, float x, float y) {
        long now = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the chip of this value (its tag) in a chip column. */
    public static void tapChip(ViewGroup chips, String value) {
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (value.equals(chips.getChildAt(i).getTag())) {
                assertTrue(chips.getChildAt(i).performClick());
                return;
            }
        }
        fail("no chip " + value);
    }

    /** The text of the newest toast, or null (the program's toasts carry their own text view). */
    public static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** Runs the main looper until the condition holds; network replies arrive on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out");
    }
}

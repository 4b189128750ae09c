/*
 * Drives the program's network classes against the game server that ServerSession runs on
 * loopback. A local broadcast receiver records each connection, member-init and lobby action, and
 * the session collects every PublicBean received. Tests poll both with waitFor. Two tests start
 * with loginAndInit, which does the HTTP captcha and login, then the socket connect and member
 * init. The third leaves the same steps to LoginActivity. Order matters: lobby enter follows
 * member init, table join follows the lobby, and bets follow a round start.
 */
package com.ca.dg.netty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.ca.dg.ServerSession.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.widget.EditText;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.ca.dg.R;
import com.ca.dg.ServerSession;
import com.ca.dg.activity.LoginActivity;
import com.ca.dg.activity.MainActivity;
import com.ca.dg.model.BetInfoBjl;
import com.ca.dg.model.LoginBean;
import com.ca.dg.model.protoBean.PublicBeanProto.PublicBean;
import com.ca.dg.util.ErrorCodeHandler;
import com.ca.dg.util.ProtoMessages;
import com.ca.http.util.HttpRequestManager;
import com.ca.http.util.StringEncoder;
import com.ca.http.util.UserInfoStore;
import com.game.dg.app.App;
import com.game.dg.app.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Request;

/**
 * The network layer against the stand-in game server on loopback: HTTP captcha and login, then
 * the socket's member init, lobby, join and bets, all through the program's own classes.
 */
@RunWith(RobolectricTestRunner.class)
public class NetFacadeTest {
    /**
     * Every join and bet uses this table, and find accepts replies only for it or for table id 0.
     */
    private static final int TABLE = 10101;
    @Rule
    public ServerSession session = new ServerSession();
    /**
     * The receiver appends here while waitFor conditions read it. A copy-on-write list lets
     * contains run while entries are added.
     */
    private final List<String> actions = new CopyOnWriteArrayList<>();
    /** Send the member init on connect, as LoginActivity does, when no LoginActivity is running. */
    private volatile boolean pingOnConnect;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            actions.add(intent.getAction());
            // pingOnConnect is set only by loginAndInit. In the screen test it stays false,
            // because LoginActivity sends the member init itself.
            if (pingOnConnect && "com.ca.dg.game.CONNECTION_SUCCESS".equals(intent.getAction())) {
                // What LoginActivity.onServerConnected sends.
                NetFacade.sendMessage(ProtoMessages.buildPing(1));
            }
        }
    };

    @Before
    public void setUp() {
        // These are the five actions the tests wait on or check.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ca.dg.game.CONNECTION_SUCCESS");
        filter.addAction("com.ca.dg.game.CONNECTION_FAILED");
        filter.addAction("com.ca.dg.game.MEMBERINIT_SUCCEED");
        filter.addAction("com.ca.dg.game.MEMBERINIT_FAILD");
        filter.addAction("com.ca.dg.game.LOBBYINIT_SUCCEED");
        // Registered before each test so this instance hears that test's connection broadcasts. It
        // is unregistered afterwards, so an old instance stops recording.
        LocalBroadcastManager.getInstance(App.getAppContext()).registerReceiver(receiver, filter);
    }

    @After
    public void tearDown() {
        LocalBroadcastManager.getInstance(App.getAppContext()).unregisterReceiver(receiver);
    }

    @Test
    public void loginReachesMemberInitAndLobby() {
        loginAndInit();

        // PLAYER1 starts with 10000.0, and member init leaves the account able to bet.
        assertEquals(10000.0, AppState.getMemberInit().getMember().getBalance(), 0.001);
        assertTrue(AppState.canBet());
        // The dispatcher ran before the observers: the 10086 that the observer saw was already applied.
        assertEquals(10086, session.received.get(0).getCmd());
        assertEquals(0, session.received.get(0).getCodeId());

        // Lobby enter is sent only after member init succeeded. The lobby reply then fills the
        // table models, including TABLE.
        NetFacade.sendMessage(ProtoMessages.buildLobbyEnter(1));
        waitFor(() -> actions.contains("com.ca.dg.game.LOBBYINIT_SUCCEED"));
        assertNotNull(AppState.getTableModels().get(TABLE));
        assertTrue(AppState.getTableModels().size() >= 3);
    }

    @Test
    public void loginScreenLogsInAndOpensLobby() {
        // setup() runs the activity to resumed. The activity then checks the version and loads the
        // captcha without further help.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // The screen checks the version and loads the captcha on its own.
        waitFor(() -> ReflectionHelpers.getField(activity, "sessionId") != null
                && (long) UserInfoStore.getInstance().get("lastQueryTime", 0L) > 0);
        String sessionId = ReflectionHelpers.getField(activity, "sessionId");
        ((EditText) activity.findViewById(R.id.user_name)).setText("PLAYER2");
        ((EditText) activity.findViewById(R.id.login_password)).setText("secret");
        ((EditText) activity.findViewById(R.id.login_code)).setText(session.server.captchaFor(sessionId));
        // The login code comes from captchaFor applied to the session id the activity obtained.
        // The test then waits for the activity to start its next screen.
        activity.doLogin();

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // peek only looks and leaves the intent queued. get takes the intent that peek saw.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PLAYER2", AppState.getMemberInit().getMember().getUsername());
        assertNotNull(AppState.getTableModels().get(TABLE));
    }

    @Test
    public void betAcceptedWhileBettingAndRefusedAfter() {
        loginAndInit();
        NetFacade.sendMessage(ProtoMessages.buildLobbyEnter(1));
        waitFor(() -> actions.contains("com.ca.dg.game.LOBBYINIT_SUCCEED"));
        NetFacade.sendMessage(ProtoMessages.buildTableJoin(TABLE, 0));
        // 105 is the join reply for TABLE.
        waitFor(() -> find(105) != null);

        // A fresh round gives the whole betting time.
        session.received.clear();
        // The received list was just cleared, so a 1002 here comes from a round that started after
        // the join. State 1 means betting is open.
        waitFor(() -> AppState.getTableModels().get(TABLE).getState() == 1 && find(1002) != null);
        double before = AppState.getMemberInit().getMember().getBalance();
        BetInfoBjl bet = new BetInfoBjl();
        bet.setBanker(100);
        // A 100 bet on banker under the table's current game number and AppState.limitLine.
        NetFacade.sendMessage(ProtoMessages.buildBet(TABLE, AppState.getTableModels().get(TABLE).getGameNo(), AppState.limitLine, bet));
        waitFor(() -> find(6) != null);
        PublicBean accepted = find(6);
        assertEquals(0, accepted.getCodeId());
        // Slot 1 of the reply's d list carries the accepted banker amount.
        assertEquals(100.0, accepted.getDList(1), 0.001);
        assertEquals(before - 100, AppState.getMemberInit().getMember().getBalance(), 0.001);

        // Dealing: betting is closed.
        waitFor(() -> AppState.getTableModels().get(TABLE).getState() == 2);
        // Cleared so that find(6) returns this second reply, not the first accepted one.
        session.received.clear();
        NetFacade.sendMessage(ProtoMessages.buildBet(TABLE, AppState.getTableModels().get(TABLE).getGameNo(), AppState.limitLine, bet));
        waitFor(() -> find(6) != null);
        PublicBean refused = find(6);
        // Code 201 refuses the bet while dealing, and the balance stays at before - 100.
        assertEquals(201, refused.getCodeId());
        assertEquals(before - 100, AppState.getMemberInit().getMember().getBalance(), 0.001);
        assertEquals(AppState.resources.getString(R.string.gamestartedeal), ErrorCodeHandler.getErrorMessage(refused.getCodeId()));
    }

    /** Captcha, HTTP login and socket connect as LoginActivity does them, up to member init. */
    private void loginAndInit() {
        // The captcha reply is a JSON array whose element 1 is the session id.
        String captcha = httpGet(NettyConfig.baseUrl + "usernameCode");
        String sessionId = JSON.parseArray(captcha).getString(1);
        String code = session.server.captchaFor(sessionId);
        // The password goes through StringEncoder. The code is the one the server holds for that
        // session id.
        String body = httpGet(NettyConfig.baseUrl + NettyConfig.clientType + "?username=PLAYER1&password="
                + StringEncoder.encode("secret") + "&codeId=" + code + "&sessionId=" + sessionId);
        LoginBean login = JSON.parseObject(body, LoginBean.class);
        assertEquals(0, login.getCodeId());
        // The first host in the login reply becomes the socket host, the object becomes the API
        // URL, and the token is kept for the socket.
        NettyConfig.serverHost = login.getList().get(0);
        NettyConfig.apiUrl = login.getObject();
        AppState.setToken(login.getToken());

        // Set before connecting so the receiver answers CONNECTION_SUCCESS with the member init
        // ping.
        pingOnConnect = true;
        NetFacade.connectDefault();
        waitFor(() -> actions.contains("com.ca.dg.game.MEMBERINIT_SUCCEED"));
        assertTrue(actions.contains("com.ca.dg.game.CONNECTION_SUCCESS"));
        assertEquals("PLAYER1", AppState.getMemberInit().getMember().getUsername());
    }

    /**
     * Turns the asynchronous callback into a return value. A failure is stored as "failed: " plus
     * the exception, so waitFor still ends and the assertion message shows the error.
     */
    private String httpGet(String url) {
        AtomicReference<String> body = new AtomicReference<>();
        HttpRequestManager.get(url, "", new HttpRequestManager.ResultCallback() {
            @Override
            public void onSuccess(String data) {
                body.set(data);
            }

            @Override
            public void onFailure(Request request, IOException e) {
                body.set("failed: " + e);
            }
        });
        waitFor(() -> body.get() != null);
        assertTrue(body.get(), !body.get().startsWith("failed"));
        return body.get();
    }

    /**
     * Returns the earliest received bean with this cmd for TABLE or table id 0. It returns null if
     * there is none yet, so waitFor keeps polling.
     */
    private PublicBean find(int cmd) {
        for (PublicBean bean : session.received) {
            if (bean.getCmd() == cmd && (bean.getTableId() == TABLE || bean.getTableId() == 0)) {
                return bean;
            }
        }
        return null;
    }

}

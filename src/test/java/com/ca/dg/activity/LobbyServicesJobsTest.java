/*
 * Exercises the lobby's services under Robolectric through the ServerSession rule: drawer pages,
 * account binding, tasks, week reports, red packets, bobing and exit. Most tests note the size of
 * session.received before acting, then wait on dialog views or on replies found after that mark.
 * settleOneBet sends a bet over NetFacade once a table opens a round and returns the balance after
 * the payout, and the report tests read its rows through openTodaysBets and row. exitStatusOf
 * swaps in a security manager so the app's exit call is caught rather than ending the JVM.
 * BoBingDialog's static fields are cleared before each test and frames are resumed after each,
 * since both outlive a test.
 */
package com.ca.dg.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.ca.dg.R;
import com.ca.dg.ServerSession;
import com.ca.dg.model.protoBean.PublicBeanProto.PublicBean;
import com.ca.dg.model.protoBean.PublicBeanProto.Table;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.netty.NettyConfig;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.view.dialog.BoBingDialog;
import com.ca.dg.view.dialog.WeekReportDialog;
import com.game.dg.app.AppState;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Lobby services: rules/feedback/net test, bound account, tasks, reports, red packets, bo-bing, exit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class LobbyServicesJobsTest {
    /**
     * The rule supplies the session whose server is adjusted here and whose received list is
     * searched.
     */
    @Rule
    public ServerSession session = new ServerSession();

    /**
     * Undoes the pause the red packet test sets, so later tests get frames again.
     */
    @After
    public void framesAsBefore() {
        ShadowChoreographer.setPaused(false);
    }

    @Before
    public void setUp() {
        BoBingDialog.diceResult = null; // a shake kept from another test of this process
        BoBingDialog.gameNo = null;
    }

    @Test
    public void rulesFeedbackAndNetTestOpenTheirPages() {
        MainActivity lobby = session.loginToLobby("SERV1");
        lobby.findViewById(R.id.main_portrait).performClick();
        // The three arrays run in parallel: drawer item, page title and URL prefix at each index,
        // and that index is also the linkState extra the page gets.
        int[] items = {R.id.main_menu_rule, R.id.main_menu_feedback, R.id.main_menu_net_test};
        int[] titles = {R.string.game_rule, R.string.feedback, R.string.net_test};
        String[] urls = {NettyConfig.apiUrl + "/static/rule/", NettyConfig.apiUrl + "/static/feedback/en/index.html?username=", "http://"};
        for (int i = 0; i < items.length; i++) {
            lobby.findViewById(items[i]).performClick();
            Intent intent = shadowOf(lobby).getNextStartedActivity();
            assertEquals(GameRuleActivity.class.getName(), intent.getComponent().getClassName());
            // The page learns which link to show from linkState, 0 to 2 here.
            assertEquals(i, intent.getIntExtra("linkState", -1));
            GameRuleActivity page = Robolectric.buildActivity(GameRuleActivity.class, intent).setup().get();
            assertEquals(page.getString(titles[i]), ((TextView) page.findViewById(R.id.tittleTv)).getText().toString());
            // Robolectric's WebView shadow records the last URL loaded instead of loading it.
            String url = shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl();
            assertTrue(url, url.startsWith(urls[i]));
            // The feedback URL ends with the member name followed by $Android.
            if (i == 1) assertTrue(url, url.endsWith("=SERV1$Android"));
            page.findViewById(R.id.rule_back).performClick();
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void bindAnAccountThenChangeItsPassword() {
        MainActivity lobby = session.loginToLobby("SERV2");
        lobby.findViewById(R.id.main_menu_bind_account).performClick();
        Dialog bind = ShadowDialog.getLatestDialog();
        ((EditText) bind.findViewById(R.id.edt_username)).setText("serv2bound");
        ((EditText) bind.findViewById(R.id.edt_password)).setText("secret1");
        // On success the dialog swaps its bind form for the close panel.
        bind.findViewById(R.id.bt_sure).performClick();
        ServerSession.waitFor(() -> bind.findViewById(R.id.rl_close).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, bind.findViewById(R.id.rl_bind).getVisibility());
        // The bound name is checked on the server and in the member data the app holds.
        assertEquals("serv2bound", session.server.boundName("SERV2"));
        assertEquals("serv2bound", AppState.getMemberInit().getMember().getBindName());
        bind.findViewById(R.id.bt_sure_close).performClick();

        // Bound now, also after logging in with the bound name: the drawer item opens the change-password dialog for that
        // name, and once logged out the bound name logs in as this member with the new password only.
        Long id = AppState.getMemberInit().getMember().getId();
        // Id and balance are kept to show that the bound name logs in as this same member.
        double balance = AppState.getMemberInit().getMember().getBalance().doubleValue();
        // Each pass changes passwords[i - 1] to passwords[i], so two passes run, from index 1.
        String[] passwords = {"secret1", "secret2", "secret3"};
        for (int i = 1; i < passwords.length; i++) {
            lobby.findViewById(R.id.main_menu_bind_account).performClick();
            Dialog change = ShadowDialog.getLatestDialog();
            // Each pass gets a new dialog that shows the bound name rather than a name field.
            assertNotSame(bind, change);
            assertEquals("serv2bound", ((TextView) change.findViewById(R.id.tv_bind_name)).getText().toString());
            ((EditText) change.findViewById(R.id.edt_password)).setText(passwords[i]);
            change.findViewById(R.id.bt_sure).performClick();
            ServerSession.waitFor(() -> !change.isShowing());
            // The pass_change_suc toast confirms the change once the dialog has closed.
            assertEquals(lobby.getString(R.string.pass_change_suc), ServerSession.toast());

            lobby.findViewById(R.id.main_exit_rl).performClick();
            // Exit is confirmed through exitStatusOf so the process stays up; 0 is the status
            // asked for.
            assertEquals(0, exitStatusOf(ShadowDialog.getLatestDialog().findViewById(R.id.sure)::performClick));
            // The old password must now be refused with the pass_user_erro toast.
            session.login("serv2bound", passwords[i - 1]);
            ServerSession.waitFor(() -> change.getContext().getString(R.string.pass_user_erro).equals(ServerSession.toast()));
            // The new password logs in, and lobby now points at the new MainActivity for the next
            // pass.
            lobby = session.loginToLobby("serv2bound", passwords[i]);
            assertEquals(id, AppState.getMemberInit().getMember().getId());
            assertEquals(balance, AppState.getMemberInit().getMember().getBalance().doubleValue(), 0.001);
        }
    }

    @Test
    public void bindingANameThatIsAlreadyAnAccountIsRefused() {
        MainActivity lobby = session.loginToLobby("SERV3");
        lobby.findViewById(R.id.main_menu_bind_account).performClick();
        Dialog bind = ShadowDialog.getLatestDialog();
        ((EditText) bind.findViewById(R.id.edt_username)).setText("SERV3");
        ((EditText) bind.findViewById(R.id.edt_password)).setText("secret1");
        // Binding the member's own account name is refused with account_exist, and the bind form
        // stays up.
        bind.findViewById(R.id.bt_sure).performClick();
        ServerSession.waitFor(() -> lobby.getString(R.string.account_exist).equals(ServerSession.toast()));
        assertEquals(View.VISIBLE, bind.findViewById(R.id.rl_bind).getVisibility());
        assertEquals(View.GONE, bind.findViewById(R.id.rl_close).getVisibility());
        // Nothing is bound on the server: its bound name is an empty string.
        assertEquals("", session.server.boundName("SERV3"));
    }

    @Test
    public void finishTodaysTaskByBettingThenClaimItsReward() {
        MainActivity lobby = session.loginToLobby("SERV4");
        lobby.findViewById(R.id.main_task_rl).performClick();
        Dialog tasks = ShadowDialog.getLatestDialog();
        ListView list = tasks.findViewById(R.id.list);
        // The member has one task today, at progress 0 of 1.
        ServerSession.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("0/1", ((TextView) row(list).findViewById(R.id.jindu)).getText().toString());

        // One settled bet of 10 on player completes it; before is the balance after that payout.
        double before = settleOneBet(10101, "player", 10);
        // A dot on the task icon shows the reward can be claimed.
        ServerSession.waitFor(() -> lobby.findViewById(R.id.iv_task_dot).getVisibility() == View.VISIBLE);
        lobby.findViewById(R.id.main_task_rl).performClick(); // shown again: the list is asked for again
        ServerSession.waitFor(() -> row(list).findViewById(R.id.get_btn).getVisibility() == View.VISIBLE);
        row(list).findViewById(R.id.get_btn).performClick();
        ServerSession.waitFor(() -> tasks.findViewById(R.id.get_layout).getVisibility() == View.VISIBLE);
        // The reward is 8, added to the balance from before.
        assertEquals("8", ((TextView) tasks.findViewById(R.id.get_count)).getText().toString());
        assertEquals(before + 8, AppState.getMemberInit().getMember().getBalance().doubleValue(), 0.001);
        ServerSession.waitFor(() -> row(list).findViewById(R.id.result_img).getVisibility() == View.VISIBLE);
        // The claim button hides but keeps its space.
        assertEquals(View.INVISIBLE, row(list).findViewById(R.id.get_btn).getVisibility());
    }

    @Test
    public void reportsShowTheSettledBetAndTheTransfers() {
        MainActivity lobby = session.loginToLobby("SERV5");
        double settledBalance = settleOneBet(10101, "banker", 20);
        PublicBean settled = session.find(1007, 10101);
        // dList index 1 of the payout is the amount returned, so the report's net result is win
        // minus the 20 staked.
        double win = settled.getDList(1);
        for (int i = 0; i < 7; i++) { // seven transfers: two pages of six
            int before = session.received.size();
            // Each pass issues a gift of 10 and has the app send the game-result message
            // ProtoMessages builds for it.
            NetFacade.sendMessage(ProtoMessages.buildGameResult(1, session.server.issueCashGift(10, 1)));
            // Waits for a command-7 reply found after this pass's mark, so each pass counts its
            // own transfer.
            ServerSession.waitFor(() -> session.received.size() > before && session.find(7, 0) != null
                    && session.received.lastIndexOf(session.find(7, 0)) >= before);
        }

        lobby.findViewById(R.id.main_report_rl).performClick();
        WeekReportDialog report = (WeekReportDialog) ShadowDialog.getLatestDialog();
        ListView days = report.findViewById(R.id.week_bet_list);
        // The week report lists seven days.
        ServerSession.waitFor(() -> days.getAdapter().getCount() == 7);
        // Row 0 is today; getView with no view to reuse builds a fresh row.
        View today = days.getAdapter().getView(0, null, days);
        // Today's stake of 20, with one decimal.
        assertEquals("20.0", ((TextView) today.findViewById(R.id.totalBet)).getText().toString());
        // The total is win - 20 with two decimals in English format.
        assertEquals(String.format(java.util.Locale.ENGLISH, "%.2f", win - 20),
                ((TextView) report.findViewById(R.id.report_total_bet)).getText().toString());

        // The mark on today's row opens today's bets.
        today.findViewById(R.id.mark).performClick();
        ListView bets = report.findViewById(R.id.report_bet_detail_list);
        ServerSession.waitFor(() -> bets.getAdapter().getCount() == 1);
        View bet = bets.getAdapter().getView(0, null, bets);
        assertEquals(settled.getGameNo(), ((TextView) bet.findViewById(R.id.no)).getText().toString());
        // One bet fits on one page.
        assertEquals("1", ((TextView) report.findViewById(R.id.report_bet_total_pg)).getText().toString());
        bet.performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail instanceof com.ca.dg.view.dialog.ReportBetDetailDialog);
        ListView areas = detail.findViewById(R.id.list);
        // Footers are not bet rows, so they are subtracted.
        assertEquals(1, areas.getAdapter().getCount() - areas.getFooterViewsCount());
        View area = areas.getAdapter().getView(0, null, areas); // the bet's row: its spot and stake
        assertEquals(lobby.getString(R.string.banker), ((TextView) area.findViewById(R.id.bet_type)).getText().toString());
        // The banker spot and the 20 staked.
        assertEquals("20.00", ((TextView) area.findViewById(R.id.bet_num)).getText().toString());
        assertEquals(String.format(java.util.Locale.ENGLISH, "%.2f", win - 20),
                ((TextView) detail.findViewById(R.id.winTv)).getText().toString());
        detail.dismiss();

        // Switches the report to the transfer records.
        report.findViewById(R.id.transfer_record_tv).performClick();
        ListView transfers = report.findViewById(R.id.report_transfer_list);
        // Pages hold six, so the first page shows six of the seven transfers.
        ServerSession.waitFor(() -> transfers.getAdapter().getCount() == 6);
        // Six transfers of 10 on the page make 60.00.
        assertEquals("60.00", ((TextView) report.findViewById(R.id.report_transfer_income)).getText().toString());
        // The first page's balance is settledBalance + 70, after all seven gifts.
        assertEquals(String.format(java.util.Locale.ENGLISH, "%.2f", settledBalance + 70),
                ((TextView) report.findViewById(R.id.report_transfer_balance)).getText().toString());
        assertEquals("2", ((TextView) report.findViewById(R.id.report_transfer_total_pg)).getText().toString());
        report.findViewById(R.id.report_transfer_next_pg).performClick();
        ServerSession.waitFor(() -> transfers.getAdapter().getCount() == 1);
        // The next page holds the one transfer left.
        assertEquals("2", ((TextView) report.findViewById(R.id.report_transfer_current_pg)).getText().toString());
        // Its balance is settledBalance + 10, after the first gift only.
        assertEquals(String.format(java.util.Locale.ENGLISH, "%.2f", settledBalance + 10),
                ((TextView) report.findViewById(R.id.report_transfer_balance)).getText().toString());
        // There is no page after 2.
        assertFalse(report.findViewById(R.id.report_transfer_next_pg).isEnabled());
    }

    @Test
    public void reportListsAVirtualBetAndOpensItsDetail() {
        MainActivity lobby = session.loginToLobby("SERV11");
        // 84101 is the virtual baccarat id in SCREENS.
        settleOneBet(84101, "player", 10);
        WeekReportDialog report = openTodaysBets(lobby);
        ListView bets = report.findViewById(R.id.report_bet_detail_list);
        ServerSession.waitFor(() -> bets.getAdapter().getCount() == 1);
        View bet = row(bets);
        // The payout's game number is the round the report row must name.
        String gameNo = session.find(1007, 84101).getGameNo();
        assertEquals(gameNo, ((TextView) bet.findViewById(R.id.no)).getText().toString());
        bet.performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        // A virtual bet opens VirBacBetDetailDialog.
        assertTrue(detail instanceof com.ca.dg.view.dialog.VirBacBetDetailDialog && detail.isShowing());
        ListView areas = detail.findViewById(R.id.list);
        assertEquals(1, areas.getAdapter().getCount() - areas.getFooterViewsCount());
        // The player's point, from the cards the round dealt ("KH012-...": rank first).
        int point = 0;
        // Scans the command-1003 messages of that round; each object is JSON with a player array
        // of card codes.
        for (PublicBean b : session.received) {
            if (b.getCmd() != 1003 || !gameNo.equals(b.getGameNo())) continue;
            for (Object card : JSON.parseObject(b.getObject()).getJSONArray("player")) {
                // A rank is its index in A23456789TJQK plus one: A is 1, T is 10, K is 13; an
                // empty code counts 0.
                int rank = card.toString().isEmpty() ? 0 : "A23456789TJQK".indexOf(card.toString().charAt(0)) + 1;
                // Ranks of 10 and above add nothing, so a 7 and a K add 7.
                point += rank < 10 ? rank : 0;
            }
        }
        // The point is the sum modulo 10: a 7 and an 8 make 15, shown as 5.
        assertEquals(String.valueOf(point % 10), ((TextView) detail.findViewById(R.id.player_point)).getText().toString());
        detail.dismiss();
    }

    @Test
    public void grabARedPacketFromThePool() throws InterruptedException {
        MainActivity lobby = session.loginToLobby("SERV6");
        double before = AppState.getMemberInit().getMember().getBalance().doubleValue();
        // The gift's id is kept to read what its pool has left.
        String gift = session.server.issueCashGift(100, 4);
        // The host runs the whole "come" movie in one go, so the tap comes as soon as the packet is there.
        long end = System.currentTimeMillis() + 20000;
        // Runs main-looper tasks one at a time until the lobby holds a pendingCashGift, for up to
        // 20 seconds, sleeping 5 ms when the looper is idle so the server's push can arrive.
        while (ReflectionHelpers.getField(lobby, "pendingCashGift") == null && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(5);
            else shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(View.VISIBLE, lobby.findViewById(R.id.start_hongbao_sg).getVisibility());
        lobby.findViewById(R.id.v_kai_hongbao).performClick();
        ServerSession.waitFor(() -> session.find(7, 0) != null);
        double amount = session.find(7, 0).getDList(1);
        // The grabbed share is above 0 and at most 50.
        assertTrue(amount > 0 && amount <= 50);
        // The pool keeps 100 minus the share taken.
        assertEquals(100 - amount, session.server.cashGiftPool(gift), 0.001);
        ServerSession.waitFor(() -> lobby.findViewById(R.id.hongbao_result_sg).getVisibility() == View.VISIBLE);
        // The balance rises by the share.
        assertEquals(before + amount, AppState.getMemberInit().getMember().getBalance().doubleValue(), 0.001);

        // At a table (the lobby stopped under it) the packet shows its Open target there, and opening it pays.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(lobby);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(lobby);
        ShadowChoreographer.setPaused(true); // the movies' frames come with the clock, so the target is tapped before the end
        // Each table screen is paired with its table id.
        Object[][] tables = {{ThreeFaceActivity.class, 11601}, {BullActivity.class, 10701}, {FSicBoActivity.class, 11501}};
        for (Object[] t : tables) {
            GameBaseActivity table = session.openTable((Class<GameBaseActivity>) t[0], (int) t[1]);
            // Balance before this table's packet.
            double had = AppState.getMemberInit().getMember().getBalance().doubleValue();
            // The movies' steps (isSingle1) and the taps (isSingle2) pass once a second.
            ReflectionHelpers.setStaticField(com.ca.http.util.UIHelper.class, "lastTime1", 0L);
            ReflectionHelpers.setStaticField(com.ca.http.util.UIHelper.class, "lastTime2", 0L);
            // Marks the received list so the await finds this packet's reply.
            int from = session.received.size();
            // A gift of 10 that the single grab here takes in full, so its pool drops to 0.
            String packet = session.server.issueCashGift(10, 1);
            View open = table.findViewById(R.id.v_kai_hongbao);
            ServerSession.waitFor(() -> open.getVisibility() == View.VISIBLE);
            ServerSession.tap(open);
            assertEquals(10, session.await(from, b -> b.getCmd() == 7).getDList(1), 0.001);
            assertEquals(0, session.server.cashGiftPool(packet), 0.001);
            // The balance is synced, and the result movie (its amount at frame 30) plays out and closes the packet.
            ServerSession.waitFor(() -> AppState.getMemberInit().getMember().getBalance().doubleValue() == had + 10
                    && table.findViewById(R.id.hongbao_num).getVisibility() == View.GONE);
            // Each table is finished before the next one opens.
            table.finish();
        }
    }

    @Test
    public void shakeTheBoBingDiceThenOpenRankAndRules() {
        MainActivity lobby = session.loginToLobby("SERV7");
        View icon = lobby.findViewById(R.id.bobing_img);
        // The bobing icon must appear before it can be tapped.
        ServerSession.waitFor(() -> icon.getVisibility() == View.VISIBLE);
        icon.performClick();
        BoBingDialog dialog = (BoBingDialog) ShadowDialog.getLatestDialog();
        TextView result = dialog.findViewById(R.id.result);
        // Tapping the result view shakes the dice.
        result.performClick();
        ServerSession.waitFor(() -> dialog.findViewById(R.id.shai6).getVisibility() == View.VISIBLE);
        // The command-27 reply has type 3 and a six-character result that BoBingDialog keeps
        // statically.
        PublicBean shake = session.find(27, 0);
        assertEquals(3, shake.getType());
        assertEquals(shake.getObject(), BoBingDialog.diceResult);
        assertEquals(6, shake.getObject().length());
        // A prize, dList 0, is only checked in the text when it is above zero.
        if (shake.getDList(0) > 0) {
            assertTrue(result.getText().toString().endsWith(lobby.getString(R.string.bobing_win_lottery) + shake.getDList(0)));
        }
        // dList 1 is the balance: the starting 10000 plus the prize.
        assertEquals(10000 + shake.getDList(0), shake.getDList(1), 0.001);

        dialog.findViewById(R.id.ruleTv).performClick();
        // ruleTv opens the rule panel; a tap on the panel hides it as INVISIBLE.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.fl_rule).getVisibility());
        dialog.findViewById(R.id.fl_rule).performClick();
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.fl_rule).getVisibility());

        dialog.findViewById(R.id.reportTv).performClick();
        Intent rank = shadowOf(lobby).getNextStartedActivity();
        assertEquals(GameRuleActivity.class.getName(), rank.getComponent().getClassName());
        // The rank page is linkState 3, after the rule, feedback and net test pages' 0 to 2.
        assertEquals(3, rank.getIntExtra("linkState", -1));
        // The rank URL carries the member's currency.
        assertTrue(rank.getStringExtra("url").contains("currencyName=CNY"));
    }

    @Test
    public void shakingAfterTheEventClosedIsRefusedAndHidesTheIcon() {
        MainActivity lobby = session.loginToLobby("SERV9");
        View icon = lobby.findViewById(R.id.bobing_img);
        ServerSession.waitFor(() -> icon.getVisibility() == View.VISIBLE);
        // Closed on the server only after the icon is up, so the app learns it from the shake's
        // reply.
        session.server.bobingOpen = false;
        icon.performClick();
        BoBingDialog dialog = (BoBingDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.result).performClick();
        // The refusal hides the icon.
        ServerSession.waitFor(() -> icon.getVisibility() == View.INVISIBLE);
        // The refused shake's reply carries code 272.
        assertEquals(272, session.find(27, 0).getCodeId());
        // The toast is compared through its escaped characters.
        assertEquals("\u535a\u997c\u6e38\u620f\u672a\u5f00\u59cb", ServerSession.toast());
        assertEquals(View.GONE, dialog.findViewById(R.id.yaoImg).getVisibility());
        // No dice result is kept for a refused shake; setUp cleared any earlier one.
        assertNull(BoBingDialog.diceResult);
    }

    @Test
    public void exitAsksFirstThenClosesTheConnectionAndEnds() {
        MainActivity lobby = session.loginToLobby("SERV8");
        lobby.findViewById(R.id.main_exit_rl).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // -1 means no exit was asked for.
        assertEquals(-1, exitStatusOf(() -> ServerSession.tap(confirm.findViewById(R.id.cancel)))); // a finger on No
        assertFalse(confirm.isShowing());
        assertFalse(lobby.isFinishing());

        lobby.findViewById(R.id.main_exit_rl).performClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        // Sure asks the process to exit with status 0, which exitStatusOf stops.
        assertEquals(0, exitStatusOf(sure.findViewById(R.id.sure)::performClick));
        // Betting is off once the lobby exits.
        assertFalse(AppState.canBet());
        assertTrue(lobby.isFinishing());
        int seen = session.received.size();
        // A gift issued after exit is pushed while the test watches for half a second.
        session.server.issueCashGift(10, 1);
        long quiet = System.currentTimeMillis() + 500;
        // Polls until 500 ms have passed.
        ServerSession.waitFor(() -> System.currentTimeMillis() > quiet);
        assertEquals(seen, session.received.size()); // the socket is closed: no push reaches the app
    }

    @Test
    public void backKeyInTheLobbyAsksThenEndsTheProcess() {
        MainActivity lobby = session.loginToLobby("SERV10");
        // Back asks first: the confirm dialog shows and the lobby stays.
        lobby.onBackPressed();
        Dialog sure = ShadowDialog.getLatestDialog();
        assertTrue(sure.isShowing());
        assertFalse(lobby.isFinishing());
        // Confirming asks for exit status 0 and finishes the lobby.
        assertEquals(0, exitStatusOf(sure.findViewById(R.id.sure)::performClick));
        assertTrue(lobby.isFinishing());
    }

    /** Runs the action and returns the status the program asks the process to exit with, -1 if none (the exit itself is stopped). */
    private static int exitStatusOf(Runnable action) {
        // Kept so it is restored whether or not the action exits.
        SecurityManager saved = System.getSecurityManager();
        // One-element array, since the anonymous class can only write through an effectively final
        // reference.
        int[] status = {-1};
        // This manager allows every permission except exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                // Records the code, then throws so System.exit returns to this method instead of
                // ending the JVM.
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            action.run();
        } catch (SecurityException expected) {
            // the program's exit
        } finally {
            // Restored in finally, so any other exception from the action still propagates.
            System.setSecurityManager(saved);
        }
        // Stays -1 when the action never called exit.
        return status[0];
    }

    @Test
    public void reportOpensTheDetailOfABetOfEveryGame() {
        MainActivity lobby = session.loginToLobby("SERV12");
        // One table of each game whose record differs from baccarat's, and a spot its bet panel sends.
        Object[][] bets = {{10301, "dragon"}, {10401, "{\"direct\":{\"18\":10}}"}, {10501, "{\"points\":{\"10\":10}}"},
                {10601, "{\"fan\":{\"1\":10}}"}, {10701, "player1Equal"}, {11101, "black"}, {11201, "{\"points\":{\"3\":10}}"},
                {11401, "odd"}, {11501, "{\"threeForces\":{\"1\":10}}"}, {11601, "banker1"}, {12001, "andar"},
                {84201, "dragon"}, {84301, "black"}, {84401, "player1Equal"}, {84501, "banker1"}};
        // Each entry is a table and either a plain spot or a whole JSON bet; a plain spot becomes
        // a bet of 10 on it, so every bet here stakes 10.
        for (Object[] bet : bets) {
            int tableId = (Integer) bet[0];
            String area = (String) bet[1];
            // A plain spot such as dragon becomes {"dragon":10}.
            settleOneBet(tableId, area.startsWith("{") ? area : "{\"" + area + "\":10}");
            WeekReportDialog report = openTodaysBets(lobby);
            ListView rows = report.findViewById(R.id.report_bet_detail_list);
            // Row 0 must be this pass's bet, not an earlier table's bet from today.
            ServerSession.waitFor(() -> rows.getAdapter().getCount() > 0
                    && ((com.ca.dg.model.BetDetail) rows.getAdapter().getItem(0)).getTableId() == tableId);
            View row = row(rows);
            // Stake 10 with one decimal; the table id is the failure message.
            assertEquals(String.valueOf(tableId), "10.0", ((TextView) row.findViewById(R.id.bet_point)).getText().toString());
            // The served table's name is read from the session server's private tables map by
            // reflection.
            Object served = ReflectionHelpers.<java.util.Map<Integer, Object>>getField(session.server, "tables").get(tableId);
            String game = ((TextView) row.findViewById(R.id.game_name)).getText().toString();
            assertTrue(game, game.endsWith("(" + ReflectionHelpers.getField(served, "name") + ")")); // the table's name as the lobby shows it
            row.performClick();
            Dialog detail = ShadowDialog.getLatestDialog();
            // The detail must be a new dialog over the report.
            assertTrue(String.valueOf(tableId), detail != report && detail.isShowing());
            ListView areas = detail.findViewById(R.id.list);
            assertEquals(String.valueOf(tableId), 1, areas.getAdapter().getCount() - areas.getFooterViewsCount());
            // The one bet row shows 10.00.
            assertEquals(String.valueOf(tableId), "10.00", ((TextView) row(areas).findViewById(R.id.bet_num)).getText().toString());
            // Both dialogs close so the next pass opens a fresh report.
            detail.dismiss();
            report.dismiss();
        }
    }

    @Test
    public void reportOpensAFishPrawnCrabBetWithAFractionalStake() {
        MainActivity lobby = session.loginToLobby("SERV13");
        // Whatever the dice, some face returns a whole amount (2.5 times 2 or 4) on a fractional stake.
        settleOneBet(11501, "{\"threeForces\":{\"1\":2.5,\"2\":2.5,\"3\":2.5,\"4\":2.5,\"5\":2.5,\"6\":2.5}}");
        WeekReportDialog report = openTodaysBets(lobby);
        ListView bets = report.findViewById(R.id.report_bet_detail_list);
        ServerSession.waitFor(() -> bets.getAdapter().getCount() == 1);
        row(bets).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail instanceof com.ca.dg.view.dialog.ReportBetDetailDialog && detail.isShowing());
        ListView areas = detail.findViewById(R.id.list);
        // One row per face: six.
        assertEquals(6, areas.getAdapter().getCount() - areas.getFooterViewsCount());
        detail.dismiss();
    }

    /** Opens the report from the lobby and today's bets in it. */
    private WeekReportDialog openTodaysBets(MainActivity lobby) {
        // The days must all be loaded before row 0's mark is tapped to open today's bets.
        lobby.findViewById(R.id.main_report_rl).performClick();
        WeekReportDialog report = (WeekReportDialog) ShadowDialog.getLatestDialog();
        ListView days = report.findViewById(R.id.week_bet_list);
        ServerSession.waitFor(() -> days.getAdapter().getCount() == 7);
        days.getAdapter().getView(0, null, days).findViewById(R.id.mark).performClick();
        return report;
    }

    /** Bets through the socket as the bet panel does when a fresh round opens on the table; waits for its payout. Returns the balance after it. */
    private double settleOneBet(int tableId, String area, double amount) {
        // Builds a one-spot bet as JSON: "banker" and 20 give {"banker":20.0}.
        return settleOneBet(tableId, "{\"" + area + "\":" + amount + "}");
    }

    /**
     * Finds the first command-1002 message after the mark for this table whose first table has
     * state 1, then sends the bet under command 6 with that round's game number and waits for its
     * reply and payout.
     */
    private double settleOneBet(int tableId, String bet) {
        int from = session.received.size();
        // One-element array so the lambda can hand the open table out.
        Table[] open = new Table[1];
        ServerSession.waitFor(() -> {
            for (int i = from; i < session.received.size(); i++) {
                PublicBean b = session.received.get(i);
                if (b.getCmd() == 1002 && b.getTableId() == tableId && b.getTable(0).getState() == 1) {
                    open[0] = b.getTable(0);
                    return true;
                }
            }
            return false;
        });
        NetFacade.sendMessage(ProtoMessages.createBuilder(6).setTableId(tableId).setGameNo(open[0].getGameNo())
                .setObject(bet).build());
        ServerSession.waitFor(() -> session.find(6, tableId) != null);
        // Code 0 on the command-6 reply means the bet was taken.
        assertEquals(0, session.find(6, tableId).getCodeId());
        // dList 0 of the reply is the balance after the stake.
        double afterBet = session.find(6, tableId).getDList(0);
        // The payout must name the same game number, not an earlier round's.
        ServerSession.waitFor(() -> session.find(1007, tableId) != null
                && session.find(1007, tableId).getGameNo().equals(open[0].getGameNo()));
        // For example, 10000 less a stake of 10 leaves 9990, and a return of 20 gives 10010.
        return afterBet + session.find(1007, tableId).getDList(1);
    }

    private static View row(ListView list) {
        // Builds row 0 afresh, with no view to reuse; callers wait for the adapter's count first.
        return list.getAdapter().getView(0, null, list);
    }
}

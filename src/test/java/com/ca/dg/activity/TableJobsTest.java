/*
 * Robolectric tests that log a member into a fake game server held by the ServerSession rule, open
 * table activities, drive their views by clicks, and check both the messages the server received
 * and the app state that follows. Each test logs in through login(), which waits for the lobby's
 * table list before any table is opened. session.find(cmd, table) looks up a received message by
 * command number and table, and waitFor polls until the app or server catches up. The helpers bet,
 * toastText, dialogShows and holds reach the request, toast and dialog that several tests share.
 */
package com.ca.dg.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import cn.nodemedia.NodePlayer;

import com.ca.dg.R;
import com.ca.dg.fragment.SeDieRoadFragment;
import com.ca.dg.fragment.VideoFragment;
import com.ca.dg.ServerSession;
import com.ca.dg.model.BetInfoBjl;
import com.ca.dg.model.OnlinePersonShow;
import com.ca.dg.model.VirCard;
import com.ca.dg.model.protoBean.PublicBeanProto.PublicBean;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.view.other.CroupierGiftView;
import com.ca.dg.viewModel.TableViewModel;
import com.ca.http.util.UserInfoStore;
import com.opensource.svgaplayer.SVGAImageView;
import com.game.dg.app.AppState;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** At a baccarat table (and a virtual one): tip, chat, video, card counter, card check, players, settings, leaving. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class TableJobsTest {
    /**
     * Table ids the server serves by default: a baccarat table and a virtual baccarat table; other
     * games are opened by id in their own test.
     */
    private static final int TABLE = 10101, VIRTUAL = 14101;
    @Rule
    public ServerSession session = new ServerSession();

    @Test
    public void tipTheDealerTakesTheGiftFromTheBalance() {
        login("TABLE1");
        BaccaratActivity table = session.openTable(BaccaratActivity.class, TABLE);
        View gift = table.findViewById(R.id.bt_reward);
        assertEquals(View.VISIBLE, gift.getVisibility()); // the member may tip (sendTips)
        ServerSession.tap(gift);
        CroupierGiftView gifts = ReflectionHelpers.getField(table, "croupierGiftView");
        ServerSession.tap(gifts.findViewById(R.id.bt_reward));
        // Waits for the command-7 message for this table, the tip the gift view sends, before
        // reading it.
        ServerSession.waitFor(() -> session.find(7, TABLE) != null);
        PublicBean reply = session.find(7, TABLE);
        assertEquals(0, reply.getCodeId());
        // Entry 1 of the reply's number list carries the gift's value, here 10.
        assertEquals(10, reply.getDList(1), 0.001); // the first gift of the server's list
        // Polled, because the balance updates after the reply arrives; 9990 is the balance after
        // the 10 gift.
        ServerSession.waitFor(() -> AppState.getMemberInit().getMember().getBalance() == 9990);
        assertTrue(dialogShows(AppState.resources.getString(R.string.give_tip_suc)));
    }

    @Test
    public void tipWithFewerThanSixGiftsSendsNothing() {
        login("TABLE8");
        // Cuts the gift list to its first three before the table opens, so the gift view is built
        // from only three.
        AppState.getAnchorLobby().setCommoditys(AppState.getAnchorLobby().getCommoditys().subList(0, 3));
        BaccaratActivity table = session.openTable(BaccaratActivity.class, TABLE);
        ServerSession.tap(table.findViewById(R.id.bt_reward));
        CroupierGiftView gifts = ReflectionHelpers.getField(table, "croupierGiftView");
        ServerSession.tap(gifts.findViewById(R.id.bt_reward)); // nothing is offered, so nothing is chosen
        assertNull(session.find(7, TABLE));
    }

    @Test
    public void chatNeedsABetAndReachesTheTable() {
        login("TABLE2");
        BaccaratActivity table = session.openTable(BaccaratActivity.class, TABLE);
        // Cleared here so the wait after the bet can only pass once paused is set again.
        AppState.paused = false;
        table.findViewById(R.id.chat).performClick();
        Dialog chat = ShadowDialog.getLatestDialog();
        assertTrue(chat.isShowing());
        ((TextView) chat.findViewById(R.id.chat_msg_edit)).setText("hello table");
        chat.findViewById(R.id.send).performClick();
        // Sending before any bet is refused with a toast, and no line goes out.
        assertEquals(AppState.resources.getString(R.string.not_bet_cant_chat), toastText());

        bet(10);
        ServerSession.waitFor(() -> AppState.paused);
        // The barrage switch: off hides the barrage and keeps the line unsent.
        chat.findViewById(R.id.danmu_switch).performClick();
        assertFalse(AppState.barrageOn);
        assertEquals(View.GONE, table.findViewById(R.id.danmakuView).getVisibility());
        chat.findViewById(R.id.words4).performClick();
        chat.findViewById(R.id.danmu_switch).performClick();
        assertTrue(AppState.barrageOn);
        assertEquals(View.VISIBLE, table.findViewById(R.id.danmakuView).getVisibility());

        String word = ((TextView) chat.findViewById(R.id.words4)).getText().toString();
        assertFalse(word.isEmpty());
        chat.findViewById(R.id.words4).performClick();
        ServerSession.waitFor(() -> session.find(84, TABLE) != null);
        PublicBean line = session.find(84, TABLE);
        // The first entry of the line's list is the sender's login name.
        assertEquals("TABLE2", line.getList(0));
        // Exactly one command-84 message, the one sent with the barrage on.
        assertEquals(1, session.received.stream().filter(b -> b.getCmd() == 84).count()); // none with the barrage off
        // The line's object is JSON whose message field holds the preset text.
        assertEquals(word, JSON.parseObject(line.getObject()).getString("message"));
        // A second line within 5 s is refused.
        ((TextView) chat.findViewById(R.id.chat_msg_edit)).setText("again");
        chat.findViewById(R.id.send).performClick();
        assertEquals(AppState.resources.getString(R.string.chat_fast), toastText());
    }

    @Test
    public void videoToggleAndLineSwitch() {
        login("TABLE3");
        AppState.setVideoOn(true);
        BaccaratActivity table = session.openTable(BaccaratActivity.class, TABLE);
        VideoFragment video = ReflectionHelpers.getField(table, "videoFragment");
        // Waits for the stream to start, so the toggle below stops a playing stream rather than
        // one still starting.
        ServerSession.waitFor(() -> ReflectionHelpers.<Boolean>getField(video, "isPlaying"));
        String firstUrl = ReflectionHelpers.getField(table, "videoUrl");
        table.findViewById(R.id.video_state).performClick();
        assertFalse(AppState.videoOn);
        // The switch is also stored in the user store, read back with true as the default.
        assertEquals(false, UserInfoStore.getInstance().get("isVideoOn", true));
        // Video off stops the stream.
        ServerSession.waitFor(() -> !ReflectionHelpers.<Boolean>getField(video, "isPlaying"));
        assertFalse(ReflectionHelpers.<NodePlayer>getField(video, "player").isLive());

        View lines = table.findViewById(R.id.lineSwitchView);
        table.findViewById(R.id.signal_state).performClick();
        assertEquals(View.VISIBLE, lines.getVisibility());
        // line3 is the third entry: the member state keeps it as 2 (counted from 0) while the
        // command-29 message carries 3.
        lines.findViewById(R.id.line3).performClick();
        assertEquals(View.GONE, lines.getVisibility());
        ServerSession.waitFor(() -> AppState.getMemberInit().getVideoLine() == 2);
        assertEquals(3, session.find(29, TABLE).getType());
        // The reply's object is the new stream address, which the activity takes as its videoUrl.
        assertEquals(session.find(29, TABLE).getObject(), ReflectionHelpers.getField(table, "videoUrl"));
        assertNotEquals(firstUrl, ReflectionHelpers.getField(table, "videoUrl")); // another line, another stream
    }

    @Test
    public void fanTanSwitchFastSicBoVideoSizeAndSeDieRoad() {
        // Sets the server's bet time to 120 before these tables are opened.
        session.server.betSeconds = 120;
        // Opens three more games on the fake server: fan-tan, fast sic bo and se die, each with
        // its own id.
        session.server.openTable(10601, 6, "FT");
        session.server.openTable(11201, 12, "JS");
        session.server.openTable(11401, 14, "SD");
        login("TABLE8");
        FanTanActivity fanTan = session.openTable(FanTanActivity.class, 10601);
        assertNotNull(((ImageView) fanTan.findViewById(R.id.balance_refrush)).getDrawable());
        View board1 = fanTan.findViewById(R.id.bet_view1_rl), board2 = fanTan.findViewById(R.id.bet_view2_rl);
        // The second board starts hidden; switch_view swaps which board is shown.
        assertEquals(View.INVISIBLE, board2.getVisibility());
        ServerSession.tap(fanTan.findViewById(R.id.switch_view));
        assertEquals(View.INVISIBLE, board1.getVisibility());
        assertEquals(View.VISIBLE, board2.getVisibility());

        JiSuSicBoActivity sicBo = session.openTable(JiSuSicBoActivity.class, 11201);
        View video = sicBo.findViewById(R.id.video_view);
        int width = video.getLayoutParams().width;
        sicBo.findViewById(R.id.video_size).performClick();
        // The size button changes the video view's layout width; only a change is checked, not the
        // new value.
        assertNotEquals(width, video.getLayoutParams().width);

        SeDieActivity seDie = session.openTable(SeDieActivity.class, 11401);
        assertTrue(seDie.getSupportFragmentManager().findFragmentById(R.id.road) instanceof SeDieRoadFragment);
    }

    @Test
    public void cardCounterShowsTheDealtCards() {
        login("TABLE4");
        BaccaratActivity table = session.openTable(BaccaratActivity.class, TABLE);
        // Command 1003 marks a dealt round, so the counts below are not all zero.
        ServerSession.waitFor(() -> session.find(1003, TABLE) != null); // a round has been dealt
        table.findViewById(R.id.poker_record).performClick();
        ServerSession.waitFor(() -> session.find(34, TABLE) != null);
        // The counts are keyed by card code 1 to 52, each value the number of that card dealt so
        // far.
        JSONObject counts = JSON.parseObject(session.find(34, TABLE).getObject());
        int dealt = 0, aces = 0;
        for (int c = 1; c <= 52; c++) {
            dealt += counts.getIntValue(String.valueOf(c));
            // Codes are rank plus 13 times suit, with ace as rank 1, so aces are 1, 14, 27 and 40:
            // for c = 14, 14 % 13 = 1.
            if (c % 13 == 1) aces += counts.getIntValue(String.valueOf(c));
        }
        assertTrue(dealt >= 4);
        int total = dealt, aceTotal = aces;
        TextView remaining = table.findViewById(R.id.remaining_count_tv);
        // The shoe holds 416 cards, so after, say, 6 dealt the view must show 410.
        ServerSession.waitFor(() -> String.valueOf(416 - total).equals(remaining.getText().toString()));
        assertEquals(String.valueOf(aceTotal), ((TextView) table.findViewById(R.id.pk_record_1_count)).getText().toString());
        assertEquals(View.VISIBLE, table.findViewById(R.id.remaining_count_tv).getVisibility());
    }

    @Test
    public void virtualShoeEndsWithAShuffle() {
        // A 32-card virtual shoe, so the server reaches its red card and shuffles while the test
        // runs.
        session.server.virShoeCards = 32; // its red card comes within a round
        session.server.openVirtualTable(VIRTUAL, "V1");
        login("TABLE9");
        VirBaccaratActivity table = session.openTable(VirBaccaratActivity.class, VIRTUAL);
        SVGAImageView movie = ReflectionHelpers.getField(table, "shuffleSvga");
        // The shuffle movie has not played yet, so its frame is still 0.
        assertEquals(0, (int) ReflectionHelpers.getField(movie, "currentFrame"));
        // Waits for a command-1002 message for the virtual table in state 8, counting from the
        // messages received so far.
        PublicBean shuffle = session.await(session.received.size(), b -> b.getCmd() == 1002 && b.getTableId() == VIRTUAL && b.getTable(0).getState() == 8);
        // The shuffle message's first table carries two codes: the new shoe's index card and its
        // red card.
        String index = shuffle.getTable(0).getTel(0), red = shuffle.getTable(0).getTel(1);
        assertTrue(index, index.matches("[A2-9TJQK][SHCD]001")); // the new shoe's first card
        assertTrue(red, red.matches("RED\\d+"));
        ServerSession.waitFor(() -> (int) ReflectionHelpers.getField(movie, "currentFrame") > 0); // the shuffle movie plays
        // The strip's red card and index card (its first place) stay through the shuffle's clearing.
        int indexCard = "A23456789TJQK".indexOf(index.charAt(0)) + 1 + 13 * "SHCD".indexOf(index.charAt(1));
        // Entry 1 of the default cards is the index card at place 1 in the shoe, and entry 0 is
        // the red card.
        ServerSession.waitFor(() -> AppState.getDefaultCards(VIRTUAL).get(1).getPokerIndex() == indexCard);
        assertEquals(1, AppState.getDefaultCards(VIRTUAL).get(1).getIndexInBoot());
        VirCard redCard = AppState.getDefaultCards(VIRTUAL).get(0);
        assertTrue(redCard.isRed());
        // The red card's place in the shoe is the number after RED in its code.
        assertEquals(red, "RED" + redCard.getIndexInBoot());

        // Marks where the next round's messages begin, so the wait for command 1004 ignores
        // earlier rounds.
        int from = session.received.size();
        session.awaitBetting(VIRTUAL);
        // After the shuffle the table's road restarts: no roads in the message and an empty road
        // list in the model.
        assertEquals(0, session.find(1002, VIRTUAL).getTable(0).getRoadsCount()); // the new shoe's road
        assertTrue(AppState.getTableModels().get(VIRTUAL).getLuzi().isEmpty());
        session.await(from, b -> b.getCmd() == 1004 && b.getTableId() == VIRTUAL);
        // One result (command 1004) adds exactly one entry to the new road.
        ServerSession.waitFor(() -> AppState.getTableModels().get(VIRTUAL).getLuzi().size() == 1);
    }

    @Test
    public void verifyVirtualCardsAgainstTheirHash() {
        session.server.openVirtualTable(VIRTUAL, "V1");
        login("TABLE8");
        VirBaccaratActivity table = session.openTable(VirBaccaratActivity.class, VIRTUAL);
        ServerSession.waitFor(() -> session.find(1003, VIRTUAL) != null); // the shoe has dealt a round
        table.findViewById(R.id.bt_view_pokers).performClick();
        Dialog shoe = ShadowDialog.getLatestDialog();
        RecyclerView cards = shoe.findViewById(R.id.list);
        ServerSession.waitFor(() -> cards.getChildCount() > 20);
        // 417 rows: 416 cards and the red card.
        assertEquals(417, cards.getAdapter().getItemCount()); // the shoe and its red card

        // A card not dealt yet: only its published hash, nothing to check.
        cards.getChildAt(20).findViewById(R.id.v_light).performClick();
        Dialog closed = ShadowDialog.getLatestDialog();
        // Row 20 is not dealt yet, so its dialog holds only the 128-character published code and
        // no check button.
        ServerSession.waitFor(() -> ((TextView) closed.findViewById(R.id.tv_pub_en_code)).length() == 128);
        assertEquals(View.GONE, closed.findViewById(R.id.bt_check).getVisibility());
        String published = ((TextView) closed.findViewById(R.id.tv_pub_en_code)).getText().toString();
        closed.findViewById(R.id.cancle).performClick();

        // The shoe's first card, dealt: its original code hashes to the published code.
        cards.getChildAt(0).findViewById(R.id.v_light).performClick();
        Dialog check = ShadowDialog.getLatestDialog();
        ServerSession.waitFor(() -> check.findViewById(R.id.bt_check).getVisibility() == View.VISIBLE);
        check.findViewById(R.id.bt_check).performClick();
        assertEquals(View.VISIBLE, check.findViewById(R.id.bt_check_ok).getVisibility());
        assertEquals(View.GONE, check.findViewById(R.id.bt_check_fail).getVisibility());
        // The published code came from card 20, so card 0's code must differ.
        assertNotEquals(published, ((TextView) check.findViewById(R.id.tv_pub_en_code)).getText().toString());

        // Another card value tried against the same hash fails.
        check.findViewById(R.id.tv_change).performClick();
        Dialog others = ShadowDialog.getLatestDialog();
        RecyclerView choices = others.findViewById(R.id.list);
        ServerSession.waitFor(() -> choices.getChildCount() > 1);
        // Picks a row whose current-value marker is hidden, so the value tried is not the card's
        // own.
        View other = choices.getChildAt(0).findViewById(R.id.tv_current).getVisibility() == View.VISIBLE
                ? choices.getChildAt(1) : choices.getChildAt(0);
        other.findViewById(R.id.img_poker).performClick();
        // Checking again with the swapped value now fails against the same published code.
        check.findViewById(R.id.bt_check).performClick();
        assertEquals(View.VISIBLE, check.findViewById(R.id.bt_check_fail).getVisibility());
        assertEquals(View.GONE, check.findViewById(R.id.bt_check_ok).getVisibility());

        // The first verify website opens in the browser, started from the app's context.
        ReflectionHelpers.setStaticField(com.ca.http.util.UIHelper.class, "lastTime2", 0L);
        check.findViewById(R.id.bt_w1).performClick();
        // The browser intent is looked up on the application's shadow, as it is started from the
        // app context.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://emn178.github.io/online-tools/sha512.html", browser.getDataString());
    }

    @Test
    public void playersAtTheTableAreListed() {
        login("TABLE5");
        BaccaratActivity table = session.openTable(BaccaratActivity.class, TABLE);
        table.findViewById(R.id.online_num).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = dialog.findViewById(R.id.list_online);
        // This member is the only one at the table, so the list fills with exactly one player.
        ServerSession.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("TABLE5", ((OnlinePersonShow) list.getAdapter().getItem(0)).getNickname());
    }

    @Test
    public void settingsChooseChipsAndToggleSound() {
        login("TABLE6");
        BaccaratActivity table = session.openTable(BaccaratActivity.class, TABLE);
        table.findViewById(R.id.set).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.chip_view).getVisibility());

        int[] chipIds = {R.id.chip_1, R.id.chip_5, R.id.chip_10, R.id.chip_25, R.id.chip_50, R.id.chip_100,
                R.id.chip_500, R.id.chip_1k, R.id.chip_5k, R.id.chip_10k, R.id.chip_50k, R.id.chip_100k,
                R.id.chip_500k, R.id.chip_1000k};
        // The visible chips are indexes into chipIds, in the same order as the settings buttons.
        int[] chosen = AppState.getVisibleChips().getChips().clone();
        // Drops the first chosen chip and adds the first index not chosen: with chips {0,1,2,3,4},
        // 0 is dropped and 5 added.
        int dropped = chosen[0], added = -1;
        for (int i = 0; i < chipIds.length && added < 0; i++) {
            boolean in = false;
            for (int c : chosen) in |= c == i;
            if (!in) added = i;
        }
        // Deselecting leaves four chips, one short of the five the save needs.
        settings.findViewById(chipIds[dropped]).performClick();
        settings.findViewById(R.id.bt).performClick(); // four chips: not saved
        assertEquals(AppState.resources.getString(R.string.select_chips), toastText());
        settings.findViewById(chipIds[added]).performClick();
        settings.findViewById(R.id.bt).performClick();
        assertEquals(AppState.resources.getString(R.string.set_chip_suc), toastText());
        boolean saved = false;
        // The store keeps the five chips under keys chip0 to chip4; none may be the dropped one
        // and one must be the added one.
        for (int i = 0; i < 5; i++) {
            int id = (Integer) UserInfoStore.getInstance().get("chip" + i, -1);
            assertNotEquals(dropped, id);
            saved |= id == added;
        }
        assertTrue(saved);

        // The second tab shows the sound and video switches in place of the chips.
        settings.findViewById(R.id.rbtn_set).performClick();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.other_view).getVisibility());
        boolean sound = AppState.soundOn, video = AppState.videoOn;
        settings.findViewById(R.id.sound_bt).performClick();
        settings.findViewById(R.id.video_bt).performClick();
        assertEquals(!sound, AppState.soundOn);
        assertEquals(!video, AppState.videoOn);
    }

    @Test
    public void leaveTheTableBackToTheLobby() {
        MainActivity lobby = login("TABLE7");
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        // Pauses and stops the lobby by hand, as happens when the table activity covers it.
        host.callActivityOnPause(lobby);
        host.callActivityOnStop(lobby);
        BaccaratActivity table = session.openTable(BaccaratActivity.class, TABLE);
        // Opening the table seats this one member on the server.
        assertEquals(1, session.server.playersAt(TABLE));
        table.findViewById(R.id.game_back).performClick();
        assertTrue(table.isFinishing());
        // Brings the lobby back by hand once the table finishes, and the server must then show
        // nobody at the table.
        host.callActivityOnRestart(lobby);
        host.callActivityOnStart(lobby);
        host.callActivityOnResume(lobby);
        ServerSession.waitFor(() -> session.server.playersAt(TABLE) == 0);
        assertFalse(lobby.isFinishing());
    }

    /**
     * Logs in and waits for the lobby's own table list (its cmd 2 after the login screen's), which
     * replaces the table models: a player taps a table once the lobby shows them.
     */
    private MainActivity login(String user) {
        MainActivity lobby = session.loginToLobby(user);
        // At least two command-2 messages: the login screen's and the lobby's own.
        ServerSession.waitFor(() -> session.received.stream().filter(b -> b.getCmd() == 2).count() >= 2);
        return lobby;
    }

    /** A bet on the banker through the program's request, as betCommit sends it. */
    private void bet(int amount) {
        TableViewModel model = (TableViewModel) AppState.getTableModels().get(TABLE);
        // Waits for state 1 with at least 2 left on the countdown before sending.
        ServerSession.waitFor(() -> model.getState() == 1 && model.getCountDown() >= 2);
        BetInfoBjl info = new BetInfoBjl();
        info.setBanker(amount);
        // Uses ProtoMessages.buildBet, the request betCommit uses, with the banker amount and 0 as
        // its third argument.
        NetFacade.sendMessage(ProtoMessages.buildBet(TABLE, model.getGameNo(), 0, info));
        // Returns only once the server holds the command-6 bet for this table.
        ServerSession.waitFor(() -> session.find(6, TABLE) != null);
    }

    /** The text of the newest toast (the program's toasts carry their own text view). */
    private static String toastText() {
        // Runs the main looper first so toasts posted by handlers are shown before the newest is
        // read.
        ShadowLooper.idleMainLooper();
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has shown; the cast relies on the program's toasts using a TextView
        // as their view.
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    /** True when the newest dialog holds a text view with this text (the status dialog). */
    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Searches the whole window of the newest dialog, and is false if it is closed or there is
        // none.
        return dialog != null && dialog.isShowing() && holds(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given text exactly.
     */
    private static boolean holds(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}

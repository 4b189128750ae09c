/*
 * Exercises the live anchor hall, anchor rooms, reconnection, keep-alive and volume keys through
 * Robolectric against the GameServer that the ServerSession rule starts for each test. Each test
 * logs in under its own user name and then mostly acts as a player does: clicks, touches and chat
 * text. ServerSession.waitFor then polls until the protobuf messages recorded in session.received,
 * or AppState, show the expected result. Private widget and view-model fields are read through
 * ReflectionHelpers. The Peer class plays a second player over a raw socket, so messages relayed
 * between players can be checked from both sides.
 */
package com.ca.dg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.ca.dg.R;
import com.ca.dg.ServerSession;
import com.ca.dg.bridge.state.LiveBacViewModel;
import com.ca.dg.bridge.state.LiveVideoViewModel;
import com.ca.dg.databinding.ActivityLiveBaccaratBinding;
import com.ca.dg.databinding.LiveItemBinding;
import com.ca.dg.fragment.BacLiveFragment;
import com.ca.dg.fragment.LiveFragment;
import com.ca.dg.fragment.LobbyLiveVideoFragment;
import com.ca.dg.model.BetInfoBjl;
import com.ca.dg.model.MessageInfo;
import com.ca.dg.model.anchor.Anchor;
import com.ca.dg.model.anchor.GoddessRank;
import com.ca.dg.model.anchor.OnlinePlayer;
import com.ca.dg.model.protoBean.PublicBeanProto.PublicBean;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.netty.NettyConfig;
import com.ca.dg.service.HeartService;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.view.dialog.AnchorRankDialog;
import com.ca.dg.view.dialog.LogoutDialog;
import com.ca.dg.view.other.AnchorGiftView;
import com.ca.dg.viewModel.TableViewModel;
import com.ca.http.util.StringEncoder;
import com.game.dg.app.App;
import com.game.dg.app.AppState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;

/** Live anchor hall, staying connected and volume keys against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class AnchorJobsTest {
    /**
     * A new rule instance per test gives a fresh server, an empty message log and restored
     * settings afterwards.
     */
    @Rule
    public ServerSession session = new ServerSession();

    @Test
    public void browseLiveAnchorsAndPreviewAStream() {
        MainActivity lobby = session.loginToLobby("ANCH1");
        RecyclerView grid = openLiveHall(lobby);

        // The hall is expected to list three anchors from the server, one grid item each.
        assertEquals(3, grid.getAdapter().getItemCount());
        LiveItemBinding second = item(grid, 1);
        Anchor anchor = second.getAnchor();
        assertEquals(anchor.getNickname(), second.nicknameText.getText().toString());
        // The expected name is built from the lobby's own table models, keyed by the anchor's
        // tableId.
        assertEquals(lobby.getString(R.string.baccarat) + " " + AppState.getTableModels().get(anchor.getTableId()).getTableName(),
                second.tableName.getText().toString()); // the anchor's table as the lobby names it
        // Clicking the item selects the anchor and starts its preview.
        second.itemFrame.performClick();

        // The preview asks for the anchor's stream (cmd 29 keyed by the anchor id) and plays it.
        ServerSession.waitFor(() -> session.find(29, anchor.getId()) != null);
        LobbyLiveVideoFragment preview = previewOf(lobby);
        // The stream address the server returned in cmd 29's object field must become the
        // preview's currentUrl.
        ServerSession.waitFor(() -> session.find(29, anchor.getId()).getObject().equals(ReflectionHelpers.getField(preview, "currentUrl")));
        // Once the stream plays, the preview offers the way into the anchor's room.
        ServerSession.waitFor(() -> preview.getView().findViewById(R.id.bt_room_in).getVisibility() == View.VISIBLE);
        // Selection marks only the clicked anchor; the first item stays unchecked.
        assertTrue(anchor.isChecked());
        assertFalse(item(grid, 0).getAnchor().isChecked());
        // The preview's view model holds the very Anchor object bound to the grid item, not an
        // equal copy.
        assertSame(anchor, ((LiveVideoViewModel) ReflectionHelpers.getField(preview, "videoViewModel")).currentAnchor.getValue());
    }

    @Test
    public void followAndUnfollowAnAnchor() {
        MainActivity lobby = session.loginToLobby("ANCH2");
        RecyclerView grid = openLiveHall(lobby);
        LiveItemBinding first = item(grid, 0);
        Anchor anchor = first.getAnchor();
        // On a fresh server the first anchor starts unfollowed, with "0" followers shown.
        assertFalse(anchor.isFollow());
        assertEquals("0", first.followsText.getText().toString());

        // tap() delivers a real down/up touch to the window at the icon's centre, so the icon's
        // touch handling runs rather than a direct click call.
        ServerSession.tap(first.attnIcon);
        // Both the follow flag and the follower count change on the same Anchor object the row
        // binds.
        ServerSession.waitFor(() -> anchor.isFollow() && anchor.getFollows() == 1);
        // The row is looked up again on every check, so a row that has been rebound is still
        // found.
        ServerSession.waitFor(() -> "1".equals(item(grid, 0).followsText.getText().toString()));

        // A second tap on a followed anchor unfollows it; the count comes back from the server.
        ServerSession.tap(item(grid, 0).attnIcon);
        // The count must return to 0 from the server's answer, not just the flag flip.
        ServerSession.waitFor(() -> !anchor.isFollow() && anchor.getFollows() == 0);
    }

    @Test
    public void enterTheAnchorsTable() {
        MainActivity lobby = session.loginToLobby("ANCH3");
        openLiveHall(lobby);
        LiveBaccaratActivity room = enterRoom(lobby);

        // getChipCount() is used as the anchor id here, and getMaxBet() must equal that anchor's
        // table id.
        Anchor anchor = AppState.getAnchorLobby().getAnchorById(AppState.getChipCount());
        assertEquals(anchor.getTableId(), AppState.getMaxBet());
        LiveBacViewModel roomModel = ReflectionHelpers.getField(room, "bacViewModel");
        assertSame(anchor, roomModel.anchor);
        // The 5002 reply for the anchor's table must carry codeId 0, the same code the bet reply
        // below is checked for.
        assertEquals(0, session.find(5002, anchor.getTableId()).getCodeId());
        assertFalse(room.isFinishing());
        // The header names the table's round, as the join reply (105) brought it.
        ServerSession.waitFor(() -> true);
        // The round header is read from the binding's private field mboundView4.
        android.widget.TextView gameNo = ReflectionHelpers.getField(ReflectionHelpers.getField(room, "binding"), "mboundView4");
        assertEquals(room.getString(R.string.game_no_) + AppState.getTableModels().get(anchor.getTableId()).getGameNo(), gameNo.getText().toString());

        // A bet at the anchor's table: a chip, the banker spot, and the room's OK button sends it.
        int from = session.received.size();
        // Only messages after from are searched, so an earlier 1002 cannot satisfy the wait; state
        // 1 is the same betting-open state that awaitBetting waits for.
        ServerSession.waitFor(() -> session.received.subList(from, session.received.size()).stream()
                .anyMatch(b -> b.getCmd() == 1002 && b.getTableId() == anchor.getTableId() && b.getTable(0).getState() == 1));
        // Idles once more so the screen takes the new round before the chip is chosen.
        ServerSession.waitFor(() -> true);
        android.view.ViewGroup chips = ReflectionHelpers.getField(ReflectionHelpers.getField(room, "betFragment"), "chipsView");
        // Every child tagged "100" is clicked; with one such chip this selects the 100 chip.
        for (int i = 0; i < chips.getChildCount(); i++) if ("100".equals(chips.getChildAt(i).getTag())) chips.getChildAt(i).performClick();
        View board = room.findViewById(R.id.live_bac_bet);
        // Bet spots are drawn areas, not views, so the touch goes to the board at the mean of the
        // area's four corners.
        for (com.ca.dg.view.custom.bet.PutChipArea a : ReflectionHelpers.<com.ca.dg.view.custom.bet.PutChipArea[]>getField(board, "betAreas")) {
            // Only a clickable banker area is touched; the loop stops after the first one.
            if (!a.tag.equals("banker") || !a.isClickable()) continue;
            float x = (a.x1 + a.x2 + a.x3 + a.x4) / 4f, y = (a.y1 + a.y2 + a.y3 + a.y4) / 4f;
            long t = android.os.SystemClock.uptimeMillis();
            // Down and up 50 ms apart at the same point form a tap for the board's touch handling.
            board.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            board.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
            break;
        }
        // The index is taken just before the commit, so the wait only sees replies that arrive
        // after it.
        int before = session.received.size();
        room.findViewById(R.id.bet_commit).performClick();
        ServerSession.waitFor(() -> session.received.subList(before, session.received.size()).stream().anyMatch(b -> b.getCmd() == 6));
        PublicBean reply = session.received.subList(before, session.received.size()).stream().filter(b -> b.getCmd() == 6).findFirst().get();
        assertEquals(0, reply.getCodeId());
        // dList index 1 of the cmd 6 reply carries the stake: 100 for one 100 chip on banker.
        assertEquals(100, reply.getDList(1), 0.001);
    }

    @Test
    public void chatAndGiveGiftsInTheAnchorRoom() throws Exception {
        MainActivity lobby = session.loginToLobby("ANCH4");
        openLiveHall(lobby);
        LiveBaccaratActivity room = enterRoom(lobby);
        int anchorId = AppState.getChipCount();
        BacLiveFragment live = (BacLiveFragment) room.getSupportFragmentManager().findFragmentById(R.id.ll_video);
        // Waits until the live view model reports a non-zero maximum text width before any chat is
        // checked.
        ServerSession.waitFor(() -> live.viewModel.getMaxTextWidth() != 0);

        // try-with-resources closes the peer's socket even when an assertion inside fails.
        try (Peer peer = new Peer("ANCH5", anchorId)) {
            // Another player's chat reaches this room's chat list.
            peer.send(PublicBean.newBuilder().setCmd(5006).setObject("hello anchor").build());
            ServerSession.waitFor(() -> hasMessage(live, MessageInfo.Other_Chat_Text, "hello anchor"));

            // Chat needs a bet at the table first; the round is then let run to its payout.
            TableViewModel model = AppState.getTableModels().get(room.tableId);
            // The session sets betSeconds to 4, so requiring at least 2 seconds left leaves time
            // for the bet to arrive while betting is still open.
            ServerSession.waitFor(() -> model.getState() == 1 && model.getCountDown() >= 2);
            BetInfoBjl bet = new BetInfoBjl();
            bet.setBanker(10);
            // The bet of 10 on banker is sent directly through NetFacade, bypassing the chip UI.
            NetFacade.sendMessage(ProtoMessages.buildBet(room.tableId, model.getGameNo(), 0, bet));
            // Waits for this table's 1007 payout message and for AppState.paused to be set.
            ServerSession.waitFor(() -> AppState.paused && session.find(1007, room.tableId) != null);

            // This player's chat: shown at once, and relayed to the others in the room.
            room.baseOnClick(live.getView().findViewById(R.id.liveChat));
            EditText edit = room.liveChatDialog.findViewById(R.id.chat_msg_edit);
            edit.setText("nice hand");
            room.liveChatDialog.findViewById(R.id.send).performClick();
            ServerSession.waitFor(() -> hasMessage(live, MessageInfo.Oneself_Chat_Text, "nice hand"));
            // The peer receives the chat as a 5006 whose object is JSON with a message field, and
            // whose list index 1 is the sender's name.
            PublicBean heard = peer.await(5006);
            assertEquals("nice hand", JSON.parseObject(heard.getObject()).getString("message"));
            assertEquals("ANCH4", heard.getList(1));

            // A gift: the panel opens from the room's reward button; the first gift is preselected.
            double before = AppState.getMemberInit().getMember().getBalance();
            room.baseOnClick(live.getView().findViewById(R.id.bt_reward));
            AnchorGiftView gifts = ReflectionHelpers.<ActivityLiveBaccaratBinding>getField(room, "binding").anchorGift;
            double price = gifts.getCheckedCommodity().getPriceValue();
            gifts.findViewById(R.id.bt_reward).performClick();
            // The balance is compared with ==, so the client's new balance must equal before minus
            // price exactly as doubles.
            ServerSession.waitFor(() -> AppState.getMemberInit().getMember().getBalance() == before - price);
            ServerSession.waitFor(() -> live.viewModel.messages.stream().anyMatch(m -> m.getType() == MessageInfo.Send_Gift_Text));
            PublicBean seen = peer.await(5005);
            // The peer's 5005 gift notice has no dList values; the giver's details are JSON in
            // list index 1.
            assertEquals(0, seen.getDListCount());
            assertEquals("ANCH4", JSON.parseObject(seen.getList(1)).getString("nickname"));

            // Today's ranking board counts the gift; the room's player list puts the giver first.
            live.getView().findViewById(R.id.bt_order).performClick();
            // The rank dialog is taken as the newest dialog, the one the bt_order click just
            // showed.
            AnchorRankDialog ranks = (AnchorRankDialog) ShadowDialog.getLatestDialog();
            List<GoddessRank> goddesses = ReflectionHelpers.getField(ranks, "goddessDisplayList");
            // The list reference is read once, so the wait relies on the dialog filling that same
            // list when the ranking arrives.
            ServerSession.waitFor(() -> !goddesses.isEmpty());
            assertEquals(AppState.getAnchorLobby().getAnchorById(anchorId).getNickname(), goddesses.get(0).getNickname());
            // Only this test's gift has been given, so the top anchor's amount equals the gift
            // price cast to long.
            assertEquals((long) price, goddesses.get(0).getAmount());
            ranks.dismiss();
            live.getView().findViewById(R.id.ll_online).performClick();
            List<OnlinePlayer> players = ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "players");
            // Two players are in the room, this one and the peer; the giver must come first.
            ServerSession.waitFor(() -> players.size() == 2);
            assertEquals("ANCH4", players.get(0).getUsername());
        }
    }

    @Test
    public void giftWithNoGiftsOfferedSendsNothing() {
        MainActivity lobby = session.loginToLobby("ANCH10");
        openLiveHall(lobby);
        // An empty commodity list set before entering the room leaves the gift panel with no gift
        // to select.
        AppState.getAnchorLobby().setCommoditys(new java.util.ArrayList<>());
        LiveBaccaratActivity room = enterRoom(lobby);
        BacLiveFragment live = (BacLiveFragment) room.getSupportFragmentManager().findFragmentById(R.id.ll_video);
        double before = AppState.getMemberInit().getMember().getBalance();
        room.baseOnClick(live.getView().findViewById(R.id.bt_reward));
        AnchorGiftView gifts = ReflectionHelpers.<ActivityLiveBaccaratBinding>getField(room, "binding").anchorGift;
        gifts.findViewById(R.id.bt_reward).performClick(); // no gift is chosen
        // The balance must be unchanged within 0.001, so no gift was charged.
        assertEquals(before, AppState.getMemberInit().getMember().getBalance(), 0.001);
    }

    @Test
    public void aRetryAskedDuringTheJoinCountdownRunsItOnce() {
        MainActivity lobby = session.loginToLobby("ANCH11");
        int[] retries = {0};
        // The retry callback only counts its calls; the third argument is left null.
        com.ca.dg.view.dialog.FollowAnchorDialog dialog = new com.ca.dg.view.dialog.FollowAnchorDialog(lobby, () -> retries[0]++, null);
        dialog.show();
        // setPending(true) puts the dialog in its pending state before the button is pressed.
        dialog.setPending(true);
        dialog.findViewById(R.id.sure).performClick(); // the pending request restarts the count from 5
        // Eight seconds of main-looper time cover the full five-second count started by the click,
        // so a second retry would have time to show up in the counter.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(8));
        assertEquals(1, retries[0]);
    }

    @Test
    public void droppedConnectionReconnectsAndLogsInAgain() {
        MainActivity lobby = session.loginToLobby("ANCH6");
        // cmd 10086 is the socket log-in, the same message Peer sends with its token; exactly one
        // is recorded after logging in.
        assertEquals(1, count(10086));

        // The server drops this user's connection from its side.
        session.server.disconnect("ANCH6");
        ServerSession.waitFor(() -> loadingShows(lobby));
        // A second 10086 shows the client logged in again without any user action.
        ServerSession.waitFor(() -> count(10086) == 2);
        // find() returns the newest 10086, so it is the reconnect's reply that must carry code 0.
        assertEquals(0, session.find(10086, 0).getCodeId());
        // Betting is allowed again once the new log-in has succeeded.
        assertTrue(AppState.canBet());
        // The lobby is entered again and the loading shown while away goes.
        int lobbies = count(2);
        // A cmd 2 table list beyond the count taken here shows the lobby was entered again.
        ServerSession.waitFor(() -> count(2) > lobbies && !loadingShows(lobby));
    }

    /** At a table (10101, virtual 84101): the open screen follows its table's round through the drop and is paid a bet after it. */
    @Test
    public void droppedConnectionAtATableKeepsFollowingTheRound() {
        MainActivity lobby = session.loginToLobby("ANCH9");
        // Each screen shows the balance in a differently named binding field, so the field name is
        // passed in.
        dropAndBetAt(session.openTable(BaccaratActivity.class, 10101), 10101, "winLoss");
        lobby.findViewById(R.id.main_live_8).performClick(); // the virtual hall
        // The virtual table's model appears in AppState only after the virtual hall has loaded.
        ServerSession.waitFor(() -> AppState.getTableModels().containsKey(84101));
        dropAndBetAt(session.openTable(VirBaccaratActivity.class, 84101), 84101, "balanceText");
    }

    @Test
    public void keepAliveAndHeartbeatTimeoutShowsLogout() {
        MainActivity lobby = session.loginToLobby("ANCH7");
        JobScheduler jobs = (JobScheduler) lobby.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // After log-in, job id 1 is scheduled to run HeartService.
        assertEquals(HeartService.class.getName(), jobs.getPendingJob(1).getService().getClassName());

        // What the job scheduler does with the enqueued work.
        HeartService heart = Robolectric.buildService(HeartService.class).create().get();
        try {
            ReflectionHelpers.callInstanceMethod(heart, "onHandleWork", ReflectionHelpers.ClassParameter.from(Intent.class, new Intent()));
            // lastPingTime above zero shows a keep-alive answer arrived, and a cmd 99 message is
            // in the received log.
            ServerSession.waitFor(() -> HeartService.lastPingTime > 0);
            assertNotNull(session.find(99, 0));

            // No keep-alive answer for more than 30 s: the next beat drops the connection.
            ReflectionHelpers.setStaticField(NetFacade.class, "out", null); // the beat's keep-alive goes unsent: its answer could renew lastPingTime before the beat checks
            // 31 s ago is beyond the 30 s limit, so the next beat treats the connection as lost.
            HeartService.lastPingTime = System.currentTimeMillis() - 31000;
            ServerSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LogoutDialog && ShadowDialog.getLatestDialog().isShowing());
            // Once the connection is dropped, betting is blocked.
            assertFalse(AppState.canBet());
        } finally {
            // The service's scheduler is stopped in finally so its beats do not continue into
            // later tests.
            ReflectionHelpers.<ScheduledExecutorService>getField(heart, "scheduler").shutdownNow();
        }
    }

    @Test
    public void volumeKeysMoveTheMusicVolumeOneStep() {
        MainActivity lobby = session.loginToLobby("ANCH8");
        AudioManager audio = App.getInstance().audioManager;
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // stage is set to match the starting volume of 5; after the keys it must read 4 along with
        // the volume.
        AppState.stage = 5;

        // dispatchKeyEvent must return true: the screen itself handles the key and sets the
        // volume.
        assertTrue(lobby.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(lobby.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        // Two volume-down presses from 6 give 4, one step each.
        lobby.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(4, AppState.stage);
    }

    // ---------------- helpers ----------------

    /**
     * Drops the connection while the table screen is open; once logged in again, the screen shows
     * the next round's number, 100 on banker is taken and paid in that round, the header's balance (the
     * binding's field named) follows the bet and the payout, and the round's result is on the road.
     */
    private void dropAndBetAt(GameBaseActivity table, int tableId, String balanceField) {
        // The screen is told it has window focus, as a screen in front would be.
        table.onWindowFocusChanged(true);
        // The lobby's table-list count before the drop; a higher count afterwards marks the log-in
        // again.
        int lobbies = count(2);
        session.server.disconnect("ANCH9");
        ServerSession.waitFor(() -> count(2) > lobbies); // the lobby's table records are new ones
        session.awaitBetting(tableId);
        // The round number comes from the newest 1002 for the table, the one awaitBetting just
        // waited for.
        String round = session.find(1002, tableId).getTable(0).getGameNo();
        android.widget.TextView gameNo = ReflectionHelpers.getField(ReflectionHelpers.getField(table, "binding"), "gameNoText");
        android.widget.TextView balance = ReflectionHelpers.getField(ReflectionHelpers.getField(table, "binding"), balanceField);
        ServerSession.waitFor(() -> (table.getString(R.string.game_no_) + round).equals(gameNo.getText().toString()));

        // tapChip asserts that the chip's click was handled.
        ServerSession.tapChip(table.findViewById(R.id.custom_chipview), "100");
        View board = table.findViewById(R.id.bac_bet);
        for (com.ca.dg.view.custom.bet.PutChipArea a : ReflectionHelpers.<com.ca.dg.view.custom.bet.PutChipArea[]>getField(board, "betAreas")) {
            // The spot must also be enabled, not only clickable, before the chip is put on it.
            if (a.tag.equals("banker") && a.isClickable() && a.isEnabled()) {
                ServerSession.tapSpot(board, a);
                break;
            }
        }
        // The road's bead list is read once by reference through three private fields; its size
        // grows when a round's result is added.
        List<Integer> beads = ReflectionHelpers.getField(ReflectionHelpers.getField(ReflectionHelpers.getField(
                table.getSupportFragmentManager().findFragmentById(R.id.road), "roadBinding"), "roadBead"), "values");
        int beadsBefore = beads.size();
        int before = session.received.size();
        table.findViewById(R.id.bet_commit).performClick();
        // await scans from before, so only replies to this commit can match.
        PublicBean reply = session.await(before, b -> b.getCmd() == 6);
        assertEquals(0, reply.getCodeId());
        assertEquals(100, reply.getDList(1), 0.001);
        // dList index 0 of the bet reply is the balance after the stake, formatted with
        // Utils.getAmount as the header shows it.
        ServerSession.waitFor(() -> com.ca.http.util.Utils.getAmount(reply.getDList(0)).equals(balance.getText().toString()));
        // The payout must be the 1007 for this table and this exact round, not one from an earlier
        // round.
        PublicBean payout = session.await(before, b -> b.getCmd() == 1007 && b.getTableId() == tableId && round.equals(b.getGameNo()));
        ServerSession.waitFor(() -> com.ca.http.util.Utils.getAmount(payout.getDList(0)).equals(balance.getText().toString()));
        ServerSession.waitFor(() -> beads.size() > beadsBefore); // the round's result is on the road
        // Finishing the screen lets the caller open the next table afterwards.
        table.finish();
    }

    /** Taps the live hall tab and waits for the anchor grid. */
    private RecyclerView openLiveHall(MainActivity lobby) {
        View tab = lobby.findViewById(R.id.main_live_rl);
        // The live hall tab must be visible before it is clicked.
        assertEquals(View.VISIBLE, tab.getVisibility());
        tab.performClick();
        RecyclerView grid = lobby.findViewById(R.id.live_rv);
        // Both an item count and a bound first row are required, because item() reads a row's
        // binding from its view holder.
        ServerSession.waitFor(() -> grid.getAdapter().getItemCount() > 0 && grid.findViewHolderForAdapterPosition(0) != null);
        return grid;
    }

    private static LiveItemBinding item(RecyclerView grid, int position) {
        // Only positions that currently have a view holder can be read; for any other position the
        // lookup finds no holder.
        return DataBindingUtil.getBinding(grid.findViewHolderForAdapterPosition(position).itemView);
    }

    private static LobbyLiveVideoFragment previewOf(MainActivity lobby) {
        // The preview fragment is a child of the hall fragment, so it is found through the hall's
        // child fragment manager.
        LiveFragment hall = (LiveFragment) lobby.getSupportFragmentManager().findFragmentById(R.id.hall_live);
        return (LobbyLiveVideoFragment) hall.getChildFragmentManager().findFragmentById(R.id.video_fragment);
    }

    /**
     * Waits for the preview of the selected anchor to play, taps "enter room" and opens the room
     * screen the lobby starts.
     */
    private LiveBaccaratActivity enterRoom(MainActivity lobby) {
        LobbyLiveVideoFragment preview = previewOf(lobby);
        // A set currentUrl shows the preview got its stream before the room button is awaited.
        ServerSession.waitFor(() -> ReflectionHelpers.getField(preview, "currentUrl") != null);
        View roomIn = preview.getView().findViewById(R.id.bt_room_in);
        ServerSession.waitFor(() -> roomIn.getVisibility() == View.VISIBLE);
        roomIn.performClick();
        ServerSession.waitFor(() -> shadowOf(lobby).peekNextStartedActivity() != null);
        Intent next = shadowOf(lobby).getNextStartedActivity();
        assertEquals(LiveBaccaratActivity.class.getName(), next.getComponent().getClassName());
        LiveBaccaratActivity room = Robolectric.buildActivity(LiveBaccaratActivity.class, next).setup().get();
        // The room is returned once a 5002 room reply and a 105 for the table in getMaxBet() have
        // arrived.
        ServerSession.waitFor(() -> session.find(5002, 0) != null && session.find(105, AppState.getMaxBet()) != null);
        return room;
    }

    private static boolean hasMessage(BacLiveFragment live, int type, String text) {
        // A message matches only when both its type and its full content are equal.
        return live.viewModel.messages.stream().anyMatch(m -> m.getType() == type && text.equals(m.getContent()));
    }

    private static boolean loadingShows(MainActivity lobby) {
        // The loading dialog is private to the lobby's statusHelper; null means it was never
        // created.
        android.app.Dialog loading = ReflectionHelpers.getField(ReflectionHelpers.getField(lobby, "statusHelper"), "loadingDialog");
        return loading != null && loading.isShowing();
    }

    private int count(int cmd) {
        // Counts across the whole received log, from the start of the test.
        return (int) session.received.stream().filter(b -> b.getCmd() == cmd).count();
    }

    /** Another player of the same server: logs in over HTTP, opens its own socket and enters the anchor's room. */
    private class Peer implements AutoCloseable {
        final Socket socket;
        /**
         * A thread-safe list, because the reader thread adds messages while the test thread reads
         * them.
         */
        final List<PublicBean> got = new CopyOnWriteArrayList<>();

        Peer(String name, int anchorId) throws IOException {
            // usernameCode answers with a JSON array whose index 1 is the session id that the
            // captcha is tied to.
            String sid = JSON.parseArray(get(NettyConfig.baseUrl + "usernameCode")).getString(1);
            // The password is StringEncoder's hash of "secret", the password loginToLobby uses by
            // default.
            String token = JSON.parseObject(get(NettyConfig.baseUrl + NettyConfig.clientType + "?username=" + name
                    + "&password=" + StringEncoder.encode("secret") + "&codeId=" + session.server.captchaFor(sid)
                    + "&sessionId=" + sid)).getString("token");
            socket = new Socket(InetAddress.getLoopbackAddress(), session.server.getGamePort());
            // Reads length-prefixed PublicBean messages until end of stream returns null; a socket
            // error ends the thread quietly.
            Thread reader = new Thread(() -> {
                try {
                    InputStream in = socket.getInputStream();
                    PublicBean bean;
                    while ((bean = PublicBean.parseDelimitedFrom(in)) != null) got.add(bean);
                } catch (IOException ignored) {
                }
            });
            // A daemon thread does not keep the JVM alive after the tests.
            reader.setDaemon(true);
            reader.start();
            // The log-in (10086) must be answered before the room entry (5002) is sent.
            send(PublicBean.newBuilder().setCmd(10086).setToken(token).build());
            await(10086);
            send(PublicBean.newBuilder().setCmd(5002).setMid(anchorId).build());
            await(5002);
        }

        void send(PublicBean bean) throws IOException {
            // writeDelimitedTo prefixes a varint length, the framing that parseDelimitedFrom reads
            // on the other side.
            bean.writeDelimitedTo(socket.getOutputStream());
            socket.getOutputStream().flush();
        }

        PublicBean await(int cmd) {
            ServerSession.waitFor(() -> got.stream().anyMatch(b -> b.getCmd() == cmd));
            // Returns the first message with that cmd ever received, not the newest.
            return got.stream().filter(b -> b.getCmd() == cmd).findFirst().get();
        }

        private String get(String url) throws IOException {
            HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
            // readAllBytes takes the whole reply; a status of 400 or more makes getInputStream
            // throw.
            try (InputStream in = http.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }

        @Override
        public void close() throws IOException {
            // Closing the socket also ends the reader thread, through end of stream or an
            // IOException.
            socket.close();
        }
    }
}

package com.ca.dg.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ca.dg.R;
import com.ca.dg.ServerSession;
import com.ca.dg.enmus.PlayMethod;
import com.ca.dg.fragment.BaccaratBetFragment;
import com.ca.dg.fragment.BetBaseFragment;
import com.ca.dg.model.protoBean.PublicBeanProto.PublicBean;
import com.ca.dg.view.custom.bet.PutChipArea;
import com.ca.dg.view.custom.other.PokerView;
import com.ca.dg.view.custom.road.RoadPoint;
import com.ca.http.util.UserInfoStore;
import com.game.dg.app.App;
import com.game.dg.app.AppState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

/**
 * At a game table on the real table screens against the stand-in server: chips and
 * bet spots are tapped as a player taps them, the round is followed as the server plays it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class TableBetJobsTest {
    private static final int TABLE = 10101, MIPAI = 10801;
    @Rule
    public ServerSession session = new ServerSession();
    private final List<GameBaseActivity> opened = new ArrayList<>();

    /** Leaves the tables, so a screen of one test takes no pushes of the next one's server. */
    @After
    public void leaveTables() {
        for (GameBaseActivity table : opened) {
            if (!table.isFinishing()) table.finish();
        }
        ShadowChoreographer.setPaused(false);
        AppState.limitLine = 0;
        AppState.tableReady = false;
        UserInfoStore.init(App.getAppContext()).put("playmethod", PlayMethod.Classic.code());
    }

    /** A chip and a spot, undo of a second chip, cancel, another spot and confirm; next round the same bet again by repeat. */
    @Test
    public void placeCancelConfirmAndRepeatBets() {
        session.loginToLobby("TBET1");
        BaccaratActivity table = open(BaccaratActivity.class, TABLE);
        BetBaseFragment bets = betFragment(table);
        awaitBetting();

        tapChip(table, "100");
        tapSpot(table, "banker");
        assertEquals(100, area(table, "banker").getBetAmount());
        assertTrue(bets.commitEnabled);
        tapSpot(table, "banker");
        assertEquals(200, area(table, "banker").getBetAmount());
        table.findViewById(R.id.bet_undo).performClick(); // undo takes the newest chip off
        assertEquals(100, area(table, "banker").getBetAmount());
        table.findViewById(R.id.bet_cancel).performClick();
        assertEquals(0, area(table, "banker").getBetAmount());
        assertFalse(bets.commitEnabled);

        tapSpot(table, "player");
        int before = session.received.size();
        table.findViewById(R.id.bet_commit).performClick();
        PublicBean reply = awaitReply(6, before);
        assertEquals(0, reply.getCodeId());
        assertEquals(100, reply.getDList(1), 0.001);
        ServerSession.waitFor(() -> "100".equals(text(table, R.id.one_round_bet_num)));
        assertEquals(table.getString(R.string.bet_suc) + 100, ServerSession.toast());

        awaitBetting();
        table.findViewById(R.id.bet_rebet).performClick();
        assertEquals(100, area(table, "player").getBetAmount());
        before = session.received.size();
        table.findViewById(R.id.bet_commit).performClick();
        reply = awaitReply(6, before);
        assertEquals(0, reply.getCodeId());
        assertEquals(100, reply.getDList(1), 0.001);
    }

    /** A bet reply that takes no amount (code 0, amount 0) closes the spots and shows no "bet placed" toast. */
    @Test
    public void aBetReplyWithNoAmountShowsNoBetPlaced() {
        session.loginToLobby("TBET13");
        BaccaratActivity table = open(BaccaratActivity.class, TABLE);
        awaitBetting();
        table.update(null, PublicBean.newBuilder().setCmd(6).setTableId(TABLE).addDList(1000).addDList(0).addDList(0).build());
        ServerSession.waitFor(() -> true);
        assertNotEquals(table.getString(R.string.bet_suc) + 0, ServerSession.toast());
    }

    /** A bet, then the server's round: betting closes (a chip tapped then is refused), cards, winner, win amount and road; the next round's OK sends that round's chip only. */
    @Test
    public void followTheRound() {
        session.loginToLobby("TBET2");
        BaccaratActivity table = open(BaccaratActivity.class, TABLE);
        awaitBetting();
        tapChip(table, "100");
        tapSpot(table, "banker");
        tapSpot(table, "player");
        int before = session.received.size();
        table.findViewById(R.id.bet_commit).performClick();
        assertEquals(200, awaitReply(6, before).getDList(1), 0.001);

        awaitReply(1003, before);
        Object poker = ReflectionHelpers.getField(table, "pokerFragment");
        ServerSession.waitFor(() -> ((View) ReflectionHelpers.getField(poker, "banker1")).getBackground() != null);
        assertFalse(betFragment(table).commitEnabled);
        tapSpot(table, "tie"); // betting has closed: the board takes no chip
        assertEquals(0, area(table, "tie").getBetAmount());
        assertEquals(AppState.resources.getString(R.string.gamestartedeal), ServerSession.toast());
        assertFalse(betFragment(table).commitEnabled);

        PublicBean win = awaitReply(1007, before);
        String result = null;
        for (int i = before; i < session.received.size() && result == null; i++) {
            PublicBean b = session.received.get(i);
            if (b.getCmd() == 1002 && b.getTableId() == TABLE && b.getTable(0).getState() == 5) result = b.getTable(0).getResult();
        }
        int code = Integer.parseInt(result.split(",")[0]);
        int winner = code <= 4 ? 1 : code <= 8 ? 2 : 0; // banker, player, tie as the screen numbers them
        ServerSession.waitFor(() -> (int) ReflectionHelpers.getField(poker, "winnerResult") == winner);
        assertTrue(win.getDList(1) > 0); // banker and player both covered: a tie or either side pays
        ServerSession.waitFor(() -> table.findViewById(R.id.round_win_num_tv).getVisibility() == View.VISIBLE);

        awaitReply(1004, before);
        Object roads = ReflectionHelpers.getField(table, "roadFragment");
        Object bead = ReflectionHelpers.getField(ReflectionHelpers.getField(roads, "roadBinding"), "roadBead");
        ServerSession.waitFor(() -> {
            List<Integer> road = ReflectionHelpers.getField(bead, "values");
            return !road.isEmpty() && road.get(road.size() - 1) == code;
        });

        awaitBetting(); // the next round's OK sends its own chip only
        tapSpot(table, "player");
        before = session.received.size();
        table.findViewById(R.id.bet_commit).performClick();
        assertEquals(100, awaitReply(6, before).getDList(1), 0.001);
    }

    /** A confirmed bet shows again with its amount, with no message, when its table is closed and reopened in the same round, and the next round's Rebet replays it; reopened after the close, the next round's board is empty. */
    @Test
    public void reopenTheTableInTheRound() {
        ShadowChoreographer.setPaused(true); // the card tables' endless animations
        session.server.betSeconds = 8; // time to bet, close and reopen in one round
        session.loginToLobby("TBET10");
        Object[][] tables = {{BullActivity.class, 10701, R.id.bet, "player1Equal"}, {RouletteActivity.class, 10401, R.id.rect_big_bet, "17"},
                {ThreeCardActivity.class, 11101, R.id.three_card_bet, "black"}, {ThemeBaccaratActivity.class, 10108, R.id.theme_bac_bet, "player"},
                {BaccaratActivity.class, TABLE, R.id.bac_bet, "banker"}};
        for (Object[] t : tables) {
            @SuppressWarnings("unchecked") Class<GameBaseActivity> screen = (Class<GameBaseActivity>) t[0];
            int tableId = (int) t[1], board = (int) t[2];
            GameBaseActivity table = open(screen, tableId);
            awaitBetting(tableId);
            tapChip(table, "100");
            tapSpot(table, board, (String) t[3]);
            int before = session.received.size();
            table.findViewById(R.id.bet_commit).performClick();
            assertEquals(0, awaitReply(6, before).getCodeId());
            table.findViewById(R.id.game_back).performClick();
            before = session.received.size();
            GameBaseActivity again = open(screen, tableId);
            session.await(before, b -> b.getCmd() == 105 && b.getTableId() == tableId);
            ServerSession.waitFor(() -> !area(again, board, (String) t[3]).chipStack.isEmpty()); // the chip is back on its spot
            assertEquals(100, area(again, board, (String) t[3]).getBetAmount()); // with its amount
            assertNotEquals(AppState.resources.getString(R.string.gamestartedeal), ServerSession.toast());
            if (tableId != TABLE) again.finish();
        }
        GameBaseActivity table = opened.get(opened.size() - 1);
        awaitBetting(); // the next round: Rebet replays the restored bet
        table.findViewById(R.id.bet_rebet).performClick();
        assertEquals(100, area(table, "banker").getBetAmount());
        int before = session.received.size();
        table.findViewById(R.id.bet_commit).performClick();
        assertEquals(0, awaitReply(6, before).getCodeId());
        table.findViewById(R.id.game_back).performClick();
        session.await(before, b -> b.getCmd() == 1002 && b.getTableId() == TABLE && b.getTable(0).getState() == 2);
        before = session.received.size();
        GameBaseActivity late = open(BaccaratActivity.class, TABLE); // reopened after the close
        assertNotEquals(1, session.await(before, b -> b.getCmd() == 105).getTable(0).getState());
        awaitBetting();
        assertTrue(area(late, "banker").chipStack.isEmpty()); // the next round's board is empty
    }

    /** The limit panel lists the lines and names the bonus rows; picking the second changes the limit text, the spots' limits and the bet's line. */
    @Test
    public void changeTheBetLimit() {
        session.loginToLobby("TBET3");
        BaccaratActivity table = open(BaccaratActivity.class, TABLE);
        assertEquals(table.getString(R.string.bet_limit) + "10-50000", text(table, R.id.table_limit));

        table.findViewById(R.id.limit_click).performClick();
        ServerSession.waitFor(() -> table.findViewById(R.id.limit_title_recycler) != null);
        RecyclerView lines = table.findViewById(R.id.limit_title_recycler);
        ServerSession.waitFor(() -> lines.getChildCount() == 2);
        RecyclerView rows = table.findViewById(R.id.detail_recyclerView);
        ServerSession.waitFor(() -> rows.getChildCount() > 0);
        assertEquals("10-50000", ((TextView) rows.getChildAt(1).findViewById(R.id.item_limit)).getText().toString());
        rows.scrollToPosition(11); // BankerNoComm .. AnyPair, then BankerBonus and PlayerBonus
        ServerSession.waitFor(() -> rows.findViewHolderForAdapterPosition(11) != null);
        View bonus = rows.findViewHolderForAdapterPosition(11).itemView;
        assertEquals(table.getString(R.string.banker_dragon_bonus), ((TextView) bonus.findViewById(R.id.item_name)).getText().toString());
        assertEquals("10-5000", ((TextView) bonus.findViewById(R.id.item_limit)).getText().toString());
        rows.scrollToPosition(0);
        ServerSession.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);

        lines.getChildAt(1).performClick();
        assertEquals(1, AppState.limitLine);
        ServerSession.waitFor(() -> (table.getString(R.string.bet_limit) + "100-500000").equals(text(table, R.id.table_limit)));
        ServerSession.waitFor(() -> "100-500000".equals(((TextView) rows.getChildAt(1).findViewById(R.id.item_limit)).getText().toString()));
        assertEquals(100, area(table, "banker").minBet);
        assertEquals(500000, area(table, "banker").maxBet);

        awaitBetting();
        tapChip(table, "10");
        tapSpot(table, "player"); // a 10 chip on a spot whose least bet is 100 makes 100
        assertEquals(100, area(table, "player").getBetAmount());
        int before = session.received.size();
        table.findViewById(R.id.bet_commit).performClick();
        assertEquals(100, awaitReply(6, before).getDList(1), 0.001);
    }

    /** The switch panel lists the baccarat tables; the same table only stays, another one opens and this one closes. */
    @Test
    public void switchToAnotherTable() {
        session.loginToLobby("TBET4");
        BaccaratActivity table = open(BaccaratActivity.class, TABLE);
        table.findViewById(R.id.change_table).performClick();
        ServerSession.waitFor(() -> table.findViewById(R.id.recyclerView) != null);
        RecyclerView list = table.findViewById(R.id.recyclerView);
        ServerSession.waitFor(() -> list.getChildCount() >= 2);

        tableCard(list, TABLE).performClick();
        assertNull(shadowOf(table).getNextStartedActivity());
        assertFalse(table.isFinishing());

        long tapped = System.currentTimeMillis();
        ServerSession.waitFor(() -> System.currentTimeMillis() - tapped > 1100); // taps closer than 1 s are dropped
        tableCard(list, 10102).performClick();
        Intent next = shadowOf(table).getNextStartedActivity();
        assertEquals(BaccaratActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(table.isFinishing());
        assertEquals(10102, AppState.getMaxBet());
        BaccaratActivity other = Robolectric.buildActivity(BaccaratActivity.class, next).setup().get();
        opened.add(other);
        ServerSession.waitFor(() -> session.find(105, 10102) != null);
        assertFalse(other.isFinishing());
    }

    /**
     * The method panel switches Classic to Pair: stored, panel closed, and the left spot takes any-pair bets;
     * with Dragon Bonus bets too, the round pays each side bet at the limit panel's rate.
     */
    @Test
    public void changeThePlayMethod() {
        session.loginToLobby("TBET5");
        BaccaratActivity table = open(BaccaratActivity.class, TABLE);
        BetBaseFragment bets = betFragment(table);
        assertEquals(PlayMethod.Classic, ((BaccaratBetFragment) bets).getPlayMethod());

        pickPlayMethod(table, R.id.img_method_pair, PlayMethod.Pair);
        assertEquals(PlayMethod.Pair.code(), UserInfoStore.init(table).getPreferences().getInt("playmethod", -1));

        session.server.betSeconds = 10; // time to bet on the spots of two methods
        awaitBetting();
        session.server.stackCards(TABLE, 2, 2, 10, 13, 5, 3); // player 2♠ 2♠ then 5: 9; banker 10 K then 3: 3
        tapChip(table, "100");
        tapSpot(table, "anyPair");
        tapSpot(table, "perfectPair");
        assertEquals(100, area(table, "anyPair").getBetAmount());
        assertEquals(0, spot(table, "small").getBetAmount());
        int before = session.received.size();
        table.findViewById(R.id.bet_commit).performClick();
        assertEquals(0, awaitReply(6, before).getCodeId());
        assertEquals(100, serverBets("TBET5").get("anyPair"), 0.001);

        pickPlayMethod(table, R.id.img_method_dragon, PlayMethod.Dragon);
        View board = table.findViewById(R.id.bac_bet); // it takes the new method's spots at the touch
        ServerSession.tapSpot(board, spot(table, "pBonus"));
        ServerSession.tapSpot(board, spot(table, "bBonus"));
        commitAndSettle(table, TABLE, 200);
        // Any pair 5, perfect pair 25, the player's dragon bonus 4 on a win by 6 points (not a natural); the banker's loses.
        assertEquals(600 + 2600 + 500, session.find(1007, TABLE).getDList(1), 0.001);
    }

    /** Picks a play method on the method panel and confirms it; the panel closes. */
    private static void pickPlayMethod(BaccaratActivity table, int method, PlayMethod picked) {
        ServerSession.tap(table.findViewById(R.id.bt_switch_method));
        ServerSession.waitFor(() -> table.findViewById(method) != null);
        ServerSession.tap(table.findViewById(method));
        table.findViewById(R.id.confirm_btn).performClick();
        ServerSession.waitFor(() -> ((BaccaratBetFragment) betFragment(table)).getPlayMethod() == picked);
        ServerSession.waitFor(() -> table.getSupportFragmentManager().findFragmentById(R.id.rl_switch_map).isHidden());
    }

    /** The water toggle makes the banker spot the no-commission one and changes the panel. */
    @Test
    public void toggleWaterMode() {
        session.loginToLobby("TBET6");
        BaccaratActivity table = open(BaccaratActivity.class, TABLE);
        View toggle = table.findViewById(R.id.waterBt);
        View bg = table.findViewById(R.id.bet_bg);
        assertFalse(AppState.tableReady);
        assertEquals(R.drawable.bac_bet_bg2, shadowOf(bg.getBackground()).getCreatedFromResId());

        toggle.findViewById(R.id.fl_root).performClick();
        assertTrue(AppState.tableReady);
        assertEquals(table.getString(R.string.water), ((TextView) toggle.findViewById(R.id.tv_commission)).getText().toString());
        assertEquals(R.drawable.bac_bet_bg1, shadowOf(bg.getBackground()).getCreatedFromResId());

        awaitBetting();
        tapChip(table, "100");
        tapSpot(table, "banker6");
        int before = session.received.size();
        table.findViewById(R.id.bet_commit).performClick();
        assertEquals(0, awaitReply(6, before).getCodeId());
        assertEquals(100, serverBets("TBET6").get("banker6"), 0.001);

        toggle.findViewById(R.id.fl_root).performClick();
        assertFalse(AppState.tableReady);
        assertEquals("banker", spot(table, "banker").tag);
    }

    /** At the insurance and themed baccarat and the se die tables, the round's bets of others (cmd 28) stand on their own spots. */
    @Test
    public void othersBetsStandOnTheirSpots() {
        session.server.openTable(10201, 2, "D2");
        session.server.openTable(11401, 14, "D14");
        session.loginToLobby("TBET11");
        Object[][] tables = {{IBaccaratActivity.class, 10201, R.id.bac_bet, "banker", "player"}, {ThemeBaccaratActivity.class, 10108, R.id.theme_bac_bet, "banker", "player"},
                {SeDieActivity.class, 11401, R.id.sedie_bet, "zero", "four"}};
        for (Object[] t : tables) {
            int tableId = (int) t[1], board = (int) t[2];
            @SuppressWarnings("unchecked") GameBaseActivity table = open((Class<GameBaseActivity>) t[0], tableId);
            ServerSession.waitFor(() -> ReflectionHelpers.getField(table.findViewById(board), "betAreas") != null);
            awaitBetting(tableId); // a new round clears the last round's bets of others from the board
            ReflectionHelpers.callInstanceMethod(session.server, "broadcast", ReflectionHelpers.ClassParameter.from(PublicBean.class, PublicBean.newBuilder().setCmd(28).setTableId(tableId)
                    .setObject("{\"banker\":{\"100\":3},\"player\":{\"100\":2},\"tie\":{\"10\":1},\"pBonus\":{\"10\":1},\"black\":{\"100\":3},\"red\":{\"100\":2},\"pair\":{\"10\":1}}").build()));
            ServerSession.waitFor(() -> area(table, board, (String) t[3]).chipStack.size() == 3);
            assertEquals(2, area(table, board, (String) t[4]).chipStack.size());
            table.finish();
        }
    }

    /** At dragon-tiger, the shoe's dragon, tiger and tie drawn as such on the lobby's card and the table's road; chips on dragon, tiger, dragon red and tiger odd are within the spots' limits, reach the server and are settled. */
    @Test
    public void betOnDragonAndTiger() {
        Map<Integer, Object> tables = ReflectionHelpers.getField(session.server, "tables");
        synchronized (session.server) { // the shoe so far (the list is newest first): dragon, then tiger, then a tie
            ReflectionHelpers.<List<String>>getField(tables.get(10301), "roads").addAll(java.util.Arrays.asList("3#3", "2#2", "1#1"));
        }
        MainActivity lobby = session.loginToLobby("TBET9");
        lobby.findViewById(R.id.main_game_dt).performClick();
        RecyclerView grid = lobby.findViewById(R.id.recyclerView);
        ServerSession.waitFor(() -> grid.getChildCount() == 1);
        assertDragonTigerTie(grid.getChildAt(0));
        DragonTigerActivity table = open(DragonTigerActivity.class, 10301);
        assertDragonTigerTie(((android.support.v4.app.Fragment) ReflectionHelpers.getField(table, "roadFragment")).getView());
        awaitBetting(10301);
        tapChip(table, "100");
        tapSpot(table, R.id.bet, "dragon");
        tapSpot(table, R.id.bet, "tiger");
        tapSpot(table, R.id.bet, "dragonRed");
        tapSpot(table, R.id.bet, "tigerOdd");
        assertEquals(100, area(table, R.id.bet, "tiger").getBetAmount());
        assertEquals(100, area(table, R.id.bet, "tigerOdd").getBetAmount());
        int from = session.received.size();
        String result = commitAndSettle(table, 10301, 400);
        // Red pays 0.9 and odd 0.75 as the limit line shows; cards 1-52, suit (n-1)/13, 1 and 3 red.
        com.alibaba.fastjson.JSONObject cards = JSON.parseObject(session.await(from, b -> b.getCmd() == 1002
                && b.getTableId() == 10301 && b.getTable(0).getState() == 5).getTable(0).getPoker());
        int dragon = cards.getIntValue("dragon"), tiger = cards.getIntValue("tiger");
        double win = (result.startsWith("3,") ? 100 : 200) // a tie returns half of each
                + ((dragon - 1) / 13 % 2 == 1 ? 190 : 0) + (((tiger - 1) % 13 + 1) % 2 == 1 ? 175 : 0);
        assertEquals(win, session.find(1007, 10301).getDList(1), 0.001);
    }

    /** The chips of the table's pool message land on their own spots: banker's on banker, tie's on tie, player pair's on player pair. */
    @Test
    public void theTablesChipsLandOnTheirSpots() {
        session.loginToLobby("TBET12");
        BaccaratActivity table = open(BaccaratActivity.class, TABLE);
        awaitBetting();
        com.ca.dg.databinding.FragmentBaccaratBetBinding binding = ReflectionHelpers.getField(betFragment(table), "binding");
        binding.getModel().setPoolViewEachBetModel("{\"banker\":{\"100\":2},\"tie\":{\"50\":1},\"pPair\":{\"10\":3}}");
        ServerSession.waitFor(() -> area(table, "banker").chipStack.size() + area(table, "tie").chipStack.size() + area(table, "super6").chipStack.size() == 3);
        assertEquals(2, area(table, "banker").chipStack.size());
        assertEquals(1, area(table, "tie").chipStack.size());
        assertEquals(3, area(table, "playerPair").chipStack.size());
    }

    /** At dragon-tiger, a tap on the strip where tiger odd's spot reaches over tiger's puts one chip, on tiger odd. */
    @Test
    public void aTapWhereTigerOddMeetsTigerBetsOnce() {
        session.loginToLobby("TBET11");
        DragonTigerActivity table = open(DragonTigerActivity.class, 10301);
        awaitBetting(10301);
        tapChip(table, "100");
        PutChipArea odd = area(table, R.id.bet, "tigerOdd"), tiger = area(table, R.id.bet, "tiger");
        ServerSession.tapAt(table.findViewById(R.id.bet), (odd.x1 + tiger.x2) / 2, (odd.y1 + odd.y3) / 2);
        assertEquals(100, odd.getBetAmount());
        assertEquals(0, tiger.getBetAmount());
    }

    /** Roulette: red and a number on the table board, a number on the wheel board, each settled; the play button swaps the boards; a side note picks the neighbour count. */
    @Test
    public void switchTheRouletteBoard() {
        session.loginToLobby("TBET8");
        RouletteActivity table = open(RouletteActivity.class, 10401);
        assertTrue(table.findViewById(R.id.rect_big_bet).isShown());
        assertFalse(table.findViewById(R.id.circle_bet).isShown());
        awaitBetting(10401);
        tapChip(table, "100");
        tapSpot(table, R.id.rect_big_bet, "red");
        tapSpot(table, R.id.rect_big_bet, "17");
        assertEquals(100, area(table, R.id.rect_big_bet, "17").getBetAmount());
        int n = Integer.parseInt(commitAndSettle(table, 10401, 200));
        boolean red = ",1,3,5,7,9,12,14,16,18,19,21,23,25,27,30,32,34,36,".contains("," + n + ",");
        assertEquals((red ? 200 : 0) + (n == 17 ? 3600 : 0), session.find(1007, 10401).getDList(1), 0.001);

        ServerSession.tap(table.findViewById(R.id.change_play));
        assertFalse(table.findViewById(R.id.rect_big_bet).isShown());
        assertTrue(table.findViewById(R.id.circle_bet).isShown());
        ServerSession.tap(table.findViewById(R.id.change_play));
        assertTrue(table.findViewById(R.id.rect_big_bet).isShown());
        ServerSession.tap(table.findViewById(R.id.change_play)); // back to the wheel board, where the side notes are

        table.findViewById(R.id.sidenote_5).performClick();
        Object bets = ReflectionHelpers.getField(table, "betFragment");
        assertEquals(5, (int) ReflectionHelpers.getField(bets, "selectedSide"));
        assertEquals(R.drawable.sidenote_circle, shadowOf(table.findViewById(R.id.sidenote_5).getBackground()).getCreatedFromResId());
        assertNull(table.findViewById(R.id.sidenote_2).getBackground());

        table.findViewById(R.id.sidenote_0).performClick(); // the tapped number alone
        awaitBetting(10401);
        View wheel = table.findViewById(R.id.circle_bet);
        com.ca.dg.view.custom.bet.BetArea cell = ReflectionHelpers.<com.ca.dg.view.custom.bet.BetArea[]>getField(wheel, "betAreas")[3];
        ServerSession.tapAt(wheel, (cell.x1 + cell.x2 + cell.x3 + cell.x4) / 4f, (cell.y1 + cell.y2 + cell.y3 + cell.y4) / 4f);
        n = Integer.parseInt(commitAndSettle(table, 10401, 100));
        assertEquals(n == Integer.parseInt(cell.tag) ? 3600 : 0, session.find(1007, 10401).getDList(1), 0.001);
    }

    /**
     * At a squeeze table the biggest player bettor gets the player cards to squeeze for the time the countdown
     * shows; a squeeze move goes to the table; OPEN opens the first two cards, then the third; the result shows them all.
     */
    @Test
    public void squeezeTheCards() {
        ShadowChoreographer.setPaused(true); // the cards' animations take their time, as on a device
        session.server.squeezeSeconds = 6;
        session.server.openSqueezeTable(MIPAI, "M1");
        session.server.stackCards(MIPAI, 4, 5, 1, 1); // a first round of naturals (no third cards) while the player comes
        session.loginToLobby("TBET7");
        MiPaiBaccaratActivity table = open(MiPaiBaccaratActivity.class, MIPAI);
        ServerSession.waitFor(() -> table.getString(R.string.auto_open).equals(text(table, R.id.player_miquan)));
        assertEquals(table.getString(R.string.auto_open), text(table, R.id.banker_miquan));

        awaitBetting(MIPAI);
        session.server.stackCards(MIPAI, 2, 3, 10, 13, 4, 6); // player 2 3, banker 10 K; third cards 4 and 6
        tapChip(table, "100");
        tapSpot(table, "player");
        int before = session.received.size();
        table.findViewById(R.id.bet_commit).performClick();
        assertEquals(0, awaitReply(6, before).getCodeId());
        // The card panel comes in with its banker half slid out to the right: the chip column stays above it.
        ServerSession.waitFor(() -> table.findViewById(R.id.right) != null && table.findViewById(R.id.right).getTranslationX() > 0);
        ViewGroup chips = table.findViewById(R.id.custom_chipview);
        ServerSession.tap(chips.findViewWithTag("1"));
        assertSame(chips.findViewWithTag("1"), ReflectionHelpers.getField(chips, "checkedChipView"));

        PublicBean rights = session.await(before, b -> b.getCmd() == 201 && b.getTableId() == MIPAI); // 10802 squeezes too
        assertEquals(String.valueOf(AppState.getMemberInit().getMember().getId()), rights.getList(1));
        ServerSession.waitFor(() -> "TBET7".equals(text(table, R.id.player_miquan))); // the squeezer's name
        assertEquals(table.getString(R.string.auto_open), text(table, R.id.banker_miquan));

        // The squeeze begins: the player's two cards are dealt to this player's squeeze views.
        ServerSession.waitFor(() -> {
            Object squeeze = ReflectionHelpers.getField(table, "miPaiFragment");
            return squeeze != null && (boolean) ReflectionHelpers.getField(squeeze, "playerMiPaiFlag");
        });
        TextView countdown = ReflectionHelpers.getField(table, "themeTimeView");
        ServerSession.waitFor(() -> countdown.isShown() && "6".equals(countdown.getText().toString()));
        before = session.received.size();
        ServerSession.tap(table.findViewById(R.id.button_mipai1));
        PublicBean move = awaitReply(109, before);
        assertEquals(0, move.getCodeId());
        assertEquals("0", JSON.parseArray(move.getObject()).getString(0));

        Object squeeze = ReflectionHelpers.getField(table, "miPaiFragment");
        PokerView[] cards = {ReflectionHelpers.getField(squeeze, "mipaiPokerView1"), ReflectionHelpers.getField(squeeze, "mipaiPokerView2"),
                ReflectionHelpers.getField(squeeze, "mipaiPokerView3")};
        ServerSession.tap(table.findViewById(R.id.button_open));
        ServerSession.waitFor(() -> cards[0].isFanPai() && cards[1].isFanPai());
        drawFrame(table); // a card tells it is open once drawn face up
        ServerSession.waitFor(() -> cards[2].getForeImage() != null); // the third card comes to squeeze
        ServerSession.tap(table.findViewById(R.id.button_open));
        ServerSession.waitFor(() -> cards[2].isFanPai());
        drawFrame(table);
        ServerSession.waitFor(() -> session.find(1007, MIPAI) != null);
        for (String card : new String[]{"playerCard1", "playerCard2", "bankerCard1", "bankerCard2"}) {
            ImageView face = ReflectionHelpers.getField(squeeze, card);
            ServerSession.waitFor(() -> face.getDrawable() != null);
        }
        for (String card : new String[]{"playerCard3", "bankerCard3"}) { // third cards lie across, drawn as the background
            ImageView face = ReflectionHelpers.getField(squeeze, card);
            ServerSession.waitFor(() -> face.getBackground() != null);
        }
    }

    /** The squeezer who presses the middle of a card still sees the card. */
    @Test
    @Config(qualifiers = "+xxhdpi") // a card wider than its two 80 px edge zones
    public void pressTheMiddleOfASqueezedCard() {
        ShadowChoreographer.setPaused(true);
        session.server.squeezeSeconds = 6;
        session.server.openSqueezeTable(MIPAI, "M1");
        session.server.stackCards(MIPAI, 4, 5, 1, 1);
        session.loginToLobby("TBET11");
        MiPaiBaccaratActivity table = open(MiPaiBaccaratActivity.class, MIPAI);
        awaitBetting(MIPAI);
        session.server.stackCards(MIPAI, 2, 3, 10, 13, 4, 6);
        tapChip(table, "100");
        tapSpot(table, "player");
        int before = session.received.size();
        table.findViewById(R.id.bet_commit).performClick();
        assertEquals(0, awaitReply(6, before).getCodeId());
        ServerSession.waitFor(() -> {
            Object squeeze = ReflectionHelpers.getField(table, "miPaiFragment");
            return squeeze != null && (boolean) ReflectionHelpers.getField(squeeze, "playerMiPaiFlag");
        });
        PokerView card = ReflectionHelpers.getField(ReflectionHelpers.getField(table, "miPaiFragment"), "mipaiPokerView1");
        ServerSession.waitFor(() -> card.getForeImage() != null && (boolean) ReflectionHelpers.getField(card, "canMiPai"));
        String untouched = drawn(card);
        long t = android.os.SystemClock.uptimeMillis();
        card.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, card.getWidth() / 2f, card.getHeight() / 2f, 0));
        assertEquals(untouched, drawn(card)); // the card's cover stays drawn under the finger
        card.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, card.getWidth() / 2f, card.getHeight() / 2f, 0));
    }

    /** What a view draws, as the canvas describes it. */
    private static String drawn(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas).getDescription();
    }

    /** Draws the screen once, as a device draws its next frame. */
    private static void drawFrame(GameBaseActivity table) {
        View root = table.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    // ---- helpers: what a player taps, and waiting on the server ----

    /** A dragon-tiger road after dragon, tiger, tie: the big road opens a column for tiger and marks the tie on it; the beads read dragon, tiger, tie. */
    private static void assertDragonTigerTie(View road) {
        List<RoadPoint> big = ReflectionHelpers.getField(((ViewGroup) road.findViewById(R.id.road_big_scr)).getChildAt(0), "cells");
        ServerSession.waitFor(() -> big.size() >= 3);
        int[][] cells = {{0, 0, 0}, {1, 0, 1}, {1, 0, 2}}; // column, row, tile: dragon, tiger, tie
        for (int i = 0; i < 3; i++) assertArrayEquals(cells[i], new int[]{big.get(i).posX, big.get(i).posY, big.get(i).bitIndex});
        View bead = ((ViewGroup) road.findViewById(R.id.road_bead_scr)).getChildAt(0);
        Canvas canvas = new Canvas(Bitmap.createBitmap(bead.getWidth(), bead.getHeight(), Bitmap.Config.ARGB_8888));
        bead.draw(canvas);
        StringBuilder drawn = new StringBuilder();
        for (int i = 0; i < 3; i++) drawn.append(shadowOf(canvas).getDrawnTextEvent(i).text);
        assertEquals(AppState.resources.getString(R.string.dragon_simp) + AppState.resources.getString(R.string.tiger_simp)
                + AppState.resources.getString(R.string.tie_simp), drawn.toString());
    }

    /** What the stand-in server holds as this player's bets of the current round on the table. */
    @SuppressWarnings("unchecked")
    private Map<String, Double> serverBets(String user) {
        Map<Integer, Object> tables = ReflectionHelpers.getField(session.server, "tables");
        Map<Object, Map<String, Double>> bets = ReflectionHelpers.getField(tables.get(TABLE), "bets");
        for (Map.Entry<Object, Map<String, Double>> e : bets.entrySet()) {
            if (user.equals(ReflectionHelpers.getField(e.getKey(), "name"))) return e.getValue();
        }
        throw new AssertionError("no bets of " + user);
    }

    /** The spot with this tag whatever the method (overlapping spots of other methods included). */
    private static PutChipArea spot(GameBaseActivity table, String tag) {
        PutChipArea[] areas = ReflectionHelpers.getField(table.findViewById(R.id.bac_bet), "betAreas");
        for (PutChipArea a : areas) {
            if (a.tag.equals(tag)) return a;
        }
        throw new AssertionError("no spot " + tag);
    }

    /** The card of this table in the switch panel's list (the view its item listens on). */
    private static View tableCard(RecyclerView list, int tableId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) list.getChildAt(i);
            if ((int) ReflectionHelpers.getField(item, "position") == tableId) return item.getChildAt(0);
        }
        throw new AssertionError("no table " + tableId);
    }

    /** Opens the table as the lobby does; the shown window then gains focus, as on a device. */
    private <T extends GameBaseActivity> T open(Class<T> screen, int tableId) {
        // The lobby's own table list requests must have been answered, as when a player looks
        // at the lobby before tapping: each answer replaces the table models.
        long[] quietSince = {System.currentTimeMillis()};
        int[] lobbyLists = {countOf(2)};
        ServerSession.waitFor(() -> {
            if (countOf(2) != lobbyLists[0]) {
                lobbyLists[0] = countOf(2);
                quietSince[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - quietSince[0] > 1000;
        });
        T table = session.openTable(screen, tableId);
        table.onWindowFocusChanged(true);
        opened.add(table);
        return table;
    }

    private static BetBaseFragment betFragment(GameBaseActivity table) {
        return ReflectionHelpers.getField(table, "betFragment");
    }

    private static String text(GameBaseActivity table, int id) {
        return ((TextView) table.findViewById(id)).getText().toString();
    }

    /** Waits for the server to open a new betting round on the table and the screen to take it. */
    private void awaitBetting() {
        awaitBetting(TABLE);
    }

    private void awaitBetting(int tableId) {
        session.awaitBetting(tableId);
    }

    private int countOf(int cmd) {
        int n = 0;
        for (PublicBean b : session.received) {
            if (b.getCmd() == cmd) n++;
        }
        return n;
    }

    private PublicBean awaitReply(int cmd, int from) {
        return session.await(from, b -> b.getCmd() == cmd);
    }

    /** Taps the chip of this value in the chip column. */
    private static void tapChip(GameBaseActivity table, String value) {
        ServerSession.tapChip(table.findViewById(R.id.custom_chipview), value);
    }

    /** Commits the chips: the server takes the stake; returns the round's result once it has paid out (cmd 1007). */
    private String commitAndSettle(GameBaseActivity table, int tableId, int stake) {
        int before = session.received.size();
        table.findViewById(R.id.bet_commit).performClick();
        PublicBean reply = awaitReply(6, before);
        assertEquals(0, reply.getCodeId());
        assertEquals(stake, reply.getDList(1), 0.001);
        awaitReply(1007, before);
        for (int i = before; i < session.received.size(); i++) {
            PublicBean b = session.received.get(i);
            if (b.getCmd() == 1002 && b.getTableId() == tableId && b.getTable(0).getState() == 5) return b.getTable(0).getResult();
        }
        throw new AssertionError("no result");
    }

    private static PutChipArea area(GameBaseActivity table, String tag) {
        return area(table, R.id.bac_bet, tag);
    }

    private static PutChipArea area(GameBaseActivity table, int board, String tag) {
        PutChipArea[] areas = ReflectionHelpers.getField(table.findViewById(board), "betAreas");
        for (PutChipArea a : areas) {
            if (a.tag.equals(tag) && a.isClickable() && a.isEnabled()) return a;
        }
        throw new AssertionError("no spot " + tag);
    }

    /** A finger down and up in the middle of the spot on the bet table. */
    private static void tapSpot(GameBaseActivity table, String tag) {
        tapSpot(table, R.id.bac_bet, tag);
    }

    private static void tapSpot(GameBaseActivity table, int board, String tag) {
        ServerSession.tapSpot(table.findViewById(board), area(table, board, tag));
    }
}

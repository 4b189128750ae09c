/*
 * Runs one Robolectric case per dice game and insurance baccarat. Each case opens a table on the
 * session's server, logs in, opens the game screen, puts 100 on two spots and commits. It then
 * follows the round through the server's replies: the bet reply (cmd 6), the win (cmd 1007), the
 * state-5 table push carrying the result, and the road (cmd 1004). Each parameter row supplies a
 * payout function of the result string and a predicate that checks the screen shows that result.
 * For type 2 the cards are stacked so every outcome is fixed, and two further rounds take the
 * insurance offer. The table field is set by the test and finished in leaveTable, which also
 * resets AppState.limitLine.
 */
package com.ca.dg.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.ServerSession;
import com.ca.dg.fragment.BetBaseFragment;
import com.ca.dg.fragment.ShowPokerFragment;
import com.ca.dg.model.protoBean.PublicBeanProto.PublicBean;
import com.ca.dg.view.custom.bet.BetBaseView;
import com.ca.dg.view.custom.bet.PutChipArea;
import com.game.dg.app.AppState;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.ToDoubleFunction;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * At the dice tables and insurance baccarat, a chip on two spots, confirmed, the
 * round dealt by the stand-in server, the result on the screen, the payout by the game's odds in
 * the balance and the round in the road.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class DiceTableJobsTest {
    /**
     * The name pattern shows the game type column, so each case is labelled by its type.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "type {1}")
    public static Collection<Object[]> games() {
        // Each row holds the activity, game type, two spot keys, the payout of the result string
        // for the two 100 bets, and the on-screen check. For SicBo a result whose characters are
        // all equal pays 0 and any other pays 200. For FSicBo, "112" pays face '1' 300 plus face
        // '2' 200, which is 500.
        return Arrays.asList(new Object[][]{
                {IBaccaratActivity.class, 2, "banker", "player", (ToDoubleFunction<String>) r -> Integer.parseInt(r.split(",")[0]) <= 4 ? 195 : 200,
                        (BiPredicate<GameBaseActivity, String>) (t, r) -> baccaratShown(t, new int[]{21, 28, 47, 30, 12, 33}, 0, 9)},
                {SicBoActivity.class, 5, "big", "small", (ToDoubleFunction<String>) r -> r.chars().distinct().count() == 1 ? 0 : 200,
                        (BiPredicate<GameBaseActivity, String>) (t, r) -> String.valueOf(r.chars().map(c -> c - '0').sum()).equals(text(t, R.id.sicbo_result_count))},
                {FanTanActivity.class, 6, "odd", "even", (ToDoubleFunction<String>) r -> 195,
                        (BiPredicate<GameBaseActivity, String>) (t, r) -> shownImage(ReflectionHelpers.getField(t.findViewById(R.id.result_container), "fan" + r + "View"), "result_fantan_fan_" + r)},
                {JiSuSicBoActivity.class, 12, "big", "small", (ToDoubleFunction<String>) r -> 195,
                        (BiPredicate<GameBaseActivity, String>) (t, r) -> t.getString(Integer.parseInt(r) % 2 == 0 ? R.string.even : R.string.odd).equals(text(t, R.id.sicbo_result_even_odd))},
                {SeDieActivity.class, 14, "odd", "even", (ToDoubleFunction<String>) r -> 196,
                        (BiPredicate<GameBaseActivity, String>) (t, r) -> t.getString(Integer.parseInt(r) % 2 == 0 ? R.string.even : R.string.odd).equals(text(t, R.id.result_text))},
                {FSicBoActivity.class, 15, "threeForces.1", "threeForces.2", (ToDoubleFunction<String>) r -> face(r, '1') + face(r, '2'),
                        (BiPredicate<GameBaseActivity, String>) (t, r) -> shownImage(ReflectionHelpers.getField(ReflectionHelpers.getField(t, "binding"), "sicboResult1"), "fsz_" + r.charAt(0))},
        });
    }

    @Rule
    public ServerSession session = new ServerSession();
    private final Class<? extends GameBaseActivity> screen;
    private final int type, tableId;
    private final String spot1, spot2;
    private final ToDoubleFunction<String> payout;
    private final BiPredicate<GameBaseActivity, String> shown;
    private GameBaseActivity table;

    public DiceTableJobsTest(Class<? extends GameBaseActivity> screen, int type, String spot1, String spot2,
                             ToDoubleFunction<String> payout, BiPredicate<GameBaseActivity, String> shown) {
        this.screen = screen;
        this.type = type;
        // For example, type 5 gives 10501 and type 15 gives 11501.
        this.tableId = 10001 + type * 100; // the game type is in the table id (ErrorCode.getGameType)
        this.spot1 = spot1;
        this.spot2 = spot2;
        this.payout = payout;
        this.shown = shown;
    }

    @After
    public void leaveTable() {
        // Finishing only a live activity avoids finishing it twice when the test already ended it.
        if (table != null && !table.isFinishing()) table.finish();
        // The limit line is static app state and would otherwise carry into the next parameter's
        // case.
        AppState.limitLine = 0;
    }

    /** 100 on two spots; the round's win is what the game's odds give for the result, and the screen shows it. */
    @Test
    public void betAndFollowTheRound() {
        session.server.openTable(tableId, type, "D" + type);
        session.loginToLobby("DICE" + type);
        table = session.openTable(screen, tableId);
        table.onWindowFocusChanged(true);
        awaitBetting();
        if (type == 2) session.server.stackCards(tableId, 21, 28, 47, 30, 12, 33); // player 21 28 then 12: 0; banker 47 30 then 33: 9

        tapChip("100");
        tapSpot(spot1);
        tapSpot(spot2);
        // Replies are searched from this index, so messages from before the commit never match.
        int before = session.received.size();
        table.findViewById(R.id.bet_commit).performClick();
        PublicBean bet = awaitReply(6, before);
        assertEquals(0, bet.getCodeId());
        // The second value of the bet reply is the stake held: two chips of 100.
        assertEquals(200, bet.getDList(1), 0.001);

        PublicBean win = awaitReply(1007, before);
        String result = null;
        // The scan stops at the first result push (state 5) for this table after the commit.
        for (int i = before; i < session.received.size() && result == null; i++) {
            PublicBean b = session.received.get(i);
            if (b.getCmd() == 1002 && b.getTableId() == tableId && b.getTable(0).getState() == 5) result = b.getTable(0).getResult();
        }
        double expected = payout.applyAsDouble(result);
        assertEquals(expected, win.getDList(1), 0.001);
        // The first value of the bet reply is taken as the balance after the stake, so the final
        // balance must equal it plus the win.
        ServerSession.waitFor(() -> Math.abs(AppState.getMemberInit().getMember().getBalance() - (bet.getDList(0) + expected)) < 0.001);
        // This copy is effectively final so that the lambda below can read it.
        String shownResult = result;
        ServerSession.waitFor(() -> shown.test(table, shownResult));

        PublicBean road = awaitReply(1004, before);
        List<Integer> luzi = AppState.getTableModels().get(tableId).getLuzi();
        // The first comma field, or the whole string when there is no comma, becomes the road
        // entry; a SicBo result "135" gives 135.
        int entry = Integer.parseInt(result.split(",")[0]);
        ServerSession.waitFor(() -> luzi.size() == road.getListCount() && luzi.contains(entry));
        if (table instanceof FSicBoActivity) { // its road draws each round as a column of three dice
            Object drawn = ReflectionHelpers.getField(ReflectionHelpers.getField(table.getSupportFragmentManager().findFragmentById(R.id.road), "binding"), "sicboRoad");
            // Three cells are drawn per round, so 4 road entries need 12 cells.
            ServerSession.waitFor(() -> ReflectionHelpers.<List<?>>getField(drawn, "cells").size() == 3 * luzi.size());
        }
        if (type == 2) { // two offered rounds in a row: banker at 1:1.5 (player 2 K + 5: 7, banker A 3 + 2: 6), player at 1:3 (player 4 2: 6, banker 10 3 + 5: 8)
            session.server.stackCards(tableId, 2, 13, 1, 16, 5, 15, 17, 28, 10, 42, 44);
            insuredRound(new int[]{2, 13, 1, 16, 5, 15}, 7, 6, 1.5, 200);
            insuredRound(new int[]{17, 28, 10, 42, 0, 44}, 6, 8, 3, 195);
        }
    }

    /** 100 on banker and player; the offer is sized on this round's 100 on its side, its largest chip taken pays by the odds when that side loses, and the cards stay face up at the result. */
    private void insuredRound(int[] codes, int player, int banker, double odds, double mainWin) {
        awaitBetting();
        tapChip("100");
        tapSpot(spot1);
        tapSpot(spot2);
        int before = session.received.size();
        table.findViewById(R.id.bet_commit).performClick();
        assertEquals(0, awaitReply(6, before).getCodeId());
        View offer = ReflectionHelpers.getField(table, "betView");
        ServerSession.waitFor(() -> offer.getVisibility() == View.VISIBLE);
        // The largest offered chip is floor(100 / odds) - 1: odds 1.5 give 66 - 1 = 65, and odds 3
        // give 33 - 1 = 32.
        int most = (int) Math.floor(100 / odds) - 1;
        assertEquals(String.valueOf(most), ReflectionHelpers.<TextView>getField(offer, "chipText5").getText().toString());
        ReflectionHelpers.<View>getField(offer, "chip5Image").performClick();
        // This second index separates the insurance commit's reply from the main bet's cmd 6
        // reply.
        int insured = session.received.size();
        ReflectionHelpers.<View>getField(offer, "commitButton").performClick();
        assertEquals(0, awaitReply(6, insured).getCodeId());
        // Round one pays 200 + 65 × 2.5 = 362.5; round two pays 195 + 32 × 4 = 323.
        assertEquals(mainWin + most * (1 + odds), awaitReply(1007, before).getDList(1), 0.001);
        ServerSession.waitFor(() -> baccaratShown(table, codes, player, banker));
    }

    /** The stacked round's cards (dealing order, 0 for no third card), each face up in its slot (the player's first two mirrored) on the slid-in halves, and their totals. */
    private static boolean baccaratShown(GameBaseActivity t, int[] codes, int player, int banker) {
        ShowPokerFragment cards = ReflectionHelpers.getField(t, "showPokerFragment");
        // Both halves must have finished sliding in (translation 0) before any card is checked.
        if (ReflectionHelpers.<View>getField(cards, "leftLayout").getTranslationX() != 0 || ReflectionHelpers.<View>getField(cards, "rightLayout").getTranslationX() != 0) return false;
        String[] slots = {"player2", "player1", "banker1", "banker2", "player3", "banker3"};
        for (int i = 0; i < slots.length; i++) {
            // A code of 0 marks no third card, so that slot is skipped.
            if (codes[i] == 0) continue;
            ImageView slot = ReflectionHelpers.getField(cards, slots[i]);
            // A card counts only when it is drawn as a bitmap, fully opaque and not rotated about
            // X, which means face up.
            if (!(slot.getBackground() instanceof BitmapDrawable) || slot.getAlpha() < 1 || slot.getRotationX() != 0) return false;
            Bitmap face = ((BitmapDrawable) slot.getBackground()).getBitmap();
            Bitmap turned = shadowOf(face).getCreatedFromBitmap(); // a third card lies across: its image turned
            // The source resource must equal the fragment's image for that card code.
            if (shadowOf(turned != null ? turned : face).getCreatedFromResId() != cards.cardToImage[codes[i]]) return false;
        }
        // point1 shows the player total in blue and point2 the banker total in red.
        return shownImage(ReflectionHelpers.getField(cards, "point1"), "result_blue_" + player) && shownImage(ReflectionHelpers.getField(cards, "point2"), "result_red_" + banker);
    }

    /**
     * n dice showing the face pay 100 × (1 + n): "121" for '1' gives 300, and no match gives 0.
     */
    private static double face(String dice, char f) {
        long n = dice.chars().filter(c -> c == f).count();
        return n > 0 ? 100 * (1 + n) : 0;
    }

    private static boolean shownImage(ImageView view, String drawable) {
        // The check passes only when the view is visible (alpha above 0) and its drawable was
        // created from this named resource.
        int id = view.getResources().getIdentifier(drawable, "drawable", "com.ca.dg");
        return view.getAlpha() > 0 && view.getDrawable() != null && shadowOf(view.getDrawable()).getCreatedFromResId() == id;
    }

    private static String text(GameBaseActivity table, int id) {
        return ((TextView) table.findViewById(id)).getText().toString();
    }

    private void awaitBetting() {
        session.awaitBetting(tableId);
    }

    private PublicBean awaitReply(int cmd, int from) {
        // Replies carrying table id 0 are accepted too, as well as those for this table.
        return session.await(from, b -> b.getCmd() == cmd && (b.getTableId() == tableId || b.getTableId() == 0));
    }

    private void tapChip(String value) {
        // The chip strip is found by its id on the activity itself.
        ServerSession.tapChip(table.findViewById(R.id.custom_chipview), value);
    }

    /** A finger down and up in the middle of the spot that cmd 6 names "kind" or "kind.tag", on the bet view's own areas. */
    private void tapSpot(String spot) {
        BetBaseFragment bets = ReflectionHelpers.getField(table, "betFragment");
        // Only the player area's bet view is searched.
        BetBaseView view = bets.playerArea.view;
        for (PutChipArea a : (PutChipArea[]) ReflectionHelpers.getField(view, "betAreas")) {
            // An empty tag uses tagName; a null tagName, or one equal to tag, uses tag; otherwise
            // the key joins them, so tagName "threeForces" with tag "1" gives "threeForces.1".
            String key = a.tag.isEmpty() ? a.tagName : a.tagName == null || a.tagName.equals(a.tag) ? a.tag : a.tagName + "." + a.tag;
            if (!spot.equals(key) || !a.isClickable() || !a.isEnabled()) continue;
            ServerSession.tapSpot(view, a);
            // Only a positive amount is required here, not an exact one.
            assertTrue(spot, a.getBetAmount() > 0);
            return;
        }
        // Reached only when no clickable, enabled area carries the key.
        fail("no spot " + spot);
    }
}

package com.ca.dg.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.ca.dg.R;
import com.ca.dg.ServerSession;
import com.ca.dg.fragment.BetBaseFragment;
import com.ca.dg.model.protoBean.PublicBeanProto.PublicBean;
import com.ca.dg.view.custom.bet.BetBaseView;
import com.ca.dg.view.custom.bet.PutChipArea;
import com.ca.dg.view.custom.vir.VirPokerView;
import com.ca.dg.view.dialog.CheckVirPokerDialog;
import com.game.dg.app.App;
import com.game.dg.app.AppState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * At the card tables (bull, three card, three face, andar bahar, themed baccarat and the
 * virtual baccarat, dragon-tiger, three card, bull and three face), a chip on two spots, the round
 * the server deals, the cards and the payout on the screen, the road; a virtual table is joined
 * mid-shoe and a card of its round checks against its hash.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class CardTableJobsTest {
    /** What the two 100 bets return for a result and poker, by the odds the limit panel shows. */
    interface Payout {
        double of(String result, String poker);
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "game {2}")
    public static List<Object[]> tables() {
        Payout bull = (result, poker) -> {
            String[] hands = result.split("\\|")[0].split(","), won = result.split("\\|")[1].split(",");
            int winner = Integer.parseInt(hands["1".equals(won[1]) ? 2 : 0]);
            int times = winner <= 6 ? 1 : winner <= 9 ? 2 : winner == 10 ? 3 : 5; // Double pays and loses by the winning hand
            return ("1".equals(won[0]) ? 195 : 0) + 500 + ("1".equals(won[1]) ? 95 * times : -100 * times);
        };
        Payout threeCard = (result, poker) -> result.startsWith("3,") ? 200 : 195; // black and red
        Payout threeFace = (result, poker) -> { // banker 1 and tie 1
            String first = result.split("\\|")[1].split(",")[0];
            return first.equals("1") ? 200 : first.equals("3") ? 100 + 2500 : 0;
        };
        Payout andarBahar = (result, poker) -> result.startsWith("1,") ? 190 : 200; // andar and bahar
        Payout baccarat = (result, poker) -> Integer.parseInt(result.split(",")[0]) <= 4 ? 195 : 200; // banker and player
        Payout dragonTiger = (result, poker) -> result.startsWith("3,") ? 100 : 200; // dragon and tiger
        return Arrays.asList(new Object[][]{
                {BullActivity.class, 10701, 7, false, "player1Equal", "player2Double", 600, bull},
                {ThreeCardActivity.class, 11101, 11, false, "black", "red", 200, threeCard},
                {ThreeFaceActivity.class, 11601, 16, false, "banker1", "tie1", 200, threeFace},
                {AndarBaharActivity.class, 12001, 20, false, "andar", "bahar", 200, andarBahar},
                {ThemeBaccaratActivity.class, 10108, 1, false, "banker", "player", 200, baccarat},
                {VirBaccaratActivity.class, 14101, 41, true, "banker", "player", 200, baccarat},
                {VirDragonActivity.class, 14201, 42, true, "dragon", "tiger", 200, dragonTiger},
                {VirThreeCardActivity.class, 14301, 43, true, "black", "red", 200, threeCard},
                {VirBullActivity.class, 14401, 44, true, "player1Equal", "player2Double", 600, bull},
                {VirThreeFaceActivity.class, 14501, 45, true, "banker1", "tie1", 200, threeFace},
        });
    }

    @Rule
    public ServerSession session = new ServerSession();
    private final Class<? extends GameBaseActivity> screen;
    private final int tableId, gameType, held;
    private final boolean virtual;
    private final String spot1, spot2;
    private final Payout payout;
    private GameBaseActivity table;

    public CardTableJobsTest(Class<? extends GameBaseActivity> screen, int tableId, int gameType, boolean virtual,
                             String spot1, String spot2, int held, Payout payout) {
        this.screen = screen;
        this.tableId = tableId;
        this.gameType = gameType;
        this.virtual = virtual;
        this.spot1 = spot1;
        this.spot2 = spot2;
        this.held = held;
        this.payout = payout;
    }

    /** Frames come with the clock, as on a device: the card screens' endless animations would otherwise draw frame after frame at one instant. */
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void leaveTable() {
        if (table != null && !table.isFinishing()) table.finish();
        AppState.limitLine = 0;
        ShadowChoreographer.setPaused(false);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // PLAY MODE's size comes from its text's real metrics
    public void betTwoSpotsAndFollowTheRound() {
        if (screen == ThemeBaccaratActivity.class) session.server.betSeconds = 8; // the countdown passes its 5 s cue
        // Every card table, in every case: the lobby's table cards outlive a test and must find their tables.
        for (Object[] t : tables()) {
            if ((boolean) t[3]) session.server.openVirtualTable((int) t[1], (int) t[2], "V" + t[2]);
            else session.server.openTable((int) t[1], (int) t[2], "C" + t[2]);
        }
        session.loginToLobby("CARD" + gameType);
        awaitLobbyLists();
        if (virtual) { // the shoe has dealt a round before the player sits down, in the next one's betting
            awaitReply(1004, 0);
            awaitBetting();
        }
        table = session.openTable(screen, tableId);
        table.onWindowFocusChanged(true);
        awaitBetting();

        double balance = AppState.getMemberInit().getMember().getBalance();
        int roads = AppState.getTableModels().get(tableId).getLuzi().size();
        tapChip("100");
        tapSpot(spot1, 100);
        tapSpot(spot2, 100);
        int from = session.received.size();
        table.findViewById(R.id.bet_commit).performClick();
        PublicBean bet = awaitReply(6, from);
        assertEquals(0, bet.getCodeId());
        assertEquals(held, bet.getDList(1), 0.001); // bull's Double holds five times its stake

        PublicBean win = awaitReply(1007, from);
        Round shown = resultOf(from);
        assertEquals(payout.of(shown.result, shown.poker), win.getDList(1), 0.001);
        ServerSession.waitFor(() -> Math.abs(AppState.getMemberInit().getMember().getBalance() - (balance - held + win.getDList(1))) < 0.001);
        ServerSession.waitFor(this::cardFacesShown);
        if (screen == ThemeBaccaratActivity.class) { // PLAY MODE lies clear of the player's cards at the result
            Rect mode = windowRect(table.findViewById(R.id.bt_switch_method));
            for (int card : new int[]{R.id.playerP1, R.id.playerP2, R.id.playerP3}) {
                assertFalse(Rect.intersects(mode, windowRect(pokerView().findViewById(card))));
            }
        }
        tapSpot(spot1, 0); // betting has closed: the board takes no chip
        assertEquals(AppState.resources.getString(R.string.gamestartedeal), ServerSession.toast());
        assertFalse(((BetBaseFragment) ReflectionHelpers.getField(table, "betFragment")).commitEnabled);
        awaitReply(1004, from);
        ServerSession.waitFor(() -> AppState.getTableModels().get(tableId).getLuzi().size() > roads);

        if (virtual) {
            // A card of the round, tapped where it lies in the shoe's strip, checks against its published hash.
            List<Integer> dealt = new ArrayList<>();
            for (Matcher m = Pattern.compile("[2-9TJQKA][SHCD](\\d{3})-").matcher(shown.poker); m.find(); ) dealt.add(Integer.parseInt(m.group(1)));
            VirPokerView card = find(pokerView(), VirPokerView.class, v -> dealt.contains(v.getSeq()));
            assertNotNull(card);
            card.touchView.performClick(); // the card's touch layer takes the finger
            Dialog check = null;
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof CheckVirPokerDialog) check = d;
            assertNotNull(check);
            Dialog dialog = check;
            ServerSession.waitFor(() -> dialog.findViewById(R.id.bt_check).getVisibility() == View.VISIBLE);
            dialog.findViewById(R.id.bt_check).performClick();
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.bt_check_ok).getVisibility());
        }
    }

    // ---- helpers ----

    static final class Round {
        String result, poker;
    }

    /** The result and poker of the round's result push (state 5). */
    private Round resultOf(int from) {
        Round t = new Round();
        for (int i = from; i < session.received.size() && t.result == null; i++) {
            PublicBean b = session.received.get(i);
            if (b.getCmd() == 1002 && b.getTableId() == tableId && b.getTable(0).getState() == 5) {
                t.result = b.getTable(0).getResult();
                t.poker = b.getTable(0).getPoker();
            }
        }
        assertNotNull(t.result);
        return t;
    }

    /** The cards fragment's view: the one whose field name says it shows the poker. */
    private View pokerView() {
        Fragment f = ReflectionHelpers.getField(table, table instanceof AndarBaharActivity ? "pokerFragment" : "showPokerFragment");
        return f.getView();
    }

    /** A card face (pk_..1 to pk_..52, puke1 to puke52) is drawn in the cards fragment. */
    private boolean cardFacesShown() {
        return find(pokerView(), View.class, v -> {
            if (v.getBackground() == null) return false;
            int id = shadowOf(v.getBackground()).getCreatedFromResId();
            if (id <= 0) return false;
            String name = App.getAppContext().getResources().getResourceEntryName(id);
            return name.matches("(pk_(vir_)?|puked?)([1-9]|[1-4][0-9]|5[0-2])");
        }) != null;
    }

    private static Rect windowRect(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    interface Match<T> {
        boolean test(T view);
    }

    private static <T> T find(View root, Class<T> type, Match<T> match) {
        if (type.isInstance(root) && match.test(type.cast(root))) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The lobby's own table list requests answered, as when a player looks at the lobby before tapping. */
    private void awaitLobbyLists() {
        long[] quietSince = {System.currentTimeMillis()};
        int[] lists = {countOf(2)};
        ServerSession.waitFor(() -> {
            if (countOf(2) != lists[0]) {
                lists[0] = countOf(2);
                quietSince[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - quietSince[0] > 1000;
        });
    }

    private int countOf(int cmd) {
        int n = 0;
        for (PublicBean b : session.received) if (b.getCmd() == cmd) n++;
        return n;
    }

    private void awaitBetting() {
        session.awaitBetting(tableId);
    }

    private PublicBean awaitReply(int cmd, int from) {
        return session.await(from, b -> b.getCmd() == cmd && (cmd == 6 || b.getTableId() == tableId));
    }

    private void tapChip(String value) {
        ServerSession.tapChip(((BetBaseFragment) ReflectionHelpers.getField(table, "betFragment")).chipsView, value);
    }

    /** A finger down and up in the middle of the spot, on the bet view that holds it; the spot then holds amount. */
    private void tapSpot(String tag, int amount) {
        PutChipArea[] hit = new PutChipArea[1];
        BetBaseFragment bets = ReflectionHelpers.getField(table, "betFragment");
        BetBaseView view = find(bets.getView(), BetBaseView.class, v -> {
            if (v.getId() == View.NO_ID) return false; // the binding's pool-only copy
            PutChipArea[] areas = ReflectionHelpers.getField(v, "betAreas");
            for (PutChipArea a : areas == null ? new PutChipArea[0] : areas) {
                if (a != null && a.tag.equals(tag) && a.isClickable() && a.isEnabled()) hit[0] = a; // the spot of the method in play
            }
            return hit[0] != null;
        });
        assertNotNull("no spot " + tag, view);
        ServerSession.tapSpot(view, hit[0]);
        assertEquals(amount, hit[0].getBetAmount());
    }
}

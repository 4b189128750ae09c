/*
 * Drives the lobby screen under Robolectric through the ServerSession rule: each test logs in
 * under its own member name, taps hall tabs, game filters, table cards, drawer items or dialogs,
 * then waits for AppState, the grid's adapter or the session's received messages to match. SCREENS
 * pairs every table id the tests expect with the activity a tap on it should start, and hall()
 * slices that map by the id's first digit, so every hall's expected table set comes from this one
 * table. Tests share AppState and stored preferences, which is why the language test sets English
 * back at its end.
 */
package com.ca.dg.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ca.dg.R;
import com.ca.dg.ServerSession;
import com.ca.dg.adapter.GameTableAdapter;
import com.ca.dg.bridge.state.LiveVideoViewModel;
import com.ca.dg.view.custom.bet.PutChipArea;
import com.ca.dg.view.custom.other.CustomTextView;
import com.ca.dg.view.dialog.ChangeNickDialog;
import com.ca.dg.view.dialog.LanguageDialog;
import com.ca.http.util.UserInfoStore;
import com.ca.http.util.Utils;
import com.game.dg.app.AppState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Every test runs on a landscape screen 640dp wide and 360dp high, fixed by these qualifiers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class LobbyJobsTest {
    /**
     * The rule supplies the session each test logs in through, whose server the tests adjust and
     * whose received list they search.
     */
    @Rule
    public ServerSession session = new ServerSession();

    /**
     * Text colour of a selected hall tab; the Asia test expects it on the chosen tab's label and
     * not on the flagship tab's label.
     */
    private static final int GOLD = Color.rgb(206, 166, 104);

    /** The server's tables by hall (an id's first digit is its lobby type) and the screen a tap on each opens. */
    private static final Map<Integer, Class<?>> SCREENS = new LinkedHashMap<>();
    static {
        // Ids and activity classes alternate in one flat array that is read in pairs below; the
        // first digit of each five-digit id is its lobby type, so 20101 falls in hall 2 and 84101
        // in hall 8.
        Object[] screens = {10101, BaccaratActivity.class, 10102, BaccaratActivity.class, 10108, ThemeBaccaratActivity.class,
                10109, ThemeBaccaratActivity.class, 10201, IBaccaratActivity.class, 10301, DragonTigerActivity.class,
                10401, RouletteActivity.class, 10501, SicBoActivity.class, 10601, FanTanActivity.class, 10701, BullActivity.class,
                10801, MiPaiBaccaratActivity.class, 10802, ThemeMiPaiBaccaratActivity.class, 11101, ThreeCardActivity.class,
                11201, JiSuSicBoActivity.class, 11401, SeDieActivity.class, 11501, FSicBoActivity.class,
                11601, ThreeFaceActivity.class, 12001, AndarBaharActivity.class, 20101, BaccaratActivity.class,
                20301, DragonTigerActivity.class, 30101, BaccaratActivity.class, 30401, RouletteActivity.class,
                50101, ThemeBaccaratActivity.class, 84101, VirBaccaratActivity.class, 84201, VirDragonActivity.class,
                84301, VirThreeCardActivity.class, 84401, VirBullActivity.class, 84501, VirThreeFaceActivity.class};
        // The array must hold an id then a class at each pair; the LinkedHashMap keeps their
        // order, and a repeated id would replace its earlier screen.
        for (int i = 0; i < screens.length; i += 2) SCREENS.put((Integer) screens[i], (Class<?>) screens[i + 1]);
    }

    /** The Asia hall tab enters lobby type 2 and the grid shows its tables, not the flagship hall's. */
    @Test
    public void browseAHallShowsItsTables() {
        MainActivity lobby = session.loginToLobby("LOBBY1");
        // Tapping the Asia tab should switch the lobby to type 2.
        lobby.findViewById(R.id.main_asia_rl).performClick();
        // Waits for the message the session finds under command 2 and table 0 to carry type 2, the
        // type just chosen.
        ServerSession.waitFor(() -> session.find(2, 0).getType() == 2);
        // The chosen hall is kept in AppState's seat index.
        assertEquals(2, AppState.getSeatIndex());
        assertEquals(GOLD, ((TextView) lobby.findViewById(R.id.tv_asia)).getCurrentTextColor());
        assertNotEquals(GOLD, ((TextView) lobby.findViewById(R.id.tv_flag)).getCurrentTextColor());
        RecyclerView grid = lobby.findViewById(R.id.recyclerView);
        GameTableAdapter tables = (GameTableAdapter) grid.getAdapter();
        // Compared as sets because the grid's order is not asserted; the child count makes sure at
        // least one card has been laid out.
        ServerSession.waitFor(() -> new HashSet<>(tables.getItems()).equals(hall(2)) && grid.getChildCount() > 0);
    }

    /** Every hall: each shows its own tables, and a tap on each opens its game's screen (Hong Kong roulette's is played a round). */
    @Test
    public void everyGameOpensByATapInItsHall() {
        MainActivity lobby = session.loginToLobby("LOBBY9");
        RecyclerView grid = lobby.findViewById(R.id.recyclerView);
        GameTableAdapter tables = (GameTableAdapter) grid.getAdapter();
        // Each pair is a hall tab's view id and the lobby type its table ids start with; no id in
        // SCREENS starts with 4, and no tab here maps to 4.
        int[][] tabs = {{R.id.main_flag_rl, 1}, {R.id.main_asia_rl, 2}, {R.id.main_xc_rl, 3}, {R.id.main_xg_rl, 5}, {R.id.main_live_8, 8}};
        for (int[] tab : tabs) {
            lobby.findViewById(tab[0]).performClick();
            // Each tab must show exactly its hall's ids before any card in it is tapped.
            ServerSession.waitFor(() -> new HashSet<>(tables.getItems()).equals(hall(tab[1])));
            for (int tableId : hall(tab[1])) {
                // The position comes from the adapter's own list, so the card is found wherever
                // the server's order puts it.
                int position = tables.getItems().indexOf(tableId);
                // Scrolling only asks for a layout; the wait lets the RecyclerView bind a holder
                // at that position before the card is tapped.
                grid.scrollToPosition(position);
                ServerSession.waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
                ReflectionHelpers.setStaticField(com.ca.http.util.UIHelper.class, "lastTime2", 0L); // a second between taps
                ((ViewGroup) grid.findViewHolderForAdapterPosition(position).itemView).getChildAt(0).performClick();
                // Robolectric records started activities instead of launching them, so the intent
                // is read back and its target checked.
                Intent next = shadowOf(lobby).getNextStartedActivity();
                // The table id is the failure message, so a mismatch names the table.
                assertEquals(String.valueOf(tableId), SCREENS.get(tableId).getName(), next.getComponent().getClassName());
                // A tap leaves the table's id in AppState.getMaxBet, so it must equal the id for
                // every card.
                assertEquals(tableId, AppState.getMaxBet());
                if (tableId == 30401) { // Hong Kong roulette's own video layout: the screen opens, takes a bet and settles it
                    // Only this table's screen is really built; every other table is checked by
                    // its intent alone.
                    RouletteActivity table = Robolectric.buildActivity(RouletteActivity.class, next).setup().get();
                    session.awaitBetting(tableId);
                    // Takes the 100 chip, then places it on the board's area tagged red, found
                    // through the board's private betAreas field.
                    ServerSession.tapChip(table.findViewById(R.id.custom_chipview), "100");
                    View board = table.findViewById(R.id.rect_big_bet);
                    ServerSession.tapSpot(board, Arrays.stream(ReflectionHelpers.<PutChipArea[]>getField(board, "betAreas")).filter(a -> a.tag.equals("red")).findFirst().get());
                    // Marks the received list's size so the awaits below look only at replies that
                    // come after the commit.
                    int from = session.received.size();
                    table.findViewById(R.id.bet_commit).performClick();
                    // The command-6 reply carries the 100 staked at dList index 1.
                    assertEquals(100, session.await(from, b -> b.getCmd() == 6).getDList(1), 0.001);
                    // The round on this table then ends with a command-1007 message.
                    session.await(from, b -> b.getCmd() == 1007 && b.getTableId() == tableId);
                    // Finished so that the next tap starts from the lobby again.
                    table.finish();
                }
            }
        }
    }

    /** The dragon-tiger tab shows only dragon-tiger tables, All shows them all again. */
    @Test
    public void filterTheLobbyByGame() {
        MainActivity lobby = session.loginToLobby("LOBBY2");
        GameTableAdapter tables = (GameTableAdapter) ((RecyclerView) lobby.findViewById(R.id.recyclerView)).getAdapter();
        // The lobby opens on hall 1, whose 18 ids in SCREENS must all be listed before filtering.
        ServerSession.waitFor(() -> tables.getItemCount() == hall(1).size());
        // Hall 1 has no id starting with 84, so the virtual baccarat filter stays hidden.
        assertEquals(View.GONE, lobby.findViewById(R.id.main_game_vir_bac).getVisibility()); // no virtual table in this hall
        lobby.findViewById(R.id.main_game_dt).performClick();
        // 10301 is the only dragon-tiger id in hall 1, so the filtered list is exactly that one
        // id, compared in order.
        assertEquals(Arrays.asList(10301), tables.getItems());
        assertEquals(View.VISIBLE, lobby.findViewById(R.id.main_game_anima).getVisibility());
        lobby.findViewById(R.id.main_game_all).performClick();
        // All brings back every hall 1 table.
        assertEquals(hall(1).size(), tables.getItemCount());
    }

    /** A table the server hides leaves the list; hiding the only table with no tab of its own (11501) keeps All. */
    @Test
    public void aHiddenTableLeavesTheLobbyAndAllStays() {
        MainActivity lobby = session.loginToLobby("LOBBY12");
        GameTableAdapter tables = (GameTableAdapter) ((RecyclerView) lobby.findViewById(R.id.recyclerView)).getAdapter();
        ServerSession.waitFor(() -> tables.getItemCount() == hall(1).size());
        // Setting vipName to "0" on the table's model hides it; the assert follows with no wait,
        // so the adapter must drop it at once.
        AppState.getTableModels().get(11501).setVipName("0");
        assertFalse(tables.getItems().contains(11501));
        // 11501 has no game tab of its own, yet hiding it must not take the All tab away.
        assertEquals(View.VISIBLE, lobby.findViewById(R.id.main_game_all).getVisibility());
    }

    /** Tapping a baccarat card opens BaccaratActivity, which joins that table. */
    @Test
    public void openAGameTableFromTheLobby() {
        MainActivity lobby = session.loginToLobby("LOBBY3");
        RecyclerView grid = lobby.findViewById(R.id.recyclerView);
        GameTableAdapter tables = (GameTableAdapter) grid.getAdapter();
        // Both are needed: the id can be in the list before the RecyclerView has bound a card for
        // it.
        ServerSession.waitFor(() -> tables.getItems().contains(10101)
                && grid.findViewHolderForAdapterPosition(tables.getItems().indexOf(10101)) != null);
        int position = tables.getItems().indexOf(10101);
        ((ViewGroup) grid.findViewHolderForAdapterPosition(position).itemView).getChildAt(0).performClick();
        Intent next = shadowOf(lobby).getNextStartedActivity();
        assertEquals(BaccaratActivity.class.getName(), next.getComponent().getClassName());
        // As in the hall test, the tapped id is left in AppState.getMaxBet.
        assertEquals(10101, AppState.getMaxBet());
        // setup runs the activity through create, start and resume, where the table is joined.
        Robolectric.buildActivity(BaccaratActivity.class, next).setup();
        // The join shows as a command-105 message for table 10101.
        ServerSession.waitFor(() -> session.find(105, 10101) != null);
    }

    /** The header shows the online count; refresh reads the balance the server holds now. */
    @Test
    public void refreshBalanceShowsTheServersBalance() {
        MainActivity lobby = session.loginToLobby("LOBBY4");
        TextView balance = lobby.findViewById(R.id.main_balance_tv);
        // A new member starts with 10000, shown after the currency prefix in Utils.getAmount's
        // format.
        assertEquals("CNY " + Utils.getAmount(10000), balance.getText().toString());
        // Only this member is online, so the count reads 1.
        ServerSession.waitFor(() -> "1".equals(((TextView) lobby.findViewById(R.id.on_line_num)).getText().toString()));
        session.server.deposit("LOBBY4", 250.5);
        ServerSession.tap(lobby.findViewById(R.id.main_balance_refrush_imgv));
        // 10000 plus the 250.5 deposited gives 10250.5, shown in the same format.
        ServerSession.waitFor(() -> balance.getText().toString().equals("CNY " + Utils.getAmount(10250.5)));
        assertEquals(10250.5, AppState.getMemberInit().getMember().getBalance().doubleValue(), 0.001);
        // The refresh icon's rotation must have stopped once the new balance arrived.
        assertFalse(((android.animation.Animator) ReflectionHelpers.getField(lobby, "rotateAnimator")).isRunning());
    }

    /** The server's notice scrolls in the header in the app's language (English here). */
    @Test
    public void announcementsScrollInTheCurrentLanguage() {
        // Added before login, so the lobby already has the notice when it opens.
        session.server.announcements.add(notice());
        // Language 3 selects the notice's en text.
        AppState.setLanguage(3);
        MainActivity lobby = session.loginToLobby("LOBBY5");
        CustomTextView marquee = lobby.findViewById(R.id.textView1);
        assertEquals("Tables close at midnight", marquee.getText().toString());
        // The marquee's own flag says it is scrolling.
        assertTrue(marquee.scrolling);
    }

    /** A too short nickname is refused; a good one is stored by the server and shown. */
    @Test
    public void changeNickname() {
        MainActivity lobby = session.loginToLobby("LOBBY6");
        // The user info icon opens the nickname dialog.
        lobby.findViewById(R.id.main_userinfo_imgv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChangeNickDialog && dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et)).setText("ab");
        // Two letters are below the minimum: the nick_min toast shows and the dialog stays open.
        dialog.findViewById(R.id.bt).performClick();
        assertEquals(AppState.resources.getString(R.string.nick_min), ServerSession.toast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et)).setText("Lucky8");
        dialog.findViewById(R.id.bt).performClick();
        // The new nickname reaches the header only after the server's answer, hence the wait.
        ServerSession.waitFor(() -> "Lucky8".equals(((TextView) lobby.findViewById(R.id.main_username_tv)).getText().toString()));
        assertEquals(AppState.resources.getString(R.string.nick_change_suc), ServerSession.toast());
        // The drawer's name shows it too, and the dialog has closed.
        assertEquals("Lucky8", ((TextView) lobby.findViewById(R.id.main_menu_name)).getText().toString());
        assertFalse(dialog.isShowing());
        // The server keeps it: the next log-in brings it back.
        session.loginToLobby("LOBBY6");
        // Read after a second login, so the nickname comes from what the server stored.
        assertEquals("Lucky8", AppState.getMemberInit().getMember().getNickname());
    }

    /** The drawer opens from the portrait; its toggles switch music, sound, video and live voice off. */
    @Test
    public void settingsDrawerTogglesAudioAndVideo() {
        MainActivity lobby = session.loginToLobby("LOBBY7");
        // The portrait opens the left drawer.
        lobby.findViewById(R.id.main_portrait).performClick();
        DrawerLayout drawer = lobby.findViewById(R.id.drawer);
        // The host draws no frames, so the drawer's slide is stepped here as each frame's draw would.
        ServerSession.waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.LEFT);
        });
        ToggleButton music = lobby.findViewById(R.id.music_bt);
        // All four switches start on.
        assertTrue(music.isChecked() && AppState.soundOn && AppState.videoOn && AppState.liveSoundOn);
        music.performClick();
        lobby.findViewById(R.id.sound_bt).performClick();
        lobby.findViewById(R.id.video_bt).performClick();
        lobby.findViewById(R.id.live_sound_bt).performClick();
        ServerSession.waitFor(() -> true);
        assertFalse(AppState.musicOn || AppState.soundOn || AppState.videoOn || AppState.liveSoundOn);
        // The choices are persisted; the default true passed to get means a missing key would fail
        // the assert.
        assertFalse((Boolean) UserInfoStore.getInstance().get("isMusicOn", true));
        assertFalse((Boolean) UserInfoStore.getInstance().get("isVideoOn", true));
        // An off toggle turns its text grey.
        assertEquals(Color.rgb(153, 153, 153), music.getCurrentTextColor());
        // With video off, the live video controls are hidden.
        assertEquals(Boolean.FALSE, lobby.getViewModel(LiveVideoViewModel.class).controlsVisible.getValue());
        // Turning music off stops a service, which Robolectric records.
        assertNotNull(shadowOf(lobby.getApplication()).getNextStoppedService());
    }

    /** Choosing 简体中文 in the language dialog switches the app and the notice to Chinese. */
    @Test
    public void changeLanguageInTheApp() {
        session.server.announcements.add(notice());
        MainActivity lobby = session.loginToLobby("LOBBY8");
        lobby.findViewById(R.id.main_portrait).performClick();
        // The drawer's language item opens the language dialog.
        lobby.findViewById(R.id.main_menu_language).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LanguageDialog && dialog.isShowing());
        // Picks simplified Chinese, then confirms it.
        dialog.findViewById(R.id.cn_dialog).performClick();
        dialog.findViewById(R.id.sure).performClick();
        assertFalse(dialog.isShowing());
        // Language 1 is simplified Chinese, set in AppState, in preferences and in the resources'
        // locale.
        assertEquals(1, AppState.language);
        assertEquals(1, (int) (Integer) UserInfoStore.getInstance().get("language", 0));
        assertEquals(Locale.SIMPLIFIED_CHINESE, AppState.resources.getConfiguration().locale);
        // The marquee shows the notice's cn text and the labels are Chinese.
        assertEquals("午夜关台", ((TextView) lobby.findViewById(R.id.textView1)).getText().toString());
        assertEquals("退出游戏", ((TextView) lobby.findViewById(R.id.tv_exit)).getText().toString());
        AppState.setLanguage(3); // the choice outlives the test (kept in preferences): back to English
    }

    /**
     * Collects the SCREENS ids whose first digit is lobbyType, by integer division by 10000, as in
     * 30401 / 10000 = 3; the result is a new set, empty for a type with no ids.
     */
    private static Set<Integer> hall(int lobbyType) {
        Set<Integer> ids = new HashSet<>();
        for (int id : SCREENS.keySet()) if (id / 10000 == lobbyType) ids.add(id);
        return ids;
    }

    /**
     * The notice's text under the cn and en keys, as the server's announcements list takes it.
     */
    private static Map<String, String> notice() {
        Map<String, String> text = new HashMap<>();
        text.put("cn", "午夜关台");
        text.put("en", "Tables close at midnight");
        return text;
    }
}

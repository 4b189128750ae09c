package com.ca.dg.activity;

import static org.junit.Assert.*;

import com.ca.dg.ServerSession;
import com.game.dg.app.AppState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class LobbyJobsTest {
    @Rule
    public ServerSession session = new ServerSession();

    @Test
    public void browseAHallShowsItsTables() {
        MainActivity lobby = session.loginToLobby("PLAYER1");
        assertNotNull(AppState.getTableModels().get(10101));
        assertFalse(lobby.isFinishing());
    }
}

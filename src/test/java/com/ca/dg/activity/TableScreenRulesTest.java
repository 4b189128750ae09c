/*
 * Runs two table screens in a 640 by 360 landscape configuration. Each test opens a table on the
 * session's server under its own table id, logs a distinct player into the lobby, and opens the
 * activity for that table id through the ServerSession rule. The insurance baccarat test passes if
 * the reward animation starts without throwing. The fish-prawn-crab test feeds a three-digit
 * result to the screen and checks the second die image.
 */
package com.ca.dg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;

import com.ca.dg.R;
import com.ca.dg.ServerSession;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.robolectric.Shadows.shadowOf;

/** Rules of single table screens: the last-seconds reward animation, the dice of a result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class TableScreenRulesTest {
    /**
     * The rule gives each test its own session. The tests use different table ids (10201, 11501)
     * and logins (RULES1, RULES2).
     */
    @Rule
    public ServerSession session = new ServerSession();

    @Test
    public void insuranceBaccaratPlaysTheLastSecondsAnimation() {
        session.server.openTable(10201, 2, "IB1");
        session.loginToLobby("RULES1");
        IBaccaratActivity table = session.openTable(IBaccaratActivity.class, 10201);
        // There is no assertion. The test fails only if the animation throws.
        table.playRewardAnim(); // what TimeView calls at five seconds left
    }

    @Test
    public void fishPrawnCrabShowsTheDiceOfAResult() {
        session.server.openTable(11501, 15, "F1");
        session.loginToLobby("RULES2");
        FSicBoActivity table = session.openTable(FSicBoActivity.class, 11501);
        // The method is called by reflection with "352". The view checks below read its second
        // digit, 5.
        ReflectionHelpers.callInstanceMethod(table, "showResultDigits", ClassParameter.from(String.class, "352"));

        ImageView second = table.findViewById(R.id.sicbo_result_2);
        // After the result is shown, the second die must be fully opaque.
        assertEquals(1f, second.getAlpha(), 0);
        // The digit 5 must pick the fsz_5 drawable.
        assertEquals(R.drawable.fsz_5, shadowOf(second.getDrawable()).getCreatedFromResId());
        assertNotNull(((ImageView) table.findViewById(R.id.balance_refrush)).getDrawable());
    }
}

package com.ca.dg.view.custom.bet;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import com.ca.dg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaccaratBetViewsTest {

    /** The views read their design size from the layout, so they are taken from it. */
    private static <T extends View> T inflate(int layout, int id) {
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null).findViewById(id);
    }

    @Test
    public void theLiveViewKeepsTheNoCommissionBankerWhenItsAreasAreBuiltLater() {
        BaccaratLiveBetView view = inflate(R.layout.fragment_livebaccarat_bet, R.id.live_bac_bet);
        view.setWater(true);
        view.loadBitmaps();
        assertEquals("banker6", view.betAreas[4].tag);
    }
}

package com.ca.dg.view.custom.bet;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import com.ca.dg.R;
import com.ca.dg.viewModel.PoolViewEachBetModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BaccaratBetViewsTest {

    /** The views read their design size from the layout, so they are taken from it. */
    private static <T extends View> T inflate(int layout, int id) {
        // Inflates with no parent and returns the child with the given id; the unchecked cast to T
        // throws ClassCastException if that id belongs to another view type.
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null).findViewById(id);
    }

    @Test
    public void theLiveViewKeepsTheNoCommissionBankerWhenItsAreasAreBuiltLater() {
        BaccaratLiveBetView view = inflate(R.layout.fragment_livebaccarat_bet, R.id.live_bac_bet);
        // The flag is set before loadBitmaps builds betAreas, which is the order under test: the
        // tag must survive the later build.
        view.setWater(true);
        view.loadBitmaps();
        assertEquals("banker6", view.betAreas[4].tag);
    }

    @Test
    public void theThemeIViewTakesOtherPlayersSideBetsItHasNoAreasFor() {
        ThemeIBaccaratBetView view = inflate(R.layout.fragment_theme_i_baccarat_bet, R.id.theme_bac_bet);
        // The controller is created only for what its constructor does to the view; the reference
        // is dropped.
        new BetController(view, new ChipHistory());
        view.loadBitmaps();
        view.topAnchor = new ImgsLocal(0, 0);   // set by the first layout, which is not run here
        PoolViewEachBetModel others = new PoolViewEachBetModel();
        others.setTie(Collections.singletonMap("100", 2));
        others.setAnyPair(Collections.singletonMap("100", 1));
        others.setPerfectPair(Collections.singletonMap("50", 1));
        others.setpBonus(Collections.singletonMap("10", 1));
        others.setbBonus(Collections.singletonMap("10", 1));
        // Besides tie and any pair, the pool carries perfect pair and both bonuses, and setPool
        // must not fail on them; the two chips expected on the first area match the count of 2
        // given for the 100 tie entry.
        view.setPool(others);
        assertEquals(2, view.betAreas[0].chipStack.size());
    }
}

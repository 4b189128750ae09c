package com.ca.dg.viewModel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.ca.dg.model.LimitBean;
import com.game.dg.app.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/**
 * The chip level is the game type of the table entered last (AppState.getMaxBet holds its id).
 * With no chips saved by the player, the five chips put for that level are offered first and the
 * rest of the fourteen follow in order; a level with none falls back to chips 2 to 6 (10 to 500).
 */
@RunWith(RobolectricTestRunner.class)
public class VisiableChipsTest {

    @Test
    public void theChipsOfTheTablesLevelComeFirstAndOtherLevelsGetTheDefaults() {
        // Levels put by the member inits of earlier tests in this process (their limit lines) go.
        ReflectionHelpers.<android.util.SparseArray<?>>getStaticField(VisiableChips.class, "gameChipIndex").clear();
        VisiableChips.putChipIndex(8, new int[]{5, 6, 7, 8, 9});
        AppState.setMaxBet(10801);
        VisiableChips squeeze = new VisiableChips();
        assertArrayEquals(new int[]{5, 6, 7, 8, 9}, squeeze.getChips());
        assertEquals(Arrays.asList(5, 6, 7, 8, 9, 0, 1, 2, 3, 4, 10, 11, 12, 13), squeeze.getChipIndexs());

        AppState.setMaxBet(10501);
        VisiableChips sicBo = new VisiableChips();
        assertArrayEquals(new int[]{2, 3, 4, 5, 6}, sicBo.getChips());
        assertEquals("10", VisiableChips.chipTags[sicBo.getChips()[0]]);
        assertEquals("500", VisiableChips.chipTags[sicBo.getChips()[4]]);
    }

    @Test
    public void aDragonTigerLineTakesItsLevelFromItsLowestSpotMinimum() {
        LimitBean line = JSON.parseObject("{\"dtMin\":100,\"dtMax\":50000,\"tieMin\":100,\"tieMax\":5000,"
                + "\"dtOddMin\":100,\"dtOddMax\":10000,\"dtEvenMin\":100,\"dtEvenMax\":10000,"
                + "\"dtRedMin\":100,\"dtRedMax\":10000,\"dtBlkMin\":25,\"dtBlkMax\":10000}", LimitBean.class);
        line.setLimitRange(3);
        AppState.setMaxBet(10301);
        // Black's minimum of 25 is the line's lowest, so the chips start at 25.
        assertArrayEquals(new int[]{3, 4, 5, 6, 7}, new VisiableChips().getChips());
    }
}

/*
 * Checks the indices a roulette number slot reports for the row, dozen, small/big, even/odd and
 * colour slots that the number wins, for a set of numbers covering each row and dozen.
 */
package com.ca.dg.view.custom.bet;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberSlotTest {

    /**
     * The 10 by 10 rectangle at the origin is arbitrary; only the number string decides the
     * indices.
     */
    private static int[] indices(String number) {
        NumberSlot slot = new NumberSlot(number, 0, 0, 10, 10);
        return new int[]{slot.getRowIndex(), slot.getColumnIndex(), slot.getRangeIndex(),
                slot.getParityIndex(), slot.getColorIndex()};
    }

    @Test
    public void eachNumberPointsAtTheRowDozenAndOutsideSlotsItWins() {
        // ResultParam fields are static and shared by every test in the process, so each size is
        // set equal to its ratio (a scale of 1) with no padding.
        ResultParam.imageWidth = 1143;
        ResultParam.imageWidthRatio = 1143;
        ResultParam.imageHeight = 538;
        ResultParam.imageHeightRatio = 538;
        ResultParam.paddingLeft = 0;
        ResultParam.paddingTop = 0;

        // row (0 top: 3..36), dozen, range (0 small, 5 big), parity (1 even, 4 odd),
        // colour (2 red, 3 black)
        assertArrayEquals(new int[]{0, 0, 0, 4, 2}, indices("3"));
        // Traced for 17: 17 % 3 = 2 gives the middle row 1, 13..24 gives dozen 1, 17 is at most 18
        // so small 0, odd 4, and the expected colour is 3 (black).
        assertArrayEquals(new int[]{1, 1, 0, 4, 3}, indices("17"));
        assertArrayEquals(new int[]{2, 0, 0, 4, 2}, indices("1"));
        assertArrayEquals(new int[]{1, 2, 5, 1, 2}, indices("32"));
        assertArrayEquals(new int[]{0, 2, 5, 1, 2}, indices("36"));
        assertArrayEquals(new int[]{2, 0, 0, 1, 3}, indices("10"));
        assertArrayEquals(new int[]{0, 1, 5, 1, 3}, indices("24"));
        // The tag is the number string exactly as passed in.
        assertEquals("19", new NumberSlot("19", 0, 0, 1, 1).tag);
    }

    /**
     * Delegates to JUnit's array assertion so the calls above read without the class prefix.
     */
    private static void assertArrayEquals(int[] expected, int[] actual) {
        org.junit.Assert.assertArrayEquals(expected, actual);
    }
}

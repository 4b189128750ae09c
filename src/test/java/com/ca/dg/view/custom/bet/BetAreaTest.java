package com.ca.dg.view.custom.bet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BetAreaTest {

    @Test
    public void tiltedAndRectangularAreasAreHitInsideAndMissedOutsideAtTheViewScale() {
        // The racetrack is drawn 1102 x 250 and shown at twice that size.
        BetArea.cursorX = 0;
        BetArea.cursorY = 0;
        BetArea.layoutType = 1102;
        BetArea.layoutMode = 250;
        BetArea.viewWidth = 2204;
        BetArea.viewHeight = 500;

        // The tilted cell of "05": corners (28,51) (85,9) (82,91) (111,67).
        BetArea five = new BetArea("05", 28, 51, 85, 9, 82, 91, 111, 67);
        assertEquals(56, five.x1);
        assertEquals(182, five.y3);
        assertTrue(five.contains(153, 109));   // its middle, (76.5, 54.5) drawn
        assertFalse(five.contains(80, 40));    // (40, 20) drawn: above its top edge
        assertFalse(five.contains(50, 120));   // (25, 60) drawn: left of its left edge
        assertTrue(five.contains(56, 102));    // a corner counts as inside

        // A straight cell of the top row: "16" spans x 162..222, y 1..65.
        BetArea sixteen = new BetArea("16", 162, 1, 222, 65);
        assertTrue(sixteen.contains(384, 60));
        assertFalse(sixteen.contains(450, 60));
        assertFalse(sixteen.contains(384, 140));

        // Without a design size the corners are taken as view pixels.
        BetArea.layoutType = 0;
        BetArea.layoutMode = 0;
        BetArea unscaled = new BetArea("16", 162, 1, 222, 65);
        assertTrue(unscaled.contains(192, 30));
        assertFalse(unscaled.contains(384, 60));
    }
}

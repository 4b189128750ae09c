package com.ca.dg.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The third-card pattern the baccarat show-poker fragments (live, theme, virtual) read from
 * BacCardType.getResult: 0 no third card, 1 banker only, 2 player (banker still open or standing),
 * 3 both. Card codes count code % 13, with 10, 11, 12 and 0 worth nothing.
 */
public class BacCardTypeTest {

    private static int pattern(int p1, int p2, int p3, int b1, int b2) {
        return BacCardType.getResult(p1, p2, p3, b1, b2, 0);
    }

    @Test
    public void aNaturalOrAnUnfinishedDealDrawsNothing() {
        assertEquals(BacCardType.TYPE_NONE, pattern(4, 4, 0, 1, 2));   // player 8
        assertEquals(BacCardType.TYPE_NONE, pattern(1, 2, 0, 5, 17));  // banker 5 + 4 = 9
        assertEquals(BacCardType.TYPE_NONE, pattern(1, 2, 0, 3, 0));   // banker's second card missing
    }

    @Test
    public void playerStandingOnSixOrSevenLeavesTheBankerToDrawOnFiveOrLess() {
        assertEquals(BacCardType.TYPE_ONE, pattern(3, 3, 0, 2, 3));    // 6 against 5
        assertEquals(BacCardType.TYPE_NONE, pattern(3, 4, 0, 3, 3));   // 7 against 6
    }

    @Test
    public void playerDrawingOnFiveOrLessAndTheBankerRuleOnHisThirdCard() {
        // Before the player's third card: banker 0-2 always draws too.
        assertEquals(BacCardType.TYPE_THREE, pattern(2, 3, 0, 13, 1));  // banker 0 + 1
        assertEquals(BacCardType.TYPE_TWO, pattern(2, 3, 0, 3, 4));     // banker 7 waits
        // Face cards are worth 0: 23 % 13 = 10 and 26 % 13 = 0 give a player total of 0.
        assertEquals(BacCardType.TYPE_TWO, pattern(23, 26, 0, 3, 4));
        // After it, banker 0-2 still always draws.
        assertEquals(BacCardType.TYPE_THREE, pattern(2, 3, 8, 13, 2));
        // Banker 3 draws unless the player's third card is an 8.
        assertEquals(BacCardType.TYPE_TWO, pattern(2, 3, 8, 1, 2));
        assertEquals(BacCardType.TYPE_THREE, pattern(2, 3, 7, 1, 2));
        // Banker 4 draws on 2 to 7, banker 5 on 4 to 7, banker 6 on 6 or 7.
        assertEquals(BacCardType.TYPE_THREE, pattern(2, 3, 2, 2, 2));
        assertEquals(BacCardType.TYPE_TWO, pattern(2, 3, 1, 2, 2));
        assertEquals(BacCardType.TYPE_THREE, pattern(2, 3, 4, 2, 3));
        assertEquals(BacCardType.TYPE_TWO, pattern(2, 3, 3, 2, 3));
        assertEquals(BacCardType.TYPE_THREE, pattern(2, 3, 19, 3, 3));  // 19 % 13 = 6
        assertEquals(BacCardType.TYPE_TWO, pattern(2, 3, 5, 3, 3));
        // Banker 7 stands whatever the player drew.
        assertEquals(BacCardType.TYPE_TWO, pattern(2, 3, 6, 3, 4));
    }
}

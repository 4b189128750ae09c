package com.ca.dg.constant;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A table id carries its game type in its thousands and hundreds digits: 10101 is baccarat (1),
 * 10801 squeeze baccarat (8), 11201 fish-prawn-crab sic bo (12), 14101 virtual baccarat (41).
 */
public class ErrorCodeTest {

    @Test
    public void gameTypeComesFromTheThousandsAndHundredsDigitsOfTheTableId() {
        assertEquals(1, ErrorCode.getGameType(10101));
        assertEquals(8, ErrorCode.getGameType(10801));
        assertEquals(12, ErrorCode.getGameType(11201));
        assertEquals(41, ErrorCode.getGameType(14101));
        assertEquals(45, ErrorCode.getGameType(54512));
        // An Integer from a model unboxes to the same answer.
        assertEquals(5, ErrorCode.getGameType(Integer.valueOf(10501)));
    }

    @Test
    public void tableTypeIsTheSameCodeTheLobbyGroupsTablesBy() {
        assertEquals(1, ErrorCode.getTableType(10101));
        assertEquals(8, ErrorCode.getTableType(10802));
        assertEquals(41, ErrorCode.getTableType(Integer.valueOf(14103)));
        for (int id = 10000; id < 20000; id += 37) {
            assertEquals(ErrorCode.getGameType(id), ErrorCode.getTableType(id));
        }
    }
}

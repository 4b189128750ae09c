/*
 * Four int bet-type constants whose names repeat their values: 1, 3, 7 and 5.
 */
package com.ca.dg.constant;

/**
 * betType
 */
public class BetType {

    public static final int BET_1 = 1;

    public static final int BET_3 = 3;

    public static final int BET_7 = 7;

    public static final int BET_5 = 5;

}

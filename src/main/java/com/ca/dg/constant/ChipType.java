/*
 * Int chip constants named after their values. CHIP_5B equals CHIP_5, so one switch cannot use
 * both as case labels.
 */
package com.ca.dg.constant;

/**
 * 筹码
 */
public class ChipType {

    public static final int CHIP_0 = 0;
    public static final int CHIP_2 = 2;
    public static final int CHIP_3 = 3;
    public static final int CHIP_5 = 5;
    public static final int CHIP_4 = 4;
    public static final int CHIP_8 = 8;
    public static final int CHIP_7 = 7;
    public static final int CHIP_5B = 5;

}

/*
 * Holds five-digit int error codes and a digit helper that reads a two-digit type out of such a
 * code. getGameType looks only at the thousands and hundreds digits. getTableType passes a table
 * id through the same arithmetic, so error codes and table ids share one decoding.
 */
package com.ca.dg.constant;

/**
 * 错误码
 */
public class ErrorCode {

    /**
     * All codes here are five digits. getGameType relies on that width.
     */
    public static final int ERROR_10101 = 10101;
    public static final int ERROR_10102 = 10102;
    public static final int ERROR_10103 = 10103;
    public static final int ERROR_10301 = 10301;
    public static final int ERROR_10401 = 10401;
    public static final int ERROR_10701 = 10701;
    public static final int ERROR_10501 = 10501;

    public static final int ERROR_10105 = 10105;
    public static final int ERROR_10106 = 10106;
    public static final int ERROR_10107 = 10107;
    public static final int ERROR_20801 = 20801;
    public static final int ERROR_20802 = 20802;
    public static final int ERROR_30103 = 30103;
    public static final int ERROR_20805 = 20805;
    public static final int ERROR_20803 = 20803;

    public static final int ERROR_30101 = 30101;
    public static final int ERROR_30102 = 30102;
    public static final int ERROR_30601 = 30601;

    public static final int ERROR_30105 = 30105;
    public static final int ERROR_30401 = 30401;
    public static final int ERROR_30301 = 30301;
    public static final int ERROR_30901 = 30901;
    public static final int ERROR_30302 = 30302;

    public static final int ERROR_40101 = 40101;
    public static final int ERROR_40102 = 40102;
    public static final int ERROR_40701 = 40701;
    /**
     * ERROR_41001 is the only code in this group whose getGameType value has two digits: 10.
     */
    public static final int ERROR_41001 = 41001;

    public static final int ERROR_11101 = 11101;

    public static final int ERROR_50106 = 50106;
    public static final int ERROR_50105 = 50105;
    public static final int ERROR_50107 = 50107;
    public static final int ERROR_50301 = 50301;
    public static final int ERROR_50305 = 50305;
    public static final int ERROR_50302 = 50302;
    public static final int ERROR_50303 = 50303;
    public static final int ERROR_51301 = 51301;
    public static final int ERROR_50501 = 50501;
    public static final int ERROR_51302 = 51302;

    public static final int ERROR_50101 = 50101;
    public static final int ERROR_50102 = 50102;
    public static final int ERROR_50401 = 50401;
    public static final int ERROR_50103 = 50103;

    /**
     * Through getGameType, ERROR_63101 to ERROR_63108, including ERROR_63106 further down, give
     * 31, and ERROR_63201 and ERROR_63202 give 32.
     */
    public static final int ERROR_63101 = 63101;
    public static final int ERROR_63102 = 63102;
    public static final int ERROR_63107 = 63107;
    public static final int ERROR_63103 = 63103;
    public static final int ERROR_63108 = 63108;
    public static final int ERROR_63201 = 63201;
    public static final int ERROR_70101 = 70101;
    public static final int ERROR_63202 = 63202;
    public static final int ERROR_70102 = 70102;
    public static final int ERROR_70103 = 70103;
    public static final int ERROR_70501 = 70501;
    public static final int ERROR_70106 = 70106;
    public static final int ERROR_70105 = 70105;
    public static final int ERROR_70301 = 70301;
    public static final int ERROR_70401 = 70401;
    /**
     * ERROR_71401 and ERROR_71501 give 14 and 15 through getGameType, while the other 70xxx codes
     * give single digits.
     */
    public static final int ERROR_71401 = 71401;
    public static final int ERROR_70701 = 70701;
    public static final int ERROR_71501 = 71501;
    public static final int ERROR_63106 = 63106;

    public static final int ERROR_11201 = 11201;

    public static final int ERROR_40201 = 40201;
    public static final int ERROR_40501 = 40501;


    // 取千位和百位数字组成两位数：桌号的游戏类型，例如 10801 为 8，11201 为 12
    public static int getGameType(int org) {
        // Java's / and % truncate toward zero, so a negative input gives a negative result (-10801
        // gives -8) and inputs under 100 give 0. For example, 63107 gives 3*10 + 1 = 31, and 50105
        // gives 0*10 + 1 = 1.
        return org / 1000 % 10 * 10 + org / 100 % 10;
    }

    // 桌类型与游戏类型同码
    public static int getTableType(int tableId) {
        // Example: table id 30901 gives 0*10 + 9 = 9.
        return getGameType(tableId);
    }

}

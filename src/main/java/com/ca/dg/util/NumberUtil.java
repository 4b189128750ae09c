/*
 * Reduces an int modulo 13 and caps the result at 10.
 */
package com.ca.dg.util;

public class NumberUtil {
    /**
     * 对13取模，结果不能大于10
     */
    public static int modThirteenCapped(int value) {
        // E.g. 24 gives 11, capped to 10, and 22 gives 9. Java's % keeps the sign, so -3 gives -3.
        int mod = value % 13;
        return mod >= 10 ? 10 : mod;
    }
}

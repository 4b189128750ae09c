/*
 * Defines integer constants in which each CODE_n holds the value n, covering every number from 0
 * to 46 exactly once. Declaration order is not numeric and the blank-line groups do not follow
 * value ranges, so callers should refer to constants by name and not rely on their position.
 */
package com.ca.dg;

public class Codes {
  public static final int CODE_0 = 0;
  public static final int CODE_1 = 1;
  public static final int CODE_3 = 3;
  public static final int CODE_2 = 2;

  public static final int CODE_4 = 4;
  public static final int CODE_5 = 5;
  public static final int CODE_6 = 6;
  public static final int CODE_7 = 7;
  public static final int CODE_9 = 9;
  public static final int CODE_8 = 8;

  public static final int CODE_10 = 10;
  public static final int CODE_11 = 11;
  public static final int CODE_16 = 16;
  public static final int CODE_13 = 13;
  public static final int CODE_12 = 12;
  public static final int CODE_14 = 14;
  public static final int CODE_15 = 15;

  /**
   * 17 to 19 are declared out of order; their values are unaffected.
   */
  public static final int CODE_18 = 18;
  public static final int CODE_17 = 17;
  public static final int CODE_19 = 19;

  public static final int CODE_20 = 20;
  public static final int CODE_22 = 22;
  public static final int CODE_21 = 21;
  public static final int CODE_23 = 23;
  public static final int CODE_24 = 24;
  public static final int CODE_27 = 27;

  /**
   * This group mixes values from 28 to 46 and places 30 last.
   */
  public static final int CODE_28 = 28;
  public static final int CODE_29 = 29;
  public static final int CODE_32 = 32;
  public static final int CODE_31 = 31;
  public static final int CODE_33 = 33;
  public static final int CODE_34 = 34;
  public static final int CODE_37 = 37;
  public static final int CODE_35 = 35;
  public static final int CODE_36 = 36;
  public static final int CODE_38 = 38;
  public static final int CODE_40 = 40;
  public static final int CODE_39 = 39;
  public static final int CODE_41 = 41;
  public static final int CODE_42 = 42;
  public static final int CODE_44 = 44;
  public static final int CODE_43 = 43;
  public static final int CODE_45 = 45;
  public static final int CODE_46 = 46;
  public static final int CODE_30 = 30;

  /**
   * 25 and 26 sit apart from the other values in the twenties.
   */
  public static final int CODE_25 = 25;
  public static final int CODE_26 = 26;

}

/*
 * Int constants named after their own values. The class is abstract, so it is not instantiated
 * directly and its fields are read statically. Values are not sorted and are grouped by blank
 * lines only.
 */
package com.ca.dg.constant;

/**
 * api接口Code
 */
public abstract class ApiCode {

    /**
     * Each name repeats its number, so changing a value without renaming leaves name and value out
     * of step.
     */
    public static final int API_10086 = 10086;
    public static final int API_2 = 2;
    public static final int API_4 = 4;
    public static final int API_3 = 3;
    public static final int API_5 = 5;
    public static final int API_6 = 6;
    public static final int API_7 = 7;
    public static final int API_8 = 8;
    public static final int API_9 = 9;
    public static final int API_85 = 85;
    public static final int API_10 = 10;
    public static final int API_11 = 11;
    public static final int API_16 = 16;
    public static final int API_13 = 13;
    public static final int API_12 = 12;
    public static final int API_14 = 14;
    public static final int API_15 = 15;
    public static final int API_27 = 27;
    public static final int API_26 = 26;
    public static final int API_34 = 34;
    public static final int API_36 = 36;
    public static final int API_201 = 201;
    public static final int API_99 = 99;
    public static final int API_105 = 105;
    public static final int API_205 = 205;
    public static final int API_28 = 28;
    /**
     * API_34B has the same value as API_34, so a comparison cannot tell them apart and one switch
     * cannot list both as case labels.
     */
    public static final int API_34B = 34;
    public static final int API_35 = 35;


    /**
     * Four-digit codes in this block, apart from API_109.
     */
    public static final int API_1003 = 1003;
    public static final int API_1002 = 1002;
    public static final int API_1004 = 1004;
    public static final int API_1005 = 1005;
    public static final int API_1007 = 1007;
    public static final int API_109 = 109;
    public static final int API_1006 = 1006;
    public static final int API_6666 = 6666;
    public static final int API_1010 = 1010;
    public static final int API_1009 = 1009;
    public static final int API_1015 = 1015;

    /**
     * Mostly 50xx codes, with API_39 and API_422 among them. Positions say nothing about values,
     * so search by value before adding one.
     */
    public static final int API_5007 = 5007;
    public static final int API_5002 = 5002;
    public static final int API_5011 = 5011;
    public static final int API_5003 = 5003;
    public static final int API_5006 = 5006;
    public static final int API_5013 = 5013;
    public static final int API_5005 = 5005;
    public static final int API_5014 = 5014;
    public static final int API_5012 = 5012;
    public static final int API_39 = 39;
    public static final int API_5015 = 5015;
    public static final int API_5019 = 5019;
    public static final int API_5020 = 5020;
    public static final int API_422 = 422;


    public static final int API_1019 = 1019;
    public static final int API_5022 = 5022;
    public static final int API_41 = 41;
    public static final int API_42 = 42;
    public static final int API_10010 = 10010;
    public static final int API_10009 = 10009;
    public static final int API_29 = 29;
    public static final int API_5023 = 5023;


    /**
     * Values can repeat under different names, as API_34B shows, so check the whole class for a
     * value before reusing it.
     */
    public static final int API_1001 = 1001;
    public static final int API_207 = 207;
    public static final int API_208 = 208;


}

/*
 * Int response-code constants whose names repeat their values, not kept in numeric order and
 * grouped by blank lines only.
 */
package com.ca.dg.constant;

/**
 * 响应code
 */
public class ResultCode {

    /**
     * Values in this class range from 1 to 505.
     */
    public static final int RESULT_1 = 1;
    public static final int RESULT_2 = 2;
    public static final int RESULT_300 = 300;
    public static final int RESULT_3 = 3;
    public static final int RESULT_400 = 400;

    public static final int RESULT_11 = 11;
    public static final int RESULT_25 = 25;

    public static final int RESULT_102 = 102;
    public static final int RESULT_104 = 104;
    public static final int RESULT_103 = 103;
    public static final int RESULT_105 = 105;
    public static final int RESULT_106 = 106;

    public static final int RESULT_118 = 118;

    public static final int RESULT_150 = 150;
    public static final int RESULT_111 = 111;

    public static final int RESULT_107 = 107;

    public static final int RESULT_100 = 100;


    public static final int RESULT_121 = 121;
    public static final int RESULT_120 = 120;

    public static final int RESULT_200 = 200;
    public static final int RESULT_201 = 201;
    public static final int RESULT_202 = 202;
    public static final int RESULT_204 = 204;
    public static final int RESULT_210 = 210;
    public static final int RESULT_211 = 211;
    public static final int RESULT_214 = 214;

    public static final int RESULT_260 = 260;
    public static final int RESULT_261 = 261;
    public static final int RESULT_264 = 264;
    public static final int RESULT_263 = 263;
    public static final int RESULT_265 = 265;
    public static final int RESULT_267 = 267;

    /**
     * RESULT_300B equals RESULT_300, so a comparison cannot tell them apart and one switch cannot
     * list both as case labels.
     */
    public static final int RESULT_300B = 300;

    public static final int RESULT_115 = 115;

    public static final int RESULT_124 = 124;
    public static final int RESULT_301 = 301;


    public static final int RESULT_406 = 406;
    public static final int RESULT_405 = 405;
    public static final int RESULT_505 = 505;
    public static final int RESULT_501 = 501;
    public static final int RESULT_504 = 504;
    public static final int RESULT_503 = 503;
    public static final int RESULT_230 = 230;

    public static final int RESULT_252 = 252;
    public static final int RESULT_50 = 50;
    public static final int RESULT_112 = 112;
    public static final int RESULT_51 = 51;

    public static final int RESULT_269 = 269;
    public static final int RESULT_271 = 271;
    public static final int RESULT_270 = 270;
    public static final int RESULT_272 = 272;

    public static final int RESULT_268 = 268;

    public static final int RESULT_410 = 410;

    /**
     * RESULT_97 comes after the earlier RESULT_100, and RESULT_50 and RESULT_51 sit among 2xx and
     * 4xx codes. Look a value up before adding a code, since duplicates like RESULT_300B already
     * exist.
     */
    public static final int RESULT_97 = 97;
    public static final int RESULT_262 = 262;
    public static final int RESULT_212 = 212;

    public static final int RESULT_213 = 213;

}

/*
 * Applies the baccarat drawing rules to dealt card values and derives insurance offers from point
 * totals. A card's point is its value modulo 13, with remainders of 10 or more counted as 0, and a
 * hand total is the sum of points modulo 10. A card value of 0 means the card has not been dealt.
 * getResult returns one of the TYPE_ constants for the current deal, while getInsuranceType looks
 * an InsuranceType up from a pair of totals and, when newNum is positive, picks between that
 * lookup and getInsuranceByTotals depending on whether the banker draws.
 */
package com.ca.dg.util;

import com.ca.dg.model.InsuranceType;
import com.ca.dg.model.Poker;

public class BacCardType {



    /**
     * Returned by getResult when a first-round card is missing, either side has 8 or 9, or the
     * player stands on 6 or 7 against a banker of 6 or 7.
     */
    public static final int TYPE_NONE = 0;

    /**
     * Returned only when the player has 6 or 7 and the banker total is 5 or less.
     */
    public static final int TYPE_ONE = 1;

    /**
     * Returned when the player total is 0 to 5 and the banker, by the checks in getResult, does
     * not draw.
     */
    public static final int TYPE_TWO = 2;

    /**
     * Returned when the player total is 0 to 5 and the banker draws: on 0 to 2 before the player's
     * third card, or by the third-card rule after it.
     */
    public static final int TYPE_THREE = 3;


    public static int getResult(int player1, int player2, int player3, int banker1, int banker2, int card) {

        int bac = TYPE_NONE;
        // Any missing first-round card leaves bac at TYPE_NONE; player3 is not needed for this
        // check.
        if (player1 == 0 || player2 == 0 || banker1 == 0 || banker2 == 0) {
            //牌未发齐
        } else {
            // Example: player1 = 15 and player2 = 12 give 15 % 13 = 2 and 12 % 13 = 12, which
            // counts as 0, so playerAll is 2.
            int playerAll = ((player1 % 13) >= 10 ? 0 : (player1 % 13)) + (player2 % 13 >= 10 ? 0 : (player2 % 13));
            int bankerAll = ((banker1 % 13) >= 10 ? 0 : (banker1 % 13)) + (banker2 % 13 >= 10 ? 0 : (banker2 % 13));
            // Each sum is at most 18, so one modulo step gives the last digit, e.g. 9 + 7 = 16
            // becomes 6.
            playerAll = playerAll % 10;
            bankerAll = bankerAll % 10;

            // Tested first, so a natural on either side ends the deal whatever the other total is.
            if (playerAll >= 8 || bankerAll >= 8) { //一方为天牌(8或9点)，不再补牌
                bac = TYPE_NONE;
            } else if (playerAll <= 5 || playerAll == 8 || playerAll == 9) { //闲点数0到5，需补第三张牌

                if (player3 == 0) { //闲第三张牌还未发出
                    if (bankerAll == 0 || bankerAll == 1 || bankerAll == 2) {   //当庄的点数在0、1、2的时候,必须补牌。
                        bac = TYPE_THREE;
                    } else { //其他情况
                        bac = TYPE_TWO;
                    }
                } else {
                    int a = (player3 % 13) >= 10 ? 0 : (player3 % 13); //闲第三张牌的点数
                    boolean bankerDraws;    //庄按闲第三张牌的规则需补牌
                    // a is the point of the player's third card. The banker always draws on 0 to 2, on
                    // 3 unless a is 8, on 4 when a is 2 to 7, on 5 when a is 4 to 7, and on 6 when a is 6 or 7.
                    bankerDraws = bankerAll <= 2 || ((((bankerAll == 3) && (a != 8)) || (((bankerAll == 4) && ((a != 0) && (a != 1) && (a != 8) && (a != 9)))))
                            || (bankerAll == 5 && a != 0 && (a != 1) && a != 2 && (a != 3) && (a != 8) && (a != 9)) ||
                            ((bankerAll == 6 && (a == 6 || a == 7))));
                    if (bankerDraws) {
                        bac = TYPE_THREE;

                    } else {
                        bac = TYPE_TWO;
                    }
                }

            } else { // 当闲的点数为6 7
                // The player stands on 6 or 7 here; since 8 and 9 were excluded above, the else
                // covers a banker of 6 or 7.
                if (bankerAll <= 5) {
                    bac = TYPE_ONE;
                } else {
                    bac = TYPE_NONE;
                }
            }
        }
        return bac;
    }




    /**
     * With newNum 0 the result comes from the fixed table of start and begin totals below; with
     * newNum positive it is recomputed from poker's cards; a negative newNum, or a pair the table
     * does not list, returns an InsuranceType on which no setter was called.
     */
    public static InsuranceType getInsuranceType(int startInsurance, int beginInsurance, int newNum, Poker poker) {

        InsuranceType insuranceType = new InsuranceType();

        // The branches are tested in order, so start 5 with begin 6 matches the type 2, tmp 3
        // entry before any type 1 check is reached.
        if (newNum == 0) {
            if (beginInsurance == 6 && startInsurance >= 0 && startInsurance <= 5) {
                insuranceType.setType(2);
                insuranceType.setTmp("3");
            } else if (beginInsurance == 7 && startInsurance >= 0 && startInsurance <= 5) {
                insuranceType.setType(2);
                insuranceType.setTmp("4");
            } else if (startInsurance == 4 && beginInsurance >= 0 && beginInsurance <= 3) {
                // Example: start 4 with begin 2 gives type 1 and tmb 1.5, while start 4 with begin
                // 4 matches no entry.
                insuranceType.setType(1);
                insuranceType.setTmb("1.5");
            } else if (startInsurance == 5 && beginInsurance >= 0 && beginInsurance <= 4) {
                insuranceType.setType(1);
                insuranceType.setTmb("2");
            } else if (startInsurance == 6 && beginInsurance >= 0 && beginInsurance <= 5) {
                insuranceType.setType(1);
                insuranceType.setTmb("3");
            } else if (startInsurance == 7 && beginInsurance >= 0 && beginInsurance <= 5) {
                insuranceType.setType(1);
                insuranceType.setTmb("4");
            }
        } else if (newNum > 0) {

            // These totals come from poker's first two cards, not from startInsurance and
            // beginInsurance, which are only used if the banker draws.
            int pTotal = ((poker.getBacPlayer1() % 13) >= 10 ? 0 : (poker.getBacPlayer1() % 13)) + (poker.getBacPlayer2() % 13 >= 10 ? 0 : (poker.getBacPlayer2() % 13));
            int bTotal = ((poker.getBanker1() % 13) >= 10 ? 0 : (poker.getBanker1() % 13)) + (poker.getBanker2() % 13 >= 10 ? 0 : (poker.getBanker2() % 13));
            if (pTotal >= 10) {
                pTotal = pTotal % 10;
            }

            if (bTotal >= 10) {
                bTotal = bTotal % 10;
            }
            // The banker total goes in as startInsurance and the player total as beginInsurance;
            // with newNum 0 this call stays in the table branch and does not recurse again.
            InsuranceType insuranceTypeOld = getInsuranceType(bTotal, pTotal, 0, poker);


            boolean bankerDraws;
            // A dealt banker third card settles the question; otherwise the third-card rule
            // decides.
            if (poker.getBanker3() > 0) {
                bankerDraws = true;
            } else {
                //判断庄是否要牌
                int a = ((poker.getBacPlayer3() % 13) >= 10 ? 0 : (poker.getBacPlayer3() % 13));
                // If the player's third card is undealt its value 0 gives a = 0, so the rule is
                // evaluated as if that point were 0: bTotal 3 then draws and bTotal 4 does not.
                bankerDraws = (bTotal == 0 || bTotal == 1 || bTotal == 2 ||
                        ((bTotal == 3) && a != 8) ||
                        ((bTotal == 4) && (a != 0 && a != 1 && a != 8 && a != 9)) ||
                        ((bTotal == 5) && (a != 0 && a != 1 && a != 2 && a != 3 && a != 8 && a != 9)) ||
                        ((bTotal == 6) && (a == 6 || a == 7)));
            }

            if (bankerDraws) {
                // Uses the caller's startInsurance and beginInsurance, not the totals computed
                // above.
                return getInsuranceByTotals(startInsurance, beginInsurance);
            } else {
                return insuranceTypeOld;
            }
        }

        return insuranceType;
    }

    /**
     * Lookup used once the banker draws: beginInsurance 4 to 9 with a low enough startInsurance
     * gives type 2 and a tmp value, begin 1 with start 1 or begin 0 with start 1 to 3 gives type 1
     * and a tmb value, and anything else returns the object with no setter called.
     */
    private static InsuranceType getInsuranceByTotals(int startInsurance, int beginInsurance) {
        InsuranceType insuranceType = new InsuranceType();
        if (beginInsurance == 4 && startInsurance >= 0 && startInsurance <= 3) {
            insuranceType.setType(2);
            insuranceType.setTmp("1.5");
        } else if (beginInsurance == 5 && startInsurance >= 0 && startInsurance <= 4) {
            insuranceType.setType(2);
            insuranceType.setTmp("2");

        } else if (beginInsurance == 6 && startInsurance >= 0 && startInsurance <= 5) {
            insuranceType.setType(2);
            insuranceType.setTmp("3");
        } else if (beginInsurance == 7 && startInsurance >= 0 && startInsurance <= 6) {
            insuranceType.setType(2);
            insuranceType.setTmp("4");
        } else if (beginInsurance == 8 && startInsurance >= 0 && startInsurance <= 6) {
            insuranceType.setType(2);
            insuranceType.setTmp("8");
        } else if (beginInsurance == 9 && startInsurance >= 0 && startInsurance <= 6) {
            insuranceType.setType(2);
            insuranceType.setTmp("10");
        } else if (beginInsurance == 1 && startInsurance == 1) {
            insuranceType.setType(1);
            insuranceType.setTmb("7");
        } else if (beginInsurance == 0 && startInsurance >= 1 && startInsurance <= 3) {
            insuranceType.setType(1);
            insuranceType.setTmb("10");
        }
        return insuranceType;
    }
}

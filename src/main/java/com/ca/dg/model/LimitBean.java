/*
 * Holds a minimum and maximum stake for many bet types and reduces them to one overall range for a
 * game type key. setLimitRange picks one private range method by key. Each such method keeps the
 * smallest minimum and the largest maximum across its group of fields. Keys with no group fall
 * back to the plain min/max pair, and the resulting {min, max} array goes to
 * VisiableChips.calculateChip. The bp, tie, pair and tp setters also copy their value into the
 * numbered and banker fields that threeFaceLimitRange reads, so the order of setter calls decides
 * what those fields hold, and every setter must run before setLimitRange.
 */
package com.ca.dg.model;

import com.ca.dg.viewModel.VisiableChips;

/**
 * Plain mutable holder with only the default constructor. In this class fields are assigned only
 * in setters, so every limit is 0 until its setter runs. The range methods compare 0 like any
 * other value, so an unset minimum in a group pulls that group's result down to 0.
 */
public class LimitBean {
    /**
     * Fallback pair: setLimitRange uses min and max as they are only when the key matches none of
     * its cases.
     */
    private int min;
    private int max;
    private int oneMin;
    private int oneMax;
    /**
     * oneMin through numberMax are the seven pairs routLimitRange folds. oneMin/oneMax are also
     * the starting values of sicboLimitRange and tcLimitRange, so one setting shapes three ranges.
     */
    private int rowcolMin;
    private int rowcolMax;
    private int lineMin;
    private int lineMax;
    private int angleMin;
    private int angleMax;
    private int streetMin;
    private int streetMax;
    private int partMin;
    private int partMax;
    private int numberMin;
    private int numberMax;
    /**
     * The bp, tie and pair limits belong to bacLimitRange's group. tieMin/tieMax are also read by
     * dtLimitRange and pairMin/pairMax by sicboLimitRange. The bp, tie and pair setters also copy
     * non-zero values into the numbered fields further down.
     */
    private int bpMin;
    private int tieMin;
    private int pairMin;
    private int bigMin;
    private int smallMin;
    private int bpMax;
    private int tieMax;
    private int pairMax;
    private int bigMax;
    private int smallMax;
    /**
     * The dt-prefixed pairs plus tieMin/tieMax form dtLimitRange's group, with dtMin/dtMax as its
     * starting values.
     */
    private int dtMin;
    private int dtMax;
    private int dtOddMin;
    private int dtOddMax;
    private int dtEvenMin;
    private int dtEvenMax;
    private int dtRedMin;
    private int dtRedMax;
    private int dtBlkMin;
    private int dtBlkMax;
    /**
     * equal, double and many form bullLimitRange's group, with double as its starting value.
     */
    private int equalMin;
    private int equalMax;
    private int doubleMin;
    private int doubleMax;
    private int manyMin;
    private int manyMax;
    /**
     * three, nineway and waidice feed sicboLimitRange, and three and nineway also feed
     * fscSicboLimitRange. pairsMin/pairsMax (plural) are read by no range method.
     */
    private int threeMin;
    private int threeMax;
    private int ninewayMin;
    private int ninewayMax;
    private int pairsMin;
    private int pairsMax;
    private int waidiceMin;
    private int waidiceMax;
    /**
     * ante and bonus are only stored, read back and printed by toString; no range method reads
     * them.
     */
    private int anteMin;
    private int anteMax;
    private int bonusMin;
    private int bonusMax;
    /**
     * luck is part of tcLimitRange's group.
     */
    private int luckMin;
    private int luckMax;
    /**
     * bs is only stored, read back and printed.
     */
    private int bsMin;
    private int bsMax;
    /**
     * oeMin/oeMax are read by both sedieLimitRange and fantanLimitRange, so one value affects both
     * ranges.
     */
    private int oeMin;
    private int oeMax;
    /**
     * ssh, nga, kwok, nim and fan form fantanLimitRange's group together with oe, and ssh is its
     * starting value.
     */
    private int sshMin;
    private int sshMax;
    private int ngaMin;
    private int ngaMax;
    private int kwokMin;
    private int kwokMax;
    private int nimMin;
    private int nimMax;
    private int fanMin;
    private int fanMax;//番摊
    /**
     * ot and zf, together with oe, form sedieLimitRange's group, and zf is its starting value.
     * These pairs are declared max first, and toString prints them in that order.
     */
    private int otMax;
    private int otMin;
    private int zfMax;
    private int zfMin;
    /**
     * alldice is read by both sicbo range methods. points50, 18, 14, 12 and 6 are read only by
     * sicboLimitRange, and pointsMin/pointsMax by no range method.
     */
    private int alldiceMin;
    private int alldiceMax;
    private int points50Min;
    private int points50Max;
    private int points18Min;
    private int points18Max;
    private int points14Min;
    private int points14Max;
    private int points12Min;
    private int points12Max;
    private int points6Min;
    private int points6Max;
    private int pointsMin;
    private int pointsMax;
    /**
     * threeDifferent is read only by fscSicboLimitRange.
     */
    private int threeDifferentMin;
    private int threeDifferentMax;


    /**
     * super6 and the anyPair, perfectPair, bpBonus and bpPoints pairs extend bacLimitRange's
     * group. The two super6 fields share one declaration but behave like the rest.
     */
    private int super6Min,super6Max;
    private  int anyPairMin;
    private  int anyPairMax;
    private  int perfectPairMin;
    private  int perfectPairMax;
    private  int bpBonusMin;
    private  int bpBonusMax;
    private  int bpPointsMin;
    private  int bpPointsMax;


    /**
     * flush, straight, threeKind and straightFlush, with one and luck, form tcLimitRange's group.
     */
    private int flushMin;
    private int flushMax;
    private int straightMin;
    private int straightMax;
    private int threeKindMin;
    private int threeKindMax;
    private int straightFlushMin;
    private int straightFlushMax;

    /**
     * The numbered banker, player, tie, tp and pair fields and the bankerPair and bankerTp pairs
     * are read only by threeFaceLimitRange. They are filled either directly or by copying from
     * setBpMin/Max, setTieMin/Max, setPairMin/Max and setTpMin/Max.
     */
    private int banker1Min;
    private int banker1Max;
    private int player1Min;
    private int player1Max;
    private int tie1Min;
    private int tie1Max;
    private int tp1Min;
    private int tp1Max;
    private int pair1Min;
    private int pair1Max;
    private int banker2Min;
    private int banker2Max;
    private int player2Min;
    private int player2Max;
    private int tie2Min;
    private int tie2Max;
    private int tp2Min;
    private int tp2Max;
    private int pair2Min;
    private int pair2Max;
    private int banker3Min;
    private int banker3Max;
    private int player3Min;
    private int player3Max;
    private int tie3Min;
    private int tie3Max;
    private int tp3Min;
    private int tp3Max;
    private int pair3Min;
    private int pair3Max;
    private int bankerPairMin;
    private int bankerPairMax;
    private int bankerTpMin;
    private int bankerTpMax;
    /**
     * tpMin/tpMax are read by no range method; their setters exist to push one value into bankerTp
     * and tp1 to tp3.
     */
    private int tpMin;
    private int tpMax;

    /**
     * The andar and bahar fields are only stored and read back; no range method and not toString
     * uses them.
     */
    private int andarMin;
    private int andarMax;
    private int andarNoMin;
    private int andarNoMax;
    private int baharNoMin;
    private int baharNoMax;
    
    /**
     * points1 to points5, points7 and points8 are only stored and read back; of the single-digit
     * points fields, only points6 reaches a range method.
     */
    private int points1Min;
    private int points1Max;
    private int points2Min;
    private int points2Max;
    private int points3Min;
    private int points3Max;

    private int points4Min;
    private int points4Max;
    private int points5Min;
    private int points5Max;
    private int points7Min;
    private int points7Max;
    private int points8Min;
    private int points8Max;

    public int getMin() {
        return min;
    }

    /**
     * Changing min affects setLimitRange only for keys that fall to the default branch.
     */
    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    // key is the game type
    public void setLimitRange(int key) {
        // Reads the fields as they are at call time, so every relevant setter must run first;
        // calling it again after a setter recomputes the range and calls calculateChip again. Keys
        // grouped in one case (1 with 41, 3 with 42, 7 with 44, 11 with 43) get the same range.
        int[] limitRange;
        // Each listed key maps to exactly one range method. Any other key leaves limitRange null
        // so the min/max fallback below applies.
        switch (key) {
            case 4:
                limitRange = routLimitRange();
                break;
            case 1:
            case 41:
                limitRange = bacLimitRange();
                break;
            case 3:
            case 42:
                limitRange = dtLimitRange();
                break;
            case 7:
            case 44:
                limitRange = bullLimitRange();
                break;
            case 11:
            case 43:
                limitRange = tcLimitRange();
                break;
            case 5:
                limitRange = sicboLimitRange();
                break;
            case 15:
                limitRange = fscSicboLimitRange();
                break;
            case 14:
                limitRange = sedieLimitRange();
                break;
            case 6:
                limitRange = fantanLimitRange();
                break;
            case 16:
                limitRange = threeFaceLimitRange();
                break;
            // Keys such as 99 land here.
            default:
                limitRange = null;
                break;
        }
        // Example: key 99 with min=10 and max=5000 gives {10, 5000}; with both setters never
        // called it gives {0, 0}.
        if (limitRange == null) {
            //如果没其他结构就显示默认最大最小值
            limitRange = new int[]{min, max};
        }
        if (limitRange != null) {
            // The array always has two entries, index 0 the lower bound and index 1 the upper, and
            // the key is passed on unchanged.
            VisiableChips.calculateChip(key, limitRange);
        }
    }

    /**
     * Starts from the number pair and keeps the smaller minimum and larger maximum across part,
     * street, angle, line, rowcol and one. Example: numberMin=10, partMin=50, oneMin=5 and the
     * rest 20 give a minimum of 5. numberMax=1000, oneMax=2000 and the rest lower give a maximum
     * of 2000.
     */
    private int[] routLimitRange() {
        int routMin = numberMin;
        int routMax = numberMax;
        // Each test uses a strict comparison, so an equal value leaves the current one in place.
        // The order of the tests does not change the result.
        if (routMin > partMin) routMin = partMin;
        if (routMin > streetMin) routMin = streetMin;
        if (routMin > angleMin) routMin = angleMin;
        if (routMin > lineMin) routMin = lineMin;
        if (routMin > rowcolMin) routMin = rowcolMin;
        if (routMin > oneMin) routMin = oneMin;

        if (routMax < partMax) routMax = partMax;
        if (routMax < streetMax) routMax = streetMax;
        if (routMax < angleMax) routMax = angleMax;
        if (routMax < lineMax) routMax = lineMax;
        if (routMax < rowcolMax) routMax = rowcolMax;
        if (routMax < oneMax) routMax = oneMax;

        return new int[]{routMin, routMax};
    }

    /**
     * bpMin/bpMax seed the fold over nine more pairs: pair, big, small, super6, tie, anyPair,
     * perfectPair, bpBonus and bpPoints. Example: bpMin=20 and tieMin=10 with super6Min never set
     * give a minimum of 0, because the untouched 0 is the smallest.
     */
    private int[] bacLimitRange() {
        int bacMin = bpMin;
        int bacMax = bpMax;
        if (bacMin > pairMin) bacMin = pairMin;
        if (bacMin > bigMin) bacMin = bigMin;
        if (bacMin > smallMin) bacMin = smallMin;
        if (bacMin > super6Min) bacMin = super6Min;
        if (bacMin > tieMin) bacMin = tieMin;
        if (bacMin > anyPairMin) bacMin = anyPairMin;
        if (bacMin > perfectPairMin) bacMin = perfectPairMin;
        if (bacMin > bpBonusMin) bacMin = bpBonusMin;
        if (bacMin > bpPointsMin) bacMin = bpPointsMin;

        // The max pass checks the same nine pairs in a different order; a maximum does not depend
        // on order.
        if (bacMax < tieMax) bacMax = tieMax;
        if (bacMax < pairMax) bacMax = pairMax;
        if (bacMax < bigMax) bacMax = bigMax;
        if (bacMax < smallMax) bacMax = smallMax;
        if (bacMax < anyPairMax) bacMax = anyPairMax;
        if (bacMax < perfectPairMax) bacMax = perfectPairMax;
        if (bacMax < bpBonusMax) bacMax = bpBonusMax;
        if (bacMax < bpPointsMax) bacMax = bpPointsMax;
        if (bacMax < super6Max) bacMax = super6Max;


        return new int[]{bacMin, bacMax};
    }

    /**
     * The locals shadow the fields of the same names, so the seed must read through this. Below,
     * unqualified dtMin/dtMax mean the locals, and a rename that drops this would read the local
     * into itself.
     */
    private int[] dtLimitRange() {
        int dtMin = this.dtMin;
        int dtMax = this.dtMax;
        // Example: dtMin=50, tieMin=10, dtOddMin=20 and the rest 30 give 10.
        if (dtMin > tieMin) dtMin = tieMin;
        if (dtMin > dtOddMin) dtMin = dtOddMin;
        if (dtMin > dtEvenMin) dtMin = dtEvenMin;
        if (dtMin > dtRedMin) dtMin = dtRedMin;
        if (dtMin > dtBlkMin) dtMin = dtBlkMin;
        if (dtMax < tieMax) dtMax = tieMax;
        if (dtMax < dtOddMax) dtMax = dtOddMax;
        if (dtMax < dtEvenMax) dtMax = dtEvenMax;
        if (dtMax < dtRedMax) dtMax = dtRedMax;
        if (dtMax < dtBlkMax) dtMax = dtBlkMax;
        return new int[]{dtMin, dtMax};
    }

    /**
     * The locals reuse the names dtMin/dtMax and shadow those fields, so this method reads only
     * double, equal and many. Example: doubleMin=50, equalMin=20, manyMin=100 give 20, and
     * doubleMax=5000, equalMax=3000, manyMax=10000 give 10000.
     */
    private int[] bullLimitRange() {
        int dtMin = doubleMin;
        int dtMax = doubleMax;
        if (dtMin > equalMin) dtMin = equalMin;
        if (dtMin > manyMin) dtMin = manyMin;
        if (dtMax < equalMax) dtMax = equalMax;
        if (dtMax < manyMax) dtMax = manyMax;
        return new int[]{dtMin, dtMax};
    }

    /**
     * Folds 17 pairs: banker, player, tie, tp and pair for 1 to 3, plus bankerPair and bankerTp,
     * seeded from banker1. Example: after setBpMin(10), setTieMin(5), setPairMin(3) and
     * setTpMin(2), every copied field is set and the minimum is 2, coming from the tp fields.
     */
    private int[] threeFaceLimitRange() {
        int qdhpan1Min = banker1Min;
        int qdhpan1Max = banker1Max;
        if (qdhpan1Min > player1Min) qdhpan1Min = player1Min;
        if (qdhpan1Min > tie1Min) qdhpan1Min = tie1Min;
        if (qdhpan1Min > tp1Min) qdhpan1Min = tp1Min;
        if (qdhpan1Min > pair1Min) qdhpan1Min = pair1Min;

        if (qdhpan1Min > banker2Min) qdhpan1Min = banker2Min;
        if (qdhpan1Min > player2Min) qdhpan1Min = player2Min;
        if (qdhpan1Min > tie2Min) qdhpan1Min = tie2Min;
        if (qdhpan1Min > tp2Min) qdhpan1Min = tp2Min;
        if (qdhpan1Min > pair2Min) qdhpan1Min = pair2Min;

        if (qdhpan1Min > banker3Min) qdhpan1Min = banker3Min;
        if (qdhpan1Min > player3Min) qdhpan1Min = player3Min;
        if (qdhpan1Min > tie3Min) qdhpan1Min = tie3Min;
        if (qdhpan1Min > tp3Min) qdhpan1Min = tp3Min;
        if (qdhpan1Min > pair3Min) qdhpan1Min = pair3Min;

        if (qdhpan1Min > bankerPairMin) qdhpan1Min = bankerPairMin;
        if (qdhpan1Min > bankerTpMin) qdhpan1Min = bankerTpMin;

        // The max side is already seeded from banker1Max, so banker1 needs no test here.
        if (qdhpan1Max < player1Max) qdhpan1Max = player1Max;
        if (qdhpan1Max < tie1Max) qdhpan1Max = tie1Max;
        if (qdhpan1Max < tp1Max) qdhpan1Max = tp1Max;
        if (qdhpan1Max < pair1Max) qdhpan1Max = pair1Max;

        if (qdhpan1Max < banker2Max) qdhpan1Max = banker2Max;
        if (qdhpan1Max < player2Max) qdhpan1Max = player2Max;
        if (qdhpan1Max < tie2Max) qdhpan1Max = tie2Max;
        if (qdhpan1Max < tp2Max) qdhpan1Max = tp2Max;
        if (qdhpan1Max < pair2Max) qdhpan1Max = pair2Max;

        if (qdhpan1Max < banker3Max) qdhpan1Max = banker3Max;
        if (qdhpan1Max < player3Max) qdhpan1Max = player3Max;
        if (qdhpan1Max < tie3Max) qdhpan1Max = tie3Max;
        if (qdhpan1Max < tp3Max) qdhpan1Max = tp3Max;
        if (qdhpan1Max < pair3Max) qdhpan1Max = pair3Max;

        if (qdhpan1Max < bankerPairMax) qdhpan1Max = bankerPairMax;
        if (qdhpan1Max < bankerTpMax) qdhpan1Max = bankerTpMax;

        return new int[]{qdhpan1Min, qdhpan1Max};
    }

    /**
     * Seeds from oneMin/oneMax and folds the alldice, three, pair, nineway, waidice, points50,
     * points18, points14, points12 and points6 pairs.
     */
    private int[] sicboLimitRange() {
        int oneToSixMin = oneMin;
        int oneToSixMax = oneMax;
        if (oneToSixMin > alldiceMin) oneToSixMin = alldiceMin;
        if (oneToSixMin > threeMin) oneToSixMin = threeMin;
        if (oneToSixMin > pairMin) oneToSixMin = pairMin;
        if (oneToSixMin > ninewayMin) oneToSixMin = ninewayMin;
        if (oneToSixMin > waidiceMin) oneToSixMin = waidiceMin;
        // Example: oneMin=10, points50Min=5 and the rest 20 give 5.
        if (oneToSixMin > points50Min) oneToSixMin = points50Min;
        if (oneToSixMin > points18Min) oneToSixMin = points18Min;
        if (oneToSixMin > points14Min) oneToSixMin = points14Min;
        if (oneToSixMin > points12Min) oneToSixMin = points12Min;
        if (oneToSixMin > pairMin) oneToSixMin = pairMin;
        if (oneToSixMin > points6Min) oneToSixMin = points6Min;

        if (oneToSixMax < alldiceMax) oneToSixMax = alldiceMax;
        if (oneToSixMax < threeMax) oneToSixMax = threeMax;
        if (oneToSixMax < pairMax) oneToSixMax = pairMax;
        if (oneToSixMax < ninewayMax) oneToSixMax = ninewayMax;
        if (oneToSixMax < waidiceMax) oneToSixMax = waidiceMax;
        if (oneToSixMax < points50Max) oneToSixMax = points50Max;
        if (oneToSixMax < points18Max) oneToSixMax = points18Max;
        if (oneToSixMax < points14Max) oneToSixMax = points14Max;
        if (oneToSixMax < points12Max) oneToSixMax = points12Max;
        if (oneToSixMax < pairMax) oneToSixMax = pairMax;
        if (oneToSixMax < points6Max) oneToSixMax = points6Max;
        return new int[]{oneToSixMin, oneToSixMax};
    }

    /**
     * Seeds from oneMin/oneMax, the same pair routLimitRange and sicboLimitRange read, so a one
     * limit set for those groups also moves this range. It then folds luck, straightFlush,
     * threeKind, straight and flush.
     */
    private int[] tcLimitRange() {
        int tcMin = oneMin;
        int tcMax = oneMax;
        if (tcMin > luckMin) tcMin = luckMin;
        if (tcMin > straightFlushMin) tcMin = straightFlushMin;
        if (tcMin > threeKindMin) tcMin = threeKindMin;
        if (tcMin > straightMin) tcMin = straightMin;
        if (tcMin > flushMin) tcMin = flushMin;

        if (tcMax < luckMax) tcMax = luckMax;
        if (tcMax < flushMax) tcMax = flushMax;
        if (tcMax < straightMax) tcMax = straightMax;
        if (tcMax < threeKindMax) tcMax = threeKindMax;
        if (tcMax < straightFlushMax) tcMax = straightFlushMax;
        return new int[]{tcMin, tcMax};
    }

    /**
     * Example: zfMin=20, oeMin=10, otMin=50 give 10, and zfMax=1000, oeMax=3000, otMax=2000 give
     * 3000.
     */
    private int[] sedieLimitRange() {
        int sedieMin = zfMin;
        int sedieMax = zfMax;
        if (sedieMin > oeMin) sedieMin = oeMin;
        if (sedieMin > otMin) sedieMin = otMin;
        if (sedieMax < oeMax) sedieMax = oeMax;
        if (sedieMax < otMax) sedieMax = otMax;
        return new int[]{sedieMin, sedieMax};
    }

    /**
     * Seeds from ssh and folds kwok, fan, oe, nim and nga. The oe values are the same ones
     * sedieLimitRange reads.
     */
    private int[] fantanLimitRange() {
        int fantanMin = sshMin;
        int fantanMax = sshMax;
        if (fantanMin > kwokMin) fantanMin = kwokMin;
        if (fantanMin > fanMin) fantanMin = fanMin;
        if (fantanMin > oeMin) fantanMin = oeMin;
        if (fantanMin > nimMin) fantanMin = nimMin;
        if (fantanMin > ngaMin) fantanMin = ngaMin;
        if (fantanMax < kwokMax) fantanMax = kwokMax;
        if (fantanMax < fanMax) fantanMax = fanMax;
        if (fantanMax < oeMax) fantanMax = oeMax;
        if (fantanMax < nimMax) fantanMax = nimMax;
        if (fantanMax < ngaMax) fantanMax = ngaMax;
        return new int[]{fantanMin, fantanMax};
    }

    /**
     * Prints min and max, then the fields in declaration order from oneMin through pointsMax.
     * Fields declared after pointsMax, from threeDifferent onward, are not in the string.
     */
    @Override
    public String toString() {
        return "LimitBean{" +
                "min=" + min +
                ", max=" + max +
                ", oneMin=" + oneMin +
                ", oneMax=" + oneMax +
                ", rowcolMin=" + rowcolMin +
                ", rowcolMax=" + rowcolMax +
                ", lineMin=" + lineMin +
                ", lineMax=" + lineMax +
                ", angleMin=" + angleMin +
                ", angleMax=" + angleMax +
                ", streetMin=" + streetMin +
                ", streetMax=" + streetMax +
                ", partMin=" + partMin +
                ", partMax=" + partMax +
                ", numberMin=" + numberMin +
                ", numberMax=" + numberMax +
                ", bpMin=" + bpMin +
                ", tieMin=" + tieMin +
                ", pairMin=" + pairMin +
                ", bigMin=" + bigMin +
                ", smallMin=" + smallMin +
                ", bpMax=" + bpMax +
                ", tieMax=" + tieMax +
                ", pairMax=" + pairMax +
                ", bigMax=" + bigMax +
                ", smallMax=" + smallMax +
                ", dtMin=" + dtMin +
                ", dtMax=" + dtMax +
                ", dtOddMin=" + dtOddMin +
                ", dtOddMax=" + dtOddMax +
                ", dtEvenMin=" + dtEvenMin +
                ", dtEvenMax=" + dtEvenMax +
                ", dtRedMin=" + dtRedMin +
                ", dtRedMax=" + dtRedMax +
                ", dtBlkMin=" + dtBlkMin +
                ", dtBlkMax=" + dtBlkMax +
                ", equalMin=" + equalMin +
                ", equalMax=" + equalMax +
                ", doubleMin=" + doubleMin +
                ", doubleMax=" + doubleMax +
                ", manyMin=" + manyMin +
                ", manyMax=" + manyMax +
                ", threeMin=" + threeMin +
                ", threeMax=" + threeMax +
                ", ninewayMin=" + ninewayMin +
                ", ninewayMax=" + ninewayMax +
                ", pairsMin=" + pairsMin +
                ", pairsMax=" + pairsMax +
                ", waidiceMin=" + waidiceMin +
                ", waidiceMax=" + waidiceMax +
                ", anteMin=" + anteMin +
                ", anteMax=" + anteMax +
                ", bonusMin=" + bonusMin +
                ", bonusMax=" + bonusMax +
                ", luckMin=" + luckMin +
                ", luckMax=" + luckMax +
                ", bsMin=" + bsMin +
                ", bsMax=" + bsMax +
                ", oeMin=" + oeMin +
                ", oeMax=" + oeMax +
                ", sshMin=" + sshMin +
                ", sshMax=" + sshMax +
                ", ngaMin=" + ngaMin +
                ", ngaMax=" + ngaMax +
                ", kwokMin=" + kwokMin +
                ", kwokMax=" + kwokMax +
                ", nimMin=" + nimMin +
                ", nimMax=" + nimMax +
                ", fanMin=" + fanMin +
                ", fanMax=" + fanMax +
                ", otMax=" + otMax +
                ", otMin=" + otMin +
                ", zfMax=" + zfMax +
                ", zfMin=" + zfMin +
                ", alldiceMin=" + alldiceMin +
                ", alldiceMax=" + alldiceMax +
                ", points50Min=" + points50Min +
                ", points50Max=" + points50Max +
                ", points18Min=" + points18Min +
                ", points18Max=" + points18Max +
                ", points14Min=" + points14Min +
                ", points14Max=" + points14Max +
                ", points12Min=" + points12Min +
                ", points12Max=" + points12Max +
                ", points6Min=" + points6Min +
                ", points6Max=" + points6Max +
                ", pointsMin=" + pointsMin +
                ", pointsMax=" + pointsMax +
                '}';
    }

    /**
     * pairsMin/pairsMax are separate from pairMin/pairMax, and these accessors touch only the
     * plural fields.
     */
    public int getPairsMin() {
        return pairsMin;
    }

    public int getPairsMax() {
        return pairsMax;
    }

    public void setPairsMin(int pairsMin) {
        this.pairsMin = pairsMin;
    }

    public void setPairsMax(int pairsMax) {
        this.pairsMax = pairsMax;
    }

    public int getThreeMin() {
        return threeMin;
    }

    public int getThreeMax() {
        return threeMax;
    }

    public int getNinewayMin() {
        return ninewayMin;
    }

    public int getNinewayMax() {
        return ninewayMax;
    }

    public int getWaidiceMin() {
        return waidiceMin;
    }

    public int getWaidiceMax() {
        return waidiceMax;
    }

    public int getAlldiceMin() {
        return alldiceMin;
    }

    public int getAlldiceMax() {
        return alldiceMax;
    }

    public int getPoints50Min() {
        return points50Min;
    }

    public int getPoints50Max() {
        return points50Max;
    }

    public int getPoints18Min() {
        return points18Min;
    }

    public int getPoints18Max() {
        return points18Max;
    }

    public int getPoints14Min() {
        return points14Min;
    }

    public int getPoints14Max() {
        return points14Max;
    }

    public int getPoints12Min() {
        return points12Min;
    }

    public int getPoints12Max() {
        return points12Max;
    }

    public int getPoints6Min() {
        return points6Min;
    }

    public int getPoints6Max() {
        return points6Max;
    }

    public int getPointsMin() {
        return pointsMin;
    }

    public int getPointsMax() {
        return pointsMax;
    }

    /**
     * Stored only; read back by getPointsMax and printed by toString.
     */
    public void setPointsMax(int pointsMax) {
        this.pointsMax = pointsMax;
    }

    public void setPointsMin(int pointsMin) {
        this.pointsMin = pointsMin;
    }

    /**
     * threeMin feeds sicboLimitRange and also seeds fscSicboLimitRange's minimum.
     */
    public void setThreeMin(int threeMin) {
        this.threeMin = threeMin;
    }

    public void setThreeMax(int threeMax) {
        this.threeMax = threeMax;
    }

    public void setNinewayMin(int ninewayMin) {
        this.ninewayMin = ninewayMin;
    }

    public void setNinewayMax(int ninewayMax) {
        this.ninewayMax = ninewayMax;
    }

    public void setWaidiceMin(int waidiceMin) {
        this.waidiceMin = waidiceMin;
    }

    public void setWaidiceMax(int waidiceMax) {
        this.waidiceMax = waidiceMax;
    }

    /**
     * alldiceMin is compared in both sicboLimitRange and fscSicboLimitRange.
     */
    public void setAlldiceMin(int alldiceMin) {
        this.alldiceMin = alldiceMin;
    }

    public void setAlldiceMax(int alldiceMax) {
        this.alldiceMax = alldiceMax;
    }

    public void setPoints50Min(int points50Min) {
        this.points50Min = points50Min;
    }

    public void setPoints50Max(int points50Max) {
        this.points50Max = points50Max;
    }

    public void setPoints18Min(int points18Min) {
        this.points18Min = points18Min;
    }

    public void setPoints18Max(int points18Max) {
        this.points18Max = points18Max;
    }

    public void setPoints14Min(int points14Min) {
        this.points14Min = points14Min;
    }

    public void setPoints14Max(int points14Max) {
        this.points14Max = points14Max;
    }

    public void setPoints12Min(int points12Min) {
        this.points12Min = points12Min;
    }

    public void setPoints12Max(int points12Max) {
        this.points12Max = points12Max;
    }

    /**
     * points6Min is the only single-digit points minimum that a range method reads.
     */
    public void setPoints6Min(int points6Min) {
        this.points6Min = points6Min;
    }

    public void setPoints6Max(int points6Max) {
        this.points6Max = points6Max;
    }

    public int getEqualMin() {
        return equalMin;
    }

    public int getEqualMax() {
        return equalMax;
    }

    public int getDoubleMin() {
        return doubleMin;
    }

    public int getDoubleMax() {
        return doubleMax;
    }

    public int getManyMin() {
        return manyMin;
    }

    public int getManyMax() {
        return manyMax;
    }

    /**
     * The equal, double and many setters only store; bullLimitRange combines them when called.
     */
    public void setEqualMin(int equalMin) {
        this.equalMin = equalMin;
    }

    public void setEqualMax(int equalMax) {
        this.equalMax = equalMax;
    }

    public void setDoubleMin(int doubleMin) {
        this.doubleMin = doubleMin;
    }

    public void setDoubleMax(int doubleMax) {
        this.doubleMax = doubleMax;
    }

    public void setManyMin(int manyMin) {
        this.manyMin = manyMin;
    }

    public void setManyMax(int manyMax) {
        this.manyMax = manyMax;
    }

    public int getDtOddMin() {
        return dtOddMin;
    }

    public int getDtOddMax() {
        return dtOddMax;
    }

    public int getDtEvenMin() {
        return dtEvenMin;
    }

    public int getDtEvenMax() {
        return dtEvenMax;
    }

    public int getDtRedMin() {
        return dtRedMin;
    }

    public int getDtRedMax() {
        return dtRedMax;
    }

    public int getDtBlkMin() {
        return dtBlkMin;
    }

    public int getDtBlkMax() {
        return dtBlkMax;
    }

    /**
     * The dt odd, even, red and black setters only store; dtLimitRange combines them with dtMin
     * and tieMin.
     */
    public void setDtOddMin(int dtOddMin) {
        this.dtOddMin = dtOddMin;
    }

    public void setDtOddMax(int dtOddMax) {
        this.dtOddMax = dtOddMax;
    }

    public void setDtEvenMin(int dtEvenMin) {
        this.dtEvenMin = dtEvenMin;
    }

    public void setDtEvenMax(int dtEvenMax) {
        this.dtEvenMax = dtEvenMax;
    }

    public void setDtRedMin(int dtRedMin) {
        this.dtRedMin = dtRedMin;
    }

    public void setDtRedMax(int dtRedMax) {
        this.dtRedMax = dtRedMax;
    }

    public void setDtBlkMin(int dtBlkMin) {
        this.dtBlkMin = dtBlkMin;
    }

    public void setDtBlkMax(int dtBlkMax) {
        this.dtBlkMax = dtBlkMax;
    }

    public int getOneMin() {
        return oneMin;
    }

    /**
     * oneMin seeds three ranges (sicbo, tc) and is folded into a fourth (rout).
     */
    public void setOneMin(int oneMin) {
        this.oneMin = oneMin;
    }

    public int getOneMax() {
        return oneMax;
    }

    public void setOneMax(int oneMax) {
        this.oneMax = oneMax;
    }

    public int getRowcolMin() {
        return rowcolMin;
    }

    public void setRowcolMin(int rowcolMin) {
        this.rowcolMin = rowcolMin;
    }

    public int getRowcolMax() {
        return rowcolMax;
    }

    public void setRowcolMax(int rowcolMax) {
        this.rowcolMax = rowcolMax;
    }

    public int getLineMin() {
        return lineMin;
    }

    public void setLineMin(int lineMin) {
        this.lineMin = lineMin;
    }

    public int getLineMax() {
        return lineMax;
    }

    public void setLineMax(int lineMax) {
        this.lineMax = lineMax;
    }

    public int getAngleMin() {
        return angleMin;
    }

    public void setAngleMin(int angleMin) {
        this.angleMin = angleMin;
    }

    public int getAngleMax() {
        return angleMax;
    }

    public void setAngleMax(int angleMax) {
        this.angleMax = angleMax;
    }

    public int getStreetMin() {
        return streetMin;
    }

    public void setStreetMin(int streetMin) {
        this.streetMin = streetMin;
    }

    public int getStreetMax() {
        return streetMax;
    }

    public void setStreetMax(int streetMax) {
        this.streetMax = streetMax;
    }

    public int getPartMin() {
        return partMin;
    }

    public void setPartMin(int partMin) {
        this.partMin = partMin;
    }

    public int getPartMax() {
        return partMax;
    }

    public void setPartMax(int partMax) {
        this.partMax = partMax;
    }

    public int getNumberMin() {
        return numberMin;
    }

    /**
     * numberMin is the starting value of routLimitRange's minimum fold.
     */
    public void setNumberMin(int numberMin) {
        this.numberMin = numberMin;
    }

    public int getNumberMax() {
        return numberMax;
    }

    public void setNumberMax(int numberMax) {
        this.numberMax = numberMax;
    }

    public int getBpMin() {
        return bpMin;
    }

    /**
     * Stores the value, then copies it into banker1 to banker3 and player1 to player3 minimums. A
     * later direct setter overrides the copy, e.g. setBpMin(20) then setPlayer2Min(50) leaves
     * player2Min at 50 and the other five at 20. The copy also overwrites earlier direct values.
     */
    public void setBpMin(int bpMin) {
        this.bpMin = bpMin;
        // A zero value skips the copy, so setBpMin(0) leaves the six numbered minimums as they
        // were.
        if (this.bpMin != 0) {
            setBanker1Min(bpMin);
            setBanker2Min(bpMin);
            setBanker3Min(bpMin);
            setPlayer1Min(bpMin);
            setPlayer2Min(bpMin);
            setPlayer3Min(bpMin);
        }
    }

    public int getTieMin() {
        return tieMin;
    }

    /**
     * Same pattern as setBpMin: a non-zero value is copied into tie1 to tie3 minimums, and zero
     * leaves them untouched.
     */
    public void setTieMin(int tieMin) {
        this.tieMin = tieMin;
        if (this.tieMin != 0) {
            setTie1Min(tieMin);
            setTie2Min(tieMin);
            setTie3Min(tieMin);
        }
    }

    public int getPairMin() {
        return pairMin;
    }

    /**
     * A non-zero value is also copied into bankerPairMin and pair1 to pair3 minimums; zero skips
     * the copy.
     */
    public void setPairMin(int pairMin) {
        this.pairMin = pairMin;
        if (this.pairMin != 0) {
            setBankerPairMin(pairMin);
            setPair1Min(pairMin);
            setPair2Min(pairMin);
            setPair3Min(pairMin);
        }
    }

    public int getBigMin() {
        return bigMin;
    }

    /**
     * Unlike bp, tie and pair, big and small have no copy step and feed only bacLimitRange.
     */
    public void setBigMin(int bigMin) {
        this.bigMin = bigMin;
    }

    public int getSmallMin() {
        return smallMin;
    }

    public void setSmallMin(int smallMin) {
        this.smallMin = smallMin;
    }

    public int getBpMax() {
        return bpMax;
    }

    /**
     * A non-zero value is copied into banker1 to banker3 and player1 to player3 maximums; zero
     * leaves them as they were.
     */
    public void setBpMax(int bpMax) {
        this.bpMax = bpMax;
        if (this.bpMax != 0) {
            setBanker1Max(bpMax);
            setBanker2Max(bpMax);
            setBanker3Max(bpMax);
            setPlayer1Max(bpMax);
            setPlayer2Max(bpMax);
            setPlayer3Max(bpMax);
        }

    }

    public int getTieMax() {
        return tieMax;
    }

    /**
     * A non-zero value is copied into tie1 to tie3 maximums; zero skips the copy.
     */
    public void setTieMax(int tieMax) {
        this.tieMax = tieMax;
        if (this.tieMax != 0) {
            setTie1Max(tieMax);
            setTie2Max(tieMax);
            setTie3Max(tieMax);
        }
    }

    public int getPairMax() {
        return pairMax;
    }

    /**
     * A non-zero value is copied into bankerPairMax and pair1 to pair3 maximums; zero skips the
     * copy.
     */
    public void setPairMax(int pairMax) {
        this.pairMax = pairMax;
        if (this.pairMax != 0) {
            setBankerPairMax(pairMax);
            setPair1Max(pairMax);
            setPair2Max(pairMax);
            setPair3Max(pairMax);
        }
    }

    public int getBigMax() {
        return bigMax;
    }

    public void setBigMax(int bigMax) {
        this.bigMax = bigMax;
    }

    public int getSmallMax() {
        return smallMax;
    }

    public void setSmallMax(int smallMax) {
        this.smallMax = smallMax;
    }

    public int getDtMin() {
        return dtMin;
    }

    /**
     * Plain store; dtLimitRange reads this field through this because its locals share the name.
     */
    public void setDtMin(int dtMin) {
        this.dtMin = dtMin;
    }

    public int getDtMax() {
        return dtMax;
    }

    public void setDtMax(int dtMax) {
        this.dtMax = dtMax;
    }

    public int getAnteMin() {
        return anteMin;
    }

    /**
     * ante has no range method; the value is only stored and printed.
     */
    public void setAnteMin(int anteMin) {
        this.anteMin = anteMin;
    }

    public int getAnteMax() {
        return anteMax;
    }

    public void setAnteMax(int anteMax) {
        this.anteMax = anteMax;
    }

    public int getBonusMin() {
        return bonusMin;
    }

    public void setBonusMin(int bonusMin) {
        this.bonusMin = bonusMin;
    }

    public int getBonusMax() {
        return bonusMax;
    }

    public void setBonusMax(int bonusMax) {
        this.bonusMax = bonusMax;
    }

    public int getLuckMin() {
        return luckMin;
    }

    /**
     * luck feeds tcLimitRange only.
     */
    public void setLuckMin(int luckMin) {
        this.luckMin = luckMin;
    }

    public int getLuckMax() {
        return luckMax;
    }

    public void setLuckMax(int luckMax) {
        this.luckMax = luckMax;
    }

    public int getBsMin() {
        return bsMin;
    }

    public void setBsMin(int bsMin) {
        this.bsMin = bsMin;
    }

    public int getBsMax() {
        return bsMax;
    }

    public void setBsMax(int bsMax) {
        this.bsMax = bsMax;
    }

    public int getOeMin() {
        return oeMin;
    }

    /**
     * oeMin is shared by sedieLimitRange and fantanLimitRange.
     */
    public void setOeMin(int oeMin) {
        this.oeMin = oeMin;
    }

    public int getOeMax() {
        return oeMax;
    }

    public void setOeMax(int oeMax) {
        this.oeMax = oeMax;
    }

    public int getOtMax() {
        return otMax;
    }

    /**
     * otMax and zfMax feed sedieLimitRange's maximum with oeMax.
     */
    public void setOtMax(int otMax) {
        this.otMax = otMax;
    }

    public int getOtMin() {
        return otMin;
    }

    public void setOtMin(int otMin) {
        this.otMin = otMin;
    }

    public int getZfMax() {
        return zfMax;
    }

    public void setZfMax(int zfMax) {
        this.zfMax = zfMax;
    }

    public int getZfMin() {
        return zfMin;
    }

    /**
     * zfMin is the starting value of sedieLimitRange's minimum fold.
     */
    public void setZfMin(int zfMin) {
        this.zfMin = zfMin;
    }

    public int getSshMin() {
        return sshMin;
    }

    /**
     * sshMin is the starting value of fantanLimitRange's minimum fold.
     */
    public void setSshMin(int sshMin) {
        this.sshMin = sshMin;
    }

    public int getSshMax() {
        return sshMax;
    }

    public void setSshMax(int sshMax) {
        this.sshMax = sshMax;
    }

    public int getNgaMin() {
        return ngaMin;
    }

    public void setNgaMin(int ngaMin) {
        this.ngaMin = ngaMin;
    }

    public int getNgaMax() {
        return ngaMax;
    }

    public void setNgaMax(int ngaMax) {
        this.ngaMax = ngaMax;
    }

    public int getKwokMin() {
        return kwokMin;
    }

    public void setKwokMin(int kwokMin) {
        this.kwokMin = kwokMin;
    }

    public int getKwokMax() {
        return kwokMax;
    }

    public void setKwokMax(int kwokMax) {
        this.kwokMax = kwokMax;
    }

    public int getNimMin() {
        return nimMin;
    }

    public void setNimMin(int nimMin) {
        this.nimMin = nimMin;
    }

    public int getNimMax() {
        return nimMax;
    }

    public void setNimMax(int nimMax) {
        this.nimMax = nimMax;
    }

    public int getFanMin() {
        return fanMin;
    }

    /**
     * fanMin joins fantanLimitRange's minimum fold.
     */
    public void setFanMin(int fanMin) {
        this.fanMin = fanMin;
    }

    public int getFanMax() {
        return fanMax;
    }

    public void setFanMax(int fanMax) {
        this.fanMax = fanMax;
    }

    public int getThreeDifferentMin() {
        return threeDifferentMin;
    }

    /**
     * threeDifferentMin is read only by fscSicboLimitRange.
     */
    public void setThreeDifferentMin(int threeDifferentMin) {
        this.threeDifferentMin = threeDifferentMin;
    }

    public int getThreeDifferentMax() {
        return threeDifferentMax;
    }

    public void setThreeDifferentMax(int threeDifferentMax) {
        this.threeDifferentMax = threeDifferentMax;
    }

    /**
     * The locals shadow threeMin/threeMax, so the seed reads through this. The method folds
     * nineway, alldice and threeDifferent. Example: threeMin=10, ninewayMin=20, alldiceMin=5,
     * threeDifferentMin=30 give 5.
     */
    private int[] fscSicboLimitRange() {
        int threeMin = this.threeMin;
        int threeMax = this.threeMax;
        if (threeMin > ninewayMin) {
            threeMin = ninewayMin;
        }
        if (threeMin > alldiceMin) {
            threeMin = alldiceMin;
        }

        if (threeMin > threeDifferentMin) {
            threeMin = threeDifferentMin;
        }

        // Example: threeMax=500, ninewayMax=800, alldiceMax=300, threeDifferentMax=600 give 800.
        if (threeMax < ninewayMax) {
            threeMax = ninewayMax;
        }
        if (threeMax < alldiceMax) {
            threeMax = alldiceMax;
        }
        if (threeMax < threeDifferentMax) {
            threeMax = threeDifferentMax;
        }
        return new  int[]{threeMin, threeMax};
    }

    public int getSuper6Min() {
        return super6Min;
    }

    /**
     * Plain store with no copy into numbered fields; super6 is read only by bacLimitRange.
     */
    public void setSuper6Min(int super6Min) {
        this.super6Min = super6Min;
    }

    public int getSuper6Max() {
        return super6Max;
    }

    public void setSuper6Max(int super6Max) {
        this.super6Max = super6Max;
    }

    public int getAnyPairMax() {
        return anyPairMax;
    }

    public void setAnyPairMax(int anyPairMax) {
        this.anyPairMax = anyPairMax;
    }

    public int getPerfectPairMax() {
        return perfectPairMax;
    }

    public void setPerfectPairMax(int perfectPairMax) {
        this.perfectPairMax = perfectPairMax;
    }

    public int getBpBonusMax() {
        return bpBonusMax;
    }

    public void setBpBonusMax(int bpBonusMax) {
        this.bpBonusMax = bpBonusMax;
    }

    public int getBpPointsMax() {
        return bpPointsMax;
    }

    public void setBpPointsMax(int bpPointsMax) {
        this.bpPointsMax = bpPointsMax;
    }

    public int getAnyPairMin() {
        return anyPairMin;
    }

    /**
     * anyPair, perfectPair, bpBonus and bpPoints are plain stores read only by bacLimitRange.
     */
    public void setAnyPairMin(int anyPairMin) {
        this.anyPairMin = anyPairMin;
    }

    public int getPerfectPairMin() {
        return perfectPairMin;
    }

    public void setPerfectPairMin(int perfectPairMin) {
        this.perfectPairMin = perfectPairMin;
    }

    public int getBpBonusMin() {
        return bpBonusMin;
    }

    public void setBpBonusMin(int bpBonusMin) {
        this.bpBonusMin = bpBonusMin;
    }

    public int getBpPointsMin() {
        return bpPointsMin;
    }

    public void setBpPointsMin(int bpPointsMin) {
        this.bpPointsMin = bpPointsMin;
    }

    public int getFlushMin() {
        return flushMin;
    }

    /**
     * flush, straight, threeKind and straightFlush are plain stores read only by tcLimitRange.
     */
    public void setFlushMin(int flushMin) {
        this.flushMin = flushMin;
    }

    public int getFlushMax() {
        return flushMax;
    }

    public void setFlushMax(int flushMax) {
        this.flushMax = flushMax;
    }

    public int getStraightMin() {
        return straightMin;
    }

    public void setStraightMin(int straightMin) {
        this.straightMin = straightMin;
    }

    public int getStraightMax() {
        return straightMax;
    }

    public void setStraightMax(int straightMax) {
        this.straightMax = straightMax;
    }

    public int getThreeKindMin() {
        return threeKindMin;
    }

    public void setThreeKindMin(int threeKindMin) {
        this.threeKindMin = threeKindMin;
    }

    public int getThreeKindMax() {
        return threeKindMax;
    }

    public void setThreeKindMax(int threeKindMax) {
        this.threeKindMax = threeKindMax;
    }

    public int getStraightFlushMin() {
        return straightFlushMin;
    }

    public void setStraightFlushMin(int straightFlushMin) {
        this.straightFlushMin = straightFlushMin;
    }

    public int getStraightFlushMax() {
        return straightFlushMax;
    }

    public void setStraightFlushMax(int straightFlushMax) {
        this.straightFlushMax = straightFlushMax;
    }

    public int getBanker1Min() {
        return banker1Min;
    }

    /**
     * setBpMin also writes this field when given a non-zero value, so whichever call runs last
     * decides it.
     */
    public void setBanker1Min(int banker1Min) {
        this.banker1Min = banker1Min;
    }

    public int getPlayer1Min() {
        return player1Min;
    }

    public void setPlayer1Min(int player1Min) {
        this.player1Min = player1Min;
    }

    public int getTie1Min() {
        return tie1Min;
    }

    public void setTie1Min(int tie1Min) {
        this.tie1Min = tie1Min;
    }

    public int getTp1Min() {
        return tp1Min;
    }

    /**
     * setTpMin also writes this field, even with 0, so it holds the value from whichever call ran
     * last.
     */
    public void setTp1Min(int tp1Min) {
        this.tp1Min = tp1Min;
    }

    public int getPair1Min() {
        return pair1Min;
    }

    public void setPair1Min(int pair1Min) {
        this.pair1Min = pair1Min;
    }

    public int getBanker2Min() {
        return banker2Min;
    }

    public void setBanker2Min(int banker2Min) {
        this.banker2Min = banker2Min;
    }

    public int getPlayer2Min() {
        return player2Min;
    }

    public void setPlayer2Min(int player2Min) {
        this.player2Min = player2Min;
    }

    public int getTie2Min() {
        return tie2Min;
    }

    public void setTie2Min(int tie2Min) {
        this.tie2Min = tie2Min;
    }

    public int getTp2Min() {
        return tp2Min;
    }

    public void setTp2Min(int tp2Min) {
        this.tp2Min = tp2Min;
    }

    public int getPair2Min() {
        return pair2Min;
    }

    public void setPair2Min(int pair2Min) {
        this.pair2Min = pair2Min;
    }

    public int getBanker3Min() {
        return banker3Min;
    }

    public void setBanker3Min(int banker3Min) {
        this.banker3Min = banker3Min;
    }

    public int getPlayer3Min() {
        return player3Min;
    }

    public void setPlayer3Min(int player3Min) {
        this.player3Min = player3Min;
    }

    public int getTie3Min() {
        return tie3Min;
    }

    public void setTie3Min(int tie3Min) {
        this.tie3Min = tie3Min;
    }

    public int getTp3Min() {
        return tp3Min;
    }

    public void setTp3Min(int tp3Min) {
        this.tp3Min = tp3Min;
    }

    public int getPair3Min() {
        return pair3Min;
    }

    public void setPair3Min(int pair3Min) {
        this.pair3Min = pair3Min;
    }

    public int getBankerPairMin() {
        return bankerPairMin;
    }

    /**
     * setPairMin also writes this field when given a non-zero value.
     */
    public void setBankerPairMin(int bankerPairMin) {
        this.bankerPairMin = bankerPairMin;
    }

    public int getBankerTpMin() {
        return bankerTpMin;
    }

    /**
     * setTpMin also writes this field with no zero check.
     */
    public void setBankerTpMin(int bankerTpMin) {
        this.bankerTpMin = bankerTpMin;
    }

    public int getBanker1Max() {
        return banker1Max;
    }

    /**
     * setBpMax also writes this field when given a non-zero value.
     */
    public void setBanker1Max(int banker1Max) {
        this.banker1Max = banker1Max;
    }

    public int getPlayer1Max() {
        return player1Max;
    }

    public void setPlayer1Max(int player1Max) {
        this.player1Max = player1Max;
    }

    public int getTie1Max() {
        return tie1Max;
    }

    public void setTie1Max(int tie1Max) {
        this.tie1Max = tie1Max;
    }

    public int getTp1Max() {
        return tp1Max;
    }

    public void setTp1Max(int tp1Max) {
        this.tp1Max = tp1Max;
    }

    public int getPair1Max() {
        return pair1Max;
    }

    public void setPair1Max(int pair1Max) {
        this.pair1Max = pair1Max;
    }

    public int getBanker2Max() {
        return banker2Max;
    }

    public void setBanker2Max(int banker2Max) {
        this.banker2Max = banker2Max;
    }

    public int getPlayer2Max() {
        return player2Max;
    }

    public void setPlayer2Max(int player2Max) {
        this.player2Max = player2Max;
    }

    public int getTie2Max() {
        return tie2Max;
    }

    public void setTie2Max(int tie2Max) {
        this.tie2Max = tie2Max;
    }

    public int getTp2Max() {
        return tp2Max;
    }

    public void setTp2Max(int tp2Max) {
        this.tp2Max = tp2Max;
    }

    public int getPair2Max() {
        return pair2Max;
    }

    public void setPair2Max(int pair2Max) {
        this.pair2Max = pair2Max;
    }

    public int getBanker3Max() {
        return banker3Max;
    }

    public void setBanker3Max(int banker3Max) {
        this.banker3Max = banker3Max;
    }

    public int getPlayer3Max() {
        return player3Max;
    }

    public void setPlayer3Max(int player3Max) {
        this.player3Max = player3Max;
    }

    public int getTie3Max() {
        return tie3Max;
    }

    public void setTie3Max(int tie3Max) {
        this.tie3Max = tie3Max;
    }

    public int getTp3Max() {
        return tp3Max;
    }

    public void setTp3Max(int tp3Max) {
        this.tp3Max = tp3Max;
    }

    public int getPair3Max() {
        return pair3Max;
    }

    public void setPair3Max(int pair3Max) {
        this.pair3Max = pair3Max;
    }

    public int getBankerPairMax() {
        return bankerPairMax;
    }

    public void setBankerPairMax(int bankerPairMax) {
        this.bankerPairMax = bankerPairMax;
    }

    public int getBankerTpMax() {
        return bankerTpMax;
    }

    public void setBankerTpMax(int bankerTpMax) {
        this.bankerTpMax = bankerTpMax;
    }

    public int getTpMin() {
        return tpMin;
    }

    /**
     * Unlike the bp, tie and pair setters, this copies with no zero check. setTpMin(0) sets
     * bankerTpMin and tp1 to tp3 minimums to 0, which then makes threeFaceLimitRange's minimum 0
     * when the other minimums are positive.
     */
    public void setTpMin(int tpMin) {
        this.tpMin = tpMin;
        setBankerTpMin(tpMin);
        setTp1Min(tpMin);
        setTp2Min(tpMin);
        setTp3Min(tpMin);
    }

    public int getTpMax() {
        return tpMax;
    }

    /**
     * Copies with no zero check. Zeros written here do not lower threeFaceLimitRange's maximum
     * while any other maximum in its group is positive.
     */
    public void setTpMax(int tpMax) {
        this.tpMax = tpMax;
        setBankerTpMax(tpMax);
        setTp1Max(tpMax);
        setTp2Max(tpMax);
        setTp3Max(tpMax);
    }
    public int getAndarMin() {
        return andarMin;
    }

    /**
     * andar values are only stored and read back.
     */
    public void setAndarMin(int andarMin) {
        this.andarMin = andarMin;
    }

    public int getAndarMax() {
        return andarMax;
    }

    public void setAndarMax(int andarMax) {
        this.andarMax = andarMax;
    }

    public int getAndarNoMin() {
        return andarNoMin;
    }

    public void setAndarNoMin(int andarNoMin) {
        this.andarNoMin = andarNoMin;
    }

    public int getAndarNoMax() {
        return andarNoMax;
    }

    public void setAndarNoMax(int andarNoMax) {
        this.andarNoMax = andarNoMax;
    }

    public int getBaharNoMin() {
        return baharNoMin;
    }

    /**
     * baharNo values are only stored and read back.
     */
    public void setBaharNoMin(int baharNoMin) {
        this.baharNoMin = baharNoMin;
    }

    public int getBaharNoMax() {
        return baharNoMax;
    }

    public void setBaharNoMax(int baharNoMax) {
        this.baharNoMax = baharNoMax;
    }

	public int getPoints1Min() {
		return points1Min;
	}

	/**
	 * points1 to points3 are only stored and read back.
	 */
	public void setPoints1Min(int points1Min) {
		this.points1Min = points1Min;
	}

	public int getPoints1Max() {
		return points1Max;
	}

	public void setPoints1Max(int points1Max) {
		this.points1Max = points1Max;
	}

	public int getPoints2Min() {
		return points2Min;
	}

	public void setPoints2Min(int points2Min) {
		this.points2Min = points2Min;
	}

	public int getPoints2Max() {
		return points2Max;
	}

	public void setPoints2Max(int points2Max) {
		this.points2Max = points2Max;
	}

	public int getPoints3Min() {
		return points3Min;
	}

	public void setPoints3Min(int points3Min) {
		this.points3Min = points3Min;
	}

	public int getPoints3Max() {
		return points3Max;
	}

	public void setPoints3Max(int points3Max) {
		this.points3Max = points3Max;
	}

	public int getPoints4Min() {
		return points4Min;
	}

	public void setPoints4Min(int points4Min) {
		this.points4Min = points4Min;
	}

	public int getPoints4Max() {
		return points4Max;
	}

	public void setPoints4Max(int points4Max) {
		this.points4Max = points4Max;
	}

	public int getPoints5Min() {
		return points5Min;
	}

	/**
	 * points4, points5, points7 and points8 are only stored and read back.
	 */
	public void setPoints5Min(int points5Min) {
		this.points5Min = points5Min;
	}

	public int getPoints5Max() {
		return points5Max;
	}

	public void setPoints5Max(int points5Max) {
		this.points5Max = points5Max;
	}

	public int getPoints7Min() {
		return points7Min;
	}

	public void setPoints7Min(int points7Min) {
		this.points7Min = points7Min;
	}

	public int getPoints7Max() {
		return points7Max;
	}

	public void setPoints7Max(int points7Max) {
		this.points7Max = points7Max;
	}

	public int getPoints8Min() {
		return points8Min;
	}

	public void setPoints8Min(int points8Min) {
		this.points8Min = points8Min;
	}

	public int getPoints8Max() {
		return points8Max;
	}

	/**
	 * Last plain store; no range method or toString reads points8.
	 */
	public void setPoints8Max(int points8Max) {
		this.points8Max = points8Max;
	}
    
}

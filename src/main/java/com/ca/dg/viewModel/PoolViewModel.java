/*
 * Carries one round's bet pool for a table as plain fields: a BigDecimal amount and an int player
 * count for each bet area, two maps for point bets, and two static formatters that turn an amount
 * into the text shown on an area. Amounts start at BigDecimal.ZERO and counts at 0, so a model no
 * message has filled reads as an empty pool rather than as nulls. Every setter stores exactly what
 * it is given, with no null, sign or range check. clearPool is the one method that writes many
 * fields at once.
 */
package com.ca.dg.viewModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

/**
 * The bet pool of a table this round: for every bet area the total amount bet (X) and the number
 * of players who bet on it (XNum); for the sic bo points the same as maps keyed by the point
 * ("1" .. "6"). A pool message replaces the whole model; clearPool() empties it for a new round.
 */
public class PoolViewModel {
    /**
     * Amounts are initialised to BigDecimal.ZERO instead of being left null, so arithmetic on a
     * getter's result works on a fresh model; a setter given null takes that away for its field
     * until clearPool or another setter runs.
     */
    private BigDecimal andar = BigDecimal.ZERO;
    private BigDecimal andarNo = BigDecimal.ZERO;
    private BigDecimal ante = BigDecimal.ZERO;
    private BigDecimal anyPair = BigDecimal.ZERO;
    private BigDecimal bahar = BigDecimal.ZERO;
    private BigDecimal baharNo = BigDecimal.ZERO;
    /**
     * Fields are declared in near alphabetical order, and clearPool and the accessors follow the
     * same order; keeping that order when adding an area makes a missing reset or accessor easy to
     * spot by comparing the lists.
     */
    private BigDecimal banker = BigDecimal.ZERO;
    /**
     * banker1 to banker3 and player1 to player3 each come with Double, Equal and Many variants,
     * twelve amount fields per side with twelve matching counts; a new variant needs its amount,
     * its count, four accessors and two lines in clearPool, or it keeps the previous round's value
     * after a reset.
     */
    private BigDecimal banker1 = BigDecimal.ZERO;
    private BigDecimal banker1Double = BigDecimal.ZERO;
    private BigDecimal banker1Equal = BigDecimal.ZERO;
    private BigDecimal banker1Many = BigDecimal.ZERO;
    private BigDecimal banker2 = BigDecimal.ZERO;
    private BigDecimal banker2Double = BigDecimal.ZERO;
    private BigDecimal banker2Equal = BigDecimal.ZERO;
    private BigDecimal banker2Many = BigDecimal.ZERO;
    private BigDecimal banker3 = BigDecimal.ZERO;
    private BigDecimal banker3Double = BigDecimal.ZERO;
    private BigDecimal banker3Equal = BigDecimal.ZERO;
    private BigDecimal banker3Many = BigDecimal.ZERO;
    /**
     * bankerPair and bPair are two different fields with their own counts and accessors; nothing
     * here copies one into the other.
     */
    private BigDecimal bankerPair = BigDecimal.ZERO;
    private BigDecimal bankerTp = BigDecimal.ZERO;
    private BigDecimal bid = BigDecimal.ZERO;
    private BigDecimal big = BigDecimal.ZERO;
    private BigDecimal black = BigDecimal.ZERO;
    private BigDecimal bonus = BigDecimal.ZERO;
    /**
     * dragon and tiger each have Black, Even, Odd and Red variants next to the plain area, five
     * amounts per side; nothing in the model ties a variant to its plain area, so each is set and
     * read on its own.
     */
    private BigDecimal dragon = BigDecimal.ZERO;
    private BigDecimal dragonBlack = BigDecimal.ZERO;
    private BigDecimal dragonEven = BigDecimal.ZERO;
    private BigDecimal dragonOdd = BigDecimal.ZERO;
    private BigDecimal dragonRed = BigDecimal.ZERO;
    private BigDecimal even = BigDecimal.ZERO;
    private BigDecimal flush = BigDecimal.ZERO;
    private BigDecimal four = BigDecimal.ZERO;
    private BigDecimal luck = BigDecimal.ZERO;
    private BigDecimal odd = BigDecimal.ZERO;
    private BigDecimal one = BigDecimal.ZERO;
    private BigDecimal pair1 = BigDecimal.ZERO;
    private BigDecimal pair2 = BigDecimal.ZERO;
    private BigDecimal pair3 = BigDecimal.ZERO;
    private BigDecimal perfectPair = BigDecimal.ZERO;
    private BigDecimal player = BigDecimal.ZERO;
    private BigDecimal player1 = BigDecimal.ZERO;
    private BigDecimal player1Double = BigDecimal.ZERO;
    private BigDecimal player1Equal = BigDecimal.ZERO;
    private BigDecimal player1Many = BigDecimal.ZERO;
    private BigDecimal player2 = BigDecimal.ZERO;
    private BigDecimal player2Double = BigDecimal.ZERO;
    private BigDecimal player2Equal = BigDecimal.ZERO;
    private BigDecimal player2Many = BigDecimal.ZERO;
    private BigDecimal player3 = BigDecimal.ZERO;
    private BigDecimal player3Double = BigDecimal.ZERO;
    private BigDecimal player3Equal = BigDecimal.ZERO;
    private BigDecimal player3Many = BigDecimal.ZERO;
    /**
     * points1 to points8 are eight scalar amounts kept apart from the points map declared last; a
     * message may fill either, and the two are never merged or compared here.
     */
    private BigDecimal points1 = BigDecimal.ZERO;
    private BigDecimal points2 = BigDecimal.ZERO;
    private BigDecimal points3 = BigDecimal.ZERO;
    private BigDecimal points4 = BigDecimal.ZERO;
    private BigDecimal points5 = BigDecimal.ZERO;
    private BigDecimal points6 = BigDecimal.ZERO;
    private BigDecimal points7 = BigDecimal.ZERO;
    private BigDecimal points8 = BigDecimal.ZERO;
    private BigDecimal red = BigDecimal.ZERO;
    private BigDecimal small = BigDecimal.ZERO;
    private BigDecimal straight = BigDecimal.ZERO;
    private BigDecimal straightFlush = BigDecimal.ZERO;
    private BigDecimal super6 = BigDecimal.ZERO;
    private BigDecimal three = BigDecimal.ZERO;
    private BigDecimal threeKind = BigDecimal.ZERO;
    private BigDecimal tie = BigDecimal.ZERO;
    private BigDecimal tie1 = BigDecimal.ZERO;
    private BigDecimal tie2 = BigDecimal.ZERO;
    private BigDecimal tie3 = BigDecimal.ZERO;
    private BigDecimal tiger = BigDecimal.ZERO;
    private BigDecimal tigerBlack = BigDecimal.ZERO;
    private BigDecimal tigerEven = BigDecimal.ZERO;
    private BigDecimal tigerOdd = BigDecimal.ZERO;
    private BigDecimal tigerRed = BigDecimal.ZERO;
    /**
     * tp1 to tp3 and bankerTp are separate amounts with their own counts; the digit is part of the
     * name only, and no array or index connects them.
     */
    private BigDecimal tp1 = BigDecimal.ZERO;
    private BigDecimal tp2 = BigDecimal.ZERO;
    private BigDecimal tp3 = BigDecimal.ZERO;
    /**
     * The field named zero is an ordinary bet-area amount like the others; it only starts equal to
     * BigDecimal.ZERO, as every amount does.
     */
    private BigDecimal zero = BigDecimal.ZERO;
    /**
     * bBX through pPair sit after zero rather than in alphabetical place, and their accessors put
     * a lower-case letter after get/set (getbBX, setpPair) so the field name appears unchanged in
     * the accessor name.
     */
    private BigDecimal bBX = BigDecimal.ZERO;
    private BigDecimal bBonus = BigDecimal.ZERO;
    private BigDecimal bPair = BigDecimal.ZERO;
    private BigDecimal pBX = BigDecimal.ZERO;
    private BigDecimal pBonus = BigDecimal.ZERO;
    private BigDecimal pPair = BigDecimal.ZERO;
    /**
     * Counts are primitive ints: they start at 0 without an initialiser, cannot be null, and
     * nothing keeps one in step with its amount, so calling only setBanker leaves getBankerNum at
     * its old value.
     */
    private int andarNum;
    private int andarNoNum;
    private int anteNum;
    private int anyPairNum;
    private int baharNum;
    private int baharNoNum;
    private int bankerNum;
    private int banker1Num;
    private int banker1DoubleNum;
    private int banker1EqualNum;
    private int banker1ManyNum;
    private int banker2Num;
    private int banker2DoubleNum;
    private int banker2EqualNum;
    private int banker2ManyNum;
    private int banker3Num;
    private int banker3DoubleNum;
    private int banker3EqualNum;
    private int banker3ManyNum;
    private int bankerPairNum;
    private int bankerTpNum;
    private int bidNum;
    private int bigNum;
    private int blackNum;
    private int bonusNum;
    private int dragonNum;
    private int dragonBlackNum;
    private int dragonEvenNum;
    private int dragonOddNum;
    private int dragonRedNum;
    private int evenNum;
    private int flushNum;
    private int fourNum;
    private int luckNum;
    private int oddNum;
    private int oneNum;
    private int pair1Num;
    private int pair2Num;
    private int pair3Num;
    private int perfectPairNum;
    private int playerNum;
    private int player1Num;
    private int player1DoubleNum;
    private int player1EqualNum;
    private int player1ManyNum;
    private int player2Num;
    private int player2DoubleNum;
    private int player2EqualNum;
    private int player2ManyNum;
    private int player3Num;
    private int player3DoubleNum;
    private int player3EqualNum;
    private int player3ManyNum;
    /**
     * points1Num to points8Num count the same eight scalar point areas as points1 to points8 and
     * are independent of pointsNum.
     */
    private int points1Num;
    private int points2Num;
    private int points3Num;
    private int points4Num;
    private int points5Num;
    private int points6Num;
    private int points7Num;
    private int points8Num;
    private int redNum;
    private int smallNum;
    private int straightNum;
    private int straightFlushNum;
    private int super6Num;
    private int threeNum;
    private int threeKindNum;
    private int tieNum;
    private int tie1Num;
    private int tie2Num;
    private int tie3Num;
    private int tigerNum;
    private int tigerBlackNum;
    private int tigerEvenNum;
    private int tigerOddNum;
    private int tigerRedNum;
    private int tp1Num;
    private int tp2Num;
    private int tp3Num;
    private int zeroNum;
    /**
     * Counts for the b/p-prefixed areas follow the same placement and accessor naming as their
     * amounts.
     */
    private int bBXNum;
    private int bBonusNum;
    private int bPairNum;
    private int pBXNum;
    private int pBonusNum;
    private int pPairNum;
    /**
     * Starts null, not empty, and clearPool puts it back to null, so a reader must check for null
     * before calling get; a missing key also gives null rather than ZERO.
     */
    private Map<String, BigDecimal> points;
    /**
     * Set separately from points, so one map can be present while the other is null, and a key in
     * one need not appear in the other.
     */
    private Map<String, Integer> pointsNum;

    /**
     * The amount as shown on a bet area, without trailing zeros: 1500.00 shows "1500", 12.50
     * shows "12.5". No amount shows "0".
     */
    public static String getPoolStr(BigDecimal pool) {
        // Checked first because stripTrailingZeros on a null reference would throw
        // NullPointerException; this lets a caller pass any getter's result, including one a
        // setter nulled.
        if (pool == null) {
            return "0";
        }
        // stripTrailingZeros alone turns 1500.00 into 1.5E+3 (a negative scale), which toString
        // would print with an exponent; toPlainString writes it out as "1500". Fractions keep only
        // the digits they need, so 0.50 gives "0.5", and the sign stays, so -12.50 gives "-12.5".
        return pool.stripTrailingZeros().toPlainString();
    }

    /**
     * The amount for the narrow areas: from 1000 on in thousands with at most one decimal,
     * rounded down, and a K: 12500 shows "12.5K", 1000 shows "1K"; below 1000 as getPoolStr.
     */
    public static String getPoolStrK(BigDecimal pool) {
        // abs() applies the same threshold to negative amounts, so -999 prints in full while -1500
        // is shortened. The test is strictly below 1000: exactly 1000 is shortened to "1K", while
        // 999.99 still prints as "999.99".
        if (pool == null || pool.abs().compareTo(BigDecimal.valueOf(1000)) < 0) {
            return getPoolStr(pool);
        }
        // divide with scale 1 and RoundingMode.DOWN cuts towards zero, so 12590 gives 12.5 and
        // -1599 gives -1.5, and the shown figure is never larger in size than the true one. The
        // quotient then passes through getPoolStr, which removes a trailing .0 (1000 becomes 1.0,
        // then "1") and avoids exponents for large values (1000000 gives "1000K"); K is the only
        // unit.
        return getPoolStr(pool.divide(BigDecimal.valueOf(1000), 1, RoundingMode.DOWN)) + "K";
    }

    /**
     * Sets every amount back to 0 and every count to 0, and drops the point maps.
     */
    public void clearPool() {
        // BigDecimal is immutable, so all fields can share the one ZERO instance without a change
        // to one reaching another. To test whether an area is empty after a reset or a message,
        // use compareTo(BigDecimal.ZERO) == 0: equals also compares scale, so new
        // BigDecimal("0.00").equals(BigDecimal.ZERO) is false.
        andar = BigDecimal.ZERO;
        andarNo = BigDecimal.ZERO;
        ante = BigDecimal.ZERO;
        anyPair = BigDecimal.ZERO;
        bahar = BigDecimal.ZERO;
        baharNo = BigDecimal.ZERO;
        banker = BigDecimal.ZERO;
        banker1 = BigDecimal.ZERO;
        banker1Double = BigDecimal.ZERO;
        banker1Equal = BigDecimal.ZERO;
        banker1Many = BigDecimal.ZERO;
        banker2 = BigDecimal.ZERO;
        banker2Double = BigDecimal.ZERO;
        banker2Equal = BigDecimal.ZERO;
        banker2Many = BigDecimal.ZERO;
        banker3 = BigDecimal.ZERO;
        banker3Double = BigDecimal.ZERO;
        banker3Equal = BigDecimal.ZERO;
        banker3Many = BigDecimal.ZERO;
        bankerPair = BigDecimal.ZERO;
        bankerTp = BigDecimal.ZERO;
        bid = BigDecimal.ZERO;
        big = BigDecimal.ZERO;
        black = BigDecimal.ZERO;
        bonus = BigDecimal.ZERO;
        dragon = BigDecimal.ZERO;
        dragonBlack = BigDecimal.ZERO;
        dragonEven = BigDecimal.ZERO;
        dragonOdd = BigDecimal.ZERO;
        dragonRed = BigDecimal.ZERO;
        even = BigDecimal.ZERO;
        flush = BigDecimal.ZERO;
        four = BigDecimal.ZERO;
        luck = BigDecimal.ZERO;
        odd = BigDecimal.ZERO;
        one = BigDecimal.ZERO;
        pair1 = BigDecimal.ZERO;
        pair2 = BigDecimal.ZERO;
        pair3 = BigDecimal.ZERO;
        perfectPair = BigDecimal.ZERO;
        player = BigDecimal.ZERO;
        player1 = BigDecimal.ZERO;
        player1Double = BigDecimal.ZERO;
        player1Equal = BigDecimal.ZERO;
        player1Many = BigDecimal.ZERO;
        player2 = BigDecimal.ZERO;
        player2Double = BigDecimal.ZERO;
        player2Equal = BigDecimal.ZERO;
        player2Many = BigDecimal.ZERO;
        player3 = BigDecimal.ZERO;
        player3Double = BigDecimal.ZERO;
        player3Equal = BigDecimal.ZERO;
        player3Many = BigDecimal.ZERO;
        // points1 to points8 are reset here with the other amounts; the point maps are handled
        // separately at the end.
        points1 = BigDecimal.ZERO;
        points2 = BigDecimal.ZERO;
        points3 = BigDecimal.ZERO;
        points4 = BigDecimal.ZERO;
        points5 = BigDecimal.ZERO;
        points6 = BigDecimal.ZERO;
        points7 = BigDecimal.ZERO;
        points8 = BigDecimal.ZERO;
        red = BigDecimal.ZERO;
        small = BigDecimal.ZERO;
        straight = BigDecimal.ZERO;
        straightFlush = BigDecimal.ZERO;
        super6 = BigDecimal.ZERO;
        three = BigDecimal.ZERO;
        threeKind = BigDecimal.ZERO;
        tie = BigDecimal.ZERO;
        tie1 = BigDecimal.ZERO;
        tie2 = BigDecimal.ZERO;
        tie3 = BigDecimal.ZERO;
        tiger = BigDecimal.ZERO;
        tigerBlack = BigDecimal.ZERO;
        tigerEven = BigDecimal.ZERO;
        tigerOdd = BigDecimal.ZERO;
        tigerRed = BigDecimal.ZERO;
        tp1 = BigDecimal.ZERO;
        tp2 = BigDecimal.ZERO;
        tp3 = BigDecimal.ZERO;
        zero = BigDecimal.ZERO;
        // The b/p-prefixed amounts come last, matching their place among the declarations.
        bBX = BigDecimal.ZERO;
        bBonus = BigDecimal.ZERO;
        bPair = BigDecimal.ZERO;
        pBX = BigDecimal.ZERO;
        pBonus = BigDecimal.ZERO;
        pPair = BigDecimal.ZERO;
        // Counts are reset after all amounts; the order of assignments has no effect, since no
        // step here reads another field.
        andarNum = 0;
        andarNoNum = 0;
        anteNum = 0;
        anyPairNum = 0;
        baharNum = 0;
        baharNoNum = 0;
        bankerNum = 0;
        banker1Num = 0;
        banker1DoubleNum = 0;
        banker1EqualNum = 0;
        banker1ManyNum = 0;
        banker2Num = 0;
        banker2DoubleNum = 0;
        banker2EqualNum = 0;
        banker2ManyNum = 0;
        banker3Num = 0;
        banker3DoubleNum = 0;
        banker3EqualNum = 0;
        banker3ManyNum = 0;
        bankerPairNum = 0;
        bankerTpNum = 0;
        bidNum = 0;
        bigNum = 0;
        blackNum = 0;
        bonusNum = 0;
        dragonNum = 0;
        dragonBlackNum = 0;
        dragonEvenNum = 0;
        dragonOddNum = 0;
        dragonRedNum = 0;
        evenNum = 0;
        flushNum = 0;
        fourNum = 0;
        luckNum = 0;
        oddNum = 0;
        oneNum = 0;
        pair1Num = 0;
        pair2Num = 0;
        pair3Num = 0;
        perfectPairNum = 0;
        playerNum = 0;
        player1Num = 0;
        player1DoubleNum = 0;
        player1EqualNum = 0;
        player1ManyNum = 0;
        player2Num = 0;
        player2DoubleNum = 0;
        player2EqualNum = 0;
        player2ManyNum = 0;
        player3Num = 0;
        player3DoubleNum = 0;
        player3EqualNum = 0;
        player3ManyNum = 0;
        points1Num = 0;
        points2Num = 0;
        points3Num = 0;
        points4Num = 0;
        points5Num = 0;
        points6Num = 0;
        points7Num = 0;
        points8Num = 0;
        redNum = 0;
        smallNum = 0;
        straightNum = 0;
        straightFlushNum = 0;
        super6Num = 0;
        threeNum = 0;
        threeKindNum = 0;
        tieNum = 0;
        tie1Num = 0;
        tie2Num = 0;
        tie3Num = 0;
        tigerNum = 0;
        tigerBlackNum = 0;
        tigerEvenNum = 0;
        tigerOddNum = 0;
        tigerRedNum = 0;
        tp1Num = 0;
        tp2Num = 0;
        tp3Num = 0;
        zeroNum = 0;
        bBXNum = 0;
        bBonusNum = 0;
        bPairNum = 0;
        pBXNum = 0;
        pBonusNum = 0;
        pPairNum = 0;
        // The maps are dropped rather than cleared in place: a map passed in through setPoints or
        // setPointsNum is left as it was for any other holder, and both getters return null until
        // the next set.
        points = null;
        pointsNum = null;
    }

    /**
     * Returns the stored reference; a BigDecimal cannot change, so a caller may keep it after this
     * model is reset or replaced. It is null only when setAndar was given null.
     */
    public BigDecimal getAndar() {
        return andar;
    }

    /**
     * Stores the value as given: null is accepted and shows as "0" through getPoolStr, but add or
     * compareTo on the returned null would throw NullPointerException.
     */
    public void setAndar(BigDecimal andar) {
        this.andar = andar;
    }

    public BigDecimal getAndarNo() {
        return andarNo;
    }

    public void setAndarNo(BigDecimal andarNo) {
        this.andarNo = andarNo;
    }

    public BigDecimal getAnte() {
        return ante;
    }

    public void setAnte(BigDecimal ante) {
        this.ante = ante;
    }

    public BigDecimal getAnyPair() {
        return anyPair;
    }

    public void setAnyPair(BigDecimal anyPair) {
        this.anyPair = anyPair;
    }

    public BigDecimal getBahar() {
        return bahar;
    }

    public void setBahar(BigDecimal bahar) {
        this.bahar = bahar;
    }

    public BigDecimal getBaharNo() {
        return baharNo;
    }

    public void setBaharNo(BigDecimal baharNo) {
        this.baharNo = baharNo;
    }

    public BigDecimal getBanker() {
        return banker;
    }

    /**
     * The value keeps its own scale: 100 and 100.00 are both stored as given, and only compareTo
     * and getPoolStr treat them as the same amount.
     */
    public void setBanker(BigDecimal banker) {
        this.banker = banker;
    }

    public BigDecimal getBanker1() {
        return banker1;
    }

    public void setBanker1(BigDecimal banker1) {
        this.banker1 = banker1;
    }

    public BigDecimal getBanker1Double() {
        return banker1Double;
    }

    public void setBanker1Double(BigDecimal banker1Double) {
        this.banker1Double = banker1Double;
    }

    public BigDecimal getBanker1Equal() {
        return banker1Equal;
    }

    public void setBanker1Equal(BigDecimal banker1Equal) {
        this.banker1Equal = banker1Equal;
    }

    public BigDecimal getBanker1Many() {
        return banker1Many;
    }

    public void setBanker1Many(BigDecimal banker1Many) {
        this.banker1Many = banker1Many;
    }

    public BigDecimal getBanker2() {
        return banker2;
    }

    public void setBanker2(BigDecimal banker2) {
        this.banker2 = banker2;
    }

    public BigDecimal getBanker2Double() {
        return banker2Double;
    }

    public void setBanker2Double(BigDecimal banker2Double) {
        this.banker2Double = banker2Double;
    }

    public BigDecimal getBanker2Equal() {
        return banker2Equal;
    }

    public void setBanker2Equal(BigDecimal banker2Equal) {
        this.banker2Equal = banker2Equal;
    }

    public BigDecimal getBanker2Many() {
        return banker2Many;
    }

    public void setBanker2Many(BigDecimal banker2Many) {
        this.banker2Many = banker2Many;
    }

    public BigDecimal getBanker3() {
        return banker3;
    }

    public void setBanker3(BigDecimal banker3) {
        this.banker3 = banker3;
    }

    public BigDecimal getBanker3Double() {
        return banker3Double;
    }

    public void setBanker3Double(BigDecimal banker3Double) {
        this.banker3Double = banker3Double;
    }

    public BigDecimal getBanker3Equal() {
        return banker3Equal;
    }

    public void setBanker3Equal(BigDecimal banker3Equal) {
        this.banker3Equal = banker3Equal;
    }

    public BigDecimal getBanker3Many() {
        return banker3Many;
    }

    public void setBanker3Many(BigDecimal banker3Many) {
        this.banker3Many = banker3Many;
    }

    public BigDecimal getBankerPair() {
        return bankerPair;
    }

    public void setBankerPair(BigDecimal bankerPair) {
        this.bankerPair = bankerPair;
    }

    public BigDecimal getBankerTp() {
        return bankerTp;
    }

    public void setBankerTp(BigDecimal bankerTp) {
        this.bankerTp = bankerTp;
    }

    public BigDecimal getBid() {
        return bid;
    }

    public void setBid(BigDecimal bid) {
        this.bid = bid;
    }

    public BigDecimal getBig() {
        return big;
    }

    public void setBig(BigDecimal big) {
        this.big = big;
    }

    public BigDecimal getBlack() {
        return black;
    }

    public void setBlack(BigDecimal black) {
        this.black = black;
    }

    public BigDecimal getBonus() {
        return bonus;
    }

    public void setBonus(BigDecimal bonus) {
        this.bonus = bonus;
    }

    public BigDecimal getDragon() {
        return dragon;
    }

    public void setDragon(BigDecimal dragon) {
        this.dragon = dragon;
    }

    public BigDecimal getDragonBlack() {
        return dragonBlack;
    }

    public void setDragonBlack(BigDecimal dragonBlack) {
        this.dragonBlack = dragonBlack;
    }

    public BigDecimal getDragonEven() {
        return dragonEven;
    }

    public void setDragonEven(BigDecimal dragonEven) {
        this.dragonEven = dragonEven;
    }

    public BigDecimal getDragonOdd() {
        return dragonOdd;
    }

    public void setDragonOdd(BigDecimal dragonOdd) {
        this.dragonOdd = dragonOdd;
    }

    public BigDecimal getDragonRed() {
        return dragonRed;
    }

    public void setDragonRed(BigDecimal dragonRed) {
        this.dragonRed = dragonRed;
    }

    public BigDecimal getEven() {
        return even;
    }

    public void setEven(BigDecimal even) {
        this.even = even;
    }

    public BigDecimal getFlush() {
        return flush;
    }

    public void setFlush(BigDecimal flush) {
        this.flush = flush;
    }

    public BigDecimal getFour() {
        return four;
    }

    public void setFour(BigDecimal four) {
        this.four = four;
    }

    public BigDecimal getLuck() {
        return luck;
    }

    public void setLuck(BigDecimal luck) {
        this.luck = luck;
    }

    public BigDecimal getOdd() {
        return odd;
    }

    public void setOdd(BigDecimal odd) {
        this.odd = odd;
    }

    public BigDecimal getOne() {
        return one;
    }

    public void setOne(BigDecimal one) {
        this.one = one;
    }

    public BigDecimal getPair1() {
        return pair1;
    }

    public void setPair1(BigDecimal pair1) {
        this.pair1 = pair1;
    }

    public BigDecimal getPair2() {
        return pair2;
    }

    public void setPair2(BigDecimal pair2) {
        this.pair2 = pair2;
    }

    public BigDecimal getPair3() {
        return pair3;
    }

    public void setPair3(BigDecimal pair3) {
        this.pair3 = pair3;
    }

    public BigDecimal getPerfectPair() {
        return perfectPair;
    }

    public void setPerfectPair(BigDecimal perfectPair) {
        this.perfectPair = perfectPair;
    }

    /**
     * Amounts from different areas add without rounding: banker 1500.00 plus player 250.5 gives
     * 1750.50 with scale 2, which getPoolStr shows as "1750.5".
     */
    public BigDecimal getPlayer() {
        return player;
    }

    public void setPlayer(BigDecimal player) {
        this.player = player;
    }

    public BigDecimal getPlayer1() {
        return player1;
    }

    public void setPlayer1(BigDecimal player1) {
        this.player1 = player1;
    }

    public BigDecimal getPlayer1Double() {
        return player1Double;
    }

    public void setPlayer1Double(BigDecimal player1Double) {
        this.player1Double = player1Double;
    }

    public BigDecimal getPlayer1Equal() {
        return player1Equal;
    }

    public void setPlayer1Equal(BigDecimal player1Equal) {
        this.player1Equal = player1Equal;
    }

    public BigDecimal getPlayer1Many() {
        return player1Many;
    }

    public void setPlayer1Many(BigDecimal player1Many) {
        this.player1Many = player1Many;
    }

    public BigDecimal getPlayer2() {
        return player2;
    }

    public void setPlayer2(BigDecimal player2) {
        this.player2 = player2;
    }

    public BigDecimal getPlayer2Double() {
        return player2Double;
    }

    public void setPlayer2Double(BigDecimal player2Double) {
        this.player2Double = player2Double;
    }

    public BigDecimal getPlayer2Equal() {
        return player2Equal;
    }

    public void setPlayer2Equal(BigDecimal player2Equal) {
        this.player2Equal = player2Equal;
    }

    public BigDecimal getPlayer2Many() {
        return player2Many;
    }

    public void setPlayer2Many(BigDecimal player2Many) {
        this.player2Many = player2Many;
    }

    public BigDecimal getPlayer3() {
        return player3;
    }

    public void setPlayer3(BigDecimal player3) {
        this.player3 = player3;
    }

    public BigDecimal getPlayer3Double() {
        return player3Double;
    }

    public void setPlayer3Double(BigDecimal player3Double) {
        this.player3Double = player3Double;
    }

    public BigDecimal getPlayer3Equal() {
        return player3Equal;
    }

    public void setPlayer3Equal(BigDecimal player3Equal) {
        this.player3Equal = player3Equal;
    }

    public BigDecimal getPlayer3Many() {
        return player3Many;
    }

    public void setPlayer3Many(BigDecimal player3Many) {
        this.player3Many = player3Many;
    }

    /**
     * Returns the scalar field, not getPoints().get("1"); the two are separate stores and can hold
     * different values.
     */
    public BigDecimal getPoints1() {
        return points1;
    }

    public void setPoints1(BigDecimal points1) {
        this.points1 = points1;
    }

    public BigDecimal getPoints2() {
        return points2;
    }

    public void setPoints2(BigDecimal points2) {
        this.points2 = points2;
    }

    public BigDecimal getPoints3() {
        return points3;
    }

    public void setPoints3(BigDecimal points3) {
        this.points3 = points3;
    }

    public BigDecimal getPoints4() {
        return points4;
    }

    public void setPoints4(BigDecimal points4) {
        this.points4 = points4;
    }

    public BigDecimal getPoints5() {
        return points5;
    }

    public void setPoints5(BigDecimal points5) {
        this.points5 = points5;
    }

    public BigDecimal getPoints6() {
        return points6;
    }

    public void setPoints6(BigDecimal points6) {
        this.points6 = points6;
    }

    public BigDecimal getPoints7() {
        return points7;
    }

    public void setPoints7(BigDecimal points7) {
        this.points7 = points7;
    }

    public BigDecimal getPoints8() {
        return points8;
    }

    /**
     * points8 has no matching key in the point maps' "1" to "6" range; inside this class the field
     * is reached only through this accessor pair and clearPool.
     */
    public void setPoints8(BigDecimal points8) {
        this.points8 = points8;
    }

    public BigDecimal getRed() {
        return red;
    }

    public void setRed(BigDecimal red) {
        this.red = red;
    }

    public BigDecimal getSmall() {
        return small;
    }

    public void setSmall(BigDecimal small) {
        this.small = small;
    }

    public BigDecimal getStraight() {
        return straight;
    }

    public void setStraight(BigDecimal straight) {
        this.straight = straight;
    }

    public BigDecimal getStraightFlush() {
        return straightFlush;
    }

    public void setStraightFlush(BigDecimal straightFlush) {
        this.straightFlush = straightFlush;
    }

    public BigDecimal getSuper6() {
        return super6;
    }

    public void setSuper6(BigDecimal super6) {
        this.super6 = super6;
    }

    public BigDecimal getThree() {
        return three;
    }

    public void setThree(BigDecimal three) {
        this.three = three;
    }

    public BigDecimal getThreeKind() {
        return threeKind;
    }

    public void setThreeKind(BigDecimal threeKind) {
        this.threeKind = threeKind;
    }

    /**
     * tie, tie1, tie2 and tie3 are four unrelated fields; getTie does not add up the numbered
     * ones.
     */
    public BigDecimal getTie() {
        return tie;
    }

    public void setTie(BigDecimal tie) {
        this.tie = tie;
    }

    public BigDecimal getTie1() {
        return tie1;
    }

    public void setTie1(BigDecimal tie1) {
        this.tie1 = tie1;
    }

    public BigDecimal getTie2() {
        return tie2;
    }

    public void setTie2(BigDecimal tie2) {
        this.tie2 = tie2;
    }

    public BigDecimal getTie3() {
        return tie3;
    }

    public void setTie3(BigDecimal tie3) {
        this.tie3 = tie3;
    }

    public BigDecimal getTiger() {
        return tiger;
    }

    public void setTiger(BigDecimal tiger) {
        this.tiger = tiger;
    }

    public BigDecimal getTigerBlack() {
        return tigerBlack;
    }

    public void setTigerBlack(BigDecimal tigerBlack) {
        this.tigerBlack = tigerBlack;
    }

    public BigDecimal getTigerEven() {
        return tigerEven;
    }

    public void setTigerEven(BigDecimal tigerEven) {
        this.tigerEven = tigerEven;
    }

    public BigDecimal getTigerOdd() {
        return tigerOdd;
    }

    public void setTigerOdd(BigDecimal tigerOdd) {
        this.tigerOdd = tigerOdd;
    }

    public BigDecimal getTigerRed() {
        return tigerRed;
    }

    public void setTigerRed(BigDecimal tigerRed) {
        this.tigerRed = tigerRed;
    }

    public BigDecimal getTp1() {
        return tp1;
    }

    public void setTp1(BigDecimal tp1) {
        this.tp1 = tp1;
    }

    public BigDecimal getTp2() {
        return tp2;
    }

    public void setTp2(BigDecimal tp2) {
        this.tp2 = tp2;
    }

    public BigDecimal getTp3() {
        return tp3;
    }

    public void setTp3(BigDecimal tp3) {
        this.tp3 = tp3;
    }

    /**
     * Returns this area's amount, which equals BigDecimal.ZERO only until a message sets it.
     */
    public BigDecimal getZero() {
        return zero;
    }

    public void setZero(BigDecimal zero) {
        this.zero = zero;
    }

    /**
     * The lower-case b after get keeps the field name bBX intact in the accessor name; a search
     * for getBBX finds nothing.
     */
    public BigDecimal getbBX() {
        return bBX;
    }

    public void setbBX(BigDecimal bBX) {
        this.bBX = bBX;
    }

    public BigDecimal getbBonus() {
        return bBonus;
    }

    public void setbBonus(BigDecimal bBonus) {
        this.bBonus = bBonus;
    }

    public BigDecimal getbPair() {
        return bPair;
    }

    public void setbPair(BigDecimal bPair) {
        this.bPair = bPair;
    }

    public BigDecimal getpBX() {
        return pBX;
    }

    public void setpBX(BigDecimal pBX) {
        this.pBX = pBX;
    }

    public BigDecimal getpBonus() {
        return pBonus;
    }

    public void setpBonus(BigDecimal pBonus) {
        this.pBonus = pBonus;
    }

    public BigDecimal getpPair() {
        return pPair;
    }

    public void setpPair(BigDecimal pPair) {
        this.pPair = pPair;
    }

    /**
     * Count getters return the primitive, so there is no null case; 0 means either no players or
     * no message yet, and the model cannot tell the two apart.
     */
    public int getAndarNum() {
        return andarNum;
    }

    /**
     * Any int is stored, negative ones included; the matching amount is not touched.
     */
    public void setAndarNum(int andarNum) {
        this.andarNum = andarNum;
    }

    public int getAndarNoNum() {
        return andarNoNum;
    }

    public void setAndarNoNum(int andarNoNum) {
        this.andarNoNum = andarNoNum;
    }

    public int getAnteNum() {
        return anteNum;
    }

    public void setAnteNum(int anteNum) {
        this.anteNum = anteNum;
    }

    public int getAnyPairNum() {
        return anyPairNum;
    }

    public void setAnyPairNum(int anyPairNum) {
        this.anyPairNum = anyPairNum;
    }

    public int getBaharNum() {
        return baharNum;
    }

    public void setBaharNum(int baharNum) {
        this.baharNum = baharNum;
    }

    public int getBaharNoNum() {
        return baharNoNum;
    }

    public void setBaharNoNum(int baharNoNum) {
        this.baharNoNum = baharNoNum;
    }

    public int getBankerNum() {
        return bankerNum;
    }

    public void setBankerNum(int bankerNum) {
        this.bankerNum = bankerNum;
    }

    public int getBanker1Num() {
        return banker1Num;
    }

    public void setBanker1Num(int banker1Num) {
        this.banker1Num = banker1Num;
    }

    public int getBanker1DoubleNum() {
        return banker1DoubleNum;
    }

    public void setBanker1DoubleNum(int banker1DoubleNum) {
        this.banker1DoubleNum = banker1DoubleNum;
    }

    public int getBanker1EqualNum() {
        return banker1EqualNum;
    }

    public void setBanker1EqualNum(int banker1EqualNum) {
        this.banker1EqualNum = banker1EqualNum;
    }

    public int getBanker1ManyNum() {
        return banker1ManyNum;
    }

    public void setBanker1ManyNum(int banker1ManyNum) {
        this.banker1ManyNum = banker1ManyNum;
    }

    public int getBanker2Num() {
        return banker2Num;
    }

    public void setBanker2Num(int banker2Num) {
        this.banker2Num = banker2Num;
    }

    public int getBanker2DoubleNum() {
        return banker2DoubleNum;
    }

    public void setBanker2DoubleNum(int banker2DoubleNum) {
        this.banker2DoubleNum = banker2DoubleNum;
    }

    public int getBanker2EqualNum() {
        return banker2EqualNum;
    }

    public void setBanker2EqualNum(int banker2EqualNum) {
        this.banker2EqualNum = banker2EqualNum;
    }

    public int getBanker2ManyNum() {
        return banker2ManyNum;
    }

    public void setBanker2ManyNum(int banker2ManyNum) {
        this.banker2ManyNum = banker2ManyNum;
    }

    public int getBanker3Num() {
        return banker3Num;
    }

    public void setBanker3Num(int banker3Num) {
        this.banker3Num = banker3Num;
    }

    public int getBanker3DoubleNum() {
        return banker3DoubleNum;
    }

    public void setBanker3DoubleNum(int banker3DoubleNum) {
        this.banker3DoubleNum = banker3DoubleNum;
    }

    public int getBanker3EqualNum() {
        return banker3EqualNum;
    }

    public void setBanker3EqualNum(int banker3EqualNum) {
        this.banker3EqualNum = banker3EqualNum;
    }

    public int getBanker3ManyNum() {
        return banker3ManyNum;
    }

    public void setBanker3ManyNum(int banker3ManyNum) {
        this.banker3ManyNum = banker3ManyNum;
    }

    public int getBankerPairNum() {
        return bankerPairNum;
    }

    public void setBankerPairNum(int bankerPairNum) {
        this.bankerPairNum = bankerPairNum;
    }

    public int getBankerTpNum() {
        return bankerTpNum;
    }

    public void setBankerTpNum(int bankerTpNum) {
        this.bankerTpNum = bankerTpNum;
    }

    public int getBidNum() {
        return bidNum;
    }

    public void setBidNum(int bidNum) {
        this.bidNum = bidNum;
    }

    public int getBigNum() {
        return bigNum;
    }

    public void setBigNum(int bigNum) {
        this.bigNum = bigNum;
    }

    public int getBlackNum() {
        return blackNum;
    }

    public void setBlackNum(int blackNum) {
        this.blackNum = blackNum;
    }

    public int getBonusNum() {
        return bonusNum;
    }

    public void setBonusNum(int bonusNum) {
        this.bonusNum = bonusNum;
    }

    public int getDragonNum() {
        return dragonNum;
    }

    public void setDragonNum(int dragonNum) {
        this.dragonNum = dragonNum;
    }

    public int getDragonBlackNum() {
        return dragonBlackNum;
    }

    public void setDragonBlackNum(int dragonBlackNum) {
        this.dragonBlackNum = dragonBlackNum;
    }

    public int getDragonEvenNum() {
        return dragonEvenNum;
    }

    public void setDragonEvenNum(int dragonEvenNum) {
        this.dragonEvenNum = dragonEvenNum;
    }

    public int getDragonOddNum() {
        return dragonOddNum;
    }

    public void setDragonOddNum(int dragonOddNum) {
        this.dragonOddNum = dragonOddNum;
    }

    public int getDragonRedNum() {
        return dragonRedNum;
    }

    public void setDragonRedNum(int dragonRedNum) {
        this.dragonRedNum = dragonRedNum;
    }

    public int getEvenNum() {
        return evenNum;
    }

    public void setEvenNum(int evenNum) {
        this.evenNum = evenNum;
    }

    public int getFlushNum() {
        return flushNum;
    }

    public void setFlushNum(int flushNum) {
        this.flushNum = flushNum;
    }

    public int getFourNum() {
        return fourNum;
    }

    public void setFourNum(int fourNum) {
        this.fourNum = fourNum;
    }

    public int getLuckNum() {
        return luckNum;
    }

    public void setLuckNum(int luckNum) {
        this.luckNum = luckNum;
    }

    public int getOddNum() {
        return oddNum;
    }

    public void setOddNum(int oddNum) {
        this.oddNum = oddNum;
    }

    public int getOneNum() {
        return oneNum;
    }

    public void setOneNum(int oneNum) {
        this.oneNum = oneNum;
    }

    public int getPair1Num() {
        return pair1Num;
    }

    public void setPair1Num(int pair1Num) {
        this.pair1Num = pair1Num;
    }

    public int getPair2Num() {
        return pair2Num;
    }

    public void setPair2Num(int pair2Num) {
        this.pair2Num = pair2Num;
    }

    public int getPair3Num() {
        return pair3Num;
    }

    public void setPair3Num(int pair3Num) {
        this.pair3Num = pair3Num;
    }

    public int getPerfectPairNum() {
        return perfectPairNum;
    }

    public void setPerfectPairNum(int perfectPairNum) {
        this.perfectPairNum = perfectPairNum;
    }

    public int getPlayerNum() {
        return playerNum;
    }

    public void setPlayerNum(int playerNum) {
        this.playerNum = playerNum;
    }

    public int getPlayer1Num() {
        return player1Num;
    }

    public void setPlayer1Num(int player1Num) {
        this.player1Num = player1Num;
    }

    public int getPlayer1DoubleNum() {
        return player1DoubleNum;
    }

    public void setPlayer1DoubleNum(int player1DoubleNum) {
        this.player1DoubleNum = player1DoubleNum;
    }

    public int getPlayer1EqualNum() {
        return player1EqualNum;
    }

    public void setPlayer1EqualNum(int player1EqualNum) {
        this.player1EqualNum = player1EqualNum;
    }

    public int getPlayer1ManyNum() {
        return player1ManyNum;
    }

    public void setPlayer1ManyNum(int player1ManyNum) {
        this.player1ManyNum = player1ManyNum;
    }

    public int getPlayer2Num() {
        return player2Num;
    }

    public void setPlayer2Num(int player2Num) {
        this.player2Num = player2Num;
    }

    public int getPlayer2DoubleNum() {
        return player2DoubleNum;
    }

    public void setPlayer2DoubleNum(int player2DoubleNum) {
        this.player2DoubleNum = player2DoubleNum;
    }

    public int getPlayer2EqualNum() {
        return player2EqualNum;
    }

    public void setPlayer2EqualNum(int player2EqualNum) {
        this.player2EqualNum = player2EqualNum;
    }

    public int getPlayer2ManyNum() {
        return player2ManyNum;
    }

    public void setPlayer2ManyNum(int player2ManyNum) {
        this.player2ManyNum = player2ManyNum;
    }

    public int getPlayer3Num() {
        return player3Num;
    }

    public void setPlayer3Num(int player3Num) {
        this.player3Num = player3Num;
    }

    public int getPlayer3DoubleNum() {
        return player3DoubleNum;
    }

    public void setPlayer3DoubleNum(int player3DoubleNum) {
        this.player3DoubleNum = player3DoubleNum;
    }

    public int getPlayer3EqualNum() {
        return player3EqualNum;
    }

    public void setPlayer3EqualNum(int player3EqualNum) {
        this.player3EqualNum = player3EqualNum;
    }

    public int getPlayer3ManyNum() {
        return player3ManyNum;
    }

    public void setPlayer3ManyNum(int player3ManyNum) {
        this.player3ManyNum = player3ManyNum;
    }

    /**
     * Belongs to the scalar points1, not to pointsNum.get("1").
     */
    public int getPoints1Num() {
        return points1Num;
    }

    public void setPoints1Num(int points1Num) {
        this.points1Num = points1Num;
    }

    public int getPoints2Num() {
        return points2Num;
    }

    public void setPoints2Num(int points2Num) {
        this.points2Num = points2Num;
    }

    public int getPoints3Num() {
        return points3Num;
    }

    public void setPoints3Num(int points3Num) {
        this.points3Num = points3Num;
    }

    public int getPoints4Num() {
        return points4Num;
    }

    public void setPoints4Num(int points4Num) {
        this.points4Num = points4Num;
    }

    public int getPoints5Num() {
        return points5Num;
    }

    public void setPoints5Num(int points5Num) {
        this.points5Num = points5Num;
    }

    public int getPoints6Num() {
        return points6Num;
    }

    public void setPoints6Num(int points6Num) {
        this.points6Num = points6Num;
    }

    public int getPoints7Num() {
        return points7Num;
    }

    public void setPoints7Num(int points7Num) {
        this.points7Num = points7Num;
    }

    public int getPoints8Num() {
        return points8Num;
    }

    public void setPoints8Num(int points8Num) {
        this.points8Num = points8Num;
    }

    public int getRedNum() {
        return redNum;
    }

    public void setRedNum(int redNum) {
        this.redNum = redNum;
    }

    public int getSmallNum() {
        return smallNum;
    }

    public void setSmallNum(int smallNum) {
        this.smallNum = smallNum;
    }

    public int getStraightNum() {
        return straightNum;
    }

    public void setStraightNum(int straightNum) {
        this.straightNum = straightNum;
    }

    public int getStraightFlushNum() {
        return straightFlushNum;
    }

    public void setStraightFlushNum(int straightFlushNum) {
        this.straightFlushNum = straightFlushNum;
    }

    public int getSuper6Num() {
        return super6Num;
    }

    public void setSuper6Num(int super6Num) {
        this.super6Num = super6Num;
    }

    public int getThreeNum() {
        return threeNum;
    }

    public void setThreeNum(int threeNum) {
        this.threeNum = threeNum;
    }

    public int getThreeKindNum() {
        return threeKindNum;
    }

    public void setThreeKindNum(int threeKindNum) {
        this.threeKindNum = threeKindNum;
    }

    public int getTieNum() {
        return tieNum;
    }

    public void setTieNum(int tieNum) {
        this.tieNum = tieNum;
    }

    public int getTie1Num() {
        return tie1Num;
    }

    public void setTie1Num(int tie1Num) {
        this.tie1Num = tie1Num;
    }

    public int getTie2Num() {
        return tie2Num;
    }

    public void setTie2Num(int tie2Num) {
        this.tie2Num = tie2Num;
    }

    public int getTie3Num() {
        return tie3Num;
    }

    public void setTie3Num(int tie3Num) {
        this.tie3Num = tie3Num;
    }

    public int getTigerNum() {
        return tigerNum;
    }

    public void setTigerNum(int tigerNum) {
        this.tigerNum = tigerNum;
    }

    public int getTigerBlackNum() {
        return tigerBlackNum;
    }

    public void setTigerBlackNum(int tigerBlackNum) {
        this.tigerBlackNum = tigerBlackNum;
    }

    public int getTigerEvenNum() {
        return tigerEvenNum;
    }

    public void setTigerEvenNum(int tigerEvenNum) {
        this.tigerEvenNum = tigerEvenNum;
    }

    public int getTigerOddNum() {
        return tigerOddNum;
    }

    public void setTigerOddNum(int tigerOddNum) {
        this.tigerOddNum = tigerOddNum;
    }

    public int getTigerRedNum() {
        return tigerRedNum;
    }

    public void setTigerRedNum(int tigerRedNum) {
        this.tigerRedNum = tigerRedNum;
    }

    public int getTp1Num() {
        return tp1Num;
    }

    public void setTp1Num(int tp1Num) {
        this.tp1Num = tp1Num;
    }

    public int getTp2Num() {
        return tp2Num;
    }

    public void setTp2Num(int tp2Num) {
        this.tp2Num = tp2Num;
    }

    public int getTp3Num() {
        return tp3Num;
    }

    public void setTp3Num(int tp3Num) {
        this.tp3Num = tp3Num;
    }

    public int getZeroNum() {
        return zeroNum;
    }

    public void setZeroNum(int zeroNum) {
        this.zeroNum = zeroNum;
    }

    /**
     * Same lower-case-after-get naming as getbBX.
     */
    public int getbBXNum() {
        return bBXNum;
    }

    public void setbBXNum(int bBXNum) {
        this.bBXNum = bBXNum;
    }

    public int getbBonusNum() {
        return bBonusNum;
    }

    public void setbBonusNum(int bBonusNum) {
        this.bBonusNum = bBonusNum;
    }

    public int getbPairNum() {
        return bPairNum;
    }

    public void setbPairNum(int bPairNum) {
        this.bPairNum = bPairNum;
    }

    public int getpBXNum() {
        return pBXNum;
    }

    public void setpBXNum(int pBXNum) {
        this.pBXNum = pBXNum;
    }

    public int getpBonusNum() {
        return pBonusNum;
    }

    public void setpBonusNum(int pBonusNum) {
        this.pBonusNum = pBonusNum;
    }

    public int getpPairNum() {
        return pPairNum;
    }

    /**
     * Like every setter it overwrites instead of adding, so applying the same message twice leaves
     * the same count: 3 then 3 gives 3, not 6.
     */
    public void setpPairNum(int pPairNum) {
        this.pPairNum = pPairNum;
    }

    /**
     * Returns the map itself, possibly null; a put through it changes this model and any other
     * holder of the same map.
     */
    public Map<String, BigDecimal> getPoints() {
        return points;
    }

    /**
     * Keeps the caller's map rather than a copy, so later changes to that map show here too.
     */
    public void setPoints(Map<String, BigDecimal> points) {
        this.points = points;
    }

    /**
     * get on this map returns an Integer that is null for a missing key; unboxing it straight into
     * an int throws NullPointerException.
     */
    public Map<String, Integer> getPointsNum() {
        return pointsNum;
    }

    /**
     * Passing null leaves this map in the same state clearPool does.
     */
    public void setPointsNum(Map<String, Integer> pointsNum) {
        this.pointsNum = pointsNum;
    }
}

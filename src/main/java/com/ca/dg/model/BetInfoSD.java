/*
 * Holds one Integer amount for each of six bet tags and converts between those tags and the
 * fields. setBetNum copies amounts from a map keyed by PutChipArea into the fields by each key's
 * tag, then empties that map. The getBetNum overloads read one field back by tag. getAllBetNum
 * runs every field through the inherited getOneBetNum.
 */
package com.ca.dg.model;

import com.ca.dg.view.custom.bet.PutChipArea;

import java.util.Map;

public class BetInfoSD extends BetInfo{
    private Integer zero;
    private Integer one;
    private Integer three;
    private Integer four;
    private Integer odd;
    private Integer even;

    public Integer getZero() {
        return zero;
    }

    public void setZero(Integer zero) {
        this.zero = zero;
    }

    public Integer getOne() {
        return one;
    }

    public void setOne(Integer one) {
        this.one = one;
    }

    public Integer getThree() {
        return three;
    }

    public void setThree(Integer three) {
        this.three = three;
    }

    public Integer getFour() {
        return four;
    }

    public void setFour(Integer four) {
        this.four = four;
    }

    public Integer getOdd() {
        return odd;
    }

    public void setOdd(Integer odd) {
        this.odd = odd;
    }

    public Integer getEven() {
        return even;
    }

    public void setEven(Integer even) {
        this.even = even;
    }

    @Override
    public Integer getBetNum(PutChipArea chip) {
        // A tag outside the six cases returns null, the same as a known tag whose field was never
        // set, so callers cannot tell the two apart. A null tag makes the string switch throw
        // NullPointerException.
        Integer value;
        switch (chip.tag) {
            case "one":
                value = getOne();
                break;
            case "zero":
                value = getZero();
                break;
            case "three":
                value = getThree();
                break;
            case "four":
                value = getFour();
                break;
            case "odd":
                value = getOdd();
                break;
            case "even":
                value = getEven();
                break;
            default:
                value = null;
        }
        return value;
    }

    @Override
    public Integer getBetNum(String key) {
        // Same table as the PutChipArea overload but keyed by a plain string, so "odd" returns the
        // odd field; both switches must change together when a tag is added.
        Integer value;
        switch (key) {
            case "one":
                value = getOne();
                break;
            case "zero":
                value = getZero();
                break;
            case "three":
                value = getThree();
                break;
            case "four":
                value = getFour();
                break;
            case "odd":
                value = getOdd();
                break;
            case "even":
                value = getEven();
                break;
            default:
                value = null;
        }
        return value;
    }

    @Override
    public void setBetNum(Map<PutChipArea, Integer> sendMap) {
        // Keys are matched by tag, so if two keys share a tag, the one iterated last decides the
        // field. Unlisted tags are skipped, and a null value resets its field to null.
        for (PutChipArea key : sendMap.keySet()) {
            switch (key.tag) {
                case "one":
                    setOne(sendMap.get(key));
                    break;
                case "zero":
                    setZero(sendMap.get(key));
                    break;
                case "three":
                    setThree(sendMap.get(key));
                    break;
                case "four":
                    setFour(sendMap.get(key));
                    break;
                case "odd":
                    setOdd(sendMap.get(key));
                    break;
                case "even":
                    setEven(sendMap.get(key));
                    break;
            }
        }
        // The caller's map is consumed here and is empty after the call.
        sendMap.clear();
    }

    @Override
    public int getAllBetNum() {
        // Reset first so a repeat call starts from zero; null fields are passed to getOneBetNum as
        // well.
        allBetNum = 0;
        getOneBetNum(zero);
        getOneBetNum(one);
        getOneBetNum(three);
        getOneBetNum(four);
        getOneBetNum(odd);
        getOneBetNum(even);
        return allBetNum;
    }

    @Override
    public String toString() {
        return "BetInfoBjl{" +

                '}';
    }
}

/*
 * Holds one Integer amount for each of seven bet tags, from "black" to "straightFlush", and
 * converts between tags and fields. setBetNum fills the fields from a PutChipArea-keyed map and
 * then empties it. Both getBetNum overloads resolve through the single string switch. getAllBetNum
 * resets the inherited allBetNum and passes each field to the inherited getOneBetNum.
 */
package com.ca.dg.model;

import com.ca.dg.view.custom.bet.PutChipArea;

import java.util.Map;

public class BetInfoTc extends BetInfo {
    /**
     * Every field is null until setBetNum or its setter assigns it, and getBetNum returns that
     * null as is.
     */
    private Integer black;
    private Integer luck;
    private Integer red;
    private Integer flush;
    private Integer straight;
    private Integer threeKind;
    private Integer straightFlush;


    public Integer getBlack() {
        return black;
    }

    public void setBlack(Integer black) {
        this.black = black;
    }

    public Integer getLuck() {
        return luck;
    }

    public void setLuck(Integer luck) {
        this.luck = luck;
    }

    public Integer getRed() {
        return red;
    }

    public void setRed(Integer red) {
        this.red = red;
    }

    @Override
    public Integer getBetNum(PutChipArea chip) {
        // Delegates by tag so one switch serves both lookups, and a new tag needs adding only
        // there. A null tag throws NullPointerException in the switch.
        return getBetNum(chip.tag);
    }

    @Override
    public Integer getBetNum(String key) {
        Integer value;
        // Tag strings match the field names exactly, including the camel case of "threeKind" and
        // "straightFlush". Any other key, or a field never set, yields null.
        switch (key) {
            case "black":
                value = getBlack();
                break;
            case "red":
                value = getRed();
                break;
            case "luck":
                value = getLuck();
                break;
            case "flush":
                value = getFlush();
                break;
            case "straight":
                value = getStraight();
                break;
            case "threeKind":
                value = getThreeKind();
                break;
            case "straightFlush":
                value = getStraightFlush();
                break;
            default:
                value = null;
        }
        return value;
    }

    @Override
    public void setBetNum(Map<PutChipArea, Integer> sendMap) {
        // Keys are matched only by tag, so two keys with the same tag leave whichever the map
        // iterates last. Unrecognised tags are ignored, and a null value clears the field.
        for (PutChipArea key : sendMap.keySet()) {
            switch (key.tag) {
                case "black":
                    setBlack(sendMap.get(key));
                    break;
                case "red":
                    setRed(sendMap.get(key));
                    break;
                case "luck":
                    setLuck(sendMap.get(key));
                    break;
                case "flush":
                    setFlush(sendMap.get(key));
                    break;
                case "straight":
                    setStraight(sendMap.get(key));
                    break;
                case "threeKind":
                    setThreeKind(sendMap.get(key));
                    break;
                case "straightFlush":
                    setStraightFlush(sendMap.get(key));
                    break;
            }
        }
        // Empties the caller's map once its values are copied.
        sendMap.clear();
    }

    @Override
    public int getAllBetNum() {
        // Reset so repeated calls do not build on an earlier result; all seven fields, null or
        // not, go through getOneBetNum in a fixed order.
        allBetNum = 0;
        getOneBetNum(black);
        getOneBetNum(red);
        getOneBetNum(luck);
        getOneBetNum(flush);
        getOneBetNum(straight);
        getOneBetNum(threeKind);
        getOneBetNum(straightFlush);
        return allBetNum;
    }

    public Integer getFlush() {
        return flush;
    }

    public void setFlush(Integer flush) {
        this.flush = flush;
    }

    public Integer getStraight() {
        return straight;
    }

    public void setStraight(Integer straight) {
        this.straight = straight;
    }

    public Integer getThreeKind() {
        return threeKind;
    }

    public void setThreeKind(Integer threeKind) {
        this.threeKind = threeKind;
    }

    public Integer getStraightFlush() {
        return straightFlush;
    }

    public void setStraightFlush(Integer straightFlush) {
        this.straightFlush = straightFlush;
    }

    @Override
    public String toString() {
        return "BetInfoBjl{" +

                '}';
    }
}

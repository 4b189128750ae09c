/*
 * Holds the chip amounts for one table as eleven single amounts, for dragon, tiger, tie and their
 * red, black, odd and even variants, with no grouped maps. Unlike the other bet holders here,
 * getBetNum and setBetNum route by the area's tag, not its tagName, and areas whose tag is none of
 * these names are skipped. setBetNum fills the fields from the betting view and getBetNum reads
 * one back. getAllBetNum passes all eleven fields to the inherited getOneBetNum to rebuild the
 * total.
 */
package com.ca.dg.model;

import com.ca.dg.view.custom.bet.PutChipArea;

import java.util.Map;
import java.util.Set;

public class BetInfoLH extends BetInfo {

    /**
     * Each amount stays null until setBetNum sees an area with that tag, and getBetNum returns
     * that null as is.
     */
    private Integer dragon;//龙

    private Integer tiger;//虎

    private Integer tie;//合

    private Integer dragonRed;//龙红

    private Integer dragonBlack;//龙黑

    private Integer tigerRed;//虎红

    private Integer tigerBlack;//虎黑

    private Integer dragonOdd;//龙单

    private Integer tigerOdd;//虎单

    private Integer dragonEven;//龙双

    private Integer tigerEven;//虎双



    /**
     * Returns the stored amount for the area named by tag, or null for a name outside the eleven
     * or an area never set; tagName is not read at all. A null tag makes the String switch throw
     * NullPointerException.
     */
    @Override
    public Integer getBetNum(PutChipArea info) {
        Integer betNum = null;
        switch (info.tag) {
            case "dragon":
                betNum = getDragon();
                break;
            case "tiger":
                betNum = getTiger();
                break;
            case "tie":
                betNum = getTie();
                break;
            case "dragonRed":
                betNum = getDragonRed();
                break;
            case "dragonBlack":
                betNum = getDragonBlack();
                break;
            case "tigerRed":
                betNum = getTigerRed();
                break;
            case "tigerBlack":
                betNum = getTigerBlack();
                break;
            case "dragonOdd":
                betNum = getDragonOdd();
                break;
            case "tigerOdd":
                betNum = getTigerOdd();
                break;
            case "dragonEven":
                betNum = getDragonEven();
                break;
            case "tigerEven":
                betNum = getTigerEven();
                break;
        }
        return betNum;
    }

    /**
     * Writes each entry's amount into the field named by its tag, and nothing is cleared first.
     * Example: after a first call with dragon→100 and tie→20, a second call with only tiger→50
     * leaves dragon at 100, tie at 20 and tiger at 50. The map must be non-null, and an entry
     * whose value is null sets that field to null.
     */
    @Override
    public void setBetNum(Map<PutChipArea, Integer> map) {
        Set<PutChipArea> infos = map.keySet();
        for (PutChipArea info : infos) {
            switch (info.tag) {
                case "dragon":
                    setDragon(map.get(info));
                    break;
                case "tiger":
                    setTiger(map.get(info));
                    break;
                case "tie":
                    setTie(map.get(info));
                    break;
                case "dragonRed":
                    setDragonRed(map.get(info));
                    break;
                case "dragonBlack":
                    setDragonBlack(map.get(info));
                    break;
                case "tigerRed":
                    setTigerRed(map.get(info));
                    break;
                case "tigerBlack":
                    setTigerBlack(map.get(info));
                    break;
                case "dragonOdd":
                    setDragonOdd(map.get(info));
                    break;
                case "tigerOdd":
                    setTigerOdd(map.get(info));
                    break;
                case "dragonEven":
                    setDragonEven(map.get(info));
                    break;
                case "tigerEven":
                    setTigerEven(map.get(info));
                    break;
            }
        }
    }

    /**
     * Starts allBetNum at zero, hands the eleven fields to getOneBetNum in a fixed order, and
     * returns allBetNum as those calls leave it. A new area field has to be added here, as well as
     * in getBetNum, setBetNum and toString, or it is left out of the total.
     */
    @Override
    public int getAllBetNum() {
        allBetNum = 0;
        getOneBetNum(dragon);
        getOneBetNum(tiger);
        getOneBetNum(tie);
        getOneBetNum(dragonRed);
        getOneBetNum(dragonBlack);
        getOneBetNum(tigerRed);
        getOneBetNum(tigerBlack);
        getOneBetNum(dragonOdd);
        getOneBetNum(tigerOdd);
        getOneBetNum(dragonEven);
        getOneBetNum(tigerEven);
        return allBetNum;
    }

    /**
     * These accessors are the path getBetNum and setBetNum use, so any logic added to a setter
     * also runs during setBetNum.
     */
    public Integer getDragon() {
        return dragon;
    }

    public Integer getTiger() {
        return tiger;
    }

    public Integer getTie() {
        return tie;
    }

    public Integer getDragonRed() {
        return dragonRed;
    }

    public Integer getDragonBlack() {
        return dragonBlack;
    }

    public Integer getTigerRed() {
        return tigerRed;
    }

    public Integer getTigerBlack() {
        return tigerBlack;
    }

    public Integer getDragonOdd() {
        return dragonOdd;
    }

    public Integer getTigerOdd() {
        return tigerOdd;
    }

    public Integer getDragonEven() {
        return dragonEven;
    }

    public Integer getTigerEven() {
        return tigerEven;
    }

    public void setDragon(Integer dragon) {
        this.dragon = dragon;
    }

    public void setTiger(Integer tiger) {
        this.tiger = tiger;
    }

    public void setTie(Integer tie) {
        this.tie = tie;
    }

    public void setDragonRed(Integer dragonRed) {
        this.dragonRed = dragonRed;
    }

    public void setDragonBlack(Integer dragonBlack) {
        this.dragonBlack = dragonBlack;
    }

    public void setTigerRed(Integer tigerRed) {
        this.tigerRed = tigerRed;
    }

    public void setTigerBlack(Integer tigerBlack) {
        this.tigerBlack = tigerBlack;
    }

    public void setDragonOdd(Integer dragonOdd) {
        this.dragonOdd = dragonOdd;
    }

    public void setTigerOdd(Integer tigerOdd) {
        this.tigerOdd = tigerOdd;
    }

    public void setDragonEven(Integer dragonEven) {
        this.dragonEven = dragonEven;
    }

    public void setTigerEven(Integer tigerEven) {
        this.tigerEven = tigerEven;
    }

    @Override
    public String toString() {
        return "BetInfoLH{" +
                "dragon=" + dragon +
                ", tiger=" + tiger +
                ", tie=" + tie +
                ", dragonRed=" + dragonRed +
                ", dragonBlack=" + dragonBlack +
                ", tigerRed=" + tigerRed +
                ", tigerBlack=" + tigerBlack +
                ", dragonOdd=" + dragonOdd +
                ", tigerOdd=" + tigerOdd +
                ", dragonEven=" + dragonEven +
                ", tigerEven=" + tigerEven +
                '}';
    }
}

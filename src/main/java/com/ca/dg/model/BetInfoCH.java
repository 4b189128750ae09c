/*
 * Holds one player's bets on three areas tagged "ante", "bid" and "bonus", plus a separate hasBid
 * value. getBetNum reads an area by tag, and setBetNum copies a tag-keyed map into the fields,
 * logging each tag, then empties the map. getAllBetNum zeroes allBetNum and then gives the three
 * area amounts to the inherited getOneBetNum.
 */
package com.ca.dg.model;

import com.ca.http.util.Logger;
import com.ca.dg.view.custom.bet.PutChipArea;

import java.util.Map;

public class BetInfoCH extends BetInfo {

    private Integer bid;//中注
    /**
     * No tag reaches this field: it is set and read only through its own accessors and is left out
     * of getAllBetNum.
     */
    private Integer hasBid;
    private Integer ante;//底注
    private Integer bonus;

    public Integer getBonus() {
        return bonus;
    }

    public void setBonus(Integer bonus) {
        this.bonus = bonus;
    }

    public Integer getBid() {
        return bid;
    }

    public void setBid(Integer bid) {
        this.bid = bid;
    }

    public Integer getAnte() {
        return ante;
    }

    public void setAnte(Integer ante) {
        this.ante = ante;
    }

    /**
     * Tags other than the three listed match no case and return null. The missing default branch
     * behaves the same as an empty one would.
     */
    @Override
    public Integer getBetNum(PutChipArea putChipArea) {
        Integer tag = null;
        switch (putChipArea.tag) {
            case "ante":
                tag = getAnte();
                break;
            case "bid":
                tag = getBid();
                break;
            case "bonus":
                tag = getBonus();
                break;
        }
        return tag;
    }

    /**
     * Uses the same three-way mapping as the PutChipArea overload; a null string throws
     * NullPointerException at the switch.
     */
    @Override
    public Integer getBetNum(String putChipArea) {
        Integer tag = null;
        switch (putChipArea) {
            case "ante":
                tag = getAnte();
                break;
            case "bid":
                tag = getBid();
                break;
            case "bonus":
                tag = getBonus();
                break;
        }
        return tag;
    }

    @Override
    public void setBetNum(Map<PutChipArea, Integer> playeBets) {
        for (PutChipArea key : playeBets.keySet()) {
            // Logs the tag of every key, known or not, before the switch decides whether to store
            // its value.
            Logger.i("我的信息", "area.mTag" + key.tag);
            switch (key.tag) {
                case "ante":
                    setAnte(playeBets.get(key));
                    break;
                case "bid":
                    setBid(playeBets.get(key));
                    break;
                case "bonus":
                    setBonus(playeBets.get(key));
                    break;
                default:
                    break;
            }
        }
        // Runs after the loop, so the caller's map is empty once this returns.
        playeBets.clear();
    }

    /**
     * Only the three tagged areas count toward the total; hasBid is not passed on.
     */
    @Override
    public int getAllBetNum() {
        allBetNum = 0;
        getOneBetNum(bonus);
        getOneBetNum(ante);
        getOneBetNum(bid);
        return allBetNum;
    }

    public Integer getHasBid() {
        return hasBid;
    }

    public void setHasBid(Integer hasBid) {
        this.hasBid = hasBid;
    }
}

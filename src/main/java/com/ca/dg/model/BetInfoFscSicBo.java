/*
 * Holds the chip amounts for one table: a single allDices amount plus three groups of amounts
 * keyed by area tag. setBetNum routes each area from the betting view into these fields by
 * tagName, and getBetNum reads one amount back by tagName and tag. getAllBetNum hands every field
 * to the inherited getOneBetNum to rebuild the total.
 */
package com.ca.dg.model;

import com.ca.dg.view.custom.bet.PutChipArea;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BetInfoFscSicBo extends BetInfo {

    private Integer allDices;//全骰

    private Map<String, Integer> threeForces;//三中

    private Map<String, Integer> nineWayGards;//闹九门

    private Map<String, Integer> threeDifferent;//三不同

    public Map<String, Integer> getThreeDifferent() {
        return threeDifferent;
    }

    public void setThreeDifferent(Map<String, Integer> threeDifferent) {
        this.threeDifferent = threeDifferent;
    }

    public Integer getAllDices() {
        return allDices;
    }

    public Map<String, Integer> getThreeForces() {
        return threeForces;
    }

    public Map<String, Integer> getNineWayGards() {
        return nineWayGards;
    }

    public void setAllDices(Integer allDices) {
        this.allDices = allDices;
    }

    public void setThreeForces(Map<String, Integer> threeForces) {
        this.threeForces = threeForces;
    }

    public void setNineWayGards(Map<String, Integer> nineWayGards) {
        this.nineWayGards = nineWayGards;
    }

    /**
     * allDices ignores tag, while the three map groups use tag as the key. Returns null for an
     * unknown tagName, an unset group or a missing tag.
     */
    @Override
    public Integer getBetNum(PutChipArea info) {
        Integer betNum = null;
        switch (info.tagName) {
            case "allDices":
                betNum = getAllDices();
                break;
            case "threeForces":
                Map<String, Integer> threeForces = getThreeForces();
                if (threeForces != null)
                    betNum = threeForces.get(info.tag);
                break;
            case "nineWayGards":
                Map<String, Integer> nineWayGards = getNineWayGards();
                if (nineWayGards != null)
                    betNum = nineWayGards.get(info.tag);
                break;
            case "threeDifferent":
                Map<String, Integer> threeDifferent = getThreeDifferent();
                if (threeDifferent != null)
                    betNum = threeDifferent.get(info.tag);
                break;
        }
        return betNum;
    }

    /**
     * The map must be non-null, since keySet is read straight away. Fields for groups with no
     * entry in the input keep their old values. Example: entries threeForces/"a"→10 and allDices→5
     * replace threeForces and allDices but leave nineWayGards and threeDifferent as they were.
     */
    @Override
    public void setBetNum(Map<PutChipArea, Integer> map) {
        Set<PutChipArea> infos = map.keySet();
        Map<String, Integer> threeForces = new HashMap<>();
        Map<String, Integer> nineWayGards = new HashMap<>();
        Map<String, Integer> threeDifferent = new HashMap<>();
        for (PutChipArea info : infos) {
            switch (info.tagName) {
                case "allDices":
                    setAllDices(map.get(info));
                    break;
                case "threeForces":
                    // If two areas share the same tagName and tag, the one the key iteration
                    // reaches last wins.
                    threeForces.put(info.tag, map.get(info));
                    setThreeForces(threeForces);
                    break;
                case "nineWayGards":
                    nineWayGards.put(info.tag, map.get(info));
                    setNineWayGards(nineWayGards);
                    break;
                case "threeDifferent":
                    threeDifferent.put(info.tag, map.get(info));
                    setThreeDifferent(threeDifferent);
                    break;
            }
        }
    }

    /**
     * The total is rebuilt from zero on each call by passing allDices and the three maps to the
     * inherited getOneBetNum.
     */
    @Override
    public int getAllBetNum() {
        allBetNum = 0;
        getOneBetNum(allDices);
        getOneBetNum(threeForces);
        getOneBetNum(nineWayGards);
        getOneBetNum(threeDifferent);
        return allBetNum;
    }

    @Override
    public String toString() {
        return "SicBoBetInfo{" +
                ", allDices=" + allDices +
                ", threeForces=" + threeForces +
                ", nineWayGards=" + nineWayGards +
                '}';
    }
}

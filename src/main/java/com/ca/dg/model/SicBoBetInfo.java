/*
 * Holds one round's sic bo stakes per betting area and maps PutChipArea objects to amounts and
 * back. Five area kinds keep a single Integer. threeForces, nineWayGards, pairs, surroundDices and
 * points each keep a map from the area's tag to its amount. setBetNum fills the fields from a map
 * keyed by area, getBetNum reads one area back by its tagName and tag, and getAllBetNum totals the
 * fields through the inherited getOneBetNum helpers.
 */
package com.ca.dg.model;

import com.ca.dg.view.custom.bet.PutChipArea;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SicBoBetInfo extends BetInfo {
    // 大小
    private Integer big;
    private Integer small;
    // 单双
    private Integer odd;
    private Integer even;
    // 全围
    private Integer allDices;
    // 三军
    private Map<String, Integer> threeForces;
    /**
     * Like threeForces, each of these maps is keyed by PutChipArea.tag and stays null until
     * setBetNum sees an area of that kind.
     */
    private Map<String, Integer> nineWayGards;
    private Map<String, Integer> pairs;
    private Map<String, Integer> surroundDices;
    // 点数
    private Map<String, Integer> points;

    public Integer getBig() {
        return big;
    }

    public Integer getSmall() {
        return small;
    }

    public Integer getOdd() {
        return odd;
    }

    public Integer getEven() {
        return even;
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

    public Map<String, Integer> getPairs() {
        return pairs;
    }

    public Map<String, Integer> getSurroundDices() {
        return surroundDices;
    }

    public Map<String, Integer> getPoints() {
        return points;
    }

    /**
     * Takes a primitive int, unlike the other setters. setBetNum passes the map value straight in,
     * so a null amount for a big area throws NullPointerException on unboxing.
     */
    public void setBig(int big) {
        this.big = big;
    }

    public void setSmall(Integer small) {
        this.small = small;
    }

    public void setOdd(Integer odd) {
        this.odd = odd;
    }

    public void setEven(Integer even) {
        this.even = even;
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

    public void setPairs(Map<String, Integer> pairs) {
        this.pairs = pairs;
    }

    public void setSurroundDices(Map<String, Integer> surroundDices) {
        this.surroundDices = surroundDices;
    }

    public void setPoints(Map<String, Integer> points) {
        this.points = points;
    }

    @Override
    public Integer getBetNum(PutChipArea area) {
        // Chooses the field by tagName; for map-backed kinds, the area's tag picks the entry. The
        // result is null for an unknown tagName, for a kind whose map was never set, or for a tag
        // absent from its map. For example, an area with tagName "points" and tag "10" returns
        // points.get("10").
        switch (area.tagName) {
            case "big":
                return getBig();
            case "small":
                return getSmall();
            case "odd":
                return getOdd();
            case "even":
                return getEven();
            case "allDices":
                return getAllDices();
            case "threeForces":
                Map<String, Integer> threeForces = getThreeForces();
                if (threeForces != null) {
                    return threeForces.get(area.tag);
                }
                break;
            case "nineWayGards":
                Map<String, Integer> nineWayGards = getNineWayGards();
                if (nineWayGards != null) {
                    return nineWayGards.get(area.tag);
                }
                break;
            case "pairs":
                Map<String, Integer> pairs = getPairs();
                if (pairs != null) {
                    return pairs.get(area.tag);
                }
                break;
            case "surroundDices":
                Map<String, Integer> surroundDices = getSurroundDices();
                if (surroundDices != null) {
                    return surroundDices.get(area.tag);
                }
                break;
            case "points":
                Map<String, Integer> points = getPoints();
                if (points != null) {
                    return points.get(area.tag);
                }
                break;
        }
        return null;
    }

    @Override
    public void setBetNum(Map<PutChipArea, Integer> map) {
        // Fresh maps are made on each call, so a map kind present in the input fully replaces its
        // earlier map. Kinds absent from the input keep whatever an earlier call or setter left,
        // and so do the five scalar fields.
        Set<PutChipArea> areaSet = map.keySet();
        Map<String, Integer> threeForces = new HashMap<>();
        Map<String, Integer> nineWayGards = new HashMap<>();
        Map<String, Integer> pairs = new HashMap<>();
        Map<String, Integer> surroundDices = new HashMap<>();
        Map<String, Integer> points = new HashMap<>();
        // Keys come in the input map's key-set order. If two areas share both tagName and tag, the
        // later one in that order overwrites the earlier entry in the tag map.
        for (PutChipArea putChipArea : areaSet) {
            switch (putChipArea.tagName) {
                case "big":
                    setBig(map.get(putChipArea));
                    break;
                case "small":
                    setSmall(map.get(putChipArea));
                    break;
                case "odd":
                    setOdd(map.get(putChipArea));
                    break;
                case "even":
                    setEven(map.get(putChipArea));
                    break;
                case "allDices":
                    setAllDices(map.get(putChipArea));
                    break;
                case "threeForces":
                    threeForces.put(putChipArea.tag, map.get(putChipArea));
                    // The setter runs for every matching area but always receives the same local
                    // map, so repeats only reassign the same object.
                    setThreeForces(threeForces);
                    break;
                case "nineWayGards":
                    nineWayGards.put(putChipArea.tag, map.get(putChipArea));
                    setNineWayGards(nineWayGards);
                    break;
                case "pairs":
                    pairs.put(putChipArea.tag, map.get(putChipArea));
                    setPairs(pairs);
                    break;
                case "surroundDices":
                    surroundDices.put(putChipArea.tag, map.get(putChipArea));
                    setSurroundDices(surroundDices);
                    break;
                case "points":
                    points.put(putChipArea.tag, map.get(putChipArea));
                    setPoints(points);
                    break;
            }
        }
    }

    @Override
    public int getAllBetNum() {
        // allBetNum is inherited and is zeroed before the ten getOneBetNum calls, one per scalar
        // or map field. The value returned is whatever those calls leave in it.
        allBetNum = 0;
        getOneBetNum(big);
        getOneBetNum(small);
        getOneBetNum(odd);
        getOneBetNum(even);
        getOneBetNum(allDices);
        getOneBetNum(threeForces);
        getOneBetNum(nineWayGards);
        getOneBetNum(pairs);
        getOneBetNum(surroundDices);
        getOneBetNum(points);


        return allBetNum;
    }

    @Override
    public String toString() {
        return "SicBoBetInfo{" +
                "big=" + big +
                ", small=" + small +
                ", odd=" + odd +
                ", even=" + even +
                ", allDices=" + allDices +
                ", threeForces=" + threeForces +
                ", nineWayGards=" + nineWayGards +
                ", pairs=" + pairs +
                ", surroundDices=" + surroundDices +
                ", points=" + points +
                '}';
    }
}

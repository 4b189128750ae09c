/*
 * Holds the chip amounts for one table in five groups (fan, jiao, sanmen, nian, tong) keyed by
 * area tag, plus two single amounts for odd and even. setBetNum takes per-area amounts from the
 * betting view and routes each entry by the area's tagName into the matching field. getBetNum and
 * getBetMap read the same fields back, and getAllBetNum passes every field to the inherited
 * getOneBetNum to rebuild the total. The map getters return the stored maps themselves, so a
 * caller that edits one changes this object.
 */
package com.ca.dg.model;

import com.ca.http.util.Logger;
import com.ca.dg.view.custom.bet.PutChipArea;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BetInfoFantan extends BetInfo {

    //番
    private Map<String, Integer> fan;

    //角
    private Map<String, Integer> jiao;

    //三门
    private Map<String, Integer> sanmen;

    //念
    private Map<String, Integer> nian;

    //通
    private Map<String, Integer> tong;

    //单
    private Integer odd;

    //双
    private Integer even;

    public Integer getOdd() {
        return odd;
    }

    public Integer getEven() {
        return even;
    }

    public void setFan(Map<String, Integer> fan) {
        this.fan = fan;
    }

    public void setJiao(Map<String, Integer> jiao) {
        this.jiao = jiao;
    }

    public void setSanmen(Map<String, Integer> sanmen) {
        this.sanmen = sanmen;
    }

    public void setNian(Map<String, Integer> nian) {
        this.nian = nian;
    }

    public void setTong(Map<String, Integer> tong) {
        this.tong = tong;
    }

    public void setOdd(Integer odd) {
        this.odd = odd;
    }

    public void setEven(Integer even) {
        this.even = even;
    }

    public Map<String, Integer> getFan() {
        return fan;
    }

    public Map<String, Integer> getJiao() {
        return jiao;
    }

    public Map<String, Integer> getSanmen() {
        return sanmen;
    }

    public Map<String, Integer> getNian() {
        return nian;
    }

    public Map<String, Integer> getTong() {
        return tong;
    }

    /**
     * Looks up the amount for one area: tagName picks the group and, for the five map groups, tag
     * is the key inside it, while odd and even ignore tag. Returns null for an unknown tagName, a
     * group never set or a tag with no entry, so callers must treat null as a possible result. A
     * null tagName makes the String switch throw NullPointerException.
     */
    @Override
    public Integer getBetNum(PutChipArea info) {
        Logger.i("tag tag", info.tagName);
        Integer betNum = null;
        switch (info.tagName) {
            case "fan":
                Map<String, Integer> fan = getFan();
                // A group map stays null until setBetNum has seen an entry for that group.
                if (fan != null) {
                    betNum = fan.get(info.tag);
                }
                break;
            case "jiao":
                Map<String, Integer> jiao = getJiao();
                if (jiao != null) {
                    betNum = jiao.get(info.tag);
                }
                break;
            case "sanmen":
                Map<String, Integer> sanmen = getSanmen();
                if (sanmen != null) {
                    betNum = sanmen.get(info.tag);
                }
                break;
            case "nian":
                Map<String, Integer> nian = getNian();
                if (nian != null) {
                    betNum = nian.get(info.tag);
                }
                break;
            case "tong":
                Map<String, Integer> tong = getTong();
                if (tong != null) {
                    betNum = tong.get(info.tag);
                }
                break;
            case "odd":
                betNum = getOdd();
                break;
            case "even":
                betNum = getEven();
                break;
        }
        return betNum;
    }

    /**
     * Takes the group name directly and returns that group's whole stored map. Returns null for
     * odd, even, any other name, or a group not yet set.
     */
    public Map<String, Integer> getBetMap(String tag) {
        Map<String, Integer> betNum = null;
        switch (tag) {
            case "fan":
                betNum = getFan();
                break;
            case "jiao":
                betNum = getJiao();
                break;
            case "sanmen":
                betNum = getSanmen();
                break;
            case "nian":
                betNum = getNian();
                break;
            case "tong":
                betNum = getTong();
                break;
        }
        return betNum;
    }

    /**
     * A null map leaves every field untouched. Each group gets a fresh HashMap, but its field is
     * replaced only when the input holds at least one entry for that group, so a group, odd or
     * even that is absent from the input keeps its earlier value. Example: entries fan/"1"→100,
     * fan/"2"→50 and odd→20 leave fan = {"1"=100, "2"=50} and odd = 20, with jiao, sanmen, nian,
     * tong and even as they were.
     */
    @Override
    public void setBetNum(Map<PutChipArea, Integer> map) {
        if (map == null) return;
        Set<PutChipArea> infos = map.keySet();
        Map<String, Integer> fan = new HashMap<>();
        Map<String, Integer> jiao = new HashMap<>();
        Map<String, Integer> sanmen = new HashMap<>();
        Map<String, Integer> nian = new HashMap<>();
        Map<String, Integer> tong = new HashMap<>();
        for (PutChipArea info : infos) {
            switch (info.tagName) {
                case "fan":
                    fan.put(info.tag, map.get(info));
                    // Storing the local map on every entry only repeats the same assignment; the
                    // field keeps pointing at one map that grows as the loop runs.
                    setFan(fan);
                    break;
                case "jiao":
                    jiao.put(info.tag, map.get(info));
                    setJiao(jiao);
                    break;
                case "sanmen":
                    sanmen.put(info.tag, map.get(info));
                    setSanmen(sanmen);
                    break;
                case "nian":
                    nian.put(info.tag, map.get(info));
                    setNian(nian);
                    break;
                case "tong":
                    tong.put(info.tag, map.get(info));
                    setTong(tong);
                    break;
                case "odd":
                    setOdd(map.get(info));
                    break;
                case "even":
                    setEven(map.get(info));
                    break;
            }
        }
    }

    /**
     * Resets the inherited allBetNum to zero, hands all seven fields to getOneBetNum, then returns
     * allBetNum as those calls leave it. The total is therefore rebuilt on each call rather than
     * carried over.
     */
    @Override
    public int getAllBetNum() {
        allBetNum = 0;
        getOneBetNum(fan);
        getOneBetNum(jiao);
        getOneBetNum(sanmen);
        getOneBetNum(nian);
        getOneBetNum(tong);
        getOneBetNum(odd);
        getOneBetNum(even);
        return allBetNum;
    }

    @Override
    public String toString() {
        return "BetInfoRoullete{" +
                "fan=" + fan +
                ", jiao=" + jiao +
                ", sanmen=" + sanmen +
                ", nian=" + nian +
                ", tong=" + tong +
                ", odd=" + odd +
                ", even=" + even +
                '}';
    }
}

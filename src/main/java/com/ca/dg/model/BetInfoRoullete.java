/*
 * Holds the chip amounts for one table. There are six groups keyed by area tag (direct, separate,
 * street, angle, line, three) and thirteen single amounts for four, the three rows, the three
 * columns, red, black, odd, even, low and high. setBetNum takes the per-area amounts from the
 * betting view and routes each by the area's tagName into these fields. getBetNum and getBetMap
 * read them back, and getAllBetNum passes all nineteen fields to the inherited getOneBetNum to
 * rebuild the total. The map getters hand out the stored maps themselves, so edits by a caller
 * show up here.
 */
package com.ca.dg.model;

import com.ca.http.util.Logger;
import com.ca.dg.view.custom.bet.PutChipArea;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Every field starts null, and it stays null until setBetNum meets an area of that name; getBetNum
 * returns that null unchanged.
 */
public class BetInfoRoullete extends BetInfo {

    //直注
    private Map<String, Integer> direct;

    //分注
    private Map<String, Integer> separate;
    //街注
    private Map<String, Integer> street;
    //角注
    private Map<String, Integer> angle;
    //线注
    private Map<String, Integer> line;
    //三个数
    private Map<String, Integer> three;
    //四个数
    private Integer four;
    //第一行
    private Integer firstRow;
    //第二行
    private Integer sndRow;
    //第三行
    private Integer thrRow;
    //第一列
    private Integer firstCol;
    //第二列
    private Integer sndCol;
    //第三列
    private Integer thrCol;
    //红色
    private Integer red;
    //黑色
    private Integer black;
    //单
    private Integer odd;
    //双
    private Integer even;
    //1~18
    private Integer low;
    //19~36
    private Integer high;

    /**
     * The setters keep the given map as is rather than a copy, so later changes to it by the
     * caller show up here. setBetNum relies on this by passing its local maps while it is still
     * filling them.
     */
    public void setDirect(Map<String, Integer> direct) {
        this.direct = direct;
    }

    public void setSeparate(Map<String, Integer> separate) {
        this.separate = separate;
    }

    public void setStreet(Map<String, Integer> street) {
        this.street = street;
    }

    public void setAngle(Map<String, Integer> angle) {
        this.angle = angle;
    }

    public void setLine(Map<String, Integer> line) {
        this.line = line;
    }

    public void setThree(Map<String, Integer> three) {
        this.three = three;
    }

    public void setFour(Integer four) {
        this.four = four;
    }

    public void setFirstRow(Integer firstRow) {
        this.firstRow = firstRow;
    }

    public void setSndRow(Integer sndRow) {
        this.sndRow = sndRow;
    }

    public void setThrRow(Integer thrRow) {
        this.thrRow = thrRow;
    }

    public void setFirstCol(Integer firstCol) {
        this.firstCol = firstCol;
    }

    public void setSndCol(Integer sndCol) {
        this.sndCol = sndCol;
    }

    public void setThrCol(Integer thrCol) {
        this.thrCol = thrCol;
    }

    public void setRed(Integer red) {
        this.red = red;
    }

    public void setBlack(Integer black) {
        this.black = black;
    }

    public void setOdd(Integer odd) {
        this.odd = odd;
    }

    public void setEven(Integer even) {
        this.even = even;
    }

    public void setLow(Integer low) {
        this.low = low;
    }

    public void setHigh(Integer high) {
        this.high = high;
    }

    public Map<String, Integer> getDirect() {
        return direct;
    }

    public Map<String, Integer> getSeparate() {
        return separate;
    }

    public Map<String, Integer> getStreet() {
        return street;
    }

    public Map<String, Integer> getAngle() {
        return angle;
    }

    public Map<String, Integer> getLine() {
        return line;
    }

    public Map<String, Integer> getThree() {
        return three;
    }

    public Integer getFour() {
        return four;
    }

    public Integer getFirstRow() {
        return firstRow;
    }

    public Integer getSndRow() {
        return sndRow;
    }

    public Integer getThrRow() {
        return thrRow;
    }

    public Integer getFirstCol() {
        return firstCol;
    }

    public Integer getSndCol() {
        return sndCol;
    }

    public Integer getThrCol() {
        return thrCol;
    }

    public Integer getRed() {
        return red;
    }

    public Integer getBlack() {
        return black;
    }

    public Integer getOdd() {
        return odd;
    }

    public Integer getEven() {
        return even;
    }

    public Integer getLow() {
        return low;
    }

    public Integer getHigh() {
        return high;
    }

    /**
     * For the thirteen single amounts only tagName matters; for the six grouped ones, tagName
     * picks the map and tag is the key inside it. Example: after setBetNum received
     * direct/"17"→200, an area with tagName "direct" and tag "17" yields 200, while tag "18"
     * yields null. Null also comes back for an unknown tagName or a group never set, and a null
     * tagName throws NullPointerException from the String switch.
     */
    @Override
    public Integer getBetNum(PutChipArea info) {
        // Runs for every area looked up, logging its group name.
        Logger.i("tag tag", info.tagName);
        Integer betNum = null;
        switch (info.tagName) {
            case "four":
                betNum = getFour();
                break;
            case "firstRow":
                betNum = getFirstRow();
                break;
            case "sndRow":
                betNum = getSndRow();
                break;
            case "thrRow":
                betNum = getThrRow();
                break;
            case "firstCol":
                betNum = getFirstCol();
                break;
            case "sndCol":
                betNum = getSndCol();
                break;
            case "thrCol":
                betNum = getThrCol();
                break;
            case "red":
                betNum = getRed();
                break;
            case "black":
                betNum = getBlack();
                break;
            case "odd":
                betNum = getOdd();
                break;
            case "even":
                betNum = getEven();
                break;
            case "low":
                betNum = getLow();
                break;
            case "high":
                betNum = getHigh();
                break;
            case "direct":
                Map<String, Integer> direct = getDirect();
                // A map field stays null until setBetNum meets an entry of that group, so each map
                // case checks it before calling get.
                if (direct != null) {
                    betNum = direct.get(info.tag);
                }
                break;
            case "separate":
                Map<String, Integer> separate = getSeparate();
                if (separate != null) {
                    betNum = separate.get(info.tag);
                }
                break;
            case "street":
                Map<String, Integer> street = getStreet();
                if (street != null) {
                    betNum = street.get(info.tag);
                }
                break;
            case "angle":
                Map<String, Integer> angle = getAngle();
                if (angle != null) {
                    betNum = angle.get(info.tag);
                }
                break;
            case "line":
                Map<String, Integer> line = getLine();
                if (line != null) {
                    betNum = line.get(info.tag);
                }
                break;
            case "three":
                Map<String, Integer> three = getThree();
                if (three != null) {
                    betNum = three.get(info.tag);
                }
                break;
        }
        return betNum;
    }

    /**
     * Gives the whole map for one of the six grouped names, or null for any single-amount name, an
     * unknown name or a group never set. The result is the stored map itself.
     */
    public Map<String, Integer> getBetMap(String tag) {
        Map<String, Integer> betNum = null;
        switch (tag) {
            case "direct":
                betNum = getDirect();
                break;
            case "separate":
                betNum = getSeparate();
                break;
            case "street":
                betNum = getStreet();
                break;
            case "angle":
                betNum = getAngle();
                break;
            case "line":
                betNum = getLine();
                break;
            case "three":
                betNum = getThree();
                break;
        }
        return betNum;
    }

    /**
     * The map must be non-null, as keySet is read at once. Each group gets a new HashMap, but its
     * field is replaced only when the input holds an entry of that group, so groups and single
     * amounts absent from the input keep their former values. Example: input direct/"5"→10,
     * direct/"7"→20 and red→50 sets direct to {"5"=10, "7"=20} and red to 50. Separate, street,
     * angle, line, three and the other single fields stay unchanged.
     */
    @Override
    public void setBetNum(Map<PutChipArea, Integer> map) {
        Set<PutChipArea> infos = map.keySet();
        Map<String, Integer> direct = new HashMap<>();
        Map<String, Integer> separate = new HashMap<>();
        Map<String, Integer> street = new HashMap<>();
        Map<String, Integer> angle = new HashMap<>();
        Map<String, Integer> line = new HashMap<>();
        Map<String, Integer> three = new HashMap<>();
        for (PutChipArea info : infos) {
            switch (info.tagName) {
                case "direct":
                    // Entries that share tagName and tag overwrite each other here, and the one
                    // the key iteration reaches last wins.
                    direct.put(info.tag, map.get(info));
                    // Storing the local map on each entry only repeats the same assignment; the
                    // field points at one map that keeps growing through the loop.
                    setDirect(direct);
                    break;
                case "separate":
                    separate.put(info.tag, map.get(info));
                    setSeparate(separate);
                    break;
                case "street":
                    street.put(info.tag, map.get(info));
                    setStreet(street);
                    break;
                case "angle":
                    angle.put(info.tag, map.get(info));
                    setAngle(angle);
                    break;
                case "line":
                    line.put(info.tag, map.get(info));
                    setLine(line);
                    break;
                case "three":
                    three.put(info.tag, map.get(info));
                    setThree(three);
                    break;
                // Single amounts are assigned directly, so a null value in the input sets the
                // field to null.
                case "four":
                    setFour(map.get(info));
                    break;
                case "firstRow":
                    setFirstRow(map.get(info));
                    break;
                case "sndRow":
                    setSndRow(map.get(info));
                    break;
                case "thrRow":
                    setThrRow(map.get(info));
                    break;
                case "firstCol":
                    setFirstCol(map.get(info));
                    break;
                case "sndCol":
                    setSndCol(map.get(info));
                    break;
                case "thrCol":
                    setThrCol(map.get(info));
                    break;
                case "red":
                    setRed(map.get(info));
                    break;
                case "black":
                    setBlack(map.get(info));
                    break;
                case "odd":
                    setOdd(map.get(info));
                    break;
                case "even":
                    setEven(map.get(info));
                    break;
                case "low":
                    setLow(map.get(info));
                    break;
                case "high":
                    setHigh(map.get(info));
                    break;
            }
        }
    }

    /**
     * Resets allBetNum to zero and feeds all nineteen fields to getOneBetNum, the six maps first
     * and then the single amounts. It returns allBetNum as those calls leave it, so the sum is
     * recomputed on each call. A new field left out of this list is also left out of the total.
     */
    @Override
    public int getAllBetNum() {
        allBetNum = 0;
        getOneBetNum(direct);
        getOneBetNum(separate);
        getOneBetNum(street);
        getOneBetNum(angle);
        getOneBetNum(line);
        getOneBetNum(three);
        getOneBetNum(four);
        getOneBetNum(firstRow);
        getOneBetNum(sndRow);
        getOneBetNum(thrRow);
        getOneBetNum(firstCol);
        getOneBetNum(sndCol);
        getOneBetNum(thrCol);
        getOneBetNum(red);
        getOneBetNum(black);
        getOneBetNum(odd);
        getOneBetNum(even);
        getOneBetNum(low);
        getOneBetNum(high);
        return allBetNum;
    }

    @Override
    public String toString() {
        return "BetInfoRoullete{" +
                "direct=" + direct +
                ", separate=" + separate +
                ", street=" + street +
                ", angle=" + angle +
                ", line=" + line +
                ", three=" + three +
                ", four=" + four +
                ", firstRow=" + firstRow +
                ", sndRow=" + sndRow +
                ", thrRow=" + thrRow +
                ", firstCol=" + firstCol +
                ", sndCol=" + sndCol +
                ", thrCol=" + thrCol +
                ", red=" + red +
                ", black=" + black +
                ", odd=" + odd +
                ", even=" + even +
                ", low=" + low +
                ", high=" + high +
                '}';
    }
}

/*
 * Stores the chip amount placed on each of twelve bet areas, addressed by a string tag. setBetNum
 * copies amounts in from a map keyed by PutChipArea and then empties that map. The two getBetNum
 * overloads read back one area by its tag. getAllBetNum rebuilds the total from scratch through
 * the base class's accumulator.
 */
package com.ca.dg.model;

import com.ca.dg.view.custom.bet.PutChipArea;

import java.util.Map;

public class BetInfoAndarBahar extends BetInfo {

    /**
     * Each field holds the amount on one area and stays null while nothing is set. The tags
     * "andar", "bahar", "andarNo", "baharNo" and "points1" to "points8" map one to one onto these
     * twelve fields.
     */
    private Integer andar;
    private Integer bahar;
    private Integer andarNo;
    private Integer baharNo;
    private Integer points1;
    private Integer points2;
    private Integer points3;
    private Integer points4;
    private Integer points5;
    private Integer points6;
    private Integer points7;
    private Integer points8;

    @Override
    public Integer getBetNum(PutChipArea putChipArea) {
        Integer chip = null;
        switch (putChipArea.tag) {
            case "andar":
                chip = this.getAndar();
                break;
            case "bahar":
                chip = this.getBahar();
                break;
            case "andarNo":
                chip = this.getAndarNo();
                break;
            case "baharNo":
                chip = this.getBaharNo();
                break;
            case "points1":
                chip = this.getPoints1();
                break;
            case "points2":
                chip = this.getPoints2();
                break;
            case "points3":
                chip = this.getPoints3();
                break;
            case "points4":
                chip = this.getPoints4();
                break;
            case "points5":
                chip = this.getPoints5();
                break;
            case "points6":
                chip = this.getPoints6();
                break;
            case "points7":
                chip = this.getPoints7();
                break;
            case "points8":
                chip = this.getPoints8();
                break;
        }
        return chip;
    }
    @Override
    public Integer getBetNum(String tag) {
        Integer chip = null;
        switch (tag) {
            case "andar":
                chip = this.getAndar();
                break;
            case "bahar":
                chip = this.getBahar();
                break;
            case "andarNo":
                chip = this.getAndarNo();
                break;
            case "baharNo":
                chip = this.getBaharNo();
                break;
            case "points1":
                chip = this.getPoints1();
                break;
            case "points2":
                chip = this.getPoints2();
                break;
            case "points3":
                chip = this.getPoints3();
                break;
            case "points4":
                chip = this.getPoints4();
                break;
            case "points5":
                chip = this.getPoints5();
                break;
            case "points6":
                chip = this.getPoints6();
                break;
            case "points7":
                chip = this.getPoints7();
                break;
            case "points8":
                chip = this.getPoints8();
                break;
        }
        return chip;
    }
    @Override
    public void setBetNum(Map<PutChipArea, Integer> map){
        for (PutChipArea putChipArea : map.keySet()) {
            switch (putChipArea.tag) {
                case "andar":
                    this.setAndar(map.get(putChipArea));
                    break;
                case "bahar":
                    this.setBahar(map.get(putChipArea));
                    break;
                case "andarNo":
                    this.setAndarNo(map.get(putChipArea));
                    break;
                case "baharNo":
                    this.setBaharNo(map.get(putChipArea));
                    break;
                case "points1":
                    this.setPoints1(map.get(putChipArea));
                    break;
                case "points2":
                    this.setPoints2(map.get(putChipArea));
                    break;
                case "points3":
                    this.setPoints3(map.get(putChipArea));
                    break;
                case "points4":
                    this.setPoints4(map.get(putChipArea));
                    break;
                case "points5":
                    this.setPoints5(map.get(putChipArea));
                    break;
                case "points6":
                    this.setPoints6(map.get(putChipArea));
                    break;
                case "points7":
                    this.setPoints7(map.get(putChipArea));
                    break;
                case "points8":
                    this.setPoints8(map.get(putChipArea));
                    break;
            }
        }
        // Empties the caller's map after copying. The caller cannot read the entries afterwards,
        // and passing the same map again sets nothing.
        map.clear();
    }
    @Override
    public int getAllBetNum() {
        // getOneBetNum only adds, so the total restarts at 0 on each call; without this reset, two
        // calls would double it. Example: andar 100, points3 50 and all others null gives 150.
        allBetNum = 0;
        this.getOneBetNum(andar);
        this.getOneBetNum(bahar);
        this.getOneBetNum(andarNo);
        this.getOneBetNum(baharNo);
        this.getOneBetNum(points1);
        this.getOneBetNum(points2);
        this.getOneBetNum(points3);
        this.getOneBetNum(points4);
        this.getOneBetNum(points5);
        this.getOneBetNum(points6);
        this.getOneBetNum(points7);
        this.getOneBetNum(points8);
        // The sum uses int arithmetic on unboxed values, so a total above Integer.MAX_VALUE wraps
        // to a negative number without any error.
        return allBetNum;
    }
    public Integer getAndar() {
        return andar;
    }

    public void setAndar(Integer andar) {
        this.andar = andar;
    }

    public Integer getBahar() {
        return bahar;
    }

    public void setBahar(Integer bahar) {
        this.bahar = bahar;
    }

    public Integer getAndarNo() {
        return andarNo;
    }

    public void setAndarNo(Integer andarNo) {
        this.andarNo = andarNo;
    }

    public Integer getBaharNo() {
        return baharNo;
    }

    public void setBaharNo(Integer baharNo) {
        this.baharNo = baharNo;
    }

    public Integer getPoints1() {
        return points1;
    }

    public void setPoints1(Integer points1) {
        this.points1 = points1;
    }

    public Integer getPoints2() {
        return points2;
    }

    public void setPoints2(Integer points2) {
        this.points2 = points2;
    }

    public Integer getPoints3() {
        return points3;
    }

    public void setPoints3(Integer points3) {
        this.points3 = points3;
    }

    public Integer getPoints4() {
        return points4;
    }

    public void setPoints4(Integer points4) {
        this.points4 = points4;
    }

    public Integer getPoints5() {
        return points5;
    }

    public void setPoints5(Integer points5) {
        this.points5 = points5;
    }

    public Integer getPoints6() {
        return points6;
    }

    public void setPoints6(Integer points6) {
        this.points6 = points6;
    }

    public Integer getPoints7() {
        return points7;
    }

    public void setPoints7(Integer points7) {
        this.points7 = points7;
    }

    public Integer getPoints8() {
        return points8;
    }

    public void setPoints8(Integer points8) {
        this.points8 = points8;
    }

}

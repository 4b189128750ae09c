/*
 * Abstract base for bet amounts split by chip area. Subclasses store amounts through setBetNum and
 * compute getAllBetNum by resetting allBetNum and adding each amount through getOneBetNum.
 */
package com.ca.dg.model;

import com.ca.dg.view.custom.bet.PutChipArea;

import java.util.Collection;
import java.util.Map;

public abstract class BetInfo {
    protected Integer allBetNum = 0;
    /*
     * 设置所有下注信息
     */
    public abstract void setBetNum(Map< PutChipArea, Integer> map);
    /*
     * 获得所有下注金额
     */
    public abstract int getAllBetNum();
    /**
     * Default for subclasses that do not look up by a string tag: returns 0 for every tag.
     */
    public Integer getBetNum(String tag) {
        return 0;
    }
    public abstract Integer getBetNum(PutChipArea tag);

    /**
     * Adds every non-null map value to allBetNum without resetting it, so the caller resets first.
     * A null map adds nothing.
     */
    protected void getOneBetNum(Map< String, Integer> map){
        if(map != null){
            Collection<Integer> collection = map.values();
            for(Integer integer : collection) {
                if(integer != null){
                    allBetNum+=integer;
                }
            }
        }
    }

    protected void getOneBetNum(Integer integer){
        if(integer != null){
            allBetNum+=integer;
        }
    }

    public void setAllBetNum(Integer allBetNum) {
        this.allBetNum = allBetNum;
    }
}

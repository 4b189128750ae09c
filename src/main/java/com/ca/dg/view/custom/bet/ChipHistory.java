/*
 * Tracks chip placements across betting areas in several lists. The placed list is a last-in,
 * first-out stack for undo. collectChipTotals copies it into the pending list and empties it, and
 * redoChip later takes entries from pending. saveChips and releasePending move chips into the
 * saved list, and releasePending also copies them into the removed list. Every area that accepts a
 * chip is remembered, so clearAll can reset them.
 */
package com.ca.dg.view.custom.bet;

import com.ca.http.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ChipHistory {
    private Set<PutChipArea> areas=new HashSet<>();
    // 已下注
    private ArrayList<ChipData> placedChips=new ArrayList<>();
    private ArrayList<ChipData> removedChips =new ArrayList<>();
    private ArrayList<ChipData> pendingChips=new ArrayList<>();
    private ArrayList<ChipData> savedChips =new ArrayList<>();


    /**
     * The area decides how much it accepts, given minLimit and doubleMax. A positive result
     * replaces num and is recorded. Otherwise the result goes into unplaced and nothing is
     * recorded, but the same object is still returned. Null input returns null.
     */
    public ChipData placeChip(ChipData oneceChipData,int minLimit, boolean doubleMax) {
        if (oneceChipData != null) {
            Logger.e("chipNum","OneceChipData = " + oneceChipData.toString());
            int chipNum = oneceChipData.area.placeBet(oneceChipData.num,minLimit, doubleMax);
            Logger.e("chipNum","chipnum = " + chipNum + ";;" + oneceChipData.num);
            if (chipNum > 0) {
                oneceChipData.num = chipNum;
                placedChips.add(oneceChipData);
                areas.add(oneceChipData.area);
            }else {
                oneceChipData.unplaced = chipNum;
            }
        }
        return oneceChipData;
    }

    /**
     * Unlike placeChip, this uses addAmount with no limits. A non-positive result records nothing
     * and returns null, so callers must check for null.
     */
    public ChipData loadChip(ChipData oneceChipData){
        if (oneceChipData != null){
            int chipnum = oneceChipData.area.addAmount(oneceChipData.num);
            oneceChipData.num = chipnum;
            Logger.e("initChipNum","chipnum = " + chipnum);
            if (chipnum > 0){
                placedChips.add(oneceChipData);
                areas.add(oneceChipData.area);
            }else {
                oneceChipData = null;
            }
        }
        return oneceChipData;
    }

    // 撤销
    public ChipData undoChip() {
        ChipData res = null;
        if (placedChips.size() > 0) {
            // Takes the newest placement first. Its num becomes whatever the area reports after
            // takeOutAmount.
            res = placedChips.remove(placedChips.size() - 1);
            res.num = res.area.takeOutAmount(res.num);
        }
        return res;
    }

    // 重下
    public ChipData redoChip() {
        ChipData res = null;
        if (pendingChips.size() > 0) {
            // Takes the last pending entry and takes its amount out of its area, just as undoChip
            // does for placed entries.
            res = pendingChips.remove(pendingChips.size() - 1);
            res.num = res.area.takeOutAmount(res.num);
        }
        return res;
    }

    // 查看
    private ChipData peekLastChip() {
        if (placedChips.size() > 0) {
            return placedChips.get(placedChips.size() - 1);
        }
        return null;
    }

    public Map<PutChipArea, Integer> collectChipTotals() {
        int chipSize = placedChips.size();
        // The placements are copied to pending before the placed list is cleared, so they can be
        // replayed later.
        pendingChips.addAll(placedChips);
        Map<PutChipArea, Integer> info = null;
        // Returns null, not an empty map, when nothing was placed. For example, chips of 10 and 25
        // on area A give {A=35}. The placed list is cleared in every case.
        if (chipSize > 0) {
            info= new HashMap<PutChipArea, Integer>();
            for (int i = chipSize; i > 0; i--) {
                ChipData curChip = placedChips.get(i - 1);
                if (info.containsKey(curChip.area)) {
                    info.put(curChip.area, info.get(curChip.area) + curChip.num);
                } else {
                    info.put(curChip.area, curChip.num);
                }
            }
        }
        // clear
        placedChips.clear();
        return info;
    }


    public void saveChips(){
        // Moves the placed entries into saved without changing any area.
        savedChips.addAll(placedChips);
        placedChips.clear();
    }

    public void undoAll() {
        ChipData chip=null;
        // Loops until undoChip returns null, which happens once the placed list is empty.
        do {
            chip=undoChip();
        } while (null != chip);
    }

    public void redoAll() {
        ChipData chip = null;
        // Loops until the pending list is empty.
        do {
            chip = redoChip();
        } while (null != chip);
    }

    public boolean isPlacedEmpty(){
       return  placedChips.size()<=0;
    }

    public void releasePending(){
        // The same ChipData objects end up in both removed and saved.
        removedChips.addAll(pendingChips);
        savedChips.addAll(pendingChips);
        pendingChips.clear();
    }

    public void clearRemoved(){
        removedChips.clear();
    }

    public ArrayList<ChipData> getRemovedChips(){
        // Returns the list itself, so changes made by the caller change the history. The other
        // getters also return their lists.
        return removedChips;
    }


    public boolean isRemovedEmpty() {
        return removedChips.size()<=0;
    }

    public void clearAll() {
        // Resets only the areas that accepted a chip since the last clearAll. The removed list is
        // kept and is emptied only by clearRemoved.
        for (PutChipArea area:areas){
            area.reset();
        }
        placedChips.clear();
        areas.clear();
        pendingChips.clear();
        savedChips.clear();
    }

    public ArrayList<ChipData> getPendingChips() {
        return pendingChips;
    }

    public void setPendingChips(ArrayList<ChipData> pendingChips) {
        // Replaces the list reference, and later operations work on the list passed in. The other
        // setters do the same.
        this.pendingChips = pendingChips;
    }

    public ArrayList<ChipData> getPlacedChips() {
        return placedChips;
    }

    public void setPlacedChips(ArrayList<ChipData> placedChips) {
        this.placedChips = placedChips;
    }

    public void setRemovedChips(ArrayList<ChipData> removedChips) {
        this.removedChips = removedChips;
    }

    public ArrayList<ChipData> getSavedChips() {
        return savedChips;
    }

    public void setSavedChips(ArrayList<ChipData> savedChips) {
        this.savedChips = savedChips;
    }
}

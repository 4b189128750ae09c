/*
 * Records one chip action: the area it goes on, its amount, and a field for a placement that
 * failed.
 */
package com.ca.dg.view.custom.bet;

public class ChipData {
    //唯一对应一个area
    PutChipArea area;
    //筹码总数
    int num;
    /**
     * Set by ChipHistory.placeChip to the area's non-positive result when the area rejects the
     * chip, and left at 0 otherwise.
     */
    int unplaced;

    public ChipData(PutChipArea area, int num) {
        this.area = area;
        this.num = num;
    }

    public ChipData(PutChipArea area, int num, int unplaced) {
        this.area = area;
        this.num = num;
        this.unplaced = unplaced;
    }

    @Override
    public String toString() {
        // Prints area and num only; unplaced is left out.
        return "OneceChipData{" +
                "area=" + area +
                ", num=" + num +
                '}';
    }

    /**
     * Maps a denomination to an index that counts down as the value grows, from 13 for 1 to 0 for
     * 1000000. For example, 500 gives 7, and any value not listed gives 13, the same as 1.
     */
    public static int denominationIndex(int denominatio){
        switch (denominatio){
            case 1 : return 13;
            case 5 : return 12;
            case 10 : return 11;
            case 25 : return 10;
            case 50 : return 9;
            case 100 : return 8;
            case 500 : return 7;
            case 1000 : return 6;
            case 5000 : return 5;
            case 10000 : return 4;
            case 50000 : return 3;
            case 100000: return 2;
            case 500000 : return 1;
            case 1000000 : return 0;
            default: return 13;
        }
    }
}

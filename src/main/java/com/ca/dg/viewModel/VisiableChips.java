/*
 * Chooses which five betting chips appear first and in what order, as a data-binding observable.
 * chipBgs and chipTags are parallel 14-entry tables, so an int index names both a chip image and
 * its amount. The constructor fills chips from saved user picks, from a per-bet-level table that
 * calculateChip or putChipIndex filled, or from defaults. It also loads up to five custom amounts.
 * chipIndexs then lists the five picks followed by every remaining fixed index, and sortChips
 * rebuilds that list after chips change.
 */
package com.ca.dg.viewModel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.util.SparseArray;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.constant.ErrorCode;
import com.ca.http.util.UserInfoStore;

import java.util.ArrayList;

public class VisiableChips extends BaseObservable {
    /**
     * Index 0..13 here lines up with the same index in chipTags.
     */
    public static final int[] chipBgs = {R.drawable.chip_1, R.drawable.chip_5, R.drawable.chip_10,
            R.drawable.chip_25, R.drawable.chip_50, R.drawable.chip_100, R.drawable.chip_500,
            R.drawable.chip_1k, R.drawable.chip_5k, R.drawable.chip_10k, R.drawable.chip_50k,
            R.drawable.chip_100k, R.drawable.chip_500k, R.drawable.chip_1000k};
    public static final String[] chipTags = {"1", "5", "10", "25", "50", "100", "500", "1000",
            "5000", "10000", "50000", "100000", "500000", "1000000"};
    /**
     * Custom amounts keyed 14..18, so they sit after the 14 fixed chip indexes.
     */
    public SparseArray<Integer> editChip = new SparseArray<>(5);
    /**
     * Five indexes into chipBgs/chipTags for the chips shown first.
     */
    private int[] chips = new int[5];
    public ArrayList<Integer> chipIndexs = new ArrayList<>();

    public static void putChipIndex(int betLevel, int[] cs) {
        gameChipIndex.put(betLevel, cs);
    }

    private static SparseArray<int[]> gameChipIndex = new SparseArray<>();

    public VisiableChips() {
        Integer isNull = (Integer) UserInfoStore.getInstance().get("chip0", -1);
        // A stored chip0 means saved picks win. Otherwise the table for the level derived from the
        // max bet is used, falling back to stored or default values i+2, i.e. {2,3,4,5,6}, tags 10
        // to 500.
        if (isNull == -1) {
            int betLevel = ErrorCode.getGameType(AppState.getMaxBet());
            // The table's array is used directly, so later writes into chips also change that
            // table entry.
            chips = gameChipIndex.get(betLevel);
            if (chips == null) {
                chips = new int[5];
                for (int i = 0; i < chips.length; i++) {
                    Integer j = (Integer) UserInfoStore.getInstance().get("chip" + i, i + 2);
                    chips[i] = j;
                }
            }
        } else {
            for (int i = 0; i < chips.length; i++) {
                Integer j = (Integer) UserInfoStore.getInstance().get("chip" + i, i + 2);
                chips[i] = j;
            }
        }

        for (int i = 0; i < 5; i++) {
            Integer integer = (Integer) UserInfoStore.getInstance().get("editChipAmount" + i, -1);
            if (integer != -1) {
                editChip.put(i + 14, integer);
            }
        }
        for (int i = 0; i < chips.length; i++) {
            chipIndexs.add(chips[i]);
        }
        // Example: chips {3,4,5,6,7} gives [3,4,5,6,7,0,1,2,8,...,13], 14 entries when the picks
        // are distinct and within 0..13.
        for (int i = 0; i < chipBgs.length; i++) {
            if (!chipIndexs.contains(i)) {
                chipIndexs.add(i);
            }
        }
    }

    /**
     * Needed after setChips, because nothing else rebuilds chipIndexs from the new picks.
     */
    public void sortChips() {
        chipIndexs.clear();
        for (int i = 0; i < chips.length; i++) {
            chipIndexs.add(chips[i]);
        }
        for (int i = 0; i < chipBgs.length; i++) {
            if (!chipIndexs.contains(i)) {
                chipIndexs.add(i);
            }
        }
        // Notifies listeners of binding property id 8 so bound views re-read their values.
        notifyPropertyChanged(8);
    }

    @Bindable
    public ArrayList<Integer> getChipIndexs() {
        return chipIndexs;
    }

    public void setChipIndexs(ArrayList<Integer> chipIndexs) {
        this.chipIndexs = chipIndexs;
    }

    public int[] getChips() {
        return chips;
    }

    public void setChips(int[] chips) {
        this.chips = chips;
    }

    @Bindable
    public int getChipIndex() {
        return chipIndex;
    }

    /**
     * Writes a static field shared by every instance and raises no change notification.
     */
    public void setChipIndex(int chipIndex) {
        VisiableChips.chipIndex = chipIndex;
    }

    private static int chipIndex = 0;

    /**
     * For min (ints[0]) below 50000, starts at the index of the largest chip amount not above min
     * and takes five consecutive indexes. Example: min 30 gives point 3 and {3,4,5,6,7}, tags 25
     * to 1000. min below 5 or at least 50000 takes no step, so point stays 0. The top step 9 puts
     * point+4 at 13, the last index.
     */
    public static void calculateChip(int betLevel, int[] ints) {
        int point = 0;
        int min = ints[0];
        int max = ints[1];
        if (min < 5) {
        } else if (min < 10) {
            point = 1;
        } else if (min < 25) {
            point = 2;
        } else if (min < 50) {
            point = 3;
        } else if (min < 100) {
            point = 4;
        } else if (min < 500) {
            point = 5;
        } else if (min < 1000) {
            point = 6;
        } else if (min < 5000) {
            point = 7;
        } else if (min < 10000) {
            point = 8;
        } else if (min < 50000) {
            point = 9;
        }
        int[] value = {point, point + 1, point + 2, point + 3, point + 4};
        gameChipIndex.put(betLevel, value);
    }
}

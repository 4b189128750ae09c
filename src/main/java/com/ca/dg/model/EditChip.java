/*
 * Pairs an index with an amount and sorts chips in ascending order of amount.
 */
package com.ca.dg.model;

import android.support.annotation.NonNull;

public class EditChip implements Comparable<EditChip>{
    private int index;
    private Integer amount;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public EditChip(int index, Integer amount) {
        this.index = index;
        this.amount = amount;
    }

    public EditChip() {
    }

    @Override
    public int compareTo(@NonNull EditChip chip) {
        // Compares by amount alone: 100 against 500 gives -400, so 100 sorts first. Equal amounts
        // compare as 0 whatever the index, and a null amount throws NullPointerException on
        // unboxing.
        return amount - chip.amount;

    }
}

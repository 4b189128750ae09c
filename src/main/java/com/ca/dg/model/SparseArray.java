/*
 * An Android SparseArray that behaves the same but logs every clear and every get that finds no
 * value.
 */
package com.ca.dg.model;

import com.ca.http.util.Logger;

public class SparseArray<E> extends android.util.SparseArray<E> {
    private final static String TAG = "SparseArray";

    @Override
    public void put(int key, E value) {
        super.put(key, value);
    }

    @Override
    public void clear() {
        Logger.i(TAG, "clear:");
        super.clear();
    }

    @Override
    public E get(int key) {
        if (super.get(key) == null) {
            // The key is zero-padded to three digits, so key 7 logs as "007".
            Logger.i(TAG, "get: null key =" + String.format("%03d", key));
        }
        return super.get(key);
    }
}

/*
 * Generic single-method callback that hands one value of type T to onResult.
 */
package com.ca.dg.view.other;

public interface ValueCallback<T> {
    void onResult(T t);
}

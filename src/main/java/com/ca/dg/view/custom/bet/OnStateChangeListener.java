/*
 * A single-method callback that hands its implementer a boolean enabled flag.
 */
package com.ca.dg.view.custom.bet;

public interface OnStateChangeListener {
    void onStateChanged(boolean enabled);
}

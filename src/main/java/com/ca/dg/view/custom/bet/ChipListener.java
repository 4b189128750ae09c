package com.ca.dg.view.custom.bet;

/**
 * Callback from a bet view to its hover view: an area index is hovered (shown or hidden) or
 * released.
 */
public interface ChipListener {

    void onHover(int index, boolean show);
    void onRelease(int index);

}

package com.ca.dg.view.custom.bet;

/**
 * Callback for a chip amount change. One overload also says whether to animate.
 */
public interface ChipListener {

    void onChipChanged(int amount, boolean shouldAnimate);
    void onChipChanged(int amount);

}

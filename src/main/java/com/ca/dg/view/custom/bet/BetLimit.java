/*
 * Holds a bet range as two public ints, which default to 4 and 100000000.
 */
package com.ca.dg.view.custom.bet;

public class BetLimit {
  public int minimum = 4;
  public int maximum = 100000000;

  public BetLimit() {
  }

  public BetLimit(int min, int max) {
    minimum = min;
    maximum = max;
  }
}

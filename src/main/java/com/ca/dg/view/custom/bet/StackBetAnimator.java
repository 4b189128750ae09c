/*
 * Stacks chips at an area's center, raising each one 3 px, and animates them in from the host's
 * top anchor or back out to it. The origin field carries the area's center from animateChipIn to
 * stackLocal.
 */
package com.ca.dg.view.custom.bet;

import java.util.ArrayList;

public class StackBetAnimator extends BetAnimator {
  public StackBetAnimator(BetBaseView host) {
    super(host);
  }

  ImgsLocal origin = null;

  @Override
  public void animateChipIn(ChipData coinData) {
    // The count is raised first, so the first chip is at level 1, 3 px above center.
    coinData.area.count++;
    // use the area center as the base row
    origin = coinData.area.getCenterLocal();
    ImgsLocal destLocal = stackLocal(coinData.area.count);
    coinData.area.pushChip(destLocal);
    createMoveAnimator(view.topAnchor, destLocal, destLocal).start();
  }

  @Override
  public void animateChipsIn(ArrayList<ChipData> coinData) {
    for (ChipData chip: coinData) {
      animateChipIn(chip);
    }
  }

  @Override
  public void animateChipOut(ChipData coinData) {
    // The count is lowered before popChip and whether or not a chip was popped, so an empty area
    // can reach a negative count.
    coinData.area.count--;
    ImgsLocal hideImg = coinData.area.popChip();
    if (hideImg != null) {
      view.extraImgs.add(hideImg);
      createMoveAnimator(hideImg, view.topAnchor, hideImg).start();
    }
  }

  @Override
  public void animateChipsOut(ArrayList<ChipData> coinData) {
    for (ChipData chip: coinData) {
      animateChipOut(chip);
    }
  }

  ImgsLocal lastLocal = null;
  /**
   * Reads origin, so it must be called after animateChipIn has set it, or it throws
   * NullPointerException. x is the center's x with no chip-width offset. For example, level 2
   * gives y = origin.y - 6, and any level from 5 up gives origin.y - 15.
   */
  public ImgsLocal stackLocal(int level) {
    ImgsLocal result = new ImgsLocal();
    result.x = origin.x;
    if (level < 5) {
      result.y = origin.y - level * 3;
    } else {
      result.y = origin.y - 15;
    }
    result.bitIndex = view.currentBitIndex;
    return result;
  }
}

/*
 * Shows two chip stacks in each area: animateChipIn builds a left stack a quarter of the way
 * across, counted by count. onChipPlaced builds a right stack at three quarters, counted by
 * extraCount, using the chip's denomination image. Removal is inherited from StackBetAnimator,
 * which lowers count only.
 */
package com.ca.dg.view.custom.bet;

public class SplitBetAnimator extends StackBetAnimator {
  public SplitBetAnimator(BetBaseView host) {
    super(host);
  }

  @Override
  public void animateChipIn(ChipData coinData) {
    coinData.area.count++;
    ImgsLocal destLocal = leftLocal(coinData.area);
    // The resting y is stored before the animation starts moving y.
    destLocal.setFinalY(destLocal.y);
    coinData.area.pushChip(destLocal);
    createMoveAnimator(view.topAnchor, destLocal, destLocal).start();
  }

  @Override
  public void onChipPlaced(ChipData coinData) {
    coinData.area.extraCount++;
    ImgsLocal destLocal = rightLocal(coinData.area);
    // Overrides the current chip image chosen in rightLocal with the one for this chip's amount.
    // For example, 100 gives index 8.
    destLocal.bitIndex = ChipData.denominationIndex(coinData.num);
    coinData.area.addPlacedChip(destLocal,coinData.num);
    createMoveAnimator(view.topAnchor, destLocal, destLocal).start();
  }

  public ImgsLocal leftLocal(PutChipArea area) {
    ImgsLocal result = new ImgsLocal();
    // With integer division, maxX=100, minX=300 and chipWidth=40 give 100+50-20 = 130. rightLocal
    // gives 100+150-20 = 230.
    result.x = area.maxX + (area.minX - area.maxX) / 4 - view.chipWidth / 2;
    // count has already been increased, so the first chip sits 3 px above center. The stack rises
    // 3 px per chip and stops at 15 px from the fifth chip on.
    if (area.count < 5) {
      result.y = area.getCenterLocal().y - area.count * 3;
    } else {
      result.y = area.getCenterLocal().y - 15;
    }
    result.bitIndex = view.currentBitIndex;
    return result;
  }

  public ImgsLocal rightLocal(PutChipArea area) {
    ImgsLocal result = new ImgsLocal();
    result.x = area.maxX + ((area.minX - area.maxX) / 4) * 3 - view.chipWidth / 2;
    if (area.extraCount < 5) {
      result.y = area.getCenterLocal().y - area.extraCount * 3;
    } else {
      result.y = area.getCenterLocal().y - 15;
    }
    result.setFinalY(result.y);
    result.bitIndex = view.currentBitIndex;
    return result;
  }
}

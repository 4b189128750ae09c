/*
 * Places each incoming chip at a random point in its area and flies it down from the host's top
 * anchor. Chips leave in the reverse of their pushed order, flying back to the anchor.
 */
package com.ca.dg.view.custom.bet;

import java.util.ArrayList;
import java.util.Random;

public class RandomBetAnimator extends BetAnimator {
    Random random = new Random();
    RandomBetAnimator(BetBaseView host) {
        super(host);
    }

    @Override
    public void animateChipIn(ChipData coinData) {
        // The location is pushed onto the area before animating. It is also the animation target,
        // so the area holds the moving image itself.
        ImgsLocal destLocal = randomLocal(coinData.area);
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
        // popChip can return null, and then nothing is animated. A popped image is added to the
        // host's extraImgs list and then moved from where it sits back to topAnchor.
        ImgsLocal hideLocal = coinData.area.popChip();
        if (hideLocal != null) {
            view.extraImgs.add(hideLocal);
            createMoveAnimator(hideLocal, view.topAnchor, hideLocal).start();
        }
    }

    @Override
    public void animateChipsOut(ArrayList<ChipData> coinData) {
        for (ChipData chip: coinData) {
            animateChipOut(chip);
        }
    }

    public ImgsLocal randomLocal(PutChipArea area) {
        ImgsLocal result = new ImgsLocal();
        // The span is |minX - maxX - chipWidth|, and the random offset is added to maxX. For
        // example, minX=200, maxX=100 and chipWidth=40 give xLimit=60, so x falls in 100..159.
        int xLimit = Math.abs(area.minX - area.maxX - view.chipWidth);
        int yLimit = Math.abs(area.minY - area.maxY - view.chipHeight);
        // Random.nextInt throws on a bound of 0, so a zero span becomes 1, which pins the chip to
        // maxX or maxY.
        if (xLimit == 0) {
            xLimit++;
        }
        if (yLimit == 0) {
            yLimit++;
        }
        result.x = random.nextInt(xLimit) + area.maxX;
        result.y = random.nextInt(yLimit) + area.maxY;
        result.bitIndex = view.currentBitIndex;
        return result;
    }
}

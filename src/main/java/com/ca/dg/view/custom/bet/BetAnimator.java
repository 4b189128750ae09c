/*
 * Base class for chip animations on a bet view: subclasses choose where chip images land in or
 * leave a betting area, and all of them move the images through createMoveAnimator. Each animator
 * holds one host view, which supplies anchor points and chip sizes and is redrawn on every frame.
 */
package com.ca.dg.view.custom.bet;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

public abstract class BetAnimator {
    BetBaseView view;

    BetAnimator(BetBaseView host) {
        view = host;
    }

    public abstract void animateChipIn(ChipData coinData);

    public abstract void animateChipsIn(ArrayList<ChipData> coinData);

    public abstract void animateChipOut(ChipData coinData);

    public abstract void animateChipsOut(ArrayList<ChipData> coinData);

    /**
     * Factor 1 gives the standard ease-out curve, and every animator built by this instance shares
     * it.
     */
    protected DecelerateInterpolator interpolator = new DecelerateInterpolator(1f);

    protected ValueAnimator createMoveAnimator(
            ImgsLocal fromLocation,
            ImgsLocal toLocation,
            final ImgsLocal updateTarget) {
        // ObjectAnimator sets the properties x and y by name, so the target needs int setters for
        // them. The start and end ints are read here, when the animator is built, so the target
        // may also be the to or from location.
        ValueAnimator result = ObjectAnimator.ofPropertyValuesHolder(
                updateTarget,
                PropertyValuesHolder.ofInt(
                        "x",
                        fromLocation.x,
                        toLocation.x),
                PropertyValuesHolder.ofInt(
                        "y",
                        fromLocation.y,
                        toLocation.y));
        result.setDuration(400);
        result.setInterpolator(interpolator);
        result.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The animator only changes the target's fields, so without this invalidate the
                // chip would not be seen to move until some other redraw.
                view.invalidate();
            }
        });
        return result;
    }

    // Hook for subclasses; does nothing by default.
    public void onChipPlaced(ChipData coinData) {
    }
}

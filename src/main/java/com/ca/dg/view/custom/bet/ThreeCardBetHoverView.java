/*
 * Overlays seven full-size highlight images on a frame, one for each bet area index from 0 to 6,
 * and shows or hides them for touch hover and for placed-bet results. The images are built once,
 * on the first global layout, so imageViews stays null until then. hoverCallback is a ChipListener
 * that shows or hides one image by bet id. showBet flashes images chosen from a comma-separated
 * detail string and sets betPlaced, which stops onRelease from hiding them until the next onHover.
 * resetImages restores full alpha and hides every image.
 */
package com.ca.dg.view.custom.bet;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ca.dg.R;
import com.ca.dg.anim.AnimationEndListener;

import java.util.ArrayList;

public class ThreeCardBetHoverView extends FrameLayout {
    /**
     * The order of these drawables fixes each image's index, so position i here is the image
     * toggled for bet id i.
     */
    int[] drawableIds = new int[]{R.drawable.hblp_threehover_1, R.drawable.hblp_threehover_2, R.drawable.hblp_threehover_3, R.drawable.hblp_threehover_4, R.drawable.hblp_threehover_5, R.drawable.hblp_threehover_6,
            R.drawable.hblp_threehover_7};
    /**
     * Loop cursor shared by createImageViews and addImageView. addImageView reads it to know which
     * slot and drawable to fill, so it only works when called from that loop.
     */
    private int currentIndex = 0;
    private ImageView[] imageViews;
    public ChipListener hoverCallback = new ChipListener() {
        @Override
        public void onHover(int betId, boolean isAdd) {
            // Clearing betPlaced lets the next onRelease hide images again. Ids outside 0..6 are
            // ignored.
            betPlaced = false;

            if (betId >= 0 && betId < imageViews.length && imageViews[betId] != null) {
                imageViews[betId].setVisibility(isAdd ? VISIBLE : INVISIBLE);
            }
        }

        @Override
        public void onRelease(int betId) {
            // While betPlaced is set by showBet, ending a touch leaves the result images showing;
            // onHover clears the flag again.
            if (betId >= 0 && betId < imageViews.length && imageViews[betId] != null && !betPlaced) {
                imageViews[betId].setVisibility(INVISIBLE);
            }
        }
    };
    private boolean betPlaced = false;

    public ThreeCardBetHoverView(Context context) {
        this(context, null);
    }

    public ThreeCardBetHoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so the images are created only once; otherwise
                // each later layout would add another seven children.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                createImageViews();
            }
        });
    }

    public void createImageViews() {
        imageViews = new ImageView[drawableIds.length];
        for (currentIndex = 0; currentIndex < drawableIds.length; currentIndex++) {
            addImageView();
        }
    }

    private void addImageView() {
        ImageView view = new ImageView(getContext());
        imageViews[currentIndex] = view;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        view.setBackgroundResource(drawableIds[currentIndex]);
        view.setLayoutParams(params);
        view.setVisibility(INVISIBLE);
        // Children are added in index order, so inside the frame a higher index draws above a
        // lower one.
        addView(view);
    }

    public void showBet(String betDetail, String coll) {
        betPlaced = true;
        if (imageViews != null && betDetail != null && betDetail.length() > 0) {
            if (betDetail.contains(",")) {
                String[] bets = betDetail.split(",");
                ArrayList<Integer> audios = new ArrayList<>();
                // Field 0 picks a side: 1 flashes image 0, 2 flashes image 6, and any other value
                // flashes neither. Field 5 is read as the points below, so "1,a,b,c,d,3" flashes
                // images 0, 1 and 5.
                if (Integer.parseInt(bets[0]) == 1) {
                    setImg(imageViews[0]);
                    audios.add(R.raw.lp_black);
                } else if (Integer.parseInt(bets[0]) == 2) {
                    audios.add(R.raw.lp_red);
                    setImg(imageViews[6]);
                }
                int points = Integer.valueOf(bets[5]);
                // Image 1 flashes for any points above 1 unless field 0 is 3. Points of 3, 4 or 6
                // add one more image, 5 adds three more, and any other value adds none.
                if (Integer.parseInt(bets[0]) != 3 && points > 1) {
                    setImg(imageViews[1]);
                    if (points == 3) {
                        setImg(imageViews[5]);
                    } else if (points == 4) {
                        setImg(imageViews[4]);
                    } else if (points == 5) {
                        setImg(imageViews[3]);
                        setImg(imageViews[4]);
                        setImg(imageViews[5]);
                    } else if (points == 6) {
                        setImg(imageViews[2]);
                    }
                }

            }
        }
    }

    private void setImg(final ImageView imageView) {
        imageView.setVisibility(VISIBLE);
        // Alpha runs from 1 to 0 in 400 ms and then repeats five times in reverse. That gives six
        // runs over 2.4 s, or three blinks, ending fully opaque; the end listener also forces
        // alpha back to 1 when the animation ends.
        ObjectAnimator oa = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f);
        oa.setDuration(400);
        oa.setRepeatCount(5);
        oa.setRepeatMode(ObjectAnimator.REVERSE);
        oa.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                imageView.setAlpha(1f);
            }
        });
        oa.start();
    }

    public void resetImages() {
        if (imageViews != null)
            for (ImageView imageView : imageViews) {
                // Alpha is reset because a running blink may have left the image partly
                // transparent.
                imageView.setAlpha(1);
                imageView.setVisibility(INVISIBLE);
            }
    }
}

/*
 * Shows twelve stacked full-size overlays, one per bet area, that light while a chip hovers over
 * an area and blink to mark winning areas when a result arrives. The overlays are built after the
 * first layout pass, so imageViews is null until then. The callback toggles overlays on hover and
 * release, showResult starts blinks and sets a flag that keeps released overlays lit, and reset
 * hides everything again.
 */
package com.ca.dg.view.custom.bet;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ca.dg.R;
import com.ca.dg.anim.AnimationEndListener;

public class AndarBaharBetHoverView extends FrameLayout {

    private ImageView[] imageViews;
    /**
     * Position in this array is the overlay slot, which is also the chipIndex the callback
     * receives and the index showResult lights.
     */
    int[] imageResIds = new int[]{R.drawable.hblp_andabahahover_1, R.drawable.hblp_andabahahover_2,
            R.drawable.hblp_andabahahover_3, R.drawable.hblp_andabahahover_4,
            R.drawable.hblp_andabahahover_5, R.drawable.hblp_andabahahover_6, R.drawable.hblp_andabahahover_7, R.drawable.hblp_andabahahover_8,
            R.drawable.hblp_andabahahover_9, R.drawable.hblp_andabahahover_10, R.drawable.hblp_andabahahover_11, R.drawable.hblp_andabahahover_12};
    private int currentIndex = 0;


    public AndarBaharBetHoverView(Context context) {
        this(context, null);
    }

    public AndarBaharBetHoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Building waits for the first global layout, and the listener removes itself first so the
        // twelve images are added only once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                createViews();
            }
        });
    }

    public void createViews() {

        imageViews = new ImageView[12];

        // currentIndex serves both as the loop counter and as the slot addBetImageView fills, so
        // the two stay in step.
        for (currentIndex = 0; currentIndex < imageResIds.length; currentIndex++)
            addBetImageView();
    }

    private void addBetImageView() {

        final ImageView imageView = new ImageView(getContext());
        imageViews[currentIndex] = imageView;

        // -1 by -1 means match-parent both ways, so every overlay covers the whole frame and they
        // stack in slot order.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        imageView.setBackgroundResource(imageResIds[currentIndex]);
        imageView.setLayoutParams(layoutParams);
        imageView.setVisibility(View.INVISIBLE);
        addView(imageView);

    }

    private void setImg(final ImageView imageView) {

        imageView.setVisibility(View.VISIBLE);
        // Repeating five times in reverse mode gives six 400 ms passes, fading out and back in,
        // about 2.4 s in all. The end listener then sets alpha to 1 so the area stays lit.
        ObjectAnimator blink = ObjectAnimator.ofFloat(imageView, "alpha", 1.0f, 0.0f);
        blink.setDuration(400);
        blink.setRepeatCount(5);
        blink.setRepeatMode(ObjectAnimator.REVERSE);
        blink.addListener(new AnimationEndListener() {

            @Override
            public void onAnimationEnd(Animator animation) {
                imageView.setAlpha(1.0f);
            }

        });

        blink.start();
    }

    /**
     * Set by showResult and cleared by the next hover. While it is set, onRelease leaves overlays
     * visible so result highlights survive a chip release.
     */
    private boolean resultShown = false;


    public ChipListener callback = new ChipListener() {
        @Override
        public void onHover(int chipIndex, boolean selected) {
            resultShown = false;
            if (chipIndex >= 0 && chipIndex < imageViews.length && imageViews[chipIndex] != null) {
                imageViews[chipIndex].setVisibility(selected ? VISIBLE : View.INVISIBLE);
            }
        }

        @Override
        public void onRelease(int chipIndex) {
            if (chipIndex >= 0 && chipIndex < imageViews.length && imageViews[chipIndex] != null) {
                if (!resultShown)
                    imageViews[chipIndex].setVisibility(View.INVISIBLE);
            }
        }
    };


    /**
     * Expects two comma-separated integers: a side value of 1 or 2, then a card count that picks
     * one range overlay. For example "1,7" blinks slot 1 and, since 7 is above 2 but at most 10,
     * slot 5. A result with no comma only sets the flag.
     */
    public void showResult(String result, String timerId) {
        resultShown = true;
        if (result != null && result.length() > 0 && result.contains(",")) {
            String[] resultArr = result.split(",");
            Log.e("bacResult", "result = " + result + ";;" + timerId);
            int andarResult = Integer.parseInt(resultArr[0]);
            int andarCardsCount = Integer.parseInt(resultArr[1]);
            if (andarResult == 1) {
                setImg(imageViews[1]);
                if (andarCardsCount <= 2) {
                    setImg(imageViews[0]);
                }
            } else if (andarResult == 2) {
                setImg(imageViews[2]);
                if (andarCardsCount <= 2) {
                    setImg(imageViews[3]);
                }
            }
            if (andarCardsCount <= 5) {
                setImg(imageViews[4]);
            } else if (andarCardsCount <= 10) {
                setImg(imageViews[5]);
            } else if (andarCardsCount <= 15) {
                setImg(imageViews[6]);
            } else if (andarCardsCount <= 25) {
                setImg(imageViews[7]);
            } else if (andarCardsCount <= 30) {
                setImg(imageViews[8]);
            } else if (andarCardsCount <= 35) {
                setImg(imageViews[9]);
            } else if (andarCardsCount <= 40) {
                setImg(imageViews[10]);
            } else {
                setImg(imageViews[11]);
            }

        }
    }

    /**
     * Alpha is restored so an overlay left faded by a blink shows at full strength on a later
     * hover.
     */
    public void reset() {
        if (imageViews == null) return;
        for (ImageView imageView : imageViews) {
            imageView.setAlpha(1);
            imageView.setVisibility(View.INVISIBLE);
        }
    }

}

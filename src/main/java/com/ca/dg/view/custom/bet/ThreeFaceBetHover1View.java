/*
 * Shows nine stacked full-size face images, which a chip listener lights one at a time and which
 * showResult lights as three groups of three, blinking each one. The images are built only after
 * the first global layout pass, so faceImages is null until then. showResult sets resultShown,
 * which stops onRelease from hiding faces, and the next onHover clears it. setImg runs the blink,
 * and resetFaces hides every face and restores its alpha for the next round.
 */
package com.ca.dg.view.custom.bet;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ca.dg.R;
import com.ca.dg.anim.AnimationEndListener;
import com.ca.http.util.Logger;

public class ThreeFaceBetHover1View extends FrameLayout {
    /**
     * The position of each drawable is the face index used by showResult and by the listener's
     * index argument, so reordering it changes which face lights up.
     */
    int faceDrawables[] =
            {
                    R.drawable.hblp_threef1_b1_hover_0,
                    R.drawable.hblp_threef1_t1_hover_1,
                    R.drawable.hblp_threef1_p1_hover_2,
                    R.drawable.hblp_threef1_b2_hover_3,
                    R.drawable.hblp_threef1_t2_hover_4,
                    R.drawable.hblp_threef1_p2_hover_5,
                    R.drawable.hblp_threef1_b3_hover_6,
                    R.drawable.hblp_threef1_t3_hover_7,
                    R.drawable.hblp_threef1_p3_hover_8

            };

    private ImageView[] faceImages;
    /**
     * Doubles as the loop counter in initViews, and createFaceView reads it to pick the slot and
     * drawable to fill, so createFaceView only works when called from that loop.
     */
    private int currentIndex = 0;
    private boolean resultShown = false;

    public ThreeFaceBetHover1View(Context context) {
        this(context, null);
    }

    public ThreeFaceBetHover1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Building the faces waits for the first layout, and the listener removes itself first so
        // later layout passes do not add another nine images.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initViews();
            }
        });
    }

    public void initViews() {
        faceImages = new ImageView[faceDrawables.length];
        for (currentIndex = 0; currentIndex < faceDrawables.length; currentIndex++) {
            createFaceView();
        }
    }

    private void createFaceView() {
        ImageView img = new ImageView(getContext());
        // Each image fills the whole frame and starts invisible, so all the drawables overlap and
        // only the ones made visible show.
        faceImages[currentIndex] = img;
        LayoutParams params =
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
        img.setBackgroundResource(faceDrawables[currentIndex]);
        img.setLayoutParams(params);
        img.setVisibility(View.INVISIBLE);
        addView(img);
    }

    /**
     * Sets resultShown so onRelease leaves the result faces visible until onHover is called
     * again.
     */
    public void showResult(String result) {
        resultShown = true;
        String[] resultArray = result.split(",");
        Logger.i("result", "result " + result);
        // Needs at least ten comma fields. Field 7 (its part after the first '|'), field 8 and
        // field 9 each pick one face from their group: "2" picks the third, "3" the second,
        // anything else the first. For example, fields "a|3", "2" and "1" light faces 1, 5 and 6.
        if (resultArray.length > 9) {
            if ("2".equals(resultArray[7].split("\\|")[1])) {
                setImg(faceImages[2]);
            } else if ("3".equals(resultArray[7].split("\\|")[1])) {
                setImg(faceImages[1]);
            } else {
                setImg(faceImages[0]);
            }

            if ("2".equals(resultArray[8])) {
                setImg(faceImages[5]);
            } else if ("3".equals(resultArray[8])) {
                setImg(faceImages[4]);
            } else {
                setImg(faceImages[3]);
            }

            if ("2".equals(resultArray[9])) {
                setImg(faceImages[8]);
            } else if ("3".equals(resultArray[9])) {
                setImg(faceImages[7]);
            } else {
                setImg(faceImages[6]);
            }

        }
    }

    /**
     * Its methods assume initViews has already run, and index values outside the array are
     * ignored.
     */
    public ChipListener visibilityListener = new ChipListener() {
        @Override
        public void onHover(int index, boolean needShow) {
            // Any explicit show or hide ends result mode and allows onRelease again.
            resultShown = false;
            if (index >= 0 && index < faceImages.length && faceImages[index] != null) {
                faceImages[index].setVisibility(needShow ? VISIBLE : INVISIBLE);
            }
        }

        @Override
        public void onRelease(int index) {
            if (index >= 0 && index < faceImages.length && faceImages[index] != null && !resultShown) {
                faceImages[index].setVisibility(INVISIBLE);
            }
        }
    };

    public void resetFaces() {
        if (faceImages != null) {
            for (ImageView face : faceImages) {
                // Puts back full opacity in case a blink was left partly faded.
                face.setAlpha(1);
                face.setVisibility(INVISIBLE);
            }
        }
    }

    private void setImg(final ImageView view) {
        view.setVisibility(View.VISIBLE);
        // Alpha goes from 1 to 0 in 400 ms, and five repeats in reverse mode make six passes of
        // about 2.4 s in all, ending back at 1.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1, 0).setDuration(400);
        animator.setRepeatCount(5);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Android also calls onAnimationEnd when an animation is cancelled, so the face
                // returns to full opacity even if the blink stops midway.
                view.setAlpha(1f);
            }
        });
        animator.start();
    }
}

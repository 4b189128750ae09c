/*
 * Overlays eight full-size face images in four pairs, built lazily after the first global layout,
 * and lights them from a hover listener or from a comma-separated result string. Faces at even
 * indices and faces at odd indices are chosen by different fields of the result. resultShown is
 * shared between showResult and the listener: showResult sets it so a release leaves the result
 * faces visible, and the next hover clears it. Each lit face blinks through setImg, and resetFaces
 * hides them all again.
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

public class ThreeFaceBetHover2View extends FrameLayout {
    /**
     * The index of each drawable here is the face index that showResult and the listener address.
     */
    int faceDrawables[] =
            {
                    R.drawable.hblp_threef2_bpair_hover_0,
                    R.drawable.hblp_threef2_bthreef_hover_1,
                    R.drawable.hblp_threef2_p1pair_hover_2,
                    R.drawable.hblp_threef2_p1threef_hover_3,
                    R.drawable.hblp_threef2_p2pair_hover_4,
                    R.drawable.hblp_threef2_p2threef_hover_5,
                    R.drawable.hblp_threef2_p3pair_hover_6,
                    R.drawable.hblp_threef2_p3threef_hover_7,

            };

    private ImageView[] faceImages;
    /**
     * Used as the loop counter by initViews and read by createFaceView to choose the slot and
     * drawable to fill.
     */
    private int currentIndex = 0;
    private boolean resultShown = false;
    public ThreeFaceBetHover2View(Context context) {
        this(context, null);
    }

    public ThreeFaceBetHover2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener deregisters itself before building the faces, so the images are created
        // exactly once, on the first layout.
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        initViews();
                    }
                });
    }

    public void initViews() {
        // Replaces the array each time it runs, and the images go on top of any children already
        // added.
        faceImages = new ImageView[faceDrawables.length];
        for (currentIndex = 0; currentIndex < faceDrawables.length; currentIndex++) {
            createFaceView();
        }
    }

    private void createFaceView() {
        ImageView img = new ImageView(getContext());
        faceImages[currentIndex] = img;
        LayoutParams params =
                new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
        img.setBackgroundResource(faceDrawables[currentIndex]);
        img.setLayoutParams(params);
        img.setVisibility(View.INVISIBLE);
        addView(img);
    }

    public void showResult(String result) {
        // While this flag is set, onRelease cannot hide the faces lit below.
        resultShown = true;
        String[] resultArray = result.split(",");
        Logger.i("result", "result " + result);
        // Needs at least nine comma fields. Of fields 0 to 3, only the first one containing "3P"
        // lights an odd face (1, 3, 5 or 7). Fields 4, 5, 6 and the part of field 7 before '|'
        // each light faces 0, 2, 4 and 6 when not "0". For example, "a,b3P,c,d,1,0,0,2|x,e" lights
        // faces 3, 0 and 6.
        if (resultArray.length > 8) {
            if (resultArray[0].contains("3P")) {
                setImg(faceImages[1]);
            } else if (resultArray[1].contains("3P")) {
                setImg(faceImages[3]);
            } else if (resultArray[2].contains("3P")) {
                setImg(faceImages[5]);
            } else if (resultArray[3].contains("3P")) {
                setImg(faceImages[7]);
            }

            if (!resultArray[4].equals("0")) {
                setImg(faceImages[0]);
            }
            if (!resultArray[5].equals("0")) {
                setImg(faceImages[2]);
            }
            if (!resultArray[6].equals("0")) {
                setImg(faceImages[4]);
            }

            if (!"0".equals(resultArray[7].split("\\|")[0])) {
                setImg(faceImages[6]);
            }

        }
    }

    public ChipListener visibilityListener = new ChipListener() {
        @Override
        public void onHover(int index, boolean needShow) {
            resultShown = false;
            // The listener assumes initViews has run, and out-of-range indices are skipped.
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
                // Resets alpha because a blink may have been stopped while faded.
                face.setAlpha(1);
                face.setVisibility(INVISIBLE);
            }
        }
    }

    private void setImg(final ImageView view) {
        view.setVisibility(View.VISIBLE);
        // Six 400 ms passes (the first plus five reversed repeats) blink the face for about 2.4 s
        // and finish at alpha 1.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1, 0).setDuration(400);
        animator.setRepeatCount(5);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Also runs if the animator is cancelled, so the face is never left faded.
                view.setAlpha(1f);
            }
        });
        animator.start();
    }
}

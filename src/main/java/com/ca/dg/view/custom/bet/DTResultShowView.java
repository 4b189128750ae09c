/*
 * Overlays the dragon tiger table with eleven image views, one per result area, and positions them
 * from fixed rectangles once the first layout pass finishes. The constructor creates and adds the
 * images, and layoutAreas then gives each one a size and a top-left margin from its matching area,
 * so the images must exist before layout runs. hideImages makes every image transparent.
 * showResultImage sets a picture and blinks it. playResultSound picks a sound from the first field
 * of a comma-separated result string.
 */
package com.ca.dg.view.custom.bet;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.anim.AnimationEndListener;
import com.ca.dg.util.MusicController;

public class DTResultShowView extends RelativeLayout {

    /**
     * Main result images; each is paired with the area of the same name in layoutAreas.
     */
    private ImageView dragonImage, tigerImage, tieImage;
    private ImageView dragonOddImage, dragonEvenImage, dragonRedImage,
            dragonBlackImage, tigerOddImage, tigerEvenImage, tigerRedImage,
            tigerBlackImage;

    /**
     * Rectangles built in layoutAreas; they stay null until the first layout pass has run.
     */
    private ResultParam tigerArea, dragonArea, tieArea;
    private ResultParam dragonOddArea, dragonEvenArea, dragonRedArea,
            dragonBlackArea, tigerOddArea, tigerEvenArea, tigerRedArea,
            tigerBlackArea;


    public DTResultShowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        createImages(context);
        //Lay out the areas once the view has been laid out
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this); //Remove the listener so this runs only once.
                layoutAreas();
            }
        });

    }


    //Position each result image over its bet area.
    public void layoutAreas() {
        // The three main areas form the lower row, from y 60 to 154; the eight side areas form the
        // row above it, from y 1 to 60.
        dragonArea = new ResultParam("dragon", 3, 60, 397, 154);
        tieArea = new ResultParam("tie", 387, 60, 654, 154);
        tigerArea = new ResultParam("tiger", 646, 60, 1039, 154);
        dragonOddArea = new ResultParam("dragonOdd", 34, 1, 171, 60);
        dragonEvenArea = new ResultParam("dragonEven", 155, 1, 287, 60);
        dragonRedArea = new ResultParam("dragonRed", 277, 1, 401, 60);
        dragonBlackArea = new ResultParam("dragonBlack", 396, 1, 521, 60);
        tigerBlackArea = new ResultParam("tigerBlack", 520, 1, 646, 60);
        tigerRedArea = new ResultParam("tigerRed", 641, 1, 763, 60);
        tigerEvenArea = new ResultParam("tigerEven", 754, 1, 886, 60);
        tigerOddArea = new ResultParam("tigerOdd", 870, 1, 1008, 60);

        layoutImage(dragonImage, dragonArea);
        layoutImage(tieImage, tieArea);
        layoutImage(tigerImage, tigerArea);
        layoutImage(dragonOddImage, dragonOddArea);
        layoutImage(dragonEvenImage, dragonEvenArea);
        layoutImage(dragonRedImage, dragonRedArea);
        layoutImage(dragonBlackImage, dragonBlackArea);
        layoutImage(tigerOddImage, tigerOddArea);
        layoutImage(tigerEvenImage, tigerEvenArea);
        layoutImage(tigerRedImage, tigerRedArea);
        layoutImage(tigerBlackImage, tigerBlackArea);
    }

    private void createImages(Context context) {
        dragonImage = new ImageView(context);
        tieImage = new ImageView(context);
        tigerImage = new ImageView(context);
        dragonOddImage = new ImageView(context);
        dragonEvenImage = new ImageView(context);
        dragonRedImage = new ImageView(context);
        dragonBlackImage = new ImageView(context);
        tigerOddImage = new ImageView(context);
        tigerEvenImage = new ImageView(context);
        tigerRedImage = new ImageView(context);
        tigerBlackImage = new ImageView(context);

        addView(dragonImage);
        addView(tieImage);
        addView(tigerImage);
        addView(dragonOddImage);
        addView(dragonEvenImage);
        addView(dragonRedImage);
        addView(dragonBlackImage);
        addView(tigerOddImage);
        addView(tigerEvenImage);
        addView(tigerRedImage);
        addView(tigerBlackImage);
    }

    private void layoutImage(ImageView image, ResultParam area) {
        // Width, height, left and top come from the area, truncated to int. Only the left and top
        // margins are set, so each image is placed at its area's top-left corner inside this
        // layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) area.getWidth(), (int) area.getHeight());
        layoutParams.setMargins((int) area.getLeft(), (int) area.getTop(), 0, 0);
        // FIT_XY stretches whatever picture is set later so it fills the area exactly.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setLayoutParams(layoutParams);
    }

    //Show Win Effects
    private void showResultImage(final ImageView image, int resId) {
        image.setImageResource(resId);
        // One run fades alpha from 1 to 0 in 400 ms. Five repeats in REVERSE mode make six runs,
        // going 1 to 0 to 1 three times over 2400 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(image, "alpha", 1, 0);
        animator.setDuration(400);
        animator.setRepeatCount(5);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Leaves the image fully opaque after blinking, whatever alpha the animator ended
                // on.
                image.setAlpha(1f);
            }
        });
        animator.start();
    }

    public void playResultSound(String type, String result) {
        // A null or empty result plays nothing.
        if (result != null && result.length() > 0) {
            String[] resArray = result.split(",");
            // Only the first field is read. "1" and "2" each play their own sound and return, and
            // any other value falls through to bjl_t.
            if ("1".equals(resArray[0])) {
                // getContext() must be a BaseActivity or the cast throws; its started flag is
                // passed on to the player.
                MusicController.play(R.raw.dt_d, getContext(), ((BaseActivity) getContext()).started);
                return;
            } else if ("2".equals(resArray[0])) {
                MusicController.play(R.raw.dt_t, getContext(), ((BaseActivity) getContext()).started);
                return;
            }
            MusicController.play(R.raw.bjl_t, getContext(), ((BaseActivity) getContext()).started);
        }
    }

    public void hideImages() {
        // Alpha 0 keeps the views laid out but invisible until showResultImage fades them back in.
        dragonImage.setAlpha(0f);
        tieImage.setAlpha(0f);
        tigerImage.setAlpha(0f);
        dragonOddImage.setAlpha(0f);
        dragonEvenImage.setAlpha(0f);
        dragonRedImage.setAlpha(0f);
        dragonBlackImage.setAlpha(0f);
        tigerOddImage.setAlpha(0f);
        tigerEvenImage.setAlpha(0f);
        tigerRedImage.setAlpha(0f);
        tigerBlackImage.setAlpha(0f);
    }

}

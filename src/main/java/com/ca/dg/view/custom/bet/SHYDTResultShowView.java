/*
 * Shows the dragon, tie or tiger outcome of a round by flashing one of three stacked ImageViews
 * and playing a matching sound. The constructor creates and adds the images, and once the first
 * global layout pass has run they are sized and positioned from ResultParam rectangles. showResult
 * reads the first comma-separated field of the result string to pick the image. resetImages hides
 * all three again.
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
import com.ca.dg.anim.AnimationEndListener;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.util.MusicController;
import com.ca.http.util.Logger;

public class SHYDTResultShowView extends RelativeLayout {
    private ResultParam dragonArea;
    private ResultParam tieArea;
    private ResultParam tigerArea;
    private ImageView dragonImage;

    private ImageView tieImage;

    private ImageView tigerImage;

    public SHYDTResultShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createImages(context);

        // lay out the result areas once the view has been measured
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // onGlobalLayout fires on every layout pass, so the listener is removed
                        // first to make layoutAreas run only once.
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        layoutAreas();
                    }
                });
    }

    public void layoutAreas() {
        // All three areas get the same arguments, so the three images overlap in one rectangle.
        dragonArea = new ResultParam("dragon", 0, 0, 996, 152);
        tieArea = new ResultParam("tie", 0, 0, 996, 152);
        tigerArea = new ResultParam("tiger", 0, 0, 996, 152);
        placeImage(dragonImage, dragonArea);
        placeImage(tieImage, tieArea);
        placeImage(tigerImage, tigerArea);

    }

    private void createImages(Context context) {
        dragonImage = new ImageView(context);
        tieImage = new ImageView(context);
        tigerImage = new ImageView(context);

        addView(dragonImage);
        addView(tieImage);
        addView(tigerImage);
    }

    private void placeImage(ImageView image, ResultParam window) {
        RelativeLayout.LayoutParams layoutParams;
        // Width, height and top-left margins come straight from the ResultParam, cast to int, and
        // FIT_XY stretches the drawable to fill that box.
        layoutParams = new RelativeLayout.LayoutParams((int) window.getWidth(), (int) window.getHeight());


        layoutParams.setMargins((int) window.getLeft(), (int) window.getTop(), 0, 0);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setLayoutParams(layoutParams);
    }

    private void flashImage(ImageView image, int source) {
        image.setImageResource(source);
        ObjectAnimator animator = ObjectAnimator.ofFloat(image, "alpha", 1f, 0f);
        animator.setDuration(400);
        // Five repeats in REVERSE mode give six 400 ms runs (1→0, 0→1, 1→0, …) lasting 2.4 s. The
        // end listener then forces alpha back to 1, so the image stays fully visible, also when
        // the animation is cancelled.
        animator.setRepeatCount(5);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                image.setAlpha(1.0f);
            }
        });
        animator.start();
    }

    public void showResult(String poker) {
        Logger.e("DragonTigerActivity", " poker = " + poker);
        // Null or empty input shows nothing and plays no sound.
        if (poker == null || poker.length() <= 0) return;
        Logger.e("DragonTigerActivity", " 0000 = ");

        String[] num = poker.split(",");


        // Only the first field counts: "1" is dragon, "2" is tiger, and any other value such as
        // "3" or "x" falls to tie, so "2,7,9" flashes the tiger image.
        if ("1".equals(num[0])) {
            flashImage(dragonImage, R.drawable.result_shydragon_bg);
            // The context must be a BaseActivity or the cast throws; its started flag is handed to
            // MusicController along with the sound.
            MusicController.playSound(R.raw.dt_d, getContext(), ((BaseActivity) getContext()).started);

        } else if ("2".equals(num[0])) {
            flashImage(tigerImage, R.drawable.result_shytiger_bg);
            MusicController.playSound(R.raw.dt_t, getContext(), ((BaseActivity) getContext()).started);
        } else {
            flashImage(tieImage, R.drawable.result_shytie_bg);
            MusicController.playSound(R.raw.bjl_t, getContext(), ((BaseActivity) getContext()).started);
        }

    }

    public void resetImages() {
        // Alpha 0 undoes the alpha of 1 left by the end listener in flashImage.
        dragonImage.setAlpha(0f);
        tieImage.setAlpha(0f);
        tigerImage.setAlpha(0f);
    }
}

/*
 * Shows blinking highlights over three result areas named bonus, ante and bid. The constructor
 * adds the three images and, after the first global layout, places each one in a fixed pixel
 * rectangle. showResult reads the text before '#' as comma-separated integers and decides from
 * them which areas flash. Each flash keeps its animator in the image tag, so hideAll can stop it
 * and then make the images transparent.
 */
package com.ca.dg.view.custom.bet;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.anim.AnimationEndListener;
import com.ca.http.util.Logger;

public class CHResultShowView extends RelativeLayout {
    private ResultParam bonusArea;
    private ResultParam anteArea;
    private ImageView bonusImage;
    private ResultParam bidArea;
    private ImageView anteImage;
    private ImageView bidImage;

    public CHResultShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createImageViews(context);
        // Runs once after the first layout; the listener removes itself before placing the images.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                layoutAreas();
            }
        });
    }


    public void layoutAreas() {

        bonusArea = new ResultParam("bonus", 0,0,346,93);
        anteArea = new ResultParam("ante", 347,0,677,93);
        bidArea = new ResultParam("bid", 678,0,1024,93);

        layoutImage(bonusImage,bonusArea);
        layoutImage(anteImage,anteArea);
        layoutImage(bidImage,bidArea);

    }

    private void createImageViews(Context context) {
        bonusImage = new ImageView(context);
        anteImage = new ImageView(context);
        bidImage = new ImageView(context);

        // Children are added before layout, so layoutAreas only needs to set their params.
        addView(bonusImage);
        addView(anteImage);
        addView(bidImage);
    }

    private void layoutImage(ImageView imageView, ResultParam area) {
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams((int) area.getWidth(), (int) area.getHeight());
        lp1.setMargins((int) area.getLeft(), (int) area.getTop(), 0, 0);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(lp1);
    }


    private void flashImage(final ImageView view,int id) {
        // Timing matches BullResultShowView's flash: six 400 ms passes under REVERSE, about 2.4 s,
        // with alpha reset to 1 on end or cancel.
        view.setImageResource(id);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0f);
        animator.setDuration(400);
        animator.setRepeatCount(5);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        // Stored so that stopFlash can cancel it from hideAll.
        view.setTag(animator);
        animator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setAlpha(1.0f);
            }
        });
        animator.start();
    }

    public void showResult(String result){
        Logger.e("DragonTigerActivity"," poker = "+result);
        // Only the part before the first '#' is read. A null result throws here, and a field that
        // is not an integer throws NumberFormatException below.
        String[] scores = result.split("#")[0].split(",");
        // Example: "3,2,1#..." flashes bonus (3 > 1) and ante (second value 2) but not bid (1 is
        // not > 1); "0,1,5" flashes nothing.
        if (Integer.parseInt(scores[0])>1) {
            flashImage(bonusImage,R.drawable.ch_result_bg_bonus);
        }
        if (Integer.parseInt(scores[1])==2) {
            flashImage(anteImage,R.drawable.ch_result_bg_ante);
        }
        // The second value is tested first, so the third entry is parsed only when the second is
        // 2. Text with just two entries works as long as the second is not 2.
        if((Integer.parseInt(scores[1])==2&&Integer.parseInt(scores[2])>1)) {
            flashImage(bidImage,R.drawable.ch_result_bg_bid);
        }
    }

    private void stopFlash(ImageView view) {
        Object tag = view.getTag();
        if (tag instanceof Animator) {
            ((Animator) tag).cancel();
        }
    }

    /**
     * Stops any running flash first, then hides the images.
     */
    public void hideAll(){
        stopFlash(bonusImage);
        stopFlash(anteImage);
        stopFlash(bidImage);
        bonusImage.setAlpha(0f);
        anteImage.setAlpha(0f);
        bidImage.setAlpha(0f);
    }
}

/*
 * Overlays highlight images on a round's result: one image per area for three player groups and
 * three banker groups, each with Double, Equal and Many. The constructor creates and adds all
 * eighteen images, then waits for the first global layout to size and place them once from fixed
 * pixel rectangles. showResult reads a result string and makes the three images of each flagged
 * player blink. The animator is kept in the image's tag so that hideAll can cancel it before
 * making the player images transparent. Images have no drawable until a flash assigns one, so
 * nothing shows before the first result.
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

public class BullResultShowView extends RelativeLayout {
    /**
     * Rectangles for the images, built in layoutAreas; they stay null until the first layout pass.
     */
    private ResultParam player1DoubleArea;
    private ResultParam player1EqualArea;
    private ResultParam player2DoubleArea;
    private ResultParam player1ManyArea;
    private ResultParam player2EqualArea;
    private ResultParam player2ManyArea;
    private ResultParam player3DoubleArea;
    private ResultParam player3EqualArea;
    private ResultParam banker1DoubleArea;
    private ResultParam player3ManyArea;
    private ResultParam banker1EqualArea;
    private ResultParam banker1ManyArea;
    private ResultParam banker3EqualArea;
    private ResultParam banker2EqualArea;
    private ResultParam banker2DoubleArea;
    private ResultParam banker2ManyArea;
    private ResultParam banker3DoubleArea;
    /**
     * Child images created in the constructor. Banker images are placed, but showResult only ever
     * assigns drawables to player images.
     */
    private ImageView player1DoubleImage;
    private ResultParam banker3ManyArea;
    private ImageView player1EqualImage;
    private ImageView player1ManyImage;
    private ImageView player2EqualImage;
    private ImageView player2DoubleImage;
    private ImageView player2ManyImage;
    private ImageView player3DoubleImage;
    private ImageView banker1DoubleImage;
    private ImageView banker1EqualImage;
    private ImageView banker1ManyImage;
    private ImageView banker2ManyImage;
    private ImageView banker2EqualImage;
    private ImageView banker3DoubleImage;
    private ImageView banker3EqualImage;
    private ImageView banker3ManyImage;
    private ImageView banker2DoubleImage;
    private ImageView player3EqualImage;
    private ImageView player3ManyImage;

    public BullResultShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createImageViews(context);
        // Waits for the first layout pass, so the view is attached before its children get layout
        // params.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first, so the areas are laid out only once and not on
                // every later layout.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                layoutAreas();
            }
        });

    }

    /**
     * Children are added in this order, which RelativeLayout also uses for drawing, with later
     * ones drawn on top.
     */
    private void createImageViews(Context context) {
        player1DoubleImage = newImageView(context);
        player1EqualImage = newImageView(context);
        player1ManyImage = newImageView(context);

        player2DoubleImage =  newImageView(context);
        player2EqualImage =  newImageView(context);
        player2ManyImage =  newImageView(context);

        player3DoubleImage =  newImageView(context);
        player3EqualImage =  newImageView(context);
        player3ManyImage =  newImageView(context);

        banker1DoubleImage =  newImageView(context);
        banker1EqualImage =  newImageView(context);
        banker1ManyImage =  newImageView(context);

        banker2DoubleImage =  newImageView(context);
        banker2EqualImage =  newImageView(context);
        banker2ManyImage =  newImageView(context);

        banker3DoubleImage =  newImageView(context);
        banker3EqualImage =  newImageView(context);
        banker3ManyImage =  newImageView(context);
    }

    private ImageView newImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // Added as a child at once, so layoutImage only has to set params.
        addView(imageView);
        return imageView;
    }


    /**
     * Each call rebuilds all eighteen areas and reassigns every image's params, so running it
     * again only repeats the same placement.
     */
    public void layoutAreas() {

        player1DoubleArea = new ResultParam("player1Double", 21,56,152,118);
        player1EqualArea = new ResultParam("player1Equal", 127,56,252,118);
        player1ManyArea = new ResultParam("player1Many", 232,56,350,118);

        player2DoubleArea = new ResultParam("player2Double",379,56,488,118);
        player2EqualArea = new ResultParam("player2Equal", 484,56,591,118);
        player2ManyArea = new ResultParam("player2Many", 584,56,694,118);

        player3DoubleArea = new ResultParam("player3Many", 732,56,842,118);
        player3EqualArea = new ResultParam("player3Equal", 823,56,947,118);
        player3ManyArea = new ResultParam("player3Many", 924,56,1050,118);

        banker1DoubleArea = new ResultParam("banker1Double", 54,1,173,55);
        banker1EqualArea = new ResultParam("banker1Equal", 151,1,265,55);
        banker1ManyArea = new ResultParam("banker1Many", 249,1,357,55);

        banker2DoubleArea = new ResultParam("banker2Double",388,1,490,55);
        banker2EqualArea = new ResultParam("banker2Equal", 388,1,584,55);
        banker2ManyArea = new ResultParam("banker2Many", 584,1,683,55);

        banker3DoubleArea = new ResultParam("banker3Many", 712,1,820,55);
        banker3EqualArea = new ResultParam("banker3Equal", 805,1,919,55);
        banker3ManyArea = new ResultParam("banker3Many", 897,1,1017,55);

        layoutImage(player1DoubleImage,player1DoubleArea);
        layoutImage(player1EqualImage,player1EqualArea);
        layoutImage(player1ManyImage,player1ManyArea);
        layoutImage(player2DoubleImage,player2DoubleArea);
        layoutImage(player2EqualImage,player2EqualArea);
        layoutImage(player2ManyImage,player2ManyArea);
        layoutImage(player3DoubleImage,player3DoubleArea);
        layoutImage(player3EqualImage,player3EqualArea);
        layoutImage(player3ManyImage,player3ManyArea);

        layoutImage(banker1DoubleImage,banker1DoubleArea);
        layoutImage(banker1EqualImage,banker1EqualArea);
        layoutImage(banker1ManyImage,banker1ManyArea);
        layoutImage(banker2DoubleImage,banker2DoubleArea);
        layoutImage(banker2EqualImage,banker2EqualArea);
        layoutImage(banker2ManyImage,banker2ManyArea);
        layoutImage(banker3DoubleImage,banker3DoubleArea);
        layoutImage(banker3EqualImage,banker3EqualArea);
        layoutImage(banker3ManyImage,banker3ManyArea);

    }



    private void layoutImage(ImageView imageView, ResultParam area) {
        // Size comes from the area's width and height. Position comes only from the left and top
        // margins, so each image is placed relative to this layout's top-left corner.
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams((int) area.getWidth(), (int) area.getHeight());
        lp1.setMargins((int) area.getLeft(), (int) area.getTop(), 0, 0);
        // FIT_XY stretches each drawable to fill the whole rectangle, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(lp1);
    }


    private void flashImage(final ImageView view,int id) {
       // Assigning the drawable is what makes the image show; before its first flash an image has
       // none.
       view.setImageResource(id);

        // Each pass takes 400 ms. A repeat count of 5 gives six passes that alternate fade-out and
        // fade-in under REVERSE, about 2.4 s in total, ending on a fade-in at full opacity.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0f);
        animator.setDuration(400);
        animator.setRepeatCount(5);
        animator.setRepeatMode(ValueAnimator.REVERSE);

        animator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs both on a normal end and on cancel, so a finished or cancelled flash leaves
                // the image fully opaque.
                view.setAlpha(1.0f);
            }
        });

        // The tag is how cancelFlashes finds the running animator for this image.
        view.setTag(animator);
        animator.start();
    }

    private void cancelFlashes(ImageView... views) {
        for (ImageView view : views) {
            Object animator = view.getTag();
            // Images that were never flashed have no Animator tag and are skipped.
            if (animator instanceof Animator) {
                ((Animator) animator).cancel();
            }
        }
    }

    public void showResult(String result) {
        // Null or empty input does nothing. Otherwise the text must contain a '|' followed by at
        // least three comma-separated flags, or the indexing below throws.
        if (result!=null&&result.length()>0){
            // The part after '|' holds one flag per player; "1" highlights that player's areas
            String[] scores = result.split("\\|");
            // Example: for "x|1,0,1", results is [1, 0, 1], so the images of players 1 and 3 flash
            // and player 2's images are left as they were.
            String[] results = scores[1].split(",");
            // Only the exact string "1" counts; "0", " 1" or any other value skips that player.
            if ("1".equals(results[0])){
               flashImage(player1DoubleImage,R.drawable.result_p1_double_bg);
               flashImage(player1EqualImage,R.drawable.result_p1_equal_bg);
               flashImage(player1ManyImage,R.drawable.result_p1_many_bg);
            }
            if ("1".equals(results[1])){
                flashImage(player2DoubleImage,R.drawable.result_p2_double_bg);
                flashImage(player2EqualImage,R.drawable.result_p2_equal_bg);
                flashImage(player2ManyImage,R.drawable.result_p2_many_bg);
            }
            if ("1".equals(results[2])){
                flashImage(player3DoubleImage,R.drawable.result_p3_double_bg);
                flashImage(player3EqualImage,R.drawable.result_p3_equal_bg);
                flashImage(player3ManyImage,R.drawable.result_p3_many_bg);
            }
        }
    }

    /**
     * Banker images are left untouched. A flash still running is cancelled first, so its end
     * listener runs before the images are hidden.
     */
    public void hideAll(){
        // Only alpha is zeroed, so the images keep their drawables and layout. The next flash's
        // animator starts them at alpha 1 again.
        cancelFlashes(player1DoubleImage, player1EqualImage, player1ManyImage,
                player2DoubleImage, player2EqualImage, player2ManyImage,
                player3DoubleImage, player3EqualImage, player3ManyImage);
        player1DoubleImage.setAlpha(0f);
        player1EqualImage.setAlpha(0f);
        player1ManyImage.setAlpha(0f);

        player2DoubleImage.setAlpha(0f);
        player2EqualImage.setAlpha(0f);
        player2ManyImage.setAlpha(0f);

        player3DoubleImage.setAlpha(0f);
        player3EqualImage.setAlpha(0f);
        player3ManyImage.setAlpha(0f);
    }
}

/*
 * Plays win animations over the dice table for a round result: every single-digit, two-digit,
 * three-digit and triple area that the result matches gets an SVGA effect placed on its rectangle.
 * The constructor creates all image and SVGA child views up front and adds them to this layout.
 * The area rectangles are built once, on the first global layout, so showResult needs that pass to
 * have happened. Each lit area resizes and moves its pre-created effect view onto the area's
 * rectangle and starts an asset that is parsed asynchronously. The image views, the blinking
 * helpers and resetAlpha form a separate static-image path.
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
import com.ca.http.util.Logger;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * 开奖结果展示View
 */
public class FsicBoResultShowView extends RelativeLayout {
    /**
     * One parser is reused for every animation asset.
     */
    private SVGAParser svgaParser;
    private ImageView[] diceImages;
    private ImageView[] nineWayImages;
    private ImageView[] threeDifferentImages;
    private ImageView bombImage;

    /**
     * showResult pairs effect views with area arrays by index: diceEffects with the six
     * nineWayAreas, nineWayEffects with the fifteen diceAreas, and threeDifferentEffects with
     * threeDifferentAreas.
     */
    private SVGAImageView[] diceEffects;
    private SVGAImageView[] nineWayEffects;
    private SVGAImageView[] threeDifferentEffects;
    private SVGAImageView bombEffect;

    /**
     * Rectangles in layout units, filled by initAreas and null until the first layout pass.
     */
    private ResultParam[] diceAreas;
    private ResultParam[] nineWayAreas;
    private ResultParam[] threeDifferentAreas;
    private ResultParam bombArea;

    public FsicBoResultShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);

        svgaParser = new SVGAParser(context);

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout fires on every pass, so the listener removes itself to keep
                // initAreas to a single run.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initAreas();
            }
        });
    }

    /**
     * Children are added in this order, images then effects for each category and the bomb pair
     * last, and later-added views draw above earlier ones.
     */
    private void initViews(Context context) {
        diceImages = new ImageView[6];
        for (int i = 0; i < 6; i++) {
            diceImages[i] = createImageView(context);
        }

        diceEffects = new SVGAImageView[6];
        for (int i = 0; i < 6; i++) {
            diceEffects[i] = createSvgaView(context);
        }

        nineWayImages = new ImageView[15];
        for (int i = 0; i < 15; i++) {
            nineWayImages[i] = createImageView(context);
        }

        nineWayEffects = new SVGAImageView[15];
        for (int i = 0; i < 15; i++) {
            nineWayEffects[i] = createSvgaView(context);
        }

        threeDifferentImages = new ImageView[20];
        for (int i = 0; i < 20; i++) {
            threeDifferentImages[i] = createImageView(context);
        }

        threeDifferentEffects = new SVGAImageView[20];
        for (int i = 0; i < 20; i++) {
            threeDifferentEffects[i] = createSvgaView(context);
        }

        bombImage = createImageView(context);

        bombEffect = createSvgaView(context);
    }

    private SVGAImageView createSvgaView(Context context) {
        SVGAImageView svgaImageView = new SVGAImageView(context);

        // The view is added with default layout params; playSvga replaces them with the size and
        // margins of an area.
        addView(svgaImageView);

        return svgaImageView;
    }

    private ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);

        addView(imageView);

        return imageView;
    }


    private void initAreas() {
        //9点
        diceAreas = new ResultParam[15];
        // Fifteen two-digit rectangles, 114 wide and stepping 72, so neighbours overlap by 42.
        diceAreas[0] = new ResultParam("56", 1, 288f, 115, 417f);
        diceAreas[1] = new ResultParam("46", 73, 288f, 187, 417f);
        diceAreas[2] = new ResultParam("45", 145, 288f, 259, 417f);
        diceAreas[3] = new ResultParam("36", 217, 288f, 331, 417f);
        diceAreas[4] = new ResultParam("35", 289, 288f, 403, 417f);
        diceAreas[5] = new ResultParam("34", 361, 288f, 475, 417f);
        diceAreas[6] = new ResultParam("26", 433, 288f, 547, 417f);
        diceAreas[7] = new ResultParam("25", 505, 288f, 619, 417f);
        diceAreas[8] = new ResultParam("24", 577, 288f, 691, 417f);
        diceAreas[9] = new ResultParam("23", 649, 288f, 763, 417f);
        diceAreas[10] = new ResultParam("16", 721, 288f, 835, 417f);
        diceAreas[11] = new ResultParam("15", 793, 288f, 907, 417f);
        diceAreas[12] = new ResultParam("14", 865, 288f, 979, 417f);
        diceAreas[13] = new ResultParam("13", 937, 288f, 1051, 417f);
        diceAreas[14] = new ResultParam("12", 1009, 288f, 1123, 417f);

        //三军
        nineWayAreas = new ResultParam[6];
        // Six single-digit rectangles stepping 150 and about 189 wide, so neighbours overlap.
        nineWayAreas[0] = new ResultParam("6", 86f, 405f, 275, 509f);
        nineWayAreas[1] = new ResultParam("5", 236f, 405f, 426, 509f);
        nineWayAreas[2] = new ResultParam("4", 386f, 405f, 576, 509f);
        nineWayAreas[3] = new ResultParam("3", 536f, 405f, 726, 509f);
        nineWayAreas[4] = new ResultParam("2", 686f, 405f, 876, 509f);
        nineWayAreas[5] = new ResultParam("1", 836f, 405f, 1021, 509f);


        //三不同
        threeDifferentAreas = new ResultParam[20];
        // Twenty three-digit rectangles, 150 wide and stepping 108, in two rows 88 apart whose
        // 128-unit heights overlap by 40.
        threeDifferentAreas[0] = new ResultParam("456", 1, 83f, 151, 211f);
        threeDifferentAreas[1] = new ResultParam("356", 109f, 83f, 259, 211f);
        threeDifferentAreas[2] = new ResultParam("346", 217f, 83f, 367, 211f);
        threeDifferentAreas[3] = new ResultParam("345", 325f, 83f, 475, 211f);
        threeDifferentAreas[4] = new ResultParam("256", 433f, 83f, 583, 211f);
        threeDifferentAreas[5] = new ResultParam("246", 541f, 83f, 691, 211f);
        threeDifferentAreas[6] = new ResultParam("245", 649f, 83f, 799, 211f);
        threeDifferentAreas[7] = new ResultParam("236", 757f, 83f, 907, 211f);
        threeDifferentAreas[8] = new ResultParam("235", 865f, 83f, 1015, 211f);
        threeDifferentAreas[9] = new ResultParam("234", 973f, 83f, 1123, 211f);
        threeDifferentAreas[10] = new ResultParam("156", 1f, 171f, 151, 300f);
        threeDifferentAreas[11] = new ResultParam("146", 109f, 171f, 259, 300f);
        threeDifferentAreas[12] = new ResultParam("145", 217f, 171f, 367, 300f);
        threeDifferentAreas[13] = new ResultParam("136", 325f, 171f, 475, 300f);
        threeDifferentAreas[14] = new ResultParam("135", 433f, 171f, 583, 300f);
        threeDifferentAreas[15] = new ResultParam("134", 541f, 171f, 691, 300f);
        threeDifferentAreas[16] = new ResultParam("126", 649f, 171f, 799, 300f);
        threeDifferentAreas[17] = new ResultParam("125", 757f, 171f, 907, 300f);
        threeDifferentAreas[18] = new ResultParam("124", 865f, 171f, 1015, 300f);
        threeDifferentAreas[19] = new ResultParam("123", 973f, 171f, 1123, 300f);

        //豹子
        bombArea = new ResultParam("666,555,444,333,222,111", 1f, 1f, 1123f, 95f);
    }

    public void showResult(String result) {
        //三军
        for (int i = 0; i < nineWayAreas.length; i++) {
            // Each tag here is one digit, and any result containing it lights the area: "256"
            // lights 6, 5 and 2.
            String nineWayAreaContent = "" + nineWayAreas[i].tag.charAt(0);
            if (result.contains(nineWayAreaContent) && result.contains(nineWayAreaContent)) {
                // The 6 and 1 areas at the two ends use their own assets; the four middle ones
                // share sc_point.svga.
                if (i == 0) {
                    playSvga(diceEffects[i], nineWayAreas[i], "sc_point6.svga");
                } else if (i == nineWayAreas.length - 1) {
                    playSvga(diceEffects[i], nineWayAreas[i], "sc_point1.svga");
                } else {
                    playSvga(diceEffects[i], nineWayAreas[i], "sc_point.svga");
                }
            }
        }

        //9点
        for (int i = 0; i < diceAreas.length; i++) {
            // Both digits of the tag must appear in the result, so "256" lights 56, 26 and 25 but
            // not 46.
            if (result.contains(diceAreas[i].tag.charAt(0) + "") && result.contains(diceAreas[i].tag.charAt(1) + "")) {
                playSvga(nineWayEffects[i], diceAreas[i], "fsc_num_2.svga");
            }
        }

        //三不同
        for (int i = 0; i < threeDifferentAreas.length; i++) {
            String threeDifferentAreaContent = threeDifferentAreas[i].tag;
            // A tag lights when the result contains it verbatim or shares at least two distinct
            // digits with it: for "256", the 256 area itself plus tags such as 356 (5, 6) or 125
            // (2, 5).
            if (result.contains(threeDifferentAreaContent) ||
                    containsTwoOf(threeDifferentAreaContent, result)) {
                playSvga(threeDifferentEffects[i], threeDifferentAreas[i], "fsc_num_3.svga");
            }
        }

        //豹子
        if (bombArea.tag.contains(result)) {
            playSvga(bombEffect, bombArea, "fsc_bomb.svga");
        }
    }

    private void playSvga(SVGAImageView svgaImageView, ResultParam resultParam, String assetsName) {
        // Size and top-left margins come from the area, which moves the effect view onto that
        // rectangle; FIT_XY stretches the animation to fill it.
        LayoutParams layoutParams = new LayoutParams((int) resultParam.getWidth(), (int) resultParam.getHeight());
        layoutParams.setMargins((int) resultParam.getLeft(), (int) resultParam.getTop(), 0, 0);

        svgaImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        svgaImageView.setLayoutParams(layoutParams);

        // Each playback repeats five times.
        svgaImageView.setLoops(5);

        // Parsing finishes later in a callback, and the view is updated only there; a parse error
        // leaves the view as it was.
        svgaParser.parse(assetsName, new SVGAParser.ParseCompletion() {

            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                svgaImageView.setVideoItem(videoItem);
                // Stepping to frame 0 with play set starts the animation from its beginning.
                svgaImageView.stepToFrame(0, true);
            }

            @Override
            public void onError() {

            }
        });
    }

    private void showBombResult(ImageView imageView, ResultParam resultParam) {
        LayoutParams layoutParams = new LayoutParams((int) resultParam.getWidth(), (int) resultParam.getHeight());
        layoutParams.setMargins((int) resultParam.getLeft(), (int) resultParam.getTop(), 0, 0);

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.drawable.ret_num_result);

        // Blinks the image: alpha runs from 1 to 0 over 400 ms, and five reverse repeats make six
        // legs lasting 2.4 s that end back at 1. The end listener then sets alpha to 1 so the
        // image stays fully visible.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f);
        objectAnimator.setDuration(400);
        objectAnimator.setRepeatCount(5);
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                imageView.setAlpha(1f);
            }
        });

        objectAnimator.start();
        Logger.e("RouletteActivity", "retResultShowView ivParams = " + resultParam.toString());
    }

    /**
     * The same blink as showBombResult, but with a drawable chosen by the caller.
     */
    private void showNumberImage(ImageView imageView, ResultParam resultParam, int drawableId) {
        LayoutParams layoutParams = new LayoutParams((int) resultParam.getWidth(), (int) resultParam.getHeight());
        layoutParams.setMargins((int) resultParam.getLeft(), (int) resultParam.getTop(), 0, 0);

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(drawableId);

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f);
        objectAnimator.setDuration(400);
        objectAnimator.setRepeatCount(5);
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                imageView.setAlpha(1f);
            }
        });

        objectAnimator.start();
        Logger.e("RouletteActivity", "retResultShowView ivParams = " + resultParam.toString());
    }

    /**
     * Hides only the static image views; the SVGA effect views are left untouched.
     */
    public void resetAlpha() {
        for (int i = 0; i < diceImages.length; i++) {
            diceImages[i].setAlpha(0f);
        }

        for (int i = 0; i < threeDifferentImages.length; i++) {
            threeDifferentImages[i].setAlpha(0f);
        }

        for (int i = 0; i < nineWayImages.length; i++) {
            nineWayImages[i].setAlpha(0f);
        }

        bombImage.setAlpha(0f);
    }

    private void setDiceFace(ImageView dice, int diceNum) {


        // The view is made visible first; a number outside 1 to 6 matches no case and keeps the
        // previous image.
        dice.setAlpha(1.0f);
        switch (diceNum) {
            case 1:
                dice.setImageResource(R.drawable.fsz_1);
                break;
            case 2:
                dice.setImageResource(R.drawable.fsz_2);
                break;
            case 3:
                dice.setImageResource(R.drawable.fsz_3);
                break;
            case 4:
                dice.setImageResource(R.drawable.fsz_4);
                break;
            case 5:
                dice.setImageResource(R.drawable.fsz_5);
                break;
            case 6:
                dice.setImageResource(R.drawable.fsz_6);
                break;

        }
    }

    /**
     * 是否包含两个字符
     */
    private boolean containsTwoOf(String resourse, String dest) {
        // dest must be non-empty, because chars[0] is read without a check.
        char[] chars = dest.toCharArray();
        char preChar = chars[0];

        boolean exist = resourse.contains(String.valueOf(chars[0]));
        int c = exist ? 1 : 0;
        for (int i = 1; i < chars.length; i++) {
            // A character counts only at its first position in dest, and one equal to the previous
            // character is skipped, so duplicates count once: "252" against "125" counts 2 and 5,
            // giving c = 2.
            if (preChar != chars[i] && dest.indexOf(chars[i]) == i) {
                exist = resourse.contains(String.valueOf(chars[i]));
                c += exist ? 1 : 0;
            }
            preChar = chars[i];
        }

        // True when at least two distinct characters of dest occur in resourse.
        return c > 1;
    }
}

/*
 * Shows a sic bo result on a betting board by moving animation views onto fixed pixel rectangles
 * and playing result sounds. The constructor creates every child view at once and waits for the
 * first layout pass, which fills in the bet-area rectangles. showResult must come after that pass,
 * because the area arrays stay null until then. showResult splits a three-digit string into dice.
 * It queues a sound sequence and, for each bet area the dice satisfy, repositions a reusable SVGA
 * view over that area and starts an asset loaded through the shared parser. hideAll only fades the
 * plain image views.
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
import com.ca.dg.service.SoundManager;
import com.ca.http.util.Logger;
import com.ca.http.util.Utils;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;

/**
 * 骰宝开奖结果展示：在中奖的下注区域上播放高亮动画，并播报开奖结果音效
 */

public class SicBoResultShowView extends RelativeLayout {

    private ImageView[] diceFaceImages;
    /**
     * One view per distinct face shown, taken in the order the faces are matched; three dice give
     * at most three distinct faces, so three views suffice.
     */
    private SVGAImageView[] diceAnimViews;
    private ImageView totalImage;
    private SVGAImageView totalAnimView;
    private ImageView[] diceTintImages;
    /**
     * Three distinct faces form at most three two-number combinations, e.g. "253" gives 25, 23 and
     * 35, so three views cover every case.
     */
    private SVGAImageView[] pairAnimViews;
    private ImageView evenOddImage;
    private ImageView bigImage;
    private ImageView smallImage;
    private ImageView bigHintImage;
    private ImageView numberHintImage;
    SVGAImageView baoAnimView = null;
    /**
     * Each of these single views is reused for one kind of win; at most one doubled face or one
     * triple can occur in three dice, so one view per kind is enough.
     */
    private SVGAImageView anyPairAnimView;
    private SVGAImageView singlePairAnimView;
    private SVGAImageView allDicesAnimView;
    private SVGAImageView bigSmallAnimView;
    private SVGAImageView oddEvenAnimView;

    /**
     * Each ResultParam pairs a tag string, which showResult matches against the result, with four
     * pixel numbers from which playSvga takes left, top, width and height; all are null until
     * layoutBetAreas runs.
     */
    private ResultParam allDicesArea;
    private ResultParam[] singleDiceAreas;
    private ResultParam[] doubleDiceAreas;
    private ResultParam[] pairAreas;
    private ResultParam[] sumAreas;
    private ResultParam[] singleNumberAreas;
    private ResultParam bigArea, smallArea, evenArea, oddArea;

    /**
     * Parses SVGA assets by file name for playSvga; created after initViews, so the children exist
     * before any parse can complete.
     */
    private SVGAParser svgaParser = null;



    public SicBoResultShowView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);

        svgaParser = new SVGAParser(context);

        // The rectangles are hardcoded and not computed from the measured size, so this listener
        // only delays their creation until the view has been laid out once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first keeps later layout passes from rebuilding the area
                // arrays.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                layoutBetAreas();
            }
        });
    }



    /**
     * Children are added in creation order, so views created later draw above earlier ones.
     */
    private void initViews(Context context) {
        diceFaceImages = new ImageView[3];
        diceFaceImages[0] = createImageView(context);
        diceFaceImages[1] = createImageView(context);
        diceFaceImages[2] = createImageView(context);

        diceAnimViews = new SVGAImageView[3];
        diceAnimViews[0] = createSvgaView(context);
        diceAnimViews[1] = createSvgaView(context);
        diceAnimViews[2] = createSvgaView(context);

        totalImage = createImageView(context);

        totalAnimView = createSvgaView(context);

        diceTintImages = new ImageView[3];
        diceTintImages[0] = createImageView(context);
        diceTintImages[1] = createImageView(context);
        diceTintImages[2] = createImageView(context);

        pairAnimViews = new SVGAImageView[3];
        pairAnimViews[0] = createSvgaView(context);
        pairAnimViews[1] = createSvgaView(context);
        pairAnimViews[2] = createSvgaView(context);

        evenOddImage = createImageView(context);
        bigImage = createImageView(context);
        smallImage = createImageView(context);
        bigHintImage = createImageView(context);
        numberHintImage = createImageView(context);
        baoAnimView = createSvgaView(context);
        anyPairAnimView = createSvgaView(context);
        singlePairAnimView = createSvgaView(context);
        allDicesAnimView = createSvgaView(context);
        bigSmallAnimView = createSvgaView(context);
        oddEvenAnimView = createSvgaView(context);
    }



    /**
     * The view is added with default layout params; playSvga replaces them with the target area's
     * size and position before each animation.
     */
    private SVGAImageView createSvgaView(Context context) {
        SVGAImageView svgaImageView = new SVGAImageView(context);
        addView(svgaImageView);
        return svgaImageView;
    }



    private ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        addView(imageView);
        return imageView;
    }



    /**
     * Every tag is matched as text by showResult: triples such as "666", doubles such as "66",
     * two-face combinations, totals, and single faces. Each array runs from face 6 down to face 1,
     * and showResult depends on that order when it picks assets.
     */
    private void layoutBetAreas() {
        singleDiceAreas = new ResultParam[6];
        singleDiceAreas[0] = new ResultParam("666", 4, 85, 119, 214);
        singleDiceAreas[1] = new ResultParam("555", 74, 85, 192, 214);
        singleDiceAreas[2] = new ResultParam("444", 147, 85, 265, 214);
        singleDiceAreas[3] = new ResultParam("333", 220, 85, 338, 214);
        singleDiceAreas[4] = new ResultParam("222", 293, 85, 411, 214);
        singleDiceAreas[5] = new ResultParam("111", 366, 85, 484, 214);
        allDicesArea = new ResultParam("allDices", 436, 1, 700, 242);

        doubleDiceAreas = new ResultParam[6];
        doubleDiceAreas[0] = new ResultParam("66", 658, 85, 776, 214);
        doubleDiceAreas[1] = new ResultParam("55", 731, 85, 849, 214);
        doubleDiceAreas[2] = new ResultParam("44", 804, 85, 922, 214);
        doubleDiceAreas[3] = new ResultParam("33", 877, 85, 995, 214);
        doubleDiceAreas[4] = new ResultParam("22", 950, 85, 1068, 214);
        doubleDiceAreas[5] = new ResultParam("11", 1023, 85, 1141, 214);

        // 15 entries, one for each unordered pair of distinct faces, 6 choose 2.
        pairAreas = new ResultParam[15];
        pairAreas[0] = new ResultParam("56", 4, 202, 116, 331);
        pairAreas[1] = new ResultParam("46", 74, 202, 189, 331);
        pairAreas[2] = new ResultParam("45", 147, 202, 262, 331);
        pairAreas[3] = new ResultParam("36", 220, 202, 335, 331);
        pairAreas[4] = new ResultParam("35", 293, 202, 408, 331);
        pairAreas[5] = new ResultParam("34", 366, 202, 481, 331);
        pairAreas[6] = new ResultParam("26", 439, 202, 554, 331);
        pairAreas[7] = new ResultParam("25", 512, 202, 627, 331);
        pairAreas[8] = new ResultParam("24", 585, 202, 700, 331);
        pairAreas[9] = new ResultParam("23", 658, 202, 773, 331);
        pairAreas[10] = new ResultParam("16", 731, 202, 846, 331);
        pairAreas[11] = new ResultParam("15", 804, 202, 919, 331);
        pairAreas[12] = new ResultParam("14", 877, 202, 992, 331);
        pairAreas[13] = new ResultParam("13", 950, 202, 1065, 331);
        pairAreas[14] = new ResultParam("12", 1023, 202, 1138, 331);

        // Totals 4 to 17 only; 3 and 18 can only come from the triples 111 and 666, so no sum area
        // exists for them.
        sumAreas = new ResultParam[14];
        sumAreas[0] = new ResultParam("17", 4, 319, 126, 445);
        sumAreas[1] = new ResultParam("16", 82, 319, 204, 445);
        sumAreas[2] = new ResultParam("15", 160, 319, 282, 445);
        sumAreas[3] = new ResultParam("14", 238, 319, 360, 445);
        sumAreas[4] = new ResultParam("13", 316, 319, 438, 445);
        sumAreas[5] = new ResultParam("12", 394, 319, 516, 445);
        sumAreas[6] = new ResultParam("11", 472, 319, 594, 445);
        sumAreas[7] = new ResultParam("10", 550, 319, 672, 445);
        sumAreas[8] = new ResultParam("9", 628, 319, 750, 445);
        sumAreas[9] = new ResultParam("8", 706, 319, 828, 445);
        sumAreas[10] = new ResultParam("7", 784, 319, 906, 445);
        sumAreas[11] = new ResultParam("6", 862, 319, 984, 445);
        sumAreas[12] = new ResultParam("5", 940, 319, 1062, 445);
        sumAreas[13] = new ResultParam("4", 1018, 319, 1140, 445);


        singleNumberAreas = new ResultParam[6];
        singleNumberAreas[0] = new ResultParam("6", 100, 405, 294, 509);
        singleNumberAreas[1] = new ResultParam("5", 250, 405, 444, 509);
        singleNumberAreas[2] = new ResultParam("4", 400, 405, 594, 509);
        singleNumberAreas[3] = new ResultParam("3", 550, 405, 744, 509);
        singleNumberAreas[4] = new ResultParam("2", 700, 405, 895, 509);
        singleNumberAreas[5] = new ResultParam("1", 851, 405, 1041, 509);


        //大 小
        bigArea = new ResultParam("big", 4, 1, 265, 125);
        smallArea = new ResultParam("small", 877, 1, 1141, 125);
        //单双
        evenArea = new ResultParam("even", 220, 1, 484, 125);
        oddArea = new ResultParam("odd", 658, 1, 922, 125);
    }




    /**
     * Each dice value is one decimal digit of the parsed result, e.g. "253" gives dice 2, 5 and 3
     * and total 10. Sounds need every digit in 1 to 6, but the highlight loops below run
     * regardless.
     */
    public void showResult(String res) {
        if (!Utils.isNumeric(res)) {
            return;
        }
        int dice1 = Integer.parseInt(res) / 100;
        int dice2 = Integer.parseInt(res) / 10 % 10;
        int dice3 = Integer.parseInt(res) % 10;
        int total = dice1 + dice2 + dice3;
        if (dice1 >= 1 && dice1 <= 6 && dice2 >= 1 && dice2 <= 6 && dice3 >= 1 && dice3 <= 6) {
            playResultSounds(dice1, dice2, dice3, total);
        }

        int diceIndex = 0;
        // A face listed in the result matches once however often it appears, so "555" lights only
        // one point area. Index 0 is face 6 and index 5 is face 1, and each of those two gets its
        // own asset.
        for (int i = 0; i < singleNumberAreas.length; i ++) {
            if (res.contains(singleNumberAreas[i].tag)) {
                if (i == 0) {
                    playSvga(diceAnimViews[diceIndex ++], singleNumberAreas[i], "sc_point6.svga");
                } else if (i == 5) {
                    playSvga(diceAnimViews[diceIndex ++], singleNumberAreas[i], "sc_point1.svga");
                } else {
                    playSvga(diceAnimViews[diceIndex ++], singleNumberAreas[i], "sc_point.svga");
                }
            }
        }

        // Compares the total as text with each tag; a total of 3 or 18 finds no area and plays
        // nothing here.
        for (int i = 0; i < sumAreas.length; i ++) {
            if ((total + "").equals(sumAreas[i].tag)) {
                playSvga(totalAnimView, sumAreas[i], "sc_count.svga");
            }
        }

        int pairIndex = 0;
        // Both faces of the tag must appear in the result. "253" lights 35, 25 and 23, while "552"
        // lights only 25 because "55" has two equal digits.
        for (int i = 0; i < pairAreas.length; i ++) {
            if (res.contains(pairAreas[i].tag.charAt(0) + "") && res.contains(pairAreas[i].tag.charAt(1) + "")) {
                playSvga(pairAnimViews[pairIndex ++], pairAreas[i], "sc_pair.svga");
            }
        }

        // Triples skip big/small and odd/even entirely, so a result like "444" highlights neither.
        if (dice1 != dice2 || dice2 != dice3) {

            // Every non-triple total lies in 4 to 17, so exactly one of big or small lights; both
            // share bigSmallAnimView and the same asset.
            if (total >= 11 && total <= 17) {
                playSvga(bigSmallAnimView, bigArea, "sc_big_even.svga");
            } else if (total <= 10 && total >= 4) {
                playSvga(bigSmallAnimView, smallArea, "sc_big_even.svga");
            }

            // Total 10 is even and lights evenArea; total 11 is odd and lights oddArea. Both share
            // oddEvenAnimView.
            if (total > 3 && total < 18) {
                if (total % 2 == 0) {
                    playSvga(oddEvenAnimView, evenArea, "sc_big_even.svga");
                } else {
                    playSvga(oddEvenAnimView, oddArea, "sc_big_even.svga");
                }
            }
        }

        //对子
        for (int i = 0; i < doubleDiceAreas.length; i ++) {
            // Matches when the tag's digit appears at least twice anywhere, e.g. "552", "525" or
            // "255". A triple like "555" also matches.
            if (res.indexOf(doubleDiceAreas[i].tag.charAt(0)) != res.lastIndexOf(doubleDiceAreas[i].tag.charAt(0))) {
                // A triple makes its digit appear three times, so "555" also lights the "55"
                // double area.
                playSvga(anyPairAnimView, doubleDiceAreas[i], "sc_pair.svga");
            }
        }

        //指定三条
        int dCount = 0;
        // Index 0 is checked here, the loop covers the middle entries and the last entry is
        // checked after it.
        if (res.equals(singleDiceAreas[0].tag)) {
            playSvga(singlePairAnimView, singleDiceAreas[0], "sc_pair.svga");
            dCount ++;
        }
        // The three blocks together check every triple tag, and dCount is incremented only on an
        // exact match of the whole result string.
        for (int i = 1; i < singleDiceAreas.length - 1; i ++) {
            if (res.equals(singleDiceAreas[i].tag)) {
                playSvga(singlePairAnimView, singleDiceAreas[i], "sc_pair.svga");
                dCount ++;
            }
        }

        //三条 "111"
        if (res.equals(singleDiceAreas[singleDiceAreas.length - 1].tag)) {
            playSvga(singlePairAnimView, singleDiceAreas[singleDiceAreas.length - 1], "sc_pair.svga");
            dCount ++;
        }


        //任意三条
        if (dCount == 1) {
            // dCount is 1 only when res is one of "111" to "666".
            playSvga(allDicesAnimView, allDicesArea, "sc_all_dices.svga");
        }
    }


    /**
     * Positions the view with top and left margins inside this RelativeLayout and stretches the
     * asset to the area with FIT_XY. The view moves at once, but playback starts only when the
     * asynchronous parse completes. Reusing a view for a second area in one call moves it to the
     * last area set.
     */
    private void playSvga(final SVGAImageView view, final ResultParam ivParams, String svgaName) {

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)ivParams.getWidth(), (int)ivParams.getHeight());
        layoutParams.setMargins((int)ivParams.getLeft(), (int)ivParams.getTop(), 0, 0);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setLayoutParams(layoutParams);
        // Limits playback to five loops of the asset rather than endless looping.
        view.setLoops(5);


        svgaParser.parse(svgaName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                view.setVideoItem(videoItem);
                // Jumps to the first frame and, with the second argument true, starts playback
                // from there.
                view.stepToFrame(0, true);
            }

            // A failed parse is ignored, so that area gets no new animation.
            @Override
            public void onError() {

            }
        });
    }



    /**
     * Blinks a fixed result drawable over the area. The alpha runs 1 to 0 over 400 ms and repeats
     * five times with REVERSE, six passes or 2.4 s in total.
     */
    private void showImage(final ImageView view, final ResultParam ivParams) {

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)ivParams.getWidth(), (int)ivParams.getHeight());
        layoutParams.setMargins((int)ivParams.getLeft(), (int)ivParams.getTop(), 0, 0);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setLayoutParams(layoutParams);
        view.setImageResource(R.drawable.ret_num_result);

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        animator.setDuration(400);
        animator.setRepeatCount(5);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Forces the view back to fully opaque once the blinking ends.
                view.setAlpha(1);
            }
        });
        animator.start();

        Logger.e("RouletteActivity", "retResultShowView ivParams = " + ivParams.toString());
    }


    /**
     * Same blink as showImage but with a caller-chosen drawable resource.
     */
    private void showImageRes(final ImageView view, final ResultParam ivParams, int imgRes) {

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)ivParams.getWidth(), (int)ivParams.getHeight());
        layoutParams.setMargins((int)ivParams.getLeft(), (int)ivParams.getTop(), 0, 0);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setLayoutParams(layoutParams);
        view.setImageResource(imgRes);

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        animator.setDuration(400);
        animator.setRepeatCount(5);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setAlpha(1);
            }
        });
        animator.start();

        Logger.e("RouletteActivity", "retResultShowView ivParams = " + ivParams.toString());
    }


    /**
     * Uses diceFaceImages.length for both arrays, which holds because initViews gives both three
     * entries. SVGA views are not touched here.
     */
    public void hideAll() {
        for (int i = 0; i < diceFaceImages.length; i ++) {
            diceFaceImages[i].setAlpha(0f);
            diceTintImages[i].setAlpha(0f);
        }

        totalImage.setAlpha(0f);
        evenOddImage.setAlpha(0f);
        bigImage.setAlpha(0f);
        smallImage.setAlpha(0f);
        bigHintImage.setAlpha(0f);
        numberHintImage.setAlpha(0f);
    }


    /**
     * Queues one sound per die in throw order, then either the triple sound or the total,
     * small/big and even/odd sounds. Example: 2, 5, 3 uses die sounds at indices 1, 4 and 2, then
     * total sound index 6 for total 10, then small and even.
     */
    private void playResultSounds(int first, int second, int third, int total) {
        ArrayList<Integer> soundList = new ArrayList<>();
        soundList.add(SoundManager.sicboDieSounds[first - 1]);
        soundList.add(SoundManager.sicboDieSounds[second - 1]);
        soundList.add(SoundManager.sicboDieSounds[third - 1]);
        if (first == second && second == third) {
            soundList.add(R.raw.sicbo_bao);
        } else {
            // Non-triple totals run from 4 to 17, so total - 4 indexes 0 to 13.
            soundList.add(SoundManager.sicboTotalSounds[total - 4]);
            if (total >= 4 && total <= 10) {
                soundList.add(R.raw.lp_small);
            } else {
                soundList.add(R.raw.lp_big);
            }
            if (total % 2 == 0) {
                soundList.add(R.raw.lp_even);
            } else {
                soundList.add(R.raw.lp_odd);
            }
        }
        // The context must be a BaseActivity or the cast throws; its started flag is passed along
        // with the queued sound list.
        MusicController.playSounds(soundList, getContext(), ((BaseActivity) getContext()).started);
    }
}

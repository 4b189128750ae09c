/*
 * Shows a Fantan result for a second bet table of twenty-four areas by flashing images over it.
 * The constructor adds the ImageViews, and the first global layout pass runs initAreas once to
 * build each area's tag and bounds and lay out the views. betImageViews, areas and resourceIds are
 * parallel arrays in four groups of six, and highlightBet walks each group with its own matching
 * rule on the digit it is given. setIsBet decides whether highlightBet also plays the not-bet
 * sound through MusicController, and hideAll makes every image transparent again between rounds.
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

import java.util.ArrayList;

public class FantanResultShowViewTwo extends RelativeLayout {

    /**
     * Field names do not decide what a view shows; its slot in betImageViews picks its area and
     * drawable.
     */
    private ImageView nian12View;
    private ImageView nian13View;
    private ImageView nian14View;
    private ImageView nian21View;
    private ImageView nian23View;
    private ImageView nian24View;
    private ImageView tong241View;
    private ImageView tong231View;
    private ImageView tong341View;
    private ImageView tong132View;
    private ImageView tong142View;
    private ImageView tong342View;
    private ImageView nian31View;
    private ImageView nian32View;
    private ImageView nian34View;
    private ImageView nian41View;
    private ImageView nian42View;
    private ImageView nian43View;
    private ImageView tong123View;
    private ImageView tong143View;
    private ImageView tong243View;
    private ImageView tong124View;
    private ImageView tong134View;
    private ImageView tong234View;

    private ResultParam area12;
    private ResultParam area13;
    private ResultParam area14;
    private ResultParam area21;
    private ResultParam area23;
    private ResultParam area24;

    private ResultParam area231;
    private ResultParam area241;
    private ResultParam area341;
    private ResultParam area132;
    private ResultParam area142;
    private ResultParam area342;

    private ResultParam area31;
    private ResultParam area32;
    private ResultParam area34;
    private ResultParam area41;
    private ResultParam area42;
    private ResultParam area43;

    private ResultParam area123;
    private ResultParam area143;
    private ResultParam area243;
    private ResultParam area124;
    private ResultParam area134;
    private ResultParam area234;

    /**
     * Null until initAreas runs, so hideAll and highlightBet depend on the first layout pass
     * having happened.
     */
    private ResultParam[] areas;

    private ImageView[] betImageViews;

    /**
     * False by default, so highlightBet plays the not-bet clip unless setIsBet(true) was called
     * first.
     */
    private boolean isBet;

    private int[] resourceIds;

    public FantanResultShowViewTwo(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // Order of addView sets drawing order: the later tong views paint over earlier ones where
        // their rectangles overlap.
        nian12View = new ImageView(context);
        nian13View = new ImageView(context);
        nian14View = new ImageView(context);

        nian21View = new ImageView(context);
        nian23View = new ImageView(context);
        nian24View = new ImageView(context);

        this.addView(nian12View);
        this.addView(nian13View);
        this.addView(nian14View);
        this.addView(nian21View);
        this.addView(nian23View);
        this.addView(nian24View);

        tong241View = new ImageView(context);
        tong231View = new ImageView(context);
        tong341View = new ImageView(context);

        tong132View = new ImageView(context);
        tong142View = new ImageView(context);
        tong342View = new ImageView(context);

        this.addView(tong241View);
        this.addView(tong231View);
        this.addView(tong341View);
        this.addView(tong132View);
        this.addView(tong142View);
        this.addView(tong342View);

        nian31View = new ImageView(context);
        nian32View = new ImageView(context);
        nian34View = new ImageView(context);

        nian41View = new ImageView(context);
        nian42View = new ImageView(context);
        nian43View = new ImageView(context);

        this.addView(nian31View);
        this.addView(nian32View);
        this.addView(nian34View);
        this.addView(nian41View);
        this.addView(nian42View);
        this.addView(nian43View);

        tong123View = new ImageView(context);
        tong143View = new ImageView(context);
        tong243View = new ImageView(context);

        tong124View = new ImageView(context);
        tong134View = new ImageView(context);
        tong234View = new ImageView(context);

        this.addView(tong123View);
        this.addView(tong143View);
        this.addView(tong243View);
        this.addView(tong124View);
        this.addView(tong134View);
        this.addView(tong234View);

        // Removing the listener first keeps initAreas from rerunning on later layout passes, which
        // would rebuild every area and relayout all twenty-four views.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initAreas();
            }
        });
    }

    /**
     * Builds the twenty-four areas, then sizes and places each view from the area at the same
     * index.
     */
    public void initAreas() {
        area12 = new ResultParam(R.id.fantan_method2_bet, "12", 48, 1, 159, 53);
        area13 = new ResultParam(R.id.fantan_method2_bet, "13", 136, 1, 243, 53);
        area14 = new ResultParam(R.id.fantan_method2_bet, "14", 224, 1, 325, 53);
        area21 = new ResultParam(R.id.fantan_method2_bet, "21", 312, 1, 408, 53);
        area23 = new ResultParam(R.id.fantan_method2_bet, "23", 400, 1, 491, 53);
        area24 = new ResultParam(R.id.fantan_method2_bet, "24", 488, 1, 574, 53);

        area231 = new ResultParam(R.id.fantan_method2_bet, "231", 575, 1, 662, 53);
        area241 = new ResultParam(R.id.fantan_method2_bet, "241", 659, 1, 750, 53);
        area341 = new ResultParam(R.id.fantan_method2_bet, "341", 742, 1, 838, 53);
        area132 = new ResultParam(R.id.fantan_method2_bet, "132", 825, 1, 926, 53);
        area142 = new ResultParam(R.id.fantan_method2_bet, "142", 908, 1, 1014, 53);
        area342 = new ResultParam(R.id.fantan_method2_bet, "342", 989, 1, 1103, 53);

        area31 = new ResultParam(R.id.fantan_method2_bet, "31", 13, 54, 134, 113);
        area32 = new ResultParam(R.id.fantan_method2_bet, "32", 107, 54, 223, 113);
        area34 = new ResultParam(R.id.fantan_method2_bet, "34", 201, 54, 310, 113);
        area41 = new ResultParam(R.id.fantan_method2_bet, "41", 295, 54, 398, 113);
        area42 = new ResultParam(R.id.fantan_method2_bet, "42", 389, 54, 486, 113);
        area43 = new ResultParam(R.id.fantan_method2_bet, "43", 483, 54, 574, 113);

        area123 = new ResultParam(R.id.fantan_method2_bet, "123", 575, 54, 669, 113);
        area143 = new ResultParam(R.id.fantan_method2_bet, "143", 664, 54, 763, 113);
        area243 = new ResultParam(R.id.fantan_method2_bet, "243", 752, 54, 856, 113);
        area124 = new ResultParam(R.id.fantan_method2_bet, "124", 839, 54, 950, 113);
        area134 = new ResultParam(R.id.fantan_method2_bet, "134", 928, 54, 1044, 113);
        area234 = new ResultParam(R.id.fantan_method2_bet, "234", 1015, 54, 1140, 113);

        // Pairing is by position: betImageViews[6] is tong241View, yet areas[6] is "231" and
        // resourceIds[6] is result_fantan_tong_231, so that view is placed and drawn as 231.
        betImageViews = new ImageView[]{nian12View, nian13View, nian14View, nian21View, nian23View, nian24View,
                tong241View, tong231View, tong341View, tong132View, tong142View, tong342View,
                nian31View, nian32View, nian34View, nian41View, nian42View, nian43View,
                tong123View, tong143View, tong243View, tong124View, tong134View, tong234View};


        areas = new ResultParam[]{area12, area13, area14, area21, area23, area24,
                area231, area241, area341, area132, area142,area342,
                area31, area32, area34, area41, area42, area43,
                area123, area143, area243, area124, area134, area234};

        // Must follow the same order as areas, since highlightBet sets resourceIds[i] on
        // betImageViews[i] whenever areas[i] matches.
        resourceIds = new int[]{R.drawable.result_fantan_nian_12, R.drawable.result_fantan_nian_13, R.drawable.result_fantan_nian_14,
                R.drawable.result_fantan_nian_21, R.drawable.result_fantan_nian_23, R.drawable.result_fantan_nian_24,
                R.drawable.result_fantan_tong_231, R.drawable.result_fantan_tong_241, R.drawable.result_fantan_tong_341,
                R.drawable.result_fantan_tong_132, R.drawable.result_fantan_tong_142,R.drawable.result_fantan_tong_342,
                R.drawable.result_fantan_nian_31, R.drawable.result_fantan_nian_32, R.drawable.result_fantan_nian_34,
                R.drawable.result_fantan_nian_41, R.drawable.result_fantan_nian_42, R.drawable.result_fantan_nian_43,
                R.drawable.result_fantan_tong_123, R.drawable.result_fantan_tong_143, R.drawable.result_fantan_tong_243,
                R.drawable.result_fantan_tong_124, R.drawable.result_fantan_tong_134, R.drawable.result_fantan_tong_234};

        for (int i = 0; i < betImageViews.length; i++) {
            layoutImage(betImageViews[i], areas[i]);
        }
    }

    /**
     * Margins place the view's top-left at the area's left and top inside this layout; width,
     * height and margins are cast to int, dropping any fraction, and FIT_XY stretches the image to
     * the box.
     */
    private void layoutImage(ImageView view, ResultParam resultParam) {
        LayoutParams params = new LayoutParams((int) resultParam.getWidth(), (int) resultParam.getHeight());
        params.setMargins((int) resultParam.getLeft(), (int) resultParam.getTop(), 0, 0);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setLayoutParams(params);
    }

    /**
     * Six 400 ms alpha passes (five repeats, reversing each time) make three blinks over about 2.4
     * s and finish at alpha 1; the end listener sets alpha 1 again so the result stays visible.
     */
    private void showResultImage(final ImageView image, int resId) {
        image.setImageResource(resId);
        ObjectAnimator anim = ObjectAnimator.ofFloat(image, "alpha", 1f, 0f);
        anim.setDuration(400);
        anim.setRepeatCount(5);
        anim.setRepeatMode(ObjectAnimator.REVERSE);
        anim.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                image.setAlpha(1f);
            }
        });
        anim.start();
    }

    /**
     * Clears only alpha, so drawables and layout are kept for the next highlightBet.
     */
    public void hideAll() {
        for (ImageView view : betImageViews) {
            view.setAlpha(0f);
        }
    }

    /**
     * Ignores null and strings that are not one character. Unlike a plain contains, each group
     * compares only fixed positions, so a digit in a three-digit tag's last place never matches.
     */
    public void highlightBet(String tag){
        if (null == tag || tag.length() != 1) return;

        // Groups of six: "nian" areas match on their first digit, "tong" areas on either of their first two digits
        for (int i = 0; i < 6; i++) {
            // For "3" this group matches none of 12, 13, 14, 21, 23, 24, because none starts with
            // 3.
            if (areas[i].tag.charAt(0) == tag.charAt(0)) {
                showResultImage(betImageViews[i], resourceIds[i]);
            }
        }

        // For "3": 231 matches on its second digit, 341 and 342 on the first, 132 on the second;
        // 241 and 142 do not, giving four.
        for (int i = 6; i < 12; i++) {
            if (areas[i].tag.charAt(0) == tag.charAt(0) || areas[i].tag.charAt(1) == tag.charAt(0)) {
                showResultImage(betImageViews[i], resourceIds[i]);
            }
        }

        // For "3": 31, 32 and 34 match, three images.
        for (int i = 12; i < 18; i++) {
            if (areas[i].tag.charAt(0) == tag.charAt(0)) {
                showResultImage(betImageViews[i], resourceIds[i]);
            }
        }

        // For "3": only 134 and 234 match, on their second digit, since 123, 143 and 243 end in 3
        // and the last digit is not checked; across all groups "3" flashes nine images.
        for (int i = 18; i < 24; i++) {
            if (areas[i].tag.charAt(0) == tag.charAt(0) || areas[i].tag.charAt(1) == tag.charAt(0)) {
                showResultImage(betImageViews[i], resourceIds[i]);
            }
        }
        // The sound is played only when isBet is false; getContext() must be a BaseActivity for
        // the cast to work.
        ArrayList<Integer> listResId = new ArrayList<Integer>();
        if(!isBet){
            listResId.add(R.raw.not_bet);
            MusicController.playSounds(listResId, getContext(),((BaseActivity) getContext()).started);
        }

    }

    /**
     * Must be called before highlightBet to take effect for that round.
     */
    public void setIsBet(boolean isBet){
        this.isBet = isBet;
    }
}

/*
 * Shows a Fantan result as flashing images over a bet table. Fourteen ImageViews are created and
 * added up front, but they are only sized and placed once the first global layout pass runs
 * initAreas. After that, index i of betImageViews, areas and resourceIds describe the same bet
 * area, so hideAll and highlightBet walk the three arrays together. highlightBet takes one drawn
 * digit, flashes every area whose tag holds it, then passes MusicController a sound list that
 * holds the not-bet clip only when isBet is false.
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

public class FantanResultShowViewOne extends RelativeLayout {

    /**
     * Bet areas in the same index order as betImageViews and resourceIds; null until initAreas
     * runs.
     */
    private ResultParam[] areas;

    private ResultParam area12;
    private ResultParam area34;
    private ResultParam area23;
    private ResultParam area14;
    private ResultParam area234;
    private ResultParam area134;
    private ResultParam area123;
    private ResultParam area124;
    private ResultParam area1;
    private ResultParam area2;
    private ResultParam area3;
    private ResultParam area4;
    private ResultParam area13;
    private ResultParam area24;

    private ImageView jiao12View;
    private ImageView jiao34View;
    private ImageView jiao23View;
    private ImageView jiao14View;
    private ImageView sanmen234View;
    private ImageView sanmen134View;
    private ImageView sanmen123View;
    private ImageView sanmen124View;
    private ImageView fan1View;
    private ImageView fan2View;
    private ImageView fan3View;
    private ImageView fan4View;
    private ImageView evenView;
    private ImageView oddView;

    private ImageView[] betImageViews;

    /**
     * False by default, so the not-bet clip is queued unless setIsBet(true) was called first.
     */
    private boolean isBet;

    private int[] resourceIds;

    public FantanResultShowViewOne(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // Later children draw over earlier ones, so where rectangles overlap the fan views, then
        // odd and even, end up on top.
        sanmen134View = new ImageView(context);
        sanmen124View = new ImageView(context);
        sanmen123View = new ImageView(context);
        sanmen234View = new ImageView(context);

        this.addView(sanmen134View);
        this.addView(sanmen124View);
        this.addView(sanmen123View);
        this.addView(sanmen234View);

        jiao23View = new ImageView(context);
        jiao12View = new ImageView(context);
        jiao34View = new ImageView(context);
        jiao14View = new ImageView(context);

        this.addView(jiao23View);
        this.addView(jiao12View);
        this.addView(jiao34View);
        this.addView(jiao14View);

        fan1View = new ImageView(context);
        fan2View = new ImageView(context);
        fan3View = new ImageView(context);
        fan4View = new ImageView(context);

        this.addView(fan1View);
        this.addView(fan2View);
        this.addView(fan3View);
        this.addView(fan4View);

        oddView = new ImageView(context);
        evenView = new ImageView(context);

        this.addView(oddView);
        this.addView(evenView);

        // The listener removes itself, so initAreas runs only once, on the first layout pass;
        // until then the arrays are null and hideAll or highlightBet would throw a
        // NullPointerException.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initAreas();
            }
        });
    }

    public void initAreas(){
        area134=new ResultParam(R.id.fantan_method1_bet,"134",44,1,228,61);
        area124=new ResultParam(R.id.fantan_method1_bet,"124",921,1,1109,61);
        area123=new ResultParam(R.id.fantan_method1_bet,"123",4,62,202,132);
        area234=new ResultParam(R.id.fantan_method1_bet,"234",946,62,1148,132);
        area23=new ResultParam(R.id.fantan_method1_bet,"23",205,1,381,61);
        area12=new ResultParam(R.id.fantan_method1_bet,"12",771,1,946,61);
        area34=new ResultParam(R.id.fantan_method1_bet,"34",175,62,367,132);
        area14=new ResultParam(R.id.fantan_method1_bet,"14",786,62,975,132);
        area2=new ResultParam(R.id.fantan_method1_bet,"2",383,1,770,35);
        area4=new ResultParam(R.id.fantan_method1_bet,"4",355,91,799,132);
        area3=new ResultParam(R.id.fantan_method1_bet,"3",353,1,421,129);
        area1=new ResultParam(R.id.fantan_method1_bet,"1",732,3,799,129);
        area13=new ResultParam(R.id.fantan_method1_bet,"13",412,36,576,91);
        area24=new ResultParam(R.id.fantan_method1_bet,"24",575,36,740,91);

        // The three arrays must keep one length and order because they are read by shared index,
        // e.g. index 12 pairs oddView with area13 and result_fantan_odd, and index 13 pairs
        // evenView with area24.
        betImageViews = new ImageView[]{jiao12View,jiao34View,jiao23View,jiao14View,
                sanmen234View,sanmen134View,sanmen123View,sanmen124View,
                fan1View,fan2View,fan3View,fan4View,
                oddView,evenView};

        areas = new ResultParam[]{area12, area34, area23, area14, area234, area134, area123, area124, area1, area2, area3, area4, area13, area24};

        resourceIds = new int[]{R.drawable.result_fantan_jiao_12,R.drawable.result_fantan_jiao_34,R.drawable.result_fantan_jiao_23,R.drawable.result_fantan_jiao_14,
                R.drawable.result_fantan_sanmen_234,R.drawable.result_fantan_sanmen_134,R.drawable.result_fantan_sanmen_123,R.drawable.result_fantan_sanmen_124,
                R.drawable.result_fantan_fan_1,R.drawable.result_fantan_fan_2,R.drawable.result_fantan_fan_3,R.drawable.result_fantan_fan_4,
                R.drawable.result_fantan_odd,R.drawable.result_fantan_even};

        for (int i = 0; i < betImageViews.length; i++) {
            layoutImage(betImageViews[i],areas[i]);
        }
    }

    /**
     * The area's left and top become margins from this layout's top-left corner and its width and
     * height become the view size, each truncated to int; FIT_XY stretches the drawable to fill
     * that box.
     */
    private void layoutImage(ImageView view,ResultParam resultParam){
        LayoutParams params = new LayoutParams((int) resultParam.getWidth(), (int) resultParam.getHeight());
        params.setMargins((int) resultParam.getLeft(), (int) resultParam.getTop(), 0, 0);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setLayoutParams(params);
    }

    /**
     * REVERSE with 5 repeats gives six 400 ms passes (fade out, fade in, three times), about 2.4
     * s, ending at alpha 1; the end listener also sets alpha 1 so the image stays shown.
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
     * Only alpha changes, so drawables and layout stay; the next flash starts again from alpha 1.
     */
    public void hideAll() {
        for (ImageView view : betImageViews) {
            view.setAlpha(0f);
        }
    }


    /**
     * Ignores null and anything but one character. An area matches when its tag contains the
     * digit: for "3" that is 34, 23, 234, 134, 123, 3 and 13, seven images.
     */
    public void highlightBet(String tag) {
        if (null == tag || tag.length() != 1) return;

        for (int i = 0; i < areas.length; i++) {
            if (areas[i].tag.contains(tag)) {
                showResultImage(betImageViews[i], resourceIds[i]);
            }
        }
        // When isBet is true the list stays empty but playSounds is still called; getContext()
        // must be a BaseActivity or the cast throws.
        ArrayList<Integer> listResId = new ArrayList<Integer>();
        if(!isBet){
            listResId.add(R.raw.not_bet);
        }
        MusicController.playSounds(listResId, getContext(),((BaseActivity) getContext()).started);
    }

    public void setIsBet(boolean isBet){
        this.isBet = isBet;
    }
}

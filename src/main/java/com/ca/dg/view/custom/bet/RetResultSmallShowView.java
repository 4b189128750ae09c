/*
 * Highlights a drawn number from 0 to 36 on a compact board by moving one of two SVGA views over
 * its cell and playing an animation there. The constructor adds both views and defers layoutSlots
 * to the first global layout, by which time onMeasure has stored the view's size. layoutSlots
 * passes that size and a 1142 by 192 reference space to ResultParam's static fields and builds 37
 * cells. showResult parses the result, turns it into a cell index by arithmetic, and plays either
 * the zero animation or the number animation.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

public class RetResultSmallShowView extends RelativeLayout {

    private ResultParam[] group1Slots;
    private ResultParam[] group2Slots;
    private ResultParam[] group3Slots;
    private ResultParam[] allSlots;

    private int screenWidth;
    private int screenHeight;

    /**
     * cellXs[0] is the left edge of the zero cell; number cell i starts at cellXs[i+1].
     */
    private int[] cellXs = new int[]{0, 69, 155, 241, 327, 413, 499, 585, 671, 757, 843, 929, 1015, 1101};
    /**
     * Four lines bounding three number rows, each about 50 units tall.
     */
    private int[] cellYs = new int[]{0, 51, 101, 151};

    ImageView headerImage;
    ImageView footerImage;
    Context context;

    SVGAImageView numberView;
    SVGAImageView zeroView;
    private SVGAParser svgaParser;


    public RetResultSmallShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;


        svgaParser = new SVGAParser(context);

        numberView = createSvgaView(context);
        zeroView = createSvgaView(context);


        // Waiting for the first layout lets layoutSlots read the size onMeasure recorded; the
        // listener removes itself so the slots are built only once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                layoutSlots();
            }
        });
    }


    private SVGAImageView createSvgaView(Context context) {
        SVGAImageView svgaImageView = new SVGAImageView(context);
        this.addView(svgaImageView);

        return svgaImageView;
    }

    /**
     * 按照图片坐标布局各个开奖区域
     * lays out the result areas in the coordinates of the reference image
     */
    public void layoutSlots() {

        ResultParam.imageHeightRatio = 192f;
        ResultParam.imageWidthRatio = 1142f;
        ResultParam.paddingLeft = 0;
        ResultParam.paddingTop = 0;
        // Unlike the fixed reference ratios, these come from the last measure pass, and as static
        // fields they are shared by every ResultParam.
        ResultParam.imageWidth = screenWidth;
        ResultParam.imageHeight = screenHeight;
        allSlots = new ResultParam[37];
        // The zero cell spans the full board height at the left edge.
        allSlots[0] = new ResultParam("0", 0, 0, 109, 191);
        group3Slots = new ResultParam[12];
        group1Slots = new ResultParam[12];
        // count keeps running across the loops: allSlots 1–12 hold 1,4,…,34 on the bottom row,
        // slots 13–24 hold 2,5,…,35, and slots 25–36 hold 3,6,…,36 on the top row.
        int count = 1;
        for (int i = 0; i < group1Slots.length; i++, count++) {
            allSlots[count] = group1Slots[i] = new ResultParam("" + (i * 3 + 1), cellXs[i + 1], cellYs[2], cellXs[i + 2] + 40, cellYs[3] + 40);
        }

        group2Slots = new ResultParam[12];
        for (int i = 0; i < group2Slots.length; i++, count++) {
            allSlots[count] = group2Slots[i] = new ResultParam("" + (i * 3 + 2), cellXs[i + 1], cellYs[1], cellXs[i + 2] + 40, cellYs[2] + 40);
        }

        for (int i = 0; i < group3Slots.length; i++, count++) {
            allSlots[count] = group3Slots[i] = new ResultParam("" + (i * 3 + 3), cellXs[i + 1], cellYs[0], cellXs[i + 2] + 40, cellYs[1] + 40);
        }

    }

    /**
     * 展示这一期的开奖结果
     * show the result
     * @param result 开奖结果
     */
    public void showResult(String result) {

        int intResult;
        // A result that is not an integer is logged and nothing is shown.
        try {
            intResult = Integer.parseInt(result);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (intResult == 0) {
            playAnimation(zeroView, allSlots[0], "rt_2_num_0.svga");
        } else {
            int index;
            // Reverses the order built in layoutSlots and covers 1 to 36. For 34: mod 1, base 11,
            // so index 1+0+11 = 12, the last cell of group1. For 35: mod 2, so 1+12+11 = 24. For
            // 36: mod 0, so 24+12 = 36.
            int mod = (intResult % 3);
            int base = intResult / 3;
            if (mod == 0) {
                index = 24 + base;
            } else {
                index = 1 + (mod -1 ) * 12 + base;
            }

            playAnimation(numberView, allSlots[index], "rt_2_nums.svga");
        }

    }

    /**
     * Same placement as the large view: size and margins from the slot, asset loaded
     * asynchronously, then five loops from frame 0.
     */
    private void playAnimation(SVGAImageView svgaImageView, ResultParam param, String name) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) param.getWidth(), (int) param.getHeight());
        layoutParams.setMargins((int) param.getLeft(), (int) param.getTop(), 0, 0);
        svgaImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        svgaImageView.setLayoutParams(layoutParams);
        svgaImageView.setLoops(5);

        svgaParser.parse(name, new SVGAParser.ParseCompletion() {
            @Override
            public void onError() {
            }

            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                svgaImageView.setVideoItem(videoItem);
                svgaImageView.stepToFrame(0, true);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // layoutSlots passes the size recorded here to ResultParam as imageWidth and imageHeight.
        this.screenWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.screenHeight = MeasureSpec.getSize(heightMeasureSpec);
    }


    public void release(){

    }


}

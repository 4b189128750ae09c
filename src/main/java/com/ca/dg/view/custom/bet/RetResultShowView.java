/*
 * Highlights a drawn number from 0 to 36 on a board image by playing SVGA animations over the
 * matching areas and queuing the matching sounds. The constructor adds six animation views as
 * children. On the first global layout it builds slot rectangles in a 1143 by 538 reference space:
 * 37 number cells, three column areas, three row areas at the right edge and six areas along the
 * bottom. showResult reads those slot arrays, so it has to come after that layout. It finds the
 * cell whose tag matches the result, moves each animation view onto that cell or a related area,
 * starts the animation there, and passes a list of sounds to MusicController.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.activity.BaseActivity;
import com.ca.dg.service.SoundManager;
import com.ca.dg.util.MusicController;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;

public class RetResultShowView extends RelativeLayout {

    private ResultParam[] rowSlots;
    private NumberSlot[] multiples3Slots;
    private NumberSlot[] multiples2Slots;
    private NumberSlot[] multiples1Slots;
    private NumberSlot[] allSlots;
    // 竖直排列
    private ResultParam[] columnSlots;
    // 外侧下注区域
    private ResultParam[] outsideSlots;


    protected int screenWidth;
    protected int screenHeight;
    protected int paddingRight;
    protected int paddingLeft;
    protected int paddingTop;
    protected int paddingBottom;

    /**
     * Vertical grid lines in reference units, mostly 80 apart; number cell i in a row spans from
     * cellXs[i] to cellXs[i+1].
     */
    private int[] cellXs = new int[]{62, 142, 222, 302, 382, 462, 541, 621, 701, 781, 861, 941, 1021};
    private int[] cellYs = new int[]{0, 120, 238, 356, 419, 497};



    Context context;

    SVGAImageView numberView;
    SVGAImageView columnView;
    SVGAImageView rangeView;
    SVGAImageView parityView;
    SVGAImageView colorView;
    SVGAImageView rowView;
    private SVGAParser svgaParser;

    public RetResultShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        numberView = createSvgaView(context);

        columnView = createSvgaView(context);

        rangeView = createSvgaView(context);

        parityView = createSvgaView(context);

        colorView = createSvgaView(context);

        rowView = createSvgaView(context);

        svgaParser = new SVGAParser(context);



        // Slots are built on the first global layout instead of in the constructor, and the
        // listener removes itself so later layout passes do not rebuild the arrays.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                layoutSlots();
            }
        });
    }



    /**
     * Each view is added as a child at once, so all six exist, without size, before any result is
     * shown; playAnimation sizes and places them later.
     */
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

        // These assignments go through the class name, so they set static fields shared by every
        // ResultParam, including ones built by other views, and they are set before any slot below
        // is built.
        ResultParam.imageHeightRatio = 538f;
        ResultParam.imageWidthRatio = 1143f;
        ResultParam.paddingLeft = 0;
        ResultParam.paddingTop = 0;

        allSlots = new NumberSlot[37];

        // The zero cell sits left of the first grid line and spans the three number rows: x from 0
        // to 103, y from 1 to 396.
        allSlots[0] = new NumberSlot("0", 0, 1, cellXs[0] + 40 + 1, cellYs[3] + 40);

        multiples3Slots = new NumberSlot[12];
        // count keeps running across the three loops, so allSlots 1–12 hold 3,6,…,36, slots 13–24
        // hold 2,5,…,35 and slots 25–36 hold 1,4,…,34.
        int count = 1;
        for (int i = 0; i < multiples3Slots.length; i++, count++) {
            // For i = 0 the tag is "3" and the cell runs from x 62 to 182 and y 0 to 160; the
            // extra 40 reaches past the next grid line.
            allSlots[count] = multiples3Slots[i] = new NumberSlot("" + (i * 3 + 3), cellXs[i], cellYs[0], cellXs[i+1] + 40, cellYs[1]+40);
        }

        multiples2Slots = new NumberSlot[12];
        for (int i = 0; i < multiples2Slots.length; i++, count++) {
            allSlots[count] = multiples2Slots[i] = new NumberSlot("" + (i * 3 + 2), cellXs[i], cellYs[1], cellXs[i+1] + 40, cellYs[2]+40);
        }

        multiples1Slots = new NumberSlot[12];
        for (int i = 0; i < multiples1Slots.length; i++, count++) {
            allSlots[count] = multiples1Slots[i] = new NumberSlot("" + (i * 3 + 1), cellXs[i], cellYs[2], cellXs[i+1] + 40, cellYs[3]+40);
        }

        // 列
        columnSlots = new ResultParam[3];
        for (int i = 0; i < columnSlots.length; i++) {
            // Each column area covers four grid columns, which is twelve numbers: i = 0 runs from
            // cellXs[0] to cellXs[4]+40 and i = 2 from cellXs[8] to cellXs[12]+40.
            columnSlots[i] = new ResultParam("col" + (i + 1), cellXs[i*4], cellYs[3], cellXs[(i+1)*4] + 40, cellYs[4]+40);

        }
        // 行
        rowSlots = new ResultParam[3];
        // One row area per number row, placed past the last grid line at 1021 and reaching x 1142.
        rowSlots[0] = new ResultParam("row1", cellXs[cellXs.length - 1], cellYs[0], 1142, cellYs[1] + 40);
        rowSlots[1] = new ResultParam("row2", cellXs[cellXs.length - 1], cellYs[1], 1142, cellYs[2] + 40);
        rowSlots[2] = new ResultParam("row3", cellXs[cellXs.length - 1], cellYs[2], 1142, cellYs[3] + 40);

        outsideSlots = new ResultParam[6];
        // showResult indexes these six bottom areas by the slot's range, parity and color indices;
        // neighbours overlap by 40 units, for example area 0 ends at 303 and area 1 starts at 263.
        outsideSlots[0] = new ResultParam("", 102, cellYs[4], 303, cellYs[5]+40);
        outsideSlots[1] = new ResultParam("", 263, cellYs[4], cellXs[4]+40, cellYs[5]+40);
        outsideSlots[2] = new ResultParam("", cellXs[4], cellYs[4], 583, cellYs[5]+40);
        outsideSlots[3] = new ResultParam("", 543, cellYs[4], cellXs[8]+40, cellYs[5]+40);
        outsideSlots[4] = new ResultParam("", cellXs[8], cellYs[4], 861, cellYs[5]+40);
        outsideSlots[5] = new ResultParam("", 821, cellYs[4], 1023, cellYs[5]+40);

    }

    /**
     * 展示这一期的开奖结果
     * show the result
     * @param result 开奖结果
     */
    public void showResult(String result) {
        // Sounds are collected in order (number, range, parity, color) and then played as one
        // sequence.
        ArrayList<Integer> sequence = new ArrayList<>();
        // Index 0 is skipped; zero is handled after the loop.
        for (int i = 1; i < 37; i++) {
            if (allSlots[i].hasTag(result)) {
                NumberSlot slot = allSlots[i];
                // 数字
                playAnimation(numberView, slot, "rt_nums.svga");

                // 行
                playAnimation(rowView, rowSlots[slot.getRowIndex()], "rt_nums.svga");

                // 竖列
                int number = Integer.parseInt(result);
                // The column animation file follows the dozen the number falls in (1–12, 13–24,
                // 25–36), so 17 gives rt_col_2.svga.
                if (number <= 12) {
                    playAnimation(columnView, columnSlots[slot.getColumnIndex()], "rt_col_1.svga");
                } else if (number <= 24) {
                    playAnimation(columnView, columnSlots[slot.getColumnIndex()], "rt_col_2.svga");
                } else {
                    playAnimation(columnView, columnSlots[slot.getColumnIndex()], "rt_col_3.svga");
                }
                // 小于19到0-18，大于18到19-36
                if (number < 19) {
                    playAnimation(rangeView, outsideSlots[slot.getRangeIndex()], "rt_small.svga");
                } else {
                    playAnimation(rangeView, outsideSlots[slot.getRangeIndex()], "rt_big.svga");
                }

                playAnimation(parityView, outsideSlots[slot.getParityIndex()], "rt_even_odd.svga");
                playAnimation(colorView, outsideSlots[slot.getColorIndex()], "rt_red_black.svga");
                // The number sound is indexed by the cell's tag value (0–36), and the three bet
                // sounds use the same outside-area indices as the animations above.
                sequence.add(SoundManager.lpNumberSounds[Integer.parseInt(slot.tag)]);
                sequence.add(SoundManager.lpBetSounds[slot.getRangeIndex()]);
                sequence.add(SoundManager.lpBetSounds[slot.getParityIndex()]);
                sequence.add(SoundManager.lpBetSounds[slot.getColorIndex()]);

                // Casting the context assumes this view is hosted by a BaseActivity; its started
                // flag is passed through to the player.
                MusicController.playSounds(sequence, getContext(), ((BaseActivity) getContext()).started);
            }
        }
        // Zero gets no row, column, range, parity or color animation, only its own cell and number
        // sound.
        if ("0".equals(result)) {
            playAnimation(numberView, allSlots[0], "rt_num_0.svga");
            MusicController.playSound(SoundManager.lpNumberSounds[0], getContext(), ((BaseActivity) getContext()).started);
        }
    }


    /**
     * Puts the view over the slot by giving it the slot's size plus left and top margins, then
     * loads the named asset asynchronously.
     */
    private void playAnimation(SVGAImageView svgaImageView, ResultParam param, String name) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) param.getWidth(), (int) param.getHeight());
        layoutParams.setMargins((int) param.getLeft(), (int) param.getTop(), 0, 0);
        // FIT_XY stretches the animation to the slot rectangle whatever its aspect ratio.
        svgaImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        svgaImageView.setLayoutParams(layoutParams);
        svgaImageView.setLoops(5);

        svgaParser.parse(name, new SVGAParser.ParseCompletion() {
            @Override
            public void onError() {
            }

            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // stepToFrame(0, true) starts playback from the first frame once the asset has
                // loaded.
                svgaImageView.setVideoItem(videoItem);
                svgaImageView.stepToFrame(0, true);
            }
        });
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are stored whatever the measure mode, along with the current padding, on
        // every measure pass.
        this.screenWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.screenHeight = MeasureSpec.getSize(heightMeasureSpec);
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
    }

    public void release(){

    }

}

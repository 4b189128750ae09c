/*
 * Draws a looped roulette number board as a stack of full-size overlay images over 37 number slots
 * and four middle sections, and turns presses into bet callbacks. After the first layout pass, it
 * builds BetArea hit shapes. It numbers the slots 0 to 36 in the order they run around the loop
 * and adds one hidden highlight ImageView for each slot and each section. When the BetControl
 * allows betting, a press finds the hit shape, reports it to one or two BetCallBacks, and shows
 * its highlight along with chooseNum neighbours on each side. A release or cancel hides every
 * highlight.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.audio.AudioHelper;
import com.ca.dg.service.FrontMuzicService;
import com.ca.dg.util.LogUtil;

public class RoulleteBetViewCircle extends RelativeLayout {
    public RoulleteBetViewCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads two integer attributes from the BetBaseView styleable at indexes 0 and 1,
        // defaulting to 0; they become the offsets copied into BetArea in initBets.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.BetBaseView, 0, 0);
        offsetX = ta.getInt(0, 0);
        offsetY = ta.getInt(1, 0);
        // The reads must come before recycle, because the TypedArray cannot be used after it.
        ta.recycle();

        // Building waits for the first layout pass, by which point onMeasure has stored the
        // viewWidth and viewHeight that initBets passes to BetArea.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes initBets run once; each later layout would
                // otherwise add another full set of highlight views.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initBets();
            }
        });
    }

    /**
     * Holds all 37 number areas, indexed by position around the loop, so index i is also the value
     * passed to onNumberSelected and the index into numberHighlights and highlightDrawables; index
     * 0 is the area named "10" and index 19 the one named "00".
     */
    protected BetArea[] betAreas;

    /**
     * Holds the top and bottom straight rows, 13 each, in column order left to right; these are
     * the same BetArea objects that are also stored in betAreas.
     */
    private BetArea[] numberAreas, columnAreas;
    private BetArea[] angleAreas;
    /**
     * Parallel by index to betAreas and angleAreas.
     */
    private ImageView[] numberHighlights, angleHighlights;

    /**
     * Acts as the write cursor into betAreas and numberHighlights during initBets; addHighlight
     * uses it as is, while buildBetAreas increments it before each write.
     */
    private int highlightIndex = 0;
    /**
     * Sets how many neighbours on each side of a pressed slot are also selected; with the default
     * of 2, a press selects five slots.
     */
    private int chooseNum = 2;

    // Controller
    private BetControl control;
    private BetCallBack callBack;
    private BetCallBack secondCallBack;

    // layout
    private float viewWidth;
    private float viewHeight;
    /**
     * Offsets from the XML attributes, handed to BetArea unchanged.
     */
    private int offsetX;
    private int offsetY;

    public void initBets() {
        betAreas = new BetArea[37];
        numberAreas = new BetArea[13];
        columnAreas = new BetArea[13];
        angleAreas = new BetArea[4];
        numberHighlights = new ImageView[37];
        angleHighlights = new ImageView[4];

        // These are static fields of BetArea, so every BetArea shares them and they keep the
        // values of whichever view last ran initBets.
        BetArea.originX = 0;
        BetArea.originY = 0;
        BetArea.offsetX = offsetX;
        BetArea.offsetY = offsetY;
        // layout
        BetArea.viewWidth = (int) viewWidth;
        BetArea.viewHeight = (int) viewHeight;

        // Areas are given by four corner points: top left, top right, bottom left, bottom right
        angleAreas[0] = new BetArea("belowAngle", 88, 65,
                282, 65, 88, 185, 402, 185);
        angleAreas[1] = new BetArea("belowAngle", 282, 65,
                582, 65, 402, 185, 582, 185);
        angleAreas[2] = new BetArea("belowAngle", 582, 65,
                822, 65, 582, 185, 822, 185);
        angleAreas[3] = new BetArea("belowAngle", 841, 65,
                1012, 65, 841, 185, 1012, 185);

        // Section overlays are added before any number overlay, so number highlights draw above
        // them, since later children draw on top; each overlay fills the whole view, starts
        // hidden, and afterwards only its visibility changes.
        angleHighlights[0] = new ImageView(getContext());
        RelativeLayout.LayoutParams rp0 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        angleHighlights[0].setBackgroundResource(R.drawable.lp1_hover);
        angleHighlights[0].setLayoutParams(rp0);
        angleHighlights[0].setVisibility(View.INVISIBLE);
        addView(angleHighlights[0]);

        angleHighlights[1] = new ImageView(getContext());
        RelativeLayout.LayoutParams rp1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        angleHighlights[1].setBackgroundResource(R.drawable.lp2_hover);
        angleHighlights[1].setLayoutParams(rp1);
        angleHighlights[1].setVisibility(View.INVISIBLE);
        addView(angleHighlights[1]);

        angleHighlights[2] = new ImageView(getContext());
        RelativeLayout.LayoutParams rp2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        angleHighlights[2].setBackgroundResource(R.drawable.lp3_hover);
        angleHighlights[2].setLayoutParams(rp2);
        angleHighlights[2].setVisibility(View.INVISIBLE);
        addView(angleHighlights[2]);

        angleHighlights[3] = new ImageView(getContext());
        RelativeLayout.LayoutParams rp3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        angleHighlights[3].setBackgroundResource(R.drawable.lp4_hover);
        angleHighlights[3].setLayoutParams(rp3);
        angleHighlights[3].setVisibility(View.INVISIBLE);
        addView(angleHighlights[3]);


        // Slots 0 to 2 are the three shapes at the left end that come before the top row.
        highlightIndex = 0;
        betAreas[highlightIndex] = new BetArea("10", 26, 55, 79, 94, 3, 124, 72, 124);
        addHighlight();

        highlightIndex = 1;
        betAreas[highlightIndex] = new BetArea("05", 28, 51, 85, 9, 82, 91, 111, 67);
        addHighlight();
        highlightIndex = 2;
        betAreas[highlightIndex] = new BetArea("24", 89, 8, 160, 1, 115, 65, 160, 63);
        addHighlight();

        // With highlightIndex at 2, this fills indexes 3 to 15 left to right along the top row,
        // using slotY[0] and slotY[1] as its y edges.
        buildBetAreas(numberAreas, firstNumbers, 0, "direct", true);

        // Slots 16 to 20 are the right-end shapes that follow the top row's last index, 15.
        highlightIndex = 16;
        betAreas[highlightIndex] = new BetArea("35", 942, 1, 1016, 8, 942, 65, 989, 65);
        addHighlight();
        highlightIndex = 17;
        betAreas[highlightIndex] = new BetArea("03", 1020, 9, 1075, 50, 993, 66, 1022, 91);
        addHighlight();
        highlightIndex = 18;
        betAreas[highlightIndex] = new BetArea("26", 1024, 94, 1078, 54, 1031, 124, 1101, 124);
        addHighlight();
        highlightIndex = 19;
        betAreas[highlightIndex] = new BetArea("00", 1031, 126, 1101, 126, 992, 184, 1019, 240);
        addHighlight();
        highlightIndex = 20;
        betAreas[highlightIndex] = new BetArea("32", 943, 186, 989, 186, 943, 248, 1016, 242);
        addHighlight();

        // With highlightIndex at 20, this fills 21 to 33 while walking the bottom row right to
        // left, so the indexes keep running around the loop; index 21 is the rightmost column,
        // named "15".
        buildBetAreas(columnAreas, secondNumbers, 2, "direct", false);

        // Slots 34 to 36 close the loop at the left end, so slot 36 sits next to slot 0 for
        // neighbour wrapping.
        highlightIndex = 34;
        betAreas[highlightIndex] = new BetArea("30", 116, 187, 160, 187, 89, 243, 160, 248);
        addHighlight();

        highlightIndex = 35;
        betAreas[highlightIndex] = new BetArea("08", 81, 161, 111, 184, 29, 200, 85, 241);
        addHighlight();

        highlightIndex = 36;
        betAreas[highlightIndex] = new BetArea("23", 2, 127, 73, 127, 25, 196, 80, 157);
        addHighlight();

    }

    /**
     * Uses the current highlightIndex, so the caller sets it first; the drawable comes from
     * highlightDrawables at that same index.
     */
    private void addHighlight() {
        numberHighlights[highlightIndex] = new ImageView(getContext());
        LayoutParams rp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        numberHighlights[highlightIndex].setBackgroundResource(highlightDrawables[highlightIndex]);
        numberHighlights[highlightIndex].setLayoutParams(rp);
        numberHighlights[highlightIndex].setVisibility(View.INVISIBLE);
        addView(numberHighlights[highlightIndex]);
    }


    /**
     * For column i, it passes the column edges slotX[i] and slotX[i + 1] and the row edges
     * slotY[ywhich] and slotY[ywhich + 1]; for example, in the top row, i = 0 gives "16" with x
     * 162 to 222 and y 1 to 65. The arrays must hold at most 13 entries, because slotX has 14
     * edges.
     */
    private void buildBetAreas(BetArea[] betAreas, String[] numbers, int ywhich, String direction, Boolean flag) {
        int next;
        if (flag) {
            for (int i = 0; i < betAreas.length; i = next) {
                highlightIndex++;
                next = i + 1;
                this.betAreas[highlightIndex] = betAreas[i] = new BetArea(numbers[i], slotX[i], slotY[ywhich], slotX[next], slotY[ywhich + 1]);
                betAreas[i].betType = direction;

                numberHighlights[highlightIndex] = new ImageView(getContext());
                LayoutParams rp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                numberHighlights[highlightIndex].setBackgroundResource(highlightDrawables[highlightIndex]);
                numberHighlights[highlightIndex].setLayoutParams(rp);
                numberHighlights[highlightIndex].setVisibility(View.INVISIBLE);
                addView(numberHighlights[highlightIndex]);
            }
        } else {
            // In the reverse walk, column 12 (x 882 to 942) takes the next index first; only the
            // index order differs from the forward branch, while the column-to-label mapping is
            // the same.
            for (int i = betAreas.length - 1; i >= 0; i--) {
                highlightIndex++;
                this.betAreas[highlightIndex] = betAreas[i] = new BetArea(numbers[i], slotX[i], slotY[ywhich], slotX[i + 1], slotY[ywhich + 1]);
                betAreas[i].betType = direction;

                numberHighlights[highlightIndex] = new ImageView(getContext());
                LayoutParams rp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                numberHighlights[highlightIndex].setBackgroundResource(highlightDrawables[highlightIndex]);
                numberHighlights[highlightIndex].setLayoutParams(rp);
                numberHighlights[highlightIndex].setVisibility(View.INVISIBLE);
                addView(numberHighlights[highlightIndex]);
            }
        }

    }


    public void setControl(BetControl control) {
        this.control = control;
    }

    public void setCallBack(BetCallBack callBack) {
        this.callBack = callBack;
    }

    public void setCallBack(BetCallBack callBack, BetCallBack callBack2) {
        this.callBack = callBack;
        this.secondCallBack = callBack2;
    }

    /**
     * Position of the latest ACTION_DOWN; it is -1 until the first press.
     */
    float touchX = -1, touchY = -1;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is compared unmasked, so only the first finger's down and the final up or
        // cancel reach these cases; any other action falls through to the last return.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                LogUtil.d("xandy", "ACTION_DOWN touch x=" + touchX + "  touchy=" + touchY);
                if (touchX >= event.getX() - 10 && touchX <= event.getX() + 10 && touchY >= event.getY() - 10 && touchY <= event.getY() + 10) {
                    // control must already be set here; canBet gates both the hit test and the
                    // sound.
                    if (control.canBet()) {
                        LogUtil.d("xandy", "ACTION_UP touch x=" + touchX + "  touchy=" + touchY);
                        handleTap((int) event.getX(), (int) event.getY());
                        // Sound plays only when control reports it on; the highlights shown by
                        // handleTap appear either way.
                        if (control.isSoundOn()) {
                            AudioHelper.play(FrontMuzicService.BET_SOUND, getContext(), true);
                            invalidate();
                            return true;
                        }
                    }
                }
                // Returning true on every down, even while betting is closed, keeps this view as
                // the touch target, so it receives the matching up or cancel that clears the
                // highlights.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Hides every overlay, not only those shown by the last press; the null checks
                // skip entries that were never filled.
                for (int i = 0; i < numberHighlights.length; i++) {
                    if (null != numberHighlights[i]) {
                        numberHighlights[i].setVisibility(INVISIBLE);
                        numberHighlights[i].setVisibility(INVISIBLE);
                    }
                }
                for (int i = 0; i < angleHighlights.length; i++) {
                    if (null != angleHighlights[i]) {
                        angleHighlights[i].setVisibility(INVISIBLE);
                        angleHighlights[i].setVisibility(INVISIBLE);
                    }
                }
                return true;
        }
        return true;
    }

    /**
     * Sections and numbers are tested separately, so one press can fire at most one section and at
     * most one number, each at its first hit in index order; callBack must be set, while
     * secondCallBack is optional.
     */
    private void handleTap(int x, int y) {
        // Loop through bet areas and see if you intersect with anything
        for (int i = 0; i < angleAreas.length; i++) {
            if (null != angleAreas[i] && angleAreas[i].contains(x, y)) {
                if (i == 0) {
                    callBack.onFirstAngle();
                    if (null != secondCallBack) {
                        secondCallBack.onFirstAngle();
                    }
                } else if (i == 1) {
                    callBack.onSecondAngle();
                    if (null != secondCallBack) {
                        secondCallBack.onSecondAngle();
                    }
                } else if (i == 2) {
                    callBack.onThirdAngle();
                    if (null != secondCallBack) {
                        secondCallBack.onThirdAngle();
                    }
                } else if (i == 3) {
                    callBack.onFourthAngle();
                    if (null != secondCallBack) {
                        secondCallBack.onFourthAngle();
                    }
                }
                // The section highlight stays visible until the next up or cancel.
                angleHighlights[i].setVisibility(View.VISIBLE);
                break;
            }
        }

        int value;
        for (int i = 0; i < betAreas.length; i++) {
            // Intersects with a bet area!
            if (null != betAreas[i] && betAreas[i].contains(x, y)) {
                // Reports the slot index, not its label.
                callBack.onNumberSelected(i);
                if (null != secondCallBack) {
                    secondCallBack.onNumberSelected(i);
                }
                numberHighlights[i].setVisibility(View.VISIBLE);
                // Also select chooseNum neighbours on each side, wrapping around the 37 slots
                if (chooseNum > 0) {
                    for (int next = 1; next <= chooseNum; next++) {
                        value = i + next;
                        // A single subtraction or addition of 37 keeps the index within 0 to 36
                        // only while chooseNum is at most 37; with chooseNum 19 or more, some
                        // slots are reached from both sides and reported twice, as when index 0
                        // reaches 18 through both +18 and -19.
                        if (value > 36) {
                            value = value - 37;
                            numberHighlights[value].setVisibility(View.VISIBLE);
                            callBack.onNumberSelected(value);
                            if (null != secondCallBack) {
                                secondCallBack.onNumberSelected(value);
                            }
                        } else {
                            numberHighlights[value].setVisibility(View.VISIBLE);
                            callBack.onNumberSelected(value);
                            if (null != secondCallBack) {
                                secondCallBack.onNumberSelected(value);
                            }
                        }
                        value = i - next;
                        if (value < 0) {
                            value = value + 37;
                            numberHighlights[value].setVisibility(View.VISIBLE);
                            callBack.onNumberSelected(value);
                            if (null != secondCallBack) {
                                secondCallBack.onNumberSelected(value);
                            }
                        } else {
                            numberHighlights[value].setVisibility(View.VISIBLE);
                            callBack.onNumberSelected(value);
                            if (null != secondCallBack) {
                                secondCallBack.onNumberSelected(value);
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    // Remember the measured size of the view
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The MeasureSpec size is the exact size or the parent's limit, so under an AT_MOST spec
        // it is the space available rather than the final measured size.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    /**
     * Labels for the top row and the bottom row, each listed left to right; buildBetAreas reads
     * the bottom row in reverse.
     */
    String[] firstNumbers = new String[]{"16", "33", "01", "20", "14", "31", "09", "22", "18", "29", "07", "28", "12"};
    String[] secondNumbers = new String[]{"11", "36", "13", "27", "06", "34", "17", "25", "02", "21", "04", "19", "15"};
    /**
     * Holds 14 column edges 60 apart, giving 13 columns from 162 to 942; slotY holds the top and
     * bottom edges of the top row (1, 65) and of the bottom row (185, 249).
     */
    int[] slotX = new int[]{162, 222, 282, 342, 402, 462, 522, 582, 642, 702, 762, 822, 882, 942};
    int[] slotY = new int[]{1, 65, 185, 249};

    /**
     * One overlay for each slot index, in the same order as betAreas, so its length of 37 must
     * match.
     */
    int[] highlightDrawables = new int[]{
            R.drawable.hblp_dangehover_10,
            R.drawable.hblp_dangehover_5,
            R.drawable.hblp_dangehover_24,
            R.drawable.hblp_dangehover_16,
            R.drawable.hblp_dangehover_33,
            R.drawable.hblp_dangehover_1,
            R.drawable.hblp_dangehover_20,
            R.drawable.hblp_dangehover_14,
            R.drawable.hblp_dangehover_31,
            R.drawable.hblp_dangehover_9,
            R.drawable.hblp_dangehover_22,
            R.drawable.hblp_dangehover_18,
            R.drawable.hblp_dangehover_29,
            R.drawable.hblp_dangehover_7,
            R.drawable.hblp_dangehover_28,
            R.drawable.hblp_dangehover_12,
            R.drawable.hblp_dangehover_35,
            R.drawable.hblp_dangehover_3,
            R.drawable.hblp_dangehover_26,
            R.drawable.hblp_dangehover_0,
            R.drawable.hblp_dangehover_32,
            R.drawable.hblp_dangehover_15,
            R.drawable.hblp_dangehover_19,
            R.drawable.hblp_dangehover_4,
            R.drawable.hblp_dangehover_21,
            R.drawable.hblp_dangehover_2,
            R.drawable.hblp_dangehover_25,
            R.drawable.hblp_dangehover_17,
            R.drawable.hblp_dangehover_34,
            R.drawable.hblp_dangehover_6,
            R.drawable.hblp_dangehover_27,
            R.drawable.hblp_dangehover_13,
            R.drawable.hblp_dangehover_36,
            R.drawable.hblp_dangehover_11,
            R.drawable.hblp_dangehover_30,
            R.drawable.hblp_dangehover_8,
            R.drawable.hblp_dangehover_23
    };

    /**
     * Takes effect on the next press; a value of 0 or less selects only the pressed slot, and
     * values above 37 push neighbour indexes outside 0 to 36.
     */
    public void setChooseNum(int chooseNum) {
        this.chooseNum = chooseNum;
    }
}

/*
 * Lays a touch-sensitive track of 37 numbered cells and 4 middle line areas over a RelativeLayout
 * and reports taps to callbacks. The constructor reads two layout attributes and defers
 * buildLayout to the first global layout pass. By then onMeasure has stored the view size, which
 * buildLayout copies into BetArea's static fields. buildLayout fills betAreas in one closed loop
 * around the track and adds an invisible full-size hover image for each cell and each line area.
 * On a press, onTouchEvent passes the point to handleTap when the BetController allows betting;
 * handleTap fires callbacks and shows hovers, and release or cancel hides every hover again.
 * setControl and setCallBack or setCallBacks must be called before the first touch after layout,
 * because control and callBack are used without null checks.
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
import com.ca.dg.util.MusicController;
import com.ca.dg.service.SoundManager;
import com.ca.http.util.Logger;

/*******************************************************************************
 * This class implements the actual rouletteTable used, followed by its bet positions
 ******************************************************************************/
public class RoulleteCircleBetView extends RelativeLayout {

    /**
     * Indexed 0 to 36 in order around the track, so adjacent indices are adjacent cells and index
     * 36 sits next to index 0; handleTap relies on this to pick neighbours by adding to or
     * subtracting from an index. Stays null until buildLayout runs, and onTouchEvent uses that as
     * its readiness check.
     */
    protected BetArea[] betAreas;
    /**
     * Running write position shared by buildLayout, addHoverView and fillBets; each of them stores
     * into betAreas, cellHoverViews and reads hoverDrawables at this index, so it must be set or
     * advanced before each call.
     */
    private int currentIndex = 0;
    /**
     * Filled by onMeasure from the measure spec sizes and copied, truncated to int, into BetArea
     * when buildLayout runs.
     */
    private float viewWidth;
    private float viewHeight;
    /**
     * Required, since handleTap calls it without a null check; secondCallBack is optional and
     * receives each call right after this one.
     */
    private BetCallback callBack;
    private BetCallback secondCallBack;
    /**
     * Consulted on every press for isEnabled and hasResult, so it must be set before touches
     * arrive.
     */
    private BetController control;
    private ImageView ballView;
    private ImageView ballViewTwo;
    private ImageView ballViewThree;
    private ImageView ballViewFour;
    /**
     * Read from the BetBaseView styleable at indexes 0 and 1, defaulting to 0, and passed
     * unchanged to BetArea.
     */
    private int layoutType;
    private int layoutMode;
    /**
     * Number of neighbours selected on each side of a tapped cell; with the default of 2, a tap
     * selects five cells.
     */
    private int hoverSpread = 2;
    /**
     * Labels for the top row's 13 cells, left to right by position; entry x lies between cellX[x]
     * and cellX[x+1].
     */
    String[] numbersOrderA = {"16", "33", "01", "20", "14", "31", "09", "22", "18", "29",
            "07", "28", "12"};
    /**
     * Labels for the bottom row, also left to right by position, although fillBets gives them
     * betAreas indices starting from the rightmost cell.
     */
    String[] numbersOrderB = {"11", "36", "13", "27", "06", "34", "17", "25", "02", "21",
            "04", "19", "15"};

    /**
     * Fourteen column edges, 60 apart, bounding 13 straight cells; fillBets reads cellX[x] and
     * cellX[x+1], so this array needs one more entry than each row has labels.
     */
    int[] cellX = {162, 222, 282, 342, 402, 462, 522, 582, 642, 702, 762, 822, 882, 942};
    /**
     * Row edges: the top row spans lineY[0] to lineY[1], the bottom row spans lineY[2] to
     * lineY[3], and the line areas fill the band between 65 and 185.
     */
    int[] lineY = {1, 65, 185, 249};
    /**
     * One hover image per betAreas index, in the same loop order, so entry i must match the label
     * stored at betAreas[i]; for example, index 3 gets numbersOrderA[0] and index 21 gets
     * numbersOrderB[12].
     */
    int[] hoverDrawables = {R.drawable.hblp_dangehover_10, R.drawable.hblp_dangehover_5,
            R.drawable.hblp_dangehover_24, R.drawable.hblp_dangehover_16,
            R.drawable.hblp_dangehover_33, R.drawable.hblp_dangehover_1,
            R.drawable.hblp_dangehover_20, R.drawable.hblp_dangehover_14,
            R.drawable.hblp_dangehover_31, R.drawable.hblp_dangehover_9,
            R.drawable.hblp_dangehover_22, R.drawable.hblp_dangehover_18,
            R.drawable.hblp_dangehover_29, R.drawable.hblp_dangehover_7,
            R.drawable.hblp_dangehover_28, R.drawable.hblp_dangehover_12,
            R.drawable.hblp_dangehover_35, R.drawable.hblp_dangehover_3,
            R.drawable.hblp_dangehover_26, R.drawable.hblp_dangehover_0,
            R.drawable.hblp_dangehover_32, R.drawable.hblp_dangehover_15,
            R.drawable.hblp_dangehover_19, R.drawable.hblp_dangehover_4,
            R.drawable.hblp_dangehover_21, R.drawable.hblp_dangehover_2,
            R.drawable.hblp_dangehover_25, R.drawable.hblp_dangehover_17,
            R.drawable.hblp_dangehover_34, R.drawable.hblp_dangehover_6,
            R.drawable.hblp_dangehover_27, R.drawable.hblp_dangehover_13,
            R.drawable.hblp_dangehover_36, R.drawable.hblp_dangehover_11,
            R.drawable.hblp_dangehover_30, R.drawable.hblp_dangehover_8,
            R.drawable.hblp_dangehover_23};
    /**
     * Position of the last press, overwritten on each ACTION_DOWN; -1 before any touch.
     */
    float touchDownX = -1.0F;
    float touchDownY = -1.0F;
    /**
     * Hold the same BetArea objects as betAreas 3 to 15 and 21 to 33, and only these get group set
     * to "direct".
     */
    private BetArea[] sectorBetsA;    // convenience bet array
    private BetArea[] sectorBetsB;    // convenience bet array
    /**
     * The four middle areas, checked before the cells on each tap.
     */
    private BetArea[] lineBets;
    private ImageView[] lineHoverViews;
    private ImageView[] cellHoverViews;
    public RoulleteCircleBetView(Context contextParam, AttributeSet setParam) {
        super(contextParam, setParam);

        /*
         * Obtain fixed layout information from the XML
		 */
        TypedArray arrayTypedParam = contextParam.getTheme().obtainStyledAttributes(setParam,
                R.styleable.BetBaseView, 0, 0);
        layoutType = arrayTypedParam.getInt(0, 0);
        layoutMode = arrayTypedParam.getInt(1, 0);
        arrayTypedParam.recycle();

        // build the table after the first layout pass, once the size of the view is known
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // onGlobalLayout fires on every layout pass; removing the listener first limits
                // buildLayout to the first pass, which comes after onMeasure has set viewWidth and
                // viewHeight.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                buildLayout();
            }
        });
    }



    /*
     * Build the betAreas for the whole layout
	 * There are 37 betAreas on the table used to MARK clicks,
	 * plus 4 line bets
	 */
    public void buildLayout() {

        // Each call replaces these arrays and adds a new set of 41 hover views; views added by an
        // earlier call remain children of the layout.
        betAreas = new BetArea[37];    // an array of bet positions laid out over the betting mat
        sectorBetsA = new BetArea[13];
        sectorBetsB = new BetArea[13];
        lineBets = new BetArea[4];
        cellHoverViews = new ImageView[37];
        lineHoverViews = new ImageView[4];
        // BetArea's static fields are shared by every BetArea instance, so they must be set before
        // any constructor below runs, and they keep the values of whichever view built its layout
        // last.
        BetArea.cursorX = 0;
        BetArea.cursorY = 0;

        BetArea.layoutType = layoutType;
        BetArea.layoutMode = layoutMode;
        BetArea.viewWidth = (int) viewWidth;
        BetArea.viewHeight = (int) viewHeight;


        // Each line area is given eight numbers, read as four x,y points; together the four areas
        // cover the middle band from x 88 to 1012, between y 65 and 185.
        lineBets[0] = new BetArea("belowAngle", 88, 65, 282, 65, 88, 185, 402, 185);
        lineBets[1] = new BetArea("belowAngle", 282, 65, 582, 65, 402, 185, 582, 185);
        lineBets[2] = new BetArea("belowAngle", 582, 65, 822, 65, 582, 185, 822, 185);
        lineBets[3] = new BetArea("belowAngle", 841, 65, 1012, 65, 841, 185, 1012, 185);
        // Line hovers are added before the cell hovers, so any cell hover that overlaps one is
        // drawn above it.
        ImageView cellHover0 = new ImageView(getContext());
        lineHoverViews[0] = cellHover0;
        LayoutParams pm0 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        cellHover0.setBackgroundResource(R.drawable.lp1_hover);
        cellHover0.setLayoutParams(pm0);
        cellHover0.setVisibility(View.INVISIBLE);
        addView(cellHover0);

        ImageView cellHover1 = new ImageView(getContext());
        lineHoverViews[1] = cellHover1;
        LayoutParams pm1 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        cellHover1.setBackgroundResource(R.drawable.lp2_hover);
        cellHover1.setLayoutParams(pm1);
        cellHover1.setVisibility(View.INVISIBLE);
        addView(cellHover1);

        ImageView cellHover2 = new ImageView(getContext());
        lineHoverViews[2] = cellHover2;
        LayoutParams pm2 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        cellHover2.setBackgroundResource(R.drawable.lp3_hover);
        cellHover2.setLayoutParams(pm2);
        cellHover2.setVisibility(View.INVISIBLE);
        addView(cellHover2);

        ImageView cellHover3 = new ImageView(getContext());
        lineHoverViews[3] = cellHover3;
        LayoutParams pm3 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        cellHover3.setBackgroundResource(R.drawable.lp4_hover);
        cellHover3.setLayoutParams(pm3);
        cellHover3.setVisibility(View.INVISIBLE);
        addView(cellHover3);

        // Cells are placed in one pass around the track: indices 0 to 2 on the left end, 3 to 15
        // along the top row left to right, 16 to 20 around the right end, 21 to 33 along the
        // bottom row right to left, and 34 to 36 back up the left end.
        currentIndex = 0;
        // Curved end cells get four explicit x,y points instead of a rectangle from the cellX and
        // lineY grid.
        betAreas[currentIndex] = new BetArea("10", 26, 55, 79, 94, 3, 124, 72, 124);
        // addHoverView reads currentIndex, so it must follow the assignment that set it.
        this.addHoverView();
        currentIndex = 1;
        betAreas[currentIndex] = new BetArea("05", 28, 51, 85, 9, 82, 91, 111, 67);
        this.addHoverView();
        currentIndex = 2;
        betAreas[currentIndex] = new BetArea("24", 89, 8, 160, 1, 115, 65, 160, 63);
        this.addHoverView();

        // currentIndex is 2 here, and fillBets increments before storing, so this fills indices 3
        // to 15.
        fillBets(sectorBetsA, numbersOrderA, 0, "direct", true);

        currentIndex = 16;
        betAreas[currentIndex] = new BetArea("35", 942, 1, 1016, 8, 942, 65, 989, 65);
        this.addHoverView();
        currentIndex = 17;
        betAreas[currentIndex] = new BetArea("03", 1020, 9, 1075, 50, 993, 66, 1022, 91);
        this.addHoverView();
        currentIndex = 18;
        betAreas[currentIndex] = new BetArea("26", 1024, 94, 1078, 54, 1031, 124, 1101, 124);
        this.addHoverView();
        currentIndex = 19;
        betAreas[currentIndex] = new BetArea("00", 1031, 126, 1101, 126, 992, 184, 1019, 240);
        this.addHoverView();
        currentIndex = 20;
        betAreas[currentIndex] = new BetArea("32", 943, 186, 989, 186, 943, 248, 1016, 242);
        this.addHoverView();
        // currentIndex is 20 here, so this fills indices 21 to 33; the right-to-left walk gives
        // index 21 the label "15" at x 882 to 942 and index 33 the label "11" at x 162 to 222.
        fillBets(sectorBetsB, numbersOrderB, 2, "direct", false);
        // Set explicitly because the loop leaves currentIndex at 33.
        currentIndex = 34;
        betAreas[currentIndex] = new BetArea("30", 116, 187, 160, 187, 89, 243, 160, 248);
        this.addHoverView();

        currentIndex = 35;
        betAreas[currentIndex] = new BetArea("08", 81, 161, 111, 184, 29, 200, 85, 241);
        this.addHoverView();
        currentIndex = 36;
        betAreas[currentIndex] = new BetArea("23", 2, 127, 73, 127, 25, 196, 80, 157);
        this.addHoverView();


    }

    /**
     * Creates the hover image for the cell at currentIndex, stretched over the whole view and
     * hidden until a tap shows it.
     */
    private void addHoverView() {
        ImageView cellHover = new ImageView(getContext());
        cellHoverViews[currentIndex] = cellHover;
        LayoutParams pm = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        cellHover.setBackgroundResource(hoverDrawables[currentIndex]);
        cellHover.setLayoutParams(pm);
        cellHover.setVisibility(View.INVISIBLE);
        addView(cellHover);
    }

    /*
     * fill a straight row of cells into the bet areas, each with its hover view
     *
     * rim is the index of the row's top edge in lineY;
     * left fills the row from its first cell onward, otherwise from its last cell back
     */

    private void fillBets(BetArea[] arrayBetsParam, String[] numbersParam, int rim,
                          String groupParam, Boolean left) {
        // Both branches build cell x from cellX[x] to cellX[x+1]; they differ only in which cell
        // receives the next betAreas index, so the geometry is the same either way.
        if (left) {
            for (int x = 0; x < arrayBetsParam.length; x++) {
                currentIndex++;
                // The four-argument form takes the cell's rectangle from two column edges and two
                // row edges in lineY.
                betAreas[currentIndex] = arrayBetsParam[x] = new BetArea(numbersParam[x], cellX[x], lineY[rim], cellX[x + 1], lineY[rim + 1]);
                arrayBetsParam[x].group = groupParam;
                ImageView cellHover = new ImageView(getContext());
                cellHoverViews[currentIndex] = cellHover;
                LayoutParams pm = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                cellHover.setBackgroundResource(hoverDrawables[currentIndex]);
                cellHover.setLayoutParams(pm);
                cellHover.setVisibility(View.INVISIBLE);
                addView(cellHover);
            }
        } else {
            // Walking x downward keeps betAreas indices continuous around the right end of the
            // track, because the cell nearest that end gets the lowest index.
            for (int x = arrayBetsParam.length - 1; x >= 0; x--) {
                currentIndex++;
                betAreas[currentIndex] = arrayBetsParam[x] = new BetArea(numbersParam[x], cellX[x], lineY[rim], cellX[x + 1], lineY[rim + 1]);
                arrayBetsParam[x].group = groupParam;
                ImageView cellHover = new ImageView(getContext());
                cellHoverViews[currentIndex] = cellHover;
                LayoutParams pm = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                cellHover.setBackgroundResource(hoverDrawables[currentIndex]);
                cellHover.setLayoutParams(pm);
                cellHover.setVisibility(View.INVISIBLE);
                addView(cellHover);
            }

        }
    }

    /**
     * set control for betting
     *
     * @param betControlParam control for allowing betting logic
     */
    public void setControl(BetController betControlParam) {
        control = betControlParam;
    }

    /**
     * setup call back
     *
     * @param ccControlParam callback notified of selected bets
     */
    public void setCallBack(BetCallback ccControlParam) {
        callBack = ccControlParam;
    }

    /**
     * setup call backs
     *
     * @param ccControlParam  callback notified of selected bets
     * @param ccControlParam2 optional second callback notified of selected bets
     */
    public void setCallBacks(BetCallback ccControlParam, BetCallback ccControlParam2) {
        // secondCallBack may be null; every call site checks it before use.
        callBack = ccControlParam;
        secondCallBack = ccControlParam2;
    }

    /**
     * Handles touches on the table.
     *
     * @param eventParam motion event information
     * @return true, we consumed the touch event
     */
    @Override
    public boolean onTouchEvent(MotionEvent eventParam) {

        // don't process touch events till the layout is ready
        if (betAreas == null) return (true);

        // Only press, release and cancel are acted on; move events fall through and still return
        // true.
        switch (eventParam.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = eventParam.getX();
                touchDownY = eventParam.getY();
                Logger.e("xandy", "ACTION_DOWN touch x=" + touchDownX + "  touchy=" + touchDownY);

                // find the touched bet position
                if (touchDownX >= (eventParam.getX() - 10) && touchDownX <= (eventParam.getX() + 10) &&
                        touchDownY >= (eventParam.getY() - 10) && touchDownY <= (eventParam.getY() + 10)
                        && control.isEnabled()) {
                    Logger.e("xandy", "ACTION_UP touch x=" + touchDownX + "  touchy=" + touchDownY);
                    handleTap((int) eventParam.getX(), (int) eventParam.getY());


                    // Checked after handleTap, so the sound and redraw follow whatever the
                    // callbacks did with the tap.
                    if (control.hasResult()) {
                        MusicController.playSound(SoundManager.chipFlyingSoundId, getContext(), true);
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Release or cancel hides every cell and line hover, so highlights show only while
                // a finger is down.
                for (int i = 0; i < cellHoverViews.length; i++) {
                    if (cellHoverViews[i] != null) {
                        cellHoverViews[i].setVisibility(View.INVISIBLE);
                        cellHoverViews[i].setVisibility(View.INVISIBLE);
                    }
                }
                for (int i = 0; i < lineHoverViews.length; i++) {
                    if (lineHoverViews[i] != null) {
                        lineHoverViews[i].setVisibility(View.INVISIBLE);
                        lineHoverViews[i].setVisibility(View.INVISIBLE);
                    }
                }
                break;
        }
        return true;
    }


    /**
     * find the bet that was touched on the layout, if any, place a bet
     *
     * @param xParam x cordinate of touch
     * @param yParam y cordinate of touch
     */
    private void handleTap(int xParam, int yParam) {
        // Only the first line area that contains the point fires. The cell loop still runs
        // afterwards, so a point inside both a line area and a cell triggers both callbacks.
        for (int i = 0; i < lineBets.length; i++) {
            if (lineBets[i] != null && lineBets[i].contains(xParam, yParam)) {
                if (i == 0) {
                    callBack.onLineOne();
                    if (secondCallBack != null) secondCallBack.onLineOne();
                } else if (i == 1) {
                    callBack.onLineTwo();
                    if (secondCallBack != null) secondCallBack.onLineTwo();
                } else if (i == 2) {
                    callBack.onLineThree();
                    if (secondCallBack != null) secondCallBack.onLineThree();
                } else if (i == 3) {
                    callBack.onLineFour();
                    if (secondCallBack != null) secondCallBack.onLineFour();
                }
                lineHoverViews[i].setVisibility(View.VISIBLE);
                break;
            }
        }
        // Only the first cell that contains the point is handled; the break stops the search.
        for (int i = 0; i < betAreas.length; i++) {
            if (betAreas[i] != null && betAreas[i].contains(xParam, yParam)) {



                // The tapped cell is reported first; neighbours then follow in pairs, next and
                // then previous, at growing distance.
                callBack.onCellSelected(i);
                if (secondCallBack != null) secondCallBack.onCellSelected(i);
                cellHoverViews[i].setVisibility(View.VISIBLE);
                // also select the neighbouring cells on both sides, wrapping around the wheel
                if (hoverSpread > 0) {
                    // Example: i = 36 with hoverSpread 2 reports 36, then 0 and 35, then 1 and 34.
                    // Adding or subtracting 37 once keeps indices within 0 to 36 only while
                    // hoverSpread is at most 37. At 18 every cell is reported exactly once, and
                    // above 18 some cells are reported twice.
                    for (int m = 1; m <= hoverSpread; m++) {
                        int selectNext = i + m;
                        if (selectNext > 36) {
                            selectNext = selectNext - 37;
                            cellHoverViews[selectNext].setVisibility(View.VISIBLE);
                            callBack.onCellSelected(selectNext);
                            if (secondCallBack != null) secondCallBack.onCellSelected(selectNext);
                        } else {
                            cellHoverViews[selectNext].setVisibility(View.VISIBLE);
                            callBack.onCellSelected(selectNext);
                            if (secondCallBack != null) secondCallBack.onCellSelected(selectNext);

                        }
                        int selectPre = i - m;
                        if (selectPre < 0) {
                            selectPre = selectPre + 37;
                            cellHoverViews[selectPre].setVisibility(View.VISIBLE);
                            callBack.onCellSelected(selectPre);
                            if (secondCallBack != null) secondCallBack.onCellSelected(selectPre);
                        } else {
                            cellHoverViews[selectPre].setVisibility(View.VISIBLE);
                            callBack.onCellSelected(selectPre);
                            if (secondCallBack != null) secondCallBack.onCellSelected(selectPre);

                        }

                    }
                }


                break;

            }
        }
    }
    /**
     * store the measured size of the view
     *
     * @param widthMetaParam  Width measurement information from parent
     * @param heightMetaParam Height measurement information from parent
     */
    @Override
    protected void onMeasure(int widthMetaParam, int heightMetaParam) {
        super.onMeasure(widthMetaParam, heightMetaParam);

        // Sizes are taken from the specs as the parent passed them, whatever their mode;
        // buildLayout reads them later.
        viewWidth = MeasureSpec.getSize(widthMetaParam);
        viewHeight = MeasureSpec.getSize(heightMetaParam);


    }

    /**
     * set the spread
     *
     * @param num number of neighbouring cells selected on each side of a tapped cell
     */
    public void setChooseNum(int num) {
        // Takes effect on the next tap; zero or a negative value selects only the tapped cell.
        // Keep it at most 37 so the single wrap in handleTap stays within the arrays.
        hoverSpread = num;
    }


}

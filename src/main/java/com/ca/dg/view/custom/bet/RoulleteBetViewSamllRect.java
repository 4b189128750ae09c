/*
 * Draws and drives a small rectangular roulette betting grid: 36 numbered cells in three rows of
 * twelve, plus one "00" cell on the left, each a PutChipArea placed from design coordinates.
 * onMeasure records the view size and padding. loadBitmaps then uses them to build every area,
 * fill the betAreas array that the base view hit-tests and draws, and group the same areas into a
 * lookup by number and into fixed sets. Taps go through onAreaClick to control.placeChip, while
 * the BetCallback handlers stake chipNum on a whole set or one number via control.addChip. Each
 * action appends its chip count to placedBets and undoBets.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ca.dg.R;
import com.ca.dg.model.LimitBean;

import java.util.ArrayList;
import java.util.Map;

public class RoulleteBetViewSamllRect extends BetBaseView implements BetCallback {

    /**
     * Column boundaries in design units: cell i of a row spans xPositions[i + 1] to xPositions[i +
     * 2], so the twelve cells use entries 1 to 13. For example, cell 0 runs from 89 to 175, and
     * initBets never reads entry 0.
     */
    int[] xPositions = {20, 89, 175, 261, 347, 433, 519, 605, 691, 777, 863, 949, 1035, 1121};
    /**
     * Row boundaries: row r spans yPositions[r] to yPositions[r + 1], so row 0 (labelsA) is 21 to
     * 71 and row 2 (labelsC) is 121 to 171.
     */
    int[] yPositions = {21, 71, 121, 171};
    /**
     * In every column k the three rows hold 3k+3, 3k+2 and 3k+1, which the mapping into
     * allBetsOrdered relies on.
     */
    String labelsA[] = {"03", "06", "09", "12", "15", "18", "21", "24", "27", "30", "33", "36"};
    String labelsB[] = {"02", "05", "08", "11", "14", "17", "20", "23", "26", "29", "32", "35"};
    String labelsC[] = {"01", "04", "07", "10", "13", "16", "19", "22", "25", "28", "31", "34"};

    public int chipValue = 1;

    /**
     * Next free slot in betAreas, shared across the three initBets calls so the rows land at 0-11,
     * 12-23 and 24-35 and the "00" cell at 36; loadBitmaps resets it to 0 before rebuilding.
     */
    private int placeIndex = 0;
    /**
     * One entry per user action, holding how many chips that action added: 1 for a tap or a single
     * number, or the set size for a group.
     */
    public ArrayList<Integer> placedBets = new ArrayList<>();
    public ArrayList<Integer> undoBets = new ArrayList<>();

    PutChipArea[] rowBetsC, rowBetsB, rowBetsA;

    /**
     * Fixed groups of cells staked together by the onLine callbacks; allBetsOrdered maps a number
     * to its cell, and shuffledBets holds all 37 cells in another fixed order.
     */
    PutChipArea[] neighbourBets, streetBets, cornerBets, lineBets, shuffledBets,

    allBetsOrdered;

    /**
     * Areas tagged "direct"; setAllLimit applies the number limits to this list.
     */
    ArrayList<PutChipArea> directBets = new ArrayList<>();

    public RoulleteBetViewSamllRect(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Creates one area per entry of bets and stores it both in bets and in betAreas at placeIndex,
     * tagging each with number. It needs bets.length of at most 12 so xPositions[i + 2] stays in
     * range, rowPosition of at most 2, and contentWidth and the ratio and padding fields already
     * set by loadBitmaps.
     */
    private void initBets(PutChipArea bets[], String labels[], int rowPosition, String number) {

        for (int i = 0; i < bets.length; i++, placeIndex++) {
            betAreas[placeIndex] = bets[i] = new PutChipArea(R.id.rect_small_bet, labels[i], xPositions[i + 1], yPositions[rowPosition], xPositions[i + 2], yPositions[rowPosition + 1], contentWidth,
                    contentHeight, imgWidthRatio, imgHeightRatio, paddingTop, paddingLeft);
            bets[i].tagName = number;
        }
    }

    /**
     * Only the "direct" tag is collected; any other tag is ignored.
     */
    private void collectDirectBet(PutChipArea bet) {
        switch (bet.tagName) {
            case "direct":
                directBets.add(bet);
                break;
        }
    }

    @Override
    public void loadBitmaps() {

        super.loadBitmaps();

        // Count badges are 1.5 chip widths wide and three quarters of a chip high; chipHeight / 4
        // is divided first, so a chipHeight of 50 gives 12 * 3 = 36, not 37.
        yesBody = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bet_count_yes),
                chipWidth * 3 / 2, chipHeight / 4 * 3, false);
        noBody = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bet_count_no),
                chipWidth * 3 / 2, chipHeight / 4 * 3, false);

        placeIndex = 0;
        // These static fields are shared by every PutChipArea instance, so they are set before any
        // area below is constructed.
        PutChipArea.designHeight = imgHeightRatio;
        PutChipArea.designWidth = imgWidthRatio;
        PutChipArea.offsetX = paddingLeft;
        PutChipArea.offsetY = paddingTop;

        // The content area is the measured size minus padding; a width of 1200 with 10 left and 10
        // right padding gives 1180. Both sizes come from onMeasure.
        contentWidth = PutChipArea.screenWidth = width - paddingLeft - paddingRight;
        contentHeight = PutChipArea.screenHeight = height - paddingTop - paddingBottom;

        // ==============================DIRECT================================================
        betAreas = new PutChipArea[37];
        rowBetsA = new PutChipArea[12];
        initBets(rowBetsA, labelsA, 0, "direct");
        rowBetsB = new PutChipArea[12];
        initBets(rowBetsB, labelsB, 1, "direct");
        rowBetsC = new PutChipArea[12];
        initBets(rowBetsC, labelsC, 2, "direct");
        // After the three rows placeIndex is 36, so the "00" cell fills the last slot; its box
        // from 35,71 to 88,121 sits left of column 0 at the height of the middle row.
        betAreas[placeIndex] = new PutChipArea("00", 35, 71, 88, 121);
        betAreas[placeIndex].tagName = "direct";
        // All 37 areas carry the "direct" tag, so each is added to directBets.
        for (int i = 0; i < betAreas.length; i++)
            collectDirectBet(betAreas[i]);
        allBetsOrdered = new PutChipArea[37];
        // allBetsOrdered[n] is the cell labelled n: index 0 is "00", and for column k, 3k+1 is
        // rowBetsC[k], 3k+2 is rowBetsB[k] and 3k+3 is rowBetsA[k]. For example, 17 = 3*5+2 maps
        // to rowBetsB[5], labelled "17".
        allBetsOrdered[0] = betAreas[placeIndex];
        allBetsOrdered[1] = rowBetsC[0];
        allBetsOrdered[2] = rowBetsB[0];
        allBetsOrdered[3] = rowBetsA[0];

        allBetsOrdered[4] = rowBetsC[1];
        allBetsOrdered[5] = rowBetsB[1];
        allBetsOrdered[6] = rowBetsA[1];

        allBetsOrdered[7] = rowBetsC[2];
        allBetsOrdered[8] = rowBetsB[2];
        allBetsOrdered[9] = rowBetsA[2];

        allBetsOrdered[10] = rowBetsC[3];
        allBetsOrdered[11] = rowBetsB[3];
        allBetsOrdered[12] = rowBetsA[3];

        allBetsOrdered[13] = rowBetsC[4];
        allBetsOrdered[14] = rowBetsB[4];
        allBetsOrdered[15] = rowBetsA[4];

        allBetsOrdered[16] = rowBetsC[5];
        allBetsOrdered[17] = rowBetsB[5];
        allBetsOrdered[18] = rowBetsA[5];

        allBetsOrdered[19] = rowBetsC[6];
        allBetsOrdered[20] = rowBetsB[6];
        allBetsOrdered[21] = rowBetsA[6];

        allBetsOrdered[22] = rowBetsC[7];
        allBetsOrdered[23] = rowBetsB[7];
        allBetsOrdered[24] = rowBetsA[7];

        allBetsOrdered[25] = rowBetsC[8];
        allBetsOrdered[26] = rowBetsB[8];
        allBetsOrdered[27] = rowBetsA[8];

        allBetsOrdered[28] = rowBetsC[9];
        allBetsOrdered[29] = rowBetsB[9];
        allBetsOrdered[30] = rowBetsA[9];

        allBetsOrdered[31] = rowBetsC[10];
        allBetsOrdered[32] = rowBetsB[10];
        allBetsOrdered[33] = rowBetsA[10];

        allBetsOrdered[34] = rowBetsC[11];
        allBetsOrdered[35] = rowBetsB[11];
        allBetsOrdered[36] = rowBetsA[11];

        // Cells 05, 08, 10, 11, 13, 16, 23, 24, 27, 30, 33 and 36, staked by onLineOne.
        streetBets = new PutChipArea[12];
        streetBets[0] = rowBetsA[7];
        streetBets[1] = rowBetsA[8];
        streetBets[2] = rowBetsA[9];
        streetBets[3] = rowBetsA[10];
        streetBets[4] = rowBetsA[11];
        streetBets[5] = rowBetsB[1];
        streetBets[6] = rowBetsB[2];
        streetBets[7] = rowBetsB[3];
        streetBets[8] = rowBetsB[7];
        streetBets[9] = rowBetsC[3];
        streetBets[10] = rowBetsC[4];
        streetBets[11] = rowBetsC[5];
        // Cells 01, 06, 09, 14, 17, 20, 31 and 34, staked by onLineTwo.
        neighbourBets = new PutChipArea[8];
        neighbourBets[0] = rowBetsA[1];
        neighbourBets[1] = rowBetsA[2];
        neighbourBets[2] = rowBetsB[4];
        neighbourBets[3] = rowBetsB[5];
        neighbourBets[4] = rowBetsB[6];
        neighbourBets[5] = rowBetsC[0];
        neighbourBets[6] = rowBetsC[10];
        neighbourBets[7] = rowBetsC[11];
        // Seventeen cells, 00, 02, 03, 04, 07, 12, 15, 18, 19, 21, 22, 25, 26, 28, 29, 32 and 35,
        // staked by onLineThree; entries 5 to 11 are exactly the cells of lineBets.
        cornerBets = new PutChipArea[17];
        cornerBets[0] = rowBetsA[5];
        cornerBets[1] = rowBetsA[6];
        cornerBets[2] = rowBetsB[0];
        cornerBets[3] = rowBetsB[9];
        cornerBets[4] = rowBetsC[1];
        cornerBets[5] = betAreas[36];
        cornerBets[6] = rowBetsA[0];
        cornerBets[7] = rowBetsA[3];
        cornerBets[8] = rowBetsA[4];
        cornerBets[9] = rowBetsB[8];
        cornerBets[10] = rowBetsB[10];
        cornerBets[11] = rowBetsB[11];
        cornerBets[12] = rowBetsC[2];
        cornerBets[13] = rowBetsC[6];
        cornerBets[14] = rowBetsC[7];
        cornerBets[15] = rowBetsC[8];
        cornerBets[16] = rowBetsC[9];
        // Cells 00, 03, 12, 15, 26, 32 and 35, staked by onLineFour.
        lineBets = new PutChipArea[7];
        lineBets[0] = betAreas[36];
        lineBets[1] = rowBetsA[0];
        lineBets[2] = rowBetsA[3];
        lineBets[3] = rowBetsA[4];
        lineBets[4] = rowBetsB[8];
        lineBets[5] = rowBetsB[10];
        lineBets[6] = rowBetsB[11];
        // All 37 cells once each, starting at 10 and ending at 23, with "00" at index 19 between
        // 26 and 32.
        shuffledBets = new PutChipArea[37];
        shuffledBets[0] = rowBetsC[3];
        shuffledBets[1] = rowBetsB[1];
        shuffledBets[2] = rowBetsA[7];
        shuffledBets[3] = rowBetsC[5];
        shuffledBets[4] = rowBetsA[10];
        shuffledBets[5] = rowBetsC[0];
        shuffledBets[6] = rowBetsB[6];
        shuffledBets[7] = rowBetsB[4];
        shuffledBets[8] = rowBetsC[10];
        shuffledBets[9] = rowBetsA[2];
        shuffledBets[10] = rowBetsC[7];
        shuffledBets[11] = rowBetsA[5];
        shuffledBets[12] = rowBetsB[9];
        shuffledBets[13] = rowBetsC[2];
        shuffledBets[14] = rowBetsC[9];
        shuffledBets[15] = rowBetsA[3];
        shuffledBets[16] = rowBetsB[11];
        shuffledBets[17] = rowBetsA[0];
        shuffledBets[18] = rowBetsB[8];
        shuffledBets[19] = betAreas[36];
        shuffledBets[20] = rowBetsB[10];
        shuffledBets[21] = rowBetsA[4];
        shuffledBets[22] = rowBetsC[6];
        shuffledBets[23] = rowBetsC[1];
        shuffledBets[24] = rowBetsA[6];
        shuffledBets[25] = rowBetsB[0];
        shuffledBets[26] = rowBetsC[8];
        shuffledBets[27] = rowBetsB[5];
        shuffledBets[28] = rowBetsC[11];
        shuffledBets[29] = rowBetsA[1];
        shuffledBets[30] = rowBetsA[8];
        shuffledBets[31] = rowBetsC[4];
        shuffledBets[32] = rowBetsA[11];
        shuffledBets[33] = rowBetsB[3];
        shuffledBets[34] = rowBetsA[9];
        shuffledBets[35] = rowBetsB[2];
        shuffledBets[36] = rowBetsB[7];
        // Reapplies a limit received before the areas existed, since setAllLimit skips the areas
        // while the grid is unbuilt.
        if (limit != null)
            setAllLimit(limit);

        interactive = true;
    }

    @Override
    public void setAllLimit(LimitBean limit) {
        this.limit = limit;
        // betAreas[36] is filled last, so this waits until loadBitmaps has built the grid; the
        // limit is still stored so loadBitmaps can reapply it.
        if (betAreas != null && betAreas[36] != null) {
            for (PutChipArea directBet : directBets) {
                directBet.setLimits(limit.getNumberMin(), limit.getNumberMax());
            }
        }
    }

    /**
     * Hit-tests areas in betAreas order and acts only on the first that contains the point. If
     * control accepts the chip, the area is deselected; one action of one chip is recorded whether
     * or not it was accepted.
     */
    @Override
    protected void onAreaClick(int xPos, int yPos) {
        for (int i = 0; i < betAreas.length; i++) {
            if (betAreas[i].isInside(xPos, yPos)) {
                ChipData chip = new ChipData(betAreas[i], chipNum);
                boolean valid = control.placeChip(chip);
                if (valid) {
                    betAreas[i].setSelected(!valid);
                }
                placedBets.add(1);
                undoBets.add(1);
                break;
            }
        }
    }

    /**
     * Draws in two passes so every count badge lies above every chip: first each stack's chip
     * bitmaps in stack order, then badges for stacks with a nonzero amount. The second pass walks
     * chipStacks backwards, so badges of earlier stacks are drawn last and end on top.
     */
    @Override
    protected void drawAllChips() {
        for (PutChipArea chipArea : chipStacks) {
            for (int i = 0; i < chipArea.chipStack.size(); i++) {
                canvas.drawBitmap(chipBitmaps[chipArea.chipStack.get(i).bitIndex], chipArea.chipStack.get(i).x,
                        chipArea.chipStack.get(i).y, paint);
            }
        }

        for (int i = chipStacks.size() - 1; i >= 0; i--) {
            PutChipArea field = chipStacks.get(i);
            if (field.getBetAmount() != 0) {
                drawChipCountCompact(field);
            }
        }
    }

    /**
     * Re-adds a stake for each area whose tagName has an entry in betsMap, using the mapped value
     * as the chip amount; a null map or a missing key adds nothing. Because the areas built here
     * all share the tag "direct", each gets the same value.
     */
    private void restoreBets(Map<String, Integer> betsMap, ArrayList<PutChipArea> bets) {
        if (betsMap != null) {
            for (PutChipArea bet : bets) {
                Integer count = betsMap.get(bet.tagName);
                if (count != null) {
                    ChipData chip = new ChipData(bet, count);
                    control.addChip(chip);
                }
            }
        }
    }

    /**
     * Stakes chipNum on each of the twelve streetBets cells through control.addChip, without the
     * acceptance check that onAreaClick uses, and records the set as one action of twelve chips.
     */
    @Override
    public void onLineOne() {
        for (int i = 0; i < streetBets.length; i++) {
            ChipData chip = new ChipData(streetBets[i], chipNum);
            streetBets[i].setSelected(false);
            control.addChip(chip);
        }
        placedBets.add(streetBets.length);
        undoBets.add(streetBets.length);
    }

    /**
     * Same pattern as onLineOne for the eight neighbourBets cells.
     */
    @Override
    public void onLineTwo() {
        for (int i = 0; i < neighbourBets.length; i++) {
            ChipData chip = new ChipData(neighbourBets[i], chipNum);
            neighbourBets[i].setSelected(false);
            control.addChip(chip);
        }
        placedBets.add(neighbourBets.length);
        undoBets.add(neighbourBets.length);
    }

    /**
     * Same pattern for the seventeen cornerBets cells; 00, 03, 12, 15, 26, 32 and 35 are also in
     * lineBets, so running both handlers stakes those cells twice.
     */
    @Override
    public void onLineThree() {
        for (int i = 0; i < cornerBets.length; i++) {
            ChipData chip = new ChipData(cornerBets[i], chipNum);
            cornerBets[i].setSelected(false);
            control.addChip(chip);
        }
        placedBets.add(cornerBets.length);
        undoBets.add(cornerBets.length);
    }

    /**
     * Same pattern for the seven lineBets cells.
     */
    @Override
    public void onLineFour() {
        for (int i = 0; i < lineBets.length; i++) {
            ChipData chip = new ChipData(lineBets[i], chipNum);
            lineBets[i].setSelected(false);
            control.addChip(chip);
        }
        placedBets.add(lineBets.length);
        undoBets.add(lineBets.length);
    }

    /**
     * number must be 0 to 36, the index into allBetsOrdered where 0 is "00"; any other value
     * throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void onCellSelected(int number) {
        ChipData chip = new ChipData(allBetsOrdered[number], chipNum);
        allBetsOrdered[number].setSelected(false);
        control.addChip(chip);
        placedBets.add(1);
        undoBets.add(1);
    }

    /**
     * Stores the spec sizes and padding that loadBitmaps later turns into contentWidth and
     * contentHeight.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = View.MeasureSpec.getSize(widthMeasureSpec);
        height = View.MeasureSpec.getSize(heightMeasureSpec);

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
    }

    /**
     * Returns false, so this view does not consume touch events itself.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

}

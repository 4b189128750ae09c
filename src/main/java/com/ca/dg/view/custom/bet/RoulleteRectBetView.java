/*
 * Builds and runs a rectangular roulette betting board, turning taps and group commands into chip
 * placements and then drawing the chips and bet amounts. loadBitmaps, which reads the size and
 * padding stored by onMeasure, lays out 144 grid cells in six rows plus 13 outside areas, all in
 * one betAreas array. It then sorts them into per-category lists that setAllLimit uses to apply
 * table limits. Taps go through onAreaClick, and group commands go through the BetCallback
 * methods; each path hands ChipData to control.placeChip and logs how many areas it covered.
 * drawAllChips paints the chip stacks, then amount badges over them, then extraImgs.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ca.dg.R;
import com.ca.dg.model.LimitBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Receives group and single-number commands through its own BetCallback methods, and forwards taps
 * on number cells to a separate BetCallback set through setCallBack.
 */
public class RoulleteRectBetView extends BetBaseView implements BetCallback {

    /**
     * The six 24-cell row arrays are created in this order by loadBitmaps, and their odd indices
     * hold the single-number cells that the group arrays below point into.
     */
    PutChipArea[] horizontalSplitBets;
    PutChipArea[] cornerBets;
    PutChipArea[] verticalSplitBets;
    PutChipArea[] squareBets;
    PutChipArea[] edgeSplitBets;
    PutChipArea[] outsideBets;
    /**
     * highlightedBets (12), sideBets (8) and extraBets (17) hold different areas, and together
     * they cover all 37 numberBets entries.
     */
    PutChipArea[] highlightedBets;
    PutChipArea[] sideBets;
    /**
     * Every member of columnBets is also in extraBets, so onLineFour places chips on a subset of
     * the areas that onLineThree covers.
     */
    PutChipArea[] columnBets;
    PutChipArea[] numberBets;
    PutChipArea[] sixLineBets;
    PutChipArea[] extraBets;
    private int lastHeight;
    private int pendingCount;
    /**
     * Only used in onAreaClick, so it must be set before any number cell is tapped.
     */
    private BetCallback callback;
    /**
     * Write cursor into betAreas, shared by createBets and the outside-bet loop; it ends at 157
     * once the board is built.
     */
    private int nextIndex = 0;
    /**
     * Areas grouped by tagName through classifyBet, so setAllLimit can apply one limit pair per
     * group.
     */
    ArrayList<PutChipArea> directBets = new ArrayList<>();
    ArrayList<PutChipArea> separateBets = new ArrayList<>();
    ArrayList<PutChipArea> streetBets = new ArrayList<>();
    ArrayList<PutChipArea> angleBets = new ArrayList<>();
    ArrayList<PutChipArea> lineBets = new ArrayList<>();
    ArrayList<PutChipArea> threeBets = new ArrayList<>();

    public RoulleteRectBetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Column boundaries; createBets reads only indices 1 to 25, so 24 cells sit between 25 edges.
     */
    int[] xEdges = new int[]{20, 68, 103, 144, 183, 224, 263, 304, 343, 384, 423, 464, 503, 544, 583, 624, 663, 704, 743, 784, 823, 864, 903, 942, 983,
            1044};
    /**
     * Seven edges bound six rows: row r spans yEdges[r] to yEdges[r+1]. The last edge, 391, is
     * also the top of the first three outside areas.
     */
    int[] yEdges = new int[]{51, 109, 169, 227, 287, 345, 391};
    /**
     * Each row label array needs exactly 24 entries to match its area array. Odd entries are
     * single two-digit numbers and even entries are concatenated number groups.
     */
    String[] splitLabels = new String[]{"0003", "03", "0306", "06", "0609", "09", "0912", "12", "1215", "15", "1518", "18", "1821", "21", "2124", "24", "2427", "27",
            "2730", "30", "3033", "33", "3336", "36"};
    String[] cornerLabels = new String[]{"000203", "0203", "02030506", "0506", "05060809", "0809", "08091112", "1112", "11121415", "1415", "14151718",
            "1718", "17182021", "2021", "20212324", "2324", "23242627", "2627", "26272930", "2930", "29303233", "3233", "32333536", "3536"};
    String[] verticalSplitLabels = new String[]{"0002", "02", "0205", "05", "0508", "08", "0811", "11", "1114", "14", "1417", "17", "1720", "20",
            "2023", "23", "2326", "26", "2629", "29", "2932", "32", "3235", "35"};
    String[] squareLabels = new String[]{"000102", "0102", "01020405", "0405", "04050708", "0708", "07081011", "1011", "10111314", "1314", "13141617", "1617",
            "16171920", "1920", "19202223", "2223", "22232526", "2526", "25262829", "2829", "28293132", "3132", "31323435", "3435"};
    String[] edgeSplitLabels = new String[]{"0001", "01", "0104", "04", "0407", "07", "0710", "10", "1013", "13", "1316", "16", "1619", "19", "1922", "22",
            "2225", "25", "2528", "28", "2831", "31", "3134", "34"};
    String[] sixLineLabels = new String[]{"00010203", "010203", "010203040506", "040506", "040506070809", "070809", "070809101112", "101112", "101112131415",
            "131415", "131415161718", "161718", "161718192021", "192021", "192021222324", "222324", "222324252627", "252627", "252627282930", "282930",
            "282930313233", "313233", "313233343536", "343536"};
    String[] outsideLabels = new String[]{"firstCol", "sndCol", "thrCol", "low", "even", "red", "black", "odd", "high", "thrRow", "sndRow", "firstRow", "00"};

    // Creates one bet area per cell of the given grid row; even cells get evenTag, odd cells oddTag.
    private void createBets(PutChipArea[] areas, String[] labels, int row, String evenTag, String oddTag) {
        // Cell col spans xEdges[col+1] to xEdges[col+2]; for row 0, col 0 covers x 68–103 and y
        // 51–109. Each cell is also written to betAreas[nextIndex], so betAreas must already be
        // allocated and nextIndex reset.
        for (int col = 0; col < areas.length; ++col) {
            betAreas[nextIndex] = areas[col] = new PutChipArea(labels[col], xEdges[col + 1], yEdges[row], xEdges[col + 2], yEdges[row + 1]);
            ++nextIndex;
            // For the split rows this makes the odd-index cells, the single numbers, "direct".
            if (col % 2 == 0) {
                areas[col].tagName = evenTag;
            } else {
                areas[col].tagName = oddTag;
            }
        }
    }

    /**
     * Tags not matched here, such as "four" and the outside labels, join no list; setAllLimit
     * gives those areas their limits one by one. After a full build the lists hold 37 direct, 60
     * separate, 22 angle, 2 three, 11 line and 12 street areas.
     */
    private void classifyBet(PutChipArea area) {
        switch (area.tagName) {
            case "direct":
                this.directBets.add(area);
                break;
            case "separate":
                this.separateBets.add(area);
                break;
            case "street":
                this.streetBets.add(area);
                break;
            case "angle":
                this.angleBets.add(area);
                break;
            case "line":
                this.lineBets.add(area);
                break;
            case "three":
                this.threeBets.add(area);
                break;
            default:
                break;
        }

    }

    @Override
    public void loadBitmaps() {
        // Runs first because the scaled bitmaps below depend on chipWidth and chipHeight.
        super.loadBitmaps();
        BetSlot.find(R.id.rect_big_bet);
        // These are static fields, so every PutChipArea and ResultParam shares this board's
        // offset, content size and design ratios.
        ResultParam.paddingLeft = PutChipArea.offsetX = this.paddingLeft;
        ResultParam.paddingTop = PutChipArea.offsetY = this.paddingTop;
        this.contentWidth = this.width - this.paddingLeft - this.paddingRight;
        PutChipArea.screenWidth = this.contentWidth;
        ResultParam.imageWidth = this.contentWidth;
        this.contentHeight = this.height - this.paddingTop - this.paddingBottom;
        PutChipArea.screenHeight = this.contentHeight;
        ResultParam.imageHeight = this.contentHeight;
        PutChipArea.designHeight = this.imgHeightRatio;
        ResultParam.imageHeightRatio = this.imgHeightRatio;
        PutChipArea.designWidth = this.imgWidthRatio;
        ResultParam.imageWidthRatio = this.imgWidthRatio;
        Resources resources = this.getResources();
        // Integer arithmetic truncates before multiplying: chipHeight 50 gives 50/4*3 = 36, not
        // 37.
        this.yesBody = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, R.drawable.bet_count_yes), this.chipWidth * 3 / 2, this.chipHeight / 4 * 3, false);
        this.noBody = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, R.drawable.bet_count_no), this.chipWidth * 3 / 2, this.chipHeight / 4 * 3, false);
        // Reset because createBets and the outside loop append at nextIndex; without it a second
        // call would overflow betAreas.
        this.nextIndex = 0;
        // 157 = six rows of 24 cells (indices 0–143) plus 13 outside areas (144–156).
        this.betAreas = new PutChipArea[157];
        this.horizontalSplitBets = new PutChipArea[24];
        this.createBets(this.horizontalSplitBets, this.splitLabels, 0, "separate", "direct");
        this.cornerBets = new PutChipArea[24];
        this.createBets(this.cornerBets, this.cornerLabels, 1, "angle", "separate");
        // The first cell of the corner and square rows gets "three", so classifyBet puts it in
        // threeBets instead of angleBets.
        this.cornerBets[0].tagName = "three";
        this.verticalSplitBets = new PutChipArea[24];
        this.createBets(this.verticalSplitBets, this.verticalSplitLabels, 2, "separate", "direct");
        this.squareBets = new PutChipArea[24];
        this.createBets(this.squareBets, this.squareLabels, 3, "angle", "separate");
        this.squareBets[0].tagName = "three";
        this.edgeSplitBets = new PutChipArea[24];
        this.createBets(this.edgeSplitBets, this.edgeSplitLabels, 4, "separate", "direct");
        this.sixLineBets = new PutChipArea[24];
        this.createBets(this.sixLineBets, this.sixLineLabels, 5, "line", "street");
        // "four" matches no case in classifyBet; setAllLimit gives this cell angle limits
        // directly.
        this.sixLineBets[0].tagName = "four";
        this.outsideBets = new PutChipArea[13];
        // This overload also takes R.id.rect_big_bet, unlike the grid cells; the four numbers are
        // left, top, right, bottom in the same units as xEdges and yEdges.
        this.outsideBets[0] = new PutChipArea(R.id.rect_big_bet, this.outsideLabels[0], 114, 391, 403, 438);
        this.outsideBets[1] = new PutChipArea(R.id.rect_big_bet, this.outsideLabels[1], 403, 391, 723, 438);
        this.outsideBets[2] = new PutChipArea(R.id.rect_big_bet, this.outsideLabels[2], 723, 391, 1042, 438);
        this.outsideBets[3] = new PutChipArea(R.id.rect_big_bet, this.outsideLabels[3], 152, 440, 280, 517);
        this.outsideBets[4] = new PutChipArea(R.id.rect_big_bet, this.outsideLabels[4], 280, 440, 403, 517);
        this.outsideBets[5] = new PutChipArea(R.id.rect_big_bet, this.outsideLabels[5], 403, 440, 562, 517);
        this.outsideBets[6] = new PutChipArea(R.id.rect_big_bet, this.outsideLabels[6], 562, 440, 723, 517);
        this.outsideBets[7] = new PutChipArea(R.id.rect_big_bet, this.outsideLabels[7], 723, 440, 842, 517);
        this.outsideBets[8] = new PutChipArea(R.id.rect_big_bet, this.outsideLabels[8], 842, 440, 968, 517);
        this.outsideBets[9] = new PutChipArea(R.id.rect_big_bet, this.outsideLabels[9], 1042, 21, 1123, 139);
        this.outsideBets[10] = new PutChipArea(R.id.rect_big_bet, this.outsideLabels[10], 1042, 139, 1123, 257);
        this.outsideBets[11] = new PutChipArea(R.id.rect_big_bet, this.outsideLabels[11], 1042, 257, 1123, 375);
        this.outsideBets[12] = new PutChipArea(R.id.rect_big_bet, this.outsideLabels[12], 32, 21, 82, 376);

        for (int i = 0; i < this.outsideBets.length; ++i) {
            this.betAreas[this.nextIndex] = this.outsideBets[i];
            // Outside areas use their label as their category, which keeps them out of
            // classifyBet's lists.
            this.outsideBets[i].tagName = this.outsideBets[i].tag;
            ++this.nextIndex;
        }

        // "00" is a single number, so it is reclassified as "direct" and gets number limits like
        // the other 36 number cells.
        this.outsideBets[12].tagName = "direct";

        // Cleared before reclassifying so that repeated calls do not add the same area twice.
        this.directBets.clear();
        this.separateBets.clear();
        this.streetBets.clear();
        this.angleBets.clear();
        this.lineBets.clear();
        this.threeBets.clear();
        for (int i = 0; i < this.betAreas.length; ++i) {
            this.classifyBet(this.betAreas[i]);
        }

        // The group arrays and numberBets only reference areas already in betAreas; they create no
        // new areas.
        this.highlightedBets = new PutChipArea[12];
        this.highlightedBets[0] = this.horizontalSplitBets[15];
        this.highlightedBets[1] = this.horizontalSplitBets[17];
        this.highlightedBets[2] = this.horizontalSplitBets[19];
        this.highlightedBets[3] = this.horizontalSplitBets[21];
        this.highlightedBets[4] = this.horizontalSplitBets[23];
        this.highlightedBets[5] = this.verticalSplitBets[3];
        this.highlightedBets[6] = this.verticalSplitBets[5];
        this.highlightedBets[7] = this.verticalSplitBets[7];
        this.highlightedBets[8] = this.verticalSplitBets[15];
        this.highlightedBets[9] = this.edgeSplitBets[7];
        this.highlightedBets[10] = this.edgeSplitBets[9];
        this.highlightedBets[11] = this.edgeSplitBets[11];
        this.sideBets = new PutChipArea[8];
        this.sideBets[0] = this.horizontalSplitBets[3];
        this.sideBets[1] = this.horizontalSplitBets[5];
        this.sideBets[2] = this.verticalSplitBets[9];
        this.sideBets[3] = this.verticalSplitBets[11];
        this.sideBets[4] = this.verticalSplitBets[13];
        this.sideBets[5] = this.edgeSplitBets[1];
        this.sideBets[6] = this.edgeSplitBets[21];
        this.sideBets[7] = this.edgeSplitBets[23];
        this.extraBets = new PutChipArea[17];
        this.extraBets[0] = this.horizontalSplitBets[11];
        this.extraBets[1] = this.horizontalSplitBets[13];
        this.extraBets[2] = this.verticalSplitBets[1];
        this.extraBets[3] = this.verticalSplitBets[19];
        this.extraBets[4] = this.edgeSplitBets[3];
        this.extraBets[5] = this.outsideBets[12];
        this.extraBets[6] = this.horizontalSplitBets[1];
        this.extraBets[7] = this.horizontalSplitBets[7];
        this.extraBets[8] = this.horizontalSplitBets[9];
        this.extraBets[9] = this.verticalSplitBets[17];
        this.extraBets[10] = this.verticalSplitBets[21];
        this.extraBets[11] = this.verticalSplitBets[23];
        this.extraBets[12] = this.edgeSplitBets[5];
        this.extraBets[13] = this.edgeSplitBets[13];
        this.extraBets[14] = this.edgeSplitBets[15];
        this.extraBets[15] = this.edgeSplitBets[17];
        this.extraBets[16] = this.edgeSplitBets[19];
        this.columnBets = new PutChipArea[7];
        this.columnBets[0] = this.outsideBets[12];
        this.columnBets[1] = this.horizontalSplitBets[1];
        this.columnBets[2] = this.horizontalSplitBets[7];
        this.columnBets[3] = this.horizontalSplitBets[9];
        this.columnBets[4] = this.verticalSplitBets[17];
        this.columnBets[5] = this.verticalSplitBets[21];
        this.columnBets[6] = this.verticalSplitBets[23];
        // Index order is not label order. Index 0 is the cell labelled 10, then 05, 24, 16, 33,
        // 01, and so on, with the cell labelled 00 at index 19 and 23 at index 36. The sequence
        // follows single-zero wheel order, so onCellSelected(n) picks the cell at position n of
        // this sequence, not the cell whose label is n.
        this.numberBets = new PutChipArea[37];
        this.numberBets[0] = this.edgeSplitBets[7];
        this.numberBets[1] = this.verticalSplitBets[3];
        this.numberBets[2] = this.horizontalSplitBets[15];
        this.numberBets[3] = this.edgeSplitBets[11];
        this.numberBets[4] = this.horizontalSplitBets[21];
        this.numberBets[5] = this.edgeSplitBets[1];
        this.numberBets[6] = this.verticalSplitBets[13];
        this.numberBets[7] = this.verticalSplitBets[9];
        this.numberBets[8] = this.edgeSplitBets[21];
        this.numberBets[9] = this.horizontalSplitBets[5];
        this.numberBets[10] = this.edgeSplitBets[15];
        this.numberBets[11] = this.horizontalSplitBets[11];
        this.numberBets[12] = this.verticalSplitBets[19];
        this.numberBets[13] = this.edgeSplitBets[5];
        this.numberBets[14] = this.edgeSplitBets[19];
        this.numberBets[15] = this.horizontalSplitBets[7];
        this.numberBets[16] = this.verticalSplitBets[23];
        this.numberBets[17] = this.horizontalSplitBets[1];
        this.numberBets[18] = this.verticalSplitBets[17];
        this.numberBets[19] = this.outsideBets[12];
        this.numberBets[20] = this.verticalSplitBets[21];
        this.numberBets[21] = this.horizontalSplitBets[9];
        this.numberBets[22] = this.edgeSplitBets[13];
        this.numberBets[23] = this.edgeSplitBets[3];
        this.numberBets[24] = this.horizontalSplitBets[13];
        this.numberBets[25] = this.verticalSplitBets[1];
        this.numberBets[26] = this.edgeSplitBets[17];
        this.numberBets[27] = this.verticalSplitBets[11];
        this.numberBets[28] = this.edgeSplitBets[23];
        this.numberBets[29] = this.horizontalSplitBets[3];
        this.numberBets[30] = this.horizontalSplitBets[17];
        this.numberBets[31] = this.edgeSplitBets[9];
        this.numberBets[32] = this.horizontalSplitBets[23];
        this.numberBets[33] = this.verticalSplitBets[7];
        this.numberBets[34] = this.horizontalSplitBets[19];
        this.numberBets[35] = this.verticalSplitBets[5];
        this.numberBets[36] = this.verticalSplitBets[15];
        // setAllLimit skips its work if it runs before the board is built, so any limit it stored
        // earlier is applied here.
        if (this.limit != null) {
            this.setAllLimit(this.limit);
        }

        // Set only after every area and list exists, since onAreaClick walks the whole betAreas
        // array.
        this.interactive = true;
    }

    /**
     * Stores the bean either way, but changes per-area limits only once betAreas[156], the last
     * area written by loadBitmaps, exists.
     */
    @Override
    public void setAllLimit(LimitBean bean) {
        this.limit = bean;
        if (this.betAreas != null && this.betAreas[156] != null) {
            Iterator iterator = this.directBets.iterator();

            PutChipArea area;
            while (iterator.hasNext()) {
                area = (PutChipArea) iterator.next();
                area.setLimits(bean.getNumberMin(), bean.getNumberMax());
            }

            iterator = this.separateBets.iterator();

            while (iterator.hasNext()) {
                area = (PutChipArea) iterator.next();
                area.setLimits(bean.getPartMin(), bean.getPartMax());
            }

            iterator = this.streetBets.iterator();

            while (iterator.hasNext()) {
                area = (PutChipArea) iterator.next();
                area.setLimits(bean.getStreetMin(), bean.getStreetMax());
            }

            iterator = this.angleBets.iterator();

            while (iterator.hasNext()) {
                area = (PutChipArea) iterator.next();
                area.setLimits(bean.getAngleMin(), bean.getAngleMax());
            }

            iterator = this.lineBets.iterator();

            while (iterator.hasNext()) {
                area = (PutChipArea) iterator.next();
                area.setLimits(bean.getLineMin(), bean.getLineMax());
            }

            // The two "three" cells use the street limits, not a limit pair of their own.
            iterator = this.threeBets.iterator();

            while (iterator.hasNext()) {
                area = (PutChipArea) iterator.next();
                area.setLimits(bean.getStreetMin(), bean.getStreetMax());
            }

            // Only the "four" cell uses the angle limits outside angleBets.
            this.sixLineBets[0].setLimits(bean.getAngleMin(), bean.getAngleMax());
            // The three column areas and the three row areas use row/column limits, while low,
            // even, red, black, odd and high (indices 3–8) use the one-to-one limits.
            this.outsideBets[0].setLimits(bean.getRowcolMin(), bean.getRowcolMax());
            this.outsideBets[1].setLimits(bean.getRowcolMin(), bean.getRowcolMax());
            this.outsideBets[2].setLimits(bean.getRowcolMin(), bean.getRowcolMax());
            this.outsideBets[9].setLimits(bean.getRowcolMin(), bean.getRowcolMax());
            this.outsideBets[10].setLimits(bean.getRowcolMin(), bean.getRowcolMax());
            this.outsideBets[11].setLimits(bean.getRowcolMin(), bean.getRowcolMax());
            this.outsideBets[3].setLimits(bean.getOneMin(), bean.getOneMax());
            this.outsideBets[4].setLimits(bean.getOneMin(), bean.getOneMax());
            this.outsideBets[5].setLimits(bean.getOneMin(), bean.getOneMax());
            this.outsideBets[6].setLimits(bean.getOneMin(), bean.getOneMax());
            this.outsideBets[7].setLimits(bean.getOneMin(), bean.getOneMax());
            this.outsideBets[8].setLimits(bean.getOneMin(), bean.getOneMax());
        }

    }

    @Override
    protected void onAreaClick(int x, int y) {
        for (int i = 0; i < this.betAreas.length; ++i) {
            PutChipArea area = this.betAreas[i];
            if (area.isInside(x, y)) {
                ChipData chip = new ChipData(this.betAreas[i], this.chipNum);
                boolean placed = this.control.placeChip(chip);
                // A successful placement clears the area's selected state, which makes
                // drawAllChips show the noBody badge; a refused one leaves the state unchanged.
                if (placed) {
                    this.betAreas[i].setSelected(!placed);
                }

                // Logged even if placeChip refused the chip, with the same count of 1 in both
                // lists.
                this.placedBetCounts.add(1);
                this.placedBetHistory.add(1);
                // Two-character tags are single numbers
                if (chip.area.tag.length() == 2) {
                    // Integer.valueOf parses the two digits in decimal, so "07" gives 7 and "00"
                    // gives 0.
                    this.callback.onCellSelected(Integer.valueOf(chip.area.tag));
                }
                break;
            }
        }

    }

    @Override
    protected void drawAllChips() {
        Iterator stackIterator = this.chipStacks.iterator();

        Iterator imgIterator;
        ImgsLocal img;
        while (stackIterator.hasNext()) {
            PutChipArea stack = (PutChipArea) stackIterator.next();

            for (int j = 0; j < stack.chipStack.size(); ++j) {
                this.canvas.drawBitmap(this.chipBitmaps[stack.chipStack.get(j).bitIndex], stack.chipStack.get(j).x, stack.chipStack.get(j).y, this.paint);
            }
        }

        // Walks in reverse, so badges for earlier stacks are drawn later and end up on top where
        // they overlap.
        for (int i = this.chipStacks.size() - 1; i >= 0; --i) {
            PutChipArea area = this.chipStacks.get(i);
            if (area.getBetAmount() != 0) {
                // Three columns, low, high, even, odd, red and black show their totals through
                // drawChipCount. Every other area, including the row bets and "00", gets the badge
                // drawn here.
                if (!area.tag.equals("low") && !area.tag.equals("even") && !area.tag.equals("red") && !area.tag.equals("black") && !area.tag.equals("odd")
                        && !area.tag.equals("high") && !area.tag.equals("firstCol") && !area.tag.equals("sndCol") && !area.tag.equals("thrCol")) {
                    String amount = String.valueOf(area.getBetAmount());
                    // Amounts of six digits or more use a smaller font: with a 36-pixel badge,
                    // 36/3*2 = 24 against 36/5*3 = 21.
                    if (amount.length() < 6) {
                        this.paint.setTextSize((float) (this.yesBody.getHeight() / 3 * 2));
                    } else {
                        this.paint.setTextSize((float) (this.yesBody.getHeight() / 5 * 3));
                    }

                    if (area.isSelected()) {
                        // Both badge bitmaps are centred on the area using yesBody's width, which
                        // works because both are scaled to the same size.
                        this.canvas.drawBitmap(this.yesBody, (area.x1 + area.x2 - this.yesBody.getWidth()) / 2,
                                (area.y1 + area.y3) / 2 - this.yesBody.getHeight() / 2, this.paint);
                    } else {
                        this.canvas.drawBitmap(this.noBody, (area.x1 + area.x2 - this.yesBody.getWidth()) / 2,
                                (area.y1 + area.y3) / 2 - this.yesBody.getHeight() / 2, this.paint);
                    }

                    Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
                    this.paint.setTextAlign(Paint.Align.CENTER);
                    // Ascent is negative and descent positive, so half their summed magnitude
                    // shifts the baseline to centre the glyphs; ascent −20 and descent 5 give an
                    // offset of 7.5.
                    this.canvas.drawText(amount, (area.x1 + area.x2) / 2, (area.y1 + area.y3) / 2 + Math.abs(fontMetrics.ascent + fontMetrics.descent) / 2.0F,
                            this.paint);
                } else {
                    this.drawChipCount(area);
                }
            }
        }

        imgIterator = this.extraImgs.iterator();

        while (imgIterator.hasNext()) {
            img = (ImgsLocal) imgIterator.next();
            this.canvas.drawBitmap(this.chipBitmaps[img.bitIndex], img.x, img.y, this.paint);
        }

    }

    /**
     * Looks up each area's amount by its tagName, so every area in one list gets the same amount
     * under the category key. A null map or a missing key places nothing.
     */
    private void restoreBets(Map<String, Integer> amounts, ArrayList<PutChipArea> areas) {
        if (amounts != null) {
            Iterator iterator = areas.iterator();

            while (iterator.hasNext()) {
                PutChipArea area = (PutChipArea) iterator.next();
                Integer amount = amounts.get(area.tagName);
                if (amount != null) {
                    ChipData chip = new ChipData(area, amount.intValue());
                    this.control.placeChip(chip);
                }
            }
        }

    }

    public int betScale = 1;
    /**
     * Each placement action appends to both lists the number of areas it covered: 1 for a single
     * cell, or the group size for onLineOne to onLineFour.
     */
    public ArrayList<Integer> placedBetCounts = new ArrayList<>();
    public ArrayList<Integer> placedBetHistory = new ArrayList<>();

    @Override
    public void onLineOne() {
        for (int i = 0; i < this.highlightedBets.length; ++i) {
            ChipData chip = new ChipData(this.highlightedBets[i], this.chipNum);
            this.highlightedBets[i].setSelected(false);
            this.control.placeChip(chip);
        }

        this.placedBetCounts.add(this.highlightedBets.length);
        this.placedBetHistory.add(this.highlightedBets.length);
    }

    @Override
    public void onLineTwo() {
        for (int i = 0; i < this.sideBets.length; i++) {
            ChipData chip = new ChipData(this.sideBets[i], this.chipNum);
            sideBets[i].setSelected(false);
            this.control.placeChip(chip);
        }

        this.placedBetCounts.add(this.sideBets.length);
        this.placedBetHistory.add(this.sideBets.length);
    }

    @Override
    public void onLineThree() {
        for (int i = 0; i < this.extraBets.length; i++) {
            ChipData chip = new ChipData(this.extraBets[i], this.chipNum);
            extraBets[i].setSelected(false);
            this.control.placeChip(chip);
        }

        this.placedBetCounts.add(this.extraBets.length);
        this.placedBetHistory.add(this.extraBets.length);
    }

    @Override
    public void onLineFour() {
        for (int i = 0; i < this.columnBets.length; i++) {
            ChipData chip = new ChipData(this.columnBets[i], this.chipNum);
            columnBets[i].setSelected(false);
            this.control.placeChip(chip);
        }

        this.placedBetCounts.add(this.columnBets.length);
        this.placedBetHistory.add(this.columnBets.length);
    }

    @Override
    public void onCellSelected(int index) {
        ChipData numberBet = new ChipData(numberBets[index], this.chipNum);
        numberBets[index].setSelected(false);
        this.control.placeChip(numberBet);
        this.placedBetCounts.add(1);
        this.placedBetHistory.add(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.width = View.MeasureSpec.getSize(widthMeasureSpec);
        this.height = View.MeasureSpec.getSize(heightMeasureSpec);
        this.paddingLeft = this.getPaddingLeft();
        this.paddingRight = this.getPaddingRight();
        this.paddingTop = this.getPaddingTop();
        this.paddingBottom = this.getPaddingBottom();
    }

    /**
     * Receives onCellSelected with the tapped cell's label number from onAreaClick.
     */
    public void setCallBack(BetCallback callback) {
        this.callback = callback;
    }
}

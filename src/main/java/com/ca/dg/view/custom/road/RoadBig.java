/*
 * Lays out the big road: results of the same type stack down a column, a change of type starts the
 * next column, and type 3 results take the current slot without moving it. A run that reaches its
 * deepest allowed row turns right along that row. rowSlots records how deep each later column may
 * go before it turns. setData resets this state and replays every result through createBead,
 * dropping the oldest columns on overflow, while addResult extends the road one bead at a time.
 * After each change, updatePositions places markOne and markTwo on the next slot for each type,
 * and the child roads receive cells, per-group counts and marks.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.ca.dg.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class RoadBig extends RoadBase {
    private static ArrayList<Integer> savedData;
    /**
     * Roads fed from this one: setData hands them all cells and lineValues, addResult hands them
     * each new bead, and both pass along the marks.
     */
    ArrayList<RoadBase> children;
    final int       rowCount;
    private AskRoad playerAsk;
    private AskRoad bankerAsk;
    /**
     * Read from the second styleable attribute; only the value 28 changes onMeasure.
     */
    private int     visibleCount;

    public RoadBig(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowCount = 3;
        // Attribute 0 sets the column capacity and attribute 1 sets visibleCount, both defaulting
        // to 100.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoadBig, 0, 0);
        colNum = a.getInt(0, 100);
        visibleCount = a.getInt(1, 100);
        a.recycle();
    }


    public void setBankerAsk(AskRoad bankerAsk) {
        this.bankerAsk = bankerAsk;
    }

    public void setPlayerAsk(AskRoad playerAsk) {
        this.playerAsk = playerAsk;
    }

    @Override
    protected void init() {
        rowLines = 6;
        colLines = 100;
        colNum = 100;
        if (limitedMode) {
            tileBitmaps = new Bitmap[3];
            tileBitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_1);
            tileBitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_5);
            tileBitmaps[2] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_xiexian);
            // markOne takes tile 0 and markTwo takes the first tile of the results 5–8 group,
            // which is index 1 here and index 4 when all sixteen tiles exist.
            markTwo.bitIndex = 1;
            markOne.bitIndex = 0;
        } else {
            // Indices 8–11 share one image, and 12–15 reuse the images at 0–3.
            tileBitmaps = new Bitmap[16];
            tileBitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_1);
            tileBitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_2);
            tileBitmaps[2] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_3);
            tileBitmaps[3] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_4);
            tileBitmaps[4] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_5);
            tileBitmaps[5] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_6);
            tileBitmaps[6] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_7);
            tileBitmaps[7] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_8);
            tileBitmaps[8] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_xiexian);
            tileBitmaps[9] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_xiexian);
            tileBitmaps[10] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_xiexian);
            tileBitmaps[11] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_xiexian);
            tileBitmaps[12] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_1);
            tileBitmaps[13] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_2);
            tileBitmaps[14] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_3);
            tileBitmaps[15] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_4);
            markTwo.bitIndex = 4;
            markOne.bitIndex = 0;
        }
        // Every column starts with rowNum - 1 as its deepest row, and createBead lowers the
        // entries to the right of a run that turns. The array has 100 entries whatever colNum is.
        rowSlots = new int[100];
        for (int i = 0; i < rowSlots.length; i++) {
            rowSlots[i] = rowNum - 1;
        }
        // Bead count per group index, handed to the child roads.
        lineValues = new int[colNum];
        this.children = new ArrayList<>();

        // Runs scaleBitmaps once, after the first layout gives the view its size.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scaleBitmaps();
            }
        });
    }


    @BindingAdapter("luziDataDalu")
    public static void bindDaluData(RoadBig view, ArrayList<Integer> data) {
        // Null or empty data becomes an empty list, so the road is cleared instead of being
        // skipped by setData's null check.
        view.maxGroup = 0;
        ArrayList<Integer> cats = new ArrayList<>();
        if (data != null && !data.isEmpty()) {
            if (cats == null) {
                cats = new ArrayList<>(data.size());
            } else {
                cats.clear();
            }
            cats.addAll(data);
        }
        view.setData(cats);
    }

    public void setData(ArrayList<Integer> cats) {
        if (cats == null || indexList == null) return;
        indexList.clear();
        indexList.addAll(cats);
        fitColumns(cats.size());

        // With runIndex at -1, the first non-tie bead lands on row 0. With lastType at -1, no
        // column has a type yet.
        groupIndex = 0;
        runIndex = -1;
        runCount = 0;
        for (int i = 0; i < rowSlots.length; i++) {
            rowSlots[i] = rowNum - 1;
        }
        for (int i = 0; i < lineValues.length; i++) {
            lineValues[i] = 0;
        }
        lastType = -1;
        cells.clear();

        for (Integer index : indexList) {
            cells.add(createBead(index));
        }
        // When there are more columns than fit, drop the oldest ones and shift the rest.
        if (!cells.isEmpty()) {
            int offset = 0;
            int lastColumn = cells.get(cells.size() - 1).posX;
            // With colNum 100 and a last bead in column 103, offset is 4, so the four oldest
            // columns are dropped.
            if (lastColumn >= colNum) {
                offset = lastColumn + 1 - colNum;
                dropColumns(offset);
            }

        }
        // getRoadType(1) is type 2 in both modes and sets markOne; 2 in limited mode and 5
        // otherwise are type 1 and set markTwo.
        updatePositions(1);
        if (limitedMode) {
            updatePositions(2);
        } else {
            updatePositions(5);
        }
        for (int i = 0; i < children.size(); i++) {
            children.get(i).setData(cells, lineValues);
            children.get(i).updateMarks(markTwo);
            children.get(i).updateMarks(markOne);
        }
        refresh();
    }

    public void addResult(int result) {
        // The result is kept in indexList. One that may open a column past the last goes through
        // setData, which drops the oldest columns.
        indexList.add(result);
        // groupIndex + runCount is the current column, so a bead that could reach colNum by moving
        // one column right forces a full rebuild: with colNum 100, groupIndex 97 and runCount 2,
        // the sum reaches 100.
        if (groupIndex + runCount + 1 >= colNum) {
            setData(new ArrayList<>(indexList));
            return;
        }
        RoadPoint bead = createBead(result);
        cells.add(bead);
        updatePositions(1);
        if (limitedMode) {
            updatePositions(2);
        } else {
            updatePositions(5);
        }
        for (int i = 0; i < children.size(); i++) {
            children.get(i).addCell(bead);
            children.get(i).updateMarks(markTwo);
            children.get(i).updateMarks(markOne);
        }
        invalidate();
    }

    public RoadPoint createBead(int result) {
        // Stays at -1, -1 with bitIndex 0 when the result has type 0.
        RoadPoint bead = new RoadPoint(-1, -1, 0);
        int type = getRoadType(result);
        if (type > 0) {
            // The first non-tie result sees lastType -1, so it takes the runIndex++ branch and
            // lands on row 0.
            boolean newColumn = (lastType != -1 && lastType != type);
            // Ties do not move the position.
            if (type != 3) {
                if (newColumn) {
                    groupIndex++;
                    runIndex = 0;
                    runCount = 0;
                    lastType = type;
                } else if (runIndex == rowSlots[groupIndex]) {
                    runCount++;
                    if (runIndex > 0) {
                        rowSlots[groupIndex + runCount] = runIndex - 1;
                    } else if (runIndex == 0) {
                        rowSlots[groupIndex + runCount] = runIndex;
                    }
                    lastType = type;
                    // When this column only allows row 0, the tail becomes its own group at its
                    // current column, so the next change of type starts to the right of it.
                    if (rowSlots[groupIndex] == 0) {
                        groupIndex += runCount;
                        runIndex = 0;
                        runCount = 0;
                    }
                } else {
                    runIndex++;
                    lastType = type;
                }
                // Counts every non-tie bead under the group where its run began, tail beads
                // included.
                lineValues[groupIndex]++;
            }
        }

        if (type > 0) {
            // With 6 rows, a seventh bead of one type after six in column 0 meets rowSlots[0] = 5.
            // It lands at posX 1, posY 5 with tabX 0, tabY 6, and rowSlots[1] becomes 4. A type 3
            // bead takes the current slot, so before any other result its posY is -1.
            bead.posX = groupIndex + runCount;
            if (maxGroup < bead.posX) {
                maxGroup = bead.posX;
            }
            bead.posY = runIndex;
            bead.bitIndex = (result - 1);
            bead.tabX = groupIndex;
            bead.tabY = runIndex + runCount;
        }
        return bead;
    }

    // Works out where the next result of the given kind would go, without changing the road.
    public void updatePositions(int result) {
        // Steps through the same walk on local copies of the state but never writes rowSlots; type
        // 3 sets neither mark.
        int type = getRoadType(result);
        int lastType = this.lastType;
        int runIndex = this.runIndex;
        int groupIndex = this.groupIndex;
        int runCount = this.runCount;
        int maxRun = rowSlots[groupIndex];
        if (type > 0) {
            boolean newColumn = (lastType != -1 && lastType != type);
            if (type == 3) {
            } else if (newColumn) {
                groupIndex++;
                runIndex = 0;
                runCount = 0;
            } else if (runIndex != maxRun) {
                runIndex++;
            } else {
                runCount++;
                if (maxRun == 0) {
                    groupIndex += runCount;
                    runIndex = 0;
                    runCount = 0;
                }
            }
        }
        if (type == 2) {
            markOne.posX = groupIndex + runCount;
            markOne.posY = runIndex;
            markOne.tabX = groupIndex;
            markOne.tabY = runIndex + runCount;
        }
        if (type == 1) {
            markTwo.posX = groupIndex + runCount;
            markTwo.posY = runIndex;
            markTwo.tabX = groupIndex;
            markTwo.tabY = runIndex + runCount;
        }
    }

    /**
     * Limited mode maps results 1, 2 and 3 to types 2, 1 and 3. Otherwise, results 1–4 and 13–16
     * are type 2, 5–8 are type 1 and 9–12 are type 3. Anything else is type 0 and places no bead.
     */
    public int getRoadType(int result) {
        if (limitedMode) {
            switch (result) {
                case 1:
                    return 2;
                case 2:
                    return 1;
                case 3:
                    return 3;
                default:
                    break;
            }
        } else {
            switch (result) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 13:
                case 14:
                case 15:
                case 16:
                    return 2;
                case 5:
                case 6:
                case 7:
                case 8:
                    return 1;
                case 9:
                case 10:
                case 11:
                case 12:
                    return 3;
                default:
                    break;
            }
        }
        return 0;
    }


    /**
     * Registers a road that then receives cells and marks from setData and addResult; the return
     * value is always null.
     */
    public RoadBead addChild(RoadBase road) {
        children.add(road);
        return null;
    }

    @Override
    protected void refresh() {
        // Redraws this road along with both ask roads, if set, and every child.
        invalidate();
        if (bankerAsk != null) {
            bankerAsk.refresh();
        }
        if (playerAsk != null) {
            playerAsk.refresh();
        }
        for (RoadBase road : children) {
            road.refresh();
        }
    }

    @Override
    protected void drawContent() {
        super.drawContent();
        if (cells.size() > 0 && visibleLines > 0 && parentView != null) {
            // With maxGroup 30 and 28 visible lines, index is 3, so columns 3 to 30 are shown.
            if (maxGroup + 1 > visibleLines) {
                int index = maxGroup + 1 - visibleLines;
                parentView.scrollTo((int) (index * cellWidth), 0);
            } else {
                parentView.scrollTo(0, 0);
            }
        }
    }


    @Override
    protected void onMeasure(int with, int hight){
        super.onMeasure(with, hight);
        // Only for visibleCount 28: the height is AutoUtils' scaled size for 170, each cell is
        // height / rowNum wide (at least 1), and the width spans all colNum columns. Otherwise the
        // size from super.onMeasure is kept.
        if (visibleCount == 28){
            viewHeight = AutoUtils.getPercentHeightSize(170);
            cellHeight = viewHeight / rowLines;
            cellWidth = (viewHeight / rowNum <= 0) ? 1 : viewHeight / rowNum;
            viewWidth = colNum * cellWidth;
        }
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }

}

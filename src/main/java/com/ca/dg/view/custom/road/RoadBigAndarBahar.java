/*
 * Lays out a stream of integer results as a bent-column big road. Each result becomes a RoadPoint
 * tile chosen by parity. Results of the same parity stack down a column and turn right along a row
 * once the column's row limit is reached, and a change of parity opens the next column. setData
 * replays the whole list from reset state, while addItem extends the current state by one cell;
 * both then place two preview marks showing where the next odd or even result would land. Cells,
 * per-column counts and marks are pushed into every road registered through addRoad, and drawing
 * scrolls the parent so the newest column stays in view.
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

public class RoadBigAndarBahar extends RoadBase {

    /**
     * Refreshed together with this view in refresh; both ask roads may stay null, which refresh
     * allows.
     */
    private AskRoad playerAsk;
    private AskRoad bankerAsk;
    private static ArrayList<Integer> cachedValues;
    /**
     * Read from the second styled attribute; only the value 28 changes measuring, in onMeasure.
     */
    private int layoutType;
    /**
     * Roads registered through addRoad, which receive cells, lineValues and marks from setData and
     * addItem and are refreshed with this view.
     */
    ArrayList<RoadBase> roads;

    public RoadBigAndarBahar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.RoadBig,
                0, 0);

        // Attributes 0 and 1 of R.styleable.RoadBig, each defaulting to 100 when unset.
        colNum = ta.getInt(0, 100);
        layoutType = ta.getInt(1, 100);
        ta.recycle();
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

        // decode tile bitmaps
        tileBitmaps = new Bitmap[2];
        tileBitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_5);
        tileBitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_1);
        // Marks use the same tiles as cells: markOne previews an odd result (step 1, tile 0) and
        // markTwo an even one (step 2, tile 1), matching bitIndex = step - 1 in buildCell.
        markTwo.bitIndex = 1;
        markOne.bitIndex = 0;
        // rowSlots: back trace the build position
        rowSlots = new int[100];
        // Every column may fill down to the last row until a run tails beneath it; buildCell
        // lowers these limits.
        for (int i = 0; i < rowSlots.length; i++) {
            rowSlots[i] = rowNum - 1;
        }

        // Result count per run column, sized from colNum as it stands when init runs.
        lineValues = new int[colNum];

        roads = new ArrayList<>();

        // Bitmap scaling needs the laid-out size, so it runs once after the first layout and the
        // listener removes itself.
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        scaleBitmaps();
                    }
                });
    }


    @BindingAdapter("luziDataDalu")
    public static void setLuziDataDalu(RoadBigAndarBahar road, ArrayList<Integer> srcData) {
        // Copies the bound list and resets maxGroup before replaying. A null or empty source
        // yields an empty list, so setData clears all cells instead of returning early.
        road.maxGroup = 0;
        ArrayList<Integer> list = new ArrayList<>();
        if (srcData != null && !srcData.isEmpty()) {
            if (list == null) {
                list = new ArrayList<Integer>(srcData.size());
            } else {
                list.clear();
            }
            list.addAll(srcData);
        }
        road.setData(list);
    }

    /**
     * Rebuilds from scratch: the cursor is reset to before the first cell (runIndex -1), every
     * column limit is restored, counts are zeroed, each result is replayed through buildCell, and
     * overflow columns are trimmed. A null argument changes nothing.
     */
    public void setData(ArrayList<Integer> indexList) {
        if (indexList == null || this.indexList == null) return;

        this.indexList.clear();
        this.indexList.addAll(indexList);
        fitColumns(indexList.size());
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
        for (Integer resultValues : this.indexList) {
            RoadPoint pt = buildCell(resultValues);
            cells.add(pt);
        }

        if (cells.isEmpty() == false) {
            int maxPosX = cells.get(cells.size() - 1).posX;
            //找到已经遍历过的数据条和总格子数来求超出的间隔
            if (maxPosX >= colNum) {
                // Example: colNum 100 and a last posX of 104 give retainIndex 5. Cells with posX
                // below 5 are dropped and the rest are shifted left by 5.
                int retainIndex = maxPosX + 1 - colNum;
                dropColumns(retainIndex);
            }
        }

        // The preview marks are computed from the cursor state left after the last cell, so they
        // must follow the rebuild and the trim.
        updateCursor(0);
        updateCursor(1);

        // Registered roads get the whole cell list and counts, replacing whatever they held.
        for (int i = 0; i < roads.size(); i++) {
            roads.get(i).setData(cells, lineValues);
            roads.get(i).updateMarks(markTwo);
            roads.get(i).updateMarks(markOne);
        }
        refresh();
    }

    /**
     * Appends one result without replaying history, unless it may open a column past the last.
     * Only this view is invalidated then, not the ask roads.
     */
    public void addItem(int resultValues) {
        // The result is kept in indexList. One that may open a column past the last goes through
        // setData, which drops the oldest columns.
        indexList.add(resultValues);
        // Example: colNum 100, groupIndex 97 and runCount 2 give 100 >= 100, so the list is
        // replayed.
        if (groupIndex + runCount + 1 >= colNum) {
            // A copy is passed because setData clears this.indexList before adding from its
            // argument; passing the same list would leave it empty.
            setData(new ArrayList<>(indexList));
            return;
        }
        RoadPoint pt = buildCell(resultValues);
        cells.add(pt);
        updateCursor(0);
        updateCursor(1);
        // Unlike setData, registered roads receive only the new cell.
        for (int k = 0; k < roads.size(); k++) {
            roads.get(k).addCell(pt);
            roads.get(k).updateMarks(markTwo);
            roads.get(k).updateMarks(markOne);
        }

        invalidate();
    }

    /**
     * Advances the shared cursor (groupIndex, runIndex, runCount, lastType, rowSlots, lineValues,
     * maxGroup) by one result and returns where it lands. Example with rowNum 6: six even results
     * fill rows 0 to 5 of column 0. The seventh hits rowSlots[0] = 5, so runCount becomes 1,
     * column 1 is capped at row 4, and the cell lands at posX 1, posY 5. A following odd result
     * opens column 1 and turns right once it reaches row 4.
     */
    public RoadPoint buildCell(int earn) {
        RoadPoint dataPoint = new RoadPoint(-1, -1, 0);
        int step = getStep(earn);
        if (step > 0) {
            if (lastType == -1 || lastType == step) {
                // runIndex has reached this column's lowest allowed row, so the run tails right
                // along that row instead of growing down.
                if (runIndex == rowSlots[groupIndex]) {
                    // Can't grow, turn to next row
                    runCount++;
                    if (runIndex > 0) {
                        // Caps the column the tail now occupies at one row above the tail, so a
                        // later run in that column stops before overlapping it. A tail on row 0
                        // leaves that cap at 0.
                        rowSlots[groupIndex + runCount] = runIndex - 1;
                    } else if (runIndex == 0) {
                        rowSlots[groupIndex + runCount] = runIndex;
                    }
                    lastType = step;
                    // rowIndex greater than 0 indicates there's growing space
                    if (rowSlots[groupIndex] == 0) {
                        // With a cap of 0 the run cannot bend, so the cursor jumps to the tail's
                        // column and restarts there at row 0 as a fresh run.
                        groupIndex += runCount;
                        runIndex = 0;
                        runCount = 0;
                    }
                } else {
                    // add, same line
                    runIndex++;
                    lastType = step;
                }
            } else {
                // If it's the start of the line, new line started from down
                // Need to refresh new column
                groupIndex++;
                runIndex = 0;
                runCount = 0;
                // also update ending type
                lastType = step;
            }
            //更改记录每一列元素个数的数组
            lineValues[groupIndex]++;

            // posX/posY is the drawn square, tail included. tabX/tabY keep the run's column and
            // the cell's place in the run as if it never bent: the seventh cell in the example
            // above gets tabY 6.
            dataPoint.posX = groupIndex + runCount;
            // maxGroup drives scrolling in drawContent.
            if (maxGroup < dataPoint.posX) {
                maxGroup = dataPoint.posX;
            }

            dataPoint.posY = runIndex;
            dataPoint.bitIndex = step - 1;
            dataPoint.tabX = groupIndex;
            dataPoint.tabY = runIndex + runCount;
        }
        return dataPoint;
    }

    /**
     * Dry-runs buildCell's placement for a hypothetical result on local copies, so no shared state
     * changes, and stores the spot in markOne for step 1 or markTwo for step 2. getStep(0) is 2
     * and getStep(1) is 1, so calls with 0 and 1 fill markTwo and markOne. No column is capped,
     * since nothing is placed.
     */
    public void updateCursor(int type) {
        int winner = type;
        int step = getStep(winner);
        int lastPointType = lastType;
        int lastRunIndex = runIndex;
        int lastGroupIndex = groupIndex;
        int lastRunCount = runCount;
        int lastRowSlot = rowSlots[groupIndex];
        int index = step;
        if (step > 0) {
            if (lastPointType == -1 || lastPointType == step) {
                if (lastRunIndex == lastRowSlot) {
                    // Can't grow, turn to next row
                    lastRunCount++;
                    // rowIndex greater than 0 indicates there's growing space
                    if (lastRowSlot == 0) {
                        lastGroupIndex += lastRunCount;
                        lastRunIndex = 0;
                        lastRunCount = 0;
                    }
                } else {
                    // add, same line
                    lastRunIndex++;
                }
            } else {
                // If it's the start of the line, new line started from down
                // Need to refresh new column
                lastGroupIndex++;
                lastRunIndex = 0;
                lastRunCount = 0;
            }
            if (index == 1) {
                markOne.posX = lastGroupIndex + lastRunCount;

                markOne.posY = lastRunIndex;

                markOne.tabX = lastGroupIndex;
                markOne.tabY = lastRunIndex + lastRunCount;
            }
            if (index == 2) {
                markTwo.posX = lastGroupIndex + lastRunCount;

                markTwo.posY = lastRunIndex;

                markTwo.tabX = lastGroupIndex;
                markTwo.tabY = lastRunIndex + lastRunCount;
            }
        }
    }

    /**
     * Registers a road for the updates from setData and addItem; it always returns null.
     */
    public RoadBead addRoad(RoadBase pointRoad) {
        roads.add(pointRoad);
        return null;
    }

    @Override
    protected void refresh() {
        invalidate();
        if (bankerAsk != null) {
            bankerAsk.refresh();
        }
        if (playerAsk != null) {
            playerAsk.refresh();
        }


        for (RoadBase pointRoad : roads) {
            pointRoad.refresh();
        }
    }

    @Override
    protected void drawContent() {
        super.drawContent();

        // Scrolls the parent so the last used column ends at the right edge. Example: visibleLines
        // 20 and maxGroup 24 need 25 columns, so the view scrolls 5 cellWidths; with 20 or fewer
        // it stays at 0.
        if (cells.size() > 0 && visibleLines > 0 && parentView != null) {
            if (maxGroup + 1 > visibleLines) {
                int offset = maxGroup + 1 - visibleLines;
                parentView.scrollTo((int) (offset * cellWidth), 0);
            } else {
                parentView.scrollTo(0, 0);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Layout type 28 sizes the view itself. Height comes from AutoUtils' percent height of
        // 170, rows are viewHeight / rowLines, columns are viewHeight / rowNum with 1 when that is
        // not positive, and width covers all colNum columns. Other types keep the viewWidth and
        // viewHeight fields as they are.
        if (layoutType == 28) {
            viewHeight = AutoUtils.getPercentHeightSize(170);
            cellHeight = viewHeight / (float) rowLines;
            cellWidth = viewHeight / (float) rowNum <= 0 ?
                    1 : viewHeight / (float) rowNum;
            viewWidth = cellWidth * (float) colNum;
        }
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }

    /**
     * Even values, zero included, give 2 and odd values give 1. Odd negatives also give 1, since
     * their remainder is -1.
     */
    public int getStep(int earn){
        return (earn % 2 == 0) ? 2 : 1;
    }

}

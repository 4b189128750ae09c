/*
 * Places result codes on a big-road grid. toColumn reduces each code to side 1, side 2, tie 3 or 0
 * for invalid. toRoadCell then moves a shared cursor (groupIndex, runIndex, runCount, lastType,
 * rowSlots) to fill a column downward, turn right at the column's row limit, or open the next
 * column when the side changes. setData rebuilds cursor and cells from a full list, and addItem
 * appends one code, falling back to setData near the right edge. Both then let updateCursor
 * preview each side's next position in markOne and markTwo, and feed the registered sub lines.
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

/**
 * 大路
 *
 */

public class RoadBigLine extends RoadBaseLine {

    private AskRoad playerAsk; // 闲问路
    private AskRoad bankerAsk; // 庄问路
    ArrayList<RoadBaseLine> subLines;
    final int tieType = 3; // 和局标识（BJL)
    private int rowLimit;
    private static ArrayList<Integer> cachedValues;

    public RoadBigLine(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.RoadBig,
                0, 0);

        colNum = a.getInt(0, 100);
        rowLimit = a.getInt(1, 100);
        a.recycle();
    }

    public void setBankerAsk(AskRoad askRoad) {
        this.bankerAsk = askRoad;
    }

    public void setPlayerAsk(AskRoad askRoad) {
        this.playerAsk = askRoad;
    }

    /**
     * A cell's bitIndex is its code minus 1 and indexes tileBitmaps, so limited mode covers codes
     * 1 to 3 and full mode codes 1 to 16. The marks borrow one code's image per side: index 0
     * (code 1) for markOne, and for markTwo index 1 (code 2) in limited mode or index 4 (code 5)
     * in full mode.
     */
    @Override
    protected void init() {
        rowLines = 6;
        colLines = 100;
        colNum = 100;
        if (limitedMode) {
            tileBitmaps = new Bitmap[3];

            tileBitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_1);
            tileBitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_5);
            // 和
            tileBitmaps[2] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_xiexian);

            markTwo.bitIndex = 1;
            markOne.bitIndex = 0;
        } else {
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
        // 初始化row数组
        // 共100列
        rowSlots = new int[100];
        // rowSlots[c] is the deepest row a run in column c may reach before it turns right; every
        // column starts at the bottom row, rowNum - 1.
        for (int i = 0; i < rowSlots.length; i++) {
            rowSlots[i] = rowNum - 1;
        }
        lineValues = new int[colNum];
        subLines = new ArrayList<>();

        // The listener removes itself on its first call, so scaleBitmaps runs once, after the
        // first layout has sized the view.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scaleBitmaps();
            }
        });
    }

    /**
     * Data binding calls this for the luziDataDalu attribute. maxGroup is zeroed here because
     * setData leaves it alone. A null or empty list becomes an empty copy, so setData clears the
     * road instead of returning early.
     */
    @BindingAdapter(value = "luziDataDalu")
    public static void setLuziData(RoadBigLine view, ArrayList<Integer> data) {
        view.maxGroup = 0;

        ArrayList<Integer> values = new ArrayList<>();

        if (data != null && !data.isEmpty()) {
            if (values == null)
                values = new ArrayList<>(data.size());
            else values.clear();

            values.addAll(data);
        }

        view.setData(values);
    }

    /**
     * Nothing changes if either list is null. Otherwise the cursor, row limits, column counts and
     * cells are reset, and every code is replayed through toRoadCell in order. Columns past colNum
     * are then dropped, both marks are recomputed, the sub lines are fed again and refresh is
     * called.
     */
    public void setData(ArrayList<Integer> indexList) {
        if (indexList == null || this.indexList == null) {
            return;
        }

        // 数据赋值
        this.indexList.clear();
        this.indexList.addAll(indexList);
        fitColumns(indexList.size());

        // 清除缓存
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

        for (Integer type : this.indexList) {
            // 添加珠点
            RoadPoint cell = toRoadCell(type);

            cells.add(cell);
        }
        // 超出列数时整体左移
        if (!cells.isEmpty()) {
            int last = cells.get(cells.size() - 1).posX;

            // Worked numbers: colNum 100 and a last posX of 104 give shift 5. Points with
            // posX below 5 are dropped and the rest get posX - 5.
            if (last >= colNum) {
                int shift = last + 1 - colNum;

                dropColumns(shift);
            }
        }

        // 更新光标
        updateCursor(1);
        if (limitedMode) {
            updateCursor(2);
        } else {
            updateCursor(5);
        }
        // 更新绑定衍生路珠仔数据
        for (int i = 0; i < subLines.size(); i++) {
            subLines.get(i).setData(cells, lineValues);
            subLines.get(i).updateMarks(markTwo);
            subLines.get(i).updateMarks(markOne);
        }

        refresh();
    }

    /**
     * 增加珠点
     *
     * @param output
     */
    public void addItem(int output) {
        // The result is kept in indexList. One that may open a column past the last goes through
        // setData, which drops the oldest columns.
        indexList.add(output);
        // Worked: with colNum 100, groupIndex 97 and runCount 2 the sum is 100, so the list is
        // rebuilt; with groupIndex 98 and runCount 0 it is 99, and the point is added in place.
        if (groupIndex + runCount + 1 >= colNum) {
            setData(new ArrayList<>(indexList));
            return;
        }
        // 添加珠点
        RoadPoint cell = toRoadCell(output);
        cells.add(cell);
        // 更新光标
        updateCursor(1);
        // In limited mode code 2 moves the second mark; in full mode code 5 does.
        if (limitedMode) {
            updateCursor(2);
        } else {
            updateCursor(5);
        }

        // 更新绑定衍生路珠仔数据
        for (int i = 0; i < subLines.size(); i++) {
            // On this path each sub line gets only the new cell, and the method ends with
            // invalidate rather than refresh, so the ask roads are not refreshed.
            subLines.get(i).addCell(cell);
            subLines.get(i).updateMarks(markTwo);
            subLines.get(i).updateMarks(markOne);
        }

        invalidate();
    }

    /**
     * 将开奖数字值转换成珠点对象
     *
     * @param type
     */
    public RoadPoint toRoadCell(int type) {
        // Codes that map to 0 return this (-1, -1, 0) point and leave the cursor untouched. Worked
        // with rowNum 6: six same-side codes fill rows 0 to 5 of column 0. The seventh finds
        // runIndex 5 equal to rowSlots[0], so runCount becomes 1, rowSlots[1] becomes 4, and the
        // point lands at posX 1, posY 5, tabX 0, tabY 6.
        RoadPoint cell = new RoadPoint(-1, -1, 0);
        int val = toColumn(type); // 0:无效，3:和
        if (val > 0) {
            // 开出和，不产生路珠仔
            if (val != tieType) {
                // After setData sets runIndex to -1, the first point (unless rowNum is 0) differs
                // from rowSlots[0], takes the row-start branch and goes to row 0 of column 0.
                if (lastType == -1 || lastType == val) {
                    // 首行或者连上
                    if (runIndex == rowSlots[groupIndex]) {
                        // 连上
                        runCount++;

                        // On a turn at a row above 0, the column the tail moves into gets a limit
                        // one row above the tail, so a later run there turns before reaching it; a
                        // turn at row 0 keeps that limit at 0.
                        if (runIndex > 0) {
                            rowSlots[groupIndex + runCount] = runIndex - 1;
                        } else if (runIndex == 0) {
                            rowSlots[groupIndex + runCount] = runIndex;
                        }
                        // update last type
                        lastType = val;

                        // 每隔一连路 循环重置groupOrigin runIndex runCount
                        if (rowSlots[groupIndex] == 0) {
                            // A column whose limit is 0 holds only its top row. Once a run turns
                            // there, the column it moved into becomes the new origin, with
                            // runIndex and runCount back at 0.
                            groupIndex = groupIndex + runCount;
                            runIndex = 0;
                            runCount = 0;
                        }
                    } else {
                        // 起行
                        runIndex++;
                        lastType = val;
                    }
                    // 更新当前列的数量
                    lineValues[groupIndex] += 1;
                } else {
                    // 换边
                    groupIndex += 1;
                    // The new run starts in the column after groupIndex, not after a tail, and the
                    // limits in rowSlots keep it above any tail there.
                    runIndex = 0;
                    runCount = 0;
                    lastType = val;
                    // 更新当前列的数量
                    lineValues[groupIndex] += 1;
                }
            }
            // Ties skip the block above, so a tie point takes the current cursor position, the
            // same as the last placed point, or row -1 if no side point exists yet.
            cell.posX = groupIndex + runCount;

            // 计算最大行前进一个
            if (maxGroup < cell.posX) {
                maxGroup = cell.posX;
            }
            cell.posY = runIndex;
            //值改为开牌结果序号
            cell.bitIndex = type - 1;

            // tabX and tabY give the position as if the run never turned: its origin column and
            // runIndex + runCount.
            cell.tabX = groupIndex;
            cell.tabY = runIndex + runCount;
        }

        return cell;
    }

    /**
     * 更新光标
     *
     * @param type
     */
    public void updateCursor(int type) {
        // Applies toRoadCell's placement rules to local copies, so the cursor is not changed. It
        // writes where the next point of this code would land into markOne when the code maps to
        // 2, or into markTwo when it maps to 1; ties and invalid codes change neither mark.
        int val = toColumn(type); // 0:无效，3:和
        /** 下一个路珠仔需要打的列数 */
        int currGrp = groupIndex;
        /** 下一个路珠仔需要打的行数 */
        int currRow = runIndex;
        int currCount = runCount;
        int currRowStrip = rowSlots[currGrp];
        int laType = lastType;
        if (val > 0) {
            // 开出和，不产生路珠仔
            if (val != tieType) {
                if (laType == -1 || laType == val) {
                    // 首行或者连上
                    if (currRow != currRowStrip) {
                        // 起行
                        currRow++;
                    } else {
                        // 连上
                        currCount++;

                        // 每隔一连路 循环重置groupOrigin runIndex runCount
                        if (currRowStrip == 0) {
                            currGrp = currGrp + currCount;
                            currRow = 0;
                            currCount = 0;
                        }
                    }
                } else {
                    // 换边
                    currGrp += 1;
                    currRow = 0;
                    currCount = 0;
                }
            }

            if (val == 2) {
                markOne.posX = currGrp + currCount;
                markOne.posY = currRow;

                markOne.tabX = currGrp;
                markOne.tabY = currRow + currCount;
            }

            if (val == 1) {
                markTwo.posX = currGrp + currCount;
                markTwo.posY = currRow;

                markTwo.tabX = currGrp;
                markTwo.tabY = currRow + currCount;
            }
        }

    }

    /**
     * Worked: in full mode toColumn(14) is 2, the same side as code 1, and toColumn(10) is 3, a
     * tie; in limited mode codes 1 and 2 swap to 2 and 1. Any other code gives 0.
     */
    public int toColumn(int value) {
        if (limitedMode) {
            switch (value) {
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
            switch (value) {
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
     * 派生路
     *
     * @param subLine
     */
    public RoadBead addSubLine(RoadBaseLine subLine) {
        subLines.add(subLine);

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
        // 刷新绑定的路珠仔
        for (RoadBaseLine subLine : subLines) {
            subLine.refresh();
        }
    }

    /**
     * Worked: with visibleLines 25 and maxGroup 30, offset is 6 and the parent scrolls to 6 *
     * cellWidth, showing columns 6 to 30; while maxGroup is 24 or less it stays at 0.
     */
    @Override
    protected void drawContent() {
        super.drawContent();

        if (cells.size() > 0 && visibleLines > 0 && parentView != null) {
            if (maxGroup + 1 > visibleLines) {
                int offset = maxGroup + 1 - visibleLines;
                parentView.scrollTo((int) (offset * cellWidth), 0);
            } else {
                parentView.scrollTo(0, 0);
            }
        }
    }

    /**
     * The size is recomputed only when rowLimit is 28. Height comes from AutoUtils' scaled 170,
     * cell height is viewHeight / rowLines, cell width is viewHeight / rowNum (or 1 if that is not
     * positive), and width is cellWidth * colNum. Otherwise the current viewWidth and viewHeight
     * are reported unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (rowLimit == 28) {
            viewHeight = AutoUtils.getPercentHeightSize(170);
            cellHeight = viewHeight / rowLines;
            cellWidth = viewHeight / rowNum <= 0.0F ? 1.0F : viewHeight / rowNum;
            viewWidth = cellWidth * colNum;
        }
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }
}

/*
 * Lays out a sequence of points as a grid of square tiles and draws them over a white, lined
 * background. setData and addCell pass each point through isVisible, getCellType and layoutCell,
 * which share the cursor fields groupIndex, runIndex, runCount, lastType and rowSlots. A run of
 * one type fills a column downward, turns right at that column's limit, and a type change starts a
 * new column. onDraw paints the lines, every laid-out cell and any shown mark. updateMarks
 * predicts where the next point would land without moving the cursor. rowSlots, visibleOrigin and
 * tileBitmaps are never assigned here but are read during layout and drawing, so they must be
 * supplied before use.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ca.dg.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public abstract class RoadBase extends View {
    /**
     * Laid-out copies in arrival order; drawn in this order, so a later tile paints over an
     * earlier one at the same grid spot.
     */
    protected ArrayList<RoadPoint> cells;
    protected float viewWidth;
    protected float viewHeight;
    public float cellWidth = 1; // 每格宽
    public float cellHeight = 1; // 每格高
    public int rowNum = 6;
    /**
     * Per-column values indexed by tabX (minus offset), which getCellType compares run positions
     * against; setData replaces the array with its argument.
     */
    int[] lineValues;
    /**
     * markOne and markTwo hold positions predicted by updateMarks and are drawn only while the
     * matching show flag is set.
     */
    public RoadPoint markOne;
    public RoadPoint markTwo;
    protected boolean showMarkOne, showMarkTwo;
    public boolean limitedMode; // 模式
    public int rowLines; // 行数
    public int colLines;
    public int colNum; // 列数
    int offset;
    protected int visibleLines; // 可视行数
    /**
     * Points before this column, or in it at tabY 0, are filtered out by isVisible; it must be
     * non-null before any layout.
     */
    Point visibleOrigin;
    protected int groupIndex = 0; // 组索引
    /**
     * Row of the last placed cell; it starts at -1 so the first visible point lands on row 0.
     */
    protected int runIndex = -1;
    /**
     * How many columns the current run has stepped right after reaching its column's limit.
     */
    protected int runCount = 0;
    /**
     * Lowest row index a run may reach in each column before turning right; indexed by column, so
     * it must be longer than the rightmost column used.
     */
    protected int[] rowSlots; // 该组行数
    /**
     * Type of the previously placed cell, or -1 before the first one.
     */
    protected int lastType = -1;
    final int modeOne = 1;
    final int modeTwo = 2;
    final int maxRunLength = 10;
    protected Canvas canvas;
    protected Paint paint;
    /**
     * Largest posX assigned since the last setData.
     */
    protected int maxGroup = 0; // 该局最大组
    /**
     * Tiles indexed by a cell's bitIndex.
     */
    public Bitmap[] tileBitmaps;
    public ArrayList<Integer> indexList;
    protected View parentView;

    public RoadBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.RoadBase, 0, 0);

        // Attribute index 0 of the RoadBase styleable; false when the layout omits it.
        limitedMode = a.getBoolean(0, false);

        a.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        cells = new ArrayList<>();
        markOne = new RoadPoint(0, 0);
        markTwo = new RoadPoint(0, 0);
        indexList = new ArrayList<>();
        // Runs last, so init already sees paint, cells, both marks and indexList created.
        init();
    }

    protected abstract void init();

    // 按格宽缩放位图
    public void scaleBitmaps() {
        // Replaces each tile with a cellWidth square; call after measuring. The width is
        // truncated, so a cellWidth below 1 gives 0 and createScaledBitmap throws.
        for (int i = 0; i < tileBitmaps.length; i++)
            tileBitmaps[i] = Bitmap.createScaledBitmap(tileBitmaps[i], (int) cellWidth, (int) cellWidth, true);
    }

    public void setData(ArrayList<RoadPoint> points, int[] values) {
        maxGroup = 0;
        groupIndex = 0;
        runIndex = -1;
        runCount = 0;
        // Every column gets the full-height limit, e.g. 5 when rowNum is 6.
        for (int i = 0; i < rowSlots.length; i++)
            rowSlots[i] = rowNum - 1;
        lastType = -1;

        lineValues = values;
        cells.clear();
        for (RoadPoint cell : points) {
            // Lowers codes above 12 by 12 (14 becomes 2) before filtering, and this changes the
            // caller's point as well.
            if (cell.bitIndex > 12) {
                cell.bitIndex -= 12;
            }
            cells.add(layoutCell(cell));
        }
        refresh();
    }

    /**
     * A replay runs through every column before the oldest are dropped, so the column arrays
     * need room for one column per result.
     */
    protected void fitColumns(int results) {
        // Arrays only grow; the new ones start at zero without the old contents, so every limit in
        // rowSlots is 0 until setData refills it.
        if (rowSlots.length < results) {
            rowSlots = new int[results];
            lineValues = new int[results];
        }
    }

    /**
     * Drops the oldest columns: cells in them are removed, and the rest, with the column counts
     * and the current column, move left by that many.
     */
    protected void dropColumns(int columns) {
        groupIndex -= columns;
        // columns must not exceed the length of rowSlots or lineValues; e.g. 2 turns limits [5, 4,
        // 3, 5] into [3, 5, 5, 5] when rowNum is 6.
        System.arraycopy(rowSlots, columns, rowSlots, 0, rowSlots.length - columns);
        Arrays.fill(rowSlots, rowSlots.length - columns, rowSlots.length, rowNum - 1);
        System.arraycopy(lineValues, columns, lineValues, 0, lineValues.length - columns);
        Arrays.fill(lineValues, lineValues.length - columns, lineValues.length, 0);
        Iterator<RoadPoint> it = cells.iterator();
        while (it.hasNext()) {
            RoadPoint point = it.next();
            // With columns 2, a cell at posX 1 is removed and one at posX 5 becomes posX 3 with
            // tabX lowered by 2.
            if (point.posX < columns) {
                it.remove();
            } else {
                point.setPosX(point.posX - columns);
                point.tabX -= columns;
            }
        }
    }

    public void addCell(RoadPoint roadCell) {
        // Continues from the cursor the previous layout left, so points must arrive in order and
        // after setData.
        cells.add(layoutCell(roadCell));
        invalidate();
    }

    // 将一个点绘制到路纸上
    protected void drawCell(RoadPoint cell) {
        // Tiles are cellWidth squares on both axes, so posY scales by cellWidth; with cellWidth
        // 50, posX 2 and posY 3 fill (100, 150) to (150, 200). bitIndex must lie within
        // tileBitmaps.
        if (cell.bitIndex != -1 && tileBitmaps != null) {
            RectF rf = new RectF(cell.posX * cellWidth,
                    cell.posY * cellWidth,
                    (cell.posX + 1) * cellWidth,
                    (cell.posY + 1) * cellWidth);
            canvas.drawBitmap(tileBitmaps[cell.bitIndex], null, rf, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Kept for drawContent and drawCell, which draw on it; valid only during this draw pass.
        this.canvas = canvas;
        drawContent();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width spec is ignored. With height 300, rowNum 6 and colNum 20, cellWidth is 50 and
        // the view is 1000 wide; the fallback of 1 applies only when height is 0.
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        cellHeight = viewHeight / rowLines;
        cellWidth = viewHeight / rowNum > 0 ? viewHeight / rowNum : 1;
        viewWidth = cellWidth * colNum;
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }

    protected void drawContent() {
        // 重置背景色为白色
        canvas.drawColor(Color.WHITE);
        paint.setColor(Color.rgb(129, 119, 120));
        //画横线
        for (int i = 1; i < rowLines; i++) canvas.drawLine(0, i * cellHeight, viewWidth, i * cellHeight, paint);
        //画竖线
        for (int i = 1; i <= colLines; i++) canvas.drawLine(i * cellHeight, 0, i * cellHeight, viewHeight, paint);

        // 处理缓存中的点绘制到屏幕
        for (RoadPoint cell : cells) drawCell(cell);
        //绘制标记
        if (showMarkOne) drawCell(markOne);
        if (showMarkTwo) drawCell(markTwo);
    }

    public void setShowMark(int mode) {
        // Modes other than 1 and 2 leave both flags as they are but still redraw.
        switch (mode) {
            case modeOne:
                showMarkOne = true;
                showMarkTwo = false;
                break;
            case modeTwo:
                showMarkTwo = true;
                showMarkOne = false;
                break;
        }
        invalidate();
    }

    public void clearMarks() {
        showMarkTwo = false;
        showMarkOne = false;
        invalidate();
    }

    // 更标记类别
    public void updateMarks(RoadPoint roadCell) {
        int type;
        // Runs one layoutCell step on local copies, so the cursor, rowSlots and lastType stay
        // unchanged and the next real point still lands where it would have. Nothing is redrawn
        // here; setShowMark triggers the draw.
        int groupIndexBack = groupIndex;
        int runIndexBack = runIndex;
        int runCountBack = runCount;
        int columnBack = rowSlots[groupIndex];
        RoadPoint tempCell = new RoadPoint(-1, -1);
        if (isVisible(roadCell)) {
            type = getCellType(roadCell);
            // 如果类型变化
            if (lastType != -1 && lastType != type) {
                // 组索引一直增加
                groupIndexBack++;
                // 行置为0
                runIndexBack = 0;
                runCountBack = 0;
            } else {
                // Below the column limit the mark goes one row down; at the limit it steps right,
                // and at a limit of 0 it jumps right by runCountBack to row 0 of a new column.
                if (runIndexBack != columnBack) {
                    runIndexBack++;
                } else {
                    runCountBack++;
                    if (columnBack == 0) {
                        groupIndexBack += runCountBack;
                        runCountBack = 0;
                        runIndexBack = 0;
                    }
                }
            }
        } else {
            type = 0;
        }
        // Input code 4 or 1 moves markTwo and code 0 moves markOne; any other code moves neither.
        if (roadCell.bitIndex == 4 || roadCell.bitIndex == 1) {
            markTwo.posX = groupIndexBack + runCountBack;
            markTwo.posY = runIndexBack;
            // An invisible input gives type 0, so bitIndex -1 and drawCell skips the mark.
            markTwo.bitIndex = type - 1;
        }
        if (roadCell.bitIndex == 0) {
            markOne.posX = groupIndexBack + runCountBack;
            markOne.posY = runIndexBack;
            markOne.bitIndex = type - 1;
        }
    }

    // 计算点的类型
    protected int getCellType(RoadPoint cell) {
        // Returns 1 or 2 for the tile kind, or 0 for a negative tabY. With offset 1, a cell at
        // tabX 3 and tabY 0 gets 2 when lineValues[2] differs from lineValues[1]; at tabY 2 it
        // gets 2 only when lineValues[2] equals 2. A tabY of 0 needs tabX at least offset + 1.
        int type;
        if (cell.tabY == 0) {
            if (lineValues[cell.tabX - 1] != lineValues[cell.tabX - offset - 1])
                type = 2;
            else
                type = 1;
        } else if (cell.tabY > 0) {
            if (cell.tabY < lineValues[cell.tabX - offset]) {
                type = 1;
            } else if (cell.tabY == lineValues[cell.tabX - offset]) {
                type = 2;
            } else
                type = 1;
        } else type = 0;
        return type;
    }

    // 布局路纸的点
    protected RoadPoint layoutCell(RoadPoint originCell) {
        int type;
        // Each visible point moves the cursor once; the returned cell holds its grid spot in posX
        // and posY, the run's start column in tabX and its 0-based place in the run in tabY.
        RoadPoint cell = new RoadPoint(-1, -1, 0);
        // 过滤判断
        if (isVisible(originCell)) {
            type = getCellType(originCell);
            // 如果类型变化
            if (lastType != -1 && lastType != type) {
                // 组索引一直增加
                groupIndex++;
                // 行置为0
                runIndex = 0;
                runCount = 0;
                lastType = type;
            } else {
                // The current column's slot is compared. With rowNum 6 every
                // slot starts at 5. Six same-type cells fill rows 0 to 5, and the seventh steps
                // sideways to posX groupIndex + 1 at row 5, storing 4 as that column's limit.
                if (runIndex == rowSlots[groupIndex]) {
                    // Writes the limit of the column being stepped into, so groupIndex + runCount
                    // must stay inside rowSlots.
                    runCount++;
                    if (runIndex > 0)
                        rowSlots[groupIndex + runCount] = runIndex - 1;
                    else if (runIndex == 0) {
                        rowSlots[groupIndex + runCount] = runIndex;
                    }
                    lastType = type;
                    // 当一组到顶部
                    if (rowSlots[groupIndex] == 0) {
                        groupIndex += runCount;
                        runIndex = 0;
                        runCount = 0;
                    }
                } else {
                    runIndex++;
                    lastType = type;
                }
            }
            cell.posX = groupIndex + runCount;
            if (maxGroup < cell.posX) {
                maxGroup = cell.posX;
            }
            cell.posY = runIndex;
            cell.tabX = groupIndex;
            // A run of 8 in six rows ends at posX groupIndex + 2, row 5, with tabY 7.
            cell.tabY = runIndex + runCount;
            cell.bitIndex = type - 1;
        } else
            type = 0;
        return cell;
    }

    private boolean isVisible(RoadPoint cell) {
        boolean visible;
        if (limitedMode) {
            // Non-short-circuit operators evaluate every part. With origin x 3, a cell at tabX 3
            // and tabY 0 is hidden while tabY 1 is shown; limitedMode keeps only codes 0 and 1.
            visible = (cell.tabX > visibleOrigin.x | (cell.tabX == visibleOrigin.x & cell.tabY >= 1)) & cell.bitIndex < 2;
        } else
            visible = (cell.tabX > visibleOrigin.x | (cell.tabX == visibleOrigin.x & cell.tabY >= 1)) & cell.bitIndex < 8;
        return visible;
    }

    // 数据变化后调用
    protected void refresh() {
        invalidate();
    }

    public void setParent(View view) {
        parentView = view;
    }

    public void setVisibleLineNum(int num) {
        this.visibleLines = num;
    }

    public void release() {
        // tileBitmaps must be non-null here; afterwards cells and rowSlots are null, so the view
        // must not be fed data or drawn again.
        for (int i = 0; i < tileBitmaps.length; i++) {
            if (tileBitmaps[i] != null) {
                tileBitmaps[i].recycle();
                tileBitmaps[i] = null;
            }
        }
        tileBitmaps = null;
        cells = null;
        indexList = null;
        rowSlots = null;
    }

}

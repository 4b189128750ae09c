/*
 * Draws the superclass's column layout with a one-pixel line between tiles, shifting each tile and
 * each grid line by one pixel per line before it. Sizes come from setters rather than measurement:
 * viewWidth, viewHeight, cellWidth and cellHeight must be set before layout, and onMeasure reports
 * them as given. Layout, marks and tile kinds follow the superclass steps on the shared cursor
 * fields, with a private copy of the visibility filter.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ca.dg.R;

import java.util.ArrayList;

public abstract class RoadBaseLine extends RoadBase {

    public RoadBaseLine(Context context, AttributeSet attrs) {
        // The superclass constructor already reads the attribute, builds the paint and lists and
        // calls init, so init runs twice per instance and the lists and marks are replaced by new
        // empty ones.
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.RoadBase, 0, 0);

        limitedMode = a.getBoolean(0, false);

        a.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        cells = new ArrayList<>();
        markOne = new RoadPoint(0, 0);
        markTwo = new RoadPoint(0, 0);
        indexList = new ArrayList<>();
        init();
    }

    @Override
    protected abstract void init();

    // 按格宽缩放位图
    @Override
    public void scaleBitmaps() {
        for (int i = 0; i < tileBitmaps.length; i++)
            tileBitmaps[i] = Bitmap.createScaledBitmap(tileBitmaps[i], (int) cellWidth, (int) cellWidth, true);
    }

    @Override
    public void setData(ArrayList<RoadPoint> points, int[] values) {
        maxGroup = 0;
        groupIndex = 0;
        runIndex = -1;
        runCount = 0;
        // Needs rowSlots allocated and rowNum set first; setRowNum(6) gives every column a limit
        // of 5.
        for (int i = 0; i < rowSlots.length; i++)
            rowSlots[i] = rowNum - 1;
        lastType = -1;

        lineValues = values;
        cells.clear();
        for (RoadPoint cell : points) {
            // Code 13 becomes 1 here, changing the caller's point.
            if (cell.bitIndex > 12) {
                cell.bitIndex -= 12;
            }
            cells.add(layoutCell(cell));
        }
        refresh();
    }

    @Override
    public void addCell(RoadPoint roadCell) {
        // Places one more point after those already laid out and redraws.
        cells.add(layoutCell(roadCell));
        invalidate();
    }

    // 将一个点绘制到路纸上
    @Override
    protected void drawCell(RoadPoint cell) {
        // Adds posX + 1 pixels across and posY + 1 down for the lines; with cellWidth 20, posX 2
        // spans 43 to 63, between the vertical lines at 43 and 64, which matches only when
        // cellHeight equals cellWidth.
        if (cell.bitIndex != -1 && tileBitmaps != null) {
            RectF rf = new RectF(cell.posX * cellWidth + cell.posX + 1f,
                    cell.posY * cellWidth + cell.posY + 1f,
                    (cell.posX + 1) * cellWidth + cell.posX + 1f,
                    (cell.posY + 1) * cellWidth + cell.posY + 1f);
            canvas.drawBitmap(tileBitmaps[cell.bitIndex], null, rf, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        drawContent();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores both specs; the view measures 0 by 0 until setmWidth and setmHeight supply a
        // size.
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }

    @Override
    protected void drawContent() {
        // 重置背景色为白色
        canvas.drawColor(Color.WHITE);
        paint.setColor(Color.rgb(129, 119, 120));
        //画横线
        for (int i = 0; i <= rowLines; i++) {
            // Line i sits at i * cellHeight + i + 1, e.g. 1, 22 and 43 for cellHeight 20,
            // including both outer borders.
            canvas.drawLine(0, i * cellHeight + (i + 1), viewWidth, i * cellHeight + (i + 1), paint);
        }
        //画竖线
        for (int i = 0; i <= colLines; i++) {
            canvas.drawLine(i * cellHeight + (i + 1), 0, i * cellHeight + (i + 1), viewHeight, paint);
        }
        // 处理缓存中的点绘制到屏幕
        for (RoadPoint cell : cells) {
            drawCell(cell);
        }
        //绘制标记
        if (showMarkOne) {
            drawCell(markOne);
        }
        if (showMarkTwo) {
            drawCell(markTwo);
        }
    }

    @Override
    public void setShowMark(int mode) {
        // Mode 1 shows only markOne and mode 2 only markTwo; other values keep both flags.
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

    @Override
    public void clearMarks() {
        showMarkTwo = false;
        showMarkOne = false;
        invalidate();
    }

    // 更标记类别
    @Override
    public void updateMarks(RoadPoint roadCell) {
        int type;
        // Prediction only: the copies change, the real cursor does not. columnBack reads rowSlots
        // at groupIndex, so it must be in range, including after setmCols.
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
        // Codes 4 and 1 place markTwo, code 0 places markOne; the mark's tile is the predicted
        // type minus 1.
        if (roadCell.bitIndex == 4 || roadCell.bitIndex == 1) {
            markTwo.posX = groupIndexBack + runCountBack;
            markTwo.posY = runIndexBack;
            markTwo.bitIndex = type - 1;
        }
        if (roadCell.bitIndex == 0) {
            markOne.posX = groupIndexBack + runCountBack;
            markOne.posY = runIndexBack;
            markOne.bitIndex = type - 1;
        }
    }

    // 计算点的类型
    @Override
    protected int getCellType(RoadPoint cell) {
        // With tabY 3, the cell gets type 2 when lineValues[tabX - offset] is 3 and type 1 when it
        // is 4.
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
    @Override
    protected RoadPoint layoutCell(RoadPoint originCell) {
        int type;
        // Moves the shared cursor, so calls must follow the points' order; invisible points return
        // the placeholder without moving it.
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
                // The run's own column limit is compared. With rowNum 6, six same-type cells fill
                // rows 0 to 5, and the seventh steps right at row 5, storing 4 as that column's limit.
                if (runIndex == rowSlots[groupIndex]) {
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
            // With rowNum 6 and a run starting at column 0, the ninth same-type cell lands at posX
            // 3, row 5, with tabY 8.
            cell.posX = groupIndex + runCount;
            if (maxGroup < cell.posX) {
                maxGroup = cell.posX;
            }
            cell.posY = runIndex;
            cell.tabX = groupIndex;
            cell.tabY = runIndex + runCount;
            cell.bitIndex = type - 1;
        } else
            type = 0;
        return cell;
    }

    /**
     * Private here, so this class's layoutCell and updateMarks use this copy; visibleOrigin must
     * be non-null.
     */
    private boolean isVisible(RoadPoint cell) {
        boolean visible;
        if (limitedMode) {
            visible = (cell.tabX > visibleOrigin.x | (cell.tabX == visibleOrigin.x & cell.tabY >= 1)) & cell.bitIndex < 2;
        } else
            visible = (cell.tabX > visibleOrigin.x | (cell.tabX == visibleOrigin.x & cell.tabY >= 1)) & cell.bitIndex < 8;
        return visible;
    }

    // 数据变化后调用
    @Override
    protected void refresh() {
        invalidate();
    }

    @Override
    public void setParent(View view) {
        parentView = view;
    }

    @Override
    public void setVisibleLineNum(int num) {
        this.visibleLines = num;
    }

    public void setmWidth(float mWidth) {
        // onMeasure reports this width unchanged.
        this.viewWidth = mWidth;
    }

    public void setmHeight(float mHeight) {
        this.viewHeight = mHeight;
    }

    public void setmEveryWidth(float mEveryWidth) {
        // Side of every tile in drawCell and scaleBitmaps.
        this.cellWidth = mEveryWidth;
    }

    public void setmLineWidth(float mLineWidth) {
        // Spacing of the grid lines in drawContent.
        this.cellHeight = mLineWidth;
    }

    public void setROW(int ROW) {
        // drawContent draws rowLines + 1 horizontal lines, from index 0 to rowLines.
        this.rowLines = ROW;
    }

    public void setCOL(int COL) {
        this.colLines = COL;
    }

    public void setRowNum(int rowNum) {
        // Sets the limit setData and dropColumns give every column: rowNum - 1.
        this.rowNum = rowNum;
    }

    public void setColNum(int colNum) {
        this.colNum = colNum;
    }

    public void setmCols(int mCols) {
        // Moves the layout cursor; setData resets it to column 0 and row -1.
        this.groupIndex = mCols;
    }

    public void setmRows(int mRows) {
        this.runIndex = mRows;
    }

    @Override
    public void release() {
        // tileBitmaps must be non-null; afterwards cells, indexList and rowSlots are null, so
        // layout and drawing must not run again.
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

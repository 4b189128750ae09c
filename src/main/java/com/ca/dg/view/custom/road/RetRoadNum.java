/*
 * Lays out a list of numbers as a column road. Each number is classed; consecutive values of the
 * same class stack down one column, and a new class starts the next column. When a run reaches the
 * lowest free row of its column, it turns right along that row and lowers the free-row limit of
 * each column it crosses. Binding calls loadData, which resets the layout state and feeds each
 * value through addPoint and buildPoint. drawContent then paints the grid and every cell, and
 * scrolls the parent so the rightmost column stays in view.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.ArrayList;

//大小单双
public class RetRoadNum extends RoadBase {
    protected final int stateCount = 3;
    /**
     * This is a copy of the last bound list, kept so refresh2 can rebuild the layout from it.
     */
    public ArrayList<Integer> numbers = new ArrayList<>();
    /**
     * While this is true, bindNumbers does not overwrite numbers.
     */
    public boolean refreshing = false;
    protected Paint textPaint;
    public RetRoadNum(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(3);
    }
    @Override
    protected void init() {
        //当前路单默认有6行，50列，初始每列都为空，行级别都为5，方便进行计算
        rowLines = 6;
        colLines = 50;
        colNum = colLines;
        rowNum = rowLines;
        // rowSlots[c] is the lowest row a run may use in column c. It starts at row 5 and drops to
        // one above any turned run that passes along the bottom.
        rowSlots = new int[colNum];
        for (int i = 0; i < rowSlots.length; i++) {
            rowSlots[i] = rowNum - 1;
        }
    }
    @Override
    protected void drawContent(){
        canvas.drawColor(Color.WHITE);
        paint.setColor(Color.rgb(129, 119, 120));
        for (int i = 1; i < rowLines; i++) {
            canvas.drawLine(0, i * cellHeight, viewWidth, i * cellHeight, paint);
        }
        for (int i = 1; i <= colLines; i++) {
            canvas.drawLine(i * cellHeight, 0, i * cellHeight, viewHeight, paint);
        }
        for (RoadPoint cell : cells) {
            drawCell(cell);
        }
        // Scrolling happens only when there are cells and the visible column count is known.
        if(cells.size()>0 && visibleLines >0){
            if(parentView!=null && maxGroup>=visibleLines){
                // For example, maxGroup 12 with 10 visible columns gives offset 2 and a scroll of
                // 3 cell widths, so columns 3 to 12 fill the window.
                int offset = maxGroup-visibleLines;
                parentView.scrollTo((int) ((offset+1)*cellWidth),0);

            }else if(parentView!=null && maxGroup<visibleLines){
                parentView.scrollTo(0,0);
            }
        }
    }

    @Override
    protected void drawCell(RoadPoint cell) {
        switch (cell.type) {
            case 1:
                paint.setColor(Color.RED);
                break;
            case 2:
                paint.setColor(Color.BLACK);
                break;
            case 3:
                paint.setColor(Color.GREEN);
                break;
        }
        // The one-pixel inset leaves the grid lines visible between filled squares. Type 1 is
        // drawn red, type 2 black and type 3 green.
        canvas.drawRect(cell.posX * cellWidth + 1, cell.posY * cellWidth + 1, (cell.posX + 1) * cellWidth - 1, (cell.posY + 1) * cellWidth - 1, paint);
        textPaint.setTextSize(cellWidth / 4 * 3);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        canvas.drawText(cell.bitIndex + "", cell.posX * cellWidth + cellWidth / 2f, (cell.posY + 1) * cellWidth - 1f - fontMetrics.descent, textPaint);
    }
    @BindingAdapter("luziRetRoadNum")
    public static void bindNumbers(RetRoadNum roadBase, ArrayList<Integer> data) {
        // loadData does not reset maxGroup itself, so this reset lets it be recomputed from the
        // new list. It runs even for a null or empty list.
        roadBase.maxGroup=0;
        if (data != null) {
            // An empty list returns early and keeps the current cells and numbers.
            if (data.isEmpty()) {
                return;
            }
            // During refresh2, data is numbers itself, so clearing it first would empty the list
            // before addAll could copy it.
            if (!roadBase.refreshing) {
                roadBase.numbers.clear();
                roadBase.numbers.addAll(data);
            }
            roadBase.loadData(data);
            roadBase.invalidate();
        }
    }

    public void refresh2() {
        // The empty call only resets maxGroup. The flagged second call then rebuilds the layout
        // from the saved numbers.
        bindNumbers(this,new ArrayList<Integer>(0));
        refreshing = true;
        bindNumbers(this, numbers);
        refreshing = false;
    }

    public void loadData(ArrayList<Integer> data) {
        cells.clear();
        groupIndex = 0;
        runIndex = -1;
        runCount = 0;
        for (int i = 0; i < rowSlots.length; i++) {
            rowSlots[i] = rowNum - 1;
        }
        lastType = -1;
        // The loop walks from the last element to the first, so the last element becomes the first
        // point, at column 0.
        for (int i = data.size() - 1; i >= 0; i--) {
            addPoint(data.get(i));
        }
    }


    public void addPoint(int bitIndex) {
        RoadPoint cell = buildPoint(bitIndex);
        cells.add(cell);
    }
    public RoadPoint buildPoint(int bitIndex) {
        // The point starts at (-1, -1) with type 0. A value that classify rejects keeps these
        // defaults and is still added to cells.
        RoadPoint cell = new RoadPoint(-1, -1, 0);
        int type = classify(bitIndex);
        if (type > 0) {
            //新的一串开始
            if (lastType != -1 && lastType != type) {
                // groupIndex advances by only one. A new run can therefore start in a column an
                // earlier turned run crossed, and rowSlots stops it one row higher there.
                groupIndex++;
                runIndex = 0;
                runCount = 0;
                lastType = type;
            } else {
                //当前一串未完
                if (runIndex == rowSlots[groupIndex]) {
                    //横着放不下了，需要折行
                    runCount++;
                    // Trace: a run fills rows 0 to 5 of column 0. The seventh value sets runCount
                    // to 1, sets rowSlots[1] to 4 and lands at column 1, row 5; later values keep
                    // moving right.
                    if (runIndex > 0) {
                        rowSlots[groupIndex + runCount] = runIndex - 1;
                    } else if (runIndex == 0) {
                        rowSlots[groupIndex + runCount] = runIndex;
                    }
                    lastType = type;
                    // When the base column's own limit is row 0, the turn cannot go lower. The
                    // base column then moves to where the run reached, and counting restarts at
                    // row 0.
                    if (rowSlots[groupIndex] == 0) {
                        //第1列也放满了，入下一列
                        groupIndex += runCount;
                        runIndex = 0;
                        runCount = 0;
                    }
                } else {
                    //横着能放得下，不能折行
                    runIndex++;
                    lastType = type;
                }
            }
            // The column is the run's base column plus how far the run has turned right. maxGroup
            // keeps the rightmost column used, which drawContent needs for scrolling.
            cell.posX = groupIndex + runCount;
            if(maxGroup<cell.posX){
                maxGroup=cell.posX;
            }
            cell.posY = runIndex;
            cell.bitIndex = bitIndex;
            cell.type = type;
        }
        return cell;
    }

    /**
     * Type 1 covers the same 18 values that RetHistortRoad draws with its red bitmap, and type 2
     * covers the other 18 values from 1 to 36. Zero is type 3, and anything else gives -1.
     */
    public int classify(int bitIndex) {
        switch (bitIndex) {
            case 0:
                return 3;
            case 1:
            case 3:
            case 5:
            case 7:
            case 9:
            case 12:
            case 14:
            case 16:
            case 18:
            case 19:
            case 21:
            case 23:
            case 25:
            case 27:
            case 30:
            case 32:
            case 34:
            case 36:
                return 1;
            case 2:
            case 4:
            case 6:
            case 8:
            case 10:
            case 11:
            case 13:
            case 15:
            case 17:
            case 20:
            case 22:
            case 24:
            case 26:
            case 28:
            case 29:
            case 31:
            case 33:
            case 35:
                return 2;
        }
        return -1;
    }
}

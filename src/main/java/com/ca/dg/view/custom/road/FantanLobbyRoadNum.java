/*
 * Lays out a lobby road of numbered results on a 6-row, 100-column grid and draws each result as a
 * tile with its number on top. bindData stores the list in history unless keepHistory is set, then
 * calls recompute. recompute resets the placement state and feeds the results from last to first
 * through addResult and nextPoint. nextPoint groups consecutive results of the same parity, moving
 * down a column and turning right when the column is full, and keeps the widest column in
 * maxGroup. After drawing, drawContent scrolls the parent view so the newest column is visible.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.ca.dg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 饭摊大厅路单，显示数字
 */

public class FantanLobbyRoadNum extends RoadBase {
    public ArrayList<Integer> history = new ArrayList<>();
    protected Paint paint15 = new Paint();//画数字的画笔

    public boolean keepHistory = false;//为true时绑定数据不会更新history

    public FantanLobbyRoadNum(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint15.setColor(Color.WHITE);
        paint15.setTextAlign(Paint.Align.CENTER);
        paint15.setAntiAlias(true);
        paint15.setStrokeWidth(3);
    }

    @Override
    protected void init() {
        // rowSlots[c] is the lowest row a run may reach in column c; every column starts with the
        // bottom row, 5.
        rowLines = 6;
        colLines = 100;
        colNum = 100;
        rowNum = 6;
        rowSlots = new int[colNum];
        for (int i = 0; i < rowSlots.length; ++i) {
            rowSlots[i] = rowNum - 1;
        }

        // Tile 0 is drawn for even numbers and tile 1 for odd ones, picked by bitIndex % 2 in
        // drawCell.
        tileBitmaps = new Bitmap[2];

        tileBitmaps[0] = BitmapFactory.decodeResource(getResources(),
                R.drawable.bjl_player_point);
        tileBitmaps[1] = BitmapFactory.decodeResource(getResources(),
                R.drawable.bjl_banker_point);

        for (int i = 0; i < rowSlots.length; ++i) {
            rowSlots[i] = rowNum - 1;
        }

        // The listener removes itself, so the tiles are scaled only once, after the first layout
        // pass.
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                FantanLobbyRoadNum.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                FantanLobbyRoadNum.this.scaleBitmaps();
            }
        });
    }

    @Override
    protected void drawCell(RoadPoint point) {
        if (point.bitIndex != -1) {
            // Text size is 11/16 of the cell width; cells are square, so posY is also scaled by
            // cellWidth.
            paint15.setTextSize(11 * cellWidth / 16);//设置字体
            Paint.FontMetrics fontMetrics = paint15.getFontMetrics();

            RectF rectF = new RectF(point.posX * cellWidth, point.posY * cellWidth, (point.posX + 1) * cellWidth, (point.posY + 1) * cellWidth);
            canvas.drawBitmap(tileBitmaps[point.bitIndex % 2], null, rectF, paint);
            // Ascent is negative, so subtracting it moves the baseline down; the result puts the
            // glyph's ascent-to-descent span near the cell's vertical middle.
            canvas.drawText(point.bitIndex + "", point.posX * cellWidth + cellWidth / 2,
                    (point.posY * cellWidth + (cellWidth + fontMetrics.ascent) / 2) - fontMetrics.ascent - fontMetrics.descent / 2, paint15);//画文字
        }
    }

    //绘制完成后，滚动到最新的一列
    @Override
    protected void drawContent() {
        super.drawContent();
        if (cells.size() > 0 && visibleLines > 0) {
            if (parentView != null && cells.get(cells.size() - 1).posX >= visibleLines) {
                // Example: with 10 visible columns and maxGroup 14, the scroll is (14 - 10 + 1) *
                // cellWidth, five columns, so column 14 becomes the last one shown.
                int overflowLines = maxGroup - visibleLines;
                parentView.scrollTo((int) ((overflowLines + 1) * cellWidth), 0);
            } else if (parentView != null && maxGroup < visibleLines) {
                parentView.scrollTo(0, 0);
            }
        }
    }

    @BindingAdapter({"luziRetRoadNum"})
    public static void bindData(FantanLobbyRoadNum view, List<Integer> value) {
        // maxGroup is cleared only for a non-empty list. Nothing is recomputed or redrawn for a
        // null or empty list.
        if (value != null && !value.isEmpty()) {
            view.maxGroup = 0;
            if (!view.keepHistory) {
                view.history.clear();
                view.history.addAll(value);
            }
            view.recompute(value);
            view.invalidate();
        }
    }

    /**
     * 根据history向cell中填充数据
     */
    public void recompute(List<Integer> history) {
        cells.clear();
        groupIndex = 0;
        runIndex = -1;
        runCount = 0;
        for (int i = 0; i < rowSlots.length; ++i) {
            rowSlots[i] = rowNum - 1;
        }
        lastType = -1;
        //倒序添加
        for (int runIndex_i = history.size() - 1; runIndex_i >= 0; runIndex_i--) {
            addResult(history.get(runIndex_i));
        }
    }

    public void reset() {
    }

    public void addResult(int number) {
        cells.add(nextPoint(number));
    }

    /**
     * Right after recompute, runIndex is -1 and lastType is -1, so the first result drops to row 0
     * of column 0.
     */
    public RoadPoint nextPoint(int bitIndex) {
        RoadPoint point = new RoadPoint(-1, -1, bitIndex);
        int type = bitIndex % 2;
        // The new group starts one column right of where the previous run began, not past its
        // tail; the row limits set on tail columns keep the new run above that tail.
        if (lastType != -1 && lastType != type) { //类型改变，换到下一组
            groupIndex++;
            runIndex = 0;
            runCount = 0;
            lastType = type;
        } else {
            // Example with 6 rows: six same-parity results fill rows 0 to 5 of column g; the
            // seventh finds runIndex 5 equal to the limit, goes to (g+1, 5) and caps column g+1 at
            // row 4.
            if (runIndex == rowSlots[groupIndex]) { //该列已满，向右走
                runCount++;
                if (runIndex > 0) {
                    // rowSlots has colNum (100) entries, so groupIndex + runCount must stay below
                    // 100.
                    rowSlots[groupIndex + runCount] = runIndex - 1;
                } else if (runIndex == 0) {
                    rowSlots[groupIndex + runCount] = runIndex;
                }
                lastType = type;
                // A column capped at row 0 leaves no room to turn, so the result starts a fresh
                // run at the top of the column the tail reached.
                if (rowSlots[groupIndex] == 0) {//已到顶，从新列开始
                    groupIndex = groupIndex + runCount;
                    runIndex = 0;
                    runCount = 0;
                }
            } else { //向下走
                runIndex++;
                lastType = type;
            }
        }
        // posX includes the tail offset; maxGroup keeps the widest column for drawContent's
        // scroll.
        point.posX = (groupIndex + runCount);
        if (maxGroup < point.posX) {
            maxGroup = point.posX;
        }

        point.posY = runIndex;
        point.bitIndex = bitIndex;
        point.type = type;
        return point;
    }

}

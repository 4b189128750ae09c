/*
 * Draws a single-die result road in which each result fills one column of three cells: the die
 * face, a big or small label, and an odd or even label. loadData clears cells and feeds the
 * results from last to first through addPoint, which builds the three cells and advances one
 * column. drawContent paints a white grid, draws each cell, then scrolls the parent so the newest
 * column and two blank columns after it are in view. drawCell chooses by bitIndex between a die
 * tile, a coloured label box, or a digit drawn as text.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.ca.dg.R;
import com.game.dg.app.AppState;

import java.util.ArrayList;

public class JSSicBoRoad extends RetRoadNum {
    public JSSicBoRoad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        rowLines = 3;//行数
        colLines = 60;
        colNum = 60;
        rowNum = 3;
        rowSlots = new int[colNum];
        for (int i = 0; i < rowSlots.length; ++i) {
            rowSlots[i] = rowNum - 1;
        }

        // Tiles 1 to 6 show the matching die face, so drawCell indexes them directly with
        // bitIndex; tile 0 repeats face 1.
        tileBitmaps = new Bitmap[11];

        tileBitmaps[0] = BitmapFactory.decodeResource(getResources(),
                R.drawable.sz_1);
        tileBitmaps[1] = BitmapFactory.decodeResource(getResources(),
                R.drawable.sz_1);
        tileBitmaps[2] = BitmapFactory.decodeResource(getResources(),
                R.drawable.sz_2);
        tileBitmaps[3] = BitmapFactory.decodeResource(getResources(),
                R.drawable.sz_3);
        tileBitmaps[4] = BitmapFactory.decodeResource(getResources(),
                R.drawable.sz_4);
        tileBitmaps[5] = BitmapFactory.decodeResource(getResources(),
                R.drawable.sz_5);
        tileBitmaps[6] = BitmapFactory.decodeResource(getResources(),
                R.drawable.sz_6);
        tileBitmaps[7] = BitmapFactory.decodeResource(getResources(),
                R.drawable.red_circle_bg);
        tileBitmaps[8] = BitmapFactory.decodeResource(getResources(),
                R.drawable.black_circle_bg);
        tileBitmaps[9] = BitmapFactory.decodeResource(getResources(),
                R.drawable.sicbo_even_bg);
        tileBitmaps[10] = BitmapFactory.decodeResource(getResources(),
                R.drawable.sicbo_odd_bg);

        // Runs once: the listener is removed before the tiles are scaled to the laid-out cell
        // size.
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                JSSicBoRoad.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                JSSicBoRoad.this.scaleBitmaps();
            }
        });
    }

    @Override
    protected void drawContent() {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawColor(Color.WHITE);
        paint.setColor(Color.rgb(129, 119, 120));
        for (int rowIndex = 1; rowIndex < rowLines; ++rowIndex) {
            canvas.drawLine(0, rowIndex * cellHeight, viewWidth, rowIndex * cellHeight, paint);
        }

        // Column lines are drawn for all colLines columns, so the grid extends past the last
        // result.
        for (int colIndex = 1; colIndex <= colLines; ++colIndex) {
            canvas.drawLine(colIndex * cellHeight, 0, colIndex * cellHeight, viewHeight, paint);
        }

        for (RoadPoint cell : cells) {
            drawCell(cell);
        }

        if (cells.size() > 0 && visibleLines > 0) {
            if (parentView != null && cells.get(cells.size() - 1).posX >= visibleLines) {
                // Example: with 20 visible columns and the newest result in column 25, overflow is
                // 5 and the scroll is 8 columns, so columns 8 to 27 are shown, two past the
                // newest.
                int overflowLines = cells.get(cells.size() - 1).posX - visibleLines;
                parentView.scrollTo((int) ((overflowLines + 3) * cellWidth), 0);
            } else if (parentView != null && cells.get(cells.size() - 1).posX < visibleLines) {
                parentView.scrollTo(0, 0);
            }
        }
    }

    @Override
    protected void drawCell(RoadPoint point) {
        if (point.bitIndex != -1) {
            // An exception while drawing one cell is printed and only that cell is skipped; the
            // loop in drawContent goes on with the rest.
            try {
                // Values above 10 draw their tens digit as text, so 45 draws 4, with the baseline
                // one pixel plus the font descent above the cell's bottom edge.
                if (point.bitIndex > 10) { // 具体点数 骰子点数
                    textPaint.setTextSize(3 * cellWidth / 4);
                    textPaint.setColor(Color.BLACK);
                    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                    canvas.drawText(point.bitIndex / 10 + "",
                            (point.posX) * cellWidth + cellWidth / 2,
                            (point.posY + 1) * cellWidth - 1 - fontMetrics.descent,
                            textPaint);

                } else if (point.bitIndex == 7) { // 大
                    // Big: white label on a red box inset 1 pixel from the cell edges, with text
                    // at 3/4 of the cell width.
                    textPaint.setTextSize(3 * cellWidth / 4);
                    textPaint.setColor(Color.WHITE);
                    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                    paint.setColor(Color.rgb(244, 46, 46));
                    RectF rectF = new RectF(
                            point.posX * cellWidth + 1,
                            point.posY * cellWidth + 1,
                            (point.posX + 1) * cellWidth - 1,
                            (point.posY + 1) * cellWidth - 1);
                    canvas.drawRect(rectF, paint);
                    canvas.drawText(AppState.resources.getString(R.string.big_simp),
                            (point.posX) * cellWidth + cellWidth / 2,
                            (point.posY + 1) * cellWidth - 1 - fontMetrics.descent,
                            textPaint);

                } else if (point.bitIndex == 8) { // 小
                    // Small: white label on a green box with the same inset.
                    textPaint.setTextSize(3 * cellWidth / 4);
                    textPaint.setColor(Color.WHITE);
                    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                    paint.setColor(Color.rgb(45, 179, 143));
                    RectF rectF = new RectF(
                            point.posX * cellWidth + 1,
                            point.posY * cellWidth + 1,
                            (point.posX + 1) * cellWidth - 1,
                            (point.posY + 1) * cellWidth - 1);
                    canvas.drawRect(rectF, paint);
                    canvas.drawText(AppState.resources.getString(R.string.small_simp),
                            (point.posX) * cellWidth + cellWidth / 2,
                            (point.posY + 1) * cellWidth - 1 - fontMetrics.descent,
                            textPaint);

                } else if (point.bitIndex == 9) { //单
                    // Odd: the same green box as small.
                    textPaint.setTextSize(3 * cellWidth / 4);
                    textPaint.setColor(Color.WHITE);
                    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                    paint.setColor(Color.rgb(45, 179, 143));
                    RectF rectF = new RectF(
                            point.posX * cellWidth + 1,
                            point.posY * cellWidth + 1,
                            (point.posX + 1) * cellWidth - 1,
                            (point.posY + 1) * cellWidth - 1);
                    canvas.drawRect(rectF, paint);
                    canvas.drawText(AppState.resources.getString(R.string.odd_simp),
                            (point.posX) * cellWidth + cellWidth / 2,
                            (point.posY + 1) * cellWidth - 1 - fontMetrics.descent,
                            textPaint);

                } else if (point.bitIndex == 10) { //双
                    // Even: the same red box as big.
                    textPaint.setTextSize(3 * cellWidth / 4);
                    textPaint.setColor(Color.WHITE);
                    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                    paint.setColor(Color.rgb(244, 46, 46));
                    RectF rectF = new RectF(
                            point.posX * cellWidth + 1,
                            point.posY * cellWidth + 1,
                            (point.posX + 1) * cellWidth - 1,
                            (point.posY + 1) * cellWidth - 1);
                    canvas.drawRect(rectF, paint);
                    canvas.drawText(AppState.resources.getString(R.string.even_simp),
                            (point.posX) * cellWidth + cellWidth / 2,
                            (point.posY + 1) * cellWidth - 1 - fontMetrics.descent,
                            textPaint);

                } else {
                    // Faces 1 to 6 draw the tile stretched into the inset box; a value of 0 leaves
                    // the cell blank.
                    if (point.bitIndex != 0) {
                        paint.setColor(Color.BLACK);
                        RectF rectF = new RectF(
                                point.posX * cellWidth + 1,
                                point.posY * cellWidth + 1,
                                (point.posX + 1) * cellWidth - 1,
                                (point.posY + 1) * cellWidth - 1);
                        // paint's colour has no effect on the bitmap; only the tile's own pixels
                        // are drawn.
                        canvas.drawBitmap(tileBitmaps[point.bitIndex], null, rectF, paint);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadData(ArrayList<Integer> _numbers) {
        cells.clear();
        this.runIndex = 0;
        this.groupIndex = 0;
        if (_numbers != null) {
            // The list is copied before the loop, so the walk reads its own list rather than the
            // caller's.
            ArrayList<Integer> numbers = new ArrayList<>();
            numbers.addAll(_numbers);
            // Walking backwards puts the list's last element in column 0 and its first element in
            // the rightmost column.
            for (int i = numbers.size() - 1; i >= 0; --i) {
                this.addPoint(numbers.get(i));
            }
        }
    }

    @Override
    public void addPoint(int point) {
        // Example: point 5 gives the column 5, big (7), odd (9); point 2 gives 2, small (8), even
        // (10).
        RoadPoint cell = new RoadPoint();
        cell.setPosX(groupIndex);
        cell.setPosY(runIndex);
        cell.bitIndex = point;
        cells.add(cell);
        runIndex += 1;

        RoadPoint cell2 = new RoadPoint();
        RoadPoint cell3 = new RoadPoint();
        // Values above 3 count as big, so 4, 5 and 6 are big and 1 to 3 are small.
        if (point > 3) {
            cell2.bitIndex = 7; // 大
            cells.add(cell2);
        } else {
            cell2.bitIndex = 8; // 小
            cells.add(cell2);
        }
        // The position is set after the cell is added; the list holds the same object, so the
        // drawn cell still gets it.
        cell2.setPosX(groupIndex);
        cell2.setPosY(runIndex);
        runIndex += 1;

        // Parity is tested on the raw value: even values get label 10 and odd values label 9.
        if (point % 2 == 0) {
            cell3.bitIndex = 10; // 双
            cells.add(cell3);
        } else {
            cell3.bitIndex = 9; // 单
            cells.add(cell3);
        }
        cell3.setPosX(groupIndex);
        cell3.setPosY(runIndex);
        // Each result fills exactly one column, then placement moves to the top of the next one.
        runIndex = 0;
        groupIndex += 1;
    }

    @Override
    public void scaleBitmaps() {
        for (int i = 0; i < tileBitmaps.length; ++i) {
            // The scaled copies replace the originals, so any further call scales the
            // already-scaled tiles again.
            tileBitmaps[i] = Bitmap.createScaledBitmap(tileBitmaps[i], (int) cellWidth - 2, (int) cellWidth - 2, false);
        }

        invalidate();
    }
}

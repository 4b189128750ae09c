/*
 * Draws a three-dice result road in which each result fills one column with three dice tiles, one
 * for each decimal digit of the value. bindRoadNum1 saves the list in numbers and calls loadData,
 * which clears cells and adds the results from last to first through addPoint. drawContent paints
 * a white grid and the tiles, then scrolls the parent so the newest column is visible.
 * scaleBitmaps sizes the tiles once, after the first layout.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.ca.dg.R;

import java.util.ArrayList;

public class FscSicBoRoad extends RetRoadNum {
    public FscSicBoRoad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // Three rows, one per die, and up to 60 columns.
        rowLines = 3;//行数
        colLines = 60;
        colNum = 60;
        rowNum = 3;
        rowSlots = new int[colNum];
        for (int i = 0; i < rowSlots.length; ++i) {
            rowSlots[i] = rowNum - 1;
        }

        // Tile i shows die face i + 1; drawCell picks it with bitIndex - 1, so each digit is
        // expected to be 1 to 6.
        tileBitmaps = new Bitmap[6];

        tileBitmaps[0] = BitmapFactory.decodeResource(getResources(),
                R.drawable.fsz_1);
        tileBitmaps[1] = BitmapFactory.decodeResource(getResources(),
                R.drawable.fsz_2);
        tileBitmaps[2] = BitmapFactory.decodeResource(getResources(),
                R.drawable.fsz_3);
        tileBitmaps[3] = BitmapFactory.decodeResource(getResources(),
                R.drawable.fsz_4);
        tileBitmaps[4] = BitmapFactory.decodeResource(getResources(),
                R.drawable.fsz_5);
        tileBitmaps[5] = BitmapFactory.decodeResource(getResources(),
                R.drawable.fsz_6);

        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                FscSicBoRoad.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                FscSicBoRoad.this.scaleBitmaps();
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

        // Lines are drawn for all colLines columns, not just the filled ones, so the empty grid
        // spans the whole width.
        for (int colIndex = 1; colIndex <= colLines; ++colIndex) {
            canvas.drawLine(colIndex * cellHeight, 0, colIndex * cellHeight, viewHeight, paint);
        }

        for (RoadPoint cell : cells) {
            drawCell(cell);
        }

        if (cells.size() > 0 && visibleLines > 0) {
            int lastIndex = cells.size() - 1;
            if (parentView != null && cells.get(lastIndex).posX >= visibleLines) {
                // Example: with 20 visible columns and the newest result in column 25, overflow is
                // 5 and the scroll is 6 columns, which leaves column 25 at the right edge.
                int overflowLines = cells.get(lastIndex).posX - visibleLines;
                parentView.scrollTo((int) ((overflowLines + 1) * cellWidth), 0);
            } else if (parentView != null && cells.get(lastIndex).posX < visibleLines) {
                parentView.scrollTo(0, 0);
            }
        }
    }

    @Override
    protected void drawCell(RoadPoint point) {
        if (point.bitIndex != -1) {
            paint.setColor(Color.BLACK);

            // The 1-pixel offset pairs with tiles scaled to cellWidth - 2, leaving a 1-pixel gap
            // on every side of the cell.
            canvas.drawBitmap(tileBitmaps[point.bitIndex - 1], point.posX * cellWidth + 1, point.posY * cellWidth + 1, paint);
        }
    }

    @Override
    public void loadData(ArrayList<Integer> _numbers) {
        cells.clear();
        this.runIndex = 0;
        this.groupIndex = 0;
        if (_numbers != null) {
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
        // Example: 345 gives btype 3, m 4 and n 5, placed in rows 0, 1 and 2 of column groupIndex.
        int btype = point / 100;
        int stype = point % 100;

        int m = stype / 10;
        int n = stype % 10;

        RoadPoint cell = new RoadPoint();
        cell.setPosX(groupIndex);
        cell.setPosY(runIndex);
        cell.bitIndex = btype;
        cells.add(cell);
        runIndex += 1;

        RoadPoint cell2 = new RoadPoint();
        cell2.setPosX(groupIndex);
        cell2.setPosY(runIndex);
        cell2.bitIndex = m;
        cells.add(cell2);
        runIndex += 1;

        RoadPoint cell3 = new RoadPoint();
        cell3.setPosX(groupIndex);
        cell3.setPosY(runIndex);
        cell3.bitIndex = n;
        cells.add(cell3);
        // Each call fills exactly one column, then moves to the top of the next one.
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

    @Override
    public void refresh2() {
        FscSicBoRoad.bindRoadNum1(this, new ArrayList<Integer>(0));
        // refreshing stops bindRoadNum1 from clearing numbers while numbers itself is the list
        // being bound; clearing it first would leave nothing to copy back.
        refreshing = true;
        FscSicBoRoad.bindRoadNum1(this, numbers);
        refreshing = false;
    }

    @BindingAdapter({"luziRetRoadNum1"})
    public static void bindRoadNum1(RetRoadNum view, ArrayList<Integer> value) {
        // A null or empty list changes nothing and causes no redraw.
        if (value != null && !value.isEmpty()) {
            if (!view.refreshing) {
                view.numbers.clear();
                view.numbers.addAll(value);
            }
            view.loadData(value);
            view.invalidate();
        }
    }
}

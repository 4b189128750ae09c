/*
 * Draws a three-row road in which each column shows the three dice of one sic bo result as tile
 * bitmaps, one die per row. setData resets the inherited counters and passes results to addResult,
 * which splits each result into three cells in one column. drawContent paints a square grid, draws
 * each cell through drawCell, and scrolls the parent so that the newest column is visible.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ca.dg.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class SicboRoadNum extends RoadBase {

    Bitmap[] tileBitmaps2;
    RectF cellRect;

    protected Paint textPaint = new Paint();
    private float gap;
    private float padding;

    public SicboRoadNum(Context context, AttributeSet as) {
        super(context, as);

        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(3);
        textPaint.setTextSize(AutoUtils.getPercentHeightSize(22));
        textPaint.setColor(Color.rgb(255, 255, 255));

        gap = AutoUtils.getPercentWidthSize(4);
        padding = AutoUtils.getPercentWidthSize(1);
    }

    @Override
    protected void init() {
        colNum = 3;
        colLines = 100;
        rowLines = 100;
        rowNum = 3;


        rowSlots = new int[rowLines];
        for (int r = 0; r < rowSlots.length; r += 1) {
            rowSlots[r] = rowNum - 1;
        }


        // The tiles are decoded only once, and later init calls keep them. Tile i is drawn for a
        // die digit of i + 1.
        if (tileBitmaps2 == null) {
            tileBitmaps2 = new Bitmap[6];
            tileBitmaps2[0] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sicbo_tz1);
            tileBitmaps2[1] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sicbo_tz2);
            tileBitmaps2[2] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sicbo_tz3);
            tileBitmaps2[3] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sicbo_tz4);
            tileBitmaps2[4] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sicbo_tz5);
            tileBitmaps2[5] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sicbo_tz6);
        }
    }

    @Override
    protected void drawContent() {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        canvas.drawColor(Color.WHITE);

        // Drawing horizontal lines
        paint.setColor(Color.rgb(230, 230, 230));
        for (int r = 0; r <= rowNum; r += 1) {
            // Cells are square, so the horizontal lines sit at multiples of cellWidth rather than
            // at fractions of viewHeight. rowNum + 1 lines bound the three rows.
            canvas.drawLine(0, r * cellWidth, viewWidth, r * cellWidth, paint);
        }

        // Drawing vertical lines
        for (int c = 0; c <= colLines; c += 1) {
            paint.setColor(Color.rgb(230, 230, 230));
            canvas.drawLine(c * cellWidth, 0, c * cellWidth, viewHeight, paint);
        }

        // Draw all cells
        for (RoadPoint point : cells)
            drawCell(point);

        // Slide the road when it surpasses the scroll limit
        if (cells.size() > 0 && visibleLines > 0 && parentView != null) {
            // With maxGroup 14 and visibleLines 10, col is 5, so the parent scrolls by 5 *
            // cellWidth and the last ten columns show.
            if (maxGroup + 1 > visibleLines) {                // if it surpassed the view
                int col = maxGroup + 1 - visibleLines;            // no. hidden columns
                parentView.scrollTo((int) (col * cellWidth), 0);    // scroll to show them
            } else {
                parentView.scrollTo(0, 0);                        // scroll back to the start
            }
        }
    }

    @Override
    protected void drawCell(RoadPoint point) {
        cellRect = new RectF();
        // Each cell is a cellWidth square at (posX, posY), inset by padding. For example, posX 2
        // and posY 1 span x from 2 * cellWidth + padding to 3 * cellWidth - padding, truncated to
        // whole pixels.
        cellRect.left = (int) (padding + point.posX * cellWidth);
        cellRect.top = (int) (padding + point.posY * cellWidth);
        cellRect.right = (int) ((point.posX + 1) * cellWidth - padding);
        cellRect.bottom = (int) ((point.posY + 1) * cellWidth - padding);
        // bitIndex must be between 0 and 5. That holds only when each die digit passed to
        // addResult is between 1 and 6.
        canvas.drawBitmap(tileBitmaps2[point.bitIndex], null, cellRect, paint);
        paint.setShader(null);
    }

    @BindingAdapter({"roadDataNum"})
    public static void setRoadData(SicboRoadNum road, ArrayList<Integer> list) {
        if (list != null) {
            road.setData(list);
        }
    }

    /**
     * Clears the road and re-adds results from the list's last element to its first, so the last
     * element is column 0. A null list only clears the road.
     */
    public void setData(ArrayList<Integer> list) {
        cells.clear();
        runIndex = 0;
        groupIndex = 0;
        maxGroup = 0;

        if (list != null) {
            ArrayList<Integer> cloneList = new ArrayList<Integer>();
            cloneList.addAll(list);
            for (int i = cloneList.size() - 1; i >= 0; i--) {
                addResult(cloneList.get(i));
            }
        }
        invalidate();
    }

    /**
     * For example, 416 gives digits 4, 1, 6, so rows 0, 1 and 2 of the current column get tiles 3,
     * 0 and 5. Then groupIndex moves on and maxGroup records the column just filled.
     */
    public void addResult(int n) {
        // the result holds the three dice as decimal digits
        int num1 = n / 100;
        int num2 = (n % 100) / 10;
        int num3 = (n % 100) % 10;
        RoadPoint point = new RoadPoint();
        point.bitIndex = num1 - 1;
        point.setPosX(groupIndex);
        point.setPosY(0);
        cells.add(point);

        point = new RoadPoint();
        point.bitIndex = num2 - 1;
        point.setPosX(groupIndex);
        point.setPosY(1);
        cells.add(point);

        point = new RoadPoint();
        point.bitIndex = num3 - 1;
        point.setPosX(groupIndex);
        point.setPosY(2);
        cells.add(point);
        groupIndex += 1;
        maxGroup = point.posX;
    }


    @Override
    protected void onMeasure(int width, int height) {
        super.onMeasure(width, height);
        viewHeight = View.MeasureSpec.getSize(height);
        // The cell side is scaled from height units and used for both axes. The width is fixed at
        // rowLines cells, whatever the spec says.
        cellWidth = AutoUtils.getPercentHeightSize(35);
        viewWidth = cellWidth * rowLines;
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }


}

/*
 * Draws a two-row, horizontally scrolling road of sic bo results on a white grid. setData resets
 * the inherited cells and counters, then passes each three-digit result to addResult, which turns
 * it into cells that share one column. drawContent paints the grid, hands every cell to drawCell,
 * and then scrolls the parent so that the newest column stays in view. onMeasure sets cellWidth
 * and viewHeight, which every drawing step uses.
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
import com.game.dg.app.AppState;
import com.ca.http.util.Logger;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class SicboRoadBigEven extends RoadBase {

    Bitmap redBitmap;
    Bitmap zeroBitmap;
    Bitmap greenBitmap;

    RectF topRect, bottomRect, tieRect;

    protected Paint textPaint = new Paint();
    private float gap;
    private float padding;
    private float spacing;

    public SicboRoadBigEven(Context context, AttributeSet as) {
        super(context, as);

        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(3);
        textPaint.setTextSize(AutoUtils.getPercentHeightSize(22));
        textPaint.setColor(Color.rgb(255, 255, 255));

        gap = AutoUtils.getPercentWidthSize(4);
        padding = AutoUtils.getPercentWidthSize(2);
    }

    @Override
    protected void init() {
        // There are two rows and room for 100 columns; onMeasure makes the view rowLines cells
        // wide.
        colNum = 2;
        colLines = 100;
        rowLines = 100;
        rowNum = 2;


        rowSlots = new int[rowLines];
        for (int r = 0; r < rowSlots.length; r += 1) {
            rowSlots[r] = rowNum - 1;
        }


        // These bitmaps are decoded again on each init call. Red marks type 1, green marks type 2,
        // and zero marks the full-height type 10 cell.
        redBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sicbo_road_red);
        zeroBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sicbo_road_zero);
        greenBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sicbo_road_green);

        bottomRect = new RectF();
        topRect = new RectF();
        tieRect = new RectF();
    }

    @Override
    protected void drawContent() {

        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        canvas.drawColor(Color.WHITE);

        // Drawing horizontal lines
        paint.setColor(Color.rgb(230, 230, 230));
        // A single horizontal line at half height splits the view into the top row and the bottom
        // row.
        canvas.drawLine(0, viewHeight / 2f, viewWidth, viewHeight / 2.0f, paint);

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
            // maxGroup is the last column used, so maxGroup + 1 columns are filled. For example,
            // maxGroup 14 with visibleLines 10 gives col 5, and the parent scrolls by 5 *
            // cellWidth.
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

        bottomRect = new RectF();
        topRect = new RectF();
        tieRect = new RectF();

        // Type 10 fills the whole height with the zero bitmap and the wei label. For any other
        // type, posY 0 picks the top half and any other posY the bottom half; type 1 draws red and
        // every other type draws green.
        int t = point.type;
        if (t == 10) {
            tieRect = new RectF();
            tieRect.left = (int) (padding + point.posX * cellWidth);
            tieRect.top = (int) (padding);
            tieRect.right = (int) ((point.posX + 1) * cellWidth - padding);
            tieRect.bottom = (int) (viewHeight - padding);
            canvas.drawBitmap(zeroBitmap, null, tieRect, paint);
            // Adding half of |ascent + descent| lowers the baseline so the glyphs sit centred on
            // the half-height line. The half-row labels use the same offset around the quarter and
            // three-quarter lines.
            canvas.drawText(AppState.resources.getString(R.string.wei), point.posX * cellWidth + cellWidth / 2.0f, viewHeight / 2.0f + Math.abs(textPaint.ascent() + textPaint.descent()) / 2.0f, textPaint);
        } else {
            if (point.posY == 0) {
                topRect = new RectF();
                topRect.left = (int) (padding + point.posX * cellWidth);
                topRect.top = (int) (padding);
                topRect.right = (int) ((point.posX + 1) * cellWidth - padding);
                topRect.bottom = (int) (viewHeight / 2.0f - padding);
                // draw
                if (t == 1) {
                    canvas.drawBitmap(redBitmap, null, topRect, paint);
                    canvas.drawText(AppState.resources.getString(R.string.big_simp), point.posX * cellWidth + cellWidth / 2.0f, viewHeight / 4.0f + Math.abs(textPaint.ascent() + textPaint.descent()) / 2.0f, textPaint);
                } else {
                    canvas.drawBitmap(greenBitmap, null, topRect, paint);
                    canvas.drawText(AppState.resources.getString(R.string.small_simp), point.posX * cellWidth + cellWidth / 2.0f, viewHeight / 4.0f + Math.abs(textPaint.ascent() + textPaint.descent()) / 2.0f, textPaint);
                }
            } else {
                bottomRect = new RectF();
                bottomRect.left = (int) (padding + point.posX * cellWidth);
                // The bottom half starts at the midline plus padding, which leaves a gap of 2 *
                // padding between the two halves.
                bottomRect.top = (int) (padding + viewHeight / 2.0f);
                bottomRect.right = (int) ((point.posX + 1) * cellWidth - padding);
                bottomRect.bottom = (int) (viewHeight - padding);
                // draw
                if (t == 1) {
                    canvas.drawBitmap(redBitmap, null, bottomRect, paint);
                    canvas.drawText(AppState.resources.getString(R.string.even_simp), point.posX * cellWidth + cellWidth / 2.0f, viewHeight / 4.0f * 3.0f + Math.abs(textPaint.ascent() + textPaint.descent()) / 2.0f, textPaint);
                } else {
                    canvas.drawBitmap(greenBitmap, null, bottomRect, paint);
                    canvas.drawText(AppState.resources.getString(R.string.odd_simp), point.posX * cellWidth + cellWidth / 2.0f, viewHeight / 4.0f * 3.0f + Math.abs(textPaint.ascent() + textPaint.descent()) / 2.0f, textPaint);
                }
            }
        }

        paint.setShader(null);
    }

    @BindingAdapter({"roadDataNum"})
    public static void setRoadData(SicboRoadBigEven road, ArrayList<Integer> list) {
        if (list != null) {
            Logger.i("sicbo", "执行了 road.initRoad");
            road.setData(list);
        }
    }

    /**
     * Rebuilds the road from zeroed counters. Results are added from the list's last element to
     * its first, so the last element lands in column 0. A null list only clears the road.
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
        Logger.i("sicbo", "执行了 invalidate");
        invalidate();
    }

    /**
     * Takes n as three decimal digits, one die each. For example, 245 gives dice 2, 4, 5 with sum
     * 11. The top cell is type 1 (red, big_simp), and because 11 is odd the bottom cell is type 2
     * (green, odd_simp).
     */
    public void addResult(int n) {
        // the result holds the three dice as decimal digits
        int num1 = n / 100;
        int num2 = (n % 100) / 10;
        int num3 = (n % 100) % 10;
        int sum = num1 + num2 + num3;

        int type = 2;
        // Sums from 11 to 17 become type 1, and every other sum stays type 2.
        if (sum >= 11 && sum <= 17) {
            type = 1;
        }

        // triple
        if (num1 == num2 && num2 == num3) {
            // The triple check comes after the sum test, so a triple such as 333 (sum 9) always
            // ends up as type 10.
            type = 10;
        }

        // A triple takes one full-height cell in row 0, and any other result takes two cells in
        // the same column. Both branches advance groupIndex once, so each result uses exactly one
        // column.
        if (type == 10) {
            RoadPoint point = new RoadPoint();
            point.bitIndex = sum * 10;
            point.setPosX(groupIndex);
            point.setPosY(0);
            point.type = type;
            cells.add(point);
            groupIndex += 1;
            maxGroup = point.posX;
        } else {
            RoadPoint point = new RoadPoint();
            point.bitIndex = sum * 10;
            point.setPosX(groupIndex);
            point.type = type;
            point.setPosY(0);
            cells.add(point);
            maxGroup = point.posX;
            // odd/even cell
            point = new RoadPoint();
            point.bitIndex = sum * 10;
            // An even sum gives type 1 (red, even_simp), and an odd sum gives type 2 (green,
            // odd_simp).
            point.type = sum % 2 == 0 ? 1 : 2;
            point.setPosX(groupIndex);
            point.setPosY(1);
            cells.add(point);
            groupIndex += 1;
        }
    }


    @Override
    protected void onMeasure(int width, int height) {
        super.onMeasure(width, height);
        // The height comes from the spec, but the width ignores the spec and is fixed at rowLines
        // * cellWidth, which leaves the parent to scroll across it.
        viewHeight = View.MeasureSpec.getSize(height);
        cellWidth = AutoUtils.getPercentWidthSize(34);
        viewWidth = cellWidth * rowLines;
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }
}

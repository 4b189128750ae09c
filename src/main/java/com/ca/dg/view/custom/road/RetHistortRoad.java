/*
 * Shows a horizontal history strip of two rows and fifty columns, with each number in its own
 * column. Values in the case list of drawCell get a red bitmap in the lower row, zero gets a
 * full-height bitmap, and every other value gets a black bitmap in the upper row. loadData places
 * the first list element in the rightmost column and later ones leftward. drawContent then paints
 * the grid and passes every point to drawCell. onMeasure fixes the width at fifty cell widths,
 * whatever the width spec says.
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

public class RetHistortRoad extends RoadBase {

    /**
     * This is the paint for the numbers: white, centered and anti-aliased. Its size comes from the
     * screen-scaled height, so the text follows the layout scaling.
     */
    protected Paint paint16 = new Paint();
    private float paddingLarge;
    /**
     * This is the inset between a bitmap and its cell border or the midline, applied on each side.
     */
    private float paddingSmall;
    Bitmap redBitmap;
    Bitmap blackBitmap;
    Bitmap zeroBitmap;
    /**
     * These rectangles are reused on every drawCell call, so drawing a cell allocates no new
     * objects.
     */
    RectF redRect;
    RectF blackRect;
    RectF zeroRect;

    private float spacing;

    public RetHistortRoad(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint16.setColor(Color.WHITE);
        paint16.setTextAlign(Paint.Align.CENTER);
        paint16.setAntiAlias(true);
        paint16.setStrokeWidth(3);
        paint16.setTextSize(AutoUtils.getPercentHeightSize(22));
        paint16.setColor(Color.rgb(255, 255, 255));
        paddingLarge = AutoUtils.getPercentWidthSize(4);
        paddingSmall = AutoUtils.getPercentWidthSize(2);

    }

    @Override
    protected void init() {
        // The two rows are the upper and lower halves of the strip. rowSlots is filled as in the
        // base layout, though loadData here places points directly.
        rowLines = 2;
        colLines = 50;
        colNum = colLines;
        rowNum = rowLines;
        rowSlots = new int[colNum];
        for (int i = 0; i < rowSlots.length; i++) {
            rowSlots[i] = rowNum - 1;
        }
        // The bitmaps are decoded once here and scaled into each target rectangle at draw time.
        redBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ret_road_red);
        blackBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ret_road_balck);
        zeroBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ret_road_zero);
        zeroRect = new RectF();
        redRect = new RectF();
        blackRect = new RectF();
    }

    @Override
    protected void drawContent() {
        // The draw filter adds anti-aliasing and bitmap filtering to everything drawn on this
        // canvas, which smooths the scaled bitmaps.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawColor(Color.WHITE);
        paint.setColor(Color.rgb(230, 230, 230));
        // This midline separates the upper black row from the lower red row.
        canvas.drawLine(0, viewHeight / 2, viewWidth, viewHeight / 2, paint);
        // Using <= draws colLines + 1 vertical lines, so both outer edges of the fifty columns get
        // a border.
        for (int i = 0; i <= colLines; i++) {
            paint.setColor(Color.rgb(230, 230, 230));
            canvas.drawLine(i * cellWidth, 0, i * cellWidth, viewHeight, paint);
        }
        for (RoadPoint cell : cells) {
            drawCell(cell);
        }
    }

    @Override
    protected void drawCell(RoadPoint cell) {
        // The case list picks the values shown in the lower half. Zero spans both halves, and
        // every other value, including ones outside 0 to 36, goes to the upper half.
        switch (cell.bitIndex) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 9:
            case 12:
            case 14:
            case 16:
            case 19:
            case 18:
            case 21:
            case 23:
            case 25:
            case 27:
            case 30:
            case 32:
            case 34:
            case 36:
                redRect.left = (int) (cell.posX * cellWidth + paddingSmall);
                redRect.top = (int) (viewHeight / 2 + paddingSmall);
                redRect.right = (int) ((cell.posX + 1) * cellWidth - paddingSmall);
                redRect.bottom = (int) (viewHeight - paddingSmall);
                canvas.drawBitmap(redBitmap, null, redRect, paint);
                // The baseline is the half's center plus half of |ascent + descent|, which centers
                // the glyphs. For example, ascent -20 and descent 5 put it 7.5 pixels below the
                // line at three quarters of the height.
                canvas.drawText(cell.bitIndex + "", cell.posX * cellWidth + cellWidth / 2, viewHeight / 4 * 3 + Math.abs(paint16.ascent() + paint16.descent()) / 2, paint16);
                break;
            case 0:
                zeroRect.left = (int) (cell.posX * cellWidth + paddingSmall);
                zeroRect.top = (int) paddingSmall;
                zeroRect.right = (int) ((cell.posX + 1) * cellWidth - paddingSmall);
                zeroRect.bottom = (int) (viewHeight - paddingSmall);
                canvas.drawBitmap(zeroBitmap, null, zeroRect, paint);
                canvas.drawText("0", cell.posX * cellWidth + cellWidth / 2, viewHeight / 2 + Math.abs(paint16.ascent() + paint16.descent()) / 2, paint16);
                break;
            default:
                blackRect.left = (int) (cell.posX * cellWidth + paddingSmall);
                blackRect.top = (int) paddingSmall;
                blackRect.right = (int) ((cell.posX + 1) * cellWidth - paddingSmall);
                blackRect.bottom = (int) (viewHeight / 2 - paddingSmall);
                canvas.drawBitmap(blackBitmap, null, blackRect, paint);
                canvas.drawText(cell.bitIndex + "", cell.posX * cellWidth + cellWidth / 2, viewHeight / 4 + Math.abs(paint16.ascent() + paint16.descent()) / 2, paint16);
                break;
        }
        paint.setShader(null);
    }

    @BindingAdapter("roadDataNum")
    public static void bindRoadData(RetHistortRoad retRoad, ArrayList<Integer> data) {
        if (data != null) {
            retRoad.loadData(data);
            retRoad.invalidate();
        }

    }


    /**
     * The run-layout counters are reset so the state matches a fresh start. Placement here ignores
     * them, and it ignores the value's class too.
     */
    public void loadData(ArrayList<Integer> data) {
        cells.clear();
        groupIndex = 0;
        runIndex = -1;
        runCount = 0;
        for (int i = 0; i < rowSlots.length; i++) {
            rowSlots[i] = rowNum - 1;
        }
        lastType = -1;
        for (int i = 0, length = data.size(); i < length; i++) {
            RoadPoint roadPoint = new RoadPoint();

            // Columns are filled in reverse order: with five values, element 0 goes to column 4
            // and element 4 to column 0. Every point stays in row 0 with type 0, because drawCell
            // chooses by value.
            roadPoint.posX = length - 1 - i;
            roadPoint.posY = 0;
            roadPoint.bitIndex = data.get(i);
            cells.add(roadPoint);

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height follows the parent spec, while the width is forced to fifty fixed cells of 34
        // scaled units each. setMeasuredDimension replaces what super measured.
        this.viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        this.cellWidth = AutoUtils.getPercentWidthSize(34);
        this.viewWidth = cellWidth * colNum;
        setMeasuredDimension((int) viewWidth,(int) viewHeight);
    }
}

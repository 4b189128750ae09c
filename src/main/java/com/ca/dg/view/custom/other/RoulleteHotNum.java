/*
 * Draws a strip of 37 coloured cells along the bottom, labelled 0 to 36 in roulette colours, and
 * above each cell a bar whose height grows with that number's count from the list passed to
 * setDatas. onMeasure derives the cell width and the height per count from the measured size, and
 * onDraw depends on both. setDatas only stores the list and asks for a redraw, so bars and counts
 * appear on the next draw. Counts above maxCount are drawn at full height.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Bar chart of the hit count for each roulette number 0-36.
 */
public class RoulleteHotNum extends TextView {

    private Paint paint = new Paint();

    private int viewWidth, viewHeight;

    private int cellWidth, unitHeight;

    /**
     * Cap used both to split the free height into units and to clamp tall bars; fixed at 30 in the
     * constructor.
     */
    private int maxCount;

    private ArrayList<Integer> datas;

    public RoulleteHotNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);

        maxCount = 30;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The base strip is one row of square cells, each cellWidth wide and cellWidth tall.
        for (int i = 0; i < 37; i++) {
            paint.setColor(getCellColor(i));
            canvas.drawRect(i * cellWidth, viewHeight - cellWidth, cellWidth * (i + 1), viewHeight, paint);
        }

        paint.setColor(Color.argb(0, 0, 0, 0));
        paint.setStrokeWidth(2);
        canvas.drawLine(0, viewHeight - cellWidth, viewWidth, viewHeight - cellWidth, paint);


        // Indexes 0 to 36 are read, so a non-empty list must hold at least 37 counts.
        if(datas!=null&&datas.size()>0){
            for (int i = 0; i < 37; i++) {
                paint.setColor(getCellColor(i));
                // Each bar stands 2 px above the strip: its bottom is viewHeight - cellWidth - 2
                // and its top is barHeight higher.
                canvas.drawRect(i * cellWidth, viewHeight - barHeight(datas.get(i))-cellWidth-2, cellWidth * (i + 1), viewHeight-cellWidth-2, paint);

                paint.setColor(Color.rgb(255,255,209));
                paint.setTextSize(cellWidth/4*3);
                Paint.FontMetrics fm = paint.getFontMetrics();
                // The baseline sits one descent above the bottom edge, so the number label ends at
                // the bottom of its cell.
                canvas.drawText("" + i, i * cellWidth+ cellWidth/2, viewHeight -fm.descent, paint);
                // The count is drawn with its baseline one descent above the top of its bar.
                canvas.drawText("" + datas.get(i), i * cellWidth+ cellWidth/2, viewHeight-barHeight(datas.get(i))-cellWidth-2-fm.descent, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Integer division drops the remainder; a width of 740 gives cells 20 px wide, and a
        // height of 400 then gives (400 - 60) / 30 = 11 px per count.
        cellWidth = viewWidth / 37;
        // Three cell heights are kept free for the strip and the count label above the tallest
        // bar.
        unitHeight = (viewHeight - cellWidth*3) / maxCount;
    }

    private int barHeight(int data) {
        // With unitHeight 11, a count of 5 gives 55 px, while 45 is clamped to 30 * 11 = 330 px.
        return data > maxCount ? maxCount * unitHeight : data * unitHeight;
    }

    public void setDatas(ArrayList<Integer> datas) {
        this.datas = datas;
        invalidate();
    }

    /**
     * 0 is green, the listed numbers are red or black, and anything outside 0 to 36 falls back to
     * red.
     */
    private int getCellColor(int i) {
        int color = Color.RED;
        switch (i) {
            case 0:
                color = Color.GREEN;
                break;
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
                color = Color.RED;
                break;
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
                color = Color.BLACK;
                break;
        }
        return color;
    }

}

/*
 * Draws a road grid of circles, using the RetRoadNum layout but classing each number only by
 * parity. Each cell gets a red or blue circle with the number written over it in white.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

public class JSSicBoRoadEvenOdd extends RetRoadNum {

    public JSSicBoRoadEvenOdd(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
    @Override
    protected void drawCell(RoadPoint cell) {
        // The text size is three quarters of the cell width. The baseline sits at the cell bottom
        // minus 1 and the font descent, so the digits stay inside the circle's cell.
        textPaint.setTextSize(cellWidth / 4 * 3);
        textPaint.setColor(Color.WHITE);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        switch (cell.type) {
            case 1:
                paint.setColor(Color.RED);
                break;
            case 2:
                paint.setColor(Color.BLUE);
                break;
        }
        canvas.drawCircle(cell.posX * cellWidth + cellWidth / 2f, cell.posY * cellWidth + cellWidth / 2f, cellWidth / 2f, paint);
        canvas.drawText(cell.bitIndex + "", cell.posX * cellWidth + cellWidth / 2f, (cell.posY + 1) * cellWidth - 1f - fontMetrics.descent, textPaint);

    }

    @Override
    public int classify(int bitIndex) {

        // Even values, zero included, give type 1 (red) and odd values give 2 (blue), so only 1 or
        // 2 comes back. A negative odd value has remainder -1 and still maps to 2.
        int temp =bitIndex % 2;
        return temp == 0 ? (temp == 0 ? 1 : -1) : 2;

    }
}

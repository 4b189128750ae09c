/*
 * Inherits the RetRoadNum run layout through RetRoadBigSmall but overrides both drawing and
 * classing, so nothing of the high/low split remains. Each cell shows a localized even, odd or
 * zero label in red, blue or green text. Unlike the parity circle road, zero gets its own type
 * here and values above 36 are rejected.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.ca.dg.R;
import com.game.dg.app.AppState;

public class RetRoadEvenOdd extends RetRoadBigSmall {

    public RetRoadEvenOdd(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
    @Override
    protected void drawCell(RoadPoint cell) {
        textPaint.setTextSize(cellWidth / 4 * 3);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // The label strings are read from AppState.resources, so that field must be non-null by
        // the time the view draws.
        switch (cell.type) {
            case 1:
                textPaint.setColor(Color.RED);
                canvas.drawText(AppState.resources.getString(R.string.even_simp), cell.posX * cellWidth + cellWidth / 2f, (cell.posY + 1) * cellWidth - 1f - fontMetrics.descent, textPaint);
                break;
            case 2:
                textPaint.setColor(Color.BLUE);
                canvas.drawText(AppState.resources.getString(R.string.odd_simp), cell.posX * cellWidth + cellWidth / 2f, (cell.posY + 1) * cellWidth - 1f - fontMetrics.descent, textPaint);
                break;
            case 3:
                textPaint.setColor(Color.GREEN);
                canvas.drawText(AppState.resources.getString(R.string.zero_simp), cell.posX * cellWidth + cellWidth / 2f, (cell.posY + 1) * cellWidth - 1f - fontMetrics.descent, textPaint);
                break;
        }
    }

    @Override
    public int classify(int bitIndex) {
        // The explicit cases cover 0 to 36: zero gives 3, odd values give 2 and even values give
        // 1. Anything else, negatives included, falls through to -1.
        switch (bitIndex) {
            case 0:
                return 3;
            case 1:
            case 3:
            case 5:
            case 7:
            case 9:
            case 11:
            case 13:
            case 15:
            case 17:
            case 19:
            case 21:
            case 23:
            case 25:
            case 27:
            case 29:
            case 31:
            case 33:
            case 35:
                return 2;
            case 2:
            case 4:
            case 6:
            case 8:
            case 10:
            case 12:
            case 14:
            case 16:
            case 18:
            case 20:
            case 22:
            case 24:
            case 26:
            case 28:
            case 30:
            case 32:
            case 34:
            case 36:
                return 1;
        }
        return -1;
    }
}

/*
 * Keeps the RetRoadNum run layout but classes values as high (19 to 36), low (1 to 18) or zero.
 * Each cell is drawn as a short localized label in red, blue or green, with no background square.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.ca.dg.R;
import com.game.dg.app.AppState;

public class RetRoadBigSmall extends RetRoadNum {

    public RetRoadBigSmall(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void drawCell(RoadPoint cell) {
        textPaint.setTextSize(cellWidth / 4 * 3);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Any other type draws nothing, so a value that classify rejects leaves no mark.
        switch (cell.type) {
            case 1:
                textPaint.setColor(Color.RED);
                canvas.drawText(AppState.resources.getString(R.string.big_simp), cell.posX * cellWidth + cellWidth / 2f, (cell.posY + 1) * cellWidth - 1f - fontMetrics.descent, textPaint);
                break;
            case 2:
                textPaint.setColor(Color.BLUE);
                canvas.drawText(AppState.resources.getString(R.string.small_simp), cell.posX * cellWidth + cellWidth / 2f, (cell.posY + 1) * cellWidth - 1f - fontMetrics.descent, textPaint);
                break;
            case 3:
                textPaint.setColor(Color.GREEN);
                canvas.drawText(AppState.resources.getString(R.string.zero_simp), cell.posX * cellWidth + cellWidth / 2f, (cell.posY + 1) * cellWidth - 1f - fontMetrics.descent, textPaint);
                break;
        }
    }

    @Override
    public int classify(int bitIndex) {
        // Zero is checked first so it forms its own type-3 run. Values above 36 or below 0 return
        // -1, and buildPoint then gives them no position.
        if (bitIndex == 0) {
            return 3;
        }
        if (bitIndex >= 19 && bitIndex <= 36)
            return 1;
        if (bitIndex >= 1 && bitIndex <= 18)
            return 2;
        return -1;
    }
}

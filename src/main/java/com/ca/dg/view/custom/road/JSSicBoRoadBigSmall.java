/*
 * Draws a big/small road for sic bo as coloured text: classify returns 2 for numbers below 4 and 1
 * for all others, and drawCell writes the big label in red for type 1 and the small label in blue
 * for type 2.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.ca.dg.R;
import com.game.dg.app.AppState;

public class JSSicBoRoadBigSmall extends RetRoadNum {
    public JSSicBoRoadBigSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawCell(RoadPoint point) {
        // Text is 3/4 of the cell width, on a baseline one pixel plus the font descent above the
        // cell's bottom.
        textPaint.setTextSize(3 * cellWidth / 4);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        // Types other than 1 and 2 draw nothing.
        switch (point.type) {
            case 1:
                textPaint.setColor(Color.RED);
                canvas.drawText(AppState.resources.getString(R.string.big_simp),
                        (point.posX) * cellWidth + cellWidth / 2,
                        (point.posY + 1) * cellWidth - 1 - fontMetrics.descent,
                        textPaint);
                break;

            case 2:
                textPaint.setColor(Color.BLUE);
                canvas.drawText(AppState.resources.getString(R.string.small_simp),
                        (point.posX) * cellWidth + cellWidth / 2,
                        (point.posY + 1) * cellWidth - 1 - fontMetrics.descent,
                        textPaint);
                break;
        }
    }

    @Override
    public int classify(int number) {
        // Example: 3 gives 2 (small) and 4 gives 1 (big).
        if (number < 4)
            return 2;
        return 1;
    }
}

/*
 * Draws an odd/even road in which each cell shows one coloured short label picked by its type
 * code: 1 odd in red, 2 even in blue, 3 triple in green, and any other code leaves the cell blank.
 * classify maps a three-digit result to those same codes.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.ca.dg.R;
import com.game.dg.app.AppState;

public class SicBoRoadEvenOdd extends RetRoadNum {
    public SicBoRoadEvenOdd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawCell(RoadPoint cell) {
        // Labels are three quarters of a cell high, with the baseline one pixel above the cell
        // bottom less the font descent.
        textPaint.setTextSize(cellWidth / 4 * 3);
        Paint.FontMetrics fm = textPaint.getFontMetrics();//字体测量类
        switch (cell.type) {
            case 1:
                textPaint.setColor(Color.RED);
                canvas.drawText(AppState.resources.getString(R.string.odd_simp), cellWidth * cell.posX + cellWidth / 2, cellWidth * (cell.posY + 1) - 1 - fm.descent, textPaint);
                break;
            case 2:
                textPaint.setColor(Color.BLUE);
                canvas.drawText(AppState.resources.getString(R.string.even_simp), cellWidth * cell.posX + cellWidth / 2, cellWidth * (cell.posY + 1) - 1 - fm.descent, textPaint);
                break;
            case 3:
                textPaint.setColor(Color.GREEN);
                canvas.drawText(AppState.resources.getString(R.string.bao_simp), cellWidth * cell.posX + cellWidth / 2, cellWidth * (cell.posY + 1) - 1 - fm.descent, textPaint);
                break;
            default:
                break;
        }
    }

    /**1 单，2 双，3 豹子*/
    @Override
    public int classify(int num) {
        // num is split into hundreds, tens and ones digits. The triple test comes first, so 555
        // returns 3 although its sum is odd, while 336 (sum 12) returns 2 and 245 (sum 11) returns
        // 1.
        int index_one=num/100;
        int index_two=num%100/10;
        int index_three=num%100%10;
        int total=index_one+index_two+index_three;
        if(index_one==index_two && index_two==index_three){
            return 3;
        }else if(total%2!=0){
            return 1;
        }else if(total%2==0){
            return 2;
        }
        return -1;
    }

}

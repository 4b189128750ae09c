/*
 * Draws results on a 6 by 100 grid as numbered discs. classify turns each mark into type 1 or 2,
 * and drawCell paints a red circle for type 1 or a blue one for type 2, with the cell's bitIndex
 * written inside. init sets only the grid size and row limits; no tile images are loaded.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * 色碟路
 *
 */
public class SeDieRoad extends RetRoadNum {
    public SeDieRoad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        rowLines = 6;
        colLines = 100;
        colNum = 100;
        rowNum = 6;

        //初始化row数组
        rowSlots = new int[colNum];
        // With rowNum 6, each column's row limit starts at row 5.
        for (int i = 0; i < rowSlots.length; i++) {
            rowSlots[i] = rowNum - 1;
        }
    }

    @Override
    protected void drawCell(RoadPoint cell) {
        // Rows also use cellWidth, so cells are square. Worked: cellWidth 40 gives 30-pixel text
        // and discs of radius 19. The cell at (2, 3) is centred at (100, 140), with its text
        // baseline at 159 minus descent, which keeps descenders inside the cell.
        textPaint.setTextSize(cellWidth / 4.0F * 3.0F);
        Paint.FontMetrics fm = textPaint.getFontMetrics();

        switch (cell.type) {
            case 1: // 红
                textPaint.setColor(Color.WHITE);
                paint.setColor(Color.parseColor("#be0404"));
                canvas.drawCircle(cell.posX * cellWidth + cellWidth / 2, cell.posY * cellWidth + cellWidth / 2, cellWidth / 2 - 1, paint);
                canvas.drawText("" + cell.bitIndex, cell.posX * cellWidth + cellWidth / 2, (cell.posY + 1) * cellWidth - 1 - fm.descent, textPaint);
                break;
            case 2: // 蓝
                textPaint.setColor(Color.WHITE);
                paint.setColor(Color.parseColor("#0066cc"));
                canvas.drawCircle(cell.posX * cellWidth + cellWidth / 2, cell.posY * cellWidth + cellWidth / 2, cellWidth / 2 - 1, paint);
                canvas.drawText("" + cell.bitIndex, cell.posX * cellWidth + cellWidth / 2, (cell.posY + 1) * cellWidth - 1 - fm.descent, textPaint);
                break;
            // Any other type leaves the cell blank.
            default:
                break;
        }
    }

    @Override
    public int classify(int mark) {
        // Marks 1 and 3 give 1; every other value, including 0, gives 2.
        int type = 2;
        switch (mark) {
            case 1:
            case 3:
                type = 1;
                break;
        }
        return type;
    }
}

/*
 * Shows the dice total of each result as black text on a grid six rows high and 25 columns wide.
 * loadData turns every result into one cell through makeSumCell, and drawCell writes that cell's
 * bitIndex.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.ArrayList;

public class SicBoRoadSum extends RetRoadNum {
    public SicBoRoadSum(Context context, AttributeSet attrs) {
        super(context,attrs);
        textPaint.setColor(Color.BLACK);
    }

    @Override
    protected void init() {
        rowLines=6 ;
        colLines = 25;
        colNum = 25;
    }

    @Override
    protected void drawContent() {
        super.drawContent();
    }

    @Override
    protected void drawCell(RoadPoint cell) {
        textPaint.setTextSize(cellWidth / 4 * 3);
        Paint.FontMetrics fm = textPaint.getFontMetrics();//字体测量类
        if (cell.bitIndex == -1) {
            return;
        }
        canvas.drawText(cell.bitIndex+"", cellWidth * cell.posX + cellWidth / 2, cellWidth * (cell.posY + 1) - 1 - fm.descent, textPaint);
    }

    @Override
    public void loadData(ArrayList<Integer> bindNumbers) {
        cells.clear();
        // The last element gets idx 0 and earlier elements follow it in order.
        if (bindNumbers != null&&bindNumbers.size()>0) {
            for (int i = bindNumbers.size()-1; i >=0; i--) {
                cells.add(makeSumCell(bindNumbers.get(i),bindNumbers.size()-i-1));
            }
        }
    }

    protected RoadPoint makeSumCell(int number,int idx) {
        // This is the digit sum of a three-digit result, so 245 gives 11. idx is split by
        // rowLines, so idx 7 gives 1 and 1.
        int sum=number/100+number/10%10+number%10;
        RoadPoint cell = new RoadPoint(idx/rowLines, idx % rowLines, sum);
        return cell;
    }
}

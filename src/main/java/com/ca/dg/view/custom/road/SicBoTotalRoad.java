/*
 * Draws a road of dice totals only. addPoint turns each three-digit result into one cell holding
 * its sum, flags triples, and fills a column of six rows top to bottom before moving right.
 * loadData rebuilds the cells from the end of the list forward. drawContent paints the grid and
 * the cells, then scrolls parentView to keep the newest column visible.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

public class SicBoTotalRoad extends RetRoadNum {

    public SicBoTotalRoad(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    protected void init(){
        rowLines=6 ;
        colLines = 60;
        colNum = 60;
        rowNum = 6;
        rowSlots =new int[colNum];
        for(int i=0;i<rowSlots.length;i++){
            rowSlots[i]=rowNum-1;
        }
        // The array is empty because drawCell here never draws a bitmap.
        tileBitmaps=new Bitmap[0];
        //布局完成后再缩放图片
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public void onGlobalLayout() {
                SicBoTotalRoad.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                SicBoTotalRoad.this.scaleBitmaps();
            }
        });
    }


    @Override
    protected void drawContent() {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG
                | Paint.ANTI_ALIAS_FLAG));
        canvas.drawColor(Color.WHITE);
        paint.setColor(Color.rgb(129,119,120));
        for (int h = 1; h <rowLines; h++) {
            canvas.drawLine(0, h * cellHeight, viewWidth, h * cellHeight, paint);
        }
        for (int w = 1; w <= colLines; w++) {
            canvas.drawLine(w * cellHeight, 0, w * cellHeight, viewHeight, paint);
        }

        for (RoadPoint cell : cells) {
            drawCell(cell);
        }

        /**
         * 当记录总数超过默认显示数量时，页面自动滚动到适合的位置
         */
        if(cells.size()>0 &&visibleLines>0){
            if(parentView !=null &&cells.get(cells.size()-1).posX>=visibleLines ){
                int offset=cells.get(cells.size()-1).posX-visibleLines;
                parentView.scrollTo((int)((offset+2)*cellWidth),0);
            }else if(parentView !=null &&cells.get(cells.size()-1).posX<visibleLines ){
                parentView.scrollTo(0,0);
            }
        }
    }

    @Override
    protected void drawCell(RoadPoint cell) {
        if (cell.bitIndex == -1) {
            return;
        }
        try {
            // Only sums stored times ten are drawn, so digits adding to 0 or 1 leave the cell
            // blank. Triples are purple whatever their total; otherwise totals above 10 are dark
            // red and 4 to 10 dark green.
            if (cell.bitIndex> 10) {
                textPaint.setTextSize(cellWidth / 4 * 3);
                textPaint.setColor(Color.WHITE);
                Paint.FontMetrics fm = textPaint.getFontMetrics();//字体测量类
                int sumNum=cell.bitIndex/10;
                if(cell.type==1){
                    paint.setColor(Color.rgb(128,40,193));
                    canvas.drawRect(cellWidth * cell.posX + 1, cellWidth * cell.posY + 1,
                            cellWidth * (cell.posX + 1) - 1, cellWidth * (cell.posY + 1) - 1, paint);
                }else if(sumNum>10){
                    paint.setColor(Color.rgb(163,32,32));
                    canvas.drawRect(cellWidth * cell.posX + 1, cellWidth * cell.posY + 1,
                            cellWidth * (cell.posX + 1) - 1, cellWidth * (cell.posY + 1) - 1, paint);
                }else{
                    paint.setColor(Color.rgb(10,99,75));
                    canvas.drawRect(cellWidth * cell.posX + 1, cellWidth * cell.posY + 1,
                            cellWidth * (cell.posX + 1) - 1, cellWidth * (cell.posY + 1) - 1, paint);
                }
                canvas.drawText((cell.bitIndex/10)+ "", cellWidth * cell.posX + cellWidth / 2, cellWidth * (cell.posY + 1) - 1 - fm.descent, textPaint);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void loadData(ArrayList<Integer> bindNumbers) {
        cells.clear();
        runIndex = 0;
        groupIndex = 0;
        if (bindNumbers != null) {
            ArrayList<Integer> tmps = new ArrayList<>();
            tmps.addAll(bindNumbers);
            for (int i = tmps.size() - 1; i >= 0; i--) {
                addPoint(tmps.get(i));
            }
        }
    }

    @Override
    public void addPoint(int val) {
            // runIndex and groupIndex carry over between calls, which is why loadData resets them
            // before replaying the list.
            int index_one=val/100;
            int index_two=val/10%10;
            int index_three=val%10;
            RoadPoint roadPoint=new RoadPoint();

            //这里只保存总点数就可以了
            if(index_one==index_two && index_two==index_three){
                roadPoint.type=1;
            }
            // For 245 this stores 110 and sets no type; for 444 it stores 120 with type 1.
            roadPoint.bitIndex=(index_one+index_two+index_three)*10;
            roadPoint.setPosX(groupIndex);
            roadPoint.setPosY(runIndex);
            cells.add(roadPoint);
            runIndex++;
            // After the sixth row the cursor wraps, so the seventh result lands at row 0 of column
            // 1.
            if(runIndex==6){
                runIndex=0;
                groupIndex++;
            }
    }

    /**
     * 刷新界面
     */
    @Override
    public void refresh2() {
        // An empty bind clears first, then numbers is rebound with refreshing set only for that
        // second call.
        super.bindNumbers(this,new ArrayList<Integer>(0));
        refreshing=true;
        super.bindNumbers(this,numbers);
        refreshing=false;
    }

}

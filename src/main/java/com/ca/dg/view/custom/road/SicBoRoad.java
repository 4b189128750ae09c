/*
 * Draws a sic bo result road on a grid six rows high. Every result starts a new column holding a
 * big or small tag, an odd or even tag, the dice faces and, for three dice, the sum. loadData
 * rebuilds the cells by feeding results to addPoint from the end of the list forward, and addPoint
 * keeps the next row and column in runIndex and groupIndex. drawContent paints the grid and each
 * cell through drawCell, then scrolls parentView so the newest column stays in view. Die images
 * are loaded in init and resized by scaleBitmaps once layout has set cellWidth.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.ca.dg.R;
import com.game.dg.app.AppState;

import java.util.ArrayList;

public class SicBoRoad extends RetRoadNum {

    public SicBoRoad(Context context, AttributeSet attrs) {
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
        tileBitmaps=new Bitmap[11];
        tileBitmaps[0]= BitmapFactory.decodeResource(getResources(), R.drawable.sz_1);
        tileBitmaps[1]= BitmapFactory.decodeResource(getResources(), R.drawable.sz_1);
        tileBitmaps[2]= BitmapFactory.decodeResource(getResources(), R.drawable.sz_2);
        tileBitmaps[3]= BitmapFactory.decodeResource(getResources(), R.drawable.sz_3);
        tileBitmaps[4]= BitmapFactory.decodeResource(getResources(), R.drawable.sz_4);
        tileBitmaps[5]= BitmapFactory.decodeResource(getResources(), R.drawable.sz_5);
        tileBitmaps[6]= BitmapFactory.decodeResource(getResources(), R.drawable.sz_6);
        tileBitmaps[7]= BitmapFactory.decodeResource(getResources(), R.drawable.red_circle_bg);
        tileBitmaps[8]= BitmapFactory.decodeResource(getResources(), R.drawable.black_circle_bg);
        tileBitmaps[9]= BitmapFactory.decodeResource(getResources(), R.drawable.sicbo_even_bg);
        tileBitmaps[10]= BitmapFactory.decodeResource(getResources(), R.drawable.sicbo_odd_bg);
        //布局完成后再缩放图片
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public void onGlobalLayout() {
                SicBoRoad.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                SicBoRoad.this.scaleBitmaps();
            }
        });
    }


    @Override
    protected void drawContent() {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG
                | Paint.ANTI_ALIAS_FLAG));
        canvas.drawColor(Color.WHITE);
        paint.setColor(Color.rgb(129,119,120));
        // Only inner horizontal lines are drawn. Vertical lines are spaced by cellHeight while
        // cells are placed by cellWidth, so lines and tiles meet only while the two are equal.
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
        // bitIndex picks the look. -1 and 0 draw nothing, values above 10 are a sum stored times
        // ten, 7 to 10 are coloured tags, and 1 to 6 are die images.
        if (cell.bitIndex == -1) {
            return;
        }
        try {
            // A stored 110 is drawn as the text 11. The baseline is one pixel above the cell
            // bottom less the font descent, so descenders stay inside the cell.
            if (cell.bitIndex> 10) {
                textPaint.setTextSize(cellWidth / 4 * 3);
                textPaint.setColor(Color.BLACK);
                Paint.FontMetrics fm = textPaint.getFontMetrics();//字体测量类
                canvas.drawText(cell.bitIndex/10 + "", cellWidth * cell.posX + cellWidth / 2, cellWidth * (cell.posY + 1) - 1 - fm.descent, textPaint);
            }else if(cell.bitIndex==7){
                textPaint.setTextSize(cellWidth / 4 * 3);
                textPaint.setColor(Color.WHITE);
                Paint.FontMetrics fm = textPaint.getFontMetrics();//字体测量类
                paint.setColor(Color.rgb(244,46,46));
                canvas.drawRect(cellWidth * cell.posX + 1, cellWidth * cell.posY + 1,
                        cellWidth * (cell.posX + 1) - 1, cellWidth * (cell.posY + 1) - 1, paint);
                canvas.drawText(AppState.resources.getString(R.string.big_simp), cellWidth * cell.posX + cellWidth / 2, cellWidth * (cell.posY + 1) - 1 - fm.descent, textPaint);

            }else if(cell.bitIndex==8){
                textPaint.setTextSize(cellWidth / 4 * 3);
                textPaint.setColor(Color.WHITE);
                Paint.FontMetrics fm = textPaint.getFontMetrics();//字体测量类
                paint.setColor(Color.rgb(45,179,143));

                canvas.drawRect(cellWidth * cell.posX + 1, cellWidth * cell.posY + 1,
                        cellWidth * (cell.posX + 1) - 1, cellWidth * (cell.posY + 1) - 1, paint);
                canvas.drawText(AppState.resources.getString(R.string.small_simp), cellWidth * cell.posX + cellWidth / 2, cellWidth * (cell.posY + 1) - 1 - fm.descent, textPaint);
            }else if(cell.bitIndex==9){
                textPaint.setTextSize(cellWidth / 4 * 3);
                textPaint.setColor(Color.WHITE);
                Paint.FontMetrics fm = textPaint.getFontMetrics();//字体测量类
                paint.setColor(Color.rgb(45,179,143));

                canvas.drawRect(cellWidth * cell.posX + 1, cellWidth * cell.posY + 1,
                        cellWidth * (cell.posX + 1) - 1, cellWidth * (cell.posY + 1) - 1, paint);
                canvas.drawText(AppState.resources.getString(R.string.odd_simp), cellWidth * cell.posX + cellWidth / 2, cellWidth * (cell.posY + 1) - 1 - fm.descent, textPaint);
            }else if(cell.bitIndex==10){
                textPaint.setTextSize(cellWidth / 4 * 3);
                textPaint.setColor(Color.WHITE);
                Paint.FontMetrics fm = textPaint.getFontMetrics();//字体测量类
                paint.setColor(Color.rgb(244,46,46));
                canvas.drawRect(cellWidth * cell.posX + 1, cellWidth * cell.posY + 1,
                        cellWidth * (cell.posX + 1) - 1, cellWidth * (cell.posY + 1) - 1, paint);
                canvas.drawText(AppState.resources.getString(R.string.even_simp), cellWidth * cell.posX + cellWidth / 2, cellWidth * (cell.posY + 1) - 1 - fm.descent, textPaint);
            }else if(cell.bitIndex!=0){
                paint.setColor(Color.BLACK);
                //强制绘制到cellWidth宽度
                RectF rect = new RectF(cellWidth * cell.posX + 1, cellWidth * cell.posY + 1,
                        cellWidth * (cell.posX + 1) - 1, cellWidth * (cell.posY + 1) - 1 );
                canvas.drawBitmap(tileBitmaps[cell.bitIndex], null, rect, paint);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 这里的图标不止有一种
     */
    @Override
    public void loadData(ArrayList<Integer> bindNumbers) {
        // Cells and both cursors are reset, so repeated calls rebuild rather than append columns.
        cells.clear();
        runIndex = 0;
        groupIndex = 0;
        if (bindNumbers != null) {
            // The walk runs from last to first, so the last element of bindNumbers becomes column
            // 0.
            ArrayList<Integer> tmps = new ArrayList<>();
            tmps.addAll(bindNumbers);
            for (int i = tmps.size() - 1; i >= 0; i--) {
                addPoint(tmps.get(i));
            }
        }
    }

    /**
     * 将一个开奖数字拆分为一列格子
     */
    @Override
    public void addPoint(int val) {
        // A value up to 6 is a single number and fills three rows: big (above 3) or small, even or
        // odd, then the face at row 2. For example 5 gives big, odd, face 5, and rows 3 to 5 stay
        // empty.
        if(val<=6){
            RoadPoint big=new RoadPoint();
            if(val>3) {
                big.bitIndex=7;
                cells.add(big);
            }else {
                big.bitIndex=8;
                cells.add(big);
            }

            big.setPosX(groupIndex);
            big.setPosY(runIndex);
            runIndex++;

            RoadPoint oe=new RoadPoint();
            if(val%2==0) {
                oe.bitIndex=10;
                cells.add(oe);
            }else {
                oe.bitIndex=9;
                cells.add(oe);
            }
            oe.setPosX(groupIndex);
            oe.setPosY(runIndex);
            runIndex++;
            RoadPoint number = new RoadPoint();
            number.setPosX(groupIndex);
            number.setPosY(runIndex);
            number.bitIndex=val;
            cells.add(number);
            runIndex = 0;
            groupIndex++;
        }else{
            // Larger values hold three dice as decimal digits, so 245 gives 2, 4 and 5.
            int index_one=val/100;
            int index_two=val%100/10;
            int index_three=val%100%10;
            RoadPoint first=new RoadPoint();
            RoadPoint second=new RoadPoint();
            RoadPoint third=new RoadPoint();
            // A triple gets no tags and no sum. Rows 0, 1 and 5 hold bitIndex 0, which drawCell
            // leaves blank, and rows 2 to 4 show the faces.
            if(index_one==index_two && index_two==index_three){
                first.bitIndex=0;
                first.setPosX(groupIndex);
                first.setPosY(runIndex);
                cells.add(first);
                runIndex ++;

                second.bitIndex=0;
                second.setPosX(groupIndex);
                second.setPosY(runIndex);
                cells.add(second);
                runIndex ++;

                // New objects are needed because the earlier ones are already in cells; changing
                // them would move those cells.
                first=new RoadPoint();
                first.setPosX(groupIndex);
                first.setPosY(runIndex);
                first.bitIndex=index_one;
                cells.add(first);
                runIndex ++;

                second=new RoadPoint();
                second.setPosX(groupIndex);
                second.setPosY(runIndex);
                second.bitIndex=index_two;
                cells.add(second);
                runIndex ++;

                RoadPoint thirdDie=new RoadPoint();
                thirdDie.setPosX(groupIndex);
                thirdDie.setPosY(runIndex);
                thirdDie.bitIndex=index_three;
                cells.add(thirdDie);
                runIndex ++;

                third.bitIndex=0;
                third.setPosX(groupIndex);
                third.setPosY(runIndex);
                cells.add(third);

                runIndex = 0;
                groupIndex++;


            }else {
                // Big means a sum above 10, so 4 to 10 is small and 11 to 17 big. For 245 the sum
                // 11 gives big and, being odd, the odd tag.
                if (index_one + index_two + index_three > 10) {
                    first.bitIndex = 7;
                    cells.add(first);
                } else {
                    first.bitIndex = 8;
                    cells.add(first);
                }

                first.setPosX(groupIndex);
                first.setPosY(runIndex);
                runIndex++;

                if ((index_one + index_two + index_three) % 2 == 0) {
                    second.bitIndex = 10;
                    cells.add(second);
                } else {
                    second.bitIndex = 9;
                    cells.add(second);
                }
                second.setPosX(groupIndex);
                second.setPosY(runIndex);
                runIndex++;

                first = new RoadPoint();
                first.setPosX(groupIndex);
                first.setPosY(runIndex);
                first.bitIndex = index_one;
                cells.add(first);
                runIndex++;

                second = new RoadPoint();
                second.setPosX(groupIndex);
                second.setPosY(runIndex);
                second.bitIndex = index_two;
                cells.add(second);
                runIndex++;

                RoadPoint thirdDie = new RoadPoint();
                thirdDie.setPosX(groupIndex);
                thirdDie.setPosY(runIndex);
                thirdDie.bitIndex = index_three;
                cells.add(thirdDie);
                runIndex++;

                // Storing the sum times ten sends it to drawCell's above-10 text branch, clear of
                // indices 0 to 10. For 245 this stores 110, drawn as 11.
                third.bitIndex = (index_one + index_two + index_three)*10;
                third.setPosX(groupIndex);
                third.setPosY(runIndex);
                cells.add(third);

                runIndex = 0;
                groupIndex++;
            }
        }

    }

    @Override
    public void scaleBitmaps() {
        // Each image becomes cellWidth-2 pixels square to fit drawCell's inset rectangle.
        // cellWidth must exceed 2 here, since createScaledBitmap rejects a non-positive size.
        for(int i=0;i<tileBitmaps.length;i++){
            tileBitmaps[i] = Bitmap.createScaledBitmap(tileBitmaps[i], (int) cellWidth-2, (int)cellWidth-2, false);
        }
        invalidate();
    }

    /**
     * 刷新界面
     */
    @Override
    public void refresh2() {
        // An empty bind comes first, then the stored numbers are rebound with refreshing set only
        // for that second call.
        super.bindNumbers(this,new ArrayList<Integer>(0));
        refreshing=true;
        super.bindNumbers(this,numbers);
        refreshing=false;
    }

}

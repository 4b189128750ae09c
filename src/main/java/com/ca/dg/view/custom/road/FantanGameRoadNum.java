/*
 * Draws fan-tan results as a six-row, 100-column road. Each value shows as a bitmap chosen by its
 * parity, with the number printed on top. It uses the same down-then-right layout as
 * CasinoHoldRoad, but groups by odd or even, so every value gets a position. The binding adapter
 * keeps a copy in savedNumbers unless locked is set, then rebuilds the cells through loadValues
 * and redraws. After RoadBase draws its content, drawContent scrolls the parent so the newest
 * column stays visible.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.ca.dg.R;

import java.util.ArrayList;

public class FantanGameRoadNum extends RoadBase {


    /**
     * 记录
     */
    public ArrayList<Integer> savedNumbers = new ArrayList<>();
    /**
     * While this is true, the binding adapter still redraws but leaves savedNumbers as it is.
     */
    public boolean locked = false;
    protected Paint textPaint = new Paint();


    public FantanGameRoadNum(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(3);
    }

    @Override
    protected void init()
    {
        this.rowLines = 6;
        this.colLines = 100;
        this.colNum = 100;
        this.rowNum = 6;

        rowSlots = new int[colNum];
        for (int i = 0; i < rowSlots.length; i++) rowSlots[i] = rowNum - 1;

        // Even values use slot 0 and odd values use slot 1, through bitIndex % 2.
        tileBitmaps = new Bitmap[2];
        tileBitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_player_point);
        tileBitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_banker_point);

        for (int i = 0; i < rowSlots.length; i++) rowSlots[i] = rowNum - 1;

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener( this );
                scaleBitmaps();
            }
        });
    }

    @Override
    protected void drawCell(RoadPoint cell)
    {
        if( cell.bitIndex != -1 ) {
            // The text size scales with the cell; for example, a 32-pixel cell gives size 22.
            textPaint.setTextSize(cellWidth * 11f / 16f);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            canvas.drawBitmap(tileBitmaps[cell.bitIndex % 2], cell.posX * cellWidth, cell.posY * cellWidth, paint);
            // The baseline is top + cellWidth/2 − ascent/2 − descent/2, which puts the midpoint
            // between ascent and descent at the vertical centre of the square cell.
            canvas.drawText(cell.bitIndex + "", cell.posX * cellWidth + cellWidth / 2, cell.posY * cellWidth + (cellWidth + fontMetrics.ascent) / 2 - fontMetrics.ascent - fontMetrics.descent / 2, textPaint);
        }
    }

    @Override
    protected void drawContent()
    {
        super.drawContent();
        if( cells.size() > 0 && visibleLines > 0 ) {
            if( parentView!=null && cells.get( cells.size() - 1).posX >= visibleLines ) {
                int num = cells.get( cells.size() - 1).posX - visibleLines;
                // This keeps one spare column beyond the newest bead; for example, a last posX of
                // 25 with visibleLines 20 scrolls 6 cell widths.
                parentView.scrollTo((int) ((num + 1) * cellWidth), 0);
            } else if( parentView!=null && cells.get( cells.size() - 1).posX < visibleLines ) {
                parentView.scrollTo(0, 0);
            }
        }
    }


    /**
     * 加载龙珠路
     */
    @BindingAdapter("luziRetRoadNum")
    public static void setRoadNumbers(FantanGameRoadNum fantanGameRoad, ArrayList<Integer> data)
    {
        // A null or empty list is ignored, so the binding cannot clear this road.
        if( data != null && !data.isEmpty()){
            if (!fantanGameRoad.locked) {
                fantanGameRoad.savedNumbers.clear();
                fantanGameRoad.savedNumbers.addAll(data);
            }
            fantanGameRoad.loadValues(data);
            fantanGameRoad.invalidate();
        }
    }

    /**
     * 加载数据
     */
    public void loadValues(ArrayList<Integer> numberList )
    {
        this.cells.clear();
        this.groupIndex = 0; this.runIndex = -1; this.runCount = 0;
        for(int i = 0; i < rowSlots.length; i++) rowSlots[i] = rowNum - 1;
        this.lastType = -1;
        // The list is laid out from its last element to its first.
        for(int i = numberList.size() - 1; i >=0 ; --i)
            addValue(numberList.get(i));
    }

    public void addValue(int number)
    {
        cells.add(createCell(number));
    }

    public RoadPoint createCell(int number)
    {
        RoadPoint nextCell = new RoadPoint(-1, -1, number);
        // The group is the value's parity, so odd and even runs alternate columns, and 0 counts as
        // even.
        int type = number % 2;

        if(lastType != -1 && lastType != type) {
            groupIndex++;
            runIndex = 0; runCount = 0;
            lastType = type;
        }
        else if(runIndex == rowSlots[groupIndex]){
            runCount++;
            if(runIndex > 0) rowSlots[groupIndex + runCount] = runIndex - 1;
            else if(runIndex == 0) rowSlots[groupIndex + runCount] = runIndex;
            lastType = type;

            if(rowSlots[groupIndex] == 0){
                groupIndex = groupIndex + runCount;
                runIndex = 0; runCount = 0;
            }
        }
        else{
            // Otherwise the run moves one row down in its column.
            runIndex++;
            lastType = type;
        }

        nextCell.posX = groupIndex + runCount;
        nextCell.posY = runIndex;
        nextCell.bitIndex = number;
        nextCell.type = type;

        return nextCell;
    }

    public void onUpdate() {}
}

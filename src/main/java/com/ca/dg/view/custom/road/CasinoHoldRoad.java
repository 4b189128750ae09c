/*
 * Lays out results 1–6 as a six-row bead road. A run of the same group goes down one column, and a
 * change of group starts the next column. setRoadNumbers copies the bound list into loadValues,
 * which resets the layout state inherited from RoadBase and passes each value through createCell.
 * drawContent then paints the grid and each cell's bitmap, and scrolls the parent view so the
 * newest column stays in sight. rowSlots holds, for each column, the lowest row a run may reach
 * before it turns right.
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

public class CasinoHoldRoad extends RoadBase {
    protected Paint linePaint;
    protected final int streakLimit = 3;
    public CasinoHoldRoad(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        linePaint = new Paint();
        linePaint.setColor(Color.WHITE);
        linePaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(3);
    }

    @Override
    protected void init()
    {
        this.rowLines = 6;
        this.colLines = 70;
        this.colNum = 70;
        this.rowNum = 6;

        rowSlots = new int[colNum];
        // Every column starts with the bottom row, index 5, as its floor.
        for (int i = 0; i < rowSlots.length; i++) rowSlots[i] = rowNum - 1;

        // bitIndex is the raw value, so values 1–6 pick ch1–ch6; slot 0 repeats ch1.
        tileBitmaps = new Bitmap[7];
        tileBitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.ch1);
        tileBitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.ch1);
        tileBitmaps[2] = BitmapFactory.decodeResource(getResources(), R.drawable.ch2);
        tileBitmaps[3] = BitmapFactory.decodeResource(getResources(), R.drawable.ch3);
        tileBitmaps[4] = BitmapFactory.decodeResource(getResources(), R.drawable.ch4);
        tileBitmaps[5] = BitmapFactory.decodeResource(getResources(), R.drawable.ch5);
        tileBitmaps[6] = BitmapFactory.decodeResource(getResources(), R.drawable.ch6);

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself at once, so scaleBitmaps runs only after the first
                // layout, when the view's size is known.
                getViewTreeObserver().removeOnGlobalLayoutListener( this );
                scaleBitmaps();
            }
        });
    }

    @Override
    protected void drawContent()
    {
        canvas.drawColor(Color.WHITE);
        paint.setColor(Color.rgb(129, 119, 120));
        for(int i = 1; i < rowLines; i++)
            this.canvas.drawLine(0, cellHeight * i, viewWidth, cellHeight * i, paint);

        // Vertical lines are spaced by cellHeight, while cells are placed by cellWidth on both
        // axes, so the grid depends on cells being square.
        for(int i = 1; i <= colLines; i++)
            this.canvas.drawLine(cellHeight * i, 0, cellHeight * i, viewHeight, paint);

        for(RoadPoint cell : cells)
            drawCell(cell);
        if( cells.size() > 0 && visibleLines > 0 ) {
            if( parentView!=null && cells.get( cells.size() - 1).posX >= visibleLines ) {
                // Example: with visibleLines 20 and a last posX of 25, num is 5 and the view
                // scrolls 8 cell widths, leaving three spare columns past the newest bead.
                int num = cells.get( cells.size() - 1).posX - visibleLines;
                parentView.scrollTo((int) ((num + 3) * cellWidth), 0);
            } else if( parentView!=null && cells.get( cells.size() - 1).posX < visibleLines ) {
                parentView.scrollTo(0, 0);
            }
        }
    }

    @Override
    protected void drawCell(RoadPoint cell)
    {
        // The 1-pixel offset keeps the bitmap off the grid line.
        if( cell.bitIndex != -1 )
            canvas.drawBitmap(tileBitmaps[cell.bitIndex], 1 + cell.posX * cellWidth,1 + cell.posY * cellWidth, paint );
    }

    /**
     * 加载龙珠路
     */
    @BindingAdapter("luziRetRoadNum")
    public static void setRoadNumbers(CasinoHoldRoad casinoHoldRoad, ArrayList<Integer> data)
    {
        // A null list is ignored; an empty list clears the road.
        if( data != null ){
            ArrayList<Integer> numbers = new ArrayList<Integer>();
            numbers.addAll(data);
            casinoHoldRoad.loadValues(numbers);
            casinoHoldRoad.invalidate();
        }
    }

    /**
     * 加载数据
     */
    public void loadValues(ArrayList<Integer> numberList )
    {
        cells.clear();
        groupIndex = 0; runIndex = -1; runCount = 0;
        for(int i = 0; i < rowSlots.length; i++) rowSlots[i] = rowNum - 1;
        lastType = -1;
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
        RoadPoint nextCell = new RoadPoint(-1, -1, 0);
        // Values 1 and 4 fall in group 1, 2 and 5 in group 2, and 3 and 6 in group 3. Any other
        // value gives a cell with no position and leaves the layout state unchanged.
        int type = getGroup(number);

        if(type > 0) {
            // A change of group moves to the next column at the top row.
            if (lastType != -1 && lastType != type) {
                groupIndex++;
                runIndex = 0; runCount = 0;
                lastType = type;
            }
            else if(runIndex == rowSlots[groupIndex]){
                runCount++;
                if(runIndex > 0) rowSlots[groupIndex + runCount] = runIndex - 1;
                else if(runIndex == 0) rowSlots[groupIndex + runCount] = runIndex;
                lastType = type;

                // If the group's column only allows the top row, layout continues from the tail's
                // column.
                if(rowSlots[groupIndex] == 0){
                    groupIndex = groupIndex + runCount;
                    runIndex = 0; runCount = 0;
                }
            }
            else{
                // Example: seven 1s fill (0,0)…(0,5) and then turn to (1,5), setting rowSlots[1]
                // to 4. A following 2 then starts at (1,0) and turns right when it reaches row 4.
                runIndex++;
                lastType = type;
            }

            nextCell.posX = groupIndex + runCount;
            nextCell.posY = runIndex;
            nextCell.bitIndex = number;
            nextCell.type = type;
        }
        return nextCell;
    }

    public int getGroup(int number)
    {
        int group = -1;
        switch (number) {
            case 1:
            case 4:
                group = 1;
                break;
            case 2:
            case 5:
                group = 2;
                break;
            case 3:
            case 6:
                group = 3;
                break;
        }
        return group;
    }
}

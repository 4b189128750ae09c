/*
 * Draws a lobby summary grid of rows 0 to 3 by columnCount columns, one column per 12-value group
 * of the bound list. setRoadData caches a non-empty list in roadValues and passes it to
 * buildCells, which turns each group into four RoadLabel cells carrying text from labelFor, a fill
 * colour and a head-marker flag. onDraw then paints the grid and those cells using the cell sizes
 * set in onMeasure. refresh clears the view and rebuilds from roadValues, with suppressReload
 * keeping the cache from being overwritten by itself.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ThreeFaceLobbyRoad extends TextView {

    /**
     * Set in onMeasure; both stay 0 until a measure pass has run.
     */
    public int cellWidth;
    public int cellHeight;
    private final int defaultColor = 0xFF757575;
    private final int bankerColor = 0xFFC71F1F;
    private final int playerColor = 0xFF1C52A7;
    protected final int tieColor = 0xFF458A43;
    protected int maxDisplay = 9;
    /**
     * Last non-empty list from setRoadData, replayed by refresh.
     */
    private CopyOnWriteArrayList<Integer> roadValues = new CopyOnWriteArrayList<Integer>();
    /**
     * Set only during refresh so roadValues, passed as its own source, is not cleared before being
     * copied.
     */
    private boolean suppressReload = false;

    private Paint gridPaint;
    private Paint textPaint;

    private ArrayList<RoadLabel> cells;

    private int rowCount = 4;
    private int columnCount = 6;
    private float viewHeight;
    private float viewWidth;
    protected View parentView;

    private RectF cellRect;

    private Bitmap headBitmap;

    public ThreeFaceLobbyRoad(Context context, AttributeSet attrs) {
        super(context, attrs);

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        cells = new ArrayList<RoadLabel>();

        // 获取view宽、高
        viewHeight = AutoUtils.getPercentWidthSizeBigger(169);
        // Both sizes are fixed design sizes scaled by AutoUtils rather than the size the parent
        // offers; onMeasure derives the cells from them.
        viewWidth = AutoUtils.getPercentWidthSizeBigger(369);

        cellRect = new RectF();

        headBitmap = BitmapFactory.decodeResource(AppState.resources, R.drawable.three_face_road_head);
    }

    @Override
    protected void onMeasure(int xMeasureSpec, int yMeasureSpec){
        super.onMeasure(xMeasureSpec, yMeasureSpec);

        // Integer division drops the remainder and the measured size is rebuilt from whole cells;
        // a width of 369 over 6 columns gives cells of 61 and a measured width of 366.
        cellWidth = (int) (viewWidth / columnCount);
        cellHeight = (int) (viewHeight / rowCount);
        setMeasuredDimension(cellWidth * columnCount, cellHeight * rowCount);
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        drawGrid(canvas);
        drawCells(canvas);
    }

    /**
     * Draws columnCount + 1 vertical lines, both edges included, and horizontal lines at the top
     * and between rows but not along the bottom.
     */
    private void drawGrid(Canvas canvas) {
        canvas.drawColor(Color.WHITE);

        gridPaint.setColor(Color.rgb(228, 228, 228));

        // 画竖线
        for(int i = 0; i <= columnCount; i++)
            canvas.drawLine(i * cellWidth, 0, i * cellWidth, viewHeight, gridPaint);

        // 画横线
        for(int i = 0; i < rowCount; i++)
            canvas.drawLine(0, i * cellHeight, viewWidth, i * cellHeight, gridPaint);
    }

    private void drawCells(Canvas canvas) {
        if (cells == null || cells.size() <= 0)
            return;

        textPaint.setColor(Color.WHITE);
        // Scales the TextView's own text size through AutoUtils.
        textPaint.setTextSize(AutoUtils.getPercentHeightSize((int)this.getTextSize()));

        Paint.FontMetrics fm = textPaint.getFontMetrics();

        // 文字高度
        float textHeight = fm.descent - fm.ascent;
        // Centres the text box vertically: with a 40 px cell and 20 px text height, yOffset is 10
        // and the baseline sits 10 plus the descent above the cell's bottom.
        float yOffset = (cellHeight - textHeight) / 2;

        for(int i = 0; i < cells.size(); i++) {
            RoadLabel label = cells.get(i);
            // A label's number holds its ARGB fill colour.
            gridPaint.setColor(label.getNumber());
            cellRect.left = label.getColumn() * cellWidth;
            cellRect.top = label.getRow() * cellHeight;
            // The one-pixel inset on the right and bottom keeps the grid lines between cells
            // visible.
            cellRect.right = (label.getColumn() + 1) * cellWidth - 1;
            cellRect.bottom = (label.getRow() + 1) * cellHeight - 1;
            canvas.drawRect(cellRect, gridPaint);
            if(label.isSelected()){
                canvas.drawBitmap(headBitmap, null, cellRect, gridPaint);
            }

            canvas.drawText(label.getText(),
                    label.getColumn() * cellWidth + cellWidth / 2,
                    (label.getRow() + 1) * cellHeight - yOffset - fm.descent,
                    textPaint);
        }
    }

    @BindingAdapter("roadData")
    public static void setRoadData(ThreeFaceLobbyRoad lr, List<Integer> list) {
        if (list == null) return;

        // An empty list still reaches buildCells and clears the view, but roadValues keeps the
        // last data.
        if (!list.isEmpty() && !lr.suppressReload) {
            lr.roadValues.clear();
            lr.roadValues.addAll(list);
        }
        lr.buildCells(list);
    }


    public void buildCells(List<Integer> list) {
        cells.clear();
        ArrayList<Integer> reversedList = new ArrayList<>();
        reversedList.addAll(list);

        int start = 0;

        // Keeps only the newest columnCount - 1 groups: with 6 columns the limit is 60 values, so
        // 84 values start at index 24 and give groups at 24, 36, 48, 60 and 72.
        if (reversedList.size() > (columnCount - 1) * 12)
            start = reversedList.size() - (columnCount - 1) * 12;

        // each column consumes 12 values: four labels, then colors at +8..+10 and the head marker at +11
        for (int col = 0; start < reversedList.size(); start += 12, col ++) {
            // The loop reads up to start + 11 for every group, so the list length must be a
            // multiple of 12; values at +4 to +7 are not read.
            RoadLabel labelHead = new RoadLabel();
            // Row 0 always uses bankerColor; rows 1 to 3 take theirs from the colour values, where
            // 2 gives playerColor, 3 tieColor and anything else defaultColor.
            labelHead.setNumber(bankerColor);
            
            RoadLabel label0 = new RoadLabel();
            RoadLabel label1 = new RoadLabel();
            RoadLabel label2 = new RoadLabel();

            int first = reversedList.get(start);
            int second = reversedList.get(start +  1);
            int third = reversedList.get(start + 2);
            int fourth = reversedList.get(start + 3);

            labelHead.setText(labelFor(first));
            labelHead.setRow(0);
            labelHead.setColumn(col);

            label0.setText(labelFor(second));
            label0.setRow(1);
            label0.setColumn(col);

            label1.setText(labelFor(third));
            label1.setRow(2);
            label1.setColumn(col);

            label2.setText(labelFor(fourth));
            label2.setRow(3);
            label2.setColumn(col);

            int five = reversedList.get(start + 8);
            if (five == 2)
                label0.setNumber(playerColor);
            else if (five == 3)
                label0.setNumber(tieColor);
            else
                label0.setNumber(defaultColor);

            int six = reversedList.get(start + 9);
            if (six == 2)
                label1.setNumber(playerColor);
            else if (six == 3)
                label1.setNumber(tieColor);
            else
                label1.setNumber(defaultColor);

            int seven = reversedList.get(start + 10);
            if (seven == 2)
                label2.setNumber(playerColor);
            else if (seven == 3)
                label2.setNumber(tieColor);
            else
                label2.setNumber(defaultColor);

            // A result of 0 to 3 picks which row shows the head bitmap; any other value marks
            // none.
            int suit = BullRoad.getSuit(reversedList.get(start + 11));

            if (suit == 0)
                labelHead.setSelected(true);
            else if (suit == 1)
                label0.setSelected(true);
            else if (suit == 2)
                label1.setSelected(true);
            else if (suit == 3)
                label2.setSelected(true);

            // Labels go in row order, so cells holds four entries per group.
            cells.add(labelHead);
            cells.add(label0);
            cells.add(label1);
            cells.add(label2);
        }
        invalidate();
    }
    /**
     * Maps a value to text by range: below 10 the number plus the dian string; 10 to 19 and 20 to
     * 29 fill the single and pair format strings with the value minus 10 or 20, so 17 gives the
     * single format with 7; 30 the san string; 40 to 44 a fixed label each; 31 to 39 and 45 upward
     * give an empty string.
     */
    private String labelFor(int number) {
        if (number < 10) {
            return number + AppState.resources.getString(R.string.dian);
        }
        if (number == 10) {
            return String.format(AppState.resources.getString(R.string.single_face_s), "0");
        }
        if (number < 20) {
            return String.format(AppState.resources.getString(R.string.single_face_s), String.valueOf(number - 10));
        }
        if (number == 20) {
            return String.format(AppState.resources.getString(R.string.pair_face_s), "0");
        }
        if (number < 30) {
            return String.format(AppState.resources.getString(R.string.pair_face_s), String.valueOf(number - 20));
        }
        if (number == 30) {
            return AppState.resources.getString(R.string.san_face_s);
        }
        if (number >= 40) {
            int type = number - 40;
            if (type == 0) {
                return "N";
            }
            if (type == 1) {
                return AppState.resources.getString(R.string.tc_2);
            }
            if (type == 2) {
                return AppState.resources.getString(R.string.CardType_6);
            }
            if (type == 3) {
                return AppState.resources.getString(R.string.tc_3);
            }
            if (type == 4) {
                return AppState.resources.getString(R.string.tc_6);
            }
        }
        return "";
    }

    /**
     * The empty call clears the cells; the second rebuilds from the cached roadValues with
     * suppressReload set so the cache survives.
     */
    public void refresh() {
        setRoadData(this, new ArrayList<Integer>(0));
        suppressReload = true;
        setRoadData(this, roadValues);
        suppressReload = false;
    }

    /**
     * Takes effect on the next measure and the next buildCells; nothing here requests a layout or
     * a redraw.
     */
    public void setCOL(int v) {
        this.columnCount = v;
    }
}

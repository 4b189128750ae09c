/*
 * Draws a four-row road grid with one column for each 12-value group of integers, where each cell
 * gets a background color, a text label and, on one cell per column, a bitmap. Data arrives
 * through the roadData binding adapter, which keeps a copy in dataList so refresh() can rebuild
 * the cells after bpMode changes. loadCells turns the integers into RoadLabel cells and
 * invalidates. onDraw then paints those cells and scrolls parentView so that the last column stays
 * in view. bpMode chooses which values in each group supply the cell text.
 */
package com.ca.dg.view.custom.road;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class ThreeFaceRoad extends AppCompatTextView {
    /**
     * Cell backgrounds: row 0 starts as baseColor, rows 1 to 3 get colorTwo, colorThree or
     * defaultColor from their group values, and highlightColor replaces any row's color when shape
     * mode finds override text.
     */
    protected final int defaultColor = 0xFF757575;
    protected final int baseColor = 0xFFC71F1F;
    protected final int colorTwo = 0xFF1C52A7;
    protected final int colorThree = 0xFF458A43;
    protected final int highlightColor = 0xFFD37214;

    protected float viewWidth;
    protected float viewHeight;

    protected float cellHeight;
    protected float cellWidth;

    /**
     * Number of columns the parent shows at once; 0 turns off the auto-scroll in drawRoad.
     */
    protected int visibleLineNum;
    protected View parentView;

    protected Paint backgroundPaint;
    protected Paint textPaint;
    protected Paint gridPaint;

    protected ArrayList<RoadLabel> cells;
    protected RectF cellRect;
    protected int rowCount;
    protected int columnCount;
    /**
     * Last data set bound while not refreshing; refresh() replays it.
     */
    private ArrayList<Integer> dataList = new ArrayList<>();
    /**
     * True only during refresh()'s empty pass, so that pass clears the cells without wiping
     * dataList.
     */
    private boolean refreshing = false;
    private boolean bpMode = true;

    private Bitmap headBitmap;

    public ThreeFaceRoad(Context context, AttributeSet attrs) {
        super(context, attrs);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(Color.rgb(129, 119, 120));

        this.cells = new ArrayList<>();
        // The grid geometry is not fully driven by these fields: drawRoad and onMeasure use the
        // literals 100 and 4 for the line extents and the measured width.
        this.rowCount = 4;
        this.columnCount = 100;
        this.cellRect = new RectF();
        headBitmap = BitmapFactory.decodeResource(AppState.resources, R.drawable.three_face_road_head);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRoad(canvas);
    }

    private void drawRoad(Canvas canvas) {
        canvas.drawColor(Color.WHITE);

        // Horizontal lines sit at each row boundary except the top, and vertical lines at each
        // column's right edge up to columnCount.
        for (int i = 1; i < rowCount; i++) {
            canvas.drawLine(0, i * cellHeight, 100 * cellWidth, i * cellHeight, gridPaint);
        }
        for (int i = 1; i <= columnCount; i++) {
            canvas.drawLine(i * cellWidth, 0, i * cellWidth, 4 * cellHeight, gridPaint);
        }

        if (this.cells != null && this.cells.size() > 0) {
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(AutoUtils.getPercentHeightSize((int) this.getTextSize()));
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float textHeight = fontMetrics.descent - fontMetrics.ascent;
            // Centers the text vertically: the baseline goes at cell bottom - padding - descent,
            // e.g. cellHeight 40 and textHeight 20 give padding 10.
            float padding = (cellHeight - textHeight) / 2;

            for (int i = 0; i < this.cells.size(); i++) {
                RoadLabel cell = this.cells.get(i);
                backgroundPaint.setColor(cell.getNumber());
                cellRect.left = cell.getColumn() * cellWidth;
                cellRect.top = cell.getRow() * cellHeight;
                // Stopping 1px short of the next boundary leaves the grid line visible between
                // cells.
                cellRect.right = (cell.getColumn() + 1) * cellWidth - 1;
                cellRect.bottom = (cell.getRow() + 1) * cellHeight - 1;
                canvas.drawRect(cellRect, backgroundPaint);
                if (cell.isSelected()) {
                    // The head bitmap is scaled into the cell rect after the background and before
                    // the text, so the text stays on top.
                    canvas.drawBitmap(headBitmap, null, cellRect, backgroundPaint);
                }
                canvas.drawText(cell.getText(), cell.getColumn() * cellWidth + cellWidth / 2,
                        (cell.getRow() + 1) * cellHeight - padding - fontMetrics.descent, textPaint);
            }

            // Keeps the newest column at the right edge, e.g. visibleLineNum 10 and last column 12
            // give movePos 2, a scroll of 3 cell widths, and visible columns 3 to 12.
            if (visibleLineNum > 0) {
                int position = this.cells.size() - 1;
                if (parentView != null && this.cells.get(position).getColumn() >= visibleLineNum) {
                    int movePos = this.cells.get(position).getColumn() - visibleLineNum;
                    parentView.scrollTo((int) ((movePos + 1) * cellWidth), 0);
                } else if (parentView != null && this.cells.get(position).getColumn() < visibleLineNum) {
                    parentView.scrollTo(0, 0);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is ignored: cells are twice as tall as wide... rather twice as wide as
        // tall, and the width is always 100 cells, e.g. height 120 gives cells of 30 by 60 and a
        // width of 6000.
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        cellHeight = viewHeight / rowCount;
        cellWidth = cellHeight * 2;
        this.setMeasuredDimension((int) (cellWidth * 100), (int) viewHeight);
    }

    @BindingAdapter("roadData")
    public static void setRoadData(ThreeFaceRoad roadView, ArrayList<Integer> numbers) {
        if (numbers == null) {
            return;
        }
        if (numbers.isEmpty()) {
            if (!roadView.refreshing) {
                roadView.dataList.clear();
            }
            roadView.loadCells(numbers);
            roadView.invalidate();
        } else {
            ArrayList<Integer> cloneNumbers = new ArrayList<>();
            cloneNumbers.addAll(numbers);
            if (!roadView.refreshing) {
                roadView.dataList.clear();
                roadView.dataList.addAll(numbers);
            }
            roadView.loadCells(numbers);
        }
    }

    public void refresh() {
        // The copy matters because the second setRoadData call clears dataList before adding the
        // numbers; passing dataList itself would leave it empty.
        ArrayList<Integer> currentDatas = new ArrayList<>();
        currentDatas.addAll(dataList);
        refreshing = true;
        setRoadData(this, new ArrayList<Integer>(0));
        refreshing = false;
        setRoadData(this, currentDatas);
    }

    /**
     * Choosing BP mode while already in it does nothing, shape mode always rebuilds, and any other
     * id is ignored.
     */
    public void onModeSelected(int resId) {
        if (resId == R.id.three_face_bp_bt) {
            if(bpMode){
                return;
            }
            bpMode = true;
            refresh();
        } else if (resId == R.id.three_face_shape_bt) {
            bpMode = false;
            refresh();
        }
    }

    // Each column of the road is encoded as 12 consecutive values.
    public void loadCells(ArrayList<Integer> cards) {
        // Group layout: offsets 0 to 3 hold the BP text for rows 0 to 3, offsets 4 to 7 hold shape
        // overrides, offsets 8 to 10 hold the colors of rows 1 to 3, and offset 11 picks the
        // marked row. The list size must be a multiple of 12, or get throws; e.g. 24 values give
        // columns 0 and 1 with 8 cells.
        this.cells.clear();
        ArrayList<Integer> rCards = new ArrayList<>();
        rCards.addAll(cards);
        for (int i = 0, j = 0; i < rCards.size(); j++) {
            RoadLabel road1 = new RoadLabel();
            road1.setNumber(baseColor);
            RoadLabel road2 = new RoadLabel();
            RoadLabel road3 = new RoadLabel();
            RoadLabel road4 = new RoadLabel();

            Integer front = rCards.get(i + 8);
            // Value 2 gives colorTwo, value 3 gives colorThree, and anything else gives
            // defaultColor; the same rule applies to rows 2 and 3.
            if(front == 2){
                road2.setNumber(colorTwo);
            }else if(front == 3){
                road2.setNumber(colorThree);
            }else {
                road2.setNumber(defaultColor);
            }

            front = rCards.get(i + 9);
            if(front == 2){
                road3.setNumber(colorTwo);
            }else if(front == 3){
                road3.setNumber(colorThree);
            }else {
                road3.setNumber(defaultColor);
            }

            front = rCards.get(i + 10);
            if(front == 2){
                road4.setNumber(colorTwo);
            }else if(front == 3){
                road4.setNumber(colorThree);
            }else {
                road4.setNumber(defaultColor);
            }

            if (bpMode) {
                Integer _1 = rCards.get(i);
                Integer _2 = rCards.get(i + 1);
                Integer _3 = rCards.get(i + 2);
                Integer _4 = rCards.get(i + 3);

                road1.setText(getCellText(_1));
                road1.setRow(0);
                road1.setColumn(j);
                road2.setText(getCellText(_2));
                road2.setRow(1);
                road2.setColumn(j);
                road3.setText(getCellText(_3));
                road3.setRow(2);
                road3.setColumn(j);
                road4.setText(getCellText(_4));
                road4.setRow(3);
                road4.setColumn(j);
            } else {
                // For each row, an override that yields non-null text replaces the BP text and
                // sets the highlight color. Only value 40 yields null, so values such as 31 to 39
                // still highlight the cell, but with empty text.
                Integer p = rCards.get(i + 4);
                Integer b = rCards.get(i + 5);
                Integer l = rCards.get(i + 6);
                Integer m = rCards.get(i + 7);
                if (getCellText(p) != null) {
                    road1.setText(getCellText(p));
                    road1.setNumber(highlightColor);
                } else {
                    road1.setText(getCellText(rCards.get(i)));
                }
                road1.setRow(0);
                road1.setColumn(j);

                if (getCellText(b) != null) {
                    road2.setText(getCellText(b));
                    road2.setNumber(highlightColor);
                } else {
                    road2.setText(getCellText(rCards.get(i + 1)));
                }
                road2.setRow(1);
                road2.setColumn(j);

                if (getCellText(l) != null) {
                    road3.setText(getCellText(l));
                    road3.setNumber(highlightColor);
                } else {
                    road3.setText(getCellText(rCards.get(i + 2)));
                }
                road3.setRow(2);
                road3.setColumn(j);

                if (getCellText(m) != null) {
                    road4.setText(getCellText(m));
                    road4.setNumber(highlightColor);
                } else {
                    road4.setText(getCellText(rCards.get(i + 3)));
                }
                road4.setRow(3);
                road4.setColumn(j);
            }
            // getFaceIndex always returns 0 to 3, so exactly one cell per column is marked.
            int posWinner = getFaceIndex(rCards.get(i + 11));
            if (posWinner == 0) {
                road1.setSelected(true);
            } else if (posWinner == 1) {
                road2.setSelected(true);
            } else if (posWinner == 2) {
                road3.setSelected(true);
            } else if (posWinner == 3) {
                road4.setSelected(true);
            }

            this.cells.add(road1);
            this.cells.add(road2);
            this.cells.add(road3);
            this.cells.add(road4);
            // i steps through the groups while j counts columns.
            i += 12;
        }
        invalidate();
    }

    @SuppressLint("StringFormatMatches")
    private String getCellText(int value) {
        if (value < 10) {
            return value + AppState.resources.getString(R.string.dian);
        } else if (value == 10) {
            return String.format(AppState.resources.getString(R.string.single_face_s), "0");
        } else if (value < 20) {
            return String.format(AppState.resources.getString(R.string.single_face_s), value - 10);
        } else if (value == 20) {
            return String.format(AppState.resources.getString(R.string.pair_face_s), "0");
        } else if (value < 30) {
            return String.format(AppState.resources.getString(R.string.pair_face_s), value - 20);
        } else if (value == 30) {
            return AppState.resources.getString(R.string.san_face_s);
        } else if (value >= 40) {
            int v = value - 40;
            switch (v) {
                case 0:{
                    return null;
                }
                case 1: {
                    return AppState.resources.getString(R.string.tc_2);
                }
                case 2: {
                    return AppState.resources.getString(R.string.CardType_6);
                }
                case 3: {
                    return AppState.resources.getString(R.string.tc_3);
                }
                case 4: {
                    return AppState.resources.getString(R.string.tc_6);
                }
                case 5: {
                    return AppState.resources.getString(R.string.CardType_9_Three_Face);
                }
            }
        }
        return "";
    }

    public int getVisibleLineNum() {
        return visibleLineNum;
    }

    public void setVisibleLineNum(int visibleLineNum) {
        this.visibleLineNum = visibleLineNum;
    }

    /**
     * Changes only how many vertical lines drawRoad draws (and cell width in the subclass), not
     * the measured width.
     */
    public void setCOL(int col) {
        this.columnCount = col;
    }

    public void setParent(View parent) {
        this.parentView = parent;
    }

    /**
     * Uses value % 13: remainders 0, 1, 5, 9 give row 0, while 2, 6, 10 give 1, 3, 7, 11 give 2,
     * and 4, 8, 12 give 3. Negative remainders fall to default and give 0; e.g. 19 gives remainder
     * 6 and row 1.
     */
    public static int getFaceIndex(int value) {
        switch (value % 13) {
            default:
            case 0:
            case 1:
            case 5:
            case 9:
                return 0;
            case 2:
            case 6:
            case 10:
                return 1;
            case 3:
            case 7:
            case 11:
                return 2;
            case 4:
            case 8:
            case 12:
                return 3;
        }
    }
}

/*
 * Draws the Bull lobby road as a white grid of colored circles with labels, four labels per
 * column. bindRoadData, used by data binding, copies the incoming integers into dataList and calls
 * updateColumns. updateColumns turns each group of eight values into one column of four labels,
 * taking colors and a selection from the group's last four values. onMeasure derives the cell and
 * circle geometry from the given size, and onDraw paints grid lines, circles, centered text, and a
 * head image on each selected label. After drawing, a parent set through setParent is scrolled so
 * the last columns stay in view.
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
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 牛牛大厅路
 */
public class BullLobbyRoad extends AppCompatTextView {

    /**
     * Scrolled horizontally from drawCells; while it is null, no scrolling happens.
     */
    protected View parentView;
    public float cellWidth; // 宽
    public float cellHeight; // 高


    private float viewWidth;
    private float viewHeight;
    private float radius; // 圆半径
    private float offset; // 扁的时候圆上移或下移的距离

    private boolean wideCells = true; // 宽扁
    public float zoom = 1; // 缩放

    /**
     * The last non-empty list bound outside reload, which reload replays.
     */
    private CopyOnWriteArrayList<Integer> dataList = new CopyOnWriteArrayList<>();
    /**
     * True only inside reload, while dataList itself is being rebound.
     */
    private boolean loading = false;
    private Paint linePaint;
    private Paint textPaint;
    /**
     * Labels in draw order: index i sits in column i / 4, row i % 4.
     */
    private ArrayList<RoadLabel> columns;

    private int rowCount;
    private int colCount;
    /**
     * The number of columns updateColumns keeps, and the threshold for scrolling; 9 columns hold
     * 72 input values.
     */
    protected int visibleLineNum = 9;
    private Bitmap headBitmap;

    public BullLobbyRoad(Context context, AttributeSet attrs) {
        super(context, attrs);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        columns = new ArrayList<>();
        rowCount = 4;
        colCount = 9;
        headBitmap = BitmapFactory.decodeResource(AppState.resources, R.drawable.bull_road_head);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawGrid(canvas);
        drawCells(canvas);
    }

    private void drawGrid(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        linePaint.setColor(Color.rgb(228, 228, 228));
        // colCount + 1 vertical lines close both sides; horizontal lines run only for y below
        // rowCount, so the top edge is drawn and the bottom edge at viewHeight is not.
        for (int x = 0; x <= colCount; x++) {
            canvas.drawLine(cellWidth * x, 0, cellWidth * x, viewHeight, linePaint);
        }
        for (int y = 0; y < rowCount; y++) {
            canvas.drawLine(0, cellHeight * y, viewWidth, cellHeight * y, linePaint);
        }
    }


    private void drawCells(Canvas canvas) {

        if (null == columns || columns.isEmpty()) return;

        textPaint.setColor(Color.WHITE);
        // AutoUtils scales the text size by screen width, like the 2-unit circle inset below.
        textPaint.setTextSize(AutoUtils.getPercentWidthSize((int) getTextSize()));
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontHeight = fontMetrics.descent - fontMetrics.ascent;
        float textDrawOffsetY = (cellHeight - fontHeight) / 2; // 文字离格子地边距离
        // Circles are drawn this much smaller than half a cell, which leaves a gap to the grid
        // lines.
        int lineWidth = AutoUtils.getPercentWidthSize(2);

        for (int i = 0; i < columns.size(); i++) {
            RoadLabel result = columns.get(i);
            linePaint.setColor(result.getNumber());

            // Wide cells shift the circle right by offset to center it horizontally, and tall
            // cells shift it down instead. A text baseline at bottom - (cellHeight - fontHeight) /
            // 2 - descent centers the text vertically in the row.
            if (this.wideCells) {
                // 绘制圆
                canvas.drawCircle(cellWidth * (i / 4) + offset + radius, cellHeight * (i % 4) + radius, radius - lineWidth, linePaint);
                // 绘制文字
                canvas.drawText(
                        result.getText(),
                        cellWidth * (i / 4) + radius + offset,
                        cellHeight * (i % 4 + 1) - textDrawOffsetY - fontMetrics.descent,
                        textPaint);
                // 绘制标记
                if (result.isSelected()) {
                    // The head image is stretched over the whole cell and drawn last, so it covers
                    // that label's circle and text.
                    RectF rect = new RectF(
                            cellWidth * (i / 4),
                            cellHeight * (i % 4),
                            cellWidth * (i / 4 + 1),
                            cellHeight * (i % 4 + 1));
                    canvas.drawBitmap(headBitmap, null, rect, linePaint);
                }
            } else {
                // 绘制圆
                canvas.drawCircle(cellWidth * (i / 4) + radius, cellHeight * (i % 4) + offset + radius, radius - lineWidth, linePaint);
                // 绘制文字
                canvas.drawText(
                        result.getText(),
                        cellWidth * (i / 4) + radius,
                        cellHeight * (i % 4 + 1) - textDrawOffsetY - fontMetrics.descent,
                        textPaint);
                // 绘制标记
                if (result.isSelected()) {
                    RectF rect = new RectF(cellWidth * (i / 4), cellHeight * (i % 4), cellWidth * (i / 4 + 1), cellHeight * (i % 4 + 1));
                    canvas.drawBitmap(headBitmap, null, rect, linePaint);
                }
            }
        }

        // 滚动到最后一列
        if (columns.size() > 0 && visibleLineNum > 0) {
            // Scrolls so the last columns stay visible. Example: 40 labels gives lineNum 10, and
            // with 9 visible the view scrolls 1*cellWidth.
            int lineNum = columns.size() / 4;
            if (null != parentView && lineNum >= visibleLineNum) {
                int srcY = lineNum - visibleLineNum;
                parentView.scrollTo((int) (srcY * cellWidth), 0);
            } else if (null != parentView && lineNum < visibleLineNum) {
                parentView.scrollTo(0, 0);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Example: a 360 x 120 spec with 9 x 4 cells gives 40 x 30 cells, radius 15, wide cells,
        // and an offset of 5.
        cellWidth = viewWidth / colCount;
        cellHeight = viewHeight / rowCount;
        radius = ((cellWidth > cellHeight) ? cellHeight : cellWidth) / 2;
        wideCells = cellWidth > cellHeight;
        offset = Math.abs((cellWidth - cellHeight) / 2);

        // The reported width uses cellHeight per column, giving 270 x 120 in that example, while
        // cellWidth keeps the spec-based 40.
        int endSpec = (int) (cellHeight * colCount);
        setMeasuredDimension(endSpec, (int) (cellHeight * rowCount));
    }

    /**
     * Called by data binding for the roadData attribute. A null list is ignored, and an empty one
     * clears the columns but keeps dataList. The loading check stops reload from clearing dataList
     * when the list passed in is dataList itself, which would empty it before addAll.
     */
    @BindingAdapter("roadData")
    public static void bindRoadData(BullLobbyRoad roadView, List<Integer> dataList) {
        if (dataList != null) {
            if (!dataList.isEmpty() && !roadView.loading) {
                roadView.dataList.clear();
                roadView.dataList.addAll(dataList);
            }
            roadView.updateColumns(dataList);
        }
    }

    /**
     * Reads the list in groups of eight. Values 0-3 are the four labels; values 4-6 color labels
     * two to four blue when equal to 1 and gray otherwise. Value 7 goes through BullRoad.getSuit,
     * whose result 0-3 selects one label. The first label is always red. The length must be a
     * multiple of eight, since the inner loop reads a whole group.
     */
    public void updateColumns(List<Integer> dataList) {
        columns.clear();
        ArrayList<Integer> list = new ArrayList<>();
        // Caps the input at visibleLineNum columns of eight values each, 72 values when it is 9.
        if (dataList.size() > visibleLineNum * 8) {
            list.addAll(dataList.subList(0, visibleLineNum * 8));
        } else {
            list.addAll(dataList);
        }
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); ) {
                RoadLabel p1 = new RoadLabel();
                RoadLabel p2 = new RoadLabel();
                RoadLabel p3 = new RoadLabel();
                RoadLabel p4 = new RoadLabel();
                p1.setText(labelFor(list.get(i)));
                i++;

                while (0 != i % 8) {
                    switch (i % 8) {
                        case 1:
                            p2.setText(labelFor(list.get(i)));
                            i++;
                            break;
                        case 2:
                            p3.setText(labelFor(list.get(i)));
                            i++;
                            break;
                        case 3:
                            p4.setText(labelFor(list.get(i)));
                            i++;
                            break;
                        case 4:
                            if (list.get(i) == 1) {
                                p2.setNumber(Color.BLUE);
                            } else {
                                p2.setNumber(Color.GRAY);
                            }
                            i++;
                            break;
                        case 5:
                            if (list.get(i) == 1) {
                                p3.setNumber(Color.BLUE);
                            } else {
                                p3.setNumber(Color.GRAY);
                            }
                            i++;
                            break;
                        case 6:
                            if (list.get(i) == 1) {
                                p4.setNumber(Color.BLUE);
                            } else {
                                p4.setNumber(Color.GRAY);
                            }
                            i++;
                            break;
                        case 7:
                            int type = BullRoad.getSuit(list.get(i));
                            if (type == 0)
                                p1.setSelected(true);
                            else if (type == 1)
                                p2.setSelected(true);
                            else if (type == 2)
                                p3.setSelected(true);
                            else if (type == 3)
                                p4.setSelected(true);
                            i++;
                            break;
                    }
                }
                p1.setNumber(Color.RED);
                // Inserting each group at the front puts later groups left of earlier ones: 16
                // values give [B1..B4, A1..A4], so the first group in the list is drawn in the
                // rightmost column.
                columns.add(0, p4);
                columns.add(0, p3);
                columns.add(0, p2);
                columns.add(0, p1);
            }
        }
        invalidate();
    }

    /**
     * 0 shows as N, 10 and 11 as the bull_simp string, and any other value as its decimal text,
     * e.g. 7 as "7".
     */
    private String labelFor(int pai) {
        switch (pai) {
            case 0:
                return "N";
            case 10:
            case 11:
                return getResources().getString(R.string.bull_simp);
            default:
                return "" + pai;
        }
    }

    /**
     * Rebuilds the columns from the saved dataList; the empty bind first clears them and leaves
     * dataList untouched.
     */
    public void reload() {
        bindRoadData(this, new ArrayList<Integer>(0));
        loading = true;
        bindRoadData(this, dataList);
        loading = false;
    }

    public void setParent(View parent) {
        this.parentView = parent;
    }

    /**
     * Takes effect at the next measure; nothing here requests a new layout.
     */
    public void setCOL(int col) {
        this.colCount = col;
    }

    /**
     * Affects the cap applied by the next updateColumns and the scroll in the next draw.
     */
    public void setVisibleLineNum(int visibleLineNum) {
        this.visibleLineNum = visibleLineNum;
    }


}

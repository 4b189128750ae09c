/*
 * Draws a win/loss bead road for Niuniu as a grid of coloured circles with labels. Data arrives
 * through the roadData binding adapter, which keeps a copy for reload and passes the data to
 * fillColumns. fillColumns turns every eight integers into four RoadLabel entries and then
 * invalidates the view, so onDraw paints the grid and then the beads. Cell sizes are set only in
 * onMeasure, so drawing depends on a measure pass having run first. Entries fill four to a column,
 * so each eight-value group takes up exactly one column.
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

import com.ca.dg.R;
import com.ca.http.util.Logger;
import com.game.dg.app.AppState;

import java.util.ArrayList;

/**
 * 牛牛胜负路珠
 */
public class BullRoad extends AppCompatTextView {

    public BullRoad(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        entries = new ArrayList<>();
        //默认行数为4行
        rowCount = 4;
        // onMeasure divides the view's width and height by these counts, so changing either count
        // resizes every cell.
        columnCount = 39;

        // This bitmap is stretched over the whole cell of a selected entry.
        headBitmap = BitmapFactory.decodeResource(AppState.resources, R.drawable.bull_road_head);
    }

    /**
     * Set in onMeasure and true when cells are wider than they are tall; it picks which layout
     * branch drawBeads uses.
     */
    private boolean wide = true;
    private int lastIndex = -1;
    /**
     * Holds the last non-empty data set, so reload can rebuild the road from it.
     */
    private ArrayList<Integer> savedData = new ArrayList<>();

    private int rowCount, columnCount;
    private float cellHeight, cellWidth, radius;
    private float viewWidth, viewHeight;
    private ArrayList<RoadLabel> entries;


    private Paint gridPaint = new Paint(), textPaint;
    private Bitmap headBitmap;
    /**
     * Holds half the difference between cell width and height, so the circle can be centred along
     * the longer side of the cell.
     */
    private float offsetX;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGrid(canvas);
        drawBeads(canvas);
    }

    private void drawGrid(Canvas canvas) {
        //画默认的背景
        canvas.drawColor(Color.WHITE);
        gridPaint.setColor(Color.rgb(228, 228, 228));
        // The loop runs up to and including columnCount, so both side edges get a line; horizontal
        // lines start at the top edge and stop one row above the bottom.
        for (int i = 0; i <= columnCount; i++) {
            canvas.drawLine(cellWidth * i, 0, cellWidth * i, viewHeight, gridPaint);
        }
        for (int i = 0; i < rowCount; i++) {
            canvas.drawLine(0, cellHeight * i, viewWidth, cellHeight * i, gridPaint);
        }
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(cellHeight / 3 * 2);
    }

    private void drawBeads(Canvas canvas) {
        if (entries == null || entries.size() <= 0) {
            return;
        }
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getTextSize());
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textHeight = fontMetrics.descent - fontMetrics.ascent;
        // This is half the spare height around the text box. The baseline then sits at the cell
        // bottom minus textOffset minus descent, which centres the text vertically.
        float textOffset = (cellHeight - textHeight) / 2;
        for (int i = 0; i < entries.size(); i++) {
            RoadLabel entry = entries.get(i);
            gridPaint.setColor(entry.getNumber());
            if (wide) {
                // Entry i goes to column i / rowCount and row i % rowCount; for example, with 4
                // rows, entry 6 lands in column 1, row 2.
                int columnIndex = i / rowCount;
                //先画圆圈自己
                canvas.drawCircle(cellWidth * columnIndex + radius + offsetX, (i % rowCount) * cellHeight + radius, radius - 2, gridPaint);
                //画数字
                canvas.drawText(entry.getText(), cellWidth * columnIndex + radius + offsetX, (i % rowCount + 1) * cellHeight - textOffset - fontMetrics.descent, textPaint);
                //画选中框
                if (entry.isSelected()) {
                    // The frame covers the whole cell rather than just the circle, and it is drawn
                    // after the number so it sits on top of it.
                    RectF rectF = new RectF(columnIndex * cellWidth, i % rowCount * cellHeight, (columnIndex + 1) * cellWidth, (i % rowCount + 1) * cellHeight);
                    canvas.drawBitmap(headBitmap, null, rectF, gridPaint);
                }
            } else {
                //先画圆圈自己
                canvas.drawCircle(i / rowCount * cellWidth + radius, (i % rowCount) * cellHeight + offsetX + radius, radius - 2, gridPaint);
                //画数字
                String text = entry.getText();
                // In tall cells the text gets no offsetX shift, and no selection frame is drawn;
                // only the wide branch shows selection.
                canvas.drawText(text, i / rowCount * cellWidth + radius, (i % rowCount + 1) * cellHeight - textOffset - fontMetrics.descent, textPaint);
            }

        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        cellWidth = viewWidth / columnCount;
        cellHeight = viewHeight / rowCount;
        // The radius is half the shorter side, so the circle fits inside the cell.
        radius = (cellWidth > cellHeight ? cellHeight : cellWidth) / 2;
        wide = cellWidth > cellHeight;
        // Example: a 1560×80 view gives cellWidth 40, cellHeight 20, radius 10, wide true and
        // offsetX 10. The circle centre is then 40·col + 10 + 10, which is the centre of the cell.
        offsetX = Math.abs((cellWidth - cellHeight) / 2);

    }

    /**
     * 初始化表格
     *
     * @param roadBull      控件
     * @param retRoad_bull 数据
     */
    @BindingAdapter("roadData")
    public static void setRoadData(BullRoad roadBull, ArrayList<Integer> retRoad_bull) {
        // A null list leaves the road as it is; an empty list clears it.
        if (retRoad_bull == null) return;
        if (!retRoad_bull.isEmpty()) {
            // During reload, retRoad_bull is savedData itself, so clearing savedData here would
            // empty the source before addAll runs.
            if (!roadBull.initializing) {
                roadBull.savedData.clear();
                roadBull.savedData.addAll(retRoad_bull);
            }
            roadBull.fillColumns(retRoad_bull);
        } else {
            roadBull.fillColumns(retRoad_bull);
            roadBull.invalidate();
        }
    }

    private boolean initializing = false;

    /**
     * Clears the road with an empty list, then rebuilds it from savedData with initializing set,
     * so the saved copy is not rewritten from itself.
     */
    public void reload() {
        setRoadData(this, new ArrayList<Integer>(0));
        initializing = true;
        setRoadData(this, savedData);
        initializing = false;
    }

    /**
     * 填充列
     */
    public void fillColumns(ArrayList<Integer> intData) {
        Logger.i("bull", "执行了初始化");
        // Each call rebuilds every entry from scratch.
        entries.clear();
        ArrayList<Integer> copyData = new ArrayList<>();
        copyData.addAll(intData);
        RoadLabel data01, data02, data03, data04;
        int index = 0;

        // Each outer pass reads exactly eight values: values 0–3 are the labels of four hands,
        // values 4–6 are the result flags for hands two to four, and value 7 is a card whose suit
        // marks the selected hand. The list size must be a multiple of eight, because a short last
        // group makes copyData.get throw IndexOutOfBoundsException.
        while (index < copyData.size()) {
            data01 = new RoadLabel();
            data02 = new RoadLabel();
            data03 = new RoadLabel();
            data04 = new RoadLabel();
            data01.setText(toLabel(copyData.get(index)));
            index++;
            // Example: [0,5,10,3,1,0,1,14] gives the labels N, 5, the bull_ string and 3. Hands
            // two and four are blue and hand three is gray, and since 14 % 13 = 1 gives suit 0,
            // hand one is selected.
            while (index % 8 != 0) {
                switch (index % 8) {
                    case 1:
                        //添加点或数字
                        data02.setText(toLabel(copyData.get(index)));
                        index++;
                        break;
                    case 2:
                        data03.setText(toLabel(copyData.get(index)));
                        index++;
                        break;
                    case 3:
                        data04.setText(toLabel(copyData.get(index)));
                        index++;
                        break;
                    case 4:
                        // A flag of 1 gives blue; any other value gives gray.
                        if (copyData.get(index) == 1) {
                            data02.setNumber(Color.BLUE);
                        } else {
                            data02.setNumber(Color.GRAY);
                        }
                        index++;
                        break;
                    case 5:
                        if (copyData.get(index) == 1) {
                            data03.setNumber(Color.BLUE);
                        } else {
                            data03.setNumber(Color.GRAY);
                        }
                        index++;
                        break;
                    case 6:
                        if (copyData.get(index) == 1) {
                            data04.setNumber(Color.BLUE);
                        } else {
                            data04.setNumber(Color.GRAY);
                        }
                        index++;
                        break;
                    case 7:
                        //最后一张
                        int suit = getSuit(copyData.get(index));
                        if (suit == 0) {
                            data01.setSelected(true);
                        } else if (suit == 1) {
                            data02.setSelected(true);
                        } else if (suit == 2) {
                            data03.setSelected(true);
                        } else if (suit == 3) {
                            data04.setSelected(true);
                        }
                        index++;
                        break;
                }
            }
            // The first hand is always red, whatever the flags say.
            data01.setNumber(Color.RED);
            // Inserting at index 0 in reverse order keeps the four hands in order within their
            // column. It also puts later groups before earlier ones, so the last group in the data
            // is drawn in column 0.
            entries.add(0, data04);
            entries.add(0, data03);
            entries.add(0, data02);
            entries.add(0, data01);
        }
        invalidate();
    }

    /**
     * Maps 0 to "N" and both 10 and 11 to the bull_ string; any other value becomes its decimal
     * text, for example 7 → "7".
     */
    private String toLabel(int originNumber) {
        switch (originNumber) {
            case 0:
                return "N";
            case 10:
            case 11:
                return AppState.resources.getString(R.string.bull_);
            default:
                return originNumber + "";
        }
    }

    /**
     * 获取牌的花色
     */
    public static int getSuit(int card) {
        // Maps the remainder to 0–3 by cycling through the four values: remainders 1, 5, 9 and 0
        // give 0, remainders 2, 6 and 10 give 1, and so on. For example, 27 % 13 = 1 gives 0. A
        // negative card leaves a negative remainder, which falls through to the default of 0.
        switch (card % 13) {
            case 1:
            case 5:
            case 9:
            case 0:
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
            default:
                return 0;
        }
    }

}

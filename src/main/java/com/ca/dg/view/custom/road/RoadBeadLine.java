/*
 * Draws a bead road: each result fills the next cell of a 6-row grid, top to bottom and column by
 * column, as a tile with a short label. Data arrives through the luziData binding adapter, which
 * keeps a copy in beads unless restoring is set. setData then rebuilds cells through createBead
 * and redraws. createBead also moves both marks to the slot after the bead and raises maxGroup,
 * which drawContent uses to scroll the parent so the newest column stays in view.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.ca.dg.R;
import com.game.dg.app.AppState;

import java.util.ArrayList;

public class RoadBeadLine extends RoadBaseLine {
    /**
     * Last non-empty data set bound through bindLuziData; reloadData replays it.
     */
    private ArrayList<Integer> beads = new ArrayList<>();
    /**
     * Set only while reloadData replays beads, so bindLuziData does not clear beads while beads is
     * the very list being bound, which would leave it empty.
     */
    private boolean restoring = false;
    private Paint textPaint = new Paint();

    public RoadBeadLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        // Removes itself on the first call, so scaleBitmaps runs once, after the first layout pass
        // has given the view its size.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scaleBitmaps();
            }
        });
    }

    @Override
    protected void init() {
        rowLines = 6;
        colLines = 18;
        colNum = 18;
        // Limited mode has only three tiles; drawCell multiplies their index by 4, so 0, 1 and 2
        // fall into the first, second and third label groups. In both modes markOne uses tile 0
        // and markTwo the first tile of the 4–7 group.
        if (limitedMode){
            tileBitmaps = new Bitmap[3];
            tileBitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_1);
            tileBitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_5);
            tileBitmaps[2] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_9);
            markTwo.bitIndex = 1;
            markOne.bitIndex = 0;
        }else{
            tileBitmaps = new Bitmap[16];
            tileBitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_1);
            tileBitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_2);
            tileBitmaps[2] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_3);
            tileBitmaps[3] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_4);
            tileBitmaps[4] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_5);
            tileBitmaps[5] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_6);
            tileBitmaps[6] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_7);
            tileBitmaps[7] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_8);
            tileBitmaps[8] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_9);
            tileBitmaps[9] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_10);
            tileBitmaps[10] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_11);
            tileBitmaps[11] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_12);
            tileBitmaps[12] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_13);
            tileBitmaps[13] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_14);
            tileBitmaps[14] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_15);
            tileBitmaps[15] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_16);
            markTwo.bitIndex = 4;
            markOne.bitIndex = 0;
        }
    }

    public void setData(ArrayList<Integer> cats) {
        // A null list, or an indexList not yet created, leaves the current beads as they are.
        if (cats == null || indexList == null) return;
        indexList.clear();
        indexList.addAll(cats);
        cells.clear();
        // If createBead throws partway, the beads built so far stay in cells and are still drawn.
        try {
            for (int i = 0; i < indexList.size(); i++) {
                cells.add(createBead(indexList.get(i), i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        invalidate();
    }

    // Clears the line, then draws the saved beads again without overwriting the saved copy.
    public void reloadData() {
        // The empty bind resets maxGroup and clears cells, while beads keeps its contents because
        // empty data is never copied into it.
        RoadBeadLine.bindLuziData(this, new ArrayList<Integer>(0));
        restoring = true;
        RoadBeadLine.bindLuziData(this, beads);
        restoring = false;
    }

    @BindingAdapter("luziData")
    public static void bindLuziData(RoadBeadLine view, ArrayList<Integer> data) {
        // createBead raises maxGroup again, so it starts from 0 for each new data set; null data
        // keeps the current beads and maxGroup.
        if (data != null)
            view.maxGroup = 0;
        if (data != null && !data.isEmpty()) {
            if (!view.restoring) {
                view.beads.clear();
                view.beads.addAll(data);
            }
        }
        view.setData(data);
    }

    public void addResult(int result) {
        // The position comes from the current bead count, so the new bead lands in the next free
        // slot.
        cells.add(createBead(result, cells.size()));
    }


    public RoadPoint createBead(int result, int idx) {
        // With 6 rows, idx 7 gives column 1, row 1, and both marks move to idx 8, which is column
        // 1, row 2. bitIndex is result minus 1, so a result of 0 yields -1, which drawCell skips.
        RoadPoint bead = new RoadPoint(idx / rowLines, idx % rowLines, result - 1);
        markTwo.posX = markOne.posX = (idx + 1) / rowLines;
        markTwo.posY = markOne.posY = (idx + 1) % rowLines;
        if (maxGroup < bead.posX) {
            maxGroup = bead.posX;
        }
        return bead;
    }

    @Override
    protected void drawContent() {
        super.drawContent();
        if (cells.size() > 0 && visibleLines > 0 && parentView != null) {
            // Scrolls so that maxGroup is the rightmost visible column. With maxGroup 20 and 18
            // visible lines, index is 2 and the parent scrolls 3 cell widths, showing columns 3 to
            // 20.
            if (maxGroup >= visibleLines) {
                int index = maxGroup - visibleLines;
                parentView.scrollTo((int) ((index + 1) * cellWidth), 0);
            } else {
                parentView.scrollTo(0, 0);
            }
        }
    }

    @Override
    protected void drawCell(RoadPoint cell) {
        if (cell.bitIndex != -1) {
            // The label is 11/16 of the cell width.
            textPaint.setTextSize(cellWidth * 11 / 16);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Each cell is shifted one pixel for every earlier row or column, plus one, leaving
            // 1-pixel gaps: posX 2 with cellWidth 20 spans x 43 to 63.
            RectF rect = new RectF(cell.posX * cellWidth + cell.posX + 1, cell.posY * cellWidth + cell.posY + 1, (cell.posX + 1) * cellWidth + cell.posX + 1, (cell.posY + 1) * cellWidth + cell.posY + 1);
            // In limited mode, 0, 1 and 2 become 0, 4 and 8 so the right label is chosen, but the
            // bitmap is still fetched with the unscaled bitIndex.
            int bitmapIndex = limitedMode ? cell.bitIndex * 4 : cell.bitIndex;
            switch (bitmapIndex) {
                case 0:
                case 1:
                case 2:
                case 3:
                    canvas.drawBitmap(tileBitmaps[cell.bitIndex], null, rect, paint);
                    // The baseline is worked out from the font metrics, where ascent is negative,
                    // so that the label sits roughly centred vertically in the cell.
                    canvas.drawText(AppState.resources.getString(R.string.banker_simp), rect.left + rect.width() / 2, cell.posY * cellWidth + cell.posY + 1 + (cellWidth + fm.ascent) / 2 - fm.ascent - fm.descent / 2, textPaint);
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                    canvas.drawBitmap(tileBitmaps[cell.bitIndex], null, rect, paint);
                    canvas.drawText(AppState.resources.getString(R.string.player_simp), rect.left + rect.width() / 2, cell.posY * cellWidth + cell.posY + 1 + (cellWidth + fm.ascent) / 2 - fm.ascent - fm.descent / 2, textPaint);
                    break;
                case 8:
                case 9:
                case 10:
                case 11:
                    canvas.drawBitmap(tileBitmaps[cell.bitIndex], null, rect, paint);
                    canvas.drawText(AppState.resources.getString(R.string.tie_simp), rect.left + rect.width() / 2, cell.posY * cellWidth + cell.posY + 1 + (cellWidth + fm.ascent) / 2 - fm.ascent - fm.descent / 2, textPaint);
                    break;
                case 12:
                case 13:
                case 14:
                case 15:
                    // Indices 12–15 get the tile with no label; any index outside 0–15 draws
                    // nothing.
                    canvas.drawBitmap(tileBitmaps[cell.bitIndex], null, rect, paint);
                    break;
            }
        }
    }
}

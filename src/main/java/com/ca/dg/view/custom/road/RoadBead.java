/*
 * Draws a scrolling bead-road grid in which each integer in a list becomes one cell, filled column
 * by column six rows tall, with a tile bitmap and, for most tiles, a short label drawn over it.
 * Lists arrive through the "luziData" binding adapter, which resets maxGroup, caches non-empty
 * lists in values and passes them to setBeadData. setBeadData rebuilds every cell through
 * createBead and requests a redraw. reload replays the cached list after an empty pass.
 * drawContent scrolls the parent so that the rightmost filled column stays in view.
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

public class RoadBead extends RoadBase {

    /**
     * Copy of the last non-empty list bound through setLuziData; reload replays it.
     */
    private ArrayList<Integer> values = new ArrayList<>();
    /**
     * Set only while reload passes values back into setLuziData, so the cache is not cleared while
     * it is itself the input.
     */
    private boolean bindingInProgress = false;
    private Paint textPaint = new Paint();

    public RoadBead(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);

        // Runs scaleBitmaps once, after the first layout pass, then unregisters itself so later
        // layouts do not call it again.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RoadBead.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scaleBitmaps();
            }
        });
    }

    @Override
    protected void init() {
        // Six rows per column; createBead divides and takes the remainder by rowLines to place
        // each value.
        rowLines = 6;
        colLines = 18;
        colNum = 18;

        // Limited mode loads three tiles, so only bitIndex 0 to 2 can draw; the full mode loads
        // sixteen tiles in four groups of four.
        if (limitedMode) {
            tileBitmaps = new Bitmap[3];
            tileBitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_1);
            tileBitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_5);
            tileBitmaps[2] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_9);
            markTwo.bitIndex = 1;
            markOne.bitIndex = 0;
        } else {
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


    public void setBeadData(ArrayList<Integer> data) {
        // Null data keeps the current cells. The caller leaves maxGroup as it is in that case.
        if (data == null || indexList == null)
            return;

        // indexList keeps its own copy of the input, and cells is rebuilt from it in order, so
        // cell i always sits at grid slot i.
        indexList.clear();
        indexList.addAll(data);
        cells.clear();

        try {
            // If createBead throws, the cells built before the failure stay in place and the view
            // is still invalidated.
            for (int i = 0; i < indexList.size(); i++) {
                cells.add(createBead(indexList.get(i), i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        invalidate();
    }

    public void reload() {
        //force reload
        setLuziData(this, new ArrayList<Integer>(0));
        // The second call passes values itself; without this flag, setLuziData would clear values
        // and then copy from the now-empty list, losing the data.
        bindingInProgress = true;
        setLuziData(this, values);
        bindingInProgress = false;
    }

    @BindingAdapter("luziData")
    public static void setLuziData(RoadBead bead, ArrayList<Integer> data) {
        // Any non-null list, even an empty one, resets the column high-water mark before
        // createBead rebuilds it.
        if (data != null)
            bead.maxGroup = 0;

        // Empty lists are not cached, so the empty pass at the start of reload keeps the previous
        // data for the replay.
        if (data != null && !data.isEmpty() && !bead.bindingInProgress) {
            bead.values.clear();
            bead.values.addAll(data);
        }

        bead.setBeadData(data);
    }

    /**
     * Appends one value at the next slot; unlike setBeadData it neither updates indexList nor
     * calls invalidate.
     */
    public void addBead(int bead) {
        cells.add(createBead(bead, cells.size()));
    }

    public RoadPoint createBead(int bead, int idx) {
        // Column-major placement: with six rows, idx 7 gives column 1, row 1, and idx 12 gives
        // column 2, row 0.
        RoadPoint point = new RoadPoint(idx / rowLines, idx % rowLines, bead - 1);

        // Both marks move to the slot after this bead; for idx 5 that is (6 / 6, 6 % 6) = column
        // 1, row 0.
        markTwo.posX = markOne.posX = (idx + 1) / rowLines;
        markTwo.posY = markOne.posY = (idx + 1) % rowLines;

        // maxGroup ends as the highest column index used; drawContent scrolls by it.
        if (maxGroup < point.posX)
            maxGroup = point.posX;

        return point;
    }

    @Override
    protected void drawContent() {
        super.drawContent();

        if (cells.size() > 0 && visibleLines > 0 && parentView != null) {
            // With maxGroup 20 and 18 visible lines, the parent scrolls by 3 cell widths, so
            // columns 3 to 20 are shown; fewer columns scroll back to the start.
            if (maxGroup >= visibleLines) {
                parentView.scrollTo((int) (cellWidth * (maxGroup - visibleLines + 1)), 0);
            } else {
                parentView.scrollTo(0, 0);
            }
        }
    }

    @Override
    protected void drawCell(RoadPoint point) {

        if (point.bitIndex == -1)
            return;

        // Label height scales with the cell: 11/16 of cellWidth, so 32 px cells get 22 px text.
        textPaint.setTextSize(11.0f * cellWidth / 16);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Square cell bounds come from the grid position; every tile bitmap is stretched to fill
        // them.
        RectF rectF = new RectF(point.posX * cellWidth, point.posY * cellWidth, (point.posX + 1) * cellWidth, (point.posY + 1) * cellWidth);

        if (limitedMode) {
            switch (point.bitIndex) {
                case 0:
                    canvas.drawBitmap(tileBitmaps[point.bitIndex], null, rectF, paint);
                    // The baseline expression centres the glyphs vertically in the cell, using the
                    // ascent (negative) and descent of the current text size.
                    canvas.drawText(AppState.resources.getString(R.string.dragon_simp),
                            point.posX * cellWidth + cellWidth / 2.0f, point.posY * cellWidth + (cellWidth + fontMetrics.ascent) / 2.0f - fontMetrics.ascent - fontMetrics.descent / 2.0f,
                            textPaint);
                    break;
                case 1:
                    canvas.drawBitmap(tileBitmaps[point.bitIndex], null, rectF, paint);
                    canvas.drawText(AppState.resources.getString(R.string.tiger_simp),
                            point.posX * cellWidth + cellWidth / 2.0f, point.posY * cellWidth + (cellWidth + fontMetrics.ascent) / 2.0f - fontMetrics.ascent - fontMetrics.descent / 2.0f,
                            textPaint);
                    break;
                case 2:
                    canvas.drawBitmap(tileBitmaps[point.bitIndex], null, rectF, paint);
                    canvas.drawText(AppState.resources.getString(R.string.tie_simp),
                            point.posX * cellWidth + cellWidth / 2.0f, point.posY * cellWidth + (cellWidth + fontMetrics.ascent) / 2.0f - fontMetrics.ascent - fontMetrics.descent / 2.0f,
                            textPaint);
                    break;
            }
        } else {
            // Each group of four tiles shares one label string, and tiles 12 to 15 are drawn
            // without text; any other bitIndex draws nothing.
            switch (point.bitIndex) {
                case 0:
                case 1:
                case 2:
                case 3:
                    canvas.drawBitmap(tileBitmaps[point.bitIndex], null, rectF, paint);
                    canvas.drawText(AppState.resources.getString(R.string.banker_simp),
                            rectF.left + rectF.width()/2.0f, point.posY * cellWidth + (cellWidth + fontMetrics.ascent) / 2.0f - fontMetrics.ascent - fontMetrics.descent / 2.0f,
                            textPaint);
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                    canvas.drawBitmap(tileBitmaps[point.bitIndex], null, rectF, paint);
                    canvas.drawText(AppState.resources.getString(R.string.player_simp),
                            point.posX * cellWidth + cellWidth / 2.0f, point.posY * cellWidth + (cellWidth + fontMetrics.ascent) / 2.0f - fontMetrics.ascent - fontMetrics.descent / 2.0f,
                            textPaint);
                    break;
                case 8:
                case 9:
                case 10:
                case 11:
                    canvas.drawBitmap(tileBitmaps[point.bitIndex], null, rectF, paint);
                    canvas.drawText(AppState.resources.getString(R.string.tie_simp),
                            point.posX * cellWidth + cellWidth / 2.0f, point.posY * cellWidth + (cellWidth + fontMetrics.ascent) / 2.0f - fontMetrics.ascent - fontMetrics.descent / 2.0f,
                            textPaint);
                    break;
                case 12:
                case 13:
                case 14:
                case 15:
                    canvas.drawBitmap(tileBitmaps[point.bitIndex], null, rectF, paint);
                    break;
            }
        }
    }
}

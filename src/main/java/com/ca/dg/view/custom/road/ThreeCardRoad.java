/*
 * Draws a scrolling grid road of card results. A list of raw values is replayed from its last
 * element to its first through buildCell, which groups consecutive cards of the same kind into
 * columns and turns a run right along its lowest row once it hits that column's limit. The
 * resulting RoadPoint cells are painted by drawContent as tile bitmaps with a short label, and the
 * enclosing view is then scrolled so the latest columns show. Placement state (groupIndex,
 * runIndex, runCount, rowSlots, lastType, maxGroup) is shared by rebuildCells and buildCell and
 * must be reset before each replay.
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
import com.ca.http.util.Logger;

import java.util.ArrayList;

public class ThreeCardRoad extends RoadBase{

    /**
     * Set only while refresh3 replays savedList, so setCardRoadData does not clear savedList
     * before copying it into itself.
     */
    private boolean updating = false;
    /**
     * Last non-empty list received, kept so refresh3 can redraw it after reloading the bitmaps.
     */
    private ArrayList<Integer> savedList = new ArrayList<>();

    protected Paint textPaint = new Paint();

    public ThreeCardRoad(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        textPaint.setStrokeWidth(3);
    }

    @Override
    protected void init() {
        rowLines = 6;
        colLines = 100;
        colNum = 100;
        rowNum = 6;

        // Every column's limit starts at 5, the lowest row index a run in that column may reach.
        rowSlots = new int[colNum];
        for (int i = 0; i < rowSlots.length; i ++) {
            rowSlots[i] = rowNum - 1;
        }

        // Index i holds the tile for raw value i + 1, so drawCell subtracts one from bitIndex.
        tileBitmaps = new Bitmap[6];
        tileBitmaps[0] = BitmapFactory.decodeResource(AppState.resources, R.drawable.black_road_icon);
        tileBitmaps[1] = BitmapFactory.decodeResource(AppState.resources, R.drawable.red_road_icon);
        tileBitmaps[2] = BitmapFactory.decodeResource(AppState.resources, R.drawable.black_lucky);
        tileBitmaps[3] = BitmapFactory.decodeResource(AppState.resources, R.drawable.red_lucky);
        tileBitmaps[4] = BitmapFactory.decodeResource(AppState.resources, R.drawable.tie_road_icon);
        tileBitmaps[5] = BitmapFactory.decodeResource(AppState.resources, R.drawable.tie_lucky);

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
            public void onGlobalLayout() {
                // Removing itself first makes the scaling run only once, on the first layout pass.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                scaleBitmaps();
            }

        });
    }

    /**
     * Clears the road, reloads and rescales the tiles, then redraws the saved list; the updating
     * flag stops setCardRoadData from emptying savedList, which is passed in as its own source.
     */
    public void refresh3() {
        setCardRoadData(this, new ArrayList<>(0));

        updating = true;
        tileBitmaps[0] = BitmapFactory.decodeResource(AppState.resources, R.drawable.black_road_icon);
        tileBitmaps[1] = BitmapFactory.decodeResource(AppState.resources, R.drawable.red_road_icon);
        tileBitmaps[2] = BitmapFactory.decodeResource(AppState.resources, R.drawable.black_lucky);
        tileBitmaps[3] = BitmapFactory.decodeResource(AppState.resources, R.drawable.red_lucky);
        tileBitmaps[4] = BitmapFactory.decodeResource(AppState.resources, R.drawable.tie_road_icon);
        tileBitmaps[5] = BitmapFactory.decodeResource(AppState.resources, R.drawable.tie_lucky);
        scaleBitmaps();
        setCardRoadData(this, savedList);
        updating = false;
    }

    @Override
    protected void drawContent() {
        canvas.drawColor(Color.WHITE);

        paint.setColor(Color.rgb(180, 180, 180));

        for (int j = 1; j < rowLines; j ++)
            canvas.drawLine(0, j * cellHeight, viewWidth, j * cellHeight, paint);

        for (int i = 1; i <= colLines; i ++) {
            canvas.drawLine(i * cellHeight, 0, i * cellHeight, viewHeight, paint);
        }

        for (RoadPoint rp : cells) {
            drawCell(rp);
        }

        // Scrolls the parent so the last visibleLines columns show, two columns further right; for
        // example maxGroup 20 and visibleLines 15 give cg 5 and a scroll of 7 * cellWidth. A road
        // narrower than the view resets the scroll to 0.
        if (!cells.isEmpty() && visibleLines > 0) {
            if (parentView != null && maxGroup >= visibleLines) {
                int cg = maxGroup - visibleLines;
                parentView.scrollTo((int)((cg + 2) * cellWidth), 0);
            }else if (parentView != null && maxGroup < visibleLines) {
                parentView.scrollTo(0, 0);
            }
        }
    }

    @Override
    protected void drawCell(RoadPoint rp) {
        // bitIndex stays -1 for values toRoadKind does not map, so those leave an empty slot.
        if (rp.bitIndex == -1)
            return;

        RectF dest = new RectF(rp.posX * cellWidth, rp.posY * cellWidth,
                (rp.posX + 1) * cellWidth, (rp.posY + 1) * cellWidth);

        canvas.drawBitmap(tileBitmaps[rp.bitIndex - 1], null, dest, paint);

        switch (rp.bitIndex - 1) {// bitindex从1开始
            case 0:
                // Text is three quarters of the cell width, and its baseline sits one pixel plus
                // the descent above the cell's bottom so descenders stay inside. Only tiles 0, 1
                // and 4 get a label; tiles 2, 3 and 5 are drawn without one.
                textPaint.setTextSize(cellWidth / 4 * 3);
                Paint.FontMetrics mFontMetrics = textPaint.getFontMetrics();
                canvas.drawText(AppState.resources.getString(R.string.black_simp), rp.posX * cellWidth + cellWidth/2, (rp.posY + 1) * cellWidth - 1 - mFontMetrics.descent, textPaint);
                break;

            case 1:
                textPaint.setTextSize(cellWidth / 4 * 3);
                Paint.FontMetrics mFontMetrics1 = textPaint.getFontMetrics();
                canvas.drawText(AppState.resources.getString(R.string.red_simp), rp.posX * cellWidth + cellWidth/2, (rp.posY + 1) * cellWidth - 1 - mFontMetrics1.descent, textPaint);
                break;

            case 4:
                textPaint.setTextSize(cellWidth / 4 * 3);
                Paint.FontMetrics mFontMetrics2 = textPaint.getFontMetrics();
                canvas.drawText(AppState.resources.getString(R.string.tie_simp), rp.posX * cellWidth + cellWidth/2, (rp.posY + 1) * cellWidth - 1 - mFontMetrics2.descent, textPaint);
                break;
        }

    }

    @BindingAdapter("luziRetRoadNum")
    public static void setCardRoadData(ThreeCardRoad lr, ArrayList<Integer> list) {
        Logger.i("aaabbb", "aaabbb");
        // A null list leaves the cells and maxGroup untouched.
        if (list == null) return;
        // Reset here because buildCell only ever raises maxGroup.
        lr.maxGroup = 0;

        if (!list.isEmpty()) {
            // The copy keeps the list's order; rebuildCells does the reversing by walking from the
            // end.
            ArrayList<Integer> reverseList = new ArrayList<>();
            reverseList.addAll(list);
            if (!lr.updating) {
                lr.savedList.clear();
                lr.savedList.addAll(list);
            }
            lr.rebuildCells(reverseList);

            lr.invalidate();
        }else {
            // An empty list clears the road without touching savedList.
            lr.rebuildCells(list);
            lr.invalidate();
        }
    }

    /**
     * Resets placement to its starting state, with runIndex at -1 so the first card lands on row
     * 0, then adds values from the last element back to the first, so the list's last element
     * takes column 0.
     */
    public void rebuildCells(ArrayList<Integer> list) {
        cells.clear();
        groupIndex = 0;
        runIndex = -1;
        runCount = 0;
        for (int i = 0; i < rowSlots.length; i ++) {
            rowSlots[i] = rowNum - 1;
        }
        lastType = -1;

        for (int i = list.size() - 1; i >= 0; i --) {
            addCard(list.get(i));
        }
    }

    public void addCard(int card) {
        cells.add(buildCell(card));
    }

    /**
     * A card of the same kind moves one row down until runIndex reaches the column's rowSlots
     * limit; after that the run extends right along that row as runCount grows, and it caps the
     * next column's limit one row higher. Example from empty: six same-kind cards fill rows 0 to 5
     * of column 0; the seventh lands at (1,5) and sets rowSlots[1] to 4; a different kind then
     * starts column 1 at row 0 and can only reach row 4.
     */
    public RoadPoint buildCell(int cardF) {
        RoadPoint rp = new RoadPoint(-1, -1, 0);

        int card = toRoadKind(cardF);

        if (card > 0) {
            // A change of kind starts a fresh column next to groupIndex at row 0, ignoring any
            // tail drawn further right.
            if (lastType != -1 && lastType != card) {
                groupIndex ++;
                runIndex = 0;
                runCount = 0;

                this.lastType = card;
            }else {
                if (runIndex == rowSlots[groupIndex]) {
                    runCount ++;

                    if (runIndex > 0) {
                        rowSlots[groupIndex + runCount] = runIndex - 1;
                    } else if (runIndex == 0) {
                        // A run already on row 0 gives the next column a limit of 0, so a run
                        // there also turns right at once.
                        rowSlots[groupIndex + runCount] = runIndex;
                    }

                    this.lastType = card;

                    // Once the base column's limit is row 0, the tail's last column becomes the
                    // new base, so further cards keep moving right along row 0.
                    if (rowSlots[groupIndex] == 0) {
                        groupIndex += runCount;
                        runIndex = 0;
                        runCount = 0;
                    }

                } else {
                    runIndex ++;
                    this.lastType = card;
                }
            }

            // Adding runCount places tail cells to the right of the base column.
            rp.posX = groupIndex + runCount;

            if (maxGroup < rp.posX)
                maxGroup = rp.posX;
            rp.posY = runIndex;
            rp.bitIndex = cardF; // 原始值
            rp.type = card;
        }

        return rp;
    }

    /**
     * Groups raw values by tile: 1 and 3 give kind 2, 2 and 4 give kind 1, 5 and 6 give kind 3,
     * and any other value gives -1, which buildCell leaves as an empty cell.
     */
    public int toRoadKind(int card) {
        int kind = -1;
        switch (card) {
            case 1:
            case 3:
                kind = 2;
                break;
            case 2:
            case 4:
                kind = 1;
                break;
            case 5:
            case 6:
                kind = 3;
                break;
        }
        return kind;
    }
}

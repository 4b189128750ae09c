/*
 * Draws a column-major grid of numbered bead tiles, six rows per column, where each input integer
 * chooses one of four backgrounds and, unless it is zero, is written as a number on it. Lists
 * reach setBeadData through the "luziData" binding adapter, which resets maxGroup and caches
 * non-empty lists for reload. createBead places each value and records its background and number.
 * drawContent keeps the last filled column scrolled into view.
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

import java.util.ArrayList;

public class RoadBeadAndarBahar extends RoadBase {

    private ArrayList<Integer> values = new ArrayList<>();
    private boolean bindingInProgress = false;
    private Paint textPaint = new Paint();

    public RoadBeadAndarBahar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RoadBeadAndarBahar.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scaleBitmaps();
            }
        });
    }

    @Override
    protected void init() {
        rowLines = 6;
        colLines = 18;
        colNum = 18;


        // Background order matches the type values that createBead assigns, from 0 to 3.
        tileBitmaps = new Bitmap[4];

        tileBitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_5);
        tileBitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_bead_1);
        tileBitmaps[2] = BitmapFactory.decodeResource(getResources(), R.drawable.andarbahar_bead_3);
        tileBitmaps[3] = BitmapFactory.decodeResource(getResources(), R.drawable.andarbahar_bead_4);

        markTwo.type = 0;
        markOne.type = 1;
    }


    public void setBeadData(ArrayList<Integer> data) {
        if (data == null || indexList == null)
            return;

        indexList.clear();
        indexList.addAll(data);
        cells.clear();

        try {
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
        // Stops setLuziData from clearing values while values is also its input, which would empty
        // the cached list.
        bindingInProgress = true;
        setLuziData(this, values);
        bindingInProgress = false;
    }

    @BindingAdapter("luziData")
    public static void setLuziData(RoadBeadAndarBahar bead, ArrayList<Integer> data) {
        // A non-null list resets maxGroup even when empty; the empty list is not cached, so reload
        // can replay the previous one.
        if (data != null)
            bead.maxGroup = 0;

        if (data != null && !data.isEmpty() && !bead.bindingInProgress) {
            bead.values.clear();
            bead.values.addAll(data);
        }

        bead.setBeadData(data);
    }

    public void addBead(int bead) {
        cells.add(createBead(bead, cells.size()));
    }

    public RoadPoint createBead(int bead, int idx) {
        // With six rows, idx 13 lands in column 2, row 1.
        RoadPoint point = new RoadPoint(idx / rowLines, idx % rowLines, bead - 1);

        // Values 1 and 2 get their own backgrounds (types 2 and 3); other even values get type 1
        // and odd ones type 0, so 7 gives type 0 and 8 gives type 1. A negative odd value has
        // remainder -1 and also falls to type 0.
        if (bead == 1)
            point.type = 2;
        else if (bead == 2)
            point.type = 3;
        else if (bead % 2 == 0)
            point.type = 1;
        else
            point.type = 0;

        // bitIndex then holds the raw value, replacing bead - 1, and drawCell prints it.
        point.bitIndex = bead;

        // Both marks move to the slot that follows this bead.
        markTwo.posX = markOne.posX = (idx + 1) / rowLines;
        markTwo.posY = markOne.posY = (idx + 1) % rowLines;

        if (maxGroup < point.posX)
            maxGroup = point.posX;

        return point;
    }

    @Override
    protected void drawContent() {
        super.drawContent();

        if (cells.size() > 0 && visibleLines > 0 && parentView != null) {
            // Scrolls so the highest filled column is the last visible one, or back to zero when
            // everything fits.
            if (maxGroup >= visibleLines) {
                parentView.scrollTo((int) (cellWidth * (maxGroup - visibleLines + 1)), 0);
            } else {
                parentView.scrollTo(0, 0);
            }
        }
    }

    @Override
    protected void drawCell(RoadPoint point) {

        RectF rectF = new RectF(point.posX * cellWidth, point.posY * cellWidth, (point.posX + 1) * cellWidth, (point.posY + 1) * cellWidth);

        switch (point.type) {
            case 0:
                canvas.drawBitmap(tileBitmaps[point.type], null, rectF, paint);
                break;
            case 1:
                canvas.drawBitmap(tileBitmaps[point.type], null, rectF, paint);
                break;
            case 2:
                canvas.drawBitmap(tileBitmaps[point.type], null, rectF, paint);
                break;
            case 3:
                canvas.drawBitmap(tileBitmaps[point.type], null, rectF, paint);
                break;
        }

        // Value 0 gets the type 1 background but no number; every other value is printed at half
        // the cell width, centred in the cell.
        if (point.bitIndex != 0) {
            textPaint.setTextSize(cellWidth / 2.0f);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            canvas.drawText("" + point.bitIndex, point.posX * cellWidth + cellWidth / 2.0f, point.posY * cellWidth + (cellWidth + fontMetrics.ascent) / 2.0f - fontMetrics.ascent - fontMetrics.descent / 2.0f,
                    textPaint);
        }
    }
}

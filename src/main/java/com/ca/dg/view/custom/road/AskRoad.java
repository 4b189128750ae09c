/*
 * Draws up to three small marker images over a TextView, one per column, chosen from the roads at
 * positions 1 to 3 of its list. Measuring sets a scale by comparing the width with a 148-unit
 * design width, and derives the column positions and the image row from that scale. After the
 * first layout, the six images are resized to the scale. The banker flag decides whether each
 * road's markOne or markTwo index is drawn, and which mark a touch asks the roads to show. Callers
 * add roads with addRoad and call refresh to redraw.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.ca.dg.R;

import java.util.ArrayList;

/**
 * Baccarat
 */
public class AskRoad extends TextView {

    /**
     * Order matters: onDraw skips index 0 and the last entry, and maps index i to columnX[i - 1].
     */
    private ArrayList<RoadBase> roads;
    Paint paint;

    /**
     * Left edges of the three drawn columns, set in onMeasure.
     */
    float[] columnX;
    float bitmapY;
    float width;
    float height;
    float scale;
    boolean banker = false;
    boolean lhMode = false;
    Bitmap[] bitmaps;

    public AskRoad(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.AskRoad, 0, 0);

        // Load values
        banker = a.getBoolean(1, banker);
        // With the line above, styleable index 1 feeds banker and index 0 feeds lhMode, following
        // the attribute order in R.styleable.AskRoad.
        lhMode = a.getBoolean(0, lhMode);
        roads = new ArrayList<>();
        paint = new Paint();
        columnX = new float[3];
        // Three pairs, one per drawn column: column c uses bitmaps[2c] or bitmaps[2c + 1].
        bitmaps = new Bitmap[6];

        Resources res = getResources();
        bitmaps[0] = BitmapFactory.decodeResource(res, R.drawable.bjl_luzi_1);
        bitmaps[1] = BitmapFactory.decodeResource(res, R.drawable.bjl_luzi_5);
        bitmaps[2] = BitmapFactory.decodeResource(res, R.drawable.bjl_banker_point);
        bitmaps[3] = BitmapFactory.decodeResource(res, R.drawable.bjl_player_point);
        bitmaps[4] = BitmapFactory.decodeResource(res, R.drawable.bjl_luzi_xiexian_banker2);
        bitmaps[5] = BitmapFactory.decodeResource(res, R.drawable.bjl_luzi_xiexian_player2);

        a.recycle();

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once; by the time layout completes, onMeasure has set scale, which the
                // resize needs.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scaleBitmaps();
            }
        });


    }

    /**
     * Resizes each image to a square of scale * 14 px, so a 296 px width gives scale 2 and 28 px
     * images. Each call resamples the current images. The size must round to at least 1 px, which
     * needs a width of about 11 px or more.
     */
    public void scaleBitmaps() {
        bitmaps[0] = Bitmap.createScaledBitmap(bitmaps[0], (int) (scale * 14), (int) (scale * 14), false);
        bitmaps[1] = Bitmap.createScaledBitmap(bitmaps[1], (int) (scale * 14), (int) (scale * 14), false);
        bitmaps[2] = Bitmap.createScaledBitmap(bitmaps[2], (int) (scale * 14), (int) (scale * 14), false);
        bitmaps[3] = Bitmap.createScaledBitmap(bitmaps[3], (int) (scale * 14), (int) (scale * 14), false);
        bitmaps[4] = Bitmap.createScaledBitmap(bitmaps[4], (int) (scale * 14), (int) (scale * 14), false);
        bitmaps[5] = Bitmap.createScaledBitmap(bitmaps[5], (int) (scale * 14), (int) (scale * 14), false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (roads.size() > 0) {
            // Example with 5 roads: i runs from 1 to 3; for i = 2 and bitIndex 1 the image is 4 -
            // (2 - 1) = 3, drawn at columnX[1]. The range check skips indices that fall outside
            // the six images.
            for (int i = 1; i < roads.size() - 1; i++) {
                RoadBase rb = roads.get(i);
                if (banker) {
                    // A bitIndex of -1 means this road has no marker to draw.
                    if (rb.markOne.bitIndex != -1) {
                        int index = i * 2;
                        try {
                            if ((index - (2 - rb.markOne.bitIndex)) >= 0 && (index - (2 - rb.markOne.bitIndex)) < 6) {
                                canvas.drawBitmap(bitmaps[index - (2 - rb.markOne.bitIndex)], columnX[i - 1], bitmapY, paint);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (rb.markTwo.bitIndex != -1) {
                        int index = i * 2;
                        try {
                            if ((index - (2 - rb.markTwo.bitIndex)) >= 0 && (index - (2 - rb.markTwo.bitIndex)) < 6) {
                                canvas.drawBitmap(bitmaps[index - (2 - rb.markTwo.bitIndex)], columnX[i - 1], bitmapY, paint);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // 148 is the design width that the fixed offsets below are given in; a width of 296 puts
        // the columns at 166, 202 and 238 px.
        scale = width / 148;
        columnX[0] = 83 * scale;
        columnX[1] = 101 * scale;
        columnX[2] = 119 * scale;
        // Image top sits at 21/53 of the height, e.g. 42 px for a 106 px view.
        bitmapY = (height / 53) * 21;
    }

    /**
     * Marks stay shown while the finger is down and are cleared on ACTION_UP or ACTION_CANCEL.
     * Returning true keeps the rest of the gesture, including ACTION_UP, coming to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every road in the list gets mark 1 in banker mode and mark 2 otherwise.
                if (banker) {
                    for (RoadBase rb : roads) {
                        rb.setShowMark(1);
                    }
                } else {
                    for (RoadBase rb : roads) {
                        rb.setShowMark(2);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                for (RoadBase rb : roads) {
                    rb.clearMarks();
                }
        }
        return true;
    }

    public void addRoad(RoadBase roadBase) {
        if (roads != null) {
            roads.add(roadBase);
        }
    }

    /**
     * Call after addRoad or setBanker, since neither of them redraws.
     */
    public void refresh() {
        invalidate();
    }

    public void setBanker(boolean banker) {
        this.banker = banker;
    }

    public void setLH(boolean lh) {
        this.lhMode = lh;
    }
}

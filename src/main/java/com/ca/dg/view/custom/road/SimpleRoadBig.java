/*
 * A bare View whose onDraw stores the canvas in drawCanvas and then calls drawContent. drawContent
 * does nothing here, so a subclass overrides it to paint through drawCanvas.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public class SimpleRoadBig extends View {

    public int roadWidth;
    public int cellSize;
    public int rowCount;
    public int columnCount;

    protected float cellWidth;
    protected float cellHeight;

    protected Canvas drawCanvas;

    public SimpleRoadBig(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawCanvas = canvas;

        drawContent();
    }

    protected void drawContent() {

    }
}

/*
 * Draws one chart bar, with its label above it, on top of the normal TextView drawing. setBarData
 * supplies the height fraction, colour string and label, and onMeasure derives the sizes used.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class ChartItemView extends AppCompatTextView {
    private String  color="#000000";
    private String  label="";
    private float   value;
    private int     barWidth;
    private int     viewWidth;
    private int     viewHeight;
    private float   barTop;

    private Paint   paint=new Paint();

    public ChartItemView(Context context,AttributeSet attrs){
        super(context,attrs);

        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected  void onDraw(Canvas canvas){
        super.onDraw(canvas);

        // Fill rect
        if(color==null || color.length()==0){
            paint.setColor(Color.GREEN);
        }
        else {
            paint.setColor(Color.parseColor(color));
        }
        // The bar top is barTop*(1-value) plus 20% of the height. With height 100, value 1 gives
        // 20, value 0.5 gives 60, and value 0 gives 100, an empty bar.
        canvas.drawRect(0, barTop -barTop *value+viewHeight*0.2f, barWidth, viewHeight, paint);
        // Draw Text
        paint.setColor(Color.rgb(255, 255, 209));
        // This uses integer division, so a 50-pixel bar gives 8 * 3 = 24 pixels.
        paint.setTextSize((barWidth/6)*3);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm=paint.getFontMetrics();
        // Raising the baseline by the descent keeps the text's lowest strokes above the bar top.
        canvas.drawText(label,viewWidth/2,  barTop -barTop *value+viewHeight*0.2f-fm.descent,paint);
    }
    @Override
    protected  void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);

        viewWidth= MeasureSpec.getSize(widthMeasureSpec);
        viewHeight= MeasureSpec.getSize(heightMeasureSpec);

        barWidth=viewWidth;
        barTop=viewHeight*0.8f;
    }
    public void  setBarData(float v,String c,String l){
        value =v;
        label=l;
        color=c;

        invalidate();
    }
}

package com.ca.dg.view.other;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

public class HbImageSpan extends ImageSpan {
    public HbImageSpan(Drawable b) {
        super(b);

    }

    public HbImageSpan(Drawable b, int verticalAlignment) {

        super(b, verticalAlignment);

    }

    /**
     * @param canvas
     * @param text    span 中输入的字符
     * @param start
     * @param end
     * @param x       绘制起点的 x 坐标
     * @param top    //TextView 里面的文本顶部
     * @param y      //画笔的Baseline
     * @param bottom //TextView 里面的文本底部
     * @param paint
     */
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();     //要绘制的图片
        int baseY;
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        int fontTop = y + fontMetricsInt.ascent;
        int fontBottom = y + fontMetricsInt.descent;
        baseY = (fontBottom + fontTop) / 2;           //baseY = (y+descent+y+ascent) / 2
        int diff = b.getBounds().bottom / 2;
        canvas.save();    //保存当前的canvas状态
        // The translate is undone by restore, so text drawn after this span is not shifted.
        canvas.translate(x, 0); //把view的坐标系 X 平移到 x 并且保持Y 轴不变
        b.draw(canvas);  //按照字符添加 Image 的位置进行画一个Drawable
        canvas.restore(); //恢复Canvas
    }
}

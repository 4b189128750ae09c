/*
 * Draws a horizontal row of filled five-pointed stars with one paint colour; CustomRatingBar
 * stacks two of them to show a rating. The constructor fixes the size, gap, height, count and
 * colour. onMeasure sizes the view from the count, and onDraw traces one closed ten-point path per
 * star, shifted right by size plus gap each time.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class CustomStarImg extends View {
    /**
     * 圆的半径
     */
    private float radius;

    private Paint paint;

    /**
     * 星星间隔
     */
    private int starGap;

    /**
     * 星星宽高尺寸
     */
    private int starSize;

    /**
     * 星星高度
     */
    private int starHeight;

    /**
     * 总共的星星个数
     */
    private float starTotal;

    /**
     * 星角弧度
     */
    private float starAngle;

    public CustomStarImg(Context context, AttributeSet attrs, int starGap,
                         int starSize, int starHeight, float starTotal, int paintColor) {

        super(context, attrs);

        this.starGap = starGap;

        this.starSize = starSize;

        this.starHeight = starHeight;

        this.starTotal = starTotal;

        this.paint = new Paint();

        paint.setColor(paintColor);

        paint.setAntiAlias(true);

        // 弧度 为π/5
        starAngle = 0.62831855f;

        // Integer division: a size of 11 gives a radius of 5.
        radius = starSize / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A fractional total rounds up here, so 3.5 draws 4 stars at x = 0, 20, 40 and 60 for size
        // 10 and gap 10.
        for (int i = 0; i < starTotal; i++) {
            drawStar(canvas, i * (starGap + starSize));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = starHeight;
        // Only the whole part of the total counts gaps, so 3.5 stars of size 10 with gap 10 give
        // 35 + 30 = 65; the fourth star spans about 60–69.5 and is cut at 65, showing roughly half
        // a star where the parent clips its children.
        int width = (int) (starTotal * starSize + ((int) starTotal * starGap));

        this.setMeasuredDimension(width, height );
    }

    /**
     * 绘制一个星星
     *
     * @param translateX
     *            画星星的坐标
     */

    private void drawStar(Canvas canvas, float translateX) {
        // The star's centre is at x = radius*cos(π/10) and y = radius, so it is about 1.9 radius
        // wide, a little less than starSize, and it reaches down to radius*(1 + cos(π/5)), about
        // 1.81 radius.
        Path path = new Path();
        //minRadius为短边的距离的长度
        float minRadius = (float) (radius * Math.sin(starAngle / 2) / Math
                .cos(starAngle));
        // 移动到画布
        path.moveTo((float) (radius * Math.cos(starAngle / 2)) + translateX, 0);

        // Points go clockwise, alternating outer tips and inner corners: top tip, upper-right
        // corner, right tip, lower-right corner, bottom-right tip, bottom corner, bottom-left tip,
        // lower-left corner, left tip, upper-left corner. With radius 5 the inner corners sit
        // about 1.91 from the centre.
        path.lineTo((float) (radius * Math.cos(starAngle / 2) + Math
                        .sin(starAngle) * minRadius)
                + translateX, (float) (radius - radius
                * Math.sin(starAngle / 2)));

        path.lineTo((float) (radius * Math.cos(starAngle / 2) * 2)
                + translateX, (float) (radius - radius * Math.sin(starAngle / 2)));

        path.lineTo((float) (radius * Math.cos(starAngle / 2) + Math
                        .cos(starAngle / 2) * minRadius)
                + translateX, (float) (radius + Math.sin(starAngle / 2)
                * minRadius));

        path.lineTo((float) (radius * Math.cos(starAngle / 2)
                + radius * Math.sin(starAngle))
                + translateX, (float) (radius + radius * Math.cos(starAngle)));

        path.lineTo((float) (radius * Math.cos(starAngle / 2)) + translateX,
                radius + minRadius);

        path.lineTo((float) (radius * Math.cos(starAngle / 2) - radius
                        * Math.sin(starAngle))
                + translateX, (float) (radius + radius * Math.cos(starAngle)));

        path.lineTo((float) (radius * Math.cos(starAngle / 2) - Math
                        .cos(starAngle / 2) * minRadius)
                + translateX, (float) (radius + Math.sin(starAngle / 2)
                * minRadius));

        // Left tip at x = 0, level with the right tip at radius*(1 - sin(π/10)), about 3.45 for
        // radius 5.
        path.lineTo((float) (0.0 + translateX), (float) (radius - radius
                * Math.sin(starAngle / 2)));

        path.lineTo((float) (radius * Math.cos(starAngle / 2) - minRadius
                * Math.sin(starAngle))
                + translateX,
                (float) (radius - radius * Math.sin(starAngle / 2)));

        // Closing joins the upper-left corner back to the top tip, which completes the outline
        // that drawPath fills.
        path.close();

        canvas.drawPath(path, paint);
    }

}

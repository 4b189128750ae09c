/*
 * Star rating bar made of two overlaid CustomStarImg views: a grey row of starCount stars and,
 * added after it so it draws on top, an orange row of ratingValue stars. Both rows use the same
 * size and spacing attributes, so filled stars line up over empty ones.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ca.dg.R;

public class CustomRatingBar extends RelativeLayout{

    /**
     * 星星宽度
     */
    private int starWidth;

    /**
     * 星星高度
     */
    private int starHeight;

    /**
     * 星星数，默认为5
     */
    private int starCount;

    /**
     * 评分值，默认为10
     */
    private float ratingValue;

    private CustomStarImg filledStar;

    private CustomStarImg emptyStar;

    private int starSpacing;

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attr = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CustomRatingBar, 0, 0);

        // 读取自定义属性
        starSpacing = attr.getDimensionPixelSize(3, 10);
        starWidth = attr.getDimensionPixelSize(4, 10);
        starHeight = attr.getDimensionPixelSize(2, 10);
        ratingValue = attr.getFloat(1, 10);
        starCount = attr.getInteger(0, 5);
        attr.recycle();

        // The rating is passed as the star total, so a fractional rating gives a fractional row
        // width in CustomStarImg.
        filledStar = new CustomStarImg(context, attrs, starSpacing, starWidth,
                starHeight, ratingValue, Color.rgb(255, 182, 42));

        emptyStar = new CustomStarImg(context, attrs, starSpacing, starWidth,
                starHeight, starCount,
                Color.rgb(115, 115, 115));

        addView(emptyStar);

        addView(filledStar);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = starHeight;
        // Count stars plus the gaps between them: 5 stars of 10 px with 10 px spacing give 5*10 +
        // 4*10 = 90.
        int width = starCount * starWidth + (starCount - 1) * starSpacing;
        this.setMeasuredDimension(width , height);
    }
}

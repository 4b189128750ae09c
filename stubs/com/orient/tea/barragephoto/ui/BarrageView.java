// Stand-in for the BarrageView library's com.orient.tea.barragephoto.ui.BarrageView: shows the item views its
// adapter gives it, each running once from the right edge to the left across one of its rows, then removed.
package com.orient.tea.barragephoto.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.orient.tea.barragephoto.adapter.BarrageAdapter;

import java.util.ArrayList;
import java.util.List;

public class BarrageView extends FrameLayout implements IBarrageView {

    /** Seconds an item takes to cross the view's width. */
    private static final int CROSSING_SECONDS = 8;

    private final List<Animator> running = new ArrayList<>();
    private int nextRow;

    public BarrageView(Context context) {
        super(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BarrageAdapter adapter) {
        adapter.setBarrageView(this);
    }

    @Override
    public void addBarrageItem(final View itemView) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        itemView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
        int itemWidth = itemView.getMeasuredWidth();
        int itemHeight = Math.max(1, itemView.getMeasuredHeight());
        int rows = Math.max(1, getHeight() / itemHeight);
        int row = nextRow++ % rows;
        addView(itemView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        itemView.setTranslationY(row * itemHeight);
        ObjectAnimator run = ObjectAnimator.ofFloat(itemView, View.TRANSLATION_X, getWidth(), -itemWidth);
        run.setInterpolator(new LinearInterpolator());
        run.setDuration((getWidth() + itemWidth) * 1000L * CROSSING_SECONDS / getWidth());
        run.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running.remove(animation);
                removeView(itemView);
            }
        });
        running.add(run);
        run.start();
    }

    /** Removes every item shown. */
    public void destroy() {
        for (Animator run : new ArrayList<>(running)) {
            run.cancel();
        }
        removeAllViews();
    }
}

package com.ca.dg.view.custom.danmu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.orient.tea.barragephoto.ui.BarrageView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The bullet-comment layer of a game screen. Its adapter (setAdapter) turns chat and reward
 * messages into item views; the items wait in a queue, one is picked every pick interval and
 * runs from the right edge to the left in the first row that has room: fewer than
 * maxRunningPerRow items running and, unless overlap is allowed, the row's last item already
 * fully in view. Rows are as high as the item and at most maxRow of them fit in the display
 * height.
 */
public class DanmakuView extends BarrageView {

    /** Seconds an item takes to cross the display width. */
    private static final int CROSSING_SECONDS = 8;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinkedList<View> pending = new LinkedList<>();
    private final List<List<View>> rows = new ArrayList<>();
    private final List<Animator> running = new ArrayList<>();
    private DanmakuOptions options = new DanmakuOptions();
    private int displayWidth;
    private int displayHeight;
    private boolean picking;

    private final Runnable pick = new Runnable() {
        @Override
        public void run() {
            picking = false;
            if (!pending.isEmpty() && startItem(pending.peek())) {
                pending.poll();
            }
            if (!pending.isEmpty()) {
                schedulePick();
            }
        }
    };

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOptions(DanmakuOptions options) {
        this.options = options;
    }

    /**
     * The area the items run in, from the top left of the view.
     */
    public void setDisplaySize(int width, int height) {
        displayWidth = width;
        displayHeight = height;
    }

    @Override
    public void addBarrageItem(View itemView) {
        pending.add(itemView);
        schedulePick();
    }

    private void schedulePick() {
        if (!picking) {
            picking = true;
            handler.postDelayed(pick, options.pickInterval);
        }
    }

    private int width() {
        return displayWidth > 0 ? displayWidth : getWidth();
    }

    private int height() {
        return displayHeight > 0 ? displayHeight : getHeight();
    }

    /**
     * Starts the item in the first row with room; false when no row has room (or the view has no
     * size yet), so the item keeps waiting.
     */
    private boolean startItem(final View itemView) {
        final int width = width();
        int height = height();
        if (width == 0 || height == 0) {
            return false;
        }
        itemView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        int itemWidth = itemView.getMeasuredWidth();
        int itemHeight = Math.max(1, itemView.getMeasuredHeight());
        int rowCount = Math.max(1, Math.min(options.maxRow, height / itemHeight));
        while (rows.size() < rowCount) {
            rows.add(new ArrayList<View>());
        }
        for (int r = 0; r < rowCount; r++) {
            final List<View> row = rows.get(r);
            if (row.size() >= options.maxRunningPerRow) {
                continue;
            }
            if (!options.allowOverlap && !row.isEmpty()) {
                View last = row.get(row.size() - 1);
                if (last.getTranslationX() + last.getWidth() > width) {
                    continue;
                }
            }
            addView(itemView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            itemView.setTranslationY(r * itemHeight);
            itemView.setTranslationX(width);
            row.add(itemView);
            ObjectAnimator run = ObjectAnimator.ofFloat(itemView, View.TRANSLATION_X, width, -itemWidth);
            run.setInterpolator(new LinearInterpolator());
            run.setDuration((width + itemWidth) * 1000L * CROSSING_SECONDS / width);
            run.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    running.remove(animation);
                    row.remove(itemView);
                    removeView(itemView);
                }
            });
            running.add(run);
            run.start();
            return true;
        }
        return false;
    }

    /**
     * Drops the waiting items and removes the running ones.
     */
    public void release() {
        handler.removeCallbacks(pick);
        picking = false;
        pending.clear();
        for (Animator run : new ArrayList<>(running)) {
            run.cancel();
        }
        running.clear();
        rows.clear();
        destroy();
    }

    /**
     * How the items run; each setter returns the options so they can be chained.
     */
    public static class DanmakuOptions {
        int maxRow = 1;
        long pickInterval = 50;
        int maxRunningPerRow = 1;
        boolean allowOverlap;

        public DanmakuOptions setMaxRow(int maxRow) {
            this.maxRow = maxRow;
            return this;
        }

        public DanmakuOptions setPickInterval(long pickInterval) {
            this.pickInterval = pickInterval;
            return this;
        }

        public DanmakuOptions setMaxRunningPerRow(int maxRunningPerRow) {
            this.maxRunningPerRow = maxRunningPerRow;
            return this;
        }

        public DanmakuOptions setAllowOverlap(boolean allowOverlap) {
            this.allowOverlap = allowOverlap;
            return this;
        }
    }
}

/*
 * A RecyclerView that, once enableAutoScroll has been called, returns to its last item a set time
 * after the user stops scrolling. A scroll listener records when a user drag comes to rest. It
 * then posts a delayed task, which scrolls only if no new drag has started and the full delay has
 * passed since that last drag ended.
 */
package com.ca.dg.view.other;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class ChatRecyclerView extends RecyclerView {
    /**
     * Delay in milliseconds set by enableAutoScroll; it is read both as the post delay and as the
     * required quiet period.
     */
    private long autoScrollDelay;
    private boolean dragging;
    private volatile int scrollState;
    /**
     * SystemClock.uptimeMillis() at the moment the last user drag came to rest.
     */
    private long lastUserScrollTime;


    public ChatRecyclerView(Context context) {
        this(context, null);
    }

    public ChatRecyclerView(Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the three-argument constructor.
        this(context, attrs, -1);
    }

    public ChatRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call adds another listener. When scrolling stops and content remains below, the list
     * scrolls smoothly to its last item once delays ms have passed with no further drag.
     */
    public void enableAutoScroll(long delays) {
        this.autoScrollDelay = delays;
        this.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Kept until the list comes to rest, so lastUserScrollTime records the end
                        // of the user's scroll.
                        dragging = true;
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (dragging) {
                            lastUserScrollTime = SystemClock.uptimeMillis();
                            dragging = false;
                        }
                        // A task is posted only while content remains below the visible area.
                        if (recyclerView.canScrollVertically(1)) {
                            postDelayed(() -> {
                                // Each task re-checks when it runs. With a 3000 ms delay and a
                                // drag ending at 10000, the task runs at 13000 and scrolls because
                                // 13000 - 10000 >= 3000. If another drag ended at 12000, that
                                // first task sees 1000 and skips, leaving the later task to
                                // scroll.
                                if (!dragging && SystemClock.uptimeMillis() - lastUserScrollTime >= autoScrollDelay) {
                                    // Targets the last adapter position, which needs an adapter to
                                    // be set.
                                    int nextTo = recyclerView.getAdapter().getItemCount() - 1;
                                    smoothScrollToPosition(nextTo);
                                }
                            }, autoScrollDelay);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                    default:
                }
            }
        });
    }

    public void reset() {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }


}

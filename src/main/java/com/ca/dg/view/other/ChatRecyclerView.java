package com.ca.dg.view.other;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class ChatRecyclerView extends RecyclerView {
    private long autoScrollDelay;
    private boolean dragging;
    private volatile int scrollState;
    private long lastUserScrollTime;


    public ChatRecyclerView(Context context) {
        this(context, null);
    }

    public ChatRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ChatRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call adds another listener. When a drag starts or scrolling stops and content remains
     * below, the list scrolls smoothly to its last item.
     */
    public void enableAutoScroll(long delays) {
        this.autoScrollDelay = delays;
        this.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Falls through, so lastUserScrollTime records the start of the drag and
                        // dragging is cleared again at once.
                        dragging = true;
                        // falls through
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (dragging) {
                            lastUserScrollTime = System.currentTimeMillis();
                            dragging = false;
                        }
                        // canScrollVertically(1) is true only when the list is not already at the
                        // bottom.
                        if (recyclerView.canScrollVertically(1)) {
                            int nextTo = recyclerView.getAdapter().getItemCount() - 1;
                            smoothScrollToPosition(nextTo);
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

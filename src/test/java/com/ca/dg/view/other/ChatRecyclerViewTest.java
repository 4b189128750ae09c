/*
 * Checks that a ChatRecyclerView with auto scroll enabled returns to its last item only once the
 * delay has passed after a drag ends. The test fills the list with fixed-height rows, attaches it
 * to a live activity, fires a drag followed by an idle state on its scroll listener, and advances
 * the main looper's clock in two steps. The first step is half the delay and the second completes
 * it; the list must still be able to scroll down after the first step and must not after the
 * second.
 */
package com.ca.dg.view.other;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatRecyclerViewTest {

    @Test
    public void aDragUpwardScrollsBackToTheLastItemOnlyAfterTheDelay() {
        ChatRecyclerView list = new ChatRecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View row = new View(parent.getContext());
                // Fifty rows of 50 px make 2500 px of content, so the list starts at the top with
                // room to scroll down.
                row.setLayoutParams(new RecyclerView.LayoutParams(100, 50));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 50;
            }
        });
        // Attaching to a resumed activity gives the list a window, so it can measure and lay out
        // its rows.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(list);
        // Runs the pending layout before any scrolling is checked.
        ShadowLooper.idleMainLooper();
        // The delay is 10000 ms; the two 5-second idles below fall either side of it.
        list.enableAutoScroll(10000L);
        // RecyclerView keeps its scroll listeners in this private field; index 0 is taken as the
        // listener that enableAutoScroll registered.
        List<RecyclerView.OnScrollListener> listeners = ReflectionHelpers.getField(list, "mScrollListeners");

        listeners.get(0).onScrollStateChanged(list, RecyclerView.SCROLL_STATE_DRAGGING);
        // A drag followed by idle stands for a user finishing a drag, which starts the delay.
        listeners.get(0).onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Five seconds in, the delay has not run out, so the list is still short of its last item.
        assertTrue(list.canScrollVertically(1));

        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Ten seconds in, the delay has run out and the list sits at its bottom.
        assertFalse(list.canScrollVertically(1));
    }
}

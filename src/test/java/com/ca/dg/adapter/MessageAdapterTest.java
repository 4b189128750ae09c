/*
 * Checks that setMessages replaces what the list shows. A RecyclerView with a linear layout
 * manager is laid out once with a single "old" chat message. It is then laid out again after the
 * adapter gets a new one-message list, and only the new text may remain.
 */
package com.ca.dg.adapter;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.model.MessageInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageAdapterTest {

    /**
     * Builds one Other_Chat_Text message per content string, in the given order, so every row uses
     * the same view type.
     */
    private static List<MessageInfo> chat(String... contents) {
        List<MessageInfo> list = new ArrayList<>();
        for (String content : contents) {
            MessageInfo info = new MessageInfo();
            info.setType(MessageInfo.Other_Chat_Text);
            info.setContent(content);
            list.add(info);
        }
        return list;
    }

    /**
     * A fixed 400 by 800 exact size lets the RecyclerView create and bind its rows. The test calls
     * this after every data change, since nothing else lays the list out here.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
    }

    @Test
    public void setMessagesShowsTheReplacementList() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        MessageAdapter adapter = new MessageAdapter(RuntimeEnvironment.getApplication(), chat("old"));
        list.setAdapter(adapter);
        // This first layout binds the "old" row. The second layout then has to drop or rebind it
        // rather than start empty.
        layOut(list);

        adapter.setMessages(chat("new"));
        layOut(list);

        // One child only: the old row must not be left next to the new one.
        assertEquals(1, list.getChildCount());
        assertEquals("new", ((TextView) list.getChildAt(0).findViewById(R.id.tv_msg)).getText().toString());
    }
}

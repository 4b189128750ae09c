/*
 * Dialog that requests announcements for a date range and shows them in a ListView through
 * AnnouncementAdapter. The request is sent from the constructor using today's date for both ends;
 * results arrive through showAnnouncements.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.ca.dg.R;
import com.ca.dg.adapter.AnnouncementAdapter;
import com.ca.dg.model.Announcement;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.util.ProtoMessages;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class AnnouncementDialog extends FullScreenDialog implements AnnouncementCallback {
    private ImageButton closeButton;
    private ListView announcementList;

    AnnouncementAdapter adapter;
    private String startDate;
    private String endDate;

    public AnnouncementDialog(Context context) {
        super(context, R.style.dialog_ret_hot_num);
        setContentView(R.layout.dialog_announcement);
        adapter = new AnnouncementAdapter(context);
        initViews();
        // Both offsets are 0, so startDate and endDate are the same day. The fields must be set
        // before the request on the next line reads them.
        setDateRange(0, 0);
        NetFacade.sendMessage(ProtoMessages.buildSendMessage(startDate, endDate, 1, 4, "1"));
    }

    private void initViews() {
        closeButton = (ImageButton) findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        announcementList = (ListView) findViewById(R.id.announcementList);
        announcementList.setAdapter(adapter);
    }

    @Override
    public void showAnnouncements(ArrayList<Announcement> announcements) {
        adapter.setAnnouncements(announcements);
    }

    private Calendar getTodayCalendar() {
        return Calendar.getInstance(Locale.getDefault());
    }

    /**
     * Formats today's date shifted by offsetDays as yyyy-MM-dd, using the default locale and time
     * zone. Calendar.add rolls over months, so an offset of 1 on a month's last day gives the
     * first day of the next month.
     */
    private String formatDate(int offsetDays) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = getTodayCalendar();
        calendar.add(Calendar.DAY_OF_MONTH, offsetDays);
        return format.format(calendar.getTime());
    }

    private void setDateRange(int startOffset, int endOffset) {
        startDate = formatDate(startOffset);
        endDate = formatDate(endOffset);
    }
}

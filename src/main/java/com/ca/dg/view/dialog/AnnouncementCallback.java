/*
 * Callback through which a list of announcements is handed to whatever shows them.
 */
package com.ca.dg.view.dialog;

import com.ca.dg.model.Announcement;

import java.util.ArrayList;

public interface AnnouncementCallback {

    public void showAnnouncements(ArrayList<Announcement> announcements);
}

/*
 * Checks that a report detail dialog for a fan-tan table id picks the game type key derived from
 * the bet and inflates the layout that holds the result2 view and the list.
 */
package com.ca.dg.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.ListView;

import com.ca.dg.R;
import com.ca.dg.model.BetDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportDetailDialogTest {

    @Test
    public void aFanTanBetOpensWithTheSingleResultLayout() {
        // setup drives the activity to resumed, giving the dialog a real window context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BetDetail detail = new BetDetail();
        // Only the table id is set; the game type key is derived from it.
        detail.setTableId(10601);
        ReportDetailDialog dialog = new ReportDetailDialog(activity, detail);
        assertEquals(ReportDetailDialog.getGameTypeKey(detail), dialog.gameType);
        assertNotNull(dialog.findViewById(R.id.result2));
        // The cast also checks that the list id belongs to a ListView.
        assertNotNull((ListView) dialog.findViewById(R.id.list));
    }
}

package com.ca.dg.viewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ca.dg.model.protoBean.PublicBeanProto;
import com.game.dg.app.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class) // the default cards are kept in a SparseArray
public class TableViewModelTest {

    @Test
    public void threeFaceRoadHoldsEachRoundOnce() {
        TableViewModel table = new TableViewModel();
        table.setTableId(11601); // game type 16
        table.setState(1);
        table.parseLuzi(Arrays.asList("2#1P3,2,3,0,1,2,3,4#5,6,7#1", "1#2P1,1,0,3,2,2,1,0#1,2,3#2"));

        // Each round gives 12 numbers (results, hands + 40, points, winner), the oldest round first.
        assertEquals(24, table.getLuzi().size());
        assertEquals(Integer.valueOf(21), table.getLuzi().get(0));
        assertEquals(Integer.valueOf(1), table.getLuzi().get(23));
    }

    @Test
    public void stateUpdateWithAnEmptySecondTelLeavesTheRedCardAlone() {
        TableViewModel table = new TableViewModel();
        table.setTableId(14301); // game type 43
        // No red card yet: the second tel entry is empty, as setTableInit already accepts.
        table.setTableState(PublicBeanProto.Table.newBuilder().setTableId(14301).setState(1)
                .addTel("").addTel("").build());
        assertEquals(1, table.getState());
        assertFalse(AppState.getDefaultCards(14301).get(0).isRed());
    }
}

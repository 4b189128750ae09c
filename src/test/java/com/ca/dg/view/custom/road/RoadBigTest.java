package com.ca.dg.view.custom.road;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.ca.dg.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Big road placement: results 1-4 are banker, 5-8 player, 9-12 tie. A run goes down its column,
 * a change of side opens the next column, a tie keeps the last spot, and a run that meets the
 * bottom (or a cell already taken below) turns right.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoadBigTest {

    private static RoadBig newRoad() {
        return new RoadBig(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
    }

    private static void assertAt(int column, int row, RoadPoint bead) {
        assertEquals("column of " + bead, column, bead.posX);
        assertEquals("row of " + bead, row, bead.posY);
    }

    @Test
    public void runsGoDownSideChangesOpenANewColumnAndTiesStayPut() {
        RoadBig road = newRoad();
        assertAt(0, 0, road.createBead(1));
        assertAt(0, 1, road.createBead(2));
        RoadPoint player = road.createBead(5);
        assertAt(1, 0, player);
        assertEquals(4, player.bitIndex);
        assertAt(1, 0, road.createBead(9));
        assertAt(1, 1, road.createBead(6));
    }

    @Test
    public void aLongRunTurnsRightAtTheBottomAndTheNextRunTurnsAboveIt() {
        RoadBig road = newRoad();
        for (int row = 0; row < 6; row++) {
            assertAt(0, row, road.createBead(1));
        }
        assertAt(1, 5, road.createBead(1));
        assertAt(2, 5, road.createBead(1));
        // The player run in column 1 finds row 5 taken by the banker tail and turns at row 4.
        for (int row = 0; row < 5; row++) {
            assertAt(1, row, road.createBead(5));
        }
        assertAt(2, 4, road.createBead(5));
    }

    @Test
    public void aDerivedRunTurnsAboveTheTailBesideIt() {
        RoadBig road = newRoad();
        RoadBigEye eye = new RoadBigEye(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        road.addChild(eye);
        // Big eye road: one blue, seven reds (the seventh turns right at row 5), then seven blues.
        road.setData(new ArrayList<>(Arrays.asList(1, 5, 5, 5, 5, 5, 5, 5, 5, 5, 1, 5, 5, 1, 5, 5, 1)));
        assertAt(2, 5, eye.cells.get(9)); // the seventh red's tail
        for (int row = 0; row < 5; row++) {
            assertAt(2, row, eye.cells.get(10 + row));
        }
        // The blue run finds row 5 taken by the red tail and turns at row 4.
        assertAt(3, 4, eye.cells.get(15));
        assertAt(4, 4, eye.cells.get(16));
        assertAt(5, 4, eye.markTwo); // where the next player result would mark it
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTieMarkLeavesTheResultUnderItVisible() {
        RoadBig road = newRoad();
        road.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(144, View.MeasureSpec.EXACTLY));
        road.layout(0, 0, road.getMeasuredWidth(), 144);
        road.scaleBitmaps();
        road.setData(new ArrayList<>(Arrays.asList(5, 9)));
        Bitmap picture = Bitmap.createBitmap(48, 144, Bitmap.Config.ARGB_8888);
        road.draw(new Canvas(picture));
        // Player's blue shows beside the tie's green slash across the same 24 px cell.
        assertEquals(0xFF1565C0, picture.getPixel(6, 6));
        assertEquals(0xFF2E7D32, picture.getPixel(12, 11));
    }

    @Test
    public void aSingleAddedResultMovesBothPreviewMarks() {
        AttributeSet limited = Robolectric.buildAttributeSet().addAttribute(R.attr.limitedMode, "true").build();
        // Dragon-tiger roads (limited mode): after a dragon (1), a tiger (2) would open column 1.
        RoadBig big = new RoadBig(RuntimeEnvironment.getApplication(), limited);
        big.setData(new ArrayList<Integer>());
        big.addResult(1);
        assertAt(1, 0, big.markTwo);
        RoadBigLine line = new RoadBigLine(RuntimeEnvironment.getApplication(), limited);
        line.setData(new ArrayList<Integer>());
        line.addItem(1);
        assertAt(1, 0, line.markTwo);
        // Andar bahar: after an odd result, an even one would open column 1.
        RoadBigAndarBahar andarBahar = new RoadBigAndarBahar(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        andarBahar.setData(new ArrayList<Integer>());
        andarBahar.addItem(1);
        assertAt(1, 0, andarBahar.markTwo);
    }

    @Test
    public void aHistoryOfMoreColumnsThanTheRoadKeepsTheNewest() {
        RoadBig road = newRoad();
        RoadBigEye eye = new RoadBigEye(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        road.addChild(eye);
        // 105 alternating results open 105 columns; the road keeps the newest 100.
        ArrayList<Integer> history = new ArrayList<>();
        for (int i = 0; i < 105; i++) {
            history.add(i % 2 == 0 ? 1 : 5);
        }
        road.setData(history);
        assertEquals(100, road.cells.size());
        assertAt(99, 0, road.cells.get(99));
        assertEquals(5, road.cells.get(0).bitIndex + 1);
        assertAt(99, 1, road.markOne); // a further banker goes under the last one
        RoadBigLine line = new RoadBigLine(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        line.setData(history);
        assertEquals(100, line.cells.size());
        assertAt(99, 0, line.cells.get(99));
        assertAt(99, 1, line.markOne);
        // Andar bahar: 105 results alternating odd and even.
        history.clear();
        for (int i = 0; i < 105; i++) {
            history.add(i);
        }
        RoadBigAndarBahar andarBahar = new RoadBigAndarBahar(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        andarBahar.setData(history);
        assertEquals(100, andarBahar.cells.size());
        assertAt(99, 0, andarBahar.cells.get(99));
        assertAt(99, 1, andarBahar.markTwo);
    }

    @Test
    public void addingResultsPastTheLastColumnKeepsTheNewest() {
        RoadBig road = newRoad();
        road.setData(new ArrayList<Integer>());
        RoadBigLine line = new RoadBigLine(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        line.setData(new ArrayList<Integer>());
        RoadBigAndarBahar andarBahar = new RoadBigAndarBahar(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        andarBahar.setData(new ArrayList<Integer>());
        // 105 alternating results open 105 columns; each road keeps the newest 100.
        for (int i = 0; i < 105; i++) {
            road.addResult(i % 2 == 0 ? 1 : 5);
            line.addItem(i % 2 == 0 ? 1 : 5);
            andarBahar.addItem(i);
        }
        assertEquals(100, road.cells.size());
        assertAt(99, 0, road.cells.get(99));
        assertAt(99, 1, road.markOne);
        assertEquals(100, line.cells.size());
        assertAt(99, 0, line.cells.get(99));
        assertEquals(100, andarBahar.cells.size());
        assertAt(99, 0, andarBahar.cells.get(99));
        assertAt(99, 1, andarBahar.markTwo);
    }
}

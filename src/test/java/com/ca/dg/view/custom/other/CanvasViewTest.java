/*
 * Checks that a CanvasView keeps showing what was painted onto its own canvas after it has been
 * redrawn more than once. The test draws the view once, paints red through getCanvas, marks it
 * dirty, draws twice, and reads the last frame's centre pixel.
 */
package com.ca.dg.view.custom.other;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CanvasViewTest {

    /**
     * Native graphics make bitmaps hold real pixels, so getPixel reads what was drawn.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLaterRedrawStillShowsWhatWasDrawn() {
        CanvasView view = new CanvasView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 10, 10);
        view.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        // Painting goes straight onto the view's own canvas rather than through draw, so the view
        // learns of it only through markDirty.
        view.getCanvas().drawColor(Color.RED);
        view.markDirty();
        view.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        // A second redraw, as after a layout pass, must show the same picture.
        Bitmap picture = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // By now the dirty mark has been used up by the previous draw, so this frame must come
        // from the content the view kept.
        view.draw(new Canvas(picture));
        // The centre pixel lies well inside the 10 by 10 view, away from any edge.
        assertEquals(Color.RED, picture.getPixel(5, 5));
    }
}

/*
 * Checks that a GradientTextView with no colour attributes can measure, lay out and draw its text
 * without failing, using real native rendering.
 */
package com.ca.dg.view.custom.other;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GradientTextViewTest {

    /**
     * Native graphics mode makes the gradient and text actually render onto the bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textWithoutColourAttributesDraws() {
        // No colours set: middle equals end, with the default three stops.
        GradientTextView view = new GradientTextView(RuntimeEnvironment.getApplication());
        view.setText("88");
        // UNSPECIFIED specs let the view size itself to the text "88".
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Bitmap.createBitmap throws for a zero width or height, so this line also needs the text
        // to measure larger than nothing.
        Bitmap picture = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        // Drawing is the step under test; the test passes if it completes without an exception.
        view.draw(new Canvas(picture));
        assertEquals("88", view.getText().toString());
    }
}

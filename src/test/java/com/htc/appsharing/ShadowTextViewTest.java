/*
 * Uses native graphics so that drawing ShadowTextView into a bitmap yields real pixels. The first
 * test requires every pixel of the shadow colour to sit exactly 1 pixel right of and 2 pixels
 * below a white text pixel. That means the shadow is a copy of the text drawn at that offset. The
 * second test only requires layout and drawing at zero width not to throw.
 */
package com.htc.appsharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.htc.appsharing.view.ShadowTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShadowTextViewTest {

    @Test
    public void drawsShadowColourAtOffsetBesideText() {
        // The loop's offsets of 1 and 2 pixels equal the 1dp and 2dp offsets only at a density of
        // 1, which this default test context is assumed to have.
        ShadowTextView view = new ShadowTextView(RuntimeEnvironment.getApplication());
        view.setText("IL");
        // At size 60, the vertical strokes of "IL" are wide enough for the shadow to show beside
        // the text rather than lie wholly under it.
        view.setTextSize(60);
        view.setTextColor(Color.WHITE);
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 100);
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        // title_bar_showdow_x is 1dp and title_bar_showdow_y 2dp; the shadow colour is #FF404040.
        int shadowPixels = 0;
        // Starting at x 1 and y 2 keeps the lookup at x - 1, y - 2 inside the bitmap.
        for (int x = 1; x < 200; x++) {
            for (int y = 2; y < 100; y++) {
                if (bitmap.getPixel(x, y) == 0xFF404040) {
                    shadowPixels++;
                    // A shadow pixel covered by the text is drawn white and never counted, so only
                    // exposed shadow is checked against the text position.
                    assertEquals(Color.WHITE, bitmap.getPixel(x - 1, y - 2));
                }
            }
        }
        // Requires at least one shadow pixel, so the test cannot pass with no shadow drawn at all.
        assertTrue(shadowPixels > 0);
    }

    @Test
    public void layoutAndDrawWithZeroWidth() {
        ShadowTextView view = new ShadowTextView(RuntimeEnvironment.getApplication());
        view.measure(0, 0);
        // No text and a width of 0; passing means only that layout and drawing do not throw.
        view.layout(0, 0, 0, 20);
        view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
    }
}

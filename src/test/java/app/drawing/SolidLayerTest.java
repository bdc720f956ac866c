/*
 * Tests SolidLayer stroking a FillContent's line into a bitmap. The test expects a hidden stroke
 * to draw nothing, the stroke to follow its colour animation, and the pixel to take the colour or
 * filter passed to g under j_2.b or j_2.C, with a new filter replacing the old filter animation on
 * the shared layer and null clearing it.
 */
package app.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import com.airbnb.lottie.j_2;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SolidLayerTest {
  private final d3.a_2 layer = new d3.a_2();
  /**
   * Shared by every stroke in a test, so setting its value recolours the next draw.
   */
  private final y2.b_2 colour = new y2.b_2(Color.RED);

  private SolidLayer stroke(boolean hidden) {
    Path line = new Path();
    // A 20-long line at y 5 under a 4-wide stroke covers the pixel (10, 5) that pixel reads.
    line.moveTo(0, 5);
    line.lineTo(20, 5);
    FillContent fill = new FillContent(new com.airbnb.lottie.f_2(), layer,
        new c3.o_2("line", false, new y2.a_2(line)));
    SolidLayer stroke = new SolidLayer(new com.airbnb.lottie.f_2(), layer,
        new c3.p_2("stroke", hidden, colour, 4));
    stroke.d(List.of(fill), List.of());
    return stroke;
  }

  private static int pixel(SolidLayer stroke) {
    // A fresh transparent bitmap on every call, so a stroke that draws nothing reads 0.
    Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
    stroke.f(new Canvas(bitmap), new Matrix(), 255);
    return bitmap.getPixel(10, 5);
  }

  private static i3.c_2 filter(int colour) {
    return new i3.c_2(new PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_IN));
  }

  @Test public void drawsWithAnimatedColourUnlessHidden() {
    // The hidden stroke leaves the bitmap transparent, so the pixel is 0.
    assertEquals(0, pixel(stroke(true)));
    SolidLayer stroke = stroke(false);
    assertEquals(Color.RED, pixel(stroke));
    colour.setValue(Color.GREEN);
    assertEquals(Color.GREEN, pixel(stroke));
    // A plain blue value under j_2.b is expected to win over the animated green.
    stroke.g(j_2.b, new i3.c_2(Color.BLUE));
    assertEquals(Color.BLUE, pixel(stroke));
  }

  @Test public void filterCallbackReplacesAndClearsItsLayerAnimation() {
    SolidLayer stroke = stroke(false);
    stroke.g(j_2.C, filter(Color.BLUE));
    y2.a_2 first = stroke.colorFilterAnimation;
    assertEquals(Color.BLUE, pixel(stroke));
    stroke.g(j_2.C, filter(Color.GREEN));
    // A second filter is expected to replace the first animation on the layer, not sit beside it.
    assertTrue(layer.animations.contains(stroke.colorFilterAnimation));
    assertFalse(layer.animations.contains(first));
    // Null is expected to clear the field and leave the layer with exactly two animations.
    stroke.g(j_2.C, null);
    assertNull(stroke.colorFilterAnimation);
    assertEquals(2, layer.animations.size());
  }
}

/*
 * Runs one end-to-end example with Robolectric's native graphics and checks the whole printed
 * output in a single assertion. A 100-long horizontal line feeds two FillContents, one hidden and
 * one trimmed by a MergePaths; a SolidLayer then strokes the trimmed path into a bitmap, first red
 * and then through a blue colour filter; finally a ThrowableCompat attaches a suppressed
 * exception.
 */
package app;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import app.compat.ThrowableCompat;
import app.drawing.FillContent;
import app.drawing.MergePaths;
import app.drawing.SolidLayer;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadmeExampleTest {
  @Test public void example() {
    StringBuilder out = new StringBuilder();
    // A one-element array lets the anonymous subclass count invalidateSelf calls, since a captured
    // local must be effectively final.
    int[] redraws = {0};
    com.airbnb.lottie.f_2 drawable = new com.airbnb.lottie.f_2() {
      @Override public void invalidateSelf() { redraws[0]++; }
    };
    d3.a_2 layer = new d3.a_2();
    Path line = new Path();
    line.lineTo(100, 0);
    // Same line for both; the boolean after the name is true for the hidden one, and the test
    // expects its path to be empty.
    FillContent hidden = new FillContent(drawable, layer, new c3.o_2("hidden", true, new y2.a_2(line)));
    FillContent shown = new FillContent(drawable, layer, new c3.o_2("shown", false, new y2.a_2(line)));
    // Kept in a variable so the trim end can be changed later; with start and offset at 0, an end
    // of 40 on a 100-long line leaves a 40-long path.
    y2.a_2 trimEnd = new y2.a_2(40f);
    MergePaths trim = new MergePaths(layer, new c3.q_2("trim", c3.q_2.a_2.SIMULTANEOUSLY,
        new y2.a_2(0f), trimEnd, new y2.a_2(0f), false));
    shown.d(List.of(trim), List.of());
    out.append("hidden empty: ").append(hidden.b().isEmpty())
        .append(", shown length: ").append(new PathMeasure(shown.b(), false).getLength());
    // The test expects exactly one invalidateSelf from this change, and the shown path to measure
    // 75 afterwards.
    trimEnd.setValue(75f);
    out.append(", redraws: ").append(redraws[0])
        .append(", length now: ").append(new PathMeasure(shown.b(), false).getLength()).append('\n');

    SolidLayer stroke = new SolidLayer(drawable, layer, new c3.p_2("stroke", false, new y2.b_2(Color.RED), 4));
    stroke.d(List.of(shown), List.of());
    Bitmap bitmap = Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888);
    Matrix down = new Matrix();
    // The line lies at y 0; moving it down 5 puts it on row 5, where the pixels are read, inside
    // the 4-wide stroke.
    down.setTranslate(0, 5);
    stroke.f(new Canvas(bitmap), down, 255);
    // x 10 lies within the trimmed 0 to 75 span, so the expected pixel is opaque red, #FFFF0000.
    out.append(String.format("stroke pixel: #%08X", bitmap.getPixel(10, 5)));
    // SRC_IN with blue keeps the stroke's alpha but replaces its colour, so the redraw into the
    // same bitmap is expected to read #FF0000FF at x 10, while x 90, past the trim end of 75,
    // stays transparent.
    stroke.g(com.airbnb.lottie.j_2.C, new i3.c_2(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN)));
    stroke.f(new Canvas(bitmap), down, 255);
    out.append(String.format(", filtered: #%08X, beyond trim: #%08X\n", bitmap.getPixel(10, 5), bitmap.getPixel(90, 5)));

    Exception cause = new Exception("write failed");
    // The anonymous subclass is expected to add the second exception to the first one's suppressed
    // list, so the first suppressed message reads close failed.
    new ThrowableCompat() {}.addSuppressed(cause, new IllegalStateException("close failed"));
    out.append("suppressed: ").append(cause.getSuppressed()[0].getMessage()).append('\n');

    System.out.print(out);
    assertEquals("hidden empty: true, shown length: 40.0, redraws: 1, length now: 75.0\n"
        + "stroke pixel: #FFFF0000, filtered: #FF0000FF, beyond trim: #00000000\n"
        + "suppressed: close failed\n", out.toString());
  }
}

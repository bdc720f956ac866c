/*
 * Tests FillContent with Robolectric's native graphics: that it keeps its path until its path
 * animation changes, and which trims it merges. An anonymous f_2 subclass counts invalidations,
 * and every content shares one layer.
 */
package app.drawing;

import static c3.q_2.a_2.INDIVIDUALLY;
import static c3.q_2.a_2.SIMULTANEOUSLY;
import static org.junit.Assert.assertEquals;

import android.graphics.Path;
import android.graphics.RectF;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FillContentTest {
  /**
   * Incremented by the drawable's invalidateSelf; each test runs on a fresh instance, so it starts
   * at 0.
   */
  private int invalidations;
  private final com.airbnb.lottie.f_2 drawable = new com.airbnb.lottie.f_2() {
    @Override public void invalidateSelf() {
      invalidations++;
    }
  };
  private final d3.a_2 layer = new d3.a_2();

  private static Path line(float length) {
    Path path = new Path();
    path.lineTo(length, 0);
    return path;
  }

  /**
   * A line from the origin to (length, 0) has bounds as wide as its length, so width reads back
   * the line's length.
   */
  private static float width(Path path) {
    RectF bounds = new RectF();
    path.computeBounds(bounds, true);
    return bounds.width();
  }

  private FillContent fill(Path path) {
    return new FillContent(drawable, layer, new c3.o_2("fill", false, new y2.a_2(path)));
  }

  private MergePaths trim(c3.q_2.a_2 mode, float end) {
    return new MergePaths(layer, new c3.q_2("trim", mode, new y2.a_2(0f), new y2.a_2(end),
        new y2.a_2(0f), false));
  }

  @Test public void keepsEvenOddPathUntilItsAnimationChanges() {
    Path source = line(10);
    FillContent fill = fill(source);
    assertEquals(10, width(fill.b()), 0.01);
    // Extending the source after construction must not change the content's path; the next
    // assertion expects the width still at 10.
    source.lineTo(20, 0);
    assertEquals(10, width(fill.b()), 0.01);
    // Setting the animation value is expected to invalidate once and give a 30-wide path with
    // even-odd fill.
    fill.pathAnimation.setValue(line(30));
    assertEquals(1, invalidations);
    assertEquals(30, width(fill.b()), 0.01);
    assertEquals(Path.FillType.EVEN_ODD, fill.b().getFillType());
  }

  @Test public void mergesOnlySimultaneousTrimsBeforeIt() {
    FillContent fill = fill(line(100));
    MergePaths simultaneous = trim(SIMULTANEOUSLY, 50);
    MergePaths individually = trim(INDIVIDUALLY, 20);
    MergePaths after = trim(SIMULTANEOUSLY, 10);
    // Only the SIMULTANEOUSLY trim in the first list is expected to apply: the 100 line is cut to
    // its end of 50, while the INDIVIDUALLY trim and the one in the second list leave no mark.
    fill.d(List.of(individually, simultaneous), List.of(after));
    assertEquals(50, width(fill.b()), 0.01);
    // Changing either unused trim must cause no invalidation; changing the applied one causes one
    // and recuts the line to 80.
    individually.endAnimation.setValue(30f);
    after.endAnimation.setValue(30f);
    assertEquals(0, invalidations);
    simultaneous.endAnimation.setValue(80f);
    assertEquals(1, invalidations);
    assertEquals(80, width(fill.b()), 0.01);
  }
}

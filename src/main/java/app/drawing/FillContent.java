/*
 * Builds a fill Path from a shape's animated path value, caching it until invalidated and passing
 * it through a merger fed by MergePaths contents that come before it. b() rebuilds the path only
 * while the valid flag is false. c() clears that flag and asks the drawable to redraw. Each
 * SIMULTANEOUSLY MergePaths found in d() gets this object as a listener, so its c() reaches this
 * c().
 */
package app.drawing;

import android.graphics.Path;

import java.util.List;

public class FillContent implements x2.m_2, y2.a_2.b_2 {
  public final Path path = new Path();

  public final String name;
  public final boolean hidden;
  public final com.airbnb.lottie.f_2 drawable;
  public final y2.a_2 pathAnimation;

  /**
   * False until b() rebuilds the path; c() resets it, so b() returns the cached path between
   * changes.
   */
  public boolean valid;
  public x2.b_2 merger = new x2.b_2();

  public FillContent(com.airbnb.lottie.f_2 drawable, d3.a_2 layer, c3.o_2 shape) {
    this.name = shape.b();
    this.hidden = shape.d();
    this.drawable = drawable;
    pathAnimation = shape.c().a();
    layer.j(pathAnimation);
    this.pathAnimation.a(this);
  }

  private void invalidate() {
    valid = false;
    drawable.invalidateSelf();
  }

  @Override public Path b() {
    if (valid) {
      return path;
    }

    // Reset before the hidden check, so a hidden shape yields an empty path.
    path.reset();

    if (hidden) {
      valid = true;
      return path;
    }

    path.set((Path) pathAnimation.h());
    path.setFillType(Path.FillType.EVEN_ODD);
    merger.b(path);
    valid = true;
    return path;
  }

  @Override public void c() {
    invalidate();
  }

  @Override public void d(List contentsBefore, List contentsAfter) {
    for (int i = 0; i < contentsBefore.size(); i++) {
      x2.c_2 content = (x2.c_2) contentsBefore.get(i);
      if (content instanceof MergePaths) {
        MergePaths mergePaths = (MergePaths) content;
        // Only SIMULTANEOUSLY merges are handed to merger; contentsAfter is not read.
        if (mergePaths.getMergeMode() == c3.q_2.a_2.SIMULTANEOUSLY) {
          merger.a(mergePaths);
          mergePaths.addUpdateListener(this);
        }
      }
    }
  }
}

// Stand-in for the animation renderer's compound-trim class.
package x2;

import android.graphics.Path;
import android.graphics.PathMeasure;

import app.drawing.MergePaths;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
  private final List<MergePaths> trims = new ArrayList<>();

  public void a(MergePaths trim) {
    trims.add(trim);
  }

  /** Keeps, for each trim, the part between its start and end percentages; offsets are ignored. */
  public void b(Path path) {
    for (MergePaths trim : trims) {
      PathMeasure measure = new PathMeasure(path, false);
      float length = measure.getLength();
      Path kept = new Path();
      measure.getSegment(length * (Float) trim.getStartAnimation().h() / 100f,
          length * (Float) trim.getEndAnimation().h() / 100f, kept, true);
      Path.FillType fillType = path.getFillType();
      path.set(kept);
      path.setFillType(fillType);
    }
  }
}

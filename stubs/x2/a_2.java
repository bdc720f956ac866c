// Stand-in for the animation renderer's base stroke-content class.
package x2;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/** Strokes the paths of the path contents before it, with paint i. */
public abstract class a_2 implements c_2, y2.a_2.b_2 {
  protected final Paint i = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final com.airbnb.lottie.f_2 drawable;
  private final List<m_2> paths = new ArrayList<>();

  /** Opacity, dash pattern, dash offset and the alpha given to f are not applied. */
  public a_2(com.airbnb.lottie.f_2 drawable, d3.a_2 layer, Paint.Cap cap, Paint.Join join,
      float miterLimit, c3.Value<Integer> opacity, c3.Value<Float> width,
      List<c3.Value<Float>> dashPattern, c3.Value<Float> dashOffset) {
    this.drawable = drawable;
    i.setStyle(Paint.Style.STROKE);
    i.setStrokeCap(cap);
    i.setStrokeJoin(join);
    i.setStrokeMiter(miterLimit);
    i.setStrokeWidth(width.a());
  }

  @Override public void d(List contentsBefore, List contentsAfter) {
    for (Object content : contentsBefore) {
      if (content instanceof m_2) {
        paths.add((m_2) content);
      }
    }
  }

  @Override public void c() {
    drawable.invalidateSelf();
  }

  public void f(Canvas canvas, Matrix parentMatrix, int alpha) {
    for (m_2 content : paths) {
      Path path = new Path();
      content.b().transform(parentMatrix, path);
      canvas.drawPath(path, i);
    }
  }

  public void g(Object property, i3.c_2 callback) {
  }

  public abstract String getName();
}

// Stand-in for the animation renderer's stroke model class.
package c3;

import android.graphics.Paint;

import java.util.Collections;
import java.util.List;

/** A solid stroke with butt caps, miter joins, full opacity and no dashes. */
public class p_2 {
  private final String name;
  private final boolean hidden;
  private final y2.b_2 colour;
  private final float width;

  /**
   * Cap, join, dash offset, dash list, miter limit and opacity are fixed here and never taken from
   * the animation, unlike the renderer's own stroke class, which keeps the values it parsed.
   */
  public p_2(String name, boolean hidden, y2.b_2 colour, float width) {
    this.name = name;
    this.hidden = hidden;
    this.colour = colour;
    this.width = width;
  }

  public Value<Paint.Cap> b() {
    return new Value<>(Paint.Cap.BUTT);
  }

  public Value<y2.a_2> c() {
    return new Value<>(colour);
  }

  public Value<Float> d() {
    return new Value<>(0f);
  }

  public Value<Paint.Join> e() {
    return new Value<>(Paint.Join.MITER);
  }

  public List<Value<Float>> f() {
    return Collections.emptyList();
  }

  public float g() {
    return 4f;
  }

  public String h() {
    return name;
  }

  public Value<Integer> i() {
    return new Value<>(100);
  }

  public Value<Float> j() {
    return new Value<>(width);
  }

  public boolean k() {
    return hidden;
  }
}

// Stand-in for the animation renderer's shape-path model class.
package c3;

public class o_2 {
  private final String name;
  private final boolean hidden;
  private final y2.a_2 path;

  /** path is an animation whose values are android.graphics.Path objects. */
  public o_2(String name, boolean hidden, y2.a_2 path) {
    this.name = name;
    this.hidden = hidden;
    this.path = path;
  }

  public String b() {
    return name;
  }

  public Value<y2.a_2> c() {
    return new Value<>(path);
  }

  public boolean d() {
    return hidden;
  }
}

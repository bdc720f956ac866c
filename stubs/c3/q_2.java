// Stand-in for the animation renderer's trim-path model class.
package c3;

public class q_2 {
  public enum a_2 { SIMULTANEOUSLY, INDIVIDUALLY }

  private final String name;
  private final a_2 mode;
  private final y2.a_2 start;
  private final y2.a_2 end;
  private final y2.a_2 offset;
  private final boolean hidden;

  /** start and end are animations of Float percentages of the path length. */
  public q_2(String name, a_2 mode, y2.a_2 start, y2.a_2 end, y2.a_2 offset, boolean hidden) {
    this.name = name;
    this.mode = mode;
    this.start = start;
    this.end = end;
    this.offset = offset;
    this.hidden = hidden;
  }

  public Value<y2.a_2> b() {
    return new Value<>(end);
  }

  public String c() {
    return name;
  }

  public Value<y2.a_2> d() {
    return new Value<>(offset);
  }

  public Value<y2.a_2> e() {
    return new Value<>(start);
  }

  public a_2 f() {
    return mode;
  }

  public boolean g() {
    return hidden;
  }
}

// Stand-in for the animation renderer's colour-animation class.
package y2;

public class b_2 extends a_2 {
  public b_2(int colour) {
    super(colour);
  }

  public int o() {
    return (Integer) h();
  }
}

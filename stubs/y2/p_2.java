// Stand-in for the animation renderer's value-callback animation class.
package y2;

public class p_2 extends a_2 {
  public p_2(i3.c_2 callback) {
    super(null);
    m(callback);
  }
}

// Stand-in for the animation renderer's value-callback class.
package i3;

public class c_2 {
  private final Object value;

  public c_2(Object value) {
    this.value = value;
  }

  public Object a() {
    return value;
  }
}

// Stand-in for the animation renderer's model value classes.
package c3;

/** A model's value; for an animated property it is the animation. */
public class Value<T> {
  private final T value;

  public Value(T value) {
    this.value = value;
  }

  public T a() {
    return value;
  }
}

// Stand-in for the animation renderer's keyframe-animation class.
package y2;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
  public interface b_2 {
    void c();
  }

  private final List<b_2> listeners = new ArrayList<>();
  private Object value;
  private i3.c_2 callback;

  public a_2(Object value) {
    this.value = value;
  }

  public void a(b_2 listener) {
    listeners.add(listener);
  }

  /** The callback's value while one is set, otherwise the current value. */
  public Object h() {
    return callback != null ? callback.a() : value;
  }

  public void m(i3.c_2 callback) {
    this.callback = callback;
    notifyListeners();
  }

  /** What the renderer does as time moves on: a new current value, then the listeners. */
  public void setValue(Object value) {
    this.value = value;
    notifyListeners();
  }

  private void notifyListeners() {
    for (b_2 listener : listeners) {
      listener.c();
    }
  }
}

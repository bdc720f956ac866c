/*
 * Holds a merge-paths shape's name, hidden flag, mode and three animations taken from the c3.q_2
 * model, and relays change notifications to its own listeners. The constructor passes each
 * animation to layer.j and passes itself to each animation's a method. When c() is called, it
 * calls c() on every registered listener in the order they were added; this is how FillContent
 * learns that a merge changed.
 */
package app.drawing;

import java.util.ArrayList;
import java.util.List;

public class MergePaths implements x2.c_2, y2.a_2.b_2 {
  public final String name;
  public final boolean hidden;
  /**
   * Duplicates are not filtered, so a listener added twice is notified twice per change.
   */
  public final List<y2.a_2.b_2> listeners = new ArrayList<>();
  public final c3.q_2.a_2 mode;
  public final y2.a_2 startAnimation;
  public final y2.a_2 endAnimation;
  public final y2.a_2 offsetAnimation;

  public MergePaths(d3.a_2 layer, c3.q_2 mergePaths) {
    this.name = mergePaths.c();
    this.hidden = mergePaths.g();
    this.mode = mergePaths.f();
    startAnimation = mergePaths.e().a();
    endAnimation = mergePaths.b().a();
    offsetAnimation = mergePaths.d().a();

    layer.j(this.startAnimation);
    layer.j(this.endAnimation);
    layer.j(this.offsetAnimation);

    startAnimation.a(this);
    endAnimation.a(this);
    offsetAnimation.a(this);
  }

  @Override public void c() {
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).c();
    }
  }

  @Override public void d(List contentsBefore, List contentsAfter) {
    // Do nothing
  }

  public void addUpdateListener(y2.a_2.b_2 listener) {
    listeners.add(listener);
  }

  public y2.a_2 getEndAnimation() {
    return endAnimation;
  }

  public y2.a_2 getOffsetAnimation() {
    return offsetAnimation;
  }

  public y2.a_2 getStartAnimation() {
    return startAnimation;
  }

  public c3.q_2.a_2 getMergeMode() {
    return mode;
  }

  public boolean isHidden() {
    return hidden;
  }
}

// Stand-in for the animation renderer's content interface.
package x2;

import java.util.List;

public interface c_2 {
  void d(List contentsBefore, List contentsAfter);
}

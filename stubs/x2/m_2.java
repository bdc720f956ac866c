// Stand-in for the animation renderer's path-content interface.
package x2;

import android.graphics.Path;

public interface m_2 extends c_2 {
  Path b();
}

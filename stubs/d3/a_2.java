// Stand-in for the animation renderer's layer class.
package d3;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
  public final List<y2.a_2> animations = new ArrayList<>();

  public void j(y2.a_2 animation) {
    animations.add(animation);
  }

  public void D(y2.a_2 animation) {
    animations.remove(animation);
  }
}

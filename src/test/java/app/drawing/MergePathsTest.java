/*
 * Checks that MergePaths relays each change of its start, end and offset animations to all its
 * update listeners, in the order they were added.
 */
package app.drawing;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MergePathsTest {
  @Test public void forwardsEachAnimationChangeToListenersInOrder() {
    y2.a_2 start = new y2.a_2(0f);
    y2.a_2 end = new y2.a_2(100f);
    y2.a_2 offset = new y2.a_2(0f);
    MergePaths trim = new MergePaths(new d3.a_2(),
        new c3.q_2("trim", c3.q_2.a_2.SIMULTANEOUSLY, start, end, offset, false));
    List<String> calls = new ArrayList<>();
    trim.addUpdateListener(() -> calls.add("a"));
    trim.addUpdateListener(() -> calls.add("b"));
    start.setValue(10f);
    end.setValue(90f);
    offset.setValue(5f);
    // Three changes times two listeners gives six calls, each change calling a and then b.
    assertEquals(List.of("a", "b", "a", "b", "a", "b"), calls);
  }
}

// Stand-in for the animation renderer's drawable class.
package com.airbnb.lottie;

public class f_2 {
  /** Called when a content's output changed; callers override it to react. */
  public void invalidateSelf() {
  }
}

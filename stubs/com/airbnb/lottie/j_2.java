// Stand-in for the animation renderer's property-key class.
package com.airbnb.lottie;

public final class j_2 {
  /** The colour property. */
  public static final Object b = new Object();
  /** The colour-filter property. */
  public static final Object C = new Object();
}

/*
 * Draws solid content by setting the inherited field i's colour from a colour animation, plus an
 * optional colour filter, before delegating to the superclass draw. g() routes property callbacks:
 * j_2.b goes to the colour animation, and j_2.C replaces the colour-filter animation.
 */
package app.drawing;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

public class SolidLayer extends x2.a_2 {
  public final y2.a_2 colorAnimation;
  public final String name;
  public final d3.a_2 layer;
  public final boolean hidden;
  public y2.a_2 colorFilterAnimation;

  public SolidLayer(com.airbnb.lottie.f_2 lottieDrawable, d3.a_2 layer, c3.p_2 solidLayer) {
    // The superclass receives the transform-related values from the model; this class keeps only
    // the colour animation and the filter.
    super(lottieDrawable, layer, solidLayer.b().a(),
        solidLayer.e().a(),
        solidLayer.g(),
        solidLayer.i(),
        solidLayer.j(),
        solidLayer.f(),
        solidLayer.d());
    this.layer = layer;

    name = solidLayer.h();
    hidden = solidLayer.k();
    colorAnimation = solidLayer.c().a();
    colorAnimation.a(this);
    layer.j(colorAnimation);
  }

  @Override public void f(Canvas canvas, Matrix parentMatrix, int alpha) {
    // A hidden layer draws nothing at all, because the superclass draw is skipped too.
    if (hidden) {
      return;
    }

    // The colour is set again on every draw, so each frame uses the animation's current value.
    this.i.setColor(((y2.b_2) colorAnimation).o());

    if (colorFilterAnimation != null) {
      this.i.setColorFilter((ColorFilter) colorFilterAnimation.h());
    }

    super.f(canvas, parentMatrix, alpha);
  }

  @Override public void g(Object property, i3.c_2 callback) {
    super.g(property, callback);
    if (property == com.airbnb.lottie.j_2.b) {
      colorAnimation.m(callback);
    } else if (property == com.airbnb.lottie.j_2.C) {
      if (colorFilterAnimation != null) {
        // The old filter animation is removed from the layer before it is replaced, so the layer
        // never keeps two of them.
        layer.D(colorFilterAnimation);
      }

      // A null callback clears the filter animation; f() then stops setting a filter.
      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new y2.p_2(callback);
        colorFilterAnimation.a(this);
        layer.j(colorFilterAnimation);
      }
    }
  }

  @Override public String getName() {
    return name;
  }
}

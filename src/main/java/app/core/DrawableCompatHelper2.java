/*
 * Thin drawable helpers; wrap puts a drawable into StatefulDrawableWrapper unless it already is
 * one, so wrapping twice never nests wrappers.
 */
package app.core;

import android.graphics.drawable.Drawable;

class DrawableCompatHelper2 {
  public static void jumpToCurrentState(Drawable drawable) {
    drawable.jumpToCurrentState();
  }
  
  public static Drawable wrap(Drawable drawable) {
    if (!(drawable instanceof StatefulDrawableWrapper)) {
      return new StatefulDrawableWrapper(drawable);
    }
    
    return drawable;
  }
}

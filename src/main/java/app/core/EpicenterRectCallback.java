/*
 * Returns the same fixed rectangle as epicenter to every transition that asks.
 */
package app.core;

import android.graphics.Rect;
import android.transition.Transition;

final class EpicenterRectCallback extends Transition.EpicenterCallback {
  final Rect epicenter;

  EpicenterRectCallback(Rect epicenter) {
    this.epicenter = epicenter;
  }

  @Override
  public Rect onGetEpicenter(Transition transition) {
    return epicenter;
  }
}

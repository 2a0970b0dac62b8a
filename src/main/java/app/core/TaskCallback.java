/*
 * Callback interface handed to every delegate by ActivityDelegate.create; find may return null, as
 * its annotation states.
 */
package app.core;

import android.support.annotation.Nullable;

public interface TaskCallback {
  @Nullable
  ActionModeCompat find(ActionModeCompat.ActionModeCallback callback);
  void store(ActionModeCompat mode);
  void delete(ActionModeCompat mode);
}

package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatDelegateImplV7;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Built only through create(). The package-private constructor keeps subclasses inside this
 * package.
 */
public abstract class ActivityDelegate {
  
  public static ActivityDelegate create(Activity activity, TaskCallback callback) {
    return createDelegate(activity, activity.getWindow(), callback);
  }
  
  /**
   * A dialog uses its own context and window, not those of the activity that owns it.
   */
  public static ActivityDelegate create(Dialog dialog, TaskCallback callback) {
    return createDelegate(dialog.getContext(), dialog.getWindow(), callback);
  }
  
  // picks the implementation that matches the running API level
  private static ActivityDelegate createDelegate(Context context,
      Window window, TaskCallback callback) {
    final int version = android.os.Build.VERSION.SDK_INT;
    // Checks go from the highest level down because the first match wins. 14 and up gets
    // ActionModeWindowDelegate, 11 to 13 gets CompatDelegate, anything lower gets
    // AppCompatDelegateImplV7.
    if (version >= 14) {
      return new ActionModeWindowDelegate(context, window, callback);
    } else if (version >= 11) {
      return new CompatDelegate(context, window, callback);
    }
    
    return new AppCompatDelegateImplV7(context, window, callback);
  }
  
  ActivityDelegate() {}
  
  public abstract DrawerToggleCallbacks getDrawerToggleDelegate();
  
  /**
   * The host forwards its matching lifecycle callbacks to the delegate, in the same order it
   * receives them.
   */
  public abstract void onCreate(Bundle savedInstanceState);
  
  public abstract void onStart();
  
  public abstract void onStop();
  
  public abstract void onDestroy();
  
  public abstract void onPostResume();
  
  /**
   * Installs the provided layout resource into the window decor view.
   * 
   * @param resId Layout resource ID
   */
  public abstract void setContentViewId(int resId);
  
  /**
   * Installs the provided view into the window decor view.
   * 
   * @param view The root view to install
   */
  public abstract void setContentView(View view);
  
  /**
   * Installs the provided view into the window decor view.
   * 
   * @param view The root view to install
   * @param params The layout parameters for the view
   */
  public abstract void setContentViewWithParams(View v, ViewGroup.LayoutParams params);
  
  /**
   * Adds the provided view to the window decor content, in addition to any
   * content set using {@link #setContentViewId(int)} and such methods.
   */
  public abstract void addContentView(View v, ViewGroup.LayoutParams params);
  
  public abstract boolean requestFeature(int featureId);
  
  public abstract void setTitle(CharSequence title);
  
  public abstract void onConfigurationChanged(Configuration config);
  
  /**
   * Return the {@link ActionBar} used to support the in-app action bar feature.
   */
  public abstract ActionBar getSupportActionBar();
  
  public abstract MenuInflater getMenuInflater();
  
  public abstract void invalidateOptionsMenu();
  
  public abstract void onPostCreate(Bundle savedInstanceState);
}

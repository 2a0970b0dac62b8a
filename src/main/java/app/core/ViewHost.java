/*
 * Minimal view-owner contract: nullable view lookup by id and a check for a decor view.
 */
package app.core;

import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.View;

public interface ViewHost {
    @Nullable
    View findViewById(@IdRes int id);

    boolean hasDecorView();
}

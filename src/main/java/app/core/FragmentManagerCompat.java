/*
 * Abstract fragment-manager contract: lookup by tag or id, a fragment list, a loader accessor and
 * a saved-state query. Subclasses provide all of the behavior.
 */
package app.core;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;

import java.util.List;

public abstract class FragmentManagerCompat {

    public abstract Fragment findFragmentByTag(String tag);
    public abstract List<Fragment> getFragments();
    public abstract Fragment findFragmentById(@IdRes int id);
    public abstract FragmentTransactionBase getLoaderManager();

    public abstract boolean isStateSaved();

    /**
     * Parameterless action hook with no return value.
     */
    public interface Callback {
        void execute();
    }
}

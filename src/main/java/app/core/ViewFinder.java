/*
 * Finds child views by id and caches them in a SparseArray kept as the parent view's tag.
 */
package app.core;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {

    public static <T extends View> T findViewCached(View v, int resId) {
        // The tag must be unset or already this cache; any other tag type fails the cast.
        SparseArray<View> cache = (SparseArray<View>) v.getTag();
        if (cache == null) {
            cache = new SparseArray<View>();
            v.setTag(cache);
        }
        T ret = (T) cache.get(resId);
        if (ret == null) {
            ret = (T) v.findViewById(resId);
            cache.put(resId, ret);
        }

        return ret;
    }

}

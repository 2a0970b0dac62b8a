/*
 * A Runnable that hands one value to each entry of the owner's callbacks collection, in that
 * collection's iteration order, by calling apply on it as a DownloadCallbacks.PrefixExcludeFilter.
 */
package app.core;

import java.util.Iterator;

class NotifyObserversTask implements Runnable {

    final DownloadCallbacks owner;
    final Object value;

    NotifyObserversTask(DownloadCallbacks owner, Object value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
	public void run() {
        Iterator i = this.owner.callbacks.iterator();

        while (i.hasNext()) {
            // Every element must be a PrefixExcludeFilter. Any other type fails this cast with
            // ClassCastException, and the remaining entries are not notified.
            DownloadCallbacks.PrefixExcludeFilter filter = (DownloadCallbacks.PrefixExcludeFilter) i.next();
            filter.apply(this.value);
        }

    }
}

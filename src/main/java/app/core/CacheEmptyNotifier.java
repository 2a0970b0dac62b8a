/*
 * Posted to the main handler to pass null to the task's CacheListener when nothing was read.
 */
package app.core;

class CacheEmptyNotifier implements Runnable {

    final CacheReadTask owner;

    CacheEmptyNotifier(CacheReadTask task) {
        owner = task;
    }

    @Override
    public void run() {
        owner.callback.onCacheLoadFinished(null);
    }
}

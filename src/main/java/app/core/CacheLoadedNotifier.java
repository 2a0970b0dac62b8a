/*
 * Posted to the main handler so that the object CacheReadTask deserialized reaches its
 * CacheListener on the main thread.
 */
package app.core;

class CacheLoadedNotifier implements Runnable {
    final CacheReadTask owner;

    final Object result;
    CacheLoadedNotifier(CacheReadTask task, Object result)
    {
        this.owner = task;
        this.result = result;
    }
    
    @Override
    public void run() {
        this.owner.callback.onCacheLoadFinished(this.result);
    }
}

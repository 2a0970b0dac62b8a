package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of DownloadManager2: keeps the registered listeners and tells them, on the main thread,
 * of each task whose state changed. T is the item type, L the listener type.
 */
public abstract class DownloadCallbacks<T, L extends DownloadCallbacks.Listener> {

    /** Registered listeners, in the order they were set. */
    final List<L> callbacks = new CopyOnWriteArrayList<L>();

    /** Main-thread handler; listeners are called through it. */
    final Handler handler = new Handler(Looper.getMainLooper());

    /** Adds a listener; one already registered is not added again. */
    public void setListener(L listener) {
        if (listener != null && !callbacks.contains(listener)) {
            callbacks.add(listener);
        }
    }

    /** Tells every listener, on the main thread, that this item changed. */
    public void notifyChanged(T item) {
        handler.post(new NotifyObserversTask(this, item));
    }

    /** Marker of what setListener takes. */
    public interface Listener {
    }

    /** Told of each item whose state changed. */
    public interface PrefixExcludeFilter<T> extends Listener {
        void apply(T item);
    }

    /** A listener of DownloadManager2. */
    public interface Callback<T> extends PrefixExcludeFilter<T> {
    }

    /** Result of an action on a set of items; returns true when the result is handled. */
    public interface ActionCallback<T> {
        boolean onResult(int action, T[] items);
    }

    public interface ListCallback<T> extends ActionCallback<T> {
    }

    public interface LoadCallback<T> extends ListCallback<T> {
    }

    public interface SaveCallback<T> extends LoadCallback<T> {
    }

    public interface ItemListener<T> extends LoadCallback<T> {
    }

    public interface CompletionListener<T> extends ActionCallback<T> {
    }

    /**
     * Given to DownloadManager2.start: told of a failed check (code 2 no network, 8 no storage,
     * 9 no space, 10 bad url; true stops the start) and, with code 0, of the saved tasks.
     */
    public interface DownloadListener<T> extends ActionCallback<T> {
    }
}

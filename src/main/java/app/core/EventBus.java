/*
 * Keeps one process-wide list of event listeners and hands each dispatched business handler and
 * result string to every listener in list order. The single instance is created lazily with
 * double-checked locking.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class EventBus {
    /**
     * volatile ensures a thread that sees a non-null instance also sees it fully built, which the
     * unlocked first check in getInstance depends on.
     */
    private static volatile EventBus instance = null;

    private List<EventListener> listeners = new ArrayList<EventListener>();

    public static EventBus getInstance() {
        if (null == EventBus.instance) {
            synchronized (EventBus.class) {
                if (null == EventBus.instance) {
                    EventBus.instance = new EventBus();
                }
            }
        }
        return EventBus.instance;
    }

    private EventBus() {

    }

    /**
     * Runs on the caller's thread and calls listeners one after another; an exception from one
     * listener stops the rest from being called.
     */
    public void dispatch(BusinessEventHandler handler, String result) {
        for (EventListener listener : listeners) {
            listener.onEvent(handler, result);
        }
    }

    public static interface EventListener {
        public void onEvent(BusinessEventHandler handler, String result);
    }
}

/*
 * Lazily creates one shared hub that holds a listener for business-object events and text
 * messages.
 */
package app.core;

public class CallbackHub {

    public interface Listener {
        void onObjectEvent(NavigatorListBusiness business);

        void onMessage(String message);
    }

    private static volatile CallbackHub instance = null;

    private Listener listener;

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static CallbackHub getInstance() {
        if (instance == null) {
            synchronized (CallbackHub.class) {
                if (instance == null) {
                    instance = new CallbackHub();
                }
            }
        }
        return instance;
    }

    private CallbackHub() {
    }

    public Listener getListener() {
        return listener;
    }

}

/*
 * Runnable that reports error code 2 to the owning saver's manager listener, and does nothing when
 * no listener is set.
 */
package app.core;

class CallbackRunnable2 implements Runnable {
    final UserDownloadSaver owner;

    CallbackRunnable2(UserDownloadSaver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.manager.listener != null) {
            this.owner.manager.listener.onError(2);
        }
    }
}

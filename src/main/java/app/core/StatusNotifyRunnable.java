/*
 * Reports error code 2 to the manager's listener when run, and does nothing if the listener is
 * null at that moment.
 */
package app.core;

class StatusNotifyRunnable implements Runnable {
    final UpgradeManager manager;

    StatusNotifyRunnable(UpgradeManager upgradeManager) {
        this.manager = upgradeManager;
    }

    @Override
    public void run() {
        if (manager.listener != null) {
            manager.listener.onError(2);
        }
    }
}

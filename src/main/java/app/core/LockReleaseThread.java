package app.core;

final class LockReleaseThread extends Thread {
    // runs the work under the shared lock, then wakes the threads waiting on it
    @Override
    public void run() {
        synchronized (LocalProxy.lock) {
            LocalProxy.findFreePort();
            LocalProxy.lock.notifyAll();
        }
    }
}

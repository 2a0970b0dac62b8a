/*
 * Shares one queue of Feature work among a fixed pool of FeatureWorker threads. start3 must run
 * before add, which otherwise throws. Workers block in take, which moves the head item into the
 * in-flight list; the worker then calls removeInFlight on success or requeueIfRetryable on
 * failure. pendingCount counts queued items and is volatile, so getPendingCount reads it without
 * locking.
 */
package app.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observer;

public final class FeatureChannel {
    private int workerCount;
    private FeatureWorker[] workers;
    private Observer observer;
    private ArrayList<Feature> queue;
    private ArrayList<Feature> inFlight;
    private volatile int pendingCount;

    public FeatureChannel(final int workerCount, final Observer observer) {
        this.observer = observer;
        // A zero or negative count falls back to three workers.
        this.workerCount = workerCount <= 0 ? 3 : workerCount;
        queue = new ArrayList<>(8);
        inFlight = new ArrayList<>(8);
    }

    /**
     * Creates and starts the workers only once, because later calls find workers already set; each
     * worker is given the channel's observer.
     */
    public void start3() {
        if (workers == null) {
            workers = new FeatureWorker[workerCount];
            for (int i = 0; i < workerCount; i++) {
                workers[i] = new FeatureWorker("worker" + i, this);
                workers[i].addObserver(observer);
                workers[i].start();
            }
        }
    }

    public <T extends Feature> void add(T feature) throws InterruptedException {
        synchronized (this) {
            Log.d("SdkChannel", "feature add --" + feature.getClass().getName());

            if (workers == null) {
                throw new AppRuntimeException("AnalyticsAgent can't init.");
            }
            queue.add(feature);

            pendingCount++;
            // Waiters are woken only while pending items do not outnumber the workers; with 3
            // workers, for example, the add that makes pendingCount 4 skips notifyAll.
            if (pendingCount <= workers.length) {
                notifyAll();
            }
        }
    }

    protected synchronized <T extends Feature> T take() throws InterruptedException {
        while (queue.isEmpty()) {
            wait();
        }
        // 有日志类型的功能正在发送，则放弃本次发送
        Iterator<Feature> inFlightIterator = inFlight.iterator();
        while (inFlightIterator.hasNext()) {
            Feature inFlightFeature = inFlightIterator.next();
            if (isLogType(inFlightFeature.getType())) {
                // A null return leaves the queue and pendingCount unchanged; FeatureWorker treats
                // null as a skip and calls take again.
                return null;
            }
        }

        pendingCount--;
        Feature v = queue.get(0);
        queue.remove(v);
        inFlight.add(v);
        return (T)v;
    }

    protected synchronized <T extends Feature> boolean removeInFlight(T feature) {
        if (inFlight.remove(feature)) {
            return true;
        } else {
            return false;
        }
    }

    protected synchronized <T extends Feature> void requeueIfRetryable(T feature) {
        inFlight.remove(feature);

        FeatureCallback policy = feature.getRetryPolicy();
        if (policy == null) {
            return;
        }
        if (policy.isRetryable()) {
            int retryCount = policy.getRetryCount();
            // Only counts below 3 are requeued, so a policy with count 3, such as DEFAULT_POLICY,
            // leaves the feature out of both lists after its first failure. The count itself is
            // never changed here, and a null policy also drops the feature.
            if (retryCount < 3) {
                queue.add(feature);
                pendingCount++;
            }
        }
    }

    public int getPendingCount() {
        return pendingCount;
    }

    private boolean isLogType(FeatureType type) {
        return type == FeatureType.CRASH_LOG || type == FeatureType.LOGS;
    }
}

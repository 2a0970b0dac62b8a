/*
 * Runs as one of the channel's worker threads. It loops taking Features from its FeatureChannel
 * and checks each one with isSuccessful. It tells observers about the feature either way, then
 * hands it back to the channel, either as done or for a possible retry. The channel is held
 * through a SoftReference, and the loop exits once that reference has been cleared. An
 * InterruptedException from take ends the thread after its stack trace is printed.
 */
package app.core;

import android.util.Log;

import java.lang.ref.SoftReference;
import java.util.Observable;
import java.util.Observer;

public class FeatureWorker extends Thread {
    private SoftReference<FeatureChannel> channelRef;
    private FeatureType currentType;
    private Observable observable;
    private boolean stopped;

    public FeatureWorker(String name, FeatureChannel channel) {
        super(name);
        channelRef = new SoftReference<FeatureChannel>(channel);
        reset();
    }

    private void reset() {
        observable = new Observable() {
            @Override
            public void notifyObservers(Object arg) {
                // setChanged must come first, because java.util.Observable notifies observers only
                // after it has been marked as changed.
                setChanged();
                super.notifyObservers(arg);
            }
        };
        stopped = false;
    }


    @Override
    public void run() {
        try {
            processQueue();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    protected void processQueue() throws InterruptedException {
        while (!stopped) {
            if (channelRef.get() == null) {
                return;
            }
            if (currentType != null) {
                currentType = null;
            }
            Feature feature = channelRef.get().take();
            if (feature == null) {
                continue;
            }
            currentType = feature.getType();
            boolean successful = feature.isSuccessful();
            if (successful) {
                Log.i("Worker", "execute successful by worker:" + getName()  + "-" + feature.getType().name() + "-" + channelRef.get().getPendingCount()+"-{"+feature.toString()+"}");
                notifyResult(ResultCode.SUCCESS, "success", feature);
                channelRef.get().removeInFlight(feature);
            } else {
                notifyResult(ResultCode.ERROR_, "saved failed", feature);
                channelRef.get().requeueIfRetryable(feature);
            }
        }
    }

    /**
     * The code and message are not passed on; observers receive only the feature itself.
     */
    protected void notifyResult(ResultCode code, String message, Feature feature) {
        observable.notifyObservers(feature);
    }

    public void addObserver(Observer observer) {
        if (observable != null && observer != null) {
            observable.addObserver(observer);
        }
    }
}

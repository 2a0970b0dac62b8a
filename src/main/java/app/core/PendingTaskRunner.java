/*
 * Runs SequenceScheduler's current task, clears the current slot, and then asks the scheduler to
 * start the next task.
 */
package app.core;

final class PendingTaskRunner implements Runnable {
    @Override
    public void run() {
        SequenceScheduler.current.run();
        SequenceScheduler.current = null;

        SequenceScheduler.runNext();
    }
}

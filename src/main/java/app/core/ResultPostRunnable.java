/*
 * Runs on the main handler after migration and calls the upgrade owner's listener onSuccess; it
 * does nothing when no listener is set.
 */
package app.core;

/**
 * 升级步骤完成之后通知监听器
 */
class ResultPostRunnable implements Runnable {

    final MigrationRunnable migration;

    ResultPostRunnable(final MigrationRunnable migration) {
        this.migration = migration;
    }

    @Override
    public void run() {
        if (migration.owner.listener != null) {
            migration.owner.listener.onSuccess();
        }
    }
}

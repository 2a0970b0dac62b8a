/*
 * Runs the upgrade step for each version code from the stored old version up to the current one.
 * It then records the current version and posts a ResultPostRunnable to the owner's main handler.
 */
package app.core;

class MigrationRunnable implements Runnable {
    final UpgradeManager owner;

    MigrationRunnable(final UpgradeManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Defaults to 1 when nothing is stored, so the version-1 step runs on a first run.
        int oldVersion = PreferenceStore.getInt3("oldVersionCode", 1);
        final int currentVersion = PackageUtils.getVersionCode(owner.context);
        // 依次执行从旧版本到当前版本之间的升级步骤
        for (; oldVersion <= currentVersion; oldVersion++) {
            // Both bounds are inclusive: stored 1 and current 3 visit 1, 2 and 3, and only 1 does
            // work.
            switch (oldVersion) {
                case 1:
                    owner.loadLessonData();
                    break;

                default:
                    break;
            }
        }
        // 写入当前版本号
        PreferenceStore.putInt3("oldVersionCode", currentVersion);

        owner.mainHandler.post(new ResultPostRunnable(MigrationRunnable.this));
    }
}

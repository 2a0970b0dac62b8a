package app.core;

class BackgroundSendThread extends Thread {
    final String url;

    final BookDownloadManager owner;

    BackgroundSendThread(BookDownloadManager owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    /**
     * Deletes the cached download file for url off the calling thread. Failures are printed and
     * dropped.
     */
    @Override
    public void run() {
        try {
            FileUtils.deleteFile(BookCacheKeys.downloadPathFor(this.url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

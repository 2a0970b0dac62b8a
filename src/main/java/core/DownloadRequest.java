package core;

/**
 * One study-tool APK to download: the id, the name shown in the system download notification and
 * the URL.
 */
public class DownloadRequest {
    private int downloadId;
    private String downloadName;
    private String downloadUrl;

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public void setDownloadName(String downloadName) {
        this.downloadName = downloadName;
    }

    public String getDownloadName() {
        return downloadName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}

/*
 * Callbacks for an audio item: the download start and whether it succeeded, a check before
 * playback with current and total durations, and MediaPlayer readiness.
 */
package app.core;

import android.media.MediaPlayer;

import com.quavivik.download.model.DownloadInfo;

public interface PlaybackListener {
    public void onDownloadStart(boolean success, DownloadInfo downloadInfo);

    public void beforeStart(boolean available, int currentDuration, int totalDuration);

    public void onPrepared(MediaPlayer player);
}

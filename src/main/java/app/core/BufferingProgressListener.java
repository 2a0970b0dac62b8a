/*
 * Copies the MediaPlayer's buffering percent onto the binder's seek bar as secondary progress, and
 * skips the update while no seek bar is set.
 */
package app.core;

import android.media.MediaPlayer;

import com.quavivik.box.audio.service.AudioPlayerBinder;

public class BufferingProgressListener implements MediaPlayer.OnBufferingUpdateListener {
    final AudioPlayerBinder binder;

    public BufferingProgressListener(AudioPlayerBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp2, int percent) {
        if (AudioPlayerBinder.getSeekBar(binder) != null) {
            // For example, 25 percent on a bar with max 200 gives round(0.25 * 200) = 50.
            AudioPlayerBinder.getSeekBar(binder).setSecondaryProgress(Math.round(percent * 0.01f * AudioPlayerBinder.getSeekBar(binder).getMax()));
        }
    }
}

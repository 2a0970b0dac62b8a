/*
 * Forwards the player's end-of-playback event, passing the same MediaPlayer, to the binder's
 * playback listener, and does nothing while no listener is set.
 */
package app.core;

import android.media.MediaPlayer;

import com.quavivik.box.audio.service.AudioPlayerBinder;

public class CompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayerBinder binder;

    public CompletionListener(AudioPlayerBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (AudioPlayerBinder.getPlaybackListener(binder) != null) {
            AudioPlayerBinder.getPlaybackListener(binder).onComplete(mp);
        }
    }
}

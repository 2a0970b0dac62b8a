/*
 * On each timer run, reads the player's position and sends it to the binder's progress handler in
 * a message carrying progress, currentpostion and duration.
 */
package app.core;

import android.os.Bundle;
import android.os.Message;

import com.quavivik.box.audio.service.AudioPlayerBinder;

import java.util.TimerTask;

public class ProgressTask extends TimerTask {
    final AudioPlayerBinder binder;

    public ProgressTask(AudioPlayerBinder binder) {
        this.binder = binder;
    }

    @Override
    public void run() {
        // Skips the tick while there is no seek bar or the user is pressing it, so an update never
        // moves the bar under the finger.
        if (null == AudioPlayerBinder.getSeekBar(binder) || AudioPlayerBinder.getSeekBar(binder).isPressed()) {
            return;
        }
        // Any exception while reading the player is swallowed, and that tick sends nothing.
        try {
            if (AudioPlayerBinder.getPlayerManager(binder).isPrepared() && AudioPlayerBinder.getPlayerManager(binder).isPlaying()) {
                Message message = AudioPlayerBinder.getPlaybackHandler(binder).obtainMessage(0);

                Bundle bundle = new Bundle();
                // The bar's max times getProgress, rounded; for example, max 1000 with 0.25 gives
                // 250.
                bundle.putLong("progress",
                    Math.round((AudioPlayerBinder.getSeekBar(binder).getMax()) * AudioPlayerBinder.getPlayerManager(binder).getProgress()));
                bundle.putInt("currentpostion", AudioPlayerBinder.getPlayerManager(binder).getCurrentPosition());
                bundle.putInt("duration", AudioPlayerBinder.getPlayerManager(binder).getDuration());
                message.setData(bundle);
                AudioPlayerBinder.getProgressHandler(binder).sendMessage(message);
            }
        } catch (Exception e) {
        }
    }
}

package app.core;

import android.os.Message;
import android.widget.SeekBar;

import com.quavivik.box.audio.service.AudioPlayerBinder;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public int         seekPosition;
    final AudioPlayerBinder binder;

    public SeekBarListener(AudioPlayerBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The target is stored on every change and applied on release. When not playing, a change
        // by the user also seeks right away to the raw progress (and plays from there), one by the
        // code (a restored position, a progress tick) leaves the player as it is.
        // e.g. duration 200000 with progress 500 of max 1000 gives 100000; the multiply
        // happens first in int, so a very long duration can overflow.
        seekPosition = AudioPlayerBinder.getPlayerManager(binder).getDuration() * progress / seekBar.getMax();
        if (!AudioPlayerBinder.getPlayerManager(binder).isPlaying()) {
            if (fromUser) {
                AudioPlayerBinder.getPlayerManager(binder).seekTo(progress);
            }
        } else {
            if (AudioPlayerBinder.getPlaybackListener(binder) != null && fromUser) {
                AudioPlayerBinder.getPlaybackListener(binder).onPlaying(AudioPlayerBinder.getPlayerManager(binder).getCurrentPosition(),
                    AudioPlayerBinder.getPlayerManager(binder).getDuration());
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Playback pauses as soon as the user touches the bar.
        AudioPlayerBinder.getPlayerManager(binder).pause();
        if (AudioPlayerBinder.getPlaybackListener(binder) != null) {
            AudioPlayerBinder.getPlaybackListener(binder).onMediaPause();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // If not playing on release, message 1 goes to the playback handler; otherwise playback
        // resumes and seeks to the stored position.
        if (!AudioPlayerBinder.getPlayerManager(binder).isPlaying()) {
            Message message = AudioPlayerBinder.getPlaybackHandler(binder).obtainMessage(1);
            AudioPlayerBinder.getPlaybackHandler(binder).sendMessage(message);
        } else {
            AudioPlayerBinder.getPlayerManager(binder).resume();
            binder.seekTo2(seekPosition);
        }
    }
}

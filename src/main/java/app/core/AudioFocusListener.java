/*
 * Pauses playback through the shared binder when audio focus is lost, whether for a moment or for
 * good; every other focus change, including regaining focus, leaves playback as it is.
 */
package app.core;

import android.media.AudioManager;

import com.quavivik.box.audio.service.AudioPlayerBinder;

public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final AudioPlayerBinder binder;

    public AudioFocusListener(AudioPlayerBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // 音频焦点丢失时，如果音频正在播放，作暂停处理
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                // An IllegalStateException from the player calls is dropped, so the focus callback
                // returns quietly.
                try {
                    if (binder.isPlaying2()) {
                        binder.pause2();
                    }
                } catch (IllegalStateException e) {
                }
                break;
            default:
        }
    }
}

package com.quavivik.box;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Host setup (robolectric.properties): a device's MediaPlayer asked for its duration before a
 * source is set answers 0; Robolectric's throws. The player's progress timer may ask in that
 * window, right after a new lesson's player is made.
 */
@Implements(MediaPlayer.class)
public class MediaPlayerShadow extends ShadowMediaPlayer {

    @Implementation
    @Override
    protected int getDuration() {
        return getMediaInfo() == null ? 0 : super.getDuration();
    }
}

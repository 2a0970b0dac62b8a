/*
 * Passes MediaPlayer timeout errors to AudioPlayer's errorListener.timeOut; other error codes are
 * not reported. Returning false means MediaPlayer then calls its OnCompletionListener.
 */
package app.core;

import android.media.MediaPlayer;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {
	final AudioPlayer player;

	PlayerErrorListener(AudioPlayer player) {
		this.player = player;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (what == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
			if (player.errorListener != null) {
				player.errorListener.timeOut();
			}
		}
		return false;
	}
}

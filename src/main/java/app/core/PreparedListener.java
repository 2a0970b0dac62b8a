/*
 * Finishes an asynchronous prepare. It marks the player prepared, calls callback.onPrepared, seeks
 * to pendingProgress, reports beforeStart and pauses if asked. The finally block clears the
 * pending values, even on failure.
 */
package app.core;

import android.media.MediaPlayer;
import android.util.Log;

class PreparedListener implements MediaPlayer.OnPreparedListener {
	final AudioPlayer player;
	final PlaybackListener callback;

	PreparedListener(AudioPlayer player, PlaybackListener callback) {
		this.player = player;
		this.callback = callback;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// 准备完成
		player.prepared = true;
		if (callback != null) {
			callback.onPrepared(mp);
		}

		// 初始进度
		try {
			if (player.pendingProgress != 0) {
				// pendingProgress is a percentage: 40 on a 300000 ms track seeks to 120000 ms.
				mp.seekTo((int) ((player.pendingProgress / 100d) * mp
						.getDuration()));
			}
			if (callback != null) {
				callback.beforeStart(player.pauseOnPrepare, player.pendingProgress,
						player.sourceType);
			}
			if (player.pauseOnPrepare) {
				mp.pause();
			}
		} catch (IllegalStateException e) {
			// An IllegalStateException from seekTo or pause is logged only; the finally block
			// still resets the pending values.
			Log.e(AudioPlayer.TAG,
					"The current state is illegal! Did you start the mediaPlayer in the DownloadAndPlayCallback.onPrepare(Mediaplayer mp)?",
					e);
		} finally {
			player.pendingProgress = 0;
			player.pauseOnPrepare = false;
		}
	}

}

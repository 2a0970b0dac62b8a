/*
 * Binder that drives the shared AudioPlayer singleton. It requests audio focus before starting
 * playback and mirrors player position into an optional SeekBar. It forwards play, pause and
 * progress events to at most one PlaybackListener. The constructor starts a Timer that runs a
 * ProgressTask every 500 ms until release2 cancels it. ProgressHandler writes a "progress" value
 * into the seek bar, and PlaybackHandler maps message codes 0, 1 and 2 to seek-bar progress, play
 * events and pause events. Public static accessors expose the private fields to objects built with
 * this binder.
 */
package com.quavivik.box.audio.service;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.SeekBar;

import com.quavivik.box.bean.BookItemBean;
import com.quavivik.box.bean.ClassCatalogItemBean2;

import java.lang.ref.WeakReference;
import java.util.Timer;

import app.core.AudioFocusListener;
import app.core.AudioPlayer;
import app.core.BufferingListener;
import app.core.BufferingProgressListener;
import app.core.CompletionListener;
import app.core.PlayerKeys;
import app.core.ProgressTask;
import app.core.SeekBarListener;

public class AudioPlayerBinder extends Binder {
	private static final String TAG = AudioPlayerBinder.class.getName();

	private Timer timer;
	private SeekBar seekBar;
	private Context context;
	private AudioManager audioManager;
	private PlaybackListener playbackListener;
	/**
	 * Singleton instance, so every binder and any other caller of AudioPlayer.getInstance share
	 * one player.
	 */
	private AudioPlayer playerManager = AudioPlayer.getInstance();
	private MediaPlayer.OnBufferingUpdateListener bufferingListener = new BufferingListener(this);
	private PlaybackHandler playbackHandler = new PlaybackHandler(this);
	private ProgressHandler progressHandler = new ProgressHandler(this);
	/**
	 * The same instance is passed to requestAudioFocus and abandonAudioFocus, which must match for
	 * focus to be given back.
	 */
	private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener(this);
	public static SeekBar getSeekBar(AudioPlayerBinder binder){
		return binder.seekBar;
	}
	public static AudioPlayer getPlayerManager(AudioPlayerBinder binder){
		return binder.playerManager;
	}
	public static PlaybackHandler getPlaybackHandler(AudioPlayerBinder binder){
		return binder.playbackHandler;
	}
	public static ProgressHandler getProgressHandler(AudioPlayerBinder binder){
		return binder.progressHandler;
	}
	public static PlaybackListener getPlaybackListener(AudioPlayerBinder binder){
		return binder.playbackListener;
	}

	/**
	 * The timer starts at once (delay 0) and keeps firing every 500 ms for the binder's life, even
	 * before anything plays.
	 */
	public AudioPlayerBinder(Context context) {
		this.context = context;
		this.audioManager =  (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// 每500ms轮询一次进度
		ProgressTask progressTask = new ProgressTask(this);
		timer = new Timer();
		timer.schedule(progressTask, 0, 500);

		playerManager.setOnBufferingUpdateListener(new BufferingProgressListener(this));
	}

	/**
	 * 播放音频
	 */
	public void play(ClassCatalogItemBean2 classCatalogItemBean, BookItemBean bookItemBean,
			app.core.PlaybackListener playCallback, Context context) {
		String url = classCatalogItemBean.getFtpPath();
		PlayerKeys.buildUrl(url);
		// When focus is denied, the method returns before touching the player, so no source is
		// loaded and no event is sent.
		int audioFocus = audioManager.requestAudioFocus(audioFocusListener,
				AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		if (audioFocus != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			return;
		}
		// Converts the catalog item with the context argument, not the stored one. Afterwards a
		// set listener hears onMediaPause if the player is flagged to pause after preparing,
		// otherwise onMediaPlay.
		playerManager.play(classCatalogItemBean.convertTo(context, bookItemBean),
				playCallback);
		// 播放事件重发
		if (this.playbackListener != null && !playerManager.isPauseOnPrepare()) {
			this.playbackListener.onMediaPlay();
		} else if (this.playbackListener != null && playerManager.isPauseOnPrepare()) {
			this.playbackListener.onMediaPause();
		}
		// 该类音源的第二进度直接置满
		if (seekBar != null) {
			// Skipped until setSeekBar has attached a bar.
			if (playerManager.getSourceType() == 1) {
				seekBar.setSecondaryProgress(seekBar.getMax());
			}
		}
		// Each play call installs a fresh completion listener on the player.
		playerManager.setOnCompletionListener(new CompletionListener(this));
	}
	/**
	 * Pausing always reports the pause. Resuming needs audio focus again and, when refused, leaves
	 * the player paused without any event.
	 */
	public void togglePlayPause() {
		if (playerManager.getPlayer().isPlaying()) {
			playerManager.getPlayer().pause();
			// 暂停事件重发
			if (playbackListener != null) {
				playbackListener.onMediaPause();
			}
		} else {
			int audioFocus = audioManager.requestAudioFocus(audioFocusListener,
					AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
			if (audioFocus != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
				return;
			}
			playerManager.getPlayer().start();
			if (playbackListener != null) {
				playbackListener.onMediaPlay();
			}
		}
	}

	/**
	 * The pause event is sent even when nothing was playing.
	 */
	public void pause2() {
		if (playerManager.getPlayer().isPlaying()) {
			playerManager.getPlayer().pause();
		}
		if (playbackListener != null) {
			playbackListener.onMediaPause();
		}
	}

	public boolean isPlaying2() {
		if (playerManager.getPlayer() != null) {
			return playerManager.getPlayer().isPlaying();
		}
		return false;
	}

	/**
	 * Seeks and starts only once the source is prepared. Message 1 is posted either way, and
	 * PlaybackHandler turns it into onMediaPlay.
	 */
	public void seekTo2(int i) {
		MediaPlayer player = playerManager.getPlayer();
		if (playerManager.isPrepared()) {
			player.seekTo(i);
			player.start();
		}
		Message m = playbackHandler.obtainMessage(1);
		playbackHandler.sendMessage(m);
	}

	// 后退功能
	public void rewind() {
		if (!playerManager.isPrepared()) {
			return;
		}
		// Steps back 10 s and clamps at 0: position 7000 gives -3000, stored as 0; position 25000
		// gives 15000.
		int i = playerManager.getPlayer().getCurrentPosition() - 10000;
		i = (i <= 0) ? 0 : i;
		playerManager.getPlayer().seekTo(i);
		// Reads the position after the seek, so the bar shows the new spot at once.
		updateProgress(playerManager.getCurrentPosition(), playerManager.getDuration());
		// A paused player resumes after the jump, and the listener hears onMediaPlay.
		if (!playerManager.getPlayer().isPlaying()) {
			playerManager.getPlayer().start();
			if (playbackListener != null) {
				playbackListener.onMediaPlay();
			}
		}
	}

	// 快进功能
	public void fastForward() {
		if (!playerManager.isPrepared()) {
			return;
		}
		int i = playerManager.getPlayer().getCurrentPosition() + 10000;
		// Steps forward 10 s but stops 100 ms before the end: with duration 60000 and position
		// 55000, 65000 is over the limit, so 59900 is used.
		i = (i >= playerManager.getDuration()) ? playerManager.getDuration() - 100 : i;
		playerManager.getPlayer().seekTo(i);
		updateProgress(playerManager.getCurrentPosition(), playerManager.getDuration());
		if (!playerManager.getPlayer().isPlaying()) {
			playerManager.getPlayer().start();
			if (playbackListener != null) {
				playbackListener.onMediaPlay();
			}
		}
	}

	public void updateProgress(int progress, int duration) {
		if (seekBar != null) {
			// The float cast keeps the ratio from truncating to 0. Example: progress 30000,
			// duration 120000, max 100 gives 25, set as primary progress. A duration of 0 gives
			// NaN or infinity before the int cast.
			int secondaryProgress = (int) (((float) progress / duration) * seekBar.getMax());
			seekBar.setProgress(secondaryProgress);
			// 播放事件重发
			playbackListener.onPlaying(progress, duration);
		}
	}

	/**
	 * Returns true when it had to mark the player to stay paused after preparing and report a
	 * pause, false when the source was ready.
	 */
	public boolean pauseIfNotReady() {
		if (!playerManager.isPrepared()) {
			resetPlayer();
			playbackListener.onMediaPause();
			return true;
		}
		return false;
	}

	public void resetPlayer() {
		// 媒体源准备完成后保持暂停状态
		playerManager.setPauseOnPrepare(true);
	}

	/**
	 * Only one listener is kept; a new one replaces the old. Most paths check it for null before
	 * use.
	 */
	public void setPlaybackListener(PlaybackListener playbackListener) {
		this.playbackListener = playbackListener;
	}

	/**
	 * A null bar is logged and the previously attached bar, if any, stays in place.
	 */
	public void setSeekBar(SeekBar seekBar) {
		if (seekBar == null) {
			Log.e(TAG, "Error: ", new NullPointerException("The seekbar shall not be null!"));
		} else {
			this.seekBar = seekBar;
			this.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
		}
	}

	/**
	 * Stops the progress timer and gives back audio focus. It then releases the MediaPlayer held
	 * by the shared singleton, which affects every user of that player.
	 */
	public void release2() {
		timer.cancel();
		audioManager.abandonAudioFocus(audioFocusListener);
		if (playerManager != null) {
			playerManager.getPlayer().release();
		}
	}

	/**
	 * 进度回调Handler
	 */
	public class ProgressHandler extends Handler {
		/**
		 * Weak reference to the binder, read back when a message arrives.
		 */
		private WeakReference<AudioPlayerBinder> _binderRef;

		public ProgressHandler(AudioPlayerBinder binder) {
			this._binderRef = new WeakReference<AudioPlayerBinder>(binder);
		}

		@Override
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			// Bundle.getLong yields 0 when the "progress" key is absent.
			Long progress = data.getLong("progress");
			progress = (progress == null) ? 0L : progress;
			AudioPlayerBinder binder = this._binderRef.get();
			SeekBar seekBar = getSeekBar(binder);// Primary progress
			seekBar.setProgress(progress.intValue());
			// The reported time comes from the player's current position and duration, not from
			// the message value.
			if (getPlaybackListener(AudioPlayerBinder.this) != null) {
				getPlaybackListener(AudioPlayerBinder.this).onPlaying(
						getPlayerManager(AudioPlayerBinder.this).getCurrentPosition(), 
						getPlayerManager(AudioPlayerBinder.this).getDuration());
			}
		}
	}

	public class PlaybackHandler extends Handler {

		private WeakReference<AudioPlayerBinder> _binderRef;

		public PlaybackHandler(AudioPlayerBinder binder) {
			this._binderRef = new WeakReference<AudioPlayerBinder>(binder);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Codes 0 (seek-bar progress), 1 (play event) and 2 (pause event) are handled; any
			// other code does nothing.
			int what = msg.what;
			switch (what) {
			case 0:
				AudioPlayerBinder binder = this._binderRef.get();
				// Drops the message when the binder has been collected or no seek bar is attached.
				if (binder == null || getSeekBar(binder) == null) {
					return;
				}
				SeekBar seekBar = getSeekBar(binder);// Primary progress
				int level = msg.what;
				Bundle data = msg.getData();
				Long progress = data.getLong("progress");
				progress = (progress == null) ? 0L : progress;
				if (level == 0) {
					seekBar.setProgress(progress.intValue());
				} else if (level == 1) {
					seekBar.setSecondaryProgress(progress.intValue());
				}
				break;
			case 1:
				if (getPlaybackListener(AudioPlayerBinder.this) != null) {
					getPlaybackListener(AudioPlayerBinder.this).onMediaPlay();
				}
				break;
			case 2:
				if (getPlaybackListener(AudioPlayerBinder.this) != null) {
					getPlaybackListener(AudioPlayerBinder.this).onMediaPause();
				}
				break;
			}
		}
	}

	/**
	 * 播放音频的监听接口
	 */
	public interface PlaybackListener {
		// 检测进度，每500ms回调一次
		void onPlaying(int currentTime, int duration);

		// 播放开始
		void onMediaPlay();

		// 播放暂停
		void onMediaPause();

		// 播放结束
		void onComplete(MediaPlayer mediaPlayer);
	}
}

/*
 * Singleton audio player that chooses a source for a catalog entry and prepares a MediaPlayer for
 * it. play resets the player and looks for an .mp3 in the book's download folder, then for a cache
 * file. Failing both, it streams the URL while a FileDownloader fills the cache. Preparation is
 * queued through PlayHandler, which calls prepareSource. PreparedListener then applies
 * pendingProgress and pauseOnPrepare, and PlayerErrorListener reports timeouts. The prepared flag
 * blocks resume and seekTo until PreparedListener sets it.
 */
package app.core;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quavivik.box.bean.ClassCatalogBean;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class AudioPlayer {

	public static final String AUDIO_DIR = "acme" + File.separator + "audio";
	public static final String CACHE_DIR = "acme" + File.separator + "cache";

	/**
	 * Both paths are computed once, at class load, from the external storage root; the constructor
	 * tries to create the folders.
	 */
	public static final String AUDIO_DIR_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath() + File.separator
			+ AUDIO_DIR;
	public static final String CACHE_DIR_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath() + File.separator
			+ CACHE_DIR;

	/**
	 * volatile so the double-checked locking in getInstance publishes a fully constructed
	 * instance.
	 */
	private static volatile AudioPlayer instance;

	private MediaPlayer player;// 主要的实例
	private MediaPlayer.OnBufferingUpdateListener bufferingListener;
	private boolean initialized = true;
	private volatile ClassCatalogBean catalog;

	/**
	 * Reset to false by each play and set to true by PreparedListener; resume and seekTo do
	 * nothing while it is false.
	 */
	boolean prepared = false;// 是否prepare完成

	/**
	 * Read as a percentage by PreparedListener after preparation, then reset to 0, so it applies
	 * to one preparation only.
	 */
	int pendingProgress = 0;// pending的进度

	/**
	 * Read and then cleared by PreparedListener once preparation finishes.
	 */
	boolean pauseOnPrepare = false;// 是否需要prepare之后直接暂停

	/**
	 * Set by play and passed to PlaybackListener.beforeStart through PreparedListener.
	 */
	int sourceType = 0;// 数据源类型 0:网络 1：课程包本地 2：缓存

	private Object lock = new Object();

	/**
	 * Created during field initialization with Handler's no-argument constructor, so messages, and
	 * with them prepareSource, run on the Looper of the thread that first builds the instance.
	 */
	Handler handler = new PlayHandler(this);

	PlayErrorListener errorListener;

	static final String TAG = AudioPlayer.class.getName();

	/**
	 * Tries mkdirs for each folder when its path is not an existing directory.
	 */
	private AudioPlayer() {
		File audios = new File(AUDIO_DIR_PATH);
		File cache = new File(CACHE_DIR_PATH);
		if (!audios.exists() || !audios.isDirectory()) {
			audios.mkdirs();
		}
		if (!cache.exists() || !cache.isDirectory()) {
			cache.mkdirs();
		}
	}

	/**
	 * Releases the old MediaPlayer before replacing it, so each play starts from a new instance.
	 * The stored buffering listener is attached again, but a completion listener set earlier is
	 * not carried over.
	 */
	private void resetPlayer() {
		if (player != null) {
			player.release();
			player = null;
		}
		player = new MediaPlayer();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		if (bufferingListener != null) {
			player.setOnBufferingUpdateListener(bufferingListener);
		}
		player.setOnErrorListener(new PlayerErrorListener(this));
	}

	public static AudioPlayer getInstance() {
		if (instance == null) {
			synchronized (AudioPlayer.class) {
				if (instance == null) {
					instance = new AudioPlayer();
				}
			}
		}
		return instance;
	}

	/**
	 * Returns the text after the last '/': "a/b/c.mp3" gives "c.mp3". With no slash, start is -1,
	 * so substring(0) returns the whole path.
	 */
	public static String getFileName(String path) {
		int start = path.lastIndexOf("/");
		return path.substring((start == -1 ? -1 : start) + 1);
	}

	/**
	 * 播放指定单元
	 * 
	 * @param catalog
	 *            播放单元
	 * @param callback
	 *            播放结果回调{@link PlaybackListener}
	 */
	public void play(ClassCatalogBean catalog, PlaybackListener callback) {
		final ClassCatalogBean _catalog = catalog;
		// The whole setup holds the instance lock, so concurrent play calls run one after another.
		synchronized (this) {
			sourceType = 0;
			prepared = false;
			resetPlayer();
			String remotePath = _catalog.getUrl();
			setCatalog(_catalog);
			try {
				// 在课程包文件夹内寻找mp3文件
				File catalogDir = new File(
						BookCacheKeys.downloadPathForBook(
								_catalog.getmBookId(), _catalog.getmContentId()));
				File bookAsset = null;
				File[] childrenFile = null;
				String path = remotePath;
				long playDelay = 0;
				// If several .mp3 files are present, the last one returned by listFiles wins, and
				// listFiles order is not specified.
				if (catalogDir.exists()) {
					childrenFile = catalogDir.listFiles();
					for (File file : childrenFile) {
						if (file.getName().endsWith(".mp3")) {
							bookAsset = file;
						}
					}
				}
				// The cache is named after the URL's last segment: ".../x/lesson1.mp3" maps to
				// CACHE_DIR_PATH/lesson1.mp3.
				String cacheFile = CACHE_DIR_PATH + File.separator
						+ getFileName(remotePath);
				// 如果课程包中没有mp3文件，则检测缓存
				boolean downloadCaches = true;
				if (bookAsset != null) {
					path = bookAsset.getAbsolutePath();
					downloadCaches = false;
					sourceType = 1;
				} else {
					catalogDir = new File(cacheFile);
					// A cache file of 8192 bytes or less counts as incomplete. A 5000-byte file,
					// for example, leads to streaming plus a fresh download.
					if (catalogDir.exists() && catalogDir.length() > 8 * 1024) {
						downloadCaches = false;
						path = catalogDir.getAbsolutePath();
						sourceType = 2;
					} else {
						// 未课程包也未缓存 延迟1500ms播放
						sourceType = 0;
						playDelay = 1500;
					}
				}
				// 不存在缓存文件 将课件资源下载下来留做缓存
				if (downloadCaches) {
					// The download runs on its own thread, while the player streams the remote URL
					// after the delay.
					FileDownloader downloader = new FileDownloader(remotePath,
							cacheFile);
					new Thread(downloader).start();
				}
				if (callback != null) {
					callback.onDownloadStart(downloadCaches, null);
				}
				player.setOnPreparedListener(new PreparedListener(this,
						callback));
				// 异步 prepare 完毕进入 PreparedListener 回调
				sendPlayMessage(playDelay, false, 0, path);
			} catch (Exception e) {
				Log.e("jdoe", e.getMessage(), e);
				// Any failure while choosing the source is reported to errorListener in the init
				// phase.
				notifyError(e, PlayPhase.init);
			}

		}
	}

	/**
	 * 返回内部MediaPlayer对象，以进行其他操作
	 */
	public MediaPlayer getPlayer() {
		// Creates a player lazily, so callers never get null.
		if (player == null)
			resetPlayer();
		return player;
	}

	public synchronized void setCatalog(ClassCatalogBean catalog) {
		this.catalog = catalog;
	}

	/**
	 * 设置缓冲更新的监听
	 */
	public void setOnBufferingUpdateListener(
			MediaPlayer.OnBufferingUpdateListener listener) {
		// Stored so that resetPlayer attaches it again to each new player.
		bufferingListener = listener;
		if (player == null)
			resetPlayer();
		player.setOnBufferingUpdateListener(listener);
	}

	public void setOnCompletionListener(
			MediaPlayer.OnCompletionListener listener) {
		// Applies only to the current player and is not kept across the next play.
		if (player != null) {
			player.setOnCompletionListener(listener);
		}
	}

	public double getProgress() {
		if (player == null) {
			return 0;
		} else {
			int position = player.getCurrentPosition();
			// Returns a fraction, not a percentage: 30000 ms of 120000 ms gives 0.25.
			return position * 1d / player.getDuration();
		}

	}

	public int getDuration() {
		if (player == null) {
			return 0;
		} else {
			return player.getDuration();
		}
	}

	public int getCurrentPosition() {
		if (player == null) {
			return 0;
		} else {
			return player.getCurrentPosition();
		}
	}

	public boolean isPlaying() {
		if (player == null)
			return false;
		return player.isPlaying();
	}

	public void pause() {
		if (player != null && isPlaying()) {
			player.pause();
		}
	}

	public void resume() {
		if (player != null && prepared && !isPlaying()) {
			player.start();
		}
	}

	/**
	 * Moves to a percentage of the duration, like pendingProgress, and plays from there: 25 on a
	 * 200000 ms track starts at 50000 ms.
	 */
	public void seekTo(int progress) {
		if (player != null && prepared) {
			player.seekTo((int) ((progress / 100d) * player.getDuration()));
			player.start();
		}
	}

	public void setErrorListener(PlayErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	public int getSourceType() {
		return sourceType;
	}

	public void notifyError(Throwable e, PlayPhase phase) {
		if (errorListener != null) {
			errorListener.onError(e, phase);
		}
	}

	public boolean isPrepared() {
		return prepared;
	}

	public synchronized void setPendingProgress(int pendingProgress) {
		this.pendingProgress = pendingProgress;
	}

	public synchronized void setPauseOnPrepare(boolean pauseOnPrepare) {
		this.pauseOnPrepare = pauseOnPrepare;
	}

	public boolean isPauseOnPrepare() {
		return pauseOnPrepare;
	}

	/**
	 * reset comes first, so any previous source is dropped. In sync mode, progress is passed to
	 * seekTo in milliseconds, unlike the percentages used elsewhere. In async mode,
	 * PreparedListener runs later.
	 */
	private void prepareSource(boolean isSync, int progress, String path)
			throws IOException {
		if (player == null) {
			return;
		}
		player.reset();
		player.setDataSource(path);
		if (isSync) {
			player.prepare();
			player.seekTo(progress);
		} else {
			player.prepareAsync();
		}

	}

	public void sendPlayMessage(long delay, boolean isSync, int progress,
			String path) {
		// Dropping pending what-0 messages keeps only the newest request. A second play inside the
		// first one's 1500 ms delay cancels the first prepare.
		handler.removeMessages(0);
		Message msg = handler.obtainMessage(0);
		Bundle data = new Bundle();
		data.putBoolean("isSync", isSync);
		data.putInt("progress", progress);
		data.putString("dataSource", path);
		msg.setData(data);
		handler.sendMessageDelayed(msg, delay);
	}

	public interface PlayErrorListener {
		void onError(Throwable e, PlayPhase phase);

		void timeOut();

	}

	public interface PlayCallback {
		void onEvent();
	}

	public enum PlayPhase {
		init, prepare
	}

	public static class PlayHandler extends Handler {
		private WeakReference<AudioPlayer> playerRef;

		public PlayHandler(AudioPlayer player) {
			playerRef = new WeakReference<AudioPlayer>(player);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle data = msg.getData();
			Boolean isSyncCode = readIsSync(data);
			Integer posCode = readProgress(data);
			String path = data.getString("dataSource");
			try {
				// An IOException from setDataSource or prepare is printed and passed to
				// errorListener.
				playerRef.get().prepareSource(isSyncCode, posCode, path);
			} catch (IOException e) {
				e.printStackTrace();
				playerRef.get().notifyError(e, PlayPhase.prepare);
			}
		}

		/**
		 * Bundle.getBoolean returns false when the key is missing.
		 */
		private Boolean readIsSync(Bundle data) {
			Boolean isSyncCode = data.getBoolean("isSync");
			return isSyncCode == null ? false : isSyncCode;
		}

		/**
		 * Bundle.getInt returns 0 when the key is missing.
		 */
		private Integer readProgress(Bundle data) {
			Integer progress = data.getInt("progress");
			return progress == null ? 0 : progress;
		}

	}
}

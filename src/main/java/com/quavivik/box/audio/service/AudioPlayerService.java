package com.quavivik.box.audio.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Bound service that hands playback clients an AudioPlayerBinder.
 */
public class AudioPlayerService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return new AudioPlayerBinder(this);
	}
}

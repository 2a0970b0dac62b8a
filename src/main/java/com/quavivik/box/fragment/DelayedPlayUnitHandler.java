/*
 * Handler that, on any message, plays the next unit of a weakly held PlayerFragment, but only
 * while that fragment still exists and canPlay() allows it.
 */
package com.quavivik.box.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class DelayedPlayUnitHandler extends Handler {

	private WeakReference<PlayerFragment> playerFragment;

	public DelayedPlayUnitHandler(PlayerFragment fragment) {
		this.playerFragment = new WeakReference<PlayerFragment>(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		PlayerFragment fragment = playerFragment.get();
		if (fragment != null && fragment.canPlay()) {
			fragment.playUnit(fragment.getNext(), true);
		}
	}
}

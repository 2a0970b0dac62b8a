/*
 * Base receiver holding a list of listeners of type LISTENER; its onReceive does nothing, so
 * subclasses override it to handle events.
 */
package com.quavivik.framework.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * 获取系统提供的广播变更状态
 */
public abstract class SystemEventReceiver<LISTENER> extends BroadcastReceiver {

	protected List<LISTENER> listeners;
	
	/**
	 * 子类在onReceive里处理具体的事件
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}

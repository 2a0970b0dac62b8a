/*
 * Receives JPush results for tag and alias requests. When ret is 0 it stores the tags that were
 * set with setTags, joined by commas, or else the stored alias, under "tags" or "alias" in
 * ShareDatabase. It then broadcasts SET_SUCCESS with arg2 "true". Any other ret broadcasts the
 * same action with type "set_alias_tags" and arg2 "false". The tags and alias are held by
 * WeakReference, so if the garbage collector clears them, nothing is stored even on success.
 */
package com.quavivik.pushsdk.receiver;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Set;

import app.core.DeviceIds;
import app.core.ShareDatabase;

/**
 * 实现JPush提供的TagAliasCallback接口，用于接收设置标签与设置别名的回调
 * 
 */
public class JPushTagAliasCallbackImpl implements TagAliasCallback {

	/** 上下文 */
	private Context context;
	/** 标签数组 */
	private WeakReference<Set<String>> tags;
	/** 别名 */
	private WeakReference<String> alias;

	/**
	 * 初始化JPushTagAliasCallback
	 * 
	 * @param context
	 *            用户注册消息需要使用的上下文
	 */
	public JPushTagAliasCallbackImpl(Context context) {

		this.context = context;
	}

	@Override
	public void gotResult(int ret, String alias, Set<String> tags) {

		Log.d("JPushTagAliasCallBack",
				"alias[" + ((null == alias) ? "" : alias) + "] tags"
						+ ((null == tags) ? "" : tags.toString()));

		switch (ret) {
		case 0: {
			// If both tags and an alias were set, only the tags are stored.
			if (this.getTags() != null) { // 设置标签
				int count = 0;
				StringBuilder tagSB = new StringBuilder();
				for (String str : this.getTags()) {
					if (count != 0) {
						tagSB.append(",");
					}
					tagSB.append(str);

					++count;
				}
				ShareDatabase.getInstance().putString("tags",
						tagSB.toString());
			} else if (this.getAlias() != null) { // 设置别名
				ShareDatabase.getInstance().putString("alias",
						this.getAlias());
			}

			// 设置别名或者标签的成功回调
			Bundle b = new Bundle();
			// The broadcast type is chosen from the alias JPush passes in, not the stored one: a
			// null alias with tags {a, b} sends type "set_tags" and arg1 "a,b".
			b.putString("type", alias == null ? "set_tags" : "set_alias");
			b.putString("arg1", alias == null ? this.joinTags(tags) : alias);
			b.putString("arg2", "true");
			DeviceIds.send(this.context, "com.quavivik.pushsdk.server.SET_SUCCESS", b,
					false);
			break;
		}
		default: {
			Bundle b = new Bundle();
			b.putString("type", "set_alias_tags");
			// For a tag request, the alias passed in may be null, and then arg1 carries no value.
			b.putString("arg1", alias);
			b.putString("arg2", "false");
			DeviceIds.send(this.context, "com.quavivik.pushsdk.server.SET_SUCCESS", b,
					false);
			break;
		}
		}
	}

	/**
	 * 设置标签数组
	 * 
	 * @param tags
	 *            标签数组
	 */
	public void setTags(Set<String> tags) {

		// Only a weak reference is kept, so this object does not keep the caller's set alive; once
		// the set is collected, getTags returns null.
		this.tags = new WeakReference<Set<String>>(tags);
	}

	/**
	 * 设置别名
	 * 
	 * @param alias
	 *            别名
	 */
	public void setAlias(String alias) {

		this.alias = new WeakReference<String>(alias);
	}

	/**
	 * 获取标签数组
	 * 
	 * @return 标签数组
	 */
	public Set<String> getTags() {

		// Returns null both when setTags was never called and when the referenced set has been
		// collected.
		if (this.tags != null) {
			if (this.tags.get() != null) {
				return (Set<String>) this.tags.get();
			}
		}

		return null;
	}

	/**
	 * 获取别名
	 * 
	 * @return 别名
	 */
	public String getAlias() {

		if (this.alias != null) {
			if (this.alias.get() != null) {
				return this.alias.get();
			}
		}

		return null;
	}

	private String joinTags(Set<String> tags) {

		StringBuilder tagSB = new StringBuilder();
		Iterator<String> iterator = tags.iterator();
		while (iterator.hasNext()) {
			String value = iterator.next();
			// isEnd is taken before appending, so commas go only between items: {a, b, c} gives
			// "a,b,c" and an empty set gives "".
			boolean isEnd = !iterator.hasNext();
			tagSB.append(value);
			if (!isEnd) {
				tagSB.append(",");
			}
		}

		return tagSB.toString();
	}

}

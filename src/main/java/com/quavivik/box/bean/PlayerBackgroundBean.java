/*
 * Pairs a background file name with its drawable, and getBackGroundByKey finds a background by
 * that name.
 */
package com.quavivik.box.bean;

import com.quavivik.box.R;

public enum PlayerBackgroundBean {
	GREEN("player_bg_green.png", R.drawable.player_bg_green),
	RED("player_bg_red.png", R.drawable.player_bg_red),
	VIOLET("player_bg_violet.png", R.drawable.player_bg_violet),
	YELLOW("player_bg_yellow.png", R.drawable.player_bg_yellow)
	;

	private int mValue;
	private String mTitle;

	private PlayerBackgroundBean(String title, int value) {
		mValue = value;
		mTitle = title;
	}

	public String getTitle() {
		return mTitle;
	}

	/**
	 * Changes the shared constant, so later lookups match on the new title.
	 */
	public void setTitle(String title) {
		mTitle = title;
	}

	public int getValue() {
		return mValue;
	}

	public void setValue(int value) {
		this.mValue = value;
	}

	/**
	 * Exact, case-sensitive match: "player_bg_red.png" returns RED. A null or unknown key returns
	 * null, so callers must handle that.
	 */
	public static PlayerBackgroundBean getBackGroundByKey(String key) {
		for (PlayerBackgroundBean bean : PlayerBackgroundBean.values()) {
			if (bean.getTitle().equals(key)) {
				return bean;
			}
		}
		
		return null;
	}
}

/*
 * Lists the share channels, each with an int value and a string title. getStringType finds a
 * channel by value.
 */
package com.quavivik.box.bean;

public enum ShareChannelBean {
	QQFRIEND(0, "qq"), QQZONE(1, "qzone"), WEIBO(3, "weibo"), WEIXIN(4,
			"weixin"), WEIXINF(5, "weixinf");

	private int mValue;
	private String mTitle;

	private ShareChannelBean(int type, String title) {
		mValue = type;
		mTitle = title;
	}

	public String getTitle() {
		return mTitle;
	}

	/**
	 * The setters change the single shared enum constant, so a change holds for every user of that
	 * channel for the rest of the process.
	 */
	public void setTitle(String title) {
		mTitle = title;
	}

	public int getValue() {
		return mValue;
	}

	public void setValue(int mValue) {
		this.mValue = mValue;
	}

	/**
	 * A linear search of values(). Values with no channel, such as 2, return null.
	 */
	public static ShareChannelBean getStringType(int type) {
		ShareChannelBean shareType[] = ShareChannelBean.values();

		for (ShareChannelBean s : shareType) {
			if (s.getValue() == type) {
				return s;
			}
		}

		return null;
	}

}

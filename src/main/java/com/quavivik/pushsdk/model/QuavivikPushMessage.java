/*
 * A push message model holding title, content, icon, audio, notification Flags, action, web URL,
 * image, mode and track. It travels through a Parcel: writeToParcel writes the fields in a fixed
 * order and readFromParcel reads them back in that same order, and PushMessageCreator is the
 * creator for the rebuilt instances. track is written last and read only if data remains. toString
 * gives a JSON-like text of all fields.
 */
package com.quavivik.pushsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.PushMessageCreator;

/**
 * Push message parcel
 * 
 * 
 */
public class QuavivikPushMessage extends ParcelConversionable {

	/** 消息标题 */
	private String title;
	/** 消息正文部 */
	private String content;
	/** 消息图标 */
	private String icon;
	/** 消息铃声 */
	private String audio;
	/** 用于通知消息栏的标志位 */
	private Flags flags;
	/** 用于直接动作的Action名称 */
	private String action;
	/** 直接动作的目标URL */
	private String webUrl;
	/** 图片地址 */
	private String image;
	/** 消息场景 */
	private int mode;
	
	/**
	 * Written last to the parcel and read only when data remains, so a parcel that ends after mode
	 * leaves track unset.
	 */
	private String track;

	/**
	 * Parcelable needs this static CREATOR field to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<QuavivikPushMessage> CREATOR = new PushMessageCreator();

	public QuavivikPushMessage() {

	}
	
	/**
	 * The no-argument superclass constructor runs implicitly, then the fields are read here
	 * directly.
	 */
	public QuavivikPushMessage(Parcel source) {
		this.readFromParcel(source);
	}




	public String getTitle() {

		return this.title;
	}

	public void setTitle(String title) {

		this.title = title;
	}

	public String getContent() {

		return this.content;
	}

	public void setContent(String content) {

		this.content = content;
	}

	public String getIcon() {

		return this.icon;
	}

	public void setIcon(String icon) {

		this.icon = icon;
	}

	public String getAudio() {

		return this.audio;
	}

	public void setAudio(String audio) {

		this.audio = audio;
	}

	public Flags getFlags() {

		return this.flags;
	}

	public void setFlags(Flags flags) {

		this.flags = flags;
	}

	public String getAction() {

		return this.action;
	}

	public void setAction(String action) {

		this.action = action;
	}

	public String getWebUrl() {

		return this.webUrl;
	}

	public void setWebUrl(String webUrl) {

		this.webUrl = webUrl;
	}

	public String getImage() {

		return this.image;
	}

	public void setImage(String image) {

		this.image = image;
	}

	/**
	 * The combined masks are bitwise ORs of the single ones: SOUND 1 | VIBRATE 2 = 3 and SOUND 1 |
	 * LIGHT 4 = 5, while DEFAULT_ALL has every bit set, which is -1 as an int.
	 */
	public static enum Flags {

		/** 默认提示音 */
		DEFAULT_SOUND(0x00000001),
		/** 默认震动 */
		DEFAULT_VIBRATE(0x00000002),
		/** 默认彩灯 */
		DEFAULT_LIGHT(0x00000004),

		/** 提示音与震动复合模式 */
		DEFAULT_SOUND_VIBRATE(0x00000003),
		/** 提示音与彩灯复合模式 */
		DEFAULT_SOUND_LIGHT(0x00000005),
		/** 震动与彩灯复合模式 */
		DEFAULT_VIBRATE_LIGHT(0x00000006),
		/** 提示音、震动与彩灯同时开启 */
		DEFAULT_ALL(0xFFFFFFFF),
		/** 静音模式 */
		DEFAULT_MUTE(0);

		private int mask;

		/**
		 * 初始化Flags
		 * 
		 * @param mask
		 *            Flags掩码
		 */
		Flags(int mask) {

			this.mask = mask;
		}

		/**
		 * @return 当前Flags的掩码
		 */
		public int getMask() {

			return this.mask;
		}

		/**
		 * 将Flags掩码转化成对应的Flags枚举值
		 * 
		 * @param mask
		 *            Flags掩码
		 * @return 当前Flags掩码对应的枚举值，不存在对应的掩码时返回DEFAULT_MUTE
		 */
		public static Flags valueOfMask(int mask) {

			// Only exact mask values match: 7 (1|2|4) is not listed and so yields DEFAULT_MUTE,
			// just like 0 or any other unknown value.
			switch (mask) {
			case 0x00000001:
				return DEFAULT_SOUND;
			case 0x00000002:
				return DEFAULT_VIBRATE;
			case 0x00000004:
				return DEFAULT_LIGHT;
			case 0x00000003:
				return DEFAULT_SOUND_VIBRATE;
			case 0x00000005:
				return DEFAULT_SOUND_LIGHT;
			case 0x00000006:
				return DEFAULT_VIBRATE_LIGHT;
			case 0xFFFFFFFF:
				return DEFAULT_ALL;
			default:
				return DEFAULT_MUTE;
			}
		}
	}

	public int getMode() {

		return mode;
	}

	public void setMode(int mode) {

		this.mode = mode;
	}
	
	public String getTrack() {
	
		return track;
	}

	
	public void setTrack(String track) {
	
		this.track = track;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// This order must match readFromParcel exactly, because a Parcel holds no field names.
		dest.writeString(this.getAudio());
		dest.writeString(this.getIcon());
		dest.writeString(this.getImage());
		dest.writeString(this.getAction());

		dest.writeString(this.getTitle());
		dest.writeString(this.getContent());

		dest.writeString(this.getWebUrl());
		// flags must be set before writing, because name() is called on it, and it is stored by
		// its enum name and read back with Flags.valueOf.
		dest.writeString(this.getFlags().name());
		dest.writeInt(this.getMode());
		dest.writeString(this.getTrack());
	}

	@Override
	public void readFromParcel(Parcel source) {

		this.setAudio(source.readString());
		this.setIcon(source.readString());
		this.setImage(source.readString());
		this.setAction(source.readString());

		this.setTitle(source.readString());
		this.setContent(source.readString());

		this.setWebUrl(source.readString());
		// Flags.valueOf throws for a name that is not a constant, so a parcel must carry a name
		// written by writeToParcel.
		this.setFlags(Flags.valueOf(source.readString()));
		this.setMode(source.readInt());
		// If no data remains after mode, track is left as is; any exception while reading it is
		// printed and not rethrown, so the other fields stay set.
		try {
			if (source.dataAvail() > 0) {
				this.setTrack(source.readString());
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Null strings appear as the quoted text "null", mode is quoted too, and values are
		// appended without escaping, e.g. {"audio":"null", ... "mode":"2", ...}.
		builder.append("{")
				.append("\"audio\":").append("\"").append(this.getAudio() == null ? "null" : this.getAudio()).append("\", ")
				.append("\"icon\":").append("\"").append(this.getIcon() == null ? "null" : this.getIcon()).append("\", ")
				.append("\"image\":").append("\"").append(this.getImage() == null ? "null" : this.getImage()).append("\", ")
				.append("\"action\":").append("\"").append(this.getAction() == null ? "null" : this.getAction()).append("\", ")
				.append("\"title\":").append("\"").append(this.getTitle() == null ? "null" : this.getTitle()).append("\", ")
				.append("\"content\":").append("\"").append(this.getContent() == null ? "null" : this.getContent()).append("\", ")
				.append("\"web_url\":").append("\"").append(this.getWebUrl() == null ? "null" : this.getWebUrl()).append("\", ")
				.append("\"flags\":").append("\"").append(this.getFlags() == null ? "null" : this.getFlags().name()).append("\", ")
				.append("\"mode\":").append("\"").append(this.getMode()).append("\", ")
				.append("\"track\":").append("\"").append(this.getTrack() == null ? "null" : this.getTrack()).append("\"")
				.append("}");
        return builder.toString();
	}
}

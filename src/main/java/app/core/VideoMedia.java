/*
 * Video share media whose URL and duration feed the QQ, Qzone and Weibo share builders.
 */
package app.core;

public class VideoMedia extends ShareMedia {

	public String videoUrl;
	/**
	 * 媒体时长
	 */
	public int duration = 1;

}

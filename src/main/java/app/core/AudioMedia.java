package app.core;

/**
 * Audio share payload; duration defaults to 1 until set.
 */
public class AudioMedia extends ShareMedia {

	public String audioUrl;
	/**
	 * 媒体时长
	 */
	public int duration = 1;

}

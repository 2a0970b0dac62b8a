package app.core;

/**
 * Feedback drawables, strings and the HJFeedbackTheme styleable; each one is the app's R id of that name.
 */
public final class FeedbackR {

	public static final class drawable {
		public static final int hj_fb_bg = R.drawable.hj_fb_bg;
		public static final int hj_fb_reply_blue = R.drawable.hj_fb_reply_blue;
		public static final int hj_fb_reply_gray = R.drawable.hj_fb_reply_gray;
	}

	public static final class string {
		public static final int hj_fb_contact_desc = R.string.hj_fb_contact_desc;
	}

	public static final class styleable {
		public static final int[] HJFeedbackTheme = R.styleable.HJFeedbackTheme;
		public static final int HJFeedbackTheme_bg_button_send = R.styleable.HJFeedbackTheme_bg_button_send;
		public static final int HJFeedbackTheme_bg_color_actionbar = R.styleable.HJFeedbackTheme_bg_color_actionbar;
		public static final int HJFeedbackTheme_bg_color_bottom_layout = R.styleable.HJFeedbackTheme_bg_color_bottom_layout;
		public static final int HJFeedbackTheme_bg_color_contact_layout = R.styleable.HJFeedbackTheme_bg_color_contact_layout;
		public static final int HJFeedbackTheme_bg_color_content = R.styleable.HJFeedbackTheme_bg_color_content;
		public static final int HJFeedbackTheme_bg_content = R.styleable.HJFeedbackTheme_bg_content;
		public static final int HJFeedbackTheme_bg_content_msg_reply = R.styleable.HJFeedbackTheme_bg_content_msg_reply;
		public static final int HJFeedbackTheme_bg_content_msg_user = R.styleable.HJFeedbackTheme_bg_content_msg_user;
		public static final int HJFeedbackTheme_bg_content_visible = R.styleable.HJFeedbackTheme_bg_content_visible;
		public static final int HJFeedbackTheme_color_actionbar_title = R.styleable.HJFeedbackTheme_color_actionbar_title;
		public static final int HJFeedbackTheme_color_contact_info = R.styleable.HJFeedbackTheme_color_contact_info;
		public static final int HJFeedbackTheme_color_contact_title = R.styleable.HJFeedbackTheme_color_contact_title;
		public static final int HJFeedbackTheme_color_content_msg_reply = R.styleable.HJFeedbackTheme_color_content_msg_reply;
		public static final int HJFeedbackTheme_color_content_msg_time = R.styleable.HJFeedbackTheme_color_content_msg_time;
		public static final int HJFeedbackTheme_color_content_msg_user = R.styleable.HJFeedbackTheme_color_content_msg_user;
		public static final int HJFeedbackTheme_color_send_text = R.styleable.HJFeedbackTheme_color_send_text;
		public static final int HJFeedbackTheme_icon_actionbar_back = R.styleable.HJFeedbackTheme_icon_actionbar_back;
		public static final int HJFeedbackTheme_icon_notification = R.styleable.HJFeedbackTheme_icon_notification;
		public static final int HJFeedbackTheme_text_actionbar_title = R.styleable.HJFeedbackTheme_text_actionbar_title;
		public static final int HJFeedbackTheme_window_fullscreen = R.styleable.HJFeedbackTheme_window_fullscreen;
	}
}

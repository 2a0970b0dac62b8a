package app.core;

/**
 * Resource ids of the feedback screen, by group; each one is the app's R id of that name.
 */
public final class FeedbackResources {

	public static final class Layout {
		public static final int hj_fb_activity_feedback = R.layout.hj_fb_activity_feedback;
		public static final int hj_fb_drop_down_item = R.layout.hj_fb_drop_down_item;
		public static final int umeng_feedback_dev_reply = R.layout.umeng_feedback_dev_reply;
		public static final int umeng_feedback_user_reply = R.layout.umeng_feedback_user_reply;
	}

	public static final class Id {
		public static final int actionBarLayout = R.id.actionBarLayout;
		public static final int back_icon = R.id.back_icon;
		public static final int bottom_spinerLayout = R.id.bottom_spinerLayout;
		public static final int cloud_image = R.id.cloud_image;
		public static final int contact = R.id.contact;
		public static final int contact_txt = R.id.contact_txt;
		public static final int dev_textMsg_textView = R.id.dev_textMsg_textView;
		public static final int fb_reply_list = R.id.fb_reply_list;
		public static final int fb_reply_refresh = R.id.fb_reply_refresh;
		public static final int fb_select_image = R.id.fb_select_image;
		public static final int fb_send_btn = R.id.fb_send_btn;
		public static final int fb_send_content = R.id.fb_send_content;
		public static final int feedback_container = R.id.feedback_container;
		public static final int imageLarge = R.id.imageLarge;
		public static final int msg_Time_TextView = R.id.msg_Time_TextView;
		public static final int msg_time_viewStub = R.id.msg_time_viewStub;
		public static final int photoMsg_imageView = R.id.photoMsg_imageView;
		public static final int pic_error_imageView = R.id.pic_error_imageView;
		public static final int spinner = R.id.spinner;
		public static final int spinnerlayout = R.id.spinnerlayout;
		public static final int textMsg_textView = R.id.textMsg_textView;
		public static final int title_contact = R.id.title_contact;
		public static final int title_name = R.id.title_name;
		public static final int txt_error_imageView = R.id.txt_error_imageView;
	}

	public static final class Strings {
		public static final int feedback_hint_empty_send = R.string.feedback_hint_empty_send;
		public static final int hj_fb_feedback_hint = R.string.hj_fb_feedback_hint;
		public static final int hj_fb_save = R.string.hj_fb_save;
		public static final int hj_fb_save_contact = R.string.hj_fb_save_contact;
		public static final int hj_fb_send = R.string.hj_fb_send;
	}

	public static final class StringArrays {
		public static final int hj_fb_contact_method_array = R.array.hj_fb_contact_method_array;
	}
}

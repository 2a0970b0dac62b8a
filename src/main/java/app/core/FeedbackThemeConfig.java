/*
 * Holds the feedback screens' colors, backgrounds, icons, title text and fullscreen flag as static
 * fields with defaults, and applyTheme overwrites them from a style resource. The fields are
 * shared process-wide and read directly, so applyTheme has to run before the screens use them. A
 * later call changes only the attributes its style defines and keeps every other value from
 * before.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.quavivik.box.R;

import static app.core.FeedbackR.styleable.*;

/****
 * 通用样式配置类
 */
public class FeedbackThemeConfig {

	/**
	 * 内容背景颜色
	 */
	public static int bgColorContent = -8071692;

	/**
	 * 内容背景
	 */
	public static int bgContent = FeedbackR.drawable.hj_fb_bg;

	/**
	 * 标题栏背景颜色
	 */
	public static int colorActionbar = -14305555;

	/**
	 * 联系方式输入部分背景颜色
	 */
	public static int colorContactLayout = -1;

	/**
	 * 联系方式标题颜色
	 */
	public static int colorContactTitle = -16411188;

	/**
	 * 联系方式信息颜色
	 */
	public static int colorContactInfo = -6710887;

	/**
	 * 用户发送消息背景
	 */
	public static int bgContentMsgUser = FeedbackR.drawable.hj_fb_reply_blue;

	/**
	 * 用户发送消息文字颜色
	 */
	public static int colorContentMsgUser = -1;

	/**
	 * 回复消息背景
	 */
	public static int bgContentMsgReply = FeedbackR.drawable.hj_fb_reply_gray;

	/**
	 * 回复消息文字颜色
	 */
	public static int colorContentMsgReply = -10066330;

	/**
	 * 发送按钮背景
	 */
	public static int bgButtonSend = R.drawable.botom_round_corner_top_line_white_bg;

	/**
	 * 发送按钮文字颜色
	 */
	public static int colorSendText = -1;

	/**
	 * 反馈时间颜色
	 */
	public static int colorContentMsgTime = -10066330;

	/**
	 * 消息列表背景显示
	 */
	public static boolean bgContentVisible;

	/**
	 * 通知栏消息的图标
	 */
	public static int iconNotification = 2130903040;

	/**
	 * 消息输入背景颜色
	 */
	public static int colorBottomLayout = -1;

	/**
	 * 标题栏标题文字
	 */
	public static String textActionbarTitle = "用户反馈";

	/**
	 * Actionbar的返回按钮的图片
	 */
	public static int iconActionbarBack = R.drawable.barcolor;

	/**
	 * Actionbar的标题文字颜色
	 */
	public static int colorActionbarTitle = -1;

	/**
	 * 是否全屏
	 */
	public static boolean windowFullscreen = false;

	public static void applyTheme(int theme, Context context) {
		// A new, empty theme leaves the context's theme untouched, and force true lets the given
		// style overwrite any value already in it.
		Resources.Theme themeobj = context.getResources().newTheme();
		themeobj.applyStyle(theme, true);
		// Resolves every HJFeedbackTheme attribute against that style into one array, which must
		// be recycled after reading.
		TypedArray array = themeobj.obtainStyledAttributes(HJFeedbackTheme);
		if(null != array){
			// getIndexCount counts only attributes that have a value, and getIndex maps each back
			// to its styleable index, so attributes the style omits are never visited. Example: a
			// style that sets just bg_color_actionbar gives a count of 1 and changes only
			// colorActionbar.
			int counts = array.getIndexCount();
			for(int i=0;i<counts;i++){
				int attr = array.getIndex(i);
				// Branches test the styleable index rather than the attribute id, since that is
				// what getIndex returns, and each index matches at most one branch.
				if(HJFeedbackTheme_bg_color_content == attr){
					// The current value is the fallback, returned when the attribute has no value,
					// and every branch except the title follows this pattern.
					bgColorContent = array.getColor(attr,bgColorContent);
				}else if(HJFeedbackTheme_bg_content == attr){
					bgContent = array.getResourceId(attr,bgContent);
				}else if(HJFeedbackTheme_bg_color_actionbar == attr){
					colorActionbar = array.getColor(attr,colorActionbar);
				}else if(HJFeedbackTheme_bg_color_contact_layout == attr){
					colorContactLayout = array.getColor(attr,colorContactLayout);
				}else if(HJFeedbackTheme_color_contact_title == attr){
					colorContactTitle = array.getColor(attr,colorContactTitle);
				}else if(HJFeedbackTheme_color_contact_info == attr){
					colorContactInfo = array.getColor(attr,colorContactInfo);
				}else if(HJFeedbackTheme_bg_content_msg_user == attr){
					bgContentMsgUser = array.getResourceId(attr,bgContentMsgUser);
				}else if(HJFeedbackTheme_color_content_msg_user == attr){
					colorContentMsgUser = array.getColor(attr,colorContentMsgUser);
				}else if(HJFeedbackTheme_bg_content_msg_reply == attr){
					bgContentMsgReply = array.getResourceId(attr,bgContentMsgReply);
				}else if(HJFeedbackTheme_color_content_msg_reply == attr){
					colorContentMsgReply = array.getColor(attr,colorContentMsgReply);
				}else if(HJFeedbackTheme_bg_content_visible == attr){
					bgContentVisible = array.getBoolean(attr,bgContentVisible);
				}else if(HJFeedbackTheme_bg_button_send == attr){
					bgButtonSend = array.getResourceId(attr,bgButtonSend);
				}else if(HJFeedbackTheme_color_send_text == attr){
					colorSendText = array.getColor(attr,colorSendText);
				}else if(HJFeedbackTheme_color_content_msg_time == attr){
					colorContentMsgTime = array.getColor(attr,colorContentMsgTime);
				}else if(HJFeedbackTheme_icon_notification == attr){
					iconNotification = array.getResourceId(attr,iconNotification);
				}else if(HJFeedbackTheme_bg_color_bottom_layout == attr){
					colorBottomLayout = array.getColor(attr,colorBottomLayout);
				}else if(HJFeedbackTheme_text_actionbar_title == attr){
					// getString takes no fallback, so the title becomes whatever string the style
					// holds.
					textActionbarTitle = array.getString(attr);
				}else if(HJFeedbackTheme_icon_actionbar_back == attr){
					iconActionbarBack = array.getResourceId(attr,iconActionbarBack);
				}else if(HJFeedbackTheme_color_actionbar_title == attr){
					colorActionbarTitle = array.getColor(attr,colorActionbarTitle);
				}else if(HJFeedbackTheme_window_fullscreen == attr){
					windowFullscreen = array.getBoolean(attr,windowFullscreen);
				}
			}
		}
		if(array != null){
			// Recycle only after the loop, since the array must not be read once it has been
			// returned.
			array.recycle();
		}
	}
}

package app.core;

/**
 * Resource id constants, grouped by resource type in the same layout as the generated R class.
 * Every value must match the id in the packaged resource table. A stale value makes a lookup fail
 * or pick a different resource. These are static final ints, so callers inline them at compile
 * time and must be recompiled after any change here.
 */
public final class ResourceIds2 {

	/**
	 * Animation resources, referenced by id when running transitions.
	 */
	public static final class anim {
		public static final int nothing = 2131034125;
		public static final int push_bottom_in = 2131034126;
		public static final int push_bottom_out = 2131034127;
		public static final int push_left_in = 2131034128;
		public static final int push_right_out = 2131034129;
	}
	/**
	 * Share buttons come in normal and pressed pairs. Each xml_hjs_btn entry is a separate
	 * drawable id.
	 */
	public static final class drawable {
		public static final int bg_default_action = 2130837569;
		public static final int btn_share_line_normal = 2130837596;
		public static final int btn_share_line_pressed = 2130837597;
		public static final int btn_share_pyq_normal = 2130837598;
		public static final int btn_share_pyq_pressed = 2130837599;
		public static final int btn_share_qq_normal = 2130837600;
		public static final int btn_share_qq_pressed = 2130837601;
		public static final int btn_share_qzone_normal = 2130837602;
		public static final int btn_share_qzone_pressed = 2130837603;
		public static final int btn_share_sina_normal = 2130837604;
		public static final int btn_share_sina_pressed = 2130837605;
		public static final int btn_share_tencent_normal = 2130837606;
		public static final int btn_share_tencent_pressed = 2130837607;
		public static final int btn_share_wechat_normal = 2130837608;
		public static final int btn_share_wechat_pressed = 2130837609;
		public static final int hjs__btn_back = 2130837669;
		public static final int hjs__btn_back_pressed = 2130837670;
		public static final int hjs_common_bar = 2130837671;
		public static final int hjs_shadow_down = 2130837672;
		public static final int xml_hjs_btn_back = 2130838072;
		public static final int xml_hjs_btn_line = 2130838073;
		public static final int xml_hjs_btn_qq_friend = 2130838074;
		public static final int xml_hjs_btn_qq_zone = 2130838075;
		public static final int xml_hjs_btn_weibo_sina = 2130838076;
		public static final int xml_hjs_btn_weibo_tencent = 2130838077;
		public static final int xml_hjs_btn_weixin_friend = 2130838078;
		public static final int xml_hjs_btn_weixin_timeline = 2130838079;
	}
	/**
	 * View ids. Names such as hjs_qq_frient and hjs_wexin_timline must match the layout ids
	 * exactly as spelled.
	 */
	public static final class id {
		public static final int cancel_view = 2131558863;
		public static final int hjs_left_back_btn = 2131558529;
		public static final int hjs_qq_frient = 2131558534;
		public static final int hjs_qq_frient_btn = 2131558535;
		public static final int hjs_qq_zone = 2131558536;
		public static final int hjs_qq_zone_btn = 2131558537;
		public static final int hjs_weibo_sina = 2131558538;
		public static final int hjs_weibo_sina_btn = 2131558539;
		public static final int hjs_wexin_friend = 2131558530;
		public static final int hjs_wexin_friend_btn = 2131558531;
		public static final int hjs_wexin_timline = 2131558532;
		public static final int hjs_wexin_timline_btn = 2131558533;
		public static final int item_extra_view = 2131558862;
		public static final int item_icon = 2131558854;
		public static final int item_qq_friend = 2131558860;
		public static final int item_qq_zone = 2131558861;
		public static final int item_sina_weibo = 2131558859;
		public static final int item_title = 2131558855;
		public static final int item_wx_circle = 2131558858;
		public static final int item_wx_friend = 2131558857;
		public static final int share_panel_dialog = 2131558557;
		public static final int share_title = 2131558856;
	}
	/**
	 * Layout ids for the share screens, item view and panel dialog.
	 */
	public static final class layout {
		public static final int activity_hjshare = 2130968611;
		public static final int main = 2130968685;
		public static final int share_entry_layout = 2130968705;
		public static final int share_item_view = 2130968706;
		public static final int share_panel_dialog = 2130968707;
		public static final int share_panel_view = 2130968708;
	}
	/**
	 * String ids for messages, channel labels and error texts.
	 */
	public static final class string {
		public static final int app_name = 2131099732;
		public static final int authorize_wrong = 2131099734;
		public static final int error_tryagain = 2131099812;
		public static final int hjs_errcode_cancel = 2131099847;
		public static final int hjs_errcode_deny = 2131099848;
		public static final int hjs_errcode_success = 2131099849;
		public static final int hjs_errcode_unknown = 2131099850;
		public static final int hjs_line = 2131099851;
		public static final int hjs_no_line = 2131099852;
		public static final int hjs_no_qq = 2131099853;
		public static final int hjs_no_qq_zone = 2131099854;
		public static final int hjs_no_weibo_sina = 2131099855;
		public static final int hjs_no_weibo_tencent = 2131099856;
		public static final int hjs_no_weixin = 2131099857;
		public static final int hjs_qq_frient = 2131099858;
		public static final int hjs_qq_zone = 2131099859;
		public static final int hjs_send_img_file_not_exist = 2131099860;
		public static final int hjs_share = 2131099861;
		public static final int hjs_to_social_network = 2131099862;
		public static final int hjs_to_weixin = 2131099863;
		public static final int hjs_weibo_sina = 2131099864;
		public static final int hjs_weibo_tencent = 2131099865;
		public static final int hjs_weixin_friend = 2131099866;
		public static final int hjs_weixin_timeline = 2131099867;
		public static final int msg_request_img_error = 2131099908;
		public static final int msg_share_cancel = 2131099910;
		public static final int msg_share_fail = 2131099911;
		public static final int msg_share_prepare = 2131099912;
		public static final int msg_share_success = 2131099913;
		public static final int msg_weibo_app_no_share_function = 2131099917;
		public static final int txt_button_cancel = 2131100032;
	}
	/**
	 * Style and theme ids, including the dialog panel and its animation.
	 */
	public static final class style {
		public static final int AppTheme = 2131230840;
		public static final int DialogPanel = 2131230886;
		public static final int DialogPanelAnimation = 2131230887;
		public static final int HJShare_Transparent = 2131230894;
	}
	public static final class styleable {
		/**
		 * Attribute ids for ShareItemView, in a fixed order. A TypedArray obtained with this array
		 * keeps the same order, so the index constants below must stay in step with it.
		 */
		public static final int[] ShareItemView = {
			0x7f010070, 0x7f010071
		};
		/**
		 * Index 0 reads the first attribute in the array and index 1 the second. Reordering the
		 * array without changing these reads the wrong attribute.
		 */
		public static final int ShareItemView_share_item_icon = 0;
		public static final int ShareItemView_share_item_title = 1;
	}
}

/*
 * Holds int resource identifiers, grouped into nested classes by resource kind: colors, view ids,
 * layouts, animations, drawables, strings, styles and one styleable. Every member is a static
 * final field set from a literal, so the file has no behaviour of its own. Java treats the int
 * fields as constant variables, so their values are copied into each class that reads them when
 * that class is compiled; changing a value here reaches a caller only after the caller is
 * recompiled. Two groups hold view ids (IdIds and id) and two hold layouts (LayoutIds and layout),
 * and one name can appear in two groups with different values.
 */
package app.core;

/**
 * The class is final and declares no constructor, so it gets an implicit public no-argument
 * constructor. Its members are all static nested classes.
 */
public final class ResourceIds2 {

    /**
     * Color ids. Every _dark/_light pair here differs by exactly one, with the dark value lower;
     * for example primary_material_dark is 2131492977 and primary_material_light is 2131492978.
     */
    public static final class ColorIds {

        /**
         * An explicit public no-argument constructor. The class holds only static fields, so an
         * instance carries no data.
         */
        public ColorIds() {
        }

        public static final int abc_background_cache_hint_selector_material_dark = 2131493030;
        public static final int abc_background_cache_hint_selector_material_light = 2131493031;
        /**
         * Values do not follow name order. This entry, 2131492864, is lower than both entries
         * above it and is the smallest value in the class, so a new entry cannot take its value
         * from its neighbours.
         */
        public static final int abc_input_method_navigation_guard = 2131492864;
        public static final int abc_primary_text_disable_only_material_dark = 2131493032;
        public static final int abc_primary_text_disable_only_material_light = 2131493033;
        public static final int abc_primary_text_material_dark = 2131493034;
        public static final int abc_primary_text_material_light = 2131493035;
        public static final int abc_search_url_text = 2131493036;
        public static final int abc_search_url_text_normal = 2131492865;
        public static final int abc_search_url_text_pressed = 2131492866;
        public static final int abc_search_url_text_selected = 2131492867;
        public static final int abc_secondary_text_material_dark = 2131493037;
        public static final int abc_secondary_text_material_light = 2131493038;
        public static final int accent_material_dark = 2131492868;
        public static final int accent_material_light = 2131492869;
        public static final int action_bar_default_color = 2131492870;
        public static final int action_bar_test_color = 2131492871;
        public static final int background_floating_material_dark = 2131492875;
        public static final int background_floating_material_light = 2131492876;
        public static final int background_material_dark = 2131492877;
        public static final int background_material_light = 2131492878;
        public static final int bright_foreground_disabled_material_dark = 2131492883;
        public static final int bright_foreground_disabled_material_light = 2131492884;
        public static final int bright_foreground_inverse_material_dark = 2131492885;
        public static final int bright_foreground_inverse_material_light = 2131492886;
        public static final int bright_foreground_material_dark = 2131492887;
        public static final int bright_foreground_material_light = 2131492888;
        public static final int button_material_dark = 2131492897;
        public static final int button_material_light = 2131492898;
        public static final int dim_foreground_disabled_material_dark = 2131492917;
        public static final int dim_foreground_disabled_material_light = 2131492918;
        public static final int dim_foreground_material_dark = 2131492919;
        public static final int dim_foreground_material_light = 2131492920;
        public static final int highlighted_text_material_dark = 2131492934;
        public static final int highlighted_text_material_light = 2131492935;
        public static final int hint_foreground_material_dark = 2131492936;
        public static final int hint_foreground_material_light = 2131492937;
        public static final int link_text_material_dark = 2131492953;
        public static final int link_text_material_light = 2131492954;
        public static final int material_blue_grey_800 = 2131492967;
        public static final int material_blue_grey_900 = 2131492968;
        public static final int material_blue_grey_950 = 2131492969;
        public static final int material_deep_teal_200 = 2131492970;
        public static final int material_deep_teal_500 = 2131492971;
        public static final int primary_dark_material_dark = 2131492975;
        public static final int primary_dark_material_light = 2131492976;
        public static final int primary_material_dark = 2131492977;
        public static final int primary_material_light = 2131492978;
        public static final int primary_text_default_material_dark = 2131492979;
        public static final int primary_text_default_material_light = 2131492980;
        public static final int primary_text_disabled_material_dark = 2131492981;
        public static final int primary_text_disabled_material_light = 2131492982;
        public static final int ripple_material_dark = 2131492984;
        public static final int ripple_material_light = 2131492985;
        public static final int secondary_text_default_material_dark = 2131492986;
        public static final int secondary_text_default_material_light = 2131492987;
        public static final int secondary_text_disabled_material_dark = 2131492988;
        public static final int secondary_text_disabled_material_light = 2131492989;
        public static final int switch_thumb_disabled_material_dark = 2131492998;
        public static final int switch_thumb_disabled_material_light = 2131492999;
        public static final int switch_thumb_material_dark = 2131493040;
        public static final int switch_thumb_material_light = 2131493041;
        public static final int switch_thumb_normal_material_dark = 2131493000;
        public static final int switch_thumb_normal_material_light = 2131493001;
    }
    
    /**
     * View ids. No value repeats inside this class or in the lowercase id class, even though both
     * use the same numeric run. This matters because findViewById matches by value, so two names
     * sharing a value would find the same view.
     */
    public static final class IdIds {
                
        public IdIds() {
        }

        /**
         * action0 is 2131558841, far above most of this block, and action_settings at 2131558916
         * is the largest value in the class.
         */
        public static final int action0 = 2131558841;
        public static final int action_bar = 2131558465;
        public static final int action_bar_activity_content = 2131558400;
        public static final int action_bar_container = 2131558464;
        public static final int action_bar_root = 2131558460;
        public static final int action_bar_spinner = 2131558401;
        public static final int action_bar_subtitle = 2131558437;
        public static final int action_bar_title = 2131558436;
        public static final int action_context_bar = 2131558466;
        public static final int action_divider = 2131558845;
        public static final int action_menu_divider = 2131558402;
        public static final int action_menu_presenter = 2131558403;
        public static final int action_mode_bar = 2131558462;
        public static final int action_mode_bar_stub = 2131558461;
        public static final int action_mode_close_button = 2131558438;
        public static final int action_settings = 2131558916;
        public static final int activity_chooser_view_content = 2131558439;
        public static final int alertTitle = 2131558449;
        public static final int always = 2131558423;
        public static final int beginning = 2131558420;
        public static final int buttonPanel = 2131558455;
        public static final int cancel_action = 2131558842;
        public static final int checkbox = 2131558457;
        public static final int chronometer = 2131558848;
        public static final int collapseActionView = 2131558424;
        public static final int contentPanel = 2131558450;
        public static final int custom = 2131558454;
        public static final int customPanel = 2131558453;
        public static final int decor_content_parent = 2131558463;
        public static final int default_activity_button = 2131558442;
        public static final int dialog = 2131558428;
        public static final int disableHome = 2131558413;
        public static final int dropdown = 2131558429;
        public static final int edit_query = 2131558467;
        public static final int end = 2131558421;
        public static final int end_padder = 2131558853;
        public static final int expand_activities_button = 2131558440;
        public static final int expanded_menu = 2131558456;
        public static final int home = 2131558405;
        public static final int homeAsUp = 2131558414;
        public static final int icon = 2131558444;
        public static final int ifRoom = 2131558425;
        public static final int image = 2131558441;
        public static final int info = 2131558852;
        public static final int line1 = 2131558846;
        public static final int line3 = 2131558850;
        public static final int listMode = 2131558410;
        public static final int list_item = 2131558443;
        public static final int media_actions = 2131558844;
        public static final int middle = 2131558422;
        public static final int multiply = 2131558431;
        public static final int never = 2131558426;
        public static final int none = 2131558415;
        public static final int normal = 2131558411;
        public static final int parentPanel = 2131558446;
        public static final int progress_circular = 2131558406;
        public static final int progress_horizontal = 2131558407;
        public static final int radio = 2131558459;
        public static final int rl_root = 2131558480;
        public static final int screen = 2131558432;
        public static final int scrollView = 2131558451;
        public static final int search_badge = 2131558469;
        public static final int search_bar = 2131558468;
        public static final int search_button = 2131558470;
        public static final int search_close_btn = 2131558475;
        public static final int search_edit_frame = 2131558471;
        public static final int search_go_btn = 2131558477;
        public static final int search_mag_icon = 2131558472;
        public static final int search_plate = 2131558473;
        public static final int search_src_text = 2131558474;
        public static final int search_voice_btn = 2131558478;
        public static final int select_dialog_listview = 2131558479;
        public static final int shortcut = 2131558458;
        public static final int showCustom = 2131558416;
        public static final int showHome = 2131558417;
        public static final int showTitle = 2131558418;
        public static final int split_action_bar = 2131558408;
        public static final int src_atop = 2131558433;
        public static final int src_in = 2131558434;
        public static final int src_over = 2131558435;
        public static final int status_bar_latest_event_content = 2131558843;
        public static final int submit_area = 2131558476;
        public static final int super_base_content = 2131558481;
        public static final int tabMode = 2131558412;
        public static final int text = 2131558851;
        public static final int text2 = 2131558849;
        public static final int textSpacerNoButtons = 2131558452;
        public static final int time = 2131558847;
        public static final int title = 2131558445;
        public static final int title_template = 2131558448;
        public static final int topPanel = 2131558447;
        public static final int up = 2131558409;
        public static final int useLogo = 2131558419;
        public static final int withText = 2131558427;
        public static final int wrap_content = 2131558430;


        /**
         * This second block is not sorted by name. It holds action_bar_shadow and the base_ ids,
         * whose values run without gaps from 2131558482 to 2131558493, right after rl_root
         * (2131558480) and super_base_content (2131558481).
         */
        public static final  int action_bar_shadow = 2131558493;
        public static final  int base_action_bar = 2131558482;
        public static final  int base_action_bar_action_icon_2 = 2131558486;
        public static final  int base_action_bar_action_icon = 2131558487;
        public static final  int base_action_bar_action_txt = 2131558488;
        public static final  int base_action_bar_back_icon = 2131558483;
        public static final  int base_action_bar_action_progress_bar = 2131558485;
        public static final  int base_action_bar_custom = 2131558491;
        public static final  int base_action_bar_title = 2131558490;
        public static final  int base_back_and_title_margin_view = 2131558489;
        public static final  int base_content = 2131558492;
        public static final  int base_action_bar_right = 2131558484;



    }
    
    /**
     * Layout ids. The abc_ entries, from abc_action_bar_title_item to abc_simple_dropdown_hint,
     * take every value from 2130968576 to 2130968600 in name order. Later entries jump:
     * action_bar_activity_layout is 2130968601 and activity_main is 2130968614.
     */
    public static final class LayoutIds {

        public LayoutIds() {
        }

        public static final int abc_action_bar_title_item = 2130968576;
        public static final int abc_action_bar_up_container = 2130968577;
        public static final int abc_action_bar_view_list_nav_layout = 2130968578;
        public static final int abc_action_menu_item_layout = 2130968579;
        public static final int abc_action_menu_layout = 2130968580;
        public static final int abc_action_mode_bar = 2130968581;
        public static final int abc_action_mode_close_item_material = 2130968582;
        public static final int abc_activity_chooser_view = 2130968583;
        public static final int abc_activity_chooser_view_list_item = 2130968584;
        public static final int abc_alert_dialog_material = 2130968585;
        public static final int abc_dialog_title_material = 2130968586;
        public static final int abc_expanded_menu_layout = 2130968587;
        public static final int abc_list_menu_item_checkbox = 2130968588;
        public static final int abc_list_menu_item_icon = 2130968589;
        public static final int abc_list_menu_item_layout = 2130968590;
        public static final int abc_list_menu_item_radio = 2130968591;
        public static final int abc_popup_menu_item_layout = 2130968592;
        public static final int abc_screen_content_include = 2130968593;
        public static final int abc_screen_simple = 2130968594;
        public static final int abc_screen_simple_overlay_action_mode = 2130968595;
        public static final int abc_screen_toolbar = 2130968596;
        public static final int abc_search_dropdown_item_icons_2line = 2130968597;
        public static final int abc_search_view = 2130968598;
        public static final int abc_select_dialog_material = 2130968599;
        public static final int abc_simple_dropdown_hint = 2130968600;
        public static final int action_bar_activity_layout = 2130968601;
        public static final int activity_main = 2130968614;
        /**
         * The notification_ entries run without gaps from 2130968694 to 2130968701, and the
         * select_dialog_ entries follow at 2130968702 to 2130968704.
         */
        public static final int notification_media_action = 2130968694;
        public static final int notification_media_cancel_action = 2130968695;
        public static final int notification_template_big_media = 2130968696;
        public static final int notification_template_big_media_narrow = 2130968697;
        public static final int notification_template_lines = 2130968698;
        public static final int notification_template_media = 2130968699;
        public static final int notification_template_part_chronometer = 2130968700;
        public static final int notification_template_part_time = 2130968701;
        public static final int select_dialog_item_material = 2130968702;
        public static final int select_dialog_multichoice_material = 2130968703;
        public static final int select_dialog_singlechoice_material = 2130968704;
        public static final int support_simple_spinner_dropdown_item = 2130968713;
    }


	/**
	 * The lowercase nested classes from here on declare no constructor, so each gets an implicit
	 * public one, the same as the explicit constructors in ColorIds, IdIds and LayoutIds.
	 */
	public static final class anim {
		public static final int nothing = 2131034125;
		public static final int push_bottom_in = 2131034126;
		public static final int push_bottom_out = 2131034127;
		public static final int push_left_in = 2131034128;
		public static final int push_right_out = 2131034129;
	}
	/**
	 * Drawable ids. Each btn_share_ entry pairs _normal with _pressed, and the pressed value is
	 * the normal value plus one; for example btn_share_qq_normal is 2130837600 and
	 * btn_share_qq_pressed is 2130837601. The xml_hjs_ entries take 2130838072 to 2130838079 in
	 * order.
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
		/**
		 * hjs__btn_back, with a double underscore, is a different name from xml_hjs_btn_back and
		 * holds a different value.
		 */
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
	 * View ids kept apart from IdIds. Each value here differs from every IdIds value; item_icon at
	 * 2131558854 comes right after IdIds.end_padder at 2131558853.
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
	 * share_panel_dialog here is 2130968707, while id.share_panel_dialog is 2131558557. Code that
	 * needs one of them must qualify the name with its class.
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
	 * String ids. The hjs_errcode_ entries run from 2131099847 to 2131099850, and the hjs_ entries
	 * after them continue without gaps to 2131099867. txt_button_cancel, at 2131100032, is the
	 * largest.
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
	 * Style ids; each of the four names has its own value.
	 */
	public static final class style {
		public static final int AppTheme = 2131230840;
		public static final int DialogPanel = 2131230886;
		public static final int DialogPanelAnimation = 2131230887;
		public static final int HJShare_Transparent = 2131230894;
	}
	/**
	 * ShareItemView holds two attribute ids, and the two int constants below are indexes into it,
	 * not resource ids. A TypedArray from obtainStyledAttributes follows the order of the array
	 * passed in, so the indexes must stay in step with the order of the array.
	 */
	public static final class styleable {
		/**
		 * final fixes only the array reference. Writing into its elements changes what every
		 * reader sees, and unlike the int constants, the array is not copied into callers.
		 */
		public static final int[] ShareItemView = {
			0x7f010070, 0x7f010071
		};
		/**
		 * Example: with a TypedArray obtained for ShareItemView, index 0 reads the attribute
		 * stored first in the array and ShareItemView_share_item_title (1) reads the second.
		 */
		public static final int ShareItemView_share_item_icon = 0;
		public static final int ShareItemView_share_item_title = 1;
	}
}

/*
 * Holds integer identifier constants sorted into six nested holder classes by kind: text entries,
 * layouts, drawables, view ids, colors, and styleable attribute data. None of the classes has
 * methods or state that changes; other code only reads these fields by qualified name, such as
 * StringResources.StringIds.app_name. Each scalar field is a static final int with a literal
 * initializer, so it is a compile-time constant that Java copies into every class that reads it; a
 * changed value reaches a caller only once that caller is recompiled. The two int[] fields in
 * StyleableIds are not constants: they are built when StyleableIds is initialized, and the plain
 * int fields beside them are positions into those arrays, so each array and its index constants
 * must change together. Several simple names occur in more than one holder with different values,
 * so a reference must name its holder.
 */
package app.core;

/**
 * The outer class is final and only groups the holders. Every nested holder is static, so its
 * fields are reached without any instance of the outer class. Reading a constant field never
 * triggers class initialization, because the value is already copied into the reader; only reading
 * a StyleableIds array runs that class's initializer.
 */
public final class StringResources {

    /**
     * 字符串资源
     */
    public static final class StringIds {
        /**
         * Declaration order here does not follow numeric order: app_name holds 2131099732 and the
         * next field, account_login, holds 2131099721. A new field can go anywhere in the holder,
         * but its value must not repeat one already used for a different entry, because a reader
         * that gets the wrong number cannot tell.
         */
        public static final int app_name = 2131099732;
        public static final int account_login = 2131099721;
        /**
         * Three fields with close names hold three different values:
         * please_input_corrent_emailaddr is 2131099966, please_input_mailaddr is 2131099968 and
         * invalid_email is 2131099876. Keep the spelling corrent exactly as written, since any
         * rename must also change every reader.
         */
        public static final int please_input_corrent_emailaddr = 2131099966;
        public static final int qq_login = 2131099977;
        public static final int qq_name = 2131099978;

        /**
         * sina_name (2131100013) and sina further down (2131100012) are separate entries with
         * adjacent values, so choosing one for the other yields a different entry, not an error.
         */
        public static final int sina_name = 2131100013;
        public static final int webchat_login = 2131100063;
        public static final int weibo = 2131100065;

        public static final int weibo_login = 2131100066;
        public static final int weixin = 2131100067;
        /**
         * weak_pwd (2131100062) sits among the weibo and weixin fields here, but its value is
         * lower than all three of them (2131100065 to 2131100067).
         */
        public static final int weak_pwd = 2131100062;
        public static final int logout_prompt = 2131099895;

        /**
         * pwd_length_wrong (2131099974) and rule_password (2131099995) are separate entries;
         * neither field refers to the other.
         */
        public static final int pwd_length_wrong = 2131099974;
        public static final int please_input_valid_old_password = 2131099970;
        public static final int can_not_find_crop_image_app = 2131099749;
        public static final int can_not_modify_after_ok = 2131099750;
        public static final int cancel = 2131099752;
        public static final int msg_cannot_modify_password = 2131099902;
        public static final int msg_invalid_char = 2131099903;
        public static final int msg_modify_avatar_success = 2131099905;
        public static final int msg_modify_username_fail = 2131099906;
        public static final int msg_modify_username_success = 2131099907;
        /**
         * The modify_ group is spread across the holder: modify_name 2131099898, modify_password
         * 2131099899, modify_password_success 2131099900 and modify_username_title 2131099901 are
         * four consecutive values declared far apart.
         */
        public static final int modify_password_success = 2131099900;
        public static final int msg_username_unmodifable = 2131099916;
        public static final int msg_username_length_error = 2131099915;
        /**
         * username_empty (2131100058) and user_name_empty (2131100055) differ only by an
         * underscore but hold different values; user_name itself is 2131100054.
         */
        public static final int username_empty = 2131100058;
        public static final int account_empty = 2131099720;
        /**
         * psd_empty (2131099972) and password_empty (2131099947) are two distinct fields, as are
         * account_empty (2131099720) and the other empty fields.
         */
        public static final int psd_empty = 2131099972;

        public static final int register_success = 2131099991;
        public static final int old_password = 2131099943;

        public static final int login_pwd = 2131099887;

        public static final int loading_please_wait = 2131099881;
        /**
         * The four hjs_errcode_ fields take the consecutive values 2131099847 to 2131099850, in
         * the declared order cancel, deny, success, unknown.
         */
        public static final int hjs_errcode_cancel = 2131099847;
        public static final int hjs_errcode_deny = 2131099848;
        public static final int hjs_errcode_success = 2131099849;
        public static final int hjs_errcode_unknown = 2131099850;
        public static final int user_name_mark = 2131100056;
        public static final int think_again = 2131100029;
        public static final int user_name_with_limit = 2131100057;

        public static final int authorize_wrong = 2131099734;
        public static final int login_success = 2131099889;
        public static final int sign_in = 2131100011;
        public static final int register = 2131099984;
        /**
         * login is 2131099882 here, while ViewIds.login is 2131558917; the shared simple name
         * means a static import of both holders would clash, so readers must qualify it.
         */
        public static final int login = 2131099882;
        public static final int next = 2131099931;
        public static final int third_part_login = 2131100030;
        /**
         * keep_trial is also declared in ViewIds with 2131558653, and last_login_type is likewise
         * in both holders (2131099879 here, 2131558652 there).
         */
        public static final int keep_trial = 2131099878;
        public static final int please_input_phonenumber = 2131099969;
        public static final int please_input_dynamic_code = 2131099967;
        public static final int msg_send_to = 2131099909;
        public static final int sendsuccess_pleasecheck = 2131100004;

        /**
         * Three near-identical names hold three values: dynamic_code_sendto_mail 2131099805,
         * dynamiccode_sendto_mail 2131099807 and dynamiccode_sendto_phone 2131099808, with
         * dynamic_empty 2131099806 falling between the first two.
         */
        public static final int dynamic_code_sendto_mail = 2131099805;
        public static final int dynamic_empty = 2131099806;

        public static final int pass = 2131099946;
        public static final int countdown = 2131099769;
        public static final int dynamiccode_sendto_phone = 2131099808;
        public static final int login_shift = 2131099888;
        public static final int hu_jiang_account = 2131099868;
        public static final int last_login_type = 2131099879;
        public static final int login_guide = 2131099885;

        public static final int no_email_and_phone_cant_find_pwd = 2131099932;
        public static final int get_dynamic_code = 2131099834;


        public static final int register_quavivik = 2131099989;

        public static final int qq = 2131099975;

        public static final int avatar_upload_fail = 2131099736;
        public static final int avatar_upload_ing = 2131099737;

        public static final int binding = 2131099746;
        public static final int already_setted = 2131099731;
        public static final int setting_pwd = 2131100006;
        /**
         * bind_phone_num is 2131099742 in this holder and 2131558709 in ViewIds; the same name
         * stands for two numbers depending on the holder.
         */
        public static final int bind_phone_num = 2131099742;

        public static final int bind_phone_num_success = 2131099743;

        public static final int unbind_success = 2131100036;

        /**
         * The declaration is split over two lines only by formatting; the value is still a single
         * constant, 2131099965. input_correct_phonenumber (2131099871) is a separate field with a
         * similar name.
         */
        public static final int please_input_correct_mobilenumber =
                2131099965;
        public static final int bind_success = 2131099744;
        public static final int bindfail_tryagain = 2131099745;
        public static final int sendfail_tryagain = 2131100003;

        public static final int error_tryagain = 2131099812;
        public static final int get_user_info_sucess = 2131099836;
        /**
         * double_click_exit_app (2131099787) holds a value close to direct_pass (2131099786), yet
         * the two are declared far apart.
         */
        public static final int double_click_exit_app = 2131099787;
        public static final int select_picture_null = 2131100002;

        public static final int please_input_mailaddr = 2131099968;

        /**
         * request_success (2131099993) and request_fail (2131099992) are declared success first,
         * although fail has the lower value.
         */
        public static final int request_success = 2131099993;

        public static final int request_fail = 2131099992;

        public static final int logout_current_account = 2131099894;

        public static final int login_fail = 2131099884;

        public static final int user_name = 2131100054;

        public static final int user_name_empty = 2131100055;
        public static final int input_correct_phonenumber = 2131099871;

        public static final int reset_password_success = 2131099994;

        public static final int unbindfail_tryagain = 2131100037;

        public static final int regetting_bind_info = 2131099983;

        /**
         * notBinding uses camel case unlike its neighbours; readers must use that exact spelling,
         * because Java names are case-sensitive.
         */
        public static final int notBinding = 2131099942;

        public static final int confirm_unbind = 2131099767;

        public static final int unbind_phone_num_confirm = 2131100035;

        public static final int setting_new_pwd = 2131100005;

        public static final int register_mail = 2131099990;

        public static final int be_used = 2131099738;

        public static final int direct_pass = 2131099786;

        public static final int go_to_activate = 2131099837;

        public static final int login_waiting = 2131099890;

        public static final int login_web_view_loading_fail = 2131099891;

        public static final int see_more = 2131099997;

        public static final int login_quavivik_account = 2131099886;
        public static final int no_login = 2131099934;

        public static final int logout = 2131099893;
        public static final int or = 2131099945;
        /**
         * bind_hujang_account and already_has_hujang_account keep that spelling, which differs
         * from hu_jiang_account; these are three separate fields with values 2131099741,
         * 2131099729 and 2131099868.
         */
        public static final int bind_hujang_account = 2131099741;
        /**
         * quavivik (2131099869) sits directly below hu_jiang_account (2131099868) in value, while
         * icon_quavivik in DrawableIds and quavivik_icon in ViewIds are unrelated numbers from
         * other holders.
         */
        public static final int quavivik = 2131099869;
        public static final int auto_generate_name = 2131099735;
        public static final int maybe_new_quavivik_user = 2131099897;
        public static final int already_has_hujang_account = 2131099729;

        public static final int register_account_login = 2131099985;
        public static final int change_username = 2131099756;
        public static final int continue_pass = 2131099768;

        public static final int goto_login = 2131099840;
        /**
         * The four choose_ fields take consecutive values in an order that is not the declared
         * order: choose_mail_register 2131099757, choose_mail_register2 2131099758,
         * choose_phone_register 2131099759, choose_phone_register2 2131099760. Each field with the
         * 2 suffix is a separate entry from the one without it.
         */
        public static final int choose_phone_register = 2131099759;
        public static final int choose_mail_register = 2131099757;
        public static final int choose_phone_register2 = 2131099760;
        public static final int choose_mail_register2 = 2131099758;
        public static final int phone_register = 2131099948;
        public static final int login_account = 2131099883;

        public static final int modify_username_title = 2131099901;

        /**
         * The my_account_ fields run from 2131099918 to 2131099925, but the label fields are not
         * declared in value order: wx is 2131099925 and password is 2131099920.
         */
        public static final int my_account = 2131099918;
        public static final int my_account_label_avatar = 2131099919;
        public static final int my_account_label_username = 2131099924;
        public static final int my_account_label_phone = 2131099921;
        public static final int my_account_label_wx = 2131099925;
        public static final int my_account_label_qq = 2131099922;
        public static final int my_account_label_sina = 2131099923;
        public static final int my_account_label_password = 2131099920;
        public static final int logining = 2131099892;
        public static final int find_password = 2131099818;
        public static final int modify_password = 2131099899;
        public static final int goto_homepage = 2131099839;

        public static final int no_platform = 2131099936;
        public static final int got_it = 2131099838;
        public static final int pic_take_photo = 2131099953;
        public static final int pic_choose_from_gallery = 2131099949;

        public static final int hello_blank_fragment = 2131099842;

        /**
         * find_pwd_method (2131099820) is declared before find_pwd_account (2131099819), and
         * find_password (2131099818) sits just below both.
         */
        public static final int find_pwd_method = 2131099820;
        public static final int find_pwd_account = 2131099819;
        public static final int open_email = 2131099944;
        public static final int dialog_login_message = 2131099780;

        public static final int mail_empty = 2131099896;
        public static final int input_empty = 2131099873;
        public static final int register_by_mail_unactivate_hint = 2131099987;

        public static final int register_by_mail_activie_hint = 2131099986;
        public static final int no_webchat = 2131099940;

        public static final int no_weibo = 2131099941;

        /**
         * The nine account_code_ fields, declared from here to unknown_error, hold the consecutive
         * values 2131099711 to 2131099719 in declaration order. Adding one in the middle would
         * need a free value, since 2131099720 is already account_empty.
         */
        public static final int account_code_access_deny = 2131099711;

        /**
         * The line break is only formatting; the constant is 2131099712.
         */
        public static final int account_code_anonymous_user_disallowed =
                2131099712;

        public static final int account_code_exceed_quota = 2131099713;

        /**
         * The line break is only formatting; the constant is 2131099714.
         */
        public static final int account_code_invalid_access_token =
                2131099714;

        public static final int account_code_no_active = 2131099715;

        public static final int account_code_no_network = 2131099716;

        public static final int account_code_success = 2131099717;

        public static final int account_code_token_error = 2131099718;

        public static final int account_code_unknown_error = 2131099719;
        /**
         * action_cancel 2131099722, action_fail 2131099723 and action_settings 2131099724 are
         * consecutive even though declared apart; action_settings also exists in ViewIds as
         * 2131558916.
         */
        public static final int action_fail = 2131099723;

        /**
         * LoginOutHujaingTitle (2131099705) and RegisterHujingTitle (2131099706) are capitalised
         * unlike other fields; readers must match that case and spelling exactly.
         */
        public static final int LoginOutHujaingTitle = 2131099705;

        public static final int RegisterHujingTitle = 2131099706;
        public static final int networkIsUnavailable = 2131099929;

        public static final int please_setting_pwd = 2131099971;
        public static final int modify_name = 2131099898;
        public static final int to_be_canceled_modify_name = 2131100031;
        /**
         * confirm here is 2131099765; ViewIds.confirm is 2131558834. confirm_logout (2131099766)
         * and confirm_unbind (2131099767) follow this value.
         */
        public static final int confirm = 2131099765;
        public static final int quavivik_account_bind = 2131099870;
        public static final int hj_user_protocol = 2131099844;

        public static final int hj_user_protocol_title = 2131099846;

        public static final int dialog_remember = 2131099785;

        public static final int dialog_password = 2131099782;
        public static final int dialog_ok = 2131099781;
        /**
         * action_cancel (2131099722) and cancel (2131099752) are distinct fields; choosing one for
         * the other still compiles, so only the value shows the mistake.
         */
        public static final int action_cancel = 2131099722;

        public static final int action_settings = 2131099724;
        public static final int bind = 2131099739;
        public static final int bind_account = 2131099740;
        public static final int can_not_modify_username = 2131099751;
        public static final int change_name = 2131099755;
        public static final int confirm_logout = 2131099766;
        /**
         * deleteFail 2131099770 and deleteSuccess 2131099771 are adjacent, while sureDelete below
         * is 2131100028.
         */
        public static final int deleteFail = 2131099770;
        public static final int deleteSuccess = 2131099771;
        public static final int dynamiccode_sendto_mail = 2131099807;
        public static final int forget_pwd = 2131099821;
        public static final int get_bind_info_fialed = 2131099833;
        public static final int get_dynamic_code_again = 2131099835;
        public static final int hello_world = 2131099843;
        public static final int hj_user_protocol_hint = 2131099845;
        public static final int input_dynamic_code = 2131099872;
        public static final int input_new_pwd = 2131099874;
        public static final int invalid_account = 2131099875;
        public static final int invalid_email = 2131099876;
        public static final int msg_invalid_username = 2131099904;
        public static final int msg_user_name_has_invalid_char = 2131099914;
        public static final int password_empty = 2131099947;
        public static final int pic_no_app = 2131099950;
        public static final int pic_no_camera = 2131099951;
        public static final int pic_no_gallery_app = 2131099952;
        public static final int register_fail = 2131099988;
        public static final int rule_password = 2131099995;
        public static final int secret = 2131099996;
        public static final int sina = 2131100012;
        public static final int sureDelete = 2131100028;
        public static final int update_fail_tryagain = 2131100046;
        public static final int update_success_login = 2131100050;
        /**
         * your_user_name holds 2131100068, the largest value among the fields shown in this
         * holder.
         */
        public static final int your_user_name = 2131100068;


    }

    /**
     * 布局资源
     */
    public static final class LayoutIds {

        /**
         * The first declared value is not the lowest: hj_check_sign_input is 2130968668, while
         * action_bar_layout further down is 2130968602. All layout values differ from the text
         * entry values above, so an id from one holder cannot be mistaken for one in the other by
         * value.
         */
        public static final int hj_check_sign_input = 2130968668;
        public static final int hj_password_input = 2130968672;
        public static final int new_password_input = 2130968693;
        /**
         * bind_phone_activity (2130968648) follows directly after base_register_by_setting_pwd
         * (2130968647) in value, though declared well before it.
         */
        public static final int bind_phone_activity = 2130968648;
        public static final int my_account_activity = 2130968686;
        public static final int activity_modify_username = 2130968617;
        public static final int activity_modify_password = 2130968616;
        /**
         * activity_js_webview_login is 2130968613 and activity_hu_jiang_account is 2130968612, so
         * this pair is declared in reverse value order.
         */
        public static final int activity_js_webview_login = 2130968613;
        public static final int activity_hu_jiang_account = 2130968612;
        public static final int action_bar_layout = 2130968602;
        public static final int activity_bind_quavivik_account_edit = 2130968607;
        public static final int activity_bind_third_part_accounts = 2130968608;
        public static final int activity_main = 2130968614;
        public static final int activity_register_by_mail_activate = 2130968618;
        public static final int activity_web_login = 2130968622;
        /**
         * The nine base_ fields from here to base_register_by_setting_pwd hold consecutive values
         * 2130968639 to 2130968647 in declaration order.
         */
        public static final int base_activity_login = 2130968639;
        public static final int base_activity_login_recorded = 2130968640;
        public static final int base_activity_logout = 2130968641;
        public static final int base_activity_register = 2130968642;
        public static final int base_login_bind = 2130968643;
        public static final int base_register_by_mail = 2130968644;
        public static final int base_register_by_phone = 2130968645;
        public static final int base_register_by_phone_identity = 2130968646;
        public static final int base_register_by_setting_pwd = 2130968647;
        public static final int include_login_header = 2130968673;
        public static final int include_register_login_out_header = 2130968674;
        public static final int js_loading_dialog = 2130968675;
        public static final int loading_dialog = 2130968677;
        /**
         * The login_ fields from login_find_password to login_log_list_item take 2130968678 to
         * 2130968684, then main is 2130968685 and my_account_activity is 2130968686.
         */
        public static final int login_find_password = 2130968678;
        public static final int login_find_password_by_setting_pwd = 2130968679;
        public static final int login_find_password_detail = 2130968680;
        public static final int login_find_password_mail_confirm = 2130968681;
        public static final int login_loading_dialog = 2130968682;
        public static final int login_log_list = 2130968683;
        public static final int login_log_list_item = 2130968684;
        public static final int main = 2130968685;
        public static final int my_account_list_avatar_item = 2130968687;
        public static final int my_account_list_dump_item = 2130968688;
        public static final int my_account_list_text_item = 2130968689;
        /**
         * myaccount_list_logout_item (2130968692) has no underscore after my, unlike the
         * my_account_list_ fields just above it (2130968687 to 2130968689).
         */
        public static final int myaccount_list_logout_item = 2130968692;
        public static final int user_protocol_activity = 2130968719;
        /**
         * widget_dialog_alert 2130968726 and widget_dialog_choose_photo 2130968727 close the
         * holder and hold its two highest values.
         */
        public static final int widget_dialog_alert = 2130968726;
        public static final int widget_dialog_choose_photo = 2130968727;

    }
    /**
     * Drawable identifiers, declared in no numeric order; for example btn_white_bg (2130837614)
     * comes first while btn_white (2130837613), btn_white_bg_normal (2130837615) and
     * btn_white_pressed (2130837616) are declared later.
     */
    public static final class DrawableIds {
        public static final int btn_white_bg = 2130837614;
        /**
         * Many qq-related names hold unrelated values: pic_qq 2130837842, ico_qq 2130837678,
         * ico_qq_pressed 2130837679, icon_qq 2130837739, icon_qq_pressed 2130837742,
         * icon_qq_third_part 2130837743 and btn_qq_login 2130837595.
         */
        public static final int pic_qq = 2130837842;
        /**
         * round_corner_green_bg_state (2130837951) falls between round_corner_green_bg
         * (2130837950) and round_corner_green_border (2130837952), which is declared a few lines
         * below.
         */
        public static final int round_corner_green_bg_state = 2130837951;
        /**
         * Several back-like names are distinct: icon_back 2130837691, icon_back_white 2130837692,
         * ico_back 2130837675, btn_back 2130837576, go_back 2130837646 and combin_ico_back
         * 2130837629.
         */
        public static final int icon_back = 2130837691;
        /**
         * The three sel_ fields are consecutive: sel_qq_imb 2130837963, sel_sina_imb 2130837964
         * and sel_tenweibo_imb 2130837965.
         */
        public static final int sel_qq_imb = 2130837963;
        public static final int icon_qq_third_part = 2130837743;
        public static final int ico_qq_pressed = 2130837679;
        public static final int pic_wechat = 2130837845;
        public static final int round_corner_fuchsin_bg_state = 2130837947;
        public static final int icon_sina = 2130837754;
        public static final int icon_down = 2130837710;
        public static final int pic_weibo = 2130837846;
        public static final int round_corner_green_border = 2130837952;
        public static final int ico_sina_pressed = 2130837683;
        public static final int combin_icon_radio = 2130837630;
        public static final int icon_show_password = 2130837753;
        public static final int pic_mail_green = 2130837841;
        public static final int btn_white_pressed = 2130837616;
        public static final int icon_right_big = 2130837745;
        /**
         * box_login1 (2130837575) is one above box_login (2130837574), which is declared later;
         * the suffix does not make them interchangeable.
         */
        public static final int box_login1 = 2130837575;
        public static final int icon_hide_password = 2130837718;
        public static final int bg = 2130837567;
        public static final int combin_btn_blue = 2130837623;
        public static final int btn_delete = 2130837584;
        public static final int action_bar_bg = 2130837563;
        public static final int action_bar_item_bg = 2130837564;
        public static final int bg_actionbar = 2130837568;
        public static final int botom_round_corner_top_line_white_bg = 2130837573;
        public static final int box_login = 2130837574;
        public static final int btn_back = 2130837576;
        public static final int btn_back_bg = 2130837577;
        public static final int btn_back_hover = 2130837578;
        public static final int btn_blue = 2130837579;
        public static final int btn_blue_bg = 2130837580;
        public static final int btn_blue_pressed = 2130837581;
        public static final int btn_countdown = 2130837583;
        public static final int btn_green = 2130837587;
        public static final int btn_green_pressed = 2130837588;
        public static final int btn_id_close = 2130837589;
        public static final int btn_id_delete = 2130837590;
        public static final int btn_id_delete_pressed = 2130837591;
        public static final int btn_login_shift = 2130837593;
        public static final int btn_qq_login = 2130837595;
        public static final int btn_wechat_login = 2130837611;
        public static final int btn_weibo_login = 2130837612;
        public static final int btn_white = 2130837613;
        public static final int btn_white_bg_normal = 2130837615;
        public static final int combin_btn_brown = 2130837624;
        public static final int combin_btn_green = 2130837625;
        public static final int combin_btn_id_delete = 2130837626;
        public static final int combin_btn_news = 2130837627;
        public static final int combin_btn_white = 2130837628;
        public static final int combin_ico_back = 2130837629;
        public static final int float_box = 2130837644;
        public static final int flower = 2130837645;
        public static final int go_back = 2130837646;
        public static final int header2 = 2130837656;
        public static final int ico_back = 2130837675;
        public static final int ico_login_me = 2130837676;
        public static final int ico_login_password = 2130837677;
        public static final int ico_qq = 2130837678;
        public static final int ico_register = 2130837680;
        public static final int ico_select = 2130837681;
        public static final int ico_sina = 2130837682;
        public static final int ico_unselect = 2130837684;
        public static final int ico_wechat_third_part = 2130837685;
        public static final int ico_weibo = 2130837686;
        public static final int ico_weibo_pressed = 2130837687;
        public static final int icon_avatar_default = 2130837690;
        public static final int icon_back_white = 2130837692;
        /**
         * icon_quavivik (2130837719) lies between icon_hide_password (2130837718) and
         * icon_login_admin_normal (2130837720).
         */
        public static final int icon_quavivik = 2130837719;
        public static final int icon_login_admin_normal = 2130837720;
        /**
         * icon_login_adminhover keeps that spelling without an underscore before hover; its value
         * is 2130837721, one above icon_login_admin_normal.
         */
        public static final int icon_login_adminhover = 2130837721;
        public static final int icon_login_back = 2130837722;
        public static final int icon_login_delate_normal = 2130837723;
        public static final int icon_login_delate_pressed = 2130837724;
        public static final int icon_login_lock_hover = 2130837725;
        public static final int icon_login_lock_normal = 2130837726;
        public static final int icon_login_next = 2130837727;
        public static final int icon_login_ok = 2130837728;
        public static final int icon_login_shift_normal = 2130837729;
        public static final int icon_login_shift_pressed = 2130837730;
        public static final int icon_member = 2130837731;
        public static final int icon_qq = 2130837739;
        public static final int icon_qq_login = 2130837740;
        public static final int icon_qq_login_pressed = 2130837741;
        public static final int icon_qq_pressed = 2130837742;
        public static final int icon_register_radio = 2130837744;
        public static final int icon_right_grey = 2130837746;
        public static final int icon_right_grey_right = 2130837747;
        public static final int icon_share_moments = 2130837748;
        public static final int icon_share_qq = 2130837749;
        public static final int icon_share_qqspace = 2130837750;
        public static final int icon_share_wechat = 2130837751;
        public static final int icon_share_weibo = 2130837752;
        public static final int icon_sina_pressed = 2130837755;
        public static final int icon_wechat_login = 2130837758;
        public static final int icon_wechat_login_pressed = 2130837759;
        public static final int icon_weibo = 2130837760;
        public static final int icon_weibo_login = 2130837761;
        public static final int icon_weibo_login_pressed = 2130837762;
        public static final int icon_weibo_pressed = 2130837763;
        public static final int icon_weibo_third_part = 2130837764;
        public static final int left_space_divider = 2130837768;
        public static final int line = 2130837769;
        public static final int list_bg = 2130837771;
        public static final int list_item_bg = 2130837772;
        public static final int loading_bg = 2130837773;
        /**
         * The loading_color series from 000 to 031 is 32 fields with consecutive values,
         * 2130837774 to 2130837805; field number n holds 2130837774 + n, so loading_color010 is
         * 2130837784.
         */
        public static final int loading_color000 = 2130837774;
        public static final int loading_color001 = 2130837775;
        public static final int loading_color002 = 2130837776;
        public static final int loading_color003 = 2130837777;
        public static final int loading_color004 = 2130837778;
        public static final int loading_color005 = 2130837779;
        public static final int loading_color006 = 2130837780;
        public static final int loading_color007 = 2130837781;
        public static final int loading_color008 = 2130837782;
        public static final int loading_color009 = 2130837783;
        public static final int loading_color010 = 2130837784;
        public static final int loading_color011 = 2130837785;
        public static final int loading_color012 = 2130837786;
        public static final int loading_color013 = 2130837787;
        public static final int loading_color014 = 2130837788;
        public static final int loading_color015 = 2130837789;
        public static final int loading_color016 = 2130837790;
        public static final int loading_color017 = 2130837791;
        public static final int loading_color018 = 2130837792;
        public static final int loading_color019 = 2130837793;
        public static final int loading_color020 = 2130837794;
        public static final int loading_color021 = 2130837795;
        public static final int loading_color022 = 2130837796;
        public static final int loading_color023 = 2130837797;
        public static final int loading_color024 = 2130837798;
        public static final int loading_color025 = 2130837799;
        public static final int loading_color026 = 2130837800;
        public static final int loading_color027 = 2130837801;
        public static final int loading_color028 = 2130837802;
        public static final int loading_color029 = 2130837803;
        public static final int loading_color030 = 2130837804;
        public static final int loading_color031 = 2130837805;
        /**
         * loading_progressbar_indeterminate (2130837806) sits between the two numbered series, and
         * is a different field from login_progressbar_indeterminate (2130837833).
         */
        public static final int loading_progressbar_indeterminate = 2130837806;
        /**
         * The loading_small_grey_android series from 000 to 016 is 17 fields with consecutive
         * values, 2130837807 to 2130837823; field number n holds 2130837807 + n.
         */
        public static final int loading_small_grey_android000 = 2130837807;
        public static final int loading_small_grey_android001 = 2130837808;
        public static final int loading_small_grey_android002 = 2130837809;
        public static final int loading_small_grey_android003 = 2130837810;
        public static final int loading_small_grey_android004 = 2130837811;
        public static final int loading_small_grey_android005 = 2130837812;
        public static final int loading_small_grey_android006 = 2130837813;
        public static final int loading_small_grey_android007 = 2130837814;
        public static final int loading_small_grey_android008 = 2130837815;
        public static final int loading_small_grey_android009 = 2130837816;
        public static final int loading_small_grey_android010 = 2130837817;
        public static final int loading_small_grey_android011 = 2130837818;
        public static final int loading_small_grey_android012 = 2130837819;
        public static final int loading_small_grey_android013 = 2130837820;
        public static final int loading_small_grey_android014 = 2130837821;
        public static final int loading_small_grey_android015 = 2130837822;
        public static final int loading_small_grey_android016 = 2130837823;
        public static final int log_btn_bg = 2130837824;
        public static final int log_btn_normal = 2130837825;
        public static final int log_btn_pressed = 2130837826;
        public static final int log_spinner_black_48 = 2130837827;
        public static final int login_close_webview_button = 2130837828;
        public static final int login_edittext_bg = 2130837829;
        public static final int login_loading_color_android_looper = 2130837830;
        public static final int login_loading_error = 2130837831;
        public static final int login_progressbar = 2130837832;
        public static final int login_progressbar_indeterminate = 2130837833;
        public static final int login_repeat_bg = 2130837834;
        public static final int mate = 2130837835;
        public static final int news_title = 2130837836;
        public static final int notification_bg_circle = 2130837837;
        public static final int pic_login_admin_big = 2130837839;
        public static final int pic_login_admin_small = 2130837840;
        public static final int pic_textfield_bg = 2130837844;
        public static final int radio_select = 2130837938;
        public static final int radio_unselect = 2130837939;
        public static final int rec_stroke_bg = 2130837940;
        public static final int reg_btn_bg = 2130837941;
        public static final int reg_btn_normal = 2130837942;
        public static final int reg_btn_pressed = 2130837943;
        public static final int round_corner_bottom_white_bg = 2130837944;
        public static final int round_corner_default_white_bg_gray_border = 2130837945;
        /**
         * The fuchsin entries are consecutive across two places: round_corner_fuchsin_bg
         * 2130837946, round_corner_fuchsin_bg_state 2130837947 (declared near the top) and
         * round_corner_fuchsin_sel_bg 2130837948.
         */
        public static final int round_corner_fuchsin_bg = 2130837946;
        public static final int round_corner_fuchsin_sel_bg = 2130837948;
        public static final int round_corner_gray_bg = 2130837949;
        public static final int round_corner_green_bg = 2130837950;
        public static final int round_corner_green_sel_bg = 2130837953;
        public static final int round_corner_orange_bg = 2130837954;
        public static final int round_corner_top_green_bg = 2130837955;
        public static final int round_corner_top_red_bg = 2130837956;
        public static final int round_corner_white_bg_big = 2130837957;
        public static final int sel_sina_imb = 2130837964;
        public static final int sel_tenweibo_imb = 2130837965;
        /**
         * webview_progress_bar_color holds 2130838062 and lives in this holder, not in ColorIds,
         * so readers must reach it through DrawableIds.
         */
        public static final int webview_progress_bar_color = 2130838062;
        public static final int xml_box_gray_white_corner = 2130838063;
        /**
         * The xml_btn_ fields come in plain and touch pairs with adjacent values: blue 2130838064
         * and 2130838065, brown 2130838066 and 2130838067, news 2130838068 and 2130838069, white
         * 2130838070 and 2130838071.
         */
        public static final int xml_btn_blue = 2130838064;
        public static final int xml_btn_blue_touch = 2130838065;
        public static final int xml_btn_brown = 2130838066;
        public static final int xml_btn_brown_touch = 2130838067;
        public static final int xml_btn_news = 2130838068;
        public static final int xml_btn_news_touch = 2130838069;
        public static final int xml_btn_white = 2130838070;
        public static final int xml_btn_white_touch = 2130838071;
    }
    /**
     * 控件ID
     */
    public static final class ViewIds {
        /**
         * The first declarations in this holder are split across two lines only by formatting. The
         * mail register fields mix regiter and register spellings: mail_regiter_account
         * 2131558685, mail_register_password 2131558686, mail_regiter_mail 2131558687,
         * mail_regiter_to_phone 2131558688, mail_register_confirm 2131558689, with protocol_tips
         * 2131558690 and mail_register_user_protocol 2131558691.
         */
        public static final int mail_regiter_mail
                = 2131558687;

        public static final int mail_register_confirm
                = 2131558689;

        public static final int mail_register_user_protocol
                = 2131558691;

        public static final int btnFindPwdSendMail
                = 2131558826;

        public static final int findPwdEmail
                = 2131558825;

        /**
         * confirm here (2131558834) shares its simple name with StringIds.confirm (2131099765); a
         * view lookup given the text value would find a different entry or none.
         */
        public static final int confirm
                = 2131558834;

        /**
         * title is 2131558445 and action_bar_title is 2131558436; they are separate fields.
         */
        public static final int title
                = 2131558445;

        public static final int etSettingPwd
                = 2131558706;

        /**
         * The phone register form fields run consecutively: registerPasswordEditText 2131558700,
         * phone_identity_phonenumber 2131558701, registerDynamicCodeEditText 2131558702,
         * registerDynamicCodeButton 2131558703, etSettingUsername 2131558704, imageview_showpwd
         * 2131558705, etSettingPwd 2131558706 and button_register 2131558707.
         */
        public static final int registerDynamicCodeEditText
                = 2131558702;

        public static final int registerDynamicCodeButton
                = 2131558703;

        public static final int registerPasswordEditText
                = 2131558700;

        public static final int imageview_showpwd
                = 2131558705;

        public static final int etSettingUsername
                = 2131558704;

        public static final int button_bind
                = 2131558506;

        public static final int include_title
                = 2131558809;

        public static final int et_findpwd_divider
                = 2131558820;

        public static final int logout_bt
                = 2131558837;

        public static final int modify_password_new_password
                = 2131558605;

        public static final int my_account_listview
                = 2131558827;


        /**
         * Three show-password fields hold distinct values: password_show_bt 2131558806,
         * new_password_show_bt 2131558840 and imageview_showpwd 2131558705.
         */
        public static final int password_show_bt = 2131558806;
        public static final int password_input_forget = 2131558807;

        public static final int setting_new_password_edittext = 2131558815;
        public static final int bind_phone_check_sign = 2131558710;
        public static final int phone_rightarrow = 2131558819;
        public static final int phone_register_confirm = 2131558698;
        /**
         * Account and password input names are separate fields: edittextAccount 2131558812,
         * user_name_edit 2131558502, password_edit 2131558505 and password_edittext 2131558805.
         */
        public static final int edittextAccount = 2131558812;
        public static final int check_sign_edittext = 2131558781;
        public static final int choose_from_gallery = 2131558911;
        public static final int take_photo = 2131558912;
        public static final int email_rightarrow = 2131558824;
        public static final int et_findpwd_email = 2131558823;
        public static final int et_findpwd_email_title = 2131558822;
        public static final int tv_hidden = 2131558674;
        public static final int imageview_useravatar = 2131558670;
        public static final int user_name_edit = 2131558502;
        public static final int user_name_dropdown_bt = 2131558503;

        public static final int password_edittext = 2131558805;
        public static final int setting_check_sign_edittext = 2131558814;
        /**
         * passord_input_rl keeps that spelling; its value 2131558804 is one below
         * password_edittext (2131558805).
         */
        public static final int passord_input_rl = 2131558804;
        public static final int phone_identity_phonenumber = 2131558701;
        public static final int button_next = 2131558813;
        public static final int ivBack = 2131558808;
        public static final int include_next_title = 2131558810;

        public static final int or_view = 2131558508;
        public static final int or_text_view = 2131558513;
        public static final int top_content_view = 2131558507;
        public static final int password_edit = 2131558505;
        public static final int bottom_content_view = 2131558514;
        public static final int bind_phone_tip_text_view = 2131558708;
        public static final int third_part_view = 2131558655;
        public static final int qq_btn = 2131558657;
        public static final int quavivik_account_list = 2131558540;
        public static final int sina_btn = 2131558663;
        public static final int edit_divider = 2131558504;
        public static final int ll_small_cat = 2131558671;
        public static final int third_part_login_button = 2131558512;
        public static final int ll_user_shift = 2131558673;
        public static final int login_name_view = 2131558509;
        public static final int ll_big_cat = 2131558669;
        public static final int login_sina_entry = 2131558662;
        public static final int quavivik_name_view = 2131558515;
        public static final int login_qq_entry = 2131558656;
        public static final int quavivik_icon = 2131558516;
        public static final int button_login = 2131558654;
        public static final int weixin_title = 2131558661;
        public static final int button_register = 2131558707;
        public static final int js_web_view = 2131558541;
        public static final int sina_title = 2131558664;
        public static final int login_weixin_entry = 2131558659;
        public static final int weixin_btn = 2131558660;
        public static final int qq_title = 2131558658;
        public static final int login_name = 2131558672;
        public static final int tvForgetPWD = 2131558675;
        public static final int registerUsername = 2131558680;
        public static final int action_bar = 2131558465;
        public static final int mail_regiter_account = 2131558685;
        public static final int action_bar_back = 2131558494;
        public static final int mail_register_password = 2131558686;
        public static final int check_sign_rl = 2131558780;
        public static final int action_bar_item = 2131558495;
        public static final int phone_register_user_protocol = 2131558699;
        public static final int action_bar_title = 2131558436;
        public static final int et_findpwd_phonenumber_title = 2131558817;
        public static final int et_findpwd_phonenumber = 2131558818;
        public static final int bind_phone_bt = 2131558711;
        /**
         * The phone register fields mix regiter, regitter and register spellings:
         * phone_register_root_layout 2131558692, phone_regiter_num 2131558693,
         * phone_regitter_check_sign 2131558694, phone_regiter_username 2131558695,
         * phone_register_password 2131558696, phone_register_to_mail 2131558697,
         * phone_register_confirm 2131558698, phone_register_user_protocol 2131558699.
         */
        public static final int phone_regiter_username = 2131558695;
        public static final int new_password_show_bt = 2131558840;
        public static final int phone_regitter_check_sign = 2131558694;
        /**
         * webView (2131558619) and js_web_view (2131558541) are different fields; case matters, so
         * webView cannot be written as webview.
         */
        public static final int webView = 2131558619;
        public static final int modify_password_password = 2131558604;
        public static final int bind_phone_num = 2131558709;
        public static final int register_by_mail_pass = 2131558611;
        public static final int register_by_mail_go_to_activate = 2131558610;
        public static final int my_account_list_item_des = 2131558831;
        public static final int my_account_list_item_avatar = 2131558828;
        public static final int my_account_list_item_title = 2131558829;
        public static final int my_account_list_item_arrow = 2131558830;
        /**
         * Three progress names hold three values: loading_bar 2131558811, progressBar 2131558683
         * and progress_bar 2131558547.
         */
        public static final int loading_bar = 2131558811;
        public static final int common_dialog_boot = 2131558873;
        public static final int imageview = 2131558875;
        public static final int top_view = 2131558874;
        /**
         * right_button (2131558882) and left_button (2131558880) have vertical_line_view
         * (2131558881) between them in value, though it is declared much later.
         */
        public static final int right_button = 2131558882;
        public static final int left_button = 2131558880;
        public static final int view_top_margin = 2131558876;
        public static final int first_description = 2131558877;
        public static final int contentView = 2131558404;
        public static final int close_button = 2131558543;
        public static final int action_settings = 2131558916;
        public static final int bind_quavivik_account_button = 2131558518;
        /**
         * button_confirm (2131558606) and button_ok (2131558607) are adjacent values but separate
         * fields, and btnCancel (2131558681) is unrelated to either.
         */
        public static final int btnCancel = 2131558681;
        public static final int button_confirm = 2131558606;
        public static final int button_ok = 2131558607;
        public static final int check_sign_bt = 2131558782;
        public static final int edit_usermail = 2131558679;
        public static final int hint_mail = 2131558609;
        public static final int icon_mail = 2131558608;
        public static final int keep_trial = 2131558653;
        public static final int last_login_type = 2131558652;
        /**
         * listView (2131558718) and my_account_listview (2131558827) are separate fields.
         */
        public static final int listView = 2131558718;
        public static final int ll = 2131558879;
        public static final int ll_findpwd_email = 2131558821;
        public static final int ll_findpwd_phonenumber = 2131558816;
        /**
         * login here is 2131558917, one above action_settings (2131558916); StringIds has fields
         * with both of these names but different values.
         */
        public static final int login = 2131558917;
        /**
         * loginQQRL is declared first, but loginSinaRL holds the lowest of the three values: Sina
         * 2131558676, QQ 2131558677, Weixin 2131558678.
         */
        public static final int loginQQRL = 2131558677;
        public static final int loginSinaRL = 2131558676;
        public static final int loginWeixinRL = 2131558678;
        public static final int login_loading_error_icon = 2131558544;
        public static final int login_loading_error_text = 2131558545;
        public static final int login_root_layout = 2131558667;
        public static final int login_web_view_loading_error_page = 2131558542;
        public static final int mail_register_root_layout = 2131558684;
        public static final int mail_regiter_to_phone = 2131558688;
        public static final int new_password_edittext = 2131558839;
        public static final int new_password_rl = 2131558838;
        public static final int next_login_view = 2131558665;
        public static final int next_textView = 2131558666;
        public static final int phone_register_password = 2131558696;
        public static final int phone_register_root_layout = 2131558692;
        public static final int phone_register_to_mail = 2131558697;
        public static final int phone_regiter_num = 2131558693;
        public static final int progressBar = 2131558683;
        public static final int progress_bar = 2131558547;
        public static final int protocol_tips = 2131558690;
        public static final int register = 2131558668;
        public static final int rlRegisterFragment = 2131558682;
        public static final int second_description = 2131558878;
        public static final int textView = 2131558730;
        public static final int third_part_imageview = 2131558510;
        public static final int third_part_username = 2131558511;
        public static final int tip_has_quavivik_account = 2131558517;
        public static final int user_protocol = 2131558893;
        public static final int vertical_line_view = 2131558881;
        /**
         * The web view error entries are consecutive: login_web_view_loading_error_page
         * 2131558542, close_button 2131558543, login_loading_error_icon 2131558544,
         * login_loading_error_text 2131558545, web_view_retry_button 2131558546 and progress_bar
         * 2131558547.
         */
        public static final int web_view_retry_button = 2131558546;
    }
    /**
     * Color identifiers; list_bg here is 2131492955, which differs from DrawableIds.list_bg
     * (2130837771), so the holder decides which one a reader gets.
     */
    public static final class ColorIds {
        public static final int bg_color = 2131492879;
        public static final int bg_default_white = 2131492880;
        public static final int black = 2131492881;
        public static final int blue = 2131492882;
        /**
         * The btn_color_ fields hold the consecutive values 2131492889 to 2131492896 in
         * declaration order; blown keeps that spelling.
         */
        public static final int btn_color_blown = 2131492889;
        public static final int btn_color_blown_touch = 2131492890;
        public static final int btn_color_blue = 2131492891;
        public static final int btn_color_blue_touch = 2131492892;
        public static final int btn_color_blue_touch_2 = 2131492893;
        public static final int btn_color_white = 2131492894;
        public static final int btn_color_white_touch = 2131492895;
        public static final int btn_color_white_touch_2 = 2131492896;
        public static final int cancel_color = 2131492899;
        public static final int choose_unit_txt_click_color = 2131492900;
        public static final int choose_unit_txt_color = 2131492901;
        public static final int context_color = 2131492905;
        public static final int context_theme_color_list = 2131493039;
        public static final int copyright_color = 2131492906;
        public static final int cover_color = 2131492907;
        public static final int darkgray = 2131492908;
        public static final int default_text_color = 2131492909;
        /**
         * The dialog_ fields from dialog_default_bg_color to dialog_title_color take the
         * consecutive values 2131492910 to 2131492916.
         */
        public static final int dialog_default_bg_color = 2131492910;
        public static final int dialog_description_color = 2131492911;
        public static final int dialog_gray_bg_color = 2131492912;
        public static final int dialog_green_text_color = 2131492913;
        public static final int dialog_red_bg_color = 2131492914;
        public static final int dialog_red_text_color = 2131492915;
        public static final int dialog_title_color = 2131492916;
        public static final int disable_gray = 2131492921;
        public static final int divider_color = 2131492922;
        public static final int edit_divider_color = 2131492925;
        public static final int finish_hint_color = 2131492926;
        public static final int fuchsin = 2131492927;
        public static final int gray = 2131492930;
        public static final int gray_button_white = 2131492931;
        public static final int green = 2131492932;
        /**
         * green_backgroud and theme_backgroud keep that spelling; their values are 2131492933 and
         * 2131493008.
         */
        public static final int green_backgroud = 2131492933;
        public static final int hint_text_color = 2131492938;
        public static final int homepage_textcolor = 2131492944;
        public static final int light_black = 2131492949;
        public static final int light_black_color = 2131492950;
        public static final int light_blue_color = 2131492951;
        public static final int lightgray = 2131492952;
        public static final int list_bg = 2131492955;
        public static final int list_touch_bg = 2131492956;
        /**
         * The nine login_def_ fields hold the consecutive values 2131492957 to 2131492965 in
         * declaration order.
         */
        public static final int login_def_bg_global_color = 2131492957;
        public static final int login_def_bg_head_color = 2131492958;
        public static final int login_def_line_color = 2131492959;
        public static final int login_def_login_username = 2131492960;
        public static final int login_def_register_color = 2131492961;
        public static final int login_def_text_color = 2131492962;
        public static final int login_def_text_green_color = 2131492963;
        public static final int login_def_text_hint_color = 2131492964;
        public static final int login_def_white_color = 2131492965;
        /**
         * lucid (2131492966) and transparent (2131493012) are separate fields with unrelated
         * values.
         */
        public static final int lucid = 2131492966;
        public static final int new_bg_color = 2131492972;
        public static final int news_green = 2131492973;
        public static final int pop_window_sep = 2131492974;
        public static final int qq_color = 2131492983;
        public static final int setting_touch_blue_color = 2131492992;
        public static final int split_line = 2131492995;
        public static final int sub_theme_color = 2131492996;
        public static final int sub_title_color = 2131492997;
        public static final int table_title_text_color = 2131493002;
        public static final int text_color_2 = 2131493003;
        public static final int text_color_3 = 2131493004;
        public static final int theme_backgroud = 2131493008;
        public static final int theme_color = 2131493009;
        public static final int title_color = 2131493010;
        public static final int translate_gray = 2131493011;
        public static final int transparent = 2131493012;
        public static final int warning_color = 2131493025;
        public static final int weibo_color = 2131493026;
        public static final int weixin_color = 2131493027;
        public static final int word_color = 2131493029;
    }

    /**
     * Each int[] field here lists attribute identifiers, and each int field named with that
     * array's name and an underscore is an index into it. The final modifier fixes only the array
     * reference; each array is one shared instance, so an element written anywhere is seen by
     * every reader.
     */
    public static final class StyleableIds {
        /**
         * These three indices are declared in reverse order (2, 1, 0); the value, not the position
         * of the declaration, picks the array slot.
         */
        public static final int AccountModuleTheme_avatar_enable = 2;
        public static final int AccountModuleTheme_social_login_on_register_page = 1;
        public static final int AccountModuleTheme_trial_continuable = 0;
        /**
         * The array has 21 elements, the consecutive values 2130771972 to 2130771992, so element n
         * holds 2130771972 + n. Valid indices are 0 to 20, and each of them is named by exactly
         * one AccountModuleTheme_ constant in this holder. Inserting or reordering an element
         * shifts the meaning of every index after it; adding one at the end needs a new index
         * constant of 21.
         */
        public static final int[] AccountModuleTheme = new int[]{2130771972, 2130771973, 2130771974, 2130771975,
                2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983,
                2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991,
                2130771992};
        /**
         * The array has 3 elements, 2130772064 to 2130772066, matched by the RoundRectImageView_
         * indices 0 to 2 at the end of the holder.
         */
        public static final int[] RoundRectImageView = new int[]{2130772064, 2130772065, 2130772066};


        /**
         * The indices 3 to 20 are declared out of numeric order; for example color_main_highlight
         * is 9 but appears before color_action_bar_title (6).
         */
        public static final int AccountModuleTheme_drawable_action_bar_back = 3;
        public static final int AccountModuleTheme_drawable_dropdown_handle = 4;
        /**
         * AccountModuleTheme[AccountModuleTheme_color_main_highlight] is element 9, which holds
         * 2130771972 + 9 = 2130771981.
         */
        public static final int AccountModuleTheme_color_main_highlight = 9;
        public static final int AccountModuleTheme_color_action_bar_title = 6;
        public static final int AccountModuleTheme_drawable_right_arrow = 5;
        public static final int AccountModuleTheme_color_action_bar_action = 7;
        public static final int AccountModuleTheme_color_main_normal = 8;
        public static final int AccountModuleTheme_color_main_thin = 10;
        public static final int AccountModuleTheme_color_main_warning = 11;
        public static final int AccountModuleTheme_bg_button = 12;
        public static final int AccountModuleTheme_bg_button_warning = 13;
        /**
         * Index 14 selects 2130771986 from the array; changing this value without moving the array
         * element would read a different attribute.
         */
        public static final int AccountModuleTheme_user_protocol_url = 14;
        public static final int AccountModuleTheme_icon_password_show = 15;
        public static final int AccountModuleTheme_icon_password_hide = 16;
        public static final int AccountModuleTheme_icon_mail = 17;
        public static final int AccountModuleTheme_qq_visible = 18;
        public static final int AccountModuleTheme_weixin_visible = 19;
        /**
         * Index 20 is the last valid slot, holding 2130771992; an index of 21 or more would throw
         * ArrayIndexOutOfBoundsException on an array of length 21.
         */
        public static final int AccountModuleTheme_weibo_visible = 20;

        /**
         * These three indices select 2130772064, 2130772065 and 2130772066 from
         * RoundRectImageView; each index and its array element must change together.
         */
        public static final int RoundRectImageView_roundCornerLength = 0;
        public static final int RoundRectImageView_roundFrameWidth = 1;
        public static final int RoundRectImageView_roundFrameColor = 2;
    }

}

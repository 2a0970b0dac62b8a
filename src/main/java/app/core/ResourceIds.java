package app.core;

/**
 * Resource ids of the account screens, as named in StringResources.
 */
public final class ResourceIds {

    public static final class DrawableIds {
        public static final int btn_delete = StringResources.DrawableIds.btn_delete;
        public static final int icon_hide_password = StringResources.DrawableIds.icon_hide_password;
        public static final int icon_show_password = StringResources.DrawableIds.icon_show_password;
    }

    public static final class LayoutIds {
        public static final int hj_check_sign_input = StringResources.LayoutIds.hj_check_sign_input;
        public static final int hj_password_input = StringResources.LayoutIds.hj_password_input;
        public static final int login_loading_dialog = StringResources.LayoutIds.login_loading_dialog;
        public static final int login_log_list = StringResources.LayoutIds.login_log_list;
        public static final int login_log_list_item = StringResources.LayoutIds.login_log_list_item;
        public static final int new_password_input = StringResources.LayoutIds.new_password_input;
        public static final int widget_dialog_alert = StringResources.LayoutIds.widget_dialog_alert;
        public static final int widget_dialog_choose_photo = StringResources.LayoutIds.widget_dialog_choose_photo;
    }

    public static final class StringIds {
        public static final int account_code_access_deny = StringResources.StringIds.account_code_access_deny;
        public static final int account_code_anonymous_user_disallowed = StringResources.StringIds.account_code_anonymous_user_disallowed;
        public static final int account_code_exceed_quota = StringResources.StringIds.account_code_exceed_quota;
        public static final int account_code_invalid_access_token = StringResources.StringIds.account_code_invalid_access_token;
        public static final int account_code_no_active = StringResources.StringIds.account_code_no_active;
        public static final int account_code_no_network = StringResources.StringIds.account_code_no_network;
        public static final int account_code_token_error = StringResources.StringIds.account_code_token_error;
        public static final int account_code_unknown_error = StringResources.StringIds.account_code_unknown_error;
        public static final int avatar_upload_ing = StringResources.StringIds.avatar_upload_ing;
        public static final int can_not_find_crop_image_app = StringResources.StringIds.can_not_find_crop_image_app;
        public static final int get_dynamic_code = StringResources.StringIds.get_dynamic_code;
        public static final int error_tryagain = StringResources.StringIds.error_tryagain;
        public static final int msg_invalid_char = StringResources.StringIds.msg_invalid_char;
        public static final int msg_modify_username_fail = StringResources.StringIds.msg_modify_username_fail;
        public static final int msg_modify_username_success = StringResources.StringIds.msg_modify_username_success;
        public static final int msg_username_length_error = StringResources.StringIds.msg_username_length_error;
        public static final int networkIsUnavailable = StringResources.StringIds.networkIsUnavailable;
        public static final int no_webchat = StringResources.StringIds.no_webchat;
        public static final int no_weibo = StringResources.StringIds.no_weibo;
        public static final int request_fail = StringResources.StringIds.request_fail;
        public static final int request_success = StringResources.StringIds.request_success;
        public static final int reset_password_success = StringResources.StringIds.reset_password_success;
        public static final int rule_password = StringResources.StringIds.rule_password;
        public static final int select_picture_null = StringResources.StringIds.select_picture_null;
        public static final int sendsuccess_pleasecheck = StringResources.StringIds.sendsuccess_pleasecheck;
        public static final int user_name_empty = StringResources.StringIds.user_name_empty;
    }

    public static final class StyleableIds {
        public static final int[] RoundRectImageView = StringResources.StyleableIds.RoundRectImageView;
        public static final int RoundRectImageView_roundCornerLength = StringResources.StyleableIds.RoundRectImageView_roundCornerLength;
        public static final int RoundRectImageView_roundFrameColor = StringResources.StyleableIds.RoundRectImageView_roundFrameColor;
        public static final int RoundRectImageView_roundFrameWidth = StringResources.StyleableIds.RoundRectImageView_roundFrameWidth;
    }

    public static final class ViewIds {
        public static final int check_sign_bt = StringResources.ViewIds.check_sign_bt;
        public static final int check_sign_edittext = StringResources.ViewIds.check_sign_edittext;
        public static final int choose_from_gallery = StringResources.ViewIds.choose_from_gallery;
        public static final int common_dialog_boot = StringResources.ViewIds.common_dialog_boot;
        public static final int first_description = StringResources.ViewIds.first_description;
        public static final int imageview = StringResources.ViewIds.imageview;
        public static final int left_button = StringResources.ViewIds.left_button;
        public static final int listView = StringResources.ViewIds.listView;
        public static final int new_password_edittext = StringResources.ViewIds.new_password_edittext;
        public static final int new_password_show_bt = StringResources.ViewIds.new_password_show_bt;
        public static final int password_edittext = StringResources.ViewIds.password_edittext;
        public static final int password_input_forget = StringResources.ViewIds.password_input_forget;
        public static final int password_show_bt = StringResources.ViewIds.password_show_bt;
        public static final int right_button = StringResources.ViewIds.right_button;
        public static final int second_description = StringResources.ViewIds.second_description;
        public static final int take_photo = StringResources.ViewIds.take_photo;
        public static final int textView = StringResources.ViewIds.textView;
        public static final int title = StringResources.ViewIds.title;
        public static final int top_view = StringResources.ViewIds.top_view;
        public static final int vertical_line_view = StringResources.ViewIds.vertical_line_view;
    }
}

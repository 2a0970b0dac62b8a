/*
 * Groups the app's integer resource ids as constants in three nested holders: views, layouts and
 * strings. Other classes read them directly, for example the upgrade listeners passing
 * StringIds.upgrade_network_unavailable to getString. The values are plain literals with no link
 * to the build's resource table, so each must match the id Android assigned to the same resource.
 * If they drift apart, Resources lookups resolve a different resource or throw
 * Resources.NotFoundException.
 */
package app.core;

public final class AppResourceIds {
    /**
     * Ids of views inside the layouts below, meant for findViewById-style lookups.
     */
    public static final class ViewIds {
        public static final int action_settings = 2131558916;
        public static final int all = 2131558892;
        public static final int cancel = 2131558833;
        public static final int confirm = 2131558834;
        public static final int description = 2131558832;
        public static final int pro_bar = 2131558836;
        public static final int progress = 2131558835;
        public static final int title = 2131558445;
    }

    /**
     * Layout resource ids, meant for setContentView or layout inflation.
     */
    public static final class LayoutIds {
        public static final int main = 2130968685;
        public static final int my_dialog = 2130968690;
        public static final int my_loading_dialog = 2130968691;
        public static final int upgrade_activity = 2130968718;
    }

    /**
     * String resource ids, passed to getString when building toasts, dialogs and notifications;
     * names are kept exactly as the resources define them.
     */
    public static final class StringIds {
        public static final int action_settings = 2131099724;
        public static final int app_name = 2131099732;
        public static final int download_button_ok = 2131099789;
        public static final int download_dialog_ioerror_msg = 2131099794;
        public static final int download_dialog_neterror_msg = 2131099795;
        public static final int download_dialog_title = 2131099799;
        public static final int download_dialog_unkownerror_msg = 2131099800;
        public static final int download_progress = 2131099803;
        public static final int downloading = 2131099804;
        public static final int error_sdcard = 2131099811;
        public static final int hello_world = 2131099843;
        public static final int no_update = 2131099939;
        public static final int update_button_cancel = 2131100039;
        public static final int update_button_ok = 2131100040;
        public static final int update_content_tip = 2131100041;
        public static final int update_dialog_message = 2131100042;
        public static final int update_dialog_title = 2131100043;
        public static final int update_download_failed = 2131100044;
        public static final int update_download_success = 2131100045;
        public static final int update_must_button_ok = 2131100047;
        public static final int update_must_title = 2131100048;
        public static final int update_notification_title = 2131100049;
        public static final int update_title = 2131100051;
        public static final int upgrade_address_error = 2131100052;
        public static final int upgrade_network_unavailable = 2131100053;
        public static final int version_update_ignore = 2131100059;
        public static final int version_update_title = 2131100060;
        public static final int version_update_update_now = 2131100061;
    }
}

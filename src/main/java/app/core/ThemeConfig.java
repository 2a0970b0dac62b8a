/*
 * Mutable static theme and mode settings read across the app: debug and test switches, drawable
 * resource ids from StringResources.DrawableIds, ARGB colors, and a protocol page address.
 */
package app.core;

public class ThemeConfig {
    /**
     * Public and non-final, so any code can change these at run time, and later reads see the new
     * value.
     */
    public static boolean isDebug = true;
    public static boolean isTestMode = false;
    public static boolean isDefaultShown = false;

    public static int iconBack = StringResources.DrawableIds.icon_back;
    public static int iconDown = StringResources.DrawableIds.icon_down;
    /**
     * Colors are ARGB ints; the leading ff makes each one fully opaque.
     */
    public static int colorPrimary = 0xff222222;
    public static int colorPrimaryDark = 0xff4fb64c;
    public static int colorAccent = 0xff222222;
    public static int colorAccentDark = 0xff4fb64c;
    public static int colorText = 0xff999999;
    public static int colorBackground = 0xfffa5252;
    /**
     * These hold resource ids, not drawables, so they must be resolved through resources before
     * use.
     */
    public static int roundCornerGreenBg = StringResources.DrawableIds.round_corner_green_bg_state;
    public static int roundCornerFuchsinBg = StringResources.DrawableIds.round_corner_fuchsin_bg_state;
    public static int iconRightBig = StringResources.DrawableIds.icon_right_big;
    public static String protocolUrl = "http://pass.example/Protocol4app.aspx";
    public static int iconShowPassword = StringResources.DrawableIds.icon_show_password;
    public static int iconHidePassword = StringResources.DrawableIds.icon_hide_password;
    public static int picMailGreen = StringResources.DrawableIds.pic_mail_green;

    public static boolean isFlagB = true;
    public static boolean isFlagC = true;
    public static boolean isFlagD = true;
}

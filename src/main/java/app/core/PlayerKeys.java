/*
 * Produces per-user preference keys for player, grade and unit settings, picks the server base URL
 * from the login environment, and fills a tool download view with a fixed set of tool entries.
 * Each key is currentUserId plus a suffix, and the base URL is computed once when the class loads.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.quavivik.box.R;
import com.quavivik.framework.studytool.entity.ToolItem;
import com.quavivik.framework.studytool.entity.ToolItemType;
import com.quavivik.framework.studytool.widget.HJToolDownloadView;

public class PlayerKeys {

    public static final Environment2 environment;

    static {
        // environment must be set before baseUrl's initializer below calls baseUrlForEnv, because
        // static initializers run in textual order.
        environment = LoginConfig.getInstance().getEnvironment();
    }

    private static long cachedUserId = 0;

    public static String keyPrefix = "player";

    public static String baseUrl = baseUrlForEnv();

    public static String selectBookIdKey() {
        return currentUserId() + "_select_bookid";
    }

    public static String selectBookNameKey() {
        return currentUserId() + "_select_book_name";
    }

    public static String selectGradeKey() {
        return currentUserId() + "_select_grade";
    }

    public static String selectGradeTypeKey() {
        return currentUserId() + "_select_grade_type";
    }

    public static String playModeKey() {
        return currentUserId() + "_play_mode";
    }

    public static String playModeCountKey() {
        return currentUserId() + "_playmode_count";
    }

    public static String unitListKey() {
        return currentUserId() + "_unit_list";
    }

    public static String playerDurationKey() {
        return currentUserId() + "_player_duration";
    }

    public static String playerCurrentDurationKey() {
        return currentUserId() + "_player_current_duration";
    }

    public static String selectGradeNameKey() {
        return currentUserId() + "_select_grade_name";
    }

    public static String selectLevelNameKey() {
        return currentUserId() + "_select_level_name";
    }

    /**
     * Falls back to the last nonzero id seen, or to 0 before any is seen, so keys such as
     * "0_play_mode" result when no user has been seen yet.
     */
    private static long currentUserId() {
        long userId = UserManager.getInstance().getUserId();
        if (userId != 0) {
            cachedUserId = userId;
        }
        return cachedUserId;
    }

    public static String currentUnitKey() {
        return currentUserId() + "_currentunit";
    }

    public static String baseUrlForEnv() {
        switch (environment) {
            case ENV_ALPHA:
                return "http://203.0.113.10:8082/box/";
            case ENV_BETA:
                return "http://app.cdn.example/qabox/";
            default:
                return "http://app.cdn.example/box/";
        }
    }

    /**
     * A null or empty route gives null; any other route is appended to baseUrl as is, e.g. "list"
     * gives baseUrl followed by "list".
     */
    public static String buildUrl(String route) {
        if (TextUtils.isEmpty(route)) {
            return null;
        }
        return baseUrl + route;
    }

    /**
     * Builds one ToolItem per index of three parallel arrays, so names, switches and itemTypes
     * must keep the same length and order. The loop is bounded by names.length, so a shorter array
     * throws and a reordered one pairs the wrong labels, icons and types.
     */
    public static void populateToolView(final Context context, HJToolDownloadView toolView) {

        int[] names = {
                R.string.slidemenu_hj,
                R.string.slidemenu_wordplus,
                R.string.slidemenu_hjclass,
                R.string.slidemenu_dict,
                R.string.slidemenu_cctalk
        };
        int[] switches = {
                R.drawable.slidemenu_hj,
                R.drawable.slidemenu_wordplus,
                R.drawable.slidemenu_hjclass,
                R.drawable.slidemenu_dict,
                R.drawable.slidemenu_cctalk
        };
        ToolItemType[] itemTypes = new ToolItemType[]{
                ToolItemType.DAHUJIANG,
                ToolItemType.CICHANG,
                ToolItemType.WANGXIAO,
                ToolItemType.XIAOD,
                ToolItemType.CCTALK
        };

        for (int i = 0; i < names.length; i++) {
            // The factory supplies the item for its type; the name and icon are then overwritten
            // from the arrays, and items are added in array order.
            ToolItem toolItem = ToolItemFactory.createToolItem(context, itemTypes[i]);
            toolItem.setToolName(context.getString(names[i]));
            toolItem.setToolIconRes(switches[i]);
            toolView.addItems(toolItem);
        }
    }
}

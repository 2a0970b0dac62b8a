package app.core;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

/**
 * Holds the app's xUtils database (books, lessons, messages), opened once in AppContext.onCreate.
 */
public class ComponentInitializer {

    private static DbUtils db;

    public static void init(Context context) {
        db = DbUtils.create(context.getApplicationContext(), "box.db");
    }

    public static DbUtils getInstance() {
        return db;
    }

    public static DbUtils getDb() {
        return db;
    }

    public static DbUtils getDbUtils() {
        return db;
    }

    public static DbUtils getDatabase() {
        return db;
    }
}

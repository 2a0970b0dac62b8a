package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The analytics database (the file named at init), holding AnalyticsDatabase's table of reports
 * waiting to be sent.
 */
public class AnalyticsConfig2 extends SQLiteOpenHelper {

    private static AnalyticsConfig2 helper;

    private AnalyticsConfig2(Context context, String name) {
        super(context, name, null, 1);
    }

    public static void init(Context context, String name) {
        helper = new AnalyticsConfig2(context.getApplicationContext(), name);
    }

    public static SQLiteDatabase getInstance() {
        return helper.getWritableDatabase();
    }

    public static SQLiteDatabase getConfig() {
        return getInstance();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        AnalyticsDatabase.getInstance().createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

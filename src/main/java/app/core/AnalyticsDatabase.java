package app.core;

import android.database.Cursor;

/**
 * The table of analytics reports waiting to be sent: each row is one report (content) of one
 * kind (action_type); OldBatchReport sends them and deletes them.
 */
public class AnalyticsDatabase extends DatabaseTable<ShareParamsImpl> {

    private static final AnalyticsDatabase instance = new AnalyticsDatabase();

    private AnalyticsDatabase() {
        addColumn(new ColumnDef.ColumnDefBuilder("action_type", ColumnDef.ColumnType.INTEGER).build());
        addColumn(new ColumnDef.ColumnDefBuilder("content", ColumnDef.ColumnType.TEXT).build());
    }

    public static AnalyticsDatabase getInstance() {
        return instance;
    }

    @Override
    protected String getTableName() {
        return "analytics";
    }

    @Override
    protected ShareParamsImpl readRow(Cursor cursor) {
        ShareParamsImpl row = new ShareParamsImpl();
        row.setCode(cursor.getInt(cursor.getColumnIndex("_id")));
        row.setPlatform(cursor.getInt(cursor.getColumnIndex("action_type")));
        row.setContent(cursor.getString(cursor.getColumnIndex("content")));
        return row;
    }
}

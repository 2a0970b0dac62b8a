/*
 * Base class for one SQLite table. Subclasses supply the table name and turn a cursor row into an
 * entity, while the base builds the CREATE TABLE statement from its column list and runs insert,
 * delete and query. The constructor registers an auto-increment _id primary key and a NOT NULL
 * _lastModified text column before any subclass constructor body runs, so these two come first in
 * the generated SQL and in the query projection. Insert, delete and query each run under the write
 * lock of this instance's read-write lock.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class DatabaseTable<T> {

    /**
     * Each instance has its own lock, so two instances for the same table do not exclude each
     * other.
     */
    protected ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
    protected Lock readLock = rwLock.readLock();
    protected Lock writeLock = rwLock.writeLock();

    /**
     * List order is the column order of the CREATE statement and of getColumnNames; addColumn
     * keeps names unique.
     */
    private ArrayList<ColumnDef> columns;

    public DatabaseTable() {
        columns = new ArrayList<>();
        addColumn(new ColumnDef.ColumnDefBuilder("_id", ColumnDef.ColumnType.INTEGER)
                .constraint(ColumnDef.ColumnConstraint.PRIMARY_KEY,
                        ColumnDef.ColumnConstraint.AUTOINCREMENT).build());
        addColumn(new ColumnDef.ColumnDefBuilder("_lastModified", ColumnDef.ColumnType.TEXT)
                .constraint(ColumnDef.ColumnConstraint.NOT_NULL).build());
    }

    /**
     * Throws if db is null; otherwise the table is created only if it does not exist, so calling
     * it again on an existing table leaves that table unchanged.
     */
    protected void createTable(SQLiteDatabase db) {
        if (null == db) {
            throw new AppRuntimeException("database create error that SQLiteDatabase is null.");
        }
        executeCreate(db);
    }

    private void executeCreate(SQLiteDatabase db) {
        String tableName = getTableName();
        // A null or empty name is rejected before any SQL is built.
        if (TextUtils.isEmpty(tableName)) {
            throw new NullPointerException("Can't create table name.");
        }
        String sb = "CREATE TABLE IF NOT EXISTS " + tableName + buildColumnsSql();
        Log.i("create table:", sb);
        db.execSQL(sb);
    }

    /**
     * Each column becomes its name, its type enum name and each constraint's value, separated by
     * spaces, all wrapped in parentheses, e.g. "(_id INTEGER <constraints>,_lastModified TEXT
     * <constraint>)".
     */
    protected String buildColumnsSql() {
        StringBuilder colums = new StringBuilder();
        colums.append("(");

        // columns
        int size = columns.size();
        for (ColumnDef def : columns) {
            colums.append(def.getName()).append(String.format(" %s", def.getType().name()));
            // constraints
            ColumnDef.ColumnConstraint[] constraints = def.getConstraints();
            if (null != constraints) {
                for (int i = 0, length = constraints.length; i < length; i++) {
                    colums.append(String.format(" %s", def.getConstraints()[i].getValue()));
                }
            }
            // size counts down from the column total, so a comma follows every column but the
            // last; with 3 columns, commas come after the first and second only.
            if (--size > 0) {
                colums.append(",");
            }
        }
        colums.append(")");
        return colums.toString();
    }

    /**
     * A column whose name already exists is ignored and the first definition wins; returning this
     * allows chained calls.
     */
    protected final DatabaseTable<T> addColumn(ColumnDef def) {
        // ensure there is only single column with name
        synchronized (columns) {
            for (ColumnDef d : columns) {
                if (d.getName().equals(def.getName())) {
                    return this;
                }
            }
            columns.add(def);
            return this;
        }
    }

    protected abstract String getTableName();

    /**
     * Stamps _lastModified with the current time in milliseconds, overwriting any value the caller
     * put in cv, which is changed in place. Returns the row id from SQLiteDatabase.insert, or -1
     * on error.
     */
    public long insert(ContentValues cv, SQLiteDatabase db)
    {
        String tableName = getTableName();
        if (TextUtils.isEmpty(tableName)) {
            throw new NullPointerException("db name is null.");
        }

        try {
            writeLock.lock();
            cv.put("_lastModified", System.currentTimeMillis());
            return db.insert(getTableName(), null, cv);
        } finally {
            writeLock.unlock();
        }

    }

    /**
     * A null params deletes every row; otherwise the where clause and args come from params.
     * Returns the row count that SQLiteDatabase.delete reports.
     */
    public int delete(RequestParams3 params, SQLiteDatabase db) {
        String tableName = getTableName();
        if (TextUtils.isEmpty(tableName)) {
            throw new NullPointerException("db name is null.");
        }

        try {
            writeLock.lock();
            if (null == params) {
                return db.delete(getTableName(), null, null);
            }
            return db.delete(getTableName() , params.getWhere(), params.getWhereArgs());
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Reads the columns from getColumnNames, using params for where, group by, having and order by
     * when given, else the whole table. Rows that readRow maps to null are skipped. The cursor is
     * closed and the lock released even if reading throws.
     */
    public ArrayList<T> query(RequestParams3 params, SQLiteDatabase db)
    {
        Cursor cursor = null;
        ArrayList<T> entities = new ArrayList<>();
        try {
            writeLock.lock();
            String[] columnNames = getColumnNames();
            if (db == null){
                Log.e("Talbe", "db is null");
            }
            if (null == params) {
                cursor = db.query(getTableName() , columnNames, null, null, null, null, null);
            } else {
                cursor = db.query(getTableName() , columnNames,
                        params.getWhere(), params.getWhereArgs(), params.getGroupBy(), params.getHaving(), params.getOrderBy());

            }

            while (cursor.moveToNext()) {
                T t = readRow(cursor);
                if(t != null)
                    entities.add(t);
            }
        } finally {
            if(cursor != null)
                cursor.close();
            writeLock.unlock();
        }
        return entities;
    }

    /**
     * Names follow definition order, so in query's cursor _id is column 0 and _lastModified column
     * 1.
     */
    protected String [] getColumnNames(){
        int size = columns.size();
        String [] names = new String[size];
        for(int i = 0;i < size;i++){
            ColumnDef cd = columns.get(i);
            names[i] = cd.getName();
        }
        return names;
    }

    /**
     * Called once per row while the lock is held; returning null leaves that row out of the
     * result.
     */
    protected abstract T readRow(Cursor cursor);
}

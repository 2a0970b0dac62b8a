// Stand-in for xUtils 2 (com.lidroid.xutils): DbUtils stores annotated entity classes in an SQLite database
// (android.database.sqlite). A class's table is created on first use from its fields: @Table names it, @Id is the
// primary key (int/long ids autoincrement), @Column names a column (default: the field name), static fields and
// @Transient ones are left out. Values always go to SQLite as parameters.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtils {
    private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();
    private static final Map<Class<?>, TableInfo> TABLES = new HashMap<Class<?>, TableInfo>();

    private final Context appContext;
    private final SQLiteDatabase database;
    private final Set<String> createdTables = new HashSet<String>();

    private DbUtils(Context appContext, String dbName) {
        this.appContext = appContext;
        this.database = appContext.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
    }

    public static DbUtils create(Context context) {
        return create(context, "xUtils.db");
    }

    /** One instance per database name and application. */
    public static synchronized DbUtils create(Context context, String dbName) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DbUtils db = INSTANCES.get(dbName);
        if (db == null || db.appContext != app || !db.database.isOpen()) {
            db = new DbUtils(app, dbName);
            INSTANCES.put(dbName, db);
        }
        return db;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    // ---- writing

    /** Inserts the entity as a new row; an autoincrement id is given by the database and set on the entity. */
    public void save(Object entity) throws DbException {
        TableInfo t = table(entity.getClass());
        try {
            long rowId = database.insertOrThrow(t.name, null, values(t, entity, t.autoId, null));
            if (t.autoId) t.setId(entity, rowId);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void saveAll(List<?> entities) throws DbException {
        if (entities == null) return;
        database.beginTransaction();
        try {
            for (Object entity : entities) save(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Replaces the row with the entity's id, or inserts it when it has none. */
    public void saveOrUpdate(Object entity) throws DbException {
        TableInfo t = table(entity.getClass());
        if (!t.hasIdValue(entity)) {
            save(entity);
            return;
        }
        try {
            database.replaceOrThrow(t.name, null, values(t, entity, false, null));
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Sets the named columns (all when none are named) of the rows that match whereBuilder from the entity. */
    public void update(Object entity, WhereBuilder whereBuilder, String... columns) throws DbException {
        TableInfo t = table(entity.getClass());
        try {
            database.update(t.name, values(t, entity, true, columns), where(whereBuilder), args(whereBuilder));
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Sets the named columns (all when none are named) of each entity's row, found by its id. */
    public void updateAll(List<?> entities, String... columns) throws DbException {
        if (entities == null) return;
        database.beginTransaction();
        try {
            for (Object entity : entities) {
                TableInfo t = table(entity.getClass());
                update(entity, WhereBuilder.b(t.id.column, "=", t.id.get(entity)), columns);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Deletes the entity's row, found by its id. */
    public void delete(Object entity) throws DbException {
        TableInfo t = table(entity.getClass());
        delete(entity.getClass(), WhereBuilder.b(t.id.column, "=", t.id.get(entity)));
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        TableInfo t = table(entityType);
        try {
            database.delete(t.name, where(whereBuilder), args(whereBuilder));
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    // ---- reading

    public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        TableInfo t = table(entityType);
        return findFirst(Selector.from(entityType).where(t.id.column, "=", idValue));
    }

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        List<T> list = query(selector, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> List<T> findAll(Selector selector) throws DbException {
        return query(selector, selector.getLimit());
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    public long count(Selector selector) throws DbException {
        TableInfo t = table(selector.getEntityType());
        WhereBuilder w = selector.getWhereBuilder();
        String sql = "SELECT COUNT(*) FROM \"" + t.name + "\"" + (where(w) == null ? "" : " WHERE " + where(w));
        Cursor c = null;
        try {
            c = database.rawQuery(sql, args(w));
            return c.moveToFirst() ? c.getLong(0) : 0;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (c != null) c.close();
        }
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(Selector selector, int limit) throws DbException {
        TableInfo t = table(selector.getEntityType());
        WhereBuilder w = selector.getWhereBuilder();
        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(t.name).append('"');
        if (where(w) != null) sql.append(" WHERE ").append(where(w));
        if (selector.getOrderBy() != null) sql.append(" ORDER BY ").append(selector.getOrderBy());
        if (limit > 0) sql.append(" LIMIT ").append(limit);
        List<T> result = new ArrayList<T>();
        Cursor c = null;
        try {
            c = database.rawQuery(sql.toString(), args(w));
            while (c.moveToNext()) {
                Object entity = newInstance(selector.getEntityType());
                for (ColumnInfo col : t.columns) col.read(c, entity);
                result.add((T) entity);
            }
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (c != null) c.close();
        }
        return result;
    }

    private static Object newInstance(Class<?> type) throws Exception {
        java.lang.reflect.Constructor<?> ctor = type.getDeclaredConstructor();
        ctor.setAccessible(true);
        return ctor.newInstance();
    }

    private static String where(WhereBuilder w) {
        return w == null || w.getSql().length() == 0 ? null : w.getSql();
    }

    private static String[] args(WhereBuilder w) {
        return where(w) == null ? null : w.getArgs();
    }

    private ContentValues values(TableInfo t, Object entity, boolean skipId, String[] only) throws DbException {
        List<String> names = only == null || only.length == 0 ? null : Arrays.asList(only);
        ContentValues v = new ContentValues();
        for (ColumnInfo col : t.columns) {
            if (col == t.id && skipId) continue;
            if (names != null && !names.contains(col.column)) continue;
            col.put(v, entity);
        }
        return v;
    }

    // ---- table description

    private synchronized TableInfo table(Class<?> type) throws DbException {
        TableInfo t;
        synchronized (TABLES) {
            t = TABLES.get(type);
            if (t == null) {
                t = new TableInfo(type);
                TABLES.put(type, t);
            }
        }
        if (!createdTables.contains(t.name)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(t.name).append("\" (");
            for (int i = 0; i < t.columns.size(); i++) {
                ColumnInfo col = t.columns.get(i);
                if (i > 0) sql.append(", ");
                sql.append('"').append(col.column).append("\" ").append(col.sqlType);
                if (col == t.id) sql.append(t.autoId ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
            sql.append(')');
            try {
                database.execSQL(sql.toString());
            } catch (Exception e) {
                throw new DbException(e);
            }
            createdTables.add(t.name);
        }
        return t;
    }

    private static final class TableInfo {
        final String name;
        final List<ColumnInfo> columns = new ArrayList<ColumnInfo>();
        ColumnInfo id;
        final boolean autoId;

        TableInfo(Class<?> type) throws DbException {
            Table table = type.getAnnotation(Table.class);
            name = table != null && table.name().length() > 0 ? table.name() : type.getName().replace('.', '_');
            ColumnInfo fallbackId = null;
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())
                            || f.isAnnotationPresent(Transient.class) || f.isSynthetic() || sqlType(f.getType()) == null) {
                        continue;
                    }
                    Id idAnn = f.getAnnotation(Id.class);
                    Column colAnn = f.getAnnotation(Column.class);
                    String column = idAnn != null && idAnn.column().length() > 0 ? idAnn.column()
                            : colAnn != null && colAnn.column().length() > 0 ? colAnn.column() : f.getName();
                    ColumnInfo col = new ColumnInfo(f, column);
                    columns.add(col);
                    if (idAnn != null) id = col;
                    else if (fallbackId == null && ("id".equals(f.getName()) || "_id".equals(f.getName()))) fallbackId = col;
                }
            }
            if (id == null) id = fallbackId;
            if (id == null) throw new DbException("no @Id field in " + type.getName());
            Class<?> idType = id.field.getType();
            autoId = idType == int.class || idType == Integer.class || idType == long.class || idType == Long.class;
        }

        boolean hasIdValue(Object entity) {
            Object v = id.get(entity);
            return v != null && !(autoId && ((Number) v).longValue() == 0);
        }

        void setId(Object entity, long rowId) throws DbException {
            try {
                Class<?> idType = id.field.getType();
                if (idType == int.class || idType == Integer.class) id.field.set(entity, (int) rowId);
                else id.field.set(entity, rowId);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || Date.class.isAssignableFrom(type)) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
        if (type == String.class || type == char.class || type == Character.class) return "TEXT";
        if (type == byte[].class) return "BLOB";
        return null;
    }

    private static final class ColumnInfo {
        final Field field;
        final String column;
        final String sqlType;

        ColumnInfo(Field field, String column) {
            this.field = field;
            this.column = column;
            this.sqlType = sqlType(field.getType());
            field.setAccessible(true);
        }

        Object get(Object entity) {
            try {
                return field.get(entity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void put(ContentValues v, Object entity) {
            Object value = get(entity);
            if (value == null) v.putNull(column);
            else if (value instanceof Boolean) v.put(column, ((Boolean) value) ? 1 : 0);
            else if (value instanceof Date) v.put(column, ((Date) value).getTime());
            else if (value instanceof Integer || value instanceof Short || value instanceof Byte) v.put(column, ((Number) value).intValue());
            else if (value instanceof Long) v.put(column, (Long) value);
            else if (value instanceof Float || value instanceof Double) v.put(column, ((Number) value).doubleValue());
            else if (value instanceof byte[]) v.put(column, (byte[]) value);
            else v.put(column, String.valueOf(value));
        }

        void read(Cursor c, Object entity) throws IllegalAccessException {
            int i = c.getColumnIndex(column);
            if (i < 0) return;
            Class<?> type = field.getType();
            if (c.isNull(i)) {
                if (!type.isPrimitive()) field.set(entity, null);
                return;
            }
            if (type == int.class || type == Integer.class) field.set(entity, c.getInt(i));
            else if (type == long.class || type == Long.class) field.set(entity, c.getLong(i));
            else if (type == short.class || type == Short.class) field.set(entity, c.getShort(i));
            else if (type == byte.class || type == Byte.class) field.set(entity, (byte) c.getInt(i));
            else if (type == boolean.class || type == Boolean.class) field.set(entity, c.getInt(i) != 0);
            else if (type == float.class || type == Float.class) field.set(entity, c.getFloat(i));
            else if (type == double.class || type == Double.class) field.set(entity, c.getDouble(i));
            else if (type == char.class || type == Character.class) {
                String s = c.getString(i);
                if (s.length() > 0) field.set(entity, s.charAt(0));
            } else if (type == byte[].class) field.set(entity, c.getBlob(i));
            else if (Date.class.isAssignableFrom(type)) field.set(entity, new Date(c.getLong(i)));
            else field.set(entity, c.getString(i));
        }
    }
}

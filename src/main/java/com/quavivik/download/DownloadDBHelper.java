/*
 * Stores download records in a single SQLite table named downloads, creating it at schema version
 * 3 and adding missing columns when a version 1 or 2 database is opened. Reads turn each result
 * Cursor into DownloadInfo objects through parseInfos or parseInfo, which close any non-null
 * cursor they receive. Writes either build ContentValues from a DownloadInfo or take values
 * supplied by the caller. An ItemInfoBuilder can supply the where clause, arguments, grouping and
 * ordering for both queries and updates. All database access past the null checks runs inside
 * synchronized(lock), so calls on one helper instance do not interleave, and batch inserts,
 * deletes and updates each share one transaction.
 */
package com.quavivik.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.quavivik.download.model.DownloadInfo;

import app.core.DownloadColumns;
import app.core.ItemInfoBuilder;
import app.core.LongStringConverter;

public class DownloadDBHelper extends SQLiteOpenHelper {
	/**
	 * Raising this triggers onUpgrade, whose branches assume the target layout is the one
	 * createTable builds.
	 */
	private static final int VERSION = 3;
	/**
	 * Guards every read and write below, so one helper instance serializes its own database calls.
	 */
	private final Object lock = new Object();
	/**
	 * Set only in onCreate, so it stays null unless this helper created the database file; close()
	 * closes it when set.
	 */
	private SQLiteDatabase database = null;

	public DownloadDBHelper(Context context) {
		super(context, "downloads.db", null, VERSION);
	}

	public DownloadDBHelper(Context context, String name) {
		// A null or empty name falls back to the default file, so both constructors can open the
		// same database.
		super(context, TextUtils.isEmpty(name) ?  "downloads.db" : name, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		database = db;
		createTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each branch brings an older table to the version 3 layout: version 1 lacked mime_type,
		// task_modify_time and http_status, and version 2 lacked only http_status. Any other old
		// version is left as it is.
		if (oldVersion == 1) {
			upgradeFromVersion1(db);
		} else if (oldVersion == 2) {
			upgradeFromVersion2(db);
		}
	}
	
	private void addColumn(SQLiteDatabase db, String colname, String type, String defvalue) {
		// defvalue is pasted into the SQL as written, so string defaults must carry their own
		// quotes, as in "''"; e.g. ("http_status", "INTEGER", "0") gives ALTER TABLE downloads ADD
		// http_status INTEGER DEFAULT 0;
		final String format = "ALTER TABLE %s ADD %s %s DEFAULT %s;";
		final String sql = String.format(format, "downloads", colname, type, defvalue);
		db.execSQL(sql);
	}
	
	private void upgradeFromVersion1(SQLiteDatabase db) {
		addColumn(db, "mime_type", "VARCHAR", "''");
		addColumn(db, "task_modify_time", "INTEGER", "0");
		addColumn(db, "http_status", "INTEGER", "0");
	}
	
	private void upgradeFromVersion2(SQLiteDatabase db) {
		addColumn(db, "http_status", "INTEGER", "0");
	}

	private void createTable(SQLiteDatabase db) {
		try {
			StringBuilder sb = new StringBuilder();
			// Dropping first means this also resets an existing table, and any rows stored in it
			// are lost.
			sb.append("DROP TABLE IF EXISTS ").append("downloads");
			db.execSQL(sb.toString());
			sb.delete(0, sb.length());
			// The defaults here (priority 10, status 190, sizes 0) match the field defaults in
			// DownloadInfo, so a row inserted with partial values reads back like a freshly built
			// object.
			sb.append("CREATE TABLE ").append("downloads").append("(");
			sb.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
			sb.append("task_id VARCHAR, ");
			sb.append("task_url TEXT, ");
			sb.append("task_priority INTEGER DEFAULT 10, ");
			sb.append("task_status INTEGER DEFAULT 190, ");
			sb.append("total_bytes INTEGER DEFAULT 0, ");
			sb.append("downloaded_bytes INTEGER DEFAULT 0, ");
			sb.append("file_path TEXT, ");
			sb.append("target_name VARCHAR, ");
			sb.append("task_filename TEXT, ");
			sb.append("task_timestamp INTEGER DEFAULT 0, ");
			sb.append("plus_info_1 VARCHAR, ");
			sb.append("plus_info_2 VARCHAR, ");
			sb.append("plus_info_3 VARCHAR, ");
			sb.append("error_code INTEGER DEFAULT 0, ");
			sb.append("mime_type VARCHAR, ");
			sb.append("task_modify_time INTEGER DEFAULT 0, ");
			sb.append("http_status INTEGER DEFAULT 0");
			sb.append(");");
			db.execSQL(sb.toString());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void close() {
		if (database != null) {
			database.close();
		}
		super.close();
	}
	
	/**
	 * 按条件构造器进行查询
	 * 
	 * @param builder
	 *            查询构造
	 */
	public DownloadInfo[] queryByBuilder(ItemInfoBuilder builder) {
		// No builder means no filter, so every row is returned.
		if (builder == null) {
			return queryAll();
		}
		synchronized (lock) {
			SQLiteDatabase db = getReadableDatabase();
			Cursor cursor = db.query("downloads",
					DownloadColumns.columns, builder.getSelection(), builder.getSelectionArgs(),
					builder.getGroupBy(), builder.getHaving(),
					builder.getOrderBy());
			// parseInfos closes the cursor before returning, so callers get plain objects and hold
			// no open cursor.
			return parseInfos(cursor);
		}
	}

	/**
	 * 查询数据库(获取所有文件信息)
	 * 
	 * @return 文件信息数组
	 */
	public DownloadInfo[] queryAll() {
		synchronized (lock) {
			SQLiteDatabase db = getReadableDatabase();
			Cursor cursor = db.query("downloads",
					DownloadColumns.columns, null, null, null, null, null);
			return parseInfos(cursor);
		}
	}

	/**
	 * 根据id查找下载项
	 */
	public DownloadInfo queryById(long id) {
		synchronized (lock) {
			SQLiteDatabase db = getReadableDatabase();
			Cursor cursor = db.query("downloads",
					DownloadColumns.columns, "_id=?", new String[] { LongStringConverter.convert(id) }, null, null,
					null);
			// Yields null when no row has this id.
			return parseInfo(cursor);
		}
	}

	private DownloadInfo[] parseInfos(Cursor cursor) {
		// A null cursor gives null, while a query with no rows gives an empty array; e.g. three
		// matching rows fill results[0..2] in cursor order.
		if (cursor != null) {
			cursor.moveToFirst();
			int count = cursor.getCount();
			DownloadInfo[] results = new DownloadInfo[count];
			int i = 0;
			// The loop stops once the cursor passes the last row, so at most count entries are
			// written.
			while (count > 0 && !cursor.isAfterLast()) {
				results[i] = new DownloadInfo(cursor);
				cursor.moveToNext();
				i++;
			}
			cursor.close();
			return results;
		}
		return null;
	}

	private DownloadInfo parseInfo(Cursor cursor) {
		DownloadInfo result = null;
		if (cursor != null) {
			// Only the first row is read; if several rows matched, the rest are ignored.
			int count = cursor.getCount();
			if (count > 0) {
				cursor.moveToFirst();
				result = new DownloadInfo(cursor);
			}
			cursor.close();
		}
		return result;
	}

	/**
	 * 查询状态为197的下载项
	 */
	public DownloadInfo[] queryByTaskStatus() {
		synchronized (lock) {
			SQLiteDatabase db = getReadableDatabase();
			Cursor cursor = db.query("downloads",
					DownloadColumns.columns, "task_status=?",
					new String[] { LongStringConverter.convert(197) }, null, null,
					null);
			return parseInfos(cursor);
		}
	}

	public DownloadInfo[] insert(DownloadInfo... infos) {
		// Null or empty input returns null without opening the database.
		if (infos == null || infos.length <= 0) {
			return null;
		}
		synchronized (lock) {
			SQLiteDatabase db = getWritableDatabase();
			db.beginTransaction();
			for (DownloadInfo info : infos) {
				// Each info gets one value for both add and modify time, then its new row id;
				// SQLiteDatabase.insert returns -1 for a row it could not insert, and update()
				// later rejects that id because it is not above 0.
				long ts = System.currentTimeMillis();
				info.setAddTime(ts);
				info.setModifyTime(ts);
				long id = db.insert("downloads", null,
						toContentValues(info));
				info.setId(id);
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		}
		// The same array is returned, now carrying ids and times, so callers can use either
		// reference.
		return infos;
	}

	private ContentValues toContentValues(DownloadInfo info) {
		// Only identity, location, name, mime type, timestamps and the extra fields are written;
		// priority, status, sizes and error code take their column defaults on insert, and
		// task_filename and http_status take theirs as well.
		ContentValues values = new ContentValues();
		values.put("task_id", info.getTag());
		values.put("task_url", info.getUrl());
		values.put("file_path", info.getPath());
		values.put("target_name", info.getTaskName());
		values.put("mime_type", info.getMimeType());
		// The stored timestamps come from this clock read, separate from the times insert sets on
		// the object.
		final long ts = System.currentTimeMillis();
		values.put("task_timestamp", ts);
		values.put("task_modify_time", ts);
		values.put("plus_info_1", info.getPlusInfo1());
		values.put("plus_info_2", info.getPlusInfo2());
		values.put("plus_info_3", info.getPlusInfo3());
		return values;
	}

	public int delete(long... ids) {
		// Sums the rows actually removed; an id with no row adds 0, and an empty id list returns 0
		// after an empty transaction.
		int cnt = 0;
		synchronized (lock) {
			SQLiteDatabase db = getWritableDatabase();
			db.beginTransaction();
			for (long id : ids) {
				cnt += db.delete(
						"downloads",
						"_id=?",
						new String[] { LongStringConverter.convert(id) });
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		}
		return cnt;
	}

	public int update(DownloadInfo info) {
		// An id of 0 (ID_INVALID) or below marks an object never stored, so nothing is written and
		// 0 is returned.
		if (info == null || info.getId() <= 0) {
			return 0;
		}
		synchronized (lock) {
			SQLiteDatabase db = getWritableDatabase();
			// convert2ContentValues writes every column, _id included with its current value, so
			// the whole row takes this object's fields.
			return db.update("downloads", info.convert2ContentValues(),
					"_id=?", new String[] { LongStringConverter.convert(info.getId()) });
		}
	}

	public int updateAll(DownloadInfo... infos) {
		if (infos == null || infos.length <= 0) {
			return 0;
		}
		int cnt = 0;
		synchronized (lock) {
			SQLiteDatabase db = getWritableDatabase();
			db.beginTransaction();
			// Unlike update, ids are not checked here; an info with id 0 matches no row and adds 0
			// to the count.
			for (DownloadInfo info : infos) {
				cnt += db.update("downloads",
						info.convert2ContentValues(), "_id=?",
						new String[] { LongStringConverter.convert(info.getId()) });
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		}
		return cnt;
	}

	public int updateById(ContentValues values) {
		// values must contain _id; that value is also written back to the same row as part of the
		// update.
		long id = values.getAsLong("_id");
		if (id <= 0) {
			return 0;
		}
		int cnt = 0;
		synchronized (lock) {
			SQLiteDatabase db = getWritableDatabase();
			cnt += db.update("downloads", values, "_id"
					+ "=?", new String[] { LongStringConverter.convert(id) });
		}
		return cnt;
	}

	public int updateByBuilder(ContentValues values, ItemInfoBuilder builder) {
		// Without a builder this updates by the _id inside values, so values must then carry one.
		if (builder == null) {
			return updateById(values);
		}
		int cnt = 0;
		synchronized (lock) {
			SQLiteDatabase db = getWritableDatabase();
			// The builder's selection may match many rows, and the return is how many were
			// changed.
			cnt += db.update("downloads", values, builder.getSelection(),
					builder.getSelectionArgs());
		}
		return cnt;
	}
}

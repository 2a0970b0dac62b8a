/*
 * Holds one row of the downloads table as a mutable object and converts it between the forms the
 * code uses: a database Cursor, ContentValues and an Android Parcel. Each of these paths reads or
 * writes the same 18 fields. The Parcel constructor reads them in exactly the order writeToParcel
 * writes them. Defaults for priority and status match the column defaults used when the table is
 * created, and the id stays ID_INVALID until a row id is assigned. convert2ContentValues produces
 * a full row with _id, which is what the database update paths send.
 */
package com.quavivik.download.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import app.core.DownloadInfoCreator;

public class DownloadInfo implements Parcelable {
	/**
	 * 0 means the object has no database row yet; SQLite row ids start at 1, so a stored row never
	 * carries it.
	 */
	public static final int ID_INVALID = 0;
	public static final Parcelable.Creator<DownloadInfo> CREATOR = new DownloadInfoCreator();
	/** 在数据库的索引 */
	private long mId = ID_INVALID;
	/** 下载项的标识 */
	private String mTag;
	/** 下载URL */
	private String mUrl;
	/** 下载位置 */
	private String mPath;
	/** 下载优先级 */
	private int mPriority = 10;
	/** 下载状态 */
	private int mStatus = 190;
	/** 总共的字节数 */
	private long mTotalSize = 0;
	/** 已经下载字节数 */
	private long mDownloadedBytes = 0;
	/** 错误代码 */
	private int mErrorCode = 0;
	/** 任务名称 */
	private String mTaskName;
	/** 添加时间 */
	private long mAddTime = 0;
	/** 修改时间 */
	private long mModifyTime = 0;
	/** 预留字段 */
	private String mPlusInfo1;
	private String mPlusInfo2;
	private String mPlusInfo3;
	/**
	 * Rows in a table upgraded from version 1 read an empty string here by default, while rows
	 * inserted into a new table without a mime type read null.
	 */
	private String mMimeType;
	/** 文件名 */
	private String mFileName;
	/**
	 * No initializer, so it is 0 until set, the same as the column default.
	 */
	private int mHttpStatus;

	/**
	 * Leaves every field at its default, the id included, until setters or insert fill them.
	 */
	public DownloadInfo() {
	}
	
	public DownloadInfo(long id) {
		mId = id;
	}

	public DownloadInfo(ContentValues values) {
		// Every numeric key must be present: getAsLong and getAsInteger return null for a missing
		// key, and unboxing that null throws NullPointerException. Missing string keys just give
		// null.
		mId = values.getAsLong("_id");
		mTag = values.getAsString("task_id");
		mUrl = values.getAsString("task_url");
		mPath = values.getAsString("file_path");
		mPriority = values.getAsInteger("task_priority");
		mStatus = values.getAsInteger("task_status");
		mTotalSize = values.getAsLong("total_bytes");
		mDownloadedBytes = values.getAsLong("downloaded_bytes");
		mErrorCode = values.getAsInteger("error_code");
		mAddTime = values.getAsLong("task_timestamp");
		mModifyTime = values.getAsLong("task_modify_time");
		mTaskName = values.getAsString("target_name");
		mFileName = values.getAsString("task_filename");
		mPlusInfo1 = values.getAsString("plus_info_1");
		mPlusInfo2 = values.getAsString("plus_info_2");
		mPlusInfo3 = values.getAsString("plus_info_3");
		mMimeType = values.getAsString("mime_type");
		mHttpStatus = values.getAsInteger("http_status");
	}

	public DownloadInfo(Cursor cursor) {
		// Every column must be in the cursor's projection, since getColumnIndexOrThrow throws
		// IllegalArgumentException for a missing name; the cursor must already be positioned on a
		// row.
		mId = cursor
				.getLong(cursor.getColumnIndexOrThrow("_id"));
		mTag = cursor.getString(cursor
				.getColumnIndexOrThrow("task_id"));
		mUrl = cursor.getString(cursor
				.getColumnIndexOrThrow("task_url"));
		mPath = cursor.getString(cursor
				.getColumnIndexOrThrow("file_path"));
		mPriority = cursor.getInt(cursor
				.getColumnIndexOrThrow("task_priority"));
		mStatus = cursor.getInt(cursor
				.getColumnIndexOrThrow("task_status"));
		mTotalSize = cursor.getLong(cursor
				.getColumnIndexOrThrow("total_bytes"));
		mDownloadedBytes = cursor.getLong(cursor
				.getColumnIndexOrThrow("downloaded_bytes"));
		mErrorCode = cursor.getInt(cursor
				.getColumnIndexOrThrow("error_code"));
		mAddTime = cursor.getLong(cursor
				.getColumnIndexOrThrow("task_timestamp"));
		mModifyTime = cursor.getLong(cursor
				.getColumnIndexOrThrow("task_modify_time"));
		mTaskName = cursor.getString(cursor
				.getColumnIndexOrThrow("target_name"));
		mFileName = cursor.getString(cursor
				.getColumnIndexOrThrow("task_filename"));
		mPlusInfo1 = cursor.getString(cursor
				.getColumnIndexOrThrow("plus_info_1"));
		mPlusInfo2 = cursor.getString(cursor
				.getColumnIndexOrThrow("plus_info_2"));
		mPlusInfo3 = cursor.getString(cursor
				.getColumnIndexOrThrow("plus_info_3"));
		mMimeType = cursor.getString(cursor
				.getColumnIndexOrThrow("mime_type"));
		mHttpStatus = cursor.getInt(cursor
				.getColumnIndexOrThrow("http_status"));
	}
	
	public DownloadInfo(Parcel in) {
		// Reads in the exact order writeToParcel writes, so changing one without the other shifts
		// every later field.
		mId = in.readLong();
		mTag = in.readString();
		mUrl = in.readString();
		mPath = in.readString();
		mPriority = in.readInt();
		mStatus = in.readInt();
		mTotalSize = in.readLong();
		mDownloadedBytes = in.readLong();
		mErrorCode = in.readInt();
		mAddTime = in.readLong();
		mModifyTime = in.readLong();
		mTaskName = in.readString();
		mFileName = in.readString();
		mPlusInfo1 = in.readString();
		mPlusInfo2 = in.readString();
		mPlusInfo3 = in.readString();
		mMimeType = in.readString();
		mHttpStatus = in.readInt();
	}

	/**
	 * 
	 * @param tag	任务tag
	 * @param url	下载的URL
	 * @param path	下载的路径
	 * @param name	任务名称
	 */
	public DownloadInfo(String tag, String url, String path, String name, String mimeType) {
		// Id, priority, status, sizes and times stay at their defaults; insert later fills the id
		// and the times.
		mTag = tag;
		mUrl = url;
		mPath = path;
		mTaskName = name;
		mMimeType = mimeType;
	}
	
	public long getId() {
		return mId;
	}

	public String getTag() {
		return mTag;
	}

	public String getUrl() {
		return mUrl;
	}

	public String getPath() {
		return mPath;
	}

	public int getPriority() {
		return mPriority;
	}

	public int getStatus() {
		return mStatus;
	}

	public long getTotalSize() {
		return mTotalSize;
	}

	public long getDownloadedBytes() {
		return mDownloadedBytes;
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	public long getAddTime() {
		return mAddTime;
	}

	public long getModifyTime() {
		return mModifyTime;
	}

	public String getTaskName() {
		return mTaskName;
	}

	public String getFileName() {
		return mFileName;
	}

	public String getPlusInfo1() {
		return mPlusInfo1;
	}

	public String getPlusInfo2() {
		return mPlusInfo2;
	}

	public String getPlusInfo3() {
		return mPlusInfo3;
	}

	public String getMimeType() {
		return mMimeType;
	}

	/**
	 * DownloadDBHelper.insert calls this with the new row id, which is -1 if the insert failed.
	 */
	public void setId(long id) {
		mId = id;
	}

	public void setTag(String tag) {
		mTag = tag;
	}

	public void setUrl(String url) {
		mUrl = url;
	}

	public void setPath(String path) {
		mPath = path;
	}

	public void setPriority(int priority) {
		mPriority = priority;
	}

	public void setStatus(int status) {
		mStatus = status;
	}

	public void setTotalSize(long totalSize) {
		mTotalSize = totalSize;
	}

	public void setDownloadedBytes(long downloadedBytes) {
		mDownloadedBytes = downloadedBytes;
	}

	public void setErrorCode(int errorCode) {
		mErrorCode = errorCode;
	}

	public void setAddTime(long addTime) {
		mAddTime = addTime;
	}

	public void setModifyTime(long modifyTime) {
		mModifyTime = modifyTime;
	}

	public void setTaskName(String taskName) {
		mTaskName = taskName;
	}

	public void setFileName(String fileName) {
		mFileName = fileName;
	}

	public void setPlusInfo1(String plusInfo1) {
		mPlusInfo1 = plusInfo1;
	}

	public void setPlusInfo2(String plusInfo2) {
		mPlusInfo2 = plusInfo2;
	}

	public void setPlusInfo3(String plusInfo3) {
		mPlusInfo3 = plusInfo3;
	}

	public void setMimeType(String mimeType) {
		mMimeType = mimeType;
	}

	public int getHttpStatus() {
		return mHttpStatus;
	}

	public void setHttpStatus(int httpStatus) {
		mHttpStatus = httpStatus;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no special content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order must mirror the Parcel constructor field for field; flags are ignored.
		dest.writeLong(mId);
		dest.writeString(mTag);
		dest.writeString(mUrl);
		dest.writeString(mPath);
		dest.writeInt(mPriority);
		dest.writeInt(mStatus);
		dest.writeLong(mTotalSize);
		dest.writeLong(mDownloadedBytes);
		dest.writeInt(mErrorCode);
		dest.writeLong(mAddTime);
		dest.writeLong(mModifyTime);
		dest.writeString(mTaskName);
		dest.writeString(mFileName);
		dest.writeString(mPlusInfo1);
		dest.writeString(mPlusInfo2);
		dest.writeString(mPlusInfo3);
		dest.writeString(mMimeType);
		dest.writeInt(mHttpStatus);
	}
	
	public ContentValues convert2ContentValues() {
		// All 18 columns are written, so an update with these values overwrites every stored
		// field, including any changed in the database since this object was read.
		ContentValues values = new ContentValues();
		values.put("_id", mId);
		values.put("task_id", mTag);
		values.put("task_url", mUrl);
		values.put("file_path", mPath);
		values.put("task_priority", mPriority);
		values.put("task_status", mStatus);
		values.put("total_bytes", mTotalSize);
		values.put("downloaded_bytes", mDownloadedBytes);
		values.put("error_code", mErrorCode);
		values.put("task_timestamp", mAddTime);
		values.put("task_modify_time", mModifyTime);
		values.put("target_name", mTaskName);
		values.put("task_filename", mFileName);
		values.put("plus_info_1", mPlusInfo1);
		values.put("plus_info_2", mPlusInfo2);
		values.put("plus_info_3", mPlusInfo3);
		values.put("mime_type", mMimeType);
		values.put("http_status", mHttpStatus);
		return values;
	}
	
	public static DownloadInfo from(ContentValues values) {
		// Has the same requirements as the ContentValues constructor: every numeric key must be
		// present.
		return new DownloadInfo(values);
	}
	
	public static ContentValues[] convert2ContentValuesArray(DownloadInfo[] infos) {
		// A null array gives null and an empty array gives an empty result; each element must be
		// non-null, since each one is asked for its values.
		if (infos == null) {
			return null;
		}
		int size = infos.length;
		ContentValues[] results = new ContentValues[size];
		for (int i = 0; i < size; i++) {
			results[i] = infos[i].convert2ContentValues();
		}
		return results;
	}
}

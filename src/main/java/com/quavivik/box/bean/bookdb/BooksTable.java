/*
 * Maps one row of the xUtils-managed books table, keyed per user, and also carries list-screen
 * state that is never stored. createObjWith builds a row from a catalog bean and a user id, the
 * getters and setters move single values, and toString prints the stored identity and text fields
 * for logging. Fields marked @Transient live only in memory and are not restored when a row is
 * read back from the database.
 */
package com.quavivik.box.bean.bookdb;

import com.quavivik.box.bean.ClassCatalogAllBean;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

/**
 * Table and column names come from BooksTableColumns, so the two classes must change together.
 */
@Table(name = BooksTableColumns.TABLE_NAME)
public class BooksTable {
	/**新书：未下载*/
	@Transient
	public static final int BOOK_NEW = 0;
	/**下载中*/
	@Transient
	public static final int BOOK_DOWNLOADING = 1;
	/**暂停*/
	@Transient
	public static final int BOOK_PAUSED = 2;
	/**下载完成*/
	@Transient
	public static final int BOOK_COMPLETED = 3;
	/**
	 * 主表 id
	 */
	@Id(column = BooksTableColumns.COLUMN_ID)
	private int mId;
	/**
	 * 书籍id
	 */
	@Column(column = BooksTableColumns.COLUMN_BOOK_ID)
	private String mBookId;
	/**
	 * 书籍名称
	 */
	@Column(column = BooksTableColumns.COLUMN_BOOK_NAME)
	private String mBookName;
	/**
	 * 书籍封面图片
	 */
	@Column(column = BooksTableColumns.COLUMN_BOOK_ICON)
	private String mBookIcon;
	/**
	 * 书籍播放页图片地址
	 */
	@Column(column = BooksTableColumns.COLUMN_PLAY_ICON)
	private String mPlayIcon;
	/**
	 * 用户id
	 */
	@Column(column = BooksTableColumns.COLUMN_USER_ID)
	private String mUserId;
	/**
	 * 书籍版本号
	 */
	@Column(column = BooksTableColumns.COLUMN_BOOK_VERSION)
	private int mBookVersion;
	/**
	 * 书籍简介
	 */
	@Column(column = BooksTableColumns.COLUMN_BOOK_DES)
	private String mBookDes;
	
	
	/**
	 * Stored download flag; the column's own note says 0 means the book is not downloaded and 1
	 * means it is. New objects start at 0, including those made by createObjWith.
	 */
	@Column(column = BooksTableColumns.COLUMN_IS_DOWNLOADED)
	private int mIsDownloaded = 0;
	@Transient
	private long bookSize;
	@Transient
	private boolean isChecked = false;
	@Transient
	private boolean isShown = false;
	/**
	 * Both the reader flag and the hit count are stored as text, exactly as the catalog bean
	 * returns them.
	 */
	@Column(column = BooksTableColumns.COLUMN_IS_READER)
	private String isReader;
	@Column(column = BooksTableColumns.COLUMN_HITS)
	private String hits;
	
	/**
	 * @return the mIsDownloaded
	 */
	public int getIsDownloaded() {
		return mIsDownloaded;
	}
	/**
	 * @param mIsDownloaded the mIsDownloaded to set
	 */
	public void setIsDownloaded(int mIsDownloaded) {
		this.mIsDownloaded = mIsDownloaded;
	}
	/**
	 * @return the mPlayIcon
	 */
	public String getPlayIcon() {
		return mPlayIcon;
	}
	/**
	 * @param mPlayIcon the mPlayIcon to set
	 */
	public void setPlayIcon(String mPlayIcon) {
		this.mPlayIcon = mPlayIcon;
	}
	/**
	 * @return the mId
	 */
	public int getId() {
		return mId;
	}
	/**
	 * @param mId the mId to set
	 */
	public void setId(int mId) {
		this.mId = mId;
	}
	/**
	 * @return the mBookId
	 */
	public String getBookId() {
		return mBookId;
	}
	/**
	 * @param mBookId the mBookId to set
	 */
	public void setBookId(String mBookId) {
		this.mBookId = mBookId;
	}
	/**
	 * @return the mBookName
	 */
	public String getBookName() {
		return mBookName;
	}
	/**
	 * @param mBookName the mBookName to set
	 */
	public void setBookName(String mBookName) {
		this.mBookName = mBookName;
	}
	/**
	 * @return the mBookIcon
	 */
	public String getBookIcon() {
		return mBookIcon;
	}
	/**
	 * @param mBookIcon the mBookIcon to set
	 */
	public void setBookIcon(String mBookIcon) {
		this.mBookIcon = mBookIcon;
	}
	/**
	 * @return the mBookVersion
	 */
	public int getBookVersion() {
		return mBookVersion;
	}
	/**
	 * @param mBookVersion the mBookVersion to set
	 */
	public void setBookVersion(int mBookVersion) {
		this.mBookVersion = mBookVersion;
	}
	/**
	 * @return the mBookDes
	 */
	public String getBookDes() {
		return mBookDes;
	}
	/**
	 * @param mBookDes the mBookDes to set
	 */
	public void setBookDes(String mBookDes) {
		this.mBookDes = mBookDes;
	}
	/**
	 * @return the mUserId
	 */
	public String getUserId() {
		return mUserId;
	}
	/**
	 * @param mUserId the mUserId to set
	 */
	public void setUserId(String mUserId) {
		this.mUserId = mUserId;
	}
	
	public long getBookSize() {
		return bookSize;
	}
	public void setBookSize(long bookSize) {
		this.bookSize = bookSize;
	}
	
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	
	public boolean isShown() {
		return isShown;
	}
	public void setShown(boolean isShown) {
		this.isShown = isShown;
	}
	
	public String getReader() {
		return isReader;
	}
	public void setReader(String isReader) {
		this.isReader = isReader;
	}
	public String getHits() {
		return hits;
	}
	public void setHits(String hits) {
		this.hits = hits;
	}
	/**
	 * Copies the catalog bean's id, title, two images, description, reader flag, hits and version
	 * into a new row for the given user; mId and mIsDownloaded are left at 0. A null bean throws
	 * NullPointerException. A version string such as "3" becomes 3, while a null or non-numeric
	 * one makes Integer.parseInt throw NumberFormatException.
	 */
	public static BooksTable createObjWith(ClassCatalogAllBean classCatalogAllBean, String userId) {
		BooksTable retBooksTable = new BooksTable();
		retBooksTable.setBookId(classCatalogAllBean.getId());
		retBooksTable.setBookName(classCatalogAllBean.getTitle());
		retBooksTable.setBookIcon(classCatalogAllBean.getPlayerBackground());
		retBooksTable.setPlayIcon(classCatalogAllBean.getImage());
		retBooksTable.setBookDes(classCatalogAllBean.getDescription());
		retBooksTable.setReader(classCatalogAllBean.getReader());
		retBooksTable.setBookVersion(Integer.parseInt(classCatalogAllBean.getVersion()));
		retBooksTable.setUserId(userId);
		retBooksTable.setHits(classCatalogAllBean.getHits());
		return retBooksTable;
	}

	/**
	 * Leaves out the download flag, reader flag, hits and the transient fields; each result ends
	 * with a newline, so several rows logged together print on separate lines.
	 */
	@Override
	public String toString() {
		return "id=" + mId
				+ "," + "bookid=" + mBookId
				+ "," + "bookname=" + mBookName
				+ "," + "bookicon=" + mBookIcon
				+ "," + "playicon=" + mPlayIcon
				+ "," + "bookversion=" + mBookVersion
				+ "," + "bookdes=" + mBookDes
				+ "," + "userid=" + mUserId
				+ "\n" ;
	}
}

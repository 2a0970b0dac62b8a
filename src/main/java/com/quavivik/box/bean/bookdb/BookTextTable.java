package com.quavivik.box.bean.bookdb;

import com.quavivik.box.bean.ClassCatalogItemBean2;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * One row per text of a book, mapped by xUtils; each field's column name comes from
 * BookTextTableColumns, so the constants there fix the stored schema.
 */
@Table(name = BookTextTableColumns.TABLE_NAME)
public class BookTextTable {
	/**
	 * 主表 id
	 */
	@Id(column = BookTextTableColumns.COLUMN_ID)
	private int mId;
	/**
	 * 课文id
	 */
	@Column(column = BookTextTableColumns.COLUMN_TEXT_ID)
	private String mTextId;
	/**
	 * 课文题目
	 */
	@Column(column = BookTextTableColumns.COLUMN_TEXT_TITLE)
	private String mTextTitle;
	/**
	 * 图片地址
	 */
	@Column(column = BookTextTableColumns.COLUMN_IMAGE)
	private String mImage;
	/**
	 * 文件时间
	 */
	@Column(column = BookTextTableColumns.COLUMN_FILE_TIME)
	private String mFileTime;
	/**
	 * 文件大小
	 */
	@Column(column = BookTextTableColumns.COLUMN_FILE_SIZE)
	private long mFileSize;
	/**
	 * 点读文件大小
	 */
	@Column(column = BookTextTableColumns.COLUMN_DD_SIZE)
	private long mDdSize;
	/**
	 * 课文FTP路径
	 */
	@Column(column = BookTextTableColumns.COLUMN_FTP_PATH)
	private String mFtpPath;
	/**
	 * 课文点读FTP路径
	 */
	@Column(column = BookTextTableColumns.COLUMN_DD_FTP_PATH)
	private String mDdFtpPath;
	/**
	 * 是否有课文点读
	 */
	@Column(column = BookTextTableColumns.COLUMN_IS_DD)
	private String canDot;
	/**
	 * 课文点读总页数
	 */
	@Column(column = BookTextTableColumns.COLUMN_DD_PAGENO)
	private int ddPageNo;
	/**
	 * 正在下载的id
	 */
	@Column(column = BookTextTableColumns.COLUMN_DOWNLOAD_ID)
	private String downloadId;
	/**
	 * 表示是哪本书得一个课文
	 */
	@Column(column = BookTextTableColumns.COLUMN_BOOK_ID)
	private String mBookId;
	/**
	 * 课文单元id
	 */
	@Column(column = BookTextTableColumns.COLUMN_UNIT_ID)
	private String mUnitId;
	/**
	 * 课文大单元
	 */
	@Column(column = BookTextTableColumns.COLUMN_UNIT_TITLE)
	private String mUnitTitle;

	/**
	 * @return the canDot
	 */
	public String getCanDot() {
		return canDot;
	}

	/**
	 * @param canDot
	 *            the canDot to set
	 */
	public void setCanDot(String canDot) {
		this.canDot = canDot;
	}

	/**
	 * @return the DdFtpPath
	 */
	public String getDdFtpPath() {
		return mDdFtpPath;
	}

	/**
	 * @param mDdFtpPath
	 *            the DdFtpPath to set
	 */
	public void setDdFtpPath(String mDdFtpPath) {
		this.mDdFtpPath = mDdFtpPath;
	}

	/**
	 * @return the mId
	 */
	public int getId() {
		return mId;
	}

	/**
	 * @param mId
	 *            the mId to set
	 */
	public void setId(int mId) {
		this.mId = mId;
	}

	/**
	 * @return the mTextId
	 */
	public String getTextId() {
		return mTextId;
	}

	/**
	 * @param mTextId
	 *            the mTextId to set
	 */
	public void setTextId(String mTextId) {
		this.mTextId = mTextId;
	}

	/**
	 * @return the mTextTitle
	 */
	public String getTextTitle() {
		return mTextTitle;
	}

	/**
	 * @param mTextTitle
	 *            the mTextTitle to set
	 */
	public void setTextTitle(String mTextTitle) {
		this.mTextTitle = mTextTitle;
	}

	/**
	 * @return the mImage
	 */
	public String getImage() {
		return mImage;
	}

	/**
	 * @param mImage
	 *            the mImage to set
	 */
	public void setImage(String mImage) {
		this.mImage = mImage;
	}

	/**
	 * @return the mFileTime
	 */
	public String getFileTime() {
		return mFileTime;
	}

	/**
	 * @param mFileTime
	 *            the FileTime to set
	 */
	public void setFileTime(String mFileTime) {
		this.mFileTime = mFileTime;
	}

	/**
	 * @return the mFileSize
	 */
	public long getFileSize() {
		return mFileSize;
	}

	/**
	 * @param mFileSize
	 *            the mFileSize to set
	 */
	public void setFileSize(long mFileSize) {
		this.mFileSize = mFileSize;
	}

	/**
	 * @return the mDdSize
	 */
	public long getDdSize() {
		return mDdSize;
	}

	/**
	 * @param mDdSize
	 *            the mDdSize to set
	 */
	public void setDdSize(long mDdSize) {
		this.mDdSize = mDdSize;
	}

	/**
	 * @return the mFtpPath
	 */
	public String getFtpPath() {
		return mFtpPath;
	}

	/**
	 * @param mFtpPath
	 *            the mFtpPath to set
	 */
	public void setFtpPath(String mFtpPath) {
		this.mFtpPath = mFtpPath;
	}

	/**
	 * @return the mBookId
	 */
	public String getBookId() {
		return mBookId;
	}

	/**
	 * @param mBookId
	 *            the mBookId to set
	 */
	public void setBookId(String mBookId) {
		this.mBookId = mBookId;
	}

	public String getDownloadId() {
		return downloadId;
	}

	public int getDdPageNo() {
		return ddPageNo;
	}

	public void setDdPageNo(int ddPageNo) {
		this.ddPageNo = ddPageNo;
	}

	public void setDownloadId(String downloadId) {
		this.downloadId = downloadId;
	}

	public String getUnitId() {
		return mUnitId;
	}

	public void setUnitId(String mUnitId) {
		this.mUnitId = mUnitId;
	}

	public String getUnitTitle() {
		return mUnitTitle;
	}

	public void setUnitTitle(String mUnitTitle) {
		this.mUnitTitle = mUnitTitle;
	}

	/**
	 * Builds an unsaved row from a catalog item; bookId and downLoadId are taken from the caller,
	 * not from the item.
	 */
	public static BookTextTable newInstanceWith(
			ClassCatalogItemBean2 classCatalogItemBean2, String bookId, String downLoadId) {
		// mId is never set here, so it stays 0.
		BookTextTable retTextTable = new BookTextTable();
		
		// A null item gives a row with every field at its default: null strings and zero sizes and
		// page count. bookId and downloadId are also left unset, since they are only assigned
		// inside this branch.
		if (classCatalogItemBean2 != null) {
			retTextTable.setTextId(classCatalogItemBean2.getId());
			retTextTable.setTextTitle(classCatalogItemBean2.getTitle());
			retTextTable.setImage(classCatalogItemBean2.getImage());
			retTextTable.setFileTime(classCatalogItemBean2.getFileTime());
			retTextTable.setFileSize(classCatalogItemBean2.getFileSize());
			retTextTable.setFtpPath(classCatalogItemBean2.getFtpPath());
			retTextTable.setBookId(bookId);
			retTextTable.setDdFtpPath(classCatalogItemBean2.getReaderFtp());
			retTextTable.setDdSize(classCatalogItemBean2.getReaderSize());
			retTextTable.setDdFtpPath(classCatalogItemBean2.getReaderFtp());
			// The item's isRead string is stored as it is, not turned into a boolean.
			retTextTable.setCanDot(classCatalogItemBean2.getIsRead());
			retTextTable.setDownloadId(downLoadId);
			// Total number of dot-reading pages for this text, copied from the item's reader page
			// count.
			retTextTable.setDdPageNo(classCatalogItemBean2.getReaderPageNO());
			retTextTable.setUnitId(classCatalogItemBean2.getUnitId());
			retTextTable.setUnitTitle(classCatalogItemBean2.getUnitTitle());

		}
		return retTextTable;
	}
}

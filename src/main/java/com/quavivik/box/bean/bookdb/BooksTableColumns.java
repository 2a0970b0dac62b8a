/*
 * Names the books table and its columns for the xUtils annotations on BooksTable, including the
 * user id column that lets one table hold books for several users.
 */
package com.quavivik.box.bean.bookdb;

/**
 * Each constant is a lowercase SQL name that BooksTable refers to, so renaming one renames the
 * column its field maps to.
 */
public class BooksTableColumns {
	/**
	 * 表名
	 */
	public static final String TABLE_NAME = "bookstable";
	/**
	 * id主键
	 */
	public static final String COLUMN_ID = "id";
	/**
	 * 书籍id
	 */
	public static final String COLUMN_BOOK_ID = "bookid";
	/**
	 * 书籍名称
	 */
	public static final String COLUMN_BOOK_NAME = "bookname";
	/**
	 * 图标地址
	 */
	public static final String COLUMN_BOOK_ICON = "bookiconurl";
	/**
	 * 播放图标地址
	 */
	public static final String COLUMN_PLAY_ICON = "playiconurl";
	/**
	 * 版本号
	 */
	public static final String COLUMN_BOOK_VERSION = "bookversion";
	/**
	 * 简介
	 */
	public static final String COLUMN_BOOK_DES = "bookdes";
	/**
	 * 用户id，用于区分哪些书是哪个用户的
	 */
	public static final String COLUMN_USER_ID = "userid";
	/**
	 * 书籍本身是否被下载了，默认值为0表示没下载，为1是表示书籍下载
	 */
	public static final String COLUMN_IS_DOWNLOADED = "isdownloaded";
	
	
	
	/**是否点读*/
	public static final String COLUMN_IS_READER = "isreader";
	/**浏览量*/
	public static final String COLUMN_HITS = "hits";
	
	public static final String COLUMN_READER_PAGES = "readerpages";
 
}

/*
 * Names the database table and columns for text rows; the xUtils @Table, @Id and @Column
 * annotations on BookTextTable use these constants, so the entity and any query built from them
 * share one set of names.
 */
package com.quavivik.box.bean.bookdb;

/**
 * Changing a value here changes the column name the entity maps to, so rows stored under the old
 * name no longer line up with the field.
 */
public class BookTextTableColumns {
	/**
	 * 表名
	 */
	public static final String TABLE_NAME = "booktexttable";
	/**
	 * id主键
	 */
	public static final String COLUMN_ID = "id";
	/**
	 * 课文id
	 */
	public static final String COLUMN_TEXT_ID = "textid";
	/**
	 * 课文名称
	 */
	public static final String COLUMN_TEXT_TITLE = "texttitle";
	/**
	 * 课文图片地址
	 */
	public static final String COLUMN_IMAGE = "iamge";
	/**
	 * 文件时间
	 */
	public static final String COLUMN_FILE_TIME = "filetime";
	/**
	 * 文件大小
	 */
	public static final String COLUMN_FILE_SIZE = "filesize";
	/**
	 * 点读文件大小
	 */
	public static final String COLUMN_DD_SIZE = "ddsize";
	/**
	 * 课文FTP路径
	 */
	public static final String COLUMN_FTP_PATH = "ftppath";
	/**
	 * 点读FTP路径
	 */
	public static final String COLUMN_DD_FTP_PATH = "ddfptppath";

	/**
	 * 正在下载的id
	 */
	public static final String COLUMN_DOWNLOAD_ID = "downloadid";
	/**
	 * 电子书是否点读
	 */
	public static final String COLUMN_IS_DD = "isdd";
	/**
	 * 书的id
	 */
	public static final String COLUMN_BOOK_ID = "bookid";
	
	/**
	 * 课文点读总页数
	 */
	public static final String COLUMN_DD_PAGENO = "ddpageno";
	
	/**
	 * 课文单元id
	 */
	public static final String COLUMN_UNIT_ID = "unitid";
	
	/**
	 * 课文大单元
	 */
	public static final String COLUMN_UNIT_TITLE = "unittitle";
}

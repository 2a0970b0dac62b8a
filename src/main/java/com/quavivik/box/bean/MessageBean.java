package com.quavivik.box.bean;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * A message about a book, kept in the xUtils table "message"; read is set once the user opened it.
 */
@Table(name = "message")
public class MessageBean {
	@Id
	private int id;
	private String bookId;
	private String bookTitle;
	private String bookImage;
	private boolean read;

	public String getBookId() {
		return bookId;
	}

	public String getBookTitle() {
		return bookTitle;
	}

	public String getBookImage() {
		return bookImage;
	}

	public void setRead(boolean read) {
		this.read = read;
	}
}

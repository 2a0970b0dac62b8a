/*
 * List adapter for a screen of cached books. Each row shows a book's cover, title and description,
 * a check box mirroring the book's shown and checked flags, and a tap-read label. The bulk setters
 * change the flags on every book and refresh the list once, and the query methods scan those
 * flags. getCheckedBooksSize sums the stored sizes of each checked book's text records from the
 * database. The adapter keeps the caller's list itself, so flag changes appear in the caller's
 * objects.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavivik.box.R;
import com.quavivik.box.bean.bookdb.BookTextTable;
import com.quavivik.box.bean.bookdb.BooksTable;
import com.lidroid.xutils.db.sqlite.Selector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BookSelectionAdapter extends BaseAdapter
{
	private Context context;
	List<BooksTable> books;
	SelectionListener selectionListener;

	public BookSelectionAdapter(Context paramContext, List<BooksTable> paramList)
	{
		this.context = paramContext;
		this.books = paramList;
	}

	public void setSelectionListener(SelectionListener parameListener)
	{
		this.selectionListener = parameListener;
	}

	@Override
	public int getCount()
	{
		return this.books.size();
	}

	@Override
	public Object getItem(int paramInt)
	{
		return this.books.get(paramInt);
	}

	/**
	 * The position doubles as the id, so ids shift whenever the list changes.
	 */
	@Override
	public long getItemId(int paramInt)
	{
		return paramInt;
	}

	@Override
	public View getView(final int position, View view1, ViewGroup paramViewGroup)
	{
		// Rows are recycled, so a reused view still carries the previous book's states; that is
		// why every widget below is reset for each position.
		if (view1 == null)
			view1 = LayoutInflater.from(this.context).inflate(R.layout.cachemanagement_book_item, null);
		
		CheckBox checkBox = (CheckBox)view1.findViewById(R.id.checkBox);
		ImageView bookImg = (ImageView)view1.findViewById(R.id.bookImg);
		TextView bookTitle = (TextView)view1.findViewById(R.id.bookTitle);
		TextView bookInfo = (TextView)view1.findViewById(R.id.bookInfo);
		TextView tapreadTxtv = (TextView)view1.findViewById(R.id.tapreadTxtv);
		
		// The cover URL is built from the book's icon value and handed to the image loader for
		// this row's image view.
		String url = BookCacheKeys.buildUrl(books.get(position).getPlayIcon());
	    ImageLoader.getInstance().display(bookImg, url);
	    
	    bookTitle.setText(books.get(position).getBookName());
	    bookInfo.setText(books.get(position).getBookDes());
	    
	    if (books.get(position).isShown()) {
			checkBox.setVisibility(View.VISIBLE);
		} else {
			checkBox.setVisibility(View.GONE);
		}
		
		if (books.get(position).isChecked()) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}
		// 1,判断是否有点读
		if ("1".equals(books.get(position).getReader())) {
			tapreadTxtv.setVisibility(View.VISIBLE);
		} else {
			tapreadTxtv.setVisibility(View.GONE);
		}
		// checkbox的点击事件
		checkBox.setOnClickListener(new BookCheckClickListener(BookSelectionAdapter.this, position));
		return view1;
	}

	/**
	 * Sets the flag on every book and then calls notifyDataSetChanged once, so all check boxes
	 * appear or hide together.
	 */
	public void setAllShown(boolean isAllShown)
	{
		Iterator<BooksTable> iterator = this.books.iterator();
		while (true)
		{
			if (!iterator.hasNext())
			{
				notifyDataSetChanged();
				return;
			}
			BooksTable localBooksTable = (BooksTable)iterator.next();
			localBooksTable.setShown(isAllShown);
		}
	}

	public void setAllChecked(boolean isAllChecked)
	{
		Iterator<BooksTable> iterator = this.books.iterator();
		while (true)
		{
			if (!iterator.hasNext())
			{
				notifyDataSetChanged();
				return;
			}
			BooksTable localBooksTable = (BooksTable)iterator.next();
			localBooksTable.setChecked(isAllChecked);
		}
	}

	/**
	 * Returns true for an empty list; otherwise it returns true only if every book is checked.
	 */
	public boolean isAllChecked()
	{
		boolean flag = true;
		Iterator<BooksTable> iterator = this.books.iterator();
		while (true)
		{
			if (!iterator.hasNext())
				return flag;
			flag &= ((BooksTable)iterator.next()).isChecked();
		}
	}

	/**
	 * Also returns true for an empty list. A single checked book makes it false, although the loop
	 * still scans the remaining books.
	 */
	public boolean isNoneChecked()
	{
		boolean flag = true;
		Iterator<BooksTable> iterator = this.books.iterator();
		while (true)
		{
			if (!iterator.hasNext())
				return flag;
			if (((BooksTable)iterator.next()).isChecked())
				flag = false;
		}
	}

	/**
	 * Returns a new list in adapter order. Changing that list does not affect the adapter, but its
	 * books are the same objects.
	 */
	public List<BooksTable> getCheckedBooks()
	{
		ArrayList<BooksTable> arrayList = new ArrayList<BooksTable>();
		Iterator<BooksTable> iterator = this.books.iterator();
		while (true)
		{
			if (!iterator.hasNext())
				return arrayList;
			BooksTable localBooksTable = (BooksTable)iterator.next();
			if (localBooksTable.isChecked())
				arrayList.add(localBooksTable);
		}
	}

	/**
	 * 获取选中的书籍占用的磁盘空间
	 */
	public long getCheckedBooksSize() {
		// The total is in bytes and counts only checked books.
		long size = 0;
		for (BooksTable book : this.books) {
			if (book.isChecked()) {
				try {
					// If the query for one book fails, the error is printed and that book adds
					// nothing, so the total undercounts instead of failing.
					Selector selector = Selector.from(
							BookTextTable.class).where(
							"bookid", "=", book.getBookId());
					List<BookTextTable> bookList = ComponentInitializer
							.getInstance().findAll(selector);
					for (BookTextTable bookTextTable : bookList) {
						// Records with canDot "1" add ddSize unchanged. Other records hold
						// kilobytes in fileSize, which is widened to long before multiplying by
						// 1024 so large values cannot overflow int; for example, 300 adds 307200.
						if ("1".equals(bookTextTable.getCanDot())) {
							size += bookTextTable.getDdSize();
						} else {
							// KB转换成B
							size += (long)(bookTextTable.getFileSize()) * 1024;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					size += 0;
				}
			}
		}
		return size;
	}

	// 处理选择事件
    public static interface SelectionListener{
    	/**
    	 * @param size 選中書籍所佔磁盘空间
    	 */
    	public void onSelected(long size);
    }
}

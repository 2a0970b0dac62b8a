/*
 * Book list adapter that uses its own row layout and keeps the four child views in a holder stored
 * as the row tag, so recycled rows skip findViewById. setBooks replaces a private copy of the
 * list. getView fills cover, name, details and a read marker from the bean at that position.
 */
package com.quavivik.box.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavivik.box.R;
import com.quavivik.box.bean.BookItemBean;

import java.util.ArrayList;
import java.util.List;

import app.core.ImageLoader;
import app.core.PlayerKeys;

public class SelectBookAdapterV2 extends BaseAdapter {
	private List<BookItemBean> books = new ArrayList<BookItemBean>();
	private Context context;

	public SelectBookAdapterV2(Context context) {
		this.context = context;
	}

	/**
	 * Null keeps the current books; a non-null list, even an empty one, replaces them and
	 * refreshes.
	 */
	public void setBooks(List<BookItemBean> books) {
		if (books != null) {
			this.books.clear();
			this.books.addAll(books);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return books.size();
	}

	@Override
	public Object getItem(int position) {
		return books.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	class BookViewHolder{
		public ImageView coverImage;
		public TextView nameText;
		public TextView descText;
		public TextView readText;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		BookViewHolder bookHolder;
		// A row is inflated only when there is no view to recycle; the holder then travels with
		// the view through its tag.
		if (convertView == null) {
			v = LayoutInflater.from(context).inflate(R.layout.adapter_select_book_v2,
					null);
			bookHolder = new BookViewHolder();
			bookHolder.coverImage = (ImageView) v.findViewById(R.id.imageView4);
			bookHolder.nameText = (TextView) v.findViewById(R.id.textView9);
			bookHolder.descText = (TextView) v.findViewById(R.id.textView10);
			bookHolder.readText = (TextView) v.findViewById(R.id.tapreadTxtv);
			v.setTag(bookHolder);
		} else {
			v = convertView;
			bookHolder = (BookViewHolder) convertView.getTag();
		}
		BookItemBean bean = books.get(position);
		// Cover URL goes through PlayerKeys.buildUrl before ImageLoader displays it into the
		// cached ImageView.
		String url = PlayerKeys.buildUrl(bean.getImageUrl());
		ImageLoader.getInstance().display(bookHolder.coverImage, url);
		
		bookHolder.nameText.setText(bean.getBookName());
		bookHolder.descText.setText(bean.getBookDetails());
		// Three branches give two outcomes: only "1" shows the marker, while "0", null and
		// anything else hide it. TextUtils.equals accepts a null isDot without throwing.
		if(TextUtils.equals("0", books.get(position).getIsDot())){
			bookHolder.readText.setVisibility(View.GONE);
		}else if(TextUtils.equals("1", books.get(position).getIsDot())){
			bookHolder.readText.setVisibility(View.VISIBLE);
		}else{
			bookHolder.readText.setVisibility(View.GONE);
		}
		return v;
	}
}

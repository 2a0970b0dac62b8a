/*
 * List adapter for book rows. Each row shows a cover loaded by ImageLoader from a URL built by
 * PlayerKeys.buildUrl, the book name, its details and a read marker. Rows are recycled, but the
 * four child views are looked up again on every getView call because no holder is kept.
 */
package com.quavivik.box.adapter;

import android.content.Context;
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

public class SelectBookAdapter extends BaseAdapter {
	private List<BookItemBean> books = new ArrayList<BookItemBean>();
	private Context context;

	public SelectBookAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Null is ignored; otherwise the internal copy is replaced and the list redrawn.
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		if (convertView == null) {
			v = LayoutInflater.from(context).inflate(R.layout.adapter_select_book,
					null);
		} else {
			v = convertView;
		}
		ImageView image = (ImageView) v.findViewById(R.id.imageView4);
		TextView name = (TextView) v.findViewById(R.id.textView9);
		TextView detail = (TextView) v.findViewById(R.id.textView10);
		TextView readTv = (TextView) v.findViewById(R.id.readTv);
		String url = PlayerKeys.buildUrl(books.get(position).getImageUrl());
		ImageLoader.getInstance().display(image, url);
		// Only the exact string "1" shows the marker; null or any other value hides it. Setting
		// the visibility in both cases clears whatever a recycled row showed before.
		if("1".equals(books.get(position).getIsDot())){
        	readTv.setVisibility(View.VISIBLE);
        }else{
        	readTv.setVisibility(View.GONE);
        }
		name.setText(books.get(position).getBookName());
		detail.setText(books.get(position).getBookDetails());
		return v;
	}
}

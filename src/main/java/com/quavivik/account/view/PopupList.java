/*
 * A generic dropdown list shown in a PopupWindow. Subclasses either supply a content view holding
 * a ListView or get a bare ListView, and render each item through fillItemView. The constructor
 * wires the adapter and this class as the item click listener. A tapped item dismisses the popup,
 * then reaches itemClickListener if one is set.
 */
package com.quavivik.account.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import app.core.PopupItemClickListener;
import app.core.ResourceIds;

public abstract class PopupList<T> implements AdapterView.OnItemClickListener {

	private Context context;
	private List<T> items;
	private ListView listView;
	private PopupWindow popupWindow;
	private AdapterView.OnItemClickListener itemClickListener;
	private BaseAdapter adapter;

	public PopupList(Context context) {
		this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public PopupList(Context context, int width, int height) {
		// Assigned first because createContentView, called next, may use getContext.
		this.context = context;

		items = new ArrayList<T>();
		// Runs inside the base constructor, so a subclass's own field initializers have not run
		// yet.
		View contentView = createContentView();
		if (contentView == null) {
			listView = new ListView(context);
			popupWindow = new PopupWindow(listView, width, height);
		} else {
			// A custom content view must contain a ListView with id listView, since the adapter
			// and click listener are set on it.
			listView = (ListView) contentView.findViewById(ResourceIds.ViewIds.listView);
			popupWindow = new PopupWindow(contentView, width, height);
		}

		// Focusable lets the popup take key events; the colour 0 background is transparent.
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

		adapter = new PopupAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	protected View createContentView() {
		//业务层自定义
		return null;
	}

	public void showAtAnchor(View anchor, int xoff, int yoff) {
		popupWindow.showAsDropDown(anchor, xoff, yoff);
	}

	public boolean isShowing() {
		return popupWindow.isShowing();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.d("PopupList", "onItemClick position = " + position);
		dismiss();

		if (itemClickListener != null) {
			itemClickListener.onItemClick(parent, view, position, id);
		}
	}

	public static ListView getListView(PopupList popupList) {
		return popupList.listView;
	}

	public final class PopupAdapter extends BaseAdapter {
		/**
		 * Lets code holding only the adapter reach its owning PopupList.
		 */
		public final PopupList<T> popupList = PopupList.this;

		private PopupAdapter() {}

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public T getItem(int position) {
			return items == null ? null : items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position itself serves as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// fillItemView may return the recycled convertView or a new view; either way a fresh
			// PopupItemClickListener for this position is set, replacing any listener left from a
			// previous position.
			View result = fillItemView(position, getItem(position), convertView, parent);
			result.setOnClickListener(new PopupItemClickListener(this, position));
			return result;
		}
	}

	public abstract View fillItemView(int position, T item, View convertView, ViewGroup parent);

	public Context getContext() {
		return context;
	}
}

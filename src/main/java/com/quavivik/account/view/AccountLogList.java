/*
 * A popup list of strings that inflates its own login_log_list content view and fills each row's
 * single TextView with one string, reusing rows through a holder kept in the row's tag.
 */
package com.quavivik.account.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.ResourceIds;

public class AccountLogList extends PopupList<String> {

	public AccountLogList(Context context) {
		super(context);
	}

	@Override
	protected View createContentView() {
		View contentView = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.login_log_list, null);
		return contentView;
	}

	@Override
	public View fillItemView(int position, String string, View convertView, ViewGroup parent) {
		LogItemHolder holder = null;
		// A row is inflated only when no recycled view is given; the holder stored in its tag lets
		// later reuse skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.login_log_list_item, null);
			holder = new LogItemHolder();
			convertView.setTag(holder);

			holder.textView = (TextView) convertView.findViewById(ResourceIds.ViewIds.textView);
		} else {
			holder = (LogItemHolder) convertView.getTag();
		}

		// A null item leaves whatever text the recycled row showed before.
		if (string != null) {
			holder.textView.setText(string);
		}

		return convertView;
	}

	class LogItemHolder {
		TextView textView;

		private LogItemHolder() {}
	}
}

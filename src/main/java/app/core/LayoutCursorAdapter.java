/*
 * Cursor adapter that inflates one layout resource for both list rows and drop-down rows, while
 * subclasses still supply bindView to fill each row from the cursor.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LayoutCursorAdapter extends CursorAdapter {
	private LayoutInflater inflater;
	private int layoutId;
	private int dropDownLayoutId;

	public LayoutCursorAdapter(Context c, int layout, Cursor data,
							   boolean autoRequery) {
		super(c, data, autoRequery);
		this.layoutId = layout;
		// Drop-down views reuse the row layout, because the constructor takes only this one layout
		// id.
		this.dropDownLayoutId = layout;
		this.inflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View newView(Context context, Cursor data, ViewGroup parent) {
		// attachToRoot is false, so the list view adds the row to its parent itself.
		return this.inflater.inflate(layoutId, parent, false);
	}

	@Override
	public View newDropDownView(Context context, Cursor data, ViewGroup parent) {
		return this.inflater.inflate(dropDownLayoutId, parent, false);
	}
}

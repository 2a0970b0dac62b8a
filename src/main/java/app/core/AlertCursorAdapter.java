/*
 * Cursor-backed adapter for an alert choice list. The constructor resolves the label and checked
 * column indexes once from the alert parameters. newView inflates a row, and bindView fills that
 * row's text and sets the list's checked state from the cursor's current row.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.app.AlertController;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;
import android.widget.ListView;

public class AlertCursorAdapter extends CursorAdapter {
    final AlertController.AlertParams alertParams;
    final ListView listView;
    final AlertController alertController;
    private final int textColumnIndex;
    private final int checkedColumnIndex;

    public AlertCursorAdapter(AlertController.AlertParams alertParams, Context context,
            Cursor cursor, boolean autoRequery, ListView listView,
            AlertController alertController) {
        super(context, cursor, autoRequery);

        this.alertParams = alertParams;
        this.listView = listView;
        this.alertController = alertController;
        final Cursor c = getCursor();

        // getColumnIndexOrThrow throws IllegalArgumentException at construction if either named
        // column is missing, so bindView can use the cached indexes without checking them.
        this.textColumnIndex = c.getColumnIndexOrThrow(alertParams.mLabelColumn);
        this.checkedColumnIndex = c.getColumnIndexOrThrow(alertParams.mIsCheckedColumn);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        final CheckedTextView text = (CheckedTextView) view
                .findViewById(android.R.id.text1);
        text.setText(cursor.getString(textColumnIndex));
        // A stored value of exactly 1 checks the row; any other integer, such as 0 or 2, clears
        // it.
        listView.setItemChecked(cursor.getPosition(), cursor.getInt(checkedColumnIndex) == 1);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Passing false leaves the inflated row unattached, because the list view adds the row
        // itself.
        return alertParams.mInflater.inflate(
                AlertController.ι(alertController), parent,
                false);
    }
}

/*
 * Array adapter for an alert's multi-choice list that, while building each row view, marks that
 * row checked in the list view whenever the alert parameters flag its position as checked.
 */
package app.core;

import android.content.Context;
import android.support.v7.app.AlertController;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class AlertCheckedAdapter extends ArrayAdapter<CharSequence>{
	final AlertController.AlertParams alertParams;
	final ListView listView;
	
	public AlertCheckedAdapter(AlertController.AlertParams alertParams, Context context, int resource,
            int textViewResourceId, CharSequence[] objects, ListView listView){
		super(context, resource, textViewResourceId, objects);
		this.alertParams = alertParams;
		this.listView = listView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		View view = super.getView(position, convertView, parent);
		// This only ever checks rows and never unchecks them. A null mCheckedItems means no preset
		// choices; otherwise its length must cover every position.
		if(alertParams.mCheckedItems != null && alertParams.mCheckedItems[position]){
			 listView.setItemChecked(position, true);
		}
		return view;
	}
}

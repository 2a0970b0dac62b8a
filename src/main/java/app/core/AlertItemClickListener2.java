/*
 * Handles item clicks in a multi-choice alert list by copying the list view's checked state for
 * the clicked position into the alert parameters, then reporting the click to the checkbox click
 * listener. The three fields are fixed at construction and are read only inside onItemClick.
 */
package app.core;

import android.support.v7.app.AlertController;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class AlertItemClickListener2 implements AdapterView.OnItemClickListener{
    final AlertController.AlertParams params;
    final ListView listView;
    final AlertController controller;
    public AlertItemClickListener2(AlertController.AlertParams params,ListView listView,AlertController controller){
        this.params = params;
        this.listView = listView;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        // The checked-items array is optional; when present it must be at least as long as the
        // list, because the clicked position indexes it directly.
        if (params.mCheckedItems != null) {
            params.mCheckedItems[position] = listView.isItemChecked(position);
        }
        // mOnCheckboxClickListener must be set, or this throws NullPointerException; its first
        // argument is whatever AlertController.ʼ returns for this controller.
        params.mOnCheckboxClickListener.onClick(AlertController.ʼ(controller), position, listView.isItemChecked(position));
    }
}

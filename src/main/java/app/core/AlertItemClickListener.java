/*
 * Item click handler for an alert list that passes the clicked position to the alert's onClick
 * listener, then calls dismiss unless the list is single-choice.
 */
package app.core;

import android.support.v7.app.AlertController;
import android.view.View;
import android.widget.AdapterView;

public class AlertItemClickListener implements AdapterView.OnItemClickListener {
    final AlertController.AlertParams params;
    final AlertController controller;

    public AlertItemClickListener(AlertController.AlertParams params, AlertController controller){
        this.params = params;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // mOnClickListener must be non-null. It always runs before any dismiss.
        params.mOnClickListener.onClick(AlertController.ʼ(controller), position);
        
        if(!params.mIsSingleChoice)
            AlertController.ʼ(controller).dismiss();
    }
}

/*
 * Click handler bound to one row of a popup list adapter. It forwards the click to the list's
 * item-click handler, passing the row's position as both the position and the id.
 */
package app.core;

import android.view.View;

import com.quavivik.account.view.PopupList;

public class PopupItemClickListener implements View.OnClickListener {
    final PopupList.PopupAdapter owner;
    final int position;

    public PopupItemClickListener(PopupList.PopupAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.owner.popupList.onItemClick(PopupList.getListView(this.owner.popupList), v, this.position, ((long)this.position));
    }
}

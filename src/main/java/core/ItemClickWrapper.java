package core;

import android.view.View;

import com.quavivik.framework.studytool.widget.HJToolDownloadView;
import com.quavivik.framework.studytool.widget.HJToolsEntryItemView;

/**
 * An item's outer click listener: hands the click on to the container's item click listener.
 */
public class ItemClickWrapper implements View.OnClickListener {
    final HJToolDownloadView view;
    final HJToolsEntryItemView item;

    public ItemClickWrapper(HJToolDownloadView view, HJToolsEntryItemView item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (HJToolDownloadView.getItemClickListener(view) != null) {
            HJToolDownloadView.getItemClickListener(view).onItemClick(item);
        }
    }
}

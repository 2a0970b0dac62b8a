/*
 * Treats every editor action alike, whatever its id or key event: it calls SearchView.ι on the
 * stored view and returns true to consume the action.
 */
package app.core;

import android.support.v7.widget.SearchView;
import android.view.KeyEvent;
import android.widget.TextView;

public class SearchSubmitListener implements TextView.OnEditorActionListener {
    final SearchView searchView;

    public SearchSubmitListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyEvent) {
        SearchView.ι(searchView);
        return true;
    }
}

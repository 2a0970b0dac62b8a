/*
 * Passes the position of a clicked suggestion to SearchView.ˊ for this search view, together with
 * 0 and a null string.
 */
package app.core;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.AdapterView;

public class SearchViewItemClickListener implements AdapterView.OnItemClickListener

{
    final SearchView searchView;

    public SearchViewItemClickListener(SearchView searchView)
    {
        this.searchView = searchView;

    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        SearchView.ˊ(searchView, i, 0, (String)null);
    }
}

/*
 * Passes the position of a newly selected list item to SearchView.ˊ for this search view.
 */
package app.core;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.AdapterView;

public class SearchViewItemSelectedListener implements AdapterView.OnItemSelectedListener

{
    final SearchView searchView;

    public SearchViewItemSelectedListener(SearchView searchView)
    {
        this.searchView = searchView;

    }

    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        SearchView.ˊ(searchView, i);
    }

    /**
     * Losing the selection is ignored, so the search view receives no call.
     */
    public void onNothingSelected(AdapterView adapterview)
    {
    }


}

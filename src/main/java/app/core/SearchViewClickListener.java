/*
 * One click handler shared by several child views of a SearchView. It compares the clicked view by
 * identity with five views returned by static accessors and calls the matching static method. A
 * view that matches none of them is ignored.
 */
package app.core;

import android.support.v7.widget.SearchView;
import android.view.View;

public class SearchViewClickListener implements View.OnClickListener {
    final SearchView searchView;

    public SearchViewClickListener(SearchView searchview) {
        this.searchView = searchview;
    }

    @Override
    public void onClick(View v) {
        // The checks run in order and stop at the first identity match.
        if(v == SearchView.ᐝ(this.searchView)) {
            SearchView.ʻ(this.searchView);
        }
        else if(v == SearchView.ʼ(this.searchView)) {
            SearchView.ʽ(this.searchView);
        }
        else if(v == SearchView.ͺ(this.searchView)) {
            SearchView.ι(this.searchView);
        }
        else if(v == SearchView.ʾ(this.searchView)) {
            SearchView.ʿ(this.searchView);
        }
        else if(v == SearchView.ˈ(this.searchView)) {
            SearchView.ˉ(this.searchView);
        }
    }
}

/*
 * Passes every global layout pass of the observed view tree to SearchView's static ˏ method for
 * the bound search view.
 */
package app.core;

import android.support.v7.widget.SearchView;
import android.view.ViewTreeObserver;

public class SearchViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SearchView searchView;

    public SearchViewLayoutListener(SearchView searchview) {
        this.searchView = searchview;
    }

    @Override
    public void onGlobalLayout() {
        SearchView.ˏ(this.searchView);
    }
}

package app.core;

import android.content.Context;
import android.support.v7.widget.SearchView;
import android.view.inputmethod.InputMethodManager;

/**
 * Asks the input method service to show the soft keyboard for the given SearchView.
 */
public class ShowKeyboardRunnable implements Runnable {

    final SearchView searchView;

    public ShowKeyboardRunnable(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void run() {
        final InputMethodManager imm = (InputMethodManager)searchView.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case nothing is shown. The 0 passes no show
        // flags.
        if (imm != null) {
            SearchView.HIDDEN_METHOD_INVOKER.showSoftInputUnchecked(imm, searchView, 0);
        }
    }
}

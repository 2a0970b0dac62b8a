/*
 * When clicked, toggles the checked flag of the book at a fixed list position, redraws the list
 * and reports the new number of checked books.
 */
package app.core;

import android.view.View;

class BookCheckClickListener implements View.OnClickListener {

    final BookSelectionAdapter adapter;
    final int position;

    BookCheckClickListener(BookSelectionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.books.get(position).isChecked()) {
            adapter.books.get(position).setChecked(false);
        } else {
            adapter.books.get(position).setChecked(true);
        }
        adapter.notifyDataSetChanged();
        // The count is taken after the toggle, so it includes this click.
        adapter.selectionListener.onSelected(adapter.getCheckedBooksSize());
    }
}

package app.core;

import android.support.v4.app.ListFragment;

/**
 * Base of the list pages: a support ListFragment (list, empty view, onListItemClick).
 */
public class BaseListFragment extends ListFragment {
}
